/*
 * Runs the join-team path end to end against a local server: the guide screen's join button must
 * show LoginDialog, its confirm button must start the login screen, and a tourist login there must
 * leave the user stored, added to the server's first team and sent on to MainActivity. Each test
 * builds its own server in setUp and stops it in tearDown.
 */
package com.calbevik.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.R;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.activity.GuideActivity;
import com.galtevel.jiaxiaoe.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The login dialog leads to a login, then calls back its caller (here GuideActivity's join; the Me tab's is in MeTabTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // A new server on a free port for each test, with api.base set to its address.
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void joiningATeamLogsInFirstThenJoins() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(com.galtevel.jiaxiaoe.R.id.vp_content);
        // The join button is clicked only once the pager has its adapter; runUntil gives false
        // after 10 s, which fails the test here.
        assertTrue(AppRunner.runUntil(() -> pager.getAdapter() != null));
        guide.findViewById(com.galtevel.jiaxiaoe.R.id.btn_join_team).performClick();
        Dialog dialog = AppRunner.dialog();
        assertTrue(dialog instanceof LoginDialog);
        dialog.findViewById(R.id.btn_ok).performClick();
        // follow fails if no activity is started, so this also checks that the confirm button
        // leads somewhere; the cast checks that it is the login screen.
        LoginActivity login = (LoginActivity) AppRunner.follow();
        // The privacy image is ticked before the tourist login is tapped.
        login.findViewById(R.id.img_privacy).performClick();
        login.findViewById(R.id.tv_tourist_login).performClick();

        // The test waits on teamId rather than userId, so it goes on only once the join has also
        // answered, not just the login.
        assertTrue(AppRunner.runUntil(() -> (Long) SPUtils.getParam("teamId", 0L) == 1L));
        // The tourist is taken to be the last user in the server's list, the one this login
        // created.
        ApiServer.User tourist = server.users().get(server.users().size() - 1);
        assertEquals(tourist.userId, (long) (Long) SPUtils.getParam("userId", 0L));
        assertTrue(server.teams().get(0).memberIds.contains(tourist.userId));
        assertEquals(server.teams().get(0).teamName, SPUtils.getParam("teamName", ""));
        // After joining, the guide must start MainActivity and finish itself.
        Intent next = AppRunner.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
