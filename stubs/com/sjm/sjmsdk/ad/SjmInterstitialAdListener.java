/* Stand-in for the sjm ad SDK's interstitial listener (an ad service, not served). */
package com.sjm.sjmsdk.ad;

public interface SjmInterstitialAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClosed();

    void onSjmAdClicked();

    void onSjmAdError(SjmAdError error);
}
