/*
 * Shows a ranking list loaded by one GET request in a RecyclerView with pull-to-refresh, and opens
 * RankingDetailActivity for a tapped row. onCreateView inflates and binds the layout, initView
 * sets up the title, back button, list and adapter, and callNetData starts the request; a
 * pull-down calls callNetData again. RankCallback fills the adapter and ends the refresh
 * animation. It first checks rv_rank for null, because ButterKnife.unbind clears the view fields
 * when the view is destroyed, and that can happen before the response arrives.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.activity.MusicRankActivity;
import com.fenmelio.cn.jxsocial.activity.RankingDetailActivity;
import com.fenmelio.cn.jxsocial.adapter.RankAdapter;
import com.fenmelio.cn.jxsocial.application.MyApplication;
import com.fenmelio.cn.jxsocial.bean.RankListBean;
import com.fenmelio.cn.jxsocial.utils.Constant;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;
import com.fenmelio.cn.jxsocial.view.SpacesItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 排行版Fragment
 */
public class RankingFragment extends Fragment implements XRecyclerView.LoadingListener {

    private static final String TAG = "RankingFragment";

    XRecyclerView rv_rank;
    TextView tvTitle;
    RelativeLayout rlBack;

    /**
     * Created in initView and kept across refreshes; each successful response replaces its items.
     */
    private RankAdapter adapter = null;

    /**
     * Replaced by the server's list on each successful response, not appended to.
     */
    private List<RankListBean.DataBean> list = null;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        view = View.inflate(getActivity(), R.layout.activity_rank, null);
        ButterKnife.bind(this, view);
        initView();//初始化界面
        callNetData();//请求网络数据
        MyApplication.getActivityList().add(getActivity());
        return view;
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back tap only sends message 1 to MusicRankActivity's static handler; if that
                // handler is null, the tap does nothing.
                if (MusicRankActivity.handler_ != null) {
                    MusicRankActivity.handler_.obtainMessage(1).sendToTarget();
                }
            }
        });
        tvTitle.setText("排行榜");
        // Registering this fragment as the listener is what routes a pull-down gesture to
        // onRefresh.
        rv_rank.setLoadingListener(this);//设置加载监听
        rv_rank.setPullRefreshEnabled(true);//下拉刷新
        rv_rank.setLoadingMoreEnabled(true);//上拉加载

        //线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        rv_rank.setLayoutManager(layoutManager);
        //添加分割线
        rv_rank.addItemDecoration(new SpacesItemDecoration(1));

        list = new ArrayList<RankListBean.DataBean>();//存放数据
        adapter = new RankAdapter(getActivity());//创建adapter
        rv_rank.setAdapter(adapter);//设置adapter
        //adapter设置item的点击事件
        adapter.setOnItemClickListener(new RankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), RankingDetailActivity.class);
                // The extra key is spelled postion_rules, and whatever reads it has to use the
                // same spelling. The value is the adapter position passed to onItemClick.
                intent.putExtra("postion_rules", position);//点击哪个具体传过去
                startActivity(intent);
            }
        });
    }

    /**
     * 请求网络数据
     */
    protected void callNetData() {

        // Only -1 from getAPNType is treated as offline; any other value sends the request.
        int iNetStatusCode = Constant.getAPNType(getActivity());
        if (iNetStatusCode != -1) {
            OkHttpUtils
                    .get()
                    .url("http://api.example/index.php/Info/phbList")
                    .build()
                    .execute(new RankCallback());

        } else {
            ToastHelper.showAlert(getActivity(), "网络异常!");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull-down reruns the same request, and the whole list is replaced when it returns.
        callNetData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 回调数据
     */
    private class RankCallback extends Callback<RankListBean> {

        @Override
        public RankListBean parseNetworkResponse(Response response, int id) throws Exception {
            return new Gson().fromJson(response.body().string(), RankListBean.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // rv_rank is null once the view has been unbound, so a reply that arrives after that
            // is dropped.
            if (rv_rank == null) {
                return;
            }
            // Ends the pull-down animation even on failure; no message is shown to the user.
            rv_rank.refreshComplete();
        }

        @Override
        public void onResponse(RankListBean response, int id) {
            if (rv_rank == null) {
                return;
            }
            // Only code -1 counts as no data; any other code is taken as data and replaces the
            // list with getData().
            if (response.getCode() == -1) {
                ToastHelper.showAlert(getContext(), "无数据!");
            } else {
                list = response.getData();
                adapter.setItems(list);
                // Forces a full redraw after the new items are set.
                adapter.notifyDataSetChanged();
            }
            // Runs after both branches, so the refresh indicator stops whether or not data came
            // back.
            rv_rank.refreshComplete();
        }
    }
}
