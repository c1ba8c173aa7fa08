/*
 * Tests FeedActivity once the server config has loaded: the label and reward length when
 * adFreeTime is 0, leaving by the back button without storing an end time, a direct onReward call,
 * and the video ad page's container.
 */
package com.ly.sjm.yuli.dnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad page's label, reward fallback and exit, and the video ad page. */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest extends TestEnv {
    @Before
    public void config() throws InterruptedException {
        awaitConfig();
    }

    @Test
    public void withoutAdFreeTimeLabelAndRewardAreThirtyMinutes() throws Exception {
        // Zeroing the config's 60 minutes makes both the label and the stored end time use 30
        // minutes.
        App.appVm.entity.adFreeTime = 0;
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        assertEquals("看视频免广告30分钟", ((TextView) feed.findViewById(R.id.adText)).getText().toString());
        clickButton(feed, "看视频");
        // minutesOfAdFreeTimeLeft rounds, so the few seconds the test itself takes still read as
        // 30.
        assertEquals(30, minutesOfAdFreeTimeLeft(feed));
        assertTrue(App.showSuccessTip);
    }

    @Test
    public void exitStoresNothingAndOnRewardGivesThirtyMinutes() throws Exception {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        clickButton(feed, "返回");
        assertTrue(feed.isFinishing());
        // Leaving by the back button must not have written any end time.
        assertNull(App.getSettingNote(feed, "config", "lastAdTime"));
        // Calling onReward directly, after the page has finished, still stores an end 30 minutes
        // ahead.
        feed.onReward();
        assertEquals(30, minutesOfAdFreeTimeLeft(feed));
    }

    @Test
    public void videoAdPageShowsItsContainer() {
        VideoAdActivity video = Robolectric.buildActivity(VideoAdActivity.class).setup().get();
        assertNotNull(video.findViewById(R.id.videoAdContainer));
    }
}
