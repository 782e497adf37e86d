/*
 * Shows a short toast using the app-wide context, so callers need no Context of their own.
 */
package com.fenmelio.cn.jxsocial.utils.utils;

import com.fenmelio.cn.jxsocial.application.AppCache;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;

public class ToastUtils {
    public static void show(String msg) {
        ToastHelper.showAlert(AppCache.getContext(), msg);
    }
}
