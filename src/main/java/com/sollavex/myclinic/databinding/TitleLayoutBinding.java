/*
 * Wraps an included layout_title binding and two clickable TextViews, all driven by an
 * AccountTypeViewModel. setViewModel sets bit 2, and invalidateAll sets bit 4 and also invalidates
 * the included binding. executeBindings then points a shared ClickHandler at the view model,
 * attaches it to both TextViews and hands the view model's titleBar to the included binding. The
 * included binding is observed in slot 0, so its changes set bit 1, and executeBindingsOn ends
 * every pass so it flushes its own work. hasPendingBindings is true when either binding has
 * pending work.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.viewModel.AccountTypeViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludesLayout;
    private static final SparseIntArray sViewsWithIds;
    public final TextView titleText;
    public final LayoutTitleBinding titleInclude;
    private final LinearLayout titleContainer;
    public final TextView subtitleText;
    private AccountTypeViewModel viewModel;
    private ClickHandler clickHandler;
    // bit set of bindings that still have to be evaluated; -1 marks all of them
    private long dirtyFlags = -1;

    static {
        // Entry 0, the root, includes layout_title, and its binding is stored at index 3 of the
        // 4-entry array.
        sIncludesLayout = new IncludedLayouts(4);
        sIncludesLayout.setIncludes(0, new String[]{"layout_title"}, new int[]{3}, new int[]{R.layout.layout_title});
        sViewsWithIds = null;
    }

    public TitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for the included binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludesLayout, sViewsWithIds);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.titleInclude = (LayoutTitleBinding) bindings[3];
        setContainedBinding(this.titleInclude);
        this.titleContainer = (LinearLayout) bindings[0];
        this.titleContainer.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too, so a full refresh reaches it as well.
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; the included binding keeps its own flags.
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (99 == variableId) {
            setViewModel((AccountTypeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot and holds titleInclude.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleInclude((LayoutTitleBinding) object, fieldId);
    }

    private boolean onChangeTitleInclude(LayoutTitleBinding titleInclude, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is not in mask 6, so a change in the included binding requests a pass that
            // only reaches executeBindingsOn(titleInclude), leaving this layout's listeners as
            // they are.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountTypeViewModel viewModel = this.viewModel;
        TitleBarViewModel viewModelTitleBar = null;
        ClickHandler androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler = null;
        // Mask 6 is bit 2 plus bit 4; with a null view model both click listeners are cleared and
        // the included binding receives null.
        if ((dirtyFlags & 6) != 0) {
            if (viewModel != null) {
                if (this.clickHandler == null) {
                    androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler = new ClickHandler();
                    this.clickHandler = androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler;
                } else {
                    androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler = this.clickHandler;
                }
                // One ClickHandler serves both TextViews; withViewModel re-targets it at the
                // current view model.
                androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler = androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler.withViewModel(viewModel);
                viewModelTitleBar = viewModel.titleBar;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.titleText.setOnClickListener(androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler);
            this.titleInclude.setViewModel(viewModelTitleBar);
            this.subtitleText.setOnClickListener(androidDatabindingCollectionsMainDatabindingComponentMyTitleViewModelClickHandler);
        }
        // Runs on every pass so the included binding's pending changes are flushed now, after its
        // view model was set above.
        executeBindingsOn(this.titleInclude);
    }

    /**
     * Forwards clicks to AccountTypeViewModel.onClick and then reports them with trackViewOnClick;
     * withViewModel must first have been given a non-null view model.
     */
    public static class ClickHandler implements View.OnClickListener {
        private AccountTypeViewModel viewModel;

        public ClickHandler withViewModel(AccountTypeViewModel value) {
            this.viewModel = value;
            // Returns null for a null view model, which leaves both views without a click
            // listener.
            return this.viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
