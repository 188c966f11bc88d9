/*
 * Checks MainFragment2, reached through the second tab of the bottom navigation, against a local
 * ApiServer. Its list should hold the server's four teams from highest to lowest score. The top
 * three rows show medal images and hide the number text, and the fourth hides its medal and shows
 * its rank as a number. The test then raises a team's score on the server and resumes the activity
 * to see the order refresh. Last, it stops the server so that a failed fetch shows a toast while
 * the old rows stay on screen.
 */
package com.galtevel.jiaxiaoe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The team leaderboard tab (MainFragment2, TeamGradeAdapter). */
@RunWith(RobolectricTestRunner.class)
public class MainFragment2Test {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        CApplication.getInstance().initLitePal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rankedTeamsWithMedalsRefreshedOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The navigation bar's second child holds the tab buttons, and that group's second child
        // is the leaderboard tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        tabs.getChildAt(1).performClick();
        MainFragment2 board = null;
        // Scans every fragment of the activity; if more than one MainFragment2 matched, the last
        // one would be used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment2) {
                board = (MainFragment2) fragment;
            }
        }
        RecyclerView list = board.getView().findViewById(R.id.rv_list);
        // The list fills asynchronously, so the test waits for four rows before reading them.
        assertTrue(AppRunner.runUntil(() -> list.getChildCount() == 4));
        String[] names = {"安全驾驶联盟", "一次过驾校", "周末学车团", "新手上路队"};
        // Scores in descending order, matching the names above row by row.
        String[] scores = {"1260", "980", "640", "120"};
        int[] medals = {R.mipmap.mingci_1, R.mipmap.mingci_2, R.mipmap.mingci_3};
        for (int i = 0; i < 4; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(row, R.id.tv_team_name));
            assertEquals(scores[i], text(row, R.id.tv_team_score));
            ImageView medal = row.findViewById(R.id.img_mingci);
            if (i < 3) {
                assertEquals(View.VISIBLE, medal.getVisibility());
                // shadowOf gives the resource id the drawable was made from, so each medal is
                // compared exactly.
                assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
                assertEquals(View.GONE, row.findViewById(R.id.tv_num).getVisibility());
            } else {
                assertEquals(View.GONE, medal.getVisibility());
                assertEquals("4", text(row, R.id.tv_num));
            }
        }

        // the list is read again on each return to the screen
        server.teams().get(2).teamGrade = 1500;
        // The list is fetched again on resume.
        controller.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "周末学车团".equals(
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_team_name))));
        assertEquals("安全驾驶联盟", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_team_name));

        // a failed fetch is told and keeps the rows shown
        server.stop();
        controller.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "获取战队信息失败".equals(ShadowToast.getTextOfLatestToast())));
        // The failed fetch leaves the four rows and their refreshed order as they were.
        assertEquals(4, list.getChildCount());
        assertEquals("周末学车团", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_team_name));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
