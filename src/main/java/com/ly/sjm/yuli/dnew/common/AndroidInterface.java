package com.ly.sjm.yuli.dnew.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.ly.sjm.yuli.dnew.App;
import com.ly.sjm.yuli.dnew.FeedActivity;

/**
 * The page's bridge, named "android": opens the ad page and reads when the ad-free time ends.
 */
public class AndroidInterface {
    private final Context context;

    /**
     * The AgentWeb argument is not kept; only the context is used.
     */
    public AndroidInterface(AgentWeb agent, Context context) {
        this.context = context;
    }

    /**
     * 打开广告页
     */
    @JavascriptInterface
    public void showAd() {
        context.startActivity(new Intent(context, FeedActivity.class));
    }

    /**
     * 免广告结束时间 (yyyy/MM/dd HH:mm:ss), null before any reward.
     */
    @JavascriptInterface
    public String getLastAdTime() {
        // The stored text goes to the page as saved, without parsing or checking.
        return App.getSettingNote(context, "config", "lastAdTime");
    }
}
