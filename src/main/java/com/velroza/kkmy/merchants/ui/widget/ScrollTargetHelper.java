/*
 * Answers scroll-position questions about whichever page is current, so an outer container can
 * decide whether to move itself or hand scrolling to the page. The current page is a ScrollTarget
 * set through any of three setter names; it supplies the scrolling view and says whether that view
 * is a refresh layout. isTop picks a check by the view's type, the static helpers test lists,
 * scroll views and recycler views, and flingScrollView passes a fling on to the view. With no
 * target, isTop returns true, the refresh checks return false and a fling does nothing.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;

public class ScrollTargetHelper {
    public interface ScrollTarget {
        public boolean isRefreshLayout();

        public View getScrollView();
    }

    private ScrollTarget scrollTarget;

    public void setScrollTarget(ScrollTarget target) {
        this.scrollTarget = target;
    }

    public void setTarget(ScrollTarget target) {
        setScrollTarget(target);
    }

    /** The page whose scrolling view the ScrollableLayout hands scrolling to. */
    public void setCurrentScrollableContainer(ScrollTarget target) {
        setScrollTarget(target);
    }

    /** Whether the target's scrolling view shows its top (true while there is no target). */
    public boolean isTop() {
        View view = getScrollView();
        if (view == null) {
            return true;
        }
        // RefreshLayout is tested first so its own isAtTop answer wins over the generic checks
        // below.
        if (view instanceof RefreshLayout) {
            return ((RefreshLayout) view).isAtTop();
        }
        if (view instanceof AdapterView) {
            return isListViewAtTop((AdapterView) view);
        }
        if (view instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) view);
        }
        if (view instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) view);
        }
        // Any other view type falls back to canScrollVertically(-1): a view that cannot scroll
        // further up is at its top.
        return !view.canScrollVertically(-1);
    }

    private View getScrollView() {
        return (this.scrollTarget == null) ? null : this.scrollTarget
                .getScrollView();
    }

    private boolean canRefreshTarget() {
        return (this.scrollTarget == null) ? false : this.scrollTarget
                .isRefreshLayout();
    }

    public boolean canRefresh() {
        return canRefreshTarget();
    }

    /**
     * A null view gives false.
     */
    public static boolean isListViewAtTop(AdapterView adapterView) {
        boolean result = false;
        if (adapterView != null) {
            int firstVisibleItem = adapterView.getFirstVisiblePosition();
            View firstVisibleItemView = adapterView.getChildAt(0);
            // A list with no child views counts as top; otherwise the first visible position must
            // be 0 and its top edge must sit exactly at the top padding. Example: with 8 px
            // padding, a first row whose top is at 8 gives true, and scrolled 1 px so its top is
            // at 7 it gives false.
            if ((firstVisibleItemView == null)
                    || ((firstVisibleItem == 0)
                    && (firstVisibleItemView.getTop() == adapterView
                    .getPaddingTop()))) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isScrollViewAtTop(ScrollView adapterView) {
        boolean result = false;
        if (adapterView != null) {
            int firstVisibleItem = adapterView.getScrollY();
            // Any scrollY of zero or less counts as top.
            if (firstVisibleItem <= 0) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isRecyclerViewAtTop(RecyclerView adapterView) {
        boolean result = false;
        if (adapterView != null) {
            RecyclerView.LayoutManager layoutManager = adapterView.getLayoutManager();
            // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, can be checked;
            // any other layout manager reports false.
            if (!(layoutManager instanceof LinearLayoutManager))
                return result;
            LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = layout.findFirstVisibleItemPosition();
            View firstVisibleItemView = adapterView.getChildAt(0);
            // No children counts as top; otherwise position 0 must be first and its decorated top,
            // which takes item decoration insets into account, must equal the top padding.
            if ((firstVisibleItemView == null)
                    || ((firstVisibleItem == 0)
                    && (layoutManager.getDecoratedTop(firstVisibleItemView) == adapterView.getPaddingTop()))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Unlike canRefresh, which asks the target, this checks the scrolling view's type and then
     * asks the RefreshLayout whether it is at its top.
     */
    public boolean isRefreshLayoutAtTop() {
        View scrollView = getScrollView();
        if (scrollView instanceof RefreshLayout) {
            RefreshLayout refreshLayout = (RefreshLayout) scrollView;
            return refreshLayout.isAtTop();
        } else {
            return false;
        }
    }

    public boolean isRefreshLayoutTarget() {
        return getScrollView() instanceof RefreshLayout;
    }

    @SuppressLint("NewApi")
    public void flingScrollView(int velocityX, int velocityY, int smoothLength) {
        View scrollView = getScrollView();
        if (scrollView instanceof AbsListView) {
            AbsListView listView = (AbsListView) scrollView;
            // On Lollipop and later, lists get a real fling with velocityX as the vertical speed;
            // on older versions they smooth-scroll by velocityY pixels over smoothLength
            // milliseconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                listView.fling(velocityX);
            } else {
                listView.smoothScrollBy(velocityY, smoothLength);
            }

        } else if (scrollView instanceof ScrollView) {
            ScrollView plainScrollView = (ScrollView) scrollView;
            plainScrollView.fling(velocityX);
        } else if (scrollView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollView;
            // The horizontal velocity is 0, and velocityX is used as the vertical velocity.
            recyclerView.fling(0, velocityX);
        } else if (scrollView instanceof WebView) {
            WebView webView = (WebView) scrollView;
            // velocityX is again the vertical speed; views of any type not listed here are left
            // alone.
            webView.flingScroll(0, velocityX);
        }
    }
}
