/*
 * Shows a short toast from either a text or a string resource id; the two overloads behave the
 * same otherwise.
 */
package com.fenmelio.cn.jxsocial.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showAlert(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
