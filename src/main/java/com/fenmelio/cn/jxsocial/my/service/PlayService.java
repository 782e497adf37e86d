/*
 * Bound service whose binder forwards play-state queries and controls to the shared AudioPlayer. A
 * fresh PlayBinder is returned for each bind, but all state lives in the player, so every binder
 * sees the same track and queue.
 */
package com.fenmelio.cn.jxsocial.my.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenmelio.cn.jxsocial.IMediaAidlInterface;
import com.fenmelio.cn.jxsocial.my.model.Music;

/**
 * 播放服务：绑定者通过 PlayBinder 操作 AudioPlayer
 */
public class PlayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    public class PlayBinder extends IMediaAidlInterface.Stub {
        /**
         * Gives callers in the same process the service object itself.
         */
        public PlayService getService() {
            return PlayService.this;
        }

        @Override
        public boolean isPlaying() {
            return AudioPlayer.get().isPlaying();
        }

        @Override
        public String getTrackName() {
            // The three track getters return null when no track is selected.
            Music music = AudioPlayer.get().getPlayMusic();
            return music == null ? null : music.getTitle();
        }

        @Override
        public String getArtistName() {
            Music music = AudioPlayer.get().getPlayMusic();
            return music == null ? null : music.getArtist();
        }

        @Override
        public String getAlbumPath() {
            Music music = AudioPlayer.get().getPlayMusic();
            return music == null ? null : music.getCoverPath();
        }

        @Override
        public int getQueueSize() {
            return AudioPlayer.get().getMusicList().size();
        }

        @Override
        public void playOrPause() {
            AudioPlayer.get().playPause();
        }

        @Override
        public void next() {
            AudioPlayer.get().next();
        }
    }
}
