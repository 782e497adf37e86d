/*
 * Template for simple screens: subclasses name a layout and fill two hooks, and onCreate runs them
 * in a fixed order.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 普通页面：设置布局、绑定控件，然后 initView() 和 setData()
 */
public abstract class BaseActivityNormal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up the views in it.
        setContentView(getResourceId());
        ButterKnife.bind(this);
        initView();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    protected abstract int getResourceId();

    protected abstract void initView();

    protected abstract void setData();
}
