/*
 * Hosts the ranking fragment and exposes a static handler through which other code can close the
 * screen by sending a message whose what is 1.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.os.Handler;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.fragment.RankingFragment;

/**
 * 排行榜页，RankingFragment 通过 handler_ 关闭它
 */
public class MusicRankActivity extends BaseActivity3 {
    public static Handler handler_;

    @Override
    protected int getResourceId() {
        return R.layout.activity_music_rank;
    }

    @Override
    protected void initView() {
        handler_ = new Handler(msg -> {
            if (msg.what == 1) {
                finish();
            }
            // Returning false lets the Handler's own handleMessage run after this callback too.
            return false;
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fl_rank, new RankingFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void setData() {
    }
}
