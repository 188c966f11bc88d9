package com.calbevik.common.base;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentManager;

import com.calbevik.common.R;
import com.galtevel.jiaxiaoe.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** BaseFragment runs initData once, on the first time the fragment becomes visible. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Counting extends BaseFragment {
        int initData;

        @Override
        protected int setLayout() {
            return R.layout.public_title;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initClick() {
        }

        @Override
        protected void initData() {
            initData++;
        }
    }

    @Test
    public void initDataRunsOnFirstVisibilityOnly() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        int container = android.R.id.content;

        // Shown and hidden as the tab bar does: added hidden, nothing yet.
        Counting tab = new Counting();
        manager.beginTransaction().add(container, tab).hide(tab).commitNow();
        assertEquals(0, tab.initData);
        manager.beginTransaction().show(tab).commitNow();
        assertEquals(1, tab.initData);
        manager.beginTransaction().hide(tab).commitNow();
        manager.beginTransaction().show(tab).commitNow();
        controller.pause().resume();
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        assertEquals(1, tab.initData);

        // Paged as a ViewPager does: the hint decides, and only its first true counts.
        Counting page = new Counting();
        page.setUserVisibleHint(false);
        manager.beginTransaction().add(container, page).commitNow();
        assertEquals(0, page.initData);
        page.setUserVisibleHint(true);
        assertEquals(1, page.initData);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        controller.pause().resume();
        assertEquals(1, page.initData);

        // A page whose view is destroyed before it is ever shown still loads once shown.
        Counting offscreen = new Counting();
        offscreen.setUserVisibleHint(false);
        manager.beginTransaction().add(container, offscreen).commitNow();
        manager.beginTransaction().detach(offscreen).commitNow();
        manager.beginTransaction().attach(offscreen).commitNow();
        offscreen.setUserVisibleHint(true);
        assertEquals(1, offscreen.initData);

        // Visible from the start: runs while its view is made.
        Counting plain = new Counting();
        manager.beginTransaction().add(container, plain).commitNow();
        assertEquals(1, plain.initData);
    }
}
