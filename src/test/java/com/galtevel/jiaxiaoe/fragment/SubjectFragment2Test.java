/*
 * Drives the subject two and three pages inside a real MainActivity under Robolectric, against a
 * local ApiServer. It checks which activity and "type" extra each tapped list item starts, and
 * which video titles the embedded video fragment lists. setUp starts the server and LitePal before
 * building MainActivity, so the activity's first loads can reach both, and tearDown stops the
 * server after every test. Each test opens its page with open(), which taps the home tab and waits
 * until the child video list has rows. It then taps items through started() or startedTypes(),
 * which take the next started Intent from AppRunner.
 */
package com.galtevel.jiaxiaoe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.model.AdData;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.ImageActivity;
import com.galtevel.jiaxiaoe.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** The subject two and three pages (SubjectFragment2/3): entry row, topic grid, C1/C2 video tabs. */
@RunWith(RobolectricTestRunner.class)
public class SubjectFragment2Test {
    /**
     * Local API server that the app's requests reach; it is started fresh for each test and
     * stopped in tearDown.
     */
    private ApiServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        // Initialised before MainActivity is built, so the database is ready while the activity
        // sets up.
        CApplication.getInstance().initLitePal();
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before any test taps them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subjectTwoEntriesTopicsAndVideoTabs() {
        SubjectFragment2 page = open(R.id.ll_subject_2, SubjectFragment2.class);
        // Position 0 of the entry row opens VipActivity with isShow set rather than a topic, so
        // the topic taps below start at position 1.
        Intent vip = started(page, R.id.rv_list, 0);
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("isShow", false));
        // Positions 1 to 3 open ImageActivity with types 1, 2 and 13; type 13 also ends subject
        // three's row.
        assertEquals(List.of(1, 2, 13), startedTypes(page, R.id.rv_list, 1, 4));
        // All ten grid items are tapped in order, and their types run from 3 to 12.
        assertEquals(List.of(3, 4, 5, 6, 7, 8, 9, 10, 11, 12), startedTypes(page, R.id.rv_list_2, 0, 10));

        assertEquals(List.of("倒车入库完整讲解", "侧方停车技巧", "坡道定点停车与起步"), videoTitles(page));
        TextView c2 = page.getView().findViewById(R.id.tv_c2);
        c2.performClick();
        // The C2 list replaces the C1 list after the tap; waiting for exactly two rows keeps the
        // check from reading the old list of three.
        assertTrue(AppRunner.runUntil(() -> videoTitles(page).size() == 2));
        assertEquals(List.of("手动挡曲线行驶", "直角转弯要点"), videoTitles(page));
        // The selected tab's text turns white and the other tab's text turns grey.
        assertEquals(0xFFFFFFFF, c2.getCurrentTextColor());
        assertEquals(0xFF979797, ((TextView) page.getView().findViewById(R.id.tv_c1)).getCurrentTextColor());
    }

    @Test
    public void subjectThreeEntriesTopicsAndVideos() {
        SubjectFragment3 page = open(R.id.ll_subject_3, SubjectFragment3.class);
        // Position 0 is skipped here as well; positions 1 to 3 give 19, 20 and the shared 13.
        assertEquals(List.of(19, 20, 13), startedTypes(page, R.id.rv_list, 1, 4));
        assertEquals(List.of(14, 15, 16, 17, 18), startedTypes(page, R.id.rv_list_2, 0, 5));
        assertEquals(List.of("上车准备与起步", "变更车道与超车"), videoTitles(page));
        page.getView().findViewById(R.id.tv_c2).performClick();
        // Waits until the new list contains this title, because the C1 rows are replaced only
        // after the tap.
        assertTrue(AppRunner.runUntil(() -> videoTitles(page).contains("灯光模拟考试")));
    }

    @Test
    public void rewardVideoBeforeTopicUnlessVip() {
        // The ad list is parsed from the server config's "ads" entry and set before the page
        // opens.
        CApplication.getInstance().setAdDataList(
                new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType()));
        SubjectFragment2 page = open(R.id.ll_subject_2, SubjectFragment2.class);
        item(page, R.id.rv_list_2, 2).performClick();
        // With ads set, tapping grid item 2 starts nothing at once and shows a wait dialog
        // instead.
        assertNull(AppRunner.nextStarted());
        TextView wait = AppRunner.dialog().findViewById(com.calbevik.common.R.id.tv_progress_content);
        assertEquals("获取资源中，请稍后...", wait.getText().toString());
        // the stand-in's reward video is watched to its end, so the topic opens when it closes
        Intent[] next = new Intent[1];
        // The one-element array keeps the Intent found inside the lambda so it can be checked
        // after the wait.
        assertTrue(AppRunner.runUntil(() -> (next[0] = AppRunner.nextStarted()) != null));
        // Grid position 2 gives type 5, the third value of the 3 to 12 run.
        assertEquals(5, next[0].getIntExtra("type", 0));
        // The wait dialog is gone once the video has closed.
        assertNull(AppRunner.dialog());

        // With local VIP time set, the last grid item opens type 12 straight away, with no wait in
        // between.
        CApplication.getInstance().setLocalVipTimeAllDay();
        item(page, R.id.rv_list_2, 9).performClick();
        assertEquals(12, AppRunner.nextStarted().getIntExtra("type", 0));
    }

    /** Taps a subject tab on the home page and gives the page it shows, once its C1 videos are listed. */
    private <T extends Fragment> T open(int tab, Class<T> type) {
        // Tapping the tab adds the page; runUntil then polls until that fragment exists somewhere
        // in the fragment tree and its video list has rows.
        main.findViewById(tab).performClick();
        assertTrue(AppRunner.runUntil(() -> find(main.getSupportFragmentManager(), type) != null
                && !videoTitles(find(main.getSupportFragmentManager(), type)).isEmpty()));
        // Opening a tab must not start any activity.
        assertNull(AppRunner.nextStarted());
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first: each fragment is matched by class, otherwise its child fragments are
     * searched, and null comes back when nothing matches.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static android.view.View item(Fragment page, int list, int position) {
        RecyclerView rv = page.getView().findViewById(list);
        // findViewHolderForAdapterPosition gives null for a position with no bound view, which
        // would throw here, so only laid-out positions can be used.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Fragment page, int list, int position) {
        item(page, list, position).performClick();
        // Gives null if the click started nothing.
        return AppRunner.nextStarted();
    }

    /** Taps items from..to-1 and gives the ImageActivity type each one opened. */
    private static List<Integer> startedTypes(Fragment page, int list, int from, int to) {
        List<Integer> types = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Intent intent = started(page, list, i);
            // Each tapped item must open ImageActivity; a missing type extra would read as 0.
            assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
            types.add(intent.getIntExtra("type", 0));
        }
        return types;
    }

    private static List<String> videoTitles(Fragment page) {
        List<String> titles = new ArrayList<>();
        // The video list lives in a child fragment in fl_content; an empty list comes back until
        // that fragment and its view exist.
        Fragment videos = page.getChildFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView rv = videos == null || videos.getView() == null ? null : videos.getView().findViewById(R.id.rv_list);
        // Only attached child views are read, so the titles are the rows laid out, not the
        // adapter's full count.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_video_name)).getText().toString());
        }
        return titles;
    }
}
