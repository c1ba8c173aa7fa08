/*
 * Tests WebActivity after the config has loaded, with AppId "current" so that no update download
 * runs. It covers the user agent, the "android" JS interface and the WebView life cycle. It also
 * checks how back keys move from chapter to book to root pages or through history, the double back
 * that exits through ActivityManager, and the bridge's path to FeedActivity, whose reward stores
 * the ad-free end time and shows a toast once.
 */
package com.ly.sjm.yuli.dnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ly.sjm.yuli.dnew.common.AndroidInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The web page: its settings, back-key rules and the JS bridge to the ad page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends TestEnv {
    private ActivityController<WebActivity> controller;
    private WebActivity web;
    private WebView webView;

    @Before
    public void openPage() throws InterruptedException {
        awaitConfig();
        App.AppId = "current"; // no update to download while these tests run
        controller = Robolectric.buildActivity(WebActivity.class).setup();
        web = controller.get();
        webView = web.mAgentWeb.getWebView();
    }

    private String back(String url) {
        return press(KeyEvent.KEYCODE_BACK, url);
    }

    /**
     * Loads the URL, sends a full key press to the activity (down, then up), and returns where the
     * WebView is afterwards, so each call shows where that key leads from that page.
     */
    private String press(int keyCode, String url) {
        webView.loadUrl(url);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return webView.getUrl();
    }

    @Test
    public void pageGetsUserAgentBridgeAndLifeCycle() {
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" ComicApp/1.1.5"));
        assertTrue(shadowOf(webView).getJavascriptInterface("android") instanceof AndroidInterface);
        controller.pause().resume().destroy();
        assertTrue(shadowOf(webView).wasOnPauseCalled() && shadowOf(webView).wasOnResumeCalled() && shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void backKeyRules() {
        // Back from a chapter page goes to its book: /chapter/12/3.html gives /book/12/, and back
        // from a page under a book gives the root.
        assertEquals("http://m.web-host.example/book/12/", back("http://m.web-host.example/chapter/12/3.html"));
        assertEquals("http://m.web-host.example/", back("http://m.web-host.example/book/12/x"));
        // A key other than back leaves the page as it was.
        assertEquals("http://m.web-host.example/chapter/12/3.html", press(KeyEvent.KEYCODE_VOLUME_DOWN, "http://m.web-host.example/chapter/12/3.html"));
        // Page history is the renderer's: here it is pushed as the pages would be visited.
        shadowOf(webView).pushEntryToHistory("http://m.web-host.example/list");
        shadowOf(webView).pushEntryToHistory("http://m.web-host.example/search?q=1");
        // On a page that is neither a chapter nor a book, back follows the pushed history to
        // /list.
        assertEquals("http://m.web-host.example/list", back("http://m.web-host.example/search?q=1"));
    }

    @Test
    public void rootBackTwiceExits() {
        // A second activity registered with ActivityManager shows that the exit finishes every
        // registered activity, not only the web page.
        VideoAdActivity other = Robolectric.buildActivity(VideoAdActivity.class).setup().get();
        ActivityManager.getInstance().addActivity(other);
        // The first back on the root stays on it and shows a toast; only the second one finishes.
        assertEquals("http://m.web-host.example/", back("http://m.web-host.example/"));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        back("http://m.web-host.example/");
        assertTrue(web.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void bridgeOpensAdPageWhoseRewardBuysAdFreeTime() throws Exception {
        AndroidInterface bridge = (AndroidInterface) shadowOf(webView).getJavascriptInterface("android");
        // No end time has been stored yet.
        assertNull(bridge.getLastAdTime());
        bridge.showAd();
        // Robolectric does not launch the intent that showAd started, so the test builds
        // FeedActivity from it.
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        // The label shows the config's adFreeTime of 60, unlike the 0 case in FeedActivityTest.
        assertEquals("看视频免广告60分钟", ((TextView) feed.findViewById(R.id.adText)).getText().toString());
        assertEquals(1, ((ViewGroup) feed.findViewById(R.id.feedAdContainer)).getChildCount());

        clickButton(feed, "看视频");
        assertTrue(feed.isFinishing());
        // The web activity's context reads the same prefs that the bridge reads.
        assertEquals(60, minutesOfAdFreeTimeLeft(web));
        assertEquals(App.getSettingNote(web, "config", "lastAdTime"), bridge.getLastAdTime());
        // Resuming shows the reward toast once; a second pause and resume adds none, so the count
        // stays 1.
        controller.pause().resume();
        assertEquals("您已经领取60分钟无广告特权", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
