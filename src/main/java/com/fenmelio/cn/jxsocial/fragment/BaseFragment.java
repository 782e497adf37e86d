/*
 * Fragment base whose subclasses set up their views in init and attach listeners in setListener,
 * both run once the view exists.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 视图创建后依次调用 init() 和 setListener()
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before setListener, so listeners can use whatever init set up.
        init();
        setListener();
    }

    protected abstract void init();

    protected abstract void setListener();
}
