/*
 * RecyclerView that fires onRefresh when a downward pull at the top is released after moving far
 * enough, and onLoadMore when scrolling stops at the bottom. refreshing blocks both until
 * refreshComplete is called.
 */
package com.fenmelio.cn.jxsocial.view.MyGridView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持下拉刷新和滑到底部加载更多的 RecyclerView
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Converted to pixels by screen density; at density 3 the pull must exceed 180 px.
     */
    private static final int PULL_DISTANCE_DP = 60;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private float downY;
    private LoadingListener loadingListener;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * 刷新结束，之后才能再次下拉刷新
     */
    public void refreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The pull distance is measured from where the touch went down.
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && !refreshing
                && loadingListener != null && !canScrollVertically(-1)
                && e.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        // The event is always passed on, so normal scrolling still works during a pull.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires only when scrolling is idle and cannot go further down. onLoadMore does not set
        // refreshing, so it can fire again the next time scrolling stops at the bottom.
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !refreshing && loadingListener != null
                && !canScrollVertically(1)) {
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
