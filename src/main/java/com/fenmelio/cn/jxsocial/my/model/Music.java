/*
 * Plain data holder for one track in the play list: ids, type, display text, file, lyric and cover
 * locations, and duration. Its fields are set through setters and read by the player and the
 * binder.
 */
package com.fenmelio.cn.jxsocial.my.model;

/**
 * 播放列表中的歌曲：本地歌曲 type 为 0，在线歌曲为 1
 */
public class Music {
    /**
     * Music does not override equals, so list lookups such as AudioPlayer's indexOf match only the
     * same instance.
     */
    private long id;
    private long songId;
    /**
     * Set to 0 for tracks read from the media store.
     */
    private int type;
    private String title;
    private String artist;
    private String album;
    private String path;
    private String geci;
    private String coverPath;
    /**
     * For local tracks this is copied unchanged from the media store DURATION column, in
     * milliseconds.
     */
    private long duration;

    public void setId(long id) {
        this.id = id;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setGeci(String geci) {
        this.geci = geci;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
