/*
 * Plain mutable holder of an artist name and track count, with public fields.
 */
package com.fenmelio.cn.jxsocial.bean.model;

/**
 * 本地歌手
 */
public class ArtistInfo {
    public String artist_name;
    public int number_of_tracks;
}
