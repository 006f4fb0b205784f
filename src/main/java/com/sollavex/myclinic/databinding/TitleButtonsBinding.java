/*
 * Binds a title bar with three text views and two action buttons to an OrderSuccessViewModel.
 * titleText fills the centre text, payTimeText the left one and sendTimeText the right one. One
 * shared listener forwards taps on the cancel and confirm buttons to the view model. A change to
 * the view model variable or to any of the three observable fields sets a bit in dirtyFlags and
 * schedules a rebind. executeBindings takes and clears those bits under the lock and refreshes
 * only what they cover; no layout is included, so there is no child binding to run.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleButtonsBinding extends android.databinding.ViewDataBinding{

    /**
     * No other layout is included here, so there are no included slots.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views are found by ID at slots 6 to 9; the rl_title view is kept in rootLayout,
        // while the tagged root at slot 0 is kept in rlTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 6);
        sViewsWithIds.put(R.id.back_btn, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.btn_complete, 9);
    }
    // views
    public final android.widget.Button backBtn;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnComplete;
    public final android.widget.Button btnConfirm;
    private final android.widget.RelativeLayout rlTitle;
    private final android.widget.TextView tvLeft;
    private final android.widget.TextView tvCenter;
    private final android.widget.TextView tvRight;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvTitle;
    // variables
    private com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel viewModel;
    // listeners
    private TitleButtonsClickListener onClickListener;
    /**
     * Bits follow the flag mapping at the end of the class; -1L marks everything dirty until
     * invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;
    public TitleButtonsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 observable slots are 0 for titleText, 1 for payTimeText and 2 for sendTimeText.
        super(bindingComponent, root, 3);
        // There are 10 slots: 0 to 5 are tagged views whose tags are cleared below, and 6 to 9 are
        // found by ID.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backBtn = (android.widget.Button) bindings[7];
        this.btnCancel = (android.widget.Button) bindings[5];
        this.btnCancel.setTag(null);
        this.btnComplete = (android.widget.Button) bindings[9];
        this.btnConfirm = (android.widget.Button) bindings[4];
        this.btnConfirm.setTag(null);
        this.rlTitle = (android.widget.RelativeLayout) bindings[0];
        this.rlTitle.setTag(null);
        this.tvLeft = (android.widget.TextView) bindings[1];
        this.tvLeft.setTag(null);
        this.tvCenter = (android.widget.TextView) bindings[2];
        this.tvCenter.setTag(null);
        this.tvRight = (android.widget.TextView) bindings[3];
        this.tvRight.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[6];
        this.tvTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 hits every mask (0x19, 0x1a, 0x1c and 0x18), so the next pass re-reads all
            // three texts and the listener.
            dirtyFlags = 0x10L;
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
        // Only this binding's own bits count here, since there is no included binding to ask.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // binding variable id of viewModel
            case 101 :
                setViewModel((com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel) variable);
                return true;
        }
        // Any variable id other than the view model's is reported as not handled.
        return false;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 alone hits masks 0x19, 0x1a, 0x1c and 0x18, so a new view model refreshes
            // all three texts and both button listeners.
            dirtyFlags |= 0x8L;
        }
        // Observers of the viewModel property are notified before the rebind is scheduled.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is titleText here because no included layout takes it. A true result from a
        // handler schedules a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPayTimeText((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeViewModelSendTimeText((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.databinding.ObservableField<java.lang.String> viewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only a whole-value change (fieldId 0) counts; bit 0x1 matches only mask
                        // 0x19, so only tvCenter is refreshed.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPayTimeText(android.databinding.ObservableField<android.text.Spanned> viewModelPayTimeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 matches only mask 0x1a, so a payTimeText change refreshes tvLeft
                        // alone.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSendTimeText(android.databinding.ObservableField<android.text.Spanned> viewModelSendTimeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 matches only mask 0x1c, so a sendTimeText change refreshes
                        // tvRight alone.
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
        // The copy and the reset happen under one lock, so changes made during this pass set fresh
        // bits instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.Spanned viewModelPayTimeTextAndroidSpannedNull = null;
        java.lang.String viewModelTitleTextAndroidSpannedNull = null;
        com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel viewModel = this.viewModel;
        android.text.Spanned viewModelSendTimeTextAndroidSpannedNull = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        android.databinding.ObservableField<android.text.Spanned> viewModelPayTimeText = null;
        android.databinding.ObservableField<android.text.Spanned> viewModelSendTimeText = null;
        TitleButtonsClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x1f covers all five bits, so any flag leads into at least one of the reads below.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleText
                            viewModelTitleText = viewModel.titleText;
                        }
                        // Points slot 0 at the current titleText field, or clears the slot when
                        // the field is null, so a replaced view model's field stops triggering
                        // rebinds.
                        updateRegistration(0, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read ViewModel.titleText.get()
                            viewModelTitleTextAndroidSpannedNull = viewModelTitleText.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.payTimeText
                            viewModelPayTimeText = viewModel.payTimeText;
                        }
                        updateRegistration(1, viewModelPayTimeText);


                        if (viewModelPayTimeText != null) {
                            // read ViewModel.payTimeText.get()
                            viewModelPayTimeTextAndroidSpannedNull = viewModelPayTimeText.get();
                        }
                }
                // The listener object is created once and reused; when the view model is null this
                // block is skipped and the buttons receive null.
                if ((dirtyFlags & 0x18L) != 0) {

                            if (viewModel != null) {
                                // read viewModel::onClick
                                viewModelOnClickAndroidViewViewOnClickListener = (((onClickListener == null) ? (onClickListener = new TitleButtonsClickListener()) : onClickListener).updateViewModel(viewModel));
                            }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendTimeText
                            viewModelSendTimeText = viewModel.sendTimeText;
                        }
                        updateRegistration(2, viewModelSendTimeText);


                        if (viewModelSendTimeText != null) {
                            // read ViewModel.sendTimeText.get()
                            viewModelSendTimeTextAndroidSpannedNull = viewModelSendTimeText.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
                // Both buttons share the same listener, so a tap on either calls the same view
                // model onClick with the tapped view.
                this.btnCancel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.btnConfirm.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // A null view model or field leaves the value null here, which clears tvLeft.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, viewModelPayTimeTextAndroidSpannedNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCenter, viewModelTitleTextAndroidSpannedNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // Example: a sendTimeText change sets only 0x4, so among the masks only 0x1c
                // matches and only this text is set.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, viewModelSendTimeTextAndroidSpannedNull);
        }
    }
    // Listener Stub Implementations
    public static class TitleButtonsClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel viewModel;
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) { 
            // Only reached after updateViewModel was given a non-null view model, since otherwise
            // no listener is attached.
            viewModel.onClick(arg0);
            // The tap is reported to the analytics helper after the view model has handled it.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
        public TitleButtonsClickListener updateViewModel(com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel viewModel) {
            this.viewModel = viewModel;
            // A null result lets executeBindings give the buttons no listener when there is no
            // view model.
            return (viewModel == null) ? null : this;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): ViewModel.titleText
        flag 1 (0x2L): ViewModel.payTimeText
        flag 2 (0x4L): ViewModel.sendTimeText
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
