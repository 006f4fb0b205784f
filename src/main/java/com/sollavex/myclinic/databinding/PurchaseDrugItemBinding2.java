package com.sollavex.myclinic.databinding;

import android.databinding.r;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.adapter.HistoryProAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * No observable slots are registered, so views change only through the two setters or markDirty.
 * Dirty bits: 1 purchaseDrugInfo, 2 viewStyle, 4 full rebind.
 */
public class PurchaseDrugItemBinding2 extends r {

	private static final r.b_2 sIncludes;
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

	public PurchaseDrugItemBinding2(android.databinding.f bindingComponent,
			View root) {
		// Zero observable slots, which is why the change hook below always returns false.
		super(bindingComponent, root, 0);
		Object aobj[] = a(bindingComponent, root, 8, sIncludes,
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
		a(root);
		markDirty();
	}

	// Marks every binding as dirty and requests a rebind.
	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 4L;
		}
		f();
	}

	@Override
	public boolean d() {
		synchronized (this) {
			if (dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	@Override
	public boolean a(int variableId, Object variable) {
		boolean variableSet = true;
		// Each id must match the one passed to notifyPropertyChanged in its setter.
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
		super.f();
	}

	public void setViewStyle(
			HistoryProAdapter.ViewStyle viewStyle) {
		this.viewStyle = viewStyle;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(102);
		super.f();
	}

	private long dirtyFlags = -1L;
	private SearchResult.PurchaseDrugInfo purchaseDrugInfo;
	private HistoryProAdapter.ViewStyle viewStyle;

	@Override
	protected void c() {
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
		// 5 = 1|4. The four texts are rewritten only for new drug info or a full rebind. With null
		// info they all become null.
		if ((dirty & 5L) != 0L) {
			if (purchaseModel != null) {
				s1 = purchaseModel.getSu_name();
				s6 = purchaseModel.getG_specifications();
				s5 = purchaseModel.getG_name();
				s2 = purchaseModel.getG_manufacture();
			}
		}
		// 6 = 2|4. With a null viewStyle every value keeps its default: action text gone, line
		// transparent, permission text null, click handler removed.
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

			// 0 and 8 are View.VISIBLE and View.GONE.
			i = countVisibility ? 0 : 8;
			// For example, proStatusError true gives the line transparent_percent_twenty; false
			// gives transparent.
			lineColorRes = proStatusError ? R.color.transparent_percent_twenty
					: R.color.transparent;
			lineColor = a(lineView, lineColorRes);
		}
		if ((dirty & 6L) != 0L) {
			actionText.setOnClickListener(listener);
			actionText.setVisibility(i);
			android.databinding.a.g.a(lineView, android.databinding.a.c_2.a(lineColor));
			// Line visibility comes from proStatusVisibility, independent of its color.
			lineView.setVisibility(i1);
			android.databinding.a.f.a(permissionText, permission);
			permissionText.setVisibility(color);
		}
		if ((dirty & 5L) != 0L) {
			android.databinding.a.f.a(manufactureText, s2);
			android.databinding.a.f.a(nameText, s5);
			android.databinding.a.f.a(suNameText, s1);
			android.databinding.a.f.a(specificationsText, s6);
		}
	}

	@Override
	protected boolean a(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	private ViewStyleClickListener viewStyleClickListener;

	public static class ViewStyleClickListener implements View.OnClickListener {
		private HistoryProAdapter.ViewStyle viewStyle;

		public ViewStyleClickListener setViewStyle(
				HistoryProAdapter.ViewStyle viewStyle) {
			this.viewStyle = viewStyle;
			// Returns null for a null style so the caller clears the handler.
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
