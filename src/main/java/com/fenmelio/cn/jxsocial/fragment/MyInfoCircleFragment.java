/*
 * Shows one user's music-circle items in a two-column staggered grid and lets the viewer like an
 * item. onCreateView reuses or inflates the layout, binds the views and calls intitMyView.
 * intitMyView reads both user ids, attaches the adapter and starts the first getMusicData.
 * getMusicData loads page num into list and switches between the grid and the no-data panel.
 * reloadFavorZone posts a like, reloads the list and signals MyInfoActivity, and other code can
 * trigger a reload by sending FLASH_ to the static handler_.
 */
package com.fenmelio.cn.jxsocial.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.activity.MyInfoActivity;
import com.fenmelio.cn.jxsocial.adapter.MyInfoMusicAdapter;
import com.fenmelio.cn.jxsocial.bean.BaseBean;
import com.fenmelio.cn.jxsocial.bean.MyInfoMusicBean;
import com.fenmelio.cn.jxsocial.utils.Constant;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyInfoCircleFragment extends Fragment {
    private View childView;
    /**
     * Page number sent to the server. Setting it to 1 makes the next load replace list, and
     * incrementing it makes the load append.
     */
    private int num = 1;
    /**
     * Message code that handler_ answers by calling getMusicData.
     */
    public static final int FLASH_ = 1;
    private String myUserId;
    private String otherUserId;
    private MyInfoMusicAdapter adapter = new MyInfoMusicAdapter();
    /**
     * Items gathered across pages. The adapter is handed this same list object through setNewData.
     */
    private List<MyInfoMusicBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Set by the ViewBinder on bind and nulled on unbind, so a null refreshLayout means the view
     * is gone.
     */
    RecyclerView recycleView;
    SmartRefreshLayout refreshLayout;
    ImageView ivNoData;
    TextView tvNoData;
    RelativeLayout rlNoData;
    /**
     * Static so other classes can post FLASH_ without holding this fragment. Each onCreateView
     * replaces it with a handler that reloads the newest instance.
     */
    public static Handler handler_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is kept in childView and handed back again when the fragment's view is
        // recreated.
        if (childView == null) {
            childView = View.inflate(getActivity(), R.layout.fragment_my_info, null);
        }
        // A reused view may still hang under its previous container. It is detached here because
        // the framework refuses to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) childView.getParent();
        if (parent != null) {
            parent.removeView(childView);
        }
        // Must run before intitMyView, which dereferences recycleView, refreshLayout and rlNoData.
        ButterKnife.bind(this, childView);
        intitMyView();
        // Returning false lets Handler also call its own handleMessage, which does nothing by
        // default.
        handler_ = new Handler(message -> {
            switch (message.what) {
                case FLASH_:
                    getMusicData();
                    break;
            }
            return false;
        });
        return childView;
    }

    private void intitMyView() {
        // getArguments() must be non-null here or this line throws. A missing "userId" leaves
        // otherUserId null, and it is later sent as the text "null".
        otherUserId = getArguments().getString("userId");//他人的id
        myUserId = SPHelper.getInstance().getString("uid");//我的id
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        adapter.setOtherUserId(otherUserId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                MyInfoMusicBean.DataBean.ListBean bean = (MyInfoMusicBean.DataBean.ListBean) adapter.getData().get(position);
                switch (id) {
                    case R.id.ll_favor:
                        reloadFavorZone(bean);
                        break;

                }
            }
        });
        // The request is asynchronous, so its callback runs after the refresh settings and
        // listeners below are already installed.
        getMusicData();

        // With both gestures disabled, the listeners below are not reached by pulling. Tapping the
        // no-data panel is the reload path the user has.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                num = 1;
                getMusicData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advancing num makes the following getMusicData append its page to list.
                num++;
                getMusicData();
            }
        });
        //重新加载
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the grid again before reloading page 1. The response or error callback
                // hides it once more if nothing is loaded.
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                num = 1;
                getMusicData();
            }
        });
    }

    /**
     * 获取音乐数据
     */
    private void getMusicData() {
        // Skips the request once the views are unbound, since the callbacks write to them.
        if (refreshLayout == null) {
            return;
        }
        // Serves first load, reload and load-more alike; only num tells them apart.
        OkHttpUtils.get().url("http://api.example/index.php/mtime/getMusicZoneList")
                .addParams("user_id", myUserId + "")
                .addParams("other_user_id", otherUserId + "")
                .addParams("page", num + "")
                .addParams("limit", "10000")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The reply may arrive after onDestroyView nulled the views, so this callback
                // stops then.
                if (refreshLayout == null) {
                    return;
                }
                // A failure keeps already loaded items visible. It switches to the no-data panel
                // only while list is empty.
                if (list == null || list.size() == 0) {//如果没有数据
                    rlNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The body is parsed once as BaseBean to check code and data, and again as
                    // MyInfoMusicBean for the list. Any exception thrown inside is caught below
                    // and only printed.
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    // Example: a page-1 reply with code 0 but null data hides the grid and shows
                    // the panel, while the same reply on page 2 changes nothing here.
                    if (num == 1) {//如果是第一页
                        if (bean.getCode() != 0 || bean.getData() == null) {//如果没有数据
                            refreshLayout.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    if (bean.getCode() == 0) {
                        if (bean.getData() != null) {
                            MyInfoMusicBean myInfoMusicBean = new Gson().fromJson(response, MyInfoMusicBean.class);
                            if (myInfoMusicBean != null && myInfoMusicBean.getCode() == 0) {
                                if (myInfoMusicBean.getData() != null) {
                                    List<MyInfoMusicBean.DataBean.ListBean> listBeans = myInfoMusicBean.getData().getList();
                                    // An empty or missing page leaves list untouched. After a
                                    // page-1 reload that returns nothing, the earlier items
                                    // therefore stay, and load-more past the end keeps what is
                                    // shown.
                                    if (listBeans != null && listBeans.size() > 0) {
                                        if (num == 1) {
                                            list.clear();
                                            list.addAll(listBeans);
                                        } else {
                                            list.addAll(listBeans);
                                        }
                                        // setNewData gets the same list object that was just
                                        // cleared or extended.
                                        adapter.setNewData(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Visibility is decided by the whole list, and this can undo the
                            // page-1 choice above. Example: code 0 with non-null data but an empty
                            // page still shows the previous items if list is non-empty.
                            if (list != null && list.size() != 0) {
                                if (rlNoData != null) rlNoData.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);

                            } else {
                                rlNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //点赞
    public void reloadFavorZone(MyInfoMusicBean.DataBean.ListBean dataBean) {
        // When getAPNType returns -1, only the network-error toast is shown and no request is
        // sent.
        if (Constant.getAPNType(getActivity()) != -1) {
            // Sends the viewer's id and the item's id. The server's msg is shown whatever code it
            // carries.
            OkHttpUtils.post().url("http://api.example/index.php/Info/favorZone")
                    .addParams("uid", myUserId + "")
                    .addParams("dyn_id", dataBean.getId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // getActivity() is null once the fragment is detached, so no toast is
                            // attempted then.
                            if (getActivity() == null) {
                                return;
                            }
                            ToastHelper.showAlert(getActivity(), "服务器异常!");
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            if (getActivity() == null) {
                                return;
                            }
                            // After the reply, the list reloads with the current num.
                            // MyInfoActivity is then told to refresh through its static handler_,
                            // which must already exist or this line throws.
                            BaseBean dynamicFollowBean = new Gson().fromJson(response, BaseBean.class);
                            ToastHelper.showAlert(getActivity(), dynamicFollowBean.getMsg());
                            getMusicData();
                            MyInfoActivity.handler_.obtainMessage(MyInfoActivity.FLASH_).sendToTarget();

                        }
                    });
        } else {
            ToastHelper.showAlert(getActivity(), "网络异常!");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that getMusicData and its error callback test. childView
        // stays cached for reuse but is detached from its parent.
        ButterKnife.unbind(this);
        if (null != childView) {
            ViewGroup parent = (ViewGroup) childView.getParent();
            if (parent != null) {
                parent.removeView(childView);
            }
        }
    }

}
