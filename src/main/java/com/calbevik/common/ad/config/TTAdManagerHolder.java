/*
 * Holds one shared instance that initializes the ad SDK with the app id from the csj_app_id string
 * resource and forwards the SDK's success flag to the caller's StartListener.
 */
package com.calbevik.common.ad.config;

import android.content.Context;

import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.StartListener;

import adsdk.AdSdk;

/**
 * 广告 SDK 初始化
 */
public class TTAdManagerHolder {
    private static final TTAdManagerHolder instance = new TTAdManagerHolder();

    public static TTAdManagerHolder getInstance() {
        return instance;
    }

    public void init(Context context, StartListener startListener) {
        AdSdk.init(context, context.getString(R.string.csj_app_id), success -> {
            // A null listener is allowed; the init result is then ignored.
            if (startListener != null) {
                startListener.startLisener(success);
            }
        });
    }
}
