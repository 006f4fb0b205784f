/*
 * Binds a login-tip layout to a ScanLoginViewModel. The constructor looks up the views and the
 * included title layout. After that, any change to the viewModel variable, or to its titleText or
 * infoText fields, sets a bit in dirtyFlags and schedules a rebind. executeBindings takes and
 * clears those bits under the lock and re-reads only the fields the bits cover. It then pushes the
 * values into tvTip and the included title binding, and gives one shared click listener to the
 * login button and the title's button. The included title binding is invalidated, checked for
 * pending work and executed along with this one.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginTipBinding extends android.databinding.ViewDataBinding{

    /**
     * Slot 0, the root, contains one included layout_title, stored at bindings slot 3; 5 is the
     * total number of slots that mapBindings fills.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        new android.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {3},
            new int[] {com.sollavex.myclinic.R.layout.layout_title});
        // txt_login_tip is the one view found by its ID instead of a binding tag, and it lands in
        // slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_login_tip, 4);
    }
    // views
    public final android.widget.Button btnLogin;
    private final android.widget.RelativeLayout rlRoot;
    public final LayoutTitleBinding layoutTitle;
    public final android.widget.TextView txtLoginTip;
    public final android.widget.TextView tvTip;
    // variables
    private com.velroza.kkmy.merchants.viewModel.ScanLoginViewModel viewModel;
    // listeners
    private LoginTipClickListener onClickListener;
    /**
     * Bits follow the flag mapping at the end of the class; -1L marks everything dirty until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;
    public LoginTipBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 observable slots used with updateRegistration and onFieldChange are layoutTitle as
        // 0, titleText as 1 and infoText as 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slots 0 to 2 carry binding tags, so their tags are cleared after lookup; txtLoginTip at
        // slot 4 was found by ID and is left as it is.
        this.btnLogin = (android.widget.Button) bindings[2];
        this.btnLogin.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[3];
        setContainedBinding(layoutTitle);
        this.txtLoginTip = (android.widget.TextView) bindings[4];
        this.tvTip = (android.widget.TextView) bindings[1];
        this.tvTip.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty, so the first scheduled pass binds every value even before
        // a view model is set.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 hits every mask in executeBindings (0x1a, 0x1c and 0x18), so the next pass
            // re-reads all fields; with a null view model that gives null texts and no listener.
            dirtyFlags = 0x10L;
        }
        // The included title binding keeps its own flags, so it has to be invalidated separately.
        layoutTitle.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included title binding also counts, since executeBindings runs
        // it through executeBindingsOn.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // binding variable id of viewModel
            case 101 :
                setViewModel((com.velroza.kkmy.merchants.viewModel.ScanLoginViewModel) variable);
                return true;
        }
        // Any other variable id is reported as not handled, so the caller can tell this layout
        // does not use it.
        return false;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ScanLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 alone hits masks 0x1a, 0x1c and 0x18, so a new view model re-reads both text
            // fields and rebuilds the click listener.
            dirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's viewModel property hear of the change before the rebind
        // runs.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered under a slot reports a change; returning true makes
        // the binding schedule a rebind, and false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInfoText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, is acted on;
        // other ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside mask 0x1e, so it only marks work as pending; the
                        // title layout's own values are applied by executeBindingsOn.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.databinding.ObservableField<java.lang.String> viewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 matches only mask 0x1a, so a titleText change updates the title
                        // label and leaves tvTip and the listener untouched.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelInfoText(android.databinding.ObservableField<java.lang.String> viewModelInfoText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 matches only mask 0x1c, so an infoText change refreshes tvTip
                        // alone.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while bindings run sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextAndroidStringNull = null;
        com.velroza.kkmy.merchants.viewModel.ScanLoginViewModel viewModel = this.viewModel;
        java.lang.String viewModelInfoTextAndroidStringNull = null;
        android.databinding.ObservableField<java.lang.String> viewModelInfoText = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        LoginTipClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x1e covers bits 1 to 4; bit 0 on its own needs no reads.
        if ((dirtyFlags & 0x1eL) != 0) {


                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleText
                            viewModelTitleText = viewModel.titleText;
                        }
                        // Points slot 1 at the current titleText field, or clears the slot when
                        // that field is null, so an old view model's field stops triggering
                        // rebinds.
                        updateRegistration(1, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read ViewModel.titleText.get()
                            viewModelTitleTextAndroidStringNull = viewModelTitleText.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.infoText
                            viewModelInfoText = viewModel.infoText;
                        }
                        updateRegistration(2, viewModelInfoText);


                        if (viewModelInfoText != null) {
                            // read ViewModel.infoText.get()
                            viewModelInfoTextAndroidStringNull = viewModelInfoText.get();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                            // One listener object is made once and reused. A null view model skips
                            // this block, so the buttons receive a null listener.
                            if (viewModel != null) {
                                // read viewModel::onClick
                                viewModelOnClickAndroidViewViewOnClickListener = (((onClickListener == null) ? (onClickListener = new LoginTipClickListener()) : onClickListener).updateViewModel(viewModel));
                            }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
                // The login button and the title's button share this listener, so both end up in
                // the same view model onClick.
                this.btnLogin.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.layoutTitle.setButtonClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.layoutTitle.setLabelText(viewModelTitleTextAndroidStringNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, viewModelInfoTextAndroidStringNull);
        }
        // Runs after the values above were pushed into layoutTitle, so its pass applies them in
        // the same round.
        executeBindingsOn(layoutTitle);
    }
    // Listener Stub Implementations
    public static class LoginTipClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.ScanLoginViewModel viewModel;
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) { 
            // Only attached while updateViewModel got a non-null view model, so viewModel is set
            // whenever this runs from a binding pass.
            viewModel.onClick(arg0);
            // The click is reported to the analytics helper after the view model has handled it.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
        public LoginTipClickListener updateViewModel(com.velroza.kkmy.merchants.viewModel.ScanLoginViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model makes the caller set no listener at all.
            return (viewModel == null) ? null : this;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): ViewModel.titleText
        flag 2 (0x4L): ViewModel.infoText
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
