package com.fenmelio.cn.jxsocial;

interface IMediaAidlInterface {
    boolean isPlaying();
    String getTrackName();
    String getArtistName();
    String getAlbumPath();
    int getQueueSize();
    void playOrPause();
    void next();
}
