/*
 * Stand-in for the sjm ad SDK's interstitial (an ad service, not served): loads at once and shows a
 * placeholder in a dialog, reported shown and, when the dialog goes, closed.
 */
package com.sjm.sjmsdk.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public class SjmInterstitialAd {
    private final Activity activity;
    private final SjmInterstitialAdListener listener;

    public SjmInterstitialAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(listener::onSjmAdLoaded);
    }

    public void showAd() {
        new AlertDialog.Builder(activity)
                .setView(Placeholder.view(activity, "插屏广告", Color.rgb(230, 81, 0)))
                .setNegativeButton("关闭", null)
                .setOnDismissListener(dialog -> listener.onSjmAdClosed())
                .show();
        listener.onSjmAdShow();
    }
}
