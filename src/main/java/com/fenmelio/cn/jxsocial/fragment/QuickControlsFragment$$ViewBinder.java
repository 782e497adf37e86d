/*
 * Wires QuickControlsFragment to its layout. bind looks up seven required views by id and stores
 * each on the matching fragment field, and unbind sets all seven back to null. Several field names
 * differ from their ids: tv_song_name comes from tv_songname and ll_next from ll_nextsong.
 * Renaming a field or an id therefore means changing both sides here.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.R;

public class QuickControlsFragment$$ViewBinder<T extends QuickControlsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.sing_iv, "field 'sing_iv'");
    target.sing_iv = finder.castView(view, R.id.sing_iv, "field 'sing_iv'");
    view = finder.findRequiredView(source, R.id.tv_songname, "field 'tv_song_name'");
    target.tv_song_name = finder.castView(view, R.id.tv_songname, "field 'tv_song_name'");
    view = finder.findRequiredView(source, R.id.iv_nextsong, "field 'next'");
    target.next = finder.castView(view, R.id.iv_nextsong, "field 'next'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'play'");
    target.play = finder.castView(view, R.id.iv_play, "field 'play'");
    view = finder.findRequiredView(source, R.id.ll_play, "field 'll_play'");
    target.ll_play = finder.castView(view, R.id.ll_play, "field 'll_play'");
    view = finder.findRequiredView(source, R.id.ll_nextsong, "field 'll_next'");
    target.ll_next = finder.castView(view, R.id.ll_nextsong, "field 'll_next'");
    view = finder.findRequiredView(source, R.id.ll_play_type, "field 'll_play_type'");
    target.ll_play_type = finder.castView(view, R.id.ll_play_type, "field 'll_play_type'");
  }

  @Override public void unbind(T target) {
    target.sing_iv = null;
    target.tv_song_name = null;
    target.next = null;
    target.play = null;
    target.ll_play = null;
    target.ll_next = null;
    target.ll_play_type = null;
  }
}
