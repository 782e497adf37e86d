/*
 * Immutable record of one download, with all values set once in the constructor.
 */
package com.fenmelio.cn.jxsocial.executor;

/**
 * 下载任务中的歌曲
 */
public class DownloadMusicInfo {
    private final String id;
    private final String title;
    /**
     * musicPath and the other values are strings stored as given, with no checks.
     */
    private final String musicPath;
    private final String artist;
    private final String albumUrl;
    private final String lrc;

    public DownloadMusicInfo(String id, String title, String musicPath, String artist, String albumUrl, String lrc) {
        this.id = id;
        this.title = title;
        this.musicPath = musicPath;
        this.artist = artist;
        this.albumUrl = albumUrl;
        this.lrc = lrc;
    }

    /**
     * id is kept as a string, while AppCache's download map uses long keys.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getMusicPath() {
        return musicPath;
    }
}
