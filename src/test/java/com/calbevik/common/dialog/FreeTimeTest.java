/*
 * Robolectric tests of the free VIP time offers on AboutActivity, using ad config from a local
 * ApiServer. The first test goes through the day's offers in order, FreeDialog to FreeDialog4. For
 * each offer it watches the reward video and checks the time granted and the next dialog. The
 * second test lets ten minutes pass in the foreground and expects Subject2Dialog, whose video
 * grants the first free slot.
 */
package com.calbevik.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.activity.AboutActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import server.ApiServer;

/** Free VIP time — the floating entry, today's next free dialog, their VIP links, and Subject2Dialog after 10 minutes. */
@RunWith(RobolectricTestRunner.class)
public class FreeTimeTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void floatingEntryOpensTodaysNextFreeDialog() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        assertNull(floatView(about.get())); // no ad config yet, so no reward ads
        adsOn();
        // After i rewards today, next[i] is the dialog offered, watch[i] is the button that plays
        // its video, and minutes[i] is the time that video grants.
        Class<?>[] next = {FreeDialog.class, FreeDialog2.class, FreeDialog3.class, FreeDialog4.class};
        int[] watch = {R.id.btn_ok, R.id.btn_open_reward, R.id.btn_open_reward};
        long[] minutes = {30, 30, 24 * 60};
        for (int i = 0; i < next.length; i++) {
            SPUtils.setParam("localVipTime", 0L); // the free time won before has run out
            // The resume lets the screen show the entry again now that the free time has been
            // cleared.
            about.pause().resume();
            View entry = floatView(about.get());
            assertNotNull(entry);
            entry.performClick();
            Dialog dialog = AppRunner.dialog();
            assertEquals(next[i], dialog.getClass());
            // Every offer links to VipActivity.
            dialog.findViewById(R.id.tv_to_vip).performClick();
            assertEquals(VipActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
            // The fourth offer, after three rewards, has no video step, and its VIP link also
            // closes it.
            if (i == next.length - 1) {
                assertFalse(dialog.isShowing());
                break;
            }
            // Watching the reward video grants the time and shows the next offer at once.
            long start = System.currentTimeMillis();
            dialog.findViewById(watch[i]).performClick();
            int times = i + 1;
            // The reward is granted asynchronously, so the test waits for the count to reach i +
            // 1.
            assertTrue(AppRunner.runUntil(() -> CApplication.getInstance().getRewardTimes() == times));
            long until = (Long) SPUtils.getParam("localVipTime", 0L);
            // The end time must fall minutes[i] after some moment between the click and now. For
            // example, i = 2 needs 1440 minutes, which is the all-day slot.
            assertTrue(until >= start + minutes[i] * 60_000 && until <= System.currentTimeMillis() + minutes[i] * 60_000);
            assertEquals(next[i + 1], AppRunner.dialog().getClass());
            AppRunner.dialog().findViewById(R.id.img_close).performClick();
            // With free time left the user counts as VIP and the entry goes away.
            about.pause().resume();
            assertNull(floatView(about.get()));
        }
    }

    @Test
    public void tenMinutesInTheForegroundOfferSubject2Dialog() {
        adsOn();
        Robolectric.buildActivity(AboutActivity.class).setup();
        // 599 seconds is not enough; two more seconds cross the 600-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(599));
        assertNull(AppRunner.dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = AppRunner.dialog();
        assertTrue(dialog instanceof Subject2Dialog);
        // Its one reward video grants today's first free time, then offers the next one.
        long start = System.currentTimeMillis();
        // This video counts as the day's first reward: it grants 30 minutes, and FreeDialog2 is
        // offered next.
        dialog.findViewById(R.id.btn_open_reward).performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() instanceof FreeDialog2));
        assertFalse(dialog.isShowing());
        assertEquals(1, CApplication.getInstance().getRewardTimes());
        assertTrue((Long) SPUtils.getParam("localVipTime", 0L) >= start + 30 * 60_000);
    }

    private void adsOn() {
        List<AdData> ads = new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType());
        CApplication.getInstance().setAdDataList(ads);
    }

    /** The free-time entry BaseActivity adds over the screen's content, or null. */
    private static View floatView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // An entry exists only when something has been added after the screen's own content view.
        return content.getChildCount() > 1 ? content.getChildAt(content.getChildCount() - 1) : null;
    }
}
