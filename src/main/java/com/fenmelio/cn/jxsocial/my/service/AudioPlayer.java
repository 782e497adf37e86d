/*
 * Single process-wide player holding the play list, the current index and one MediaPlayer. play
 * resets the MediaPlayer to the chosen track's path and prepares it asynchronously; the prepared
 * callback starts playback, and a finished track moves on through next. Every state change sends a
 * meta_changed broadcast so screens can re-read the state.
 */
package com.fenmelio.cn.jxsocial.my.service;

import android.content.Intent;
import android.media.MediaPlayer;

import com.fenmelio.cn.jxsocial.application.MyApplication;
import com.fenmelio.cn.jxsocial.my.model.Music;
import com.fenmelio.cn.jxsocial.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 唯一的播放器：播放列表和 MediaPlayer。状态变化时发出 meta_changed 广播。
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer instance = new AudioPlayer();
    private final List<Music> musicList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * -1 when no track is selected; getPlayMusic returns null for any index outside the list.
     */
    private int position = -1;
    private boolean prepared;

    public static AudioPlayer get() {
        return instance;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public Music getPlayMusic() {
        return position >= 0 && position < musicList.size() ? musicList.get(position) : null;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void add(Music music) {
        musicList.add(music);
    }

    public void addAndPlay(Music music) {
        // Identity lookup, because Music has no equals, so a new instance of a track that is
        // already listed is appended again.
        int index = musicList.indexOf(music);
        if (index < 0) {
            musicList.add(music);
            index = musicList.size() - 1;
        }
        play(index);
    }

    public void delete(int index) {
        musicList.remove(index);
        // Removing an earlier entry shifts the playing track down by one. For example, if track 3
        // is playing and entry 1 is deleted, the playing track is now at 2.
        if (index < position) {
            position--;
        } else if (index == position) {
            stop();
        }
    }

    public void play(int index) {
        position = index;
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
                notifyChanged();
            });
            mediaPlayer.setOnCompletionListener(mp -> next());
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(musicList.get(index).getPath());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        notifyChanged();
    }

    public void playPause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        } else if (prepared) {
            mediaPlayer.start();
        } else if (!musicList.isEmpty()) {
            // Nothing is prepared yet, so this starts the current track, or the first one when
            // none is selected. play sends its own broadcast, hence the early return.
            play(Math.max(position, 0));
            return;
        }
        notifyChanged();
    }

    public void next() {
        if (!musicList.isEmpty()) {
            // Wraps around: with 3 tracks, position 2 goes to 0, and from -1 playback starts at 0.
            play((position + 1) % musicList.size());
        }
    }

    private void stop() {
        position = -1;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        notifyChanged();
    }

    private void notifyChanged() {
        MyApplication.getInstance().sendBroadcast(new Intent("com.fenmelio.cn.jxsocial.meta_changed"));
    }
}
