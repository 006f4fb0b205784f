/*
 * Binds a search result screen, together with an included search title layout, to a
 * SearchViewModel. Two ObservableInt visibilities, recentVisibility and hotVisibility, each drive
 * a group of views. The view model also supplies the title bar's view model, a click listener for
 * the action text and an item listener for the list. Bits 1 and 2 track the two visibilities, 4
 * the included title binding, 8 a new view model and 16 a full rebind. executeBindings takes and
 * clears these bits under the lock, applies only the affected groups and then runs the included
 * binding.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.sollavex.kkmy.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchResultBinding extends android.databinding.ViewDataBinding {

    /**
     * Nine views; the static block places the layout_search_title include in the root at index 7.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    public final TextView actionText;
    public final AdjustLayout adjustLayout;
    public final LinearLayout contentLayout;
    public final TextView countText;
    public final TextView emptyText;
    public final LinearLayout emptyLayout;
    public final MyListView listView;
    public final LayoutSearchTitleBinding searchTitleBinding;
    private ViewModelItemClickListener itemClickHandler;
    private com.velroza.kkmy.merchants.viewModel.SearchViewModel viewModel;
    private ViewModelClickListener clickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 16.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public SearchResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 recentVisibility, 1 hotVisibility and 2 the included title
        // binding.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.actionText = (TextView) bindings[6];
        this.actionText.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        // Index 8 is found by id through sViewsWithIds, so its tag is not cleared and no value is
        // bound to it.
        this.adjustLayout = (AdjustLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView = (MyListView) bindings[4];
        this.listView.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.searchTitleBinding = (LayoutSearchTitleBinding) bindings[7];
        setContainedBinding(this.searchTitleBinding);
        setRootTag(root);
        // Comes after searchTitleBinding is assigned, because invalidateAll forwards to it.
        invalidateAll();
    }

    static {
        sIncludes.setIncludes(0, new String[]{"layout_search_title"}, new int[]{7}, new int[]{com.sollavex.myclinic.R.layout.layout_search_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sollavex.myclinic.R.id.layout, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask in executeBindings (0x18, 0x19, 0x1a), so all groups and
            // listeners are applied.
            dirtyFlags = 16;
        }
        searchTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (searchTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id accepted, matching the id setViewModel passes to
        // notifyPropertyChanged.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is part of every read mask, so both visibilities are re-read and re-registered
            // against the new view model.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRecentVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelHotVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeSearchTitle((LayoutSearchTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRecentVisibility(ObservableInt ViewModelRecentVisibility, int fieldId) {
        // Only fieldId 0 marks bit 1; the handlers for hot visibility and the title binding use
        // bits 2 and 4 in the same way.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHotVisibility(ObservableInt ViewModelHotVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchTitle(LayoutSearchTitleBinding SearchTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // None of the masks in executeBindings includes bit 4. The included binding's own
                // values are applied by executeBindingsOn at the end of each pass.
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes made during this pass queue a
        // new one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // ObservableInt.get returns a plain int, so nothing is unboxed. A missing view model or
        // field leaves 0, which is View.VISIBLE.
        int viewModelHotVisibilityGet = 0;
        int viewModelRecentVisibilityGet = 0;
        ObservableInt viewModelHotVisibility = null;
        com.velroza.kkmy.merchants.viewModel.SearchBarViewModel viewModelSearchBar = null;
        com.velroza.kkmy.merchants.viewModel.SearchViewModel viewModel = this.viewModel;
        ViewModelItemClickListener viewModelItemClickListenerNull = null;
        ViewModelClickListener viewModelClickListenerNull = null;
        ObservableInt viewModelRecentVisibility = null;

        // 0x1b is the union of the masks below: 0x18 is viewModel or full rebind, 0x19 adds
        // recentVisibility and 0x1a adds hotVisibility.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchBar
                    viewModelSearchBar = viewModel.searchBar;
                    // read viewModel::onItemClick
                    final ViewModelItemClickListener viewModelItemClickListener = (itemClickHandler == null)
                            ? (itemClickHandler = new ViewModelItemClickListener())
                            : itemClickHandler;
                    // Points the cached item listener at the current view model; the click
                    // listener below is handled the same way.
                    viewModelItemClickListenerNull = viewModelItemClickListener
                            .setViewModel(viewModel);
                    // read viewModel::onClick
                    final ViewModelClickListener viewModelClickListener = (clickHandler == null)
                            ? (clickHandler = new ViewModelClickListener())
                            : clickHandler;
                    viewModelClickListenerNull = viewModelClickListener
                            .setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recentVisibility
                    viewModelRecentVisibility = viewModel.recentVisibility;
                }
                // Slot 0 follows recentVisibility; a null argument drops the old registration.
                updateRegistration(0, viewModelRecentVisibility);

                if (viewModelRecentVisibility != null) {
                    // read viewModel.recentVisibility.get()
                    viewModelRecentVisibilityGet = viewModelRecentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hotVisibility
                    viewModelHotVisibility = viewModel.hotVisibility;
                }
                // Slot 1 follows hotVisibility in the same way.
                updateRegistration(1, viewModelHotVisibility);

                if (viewModelHotVisibility != null) {
                    // read viewModel.hotVisibility.get()
                    viewModelHotVisibilityGet = viewModelHotVisibility.get();
                }
            }
        }
        // emptyLayout and countText always share hotVisibility. For example, View.GONE (8) hides
        // both, and 0 shows both.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyLayout.setVisibility(viewModelHotVisibilityGet);
            this.countText.setVisibility(viewModelHotVisibilityGet);
        }
        // A null view model gives null listeners and a null title-bar view model.
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionText.setOnClickListener(viewModelClickListenerNull);
            this.listView.setOnItemClickListener(viewModelItemClickListenerNull);
            this.searchTitleBinding.setViewModel(viewModelSearchBar);
        }
        // contentLayout, listView and emptyText all take recentVisibility, so they switch
        // together.
        if ((dirtyFlags & 0x19L) != 0) {
            this.contentLayout.setVisibility(viewModelRecentVisibilityGet);
            this.listView.setVisibility(viewModelRecentVisibilityGet);
            this.emptyText.setVisibility(viewModelRecentVisibilityGet);
        }
        // Applies the title-bar view model set above within the same pass.
        executeBindingsOn(this.searchTitleBinding);
    }

    // Listener Stub Implementations
    public static class ViewModelItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Set through setViewModel, which returns null for a null value, so the list has no
         * listener without a view model.
         */
        private com.velroza.kkmy.merchants.viewModel.SearchViewModel viewModel;

        public ViewModelItemClickListener setViewModel(com.velroza.kkmy.merchants.viewModel.SearchViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // Item taps go to onRecentItemClick, then the list, row and position are reported to
            // SensorsDataAutoTrackHelper.
            viewModel.onRecentItemClick(arg0, arg1, arg2, arg3);
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }

    public static class ViewModelClickListener implements View.OnClickListener {
        private com.velroza.kkmy.merchants.viewModel.SearchViewModel viewModel;

        public ViewModelClickListener setViewModel(com.velroza.kkmy.merchants.viewModel.SearchViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards the action text's click to the view model, then reports it to
            // SensorsDataAutoTrackHelper.
            viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
