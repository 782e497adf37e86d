/*
 * Connects the favourite-music fragment's grid, refresh container and no-data views to their
 * layout ids, and later drops those links. bind looks up each id under source with
 * findRequiredView, which fails with the quoted field name if it is absent, then casts it into
 * target's field. unbind nulls all five fields.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmelio.cn.jxsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInfoFavorMusicFragment$$ViewBinder<T extends com.fenmelio.cn.jxsocial.fragment.MyInfoFavorMusicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
        target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    }

    @Override
    public void unbind(T target) {
        // After this, refreshLayout is null, and the fragment's callbacks check for that before
        // touching any view.
        target.recycleView = null;
        target.refreshLayout = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.rlNoData = null;
    }
}
