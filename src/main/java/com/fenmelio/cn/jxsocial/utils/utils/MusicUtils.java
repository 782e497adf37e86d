/*
 * Reads every artist from the media store with its track count, sorted by artist name.
 */
package com.fenmelio.cn.jxsocial.utils.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenmelio.cn.jxsocial.bean.model.ArtistInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicUtils {
    /**
     * 查询本机歌手（MediaStore），在工作线程调用
     */
    public static List<ArtistInfo> queryArtist(Context context) {
        List<ArtistInfo> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                null, null, MediaStore.Audio.Artists.ARTIST);
        // query can return null, in which case an empty list comes back; otherwise the cursor is
        // closed once it has been read.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ArtistInfo info = new ArtistInfo();
                // Column indexes follow the projection: 0 is the artist name, 1 the number of
                // tracks.
                info.artist_name = cursor.getString(0);
                info.number_of_tracks = cursor.getInt(1);
                list.add(info);
            }
            cursor.close();
        }
        return list;
    }
}
