/*
 * Binds a whole-category screen to a WholeCategoryViewModel. It shows the model's gsName text in a
 * TextView and routes item clicks from both a grid and a list to the model's onItemClick. Only
 * gsName is observed, in slot 0 (bit 0x1); a new model sets 0x2 and the first full pass sets 0x4.
 * executeBindings reads the flags, rebinds the text for any bit, and reinstalls the shared click
 * listener only when the model changes or a full pass runs.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.WholeCategoryViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WholeCategoryBinding extends ViewDataBinding {
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    /**
     * Found by its id through sViewsWithIds, not by a binding tag, so it has no bound value and
     * its tag is left alone.
     */
    public final LinearLayout categoryLayout;
    public final MyGridView gridView;
    public final ListView listView;
    private WholeCategoryViewModel mViewModel;
    /**
     * One listener instance is shared by the grid and the list and created only once.
     */
    private ItemClickListener mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener;

    // bit 0: gsName, bit 1: view model, bit 2: initial binding
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the ll_category id to array index 4, so mapBindings fills bindings[4] by id lookup.
        sViewsWithIds.put(R.id.ll_category, 4);
    }
    public WholeCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot (gsName), while mapBindings below returns 5 views: four tagged ones
        // plus the id-only category layout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gridView = (MyGridView) bindings[3];
        this.gridView.setTag(null);
        this.categoryLayout = (LinearLayout) bindings[4];
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, because both masks in executeBindings (0x7 and 0x6)
                // include it.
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
            // Only variable id 104 is accepted here; other ids return false.
            if (104 == variableId) {
                setViewModel((WholeCategoryViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(WholeCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches both 0x7 and 0x6, so a new model refreshes the text and the click
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Only a whole-value change (fieldId 0) of gsName marks bit 0x1.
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
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a change during the pass schedules a
            // new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WholeCategoryViewModel viewModel = mViewModel;
        AdapterView.OnItemClickListener viewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener = null;
        ObservableField<String> viewModelName = null;
        java.lang.String viewModelNameGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.gsName
                    viewModelName = viewModel.gsName;
                }
                // Registering null drops the old model's gsName listener when the model or its
                // field is missing.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.gsName.get()
                    viewModelNameGet = viewModelName.get();
                }
        }
        // A gsName change alone (0x1) skips this block and leaves the listeners as they are.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {


                if (mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener == null) {
                    mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener = new ItemClickListener();
                }

                // read viewModel::onItemClick
                viewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener = mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener.setValue(viewModel);
            }

            // With a null model the listener stays null, so both views lose click handling instead
            // of holding a stale model.
            this.gridView.setOnItemClickListener(viewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener);
            this.listView.setOnItemClickListener(viewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A missing model or field passes null text to the TextView.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
    }

    public static class ItemClickListener implements AdapterView.OnItemClickListener{
        private WholeCategoryViewModel value;
        public ItemClickListener setValue(WholeCategoryViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed that would forward to a
            // null value.
            return value == null ? null : this;}
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView p0, View p1, int p2, long p3){
            // The model handles the click before the analytics helper records the view and
            // position.
            this.value.onItemClick(p0, p1, p2, p3); 
            SensorsDataAutoTrackHelper.trackListView(p0, p1, p2);
        }
    }
}
