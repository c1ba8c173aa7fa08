/* Stand-in for the sjm ad SDK's reward video listener (an ad service, not served). */
package com.sjm.sjmsdk.ad;

public interface SjmRewardVideoAdListener {
    void onSjmAdShowError(SjmAdError error);

    void onSjmAdVideoCached();

    void onSjmAdVideoComplete();

    void onSjmAdTradeId(String adId, String tradeId, boolean isBidding);

    void onSjmAdClose();

    void onSjmAdError(SjmAdError error);

    void onSjmAdLoaded(String id);

    void onSjmAdShow();

    void onSjmAdClick();

    void onSjmAdExpose();

    void onSjmAdReward(String spec);
}
