/*
 * Binds a ReturnedGoodsDetailViewModel to a layout with an included layout_title binding, a
 * MyListView and two TextViews. The observed fields supplierName and reason own slots 0 and 1 with
 * dirty bits 0x1 and 0x2. A change reported through slot 2 sets 0x4, setViewModel sets 0x8 and
 * invalidateAll sets 0x10. executeBindings copies and clears the flags and reads only what the set
 * bits need. It writes reason into priceText and supplierName into timeText, and hands the title
 * bar view model, the goods adapter and the item click listener to their views. Last, it runs the
 * included title binding.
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
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.adapter.DividerListAdapter;
import com.velroza.kkmy.merchants.viewModel.ReturnedGoodsDetailViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

public class PriceTimeListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public final LayoutTitleBinding titleLayout;
    public final MyListView firstList;
    public final MyListView secondList;
    public final MyListView thirdList;
    public final TextView priceText;
    public final TextView timeText;
    private ReturnedGoodsDetailViewModel viewModel;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // layout_title is included at binding slot 4 under the root at slot 0.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{4}, new int[]{R.layout.layout_title});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The views with ids lv_price and lv_time land in slots 5 and 6, which the constructor
        // assigns to secondList and thirdList without clearing a tag.
        sViewsWithIds.put(R.id.lv_price, 5);
        sViewsWithIds.put(R.id.lv_time, 6);
    }

    public PriceTimeListBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed slots, 0 to 2, handled in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.titleLayout = (LayoutTitleBinding) bindings[4];
        setContainedBinding(this.titleLayout);
        this.firstList = (MyListView) bindings[2];
        this.firstList.setTag(null);
        this.secondList = (MyListView) bindings[5];
        this.thirdList = (MyListView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside every mask in executeBindings (0x1b, 0x18, 0x19, 0x1a), so the
            // next pass rewrites every bound view.
            mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 101:
                setViewModel((ReturnedGoodsDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ReturnedGoodsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 also falls inside every mask, so all values are re-read from the new view
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is supplierName and slot 1 is reason, matching the updateRegistration calls; slot
        // 2 reports changes of the title layout binding.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSupplierName(
                        (ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelReason(
                        (ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTitleLayout(
                        (LayoutTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSupplierName(
            ObservableField<String> ViewModelSupplierName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReason(
            ObservableField<String> ViewModelReason, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleLayout(
            LayoutTitleBinding titleLayout, int fieldId) {
        // Bit 0x4 lies outside every mask in executeBindings, so this change only causes a pass in
        // which executeBindingsOn(titleLayout) runs.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step keeps changes that arrive during the view
            // writes for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSupplierNameGet = null;
        ObservableField<String> viewModelSupplierName = null;
        com.velroza.kkmy.merchants.view.adapter.BindingListAdapter viewModelGoodsAdapter = null;
        android.widget.AdapterView.OnItemClickListener viewModelGoodsClickListener = null;
        ObservableField<String> viewModelReason = null;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel viewModelTitleBar = null;
        java.lang.String viewModelReasonGet = null;
        com.velroza.kkmy.merchants.viewModel.ReturnedGoodsDetailViewModel viewModel = this.viewModel;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 together; bit 0x4 alone skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.supplierName
                    viewModelSupplierName = viewModel.supplierName;
                }


                // Registering null when there is no view model drops the listener on the previous
                // view model's supplierName field.
                updateRegistration(0, viewModelSupplierName);

                if (viewModelSupplierName != null) {
                    // read viewModel.supplierName.get()
                    viewModelSupplierNameGet = viewModelSupplierName.get();
                }
            }
            // The adapter, click listener and title bar are plain fields, not observed ones, so
            // only bits 0x8 and 0x10 cause them to be re-read.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.goodsAdapter
                    viewModelGoodsAdapter = viewModel.goodsAdapter;
                    // read viewModel.goodsClickListener
                    viewModelGoodsClickListener = viewModel.goodsClickListener;
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.reason
                    viewModelReason = viewModel.reason;
                }


                updateRegistration(1, viewModelReason);

                if (viewModelReason != null) {
                    // read viewModel.reason.get()
                    viewModelReasonGet = viewModelReason.get();
                }
            }
        }
        // With a null view model all three values stay null, which clears the title's view model,
        // the list adapter and the item click listener.
        if ((dirtyFlags & 0x18L) != 0) {

            this.titleLayout.setViewModel(viewModelTitleBar);
            this.firstList.setAdapter(viewModelGoodsAdapter);
            this.firstList.setOnItemClickListener(viewModelGoodsClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // reason is written into priceText, and supplierName into timeText below.
            TextViewBindingAdapter.setText(this.priceText, viewModelReasonGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, viewModelSupplierNameGet);
        }
        // Runs after setViewModel above, so the title binding applies the new title bar in this
        // same pass.
        executeBindingsOn(titleLayout);
    }
}
