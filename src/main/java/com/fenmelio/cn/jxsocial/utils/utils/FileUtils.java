/*
 * Builds storage folders and "Artist - Title" file names for songs, lyrics and covers.
 */
package com.fenmelio.cn.jxsocial.utils.utils;

import android.os.Environment;

import java.io.File;

/**
 * 歌曲、歌词和专辑图片的存放位置与文件名。目录都以分隔符结尾。
 */
public class FileUtils {
    private static String dir(File file) {
        // Creates any missing folders each time a directory is requested, so callers can write
        // into it straight away.
        file.mkdirs();
        return file.getPath() + File.separator;
    }

    public static String getRelativeMusicDir() {
        return Environment.DIRECTORY_MUSIC;
    }

    public static String getMusicDir() {
        // Uses the shared Music folder, so downloads appear to other apps. Lyrics and covers go
        // under the app's own folder in external storage.
        return dir(Environment.getExternalStoragePublicDirectory(getRelativeMusicDir()));
    }

    public static String getLrcDir() {
        return dir(new File(Environment.getExternalStorageDirectory(), "JxSocial/Lyric"));
    }

    public static String getAlbumDir() {
        return dir(new File(Environment.getExternalStorageDirectory(), "JxSocial/Album"));
    }

    public static String getFileName(String artist, String title) {
        // For example, artist A and title B give "A - B", and getMp3FileName then gives "A -
        // B.mp3".
        return artist + " - " + title;
    }

    public static String getMp3FileName(String artist, String title) {
        return getFileName(artist, title) + ".mp3";
    }

    public static String getLrcFileName(String artist, String title) {
        return getFileName(artist, title) + ".lrc";
    }

    public static String getAlbumFileName(String artist, String title) {
        return getFileName(artist, title) + ".jpg";
    }
}
