/*
 * Shows songs from a Music list given at construction as item_text rows of title and artist, with
 * clicks reported through the app's own listener interface.
 */
package com.fenmelio.cn.jxsocial.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.impls.OnRecyclerViewItemClickListener;
import com.fenmelio.cn.jxsocial.my.model.Music;

import java.util.List;

/**
 * 本机歌曲列表，显示传入的那个列表
 */
public class DownloadedAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public DownloadedAdapter(Context context, List<Music> musicList) {
        super(R.layout.item_text, musicList);
    }

    public void setOnItemClickListener(final OnRecyclerViewItemClickListener listener) {
        // Forwards only the clicked view and position to the app listener; the adapter argument of
        // the library callback is dropped.
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(view, position));
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_desc, item.getArtist());
    }
}
