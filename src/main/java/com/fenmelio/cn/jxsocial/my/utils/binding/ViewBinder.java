/*
 * Binds the annotated views and handlers of an activity with ButterKnife.
 */
package com.fenmelio.cn.jxsocial.my.utils.binding;

import android.app.Activity;

import butterknife.ButterKnife;

public class ViewBinder {
    public static void bind(Activity activity) {
        ButterKnife.bind(activity);
    }
}
