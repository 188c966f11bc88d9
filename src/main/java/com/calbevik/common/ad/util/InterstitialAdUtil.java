/*
 * Keeps one shared interstitial ad. loadAd first checks the application's config for the named
 * slot, then loads through the SDK and keeps the latest loaded ad with its listener.
 * showInterstitialFullAd shows that ad once and forgets it, so each show needs a new load.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

import adsdk.InterstitialAd;

/**
 * 插屏广告：loadAd 加载成功后回调 adLoaded，再由调用方 showInterstitialFullAd 展示
 */
public class InterstitialAdUtil {
    private static final InterstitialAdUtil instance = new InterstitialAdUtil();
    private InterstitialAd interstitialAd;
    private IntersititialAdListener listener;

    public static InterstitialAdUtil getInstance() {
        return instance;
    }

    public void loadAd(Activity activity, String adName, IntersititialAdListener listener) {
        // With the slot disabled, the listener gets adLoadFail at once and nothing is loaded. The
        // listener must be non-null.
        if (!CApplication.getInstance().isShowAd(adName)) {
            listener.adLoadFail("广告未开启");
            return;
        }
        new InterstitialAd(CApplication.getInstance().getPlacementId(adName)).load(ad -> {
            // 以最后加载成功的广告为准
            interstitialAd = ad;
            this.listener = listener;
            listener.adLoaded();
        });
    }

    public void showInterstitialFullAd() {
        if (interstitialAd == null) {
            return;
        }
        // The listener is copied to a local because both fields are cleared right after show, yet
        // the close callback must still reach it. A second show without a new load returns early.
        IntersititialAdListener adListener = listener;
        interstitialAd.show(adListener::adClose);
        interstitialAd = null;
        listener = null;
    }
}
