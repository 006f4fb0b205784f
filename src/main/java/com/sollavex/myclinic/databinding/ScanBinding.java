/*
 * Binds a scan screen's three buttons and three text views to a ScanOrderViewModel and follows
 * five of its observable fields. Each field has its own registration slot and dirty bit, while
 * setViewModel sets 0x20 and invalidateAll sets 0x40; each of these paths requests a rebind.
 * executeBindings takes and clears the bits and reads only the fields whose bits are set. It
 * writes flashButton's visibility, the text of galleryButton, tipText, resultText and codeText,
 * and one shared click listener on the scan, flash and gallery buttons. The surface preview,
 * viewfinder and title layout are only looked up, and no value is ever bound to them.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ScanOrderViewModel;
import com.velroza.kkmy.merchants.zxing.view.ViewfinderView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null and there is no nested binding to
     * invalidate or poll.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * These views are found by id only: previewView goes to bindings[7], viewfinderView to
     * bindings[8] and titleLayout to bindings[9].
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.preview_view, 7);
        VIEWS_WITH_IDS.put(R.id.viewfinder_view, 8);
        VIEWS_WITH_IDS.put(R.id.title_layout, 9);
    }
    // views
    public final Button scanButton;
    public final Button flashButton;
    public final Button galleryButton;
    private final RelativeLayout rootLayout;
    public final SurfaceView previewView;
    public final RelativeLayout titleLayout;
    public final TextView tipText;
    public final TextView resultText;
    public final TextView codeText;
    public final ViewfinderView viewfinderView;
    // variables
    private ScanOrderViewModel viewModel;
    // listeners
    private OnClickListenerImpl clickListener;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x40, and
     * every mask in executeBindings() includes 0x40.
     */
    private long dirtyFlags = -1L;
    public ScanBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 observable slots, numbered 0 to 4, one for each view model field registered in
        // executeBindings.
        super(bindingComponent, root, 5);
        // 10 entries: the root and the bound views fill indices 0 to 6, and the id-only views fill
        // 7 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEWS_WITH_IDS);
        this.scanButton = (Button) bindings[2];
        // Bound views have their tags cleared after lookup. The three id-only views keep theirs.
        this.scanButton.setTag(null);
        this.flashButton = (Button) bindings[4];
        this.flashButton.setTag(null);
        this.galleryButton = (Button) bindings[1];
        this.galleryButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewView = (SurfaceView) bindings[7];
        // titleLayout is a plain RelativeLayout here, not a nested binding, so nothing is chained
        // to it.
        this.titleLayout = (RelativeLayout) bindings[9];
        this.tipText = (TextView) bindings[3];
        this.tipText.setTag(null);
        this.resultText = (TextView) bindings[6];
        this.resultText.setTag(null);
        this.codeText = (TextView) bindings[5];
        this.codeText.setTag(null);
        this.viewfinderView = (ViewfinderView) bindings[8];
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x40 alone is enough. Each mask in executeBindings() contains
            // it, so every binding is recomputed.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, because there is no included binding to poll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 101 is the only variable id this binding takes; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 101 :
                setViewModel((ScanOrderViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ScanOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings contains 0x20, so a new view model rebinds all five
            // fields and the listener.
            dirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding using the same id 101 that setVariable accepts.
        notifyPropertyChanged(101);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot executeBindings() passes first to a(...): 0 tipVisibility, 1 hintText, 2
        // titleText, 3 lightText, 4 warnText. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelHintText((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleText((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLightText((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelWarnText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of the whole observable, fieldId 0, sets bit 0x1 and returns true; other
     * property ids return false. The four handlers after this one follow the same rule with bits
     * 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelTipVisibility(ObservableInt ViewModelTipVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHintText(android.databinding.ObservableField<String> ViewModelHintText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.databinding.ObservableField<String> ViewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLightText(android.databinding.ObservableField<String> ViewModelLightText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWarnText(android.databinding.ObservableField<String> ViewModelWarnText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock lets changes made during the view writes
        // set new bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelTitle = null;
        String viewModelHintTextGet = null;
        android.databinding.ObservableField<String> viewModelHintText = null;
        ObservableInt viewModelVisibility = null;
        int viewModelVisibilityInt = 0;
        String viewModelLightTextGet = null;
        android.databinding.ObservableField<String> viewModelLightText = null;
        ScanOrderViewModel viewModel = this.viewModel;
        String viewModelWarnTextGet = null;
        android.databinding.ObservableField<String> viewModelWarnText = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x7f is the union of all seven bits, so the reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each read mask is one field bit plus 0x60, the view-model and invalidate-all bits.
            // For example, 0x61 is tipVisibility's 0x1 plus 0x20 plus 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelVisibility = viewModel.tipVisibility;
                    }
                // Registration runs even when viewModel is null. In that case it passes null, so
                // the slot stops watching the previous observable.
                updateRegistration(0, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // With a null view model or a null field this stays 0, which is View.VISIBLE.
                    viewModelVisibilityInt = viewModelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelHintText = viewModel.hintText;
                    }
                updateRegistration(1, viewModelHintText);


                if (viewModelHintText != null) {
                    // A null field leaves the text null, and that null is still written to
                    // resultText below.
                    viewModelHintTextGet = viewModelHintText.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.titleText;
                    }
                updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelLightText = viewModel.lightText;
                    }
                updateRegistration(3, viewModelLightText);


                if (viewModelLightText != null) {
                    viewModelLightTextGet = viewModelLightText.get();
                }
            }
            // Example: warnText changes, so the flags are 0x10. Only this read and the codeText
            // write match; the other four views and the listeners are left untouched.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        viewModelWarnText = viewModel.warnText;
                    }
                updateRegistration(4, viewModelWarnText);


                if (viewModelWarnText != null) {
                    viewModelWarnTextGet = viewModelWarnText.get();
                }
            }
            // Only a view-model or invalidate-all pass rebuilds the listener. With a null view
            // model the local stays null, and the three buttons lose their listener.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    if (clickListener == null) {
                        // One OnClickListenerImpl is created on first need and then reused, with
                        // bindViewModel re-pointing it at the current view model.
                        clickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = clickListener.bindViewModel(viewModel);
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // All three buttons share one listener instance. onClick passes the clicked view on,
            // so the view model receives whichever button was pressed.
            this.scanButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.flashButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.galleryButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // flashButton's visibility comes from tipVisibility.
            this.flashButton.setVisibility(viewModelVisibilityInt);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // galleryButton is a Button, which is a TextView subclass, so the TextView adapter can
            // set its text; here the text comes from lightText. The adapter leaves a view
            // untouched when the new text equals the current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.galleryButton, viewModelLightTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The text targets pair up as follows: tipText shows titleText, resultText shows
            // hintText, and codeText shows warnText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, viewModelHintTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, viewModelWarnTextGet);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on each bindViewModel call, so clicks always go to the view model bound by the
         * latest rebind.
         */
        private ScanOrderViewModel viewModel;
        public OnClickListenerImpl bindViewModel(ScanOrderViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns itself for a non-null view model and null otherwise, so the result can go
            // straight to setOnClickListener.
            return this.viewModel == null ? null : this;
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // The view model handles the click first. If it throws,
            // SensorsDataAutoTrackHelper.trackViewOnClick is not reached.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
