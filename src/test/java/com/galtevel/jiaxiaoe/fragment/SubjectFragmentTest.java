/*
 * Exercises the subject one and four pages inside MainActivity with Robolectric and a local
 * ApiServer. It covers the question banks downloaded into LitePal, the progress and pass-rate
 * rings, the team card and the five-item grid. Each test calls openMain(), which builds
 * MainActivity and waits until the download flag is set and the answer counter shows a total of
 * 100. Taps go through tap() or tapGrid(), which click a view and then poll AppRunner for the next
 * started Intent. count() reads the stored questions for one subject straight from LitePal.
 */
package com.galtevel.jiaxiaoe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.activity.GestureActivity;
import com.galtevel.jiaxiaoe.activity.GuideActivity;
import com.galtevel.jiaxiaoe.activity.KoujueActivity;
import com.galtevel.jiaxiaoe.activity.MainActivity;
import com.galtevel.jiaxiaoe.activity.SignActivity;
import com.galtevel.jiaxiaoe.activity.TeamActivity;
import com.galtevel.jiaxiaoe.model.ExamRecordsData;
import com.galtevel.jiaxiaoe.model.QuestionData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.ApiServer;

/** The subject one and four pages, their rings, team card and grid. */
@RunWith(RobolectricTestRunner.class)
public class SubjectFragmentTest {
    private ApiServer server;
    /**
     * Held so tests can recreate, pause and resume the same MainActivity; each openMain call
     * replaces it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        CApplication.getInstance().initLitePal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens Main and waits until the home page shows subject one's stored bank. */
    private void openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for both the stored download flag and the "/100" total, so the bank is saved and
        // the ring already shows it.
        assertTrue(AppRunner.runUntil(() -> (boolean) SPUtils.getParam("isDownlaodData1", false)
                && text(R.id.tv_subject_answer).endsWith("/100")));
    }

    private <T extends View> T view(int id) {
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static int count(int subject) {
        // The subject goes in as a string argument; for example, count(4) matches the rows whose
        // subject is "4".
        return LitePal.where("subject = ?", subject + "").find(QuestionData.class).size();
    }

    private static Intent started() {
        Intent[] next = new Intent[1];
        // Polls until an Intent is started; the test fails if runUntil gives false.
        assertTrue(AppRunner.runUntil(() -> (next[0] = AppRunner.nextStarted()) != null));
        return next[0];
    }

    private Intent tap(int id) {
        view(id).performClick();
        return started();
    }

    private Intent tapGrid(int position) {
        RecyclerView grid = view(R.id.rv_list);
        // The grid is measured 1000 wide and at most 400 high, then laid out by hand so getChildAt
        // finds item views; position is a child index, not an adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        grid.getChildAt(position).performClick();
        return started();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void downloadsEachBankOnceAndCardOpensGuide() {
        openMain();
        // Subject one's bank holds 100 questions after the first start.
        assertEquals(100, count(1));
        assertEquals("0/100", text(R.id.tv_subject_answer));
        assertEquals("0%", text(R.id.tv_persent));
        // There are no exam records yet, so the pass rate reads 无; with no team chosen, the card
        // asks the user to pick one.
        assertEquals("无", text(R.id.tv_persent_exam));
        assertEquals("请选择\n您的战队吧", text(R.id.tv_team_name));

        Intent guide = tap(R.id.ll_to_team_info);
        assertEquals(GuideActivity.class.getName(), name(guide));
        // Without a team, the card opens GuideActivity with the page extra set to "main".
        assertEquals("main", guide.getStringExtra("page"));

        // Subject four's page gets its own bank.
        view(R.id.ll_subject_4).performClick();
        // Opening subject four's tab stores its own 50 questions.
        assertTrue(AppRunner.runUntil(() -> count(4) == 50));

        // Recreated by the system (a rotation), the pages come back.
        controller.recreate();
        // recreate() swaps the activity inside the same controller, so view() reads the new
        // instance.
        assertTrue(AppRunner.runUntil(() -> text(R.id.tv_subject_answer).endsWith("/100")));

        // A later start keeps the stored banks and loads nothing twice.
        openMain();
        // Runs the looper for a while so that any second download would have time to land before
        // the counts are read.
        AppRunner.run(500);
        // The counts stay at 100 and 50, which shows that neither bank was stored twice.
        assertEquals(100, count(1));
        assertEquals(50, count(4));
    }

    @Test
    public void teamCardShowsMemberTeamAndOpensTeamPage() {
        // A tourist login, after the privacy box is ticked, stores a token and a userId; the wait
        // is for the token.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        login.findViewById(com.calbevik.common.R.id.tv_tourist_login).performClick();
        assertTrue(AppRunner.runUntil(() -> !SPUtils.getParam("token", "").toString().isEmpty()));
        ApiServer.Team team = server.teams().get(0);
        // Adds the new user to the first team on the server, so the team lookup on the home page
        // finds the membership.
        team.memberIds.add((long) SPUtils.getParam("userId", 0L));

        openMain();
        assertTrue(AppRunner.runUntil(() -> text(R.id.tv_team_name).equals(team.teamName)));
        assertEquals(team.teamSlogan, text(R.id.tv_team_slogan));
        // The team id is also saved to preferences.
        assertEquals(team.id, (long) SPUtils.getParam("teamId", 0L));
        // With a team, the card opens TeamActivity instead of GuideActivity.
        assertEquals(TeamActivity.class.getName(), name(tap(R.id.ll_to_team_info)));
    }

    /** Progress counts 正确 and 错误; the pass rate counts this subject's records of 90 or more. */
    @Test
    public void ringsCountAnsweredQuestionsAndPassedExams() {
        openMain();
        List<QuestionData> bank = LitePal.where("subject = ?", "1").find(QuestionData.class);
        // Five results are non-empty (three 正确, two 错误) and the empty one is not counted, giving
        // 5/100 and 5%.
        String[] results = {"正确", "错误", "正确", "", "错误", "正确"};
        for (int i = 0; i < results.length; i++) {
            bank.get(i).setResult(results[i]);
            bank.get(i).save();
        }
        // Subject one gets scores of 95, 90 and 89, so two of three reach 90, and 2/3 shows as
        // 66%, cut off rather than rounded; the subject four record of 100 is left out.
        for (String score : new String[]{"95", "90", "89"}) {
            record(1, score);
        }
        record(4, "100");

        // A pause and resume makes the page refresh its rings, and the values are checked right
        // after with no wait.
        controller.pause().resume();
        assertEquals("5/100", text(R.id.tv_subject_answer));
        assertEquals("5%", text(R.id.tv_persent));
        assertEquals("66%", text(R.id.tv_persent_exam));
    }

    private static void record(int type, String score) {
        ExamRecordsData data = new ExamRecordsData();
        data.setType(type);
        data.setScore(score);
        data.save();
    }

    @Test
    public void gridOpensGesturesSignsAndMnemonics() {
        openMain();
        Intent gesture = tapGrid(0);
        assertEquals(GestureActivity.class.getName(), name(gesture));
        // Grid items 1 to 3 open SignActivity with types 3, 0 and 1, in that order.
        int[] signTypes = {3, 0, 1};
        for (int i = 0; i < 3; i++) {
            Intent sign = tapGrid(i + 1);
            assertEquals(SignActivity.class.getName(), name(sign));
            assertEquals(signTypes[i], sign.getIntExtra("type", -1));
        }
        assertEquals(KoujueActivity.class.getName(), name(tapGrid(4)));

        // The gesture Intent captured earlier is launched, and its list must show four pictures
        // once its adapter is set.
        Activity gestures = AppRunner.launch(gesture);
        RecyclerView pictures = gestures.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> pictures.getAdapter() != null));
        assertEquals(4, pictures.getAdapter().getItemCount());
    }

    /** With reward ads on, the grid plays a reward video first; the reward opens the target. */
    @Test
    public void rewardVideoGatesTheGrid() {
        List<AdData> ads = new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() {
        }.getType());
        CApplication.getInstance().setAdDataList(ads);
        openMain();
        // Item 1 still ends in SignActivity; started() keeps polling through the reward video
        // until it closes.
        assertEquals(SignActivity.class.getName(), name(tapGrid(1)));
    }
}
