/*
 * Binds ranking lists into item_text rows of name and update time, with its own click interface.
 */
package com.fenmelio.cn.jxsocial.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.RankListBean;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankListBean.DataBean, BaseViewHolder> {

    public RankAdapter(Context context) {
        super(R.layout.item_text);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Calls super explicitly so the library's setter is the one invoked; the wrapper hands on
        // only the view and position.
        super.setOnItemClickListener((adapter, view, position) -> listener.onItemClick(view, position));
    }

    public void setItems(List<RankListBean.DataBean> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean.DataBean item) {
        helper.setText(R.id.tv_item_title, item.getName())
                .setText(R.id.tv_item_desc, "更新于 " + item.getUpdate_time());
    }

    /**
     * Click callback that receives the view and position; the adapter argument is not passed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
