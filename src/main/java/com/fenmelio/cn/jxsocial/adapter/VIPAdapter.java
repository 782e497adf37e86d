/*
 * Binds VIP plans into item_vip rows and routes every buy button to one shared listener.
 */
package com.fenmelio.cn.jxsocial.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.VIPBean;

import java.util.List;

/**
 * 会员套餐；购买按钮带着套餐的月数（R.id.Type）和价格（R.id.Discount）
 */
public class VIPAdapter extends BaseQuickAdapter<VIPBean.DataBean, BaseViewHolder> {
    private View.OnClickListener buttonListener;

    public VIPAdapter(Context context) {
        super(R.layout.item_vip);
    }

    public void buttonSetOnclick(View.OnClickListener listener) {
        buttonListener = listener;
    }

    public void clearItems() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void setItemDatas(List<VIPBean.DataBean> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPBean.DataBean item) {
        // For example, type 3, price 30 and discount 25 give "3个月VIP  原价¥30  现价¥25".
        helper.setText(R.id.tv_item_title, item.getType() + "个月VIP  原价¥" + item.getPrice() + "  现价¥" + item.getDiscount());
        View buy = helper.itemView.findViewById(R.id.tv_buy);
        // These tags let the shared listener tell rows apart by reading getTag(R.id.Type) and
        // getTag(R.id.Discount) on the clicked view.
        buy.setTag(R.id.Type, item.getType());
        buy.setTag(R.id.Discount, item.getDiscount());
        // The listener is read when the row binds, so buttonSetOnclick must be called before rows
        // show; rows bound earlier keep the old listener, possibly null.
        buy.setOnClickListener(buttonListener);
    }
}
