/*
 * Base class for the Robolectric tests. It starts AppServer from stubs/data while proxyPort is
 * still 0, keeps the port it returns, and points the JVM's HTTPS proxy at it so HTTPS requests go
 * to that server. The helpers idle the main looper so that work posted from background threads
 * runs, read the stored ad-free end time, and click buttons by their text.
 */
package com.ly.sjm.yuli.dnew;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import org.junit.BeforeClass;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The stand-in server, started once, with the JVM's HTTPS proxy on it; and waits for background work. */
abstract class TestEnv {
    static final String SERVER_URL = "http://m.web-host.example/";
    private static int proxyPort;

    @BeforeClass
    public static synchronized void startServer() throws Exception {
        // Every test class runs this @BeforeClass, so the guard stops a second start, while the
        // proxy properties are set each time.
        if (proxyPort == 0) {
            proxyPort = AppServer.start(0, new File("stubs/data"));
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxyPort));
    }

    /** Runs the main looper until the condition holds; background work has 5 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms; the deadline is checked after the condition, so a condition that
        // first holds just past 5 s still passes on that round.
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(20)) {
            // Idling runs whatever background threads posted to the main looper, such as
            // UpdateAppHttpUtil's callbacks.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
        }
    }

    /** Gives background work that shows nothing time to end. */
    static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(getMainLooper()).idle();
    }

    /** App.onCreate's fetch of the server's config. */
    static void awaitConfig() throws InterruptedException {
        waitFor(() -> SERVER_URL.equals(App.appUrl));
    }

    static void clickButton(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // and every matching Button is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
    }

    static long minutesOfAdFreeTimeLeft(Context context) throws Exception {
        String end = App.getSettingNote(context, "config", "lastAdTime");
        // Rounds to whole minutes: an end 29 min 58 s ahead is 1798000 / 60000 = 29.97, which
        // gives 30; with no stored end, parse(null) throws.
        return Math.round((new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(end).getTime() - System.currentTimeMillis()) / 60000.0);
    }
}
