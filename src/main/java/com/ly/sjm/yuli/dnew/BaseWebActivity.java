/*
 * Hosts one AgentWeb page inside the layout's container, loading the URL from getUrl and adding a
 * suffix to the WebView user agent. The back key is rerouted by URL: a chapter page opens that
 * book's page, and a book page opens the part of the URL before "book/". A URL ending in "/" or
 * "/#" leaves the key to the activity; otherwise AgentWeb gets the key first. Pause, resume and
 * destroy are forwarded to AgentWeb's web lifecycle.
 */
package com.ly.sjm.yuli.dnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ly.sjm.yuli.dnew.widget.WebLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getUrl is public and not final, so a subclass can load a different start page while keeping the
 * rest of this setup.
 */
public class BaseWebActivity extends AppCompatActivity{
    protected AgentWeb mAgentWeb;
    private LinearLayout mLinearLayout;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        mLinearLayout = this.findViewById(R.id.container);

        // The two client fields are instance initializers, which run during construction before
        // onCreate, so they are non-null when passed to the builder here.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗询问用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(getUrl());

        // Appends to the existing agent string rather than replacing it.
        String userAgent = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(userAgent + " ComicApp/1.1.5");

    }

    /**
     * web
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info","BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            // Adds no routing of its own; every URL decision stays with AgentWeb's WebViewClient.
            return super.shouldOverrideUrlLoading(view,req);
        }
    };


    /**
     *  WebChromeClient
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            Log.d("Info", message.message() + " -- From line "
                    + message.lineNumber() + " of "
                    + message.sourceId() );
            // Returning true marks the message as handled, so this log line is its only record.
            return true;
        }
    };

    public String getUrl() {
        return "http://web-host.example/";
    }

    private void showDialog() {
        if(null == mAlertDialog){
            mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage("您确定要关闭该页面吗?")
                    .setNegativeButton("再逛逛", (dialog, which) -> {
                        if (mAlertDialog != null)
                            mAlertDialog.dismiss();
                    }).setPositiveButton("确定", (dialog, which) -> {
                        if (null != mAlertDialog)
                            mAlertDialog.dismiss();
                        BaseWebActivity.this.finish();
                    }).create();
        }
        mAlertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The URL is read for every key. A null URL leaves all keys, including back, to the
        // default handling.
        String url = mAgentWeb.getWebCreator().getWebView().getUrl();
        if (keyCode != KeyEvent.KEYCODE_BACK || url == null) {
            return super.onKeyDown(keyCode, event);
        }
        Log.d("Info", "捕获到返回事件, 当前URL:"+url);

        // Group 1 is the scheme, host and any path before "chapter/", and group 2 is the numeric
        // ID; for example, prefix + "chapter/12/" becomes prefix + "book/12/".
        Pattern cntPattern = Pattern.compile("(http[s]?://.*?/)chapter/([0-9]+)/");
        Matcher matcher = cntPattern.matcher(url);
        if(matcher.find()){
            Log.d("Info", "匹配到漫画章节页");
            String backUrl = matcher.group(1)+"book/"+matcher.group(2)+"/";
            mAgentWeb.getUrlLoader().loadUrl(backUrl);
            // After a reroute the history is cleared, and returning true consumes the key so the
            // activity does not also act on it.
            mAgentWeb.getWebCreator().getWebView().clearHistory();
            return true;
        }

        // Checked only after the chapter pattern fails. It loads group 1, the part before "book/",
        // so prefix + "book/12/" loads prefix.
        cntPattern = Pattern.compile("(http[s]?://.*?/)book/([0-9]+)/.*");
        matcher = cntPattern.matcher(url);
        if(matcher.find()){
            Log.d("Info", "匹配到漫画信息页");
            String backUrl = matcher.group(1);
            mAgentWeb.getUrlLoader().loadUrl(backUrl);
            mAgentWeb.getWebCreator().getWebView().clearHistory();
            return true;
        }

        // Anchored match: any remaining URL that ends in "/" or "/#" matches, since the lazy part
        // may contain slashes. It is treated as home, and the key goes to the activity's default
        // back handling.
        cntPattern = Pattern.compile("^http[s]?://.*?/[#]?$");
        matcher = cntPattern.matcher(url);
        if(matcher.find()){
            Log.d("Info", "捕获到首页");
            return super.onKeyDown(keyCode, event);
        }else{
            // AgentWeb gets the key first; a true result means it consumed the key, and only
            // otherwise does the activity handle it.
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // AgentWeb is paused and resumed before super, but destroyed after super, in onDestroy.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the codes; all handling stays with super.
        Log.i("Info","onResult:" + requestCode +" onResult:" + resultCode );
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
