package com.sjm.sjmsdk.ad;

/** Stand-in for the sjm ad SDK's native ad listener (an ad service, not served). */
public interface SjmNativeExpressAdListener {
    void onSjmAdLoaded();

    void onSjmAdError(SjmAdError error);

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();
}
