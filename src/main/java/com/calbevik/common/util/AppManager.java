/*
 * Singleton registry of activities that callers add and remove themselves. appExit finishes each
 * activity that is not already finishing, then empties the list.
 */
package com.calbevik.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理：记录打开的页面，退出应用时全部关闭
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first equal entry, so an activity added twice stays listed once.
        activityList.remove(activity);
    }

    //退出应用：关闭所有页面
    public void appExit() {
        // Iterates over a copy so that a removeActivity call during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
