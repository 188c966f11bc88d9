/*
 * Returns the device brand and model as reported by the platform's Build fields.
 */
package com.calbevik.common.util;

import android.os.Build;

public class SystemUtil {

    //手机厂商
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //手机型号
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
