/*
 * Binds a delivery-progress row to a LogisticsDetailViewModel and shows its content and time
 * observable strings in two text views. The constructor maps the view tree into fields and marks
 * everything dirty. After that, setViewModel and the two field listeners OR bits into dirtyFlags
 * under the object's lock and ask for a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose bits are set. Bit 0x1 means content changed, 0x2 means time
 * changed, 0x4 means a new view model and 0x8 means a full invalidation.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.LogisticsDetailViewModel;
import com.sollavex.myclinic.R;

public class DeliveryProgressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout deliveryLayout;
    private final LinearLayout rootLayout;
    public final ImageView topCircleView;
    public final TextView stepView;
    public final TextView titleView;
    public final ImageView lineHorizontalView;
    public final ImageView lineTopView;
    public final ImageView lineBottomView;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long dirtyFlags = -1;
    private LogisticsDetailViewModel viewModel;

    public DeliveryProgressBinding(DataBindingComponent bindingComponent, View view) {
        // The 2 is the number of observation slots the base class keeps: slot 0 for content and
        // slot 1 for time, matching the cases in onFieldChange.
        super(bindingComponent, view, 2);
        // Index 0 is the root and 1 and 2 are the bound text views found by their binding tags.
        // Indices 3 to 7 come from the id table in the static block, and 8 is the array size.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.topCircleView = (ImageView) bindings[4];
        this.deliveryLayout = (LinearLayout) bindings[6];
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.lineTopView = (ImageView) bindings[3];
        this.lineBottomView = (ImageView) bindings[5];
        this.lineHorizontalView = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stepView = (TextView) bindings[2];
        this.stepView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks, 0xd and 0xe, so the next pass reads and shows both content
            // and time.
            dirtyFlags = 0x8;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 56 is handled, and it goes to setViewModel, where a value of another type throws
        // ClassCastException at the cast. Any other id returns false.
        if (56 == variableId) {
            setViewModel((LogisticsDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LogisticsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        // ObservableField.set reports id 0, so only that id marks content dirty and returns true,
        // which lets the base class schedule a rebind. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // another pass instead of being wiped by this one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTimeJavaLangObjectNullViewModelTimeGet = null;
        java.lang.String viewModelContentJavaLangObjectNullViewModelContentGet = null;
        ObservableField<String> viewModelContent = null;
        LogisticsDetailViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelTime = null;

        if ((dirtyFlags & 0xf) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, which is a full invalidation, a new view model or a content
            // change. A time-only change (0x2) skips this block.
            if ((dirtyFlags & 0xd) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Runs even when the view model is null, so slot 0 then observes nothing and an
                // earlier view model's content field stops marking this binding dirty.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentJavaLangObjectNullViewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0xe) != 0) {

                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                updateRegistration(1, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    viewModelTimeJavaLangObjectNullViewModelTimeGet = viewModelTime.get();
                }
            }
        }
        if ((dirtyFlags & 0xd) != 0) {

            // With no view model or a null content value, the title text is set to null.
            TextViewBindingAdapter.setText(this.titleView, viewModelContentJavaLangObjectNullViewModelContentGet);
        }
        if ((dirtyFlags & 0xe) != 0) {

            TextViewBindingAdapter.setText(this.stepView, viewModelTimeJavaLangObjectNullViewModelTimeGet);
        }
    }

    static {
        // Gives slots 3 to 7 to views that have ids but no binding expressions, so mapBindings can
        // still place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 3);
        sViewsWithIds.put(R.id.circle_iv, 4);
        sViewsWithIds.put(R.id.line_bottom, 5);
        sViewsWithIds.put(R.id.delivery_linear, 6);
        sViewsWithIds.put(R.id.line_horizontal, 7);
    }

}
