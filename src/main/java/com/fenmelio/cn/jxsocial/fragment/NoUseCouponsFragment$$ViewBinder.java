/*
 * Connects NoUseCouponsFragment to its inflated layout. bind looks up the required rv_coupons view
 * in source and stores it on the fragment, and unbind clears that reference.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.R;

public class NoUseCouponsFragment$$ViewBinder<T extends NoUseCouponsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id fails at bind time instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.rv_coupons, "field 'rv_coupons'");
    target.rv_coupons = finder.castView(view, R.id.rv_coupons, "field 'rv_coupons'");
  }

  @Override public void unbind(T target) {
    target.rv_coupons = null;
  }
}
