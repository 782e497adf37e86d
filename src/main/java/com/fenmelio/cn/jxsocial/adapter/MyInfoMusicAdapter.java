/*
 * Builds each post row from its text, song and singer, plus a like label with its count.
 */
package com.fenmelio.cn.jxsocial.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.MyInfoMusicBean;

/**
 * 个人主页的音乐动态；点赞区域 ll_favor 作为子控件点击
 */
public class MyInfoMusicAdapter extends BaseQuickAdapter<MyInfoMusicBean.DataBean.ListBean, BaseViewHolder> {
    private String otherUserId;

    public MyInfoMusicAdapter() {
        super(R.layout.item_my_info_music);
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfoMusicBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_item_title, item.getContent() + "\n♪ " + item.getMusic_name() + " - " + item.getSinger_name())
                .setText(R.id.tv_item_desc, ("1".equals(item.getIs_favor()) ? "已赞 " : "赞 ") + item.getFavor_num())
                .addOnClickListener(R.id.ll_favor);
    }
}
