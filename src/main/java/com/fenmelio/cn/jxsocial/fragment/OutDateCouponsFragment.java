/*
 * Shows the coupon list that the server returns for type 3 and a fixed user id, in a vertical
 * RecyclerView with no pull-to-refresh or load-more. onCreateView binds the layout, initView
 * builds the list and its adapter, and initData then sends one GET request whose callback hands
 * the parsed items to the adapter. Unlike the unused-coupons screen, a successful response here
 * only updates the adapter and saves or posts nothing else.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.adapter.CouponsRecyclerAdapter;
import com.fenmelio.cn.jxsocial.bean.CouponsBean;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.utils.utils.NetworkUtils;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;
import com.fenmelio.cn.jxsocial.view.SpacesItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 已过期优惠券
 */
public class OutDateCouponsFragment extends Fragment implements XRecyclerView.LoadingListener{
    /**
     * Starts as an empty list; each successful response replaces it with the server's list.
     */
    private List<CouponsBean.DataBean> data;
    private static final String TAG = "OutDateCouponsFragment";
    XRecyclerView rv_coupons;

    private CouponsRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_all_coupons, container, false);
        // Binding has to come before initView, which dereferences rv_coupons; without it that
        // field would still be null.
        ButterKnife.bind(this, inflate);
        initView();
        initData();
        return inflate;
    }

    private void initView() {

        // Both gestures are off and no loading listener is registered, so the list loads only
        // once, when the view is created.
        rv_coupons.setLoadingMoreEnabled(false);
        rv_coupons.setPullRefreshEnabled(false);
        data = new ArrayList<>();
        adapter = new CouponsRecyclerAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_coupons.setLayoutManager(linearLayoutManager);
        rv_coupons.setHasFixedSize(true);
        //添加分割线
        SpacesItemDecoration decoration = new SpacesItemDecoration(4);
        rv_coupons.addItemDecoration(decoration);
        rv_coupons.setAdapter(adapter);
    }

    private void initData() {
        // When offline, only the network error toast is shown and the list stays empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            OkHttpUtils
                    .get()
                    .url("http://api.example/index.php/Info/myYouhuiquan")
                    .addParams("type", "3")
                    .addParams("userId", "1")
                    .build()
                    .execute(new OutCouponCallback());
        } else {
            ToastHelper.showAlert(getContext(),getString(R.string.erro_network));
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private class OutCouponCallback extends Callback<CouponsBean>{

        @Override
        public CouponsBean parseNetworkResponse(Response response, int id) throws Exception {
            // Reads the whole response body as one string and maps it onto CouponsBean with Gson.
            return new Gson().fromJson(response.body().string(), CouponsBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Request failures are only logged; the user gets no message and the list is
            // unchanged.
            LogUtils.e(TAG,e.getMessage());
        }

        @Override
        public void onResponse(CouponsBean response, int id) {
            LogUtils.e(TAG,response.toString());
            // Only code 0 is success. Other codes show the no_data_or_server_erro toast while the
            // screen is still shown.
            if (response.getCode() == 0) {
                data = response.getData();
                // Passes the server list to the adapter in one call, so nothing is merged with
                // earlier results.
                adapter.setItems(data);
            } else if (isAdded()) {
                ToastHelper.showAlert(getContext(), getString(R.string.no_data_or_server_erro));
            }

        }
    }
}
