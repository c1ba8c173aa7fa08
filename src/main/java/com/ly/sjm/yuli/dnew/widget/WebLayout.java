/*
 * Inflates fragment_twk_web once per activity with no parent and hands AgentWeb two views: the
 * root ViewGroup to attach and the WebView found inside it by id. Both getters return those same
 * instances on every call.
 */
package com.ly.sjm.yuli.dnew.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.ly.sjm.yuli.dnew.R;

/**
 * AgentWeb's layout: the WebView inside refreshLayout, from fragment_twk_web.
 */
public class WebLayout implements IWebLayout {
    private final ViewGroup refreshLayout;
    private final WebView webView;

    public WebLayout(Activity activity) {
        refreshLayout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        webView = refreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return refreshLayout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
