/*
 * Binds a simple list screen to a FlagShipActivityViewModel. The view model's title text and a
 * click listener go to the included title binding, and its emptyVisibility controls the empty-data
 * view. The title and emptyVisibility observables are registered in local slots 0 and 2, and the
 * included title binding uses slot 1. Each change ORs a bit into mDirtyFlags, and executeBindings
 * applies only the matching updates before executing the included binding.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.FlagShipActivityViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SimpleListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ListView listView;
    public final EmptyDataLayout emptyDataLayout;
    private final LinearLayout rootLayout;
    public final LayoutTitleBinding layoutTitle;
    private FlagShipActivityViewModel viewModel;
    /**
     * Created on the first bind that has a view model and reused afterwards; only its target view
     * model changes.
     */
    private ListClickListener clickListener;
    // one bit per observed field (0x1..0x4), 0x8 for the view model, 0x10 for the first full bind
    private long mDirtyFlags = -1L;

    /**
     * Maps four slots: root at 0, empty-data layout at 1, the included title at 2, and the list
     * view, found by id, at 3. The 3 passed to super reserves the local observer slots 0 to 2
     * handled in onFieldChange.
     */
    public SimpleListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (android.widget.ListView) bindings[3];
        this.emptyDataLayout = (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the full-bind bit 0x10, which every mask in
                // executeBindings contains.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.FlagShipActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlagShipActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every value mask, so a new view model re-reads the title, the empty
            // visibility and the listener, and re-registers observers on its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from slot N sets dirty bit 1 shl N: title sets 0x1, the included title binding
        // sets 0x2, and emptyVisibility sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 2 :
                return onChangeEmptyVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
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
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyVisibility(ObservableInt EmptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during the update
        // sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> title = null;
        ListClickListener viewModelOnListItemClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListener = null;
        FlagShipActivityViewModel viewModel = this.viewModel;
        ObservableInt emptyVisibility = null;
        String titleJava = null;
        int emptyVisibilityJava = 0;

        // 0x1d is every bit except the included binding's 0x2. For example, a set() on
        // emptyVisibility gives dirtyFlags 0x4, which matches 0x1d and 0x1c only, so just the
        // empty-data view's visibility is updated.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if(viewModel != null) {
                    // read viewModel.title
                    title = viewModel.title;
                }
                // Registers this binding's slot 0 observer on the title observable, or drops it
                // when null, so a later change arrives as dirty bit 0x1.
                updateRegistration(0, title);
                if(title != null) {
                    // read viewModel.title.get()
                    titleJava = title.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if(viewModel != null) {
                    // read viewModel.emptyVisibility
                    emptyVisibility = viewModel.emptyVisibility;
                }
                updateRegistration(2, emptyVisibility);
                if(emptyVisibility != null) {
                    // read viewModel.emptyVisibility.get()
                    emptyVisibilityJava = emptyVisibility.get();
                }
            }
            // With a null view model the listener stays null, so the title button's listener is
            // cleared below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                if (clickListener == null) {
                     clickListener = new ListClickListener();
                }
                viewModelOnListItemClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListener = clickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.emptyDataLayout.setVisibility(emptyVisibilityJava);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutTitle.setButtonClickListener(viewModelOnListItemClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model or null title observable leaves titleJava null, and null is passed
            // as the label text.
            this.layoutTitle.setLabelText(titleJava);
        }
        executeBindingsOn(this.layoutTitle);
    }
    /**
     * Forwards clicks from the title binding's button to viewModel.onClick, then records the click
     * with the Sensors Data helper.
     */
    public static class ListClickListener implements android.view.View.OnClickListener{
        private FlagShipActivityViewModel value;
        public ListClickListener setValue(FlagShipActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    static {
        // Root view 0 includes layout_title at slot 2; the list view is located by R.id.list_act
        // into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {2}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_act, 3);
    }
}
