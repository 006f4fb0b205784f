/*
 * Connects a shopping-cart screen's view tree to a ShopCartViewModel, keeping each view in step
 * with the observable fields that feed it. The constructor resolves the inflated views into
 * fields. setViewModel, invalidateAll and the onFieldChange handlers only set bits in a shared
 * dirty mask, guarded by this object's lock, and ask the base class for a rebind. executeBindings
 * then takes and clears that mask. It rereads and re-registers only the observables whose bits are
 * set, pushes those values to the views, and last runs the included empty-state binding. Clicks
 * and pull-to-refresh reach the view model through two small listener classes that hold the
 * current view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import com.velroza.kkmy.merchants.viewModel.ShopCartViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The superclass schedules rebinds and calls onFieldChange when a registered observable fires; the
 * 16 passed to it at construction is the number of local field slots, matching cases 0 to 15 in
 * onFieldChange.
 */
public class FragmentCartBinding extends ViewDataBinding {

    /**
     * 18 is the total number of binding slots, the same count passed to mapBindings, so slot
     * indexes 0 to 17 are valid in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);

    /**
     * Maps view ids to binding slots for views that carry no binding tag, so mapBindings can still
     * place them in the array.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The include sits inside the view in slot 5 (contentFrame), and its binding goes in slot
        // 13, which the constructor casts to ShopCartBinding.
        INCLUDES.setIncludes(5, 
            new String[] {"layout_shopcart_empty"},
            new int[] {13},
            new int[] {R.layout.layout_shopcart_empty});
        // Slots 14 to 17 are found by id only, so the constructor reads them without clearing any
        // tag.
        viewsWithIds.put(R.id.rl_title, 14);
        viewsWithIds.put(R.id.back_btn, 15);
        viewsWithIds.put(R.id.title_tv, 16);
        viewsWithIds.put(R.id.tv_message_point, 17);
    }
    // views
    public final android.widget.Button backBtn;
    public final android.widget.Button primaryBtn;
    public final android.widget.Button secondaryBtn;
    public final android.widget.Button tertiaryBtn;
    public final android.widget.ExpandableListView cartListView;
    public final android.widget.Button selectBtn;
    public final android.widget.ImageView imageBtn;
    /**
     * A nested binding whose pending state counts toward hasPendingBindings and which is executed
     * at the end of every executeBindings pass.
     */
    public final com.sollavex.myclinic.databinding.ShopCartBinding emptyLayout;
    /**
     * Slot 0 is the layout root; it stays private because callers reach it through the base class
     * root view.
     */
    private final android.widget.RelativeLayout headerLayout;
    private final android.widget.TextView subtitleText;
    private final android.widget.FrameLayout contentFrame;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.RelativeLayout titleLayout;
    public final android.view.View placeholderView;
    public final com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout refreshLayout;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView messagePointView;
    public final android.widget.TextView badgeText;
    // variables
    private ShopCartViewModel mViewModel;
    // listeners
    private OnRefreshListenerImpl refreshListener;
    private ClickListenerImpl clickListener;
    // one bit per observed field, 0x10000 for the view model, 0x20000 for the first full bind
    private long mDirtyFlags = -1L;

