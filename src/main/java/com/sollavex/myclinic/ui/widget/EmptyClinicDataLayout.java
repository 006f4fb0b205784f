package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;

/**
 * The clinic screens' empty / load-failed state: an image and a line of text (see {@link EmptyDataLayout}).
 */
public class EmptyClinicDataLayout extends EmptyDataLayout {
	public EmptyClinicDataLayout(Context context) {
		super(context);
	}

	public EmptyClinicDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
