/*
 * Launches WelcomeActivity as the launcher would, against a fresh local server, and checks where
 * it leads. It covers the privacy dialog's agree, link and disagree paths, and the choice of first
 * screen that follows from the stored flags and the server's ad config. Tests steer that choice by
 * setting isFirst and isGuide through SPUtils before launching, and by editing the ad entries in
 * the server's config. firstScreen launches once and returns the class that the welcome screen
 * starts.
 */
package com.galtevel.jiaxiaoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.activity.SplashAdShowActivity;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.galtevel.jiaxiaoe.activity.GuideActivity;
import com.galtevel.jiaxiaoe.activity.MainActivity;
import com.galtevel.jiaxiaoe.activity.WelcomeActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The launcher, the privacy consent and the config chain that picks the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndConsentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** First run: agree, the chain loads the config, activates once, and the cold splash leads to the guide; once guided, to Main. */
    @Test
    public void agreeRunsChainToSplashThenMain() {
        WelcomeActivity welcome = launchWelcome();
        Dialog dialog = AppRunner.dialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        // Agreeing stores isFirst, the flag the other tests set directly to skip the dialog.
        dialog.findViewById(com.calbevik.common.R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(true, SPUtils.getParam("isFirst", false));

        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it polled, because getNextStartedActivity
        // takes the intent off the queue.
        assertTrue(AppRunner.runUntil(() -> (next[0] = AppRunner.nextStarted()) != null));
        // With the SDK on, the welcome screen goes to the splash ad screen, and the real target
        // rides along in the path extra.
        assertEquals(SplashAdShowActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(GuideActivity.class.getName(), next[0].getStringExtra("path"));
        assertEquals("887000001", next[0].getStringExtra("placementId"));
        // The default of true makes a missing isBack extra fail as well.
        assertFalse(next[0].getBooleanExtra("isBack", true));
        assertTrue(welcome.isFinishing());
        // Progress above zero shows that the chain moved the bar before the welcome screen
        // finished.
        assertTrue(((NumberProgressBar) welcome.findViewById(R.id.npb_welcome)).getProgress() > 0);

        CApplication app = CApplication.getInstance();
        // These values come from the served config: 90 here, against the 1000 seen in
        // serverDownStillOpensGuide when nothing arrives.
        assertEquals(90, app.getCommonAmount("exam_pass_score"));
        assertTrue(app.isOpenPromoteAction("P001"));
        assertEquals(1, server.activations().size());
        assertEquals(true, SPUtils.getParam("uploadPriceFirst", false));

        // Launching the splash screen from that intent leads on to the screen named in its path
        // extra.
        AppRunner.launch(next[0]);
        assertTrue(AppRunner.follow() instanceof GuideActivity);

        // Once isGuide is set, a new launch still goes through the splash, but its path becomes
        // MainActivity.
        SPUtils.setParam("isGuide", true);
        launchWelcome();
        assertTrue(AppRunner.runUntil(() -> (next[0] = AppRunner.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getStringExtra("path"));
    }

    /** The two links open WebActivity; disagree closes the app without storing consent or calling the server. */
    @Test
    public void linksAndDisagree() {
        WelcomeActivity welcome = launchWelcome();
        Dialog dialog = AppRunner.dialog();
        TextView message = dialog.findViewById(com.calbevik.common.R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans, matched by index against titles: first the agreement, then
        // the privacy policy.
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        for (int i = 0; i < 2; i++) {
            // Each span's onClick is called with the message view, as a tap on that text would do.
            links[i].onClick(message);
            Intent web = AppRunner.nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").startsWith("http"));
        }

        dialog.findViewById(com.calbevik.common.R.id.tv_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(welcome.isFinishing());
        // Half a second of looper time lets pending work run; after it, no activity may have been
        // started.
        AppRunner.run(500);
        assertNull(AppRunner.nextStarted());
        assertEquals(false, SPUtils.getParam("isFirst", false));
        assertTrue(server.activations().isEmpty());
    }

    /** Without the SDK: Guide the first time, Main once guided; the activation is not sent again; SDK on but cold splash off gives Main. */
    @Test
    public void withoutSplashGuideThenMain() {
        // isFirst true skips the consent dialog, and SDK status 0 in the served config turns the
        // splash step off, so the guide is started directly.
        SPUtils.setParam("isFirst", true);
        ad("SDK").getAsJsonObject().addProperty("status", 0);
        assertEquals(GuideActivity.class.getName(), firstScreen());
        assertEquals(1, server.activations().size());

        // The list is cleared so that the next check shows a second launch sends no activation.
        server.activations().clear();
        SPUtils.setParam("isGuide", true);
        assertEquals(MainActivity.class.getName(), firstScreen());
        assertTrue(server.activations().isEmpty());

        // With the SDK on but the cold splash ad's appStatus at 0, the app still goes straight to
        // Main, so both switches must be on for the splash.
        ad("SDK").getAsJsonObject().addProperty("status", 1);
        ad("冷启动开屏1").getAsJsonObject().addProperty("appStatus", 0);
        assertEquals(MainActivity.class.getName(), firstScreen());
    }

    /** With the server unreachable the chain still ends on a screen, tells the user and retries the activation later. */
    @Test
    public void serverDownStillOpensGuide() {
        // The server is stopped before launch, so every request fails.
        server.stop();
        SPUtils.setParam("isFirst", true);
        assertEquals(GuideActivity.class.getName(), firstScreen());
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        // uploadPriceFirst stays false, which leaves the activation to be sent on a later launch.
        assertEquals(false, SPUtils.getParam("uploadPriceFirst", false));
        // With no config, the pass score stays 1000 instead of the server's 90, and the SDK counts
        // as off.
        assertEquals(1000, CApplication.getInstance().getCommonAmount("exam_pass_score"));
        assertFalse(CApplication.getInstance().isSDKOpen());
    }

    private WelcomeActivity launchWelcome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /**
     * Launches the welcome screen, waits up to 10 s for the first intent it starts, checks that it
     * is finishing and returns that intent's target class name.
     */
    private String firstScreen() {
        Activity welcome = launchWelcome();
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.runUntil(() -> (next[0] = AppRunner.nextStarted()) != null));
        assertTrue(welcome.isFinishing());
        return next[0].getComponent().getClassName();
    }

    /**
     * Finds an ad entry by its name in the config's ads array; the tests edit the returned element
     * to switch ads off. An unknown name fails the test.
     */
    private JsonElement ad(String name) {
        for (JsonElement ad : server.config().getAsJsonArray("ads")) {
            if (name.equals(ad.getAsJsonObject().get("name").getAsString())) {
                return ad;
            }
        }
        throw new AssertionError(name);
    }
}
