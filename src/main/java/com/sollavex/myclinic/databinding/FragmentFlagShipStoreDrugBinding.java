/*
 * Binds a FlagShipStoreDrugViewModel to a fragment layout that holds a refresh container around a
 * list, an empty-data view and an included sort bar. The view model itself and five of its
 * observables each own one bit of dirtyFlags. setViewModel, invalidateAll and onFieldChange set
 * bits and request a rebind, and executeBindings later consumes the bits, reading only the
 * affected values and pushing them into the views. Four small listener classes adapt the model's
 * refresh, load-more, touch and item-click methods to the view callback interfaces. The included
 * sort bar binding is invalidated, checked and executed along with this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreDrugViewModel;
import com.velroza.kkmy.merchants.viewModel.ProductFilterViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FragmentFlagShipStoreDrugBinding extends ViewDataBinding {

    /**
     * Six bound views in total. The static block registers top_sort_layout as an include under the
     * container at index 1, with its binding landing at index 5, which is why bindings[5] is cast
     * to the sort bar binding.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;
    public final EmptyDataLayout emptyDataLayout;
    public final LinearLayout container;
    public final ListView listView;
    private final RelativeLayout rootLayout;
    private final CategoryActionBarBinding topSortLayout;
    /**
     * setViewModel writes this before setting bit 0x20, and executeBindings reads it once into a
     * local, so one pass works with a single model.
     */
    private FlagShipStoreDrugViewModel viewModel;
    public final RefreshLayout refreshLayout;

    /**
     * Listener adapters are created lazily on the first bind with a non-null model and reused
     * after that; each setValue call repoints them at the current model.
     */
    private OnRefreshListenerImpl refreshListener;
    private LoadListener loadListener;
    private TouchListener touchListener;
    private ItemClickListener itemClickListener;
    /**
     * Pending bits: 0x1 resultCount, 0x2 noMoreVisible, 0x4 emptyVisibility, 0x8 hasMore, 0x10
     * loadingVisible, 0x20 model replaced, 0x40 full invalidation. The field is guarded by
     * synchronized(this), and the -1 start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes.setIncludes(1, new String[]{"top_sort_layout"}, new int[]{5}, new int[]{R.layout.top_sort_layout});
    }

    public FragmentFlagShipStoreDrugBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyDataLayout = (EmptyDataLayout) bindings[2];
        this.emptyDataLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.listView = (ListView) bindings[4];
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topSortLayout = (CategoryActionBarBinding) bindings[5];
        setContainedBinding(this.topSortLayout);
        this.refreshLayout = (RefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x40 lies inside every mask in executeBindings, so it
            // alone forces all blocks, including the refresh-layout setup that only this bit
            // triggers.
            dirtyFlags = 0x40L;
        }
        this.topSortLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topSortLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted. A value of the wrong type under that id fails the cast
        // with ClassCastException, and any other id returns false.
        if (101 == variableId) {
            setViewModel((FlagShipStoreDrugViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlagShipStoreDrugViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 falls in every field mask, so a new model makes each observable be re-read
            // and re-registered. It does not redo the 0x40-only refresh setup.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and slots 0 to
        // 4 map to bits 0x1 to 0x10. In each handler only field id 0 marks a bit and returns true;
        // any other id schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelNoMoreVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelHasMore((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoMoreVisible(ObservableBoolean ViewModelNoMoreVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasMore(ObservableBoolean ViewModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelCount = 0;
        boolean viewModelNoMoreVisibleGet = false;
        LoadListener viewModelLoadMore = null;
        boolean viewModelHasMoreGet = false;
        int viewModelEmptyVisibilityGet = 0;
        boolean viewModelLoading = false;
        OnRefreshListenerImpl viewModelRefresh = null;
        FlagShipStoreDrugViewModel viewModel = this.viewModel;
        TouchListener viewModelScroll = null;
        ProductFilterViewModel viewModelSortHelper = null;
        ItemClickListener viewModelItemClick = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            // Listeners and the sort helper depend only on which model is set, so they are
            // refreshed on 0x20 or 0x40. With a null model they all stay null and the views lose
            // their callbacks.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    if (refreshListener == null) {
                        refreshListener = new OnRefreshListenerImpl();
                    }
                    viewModelRefresh = refreshListener.setValue(viewModel);
                    if (loadListener == null) {
                        loadListener = new LoadListener();
                    }
                    viewModelLoadMore = loadListener.setValue(viewModel);

                    if (touchListener == null) {
                        touchListener = new TouchListener();
                    }
                    viewModelScroll = touchListener.setValue(viewModel);
                    // sortHelper is read as a plain field and is not observed, so a replacement is
                    // picked up only when the model is set again or everything is invalidated.
                    viewModelSortHelper = viewModel.sortHelper;
                    if (itemClickListener == null) {
                        itemClickListener = new ItemClickListener();
                    }
                    viewModelItemClick = itemClickListener.setValue(viewModel);
                }
            }
            // Fields are (un)registered even without a view model so stale observers are dropped.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableInt viewModelCountGet = null;
                if (viewModel != null) {
                    viewModelCountGet = viewModel.resultCount;
                }

                updateRegistration(0, viewModelCountGet);

                if (viewModelCountGet != null) {
                    viewModelCount = viewModelCountGet.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean viewModelNoMoreVisible = null;
                if (viewModel != null) {
                    viewModelNoMoreVisible = viewModel.noMoreVisible;
                }

                updateRegistration(1, viewModelNoMoreVisible);

                if (viewModelNoMoreVisible != null) {
                    viewModelNoMoreVisibleGet = viewModelNoMoreVisible.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableInt viewModelEmptyVisibility = null;
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }

                updateRegistration(2, viewModelEmptyVisibility);

                if (viewModelEmptyVisibility != null) {
                    viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean viewModelHasMore = null;
                if (viewModel != null) {
                    viewModelHasMore = viewModel.hasMore;
                }

                updateRegistration(3, viewModelHasMore);

                if (viewModelHasMore != null) {
                    viewModelHasMoreGet = viewModelHasMore.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean viewModelLoadingGet = null;
                if (viewModel != null) {
                    viewModelLoadingGet = viewModel.loadingVisible;
                }

                updateRegistration(4, viewModelLoadingGet);

                if (viewModelLoadingGet != null) {
                    viewModelLoading = viewModelLoadingGet.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // emptyVisibility holds a View visibility constant. With no model it stays 0, which is
            // View.VISIBLE.
            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.listView.setOnItemClickListener(viewModelItemClick);
            this.listView.setOnTouchListener(viewModelScroll);
            // Hands the sort helper, possibly null, to the included binding before that binding
            // executes at the end of this method.
            this.topSortLayout.setViewModel(viewModelSortHelper);
            this.refreshLayout.setOnLoadListener(viewModelLoadMore);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefresh);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // resultCount is used as a list position, for both an immediate selection and a smooth
            // scroll. Example: setting resultCount to 12 raises only 0x1, so just its field block
            // and this pair run, moving the list to position 12.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.listView, viewModelCount);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, viewModelCount);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.refreshLayout.setCanLoadMore(viewModelHasMoreGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on full invalidation: the refresh layout starts disabled and is tied to
            // the list through its id.
            this.refreshLayout.setEnabled(false);
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_flag_ship_store_drug, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // noMoreVisible drives setLoading, hasMore drives setCanLoadMore and loadingVisible
            // drives setRefreshing; keep these pairings aligned with the view model's meaning.
            this.refreshLayout.setLoading(viewModelNoMoreVisibleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.refreshLayout.setRefreshing(viewModelLoading);
        }
        // Runs the sort bar's own pending bindings last, after it has received its model above.
        executeBindingsOn(this.topSortLayout);
    }

    public static class LoadListener implements RefreshLayout.OnLoadListener {
        private FlagShipStoreDrugViewModel value;

        /**
         * Returns null for a null model so the result can go straight to the view and clear the
         * callback; executeBindings only calls it with a non-null model.
         */
        public LoadListener setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onLoad() {
            // Relies on value being set, which holds because the listener reaches the layout only
            // after setValue received a non-null model.
            value.loadMore();
        }
    }

    public static class TouchListener implements View.OnTouchListener {
        private FlagShipStoreDrugViewModel value;

        public TouchListener setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            return value.onListTouch(arg0, arg1);
        }
    }

    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private FlagShipStoreDrugViewModel value;

        public OnRefreshListenerImpl setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            value.refresh();
        }
    }

    public static class ItemClickListener implements AdapterView.OnItemClickListener {
        private FlagShipStoreDrugViewModel value;

        public ItemClickListener setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView adapterView, android.view.View view, int i, long l) {
            // Forwards the click to the model first, then reports it with its position to the
            // analytics auto-track helper.
            value.onItemClick(adapterView, view, i, l);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        }
    }
}
