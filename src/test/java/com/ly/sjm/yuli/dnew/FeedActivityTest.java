package com.ly.sjm.yuli.dnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The ad page's label, reward fallback and exit, and the video ad page. */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        TestEnv.startServer();
    }

    @Before
    public void config() throws InterruptedException {
        TestEnv.awaitConfig();
    }

    @Test
    public void withoutAdFreeTimeLabelAndRewardAreThirtyMinutes() throws Exception {
        App.appVm.entity.adFreeTime = 0;
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        assertEquals("看视频免广告30分钟", ((TextView) feed.findViewById(R.id.adText)).getText().toString());
        TestEnv.clickButton(feed, "看视频");
        assertEquals(30, TestEnv.minutesOfAdFreeTimeLeft(feed));
        assertTrue(App.showSuccessTip);
    }

    @Test
    public void exitStoresNothingAndOnRewardGivesThirtyMinutes() throws Exception {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        TestEnv.clickButton(feed, "返回");
        assertTrue(feed.isFinishing());
        assertNull(App.getSettingNote(feed, "config", "lastAdTime"));
        feed.onReward();
        assertEquals(30, TestEnv.minutesOfAdFreeTimeLeft(feed));
    }

    @Test
    public void videoAdPageShowsItsContainer() {
        VideoAdActivity video = Robolectric.buildActivity(VideoAdActivity.class).setup().get();
        assertNotNull(video.findViewById(R.id.videoAdContainer));
    }
}
