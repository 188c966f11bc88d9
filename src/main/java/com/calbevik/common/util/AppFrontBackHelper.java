/*
 * Registers one lifecycle callback on the application that counts started activities and reports
 * to the given listener. Only onActivityStarted and onActivityStopped do any work; the other
 * callbacks are left empty. Each register call adds its own callback, and each callback shares
 * this helper's counter.
 */
package com.calbevik.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：按已启动的页面数计数，0 -> 1 为切到前台，1 -> 0 为切到后台
 */
public class AppFrontBackHelper {

    /**
     * Number of activities currently between onStart and onStop.
     */
    private int activityStartCount = 0;

    public void register(Application application, OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStartCount++;
                // Example: A starts (count 1, onFront), then B starts (2, no event). When A stops
                // the count drops to 1 with no event, and when B stops it reaches 0 and fires
                // onBack.
                if (activityStartCount == 1) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStartCount--;
                if (activityStartCount == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Receives the two transitions; each fires only when the count crosses between 0 and 1.
     */
    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
