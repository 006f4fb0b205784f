/*
 * Binds a dropdown row, made of an AutoCompleteTextView, an arrow ImageView and their
 * LinearLayout, to a ChainHeadSelectViewModel. Setting the view model, or a change in one of its
 * two observed Integer fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and uses masks to update only what they cover: the dropdown
 * anchor, the dropdown background resource and the arrow's click listener. All reads and writes of
 * the dirty flags lock on the binding itself.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.viewModel.ChainHeadSelectViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DropdownFieldBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final AutoCompleteTextView dropdownView;
    public final ImageView arrowView;
    private final LinearLayout container;
    private ChainHeadSelectViewModel viewModel;
    private ClickHandler clickHandler;
    // 0x1: anchor field, 0x2: background field, 0x4: view model, 0x8: full rebind
    private long mDirtyFlags = -1;

    public DropdownFieldBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots this binding watches: slot 0 for backButtonId
        // and slot 1 for backgroundColorId, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings collects the 3 tagged views into an array indexed the way the casts below
        // expect: 0 the container, 1 the arrow, 2 the dropdown.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dropdownView = ((AutoCompleteTextView) bindings[2]);
        // Clears the binding tag that mapBindings used to find the view, now that the view is held
        // in a field.
        this.dropdownView.setTag(null);
        this.arrowView = ((ImageView) bindings[1]);
        this.arrowView.setTag(null);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first executeBindings pass fills every view even
        // before a view model is set.
        invalidateAll();
    }


    /**
     * One instance is kept per binding and is pointed at the current view model on each rebind, so
     * no new listener is created each time.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ChainHeadSelectViewModel viewModel;

        public ClickHandler bind(ChainHeadSelectViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the arrow end up with no click listener at
            // all.
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model's handler runs first, and the click is then reported to the Sensors
            // Data auto-track helper.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in; 0x8 matches every mask in
            // executeBindings, so every view is refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false so the caller knows the
        // variable does not belong here.
        if (101 == variableId) {
            setViewModel((ChainHeadSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChainHeadSelectViewModel viewModel) {
        // Bit 0x4 is in every mask in executeBindings, so a new view model rereads both fields and
        // rebinds the click listener.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 101 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots passed to updateRegistration in executeBindings.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBackButtonId((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelBackground((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBackButtonId(ObservableField<Integer> ViewModelBackButtonId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackground(ObservableField<Integer> ViewModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being set marks fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Integer> viewModelBackButtonId = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBackButtonIdGet = 0;
        ObservableField<Integer> viewModelBackground = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundGet = 0;
        ClickHandler
        viewModelOnClickAndroidx = null;
        ChainHeadSelectViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelBackButtonIdGetJavaLangInteger = null;
        java.lang.Integer viewModelBackgroundGetJavaLangInteger = null;

        // Each mask combines 0x8 (full rebind) and 0x4 (view model) with one field bit: 0xd adds
        // the anchor bit 0x1, 0xe adds the background bit 0x2, and 0xc adds neither. Example: only
        // backButtonId changes, so the flags are 0x1. 0x1 & 0xd is nonzero, so the anchor is
        // reread and set. 0x1 & 0xe and 0x1 & 0xc are both 0, so the background and the listener
        // stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backButtonId
                        viewModelBackButtonId = viewModel.backButtonId;
                    }
                    // Moves the slot-0 listener onto whichever field the current view model holds,
                    // so later changes to it come back through onFieldChange as case 0.
                    updateRegistration(0, viewModelBackButtonId);

                    // With no view model or an empty field the Integer stays null, and safeUnbox
                    // below then yields 0.
                    if (viewModelBackButtonId != null) {
                        // read viewModel.backButtonId.get()
                        viewModelBackButtonIdGetJavaLangInteger = viewModelBackButtonId.get();
                    }

                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.backButtonId.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBackButtonIdGet
                            = safeUnbox(viewModelBackButtonIdGetJavaLangInteger);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColorId
                        viewModelBackground = viewModel.backgroundColorId;
                    }
                    // The same registration step for slot 1, so background changes arrive as case
                    // 1.
                    updateRegistration(1, viewModelBackground);

                    if (viewModelBackground != null) {
                        // read viewModel.backgroundColorId.get()
                        viewModelBackgroundGetJavaLangInteger = viewModelBackground.get();
                    }

                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.backgroundColorId.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundGet
                            = safeUnbox(viewModelBackgroundGetJavaLangInteger);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClick
                        if (clickHandler == null) {
                            // Created lazily, on the first rebind that has a view model.
                            clickHandler = new ClickHandler();
                        }
                        viewModelOnClickAndroidx = clickHandler.bind(viewModel);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {
                // Receives 0 when the view model or its backButtonId value is absent, because of
                // safeUnbox above.
                this.dropdownView.setDropDownAnchor(androidxDatabindingViewDataBindingSafeUnboxViewModelBackButtonIdGet);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 5

            if (getBuildSdkInt() >= 5) {
                // Like the anchor, this gets 0 when no background id is available.
                this.dropdownView.setDropDownBackgroundResource(androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundGet);
            }
        }
        // Only a full rebind or a new view model touches the listener. With no view model the
        // value is null, which replaces any earlier listener with none.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.arrowView.setOnClickListener(viewModelOnClickAndroidx);
        }
    }
}
