/*
 * Runs the whole start on Robolectric. SplashActivity shows an ad in adContainer and waits before
 * starting WebActivity, which loads the config's URL. WebActivity then offers an update whose
 * positive button saves update.apk in the cache dir and starts an install intent through the app's
 * FileProvider. A second test checks that with isSuccessAdInit false the splash starts WebActivity
 * at once, with no ad.
 */
package com.ly.sjm.yuli.dnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The app's start (README): the launcher, its splash ad, then the web page and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends TestEnv {
    @Test
    public void launcherShowsSplashAdThenWebPageAndUpdate() throws Exception {
        awaitConfig(); // as the real splash's seconds allow
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 10 ms of looper time is enough to show the ad but not to leave the splash, so no
        // activity has started yet.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        ViewGroup adContainer = splash.findViewById(R.id.adContainer);
        System.out.println("SplashActivity shows: " + ((TextView) adContainer.getChildAt(0)).getText());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five more seconds pass the splash's wait; Robolectric does not launch started activities
        // itself, so the next intent is built into WebActivity by hand.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        String loaded = shadowOf(web.mAgentWeb.getWebView()).getLastLoadedUrl();
        System.out.println("Reached " + web.getClass().getSimpleName() + ", its web view loaded " + loaded);
        System.out.println("Config in prefs: " + App.getSettingNote(web, "config", "config"));
        assertEquals(web.getUrl(), loaded);
        assertEquals(SERVER_URL, loaded);

        // The update check answers from a background thread, so waitFor keeps idling the main
        // looper until the dialog is there.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Update offered: " + shadowOf(update).getTitle());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(web).getNextStartedActivity();
        System.out.println("Install started for " + install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI uses the fileprovider authority with the update path name for update.apk in the
        // cache dir, the file the next line reads.
        assertEquals("content://com.ly.sjm.yuli.dnew.fileprovider/update/update.apk", install.getData().toString());
        // The saved file must hold the server's body exactly, trailing newline included.
        assertEquals("placeholder apk of the stand-in server\n", Files.readString(new File(web.getCacheDir(), "update.apk").toPath()));
    }

    @Test
    public void withoutAdsSplashGoesHomeAtOnce() {
        App.isSuccessAdInit = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(WebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.adContainer)).getChildCount());
    }
}
