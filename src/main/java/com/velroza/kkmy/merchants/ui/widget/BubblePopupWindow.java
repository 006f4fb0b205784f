package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, made with {@link BubblePopupBuilder}: shown at a place in the window
 * (showAt) or below an anchor (show), and closed with dismiss/hide.
 */
public class BubblePopupWindow {
	private final PopupWindow popupWindow;

	private BubblePopupWindow(BubblePopupBuilder builder) {
		popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(builder.outsideTouchable);
		popupWindow.setFocusable(builder.outsideTouchable);
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/** Shows the popup at (x, y) relative to the gravity in the window of parent. */
	public BubblePopupWindow showAt(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
		return this;
	}

	/** Shows the popup below the anchor. */
	public BubblePopupWindow show(View anchor) {
		popupWindow.showAsDropDown(anchor);
		return this;
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void hide() {
		dismiss();
	}

	public static class BubblePopupBuilder {
		private final Context context;
		private View contentView;
		private boolean outsideTouchable = true;
		private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

		public BubblePopupBuilder(Context context) {
			this.context = context;
		}

		public BubblePopupBuilder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public BubblePopupBuilder setOutsideTouchable(boolean touchable) {
			this.outsideTouchable = touchable;
			return this;
		}

		public BubblePopupBuilder setSize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public BubblePopupWindow build() {
			if (contentView == null) {
				contentView = new View(context);
			}
			return new BubblePopupWindow(this);
		}
	}
}
