/*
 * Answers whether any network is connected and whether the active one is mobile data. Both checks
 * use Constant.getAPNType, where -1 means no connection.
 */
package com.fenmelio.cn.jxsocial.utils.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fenmelio.cn.jxsocial.utils.Constant;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return Constant.getAPNType(context) != -1;
    }

    public static boolean isActiveNetworkMobile(Context context) {
        return Constant.getAPNType(context) == ConnectivityManager.TYPE_MOBILE;
    }
}
