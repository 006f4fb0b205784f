/*
 * Binds a row layout to an ItemViewModel, showing its subtitle and title as text and its
 * titleColor as the title text's color. Each of the model's three ObservableFields is watched
 * through its own slot. A field change, a new model or a full invalidation only sets a dirty bit
 * and requests a rebind. executeBindings then takes and clears those bits and refreshes only the
 * views whose masks match. The AdjustLayout and the divider are mapped and exposed, but nothing
 * here changes them.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.velroza.kkmy.merchants.viewModel.ItemViewModel;
import com.sollavex.myclinic.R;

/**
 * Binding for a money info row backed by an ItemViewModel. Dirty bits: 1 is titleColor, 2 is
 * subtitle, 4 is title, 16 is the view model replaced, and 32 is a full invalidation.
 */
public class MoneyInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AdjustLayout adjustLayout;
    public final TextView amountText;
    public final View divider;
    private boolean enabledFlag;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 32.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    private ItemViewModel viewModel;


    static {
        // These two views carry ids rather than binding tags, so they are mapped by id to slots 3
        // and 4 and get no setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_money, 3);
        sViewsWithIds.put(R.id.view_moeny_line, 4);
    }

    public MoneyInfoBinding(DataBindingComponent bindingComponent, View root) {
        // There are three observable slots: 0 is titleColor, 1 is subtitle and 2 is title,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Slots: 0 is the root, 1 amountText, 2 titleText, 3 the AdjustLayout and 4 the divider.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adjustLayout = (AdjustLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.amountText = (TextView) bindings[1];
        this.amountText.setTag(null);
        this.divider = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is inside every mask executeBindings tests (49, 50, 52 and 55), so one
            // assignment refreshes all three views.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags count.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 86 expects a Boolean; a null value throws NullPointerException when unboxed, and any
        // other type throws ClassCastException.
        if (86 == variableId) {
            setEnabledFlag(((Boolean) variable).booleanValue());
        } else if (4 == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setEnabledFlag(boolean EnabledFlag) {
        this.enabledFlag = EnabledFlag;
    }

    public void setViewModel(ItemViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 16 is inside masks 49, 50 and 52, so a new model re-reads and re-registers all
            // three fields.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleColor((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitleColor(ObservableField<Integer> ViewModelTitleColor, int fieldId) {
        // Only field id 0 counts as a change; any other id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int viewModelTitleColorInteger = 0;
        String viewModelTitleGet = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass set fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel viewModel = this.viewModel;
        String viewModelSubtitleGet = null;
        // Mask 55 combines every bit in use, so no field is read when none of them is set.
        if ((dirtyFlags & 55) != 0) {
            // Mask 49 is bits 1, 16 and 32. For example, a titleColor change sets 1: 1 & 49 = 1
            // while 1 & 50 and 1 & 52 are 0, so only the text color is recomputed.
            if ((dirtyFlags & 49) != 0) {
                ObservableField viewModelTitleColor = null;
                if (viewModel != null) {
                    viewModelTitleColor = viewModel.titleColor;
                }
                // Moves slot 0 onto the current observable; null drops the old registration when
                // there is no model.
                updateRegistration(0, viewModelTitleColor);
                // safeUnbox turns a missing model or a null value into 0, which as a color int is
                // fully transparent.
                viewModelTitleColorInteger = ViewDataBinding.safeUnbox(viewModelTitleColor != null ? (Integer) viewModelTitleColor.get() : null);
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableField viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = (String) viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableField viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = (String) viewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 49) != 0) {
            this.titleText.setTextColor(viewModelTitleColorInteger);
        }
        if ((dirtyFlags & 50) != 0) {
            // The subtitle is written into titleText.
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 52) != 0) {
            // The title is written into amountText.
            TextViewBindingAdapter.setText(this.amountText, viewModelTitleGet);
        }
    }
}
