/* Stand-in for the Kuaishou ad SDK's install tip bar (an ad SDK, not served): a plain bar at the page's bottom. */
package com.kwad.sdk.kwai.kwai;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;

public class e extends TextView {
    public e(Context context, AdTemplate template, boolean needRecord, boolean firstMode, boolean timed) {
        super(context);
        setText("安装包已下载完成, 快去安装吧");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(255, 87, 34));
        setGravity(Gravity.CENTER);
        setPadding(24, 24, 24, 24);
    }

    public void a(FrameLayout content) {
        content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
