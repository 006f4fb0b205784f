/*
 * Binds a screen made of an included title bar and one action button to a SetPayPasswordViewModel.
 * setViewModel stores the model and flags bit 0x2, while invalidateAll flags 0x4 and also
 * invalidates the title binding. When either bit is set, executeBindings wires one shared click
 * listener to the button and hands viewModel.titleBar to the title binding, then runs the title
 * binding's pending work.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleButtonBinding2 extends ViewDataBinding {
	/**
	 * No views are looked up by id; the button and the include are found through binding tags
	 * alone.
	 */
	private static final SparseIntArray viewIds = null;
	private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);

	static {
		// The layout_title include fills bindings index 2 of the three-slot array, inside the root
		// at index 0.
		includes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
	}

	private TitleButtonBinding2.ButtonClickListener clickListener;
	public final Button actionButton;
	private SetPayPasswordViewModel viewModel;
	public final LayoutTitleBinding titleBinding;
	private final LinearLayout rootLayout;
	private long dirtyFlags = -1;
	public TitleButtonBinding2(DataBindingComponent bindingComponent, View root) {
		// One observable slot, used for the title binding in onFieldChange.
		super(bindingComponent, root, 1);
		Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
		this.actionButton = (Button) bindings[1];
		this.actionButton.setTag(null);
		this.titleBinding = (LayoutTitleBinding) bindings[2];
		setContainedBinding(this.titleBinding);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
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
		// Only variable id 101 is accepted; other ids return false.
		if (101 == variableId) {
			setViewModel((com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}
	public void setViewModel(com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel viewModel) {
		// Stored before the flag is raised, so the rebind sees the new model.
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeTitleBinding((LayoutTitleBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTitleBinding(LayoutTitleBinding TitleBinding, int fieldId) {
		// A whole-binding change of the included title sets 0x1, which makes hasPendingBindings
		// report work and gets a rebind requested.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Take and clear the flags under the lock, so updates that arrive mid-pass set new
			// bits and trigger another pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.sollavex.myclinic.databinding.TitleButtonBinding2.ButtonClickListener viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener = null;
		TitleBarViewModel viewModelTitleBar = null;
		com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel viewModelAndroidDatabindingViewViewOnClick = null;
		com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel viewModel = this.viewModel;
		// 0x6 is the view model bit (0x2) or invalidateAll (0x4); a null model leaves both the
		// listener and the title bar model null.
		if ((dirtyFlags & 0x6L) != 0) {

			if (viewModel != null) {
						if (this.clickListener == null) {
							this.clickListener = new com.sollavex.myclinic.databinding.TitleButtonBinding2.ButtonClickListener();
						}
					viewModelAndroidDatabindingViewViewOnClick = viewModel;
					viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener = this.clickListener.init(viewModelAndroidDatabindingViewViewOnClick);
						viewModelTitleBar = viewModel.titleBar;
			}
		}
		// batch bindings
		if ((dirtyFlags & 0x6L) != 0) {
			this.actionButton.setOnClickListener(viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener);
			// The nested titleBar model is passed down, or null when no view model is bound.
			this.titleBinding.setViewModel(viewModelTitleBar);
		}
		// Applies the title binding's pending updates right after its view model was replaced.
		executeBindingsOn(titleBinding);
	}
	// Listener Stub Implementations
	public static class ButtonClickListener implements android.view.View.OnClickListener{
		private SetPayPasswordViewModel value;
		/**
		 * Returning null for a null model leaves the button without a listener instead of one
		 * pointing at nothing.
		 */
		public ButtonClickListener init(SetPayPasswordViewModel value) {
			this.value = value;
			return this.value == null ? null : this;
		}
		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			// Delegates to the model's onClick, then records the click through the Sensors Data
			// tracking helper.
			this.value.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}
	}
	/* flag mapping
		flag 0 (0x1L): titleBinding
		flag 1 (0x2L): viewModel
		flag 2 (0x4L): invalidateAll
	flag mapping end*/
}
