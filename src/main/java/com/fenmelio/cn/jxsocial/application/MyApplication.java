/*
 * Keeps the running Application in a static field set in onCreate, plus a static activity list
 * shared by all callers. getInstance returns null before onCreate has run.
 */
package com.fenmelio.cn.jxsocial.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static List<Activity> getActivityList() {
        return activityList;
    }
}
