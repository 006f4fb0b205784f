/*
 * Keeps one purchase-item row in sync with a PurchaseItemViewModel: the constructor finds 30
 * views, and invalidateAll schedules the first executeBindings pass. Each of the sixteen
 * observable fields read from the view model and its countState has its own bit in dirtyFlags.
 * onFieldChange sets that field's bit when it changes, setViewModel sets 0x10000, and
 * invalidateAll sets 0x20000. executeBindings takes and clears the flags under the lock, then
 * re-reads only the fields whose own bit or one of the two refresh bits is set. It re-registers
 * observers on them and pushes the values into texts, visibilities, a text color, an image and
 * click handlers. ViewModelClickListener passes clicks to the view model and then reports them to
 * the SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.viewModel.PurchaseItemViewModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * A ViewDataBinding subclass; all state changes go through the dirtyFlags bit set and are applied
 * later on the rebind that requestRebind schedules.
 */
public class GiftItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout has no included layouts; it is passed as is to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 14 to 29 of the bindings array, for views that have an id but no
     * bound expression; slots 0 to 13 are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_gift, 14);
        sViewsWithIds.put(R.id.tv_gift, 15);
        sViewsWithIds.put(R.id.tv_gift_name, 16);
        sViewsWithIds.put(R.id.view_count_line, 17);
        sViewsWithIds.put(R.id.linear_pic, 18);
        sViewsWithIds.put(R.id.activte_img, 19);
        sViewsWithIds.put(R.id.send_take_relative, 20);
        sViewsWithIds.put(R.id.linear_num, 21);
        sViewsWithIds.put(R.id.tv_result_totalcount, 22);
        sViewsWithIds.put(R.id.rl_info_count, 23);
        sViewsWithIds.put(R.id.view_line, 24);
        sViewsWithIds.put(R.id.view_line2, 25);
        sViewsWithIds.put(R.id.gift_linear, 26);
        sViewsWithIds.put(R.id.pact_image, 27);
        sViewsWithIds.put(R.id.pact_tv, 28);
        sViewsWithIds.put(R.id.view_send_line, 29);
    }

    /**
     * Views from the bindings array; only those taken from slots 1 to 13 get values or listeners
     * in executeBindings, and the rest are exposed for callers to use directly.
     */
    public final ImageView activeImage;
    public final ImageView ivArrow;
    public final ImageView ivSelected;
    public final LinearLayout giftLayout;
    public final ImageView giftImage;
    public final LinearLayout itemLayout;
    public final LinearLayout giftLinear;
    public final LinearLayout numLinear;
    public final LinearLayout picLinear;
    public final ImageView pactImage;
    public final TextView pactText;
    public final RelativeLayout infoCountLayout;
    public final RelativeLayout sendTakeLayout;
    public final TextView tvSendTake;
    public final TextView tvCount;
    public final TextView tvStatus;
    public final TextView tvNum;
    public final TextView tvTitle;
    public final TextView tvGiftTitle;
    public final TextView tvGiftName;
    public final TextView tvDesc;
    public final TextView tvTotalCount;
    public final TextView tvExtra;
    public final TextView tvCountResult;
    public final TextView tvUnit;
    public final View viewCountLine;
    public final View viewLine;
    public final View viewLine2;
    public final View viewSendLine;

    /**
     * Slot 0, the layout root; it is kept only so its binding tag can be cleared.
     */
    private final LinearLayout rootLayout;

    /**
     * Created on first use in executeBindings and reused afterwards, so rebinding never allocates
     * a new listener; only its target view model is swapped.
     */
    private GiftItemBinding.ViewModelClickListener clickListener;

    /**
     * May be null; executeBindings then leaves every read value at its default (null text, 0,
     * false) and installs no click listener.
     */
    private PurchaseItemViewModel viewModel;
    /**
     * Bits 0x1 to 0x8000 mark field changes, 0x10000 a new view model and 0x20000 a full refresh;
     * -1 marks everything dirty until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    /**
     * The 16 passed to super is the number of observer slots, matching registration ids 0 to 15;
     * the 30 is the size of the bindings array, slots 0 to 29.
     */
    public GiftItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 16);
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.activeImage = (ImageView) bindings[19];
        this.ivArrow = (ImageView) bindings[11];
        // Clears the binding tag that mapBindings used to locate the view; the same is done for
        // every view in slots 0 to 13.
        this.ivArrow.setTag(null);
        this.ivSelected = (ImageView) bindings[13];
        this.ivSelected.setTag(null);
        this.giftLayout = (LinearLayout) bindings[26];
        this.giftImage = (ImageView) bindings[2];
        this.giftImage.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.giftLinear = (LinearLayout) bindings[14];
        this.numLinear = (LinearLayout) bindings[21];
        this.picLinear = (LinearLayout) bindings[18];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pactImage = (ImageView) bindings[27];
        this.pactText = (TextView) bindings[28];
        this.infoCountLayout = (RelativeLayout) bindings[23];
        this.sendTakeLayout = (RelativeLayout) bindings[20];
        this.tvSendTake = (TextView) bindings[6];
        this.tvSendTake.setTag(null);
        this.tvCount = (TextView) bindings[4];
        this.tvCount.setTag(null);
        this.tvStatus = (TextView) bindings[3];
        this.tvStatus.setTag(null);
        this.tvNum = (TextView) bindings[5];
        this.tvNum.setTag(null);
        this.tvTitle = (TextView) bindings[8];
        this.tvTitle.setTag(null);
        this.tvGiftTitle = (TextView) bindings[15];
        this.tvGiftName = (TextView) bindings[16];
        this.tvDesc = (TextView) bindings[7];
        this.tvDesc.setTag(null);
        this.tvTotalCount = (TextView) bindings[22];
        this.tvExtra = (TextView) bindings[9];
        this.tvExtra.setTag(null);
        this.tvCountResult = (TextView) bindings[10];
        this.tvCountResult.setTag(null);
        this.tvUnit = (TextView) bindings[12];
        this.tvUnit.setTag(null);
        this.viewCountLine = (View) bindings[17];
        this.viewLine = (View) bindings[24];
        this.viewLine2 = (View) bindings[25];
        this.viewSendLine = (View) bindings[29];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must run last, after all view fields are assigned, because it schedules executeBindings,
        // which writes to those views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: every read and write mask in executeBindings includes
            // 0x20000, so the next pass refreshes every bound view and registration.
            dirtyFlags = 0x20000L;
        }
        // Only schedules the pass; views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any set bit until executeBindings snapshots and clears the field.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id this layout uses for its view model; any other id is rejected with false so
        // the caller can tell the variable does not belong to this layout.
        if (3 == variableId) {
            setViewModel((PurchaseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The reference is stored before the bit is set, so the pass that follows reads the new model;
     * 0x10000 is in every mask, so all sixteen observers are moved onto the new model's fields.
     */
    public void setViewModel(PurchaseItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        // Notifies anyone observing this binding's properties that the view model changed, using
        // the same id 3 as setVariable.
        notifyPropertyChanged(3);
        // Schedules the rebind that consumes the 0x10000 bit.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for the
        // observable, and id n maps to dirty bit 1 << n; for example, id 4 (countState.minCount)
        // sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabledFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCountStateCurrentCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUnitText((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDrugNameText((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCountStateMinCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelRemarkText((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelTotalText((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPriceText((android.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelCountStateMaxCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelSpecificationText((android.databinding.ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelQuantityText((android.databinding.ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelCountStateAcceptNumber((android.databinding.ObservableField<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelExpiryText((android.databinding.ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelManufacturerText((android.databinding.ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelBatchText((android.databinding.ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelSelectedFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        // Unknown ids change no flags and return false, so no rebind follows.
        return false;
    }

    /**
     * Bit 0x1, for enabledFlag, which sets whether ivSelected is clickable. A fieldId of 0 means
     * the whole observable value changed. Returning true tells the base class to schedule a
     * rebind; any other fieldId is ignored.
     */
    private boolean onChangeViewModelEnabledFlag(android.databinding.ObservableField<Boolean> ViewModelEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, for countState.currentCount, whose value becomes tvNum's visibility.
     */
    private boolean onChangeViewModelCountStateCurrentCount(android.databinding.ObservableField<Integer> ViewModelCountStateCurrentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, for unitText, which is shown in tvCountResult.
     */
    private boolean onChangeViewModelUnitText(android.databinding.ObservableField<String> ViewModelUnitText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, for drugNameText, which is shown in tvNum.
     */
    private boolean onChangeViewModelDrugNameText(android.databinding.ObservableField<String> ViewModelDrugNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, for countState.minCount, which decides whether tvCountResult is shown.
     */
    private boolean onChangeViewModelCountStateMinCount(android.databinding.ObservableField<Integer> ViewModelCountStateMinCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, for remarkText, which is shown in tvUnit.
     */
    private boolean onChangeViewModelRemarkText(android.databinding.ObservableField<String> ViewModelRemarkText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, for totalText, which is handed to the image loader for giftImage.
     */
    private boolean onChangeViewModelTotalText(android.databinding.ObservableField<String> ViewModelTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, for priceText, which is shown in tvStatus.
     */
    private boolean onChangeViewModelPriceText(android.databinding.ObservableField<String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100, for countState.maxCount, which becomes tvCount's visibility.
     */
    private boolean onChangeViewModelCountStateMaxCount(android.databinding.ObservableField<Integer> ViewModelCountStateMaxCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, for specificationText, which is shown in tvSendTake.
     */
    private boolean onChangeViewModelSpecificationText(android.databinding.ObservableField<String> ViewModelSpecificationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, for quantityText, which is shown in tvCount.
     */
    private boolean onChangeViewModelQuantityText(android.databinding.ObservableField<String> ViewModelQuantityText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800, for countState.acceptNumber, which becomes tvCountResult's text color.
     */
    private boolean onChangeViewModelCountStateAcceptNumber(android.databinding.ObservableField<Integer> ViewModelCountStateAcceptNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000, for expiryText, which is shown in tvDesc.
     */
    private boolean onChangeViewModelExpiryText(android.databinding.ObservableField<String> ViewModelExpiryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000, for manufacturerText, which is shown in tvTitle.
     */
    private boolean onChangeViewModelManufacturerText(android.databinding.ObservableField<String> ViewModelManufacturerText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000, for batchText, which is shown in tvExtra.
     */
    private boolean onChangeViewModelBatchText(android.databinding.ObservableField<String> ViewModelBatchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000, for selectedFlag, which sets whether ivArrow is clickable.
     */
    private boolean onChangeViewModelSelectedFlag(android.databinding.ObservableField<Boolean> ViewModelSelectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // Defaults used when the view model or a field is null: texts become null, boolean flags
        // false, and ints 0, so visibility 0 means VISIBLE and color 0 means transparent.
        boolean ViewModelEnabledFlagGet = false;
        java.lang.String ViewModelPriceTextGet = null;
        com.velroza.kkmy.merchants.viewModel.PurchaseItemViewModel ViewModel = this.viewModel;
        com.velroza.kkmy.merchants.viewModel.PurchaseItemViewModel.DrugCountState ViewModelCountState = null;
        int ViewModelCountStateSubCountViewVisibilityGetValue = 0;
        android.databinding.ObservableField<String> ViewModelQuantityText2 = null;
        boolean ViewModelSelectedFlagGet = false;
        android.databinding.ObservableField<String> ViewModelUnitText = null;
        int ViewModelCountStateCountViewVisibilityGetValue = 0;
        int ViewModelCountViewVisibility = 0;
        android.databinding.ObservableField<Integer> ViewModelCountStateSubCountViewVisibility = null;
        android.databinding.ObservableField<String> ViewModelRemarkText = null;
        java.lang.String ViewModelRemarkTextGet = null;
        android.databinding.ObservableField<String> ViewModelExpiryText = null;
        android.databinding.ObservableField<String> ViewModelQuantityText = null;
        java.lang.String ViewModelExpiryTextGet = null;
        android.databinding.ObservableField<String> ViewModelTotalText = null;
        java.lang.String ViewModelUnitTextGet = null;
        java.lang.String ViewModelDrugNameTextGet = null;
        int ViewModelCountStateViewVisisableGetValue = 0;
        java.lang.String ViewModelManufacturerTextGet = null;
        android.databinding.ObservableField<String> ViewModelDrugNameText = null;
        java.lang.String ViewModelQuantityTextGet = null;
        java.lang.String ViewModelBatchTextGet = null;
        android.databinding.ObservableField<Integer> ViewModelCountStateTextColor = null;
        android.databinding.ObservableField<String> ViewModelBatchText = null;
        java.lang.String ViewModelTotalTextGet = null;
        android.databinding.ObservableField<String> ViewModelManufacturerText = null;
        android.databinding.ObservableField<Integer> ViewModelCountStateViewVisisable = null;
        android.databinding.ObservableField<Integer> ViewModelCountStateCountViewVisibility = null;
        int ViewModelCountStateTextColorGetValue = 0;
        android.databinding.ObservableField<String> ViewModelPriceText = null;
        java.lang.String ViewModelQuantityText2Get = null;
        com.sollavex.myclinic.databinding.GiftItemBinding.ViewModelClickListener ViewModelOnClickListener = null;
        android.databinding.ObservableField<Boolean> ViewModelEnabledFlag = null;
        android.databinding.ObservableField<Boolean> ViewModelSelectedFlag = null;

        // 0x3ffff covers all 18 flag bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each read block uses mask 0x30000 plus its field's bit, so it runs on that field's
            // change, a new view model or a full refresh. For example, enabledFlag changing sets
            // 0x1, which matches 0x30001 but no other field block.
            if ((dirtyFlags & 0x30001L) != 0) {
                    ViewModelEnabledFlag = ViewModel != null ? ViewModel.enabledFlag : null;
                    updateRegistration(0, ViewModelEnabledFlag);
                    // safeUnbox turns a null Boolean into false, so a missing flag leaves
                    // ivSelected not clickable.
                    ViewModelEnabledFlagGet = android.databinding.ViewDataBinding.safeUnbox(ViewModelEnabledFlag != null ? ViewModelEnabledFlag.get() : null);
            }
            // Both click bindings use the listener, so it is resolved when either the enabledFlag
            // (0x1) or selectedFlag (0x8000) bit is set, or on a refresh; without a view model it
            // stays null.
            if ((dirtyFlags & 0x38001L) != 0) {
                    if (ViewModel != null) {
                        // the listener instance is cached and rebound to the current view model
                        if (clickListener == null) {
                            clickListener = new ViewModelClickListener();
                        }
                        // Points the shared listener at the current model; setValue returns the
                        // listener itself for a non-null model.
                        ViewModelOnClickListener = clickListener.setValue(ViewModel);
                    }
            }
            // countState is read fresh in each block that needs it, since any one of these blocks
            // may run without the others.
            if ((dirtyFlags & 0x30002L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.countState
                        ViewModelCountState = ViewModel.countState;
                    }
                    if (ViewModelCountState != null) {
                        // read viewModel.countState.subCountViewVisibility
                        ViewModelCountStateSubCountViewVisibility = ViewModelCountState.currentCount;
                    }
                    // Registers the observable under id 1 so its changes come back as bit 0x2;
                    // passing null removes the observer from the previous model's field.
                    updateRegistration(1, ViewModelCountStateSubCountViewVisibility);
                    // read viewModel.countState.subCountViewVisibility.get()
                    ViewModelCountStateSubCountViewVisibilityGetValue = android.databinding.ViewDataBinding.safeUnbox(ViewModelCountStateSubCountViewVisibility != null ? ViewModelCountStateSubCountViewVisibility.get() : null);
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.unitText
                        ViewModelUnitText = ViewModel.unitText;
                    }
                    updateRegistration(2, ViewModelUnitText);
                    if (ViewModelUnitText != null) {
                        // read viewModel.unitText.get()
                        ViewModelUnitTextGet = ViewModelUnitText.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.drugNameText
                        ViewModelDrugNameText = ViewModel.drugNameText;
                    }
                    updateRegistration(3, ViewModelDrugNameText);
                    if (ViewModelDrugNameText != null) {
                        // read viewModel.drugNameText.get()
                        ViewModelDrugNameTextGet = ViewModelDrugNameText.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.countState
                        ViewModelCountState = ViewModel.countState;
                    }
                    if (ViewModelCountState != null) {
                        // read viewModel.countState.countViewVisibility
                        ViewModelCountStateCountViewVisibility = ViewModelCountState.minCount;
                    }
                    // Id 4 pairs with bit 0x10 in onFieldChange.
                    updateRegistration(4, ViewModelCountStateCountViewVisibility);
                    // read viewModel.countState.countViewVisibility.get()
                    ViewModelCountStateCountViewVisibilityGetValue = android.databinding.ViewDataBinding.safeUnbox(ViewModelCountStateCountViewVisibility != null ? ViewModelCountStateCountViewVisibility.get() : null);

                    boolean viewModelCountStateCountViewVisibilityGetValueInt0 = false;
                    // read viewModel.countState.countViewVisibility.get() == 0
                    viewModelCountStateCountViewVisibilityGetValueInt0 = ViewModelCountStateCountViewVisibilityGetValue == 0;

                    if ((dirtyFlags & 0x30010L) != 0) {

                            if (viewModelCountStateCountViewVisibilityGetValueInt0) {
                                dirtyFlags |= 0x80000L;
                            } else {
                                dirtyFlags |= 0x40000L;
                            }
                    }

                    ViewModelCountViewVisibility = viewModelCountStateCountViewVisibilityGetValueInt0 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.remarkText
                        ViewModelRemarkText = ViewModel.remarkText;
                    }
                    updateRegistration(5, ViewModelRemarkText);
                    if (ViewModelRemarkText != null) {
                        // read viewModel.remarkText.get()
                        ViewModelRemarkTextGet = ViewModelRemarkText.get();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.totalText
                        ViewModelTotalText = ViewModel.totalText;
                    }
                    // The fetched string goes to ImageBindingAdapter.loadImage for giftImage, not
                    // to a TextView.
                    updateRegistration(6, ViewModelTotalText);
                    if (ViewModelTotalText != null) {
                        // read viewModel.totalText.get()
                        ViewModelTotalTextGet = ViewModelTotalText.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.priceText
                        ViewModelPriceText = ViewModel.priceText;
                    }
                    updateRegistration(7, ViewModelPriceText);
                    if (ViewModelPriceText != null) {
                        // read viewModel.priceText.get()
                        ViewModelPriceTextGet = ViewModelPriceText.get();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.countState
                        ViewModelCountState = ViewModel.countState;
                    }
                    if (ViewModelCountState != null) {
                        // read viewModel.countState.viewVisisable
                        ViewModelCountStateViewVisisable = ViewModelCountState.maxCount;
                    }
                    // Unlike minCount, the maxCount value is applied to tvCount's visibility as
                    // is, so it has to hold a View visibility constant.
                    updateRegistration(8, ViewModelCountStateViewVisisable);
                    // read viewModel.countState.viewVisisable.get()
                    ViewModelCountStateViewVisisableGetValue = android.databinding.ViewDataBinding.safeUnbox(ViewModelCountStateViewVisisable != null ? ViewModelCountStateViewVisisable.get() : null);
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.quantityText2
                        ViewModelQuantityText2 = ViewModel.specificationText;
                    }
                    updateRegistration(9, ViewModelQuantityText2);
                    if (ViewModelQuantityText2 != null) {
                        // read viewModel.quantityText2.get()
                        ViewModelQuantityText2Get = ViewModelQuantityText2.get();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.quantityText
                        ViewModelQuantityText = ViewModel.quantityText;
                    }
                    updateRegistration(10, ViewModelQuantityText);
                    if (ViewModelQuantityText != null) {
                        // read viewModel.quantityText.get()
                        ViewModelQuantityTextGet = ViewModelQuantityText.get();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.countState
                        ViewModelCountState = ViewModel.countState;
                    }
                    if (ViewModelCountState != null) {
                        // read viewModel.countState.textColor
                        ViewModelCountStateTextColor = ViewModelCountState.acceptNumber;
                    }
                    updateRegistration(11, ViewModelCountStateTextColor);
                    // read viewModel.countState.textColor.get()
                    ViewModelCountStateTextColorGetValue = android.databinding.ViewDataBinding.safeUnbox(ViewModelCountStateTextColor != null ? ViewModelCountStateTextColor.get() : null);
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.expiryText
                        ViewModelExpiryText = ViewModel.expiryText;
                    }
                    updateRegistration(12, ViewModelExpiryText);
                    if (ViewModelExpiryText != null) {
                        // read viewModel.expiryText.get()
                        ViewModelExpiryTextGet = ViewModelExpiryText.get();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.manufacturerText
                        ViewModelManufacturerText = ViewModel.manufacturerText;
                    }
                    updateRegistration(13, ViewModelManufacturerText);
                    if (ViewModelManufacturerText != null) {
                        // read viewModel.manufacturerText.get()
                        ViewModelManufacturerTextGet = ViewModelManufacturerText.get();
                    }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.batchText
                        ViewModelBatchText = ViewModel.batchText;
                    }
                    updateRegistration(14, ViewModelBatchText);
                    if (ViewModelBatchText != null) {
                        // read viewModel.batchText.get()
                        ViewModelBatchTextGet = ViewModelBatchText.get();
                    }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.selectedFlag
                        ViewModelSelectedFlag = ViewModel.selectedFlag;
                    }
                    // Id 15 pairs with bit 0x8000; the unboxed flag decides whether ivArrow is
                    // clickable.
                    updateRegistration(15, ViewModelSelectedFlag);
                    // read viewModel.selectedFlag.get()
                    ViewModelSelectedFlagGet = android.databinding.ViewDataBinding.safeUnbox(ViewModelSelectedFlag != null ? ViewModelSelectedFlag.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38000L) != 0) {
                // Writes are guarded by the same masks as the reads above, so a view is touched
                // only when its value was read in this pass. ivArrow gets the shared listener and
                // is made clickable only when selectedFlag is true.
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivArrow, ViewModelOnClickListener, ViewModelSelectedFlagGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
                // ivSelected gets the same listener; enabledFlag decides whether it is clickable.
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivSelected, ViewModelOnClickListener, ViewModelEnabledFlagGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
                // Passes the totalText value together with the mph_default_pic drawable from
                // resources to the app's image adapter.
                ImageBindingAdapter.loadImage(this.giftImage, ViewModelTotalTextGet, false, getDrawableFromResource(this.giftImage, R.drawable.mph_default_pic), (Bitmap) null);
        }
        // Mask 0x30000 runs only on a new view model or a full refresh, because those are the only
        // times the listener reference itself can change.
        if ((dirtyFlags & 0x30000L) != 0) {
                this.itemLayout.setOnClickListener(ViewModelOnClickListener);
                this.tvUnit.setOnClickListener(ViewModelOnClickListener);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendTake, ViewModelQuantityText2Get);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, ViewModelQuantityTextGet);
        }
        // tvCount takes its text from quantityText and its visibility from maxCount, each under
        // its own bit, so one can change without resetting the other.
        if ((dirtyFlags & 0x30100L) != 0) {
                this.tvCount.setVisibility(ViewModelCountStateViewVisisableGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, ViewModelPriceTextGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, ViewModelDrugNameTextGet);
        }
        // tvNum combines drugNameText for its text with currentCount for its visibility.
        if ((dirtyFlags & 0x30002L) != 0) {
                this.tvNum.setVisibility(ViewModelCountStateSubCountViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, ViewModelManufacturerTextGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, ViewModelExpiryTextGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExtra, ViewModelBatchTextGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountResult, ViewModelUnitTextGet);
        }
        // tvCountResult is fed by three fields: unitText for its text, acceptNumber for its color
        // and minCount for its visibility.
        if ((dirtyFlags & 0x30800L) != 0) {
                this.tvCountResult.setTextColor(ViewModelCountStateTextColorGetValue);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
                this.tvCountResult.setVisibility(ViewModelCountViewVisibility);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
                // tvUnit shows remarkText and also carries the row click listener set above.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, ViewModelRemarkTextGet);
        }
    }
    /**
     * Static and reusable: one instance per binding is re-pointed at each new view model by
     * setValue.
     */
    public static class ViewModelClickListener implements View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.PurchaseItemViewModel value;
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The call is made on the model before tracking; value is non-null whenever this
            // listener is installed, because setValue hands back null rather than this for a null
            // model.
            this.value.onClick(view);
            // Reports the clicked view to the Sensors Data auto-track helper after the model has
            // handled the click.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        /**
         * Returns null for a null model, so executeBindings installs no listener at all rather
         * than one that points at nothing.
         */
        public ViewModelClickListener setValue(com.velroza.kkmy.merchants.viewModel.PurchaseItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}
