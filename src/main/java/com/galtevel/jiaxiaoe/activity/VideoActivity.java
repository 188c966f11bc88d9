/*
 * Plays one video from the VideoData passed in the intent, using an ExoPlayer bound to the
 * StyledPlayerView. Below the player, two tab rows swap a shared content container between a
 * video-list fragment and an image fragment. setData reads the extras and calls initVideo, which
 * creates the player before playVideo and replaceFragment run. For a non-VIP user, when
 * isShowAd("激励视频") holds, a Handler re-posts a one-second tick that updates the preview countdown.
 * Once a non-free item passes ten seconds, the video pauses and a rewarded ad is offered; the
 * result, kept in isReward, decides in onClose and onResume whether playback resumes or the VIP
 * screen opens.
 */
package com.galtevel.jiaxiaoe.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.c1c2.VideoData;
import com.galtevel.jiaxiaoe.R;
import com.galtevel.jiaxiaoe.fragment.ImageFragment;
import com.galtevel.jiaxiaoe.fragment.VideoFragment1;
import com.galtevel.jiaxiaoe.myinterface.VideoNextListener;

/**
 * 播放视频
 */
public class VideoActivity extends BaseActivity {

    private LinearLayout ll1, ll2, llOpenVip, llTime;
    private TextView tv1, tv2, tvWatchTime;
    private View v1, v2;

    /**
     * Each fragment is created on its first selection and then reused, so switching back to a tab
     * shows the same instance.
     */
    private VideoFragment1 fragment1;
    private ImageFragment fragment2;

    private StyledPlayerView mVideoView;
    /**
     * Created in initVideo and released in onDestroy; playVideo, updatePlaybackStatus and onResume
     * call it directly, so initVideo must run first.
     */
    private ExoPlayer mPlayer;


    /**
     * Read from the intent in setData. type and subject are only forwarded to VideoFragment1, and
     * isFree exempts the item from the ten-second preview limit.
     */
    private VideoData videoData;
    private int type,subject;
    private boolean isFree;

