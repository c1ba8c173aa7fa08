/* Stand-in for AgentWeb's WebViewClient (not served): the platform's. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
