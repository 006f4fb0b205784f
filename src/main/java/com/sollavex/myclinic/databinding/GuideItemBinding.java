/*
 * Binds a three-view guide item (a root layout, an image and a button) to a GuideItemViewModel,
 * and writes only the views whose inputs changed. setViewModel and the two observable-change
 * handlers each OR a bit into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and maps them to views through masks. Bit 1 tracks the
 * drawable field, 2 the button-visibility field, 4 a new model and 8 a full invalidation. Button
 * clicks go through one reused listener that forwards to the model and then reports the click to
 * the analytics helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollavex.myclinic.mvvm.viewmodel.GuideItemViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GuideItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final RelativeLayout rootLayout;
	private final ImageView iconImage;
	public final Button actionButton;
	
	static {
        sIncludes = null;
        sViewsWithIds = null;
    }
	
	public GuideItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 2 is the number of observable slots, matching slots 0 and 1 used by
		// updateRegistration in executeBindings.
		super(bindingComponent, root, 2);
		Object aobj[] = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		rootLayout = (RelativeLayout) aobj[0];
		rootLayout.setTag(null);
		iconImage = (ImageView) aobj[1];
		iconImage.setTag(null);
		actionButton = (Button) aobj[2];
		actionButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// Marks every binding as dirty and requests a rebind.
	public void invalidateAll() {
		synchronized (this) {
			// 8 is in every mask in executeBindings(), so every view is rewritten.
			dirtyFlags = 8L;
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
		// 30 is the id that setViewModel reports through notifyPropertyChanged. Any other id
		// returns false, so the caller knows this binding has no such variable.
		if (30 == variableId) {
			setViewModel((GuideItemViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(GuideItemViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 4L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}

	/**
	 * The constructor's invalidateAll call replaces this -1 start value with 8.
	 */
	private long dirtyFlags = -1L;
	private GuideItemViewModel viewModel;
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean rebindField = false;
		switch (localFieldId) {
		case 0:
			if (onChangeViewModelRes((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 1:
			if (onChangeViewModelBtnVisible((ObservableField) object, fieldId))
				rebindField = true;
			break;
		}
		return rebindField;
	}

	private boolean onChangeViewModelRes(ObservableField<Drawable> viewModelRes, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelBtnVisible(
			ObservableField<Integer> viewModelBtnVisible, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			rebind = true;
		}
		return rebind;
	}

	@Override
	protected void executeBindings() {
		long dirty = 0L;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		GuideItemViewModel model = viewModel;
		Drawable drawable = null;
		int color = 0;
		ViewModelClickListener listener = null;
		// Masks, traced: a change to only the button-visibility field gives dirty = 2. That meets
		// mask 14 (2|4|8) but not 13 (1|4|8) or 12 (4|8), so only the button's visibility is
		// rewritten.
		if ((dirty & 15L) != 0L) {
			if ((dirty & 13L) != 0L) {
				ObservableField<Drawable> viewModelRes = null;
				if (model != null)
					viewModelRes = model.res;
				// Points slot 0 at the current model's drawable field, so later changes to it
				// arrive as onFieldChange case 0. With no model the slot is pointed at null.
				updateRegistration(0, viewModelRes);
				if (viewModelRes != null)
					drawable = viewModelRes.get();
			}
			if ((dirty & 14L) != 0L) {
				ObservableField<Integer> viewModelBtnVisible = null;
				if (model != null)
					viewModelBtnVisible = model.btnVisible;
				updateRegistration(1, viewModelBtnVisible);
				Integer integer = null;
				if (viewModelBtnVisible != null)
					integer = viewModelBtnVisible.get();
				// safeUnbox turns a missing value into 0, which is View.VISIBLE, so a null field
				// leaves the button shown.
				color = ViewDataBinding.safeUnbox(integer);
			}
			if ((dirty & 12L) != 0L) {
				if (model != null) {
					// One listener instance is created lazily and kept. Each new model is swapped
					// into it instead of allocating again.
					if (clickListener == null) {
						clickListener = new ViewModelClickListener();
					}
					listener = clickListener.setViewModel(model);
				}
			}
		}
		if ((dirty & 13L) != 0L) {
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconImage, drawable);
		}
		if ((dirty & 12L) != 0L) {
			actionButton.setOnClickListener(listener);
		}
		if ((dirty & 14L) != 0L) {
			actionButton.setVisibility(color);
		}
	}

	private ViewModelClickListener clickListener;

	public static class ViewModelClickListener implements View.OnClickListener {
		private GuideItemViewModel viewModel;

		public ViewModelClickListener setViewModel(
				GuideItemViewModel viewModel) {
			this.viewModel = viewModel;
			// Returning null for a null model lets the caller clear the button's listener instead
			// of installing one with nothing to forward to.
			return viewModel == null ? null : this;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			viewModel.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}
	}

}
