/*
 * Drives GuideActivity end to end under Robolectric, against a fresh ApiServer for each test, so
 * the server's team lists and members start over every time. The tests swipe the team pager and
 * press the join, skip, back and create controls. They walk through the login dialog and a tourist
 * login, then check the stored SPUtils values, started intents, toasts, dialogs and the server's
 * team records. The create test also covers the permission rationale and notice dialogs, the
 * gallery result and the photo upload. Three helpers read the page the pager shows, fake a left
 * swipe and perform a tourist login.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.dialog.CreateTeamDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.ApiServer;

/** Choosing and joining a team, and creating one (GuideActivity, CreateTeamDialog). */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * Replaced in every setUp, so teams or members added by one test never reach the next.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // Started before any activity is built, so requests an activity makes while it is being
        // created can reach this server.
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After whether the test passed or failed, so the server is stopped in both
        // cases.
        server.stop();
    }

    @Test
    public void swipeAndJoinAfterLogin() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and its first team request is under way.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_content);
        // The adapter appears only after the team data arrives, so the test polls for it; the
        // assertion fails if runUntil reports the condition was never met.
        assertTrue(AppRunner.runUntil(() -> pager.getAdapter() != null));
        // only the approved teams (status 2) are offered
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("战队名称：一次过驾校", pageText(pager, R.id.tv_team_name));
        // The pager animates to the next page after the gesture, so the current item is polled
        // rather than read right after swipeLeft returns.
        swipeLeft(pager);
        assertTrue(AppRunner.runUntil(() -> pager.getCurrentItem() == 1));
        assertEquals("战队口号：安全第一，文明行车", pageText(pager, R.id.tv_team_slogan));

        // With no token stored yet, the join press shows the login dialog instead of joining.
        guide.findViewById(R.id.btn_join_team).performClick();
        assertTrue(AppRunner.dialog() instanceof LoginDialog);
        // The OK button starts LoginActivity; nextStarted hands back only its intent, and launch
        // builds the activity so touristLogin can drive it.
        AppRunner.dialog().findViewById(com.calbevik.common.R.id.btn_ok).performClick();
        Intent next = AppRunner.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        touristLogin((LoginActivity) AppRunner.launch(next));

        // After the login the join goes on with the team shown on page 1: stored teamId 2 is the
        // team at index 1 of server.teams(), checked below. The 0L default makes SPUtils return a
        // Long, so the cast to long holds.
        assertTrue(AppRunner.runUntil(() -> (long) SPUtils.getParam("teamId", 0L) == 2L));
        assertEquals("安全驾驶联盟", SPUtils.getParam("teamName", ""));
        assertEquals("安全第一，文明行车", SPUtils.getParam("teamSlogan", ""));
        assertEquals(MainActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        // A successful join starts MainActivity and finishes the guide.
        assertTrue(guide.isFinishing());
        long userId = (long) SPUtils.getParam("userId", 0L);
        // The server's record agrees with the stored values: the team at index 1 now lists the
        // logged-in user.
        assertTrue(server.teams().get(1).memberIds.contains(userId));
    }

    @Test
    public void skipOnFirstRunBackFromHomeCard() {
        // Built without a "page" extra, which is the first-run mode with the skip control shown.
        GuideActivity first = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView skip = first.findViewById(com.calbevik.common.R.id.tv_right);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("跳过", skip.getText().toString());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A "page" extra of "main" opens the guide as it is reached from the home card: skip
        // hidden, back shown.
        Intent fromCard = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("page", "main");
        GuideActivity card = Robolectric.buildActivity(GuideActivity.class, fromCard).setup().get();
        assertEquals(View.GONE, card.findViewById(com.calbevik.common.R.id.tv_right).getVisibility());
        View back = card.findViewById(com.calbevik.common.R.id.ll_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(card.isFinishing());
        // Back only finishes the guide and starts nothing, so no intent is queued.
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void createTeamNeedsLoginVipAndInput() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Create also asks for a login first; here LoginActivity is built directly instead of from
        // the dialog's intent.
        guide.findViewById(R.id.btn_create_team).performClick();
        assertTrue(AppRunner.dialog() instanceof LoginDialog);
        touristLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // after the login the create flow goes on, and a non-VIP is refused; no team is joined
        assertTrue(AppRunner.runUntil(() -> "请加入会员后创建战队".equals(ShadowToast.getTextOfLatestToast())));
        // Read after touristLogin, which waited until a token was stored.
        long userId = (long) SPUtils.getParam("userId", 0L);
        assertTrue(server.teams().stream().noneMatch(team -> team.memberIds.contains(userId)));
        assertFalse(AppRunner.dialog() instanceof CreateTeamDialog);

        // Gives the local user all-day VIP time, so the next press gets past the VIP check and
        // opens CreateTeamDialog.
        CApplication.getInstance().setLocalVipTimeAllDay();
        guide.findViewById(R.id.btn_create_team).performClick();
        CreateTeamDialog dialog = (CreateTeamDialog) AppRunner.dialog();
        assertNotNull(dialog);

        // no permission yet: the reason first, then the notice on top while the system asks
        dialog.findViewById(R.id.ll_check_photo).performClick();
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(why.isShowing());
        // Accepting the rationale makes the app request the permissions and put up a notice. The
        // test waits for a newer dialog than the rationale and reads the notice's text.
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() != why));
        TextView notice = ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_content);
        assertEquals("相机权限说明\n开启后才能进行拍摄", notice.getText().toString());
        // The request uses code 200. Robolectric does not answer permission requests, so the test
        // later returns the result by hand with that same code.
        assertEquals(200, shadowOf(guide).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The grants are recorded in the shadow application first, so later permission checks
        // pass. The result callback is then called directly, and the notice closes on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        guide.onRequestPermissionsResult(200, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // with the permissions the gallery opens
        dialog.findViewById(R.id.ll_check_photo).performClick();
        // getNextStartedActivityForResult keeps the started intent, which receiveResult needs
        // later to deliver the gallery's answer.
        Intent gallery = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());

        // submitting with nothing typed, then without a slogan, is refused
        EditText name = dialog.findViewById(R.id.tv_team_name);
        EditText slogan = dialog.findViewById(R.id.tv_team_slogan);
        // The checks run in the order name, slogan, photo. Each press fills in one more field, so
        // the next check is reached.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("夜猫子练车队");
        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals("口号不能为空", ShadowToast.getTextOfLatestToast());
        slogan.setText("晚上刷题，白天拿证");
        // and so is a team without a photo
        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals("照片选择错误", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the closed permission notice, so the refused submits opened
        // no new dialog. The create dialog stays up, and the server still has its 4 teams.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialog.isShowing());
        assertEquals(4, server.teams().size());

        // Copies a bundled app image into the cache directory. The upload then reads a real file,
        // and its bytes can be compared afterwards.
        File photo = new File(guide.getCacheDir(), "team.png");
        Files.copy(new File("src/main/res/mipmap/icon_logo_bg.png").toPath(), photo.toPath());
        LocalMedia media = new LocalMedia();
        // as the gallery gives it on Android 10 and later: a content URI, the file in realPath
        media.setPath("content://media/external/images/media/42");
        media.setRealPath(photo.getPath());
        // Delivers the selection through onActivityResult with RESULT_OK, packed the way
        // PictureSelector packs its results.
        shadowOf(guide).receiveResult(gallery, GuideActivity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ImageView shown = dialog.findViewById(R.id.img_team_photo);
        assertTrue(AppRunner.runUntil(() -> shown.getDrawable() != null));
        // Empties the queue of started intents, the gallery's among them, so the final nextStarted
        // sees only what the submit starts.
        while (AppRunner.nextStarted() != null) {
            // the gallery and earlier screens
        }
        dialog.findViewById(R.id.btn_enter).performClick();
        // The server grows from 4 to 5 teams, which puts the new team at index 4.
        assertTrue(AppRunner.runUntil(() -> server.teams().size() == 5));
        ApiServer.Team team = server.teams().get(4);
        assertEquals("夜猫子练车队", team.teamName);
        assertEquals("晚上刷题，白天拿证", team.teamSlogan);
        // The photo URL points into the server's upload directory. Fetching it and comparing bytes
        // proves the picked file itself was uploaded.
        assertTrue(team.teamPhoto.startsWith(server.base() + "/yg-api/static/upload/jiaxiaoe/"));
        try (InputStream uploaded = new URL(team.teamPhoto).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), uploaded.readAllBytes());
        }
        // The creator becomes the only member of the new team.
        assertEquals(Collections.singletonList((long) SPUtils.getParam("userId", 0L)), team.memberIds);
        assertTrue(AppRunner.runUntil(guide::isFinishing));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    /** The text of the page the pager shows now. */
    private static String pageText(ViewPager pager, int id) {
        // ViewPager places its pages side by side at multiples of its width, and children need not
        // be in item order, so each child is checked by its left edge. For example, with a
        // 480-pixel-wide pager and item 1 current, the page at left 480 matches. Returns null if
        // no child sits there.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return ((TextView) page.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    /** A finger dragged from right to left across most of the pager. */
    private static void swipeLeft(ViewPager pager) {
        // All events share down time t, and y stays at 100. The finger starts 10 pixels inside the
        // right edge. Ten moves of 25 pixels, 10 ms apart, reach x - 250 at t + 100, and the
        // finger lifts there at t + 110.
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 25, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 250, 100, 0));
    }

    private static void touristLogin(LoginActivity login) {
        // Presses the privacy control, then tourist login, in that order. A non-empty stored token
        // is how the tests tell that the login has finished.
        login.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        login.findViewById(com.calbevik.common.R.id.tv_tourist_login).performClick();
        assertTrue(AppRunner.runUntil(() -> !SPUtils.getParam("token", "").toString().isEmpty()));
    }
}
