/*
 * Binds a list row with a name text and a price text to EnterpriseQualificationViewModel3, and
 * refreshes each view only when its source changed. Three observable fields of the model
 * (visibility, name text and status text) sit in slots 0 to 2, and their change handlers set bits
 * 1, 2 and 4. setViewModel sets 8 and invalidateAll sets 16. executeBindings snapshots and clears
 * those bits, re-reads only the fields whose masks match, then writes the views. The price text
 * gets both its text and its visibility from the model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.EnterpriseQualificationViewModel3;
import com.sollavex.myclinic.R;

public class ItemCountBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final LinearLayout llItem;
	private final LinearLayout rootLayout;
	public final TextView nameText;
	public final TextView priceText;
	
	static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_item is found by id rather than by tag. Its slot 3 in the mapBindings result is
        // therefore neither bound nor tag-cleared in the constructor.
        sViewsWithIds.put(R.id.ll_item, 3);
    }
	public ItemCountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// 3 observable slots, one for each onFieldChange case.
		super(bindingComponent, root, 3);
		Object aobj[] = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		llItem = (LinearLayout) aobj[3];
		rootLayout = (LinearLayout) aobj[0];
		rootLayout.setTag(null);
		nameText = (TextView) aobj[2];
		nameText.setTag(null);
		priceText = (TextView) aobj[1];
		priceText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	// Marks every binding as dirty and requests a rebind.
	public void invalidateAll() {
		synchronized (this) {
			// 16 is in every mask in executeBindings(), forcing a full rebind.
			dirtyFlags = 16L;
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
		// 52 matches the id passed to notifyPropertyChanged in setViewModel.
		if (52 == variableId) {
			setViewModel((EnterpriseQualificationViewModel3) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Replacing the model only flags bit 8. The slot registrations move to the new model's fields
	 * when executeBindings next runs.
	 */
	public void setViewModel(EnterpriseQualificationViewModel3 viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 8L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}
	
	private long dirtyFlags = -1L;
	private EnterpriseQualificationViewModel3 viewModel;
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean rebindField = false;
		switch (localFieldId) {
		case 0:
			if (onChangeViewModelVisibility((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 1:
			if (onChangeViewModelName((ObservableField) object, fieldId))
				rebindField = true;
			break;
		case 2:
			if (onChangeViewModelDesc((ObservableField) object, fieldId))
				rebindField = true;
			break;
		}
		return rebindField;
	}

	private boolean onChangeViewModelVisibility(ObservableField<Integer> viewModelVisibility, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			rebind = true;
		}
		return rebind;
	}

	private boolean onChangeViewModelDesc(ObservableField<String> viewModelDesc, int fieldId) {
		boolean rebind = false;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			rebind = true;
		}
		return rebind;
	}

	@Override
	protected void executeBindings() {
		long dirty = 0L;
		String s1 = null;
		String s2 = null;
		int color = 0;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		EnterpriseQualificationViewModel3 model = this.viewModel;
		if ((dirty & 31L) != 0L) {
			// 25 = 1|8|16. The value from model.statusVisibility, held in the local named color, sets
			// priceText's visibility.
			if ((dirty & 25L) != 0L) {
				ObservableField<Integer> viewModelVisibility = null;
				if (model != null)
					viewModelVisibility = model.statusVisibility;
				updateRegistration(0, viewModelVisibility);
				Integer integer = null;
				if (viewModelVisibility != null)
					integer = viewModelVisibility.get();
				color = ViewDataBinding.safeUnbox(integer);
			}
			// 26 = 2|8|16: the name field, a new model or a full invalidation reloads the name
			// text. With no model the text is set to null.
			if ((dirty & 26L) != 0L) {
				ObservableField<String> viewModelName = null;
				if (model != null)
					viewModelName = model.typeNameText;
				updateRegistration(1, viewModelName);
				if (viewModelName != null)
					s2 = viewModelName.get();
			}
			// 28 = 4|8|16. Example: a status-text change alone gives dirty = 4, which matches only
			// this mask. priceText's text is rewritten while its visibility is left alone.
			if ((dirty & 28L) != 0L) {
				ObservableField<String> viewModelDesc = null;
				if (model != null)
					viewModelDesc = model.statusText;
				updateRegistration(2, viewModelDesc);
				if (viewModelDesc != null)
					s1 = viewModelDesc.get();
			}
		}
		if ((dirty & 26L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(nameText, s2);
		}
		// priceText's visibility and text are applied under separate masks, so either can change
		// without touching the other.
		if ((dirty & 25L) != 0L) {
			priceText.setVisibility(color);
		}
		if ((dirty & 28L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(priceText, s1);
		}
	}
}
