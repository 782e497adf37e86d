/*
 * Binds bought songs into item_text rows and lets callers use the app's own click interface
 * instead of the library's listener.
 */
package com.fenmelio.cn.jxsocial.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.MusicListBean;
import com.fenmelio.cn.jxsocial.impls.OnRecyclerViewItemClickListener;

import java.util.List;

public class BoughtMusicFragmentAdapter extends BaseQuickAdapter<MusicListBean.DataBean, BaseViewHolder> {

    public BoughtMusicFragmentAdapter(Context context) {
        super(R.layout.item_text);
    }

    public void setOnItemClickListener(final OnRecyclerViewItemClickListener listener) {
        // Wraps the caller's listener in the library's three-argument callback and drops the
        // adapter argument, passing on only the clicked view and position.
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(view, position));
    }

    public void clearItems() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void setItems(List<MusicListBean.DataBean> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean.DataBean item) {
        // The description joins singer name and zjName with " · "; a null part shows as the text
        // null.
        helper.setText(R.id.tv_item_title, item.getName())
                .setText(R.id.tv_item_desc, item.getSingerName() + " · " + item.getZjName());
    }
}
