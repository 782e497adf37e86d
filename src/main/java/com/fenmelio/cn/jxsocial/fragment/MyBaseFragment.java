/*
 * Fragment base that offers an optional setListener hook for subclasses.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.support.v4.app.Fragment;

public class MyBaseFragment extends Fragment {

    /**
     * 子类在这里设置监听，默认没有
     */
    protected void setListener() {
    }
}
