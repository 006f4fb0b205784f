/*
 * Binds the store home screen's views to a FlagShipStoreHomeViewModel2 and keeps them in step as
 * the view model's observables change. The constructor pulls 33 views out of the inflated
 * hierarchy into final fields and schedules a first full bind. Changes arrive either through
 * setViewModel or through onFieldChange callbacks from 20 registered observables, and each one
 * sets a bit in dirtyFlags. executeBindings later takes and clears those bits, re-reads only the
 * values whose bit is set, or all of them after a model change or invalidate, and applies them to
 * the views. One shared ViewModelClickListener forwards clicks from thirteen views to the view
 * model and then to analytics tracking.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.ScrollableLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.ui.widget.TipTextView;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel2;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Holds one field per view reachable from the layout, plus the bound view model, the click
 * listener and the dirty-bit state. All rebinding goes through the base class's requestRebind and
 * executeBindings cycle.
 */
public class StoreHomeBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null and every view comes from this
     * layout's own hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the resource ids of views with no binding expression to fixed slots 22 to 32 in the
     * bindings array. mapBindings finds these views by id rather than by tag, and the constructor
     * never clears their tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.nav_title, 22);
        viewsWithIds.put(R.id.ll_search_input, 23);
        viewsWithIds.put(R.id.iv_scan, 24);
        viewsWithIds.put(R.id.red_point, 25);
        viewsWithIds.put(R.id.scrollableLayout, 26);
        viewsWithIds.put(R.id.rl_flag_ship_store, 27);
        viewsWithIds.put(R.id.tip_view, 28);
        viewsWithIds.put(R.id.cvp, 29);
        viewsWithIds.put(R.id.vp_flag_store, 30);
        viewsWithIds.put(R.id.shoppingcartview, 31);
        viewsWithIds.put(R.id.fl_container, 32);
    }

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    public final CirculatoryViewPager circulatoryViewPager;

    public final TextView titleText;

    public final FrameLayout frameContainer;

    public final ImageView scanIcon;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final LinearLayout fourthLayout;

    public final LinearLayout searchInputLayout;

    public final LinearLayout fifthLayout;

    public final LinearLayout sixthLayout;

    public final LinearLayout seventhLayout;

    /**
     * Slot 0 of the bindings array, the layout's root. Unlike the other views it is private, and
     * it is only used here to clear its tag.
     */
    private final RelativeLayout rootLayout;

    public final RelativeLayout navTitleLayout;

    public final ImageView redPointView;

    public final LinearLayout flagShipStoreLayout;

    public final LinearLayout shoppingCartLayout;

    public final ScrollableLayout scrollableLayout;

    public final ShoppingCartView shoppingCartView;

    public final TipTextView tipView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final View firstDivider;

    public final View secondDivider;

    public final ViewPager flagStorePager;

    /**
     * The current view model, or null. setViewModel writes it, and each executeBindings pass reads
     * it once into a local so the whole pass works against one model.
     */
    private FlagShipStoreHomeViewModel2 viewModel;
    /**
     * Created lazily on the first bind with a non-null view model and reused afterwards, so a
     * rebind only swaps its target instead of allocating a new listener.
     */
    private ViewModelClickListener clickListener;

    /**
     * Bit set of pending work. Bits 0x1 to 0x80000 match local field ids 0 to 19 in onFieldChange,
     * 0x100000 marks a new view model, and 0x200000 marks a full invalidate. It is guarded by
     * synchronized(this). The -1 start value is replaced by invalidateAll at the end of the
     * constructor.
     */
    private long dirtyFlags = -1;

    /**
     * The 20 passed to super is the number of observable slots, matching local field ids 0 to 19
     * in updateRegistration and onFieldChange. mapBindings fills 33 slots: 0 to 21 are found by
     * tag and 22 to 32 by id through viewsWithIds.
     */
    public StoreHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 20);
        final Object[] bindings = mapBindings(bindingComponent, root, 33, includes, viewsWithIds);

        // Each view that carries a binding expression has its tag cleared right after lookup. Slot
        // numbers are fixed by the layout, not by field order; for example, secondButton is slot
        // 21 while thirdButton is slot 3.
        this.firstButton = (Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[21];
        this.secondButton.setTag(null);
        this.thirdButton = (Button) bindings[3];
        this.thirdButton.setTag(null);
        this.fourthButton = (Button) bindings[2];
        this.fourthButton.setTag(null);
        // This view and the others from slots 22 to 32 keep their tags. They have no bindings here
        // and are only exposed for direct use by callers.
        this.circulatoryViewPager = (CirculatoryViewPager) bindings[29];
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.frameContainer = (FrameLayout) bindings[32];
        this.scanIcon = (ImageView) bindings[24];
        this.firstLayout = (LinearLayout) bindings[18];
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[5];
        this.secondLayout.setTag(null);
        this.thirdLayout = (LinearLayout) bindings[16];
        this.thirdLayout.setTag(null);
        this.fourthLayout = (LinearLayout) bindings[11];
        this.fourthLayout.setTag(null);
        this.searchInputLayout = (LinearLayout) bindings[23];
        this.fifthLayout = (LinearLayout) bindings[14];
        this.fifthLayout.setTag(null);
        this.sixthLayout = (LinearLayout) bindings[8];
        this.sixthLayout.setTag(null);
        this.seventhLayout = (LinearLayout) bindings[12];
        this.seventhLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navTitleLayout = (RelativeLayout) bindings[22];
        this.redPointView = (ImageView) bindings[25];
        this.flagShipStoreLayout = (LinearLayout) bindings[27];
        this.shoppingCartLayout = (LinearLayout) bindings[10];
        this.shoppingCartLayout.setTag(null);
        this.scrollableLayout = (ScrollableLayout) bindings[26];
        this.shoppingCartView = (ShoppingCartView) bindings[31];
        this.tipView = (TipTextView) bindings[28];
        this.firstText = (TextView) bindings[13];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[19];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[17];
        this.thirdText.setTag(null);
        this.fourthText = (TextView) bindings[15];
        this.fourthText.setTag(null);
        this.fifthText = (TextView) bindings[7];
        this.fifthText.setTag(null);
        this.sixthText = (TextView) bindings[6];
        this.sixthText.setTag(null);
        this.firstDivider = (View) bindings[9];
        this.firstDivider.setTag(null);
        this.secondDivider = (View) bindings[20];
        this.secondDivider.setTag(null);
        this.flagStorePager = (ViewPager) bindings[30];
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind, so the views show their layout defaults until that pass runs.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the full-invalidate bit rather than OR-ing it in, which drops any single bits
     * already pending. Nothing is lost, because every mask tested in executeBindings includes
     * 0x200000, so the next pass rebinds everything.
     */
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any field-change, view-model or invalidate bit is still waiting for
     * executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 101 and casts the object to the view model type, so an object of
     * another type throws ClassCastException. Any other id returns false, telling the caller the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (101 == variableId) {
                setViewModel((com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The field is assigned before the dirty bit is set, so a pass that sees 0x100000 also sees
     * the new model. notifyPropertyChanged(101) informs observers of this binding. requestRebind
     * then schedules executeBindings, which re-reads every observable of the new model and
     * re-registers each slot. A null model is allowed; it clears the values and click listeners.
     */
    public void setViewModel(FlagShipStoreHomeViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable reports a change. localFieldId is the
     * slot number given to updateRegistration in executeBindings, so case n must stay in step with
     * the registration that uses slot n. Returning true makes the base class schedule a rebind;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateSaleControlVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeStateSpecialTabSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStateAttractVisibility((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelAttractCountText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeStateTab3Selected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeStateTab2Selected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeStateShareIconMargin((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelClinicCountText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeStateGoodsCountVisibility((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeStateShareIconVisibility((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelLeftIcon((ObservableField<Drawable>) object, fieldId);
            case 11 :
                return onChangeViewModelRightIcon((ObservableField<Drawable>) object, fieldId);
            case 12 :
                return onChangeViewModelGoodsCountText((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeStateBottomBarVisibility((ObservableField<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelSaleControlCountText((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelSupplierName((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeStateClinicVisibility((ObservableField<Integer>) object, fieldId);
            case 17 :
                return onChangeStateNoticeVisibility((ObservableField<Integer>) object, fieldId);
            case 18 :
                return onChangeStateTab4Selected((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeStateTab1Selected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler here follows the same rule: only fieldId 0 marks the slot's bit, because
     * ObservableField and ObservableBoolean notify with that id when set. Any other id returns
     * false and causes no rebind. Slot 0, bit 0x1, is the sale-control visibility, which drives
     * fifthLayout's visibility.
     */
    private boolean onChangeViewModelStateSaleControlVisibility(ObservableField<Integer> ViewModelStateSaleControlVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the special-tab flag, which drives firstLayout's selected state.
     */
    private boolean onChangeStateSpecialTabSelected(ObservableBoolean stateSpecialTabSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the attract visibility, which is applied to firstLayout.
     */
    private boolean onChangeStateAttractVisibility(ObservableField<Integer> stateAttractVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the attract count string, shown in secondText.
     */
    private boolean onChangeViewModelAttractCountText(ObservableField<String> viewModelAttractCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: tab3Selected, which drives thirdLayout's selected state.
     */
    private boolean onChangeStateTab3Selected(ObservableBoolean stateTab3Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: tab2Selected, which drives seventhLayout's selected state.
     */
    private boolean onChangeStateTab2Selected(ObservableBoolean stateTab2Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the share icon margin, which becomes padding on fourthButton.
     */
    private boolean onChangeStateShareIconMargin(ObservableField<Integer> stateShareIconMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the clinic count string, shown in thirdText.
     */
    private boolean onChangeViewModelClinicCountText(ObservableField<String> viewModelClinicCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the goods count visibility, shared by shoppingCartLayout and both
     * dividers.
     */
    private boolean onChangeStateGoodsCountVisibility(ObservableField<Integer> StateGoodsCountVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: the share icon visibility, applied to fourthButton.
     */
    private boolean onChangeStateShareIconVisibility(ObservableField<Integer> stateShareIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the left icon drawable, placed on thirdButton.
     */
    private boolean onChangeViewModelLeftIcon(ObservableField<Drawable> viewModelLeftIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: the right icon drawable, placed on fourthButton.
     */
    private boolean onChangeViewModelRightIcon(ObservableField<Drawable> viewModelRightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: the goods count string, shown in firstText.
     */
    private boolean onChangeViewModelGoodsCountText(ObservableField<String> viewModelGoodsCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: the bottom bar visibility, applied to secondButton.
     */
    private boolean onChangeStateBottomBarVisibility(ObservableField<Integer> stateBottomBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: the sale-control count string, shown in fourthText.
     */
    private boolean onChangeViewModelSaleControlCountText(ObservableField<String> viewModelSaleControlCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: the supplier name, shown in sixthText.
     */
    private boolean onChangeViewModelSupplierName(ObservableField<String> viewModelSupplierName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: the clinic visibility, applied to thirdLayout.
     */
    private boolean onChangeStateClinicVisibility(ObservableField<Integer> stateClinicVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: the notice visibility, applied to sixthLayout.
     */
    private boolean onChangeStateNoticeVisibility(ObservableField<Integer> stateNoticeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: tab4Selected, which drives fourthLayout's selected state.
     */
    private boolean onChangeStateTab4Selected(ObservableBoolean stateTab4Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: tab1Selected, which drives fifthLayout's selected state.
     */
    private boolean onChangeStateTab1Selected(ObservableBoolean StateTab1Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the pass that requestRebind schedules. The flags are copied and zeroed under the
     * lock first, so a change arriving mid-pass sets a fresh bit and gets its own later pass
     * instead of being lost. Every local starts as null, 0 or false, and that is what views
     * receive when the model or an observable is missing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FlagShipStoreHomeViewModel2 viewModel = this.viewModel;
        int handlerBottomBarVisibilityValue = 0;
        ViewModelClickListener widgetClickListener = null;
        int handlerShareIconPaddingVisibilityValue = 0;
        boolean handlerSpecialTabSelected = false;
        int handlerShareButtonVisibilityValue = 0;
        int handlerAttractLayoutVisibilityValue = 0;
        Drawable viewModelLeftIconDrawable = null;
        Drawable viewModelRightIconDrawable = null;
        boolean handlerTab3Selected = false;
        int handlerClinicLayoutVisibilityValue = 0;
        boolean handlerTab4Selected = false;
        int handlerSaleLayoutVisibilityValue = 0;
        int handlerNoticeLayoutVisibilityValue = 0;
        boolean handlerTab2Selected = false;
        boolean handlerSpecialControlSelected = false;
        int handlerShoppingCartVisibilityValue = 0;
        String viewModelGoodsCountTextString = null;
        String viewModelAttractCountTextString = null;
        String viewModelClinicCountTextString = null;
        String viewModelSaleControlCountTextString = null;
        String viewModelSupplierNameString = null;
        // 0x3fffff covers all 22 bits. Each inner test ORs one slot's bit with 0x300000, so a new
        // model or a full invalidate refreshes every value. For example, after only tab3Selected
        // changes, dirtyFlags is 0x10: only the 0x3f2377 block and its 0x300010 branch run, and
        // thirdLayout.setSelected is the single view call.
        if ((dirtyFlags & 0x3fffffL) != 0) {

            if ((dirtyFlags & 0x300008L) != 0) {
                ObservableField<String> viewModelAttractCountText = null;
                if (viewModel != null) {
                    // read viewModel.attractCountText
                    viewModelAttractCountText = viewModel.attractCountText;
                }
                // updateRegistration points slot 3 at whatever observable is read now. A different
                // object moves the listener to it, and null, when there is no model, stops
                // listening, so an old model's fields no longer trigger rebinds.
                updateRegistration(3, viewModelAttractCountText);
                if (viewModelAttractCountText != null) {
                    // read viewModel.attractCountText.get()
                    viewModelAttractCountTextString = viewModelAttractCountText.get();
                }
            }

            // Same read-register-get sequence for slot 7: register first, then read the string
            // only if the observable exists.
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableField<String> viewModelClinicCountText = null;
                if (viewModel != null) {
                    // read viewModel.clinicCountText
                    viewModelClinicCountText = viewModel.clinicCountText;
                }
                updateRegistration(7, viewModelClinicCountText);
                if (viewModelClinicCountText != null) {
                    // read viewModel.clinicCountText.get()
                    viewModelClinicCountTextString = viewModelClinicCountText.get();
                }
            }

            // The drawable stays null when the model or its leftIcon is missing, and that null is
            // still passed to the adapter below.
            if ((dirtyFlags & 0x300400L) != 0) {
                ObservableField<Drawable> viewModelLeftIcon = null;
                if (viewModel != null) {
                    // read viewModel.leftIcon
                    viewModelLeftIcon = viewModel.leftIcon;
                }
                updateRegistration(10, viewModelLeftIcon);
                if (viewModelLeftIcon != null) {
                    // read viewModel.leftIcon.get()
                    viewModelLeftIconDrawable = viewModelLeftIcon.get();
                }
            }

            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableField<Drawable> viewModelRightIcon = null;
                if (viewModel != null) {
                    // read viewModel.rightIcon
                    viewModelRightIcon = viewModel.rightIcon;
                }
                updateRegistration(11, viewModelRightIcon);
                if (viewModelRightIcon != null) {
                    // read viewModel.rightIcon.get()
                    viewModelRightIconDrawable = viewModelRightIcon.get();
                }
            }

            if ((dirtyFlags & 0x301000L) != 0) {
                ObservableField<String> viewModelGoodsCountText = null;
                if (viewModel != null) {
                    // read viewModel.goodsCountText
                    viewModelGoodsCountText = viewModel.goodsCountText;
                }
                updateRegistration(12, viewModelGoodsCountText);
                if (viewModelGoodsCountText != null) {
                    // read viewModel.goodsCountText.get()
                    viewModelGoodsCountTextString = viewModelGoodsCountText.get();
                }
            }

            if ((dirtyFlags & 0x304000L) != 0) {
                ObservableField<String> viewModelSaleControlCountText = null;
                if (viewModel != null) {
                    // read viewModel.saleControlCountText
                    viewModelSaleControlCountText = viewModel.saleControlCountText;
                }
                updateRegistration(14, viewModelSaleControlCountText);
                if (viewModelSaleControlCountText != null) {
                    // read viewModel.saleControlCountText.get()
                    viewModelSaleControlCountTextString = viewModelSaleControlCountText.get();
                }
            }

            // 0x3f2377 is the OR of the bits for every slot read through viewModel.state, plus
            // 0x300000. So state is fetched once per pass, and only when one of its observables or
            // the model itself changed.
            if ((dirtyFlags & 0x3f2377L) != 0) {
                FlagShipStoreHomeViewModel2.ShopState state = null;
                if (viewModel != null) {
                    // read viewModel.state
                    state = viewModel.state;
                }

                // safeUnbox turns a null Integer into 0, which as a visibility equals
                // View.VISIBLE. A missing state or an unset field therefore leaves the view shown.
                if ((dirtyFlags & 0x300001L) != 0) {
                    ObservableField<Integer> stateSaleLayoutVisibility = null;
                    if (state != null) {
                        stateSaleLayoutVisibility = state.saleControlVisibility;
                    }
                    updateRegistration(0, stateSaleLayoutVisibility);
                    handlerSaleLayoutVisibilityValue = safeUnbox(stateSaleLayoutVisibility != null ? stateSaleLayoutVisibility.get() : null);
                }

                // An ObservableBoolean that is absent leaves the flag false, so the view is shown
                // unselected.
                if ((dirtyFlags & 0x300002L) != 0) {
                    ObservableBoolean stateSpecialTabSelected = null;
                    if (state != null) {
                        stateSpecialTabSelected = state.specialTabSelected;
                    }
                    updateRegistration(1, stateSpecialTabSelected);
                    if (stateSpecialTabSelected != null) {
                        handlerSpecialTabSelected = stateSpecialTabSelected.get();
                    }
                }

                if ((dirtyFlags & 0x300004L) != 0) {
                    ObservableField<Integer> stateAttractVisibility = null;
                    if (state != null) {
                        stateAttractVisibility = state.attractVisibility;
                    }
                    updateRegistration(2, stateAttractVisibility);
                    handlerAttractLayoutVisibilityValue = safeUnbox(stateAttractVisibility != null ? stateAttractVisibility.get() : null);
                }

                if ((dirtyFlags & 0x300010L) != 0) {
                    ObservableBoolean stateTab3Selected = null;
                    if (state != null) {
                        stateTab3Selected = state.tab3Selected;
                    }
                    updateRegistration(4, stateTab3Selected);
                    if (stateTab3Selected != null) {
                        handlerTab3Selected = stateTab3Selected.get();
                    }
                }

                if ((dirtyFlags & 0x300020L) != 0) {
                    ObservableBoolean stateTab2Selected = null;
                    if (state != null) {
                        stateTab2Selected = state.tab2Selected;
                    }
                    updateRegistration(5, stateTab2Selected);
                    if (stateTab2Selected != null) {
                        handlerTab2Selected = stateTab2Selected.get();
                    }
                }

                // The margin value goes into handlerShareIconPaddingVisibilityValue and is later
                // applied as padding on fourthButton.
                if ((dirtyFlags & 0x300040L) != 0) {
                    ObservableField<Integer> stateShareIconMargin = null;
                    if (state != null) {
                        stateShareIconMargin = state.shareIconMargin;
                    }
                    updateRegistration(6, stateShareIconMargin);
                    handlerShareIconPaddingVisibilityValue = safeUnbox(stateShareIconMargin != null ? stateShareIconMargin.get() : null);
                }

                // This single value is applied later to three views: the cart layout and both
                // dividers.
                if ((dirtyFlags & 0x300100L) != 0) {
                    ObservableField<Integer> stateShoppingCartVisibility = null;
                    if (state != null) {
                        stateShoppingCartVisibility = state.goodsCountVisibility;
                    }
                    updateRegistration(8, stateShoppingCartVisibility);
                    handlerShoppingCartVisibilityValue = safeUnbox(stateShoppingCartVisibility != null ? stateShoppingCartVisibility.get() : null);
                }

                if ((dirtyFlags & 0x300200L) != 0) {
                    ObservableField<Integer> stateShareIconVisibility = null;
                    if (state != null) {
                        stateShareIconVisibility = state.shareIconVisibility;
                    }
                    updateRegistration(9, stateShareIconVisibility);
                    handlerShareButtonVisibilityValue = safeUnbox(stateShareIconVisibility != null ? stateShareIconVisibility.get() : null);
                }

                if ((dirtyFlags & 0x302000L) != 0) {
                    ObservableField<Integer> stateBottomBarVisibility = null;
                    if (state != null) {
                        stateBottomBarVisibility = state.bottomBarVisibility;
                    }
                    updateRegistration(13, stateBottomBarVisibility);
                    handlerBottomBarVisibilityValue = safeUnbox(stateBottomBarVisibility != null ? stateBottomBarVisibility.get() : null);
                }

                if ((dirtyFlags & 0x310000L) != 0) {
                    ObservableField<Integer> stateClinicVisibility = null;
                    if (state != null) {
                        stateClinicVisibility = state.clinicVisibility;
                    }
                    updateRegistration(16, stateClinicVisibility);
                    handlerClinicLayoutVisibilityValue = safeUnbox(stateClinicVisibility != null ? stateClinicVisibility.get() : null);
                }

                if ((dirtyFlags & 0x320000L) != 0) {
                    ObservableField<Integer> stateNoticeVisibility = null;
                    if (state != null) {
                        stateNoticeVisibility = state.noticeVisibility;
                    }
                    updateRegistration(17, stateNoticeVisibility);
                    handlerNoticeLayoutVisibilityValue = safeUnbox(stateNoticeVisibility != null ? stateNoticeVisibility.get() : null);
                }

                if ((dirtyFlags & 0x340000L) != 0) {
                    ObservableBoolean stateTab4Selected = null;
                    if (state != null) {
                        stateTab4Selected = state.tab4Selected;
                    }
                    updateRegistration(18, stateTab4Selected);
                    if (stateTab4Selected != null) {
                        handlerTab4Selected = stateTab4Selected.get();
                    }
                }

                // The observable registered in slot 19 is state.tab1Selected, and its value ends
                // up on fifthLayout's selected state.
                if ((dirtyFlags & 0x380000L) != 0) {
                    ObservableBoolean stateSpecialControlSelected = null;
                    if (state != null) {
                        stateSpecialControlSelected = state.tab1Selected;
                    }
                    updateRegistration(19, stateSpecialControlSelected);
                    if (stateSpecialControlSelected != null) {
                        handlerSpecialControlSelected = stateSpecialControlSelected.get();
                    }
                }
            }

            // supplierName is read directly from the model rather than through state, so this
            // block sits outside the state branch.
            if ((dirtyFlags & 0x308000L) != 0) {
                ObservableField<String> viewModelSupplierName = null;
                if (viewModel != null) {
                    // read viewModel.supplierName
                    viewModelSupplierName = viewModel.supplierName;
                }
                updateRegistration(15, viewModelSupplierName);
                if (viewModelSupplierName != null) {
                    // read viewModel.supplierName.get()
                    viewModelSupplierNameString = viewModelSupplierName.get();
                }
            }

            // The listener is rebound only when the model changes or on a full invalidate. With a
            // null model, widgetClickListener stays null and the calls below remove click handling
            // from all thirteen views.
            if ((dirtyFlags & 0x300000L) != 0 && viewModel != null) {
                if (clickListener == null) {
                        clickListener = new ViewModelClickListener();
                }
                widgetClickListener = clickListener.bindViewModel(viewModel);
            }
        }
        // The same listener instance goes to each of these thirteen views, so the view model's
        // onClick receives the clicked view and has to tell the views apart itself.
        if ((dirtyFlags & 0x300000L) != 0) {
                this.firstButton.setOnClickListener(widgetClickListener);
                this.secondButton.setOnClickListener(widgetClickListener);
                this.thirdButton.setOnClickListener(widgetClickListener);
                this.fourthButton.setOnClickListener(widgetClickListener);
                this.titleText.setOnClickListener(widgetClickListener);
                this.firstLayout.setOnClickListener(widgetClickListener);
                this.secondLayout.setOnClickListener(widgetClickListener);
                this.thirdLayout.setOnClickListener(widgetClickListener);
                this.fourthLayout.setOnClickListener(widgetClickListener);
                this.fifthLayout.setOnClickListener(widgetClickListener);
                this.sixthLayout.setOnClickListener(widgetClickListener);
                this.seventhLayout.setOnClickListener(widgetClickListener);
                this.fifthText.setOnClickListener(widgetClickListener);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
                // The bottom bar visibility is applied to secondButton alone.
                this.secondButton.setVisibility(handlerBottomBarVisibilityValue);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
                // Both icons go to the left compound drawable: leftIcon on thirdButton and
                // rightIcon on fourthButton.
                android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.thirdButton, viewModelLeftIconDrawable);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.fourthButton, viewModelRightIconDrawable);
        }
        // fourthButton takes its visibility from the share icon flag, and its left drawable and
        // padding from other slots.
        if ((dirtyFlags & 0x300200L) != 0) {
                this.fourthButton.setVisibility(handlerShareButtonVisibilityValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
                // setPaddingDp gets 0 in three positions and the state's shareIconMargin in the
                // third; a null margin gives 0.
                com.velroza.kkmy.merchants.adapter.ViewLayoutUtils.setPaddingDp(this.fourthButton, 0, 0,handlerShareIconPaddingVisibilityValue, 0);
        }
        // firstLayout takes its selected state from slot 1 and its visibility from slot 2, so
        // either bit alone updates only its own property.
        if ((dirtyFlags & 0x300002L) != 0) {
                this.firstLayout.setSelected(handlerSpecialTabSelected);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
                this.firstLayout.setVisibility(handlerAttractLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
                this.thirdLayout.setSelected(handlerTab3Selected);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
                this.thirdLayout.setVisibility(handlerClinicLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
                this.fourthLayout.setSelected(handlerTab4Selected);
        }
        // fifthLayout's selection follows tab1Selected, and its visibility below follows the
        // sale-control visibility.
        if ((dirtyFlags & 0x380000L) != 0) {
                this.fifthLayout.setSelected(handlerSpecialControlSelected);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
                this.fifthLayout.setVisibility(handlerSaleLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
                this.sixthLayout.setVisibility(handlerNoticeLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
                this.seventhLayout.setSelected(handlerTab2Selected);
        }
        // One visibility value drives the cart layout and both dividers, so the three always show
        // or hide together.
        if ((dirtyFlags & 0x300100L) != 0) {
                this.shoppingCartLayout.setVisibility(handlerShoppingCartVisibilityValue);
                this.firstDivider.setVisibility(handlerShoppingCartVisibilityValue);
                this.secondDivider.setVisibility(handlerShoppingCartVisibilityValue);
        }
        // Each text view gets the string read for its slot this pass, or null when the model or
        // field is missing.
        if ((dirtyFlags & 0x301000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelGoodsCountTextString);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelAttractCountTextString);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelClinicCountTextString);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, viewModelSaleControlCountTextString);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.sixthText, viewModelSupplierNameString);
        }
    }

    /**
     * One instance is shared by every clickable view. bindViewModel swaps its target in place, so
     * all views follow a new model without new listeners. It returns null for a null model so
     * executeBindings clears the listeners, but it still stores that null in value.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        private FlagShipStoreHomeViewModel2 value;

        public ViewModelClickListener bindViewModel(FlagShipStoreHomeViewModel2 viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Forwards the clicked view to the bound view model first, then reports the click to
         * SensorsDataAutoTrackHelper. If the view model's onClick throws, the tracking call is
         * skipped.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            this.value.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
