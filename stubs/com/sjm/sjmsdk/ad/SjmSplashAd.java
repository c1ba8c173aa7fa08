/*
 * Stand-in for the sjm ad SDK's splash ad (an ad service, not served): a placeholder in the
 * container, reported loaded and shown, then ticked over after the given seconds.
 */
package com.sjm.sjmsdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SjmSplashAd {
    private final Activity activity;
    private final SjmSplashAdListener listener;
    private final int seconds;

    public SjmSplashAd(Activity activity, SjmSplashAdListener listener, String adId, int seconds) {
        this.activity = activity;
        this.listener = listener;
        this.seconds = seconds;
    }

    public void fetchAndShowIn(ViewGroup container) {
        container.addView(Placeholder.view(activity, "开屏广告", Color.rgb(63, 81, 181)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSjmAdLoaded();
        listener.onSjmAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onSjmAdTickOver, seconds * 1000L);
    }
}
