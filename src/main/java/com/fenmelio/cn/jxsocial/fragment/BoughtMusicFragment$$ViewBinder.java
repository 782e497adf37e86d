/*
 * Finds rv_bought_music and tv_play_all in the source and stores them in the target. Clicks on
 * tv_play_all are sent to the target's playAll. unbind nulls both fields, but the click listener
 * stays attached to the view itself.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmelio.cn.jxsocial.R;

public class BoughtMusicFragment$$ViewBinder<T extends BoughtMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_bought_music, "field 'rv_bought_music'");
    target.rv_bought_music = finder.castView(view, R.id.rv_bought_music, "field 'rv_bought_music'");
    view = finder.findRequiredView(source, R.id.tv_play_all, "field 'tv_play_all' and method 'playAll'");
    target.tv_play_all = finder.castView(view, R.id.tv_play_all, "field 'tv_play_all'");
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives right after the
    // first, so one tap starts playAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playAll();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_bought_music = null;
    target.tv_play_all = null;
  }
}
