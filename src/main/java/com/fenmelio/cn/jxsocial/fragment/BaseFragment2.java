/*
 * Fragment base that receives playback updates. It registers itself as a MusicStateListener while
 * attached to a BaseActivity3 and unregisters on detach. The three callbacks do nothing here and
 * are meant to be overridden.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fenmelio.cn.jxsocial.activity.BaseActivity3;
import com.fenmelio.cn.jxsocial.impls.MusicStateListener;

/**
 * 随播放状态更新的 Fragment：挂到 BaseActivity3 上时注册为它的监听
 */
public class BaseFragment2 extends Fragment implements MusicStateListener {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity3) {
            ((BaseActivity3) context).setMusicStateListenerListener(this);
        }
    }

    @Override
    public void onDetach() {
        // Removal happens before super.onDetach, while getActivity still returns the host.
        if (getActivity() instanceof BaseActivity3) {
            ((BaseActivity3) getActivity()).removeMusicStateListenerListener(this);
        }
        super.onDetach();
    }

    @Override
    public void updateTime() {
    }

    @Override
    public void reloadAdapter() {
    }

    @Override
    public void updateTrackInfo() {
    }
}
