/*
 * Binds a view model's eight observable fields to a detail layout and to its included title
 * layout, and sends clicks from two buttons and from the title's button back to the model's
 * onClick. Setting the model, or a change in a watched field, ORs a bit into dirtyFlags, and a
 * rebind follows. executeBindings takes and clears those bits under the lock, then re-reads only
 * the fields whose bits are set, re-registers listeners on them and pushes the values to the
 * views. Bits 0x1 to 0x80 stand for observable slots 0 to 7, 0x100 for a new model and 0x200 for a
 * full invalidate, so either of the two high bits makes every block run. The included title
 * binding is invalidated together with this one and is executed at the end of each pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.MerchantInviteViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MerchantDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * No view is looked up by id; every bound view is found through its binding tag, so this map
     * is null.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // 9 is the length of the bindings array that mapBindings fills, indices 0 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 is the root view that holds the include, and the included layout_title binding
        // is stored at index 8 of the array.
        sIncludes.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {8}
            , new int[] {R.layout.layout_title});
    }
    // views
    public final Button confirmButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout contentLayout;
    /**
     * Binding of the included title layout. It keeps its own dirty state, so invalidateAll,
     * hasPendingBindings and executeBindings each have to reach into it as well.
     */
    private final LayoutTitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    public final TextView priceText;
    public final Button cancelButton;
    public final TextView noteText;
    // variables
    private MerchantInviteViewModel viewModel;
    /**
     * Created on the first pass that has a non-null model and then reused; later passes only swap
     * its target model.
     */
    private MerchantDetailBinding.DetailClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x200
     * before any pass runs.
     */
    private long dirtyFlags = -1;
    public MerchantDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange and
        // in the updateRegistration calls.
        super(bindingComponent, root, 8);
        // Each cast below depends on the layout placing that view type at that index; a mismatch
        // throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[7];
        // The tags held the markers that mapBindings read, and each one is cleared once its view
        // has been captured.
        this.confirmButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[8];
        // Makes this binding the container of the included binding.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.cancelButton = (Button) bindings[6];
        this.cancelButton.setTag(null);
        this.noteText = (TextView) bindings[2];
        this.noteText.setTag(null);
        setRootTag(root);
        // Queues the first full pass. Until a model is set, every read in that pass yields null or
        // 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Any pending bits are dropped, but 0x200 on its own already
            // matches every mask in executeBindings.
            dirtyFlags = 0x200;
        }
        // The included binding has its own flags, so it must be invalidated separately.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included title binding also counts, even when this binding has no
        // dirty bits.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the id this layout declares for its model variable; this generic entry point
        // routes that id to setViewModel.
        if (101 == variableId) {
            setViewModel((MerchantInviteViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id, and
            // nothing is changed.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MerchantInviteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 is part of every block mask in executeBindings. A new model, or null,
            // therefore re-reads all eight fields and moves every slot's registration.
            dirtyFlags |= 0x100;
        }
        // Observers of this binding are told of the change under the same variable id.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and slot n sets bit 1 <<
        // n. For example, slot 3 (buttonVisibility) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAcceptVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelResultVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelButtonVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTypeText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelInviteTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelAddressText((ObservableField<String>) object, fieldId);
        }
        // An unknown slot leaves the flags untouched and reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelResultText(ObservableField<String> ViewModelResultText, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what an observable reports from a plain set; any other property id is
            // ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAcceptVisibility(ObservableInt ViewModelAcceptVisibility, int fieldId) {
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
    private boolean onChangeViewModelResultVisibility(ObservableInt ViewModelResultVisibility, int fieldId) {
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
    private boolean onChangeViewModelButtonVisibility(ObservableInt ViewModelButtonVisibility, int fieldId) {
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
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelTypeText(ObservableField<String> ViewModelTypeText, int fieldId) {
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
    private boolean onChangeViewModelInviteTitle(ObservableField<String> ViewModelInviteTitle, int fieldId) {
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
    private boolean onChangeViewModelAddressText(ObservableField<String> ViewModelAddressText, int fieldId) {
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
            // The snapshot is taken and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MerchantInviteViewModel viewModel = this.viewModel;
        int viewModelAcceptVisibilityGet = 0;
        java.lang.String viewModelTitleValue = null;
        java.lang.String viewModelInviteTitleValue = null;
        MerchantDetailBinding.DetailClickListener viewModelMClick1AndroidViewView = null;
        int viewModelButtonVisibilityGet = 0;
        android.databinding.ObservableInt viewModelResultVisibility = null;
        android.databinding.ObservableInt viewModelAcceptVisibility = null;
        ObservableField<java.lang.String> viewModelInviteTitle = null;
        int viewModelResultVisibilityGet = 0;
        ObservableField<java.lang.String> viewModelTypeText = null;
        ObservableField<java.lang.String> viewModelAddressText = null;
        ObservableField<java.lang.String> viewModelTitle1 = null;
        java.lang.String viewModelTypeTextValue = null;
        android.databinding.ObservableInt viewModelButtonVisibility = null;
        java.lang.String viewModelAddressTextValue = null;
        ObservableField<java.lang.String> viewModelResultText = null;
        java.lang.String viewModelResultTextValue = null;

        // 0x3ff covers all ten bits. With none set the read phase is skipped, and because every
        // setter mask below also needs a bit, no view is touched; the included binding still runs.
        if ((dirtyFlags & 0x3ff) != 0) {


            // Each block mask is 0x300 plus one field bit. Example: after a change to resultText
            // alone, dirtyFlags is 0x1, so 0x1 & 0x301 runs this block while 0x1 & 0x302 is 0 and
            // the acceptVisibility block is skipped.
            if ((dirtyFlags & 0x301) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultText
                        viewModelResultText = viewModel.resultText;
                    }
                // After this call, slot 0 watches only the current model's resultText.
                updateRegistration(0, viewModelResultText);


                // With a null model or field the value stays null, and setText below then leaves
                // noteText empty.
                if (viewModelResultText != null) {
                    // read viewModel.resultText.get()
                    viewModelResultTextValue = viewModelResultText.get();
                }
            }
            if ((dirtyFlags & 0x302) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptVisibility
                        viewModelAcceptVisibility = viewModel.acceptVisibility;
                    }
                updateRegistration(1, viewModelAcceptVisibility);


                // With a null model the int stays 0, which is View.VISIBLE, so titleText and
                // subtitleText are shown.
                if (viewModelAcceptVisibility != null) {
                    // read viewModel.acceptVisibility.get()
                    viewModelAcceptVisibilityGet = viewModelAcceptVisibility.get();
                }
            }
            if ((dirtyFlags & 0x304) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultVisibility
                        viewModelResultVisibility = viewModel.resultVisibility;
                    }
                updateRegistration(2, viewModelResultVisibility);


                if (viewModelResultVisibility != null) {
                    // read viewModel.resultVisibility.get()
                    viewModelResultVisibilityGet = viewModelResultVisibility.get();
                }
            }
            if ((dirtyFlags & 0x308) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonVisibility
                        viewModelButtonVisibility = viewModel.buttonVisibility;
                    }
                updateRegistration(3, viewModelButtonVisibility);


                if (viewModelButtonVisibility != null) {
                    // read viewModel.buttonVisibility.get()
                    viewModelButtonVisibilityGet = viewModelButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0x310) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle1 = viewModel.title;
                    }
                updateRegistration(4, viewModelTitle1);


                if (viewModelTitle1 != null) {
                    // read viewModel.title.get()
                    viewModelTitleValue = viewModelTitle1.get();
                }
            }
            if ((dirtyFlags & 0x320) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeText
                        viewModelTypeText = viewModel.typeText;
                    }
                updateRegistration(5, viewModelTypeText);


                if (viewModelTypeText != null) {
                    // read viewModel.typeText.get()
                    viewModelTypeTextValue = viewModelTypeText.get();
                }
            }
            if ((dirtyFlags & 0x340) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inviteTitle
                        viewModelInviteTitle = viewModel.inviteTitle;
                    }
                updateRegistration(6, viewModelInviteTitle);


                if (viewModelInviteTitle != null) {
                    // read viewModel.inviteTitle.get()
                    viewModelInviteTitleValue = viewModelInviteTitle.get();
                }
            }
            if ((dirtyFlags & 0x380) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressText
                        viewModelAddressText = viewModel.addressText;
                    }
                updateRegistration(7, viewModelAddressText);


                if (viewModelAddressText != null) {
                    // read viewModel.addressText.get()
                    viewModelAddressTextValue = viewModelAddressText.get();
                }
            }
            // The click listener depends only on the model reference, so it is refreshed on the
            // two high bits and never on a field change.
            if ((dirtyFlags & 0x300) != 0) {

                    // Reached only with a non-null model. Otherwise the local stays null, and the
                    // setters below remove all three click listeners.
                    if (viewModel != null) {
                        // read (viewModel::onClick)
                        viewModelMClick1AndroidViewView = (((clickListener == null) ? (clickListener = new MerchantDetailBinding.DetailClickListener()) : clickListener).setViewModel(viewModel));
                    }
            }
        }
        // One listener instance serves both buttons and the title layout's button; the model's
        // onClick receives the clicked view.
        if ((dirtyFlags & 0x300) != 0) {

            this.confirmButton.setOnClickListener(viewModelMClick1AndroidViewView);
            this.layoutTitle.setButtonClickListener(viewModelMClick1AndroidViewView);
            this.cancelButton.setOnClickListener(viewModelMClick1AndroidViewView);
        }
        if ((dirtyFlags & 0x380) != 0) {

            // titleText shows the model's addressText, and priceText further down shows
            // inviteTitle.
            TextViewBindingAdapter.setText(this.titleText, viewModelAddressTextValue);
        }
        if ((dirtyFlags & 0x302) != 0) {

            // acceptVisibility drives both text views at once.
            this.titleText.setVisibility(viewModelAcceptVisibilityGet);
            this.subtitleText.setVisibility(viewModelAcceptVisibilityGet);
        }
        if ((dirtyFlags & 0x320) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelTypeTextValue);
        }
        if ((dirtyFlags & 0x308) != 0) {

            this.contentLayout.setVisibility(viewModelButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x310) != 0) {

            // The label goes through the included binding's setter, which takes effect when
            // executeBindingsOn runs at the end of this pass.
            this.layoutTitle.setLabelText(viewModelTitleValue);
        }
        if ((dirtyFlags & 0x340) != 0) {

            TextViewBindingAdapter.setText(this.priceText, viewModelInviteTitleValue);
        }
        if ((dirtyFlags & 0x304) != 0) {

            // noteText takes its visibility from resultVisibility and its text from resultText,
            // each under its own bit.
            this.noteText.setVisibility(viewModelResultVisibilityGet);
        }
        if ((dirtyFlags & 0x301) != 0) {

            TextViewBindingAdapter.setText(this.noteText, viewModelResultTextValue);
        }
        // Runs last, so the label and click listener set above on the included binding are applied
        // in this same pass.
        executeBindingsOn(this.layoutTitle);
    }
    /**
     * One instance per binding; setViewModel swaps its target instead of a new listener being
     * created on each pass.
     */
    public static class DetailClickListener implements android.view.View.OnClickListener{
        private MerchantInviteViewModel viewModel;
        public DetailClickListener setViewModel(MerchantInviteViewModel value) {
            this.viewModel = value;
            // Returning null for a null model lets the caller clear a view's listener in the same
            // expression.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Calls the model from the latest setViewModel, then reports the click to the Sensors
            // Data tracker.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
