/*
 * Every field is static, so the whole process shares one set of values, and MusicListStore.add
 * stores whatever was last assigned.
 */
package com.fenmelio.cn.jxsocial.bean;

/**
 * 下载的在线歌曲，由 MusicListStore 保存
 */
public class OnlineMusicInfo {
    public static String userId;
    public static String songId;
    public static String songname;
    public static String singername;
    public static String url;
    public static String musicLrcurl;
    public static String cover;
    public static String duration;
    public static String artist;
}
