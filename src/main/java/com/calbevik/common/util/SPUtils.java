/*
 * Static wrapper over one private preferences file, reached through CApplication's instance, so
 * that instance must exist before any call. setParam picks the typed put from the value's runtime
 * type, and getParam picks the typed get from the default's type. A key therefore has to be read
 * with a default of the same type it was stored with.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevik.common.CApplication;

/**
 * 本地存储（SharedPreferences），取值类型由默认值决定：String、Integer、Boolean、Float、Long
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return CApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //保存，值为 null 时删除该键
    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Double 1.5, are stored as the string "1.5" and must be read
            // back with a String default.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate getParam already sees the new value.
        editor.apply();
    }

    //读取，类型与默认值相同
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // Reading a key with a default of another type than was stored throws ClassCastException;
        // for example, a String token read with default 0.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default takes this branch and returns null when the key is missing.
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }

    /**
     * Removes every key in this file, including the token that HttpBuiler sends.
     */
    public static void clearAll() {
        getSp().edit().clear().apply();
    }
}
