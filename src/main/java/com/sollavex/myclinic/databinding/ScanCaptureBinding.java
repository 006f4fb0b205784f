/*
 * Connects the scan capture screen to a MerchantScanViewModel. The view model's observable
 * lightText becomes the confirm button's label, and one shared listener forwards clicks on both
 * buttons to the view model. Bit 0x1 marks a lightText change, 0x2 a new view model, and 0x4 a
 * full rebind. executeBindings takes a snapshot of these bits and refreshes the label on any of
 * them, but re-attaches the listeners only on 0x2 or 0x4.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.MerchantScanViewModel;
import com.velroza.kkmy.merchants.zxing.view.ViewfinderView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * binds the scan screen's back and confirm buttons to a MerchantScanViewModel; preview, viewfinder and
 * title views are only found by id.
 */
public class ScanCaptureBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    private MerchantScanViewModel viewModel;
    private MyOnClickListener viewModelOnClickListener;
    // one bit per observed field and variable; 0x4 requests a full rebind
    private long mDirtyFlags = -1;
    public final Button backButton;
    public final Button confirmButton;
    private final RelativeLayout rootLayout;
    public final SurfaceView previewView;
    public final RelativeLayout titleLayout;
    public final TextView titleText;
    public final TextView warnBottomText;
    public final TextView warnText;
    public final ViewfinderView viewfinderView;
    static {
        // Slots 3 to 8 are located by these ids only; they carry no expressions and keep their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 3);
        sViewsWithIds.put(R.id.viewfinder_view, 4);
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.txt_warn_string, 7);
        sViewsWithIds.put(R.id.txt_warn_bottom_string, 8);
    }
    public ScanCaptureBinding(DataBindingComponent bindingComponent, View root) {
        // There is one local observable id, 0, which is used for lightText.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backButton = (Button) bindings[2];
        this.backButton.setTag(null);
        this.confirmButton = (Button) bindings[1];
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewView = (SurfaceView) bindings[3];
        this.titleLayout = (RelativeLayout) bindings[5];
        this.titleText = (TextView) bindings[6];
        this.warnBottomText = (TextView) bindings[8];
        this.warnText = (TextView) bindings[7];
        this.viewfinderView = (ViewfinderView) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks, 0x7 and 0x6, so the label and the listeners are all refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false.
        if (101 == variableId) {
            setViewModel((MerchantScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MerchantScanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLightText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLightText(ObservableField<String> ViewModelLightText, int fieldId) {
        // ObservableField reports a set with field id 0, and that is the only id that marks bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        MyOnClickListener viewModelOnClickOnClickAndroidViewViewOnClickListener = null;
        ObservableField<String> ViewModelTitle = null;
        MerchantScanViewModel viewModel = this.viewModel;
        String viewModelTitleGet = null;

        synchronized(this) {
            // The flags are read and cleared under the lock, so a change flagged during this pass
            // sets a new bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after lightText is set, dirtyFlags is 0x1. 0x1 & 0x7 is non-zero, so the text
        // is re-read, but 0x1 & 0x6 is zero, so the listeners stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    ViewModelTitle = viewModel.lightText;
                }
                // Registration runs on every pass through this branch, so local id 0 always tracks
                // the current view model's lightText, or nothing when there is no model.
                updateRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                    viewModelTitleGet = ViewModelTitle.get();
                }
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // one listener instance is reused across rebinds
                            if (viewModelOnClickListener == null) {
                                viewModelOnClickListener = new MyOnClickListener();
                            }
                            // setValue re-points the single reused listener, so buttons already
                            // holding it reach the new view model. Without a view model, the local
                            // stays null and both buttons lose their listener below.
                            viewModelOnClickOnClickAndroidViewViewOnClickListener = viewModelOnClickListener.setValue(viewModel);
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.backButton.setOnClickListener(viewModelOnClickOnClickAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelOnClickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The confirm button's text comes from lightText; a null model or field sets null
            // text.
            TextViewBindingAdapter.setText(this.confirmButton, viewModelTitleGet);
        }
    }

    public static class MyOnClickListener implements View.OnClickListener{
        private MerchantScanViewModel value;
        public MyOnClickListener setValue(MerchantScanViewModel value) {
            this.value = value;
            // A null model returns null, so a missing model clears the buttons' listener instead
            // of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The click is forwarded to the view model, then reported to the Sensors Data
            // auto-track helper.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick( arg0);
        }
    }

}
