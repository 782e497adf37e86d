/*
 * Shows the current user's albums in a two-column grid with pull-to-refresh. init sets up the grid
 * and adapter and sends the first request. Pulling down calls onRefresh, which repeats the same
 * GET with the uid read from SPHelper. AlbumCallback parses the JSON body into an AlbumBean and,
 * when the reply succeeds, swaps the adapter's items. On both success and error it ends the
 * refresh indicator.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.adapter.AlbumFragmentAdapter;
import com.fenmelio.cn.jxsocial.bean.AlbumBean;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BoughtAlbumFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private static final String TAG = "BoughtAlbumFragment";
    XRecyclerView rv_bought_album;

    private List<AlbumBean.DataBean> albums;
    private AlbumFragmentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bough_album, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void init() {
        // Only pull-to-refresh is enabled, so onLoadMore stays empty. The request carries no
        // paging parameters.
        rv_bought_album.setLoadingMoreEnabled(false);
        rv_bought_album.setPullRefreshEnabled(true);
        rv_bought_album.setHasFixedSize(true);
        rv_bought_album.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AlbumFragmentAdapter(getActivity());
        rv_bought_album.setAdapter(adapter);
        reloadData();
    }

    @Override
    protected void setListener() {
        rv_bought_album.setLoadingListener(this);
    }

    private void reloadData() {
        String uid = SPHelper.getInstance().getString("uid");
        OkHttpUtils.get()
                .url("http://backend.example/index.php/Info/myZhuanji")
                .addParams("userId",uid)
                .build()
                .execute(new AlbumCallback());
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    @Override
    public void onLoadMore() {

    }



    private class AlbumCallback extends Callback<AlbumBean> {

        @Override
        public AlbumBean parseNetworkResponse(Response response, int id) throws Exception {
            return new Gson().fromJson(response.body().string(),AlbumBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request still ends the refresh so the user can pull again, and the albums
            // already shown are kept.
            rv_bought_album.refreshComplete();
        }

        @Override
        public void onResponse(AlbumBean response, int id) {
            // Only code 0 replaces the grid contents: the adapter is cleared first, then filled
            // with the new data. Any other code leaves the albums shown before in place.
            if(response.getCode() == 0){
                adapter.clear();
                albums = response.getData();
                adapter.setItems(albums);
            }
            // Runs for every parsed response, whatever its code, so the pull-to-refresh spinner
            // stops either way.
            rv_bought_album.refreshComplete();
        }
    }

}
