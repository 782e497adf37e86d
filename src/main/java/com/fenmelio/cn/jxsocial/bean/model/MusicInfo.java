/*
 * Plain mutable holder of a long song id and string fields for name, artist, album name,
 * albumData, data and lrc.
 */
package com.fenmelio.cn.jxsocial.bean.model;

/**
 * 待下载的歌曲
 */
public class MusicInfo {
    public long songId;
    public String musicName;
    public String artist;
    public String albumName;
    public String albumData;
    public String data;
    public String lrc;
}
