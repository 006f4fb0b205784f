/*
 * Keeps a list screen with an included title bar in step with a BalanceDetailViewModel2. A new
 * view model, or a change in one of five observable fields, sets bits in dirtyFlags and requests a
 * rebind. executeBindings takes the bits under lock and re-reads only the marked fields. It then
 * sets the list adapter, three texts, a text color, and the title bar's label and button listener.
 * The title bar binding is invalidated, checked for pending work and rebound along with this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.BalanceDetailViewModel2;
import com.velroza.kkmy.merchants.viewModel.PairTextViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Bits of dirtyFlags: 1 amountColor, 2 titleText, 4 typeDesc, 8 title bar, 16 remarkText, 32
 * amountText, 64 new view model, 128 full rebind.
 */
public class ListWithTitleBinding extends ViewDataBinding {
    /**
     * Six view slots. The root, slot 0, hosts the layout_title include, whose binding goes in slot
     * 5.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(6);
    /**
     * Null because no view here is looked up by id.
     */
    private static final SparseIntArray NO_VIEW_IDS = null;

    public final LayoutTitleBinding titleBar;
    public final ListView itemList;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    /**
     * Read at the start of executeBindings. Assigning it through setViewModel only marks bit 64.
     */
    private BalanceDetailViewModel2 viewModel;
    /**
     * Created on the first pass that has a non-null view model and reused afterwards.
     */
    private ListClickListener clickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll() replaces this with 128 before
     * any mask is tested.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    /**
     * One instance per binding, re-pointed at each new view model in executeBindings().
     */
    public static class ListClickListener implements View.OnClickListener{
        private BalanceDetailViewModel2 viewModel;
        /**
         * Returns null for a null model, so the caller can clear the title bar's button listener
         * with the result.
         */
        public ListClickListener withViewModel(BalanceDetailViewModel2 viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Requires a non-null view model. executeBindings() only hands this listener out after withViewModel
            // received one.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    static {
        // Slot 0 hosts the include, and slot 5 receives its binding, inflated from
        // R.layout.layout_title.
        INCLUDES.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{R.layout.layout_title});
    }

