/*
 * Keeps one shared rewarded video ad. loadAd checks that the named slot is enabled and loads the
 * ad through the SDK, storing it with its listener. showRewardVideoAd plays it once, passing the
 * SDK's verification result to onReward and the close event to onClose, then clears both fields,
 * so every play needs a fresh load.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;

import adsdk.RewardVideoAd;

/**
 * 激励视频：loadAd 加载成功后回调 onRewardedVideoAdLoaded，showRewardVideoAd 展示后先 onReward 再 onClose
 */
public class RewardVideoAdUtil {
    private static final RewardVideoAdUtil instance = new RewardVideoAdUtil();
    private RewardVideoAd rewardVideoAd;
    private RewardVideoExListener listener;

    public static RewardVideoAdUtil getInstance() {
        return instance;
    }

    public void loadAd(String adName, Activity activity, RewardVideoExListener listener) {
        // A disabled slot reports onRewardFailed immediately and skips loading. The listener must
        // be non-null.
        if (!CApplication.getInstance().isShowAd(adName)) {
            listener.onRewardFailed("广告未开启");
            return;
        }
        new RewardVideoAd(CApplication.getInstance().getPlacementId(adName)).load(ad -> {
            // Each successful load overwrites the stored ad and listener, so only the most recent
            // load can be shown.
            rewardVideoAd = ad;
            this.listener = listener;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void showRewardVideoAd() {
        if (rewardVideoAd == null) {
            return;
        }
        // The local copy keeps the callbacks pointed at this load's listener after the fields are
        // cleared below.
        RewardVideoExListener adListener = listener;
        rewardVideoAd.show(new RewardVideoAd.ShowListener() {
            @Override
            public void onRewardVerified(boolean verified) {
                adListener.onReward(verified);
            }

            @Override
            public void onClosed() {
                adListener.onClose();
            }
        });
        // Clearing both fields makes a repeated show call return early until loadAd succeeds
        // again.
        rewardVideoAd = null;
        listener = null;
    }
}
