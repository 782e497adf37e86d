/*
 * Keeps downloaded songs in the music_list table of music_list.db. add builds one row from
 * OnlineMusicInfo's static fields and inserts it through the helper's writable database.
 */
package com.fenmelio.cn.jxsocial.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenmelio.cn.jxsocial.application.AppCache;
import com.fenmelio.cn.jxsocial.bean.OnlineMusicInfo;

/**
 * 下载过的在线歌曲（SQLite 表 music_list）
 */
public class MusicListStore extends SQLiteOpenHelper {

    public MusicListStore() {
        // Uses the application context from AppCache, so MyApplication.onCreate must have run
        // first; the schema version is 1.
        super(AppCache.getContext(), "music_list.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; _id numbers the rows and every other
        // column is TEXT.
        db.execSQL("CREATE TABLE music_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, song_id TEXT,"
                + " song_name TEXT, singer_name TEXT, url TEXT, lrc_url TEXT, cover TEXT, duration TEXT, artist TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long add(OnlineMusicInfo info) {
        ContentValues values = new ContentValues();
        values.put("user_id", OnlineMusicInfo.userId);
        values.put("song_id", OnlineMusicInfo.songId);
        values.put("song_name", OnlineMusicInfo.songname);
        values.put("singer_name", OnlineMusicInfo.singername);
        values.put("url", OnlineMusicInfo.url);
        values.put("lrc_url", OnlineMusicInfo.musicLrcurl);
        values.put("cover", OnlineMusicInfo.cover);
        values.put("duration", OnlineMusicInfo.duration);
        values.put("artist", OnlineMusicInfo.artist);
        // Returns the new row id, or -1 if the insert fails; the first call opens the database and
        // may create the table.
        return getWritableDatabase().insert("music_list", null, values);
    }
}
