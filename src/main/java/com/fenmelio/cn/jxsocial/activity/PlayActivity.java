/*
 * Shows the player's current song as title, artist and formatted length in one text view, or a
 * fixed notice when nothing is playing.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.fenmelio.cn.jxsocial.my.model.Music;
import com.fenmelio.cn.jxsocial.my.service.AudioPlayer;
import com.fenmelio.cn.jxsocial.utils.OtherUtils;

/**
 * 播放页：显示正在播放的歌曲
 */
public class PlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        Music music = AudioPlayer.get().getPlayMusic();
        textView.setText(music == null ? "没有正在播放的歌曲" : music.getTitle() + "\n" + music.getArtist()
                + "\n" + OtherUtils.Seconde2Mills(String.valueOf(music.getDuration() / 1000)));
        setContentView(textView);
    }
}
