/*
 * Exercises the video screens in a fixed w360dp-h780dp configuration against a local ApiServer,
 * with LitePal initialised before each test. Most tests reach VideoActivity the way a user does.
 * firstC1Video opens MainActivity, picks the second subject and waits for the C1 VideoFragment
 * nested under SubjectFragment2. It checks that the list is a two-column grid that doesn't scroll
 * vertically, taps the first row and returns the intent that tap started. The tests cover the
 * player source and autoplay, the info and picture tabs, the ten-second preview with its reward
 * step for non-VIP users, the VIP and free cases with no limit, and fragments restored after
 * recreation. Ad data comes from the server config's "ads" JSON, parsed with Gson into AdData.
 */
package com.galtevel.jiaxiaoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.model.c1c2.VideoData;
import com.galtevel.jiaxiaoe.AppRunner;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.fragment.ImageFragment;
import com.galtevel.jiaxiaoe.fragment.SubjectFragment2;
import com.galtevel.jiaxiaoe.fragment.VideoFragment;
import com.galtevel.jiaxiaoe.fragment.VideoFragment1;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Videos: the two-column VideoFragment list opens VideoActivity (player, info and picture tabs, preview). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VideoTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        // LitePal is set up for every test before any screen touches its database.
        CApplication.getInstance().initLitePal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappedVideoPlaysWithInfoAndPictures() {
        VideoActivity video = openFirstC1Video();
        Player player = ((StyledPlayerView) video.findViewById(R.id.video_view)).getPlayer();
        // The media URI is the server base plus a static path, so the clip is served by the local
        // server.
        assertEquals(server.base() + "/yg-api/static/v_dcrk.mp4",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Play-when-ready is already true on open, so playback starts without a tap.
        assertTrue(player.getPlayWhenReady());

        // The first tab's content is VideoFragment1, which shows the tapped video's name and two
        // further videos below it.
        VideoFragment1 info = (VideoFragment1) content(video);
        assertEquals("倒车入库完整讲解", ((TextView) info.getView().findViewById(R.id.tv_video_name)).getText().toString());
        RecyclerView more = info.getView().findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> more.getChildCount() == 2));
        assertEquals("侧方停车技巧", title(more, 0));
        assertEquals("坡道定点停车与起步", title(more, 1));

        // ll_2 is the second tab. Its view exists only after the fragment transaction runs, which
        // is why the wait checks both the type and getView.
        video.findViewById(R.id.ll_2).performClick();
        assertTrue(AppRunner.runUntil(() -> content(video) instanceof ImageFragment && content(video).getView() != null));
        RecyclerView pictures = content(video).getView().findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2));
        // The chosen tab's label turns black and its underline v_2 shows, while the first
        // underline becomes INVISIBLE rather than GONE.
        assertEquals(Color.BLACK, ((TextView) video.findViewById(R.id.tv_2)).getCurrentTextColor());
        assertEquals(View.VISIBLE, video.findViewById(R.id.v_2).getVisibility());
        assertEquals(View.INVISIBLE, video.findViewById(R.id.v_1).getVisibility());
    }

    @Test
    public void tenSecondPreviewThenRewardVideoForNonVip() {
        // The ad list from the server config is installed before the screen opens, as the reward
        // step at ten seconds uses it.
        CApplication.getInstance().setAdDataList(
                new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType()));
        VideoActivity video = openFirstC1Video();
        StyledPlayerView view = video.findViewById(R.id.video_view);
        TextView left = video.findViewById(R.id.tv_watch_video_time);
        // The countdown starts at 10s, and the player controls stay off during the preview.
        assertTrue(AppRunner.runUntil(() -> "可试看10s，".equals(left.getText().toString())));
        assertFalse(view.getUseController());
        // Seeking to 6,500 ms is expected to bring the label to 4s left out of 10.
        view.getPlayer().seekTo(6_500);
        assertTrue(AppRunner.runUntil(() -> "可试看4s，".equals(left.getText().toString())));

        // at ten seconds the reward video runs; rewarded, the video goes on with its controls
        view.getPlayer().seekTo(10_000);
        // At 10,000 ms the count reaches 0s, and the wait dialog with the loading text is the
        // latest dialog shown.
        assertTrue(AppRunner.runUntil(() -> "可试看0s，".equals(left.getText().toString())));
        TextView wait = ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_progress_content);
        assertEquals("获取资源中，请稍后...", wait.getText().toString());
        // The controls come back once the reward is earned, and by then the wait dialog is no
        // longer showing.
        assertTrue(AppRunner.runUntil(view::getUseController));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(view.getPlayer().getPlayWhenReady());
        // The reward path starts no activity, so nextStarted has nothing to return.
        assertNull(AppRunner.nextStarted());

        // The ll_times row opens VipActivity with isShow set to true.
        video.findViewById(R.id.ll_times).performClick();
        Intent vip = AppRunner.nextStarted();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("isShow", false));
    }

    @Test
    public void vipWatchesWithoutPreview() {
        CApplication.getInstance().setAdDataList(
                new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType()));
        // With all-day local VIP time, the preview row ll_times is GONE from the start.
        CApplication.getInstance().setLocalVipTimeAllDay();
        VideoActivity video = openFirstC1Video();
        assertEquals(View.GONE, video.findViewById(R.id.ll_times).getVisibility());
        ((StyledPlayerView) video.findViewById(R.id.video_view)).getPlayer().seekTo(12_000);
        // After seeking past ten seconds and letting 1.5 s run, the countdown label must stay
        // empty and playback must continue.
        AppRunner.run(1500);
        assertEquals("", ((TextView) video.findViewById(R.id.tv_watch_video_time)).getText().toString());
        assertTrue(((StyledPlayerView) video.findViewById(R.id.video_view)).getPlayer().getPlayWhenReady());
    }

    /** A free item has no preview limit: past ten seconds it goes on, with controls, when the app comes back. */
    @Test
    public void freeItemPlaysOnAfterLeavingTheApp() {
        CApplication.getInstance().setAdDataList(
                new Gson().fromJson(server.config().get("ads"), new TypeToken<List<AdData>>() { }.getType()));
        ActivityController<VideoActivity> controller =
                Robolectric.buildActivity(VideoActivity.class, firstC1Video().putExtra("isFree", true)).setup();
        StyledPlayerView view = controller.get().findViewById(R.id.video_view);
        assertTrue(view.getUseController());
        view.getPlayer().seekTo(12_000);
        AppRunner.run(1500);
        // Pausing and resuming stands for leaving the app and coming back; the controls and
        // playback must both survive it.
        controller.pause().resume();
        assertTrue(view.getUseController());
        assertTrue(view.getPlayer().getPlayWhenReady());
    }

    /** Recreated by the system, the video screen comes back and a list keeps its type and subject. */
    @Test
    public void recreatedScreensKeepTheirVideos() {
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, firstC1Video()).setup();
        // recreate tears down and rebuilds the activity; fl_content must again hold VideoFragment1
        // for the same video.
        video.recreate();
        assertTrue(AppRunner.runUntil(() -> content(video.get()) instanceof VideoFragment1 && content(video.get()).getView() != null));
        TextView name = content(video.get()).getView().findViewById(R.id.tv_video_name);
        assertEquals("倒车入库完整讲解", name.getText().toString());

        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new VideoFragment(1, 2), "list").commitNow();
        controller.recreate();
        Fragment list = controller.get().getSupportFragmentManager().findFragmentByTag("list");
        RecyclerView rv = list.getView().findViewById(R.id.rv_list);
        // Three rows after recreation show that the fragment kept its type and subject and fetched
        // the same list again.
        assertTrue(AppRunner.runUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3));
    }

    private static VideoActivity openFirstC1Video() {
        // The intent from the list tap is launched as it stands, so VideoActivity gets exactly
        // what the list sent.
        return (VideoActivity) AppRunner.launch(firstC1Video());
    }

    /** Home page, 科目二, the C1 list in two columns, a tap on its first video. */
    private static Intent firstC1Video() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_subject_2).performClick();
        // A one-element array lets the lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRunner.runUntil(() -> (list[0] = c1List(main)) != null && list[0].getChildCount() == 3));
        assertEquals(2, ((GridLayoutManager) list[0].getLayoutManager()).getSpanCount());
        assertFalse(list[0].getLayoutManager().canScrollVertically());
        // Tapping row 0 should start VideoActivity, and the extras below are what the list passes
        // to it.
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = AppRunner.nextStarted();
        assertEquals("倒车入库完整讲解", ((VideoData) intent.getSerializableExtra("data")).getTitle());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(2, intent.getIntExtra("subject", 0));
        return intent;
    }

    private static RecyclerView c1List(MainActivity main) {
        // A breadth-first walk that appends each fragment's children to the list as it iterates,
        // so fragments nested at any depth get visited. It returns null until the wanted fragment
        // has a view, which keeps runUntil polling.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
            if (all.get(i) instanceof VideoFragment && all.get(i).getParentFragment() instanceof SubjectFragment2
                    && all.get(i).getView() != null) {
                return all.get(i).getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    private static Fragment content(VideoActivity video) {
        // The activity's current tab content lives in fl_content.
        return video.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString();
    }
}
