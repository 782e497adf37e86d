/*
 * Single accessor for the app's default shared preferences, fetched on every call through the
 * application instance.
 */
package com.fenmelio.cn.jxsocial.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenmelio.cn.jxsocial.application.MyApplication;

/**
 * 应用的 SharedPreferences（默认文件）
 */
public class SPHelper {
    private static final SPHelper instance = new SPHelper();

    public static SPHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
    }

    public String getString(String key) {
        // A missing key reads as an empty string here, and as false in getBoolean.
        return prefs().getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background without blocking.
        prefs().edit().putString(key, value).apply();
    }
}
