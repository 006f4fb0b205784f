/*
 * Binds the procurement-order list screen to a ProcurementOrderMoreViewModel with Android data
 * binding. The constructor captures the root, a RefreshLayout, a ListView, an empty-state layout,
 * a top button, a shopping-cart view and a nested title binding. Six view-model observables and
 * the nested binding each own one dirty bit, while 0x80 marks a new view model and 0x100 a full
 * invalidation. executeBindings snapshots the bits, reads and re-registers only the observables
 * whose bit is set, then pushes each value to its view. Click, item-click and load-more events go
 * through three reusable listener objects that forward to the view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementOrderMoreViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProcurementOrderMoreBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private ProcurementOrderMoreViewModel viewModel;
	public final Button topButton;
	private ProcurementOrderMoreLoadListener loadListener;
	private ProcurementOrderMoreClickListener clickListener;
	public final TitleBarBinding3 layoutTitleClinic;
	/**
	 * Pending-change bits: 0x1 selectedItemPosition, 0x2 loading, 0x4 emptyVisibility, 0x8
	 * btnTopVisibility, 0x10 listVisibility, 0x20 title binding, 0x40 canLoadMore, 0x80 view model
	 * replaced, 0x100 full invalidation; -1 until the constructor resets it.
	 */
	private long dirtyFlags = -1;
	public final EmptyClinicDataLayout emptyLayout;
	public final ListView listView;
	private final RelativeLayout rootRelative;
	private ProcurementOrderMoreItemClickListener itemClickListener;
	private final RefreshLayout refreshLayout;
	public final ShoppingCartView shoppingCartView;

	static {
		// Seven slots: 0 root, 1 refresh layout, 2 list, 3 empty layout, 4 top button, 5 the
		// included layout_title_clinic binding, and 6 the shopping-cart view found by id.
		sIncludes = new IncludedLayouts(7);
		sIncludes.setIncludes(0, new String[]{"layout_title_clinic"}, new int[]{5}, new int[]{R.layout.layout_title_clinic});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.shoppingcartview, 6);
	}

	public ProcurementOrderMoreBinding(DataBindingComponent bindingComponent, View view) {
		// Seven observed objects, one for each local field id 0 to 6 in onFieldChange.
		super(bindingComponent, view, 7);
		Object[] os = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
		this.topButton = (Button) os[4];
		this.topButton.setTag(null);
		this.layoutTitleClinic = (TitleBarBinding3) os[5];
		setContainedBinding(this.layoutTitleClinic);
		this.emptyLayout = (EmptyClinicDataLayout) os[3];
		this.emptyLayout.setTag(null);
		this.listView = (ListView) os[2];
		this.listView.setTag(null);
		this.rootRelative = (RelativeLayout) os[0];
		this.rootRelative.setTag(null);
		this.refreshLayout = (RefreshLayout) os[1];
		this.refreshLayout.setTag(null);
		// The shopping-cart view is located by id rather than by binding tag, so its tag is not
		// cleared.
		this.shoppingCartView = (ShoppingCartView) os[6];
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 256 is 0x100, which every mask tested in executeBindings includes, so the next pass
			// binds every value and also runs the 0x100-only setup.
			dirtyFlags = 256;
		}
		this.layoutTitleClinic.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (this.layoutTitleClinic.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {

		boolean variableSet = true;
		// Only variable id 101 is accepted; other ids return false.
		if (101 == variableId) {
			setViewModel((ProcurementOrderMoreViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(ProcurementOrderMoreViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// 0x80 is in every mask except the 0x100-only setup block, so a new view model
			// re-reads all observables and reinstalls listeners without repeating that setup.
			dirtyFlags |= 0x80;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids match the updateRegistration slots in executeBindings, and slot 5 is the
		// nested title binding; unknown ids report no change.
		switch (localFieldId) {
		case 0:
			return onChangeSelectedItemPosition((ObservableInt) object, fieldId);
		case 1:
			return onChangeLoading((ObservableBoolean) object, fieldId);
		case 2:
			return onChangeEmptyVisibility((ObservableInt) object, fieldId);
		case 3:
			return onChangeBtnTopVisibility((ObservableInt) object, fieldId);
		case 4:
			return onChangeListVisibility((ObservableInt) object, fieldId);
		case 5:
			return onChangeLayoutTitleClinic((TitleBarBinding3) object, fieldId);
		case 6:
			return onChangeCanLoadMore((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeSelectedItemPosition(ObservableInt selectedItemPosition, int fieldId) {
		// Each change handler reacts only to field id 0 (the whole observable changed) and sets
		// its own bit; other field ids return false.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEmptyVisibility(ObservableInt emptyVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeBtnTopVisibility(ObservableInt btnTopVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeListVisibility(ObservableInt listVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLayoutTitleClinic(TitleBarBinding3 object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeCanLoadMore(ObservableBoolean canLoadMore, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// These defaults stand when the view model or an observable is null: 0 for ints, which as
		// a visibility is View.VISIBLE, and false for booleans.
		int selectedItemPositionGet = 0;
		boolean loadingGet = false;
		int emptyVisibilityGet = 0;
		int btnTopVisibilityGet = 0;
		int listVisibilityGet = 0;
		boolean canLoadMoreGet = false;
		synchronized (this) {
			// Copying and clearing under the lock lets changes arriving mid-pass set fresh bits
			// for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ProcurementOrderMoreViewModel viewModel = this.viewModel;
		ObservableInt selectedItemPosition = null;
		ProcurementOrderMoreLoadListener androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel = null;
		AbsListView.OnScrollListener viewModelMOnScrollListener = null;
		ObservableBoolean loading = null;
		ObservableInt emptyVisibility = null;
		ObservableInt btnTopVisibility = null;
		ObservableInt listVisibility = null;
		ObservableBoolean canLoadMore = null;
		TitleViewModel viewModelTitleViewModel = null;
		ProcurementOrderMoreItemClickListener androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel1 = null;
		ProcurementOrderMoreClickListener androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel2 = null;
		// 0x1df covers every bit except the title binding's 0x20. For example, if only loading
		// changed, the snapshot is 0x2, so only the 0x182 block reads loading and later only
		// setLoading runs.
		if ((dirtyFlags & 0x1dfL) != 0) {

			// 0x180 means a new view model or full invalidation; only then are the three
			// listeners, the scroll listener and the title view model fetched again.
			if ((dirtyFlags & 0x180L) != 0) {

				if (viewModel != null) {
					// Each listener is created once and kept in its field. Later passes only
					// retarget it with setViewModel, which returns the listener itself because
					// viewModel is non-null here.
					if (loadListener == null) {
						androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel = new ProcurementOrderMoreLoadListener();
						loadListener = androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel;
					} else {
						androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel = loadListener;
					}
					androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel = androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel.setViewModel(viewModel);
					viewModelMOnScrollListener = viewModel.mOnScrollListener;
					viewModelTitleViewModel = viewModel.titleViewModel;
					if (itemClickListener == null) {
						androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel1 = new ProcurementOrderMoreItemClickListener();
						itemClickListener = androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel1;
					} else {
						androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel1 = itemClickListener;
					}
					androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel1 = androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel1.setViewModel(viewModel);
					if (clickListener == null) {
						androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel2 = new ProcurementOrderMoreClickListener();
						clickListener = androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel2;
					} else {
						androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel2 = clickListener;
					}
					androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel2 = androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel2.setViewModel(viewModel);
				}
			}
			if ((dirtyFlags & 0x181L) != 0) {

				if (viewModel != null) {
					selectedItemPosition = viewModel.selectedItemPosition;
				}
				// Re-registering slot 0 moves observation to the current view model's observable;
				// when that is null the old registration is dropped and the position stays 0.
				updateRegistration(0, selectedItemPosition);

				if (selectedItemPosition != null) {
					selectedItemPositionGet = selectedItemPosition.get();
				}
			}
			if ((dirtyFlags & 0x182L) != 0) {

				if (viewModel != null) {
					loading = viewModel.loading;
				}
				updateRegistration(1, loading);

				if (loading != null) {
					loadingGet = loading.get();
				}
			}
			if ((dirtyFlags & 0x184L) != 0) {

				if (viewModel != null) {
					emptyVisibility = viewModel.emptyVisibility;
				}
				updateRegistration(2, emptyVisibility);

				if (emptyVisibility != null) {
					emptyVisibilityGet = emptyVisibility.get();
				}
			}
			if ((dirtyFlags & 0x188L) != 0) {

				if (viewModel != null) {
					btnTopVisibility = viewModel.btnTopVisibility;
				}
				updateRegistration(3, btnTopVisibility);

				if (btnTopVisibility != null) {
					btnTopVisibilityGet = btnTopVisibility.get();
				}
			}
			if ((dirtyFlags & 0x190L) != 0) {

				if (viewModel != null) {
					listVisibility = viewModel.listVisibility;
				}
				updateRegistration(4, listVisibility);

				if (listVisibility != null) {
					listVisibilityGet = listVisibility.get();
				}
			}
			if ((dirtyFlags & 0x1c0L) != 0) {

				if (viewModel != null) {
					canLoadMore = viewModel.canLoadMore;
				}
				updateRegistration(6, canLoadMore);

				if (canLoadMore != null) {
					canLoadMoreGet = canLoadMore.get();
				}
			}
		}
		// If the view model was null these locals are still null, so the button, list and refresh
		// layout get null listeners and the title gets a null model.
		if ((dirtyFlags & 0x180L) != 0) {

			this.topButton.setOnClickListener(androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel2);
			this.layoutTitleClinic.setTitleViewModel(viewModelTitleViewModel);
			this.listView.setOnItemClickListener(androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel1);
			this.refreshLayout.setOnLoadListener(androidDatabindingViewDataBindingCommonViewModelProcurementOrderMoreViewModel);
			this.refreshLayout.setOnScrollListener(viewModelMOnScrollListener);
		}
		if ((dirtyFlags & 0x188L) != 0) {

			this.topButton.setVisibility(btnTopVisibilityGet);
		}
		if ((dirtyFlags & 0x184L) != 0) {

			this.emptyLayout.setVisibility(emptyVisibilityGet);
		}
		if ((dirtyFlags & 0x181L) != 0) {

			// The same position goes to both the standard selection adapter and the custom
			// smooth-scroll adapter.
			AdapterViewBindingAdapter.setSelectedItemPosition(this.listView, selectedItemPositionGet);
			ListViewBindingAdapter.smoothScrollToPosition(this.listView, selectedItemPositionGet);
		}
		if ((dirtyFlags & 0x190L) != 0) {

			this.listView.setVisibility(listVisibilityGet);
		}
		if ((dirtyFlags & 0x1c0L) != 0) {

			this.refreshLayout.setCanLoadMore(canLoadMoreGet);
		}
		// Runs only when bit 0x100 is set, which only invalidateAll does, and not on a view-model
		// change. It disables the refresh layout and ties it to the view with id lv_search_result.
		if ((dirtyFlags & 0x100L) != 0) {

			this.refreshLayout.setEnabled(false);
			SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_search_result, true);
		}
		if ((dirtyFlags & 0x182L) != 0) {

			// Pushes the loading flag to the refresh layout; false when the view model or loading
			// is null.
			this.refreshLayout.setLoading(loadingGet);
		}
		// Runs the title binding's pending work after its view model may have been replaced above.
		executeBindingsOn(this.layoutTitleClinic);
	}

	/**
	 * Forwards top-button clicks to the view model, then reports them to SensorsData tracking.
	 * value must be non-null, which holds because the binding installs this listener only after a
	 * non-null setViewModel.
	 */
	public static class ProcurementOrderMoreClickListener implements View.OnClickListener {
		private ProcurementOrderMoreViewModel value;

		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			this.value.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}

		public ProcurementOrderMoreClickListener setViewModel(ProcurementOrderMoreViewModel value) {
			this.value = value;
			return this.value == null ? null : this;
		}
	}

	/**
	 * Passes the list, row view, position and id to the view model's onItemClick, then records the
	 * row click with the tracking helper.
	 */
	public static class ProcurementOrderMoreItemClickListener implements AdapterView.OnItemClickListener {
		private ProcurementOrderMoreViewModel value;

		@Override
		@SensorsDataInstrumented
		public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
			this.value.onItemClick(arg0, arg1, arg2, arg3);
			SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
		}

		public ProcurementOrderMoreItemClickListener setViewModel(ProcurementOrderMoreViewModel value) {
			this.value = value;
			return this.value == null ? null : this;
		}
	}

	/**
	 * Forwards the refresh layout's load callback to the view model; unlike the click listeners,
	 * it sends no tracking event.
	 */
	public static class ProcurementOrderMoreLoadListener implements RefreshLayout.OnLoadListener {
		private ProcurementOrderMoreViewModel value;

		@Override
		public void onLoad() {
			this.value.onLoad();
		}

		public ProcurementOrderMoreLoadListener setViewModel(ProcurementOrderMoreViewModel value) {
			this.value = value;
			// A null view model yields a null listener, so the caller installs nothing that would
			// fail in onLoad.
			return this.value == null ? null : this;
		}
	}
}
