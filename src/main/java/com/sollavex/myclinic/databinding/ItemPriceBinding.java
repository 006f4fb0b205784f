/*
 * Binds an OrderDetailItem to a three-text price row. tvTitle shows titleText in titleColor,
 * tvAmount shows valueText in valueColor, and tvUnit shows subValueText in subValueColor. Each of
 * the six ObservableFields is registered in its own slot, and a change in one sets a single bit in
 * mDirtyFlags (0x1 through 0x20, in slot order). setViewModel sets 0x40 and invalidateAll sets
 * 0x80. executeBindings takes and clears the bits, rereads only the fields whose own bit or
 * 0x40/0x80 is set, and then applies just the matching setters.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.OrderDetailItem;

public class ItemPriceBinding extends ViewDataBinding {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id map, all four views are located by binding tag and have their tags cleared.
     */
    private static final SparseIntArray sViewsWithIds = null;

    
    public final TextView tvTitle;
    public final TextView tvAmount;
    public final TextView tvUnit;
    private final LinearLayout layoutRoot;

    private OrderDetailItem viewModel;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x80, which
     * still selects every field on the first pass.
     */
    private long mDirtyFlags = -1L;
    public ItemPriceBinding(DataBindingComponent bindingComponent, View root) {
        // There are six observable slots, one per field; their indexes are the localFieldId values
        // handled in onFieldChange.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvAmount = (TextView) bindings[1];
        this.tvAmount.setTag(null);
        this.tvUnit = (TextView) bindings[3];
        this.tvUnit.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough, because every mask tested in executeBindings includes it.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 51 is also the id that setViewModel reports via notifyPropertyChanged. Other ids return
        // false, and a non-null value of another type throws ClassCastException.
        if (51 == variableId) {
            setViewModel((OrderDetailItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OrderDetailItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every field mask (0xc1 to 0xe0), so a new view model rereads and
            // rebinds all six fields and moves their registrations.
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot back to its field: 0 titleText, 1 titleColor, 2 subValueColor, 3
        // valueText, 4 valueColor, 5 subValueText. Each handler reacts only to fieldId 0, the id
        // an ObservableField reports when it is set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSubValueColor((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelValueText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelValueColor((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSubValueText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColor(ObservableField<Integer> ViewModelTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubValueColor(ObservableField<Integer> ViewModelSubValueColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueText(ObservableField<String> ViewModelValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueColor(ObservableField<Integer> ViewModelValueColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubValueText(ObservableField<String> ViewModelSubValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one synchronized block keeps a concurrent field change from
            // being cleared before it is applied; its bit is set again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OrderDetailItem viewModel = this.viewModel;
        String viewModelTitleGet = null;
        int ViewModelTitleColorViewGetColor = 0;
        int ViewModelUnitColorViewGetColor = 0;
        ObservableField<Integer> ViewModelUnitColor = null;
        ObservableField<Integer> ViewModelPriceColor = null;
        String viewModelAmountGet = null;
        ObservableField<String> ViewModelAmount = null;
        ObservableField<Integer> ViewModelTitleColor = null;
        String viewModelPriceGet = null;
        ObservableField<String> ViewModelTitle = null;
        int ViewModelPriceColorViewGetColor = 0;
        ObservableField<String> ViewModelPrice = null;

        // 0xff matches any bit at all; each inner mask is one field bit plus 0xc0 (view model or
        // full rebind).
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    ViewModelTitle = viewModel.titleText;
                }
                // Rebinds slot 0 to the current titleText, so the old view model's field stops
                // triggering this binding.
                updateRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleGet = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleColor
                    ViewModelTitleColor = viewModel.titleColor;
                }
                updateRegistration(1, ViewModelTitleColor);

                // safeUnbox turns a null field or value into 0; as a colour int that is fully
                // transparent ARGB, so tvTitle's text would not show until titleColor holds a
                // value.
                ViewModelTitleColorViewGetColor = safeUnbox(ViewModelTitleColor != null ? ViewModelTitleColor.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subValueColor
                    ViewModelUnitColor = viewModel.subValueColor;
                }
                updateRegistration(2, ViewModelUnitColor);

                ViewModelUnitColorViewGetColor = safeUnbox(ViewModelUnitColor != null ? ViewModelUnitColor.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.valueText
                    ViewModelPrice = viewModel.valueText;
                }
                updateRegistration(3, ViewModelPrice);

                if (ViewModelPrice != null) {
                    // read viewModel.valueText.get()
                    viewModelPriceGet = ViewModelPrice.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.valueColor
                    ViewModelPriceColor = viewModel.valueColor;
                }
                updateRegistration(4, ViewModelPriceColor);

                ViewModelPriceColorViewGetColor = safeUnbox(ViewModelPriceColor != null ? ViewModelPriceColor.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subValueText
                    ViewModelAmount = viewModel.subValueText;
                }
                // Slot 5 holds subValueText, which is shown in tvUnit, not tvAmount.
                updateRegistration(5, ViewModelAmount);

                if (ViewModelAmount != null) {
                    // read viewModel.subValueText.get()
                    viewModelAmountGet = ViewModelAmount.get();
                }
            }
        }
        // Views are updated only for changed fields. For example, valueColor.set(...) yields
        // dirtyFlags 0x10, so only tvAmount.setTextColor runs and its text stays as it was.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.tvUnit, viewModelAmountGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.tvTitle.setTextColor(ViewModelTitleColorViewGetColor);
        }
        // tvAmount takes both text (0x8) and colour (0x10); a new view model sets both, since 0x40
        // is in both masks.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, viewModelPriceGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.tvAmount.setTextColor(ViewModelPriceColorViewGetColor);
        }
        // A null titleText, or a titleText holding null, reaches setText as null.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.tvUnit.setTextColor(ViewModelUnitColorViewGetColor);
        }
    }

}
