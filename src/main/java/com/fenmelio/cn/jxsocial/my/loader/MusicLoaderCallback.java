/*
 * Loads the device's audio tracks from the media store through a loader and hands them over as a
 * list of Music. onCreateLoader builds the query, and onLoadFinished turns every row into a local
 * Music and passes the whole list to CallBack.onMusicLoaded.
 */
package com.fenmelio.cn.jxsocial.my.loader;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fenmelio.cn.jxsocial.my.model.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * 从 MediaStore 读取本机歌曲
 */
public class MusicLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {
    private final Context context;
    private final CallBack callBack;

    public MusicLoaderCallback(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The projection order fixes the column indexes read later: 0 id, 1 title, 2 artist, 3
        // file path, 4 duration. There is no selection, and rows are sorted by title.
        return new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                null, null, MediaStore.Audio.Media.TITLE);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<Music> list = new ArrayList<>();
        // Rewinds before reading, because the same cursor can be delivered again after it was
        // already read to the end. An empty result still reaches the callback, as an empty list.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            Music music = new Music();
            music.setId(cursor.getLong(0));
            music.setType(0);
            music.setTitle(cursor.getString(1));
            music.setArtist(cursor.getString(2));
            music.setPath(cursor.getString(3));
            music.setDuration(cursor.getLong(4));
            list.add(music);
        }
        callBack.onMusicLoaded(list);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public interface CallBack {
        void onMusicLoaded(List<Music> list);
    }
}