    @Override
    protected String getPlacementName() {
        return "";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void setView() {
        ll1 = fvbi(R.id.ll_1);
        ll2 = fvbi(R.id.ll_2);
        tv1 = fvbi(R.id.tv_1);
        tv2 = fvbi(R.id.tv_2);
        v1 = fvbi(R.id.v_1);
        v2 = fvbi(R.id.v_2);
        tvWatchTime = fvbi(R.id.tv_watch_video_time);
        mVideoView = fvbi(R.id.video_view);
        llTime = fvbi(R.id.ll_times);
        llOpenVip=fvbi(R.id.ll_open_vip);
    }

    @Override
    protected void setData() {
        // If the "data" extra is missing, videoData is null and the getAddr call below throws.
        videoData = (VideoData) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type",0);
        subject = getIntent().getIntExtra("subject",0);
        isFree = getIntent().getBooleanExtra("isFree",false);

        // Must come before playVideo, which uses mPlayer.
        initVideo();

        // VIP users also lose the countdown row; everyone else keeps it visible.
        if(CApplication.getInstance().getIsVip()){
            llOpenVip.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }else{
            llOpenVip.setVisibility(View.GONE);
        }
        playVideo(videoData.getAddr());
        replaceFragment(0);
    }

    @Override
    protected void setClick() {
        setBack();
        // Each tab sets its own label black and shows its own indicator, greys the other label
        // (0xFF7C7C7C) and hides the other indicator, then swaps the fragment.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(0xFF7C7C7C);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                replaceFragment(0);
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(Color.BLACK);
                tv1.setTextColor(0xFF7C7C7C);
                v2.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                replaceFragment(1);
            }
        });

        llOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putBoolean("isShow",true);
                toClass(VipActivity.class,bundle);
            }
        });

        // Looks up the same ll_times view as llTime and, like the open-VIP row, opens VipActivity
        // with isShow set to true.
        fvbi(R.id.ll_times).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putBoolean("isShow",true);
                toClass(VipActivity.class,bundle);
            }
        });
    }

    /**
     * tag 0 selects the video fragment and 1 the image fragment; any other value commits an empty
     * transaction. Each fragment is built once from the videoData current at that moment.
     */
    private void replaceFragment(int tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (tag) {
            case 0: {
                if (fragment1 == null) {
                    fragment1 = new VideoFragment1(videoData, type,subject, new VideoNextListener() {
                        @Override
                        public void next() {

                        }
                    });
                }
                transaction.replace(R.id.fl_content, fragment1);
            }
            break;
            case 1: {
                if (fragment2 == null) {
                    fragment2 = new ImageFragment(24,videoData.getBasePictureInfoList());
                }
                transaction.replace(R.id.fl_content, fragment2);
            }
            break;
        }
        // commit() schedules the swap on the main thread instead of running it at once.
        transaction.commit();
    }

    private void initVideo() {
        // Built on the application context. Auto-show off with the controller enabled keeps
        // controls available but hidden until the view is touched.
        mPlayer = new ExoPlayer.Builder(getApplication()).build();
        mVideoView.setPlayer(mPlayer);
        mVideoView.setControllerAutoShow(false);
        mVideoView.setUseController(true);

        // The listener only logs state and play/pause changes; no playback logic depends on it.
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        Log.e("video","STATE_BUFFERING");
                        break;
                    case Player.STATE_READY:
                        Log.e("video","STATE_READY");
                        break;
                    case Player.STATE_ENDED:
                        Log.e("video","STATE_ENDED");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    // Active playback.
                    Log.e("video","play");
                } else {
                    Log.e("video","pause");
                }
            }

        });

        // 非会员时按秒刷新试看倒计时
        if (!CApplication.getInstance().getIsVip()&&CApplication.getInstance().isShowAd("激励视频")) {
            // A Handler with no Looper argument binds to the main thread here, so each tick may
            // touch views and the player.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    updatePlaybackStatus();
                }
            };
            // Only the first tick is posted here; updatePlaybackStatus re-posts later ticks while
            // the preview lasts.
            handler.postDelayed(runnable, 1000);
        }

    }

    /**
     * Both stay null unless the countdown started, which is why onDestroy null-checks handler.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the activity leaves the foreground; onResume decides whether playback
        // continues.
        stopVideo();
    }

    /**
     * Holds the last value passed to onReward and stays false until then. onClose and onResume
     * read it.
     */
    private boolean isReward;

    /**
     * Casts the position in ms to int. Below 10000 ms the label shows whole seconds left and the
     * tick is re-posted; for example 3400 ms gives 3400/1000 = 3, so the label reads 10-3 = 7 s.
     * At 10000 ms or more it shows 0 s, stops ticking, pauses, and either loads the ad or resumes
     * with controls. For VIP users or free items nothing happens and nothing is re-posted, so the
     * countdown ends.
     */
    private void updatePlaybackStatus() {
        int t = (int) mPlayer.getCurrentPosition();
        if (!CApplication.getInstance().getIsVip() && !isFree) {
            if(t<10*1000){
                tvWatchTime.setText("可试看"+(10-t/1000)+"s，");
                handler.postDelayed(runnable, 1000);
            }else{
                tvWatchTime.setText("可试看0s，");
                handler.removeCallbacks(runnable);
                stopVideo();
                if(CApplication.getInstance().isShowAd("激励视频")) {
                    // The progress dialog stays up until the ad either loads or fails.
                    showDialog("提示", "获取资源中，请稍后...");
                    RewardVideoAdUtil.getInstance().loadAd("激励视频", activity, new RewardVideoExListener() {
                        @Override
                        public void onRewardFailed(String error) {
                            dissmiss();
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            dissmiss();
                            // The dialog is dismissed before showing, so it does not cover the ad.
                            RewardVideoAdUtil.getInstance().showRewardVideoAd();
                        }

                        @Override
                        public void onReward(boolean b) {
                            isReward = b;
                        }

                        @Override
                        public void onClose() {
                            // A rewarded close resumes with controls. Otherwise VipActivity opens,
                            // and onResume will not restart the video, because its position is
                            // past ten seconds.
                            if (isReward) {
                                mVideoView.setUseController(true);
                                if (mPlayer != null && !mPlayer.isPlaying()) {
                                    mPlayer.play();
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow", true);
                                toClass(VipActivity.class, bundle);
                            }
                        }
                    });
                }else{
                    mVideoView.setUseController(true);
                    if (mPlayer != null && !mPlayer.isPlaying()) {
                        mPlayer.play();
                    }
                }
            }
        }
    }

    private void playVideo(String videoUrl) {
        // A new media item is set and prepared only when the player is not already loading. play()
        // runs in both cases, so playback starts as soon as preparation allows.
        if (!mPlayer.isLoading()) {
            // Build the media item.
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
            // Set the media item to be played.
            mPlayer.setMediaItem(mediaItem);
            // Prepare the player.
            mPlayer.prepare();
        }
        mPlayer.play();

    }

    /**
     * Pauses rather than stops, so the position is kept for onResume. Returns early when mPlayer
     * is null.
     */
    private void stopVideo() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * VIP, isOne, rewarded users and free items resume with controls. Everyone else has controls
     * disabled and resumes only below 10 s, so returning after the preview ends leaves the video
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CApplication.getInstance().getIsVip()) {
            llOpenVip.setVisibility(View.GONE);
            mVideoView.setUseController(true);
            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.play();
            }
        } else if (CApplication.getInstance().isOne) {
            llOpenVip.setVisibility(View.GONE);
            mVideoView.setUseController(true);
            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.play();
            }
        } else {
            if (isReward || isFree) {
                mVideoView.setUseController(true);
                if (mPlayer != null && !mPlayer.isPlaying()) {
                    mPlayer.play();
                }
            } else {
                mVideoView.setUseController(false);
                int t = (int) mPlayer.getCurrentPosition();
                if (t < 10 * 1000) {
                    if (mPlayer != null && !mPlayer.isPlaying()) {
                        mPlayer.play();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The tick is removed before release so no queued update reads a released player.
        super.onDestroy();
        stopVideo();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        mPlayer.release();
    }

}
