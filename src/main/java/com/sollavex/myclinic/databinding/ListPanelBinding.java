/*
 * Binds a panel to an EnterpriseQualificationViewModel: two list views, their empty-state views, a
 * submit button and an included title header. Setting the view model, or a change to either of its
 * two ObservableInt visibility fields, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits, rereads only the matching values, and pushes adapters,
 * listeners, visibilities and the header's TitleBarViewModel into the views. The included header
 * binding is invalidated, checked and executed along with this one, after this binding has given
 * it its view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.EnterpriseQualificationViewModel;
import com.velroza.kkmy.merchants.viewModel.PictureUploadViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ListPanelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id alone; every bound view is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Seven binding slots. Index 0 is the root LinearLayout, which includes layout_title, and
        // that include's binding is placed at index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_title"},
                new int[]{6}, new int[]{com.sollavex.myclinic.R.layout.layout_title});

    }

    public final Button submitButton;
    public final LayoutTitleBinding headerInclude;
    public final LinearLayout emptyContainer;
    public final MyListView listView;
    public final MyListView secondListView;
    public final TextView emptyText;
    private final LinearLayout rootLayout;
    private EnterpriseQualificationViewModel viewModel;
    private ItemClickHandler itemClickHandler;
    private ClickHandler clickHandler;
    // 0x1, 0x2: visibility fields, 0x4: header include, 0x8: view model, 0x10: full rebind
    private long mDirtyFlags = -1;

    public ListPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 for optionalEmptyVisibility, 1 for requiredEmptyVisibility and
        // 2 for the header binding.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submitButton = ((Button) bindings[5]);
        this.submitButton.setTag(null);
        this.headerInclude = ((LayoutTitleBinding) bindings[6]);
        setContainedBinding(this.headerInclude);
        this.emptyContainer = ((LinearLayout) bindings[3]);
        this.emptyContainer.setTag(null);
        this.listView = ((MyListView) bindings[4]);
        this.listView.setTag(null);
        this.secondListView = ((MyListView) bindings[2]);
        this.secondListView.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.emptyText = ((TextView) bindings[1]);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * A single instance is kept and shared by both list views, so one view model method receives
     * item clicks from either list and must tell them apart by adapterView.
     */
    public static class ItemClickHandler implements AdapterView.OnItemClickListener {
        private EnterpriseQualificationViewModel viewModel;

        public ItemClickHandler bind(EnterpriseQualificationViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }


        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Forwards the position i and row id l unchanged, then reports the item click and its
            // position to the Sensors Data helper.
            this.viewModel.onItemClick(adapterView, view, i, l);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        }
    }

    /**
     * Rebound on each full rebind or view-model change. A null view model leaves the submit button
     * with no listener.
     */
    public static class ClickHandler implements View.OnClickListener {
        private EnterpriseQualificationViewModel viewModel;

        public ClickHandler bind(EnterpriseQualificationViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 matches every mask in executeBindings, so the first pass, and any forced pass,
            // refreshes every view.
            mDirtyFlags = 0x10L;
        }
        // The header keeps its own flags and needs its own invalidation.
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with work left makes this binding report pending work too.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is handled; any other id returns false.
        if (101 == variableId) {
            setViewModel((EnterpriseQualificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EnterpriseQualificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in every mask in executeBindings, so a new view model refreshes the
            // adapters, listeners, header model and both visibilities.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // The cases match the slot numbers given to updateRegistration. Only fieldId 0, a change
        // of the whole value, sets a bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOptionalEmptyVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelRequiredEmptyVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeHeaderInclude((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOptionalEmptyVisibility(ObservableInt ViewModelOptionalEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRequiredEmptyVisibility(ObservableInt ViewModelRequiredEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInclude(LayoutTitleBinding HeaderInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 is not in any mask in executeBindings, so a header change only leads to
                // the final executeBindingsOn call.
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
            // The flags are copied and cleared under the lock, so changes made during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRequiredEmptyVisibilityGet = 0;
        ItemClickHandler viewModelOnItemClick
                = null;
        BindingListAdapter<PictureUploadViewModel> viewModelOptionalAdapter = null;
        ClickHandler
        viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelOptionalEmptyVisibilityGet = 0;
        BindingListAdapter<PictureUploadViewModel> viewModelRequiredAdapter = null;
        TitleBarViewModel viewModelHeaderModel = null;
        ObservableInt viewModelOptionalEmptyVisibility = null;
        ObservableInt viewModelRequiredEmptyVisibility = null;
        EnterpriseQualificationViewModel viewModel = this.viewModel;

        // 0x18 means a full rebind or a new view model. 0x19 adds the optional-visibility bit 0x1,
        // 0x1a adds the required-visibility bit 0x2, and 0x1b is their union. Example: only
        // requiredEmptyVisibility changes, so the flags are 0x2. 0x2 & 0x1a is nonzero, so only
        // emptyText's visibility is reread and set, and both adapters stay in place.
        if ((dirtyFlags & 0x1bL) != 0) {


            // The adapters, the header model and the handlers are plain fields, reread only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requiredAdapter
                        viewModelRequiredAdapter = viewModel.requiredAdapter;
                    }


                    if (viewModel != null) {
                        // read viewModel.headerModel
                        viewModelHeaderModel = viewModel.headerModel;
                    }


                    if (viewModel != null) {
                        // read viewModel.optionalAdapter
                        viewModelOptionalAdapter = viewModel.optionalAdapter;
                    }


                    if (viewModel != null) {
                        // read viewModel::onItemClick
                        if (itemClickHandler == null) {
                            itemClickHandler = new ItemClickHandler();
                        }
                        viewModelOnItemClick = itemClickHandler.bind(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel::onClick
                        if (clickHandler == null) {
                            clickHandler = new ClickHandler();
                        }
                        viewModelOnClickAndroidViewViewOnClickListener = clickHandler.bind(viewModel);
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionalEmptyVisibility
                        viewModelOptionalEmptyVisibility = viewModel.optionalEmptyVisibility;
                    }
                    // Points slot 0's listener at the current optionalEmptyVisibility, so its
                    // later changes arrive as case 0.
                    updateRegistration(0, viewModelOptionalEmptyVisibility);


                    // ObservableInt.get returns a primitive. Without a view model the value stays
                    // 0, which is View.VISIBLE.
                    if (viewModelOptionalEmptyVisibility != null) {
                        // read viewModel.optionalEmptyVisibility.get()
                        viewModelOptionalEmptyVisibilityGet = viewModelOptionalEmptyVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requiredEmptyVisibility
                        viewModelRequiredEmptyVisibility = viewModel.requiredEmptyVisibility;
                    }
                    // The same for slot 1 and requiredEmptyVisibility.
                    updateRegistration(1, viewModelRequiredEmptyVisibility);


                    if (viewModelRequiredEmptyVisibility != null) {
                        // read viewModel.requiredEmptyVisibility.get()
                        viewModelRequiredEmptyVisibilityGet = viewModelRequiredEmptyVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.submitButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // Hands the TitleBarViewModel to the header before executeBindingsOn runs the header
            // at the end.
            this.headerInclude.setViewModel(viewModelHeaderModel);
            // listView pairs with optionalAdapter and secondListView with requiredAdapter; both
            // lists get the same item-click handler.
            this.listView.setAdapter(viewModelOptionalAdapter);
            this.listView.setOnItemClickListener(viewModelOnItemClick);
            this.secondListView.setAdapter(viewModelRequiredAdapter);
            this.secondListView.setOnItemClickListener(viewModelOnItemClick);
        }
        // emptyContainer follows optionalEmptyVisibility and emptyText follows
        // requiredEmptyVisibility. Each updates only when its own bit or a 0x18 bit is set.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.emptyContainer.setVisibility(viewModelOptionalEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            this.emptyText.setVisibility(viewModelRequiredEmptyVisibilityGet);
        }

        // Runs the header after its view model was set above, so it shows the new model in the
        // same pass.
        executeBindingsOn(this.headerInclude);
    }
}
