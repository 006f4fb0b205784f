package com.velroza.kkmy.merchants.ui.pulltoreflesh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.myclinic.R;

/**
 * Pull-to-refresh (from SwipeRefreshLayout) plus load-more: when its list is scrolled to the last row, and more can
 * be loaded, and nothing is loading or refreshing, it shows a "loading" footer and calls
 * {@link OnLoadListener#onLoad()}. The caller ends the load with setLoading(false), stops further loads with
 * setCanLoadMore(false), and shows a failed load with setLoadError(true).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	public interface OnLoadListener {
		void onLoad();
	}

	/** The load listener under the name some bindings use. */
	public interface LoadListener extends OnLoadListener {
	}

	private AbsListView listView;
	private OnLoadListener onLoadListener;
	private AbsListView.OnScrollListener onScrollListener;
	private boolean loadEnabled = true;
	private boolean canLoadMore = true;
	private boolean loading;
	private boolean loadError;
	private TextView footerView;
	private boolean footerAdded;

	public RefreshLayout(Context context) {
		super(context);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (listView == null) {
			// No list was given: use the first list view among the children.
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof AbsListView) {
					setListView((AbsListView) getChildAt(i));
					break;
				}
			}
		}
	}

	public void setListView(AbsListView listView) {
		setListView(listView, true);
	}

	/** The list whose end triggers a load; enableLoad false makes it refresh-only. */
	public void setListView(AbsListView listView, boolean enableLoad) {
		this.listView = listView;
		this.loadEnabled = enableLoad;
		if (listView != null) {
			listView.setOnScrollListener(this);
		}
	}

	public void bindListView(AbsListView listView, boolean enableLoad) {
		setListView(listView, enableLoad);
	}

	public void attachListView(AbsListView listView, boolean enableLoad) {
		setListView(listView, enableLoad);
	}

	public void setChildView(AbsListView listView, boolean enableLoad) {
		setListView(listView, enableLoad);
	}

	public AbsListView getListView() {
		return listView;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** A scroll listener of the list that is still told of every scroll. */
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		if (!canLoadMore) {
			showFooter(false);
		}
	}

	public boolean isCanLoadMore() {
		return canLoadMore;
	}

	public boolean isLoading() {
		return loading;
	}

	/** Starts (shows the footer) or ends a load. */
	public void setLoading(boolean loading) {
		this.loading = loading;
		if (loading) {
			loadError = false;
		}
		updateFooter();
	}

	/** A failed load: loading ends and the footer tells of the failure until the next load. */
	public void setLoadError(boolean loadError) {
		this.loadError = loadError;
		if (loadError) {
			loading = false;
		}
		updateFooter();
	}

	public boolean isLoadError() {
		return loadError;
	}

	/** True when the list (or the content) cannot scroll further up. */
	public boolean isAtTop() {
		return !canChildScrollUp();
	}

	@Override
	public boolean canChildScrollUp() {
		if (listView != null && listView.getVisibility() == VISIBLE && listView.getParent() != null) {
			return listView.canScrollVertically(-1);
		}
		return super.canChildScrollUp();
	}

	/** Whether a load may start now. */
	protected boolean canLoad() {
		return onLoadListener != null && loadEnabled && canLoadMore && !loading && !isRefreshing();
	}

	/** Starts a load when the list shows its last row. */
	public void loadIfAtEnd() {
		if (listView == null || !canLoad()) {
			return;
		}
		int count = listView.getCount();
		if (count > 0 && listView.getLastVisiblePosition() >= count - 1) {
			setLoading(true);
			onLoadListener.onLoad();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
		if (scrollState == SCROLL_STATE_IDLE) {
			loadIfAtEnd();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Only a list that is taller than the screen loads on scrolling; a short list loads when scrolled (idle).
		if (totalItemCount > 0 && visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadIfAtEnd();
		}
	}

	private void updateFooter() {
		if (loading) {
			footer().setText(R.string.widget_loading_more);
			showFooter(true);
		} else if (loadError) {
			footer().setText(R.string.widget_load_failed);
			showFooter(true);
		} else {
			showFooter(false);
		}
	}

	private TextView footer() {
		if (footerView == null) {
			footerView = new TextView(getContext());
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			footerView.setPadding(pad, pad, pad, pad);
			footerView.setGravity(Gravity.CENTER);
			footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A failed load is retried by tapping the footer.
					if (loadError && canLoad()) {
						setLoading(true);
						onLoadListener.onLoad();
					}
				}
			});
		}
		return footerView;
	}

	private void showFooter(boolean show) {
		if (!(listView instanceof ListView)) {
			return;
		}
		ListView lv = (ListView) listView;
		if (show && !footerAdded) {
			lv.addFooterView(footerView, null, false);
			footerAdded = true;
		} else if (!show && footerAdded) {
			lv.removeFooterView(footerView);
			footerAdded = false;
		}
	}
}
