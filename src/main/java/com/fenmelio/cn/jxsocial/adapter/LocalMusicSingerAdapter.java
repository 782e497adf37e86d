/*
 * Binds local artists into item_text rows of name and track count.
 */
package com.fenmelio.cn.jxsocial.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.bean.model.ArtistInfo;

import java.util.List;

public class LocalMusicSingerAdapter extends BaseQuickAdapter<ArtistInfo, BaseViewHolder> {

    public LocalMusicSingerAdapter(Context context) {
        super(R.layout.item_text);
    }

    public void setItems(List<ArtistInfo> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtistInfo item) {
        // The count is followed by 首, so 12 tracks shows as "12首"; the fields are read directly
        // because ArtistInfo has no getters.
        helper.setText(R.id.tv_item_title, item.artist_name)
                .setText(R.id.tv_item_desc, item.number_of_tracks + "首");
    }
}
