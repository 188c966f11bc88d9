/*
 * Drives the team screen under Robolectric against a local ApiServer, which setUp starts and
 * tearDown stops for each test. The test first logs in as a tourist and joins team 1 through the
 * guide page's join button. It then opens TeamActivity and checks the title, member count, leader
 * and member rows against the server's data. Finally it opens the exit confirmation twice.
 * Cancelling must leave the stored teamId and the server's member list as they were, while
 * confirming must finish the screen, write 0 as teamId and remove the user from the server's team.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The team page (TeamActivity): name, count, leader and members; quitting after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /**
     * Read directly in the test to check membership on the server side after each dialog choice.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joining is only the setup; the screen under test opens after the join is confirmed through
     * the stored teamId.
     */
    @Test
    public void membersShownAndQuitConfirmed() {
        // a tourist who joined 一次过驾校 from the home page's team card
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The privacy control is tapped before the tourist login button, in that order.
        login.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        login.findViewById(com.calbevik.common.R.id.tv_tourist_login).performClick();
        // Login answers asynchronously, so the test waits for a non-empty token in SPUtils before
        // going on to the guide page.
        assertTrue(AppRunner.runUntil(() -> !SPUtils.getParam("token", "").toString().isEmpty()));
        Intent card = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("page", "main");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, card).setup().get();
        // The join button is clicked only once the pager has an adapter, that is, once the guide
        // content is in place.
        assertTrue(AppRunner.runUntil(() -> ((ViewPager) guide.findViewById(R.id.vp_content)).getAdapter() != null));
        guide.findViewById(R.id.btn_join_team).performClick();
        // The cast to long matches the 0L default; a successful join changes the stored id from 0
        // to 1.
        assertTrue(AppRunner.runUntil(() -> (long) SPUtils.getParam("teamId", 0L) == 1L));
        // Kept to check that the server's team gains this user and later loses it.
        long userId = (long) SPUtils.getParam("userId", 0L);

        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
        TextView title = team.findViewById(com.calbevik.common.R.id.tv_title);
        // The title is the signal that the team details have arrived; the count and leader are
        // read only after it appears.
        assertTrue(AppRunner.runUntil(() -> "一次过驾校".equals(title.getText().toString())));
        assertEquals("驾校总人数：4人", text(team, R.id.tv_team_member_size));
        assertEquals("老司机王师傅", text(team, R.id.tv_team_leader));
        RecyclerView members = team.findViewById(R.id.rv_list);
        // Three rows are expected. The third must show the nickname stored for the tourist who
        // just joined.
        assertTrue(AppRunner.runUntil(() -> members.getChildCount() == 3));
        assertEquals("小林学车", memberName(members, 0));
        assertEquals("一把过", memberName(members, 1));
        assertEquals(SPUtils.getParam("nickname", ""), memberName(members, 2));
        // a tourist's avatar ("1") can't load, so the default avatar shows
        ImageView touristPhoto = members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_user_photo);
        // Row 1 must still get a drawable even though its avatar value cannot load, so a null here
        // means no default image was set.
        assertTrue(AppRunner.runUntil(() -> touristPhoto.getDrawable() != null));

        // cancelling keeps everything
        team.findViewById(R.id.btn_exit_team).performClick();
        Dialog confirm = AppRunner.dialog();
        assertTrue(confirm instanceof PublicTextDialog);
        assertEquals("请确认是否退出当前驾校",
                ((TextView) confirm.findViewById(com.calbevik.common.R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(com.calbevik.common.R.id.tv_dialog_cancle).performClick();
        // Lets 300 ms of queued work run after cancel, so a late change would show up in the
        // checks below.
        AppRunner.run(300);
        assertFalse(team.isFinishing());
        assertEquals(1L, SPUtils.getParam("teamId", 0L));
        // Membership is checked on the server too, not only in the local preferences.
        assertTrue(server.teams().get(0).memberIds.contains(userId));

        team.findViewById(R.id.btn_exit_team).performClick();
        AppRunner.dialog().findViewById(com.calbevik.common.R.id.tv_dialog_enter).performClick();
        assertTrue(AppRunner.runUntil(team::isFinishing));
        // The -1L default makes a missing key fail, so the screen must write 0 explicitly on
        // leaving.
        assertEquals(0L, SPUtils.getParam("teamId", -1L));
        assertEquals("退成成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.teams().get(0).memberIds.contains(userId));
    }

    private static String text(TeamActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Member rows carry the name in a view with the tv_team_leader id, so that id is read row by
     * row.
     */
    private static String memberName(RecyclerView list, int position) {
        TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_team_leader);
        return name.getText().toString();
    }
}
