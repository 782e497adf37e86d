/*
 * Formats a string of seconds as minutes and zero-padded seconds. Non-numeric input throws
 * NumberFormatException.
 */
package com.fenmelio.cn.jxsocial.utils;

import java.util.Locale;

public class OtherUtils {
    /**
     * 秒数转成 "分:秒"，例如 "205" 转成 "3:25"
     */
    public static String Seconde2Mills(String seconds) {
        int s = Integer.parseInt(seconds);
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
