/*
 * Static front end the screens use for playback. bindToService binds PlayService and returns a
 * token for later unbinding. Every query or command goes through mService and falls back to null,
 * false, 0 or a no-op while it is unset or when the remote call fails.
 */
package com.fenmelio.cn.jxsocial.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.fenmelio.cn.jxsocial.IMediaAidlInterface;
import com.fenmelio.cn.jxsocial.my.service.PlayService;

/**
 * 界面使用的播放器入口：绑定 PlayService，通过 mService 访问播放器
 */
public class MusicPlayer {
    /**
     * Every method checks this for null, so calls made before it is assigned do nothing harmful.
     */
    public static IMediaAidlInterface mService = null;

    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        if (context.bindService(new Intent(context, PlayService.class), callback, Context.BIND_AUTO_CREATE)) {
            return new ServiceToken(context, callback);
        }
        // Null when the bind could not be started; no connection callbacks arrive in that case.
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        // token must be the non-null one returned by bindToService, so the same context and
        // connection are used to unbind.
        token.context.unbindService(token.connection);
    }

    public static boolean isPlaying() {
        try {
            return mService != null && mService.isPlaying();
        } catch (RemoteException e) {
            return false;
        }
    }

    public static String getTrackName() {
        try {
            return mService == null ? null : mService.getTrackName();
        } catch (RemoteException e) {
            return null;
        }
    }

    public static String getArtistName() {
        try {
            return mService == null ? null : mService.getArtistName();
        } catch (RemoteException e) {
            return null;
        }
    }

    public static String getAlbumPath() {
        try {
            return mService == null ? null : mService.getAlbumPath();
        } catch (RemoteException e) {
            return null;
        }
    }

    public static int getQueueSize() {
        try {
            return mService == null ? 0 : mService.getQueueSize();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public static void playOrPause() {
        try {
            if (mService != null) {
                mService.playOrPause();
            }
        } catch (RemoteException ignored) {
        }
    }

    public static void next() {
        try {
            if (mService != null) {
                mService.next();
            }
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Pairs the context and connection of one bind, so unbindFromService can undo exactly that
     * bind.
     */
    public static final class ServiceToken {
        private final Context context;
        private final ServiceConnection connection;

        ServiceToken(Context context, ServiceConnection connection) {
            this.context = context;
            this.connection = connection;
        }
    }
}
