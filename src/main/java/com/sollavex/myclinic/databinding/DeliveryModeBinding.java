/*
 * Binds a delivery-mode screen layout to an OrderManagerViewModel with Android data binding. The
 * constructor captures the inflated views, including a nested title-bar binding, and marks
 * everything dirty. Setters and observable callbacks set bits in dirtyFlags and request a rebind,
 * and executeBindings later snapshots those bits to decide which views to refresh. The view
 * model's selectedTab value decides which of five radio buttons is checked, and all five buttons
 * send clicks through one shared listener to the view model's onClick.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.OrderManagerViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeliveryModeBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final LayoutTitleBinding layoutTitle;
	/**
	 * Bit set of pending changes: 0x1 selectedTab changed, 0x2 title binding changed, 0x4 view
	 * model replaced, 0x8 full invalidation; it starts at -1 (all bits) until the constructor's
	 * invalidateAll resets it to 8.
	 */
	private long dirtyFlags = -1;
	public final FrameLayout rootFrame;
	private final LinearLayout rootLinear;
	private OrderManagerViewModel viewModel;
	public final TextView pointHandle;
	public final TextView pointPeisong;
	public final TextView pointZiti;
	public final LinearLayout rgLinear;
	public final RadioButton radioOptionA;
	private DeliveryModeClickListener clickListener;
	public final RadioButton radioOptionB;
	public final RadioButton radioOptionC;
	public final RadioButton radioOptionD;
	public final RadioButton radioOptionE;

	static {
		// Twelve binding slots: slot 0 is the root, whose layout includes layout_title bound into
		// slot 6, and the id-only views below fill slots 7 to 11.
		sIncludes = new IncludedLayouts(12);
		sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{6}, new int[]{R.layout.layout_title});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rg_linear, 7);
		sViewsWithIds.put(R.id.point_handle, 8);
		sViewsWithIds.put(R.id.point_peisong, 9);
		sViewsWithIds.put(R.id.point_ziti, 10);
		sViewsWithIds.put(R.id.content, 11);
	}

	public DeliveryModeBinding(DataBindingComponent bindingComponent, View view) {
		// The 2 is the number of observed objects, matching local field ids 0 (selectedTab) and 1
		// (the title binding) handled in onFieldChange.
		super(bindingComponent, view, 2);
		Object[] os = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
		// Slot 11 is the view registered under R.id.content.
		this.rootFrame = (FrameLayout) os[11];
		this.layoutTitle = (LayoutTitleBinding) os[6];
		setContainedBinding(this.layoutTitle);
		this.rootLinear = (LinearLayout) os[0];
		// Tags are cleared on the views captured through binding tags; the views located only by
		// id in slots 7 to 10 are left untouched.
		this.rootLinear.setTag(null);
		this.pointHandle = (TextView) os[8];
		this.pointPeisong = (TextView) os[9];
		this.pointZiti = (TextView) os[10];
		this.rgLinear = (LinearLayout) os[7];
		this.radioOptionA = (RadioButton) os[5];
		this.radioOptionA.setTag(null);
		this.radioOptionB = (RadioButton) os[1];
		this.radioOptionB.setTag(null);
		this.radioOptionC = (RadioButton) os[2];
		this.radioOptionC.setTag(null);
		this.radioOptionD = (RadioButton) os[4];
		this.radioOptionD.setTag(null);
		this.radioOptionE = (RadioButton) os[3];
		this.radioOptionE.setTag(null);
		setRootTag(view);
		// Forces the first executeBindings pass to bind every expression.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Value 8 alone satisfies both the 0xd and 0xc masks in executeBindings, so the next
			// pass refreshes checked states, listeners and the title view model.
			dirtyFlags = 8;
		}
		this.layoutTitle.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (this.layoutTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		// Only variable id 72 is accepted; any other id returns false.
		if (72 == variableId) {
			setViewModel((OrderManagerViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(OrderManagerViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 4 is in both masks, so a new view model re-reads selectedTab and reinstalls the
			// listener and title model.
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids match the updateRegistration slots and the constructor count; any other
		// id reports no change.
		switch (localFieldId) {
		case 0:
			return onChangeViewModelSelectedTab((ObservableInt) object, fieldId);
		case 1:
			return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelSelectedTab(ObservableInt deliveryMode, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLayoutTitle(LayoutTitleBinding object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing under the lock means changes that arrive while views are being
			// updated set fresh bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		OrderManagerViewModel viewModel = this.viewModel;
		ObservableInt deliveryMode = null;
		int deliveryModeGet = 0;
		boolean deliveryModeIs3Boolean = false;
		boolean deliveryModeIs5Boolean = false;
		boolean deliveryModeIs2Boolean = false;
		boolean deliveryModeIs4Boolean = false;
		boolean deliveryModeIs1Boolean = false;
		DeliveryModeClickListener androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel = null;
		TitleBarViewModel viewModelTitleBar = null;
		// Mask 0xd means a selectedTab change (1), a new view model (4) or full invalidation (8).
		if ((dirtyFlags & 0xdL) != 0) {

			if (viewModel != null) {
				deliveryMode = viewModel.selectedTab;
			}
			// Re-registers slot 0 on whichever observable is current, so replacing the view model
			// moves change tracking to the new selectedTab; passing null drops the registration.
			updateRegistration(0, deliveryMode);

			if (deliveryMode != null) {
				deliveryModeGet = deliveryMode.get();
			}
			// Each flag is true for exactly one value from 1 to 5; 0 (left when the view model or
			// selectedTab is null) or any other value leaves all five false and no button checked.
			deliveryModeIs3Boolean = deliveryModeGet == 3;
			deliveryModeIs5Boolean = deliveryModeGet == 5;
			deliveryModeIs2Boolean = deliveryModeGet == 2;
			deliveryModeIs4Boolean = deliveryModeGet == 4;
			deliveryModeIs1Boolean = deliveryModeGet == 1;
			if ((dirtyFlags & 0xdL) != 0) {
				if (deliveryModeIs3Boolean) {
					dirtyFlags |= 0x2000L;
				} else {
					dirtyFlags |= 0x1000L;
				}
			}
			if ((dirtyFlags & 0xdL) != 0) {
				if (deliveryModeIs5Boolean) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0xdL) != 0) {
				if (deliveryModeIs2Boolean) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
			if ((dirtyFlags & 0xdL) != 0) {
				if (deliveryModeIs4Boolean) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0xdL) != 0) {
				if (deliveryModeIs1Boolean) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}
		}
		// Mask 0xc means a new view model or full invalidation; a selectedTab change alone leaves
		// the listeners and title untouched.
		if ((dirtyFlags & 0xcL) != 0) {

			if (viewModel != null) {
				viewModelTitleBar = viewModel.titleBar;
				if (clickListener == null) {
					androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel = new DeliveryModeClickListener();
					clickListener = androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel;
				} else {
					androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel = clickListener;
				}
				// The listener object is created once and reused, with only its target swapped. If
				// viewModel is null this block is skipped and the local stays null, so the buttons
				// get a null listener and the title a null view model.
				androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel = androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel.setViewModel(viewModel);
			}
		}
		if ((dirtyFlags & 0xcL) != 0) {

			this.layoutTitle.setViewModel(viewModelTitleBar);
			this.radioOptionA.setOnClickListener(androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel);
			this.radioOptionB.setOnClickListener(androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel);
			this.radioOptionC.setOnClickListener(androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel);
			this.radioOptionD.setOnClickListener(androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel);
			this.radioOptionE.setOnClickListener(androidDatabindingViewDataBindingCommonViewModelOrderManagerViewModel);
		}
		if ((dirtyFlags & 0xdL) != 0) {

			// Traced mapping: selectedTab 5 checks A, 1 checks B, 3 checks C, 4 checks D and 2
			// checks E. For example, selectedTab 3 checks only radioOptionC and unchecks the other
			// four.
			CompoundButtonBindingAdapter.setChecked(this.radioOptionA, deliveryModeIs5Boolean);
			CompoundButtonBindingAdapter.setChecked(this.radioOptionB, deliveryModeIs1Boolean);
			CompoundButtonBindingAdapter.setChecked(this.radioOptionC, deliveryModeIs3Boolean);
			CompoundButtonBindingAdapter.setChecked(this.radioOptionD, deliveryModeIs4Boolean);
			CompoundButtonBindingAdapter.setChecked(this.radioOptionE, deliveryModeIs2Boolean);
		}
		// Runs the title binding's own pending work after its view model may have been replaced
		// above.
		executeBindingsOn(this.layoutTitle);
	}

	/**
	 * Forwards clicks on any of the five radio buttons to the bound view model, then reports the
	 * click to the SensorsData auto-tracking helper.
	 */
	public static class DeliveryModeClickListener implements View.OnClickListener {
		private OrderManagerViewModel value;

		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			// value must be non-null here; the binding installs this listener only after a
			// non-null setViewModel.
			this.value.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}

		public DeliveryModeClickListener setViewModel(OrderManagerViewModel value) {
			this.value = value;
			// Returning null for a null view model lets the caller install no listener rather than
			// one that would fail on click.
			return this.value == null ? null : this;
		}
	}
}
