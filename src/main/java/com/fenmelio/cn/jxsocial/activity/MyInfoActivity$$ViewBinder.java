/*
 * Wires MyInfoActivity's layout to its view fields and click handlers through ButterKnife's
 * finder. bind looks up each required view id in the source, casts it to the field's declared type
 * and stores it on the target. It also attaches debounced click listeners that call back into the
 * target for the follow button and the six tab rows. unbind comes after bind and clears every
 * field bind set, so the target stops holding the views.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmelio.cn.jxsocial.R;

/**
 * The type parameter lets one binder serve MyInfoActivity or any subclass. It only touches fields
 * and methods declared on MyInfoActivity, which must be visible within the package for this class
 * to assign and call them.
 */
public class MyInfoActivity$$ViewBinder<T extends com.fenmelio.cn.jxsocial.activity.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached right after its own
    // lookup, before the variable is overwritten by the next one.
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.iv_myinfo_header, "field 'ivMyinfoHeader'");
    target.ivMyinfoHeader = finder.castView(view, R.id.iv_myinfo_header, "field 'ivMyinfoHeader'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_nickname, "field 'tvMyinfoNickname'");
    target.tvMyinfoNickname = finder.castView(view, R.id.tv_myinfo_nickname, "field 'tvMyinfoNickname'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_desc, "field 'tvMyinfoDesc'");
    target.tvMyinfoDesc = finder.castView(view, R.id.tv_myinfo_desc, "field 'tvMyinfoDesc'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_id, "field 'tvMyinfoId'");
    target.tvMyinfoId = finder.castView(view, R.id.tv_myinfo_id, "field 'tvMyinfoId'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_sex, "field 'tvMyinfoSex'");
    target.tvMyinfoSex = finder.castView(view, R.id.tv_myinfo_sex, "field 'tvMyinfoSex'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_motto, "field 'tvMyinfoMotto'");
    target.tvMyinfoMotto = finder.castView(view, R.id.tv_myinfo_motto, "field 'tvMyinfoMotto'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_guanzhu, "field 'tvMyinfoGuanzhu'");
    target.tvMyinfoGuanzhu = finder.castView(view, R.id.tv_myinfo_guanzhu, "field 'tvMyinfoGuanzhu'");
    view = finder.findRequiredView(source, R.id.ll_myinfo_guanzhu, "field 'llMyinfoGuanzhu'");
    target.llMyinfoGuanzhu = finder.castView(view, R.id.ll_myinfo_guanzhu, "field 'llMyinfoGuanzhu'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_fensi, "field 'tvMyinfoFensi'");
    target.tvMyinfoFensi = finder.castView(view, R.id.tv_myinfo_fensi, "field 'tvMyinfoFensi'");
    view = finder.findRequiredView(source, R.id.ll_myinfo_fensi, "field 'llMyinfoFensi'");
    target.llMyinfoFensi = finder.castView(view, R.id.ll_myinfo_fensi, "field 'llMyinfoFensi'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_dianzan, "field 'tvMyinfoDianzan'");
    target.tvMyinfoDianzan = finder.castView(view, R.id.tv_myinfo_dianzan, "field 'tvMyinfoDianzan'");
    view = finder.findRequiredView(source, R.id.ll_myinfo_dianzan, "field 'llMyinfoDianzan'");
    target.llMyinfoDianzan = finder.castView(view, R.id.ll_myinfo_dianzan, "field 'llMyinfoDianzan'");
    // vpPager is cast to the field's ViewPager type, so the view at vp_pager in the layout must be
    // a ViewPager or binding fails here.
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vpPager'");
    target.vpPager = finder.castView(view, R.id.vp_pager, "field 'vpPager'");
    view = finder.findRequiredView(source, R.id.view_need_offset, "field 'viewNeedOffset'");
    target.viewNeedOffset = finder.castView(view, R.id.view_need_offset, "field 'viewNeedOffset'");
    view = finder.findRequiredView(source, R.id.rl_myinfo_back, "field 'rlMyinfoBack'");
    target.rlMyinfoBack = finder.castView(view, R.id.rl_myinfo_back, "field 'rlMyinfoBack'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_v, "field 'tvMyinfoV'");
    target.tvMyinfoV = finder.castView(view, R.id.tv_myinfo_v, "field 'tvMyinfoV'");
    view = finder.findRequiredView(source, R.id.rl_myinfo_v, "field 'rlMyinfoV'");
    target.rlMyinfoV = finder.castView(view, R.id.rl_myinfo_v, "field 'rlMyinfoV'");
    // The description names both the field and toGanZhu because this one view serves both. The
    // listener is set on the found view itself, not on the cast field.
    view = finder.findRequiredView(source, R.id.tv_to_guanzhu, "field 'tvToGuanzhu' and method 'toGanZhu'");
    target.tvToGuanzhu = finder.castView(view, R.id.tv_to_guanzhu, "field 'tvToGuanzhu'");
    // DebouncingOnClickListener ignores further clicks until a re-enable, posted after the first
    // click, has run. A quick double tap therefore sends only one follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Called with no argument, unlike the tab rows, since the follow action does not depend on
        // which view was clicked.
        target.toGanZhu();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    // ll_one through ll_six all route to the single target.onClick. The clicked view is passed so
    // the activity can switch on its id to pick the page.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onClick'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour'");
    target.tvFour = finder.castView(view, R.id.tv_four, "field 'tvFour'");
    view = finder.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onClick'");
    target.llFour = finder.castView(view, R.id.ll_four, "field 'llFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tvFive'");
    target.tvFive = finder.castView(view, R.id.tv_five, "field 'tvFive'");
    view = finder.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onClick'");
    target.llFive = finder.castView(view, R.id.ll_five, "field 'llFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_six, "field 'tvSix'");
    target.tvSix = finder.castView(view, R.id.tv_six, "field 'tvSix'");
    view = finder.findRequiredView(source, R.id.ll_six, "field 'llSix' and method 'onClick'");
    target.llSix = finder.castView(view, R.id.ll_six, "field 'llSix'");
    // The last row is bound like the others, so its clicks also reach target.onClick, carrying the
    // ll_six view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. The click listeners stay attached to the views,
   * so this only drops the target's references to them.
   */
  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.ivMyinfoHeader = null;
    target.tvMyinfoNickname = null;
    target.tvMyinfoDesc = null;
    target.tvMyinfoId = null;
    target.tvMyinfoSex = null;
    target.tvMyinfoMotto = null;
    target.tvMyinfoGuanzhu = null;
    target.llMyinfoGuanzhu = null;
    target.tvMyinfoFensi = null;
    target.llMyinfoFensi = null;
    target.tvMyinfoDianzan = null;
    target.llMyinfoDianzan = null;
    target.vpPager = null;
    target.viewNeedOffset = null;
    target.rlMyinfoBack = null;
    target.tvMyinfoV = null;
    target.rlMyinfoV = null;
    target.tvToGuanzhu = null;
    target.tvOne = null;
    target.llOne = null;
    target.tvTwo = null;
    target.llTwo = null;
    target.tvThree = null;
    target.llThree = null;
    target.tvFour = null;
    target.llFour = null;
    target.tvFive = null;
    target.llFive = null;
    target.tvSix = null;
    target.llSix = null;
  }
}
