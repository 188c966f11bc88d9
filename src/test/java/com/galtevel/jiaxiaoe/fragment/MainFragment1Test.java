/*
 * Checks MainFragment1, the first fragment of MainActivity, against a local ApiServer with LitePal
 * initialised. open builds the activity and caches both the controller and the fragment, and view
 * and shown read from that cache, so open must run before either. The tests cover the four subject
 * tabs swapping child fragments in fl_content, the VIP button's intent, and the free-time label.
 * That label is driven by the stored localVipTime in three cases, and again after a reward earned
 * through the floating entry.
 */
package com.galtevel.jiaxiaoe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.ApiServer;

/** The home tab's subject tabs, VIP button and free-time label. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment1Test {
    private ApiServer server;
    /**
     * Kept so that tests can pause and resume the activity after changing stored values.
     */
    private ActivityController<MainActivity> controller;
    private MainFragment1 home;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        CApplication.getInstance().initLitePal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The home fragment is taken to be the first fragment in the activity's manager.
        home = (MainFragment1) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private <T extends View> T view(int id) {
        return home.getView().findViewById(id);
    }

    private Fragment shown() {
        // The child manager is used because the subject pages are nested inside the home fragment.
        return home.getChildFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * Clicks a tab and lets 100 ms run. It then checks that only the chosen index is black with a
     * visible mark, while the other three are grey (0xff949494) with invisible marks.
     */
    private void choose(int tab, int chosen) {
        view(tab).performClick();
        AppRunner.run(100);
        int[] texts = {R.id.tv_subject_1, R.id.tv_subject_2, R.id.tv_subject_3, R.id.tv_subject_4};
        int[] marks = {R.id.img_subject_1, R.id.img_subject_2, R.id.img_subject_3, R.id.img_subject_4};
        for (int i = 0; i < 4; i++) {
            TextView text = view(texts[i]);
            assertEquals(i == chosen ? Color.BLACK : 0xff949494, text.getCurrentTextColor());
            assertEquals(i == chosen ? View.VISIBLE : View.INVISIBLE, view(marks[i]).getVisibility());
        }
    }

    @Test
    public void subjectTabsSwapPagesAndVipButtonOpensVip() {
        open();
        Fragment first = shown();
        assertTrue(first instanceof SubjectFragment);

        choose(R.id.ll_subject_2, 1);
        assertTrue(shown() instanceof SubjectFragment2);
        choose(R.id.ll_subject_3, 2);
        assertTrue(shown() instanceof SubjectFragment3);
        choose(R.id.ll_subject_4, 3);
        // The fourth tab also shows a SubjectFragment, but it must be a different instance from
        // the first tab's.
        assertTrue(shown() instanceof SubjectFragment && shown() != first);
        choose(R.id.ll_subject_1, 0);
        // Going back to the first tab reuses the original instance instead of creating a new one.
        assertSame(first, shown());

        view(R.id.img_to_vip).performClick();
        Intent next = AppRunner.nextStarted();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isShow", false));
    }

    /** The label's three cases: more than an hour left, minutes left, nothing left. */
    @Test
    public void freeTimeLabelShowsTimeLeft() {
        // Two hours ahead is more than an hour, which the label shows as 全天.
        SPUtils.setParam("localVipTime", System.currentTimeMillis() + 2 * 60 * 60 * 1000L);
        open();
        TextView label = view(R.id.tv_free_date);
        assertEquals("全天", label.getText().toString());

        // 12 minutes 34 seconds plus 500 ms is 754.5 s. The extra half second keeps the label at
        // 12:34 despite the time that passes before it is read.
        SPUtils.setParam("localVipTime", System.currentTimeMillis() + (12 * 60 + 34) * 1000L + 500);
        // Pausing and resuming makes the fragment read localVipTime again.
        controller.pause().resume();
        assertEquals("12:34", label.getText().toString());

        // One millisecond in the past means nothing is left, so the label is empty.
        SPUtils.setParam("localVipTime", System.currentTimeMillis() - 1);
        controller.pause().resume();
        assertEquals("", label.getText().toString());
    }

    /** A reward earned through the floating entry's FreeDialog refreshes the label at once. */
    @Test
    public void rewardRefreshesFreeTimeLabel() {
        List<AdData> ads = new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() {
        }.getType());
        // The ad list must be installed before open, as the reward flow started from FreeDialog
        // uses it.
        CApplication.getInstance().setAdDataList(ads);
        open();
        TextView label = view(R.id.tv_free_date);
        assertEquals("", label.getText().toString());

        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The floating entry is found as the last child of the activity's content view.
        content.getChildAt(content.getChildCount() - 1).performClick();
        AppRunner.dialog().findViewById(com.calbevik.common.R.id.btn_ok).performClick();
        assertTrue(AppRunner.runUntil(() -> !label.getText().toString().isEmpty()));
        // A reward should show 30 minutes. The 29:5x pattern allows a few seconds to pass before
        // the label is read.
        assertTrue(label.getText().toString().matches("30:00|29:5\\d"));
    }
}
