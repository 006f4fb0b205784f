/*
 * Binds an account-editing screen to a ModifyAccountViewModel: the view model's observable
 * accountText is shown in titleText, and button clicks go to the view model. Assigning the view
 * model, or a change in accountText, sets a dirty bit and requests a rebind. executeBindings
 * consumes those bits under the instance lock and updates only the affected views. The title
 * layout, included inside contentLayout, is bound to the view model's titleBar and rebound at the
 * end of each pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModifyAccountBinding extends android.databinding.ViewDataBinding {
    /**
     * Seven slots: the title layout is included into slot 4 under contentLayout (slot 1), and
     * sViewsWithIds adds slots 5 and 6 for the unbound count text and edit field.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x4. The click
     * handler is built on the first pass with a view model and then reused.
     */
    private ModifyAccountClickHandler clickHandler;    private long dirtyFlags = -1L;
    private com.velroza.kkmy.merchants.viewModel.ModifyAccountViewModel viewModel;
    public final Button button;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final LayoutTitleBinding includedTitle;
    private final TextView titleText;
    public final MyEditText accountEdit;
    public final TextView countText;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_title"}, new int[]{4}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_modify_phone_count, 5);
        sViewsWithIds.put(R.id.met_account, 6);
    }

    public ModifyAccountBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot, local field id 0, which holds the accountText field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includedTitle = (LayoutTitleBinding) bindings[4];
        setContainedBinding(this.includedTitle);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // The edit field and count text carry no bound values, so their tags are left as they are.
        accountEdit = (MyEditText) bindings[6];
        countText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 by itself satisfies every mask in executeBindings, so setting only this bit
            // forces a full write.
            this.dirtyFlags = 0x4L;
        }
        // The child binding tracks its own dirty state and must be invalidated on its own.
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is accepted. Other ids return false, and a value that is not a
        // ModifyAccountViewModel throws at the cast.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ModifyAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ModifyAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Lets listeners on this binding object learn that the view model changed, separately from
        // marking bit 1.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the accountText registration made in executeBindings; any other slot
                // returns false.
                return onChangeViewModelAccountText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAccountText(ObservableField<String> ViewModelAccountText, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0 and asks for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Bit 0: observed text, bit 1: view model, bit 2: full rebind.
        ObservableField<String> viewModelAccountText;
        String viewModelAccountTextGet = null;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel viewModelTitleBar = null;
        ModifyAccountClickHandler clickHandler = null;
        long dirtyFlags;
        // Snapshot and reset under the lock, so a concurrent change is never overwritten by this
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.ModifyAccountViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelAccountText = viewModel.accountText;
            } else {
                viewModelAccountText = null;
            }
            // Here the text field is registered before the handler block, so it is refreshed on
            // every dirty bit, including a view-model swap or a null view model.
            updateRegistration(0, viewModelAccountText);
            if (viewModelAccountText != null) {
                viewModelAccountTextGet = viewModelAccountText.get();
            }
            // A text-only change (0x1) skips this block, leaving the local handler null. No
            // listener is written then, because the 0x6 block below is skipped too.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelTitleBar = viewModel.titleBar;
                if (this.clickHandler == null) {
                    clickHandler = new ModifyAccountClickHandler();
                    this.clickHandler = clickHandler;
                } else {
                    clickHandler = this.clickHandler;
                }
                clickHandler = clickHandler.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setOnClickListener(clickHandler);
            // A null view model passes null on to the title binding, as well as removing the
            // button's click listener.
            this.includedTitle.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // accountText goes into titleText, not into the edit field. A null view model or a
            // null value writes null into titleText.
            TextViewBindingAdapter.setText(this.titleText, viewModelAccountTextGet);
        }
        executeBindingsOn(this.includedTitle);
    }

    public static class ModifyAccountClickHandler implements View.OnClickListener {
        private com.velroza.kkmy.merchants.viewModel.ModifyAccountViewModel viewModel;

        public ModifyAccountClickHandler setValue(com.velroza.kkmy.merchants.viewModel.ModifyAccountViewModel value) {
            this.viewModel = value;
            // Returning null for a null view model makes the binding clear the listener instead of
            // installing one that would fail.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The click is passed to the view model first; the tracking helper runs only if that
            // call completes without throwing.
            viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
