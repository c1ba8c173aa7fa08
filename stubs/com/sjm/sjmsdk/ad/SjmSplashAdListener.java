/* Stand-in for the sjm ad SDK's splash listener (an ad service, not served). */
package com.sjm.sjmsdk.ad;

public interface SjmSplashAdListener {
    void onSjmAdLoaded();

    void onSjmAdLoadTimeOut();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdTickOver();

    void onSjmAdDismissed();

    void onSjmAdError(SjmAdError error);
}
