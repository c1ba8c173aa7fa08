/*
 * Stand-in for the sjm ad SDK's reward video (an ad service, not served): loads at once; showing
 * plays no video and reports show, expose, complete, reward and close in that order, or a show
 * error when nothing is loaded. The user id and extra go to no server here.
 */
package com.sjm.sjmsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class SjmRewardVideoAd {
    private final String adId;
    private final SjmRewardVideoAdListener listener;
    private String rewardName;
    private int rewardAmount;
    private boolean loaded;

    public SjmRewardVideoAd(Activity activity, String adId, SjmRewardVideoAdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onSjmAdLoaded(adId);
            listener.onSjmAdVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) {
            listener.onSjmAdShowError(new SjmAdError("广告未加载"));
            return;
        }
        loaded = false;
        listener.onSjmAdShow();
        listener.onSjmAdExpose();
        listener.onSjmAdVideoComplete();
        listener.onSjmAdReward(rewardName + " x" + rewardAmount);
        listener.onSjmAdClose();
    }
}
