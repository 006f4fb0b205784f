/*
 * Keeps the enterprise edit screen's views in step with a BusinessApplyViewModel and an included
 * title bar binding. A new view model, or a change in one of six observable fields, sets a bit in
 * dirtyFlags and asks for a rebind. The framework later calls executeBindings. It takes and clears
 * the bits under the object lock, re-reads only the marked fields, and pushes text, visibility and
 * one shared click listener into the views. The title bar binding is invalidated, checked for
 * pending work and rebound together with this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.BusinessApplyViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds the enterprise edit layout to a BusinessApplyViewModel. Each observable field owns one bit
 * of dirtyFlags. executeBindings re-reads a field only when its own bit, the 128 new-view-model bit
 * or the 256 full-rebind bit is set.
 */
public class EnterpriseEditBinding extends ViewDataBinding {
    /**
     * Holds space for 16 views. Slot 0, the root, hosts the layout_title include, and its binding
     * lands at index 11 of the array that mapBindings returns.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(16);
    /**
     * Maps the four edit fields' view ids to indexes 12 to 15. These views have no binding
     * expression, so the constructor reads them without clearing their tags.
     */
    private static final SparseIntArray ID_KEY_MAP;

    public final LinearLayout containerLayout;
    public final Button submitButton;
    public final EditText contactEdit;
    public final ImageView statusIcon;
    public final EditText editMsg;
    public final EditText enterpriseEdit;
    public final ImageView alertIcon;
    public final LinearLayout enterpriseLayout;
    /**
     * Child binding for the included title bar. Its view model is taken from viewModel.titleBar
     * only when bit 128 or 256 is set, and its own rebind runs at the end of each executeBindings.
     */
    public final LayoutTitleBinding titleBar;
    public final EditText nameEdit;
    public final ImageView deleteIcon;
    public final LinearLayout saveLayout;
    /**
     * Read once at the start of executeBindings. Replacing it only marks bit 128; the new object's
     * observable fields are registered on the next pass.
     */
    private BusinessApplyViewModel viewModel;
    /**
     * Created lazily on the first pass that has a non-null view model and kept afterwards, so the
     * same listener object stays on the clickable views across rebinds.
     */
    private EnterpriseEditClickListener clickListener;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 256 before any
     * rebind mask is tested.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView contactText;
    private final TextView msgText;
    private final TextView nameText;

    /**
     * One instance lives for the life of the binding. executeBindings re-points it at each new
     * view model instead of allocating a new one per rebind.
     */
    public static class EnterpriseEditClickListener implements View.OnClickListener{
        private BusinessApplyViewModel viewModel;
        /**
         * Stores the model and returns this, or null for a null model. executeBindings passes the
         * result straight to setOnClickListener, so a missing model removes the listener from the
         * views.
         */
        public EnterpriseEditClickListener withViewModel(BusinessApplyViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Requires a non-null view model. executeBindings only attaches this listener after
            // withViewModel received one.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    static {
        // Index 0 is the root layout that hosts the include, 11 is the slot for the included
        // binding, and R.layout.layout_title is the layout inflated for it.
        INCLUDES.setIncludes(0, new String[]{"layout_title"}, new int[]{11}, new int[]{R.layout.layout_title});
        ID_KEY_MAP = new SparseIntArray();
        ID_KEY_MAP.put(R.id.enterprise_edit, 12);
        ID_KEY_MAP.put(R.id.name_edit, 13);
        ID_KEY_MAP.put(R.id.contact_edit, 14);
        ID_KEY_MAP.put(R.id.edit_msg, 15);
    }

