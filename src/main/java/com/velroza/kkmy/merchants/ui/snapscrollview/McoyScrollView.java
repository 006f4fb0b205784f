package com.velroza.kkmy.merchants.ui.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the product page's upper part (see {@link ProductScrollPage}): a plain ScrollView that lets
 * the {@link SnapPageLayout} take over the drag once it has reached its bottom.
 */
public class McoyScrollView extends ScrollView {
	public McoyScrollView(Context context) {
		super(context);
	}

	public McoyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public McoyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
