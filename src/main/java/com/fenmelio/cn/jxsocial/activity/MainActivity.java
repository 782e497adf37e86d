/*
 * Fills the main pager with six fragments in a fixed order, so the order of the adds is the page
 * index order from 0 to 5.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.adapter.FragmentAdapter;
import com.fenmelio.cn.jxsocial.fragment.BoughtAlbumFragment;
import com.fenmelio.cn.jxsocial.fragment.BoughtMusicFragment;
import com.fenmelio.cn.jxsocial.fragment.DownloadedFragment;
import com.fenmelio.cn.jxsocial.fragment.LocalMusicSingerFragment;
import com.fenmelio.cn.jxsocial.fragment.NoUseCouponsFragment;
import com.fenmelio.cn.jxsocial.fragment.OutDateCouponsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：已购专辑、已购歌曲、下载、本地歌手、未使用和已过期优惠券，底部是播放栏
 */
public class MainActivity extends BaseActivity3 {

    @Override
    protected int getResourceId() {
        // This layout must contain vp_main, which initView looks up.
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BoughtAlbumFragment());
        fragments.add(new BoughtMusicFragment());
        fragments.add(new DownloadedFragment());
        fragments.add(new LocalMusicSingerFragment());
        fragments.add(new NoUseCouponsFragment());
        fragments.add(new OutDateCouponsFragment());
        ViewPager pager = findViewById(R.id.vp_main);
        // A limit of size minus one, here 5, keeps every other page within reach of any page, so
        // all six fragments stay alive once created instead of being rebuilt on swipes.
        pager.setOffscreenPageLimit(fragments.size() - 1);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this, fragments));
    }

    @Override
    protected void setData() {
    }
}
