/*
 * Binds a location list screen to an AddressSelectViewModel and to an included title bar layout.
 * setViewModel stores the model and flags bit 0x8, and the model's title, latestVisibility and
 * locationText observables flag 0x1, 0x2 and 0x4 through onFieldChange; each change requests a
 * rebind. executeBindings takes and clears the flags under the lock, re-reads only the values
 * whose masks are hit, pushes them to the list, the text views and the title binding, and finally
 * runs the title binding's own pending work. One click listener instance serves the title and both
 * text views.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.AddressSelectViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LocationListBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
	private static final SparseIntArray viewIds;

	static {
		// The layout_title include fills bindings index 4 inside the root at index 0 and is bound
		// through its own LayoutTitleBinding.
		includes.setIncludes(0, new String[]{"layout_title"}, new int[]{4}, new int[]{R.layout.layout_title});
		viewIds = new SparseIntArray();
		// Views found by id rather than by binding tag take the last indexes, 5 and 6, of the
		// seven-slot bindings array.
		viewIds.put(R.id.txt_location, 5);
		viewIds.put(R.id.list_opened, 6);
	}

	public final TextView actionText;
	private AddressSelectViewModel viewModel;
	private final LinearLayout rootLayout;
	/**
	 * Pending work as bits laid out in the flag mapping at the end of the class; -1 keeps
	 * everything pending until invalidateAll sets 0x10.
	 */
	private long dirtyFlags = -1;
	public final MyListView locationList;
	public final MyListView openedList;
	public final TextView locationText;
	/**
	 * Created on the first rebind that has a view model, then reused and re-pointed at the current
	 * model on each later one.
	 */
	private LocationClickListener clickListener;
	private final LayoutTitleBinding titleBinding;
	public final TextView secondaryText;
	public LocationListBinding(DataBindingComponent bindingComponent, View root) {
		// The 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange.
		super(bindingComponent, root, 3);
		Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
		this.locationList = (MyListView) bindings[3];
		this.locationList.setTag(null);
		this.openedList = (MyListView) bindings[6];
		this.titleBinding = (LayoutTitleBinding) bindings[4];
		// Registers the included title binding as contained, so its rebind requests go through
		// this binding.
		setContainedBinding(this.titleBinding);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.locationText = (TextView) bindings[5];
		this.actionText = (TextView) bindings[1];
		this.actionText.setTag(null);
		this.secondaryText = (TextView) bindings[2];
		this.secondaryText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x10L;
		}
		// The included title is invalidated too, so a full refresh also redraws its views;
		// hasPendingBindings consults it in the same way.
		this.titleBinding.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (this.titleBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only the variable id 101 is accepted; any other id returns false and leaves the binding
		// unchanged.
		if (101 == variableId) {
			setViewModel((com.velroza.kkmy.merchants.viewModel.AddressSelectViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}
	public void setViewModel(com.velroza.kkmy.merchants.viewModel.AddressSelectViewModel viewModel) {
		// The field is written before the flag so the next executeBindings reads the new model;
		// 0x8 falls inside every mask checked there, so all values are re-read.
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeViewModelLatestVisibility((ObservableInt) object, fieldId);
			case 2 :
				return onChangeViewModelLocationText((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
		// Only change id 0 counts: a title set() marks 0x1, which the 0x19 mask picks up on the
		// next pass, and returning true makes the base class request that rebind.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLatestVisibility(ObservableInt ViewModelLatestVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLocationText(ObservableField<String> ViewModelLocationText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock means a change that arrives while the views are
			// updated sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String viewModelLocationTextGet = null;
		java.lang.String viewModelTitleGet = null;
		int viewModelLatestVisibilityGet = 0;
		com.sollavex.myclinic.databinding.LocationListBinding.LocationClickListener viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener = null;
		com.velroza.kkmy.merchants.viewModel.AddressSelectViewModel viewModel = this.viewModel;
		ObservableField<String> viewModelTitle = null;
		ObservableInt viewModelLatestVisibility = null;
		com.velroza.kkmy.merchants.viewModel.AddressSelectViewModel viewModelAndroidDatabindingViewViewOnClick = null;
		ObservableField<String> viewModelLocationText = null;
		// 0x19 means title (0x1), view model (0x8) or invalidateAll (0x10). 0x1a and 0x1c pair
		// latestVisibility and locationText the same way.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
				if (viewModel != null) {
					viewModelTitle = viewModel.title;
				}
				// Re-registers slot 0 on the current title observable and drops the old one, so a
				// replaced view model stops driving this view; null just unregisters.
				updateRegistration(0, viewModelTitle);
				if (viewModelTitle != null) {
					viewModelTitleGet = viewModelTitle.get();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {
				if (viewModel != null) {
					viewModelLatestVisibility = viewModel.latestVisibility;
				}
				updateRegistration(1, viewModelLatestVisibility);
				if (viewModelLatestVisibility != null) {
					viewModelLatestVisibilityGet = viewModelLatestVisibility.get();
				}
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				if (viewModel != null) {
					viewModelLocationText = viewModel.locationText;
				}
				updateRegistration(2, viewModelLocationText);
				if (viewModelLocationText != null) {
					viewModelLocationTextGet = viewModelLocationText.get();
				}
			}
				// The listener is built only when the model reference or everything changed
				// (0x18); with a null model it stays null, which clears the click handlers below.
				if ((dirtyFlags & 0x18L) != 0) {

				if (viewModel != null) {
							if (this.clickListener == null) {
								this.clickListener = new com.sollavex.myclinic.databinding.LocationListBinding.LocationClickListener();
							}
						viewModelAndroidDatabindingViewViewOnClick = viewModel;
						viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener = this.clickListener.init(viewModelAndroidDatabindingViewViewOnClick);
				}
			}
		}
		// batch bindings
		if ((dirtyFlags & 0x1aL) != 0) {
			// The observable's int goes straight to setVisibility, so it must be a View visibility
			// constant.
			this.locationList.setVisibility(viewModelLatestVisibilityGet);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			this.titleBinding.setLabelText(viewModelTitleGet);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			this.titleBinding.setTitleClickListener(viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener);
			this.actionText.setOnClickListener(viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener);
			this.secondaryText.setOnClickListener(viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			TextViewBindingAdapter.setText(this.actionText, viewModelLocationTextGet);
		}
		// Runs the included title binding's pending work now, after its label and listener have
		// been set above.
		executeBindingsOn(titleBinding);
	}
	// Listener Stub Implementations
	public static class LocationClickListener implements android.view.View.OnClickListener{
		private AddressSelectViewModel value;
		/**
		 * Returns null for a null model, so views get no listener rather than one with no target.
		 */
		public LocationClickListener init(AddressSelectViewModel value) {
			this.value = value;
			return this.value == null ? null : this;
		}
		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			// Forwards to the view model first, then reports the click to the Sensors Data
			// auto-track helper.
			this.value.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}
	}
	/* flag mapping
		flag 0 (0x1L): viewModel.title
		flag 1 (0x2L): viewModel.latestVisibility
		flag 2 (0x4L): viewModel.locationText
		flag 3 (0x8L): viewModel
		flag 4 (0x10L): invalidateAll
	flag mapping end*/
}
