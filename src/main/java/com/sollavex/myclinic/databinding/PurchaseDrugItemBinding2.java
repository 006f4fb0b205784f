/*
 * Fills a purchase-drug row from two plain variables: a SearchResult.PurchaseDrugInfo for the
 * texts and a HistoryProAdapter.ViewStyle for visibility, divider color, a permission label and
 * the action click. Neither variable is observable, so no slots are registered and a rebind
 * happens only through the two setters or invalidateAll. setPurchaseDrugInfo sets bit 1,
 * setViewStyle bit 2 and invalidateAll bit 4. executeBindings applies the text group under mask 5
 * and the style group under mask 6.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.adapter.HistoryProAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PurchaseDrugItemBinding2 extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final TextView actionText;
	private final FrameLayout frameLayout;
	private final View lineView;
	public final TextView manufactureText;
	public final TextView nameText;
	public final TextView suNameText;
	public final TextView specificationsText;
	public final TextView permissionText;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	public PurchaseDrugItemBinding2(android.databinding.DataBindingComponent bindingComponent,
			View root) {
		// 0 observable slots: both variables are plain objects, so changes inside them show only
		// after a setter or invalidateAll is called again.
		super(bindingComponent, root, 0);
		// 8 views, all tagged and bound at slots 0 to 7. sViewsWithIds is null because none are
		// found by id.
		Object aobj[] = mapBindings(bindingComponent, root, 8, sIncludes,
				sViewsWithIds);
		actionText = (TextView) aobj[6];
		actionText.setTag(null);
		frameLayout = (FrameLayout) aobj[0];
		frameLayout.setTag(null);
		lineView = (View) aobj[7];
		lineView.setTag(null);
		manufactureText = (TextView) aobj[2];
		manufactureText.setTag(null);
		nameText = (TextView) aobj[1];
		nameText.setTag(null);
		suNameText = (TextView) aobj[3];
		suNameText.setTag(null);
		specificationsText = (TextView) aobj[4];
		specificationsText.setTag(null);
		permissionText = (TextView) aobj[5];
		permissionText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// Marks every binding as dirty and requests a rebind.
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 78 and 102 match the ids each setter reports through notifyPropertyChanged.
		if (78 == variableId) {
			setPurchaseDrugInfo((SearchResult.PurchaseDrugInfo) variable);
		} else if (102 == variableId) {
			setViewStyle((HistoryProAdapter.ViewStyle) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPurchaseDrugInfo(SearchResult.PurchaseDrugInfo purchaseDrugInfo) {
		this.purchaseDrugInfo = purchaseDrugInfo;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(78);
		super.requestRebind();
	}

	public void setViewStyle(
			HistoryProAdapter.ViewStyle viewStyle) {
		this.viewStyle = viewStyle;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(102);
		super.requestRebind();
	}

	private long dirtyFlags = -1L;
	private SearchResult.PurchaseDrugInfo purchaseDrugInfo;
	private HistoryProAdapter.ViewStyle viewStyle;

	@Override
	protected void executeBindings() {
		long dirty = 0l;
		String s1 = null;
		int i1 = 0;
		String s2 = null;
		int i = 0;
		int lineColorRes = 0;
		int lineColor = 0;
		String s5 = null;
		String s6 = null;
		boolean countVisibility = false;
		boolean proStatusError = false;
		int color = 0;
		String permission = null;

		ViewStyleClickListener listener = null;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		SearchResult.PurchaseDrugInfo purchaseModel = purchaseDrugInfo;
		HistoryProAdapter.ViewStyle viewStyleModel = viewStyle;
		// 5 = 1|4: the four product texts reload when the info object is replaced or everything is
		// invalidated. With a null info all four are set to null.
		if ((dirty & 5L) != 0L) {
			if (purchaseModel != null) {
				s1 = purchaseModel.getSu_name();
				s6 = purchaseModel.getG_specifications();
				s5 = purchaseModel.getG_name();
				s2 = purchaseModel.getG_manufacture();
			}
		}
		// 6 = 2|4. With a null style the locals keep their defaults: the action text is hidden
		// (8), the divider is transparent and shown (0), the permission text is shown with null
		// text, and the click listener is cleared.
		if ((dirty & 6L) != 0L) {
			if (viewStyleModel != null) {
				i1 = viewStyleModel.proStatusVisibility;
				countVisibility = viewStyleModel.countVisibility;
				proStatusError = viewStyleModel.proStatusError;
				color = viewStyleModel.permissionVisibility;
				permission = viewStyleModel.permission;
				if (viewStyleClickListener == null) {
					viewStyleClickListener = new ViewStyleClickListener();
				}
				listener = viewStyleClickListener.setViewStyle(viewStyleModel);
			}

			if ((dirty & 6L) != 0L) {
				if (countVisibility) {
					dirty |= 64L;
				} else {
					dirty |= 32L;
				}
			}
			if ((dirty & 6L) != 0L) {
				if (proStatusError) {
					dirty |= 16L;
				} else {
					dirty |= 8L;
				}
			}

			// 0 is View.VISIBLE and 8 is View.GONE. countVisibility true shows the action text,
			// and false removes it from layout.
			i = countVisibility ? 0 : 8;
			// proStatusError picks the tinted color resource for the divider over the plain
			// transparent one. The resource is resolved through lineView and then wrapped in a
			// drawable for the background.
			lineColorRes = proStatusError ? R.color.transparent_percent_twenty
					: R.color.transparent;
			lineColor = getColorFromResource(lineView, lineColorRes);
		}
		// All six style-driven writes share mask 6, so a style change rewrites every one of them
		// even if only one value differs.
		if ((dirty & 6L) != 0L) {
			actionText.setOnClickListener(listener);
			actionText.setVisibility(i);
			android.databinding.adapters.ViewBindingAdapter.setBackground(lineView, android.databinding.adapters.Converters.convertColorToDrawable(lineColor));
			lineView.setVisibility(i1);
			android.databinding.adapters.TextViewBindingAdapter.setText(permissionText, permission);
			permissionText.setVisibility(color);
		}
		if ((dirty & 5L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(manufactureText, s2);
			android.databinding.adapters.TextViewBindingAdapter.setText(nameText, s5);
			android.databinding.adapters.TextViewBindingAdapter.setText(suNameText, s1);
			android.databinding.adapters.TextViewBindingAdapter.setText(specificationsText, s6);
		}
	}

	/**
	 * With no registered slots there is nothing to route here, and it always returns false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	private ViewStyleClickListener viewStyleClickListener;

	/**
	 * Forwards clicks on the action text to the current ViewStyle, then tells the analytics
	 * helper. setViewStyle returns null for a null style, so no listener is installed.
	 */
	public static class ViewStyleClickListener implements View.OnClickListener {
		private HistoryProAdapter.ViewStyle viewStyle;

		public ViewStyleClickListener setViewStyle(
				HistoryProAdapter.ViewStyle viewStyle) {
			this.viewStyle = viewStyle;
			return viewStyle == null ? null : this;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			viewStyle.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}
	}
}
