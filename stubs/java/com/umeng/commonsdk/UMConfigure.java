// Stands in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure), which no registry serves:
// nothing is collected; the oaid is a random id kept for this install.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        final String answer = oaid;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(answer));
    }
}
