/*
 * Reads the mobile_network_download switch from the default shared preferences; it is false when
 * never set.
 */
package com.fenmelio.cn.jxsocial.utils.utils;

import android.preference.PreferenceManager;

import com.fenmelio.cn.jxsocial.application.AppCache;

public class Preferences {
    /**
     * 是否允许用移动网络下载，默认不允许
     */
    public static boolean enableMobileNetworkDownload() {
        return PreferenceManager.getDefaultSharedPreferences(AppCache.getContext())
                .getBoolean("mobile_network_download", false);
    }
}
