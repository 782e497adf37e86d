/*
 * ButterKnife binder for BeVIPActivity. bind looks up each required view by id in the source,
 * casts it into the matching target field, and wires rl_back to target.back() through a debouncing
 * click listener. unbind clears those fields again.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.view.CircleImageView;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;

public class BeVIPActivity$$ViewBinder<T extends BeVIPActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in the error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'");
    target.tv_account_name = finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.tv_VIP_tianshu, "field 'tv_VIP_tianshu'");
    target.tv_VIP_tianshu = finder.castView(view, R.id.tv_VIP_tianshu, "field 'tv_VIP_tianshu'");
    view = finder.findRequiredView(source, R.id.rv_vip, "field 'rv_vip'");
    target.rv_vip = finder.castView(view, R.id.rv_vip, "field 'rv_vip'");
    // rl_back is not stored in a field; only its click listener is set, so unbind leaves it
    // untouched.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears the view references so the activity no longer holds them; the rl_back listener stays
   * attached.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_account_name = null;
    target.tv_tips = null;
    target.iv_photo = null;
    target.tv_VIP_tianshu = null;
    target.rv_vip = null;
  }
}
