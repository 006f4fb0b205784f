/*
 * Shows a MerchantItemViewModel's two observable texts in two TextViews. Bits: 0x1 addressText,
 * 0x2 nameText, 0x4 model replaced, 0x8 first bind. onFieldChange raises a field's bit when it
 * changes, and setViewModel raises 0x4. executeBindings takes the bits, reads and registers again
 * only the fields they select, and then writes the matching view.
 */
package com.sollavex.myclinic.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.MerchantItemViewModel;
import com.sollavex.myclinic.R;

public class StoreInfoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 and 4 have ids but no bound values, so executeBindings() never writes them.
        sViewsWithIds.put(R.id.location_image, 3);
        sViewsWithIds.put(R.id.storeinfo_linear, 4);
    }

    public final ImageView ivLocation;
    public final TextView tvStoreDistance;
    public final TextView tvStoreName;
    public final LinearLayout storeInfoLinear;
    private final RelativeLayout rootLayout;
    /**
     * Copied into a local at the start of each executeBindings pass.
     */
    private MerchantItemViewModel viewModel;
    /**
     * Guarded by synchronized(this) wherever it is read or written; invalidateAll in the
     * constructor replaces the -1 start value with 0x8.
     */
    private long dirtyFlags = -1;

    public StoreInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2);

        // initialize components

        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.ivLocation = (ImageView) bindings[3];
        // Slot 0 is the root. Slots 3 and 4 are found by id, so their tags are not cleared.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStoreName = (TextView) bindings[2];
        this.tvStoreName.setTag(null);
        this.tvStoreDistance = (TextView) bindings[1];
        this.tvStoreDistance.setTag(null);
        this.storeInfoLinear = (LinearLayout) bindings[4];

        // bind to root view

        setRootTag(root);

        // init dirty flags

        invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x8 is part of both masks in executeBindings(), so the first pass writes both text views.
            dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue = true;

        // Only variable id 63 is accepted; any other id returns false and changes nothing.
        if (63 == variableId) {

            setViewModel((MerchantItemViewModel) variable);
        } else {
            returnValue = false;
        }

        return returnValue;
    }

    public void setViewModel(MerchantItemViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // 0x4 is in both view masks, so a new model rewrites both text views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Each case number must equal the slot passed to updateRegistration for that field in
        // executeBindings.
        switch (localFieldId) {

            case 0:
                return onChangeViewModelAddressText((android.databinding.ObservableField<String>) object, fieldId);

            case 1:
                return onChangeViewModelNameText((android.databinding.ObservableField<SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 raises the bit; any other fieldId returns false. The same applies to
     * onChangeViewModelNameText.
     */
    private boolean onChangeViewModelAddressText(android.databinding.ObservableField<String> ViewModelAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameText(android.databinding.ObservableField<SpannableStringBuilder> ViewModelNameText,
                                              int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps a change made during the pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MerchantItemViewModel viewModel = this.viewModel;
        SpannableStringBuilder viewModelNameTextGet = null;
        android.databinding.ObservableField<SpannableStringBuilder> viewModelNameText = null;
        String viewModelAddressTextGet = null;
        android.databinding.ObservableField<String> viewModelAddressText = null;


        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, a nameText change sets 0x2: 0x2 & 0xd is 0, so
            // tvStoreName is skipped, while 0x2 & 0xe is nonzero, so tvStoreDistance is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.addressText

                if (viewModel != null) {

                    viewModelAddressText = viewModel.addressText;
                }
                // Slot 0 matches case 0, which raises 0x1. A null model leaves the slot with
                // nothing to observe.
                updateRegistration(0, viewModelAddressText);


                // read viewModel.addressText value
                if (viewModelAddressText != null) {

                    viewModelAddressTextGet = viewModelAddressText.get();
                }
            }

            // 0xe is 0x2 | 0x4 | 0x8, so only a nameText change, a new model or the first bind
            // reaches here.
            if ((dirtyFlags & 0xeL) != 0) {


                // read viewModel.nameText

                if (viewModel != null) {

                    viewModelNameText = viewModel.nameText;
                }
                updateRegistration(1, viewModelNameText);


                // read viewModel.nameText value
                if (viewModelNameText != null) {

                    viewModelNameTextGet = viewModelNameText.get();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xdL) != 0) {

            // tvStoreName receives the addressText value; a null model or observable writes null
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, viewModelAddressTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // tvStoreDistance receives the nameText value, a SpannableStringBuilder, so its spans
            // are kept.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreDistance, viewModelNameTextGet);
        }
    }
}
