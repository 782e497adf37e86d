/*
 * Binds coupons into item_text rows, showing the name with its amount and the end time.
 */
package com.fenmelio.cn.jxsocial.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.CouponsBean;

import java.util.List;

public class CouponsRecyclerAdapter extends BaseQuickAdapter<CouponsBean.DataBean, BaseViewHolder> {

    public CouponsRecyclerAdapter(Context context) {
        super(R.layout.item_text);
    }

    public void setItems(List<CouponsBean.DataBean> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean.DataBean item) {
        // Values are shown as given: name A and money 5 give the title "A  ¥5", with two spaces
        // before the sign.
        helper.setText(R.id.tv_item_title, item.getName() + "  ¥" + item.getMoney())
                .setText(R.id.tv_item_desc, "有效期至 " + item.getEnd_time());
    }
}
