// Stands in for the ad SDK behind com.calbevik.common.ad (not served): initialising always succeeds.
// No pictures and no network; every answer comes on the main looper.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdSdk {
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface InitCallback {
        void onInit(boolean success);
    }

    private AdSdk() {
    }

    public static void init(Context context, String appId, InitCallback callback) {
        post(() -> callback.onInit(true));
    }
}
