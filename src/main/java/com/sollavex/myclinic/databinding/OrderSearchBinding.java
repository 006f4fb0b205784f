/*
 * Binds a layout holding an included title bar, an order-code field, a list and a clickable image
 * to a ManualOrderInputViewModel, and keeps the views in step with two observable fields on that
 * view model. Pending work is kept as bits in dirtyFlags. Changes to the observables set bits
 * through onFieldChange, setViewModel sets 0x8 and invalidateAll sets 0x10, and each of these
 * paths asks for a rebind. executeBindings then takes and clears the bits under the lock, re-reads
 * only the observables whose bits are set, and writes the title label, the image's visibility and
 * one shared click listener.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.viewModel.ManualOrderInputViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderSearchBinding extends android.databinding.ViewDataBinding {

    /**
     * Entry 0 of the includes, the root, pulls in layout_title, and its binding lands in
     * bindings[3]. The size 6 matches the view count passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    static {
        INCLUDED_LAYOUTS = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"layout_title"},
            new int[] {3},
            new int[] {com.sollavex.myclinic.R.layout.layout_title});
    }
    /**
     * These views are found by id rather than by tag: orderCodeEdit goes to bindings[4] and
     * listView to bindings[5].
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.sollavex.myclinic.R.id.et_order_code, 4);
        VIEWS_WITH_IDS.put(com.sollavex.myclinic.R.id.mlv, 5);
    }
    // views
    public final Button saveButton;
    public final EditText orderCodeEdit;
    public final LayoutTitleBinding titleLayout;
    private final RelativeLayout rootLayout;
    public final ImageView emptyImage;
    // variables
    private ManualOrderInputViewModel viewModel;
    // listeners
    private OnClickListenerImpl clickListener;
    public final ListView listView;

    /**
     * Bits are 0x1 for orderNoText, 0x2 for clearVisibility, 0x4 for the title binding, 0x8 for
     * the view model and 0x10 for invalidate-all. Starting at -1 marks everything pending until
     * the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;
    public OrderSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots handled by onFieldChange: 0 and 1 for the view model
        // fields and 2 for the title binding.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEWS_WITH_IDS);
        this.saveButton = (Button) bindings[2];
        // Views located through their layout tags have the tag cleared once they are mapped.
        // orderCodeEdit and listView, found by id, keep their tags.
        this.saveButton.setTag(null);
        this.orderCodeEdit = (EditText) bindings[4];
        this.titleLayout = (LayoutTitleBinding) bindings[3];
        // Links the included title binding to this one as its container. Its bindings are run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.titleLayout);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView = (ListView) bindings[5];
        this.emptyImage = (ImageView) bindings[1];
        this.emptyImage.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x10 is in every mask in executeBindings
            // and so forces a full rebind by itself.
            dirtyFlags = 0x10L;
        }
        // hasPendingBindings also polls the title binding, so that binding is invalidated as well.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here, because
        // executeBindings runs it through executeBindingsOn.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 101 is accepted, and any other id returns false with no state changed. A value
        // of another type under id 101 fails the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 101 :
                setViewModel((ManualOrderInputViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ManualOrderInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every read and write mask, so a new view model re-reads both observables
            // and rebinds the click listeners.
            dirtyFlags |= 0x8L;
        }
        // Id 101 is the same id that setVariable(int, Object) accepts for the view model.
        notifyPropertyChanged(101);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderNoText((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearVisibility((ObservableInt) object, fieldId);
            case 2 :
                // Slot 2 is the included title binding. Its bit 0x4 appears in no mask in executeBindings(), so
                // a change there only makes hasPendingBindings() report pending work.
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable, sets bit 0x1 and returns true. Any other
     * property id returns false and marks nothing. The other two handlers follow the same rule
     * with their own bits.
     */
    private boolean onChangeViewModelOrderNoText(android.databinding.ObservableField<String> ViewModelOrderNoText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClearVisibility(ObservableInt ViewModelClearVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means that changes arriving while views are
        // being set land in fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelClearVisibilityGet = 0;
        String viewModelOrderNoTextGet = null;
        android.databinding.ObservableField<String> viewModelOrderNoText = null;
        ManualOrderInputViewModel viewModel = this.viewModel;
        ObservableInt viewModelClearVisibility = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // Worked case: orderNoText changes, so the flags are 0x1. The masks 0x1b and 0x19 match
        // but 0x1a and 0x18 do not, so only the label text is re-read and set, and the listeners
        // and the image are left alone.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelOrderNoText = viewModel.orderNoText;
                    }
                // Points slot 0 at the current observable. With a null view model it registers
                // null, which stops listening to the previous observable.
                updateRegistration(0, viewModelOrderNoText);


                if (viewModelOrderNoText != null) {
                    viewModelOrderNoTextGet = viewModelOrderNoText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelClearVisibility = viewModel.clearVisibility;
                    }
                updateRegistration(1, viewModelClearVisibility);


                if (viewModelClearVisibility != null) {
                    // With a null view model or a null field the value stays 0, which is
                    // View.VISIBLE.
                    viewModelClearVisibilityGet = viewModelClearVisibility.get();
                }
            }
            // With a null view model the local listener stays null, so the setters below remove
            // the click listeners from all three views.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // The listener object is created on first need and re-bound to the current
                    // view model on later passes instead of being replaced.
                    if (clickListener == null) {
                        clickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = clickListener.bindViewModel(viewModel);
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.saveButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.titleLayout.setButtonClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.emptyImage.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null text is passed through when there is no view model or the field is null.
            this.titleLayout.setLabelText(viewModelOrderNoTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyImage.setVisibility(viewModelClearVisibilityGet);
        }
        // Runs the included binding's pending work after its label and listener were set above, so
        // they take effect in this same pass.
        this.executeBindingsOn(this.titleLayout);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ManualOrderInputViewModel viewModel;
        public OnClickListenerImpl bindViewModel(ManualOrderInputViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns itself for a non-null view model and null otherwise, so callers can hand the
            // result straight to setOnClickListener.
            return this.viewModel == null ? null : this;
        }
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // The view model's onClick runs first and receives the clicked view. If it throws, the
            // SensorsDataAutoTrackHelper call is skipped.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