    /**
     * Needs the root of the inflated layout; every cast below assumes the view at each slot has
     * the listed type, so a layout change that moves a view breaks with ClassCastException here.
     */
    public FragmentCartBinding(DataBindingComponent bindingComponent, View root) {
        // 16 local field slots are reserved for observable registrations, one for each case in
        // onFieldChange.
        super(bindingComponent, root, 16);
        // Walks the view tree and returns an array indexed by slot, with the include's binding at
        // 13 and the id-only views at 14 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, INCLUDES, viewsWithIds);
        this.backBtn = (android.widget.Button) bindings[15];
        this.primaryBtn = (android.widget.Button) bindings[3];
        // Clears the tag that marked this view for mapBindings, so the tag is free for other use
        // once the view has been resolved.
        this.primaryBtn.setTag(null);
        this.secondaryBtn = (android.widget.Button) bindings[11];
        this.secondaryBtn.setTag(null);
        this.tertiaryBtn = (android.widget.Button) bindings[12];
        this.tertiaryBtn.setTag(null);
        this.cartListView = (android.widget.ExpandableListView) bindings[6];
        this.cartListView.setTag(null);
        this.selectBtn = (android.widget.Button) bindings[8];
        this.selectBtn.setTag(null);
        this.imageBtn = (android.widget.ImageView) bindings[2];
        this.imageBtn.setTag(null);
        // The included layout is held through its own binding object, not as a view.
        this.emptyLayout = (com.sollavex.myclinic.databinding.ShopCartBinding) bindings[13];
        // Registers the included binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.emptyLayout);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[10];
        this.subtitleText.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[5];
        this.contentFrame.setTag(null);
        this.bottomLayout = (android.widget.RelativeLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.titleLayout = (android.widget.RelativeLayout) bindings[14];
        this.placeholderView = (android.view.View) bindings[1];
        this.placeholderView.setTag(null);
        this.refreshLayout = (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[16];
        this.messagePointView = (android.widget.ImageView) bindings[17];
        this.badgeText = (android.widget.TextView) bindings[9];
        this.badgeText.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: the single full-bind bit is enough, because every mask tested
        // in executeBindings includes 0x20000, so each read and each setter runs on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the
        // empty-state views.
        this.emptyLayout.invalidateAll();
        // Only schedules the work; views change when executeBindings later runs, not inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because this binding executes it at
        // the end of its own pass.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id this binding accepts, the same id it notifies in
        // setViewModel; the cast fails if another type is passed under it.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ShopCartViewModel) variable);
        }
        else {
            // Any other id is reported as not handled, and nothing is stored or scheduled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ShopCartViewModel ViewModel) {
        // Stored outside the lock; the bit set next is what makes executeBindings reread every
        // value, since each read block tests a mask that includes 0x10000.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies observers of this binding that the view-model variable changed, using the same
        // id checked in setVariable.
        notifyPropertyChanged(101);
        // Schedules a pass that re-registers all observables against the new view model and
        // unregisters the old view model's fields.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; slot n always
        // maps to dirty bit 1 << n. For example, totalPriceText is registered in slot 6, so its
        // change sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateHeaderVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelStatePriceBarVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStateContentVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelStateSettleBarVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelStateBottomBarVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelStateIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTotalPriceText((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 7 :
                return onChangeViewModelSettleText((android.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelStateCartVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelEditText((android.databinding.ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeEmptyLayout((com.sollavex.myclinic.databinding.ShopCartBinding) object, fieldId);
            case 11 :
                return onChangeViewModelStateSavedText((android.databinding.ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelStateSavedHintVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelStateUnreadCount((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelStateEditBarVisible((android.databinding.ObservableField<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelStateAllSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot returns false, which tells the base class no rebind is needed.
        return false;
    }
    /**
     * fieldId 0 is the whole-object change an observable field reports when its value is set; any
     * other property id is ignored and returns false, so no rebind happens.
     */
    private boolean onChangeViewModelStateHeaderVisible(android.databinding.ObservableField<Integer> ViewModelStateHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true after setting the bit lets the base class schedule the rebind that
            // consumes it.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatePriceBarVisible(android.databinding.ObservableField<Integer> ViewModelStatePriceBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateContentVisible(android.databinding.ObservableField<Integer> ViewModelStateContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateSettleBarVisible(android.databinding.ObservableField<Integer> ViewModelStateSettleBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateBottomBarVisible(android.databinding.ObservableField<Integer> ViewModelStateBottomBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same pattern holds for an ObservableBoolean: a set value produces fieldId 0 and marks
     * bit 0x20 for the refresh indicator.
     */
    private boolean onChangeViewModelStateIsLoading(android.databinding.ObservableBoolean ViewModelStateIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPriceText(android.databinding.ObservableField<android.text.Spanned> ViewModelTotalPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettleText(android.databinding.ObservableField<String> ViewModelSettleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateCartVisible(android.databinding.ObservableField<Integer> ViewModelStateCartVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditText(android.databinding.ObservableField<String> ViewModelEditText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 10, the included binding; its bit 0x400 is the one bit left out of the 0x3fbff
     * mask in executeBindings.
     */
    private boolean onChangeEmptyLayout(com.sollavex.myclinic.databinding.ShopCartBinding EmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateSavedText(android.databinding.ObservableField<String> ViewModelStateSavedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateSavedHintVisible(android.databinding.ObservableField<Integer> ViewModelStateSavedHintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives the first size argument later passed to setWidthAndHeight on
     * placeholderView.
     */
    private boolean onChangeViewModelStateUnreadCount(android.databinding.ObservableInt ViewModelStateUnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateEditBarVisible(android.databinding.ObservableField<Integer> ViewModelStateEditBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is the highest per-field bit; the view-model and full-bind bits sit just above
     * it, at 0x10000 and 0x20000.
     */
    private boolean onChangeViewModelStateAllSelected(android.databinding.ObservableBoolean ViewModelStateAllSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a change that fires while views are being
        // updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0, null or false, and these are exactly what the views receive
        // when the view model or a field is null.
        int bottomLayoutVisibileViewModelStateBottomBarVisibleGONEINVISIBLEVISIBLE = 0;
        android.text.Spanned viewModelTotalPriceText = null;
        int viewModelStateHeaderVisibleGONEINVISIBLEVISIBLE = 0;
        int viewModelStateSavedHintVisibleGONEINVISIBLEVISIBLE = 0;
        java.lang.String viewModelEditText = null;
        com.velroza.kkmy.merchants.ui.adapter.ShopCartAdapter viewModelCartAdapter = null;
        boolean viewModelStateIsLoading = false;
        int bottomLayoutVisibileViewModelStateCartVisibleGONEINVISIBLEVISIBLE = 0;
        java.lang.String viewModelSettleText = null;
        int bottomLayoutVisibileViewModelStateEditBarVisibleGONEINVISIBLEVISIBLE = 0;
        int bottomLayoutVisibileViewModelStateUnreadCount = 0;
        java.lang.String viewModelSavedText = null;
        com.velroza.kkmy.merchants.viewModel.ShopCartViewModel.CartState viewModelState = null;
        int viewModelStatePriceBarVisibleGONEINVISIBLEVISIBLE = 0;
        SwipeRefreshLayout.OnChildScrollUpCallback viewModelScrollUpCallback = null;
        OnRefreshListenerImpl viewModelRefreshListener = null;
        ClickListenerImpl viewModelClickListener = null;
        // One reference is read for the whole pass, so every read below uses the same view model
        // even if setViewModel runs meanwhile.
        com.velroza.kkmy.merchants.viewModel.ShopCartViewModel viewModel = mViewModel;
        boolean viewModelStateAllSelected = false;
        int viewModelStateSettleBarVisibleGONEINVISIBLEVISIBLE = 0;
        int viewModelStateContentVisibleGONEINVISIBLEVISIBLE = 0;

        // 0x3fbff is bits 0 to 17 without 0x400. A change that only sets the included binding's
        // bit therefore skips every read here and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x3fbffL) != 0) {


            // Listeners, adapter and scroll callback are plain fields, not observables, so they
            // are reread only when the view model is replaced or on a full bind.
            if ((dirtyFlags & 0x30000L) != 0) {

                    if (viewModel != null) {
                        // listeners are created once and then rebound to the current view model
                        viewModelRefreshListener = (((refreshListener == null) ? (refreshListener = new OnRefreshListenerImpl()) : refreshListener).setValue(viewModel));
                        viewModelClickListener = (((clickListener == null) ? (clickListener = new ClickListenerImpl()) : clickListener).setValue(viewModel));
                        // read viewModel.cartAdapter
                        viewModelCartAdapter = viewModel.cartAdapter;
                        // read viewModel.scrollUpCallback
                        viewModelScrollUpCallback = viewModel.scrollUpCallback;
                    }
            }
            // Example: totalPriceText.set(x) fires slot 6 and sets bit 0x40; 0x40 & 0x30040 is
            // nonzero, so the field is reread here and the badgeText setter further down runs.
            if ((dirtyFlags & 0x30040L) != 0) {
                    ObservableField<Spanned> viewModelTotalPriceTextField = null;

                    if (viewModel != null) {
                        // read viewModel.totalPriceText
                        viewModelTotalPriceTextField = viewModel.totalPriceText;
                    }
                    // Moves slot 6 to the current field, or clears it when null, so a replaced
                    // view model's old field stops triggering rebinds.
                    updateRegistration(6, viewModelTotalPriceTextField);


                    if (viewModelTotalPriceTextField != null) {
                        // read viewModel.totalPriceText.get()
                        viewModelTotalPriceText = viewModelTotalPriceTextField.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                    ObservableField<String> viewModelSettleTextField = null;

                    if (viewModel != null) {
                        // read viewModel.settleText
                        viewModelSettleTextField = viewModel.settleText;
                    }
                    updateRegistration(7, viewModelSettleTextField);


                    if (viewModelSettleTextField != null) {
                        // read viewModel.settleText.get()
                        viewModelSettleText = viewModelSettleTextField.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                    ObservableField<String> viewModelEditTextField = null;

                    if (viewModel != null) {
                        // read viewModel.editText
                        viewModelEditTextField = viewModel.editText;
                    }
                    updateRegistration(9, viewModelEditTextField);


                    if (viewModelEditTextField != null) {
                        // read viewModel.editText.get()
                        viewModelEditText = viewModelEditTextField.get();
                    }
            }
            // 0x3f93f is the union of every state-derived bit plus 0x30000, so state is read
            // whenever any state-backed view needs updating.
            if ((dirtyFlags & 0x3f93fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.state;
                    }


                    // Each nested block reads one state field only when its own bit, the
                    // view-model bit or the full-bind bit is set.
                    if ((dirtyFlags & 0x30001L) != 0) {
                            ObservableField<Integer> viewModelStateHeaderVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.headerVisible
                                viewModelStateHeaderVisible = viewModelState.headerVisible;
                            }
                            // Slot 0 must be re-registered on each read, because a new state
                            // object brings new field instances.
                            updateRegistration(0, viewModelStateHeaderVisible);


                            // read viewModel.state.headerVisible.get()
                            viewModelStateHeaderVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStateHeaderVisible != null ? viewModelStateHeaderVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x30002L) != 0) {
                            ObservableField<Integer> viewModelStatePriceBarVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.priceBarVisible
                                viewModelStatePriceBarVisible = viewModelState.priceBarVisible;
                            }
                            updateRegistration(1, viewModelStatePriceBarVisible);


                            // read viewModel.state.priceBarVisible.get()
                            viewModelStatePriceBarVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStatePriceBarVisible != null ? viewModelStatePriceBarVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x30004L) != 0) {
                            ObservableField<Integer> viewModelStateContentVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.contentVisible
                                viewModelStateContentVisible = viewModelState.contentVisible;
                            }
                            updateRegistration(2, viewModelStateContentVisible);


                            // read viewModel.state.contentVisible.get()
                            viewModelStateContentVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStateContentVisible != null ? viewModelStateContentVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x30008L) != 0) {
                            ObservableField<Integer> viewModelStateSettleBarVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.settleBarVisible
                                viewModelStateSettleBarVisible = viewModelState.settleBarVisible;
                            }
                            updateRegistration(3, viewModelStateSettleBarVisible);


                            // read viewModel.state.settleBarVisible.get()
                            viewModelStateSettleBarVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStateSettleBarVisible != null ? viewModelStateSettleBarVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x30010L) != 0) {
                            ObservableField<Integer> viewModelStateBottomBarVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.bottomBarVisible
                                viewModelStateBottomBarVisible = viewModelState.bottomBarVisible;
                            }
                            updateRegistration(4, viewModelStateBottomBarVisible);


                            // read viewModel.state.bottomBarVisible.get()
                            bottomLayoutVisibileViewModelStateBottomBarVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStateBottomBarVisible != null ? viewModelStateBottomBarVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x30020L) != 0) {
                            ObservableBoolean viewModelStateIsLoadingField = null;

                            if (viewModelState != null) {
                                // read viewModel.state.isLoading
                                viewModelStateIsLoadingField = viewModelState.isLoading;
                            }
                            updateRegistration(5, viewModelStateIsLoadingField);


                            // A missing field yields false, so the refresh indicator is turned off
                            // when there is no state.
                            viewModelStateIsLoading = viewModelStateIsLoadingField != null ? viewModelStateIsLoadingField.get() : false;
                    }
                    if ((dirtyFlags & 0x30100L) != 0) {
                            ObservableField<Integer> viewModelStateCartVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.cartVisible
                                viewModelStateCartVisible = viewModelState.cartVisible;
                            }
                            updateRegistration(8, viewModelStateCartVisible);


                            // read viewModel.state.cartVisible.get()
                            bottomLayoutVisibileViewModelStateCartVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStateCartVisible != null ? viewModelStateCartVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x30800L) != 0) {
                            ObservableField<String> viewModelSavedTextField = null;

                            if (viewModelState != null) {
                                // read viewModel.state.savedText
                                viewModelSavedTextField = viewModelState.savedText;
                            }
                            updateRegistration(11, viewModelSavedTextField);


                            if (viewModelSavedTextField != null) {
                                // read viewModel.state.savedText.get()
                                viewModelSavedText = viewModelSavedTextField.get();
                            }
                    }
                    if ((dirtyFlags & 0x31000L) != 0) {
                            ObservableField<Integer> viewModelStateSavedHintVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.savedHintVisible
                                viewModelStateSavedHintVisible = viewModelState.savedHintVisible;
                            }
                            updateRegistration(12, viewModelStateSavedHintVisible);


                            // read viewModel.state.savedHintVisible.get()
                            viewModelStateSavedHintVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStateSavedHintVisible != null ? viewModelStateSavedHintVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x32000L) != 0) {
                            ObservableInt viewModelStateUnreadCount = null;

                            if (viewModelState != null) {
                                // read viewModel.state.unreadCount
                                viewModelStateUnreadCount = viewModelState.unreadCount;
                            }
                            updateRegistration(13, viewModelStateUnreadCount);


                            // A missing counter yields 0, which then goes to setWidthAndHeight as
                            // the first size argument.
                            bottomLayoutVisibileViewModelStateUnreadCount = viewModelStateUnreadCount != null ? viewModelStateUnreadCount.get() : 0;
                    }
                    if ((dirtyFlags & 0x34000L) != 0) {
                            ObservableField<Integer> viewModelStateEditBarVisible = null;

                            if (viewModelState != null) {
                                // read viewModel.state.editBarVisible
                                viewModelStateEditBarVisible = viewModelState.editBarVisible;
                            }
                            updateRegistration(14, viewModelStateEditBarVisible);


                            // read viewModel.state.editBarVisible.get()
                            bottomLayoutVisibileViewModelStateEditBarVisibleGONEINVISIBLEVISIBLE = safeUnbox(viewModelStateEditBarVisible != null ? viewModelStateEditBarVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x38000L) != 0) {
                            ObservableBoolean viewModelStateAllSelectedField = null;

                            if (viewModelState != null) {
                                // read viewModel.state.allSelected
                                viewModelStateAllSelectedField = viewModelState.allSelected;
                            }
                            updateRegistration(15, viewModelStateAllSelectedField);


                            // The boolean later sets the select button's selected state; false
                            // when no state exists.
                            viewModelStateAllSelected = viewModelStateAllSelectedField != null ? viewModelStateAllSelectedField.get() : false;
                    }
            }
        }
        // Setters repeat the mask of their read block, so a view is touched only when its input
        // was just reread. On a view-model change all of these get the new listeners, adapter and
        // callback, or null.
        if ((dirtyFlags & 0x30000L) != 0) {

                this.primaryBtn.setOnClickListener(viewModelClickListener);
                this.secondaryBtn.setOnClickListener(viewModelClickListener);
                this.tertiaryBtn.setOnClickListener(viewModelClickListener);
                this.cartListView.setAdapter(viewModelCartAdapter);
                this.selectBtn.setOnClickListener(viewModelClickListener);
                this.imageBtn.setOnClickListener(viewModelClickListener);
                // Hands the same view model to the included binding; it takes effect when
                // executeBindingsOn runs at the end of this pass.
                this.emptyLayout.setViewModel(viewModel);
                this.refreshLayout.setOnChildScrollUpCallback(viewModelScrollUpCallback);
                // The refresh listener goes through the project's binding adapter rather than a
                // direct setter call.
                SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            // primaryBtn takes its text from editText and, below, its visibility from
            // bottomBarVisible, so changes to either field alone update only that attribute.
            TextViewBindingAdapter.setText(this.primaryBtn, viewModelEditText);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            this.primaryBtn.setVisibility(bottomLayoutVisibileViewModelStateBottomBarVisibleGONEINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryBtn, viewModelSettleText);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            // settleBarVisible controls secondaryBtn, whose text comes from settleText.
            this.secondaryBtn.setVisibility(viewModelStateSettleBarVisibleGONEINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // tertiaryBtn has a click listener and a visibility binding but no text binding.
            this.tertiaryBtn.setVisibility(bottomLayoutVisibileViewModelStateEditBarVisibleGONEINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            this.cartListView.setVisibility(viewModelStateContentVisibleGONEINVISIBLEVISIBLE);
        }
        // Bit 0x8000 covers only the selected flag; the select button's listener changes through
        // the 0x30000 group.
        if ((dirtyFlags & 0x38000L) != 0) {

            this.selectBtn.setSelected(viewModelStateAllSelected);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelSavedText);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            // The saved-hint visibility and the saved text are separate bits, so either can change
            // without the other being reread.
            this.subtitleText.setVisibility(viewModelStateSavedHintVisibleGONEINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            // The whole bottom bar is shown or hidden by cartVisible, independently of the
            // visibility set on each button inside it.
            this.bottomLayout.setVisibility(bottomLayoutVisibileViewModelStateCartVisibleGONEINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            this.placeholderView.setVisibility(viewModelStateHeaderVisibleGONEINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            // Runs only when the unread count, the view model or the full-bind bit changed; the
            // second size argument is always 0.
            ViewBindingAdapter.setWidthAndHeight(this.placeholderView, bottomLayoutVisibileViewModelStateUnreadCount, 0);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // Drives the refresh spinner directly from isLoading, so the view model must clear
            // that flag to stop the indicator.
            this.refreshLayout.setRefreshing(viewModelStateIsLoading);
        }
        // Tests the full-bind bit alone, so this runs only after invalidateAll, including the one
        // from the constructor, and not when the view model is replaced.
        if ((dirtyFlags & 0x20000L) != 0) {

            // Links the refresh layout to the list view by its id, with the fixed flag true.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.cart_lv, true);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            TextViewBindingAdapter.setText(this.badgeText, viewModelTotalPriceText);
        }
        // badgeText shows the total price text, with visibility taken from priceBarVisible.
        if ((dirtyFlags & 0x30002L) != 0) {

            this.badgeText.setVisibility(viewModelStatePriceBarVisibleGONEINVISIBLEVISIBLE);
        }
        // Runs the included binding after this one, so it sees the view model passed to it earlier
        // in the same pass.
        executeBindingsOn(this.emptyLayout);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        /**
         * The view model that events are forwarded to, replaced on each bind through setValue.
         */
        private com.velroza.kkmy.merchants.viewModel.ShopCartViewModel value;
        public OnRefreshListenerImpl setValue(com.velroza.kkmy.merchants.viewModel.ShopCartViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the binding never installs a listener that
            // would dereference null in onRefresh.
            return this.value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Called on the pull-to-refresh gesture; value is non-null here, because a listener is
            // attached only after setValue returned it.
            this.value.refreshIfOnline();
        }
    }
    public static class ClickListenerImpl implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.ShopCartViewModel value;
        public ClickListenerImpl setValue(com.velroza.kkmy.merchants.viewModel.ShopCartViewModel value) {
            this.value = value;
            // Same rule as the refresh listener: a null view model yields no listener, so views
            // get a null click listener instead.
            return this.value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // One handler serves all five clickable views, so handleClick must tell them apart by
            // the view it receives.
            this.value.handleClick(view);
            // Analytics tracking runs after the view model handles the click; an exception thrown
            // by handleClick skips it.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
