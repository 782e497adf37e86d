/*
 * Base activity for music screens that links an activity to two playback services and passes
 * playback broadcasts on to listeners. onCreate inflates the subclass layout and binds the
 * MusicPlayer service with this activity as the connection, so its proxy lands in
 * MusicPlayer.mService. It then registers a PlaybackStatus receiver for the app's playback actions
 * and adds the quick-controls fragment. Next it binds PlayService through a separate connection
 * and calls the subclass hooks initView and setData. Each broadcast action maps to an update
 * method, which subclasses override or forward to registered MusicStateListener objects. onDestroy
 * releases both bindings, the receiver and the listeners.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.IMediaAidlInterface;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.fragment.QuickControlsFragment;
import com.fenmelio.cn.jxsocial.impls.MusicStateListener;
import com.fenmelio.cn.jxsocial.my.service.PlayService;
import com.fenmelio.cn.jxsocial.my.utils.binding.ViewBinder;
import com.fenmelio.cn.jxsocial.service.MusicPlayer;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.zackratos.ultimatebar.UltimateBar;

public abstract class BaseActivity3 extends AppCompatActivity implements ServiceConnection {
    private static final String TAG = "BaseActivity3 --";
    /**
     * Created lazily by showQuickControl on the first show, then reused for every later show or
     * hide.
     */
    private QuickControlsFragment fragment;
    /**
     * Only non-null listeners are added, but duplicates are not filtered, so a listener added
     * twice gets each callback twice.
     */
    private ArrayList<MusicStateListener> mMusicListener = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy; it holds the activity only weakly.
     */
    private PlaybackStatus mPlaybackStatus;
    /**
     * Connection to PlayService, kept so onDestroy can unbind it; the MusicPlayer binding uses the
     * activity itself as its connection instead.
     */
    private ServiceConnection serviceConnection;
    /**
     * Non-null means the MusicPlayer binding succeeded; unbindService() releases it and resets it
     * to null.
     */
    private MusicPlayer.ServiceToken mToken;
    /**
     * Stays null until PlayServiceConnection is told the service is connected, which happens only
     * after onCreate has returned. Code that needs it belongs in onServiceBound, not in initView
     * or setData.
     */
    protected PlayService playService;
    /**
     * Created before initView and setData run, so subclasses can post to the main thread from
     * those hooks.
     */
    protected Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this has to precede
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        PushAgent.getInstance(this).onAppStart();
        // The layout must contain R.id.bottom_container, because showQuickControl(true) adds the
        // fragment there.
        setContentView(getResourceId());
        new UltimateBar(this).setColorBar(ContextCompat.getColor(this, R.color.main_title), 1000);

        // Passing this as the ServiceConnection routes the MusicPlayer binder to
        // onServiceConnected below.
        mToken = MusicPlayer.bindToService(this, this);
        if (mToken == null) {
            LogUtils.e(TAG, "mToken 是空");
        } else {
            LogUtils.e(TAG, "mToken 不是空");
        }

        mPlaybackStatus = new PlaybackStatus(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenmelio.cn.jxsocial.play_state_changed");
        filter.addAction("com.fenmelio.cn.jxsocial.meta_changed");
        filter.addAction("com.fenmelio.cn.jxsocial.prepared");
        filter.addAction("com.fenmelio.cn.jxsocial.queue_changed");
        filter.addAction("com.fenmelio.cn.jxsocial.musiccountchanged");
        filter.addAction("com.fenmelio.cn.jxsocial.track_error");
        filter.addAction("com.fenmelio.cn.jxsocial.buffer_up");
        filter.addAction("com.fenmelio.cn.jxsocial.emptyplaylist");
        filter.addAction("com.fenmelio.cn.jxsocial.music_changed");
        filter.addAction("com.fenmelio.cn.jxsocial.lrc_update");
        filter.addAction("com.fenmelio.cn.jxsocial.playlistcountchanged");
        filter.addAction("com.fenmelio.cn.jxsocial.music_loading");

        // Registers a copy of the filter, made with the IntentFilter copy constructor.
        registerReceiver(mPlaybackStatus, new IntentFilter(filter));
        // Runs before the subclass hooks, so the quick controls are already attached when initView
        // runs.
        showQuickControl(true);

        setContentView(getResourceId());
        // Field binding needs the inflated layout; it is undone by ButterKnife.unbind in
        // onDestroy.
        ButterKnife.bind(this);
        setSystemBarTransparent();
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        handler = new Handler(Looper.getMainLooper());
        bindService();
        initView();
        setData();
    }

    /**
     * Layout resource that onCreate inflates for the subclass.
     */
    protected abstract int getResourceId();

    protected abstract void initView();

    protected abstract void setData();


    /**
     * The View-based overloads also run ViewBinder.bind; the int overload used in onCreate is not
     * overridden here, so it does not.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initmyView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initmyView();
    }

    private void initmyView() {
        ViewBinder.bind(this);
    }

    /**
     * BIND_AUTO_CREATE starts PlayService if it is not running; the connection is stored so
     * onDestroy can unbind it.
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The Lollipop-only window calls are guarded by the SDK check below, so the lint warning is
     * suppressed.
     */
    @SuppressLint("NewApi")
    private void setSystemBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = this.getWindow().getDecorView();
            // Lets content lay out under the status bar while keeping stable insets, so the
            // transparent bar shows the layout behind it.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat, where a status bar color cannot be set, a translucent status bar is used
            // instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // Wraps the raw binder in the AIDL proxy and stores it in a static field shared by every
        // screen that uses MusicPlayer.
        MusicPlayer.mService = IMediaAidlInterface.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // The shared proxy becomes null when the service process goes away, so users of
        // MusicPlayer.mService must allow for null.
        MusicPlayer.mService = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unbinds PlayService first; the MusicPlayer binding is released by unbindService() below.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
        unbindService();

        // Unregistering a receiver that is not registered throws IllegalArgumentException, so any
        // failure here is swallowed.
        try {
            unregisterReceiver(mPlaybackStatus);
        } catch (final Throwable e) {
        }
        // Drops every listener so none keeps receiving callbacks after the activity ends.
        mMusicListener.clear();
        ButterKnife.unbind(this);
    }

    public void unbindService() {
        if (mToken != null) {//说明bingService成功。
            // mToken is cleared afterwards, so a second call does nothing.
            MusicPlayer.unbindFromService(mToken);
            mToken = null;
        }
    }

    /**
     * Hook run by PlayServiceConnection right after playService is assigned.
     */
    protected void onServiceBound() {
        // empty
    }


    /**
     * The first show creates the fragment and adds it to bottom_container; later calls show or
     * hide that same instance. Hiding before the first show does nothing. commitAllowingStateLoss
     * lets the transaction commit even after the state has been saved.
     */
    protected void showQuickControl(boolean show) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (show) {
            if (fragment == null) {
                fragment = QuickControlsFragment.newInstance();
                ft.add(R.id.bottom_container, fragment).commitAllowingStateLoss();
            } else {
                ft.show(fragment).commitAllowingStateLoss();
            }
        } else {
            if (fragment != null) {
                ft.hide(fragment).commitAllowingStateLoss();
            }
        }

    }

    /**
     * Empty hooks called by PlaybackStatus for their actions; subclasses override the ones they
     * need.
     */
    public void updateTrack() {
    }

    public void updateLrc() {

    }

    public void updateBuffer(int percentage) {

    }

    /**
     * Called on the prepared broadcast; null listeners are skipped.
     */
    public void updateTime() {
        for (MusicStateListener mMusicStateListener : mMusicListener) {
            if (mMusicStateListener != null) {
                mMusicStateListener.updateTime();
            }
        }
    }

    public void loading(boolean isloading) {

    }

    public void updateQueue() {

    }

    /**
     * Called on meta_changed: each listener first reloads its adapter, then refreshes its track
     * info.
     */
    public void updateTrackInfo() {
        for (MusicStateListener mMusicStateListener : mMusicListener) {
            if (mMusicStateListener != null) {
                mMusicStateListener.reloadAdapter();
                mMusicStateListener.updateTrackInfo();
            }
        }
    }

    /**
     * Called on both musiccountchanged and playlistcountchanged.
     */
    public void refreshUI() {
        for (MusicStateListener mMusicStateListener : mMusicListener) {
            if (mMusicStateListener != null) {
                mMusicStateListener.reloadAdapter();
            }
        }
    }

    /**
     * Passing the activity itself throws, because the activity is meant to override the update
     * methods rather than register itself. A null listener is ignored.
     */
    public void setMusicStateListenerListener(MusicStateListener musicStateListener) {
        if (musicStateListener == this) {
            throw new UnsupportedOperationException("Override the method, don't add a listener");
        }
        if (musicStateListener != null) {
            this.mMusicListener.add(musicStateListener);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice must be
     * removed twice.
     */
    public void removeMusicStateListenerListener(MusicStateListener musicStateListener) {
        if (musicStateListener != null) {
            this.mMusicListener.remove(musicStateListener);
        }
    }

    /**
     * Static, with a weak reference, so the registered receiver does not keep the activity
     * reachable; once the activity is collected, broadcasts are ignored.
     */
    private static final class PlaybackStatus extends BroadcastReceiver {

        private final WeakReference<BaseActivity3> mReference;

        /**
         * Constructor of <code>PlaybackStatus</code>
         *
         * @param activity The activity to notify
         */
        public PlaybackStatus(final BaseActivity3 activity) {
            mReference = new WeakReference<BaseActivity3>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            LogUtils.e(TAG, "action--" + action);
            // A null result means the activity is gone, and the broadcast is dropped.
            BaseActivity3 base3 = mReference.get();
            if (base3 != null) {
                // Each action string maps to one update method; play_state_changed and refresh
                // trigger nothing.
                if (action.equals("com.fenmelio.cn.jxsocial.meta_changed")) {
                    base3.updateTrackInfo();
                } else if (action.equals("com.fenmelio.cn.jxsocial.play_state_changed")) {
                } else if (action.equals("com.fenmelio.cn.jxsocial.prepared")) {
                    base3.updateTime();
                } else if (action.equals("com.fenmelio.cn.jxsocial.buffer_up")) {
                    // A missing progress extra counts as 0.
                    int percentage = intent.getIntExtra("progress", 0);
                    base3.updateBuffer(percentage);
                } else if (action.equals("com.fenmelio.cn.jxsocial.music_loading")) {
                    base3.loading(intent.getBooleanExtra("isloading", false));
                } else if (action.equals("com.fenmelio.cn.jxsocial.refresh")) {
                } else if (action.equals("com.fenmelio.cn.jxsocial.musiccountchanged")) {
                    base3.refreshUI();
                } else if (action.equals("com.fenmelio.cn.jxsocial.playlistcountchanged")) {
                    base3.refreshUI();
                } else if (action.equals("com.fenmelio.cn.jxsocial.queue_changed")) {
                    base3.updateQueue();
                } else if (action.equals("com.fenmelio.cn.jxsocial.track_error")) {
                    // The track name from the broadcast is shown to the user as the error toast.
                    Toast.makeText(base3, intent.getStringExtra("trackname"), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "TRACK_ERROR---" + intent.getStringExtra("trackname"));
                } else if (action.equals("com.fenmelio.cn.jxsocial.music_changed")) {
                    base3.updateTrack();
                } else if (action.equals("com.fenmelio.cn.jxsocial.lrc_update")) {
                    base3.updateLrc();
                }

            }
        }
    }

    /**
     * A non-static inner class, so it can assign the enclosing activity's playService.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast works only because PlayService returns its own PlayBinder for a local bind.
            playService = ((PlayService.PlayBinder) binder).getService();
            onServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(getClass().getSimpleName(), "service disconnected");
        }
    }

    /**
     * Reads the is_login flag kept through SPHelper.
     */
    public boolean isLogin() {
        return SPHelper.getInstance().getBoolean("is_login");
    }

    /**
     * When not logged in, this opens LoginActivity and returns false, so callers should stop their
     * action on false.
     */
    public boolean isLoginWithJump() {
        if (isLogin()) {
            return true;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
    }
}
