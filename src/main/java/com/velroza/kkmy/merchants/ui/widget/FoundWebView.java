/*
 * WebView that passes each scroll position change to one optional listener, after the WebView has
 * handled the change itself.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FoundWebView extends WebView {

    ScrollChangeListener listener;

    public FoundWebView(Context context) {
        super(context);
    }

    public FoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoundWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onSChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept; passing null stops the callbacks.
     */
    public void setOnCustomScroolChangeListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    public interface ScrollChangeListener {
        public void onSChanged(int l, int t, int oldl, int oldt);
    }
}
