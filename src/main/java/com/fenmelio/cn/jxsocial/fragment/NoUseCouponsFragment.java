/*
 * Shows the coupon list that the server returns for type 1 and a fixed user id, in a vertical
 * RecyclerView with pull-to-refresh and load-more turned off. onCreateView binds the layout and
 * calls initEvent to build the list and its adapter, then calls loadeData to send one GET request.
 * initEvent has to run first because it creates the adapter that the response handler writes to.
 * On success the callback hands the items to the adapter, stores the coupon count in SPHelper
 * under coupon_num and posts a PhotoEvent on the default EventBus.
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
import com.fenmelio.cn.jxsocial.bean.PhotoEvent;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.utils.utils.NetworkUtils;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;
import com.fenmelio.cn.jxsocial.view.SpacesItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 未使用优惠券
 */
public class NoUseCouponsFragment extends Fragment implements XRecyclerView.LoadingListener{
    /**
     * Holds the last list received from the server. It starts as an empty list, and each
     * successful response replaces it rather than adding to it.
     */
    private List<CouponsBean.DataBean> data;
    private static final String TAG = "NoUseCouponsFragment";
    XRecyclerView rv_coupons;

    private CouponsRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_all_coupons, container, false);
        // Binding has to come before initEvent, which dereferences rv_coupons; without it that
        // field would still be null.
        ButterKnife.bind(this, inflate);
        initEvent();
        loadeData();
        return inflate;
    }

    private void initEvent() {

        // Both gestures are off and no loading listener is registered, so in this code the list is
        // loaded only from onCreateView.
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

    /**
     * 请求数据
     */
    private void loadeData(){
        // With no network, no request is sent and only the network error toast appears, so the
        // list stays empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            OkHttpUtils
                    .get()
                    .url("http://api.example/index.php/Info/myYouhuiquan")
                    .addParams("type", "1")
                    .addParams("userId", "1")
                    .build()
                    .execute(new CouponCallback());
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

    private class CouponCallback extends Callback<CouponsBean>{

        @Override
        public CouponsBean parseNetworkResponse(Response response, int id) throws Exception {
            // Reads the whole response body as one string and maps it onto CouponsBean with Gson.
            return new Gson().fromJson(response.body().string(), CouponsBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures are only logged; the user sees no message, and the list keeps whatever it
            // showed before.
            LogUtils.e(TAG,e.getMessage());
        }

        @Override
        public void onResponse(CouponsBean response, int id) {
            LogUtils.e(TAG,response.toString());
            // Only code 0 counts as success. Any other code leaves the list unchanged and, while the
            // screen is still shown, shows the no_data toast.
            if (response.getCode() == 0) {
                data = response.getData();
                adapter.setItems(data);
                // The count is saved as a decimal string, so 3 coupons gives "3" and an empty list
                // gives "0".
                SPHelper.getInstance().putString("coupon_num", data.size() + "");
                // The event is posted after the count is saved, so any subscriber that reads
                // coupon_num when it receives this event sees the new value.
                EventBus.getDefault().post(new PhotoEvent(256));
            } else if (isAdded()) {
                ToastHelper.showAlert(getContext(), getString(R.string.no_data));
            }

        }
    }
}
