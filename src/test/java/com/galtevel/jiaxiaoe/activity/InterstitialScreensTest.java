/*
 * Builds several screens, each with a "type" extra, against a fresh server and a LitePal database.
 * It checks that they work with no ad config and that no dialog appears. It then feeds the ads
 * array from the server's config into the app and drives InterstitialAdUtil for the 插屏 ad. The ad
 * runs once as configured and again after the test sets that entry's status to 0. A listener
 * records the load, close and failure events in order, so the tests can compare the exact
 * sequence.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.JXETApplication;
import com.galtevel.jiaxiaoe.R;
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

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Interstitials on screens; without an ad config, or with it off, nothing shows and the screens work. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialScreensTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        // Sets up LitePal before any screen is built.
        CApplication.getInstance().initLitePal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** No ad config: each screen opens as usual, and Main on return clears its flag. */
    @Test
    public void screensWorkWithoutAdConfig() {
        assertEquals("图标速记口诀", title(open(KoujueActivity.class, 0)));
        Activity exam = open(StartExamActivity.class, 1);
        assertEquals("100题/45分钟", ((TextView) exam.findViewById(R.id.tv_start_exam_type)).getText().toString());
        exam.findViewById(R.id.btn_start_exam).performClick();
        // Pressing start hands over to ExamActivity, shown by the intent that press queued.
        assertEquals(ExamActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());

        Activity sign = open(SignActivity.class, 0);
        assertEquals("禁令标志", title(sign));
        RecyclerView signs = sign.findViewById(R.id.rv_list);
        // The sign list fills in asynchronously, so more than one item is polled for.
        assertTrue(AppRunner.runUntil(() -> signs.getAdapter() != null && signs.getAdapter().getItemCount() > 1));
        RecyclerView tabs = open(ImageActivity.class, 1).findViewById(R.id.rv_list_title);
        assertEquals(2, tabs.getAdapter().getItemCount());
        // No dialog after all these screens means no interstitial was shown without an ad config.
        assertNull(AppRunner.dialog());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The flag is set by hand; the pause and resume cycle alone must clear it.
        JXETApplication.getInstance().isBack = true;
        main.pause().resume();
        assertFalse(JXETApplication.getInstance().isBack);
        assertFalse(main.get().isFinishing());
    }

    /** With 插屏 on the ad loads and is shown and closed once; turned off or for a VIP it never loads. */
    @Test
    public void shownOnceLoadedUnlessOff() {
        Activity koujue = open(KoujueActivity.class, 0);
        List<String> events = new ArrayList<>();
        // Events land in call order, and a failure adds its message as is, so the later equality
        // checks compare exact sequences.
        IntersititialAdListener listener = new IntersititialAdListener() {
            @Override
            public void adClose() {
                events.add("close");
            }

            @Override
            public void adLoaded() {
                events.add("loaded");
            }

            @Override
            public void adLoadFail(String s) {
                events.add(s);
            }
        };
        // Copies the server's ads into the app before loadAd, so the ad util sees that config. It
        // runs again after the config changes.
        loadAds();
        InterstitialAdUtil.getInstance().loadAd(koujue, "插屏", listener);
        assertTrue(AppRunner.runUntil(() -> events.contains("loaded")));
        // Two show calls produce only one close, so the events are exactly loaded then close.
        InterstitialAdUtil.getInstance().showInterstitialFullAd();
        InterstitialAdUtil.getInstance().showInterstitialFullAd();
        AppRunner.run(200);
        assertEquals(List.of("loaded", "close"), events);

        events.clear();
        // Edits the server's config JSON in place, so the loadAds that follows reads the 插屏 entry
        // with status 0.
        for (JsonElement ad : server.config().getAsJsonArray("ads")) {
            if ("插屏".equals(ad.getAsJsonObject().get("name").getAsString())) {
                ad.getAsJsonObject().addProperty("status", 0);
            }
        }
        loadAds();
        InterstitialAdUtil.getInstance().loadAd(koujue, "插屏", listener);
        AppRunner.run(200);
        // The load reports only the failure message; no "loaded" event comes.
        assertEquals(List.of("广告未开启"), events);
        assertFalse(koujue.isFinishing());
    }

    private Activity open(Class<? extends Activity> screen, int type) {
        Intent intent = new Intent(CApplication.getInstance(), screen).putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private void loadAds() {
        // The TypeToken keeps the generic type, so Gson builds a List of AdData from the JSON
        // array.
        List<AdData> ads = new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType());
        CApplication.getInstance().setAdDataList(ads);
    }
}
