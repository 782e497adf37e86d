/*
 * Turns an OnlineMusic entry into a Music ready for playback, using PlayMusic's counter to wait
 * for two side tasks. getPlayInfo fills in the Music's ids, title, artist, paths and duration. It
 * starts a lyric download and a cover download only when the local file is missing. Each finished
 * download, and the end of getPlayInfo, calls checkCounter. Both download callbacks call it in
 * onFinish whether the fetch worked or not, so a failed fetch still counts as done.
 */
package com.fenmelio.cn.jxsocial.executor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.fenmelio.cn.jxsocial.bean.model.OnlineMusic;
import com.fenmelio.cn.jxsocial.my.model.Music;
import com.fenmelio.cn.jxsocial.netconfig.HttpCallback;
import com.fenmelio.cn.jxsocial.netconfig.HttpClient;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.utils.FileUtils;

import java.io.File;

/**
 * 播放在线音乐
 */
public abstract class PlayOnlineMusic extends PlayMusic {

    /**
     * Source entry read by getPlayInfo, set once in the constructor.
     */
    private OnlineMusic mOnlineMusic;

    public PlayOnlineMusic(Activity activity, OnlineMusic musicInfo) {
        // Three counts: each of the two side tasks below either starts a download that calls
        // checkCounter in onFinish, or advances mCounter directly (its part is cached or absent);
        // getPlayInfo's own checkCounter at its end is the third.
        super(activity, 3);
        mOnlineMusic = musicInfo;
    }


    @Override
    protected void getPlayInfo() {
        String artist = mOnlineMusic.getArtist_name();
        String title = mOnlineMusic.getTitle();
        LogUtils.e("播放title","播放ID" + mOnlineMusic.getTitle());
        music = new Music();
        // song_id is parsed as a long and used for both id and songId; a non-numeric id throws
        // NumberFormatException before any counting happens.
        music.setId(Long.parseLong(mOnlineMusic.getSong_id()));
        music.setSongId(Long.parseLong(mOnlineMusic.getSong_id()));
        music.setType(1);
        music.setTitle(title);
        music.setArtist(artist);
        if (mOnlineMusic.getMusic_url() != null && !"".equals(mOnlineMusic.getMusic_url())) {
            music.setPath(mOnlineMusic.getMusic_url());
            LogUtils.e("歌曲的url", "url-" + mOnlineMusic.getMusic_url());
        }

        if (mOnlineMusic.getLrclink() != null && !"".equals(mOnlineMusic.getLrclink())) {
            music.setGeci(mOnlineMusic.getLrclink());
            Log.d("PlayOnlineMusic.java", "开始加载歌词");
            Log.d("PlayOnlineMusic.java链接：", mOnlineMusic.getLrclink());
            String fileName = FileUtils.getLrcFileName(artist, title);

            File lrc = new File(FileUtils.getLrcDir() + fileName);
            // A cached lyric file or an empty song_id skips the download and counts that task as
            // done at once.
            if (!lrc.exists() && !TextUtils.isEmpty(mOnlineMusic.getSong_id())) {
                downloadLrc(mOnlineMusic.getLrclink(), fileName);
            } else {
                mCounter++;
            }
        } else {
            mCounter++;
        }
        if (mOnlineMusic.getPic_small() != null && !"".equals(mOnlineMusic.getPic_small())) {
            String name = FileUtils.getAlbumFileName(artist, title);
            File file = new File(FileUtils.getAlbumDir(), name);
            String url = mOnlineMusic.getPic_small();
            if (!file.exists() && !TextUtils.isEmpty(url)) {
                downloadAlbum(url, name);
            } else {
                mCounter++;
            }
            // The second of these two calls wins, so the cover path is the local album file path,
            // whether or not its download has finished.
            music.setCoverPath(mOnlineMusic.getPic_small());
            music.setCoverPath(file.getPath());
        } else {
            mCounter++;
        }
        if (artist != null && !TextUtils.isEmpty(artist)) {
            // The album field gets the small picture URL, and only when an artist name is present.
            music.setAlbum(mOnlineMusic.getPic_small());
        }
        // Set again without a check, so the final path is whatever getMusic_url returns, even when
        // the guarded branch above was skipped.
        music.setPath(mOnlineMusic.getMusic_url());
        // 时长格式为 "分:秒"，换算成毫秒
        String[] d = mOnlineMusic.getDuration().split(":");
        // For example, "3:25" gives (3*60+25)*1000 = 205000 ms; a value without a colon leaves the
        // duration unset, and non-numeric parts throw.
        if (d.length > 1) {
            int minutes = Integer.parseInt(d[0]);
            int seconds = Integer.parseInt(d[1]);
            music.setDuration((minutes * 60 + seconds) * 1000);
            Log.e("duration", "sj" + minutes + "mdzz" + mOnlineMusic.getDuration());
        }

        checkCounter();
    }


    /**
     * 下载歌词
     *
     * @param url    歌词地址
     * @param name   歌词名称
     */
    private void downloadLrc(String url, String name) {
        // Success and failure are both ignored; onFinish alone counts this task toward the total
        // of three.
        HttpClient.downloadFile(url, FileUtils.getLrcDir(), name, new HttpCallback<File>() {
            @Override
            public void onSuccess(File file) {

            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFinish() {
                checkCounter();
            }
        });
    }


    /**
     * 下载专辑图片
     *
     * @param url      图片地址
     * @param name     图片名称
     */
    private void downloadAlbum(String url, String name) {
        // Follows the same pattern as downloadLrc, saving into the album directory under the name
        // that getPlayInfo checked.
        HttpClient.downloadFile(url, FileUtils.getAlbumDir(), name, new HttpCallback<File>() {
            @Override
            public void onSuccess(File file) {

            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFinish() {
                checkCounter();
            }
        });
    }
}
