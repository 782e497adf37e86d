/*
 * Connects RankingFragment to its layout. bind looks up the required rv_rank, tv_title and rl_back
 * views and stores them in rv_rank, tvTitle and rlBack, and unbind nulls all three. The fragment's
 * callbacks rely on that null rv_rank to tell that the view has been torn down.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.R;

public class RankingFragment$$ViewBinder<T extends RankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_rank, "field 'rv_rank'");
    target.rv_rank = finder.castView(view, R.id.rv_rank, "field 'rv_rank'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
  }

  @Override public void unbind(T target) {
    target.rv_rank = null;
    target.tvTitle = null;
    target.rlBack = null;
  }
}
