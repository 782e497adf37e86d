/*
 * Drives a compact player bar. It shows the current artist and track, the album cover and a play
 * or pause icon, all read from the static MusicPlayer state, and it turns taps into player
 * commands or opens PlayActivity. onCreateView binds the views and builds imageOptions, which
 * updateNowplayingCard needs before Glide loads the cover. onResume and onStop refresh the card,
 * and updateTrackInfo refreshes both the icon and the card. Play and next commands are posted with
 * a 60 ms delay instead of running inside the click.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.activity.PlayActivity;
import com.fenmelio.cn.jxsocial.application.MyApplication;
import com.fenmelio.cn.jxsocial.service.MusicPlayer;
import com.fenmelio.cn.jxsocial.utils.HandlerUtil;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.view.CircleImageView;

/**
 * 播放栏
 */
public class QuickControlsFragment extends BaseFragment2 {
    private static final String TAG = "QuickControlsFragment";
    CircleImageView sing_iv;
    TextView tv_song_name;
    ImageView next;
    ImageView play;
    LinearLayout ll_play;

    LinearLayout ll_next;

    LinearLayout ll_play_type;

    /**
     * Built once in onCreateView. A failed cover load shows the app logo, and the image is
     * center-cropped to fill the view.
     */
    private RequestOptions imageOptions;
    View rootView;

    public static QuickControlsFragment newInstance() {
        return new QuickControlsFragment();
    }

    /**
     * Picks the icon from the player's current state: bottom_bofang while playing, and kuaijin
     * otherwise.
     */
    public void updateState() {
        boolean isPlaying = MusicPlayer.isPlaying();
        if (isPlaying) {
            play.setImageResource(R.drawable.bottom_bofang);
        } else {
            play.setImageResource(R.drawable.kuaijin);
        }
    }

    @Override
    public void updateTrackInfo() {
        updateState();
        updateNowplayingCard();
    }

    public void updateNowplayingCard() {
        String trackName = MusicPlayer.getTrackName();
        // With no track name the title text is left as it was, but the cover below is still
        // reloaded from getAlbumPath.
        if (trackName != null) {
            // Marquee scrolling only runs while the TextView is focusable and selected, and a
            // repeat limit of -1 makes it repeat without end.
            tv_song_name.setText(MusicPlayer.getArtistName() + " - " + MusicPlayer.getTrackName());
            tv_song_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_song_name.setMarqueeRepeatLimit(-1);
            tv_song_name.setFocusable(true);
            tv_song_name.setFocusableInTouchMode(true);
            tv_song_name.setSelected(true);
        }
        // Loading through Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(MusicPlayer.getAlbumPath())
                .apply(imageOptions)
                .into(sing_iv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.include_bottom_player, container, false);
        rootView=inflate;
        ButterKnife.bind(this, inflate);

        tv_song_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        imageOptions = new RequestOptions()
                .error(R.mipmap.app_logo)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop();

        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty queue there is nothing to play, so only a toast appears and the
                // icon is left alone.
                if (MusicPlayer.getQueueSize() == 0) {
                    ToastHelper.showAlert(MyApplication.getInstance(), R.string.queue_is_empty);
                } else {
                    // The icon is flipped before the command runs. If the player is playing now,
                    // the bar shows kuaijin, which is the icon updateState uses once the player is
                    // no longer playing.
                    play.setImageResource(
                            MusicPlayer.isPlaying()
                                    ? R.drawable.kuaijin
                                    : R.drawable.bottom_bofang);
                    // playOrPause runs 60 ms later on the application-wide handler, so the icon
                    // change above is applied before the player state changes.
                    HandlerUtil.getInstance(MyApplication.getInstance()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MusicPlayer.playOrPause();
                        }
                    }, 60);
                }
            }
        });

        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // next is posted 60 ms later on a Handler for the current thread's looper. The
                // bar's icon and title are not touched here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicPlayer.next();
                    }
                }, 60);
            }
        });
        //点击播放类型
        ll_play_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                // required for startActivity to succeed from it.
                Intent intent = new Intent(MyApplication.getInstance(), PlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
        });

        //点击跳转新页面
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getInstance(), PlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
        });

        // Repeats the marquee setup so the title can scroll before the first updateNowplayingCard
        // call sets any text.
        tv_song_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_song_name.setMarqueeRepeatLimit(-1);
        tv_song_name.setFocusable(true);
        tv_song_name.setFocusableInTouchMode(true);
        tv_song_name.setSelected(true);

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title and cover each time the fragment becomes visible again.
        updateNowplayingCard();
    }

    @Override
    public void onStop() {
        super.onStop();
        updateNowplayingCard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