    public ListWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of local field ids, 0 to 5, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, NO_VIEW_IDS);
        this.titleBar = (LayoutTitleBinding) bindings[5];
        setContainedBinding(this.titleBar);
        this.itemList = (ListView) bindings[3];
        this.itemList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.hintText = (TextView) bindings[1];
        this.hintText.setTag(null);
        setRootTag(root);
        // Called last, because invalidateAll() dereferences titleBar.
        invalidateAll();
    }

    /**
     * 128 is in every mask in executeBindings() (for example 128 & 193 != 0), so this refreshes every view. The
     * same request is passed on to the title bar.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 128;
        }
        this.titleBar.invalidateAll();
        // Only schedules executeBindings; nothing is redrawn inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 101 is the view model. Any other id returns false, and a value of the wrong type
        // fails the cast.
        if (101 == variableId) {
            setViewModel((BalanceDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 64 rather than reading fields, so repeated sets before a pass cost one rebind.
     * notifyPropertyChanged(101) tells observers of this binding that the variable changed.
     */
    public void setViewModel(BalanceDetailViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration in executeBindings(), and 3 is the title
        // bar. Each handler sets bit 1 << localFieldId, and only fieldId 0 counts.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmountColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTypeDesc((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTitleBar((LayoutTitleBinding) object, fieldId);
            case 4 :
                return onChangeViewModelRemarkText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAmountText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 1 and returns true; other ids are ignored.
     */
    private boolean onChangeViewModelAmountColor(ObservableInt ViewModelAmountColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeDesc(ObservableField<String> ViewModelTypeDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 is outside mask 247 and outside every view mask, so a title bar change only leads to
     * the final executeBindingsOn call.
     */
    private boolean onChangeTitleBar(LayoutTitleBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarkText(ObservableField<String> ViewModelRemarkText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountText(ObservableField<String> ViewModelAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under one lock, so a change arriving during the update sets a
        // new bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelAmountColorGet = 0;
        String viewModelTypeDescGet = null;
        String viewModelTitleGet = null;
        ListClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        BalanceDetailViewModel2 viewModel = this.viewModel;
        BindingListAdapter<PairTextViewModel> viewModelDetailAdapter = null;
        String viewModelRemarkTextGet = null;
        String viewModelAmountTextGet = null;
        // 247 is every bit except 8, the title bar bit.
        if ((dirtyFlags & 247) != 0) {
            if ((dirtyFlags & 193) != 0) {
                ObservableInt viewModelAmountColor = null;
                if (viewModel != null) {
                    viewModelAmountColor = viewModel.amountColor;
                }
                // Re-points listener slot 0 at the current field, or drops it for a null model, so
                // a replaced model's field stops marking this binding.
                updateRegistration(0, viewModelAmountColor);
                // A null ObservableInt yields 0, which as an ARGB color is fully transparent, so
                // labelText becomes transparent without a model.
                viewModelAmountColorGet = viewModelAmountColor != null ? viewModelAmountColor.get() : 0;
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.titleText;
                }
                updateRegistration(1, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            }
            // Example: a typeDesc change alone leaves dirtyFlags at 4, and 4 & 196 = 4. Only this
            // field is re-read, and only labelText's text is set below.
            if ((dirtyFlags & 196) != 0) {
                ObservableField<String> viewModelTypeDesc = null;
                if (viewModel != null) {
                    viewModelTypeDesc = viewModel.typeDesc;
                }
                updateRegistration(2, viewModelTypeDesc);
                viewModelTypeDescGet = viewModelTypeDesc != null ? viewModelTypeDesc.get() : null;
            }
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> viewModelRemarkText = null;
                if (viewModel != null) {
                    viewModelRemarkText = viewModel.remarkText;
                }
                updateRegistration(4, viewModelRemarkText);
                viewModelRemarkTextGet = viewModelRemarkText != null ? viewModelRemarkText.get() : null;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableField<String> viewModelAmountText = null;
                if (viewModel != null) {
                    viewModelAmountText = viewModel.amountText;
                }
                updateRegistration(5, viewModelAmountText);
                viewModelAmountTextGet = viewModelAmountText != null ? viewModelAmountText.get() : null;
            }
        }
        // With a null model, the adapter and listener stay null, so the list is emptied of its
        // adapter and the title bar button loses its listener.
        if ((dirtyFlags & 192) != 0 && viewModel != null) {
            viewModelDetailAdapter = viewModel.detailAdapter;
            ListClickListener listClickListener = this.clickListener;
            if (listClickListener == null){
                this.clickListener = listClickListener = new ListClickListener();
            }
            viewModelOnClickAndroidViewViewOnClickListener = listClickListener.withViewModel(viewModel);
        }
        if ((dirtyFlags & 192) != 0) {
            // The title bar's button is the only view given the click listener here.
            this.titleBar.setButtonClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.itemList.setAdapter(viewModelDetailAdapter);
        }
        if ((dirtyFlags & 194) != 0) {
            // The title bar's label shows titleText.
            this.titleBar.setLabelText(viewModelTitleGet);
        }
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelAmountTextGet);
        }
        // labelText takes its color from amountColor (mask 193) and its text from typeDesc (mask
        // 196), so either can change without the other.
        if ((dirtyFlags & 193) != 0) {
            this.labelText.setTextColor(viewModelAmountColorGet);
        }
        if ((dirtyFlags & 196) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelTypeDescGet);
        }
        if ((dirtyFlags & 208) != 0) {
            // hintText shows remarkText, and valueText above shows amountText.
            TextViewBindingAdapter.setText(this.hintText, viewModelRemarkTextGet);
        }
        // Runs the title bar's own pending bindings after this binding's, including those queued
        // by invalidateAll or by the setters called on it above.
        executeBindingsOn(this.titleBar);
    }
}
