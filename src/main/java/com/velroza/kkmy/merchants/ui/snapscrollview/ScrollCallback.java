package com.velroza.kkmy.merchants.ui.snapscrollview;

import android.content.Context;
import android.view.View;

/**
 * The lower page of a {@link SnapPageLayout} (details, recommendations): its content view, and whether a downward
 * drag may take the layout back to the upper page (set by the content while its list is at its top).
 */
public class ScrollCallback implements SnapPageLayout.SnapPage {
	private final Context context;
	private final View rootView;
	private boolean scrollEnabled = true;

	public ScrollCallback(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
	}

	public void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public boolean isEnabled() {
		return scrollEnabled;
	}

	@Override
	public boolean isScrolledToBottom() {
		return false;
	}
}
