/*
 * Binds a search title screen to a FlagShipSearchViewModel by passing the view model's searchBar
 * to the included layout_search_title binding. Setting the view model or invalidating sets dirty
 * bits that executeBindings consumes. The included binding is executed at the end of every pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.viewModel.FlagShipSearchViewModel;
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.sollavex.myclinic.R;

public class SearchTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout contentLayout;
    public final FrameLayout flContainer;
    private final RelativeLayout rootLayout;
    public final LayoutSearchTitleBinding layoutSearchTitle;
    private FlagShipSearchViewModel viewModel;
    // 0x1 for the included title binding, 0x2 for the view model, 0x4 for the first full bind
    private long mDirtyFlags = -1L;

    /**
     * Maps four slots: the root at 0, the included search title at 1, and the content and
     * fl_container views at 2 and 3; only the root's binding tag is cleared. The 1 passed to super
     * is the single local slot, used for the included binding.
     */
    public SearchTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentLayout = (android.widget.FrameLayout) bindings[2];
        this.flContainer = (android.widget.FrameLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutSearchTitle = (LayoutSearchTitleBinding) bindings[1];
        setContainedBinding(this.layoutSearchTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-bind bit 0x4, replacing the initial -1, and invalidates the
                // included binding as well.
                mDirtyFlags = 0x4L;
        }
        layoutSearchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSearchTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; other ids return false without setting anything.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.FlagShipSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlagShipSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read searchBar from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearchTitle((LayoutSearchTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when the included binding reports a change under field id 0. That bit is not in
     * the 0x6 mask below, so the resulting pass only re-executes the included binding.
     */
    private boolean onChangeLayoutSearchTitle(LayoutSearchTitleBinding LayoutSearchTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchBarViewModel viewModelSearchBar = null;
        FlagShipSearchViewModel viewModel = this.viewModel;

        // Runs for a new view model (0x2) or a full bind (0x4); a null view model leaves searchBar
        // null, which clears the included binding's view model.
        if ((dirtyFlags & 0x6L) != 0) {


                if(viewModel != null) {
                    // read viewModel.searchBar
                    viewModelSearchBar = viewModel.searchBar;
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutSearchTitle.setViewModel(viewModelSearchBar);
        }
        executeBindingsOn(this.layoutSearchTitle);
    }
    static {
        // Root view 0 includes layout_search_title at slot 1; the content and fl_container views
        // are found by id into slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_search_title"}, new int[] {1}, new int[] {R.layout.layout_search_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
    }
}
