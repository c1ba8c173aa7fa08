/*
 * Drives the ad SDK's install-tip code directly from the tests. Each test inits KsAdSDK, which
 * registers the foreground-activity tracker, then builds a VideoAdActivity whose content view is
 * searched for tips. Templates from ad() name either this app's installed package or a missing
 * one, and each test sets its delay or mode fields before the calls.
 */
package com.ly.sjm.yuli.dnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.core.config.d;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.kwai.kwai.b;
import com.kwad.sdk.kwai.kwai.c;
import com.kwad.sdk.kwai.kwai.e;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The ad SDK's install tips; the tests play the SDK, which calls c. */
@RunWith(RobolectricTestRunner.class)
public class InstallTipsTest extends TestEnv {
    /**
     * This app's own package, so it counts as installed under Robolectric, unlike MISSING.
     */
    private static final String INSTALLED = "com.ly.sjm.yuli.dnew";
    private static final String MISSING = "com.example.game";
    private final c tips = c.KW();
    private ViewGroup content;

    @Before
    public void startSdk() {
        KsAdSDK.init(RuntimeEnvironment.getApplication());
        // Built after init, so the activity's resume reaches the tracker that init registered;
        // tips are looked for under its android.R.id.content.
        content = Robolectric.buildActivity(VideoAdActivity.class).setup().get().findViewById(android.R.id.content);
    }

    @After
    public void dismiss() {
        // Dismissing in @After keeps a tip from one test from showing in the next, and the
        // assertion fails the test if one survives.
        tips.dismiss();
        assertFalse(tipShows());
    }

    /**
     * Builds a template whose creativeId is templateId + 100 (4 gives 104), so every test's ads
     * differ by both ids.
     */
    private static AdTemplate ad(long templateId, String packageName) {
        AdTemplate template = new AdTemplate();
        template.templateId = templateId;
        template.mAdScene.adStyle = 1;
        template.adInfo.adBaseInfo.creativeId = templateId + 100;
        template.adInfo.adBaseInfo.appPackageName = packageName;
        return template;
    }

    private boolean tipShows() {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof e) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void downloadTipShowsOnceWhenItsDelayPasses() throws Exception {
        // With installTipDelay at 1, no tip is expected at 500 ms, but one must appear within
        // waitFor's 5 s.
        d.installTipDelay = 1;
        AdTemplate ad = ad(1, MISSING);
        tips.ax(ad);
        settle(500);
        assertFalse(tipShows());
        waitFor(this::tipShows);
        // Once dismissed, asking again with the same template must show nothing even after 1.5 s,
        // past the delay that let the first tip show.
        tips.dismiss();
        tips.ax(ad);
        settle(1500);
        assertFalse(tipShows());
    }

    @Test
    public void installCheckTipsOnceForAnAppNotInstalled() throws Exception {
        d.installCheckDelay = 0;
        tips.ay(ad(2, INSTALLED));
        settle(300);
        assertFalse(tipShows());
        AdTemplate missing = ad(3, MISSING);
        tips.ay(missing);
        waitFor(this::tipShows);
        tips.dismiss();
        tips.ay(missing);
        settle(300);
        assertFalse(tipShows());
    }

    @Test
    public void keepsOnlyUninstalledAppsWhoseApkExists() throws Exception {
        // A real temp file plays the downloaded APK, while the .gone path names a file that does
        // not exist.
        File apk = File.createTempFile("ad-", ".apk");
        AdTemplate waiting = ad(4, MISSING);
        AdTemplate installed = ad(5, INSTALLED);
        AdTemplate gone = ad(6, MISSING);
        waiting.adInfo.downloadFilePath = installed.adInfo.downloadFilePath = apk.getPath();
        gone.adInfo.downloadFilePath = apk.getPath() + ".gone";
        tips.av(waiting);
        tips.av(installed);
        tips.av(gone);
        Field field = c.class.getDeclaredField("downloadedTemplates");
        field.setAccessible(true);
        List<?> kept = (List<?>) field.get(tips);
        // Only template 4 remains: 5 names an installed package and 6's file does not exist.
        assertEquals(Collections.singletonList(waiting), kept);
        tips.aw(waiting);
        assertTrue(kept.isEmpty());
    }

    @Test
    public void startTipIsDialogInMode1AndBarInMode2HeldWhileSuspended() {
        b.KT().waiting = ad(7, MISSING);
        d.initTipMode = 1;
        tips.aTO = false;
        tips.KX();
        // idleMainLooper advances Robolectric's clock by 3 s and runs the delayed tasks that fall
        // due, without real waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        d.initTipMode = 2;
        tips.aTO = false;
        tips.bS(true);
        tips.KX();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(tipShows());
        tips.KY();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(tipShows());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(tipShows());
    }
}
