/*
 * Binds a list screen layout to a DeliveryAddressViewModel: a list view, a confirm button, a money
 * layout and an included title bar. Setters and observable callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * pushes just the affected values into the views. The model's two ObservableInt fields are watched
 * through observable slots 0 and 1. Its click handlers are wrapped in reusable listener objects
 * that are rebound whenever the model changes. The included title binding is invalidated, checked
 * for pending work and executed together with this one.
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

import com.velroza.kkmy.merchants.viewModel.DeliveryAddressViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Dirty bits: 1 is addButtonVisibility, 2 is emptyVisibility, 4 is the view model replaced and 8
 * is a full invalidation. executeBindings tests them with masks 12, 13, 14 and 15 built from these
 * bits.
 */
public class ListPanelBinding2 extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final Button confirmButton;
    public final MyListView listView;
    private OnClickListenerImpl clickListener;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll replaces the value with 8.
     */
    private long dirtyFlags = -1;
    private LayoutTitleBinding layoutTitle;
    private OnItemClickListenerImpl itemClickListener;
    private final LinearLayout moneyLayout;
    private final LinearLayout rootLayout;
    private DeliveryAddressViewModel viewModel;

    static {
        sIncludes = new IncludedLayouts(5);
        // Declares layout_title as included inside the root view at index 0, with its binding
        // placed at index 4 of the mapped bindings array.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{4}, new int[]{R.layout.layout_title});
        // Null because no view here is looked up by id; the bound views are found through binding
        // tags, which the constructor then clears with setTag(null).
        sViewsWithIds = null;
    }

    public ListPanelBinding2(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable slots, 0 for addButtonVisibility and 1 for
        // emptyVisibility, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The array of 5 holds the root at 0, the list at 1, the money layout at 2, the button at
        // 3 and the included title binding at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        this.listView = (MyListView) bindings[1];
        this.listView.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[4];
        setContainedBinding(layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyLayout = (LinearLayout) bindings[2];
        this.moneyLayout.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass sets every view rather than only the ones touched
        // later.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 8 falls inside every mask executeBindings tests (12,
            // 13, 14 and 15), so all views refresh.
            this.dirtyFlags = 8;
        }
        // The title bar keeps its own dirty state, so it has to be invalidated separately.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, even when this binding's own
        // flags are clear.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is accepted, and its value must be a DeliveryAddressViewModel or the cast
        // throws; any other id returns false and changes nothing.
        if (101 == variableId) {
            setViewModel((DeliveryAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DeliveryAddressViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 4 is inside masks 12, 13 and 14, so a new model rebinds the listeners and the
            // title and re-reads both visibility fields.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAddButtonVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAddButtonVisibility(ObservableInt ViewModelAddButtonVisibility, int fieldId) {
        // Only field id 0 marks the value as changed; any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        ObservableInt viewModelAddButtonVisibility = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleBarViewModel viewModelTitleBar = null;
        DeliveryAddressViewModel viewModel = this.viewModel;
        int viewModelAddButtonVisibilityGet = 0;
        ObservableInt viewModelEmptyVisibility = null;
        OnItemClickListenerImpl viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener = null;
        int viewModelEmptyVisibilityGet = 0;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 15) != 0) {
            // Listeners and the title bar model are resolved only when bit 4 or 8 is set (mask 12)
            // and a model exists; otherwise they stay null.
            if (!((dirtyFlags & 12) == 0 || viewModel == null)) {
                viewModelTitleBar = viewModel.titleBar;
                OnItemClickListenerImpl viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener2 = this.itemClickListener;
                if (viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener2 == null) {
                    viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener2 = new OnItemClickListenerImpl();
                    this.itemClickListener = viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener2;
                }
                viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener = viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener2.bindTo(viewModel);
                OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener2 = this.clickListener;
                if (viewModelOnClickAndroidViewViewOnClickListener2 == null) {
                    viewModelOnClickAndroidViewViewOnClickListener2 = new OnClickListenerImpl();
                    this.clickListener = viewModelOnClickAndroidViewViewOnClickListener2;
                }
                viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListener2.bindTo(viewModel);
            }
            // Mask 13 is bits 1, 4 and 8. For example, a change to addButtonVisibility alone gives
            // dirtyFlags 1: 1 & 13 = 1 while 1 & 12 and 1 & 14 are 0, so only moneyLayout is
            // updated.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    viewModelAddButtonVisibility = viewModel.addButtonVisibility;
                }
                // Moves slot 0 onto the current observable; with no model this passes null,
                // dropping the watch on the previous one.
                updateRegistration(0, viewModelAddButtonVisibility);
                if (viewModelAddButtonVisibility != null) {
                    // Without a model or observable the value stays 0, which is View.VISIBLE.
                    viewModelAddButtonVisibilityGet = viewModelAddButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                updateRegistration(1, viewModelEmptyVisibility);
                if (viewModelEmptyVisibility != null) {
                    viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 12) != 0) {
            // With a null model all three stayed null above, so these calls clear the listeners
            // and the title model.
            this.confirmButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.listView.setOnItemClickListener(viewModelReturnSelectedAddressAndroidWidgetAdapterViewOnItemClickListener);
            this.layoutTitle.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 14) != 0) {
            // emptyVisibility controls the list view's visibility.
            this.listView.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 13) != 0) {
            // addButtonVisibility controls moneyLayout, not the confirm button.
            this.moneyLayout.setVisibility(viewModelAddButtonVisibilityGet);
        }
        // Runs the title binding's pending work after this binding has handed it the new title
        // model.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * One instance per binding is kept in clickListener and retargeted through bindTo instead of
     * being recreated on every pass.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DeliveryAddressViewModel viewModel;

        public OnClickListenerImpl bindTo(DeliveryAddressViewModel value) {
            this.viewModel = value;
            // Returning null for a null model means the button gets no listener, so onClick is
            // only reached while a model is bound.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
            // Tracking runs after the model's handler, so a click whose handler throws is not
            // recorded.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    public static class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
        private DeliveryAddressViewModel viewModel;

        public OnItemClickListenerImpl bindTo(DeliveryAddressViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }


        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Passes all item click arguments to returnSelectedAddress, then records the list
            // click for analytics.
            viewModel.returnSelectedAddress(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