    public EnterpriseEditBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of local field ids, 0 to 6, that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 7);
        // Finds the 16 views and the included binding. The views that carry a binding expression
        // have their layout tag cleared below once they have been located.
        Object[] bindings = mapBindings(bindingComponent, root, 16, INCLUDES, ID_KEY_MAP);
        this.containerLayout = (LinearLayout) bindings[6];
        this.containerLayout.setTag(null);
        this.submitButton = (Button) bindings[10];
        this.submitButton.setTag(null);
        this.contactEdit = (EditText) bindings[14];
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        this.editMsg = (EditText) bindings[15];
        this.enterpriseEdit = (EditText) bindings[12];
        this.alertIcon = (ImageView) bindings[1];
        this.alertIcon.setTag(null);
        this.enterpriseLayout = (LinearLayout) bindings[4];
        this.enterpriseLayout.setTag(null);
        this.titleBar = (LayoutTitleBinding) bindings[11];
        // Makes this binding the parent of the title bar binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contactText = (TextView) bindings[5];
        this.contactText.setTag(null);
        this.msgText = (TextView) bindings[7];
        this.msgText.setTag(null);
        this.nameText = (TextView) bindings[9];
        this.nameText.setTag(null);
        this.nameEdit = (EditText) bindings[13];
        this.deleteIcon = (ImageView) bindings[2];
        this.deleteIcon.setTag(null);
        this.saveLayout = (LinearLayout) bindings[8];
        this.saveLayout.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll() dereferences titleBar.
        invalidateAll();
    }

    /**
     * Forces a full rebind. 256 is in every executeBindings mask (for example 256 & 385 != 0), so
     * every view is refreshed. Plain assignment is enough because any pending bits are covered
     * anyway. The same request is passed on to the title bar.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 256;
        }
        this.titleBar.invalidateAll();
        // Only schedules executeBindings; the views are updated on the framework's next binding
        // pass, not inside this call.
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
        if (9 == variableId) {
            setViewModel((BusinessApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 128 instead of reading fields here, so setting the model several times before a
     * pass costs one rebind. notifyPropertyChanged(9) tells observers of this binding that
     * variable 9 changed.
     */
    public void setViewModel(BusinessApplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0
        // enterpriseNameVisible, 1 areaText, 2 phoneVisible, 3 enterpriseTypeText, 5
        // contactNameVisible, 6 channelText, and 4 is the title bar. Each handler sets bit 1 <<
        // localFieldId.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnterpriseNameVisible((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAreaText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneVisible((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelEnterpriseTypeText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTitleBar((LayoutTitleBinding) object, fieldId);
            case 5 :
                return onChangeViewModelContactNameVisible((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelChannelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. It sets bit 1 and returns true so the framework requests a rebind;
     * any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelEnterpriseNameVisible(ObservableField<Integer> ViewModelEnterpriseNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAreaText(ObservableField<String> ViewModelAreaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneVisible(ObservableField<Integer> ViewModelPhoneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnterpriseTypeText(ObservableField<String> ViewModelEnterpriseTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 is outside mask 495 and outside every view mask, so a title bar change alone reads no
     * field here. It only leads to the final executeBindingsOn call.
     */
    private boolean onChangeTitleBar(LayoutTitleBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactNameVisible(ObservableField<Integer> ViewModelContactNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannelText(ObservableField<String> ViewModelChannelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits inside one lock. A change that arrives while the views are
        // being updated then sets a fresh bit and is handled on the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelPhoneVisibleGet = 0;
        BusinessApplyViewModel viewModel = this.viewModel;
        String viewModelChannelTextGet = null;
        String viewModelAreaTextGet = null;
        int viewModelEnterpriseNameVisibleGet = 0;
        EnterpriseEditClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelContactNameVisibleGet = 0;
        String viewModelEnterpriseTypeTextGet = null;
        // 495 is every bit except 16, the title bar bit.
        if ((dirtyFlags & 495) != 0) {
            if ((dirtyFlags & 385) != 0) {
                ObservableField<Integer> viewModelEnterpriseNameVisible = null;
                if (viewModel != null) {
                    viewModelEnterpriseNameVisible = viewModel.enterpriseNameVisible;
                }
                // Moves listener slot 0 to the current field, or drops it when the model is null,
                // so a replaced model's field no longer marks this binding dirty.
                updateRegistration(0, viewModelEnterpriseNameVisible);
                // safeUnbox turns a missing value into 0, which is View.VISIBLE. A null model or
                // field therefore leaves alertIcon shown.
                viewModelEnterpriseNameVisibleGet = ViewDataBinding.safeUnbox(viewModelEnterpriseNameVisible != null ? viewModelEnterpriseNameVisible.get() : null);
            }
            // Example: after setViewModel, dirtyFlags is 128, and 128 & 386 = 128, so the area
            // text is read. After only an areaText change, dirtyFlags is 2, and 2 & 386 = 2.
            if ((dirtyFlags & 386) != 0) {
                ObservableField<String> viewModelAreaText = null;
                if (viewModel != null) {
                    viewModelAreaText = viewModel.areaText;
                }
                updateRegistration(1, viewModelAreaText);
                viewModelAreaTextGet = viewModelAreaText != null ? viewModelAreaText.get() : null;
            }
            if ((dirtyFlags & 388) != 0) {
                ObservableField<Integer> viewModelPhoneVisible = null;
                if (viewModel != null) {
                    viewModelPhoneVisible = viewModel.phoneVisible;
                }
                updateRegistration(2, viewModelPhoneVisible);
                viewModelPhoneVisibleGet = ViewDataBinding.safeUnbox(viewModelPhoneVisible != null ? viewModelPhoneVisible.get() : null);
            }
            if ((dirtyFlags & 392) != 0) {
                ObservableField<String> viewModelEnterpriseTypeText = null;
                if (viewModel != null) {
                    viewModelEnterpriseTypeText = viewModel.enterpriseTypeText;
                }
                updateRegistration(3, viewModelEnterpriseTypeText);
                viewModelEnterpriseTypeTextGet = viewModelEnterpriseTypeText != null ? viewModelEnterpriseTypeText.get() : null;
            }
            // 416 is 256 + 128 + 32, the contactNameVisible bit.
            if ((dirtyFlags & 416) != 0) {
                ObservableField<Integer> viewModelContactNameVisible = null;
                if (viewModel != null) {
                    viewModelContactNameVisible = viewModel.contactNameVisible;
                }
                updateRegistration(5, viewModelContactNameVisible);
                viewModelContactNameVisibleGet = ViewDataBinding.safeUnbox(viewModelContactNameVisible != null ? viewModelContactNameVisible.get() : null);
            }
            if ((dirtyFlags & 448) != 0) {
                ObservableField<String> viewModelChannelText = null;
                if (viewModel != null) {
                    viewModelChannelText = viewModel.channelText;
                }
                updateRegistration(6, viewModelChannelText);
                viewModelChannelTextGet = viewModelChannelText != null ? viewModelChannelText.get() : null;
            }
        }
        TitleBarViewModel viewModelTitleBarViewModel = null;
        // With a null model, the listener and the title bar model both stay null. The views below
        // then lose their click listener and the title bar is given null.
        if ((dirtyFlags & 384) != 0 && viewModel != null) {
            viewModelTitleBarViewModel = viewModel.titleBar;
            EnterpriseEditClickListener enterpriseEditClickListener = this.clickListener;
            if (enterpriseEditClickListener == null){
                // Created only once; later passes reuse it and just swap the model through
                // withViewModel.
                this.clickListener = enterpriseEditClickListener = new EnterpriseEditClickListener();
            }
            viewModelOnClickAndroidViewViewOnClickListener = enterpriseEditClickListener.withViewModel(viewModel);
        }
        if ((dirtyFlags & 384) != 0) {
            this.containerLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.statusIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.alertIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.enterpriseLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The title bar's own view model is replaced only when this binding's model changes or
            // a full rebind runs, not when one of its fields changes.
            this.titleBar.setViewModel(viewModelTitleBarViewModel);
            this.deleteIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.saveLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 388) != 0) {
            // statusIcon follows phoneVisible (388) and alertIcon follows enterpriseNameVisible
            // (385).
            this.statusIcon.setVisibility(viewModelPhoneVisibleGet);
        }
        if ((dirtyFlags & 385) != 0) {
            this.alertIcon.setVisibility(viewModelEnterpriseNameVisibleGet);
        }
        if ((dirtyFlags & 392) != 0) {
            // contactText shows enterpriseTypeText, msgText shows channelText and nameText shows
            // areaText.
            TextViewBindingAdapter.setText(this.contactText, viewModelEnterpriseTypeTextGet);
        }
        if ((dirtyFlags & 448) != 0) {
            TextViewBindingAdapter.setText(this.msgText, viewModelChannelTextGet);
        }
        if ((dirtyFlags & 386) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelAreaTextGet);
        }
        if ((dirtyFlags & 416) != 0) {
            // deleteIcon follows contactNameVisible and stays visible (0) when that field or the
            // model is null.
            this.deleteIcon.setVisibility(viewModelContactNameVisibleGet);
        }
        // Runs the title bar's pending bindings after this binding's own, including those queued
        // by invalidateAll or by setViewModel on it above.
        executeBindingsOn(this.titleBar);
    }
}
