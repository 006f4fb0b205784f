/*
 * Wraps an already inflated view holding a McoyScrollView and exposes it to SnapPageLayout as a
 * page. The page always reports itself enabled and reports whether its content has been scrolled
 * to the end.
 */
package com.velroza.kkmy.merchants.ui.snapscrollview;

import android.content.Context;
import android.view.View;

import com.sollavex.myclinic.R;

/**
 * 产品详情页(商品滚动视图)
 */
public class ProductScrollPage implements SnapPageLayout.SnapPage {
    private View rootView;
    /**
     * Nothing in this class changes the flag, so isEnabled always returns true.
     */
    private boolean enabled = true;
    private McoyScrollView scrollView = null;
    private final Context context;

    public ProductScrollPage(final Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        this.scrollView = (McoyScrollView) this.rootView.findViewById(R.id.product_scrollview);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isScrolledToBottom() {
        // The end is reached when offset plus visible height covers the first child's height; for
        // example, 600 + 800 >= 1400 counts as the bottom.
        return (scrollView.getScrollY() + scrollView.getHeight()) >= this.scrollView.getChildAt(0).getMeasuredHeight();
    }


}
