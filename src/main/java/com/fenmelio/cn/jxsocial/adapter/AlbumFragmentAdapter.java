/*
 * Binds album rows into the shared item_text layout, with the name as title and the singer name as
 * description.
 */
package com.fenmelio.cn.jxsocial.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.AlbumBean;

import java.util.List;

public class AlbumFragmentAdapter extends BaseQuickAdapter<AlbumBean.DataBean, BaseViewHolder> {

    public AlbumFragmentAdapter(Context context) {
        // Every row uses item_text, which must hold tv_item_title and tv_item_desc.
        super(R.layout.item_text);
    }

    /**
     * Empties the current backing list in place and redraws, unlike setItems, which swaps in a new
     * list.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void setItems(List<AlbumBean.DataBean> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.DataBean item) {
        helper.setText(R.id.tv_item_title, item.getName())
                .setText(R.id.tv_item_desc, item.getSingerName());
    }
}
