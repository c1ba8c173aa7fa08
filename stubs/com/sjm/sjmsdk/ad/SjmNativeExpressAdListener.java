/* Stand-in for the sjm ad SDK's native ad listener (an ad service, not served). */
package com.sjm.sjmsdk.ad;

public interface SjmNativeExpressAdListener {
    void onSjmAdLoaded();

    void onSjmAdError(SjmAdError error);

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();
}
