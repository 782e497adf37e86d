/*
 * Prepares an online track through a PlayOnlineMusic, then either queues and plays it or only
 * queues it. play and greenDaoMusic differ only in the flag they pass to prepare.
 */
package com.fenmelio.cn.jxsocial.my.utils;

import android.app.Activity;

import com.fenmelio.cn.jxsocial.bean.model.OnlineMusic;
import com.fenmelio.cn.jxsocial.executor.PlayOnlineMusic;
import com.fenmelio.cn.jxsocial.my.model.Music;
import com.fenmelio.cn.jxsocial.my.service.AudioPlayer;

public class MyPlayUtils {
    /**
     * 准备好在线歌曲后加入播放列表并播放
     */
    public static void play(Activity activity, OnlineMusic onlineMusic) {
        prepare(activity, onlineMusic, true);
    }

    /**
     * 准备好在线歌曲后只加入播放列表
     */
    public static void greenDaoMusic(Activity activity, OnlineMusic onlineMusic) {
        prepare(activity, onlineMusic, false);
    }

    private static void prepare(Activity activity, OnlineMusic onlineMusic, final boolean play) {
        new PlayOnlineMusic(activity, onlineMusic) {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onExecuteSuccess(Music music) {
                // Runs after every preparation step has completed. addAndPlay reuses the entry if
                // the same instance is already listed.
                if (play) {
                    AudioPlayer.get().addAndPlay(music);
                } else {
                    AudioPlayer.get().add(music);
                }
            }

            @Override
            public void onExecuteFail(Exception e) {
            }
        }.execute();
    }
}
