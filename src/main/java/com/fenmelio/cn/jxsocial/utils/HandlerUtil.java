/*
 * Lazily creates one main-looper Handler and returns it on every later call; the context only
 * supplies the looper.
 */
package com.fenmelio.cn.jxsocial.utils;

import android.content.Context;
import android.os.Handler;

/**
 * 主线程 Handler
 */
public class HandlerUtil {
    private static Handler instance;

    public static Handler getInstance(Context context) {
        if (instance == null) {
            instance = new Handler(context.getMainLooper());
        }
        return instance;
    }
}
