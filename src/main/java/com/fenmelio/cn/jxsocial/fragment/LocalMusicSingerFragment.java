/*
 * Shows the device's local music artists in a vertical list. init sets up the adapter, layout and
 * item spacing, then loadData queries artists on a background thread. When the query finishes,
 * setData hands the result to the adapter, or shows a toast if nothing was found. Pull-to-refresh
 * and load-more are disabled, so the loading callbacks do nothing.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.adapter.LocalMusicSingerAdapter;
import com.fenmelio.cn.jxsocial.bean.model.ArtistInfo;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.utils.utils.MusicUtils;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;
import com.fenmelio.cn.jxsocial.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicSingerFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    private static final String TAG = "LocalMusicSingerFragment";
    private XRecyclerView rv_local_singer;
    private LocalMusicSingerAdapter mAdapter;

    private List<ArtistInfo> list = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_local_musicsinger, container,false);

        // Kept in a field so init and setListener can configure the list after the view exists.
        rv_local_singer = inflate.findViewById(R.id.rv_local_singer);

        return inflate;
    }


    @Override
    protected void init() {
        mAdapter = new LocalMusicSingerAdapter(getActivity());
        // Empty list that loadData later replaces with the query result.
        list = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        rv_local_singer.setLayoutManager(linearLayoutManager);


        rv_local_singer.addItemDecoration(new SpacesItemDecoration(6));
        loadData();
    }

    private void loadData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Replaces the whole list from the background thread.
                list = MusicUtils.queryArtist(getActivity());
                LogUtils.e(TAG, "歌手"+list.size());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the UI thread after the query, which the view and adapter updates in
                // setData require.
                setData();
            }
        }.execute();
    }

    private void setData() {
        // The adapter is attached only when at least one artist was found, so an empty result
        // leaves the list without an adapter.
        if (list.size() > 0 && list != null) {
            mAdapter.setItems(list);
            rv_local_singer.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastHelper.showAlert(getActivity(), "无数据!");
        }
    }


    @Override
    protected void setListener() {
        rv_local_singer.setLoadingListener(this);
        // Both loading modes are turned off, which is why onRefresh and onLoadMore are left empty.
        rv_local_singer.setPullRefreshEnabled(false);
        rv_local_singer.setLoadingMoreEnabled(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
