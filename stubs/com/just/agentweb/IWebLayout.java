/* Stand-in for AgentWeb's layout type (not served): the view to add and the WebView inside it. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
