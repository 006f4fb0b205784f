/*
 * Binds a confirm-order view model to one list item: the consignee name, phone and address detail
 * go to three text views, and five nested visibility fields go to the item's layouts, button and
 * icon. Clicks on three of the layouts are sent back to the model's onClick. Changes set bits in
 * dirtyFlags, with 0x1 to 0x80 for observable slots 0 to 7, 0x100 for a new model and 0x200 for
 * invalidateAll. executeBindings snapshots and clears those bits under the lock, then reads,
 * re-registers and applies only what they select. The visibility values are boxed Integers read
 * through the model's visibility holder and unboxed with safeUnbox, so a missing model, holder or
 * value becomes 0.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MerchantItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so hasPendingBindings and invalidateAll deal only with this
     * binding's own bits.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no bound expression are found through this id-to-index map rather
     * than through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its index in the bindings array that the constructor builds.
        sViewsWithIds.put(R.id.img_location, 10);
        sViewsWithIds.put(R.id.img_arrow, 11);
    }
    // views
    public final Button actionButton;
    public final ImageView arrowImage;
    public final ImageView locationImage;
    private final LinearLayout rootLayout;
    /**
     * iconImage and contentLayout take the same value, addressTagVisibility, on every pass.
     */
    private final ImageView iconImage;
    private final RelativeLayout contentLayout;
    public final RelativeLayout mainLayout;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    // variables
    private ConfirmOrderViewModel viewModel;
    /**
     * Created on the first pass that has a non-null model and then kept; later passes only
     * retarget it.
     */
    private MerchantItemBinding.ItemClickListener clickListener;

    /**
     * All bits are set at first, and the constructor's invalidateAll replaces this with 0x200.
     */
    private long dirtyFlags = -1;
    public MerchantItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of observable slots, the localFieldId values 0 to 7 handled below.
        super(bindingComponent, root, 8);
        // 12 is the length of the bindings array: indices 0 to 9 come from binding tags, and 10
        // and 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        // The two id-only images carry no binding tag, so, unlike the other views, their tags are
        // left alone.
        this.arrowImage = (ImageView) bindings[11];
        this.locationImage = (ImageView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[6];
        this.iconImage.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[8];
        this.mainLayout.setTag(null);
        this.leftLayout = (RelativeLayout) bindings[1];
        this.leftLayout.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[9];
        this.rightLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        setRootTag(root);
        // The first pass reads every field. With no model yet, the texts get null and every
        // visibility gets 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, because 0x200 on its own matches every block mask and
            // earlier bits need not be kept.
            dirtyFlags = 0x200;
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
        // 33 is the id declared for this layout's model variable; any other id returns false and
        // changes nothing.
        if (33 == variableId) {
            setViewModel((ConfirmOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ConfirmOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 sits in every block mask, so replacing the model, even with null, re-reads all
            // fields and moves every registration to the new model.
            dirtyFlags |= 0x100;
        }
        // Observers of this binding are told of the change under the same id, 33.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n. For example, a change on slot 5 (addressDetail) sets 0x20, and
        // only blocks whose masks include 0x20 run.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConsigneePhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityAddressTagVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelVisibilityChooseAddressVisibility((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilityAddressContainerVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelVisibilityDefaultTagVisibility((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelAddressDetail((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelConsigneeName((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelVisibilityAddAddressVisibility((ObservableField<Integer>) object, fieldId);
        }
        // An unknown slot reports no change and sets no bits.
        return false;
    }
    private boolean onChangeViewModelConsigneePhone(ObservableField<String> ViewModelConsigneePhone, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change, fieldId 0 as sent by set, marks the slot dirty; other
            // property ids are ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityAddressTagVisibility(ObservableField<Integer> ViewModelVisibilityAddressTagVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityChooseAddressVisibility(ObservableField<Integer> ViewModelVisibilityChooseAddressVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityAddressContainerVisibility(ObservableField<Integer> ViewModelVisibilityAddressContainerVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityDefaultTagVisibility(ObservableField<Integer> ViewModelVisibilityDefaultTagVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddressDetail(ObservableField<String> ViewModelAddressDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelConsigneeName(ObservableField<String> ViewModelConsigneeName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityAddAddressVisibility(ObservableField<Integer> ViewModelVisibilityAddAddressVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock means a change that lands mid-pass sets new
            // bits and causes another pass, rather than being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfirmOrderViewModel viewModel = this.viewModel;
        MerchantItemBinding.ItemClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelConsigneePhoneGet = null;
        java.lang.String viewModelAddressDetailGet = null;
        java.lang.String viewModelConsigneeNameGet = null;
        int viewModelVisibilityAddressTagVisibilityGetValue = 0;
        int viewModelVisibilityChooseAddressVisibilityGetValue = 0;
        int viewModelVisibilityAddressContainerVisibilityGetValue = 0;
        int viewModelVisibilityDefaultTagVisibilityGetValue = 0;
        int viewModelVisibilityAddAddressVisibilityGetValue = 0;
        ObservableField<java.lang.String> viewModelConsigneePhone = null;
        ObservableField<java.lang.String> viewModelAddressDetail = null;
        ObservableField<java.lang.String> viewModelConsigneeName = null;
        // Holder for the five visibility observables. It is read fresh on each pass but is not
        // registered itself, so only changes to its fields are observed.
        ConfirmOrderViewModel.VisibilityState viewModelVisibility = null;
        ObservableField<java.lang.Integer> viewModelVisibilityAddressTagVisibility = null;
        ObservableField<java.lang.Integer> viewModelVisibilityChooseAddressVisibility = null;
        ObservableField<java.lang.Integer> viewModelVisibilityAddressContainerVisibility = null;
        ObservableField<java.lang.Integer> viewModelVisibilityDefaultTagVisibility = null;
        ObservableField<java.lang.Integer> viewModelVisibilityAddAddressVisibility = null;
        java.lang.Integer viewModelVisibilityAddressTagVisibilityGet = null;
        java.lang.Integer viewModelVisibilityChooseAddressVisibilityGet = null;
        java.lang.Integer viewModelVisibilityAddressContainerVisibilityGet = null;
        java.lang.Integer viewModelVisibilityDefaultTagVisibilityGet = null;
        java.lang.Integer viewModelVisibilityAddAddressVisibilityGet = null;

        // 0x3ff is every bit. If none is set, the read phase is skipped and no setter below runs.
        if ((dirtyFlags & 0x3ff) != 0) {


            // Example: a change to consigneePhone alone gives dirtyFlags 0x1. 0x1 & 0x301 runs
            // this block and the valueText setter, while every other mask yields 0.
            if ((dirtyFlags & 0x301) != 0) {

                    if (viewModel != null) {
                        // read viewModel.consigneePhone
                        viewModelConsigneePhone = viewModel.consigneePhone;
                    }
                // Runs even when the model or the field is null. Registering null removes the
                // listener from whatever slot 0 watched before, so an old model's consigneePhone stops
                // triggering passes.
                updateRegistration(0, viewModelConsigneePhone);


                if (viewModelConsigneePhone != null) {
                    // read viewModel.consigneePhone.get()
                    viewModelConsigneePhoneGet = viewModelConsigneePhone.get();
                }
            }
            // addressDetail is slot 5 with bit 0x20 and feeds subtitleText.
            if ((dirtyFlags & 0x320) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressDetail
                        viewModelAddressDetail = viewModel.addressDetail;
                    }
                updateRegistration(5, viewModelAddressDetail);


                if (viewModelAddressDetail != null) {
                    // read viewModel.addressDetail.get()
                    viewModelAddressDetailGet = viewModelAddressDetail.get();
                }
            }
            if ((dirtyFlags & 0x340) != 0) {

                    if (viewModel != null) {
                        // read viewModel.consigneeName
                        viewModelConsigneeName = viewModel.consigneeName;
                    }
                updateRegistration(6, viewModelConsigneeName);


                if (viewModelConsigneeName != null) {
                    // read viewModel.consigneeName.get()
                    viewModelConsigneeNameGet = viewModelConsigneeName.get();
                }
            }
            // 0x39e is 0x300 plus the five visibility bits 0x2, 0x4, 0x8, 0x10 and 0x80. The
            // holder is therefore read when any of those bits or a new model is pending, while the
            // text bits 0x1, 0x20 and 0x40 do not reach it.
            if ((dirtyFlags & 0x39e) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.visibility;
                    }

                // Each nested block still tests its own bit, so a change to one visibility field
                // re-reads only that field.
                if ((dirtyFlags & 0x302) != 0) {

                        if (viewModelVisibility != null) {
                            // read viewModel.visibility.addressTagVisibility
                            viewModelVisibilityAddressTagVisibility = viewModelVisibility.addressTagVisibility;
                        }
                    updateRegistration(1, viewModelVisibilityAddressTagVisibility);


                    // The Integer stays null when the model, the holder or the stored value is
                    // null, and safeUnbox then turns it into 0, which is View.VISIBLE.
                    if (viewModelVisibilityAddressTagVisibility != null) {
                        // read viewModel.visibility.addressTagVisibility.get()
                        viewModelVisibilityAddressTagVisibilityGet = viewModelVisibilityAddressTagVisibility.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.addressTagVisibility.get())
                    viewModelVisibilityAddressTagVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityAddressTagVisibilityGet);
                }
                // chooseAddressVisibility is slot 2 with bit 0x4 and later drives rightLayout.
                if ((dirtyFlags & 0x304) != 0) {

                        if (viewModelVisibility != null) {
                            // read viewModel.visibility.chooseAddressVisibility
                            viewModelVisibilityChooseAddressVisibility = viewModelVisibility.chooseAddressVisibility;
                        }
                    updateRegistration(2, viewModelVisibilityChooseAddressVisibility);


                    if (viewModelVisibilityChooseAddressVisibility != null) {
                        // read viewModel.visibility.chooseAddressVisibility.get()
                        viewModelVisibilityChooseAddressVisibilityGet = viewModelVisibilityChooseAddressVisibility.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.chooseAddressVisibility.get())
                    viewModelVisibilityChooseAddressVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityChooseAddressVisibilityGet);
                }
                // addressContainerVisibility is slot 3 with bit 0x8 and later drives mainLayout.
                if ((dirtyFlags & 0x308) != 0) {

                        if (viewModelVisibility != null) {
                            // read viewModel.visibility.addressContainerVisibility
                            viewModelVisibilityAddressContainerVisibility = viewModelVisibility.addressContainerVisibility;
                        }
                    updateRegistration(3, viewModelVisibilityAddressContainerVisibility);


                    if (viewModelVisibilityAddressContainerVisibility != null) {
                        // read viewModel.visibility.addressContainerVisibility.get()
                        viewModelVisibilityAddressContainerVisibilityGet = viewModelVisibilityAddressContainerVisibility.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.addressContainerVisibility.get())
                    viewModelVisibilityAddressContainerVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityAddressContainerVisibilityGet);
                }
                // defaultTagVisibility is slot 4 with bit 0x10 and later drives actionButton.
                if ((dirtyFlags & 0x310) != 0) {

                        if (viewModelVisibility != null) {
                            // read viewModel.visibility.defaultTagVisibility
                            viewModelVisibilityDefaultTagVisibility = viewModelVisibility.defaultTagVisibility;
                        }
                    updateRegistration(4, viewModelVisibilityDefaultTagVisibility);


                    if (viewModelVisibilityDefaultTagVisibility != null) {
                        // read viewModel.visibility.defaultTagVisibility.get()
                        viewModelVisibilityDefaultTagVisibilityGet = viewModelVisibilityDefaultTagVisibility.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.defaultTagVisibility.get())
                    viewModelVisibilityDefaultTagVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityDefaultTagVisibilityGet);
                }
                // addAddressVisibility is slot 7 with bit 0x80 and later drives leftLayout.
                if ((dirtyFlags & 0x380) != 0) {

                        if (viewModelVisibility != null) {
                            // read viewModel.visibility.addAddressVisibility
                            viewModelVisibilityAddAddressVisibility = viewModelVisibility.addAddressVisibility;
                        }
                    updateRegistration(7, viewModelVisibilityAddAddressVisibility);


                    if (viewModelVisibilityAddAddressVisibility != null) {
                        // read viewModel.visibility.addAddressVisibility.get()
                        viewModelVisibilityAddAddressVisibilityGet = viewModelVisibilityAddAddressVisibility.get();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.addAddressVisibility.get())
                    viewModelVisibilityAddAddressVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityAddAddressVisibilityGet);
                }
            }
            // The listener depends only on the model reference, so a field change never rebuilds
            // it.
            if ((dirtyFlags & 0x300) != 0) {

                    // Reached only with a model. Otherwise the local stays null, and the setters
                    // below clear the click listeners on all three layouts.
                    if (viewModel != null) {
                        // read (viewModel::onClick)
                        viewModelOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new MerchantItemBinding.ItemClickListener()) : clickListener).setViewModel(viewModel));
                    }
            }
        }
        // Setters are grouped by bit, not by view. For example, mainLayout gets its listener under
        // 0x300 and its visibility under 0x308.
        if ((dirtyFlags & 0x310) != 0) {

            this.actionButton.setVisibility(viewModelVisibilityDefaultTagVisibilityGetValue);
        }
        // Both views share addressTagVisibility, so they are shown or hidden together.
        if ((dirtyFlags & 0x302) != 0) {

            this.iconImage.setVisibility(viewModelVisibilityAddressTagVisibilityGetValue);
            this.contentLayout.setVisibility(viewModelVisibilityAddressTagVisibilityGetValue);
        }
        // All three layouts forward to the same model onClick, which receives the clicked view.
        if ((dirtyFlags & 0x300) != 0) {

            this.mainLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.leftLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.rightLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x308) != 0) {

            this.mainLayout.setVisibility(viewModelVisibilityAddressContainerVisibilityGetValue);
        }
        // leftLayout's listener and its visibility come from different bits, so hiding it leaves
        // its listener in place.
        if ((dirtyFlags & 0x380) != 0) {

            this.leftLayout.setVisibility(viewModelVisibilityAddAddressVisibilityGetValue);
        }
        if ((dirtyFlags & 0x304) != 0) {

            this.rightLayout.setVisibility(viewModelVisibilityChooseAddressVisibilityGetValue);
        }
        // consigneeName feeds titleText and consigneePhone feeds valueText. The bit tested is always that of the
        // field whose value is written.
        if ((dirtyFlags & 0x340) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelConsigneeNameGet);
        }
        // subtitleText shows addressDetail, and a null value leaves it empty.
        if ((dirtyFlags & 0x320) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelAddressDetailGet);
        }
        if ((dirtyFlags & 0x301) != 0) {

            TextViewBindingAdapter.setText(this.valueText, viewModelConsigneePhoneGet);
        }
    }
    /**
     * Forwards clicks to the view model's onClick, then reports the click to the Sensors Data
     * tracker.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded click. It is retargeted on any pass that has a new model, before
         * the listener is attached.
         */
        private ConfirmOrderViewModel viewModel;
        public ItemClickListener setViewModel(ConfirmOrderViewModel value) {
            this.viewModel = value;
            // Returns null for a null model, so the caller can assign the result straight to a
            // view's listener and clear it.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Calls the model from the latest setViewModel, so a reused listener reaches whichever
            // model was bound last.
            this.viewModel.onClick(arg0);
            // Tracking runs after the handler and is skipped if onClick throws.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
