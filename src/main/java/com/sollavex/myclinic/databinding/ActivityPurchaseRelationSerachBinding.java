/*
 * Binds a purchase-relation search screen to a PurchaseRelationSearchViewModel and drives an
 * included search title binding. Four view model observables and the included binding each have a
 * slot and a dirty bit; a change marks its bit and requests a rebind, and executeBindings updates
 * only the views whose mask the taken bits hit. On a view model swap or full rebind it also
 * installs the list adapter, the refresh and load-more listeners and the search bar view model on
 * the child. The child's own bindings run at the end of every pass, after the parent has handed it
 * its view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel;
import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel;
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class ActivityPurchaseRelationSerachBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;
    private PurchaseRelationSearchViewModel viewModel;
    private OnRefreshListenerImpl onRefreshListener;
    private LoadListenerImpl onLoadListener;
    // Bits 0x01-0x08: observable fields of the view model, 0x10: included title, 0x20: view model, 0x40: full rebind
    private long mDirtyFlags = -1L;
    public final EmptyDataLayout emptyLayout;
    public final ListView listView;
    private final LinearLayout containerLayout;
    public final RefreshLayout refreshLayout;
    public final LayoutSearchTitleBinding searchTitle;

    static {
        // The root view, index 0, includes layout_search_title, whose binding is placed at index 4
        // of the mapped array.
        sIncludes.setIncludes(0, new String[]{"layout_search_title"}, new int[]{4}, new int[]{R.layout.layout_search_title});
    }

    public ActivityPurchaseRelationSerachBinding(DataBindingComponent bindingComponent, View root) {
        // 5 observable slots: ids 0 to 3 for view model fields and 4 for the included binding.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyDataLayout) bindings[1];
        this.emptyLayout.setTag((Object) null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag((Object) null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag((Object) null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag((Object) null);
        this.searchTitle = (LayoutSearchTitleBinding) bindings[4];
        // Marks this binding as the child's container, so a rebind the child requests is routed to
        // this binding.
        setContainedBinding(this.searchTitle);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }

        // The child is invalidated too, so a full rebind also redraws the search title.
        this.searchTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the child counts as pending here, since this binding runs the child's
        // bindings.
        return this.searchTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id also passed to notifyPropertyChanged in setViewModel is accepted; any other
        // id returns false.
        if (101 == variableId) {
            this.setViewModel((PurchaseRelationSearchViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(PurchaseRelationSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Slots: 0 loading, 1 loadMoreEnabled, 2 emptyVisibility, 3 refreshing, 4 the search title
        // binding; their dirty bits are 1, 2, 4, 8 and 16.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLoading((ObservableBoolean) localFieldObj, fieldId);
            case 1:
                return this.onChangeViewModelCanLoadMore((ObservableBoolean) localFieldObj, fieldId);
            case 2:
                return this.onChangeViewModelVisibility((ObservableField) localFieldObj, fieldId);
            case 3:
                return this.onChangeViewModelRefreshing((ObservableBoolean) localFieldObj, fieldId);
            case 4:
                return this.onChangeSearchTitle((LayoutSearchTitleBinding) localFieldObj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelCanLoadMore(ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * The visibility arrives as a boxed Integer and is unboxed in executeBindings.
     */
    private boolean onChangeViewModelVisibility(ObservableField<Integer> ViewModelVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onChangeSearchTitle(LayoutSearchTitleBinding SearchTitle, int fieldId) {
        // Bit 16 is in none of the masks in executeBindings, so a change here only leads to a pass
        // whose visible effect is executeBindingsOn for the child.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so changes arriving during the pass set bits for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PurchaseRelationSearchViewModel viewModel = this.viewModel;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelLoading = null;
        SearchBarViewModel viewModelSearchBar = null;
        OnRefreshListenerImpl viewModelSearchInRefreshLayoutViewModelGet = null;
        LoadListenerImpl viewModelLoadNextPageInRefreshLayoutViewModelGet = null;
        boolean viewModelCanLoadMoreGet = false;
        boolean viewModelRefreshingGet = false;
        BindingListAdapter<PurchaseRelationViewModel> viewModelAdapter = null;
        int viewModelEmptyVisibilityGet = 0;
        ObservableField<Integer> viewModelEmptyVisibility = null;
        ObservableBoolean viewModelCanLoadMore = null;
        ObservableBoolean viewModelRefreshing = null;
        // 111 is every bit except 16, the search title bit, which reads no view model value.
        if ((dirtyFlags & 111L) != 0L) {
            if ((dirtyFlags & 97L) != 0L) {
                if (viewModel != null) {
                    // With no view model the local simply stays null, and updateRegistration then
                    // leaves slot 0 with no observable.
                    viewModelLoading = viewModel.loading;
                }

                this.updateRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }

            // The adapter and search bar are read only on a view model swap or a full rebind.
            // Replacing viewModel.resultAdapter or searchBar later is not seen until the next swap or
            // full rebind.
            if ((dirtyFlags & 96L) != 0L && viewModel != null) {
                if (onRefreshListener == null) {
                    onRefreshListener = new OnRefreshListenerImpl();
                }

                viewModelSearchInRefreshLayoutViewModelGet = this.onRefreshListener.setViewModel(viewModel);
                if (onLoadListener == null) {
                    onLoadListener = new LoadListenerImpl();
                }

                viewModelLoadNextPageInRefreshLayoutViewModelGet = this.onLoadListener.setViewModel(viewModel);
                viewModelSearchBar = viewModel.toolbar;
                viewModelAdapter = viewModel.resultAdapter;
            }

            if ((dirtyFlags & 98L) != 0L) {
                if (viewModel != null) {
                    viewModelCanLoadMore = viewModel.loadMoreEnabled;
                }

                this.updateRegistration(1, viewModelCanLoadMore);
                if (viewModelCanLoadMore != null) {
                    viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                }
            }

            if ((dirtyFlags & 100L) != 0L) {
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }

                this.updateRegistration(2, viewModelEmptyVisibility);
                // safeUnbox turns a missing Integer into 0, so with no view model or no value the
                // empty layout gets 0, View.VISIBLE; a value of 8, View.GONE, hides it.
                viewModelEmptyVisibilityGet = ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.get() : null);
            }

            if ((dirtyFlags & 104L) != 0L) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }

                this.updateRegistration(3, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
        }

        if ((dirtyFlags & 100L) != 0L) {
            this.emptyLayout.setVisibility(viewModelEmptyVisibilityGet);
        }

        if ((dirtyFlags & 96L) != 0L) {
            // With no view model these are all null: the list loses its adapter and the refresh
            // layout its listeners.
            this.listView.setAdapter(viewModelAdapter);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelSearchInRefreshLayoutViewModelGet);
            this.refreshLayout.setOnLoadListener(viewModelLoadNextPageInRefreshLayoutViewModelGet);
            // The child gets its view model before executeBindingsOn below runs its bindings, so
            // the new search bar shows in the same pass.
            this.searchTitle.setViewModel(viewModelSearchBar);
        }

        if ((dirtyFlags & 98L) != 0L) {
            // Example: only loadMoreEnabled changed, so dirtyFlags is 2; 2 & 98 is 2 and
            // setCanLoadMore runs, while 2 & 96, 2 & 100, 2 & 104 and 2 & 97 are 0 and skip the
            // rest.
            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }

        if ((dirtyFlags & 104L) != 0L) {
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }

        if ((dirtyFlags & 97L) != 0L) {
            this.refreshLayout.setLoading(viewModelLoadingGet);
        }

        if ((dirtyFlags & 64L) != 0L) {
            // Runs only when bit 64 is set, so a view model swap does not repeat it.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_purchase_relation_search, false);
        }

        // Runs on every pass, after the parent has updated the child's view model, so the child's
        // pending changes apply in this same pass.
        executeBindingsOn(this.searchTitle);
    }

    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private PurchaseRelationSearchViewModel viewModel;

        public OnRefreshListenerImpl setViewModel(PurchaseRelationSearchViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // Pull-to-refresh reruns search() on the held view model.
            this.viewModel.search();
        }
    }

    public static class LoadListenerImpl implements RefreshLayout.OnLoadListener {
        private PurchaseRelationSearchViewModel viewModel;

        public LoadListenerImpl setViewModel(PurchaseRelationSearchViewModel value) {
            this.viewModel = value;
            // Returns null for a null view model, so a view is not handed a listener with nothing
            // to forward to; executeBindings calls this only with a non-null one.
            return value == null ? null : this;
        }

        @Override
        public void onLoad() {
            // A load-more event from RefreshLayout asks the view model for loadNextPage().
            this.viewModel.loadNextPage();
        }
    }
}
