/*
 * Runs MainActivity against a fresh server and LitePal database. The tests cover clearing a stale
 * question, tab switching and the team card, back-press exit, the update dialog in its optional
 * and forced forms, and the promote image and web view. Server state is changed between activity
 * launches by editing the team list or the config JSON in place, so the next Main reads the new
 * values. Helpers save a stale question row and log a tourist in through the app's own HTTP
 * classes.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.model.QuestionData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;
import server.ApiServer;

/** MainActivity: tabs and back, the update check, the promote image and web view. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

    /** The stale question bank is cleared; tab 0 refreshes the team card, also after 科目二 was chosen. */
    @Test
    public void tabsRefreshTeamCard() {
        // Logs in first, so the team card request carries a token, and keeps the user id for the
        // server-side join below.
        long userId = login();
        // Here the isDownlaodData1 flag is not set, and Main's start deletes the row.
        // backExitsAppAndKeepsDownloadedBank sets the flag and the same row survives.
        oldQuestion();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(LitePal.where("question = ?", "旧题").find(QuestionData.class).isEmpty());
        // Child 1 of navigationBar holds the three tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        assertEquals(3, tabs.getChildCount());
        assertEquals("战队风云榜", ((TextView) tabs.getChildAt(1)).getText().toString());
        TextView card = main.findViewById(R.id.tv_team_name);
        // The user is in no team yet, so the card shows the prompt text.
        assertTrue(AppRunner.runUntil(() -> "请选择\n您的战队吧".equals(card.getText().toString())));

        ApiServer.Team team = server.teams().get(0);
        // Joins on the server only; the card picks up the name after the click back to tab 0.
        team.memberIds.add(userId);
        tabs.getChildAt(1).performClick();
        assertFalse(card.isShown());
        tabs.getChildAt(0).performClick();
        assertTrue(AppRunner.runUntil(() -> team.teamName.equals(card.getText().toString())));

        // Chooses 科目二, then switches tabs away and back; the test only requires that Main keeps
        // running.
        main.findViewById(R.id.ll_subject_2).performClick();
        AppRunner.run(200);
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(0).performClick();
        AppRunner.run(200);
        assertFalse(main.isFinishing());
    }

    /** With subject one downloaded the bank stays; back on Main finishes every screen. */
    @Test
    public void backExitsAppAndKeepsDownloadedBank() {
        // The key is spelled as the app stores it.
        SPUtils.setParam("isDownlaodData1", true);
        oldQuestion();
        // Built before Main, so the back press on Main must finish this screen too.
        Activity other = Robolectric.buildActivity(KoujueActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, LitePal.where("question = ?", "旧题").find(QuestionData.class).size());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    /** isForce 0 offers the update and just closes; isForce 1 exits the app; no newer version, no dialog. */
    @Test
    public void updateDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server's release is newer, so the update dialog appears shortly after start.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() instanceof UpdateDialog));
        Dialog dialog = AppRunner.dialog();
        TextView cancel = dialog.findViewById(com.calbevik.common.R.id.tv_cancle);
        assertEquals("暂不更新", cancel.getText().toString());
        assertTrue(((TextView) dialog.findViewById(com.calbevik.common.R.id.tv_content)).getText().toString().contains("模拟考试"));
        dialog.findViewById(com.calbevik.common.R.id.btn_update).performClick();
        // The update button starts an ACTION_VIEW intent for the apk URL.
        Intent view = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/yg-api/static/jiaxiaoe-1.0.4.apk"));
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        JsonObject release = server.config().getAsJsonObject("release");
        // Edits the config in place; the next Main reads isForce 1.
        release.addProperty("isForce", 1);
        MainActivity forced = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a dialog other than the first one, which is still the latest until the forced
        // dialog appears.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null && AppRunner.dialog() != dialog));
        Dialog force = AppRunner.dialog();
        assertFalse(shadowOf(force).isCancelable());
        TextView exit = force.findViewById(com.calbevik.common.R.id.tv_cancle);
        assertEquals("退出应用", exit.getText().toString());
        exit.performClick();
        // Exiting from the forced dialog finishes both MainActivity instances.
        assertTrue(forced.isFinishing());
        assertTrue(main.isFinishing());

        // With release version set to 3, no update dialog is expected within a second.
        release.addProperty("version", 3);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.run(1000);
        assertFalse(AppRunner.dialog() instanceof UpdateDialog);
    }

    /** After the launcher loaded the promote config, Main shows the image and loads putLink; switches off, neither. */
    @Test
    public void promoteImageAndWebView() {
        // Both flags are set before WelcomeActivity starts. follow is then called until the
        // current activity is a MainActivity, and the promote config has loaded along the way.
        SPUtils.setParam("isFirst", true);
        SPUtils.setParam("isGuide", true);
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        while (!(activity instanceof MainActivity)) {
            activity = AppRunner.follow();
        }
        ImageView photo = activity.findViewById(R.id.img_start_webView);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertTrue(AppRunner.runUntil(() -> photo.getDrawable() != null));
        // the free-VIP entry keeps its 64dp and leaves the image uncovered
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content view is the entry the comment above describes.
        View entry = content.getChildAt(content.getChildCount() - 1);
        assertEquals(photo.getHeight(), entry.getHeight());
        Rect image = new Rect();
        Rect entryRect = new Rect();
        assertTrue(photo.getGlobalVisibleRect(image) && entry.getGlobalVisibleRect(entryRect));
        assertFalse(Rect.intersects(image, entryRect));
        WebView web = activity.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The promote URL must carry appId and apiKey query parameters; the URL is the assertion
        // message.
        assertTrue(url, url.startsWith(server.base() + "/yg-api/static/promote.html?appId="));
        assertTrue(url.contains("&apiKey="));

        // All switches are 0, so a new Main hides the image and loads no URL.
        PromoteWebData off = new Gson().fromJson("{\"entranceSwitch\":0,\"mediaSwitch\":0,\"putLink\":\"http://x/p\"}",
                PromoteWebData.class);
        CApplication.getInstance().setPromoteWebData(off);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.img_start_webView).getVisibility());
        assertNull(shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private void oldQuestion() {
        // save() returns true when the row is stored, so the assertion proves the insert took
        // place.
        assertTrue(new Gson().fromJson("{\"question\":\"旧题\",\"subject\":4}", QuestionData.class).save());
    }

    /** Logs a tourist in through the app's own HTTP code, storing the token the server issued. */
    private long login() {
        // A one-element array lets the anonymous callback hand back the user id. onError does
        // nothing, so a failed login shows up as runUntil never seeing a non-zero id.
        long[] id = {0};
        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/visitorLogin").content("{\"oaid\":\"t-main\"}")
                .build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int i) {
                        // The response is converted to LoginWXData, and its access token is stored
                        // where the app reads it.
                        LoginWXData data = new ConvertUtil<LoginWXData>(CApplication.getInstance()).convert(response);
                        SPUtils.setParam("token", data.getAccessToken());
                        id[0] = data.getUser().getUserId();
                    }
                });
        assertTrue(AppRunner.runUntil(() -> id[0] != 0));
        return id[0];
    }
}
