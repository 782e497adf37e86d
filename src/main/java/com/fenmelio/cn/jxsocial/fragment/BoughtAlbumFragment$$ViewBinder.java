/*
 * Looks up the required view with id rv_bought_album in the source, casts it and stores it in the
 * target's field. unbind clears that field so the fragment no longer holds the view.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.R;

public class BoughtAlbumFragment$$ViewBinder<T extends BoughtAlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_bought_album, "field 'rv_bought_album'");
    target.rv_bought_album = finder.castView(view, R.id.rv_bought_album, "field 'rv_bought_album'");
  }

  @Override public void unbind(T target) {
    target.rv_bought_album = null;
  }
}
