/*
 * Callbacks a screen implements to refresh play time, list contents and current track details.
 */
package com.fenmelio.cn.jxsocial.impls;

public interface MusicStateListener {
    void updateTime();

    void reloadAdapter();

    void updateTrackInfo();
}
