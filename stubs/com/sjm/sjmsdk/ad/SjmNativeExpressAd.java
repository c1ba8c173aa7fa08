/* Stand-in for the sjm ad SDK's native ad (an ad service, not served): a placeholder in the container. */
package com.sjm.sjmsdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

public class SjmNativeExpressAd {
    private final Activity activity;
    private final SjmNativeExpressAdListener listener;
    private final ViewGroup container;
    private SjmSize size = new SjmSize(0, 0);

    public SjmNativeExpressAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
    }

    public void setSize(SjmSize size) {
        this.size = size;
    }

    public void loadAd() {
        container.addView(Placeholder.view(activity, "信息流广告", Color.rgb(0, 121, 107)),
                size.width > 0 ? size.width : ViewGroup.LayoutParams.MATCH_PARENT,
                size.height > 0 ? size.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        listener.onSjmAdLoaded();
        listener.onSjmAdShow();
    }
}
