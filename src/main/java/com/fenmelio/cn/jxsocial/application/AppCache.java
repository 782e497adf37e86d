/*
 * Holds one app-wide instance with the local music list, plus a static map of downloads keyed by
 * long, and hands out the application context. All getters return the live collections, so every
 * caller reads and changes the same state.
 */
package com.fenmelio.cn.jxsocial.application;

import android.content.Context;
import android.support.v4.util.LongSparseArray;

import com.fenmelio.cn.jxsocial.executor.DownloadMusicInfo;
import com.fenmelio.cn.jxsocial.my.model.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局缓存：本地音乐列表和下载任务
 */
public class AppCache {
    private static final AppCache instance = new AppCache();
    private static final LongSparseArray<DownloadMusicInfo> downloadList = new LongSparseArray<>();
    private final List<Music> localMusicList = new ArrayList<>();

    public static AppCache get() {
        return instance;
    }

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static LongSparseArray<DownloadMusicInfo> getDownloadList() {
        return downloadList;
    }

    public List<Music> getLocalMusicList() {
        return localMusicList;
    }
}
