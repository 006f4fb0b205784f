/*
 * Binds a list-selection screen to a BankListViewModel. The list gets the view model's bankAdapter
 * and an item-click listener that forwards to the view model, and the included title bar gets its
 * titleBar. Only the included title is watched, so the list is rewired only when setViewModel or
 * invalidateAll runs. executeBindings then sets the adapter, listener and title together and runs
 * the title's own bindings.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.BankListViewModel;
import com.velroza.kkmy.merchants.viewModel.BankNameViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Dirty bits: 1 the included title (slot 0), 2 the view model, 4 a full rebind.
 */
public class SelectListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private SelectListItemClickListener clickHandler;
    private BankListViewModel viewModel;
    public final LayoutTitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    private final ListView listView;

    static {
        // Three binding slots: the root at 0, the list at 1 and the included title at 2.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(3);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        VIEW_IDS = null;
    }

    public SelectListBinding(DataBindingComponent bindingComponent, View root) {
        // One listener slot, used only for the included title.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS);
        this.layoutTitle = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 alone is enough, because the view mask 6 contains it.
            this.mDirtyFlags = 4;
        }
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false.
        if (12 == variableId) {
            setViewModel((BankListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BankListViewModel viewModel) {
        // With null, the next pass gives the list a null adapter and no item listener, and gives
        // the title a null view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the title, is the only watched slot, so every other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
    }

    private boolean onChangeLayoutTitle(LayoutTitleBinding layoutTitle, int fieldId) {
        // Only fieldId 0, a whole-object change, sets the title bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so a change during this pass starts a later one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BankListViewModel viewModel = this.viewModel;
        BindingListAdapter<BankNameViewModel> bindingListAdapterViewModelBankAdapter = null;
        SelectListItemClickListener selectListItemClickListener = null;
        TitleBarViewModel titleBarViewModel = null;
        // 6 = 2 | 4: a change only in the title (bit 1) skips this block and the view writes
        // below, so the adapter and listener stay as they were.
        if ((6 & dirtyFlags) != 0 && viewModel != null) {
            bindingListAdapterViewModelBankAdapter = viewModel.bankAdapter;
            SelectListItemClickListener selectListItemClickListener2 = this.clickHandler;
            if (this.clickHandler == null) {
                selectListItemClickListener2 = new SelectListItemClickListener();
                this.clickHandler = selectListItemClickListener2;
            }
            selectListItemClickListener = selectListItemClickListener2.bind(viewModel);
            titleBarViewModel = viewModel.titleBar;
        }
        if ((6 & dirtyFlags) != 0) {
            this.layoutTitle.setViewModel(titleBarViewModel);
            // The adapter is set again on every view model change or full rebind, even when it is
            // the same object.
            this.listView.setAdapter(bindingListAdapterViewModelBankAdapter);
            this.listView.setOnItemClickListener(selectListItemClickListener);
        }
        // Runs after the title's view model has been set, so its pass sees the new value.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * Forwards each item click, with its position and row id, to the view model's onItemClick.
     */
    public static class SelectListItemClickListener implements AdapterView.OnItemClickListener {
        private BankListViewModel viewModel;

        // returns null for a null view model so that no listener gets attached
        public SelectListItemClickListener bind(BankListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The view model handles the click before the analytics helper records it; if
            // onItemClick throws, nothing is recorded.
            this.viewModel.onItemClick(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
