/*
 * Finds the required views ll_play_random, ll_manager and rv_downloaded in the source, casts each
 * one and stores it in the matching field of the target. unbind sets all three fields back to
 * null. If an id is missing, findRequiredView fails during bind instead of later.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.R;

public class DownloadedFragment$$ViewBinder<T extends DownloadedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_play_random, "field 'll_play_random'");
    target.ll_play_random = finder.castView(view, R.id.ll_play_random, "field 'll_play_random'");
    view = finder.findRequiredView(source, R.id.ll_manager, "field 'll_manager'");
    target.ll_manager = finder.castView(view, R.id.ll_manager, "field 'll_manager'");
    view = finder.findRequiredView(source, R.id.rv_downloaded, "field 'rv_downloaded'");
    target.rv_downloaded = finder.castView(view, R.id.rv_downloaded, "field 'rv_downloaded'");
  }

  @Override public void unbind(T target) {
    target.ll_play_random = null;
    target.ll_manager = null;
    target.rv_downloaded = null;
  }
}
