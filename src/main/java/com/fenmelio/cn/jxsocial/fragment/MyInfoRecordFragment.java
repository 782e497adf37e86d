/*
 * Empty fragment with no behaviour beyond the Fragment defaults.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.support.v4.app.Fragment;

public class MyInfoRecordFragment extends Fragment {
}
