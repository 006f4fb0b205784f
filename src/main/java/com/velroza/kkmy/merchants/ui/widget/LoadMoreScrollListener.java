/*
 * Wraps another scroll listener. When scrolling stops with the last row visible, it asks
 * LoadMoreView for the next page or shows its no-more state, and it forwards every event to the
 * external listener.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * 列表的滚动监听.
 * 
 **/
public class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener mExternalListener;
    private BaseAdapter mTargetAdapter;
    private LoadMoreView loadMoreView;

    /**
     * Starts at 0, so until setPageSize is called, tryLoadMore always shows the no-more state.
     */
    private int pageSize;

    public LoadMoreScrollListener(LoadMoreView loadMoreView, AbsListView.OnScrollListener externalListener, BaseAdapter targetAdapter) {
        this.loadMoreView = loadMoreView;
        mExternalListener = externalListener;
        mTargetAdapter = targetAdapter;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 获取数据的时机
     */
    private void tryLoadMore() {

        // Works as a lock: it is cleared below, so repeated idle events at the bottom do nothing
        // until the flag is set back to true.
        if(!loadMoreView.isLoadFinished())
            return;
        loadMoreView.setLoadFinished(false);
        // With 15 rows and a page size of 20, this shows loading and calls onLoadMore.
        if (mTargetAdapter.getCount() < pageSize) {
            loadMoreView.showLoading();
            if (loadMoreView.getOnLoadMoreListener() != null) {
                loadMoreView.getOnLoadMoreListener().onLoadMore();
            }
            return;
        }
        loadMoreView.showNoMore();

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (mExternalListener != null) {
            mExternalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // count - 1 is the last index. For an empty list both sides are -1, so an empty list also
        // tries to load.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            tryLoadMore();
        }

        if (mExternalListener != null) {
            mExternalListener.onScrollStateChanged(view, scrollState);
        }
    }

}
