/*
 * Robolectric test showing that a screen coming back from the background opens
 * SplashAdShowActivity once. The splash carries isBack and the placement id from the server's ad
 * config. A resume without a stop starts nothing. Setting the 热启动开屏1 entry's status to 0 and
 * reloading the ads stops the splash.
 */
package com.calbevik.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.activity.SplashAdShowActivity;
import com.calbevik.common.ad.model.AdData;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.activity.KoujueActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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

/** Back from the background, a screen naming an enabled placement shows the hot-start splash once. */
@RunWith(RobolectricTestRunner.class)
public class HotStartSplashTest {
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
    public void splashAfterBackground() {
        loadAds();
        ActivityController<KoujueActivity> screen = Robolectric.buildActivity(KoujueActivity.class).setup();
        // The first start is not a return from the background, so no splash opens.
        assertNull(AppRunner.nextStarted());

        // A full pause, stop, start and resume counts as coming back from the background.
        screen.pause().stop().start().resume();
        Intent splash = AppRunner.nextStarted();
        assertEquals(SplashAdShowActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("isBack", false));
        assertEquals("887000002", splash.getStringExtra("placementId"));
        // The splash runs until it finishes and starts nothing after itself.
        SplashAdShowActivity shown = (SplashAdShowActivity) AppRunner.launch(splash);
        assertTrue(AppRunner.runUntil(shown::isFinishing));
        assertNull(AppRunner.nextStarted());

        // A pause and resume without a stop is not a return from the background.
        screen.pause().resume();
        assertNull(AppRunner.nextStarted());

        // Editing the server config alone changes nothing until loadAds pushes the list into
        // CApplication again.
        for (JsonElement ad : server.config().getAsJsonArray("ads")) {
            if ("热启动开屏1".equals(ad.getAsJsonObject().get("name").getAsString())) {
                ad.getAsJsonObject().addProperty("status", 0);
            }
        }
        loadAds();
        screen.pause().stop().start().resume();
        assertNull(AppRunner.nextStarted());
    }

    private void loadAds() {
        List<AdData> ads = new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType());
        CApplication.getInstance().setAdDataList(ads);
    }
}
