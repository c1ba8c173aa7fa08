package com.sjm.sjmsdk.ad;

/** Stand-in for the sjm ad SDK's interstitial listener (an ad service, not served). */
public interface SjmInterstitialAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClosed();

    void onSjmAdClicked();

    void onSjmAdError(SjmAdError error);
}
