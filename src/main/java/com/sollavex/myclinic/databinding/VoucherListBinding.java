/*
 * Binds a voucher selection screen to a VoucherSelectViewModel. setViewModel flags bit 0x20, and
 * five observables on the model flag bits 0x1 to 0x10 through onFieldChange, each requesting a
 * rebind. executeBindings takes and clears the flags, reads only the values whose masks are hit,
 * turns booleans into selection states, visibility values and an empty-state string, and then
 * pushes them to the views in one batch. Two selectable items and the first button share an
 * ItemClickListener that calls onTabClick, while the second button gets a ViewClickListener that
 * calls onClick.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.VoucherAdapter;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.VoucherSelectViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VoucherListBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		// The title bar, title text and type row are found by id and fill the last slots, 16 to
		// 18, of the nineteen-slot bindings array; the other views are located by binding tags.
		viewIds.put(R.id.rl_title, 16);
		viewIds.put(R.id.title_tv, 17);
		viewIds.put(R.id.ll_type, 18);
	}

	public final ListView voucherList;
	public final RelativeLayout firstItem;
	public final Button firstButton;
	private final View divider;
	public final RelativeLayout titleBar;
	public final TextView firstLabel;
	public final Button secondButton;
	private final RelativeLayout titleLayout;
	public final LinearLayout typeLayout;
	public final EmptyDataLayout emptyLayout;
	public final RelativeLayout secondItem;
	/**
	 * Seven meaningful low bits, as listed in the flag mapping; -1 keeps everything pending until
	 * invalidateAll narrows it to 0x40.
	 */
	private long dirtyFlags = -1;
	public final ImageView checkFirst;
	private VoucherSelectViewModel viewModel;
	public final ImageView checkSecond;
	public final TextView hintText;
	public final MyListView firstList;
	public final TextView secondLabel;
	public final MyListView secondList;
	private final ScrollView scrollView;
	/**
	 * Both listeners are created on first need and re-pointed at the current model on each rebind
	 * that hits 0x60.
	 */
	private ItemClickListener firstListener;
	public final TextView titleText;
	private ViewClickListener secondListener;
	public VoucherListBinding(DataBindingComponent bindingComponent, View root) {
		// Five observable slots, one per onFieldChange case 0 to 4.
		super(bindingComponent, root, 5);
		Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewIds);
		this.firstButton = (Button) bindings[1];
		this.firstButton.setTag(null);
		this.secondButton = (Button) bindings[15];
		this.secondButton.setTag(null);
		this.emptyLayout = (EmptyDataLayout) bindings[14];
		this.emptyLayout.setTag(null);
		this.checkFirst = (ImageView) bindings[7];
		this.checkFirst.setTag(null);
		this.checkSecond = (ImageView) bindings[4];
		this.checkSecond.setTag(null);
		this.typeLayout = (LinearLayout) bindings[18];
		this.firstList = (MyListView) bindings[9];
		this.firstList.setTag(null);
		this.secondList = (MyListView) bindings[12];
		this.secondList.setTag(null);
		this.voucherList = (ListView) bindings[13];
		this.voucherList.setTag(null);
		this.titleLayout = (RelativeLayout) bindings[0];
		this.titleLayout.setTag(null);
		this.divider = (View) bindings[10];
		this.divider.setTag(null);
		this.hintText = (TextView) bindings[11];
		this.hintText.setTag(null);
		this.scrollView = (ScrollView) bindings[8];
		this.scrollView.setTag(null);
		this.titleBar = (RelativeLayout) bindings[16];
		this.firstItem = (RelativeLayout) bindings[5];
		this.firstItem.setTag(null);
		this.secondItem = (RelativeLayout) bindings[2];
		this.secondItem.setTag(null);
		this.titleText = (TextView) bindings[17];
		this.firstLabel = (TextView) bindings[6];
		this.firstLabel.setTag(null);
		this.secondLabel = (TextView) bindings[3];
		this.secondLabel.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	public void invalidateAll() {
		synchronized(this) {
			// No layout is included here, so only this binding's own flags need resetting.
			dirtyFlags = 0x40L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 101 is accepted; any other id reports false.
		if (101 == variableId) {
			setViewModel((com.velroza.kkmy.merchants.viewModel.VoucherSelectViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}
	public void setViewModel(com.velroza.kkmy.merchants.viewModel.VoucherSelectViewModel viewModel) {
		// The new model sets 0x20, which lies in every mask in executeBindings, so all five
		// observables are re-registered and re-read.
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each localFieldId matches the slot passed to updateRegistration in executeBindings; an
		// unknown id returns false and requests nothing.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelEmptyViewVisibility((ObservableField<Integer>) object, fieldId);
			case 1 :
				return onChangeViewModelUsable((ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeViewModelUsableListVisibility((ObservableInt) object, fieldId);
			case 3 :
				return onChangeViewModelShopVoucherVisible((ObservableBoolean) object, fieldId);
			case 4 :
				return onChangeViewModelProductVoucherVisible((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelEmptyViewVisibility(ObservableField<Integer> ViewModelEmptyViewVisibility, int fieldId) {
		// Change id 0 marks 0x1, which the 0x61 mask picks up; other ids are ignored.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelUsable(ObservableBoolean ViewModelUsable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelUsableListVisibility(ObservableInt ViewModelUsableListVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelShopVoucherVisible(ObservableBoolean ViewModelShopVoucherVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelProductVoucherVisible(ObservableBoolean ViewModelProductVoucherVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copy and clear under the lock, so changes made during the view updates set fresh bits
		// and cause another pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String viewModelUsableBooleanFalseSecondLabelAndroidStringNoUnusableVoucherViewModelUsableBooleanTrueEmptyLayoutAndroidStringNoUsableVoucher = null;
		boolean viewModelUsableGet = false;
		int viewModelUsableBooleanFalseInt8Int0 = 0;
		int viewModelShopVoucherVisibleInt0Int8 = 0;
		boolean viewModelShopVoucherVisibleGet = false;
		com.sollavex.myclinic.databinding.VoucherListBinding.ViewClickListener viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener = null;
		int viewModelEmptyViewVisibilityInt = 0;
		int viewModelUsableBooleanTrueInt0Int8 = 0;
		boolean viewModelProductVoucherVisibleGet = false;
		int viewModelProductVoucherVisibleBooleanTrueInt0Int8 = 0;
		com.velroza.kkmy.merchants.viewModel.VoucherSelectViewModel viewModel = this.viewModel;
		int viewModelEmptyViewVisibilityAndroidDatabindingViewViewGONE = 0;
		ObservableInt viewModelUsableListVisibility = null;
		ObservableField<Integer> viewModelEmptyViewVisibility = null;
		ObservableBoolean viewModelUsableSelected = null;
		VoucherAdapter viewModelUnusableVoucherAdapter = null;
		ObservableBoolean viewModelShopVoucherVisible = null;
		ObservableBoolean viewModelProductVoucherVisible = null;
		boolean viewModelUsableBooleanFalse = false;
		com.sollavex.myclinic.databinding.VoucherListBinding.ItemClickListener viewModelAndroidDatabindingViewViewOnClick = null;
		if ((dirtyFlags & 0x7fL) != 0) {
			// 0x61 is emptyViewVisibility, the model or invalidateAll; 0x62, 0x64, 0x68 and 0x70
			// follow the same pattern for the other four observables.
			if ((dirtyFlags & 0x61L) != 0) {
				if (viewModel != null) {
					viewModelEmptyViewVisibility = viewModel.emptyViewVisibility;
				}
				updateRegistration(0, viewModelEmptyViewVisibility);
				// safeUnbox turns a missing observable or a null Integer into 0, which
				// setVisibility treats as VISIBLE.
				viewModelEmptyViewVisibilityInt = ViewDataBinding.safeUnbox(viewModelEmptyViewVisibility != null ? viewModelEmptyViewVisibility.get() : null);
			}
			if ((dirtyFlags & 0x62L) != 0) {
				if (viewModel != null) {
					viewModelUsableSelected = viewModel.usableSelected;
				}
				updateRegistration(1, viewModelUsableSelected);
				if (viewModelUsableSelected != null) {
					viewModelUsableGet = viewModelUsableSelected.get();
				}
				if((dirtyFlags & 0x62L) != 0) {
					if(viewModelUsableGet) {
							dirtyFlags |= 0x100L;
							dirtyFlags |= 0x400L;
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x80L;
							dirtyFlags |= 0x200L;
							dirtyFlags |= 0x800L;
					}
				}
				// The empty-state text follows usableSelected: no_usable_voucher when true,
				// otherwise no_unusable_voucher, read from emptyLayout's resources.
				viewModelUsableBooleanFalseSecondLabelAndroidStringNoUnusableVoucherViewModelUsableBooleanTrueEmptyLayoutAndroidStringNoUsableVoucher = ((viewModelUsableGet) ? emptyLayout.getResources().getString(R.string.no_usable_voucher) : emptyLayout.getResources().getString(R.string.no_unusable_voucher));
				// One boolean drives both items: the first check mark and label are selected when
				// usableSelected is false, the second ones when it is true.
				viewModelUsableBooleanFalse = !viewModelUsableGet;
				// 0 and 8 are View.VISIBLE and View.GONE; with usableSelected true the voucherList
				// is hidden and the scroll view shown, and the reverse when it is false.
				viewModelUsableBooleanFalseInt8Int0 = ((viewModelUsableGet) ? (8) : (0));
				viewModelUsableBooleanTrueInt0Int8 = ((viewModelUsableGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x64L) != 0) {
				if (viewModel != null) {
					viewModelUsableListVisibility = viewModel.usableListVisibility;
				}
				updateRegistration(2, viewModelUsableListVisibility);
				if (viewModelUsableListVisibility != null) {
					// usableListVisibility's raw int becomes the second button's visibility; a
					// missing observable leaves 0.
					viewModelEmptyViewVisibilityAndroidDatabindingViewViewGONE = viewModelUsableListVisibility.get();
				}
			}
			if ((dirtyFlags & 0x68L) != 0) {
				if (viewModel != null) {
					viewModelShopVoucherVisible = viewModel.shopVoucherVisible;
				}
				updateRegistration(3, viewModelShopVoucherVisible);
				if (viewModelShopVoucherVisible != null) {
					viewModelShopVoucherVisibleGet = viewModelShopVoucherVisible.get();
				}
					if((dirtyFlags & 0x68L) != 0) {
						if(viewModelShopVoucherVisibleGet) {
								dirtyFlags |= 0x10000L;
						}
						else {
								dirtyFlags |= 0x8000L;
						}
					}
				// A true shopVoucherVisible yields 0 (visible) and false yields 8 (gone); this one
				// value drives the second list, the divider and the hint text.
				viewModelShopVoucherVisibleInt0Int8 = ((viewModelShopVoucherVisibleGet) ? (0) : (8));
			}
			if ((dirtyFlags & 0x70L) != 0) {
				if (viewModel != null) {
					viewModelProductVoucherVisible = viewModel.productVoucherVisible;
				}
				updateRegistration(4, viewModelProductVoucherVisible);
				if (viewModelProductVoucherVisible != null) {
					viewModelProductVoucherVisibleGet = viewModelProductVoucherVisible.get();
				}
				if((dirtyFlags & 0x70L) != 0) {
					if(viewModelProductVoucherVisibleGet) {
							dirtyFlags |= 0x4000L;
					}
					else {
							dirtyFlags |= 0x2000L;
					}
				}
				// The same mapping for productVoucherVisible, applied to the first list only.
				viewModelProductVoucherVisibleBooleanTrueInt0Int8 = ((viewModelProductVoucherVisibleGet) ? (0) : (8));
			}
				// The listeners and the unusable-voucher adapter depend only on the model
				// reference, so they update on 0x20 or 0x40; a null model leaves all three null
				// and clears them on the views.
				if ((dirtyFlags & 0x60L) != 0) {

				if (viewModel != null) {
							if (this.firstListener == null) {
								this.firstListener = new com.sollavex.myclinic.databinding.VoucherListBinding.ItemClickListener();
							}
						viewModelAndroidDatabindingViewViewOnClick = this.firstListener.init(viewModel);
						viewModelUnusableVoucherAdapter = viewModel.unusableVoucherAdapter;
							if (this.secondListener == null) {
								this.secondListener = new com.sollavex.myclinic.databinding.VoucherListBinding.ViewClickListener();
							}
						viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener = this.secondListener.init(viewModel);
				}
			}
		}
		// batch bindings
		if ((dirtyFlags & 0x60L) != 0) {
			this.firstButton.setOnClickListener(viewModelAndroidDatabindingViewViewOnClick);
			this.secondButton.setOnClickListener(viewModelAndroidDatabindingViewViewOnClickAndroidViewViewOnClickListener);
			// The adapter goes to voucherList, the list whose visibility is the inverse of
			// usableSelected.
			this.voucherList.setAdapter(viewModelUnusableVoucherAdapter);
			// Both items and the first button share one ItemClickListener, so a tap on any of them
			// reaches onTabClick with the tapped view.
			this.firstItem.setOnClickListener(viewModelAndroidDatabindingViewViewOnClick);
			this.secondItem.setOnClickListener(viewModelAndroidDatabindingViewViewOnClick);
		}
		if ((dirtyFlags & 0x64L) != 0) {
			this.secondButton.setVisibility(viewModelEmptyViewVisibilityAndroidDatabindingViewViewGONE);
		}
		if ((dirtyFlags & 0x61L) != 0) {
			// emptyLayout's visibility comes from its own observable, apart from the
			// usableSelected value that sets its text.
			this.emptyLayout.setVisibility(viewModelEmptyViewVisibilityInt);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			this.emptyLayout.setText1Text(viewModelUsableBooleanFalseSecondLabelAndroidStringNoUnusableVoucherViewModelUsableBooleanTrueEmptyLayoutAndroidStringNoUsableVoucher);
			this.checkFirst.setSelected(viewModelUsableBooleanFalse);
			this.checkSecond.setSelected(viewModelUsableGet);
			this.voucherList.setVisibility(viewModelUsableBooleanFalseInt8Int0);
			this.scrollView.setVisibility(viewModelUsableBooleanTrueInt0Int8);
			this.firstLabel.setSelected(viewModelUsableBooleanFalse);
			this.secondLabel.setSelected(viewModelUsableGet);
		}
		if ((dirtyFlags & 0x70L) != 0) {
			this.firstList.setVisibility(viewModelProductVoucherVisibleBooleanTrueInt0Int8);
		}
		if ((dirtyFlags & 0x68L) != 0) {
			// The divider and hint appear and vanish together with the second list.
			this.secondList.setVisibility(viewModelShopVoucherVisibleInt0Int8);
			this.divider.setVisibility(viewModelShopVoucherVisibleInt0Int8);
			this.hintText.setVisibility(viewModelShopVoucherVisibleInt0Int8);
		}
	}
	// Listener Stub Implementations
	public static class ViewClickListener implements android.view.View.OnClickListener{
		private VoucherSelectViewModel value;
		/**
		 * Returns null when no model is bound, so the button is left without a listener.
		 */
		public ViewClickListener init(VoucherSelectViewModel value) {
			this.value = value;
			return this.value == null ? null : this;
		}
		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			// Calls the model's onClick, then reports the click to the Sensors Data tracking
			// helper.
			this.value.onClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}
	}
	// Listener Stub Implementations
	public static class ItemClickListener implements android.view.View.OnClickListener{
		private VoucherSelectViewModel value;
		public ItemClickListener init(VoucherSelectViewModel value) {
			this.value = value;
			return this.value == null ? null : this;
		}
		@Override
		@SensorsDataInstrumented
		public void onClick(View arg0) {
			// Routes the tap to onTabClick with the tapped view, then records it through the
			// tracking helper.
			this.value.onTabClick(arg0);
			SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
		}
	}
	/* flag mapping
		flag 0 (0x1L): viewModel.emptyViewVisibility
		flag 1 (0x2L): viewModel.usableSelected
		flag 2 (0x4L): viewModel.usableListVisibility
		flag 3 (0x8L): viewModel.shopVoucherVisible
		flag 4 (0x10L): viewModel.productVoucherVisible
		flag 5 (0x20L): viewModel
		flag 6 (0x40L): invalidateAll
	flag mapping end*/
}
