/*
 * Mutable online song record whose string fields are filled and read through plain setters and
 * getters, with no checks, so null or empty values pass straight through.
 */
package com.fenmelio.cn.jxsocial.bean.model;

/**
 * 在线歌曲
 */
public class OnlineMusic {
    /**
     * song_id is a string, not a number.
     */
    private String song_id;
    private String artist_name;
    private String album_title;
    private String title;
    private String lrclink;
    /**
     * pic_small holds whatever string is set, with no format check.
     */
    private String pic_small;
    /**
     * duration is kept as text, so any arithmetic needs parsing first.
     */
    private String duration;
    /**
     * music_url and lrclink are stored exactly as set.
     */
    private String music_url;
    private String geci;

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLrclink(String lrclink) {
        this.lrclink = lrclink;
    }

    public String getLrclink() {
        return lrclink;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public String getPic_small() {
        return pic_small;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setGeci(String geci) {
        this.geci = geci;
    }
}
