/*
 * Binds a DeliveryInfoViewModel to a list page: a text header, a list with its adapter and
 * visibility, an empty-state text, a hint, a footer, and an included title layout whose own
 * binding receives the view model's titleBar. Each observable field registers a listener in a
 * numbered slot, and a change to it sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads only the affected fields and updates
 * only the matching views. The 0x40 bit (new view model) and the 0x80 bit (full rebind) are in
 * every view mask, so either one refreshes everything.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

/**
*This binding class implements the '@{}' syntax in the layout file.
* Contains values was bound to.
*/
public class ListPageBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes the single included layout; it is built once in the static block and shared by
     * every instance.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the seven binding slots that mapBindings fills in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The layout_title include sits under the view at index 0 (llRoot), and its binding is
        // stored at index 6, which the constructor casts to LayoutTitleBinding.
        sIncludes.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {6}
            , new int[] {R.layout.layout_title});
        // Null because every view this binding keeps is reached through a binding index, none
        // through an id alone.
        sViewsWithIds = null;
    }
    // views
    public final TextView tvHeader;
    public final MyListView lvContent;
    public final TextView tvFooter;
    public final LayoutTitleBinding layoutTitle;
    private final LinearLayout llRoot;
    private final TextView tvHint;
    public final TextView tvEmpty;
    // variables
    private com.velroza.kkmy.merchants.viewModel.DeliveryInfoViewModel mViewModel;
    // bit flags of pending changes; 0x80 stands for a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns one object per index from 0 to 6, and each cast below must agree with
     * the layout element at that index or construction fails with a ClassCastException.
     */
    public ListPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six tracked observables, local ids 0 logisticsNo, 1 detailVisibility, 2 emptyVisibility,
        // 3 remark, 4 layoutTitle, 5 companyName. These must match the onFieldChange cases.
        super(bindingComponent, root, 6
        );
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tvHeader = (android.widget.TextView) bindings[1];
        // Clears the tag that located this view during mapBindings; the same is done for every
        // bound view below.
        this.tvHeader.setTag(null);
        this.lvContent = (MyListView) bindings[3];
        this.lvContent.setTag(null);
        this.tvFooter = (android.widget.TextView) bindings[2];
        this.tvFooter.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[6];
        // Makes the included binding defer its rebind requests to this binding, which then runs it
        // through executeBindingsOn.
        setContainedBinding(this.layoutTitle);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvEmpty = (android.widget.TextView) bindings[4];
        this.tvEmpty.setTag(null);
        this.tvHint = (android.widget.TextView) bindings[5];
        this.tvHint.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass and replaces the all-ones starting value of mDirtyFlags with
        // the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.DeliveryInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which appears in every read mask and view mask in executeBindings, so a new
     * view model, or null, re-reads every field, moves every slot registration to the new fields
     * and refreshes every view.
     */
    public void setViewModel(com.velroza.kkmy.merchants.viewModel.DeliveryInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogisticsNo((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDetailVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRemark((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 5 :
                return onChangeViewModelCompanyName((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handlers set 0x1 logisticsNo, 0x2 detailVisibility, 0x4 emptyVisibility, 0x8 remark,
     * 0x10 layoutTitle, 0x20 companyName. Only fieldId 0 marks anything.
     */
    private boolean onChangeViewModelLogisticsNo(android.databinding.ObservableField<String> ViewModelLogisticsNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailVisibility(android.databinding.ObservableField<Integer> ViewModelDetailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(android.databinding.ObservableField<Integer> ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(android.databinding.ObservableField<String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyName(android.databinding.ObservableField<String> ViewModelCompanyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.DeliveryInfoViewModel viewModel = mViewModel;
        com.velroza.kkmy.merchants.view.adapter.DeliveryInfoAdapter viewModelAdapter = null;
        int viewModelDetailVisibilityGet = 0;
        java.lang.String viewModelLogisticsNoGet = null;
        java.lang.String viewModelCompanyNameGet = null;
        int viewModelEmptyVisibilityGet = 0;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel viewModelTitleBar = null;
        java.lang.String viewModelRemarkGet = null;

        // 0xef is every bit except 0x10, so a change only in the included title binding (flags
        // 0x10) skips all view model reads and view updates, leaving executeBindingsOn below as
        // the only work done.
        if ((dirtyFlags & 0xefL) != 0) {
            // With a null view model, titleBar and adapter stay null, so the list gets no adapter
            // and the title binding gets a null view model.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelTitleBar = viewModel.titleBar;
                viewModelAdapter = viewModel.adapter;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                android.databinding.ObservableField<String> viewModelLogisticsNo = viewModel != null ? viewModel.logisticsNo : null;
                // Moves slot 0's listener to the current logisticsNo field, or drops it when that
                // field or the view model is null, so later edits arrive at onFieldChange case 0.
                updateRegistration(0, viewModelLogisticsNo);
                viewModelLogisticsNoGet = viewModelLogisticsNo != null ? viewModelLogisticsNo.get() : null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                android.databinding.ObservableField<Integer> viewModelDetailVisibility = viewModel != null ? viewModel.detailVisibility : null;
                updateRegistration(1, viewModelDetailVisibility);
                // A null detailVisibility unboxes to 0, just as emptyVisibility does below.
                viewModelDetailVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelDetailVisibility != null ? viewModelDetailVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                android.databinding.ObservableField<Integer> viewModelEmptyVisibility = viewModel != null ? viewModel.emptyVisibility : null;
                updateRegistration(2, viewModelEmptyVisibility);
                // emptyVisibility sets tvEmpty's visibility and detailVisibility lvContent's.
                // A null value becomes 0, which is View.VISIBLE.
                viewModelEmptyVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                android.databinding.ObservableField<String> viewModelRemark = viewModel != null ? viewModel.remark : null;
                updateRegistration(3, viewModelRemark);
                viewModelRemarkGet = viewModelRemark != null ? viewModelRemark.get() : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                android.databinding.ObservableField<String> viewModelCompanyName = viewModel != null ? viewModel.companyName : null;
                updateRegistration(5, viewModelCompanyName);
                viewModelCompanyNameGet = viewModelCompanyName != null ? viewModelCompanyName.get() : null;
            }
        }
        // Each view update uses the same mask as the read that produced its value, so a view is
        // written only in a pass that re-read its value.
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, viewModelLogisticsNoGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.lvContent.setVisibility(viewModelDetailVisibilityGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.lvContent.setAdapter(viewModelAdapter);
            // Hands the title bar view model to the included binding; executeBindingsOn at the end
            // applies it in this same pass.
            this.layoutTitle.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFooter, viewModelCompanyNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.tvEmpty.setVisibility(viewModelEmptyVisibilityGet);
        }
        // Runs the included binding's pending work last, after setViewModel above has marked it
        // dirty.
        executeBindingsOn(layoutTitle);
    }
}
