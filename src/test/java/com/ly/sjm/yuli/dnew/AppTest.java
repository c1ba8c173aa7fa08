/*
 * Robolectric tests of App's start-up: the server's config cached in the config prefs, and the
 * fallback to a cached or default URL when the server answers 404. They also check App.getUrl's
 * null on failure and that WebActivity offers no update dialog for an up-to-date or unknown app
 * id.
 */
package com.ly.sjm.yuli.dnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ly.sjm.yuli.dnew.models.AppVm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/** Start-up config, App's statics and the update check against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends TestEnv {
    /**
     * The URL App.appUrl takes whenever neither the server nor a usable cached config gives one.
     */
    private static final String DEFAULT_URL = "http://web-host.example/";
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void startupCachesServerConfig() throws Exception {
        awaitConfig();
        AppVm cached = JSON.parseObject(App.getSettingNote(app, "config", "config"), AppVm.class);
        assertEquals(SERVER_URL, cached.urls[0].url);
        assertEquals(60, App.appVm.entity.adFreeTime);
        assertTrue(App.appVm.entity.isEnableAd);
        assertEquals("飞牛联盟", App.appVm.entity.supplier.name);
    }

    @Test
    public void cacheGivesUrlOrIsRemovedWhenMalformed() throws Exception {
        awaitConfig();
        String host = App.hostUrl;
        App.hostUrl = host + "/offline"; // 404 there: only the cache counts
        try {
            App.removeSettingNote(app, "config", "config");
            // Calling onCreate by hand repeats start-up against the prefs as they stand now; with
            // no cached config the default results.
            app.onCreate();
            assertEquals(DEFAULT_URL, App.appUrl);
            App.saveSettingNote(app, "config", Collections.singletonMap("config", "{\"urls\":[{\"url\":\"http://cached.example/\"}]}"));
            app.onCreate();
            assertEquals("http://cached.example/", App.appUrl);
            // Unparseable JSON makes App fall back to the default and drop the cached entry, which
            // the assertNull that follows checks.
            App.saveSettingNote(app, "config", Collections.singletonMap("config", "{bad"));
            app.onCreate();
            assertEquals(DEFAULT_URL, App.appUrl);
            assertNull(App.getSettingNote(app, "config", "config"));
            // JSON null and an empty object both parse but carry no urls, so each must still give
            // the default.
            for (String config : new String[] {"null", "{}"}) {
                App.saveSettingNote(app, "config", Collections.singletonMap("config", config));
                app.onCreate();
                assertEquals(DEFAULT_URL, App.appUrl);
            }
            // Gives the fetches started by these onCreate calls time to end against the 404 path
            // before finally restores hostUrl.
            settle(300);
        } finally {
            App.hostUrl = host;
        }
    }

    @Test
    public void getUrlGivesNullFor404AndBadJson() {
        assertNull(App.getUrl(App.hostUrl + "/api/App/unknown"));
        assertNull(App.getUrl(App.hostUrl + "/files/yuli-1.1.6.apk"));
    }

    @Test
    public void noUpdateOfferWhenCurrentOrServerFails() throws Exception {
        // "current" is an id with no newer version to offer and "unknown" gets a 404, so neither
        // may leave an AlertDialog.
        for (String appId : new String[] {"current", "unknown"}) {
            App.AppId = appId;
            Robolectric.buildActivity(WebActivity.class).setup();
            settle(500);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
