/*
 * Binds a SpecialAreaViewModel to a layout whose root holds an EmptyDataLayout, a LinearLayout, a
 * RecyclerView, a TextView and a ViewPager. Nine observable fields of the view model are watched.
 * Each change sets one bit in dirtyFlags, and executeBindings later reads those bits and pushes
 * fresh values only to the views they affect. Setting a new view model or calling invalidateAll
 * sets a bit that every view group checks, so all nine observables are re-registered and every
 * bound view is refreshed. The ViewPager is only exposed for callers to drive and receives no
 * bound values.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.SpecialAreaViewModel;
import com.sollavex.myclinic.R;

public class DrugsViewPagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final EmptyDataLayout emptyDataLayout;
    public final LinearLayout linearLayout;
    /**
     * Bit layout: 0x1 placeholderVisibility, 0x2 emptyVisibility, 0x4 marginEnd, 0x8 paddingEnd,
     * 0x10 paddingStart, 0x20 descVisibility, 0x40 description, 0x80 marginStart, 0x100
     * indicatorVisibility, 0x200 new view model, 0x400 full invalidation; the initial -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    /**
     * Written outside the lock and read once per executeBindings into a local, so a pass works
     * against a single view model even if it is swapped meanwhile.
     */
    private SpecialAreaViewModel viewModel;
    private final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    private final TextView textView;
    public final ViewPager viewPager;

    static {
        // views looked up by id that have no binding expressions
        viewsWithIds.put(R.id.vp_drugs, 5);
    }

    /**
     * A fieldId of 0 is what ObservableInt and ObservableField report when their whole value is
     * set; any other id is ignored and leaves the flags untouched. The same pattern repeats for
     * each watched observable, each with its own bit.
     */
    private boolean onChangeViewModelPlaceholderVisibility(ObservableInt ViewModelPlaceholderVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        return true;
    }

    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onChangeViewModelMarginEnd(ObservableInt ViewModelMarginEnd, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        return true;
    }

    private boolean onChangeViewModelPaddingEnd(ObservableInt ViewModelPaddingEnd, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        return true;
    }

    private boolean onChangeViewModelPaddingStart(ObservableInt ViewModelPaddingStart, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    private boolean onChangeViewModelDescVisibility(ObservableInt ViewModelDescVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        return true;
    }

    private boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        return true;
    }

    private boolean onChangeViewModelMarginStart(ObservableInt ViewModelMarginStart, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        return true;
    }

    private boolean onChangeViewModelIndicatorVisibility(ObservableInt ViewModelIndicatorVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100;
        }
        return true;
    }

    /**
     * localFieldId is the slot index passed to updateRegistration in executeBindings, so slots 0
     * to 8 here must match the registrations there. A true result makes the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPlaceholderVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelMarginEnd((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelPaddingEnd((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelPaddingStart((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelDescVisibility((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelDescription((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelMarginStart((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelIndicatorVisibility((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Assigns rather than ORs, but the 0x400 bit is included in every group mask in
     * executeBindings, so this alone forces every view to be rebound.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    public DrugsViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Nine observable slots are reserved, one for each registration id 0 to 8 used in
        // executeBindings.
        super(bindingComponent, root, 9);
        // Six views are collected: indexes 0 to 4 come from tagged views in the layout, and index
        // 5 comes from the id table filled in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.textView = (TextView) bindings[4];
        this.textView.setTag(null);
        // No tag is cleared here because this view was found by id rather than by a binding tag.
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        // Forces a first complete pass, so the views receive view-model values, or defaults when
        // no view model is set, before anything else changes.
        invalidateAll();
    }

    /**
     * True while any dirty bit is still waiting to be applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelPlaceholderVisibilityGet = 0;
        int viewModelMarginEndGet = 0;
        int viewModelEmptyVisibilityGet = 0;
        ObservableField<String> viewModelDescription = null;
        String viewModelDescriptionGet = null;
        int viewModelPaddingEndGet = 0;
        int viewModelPaddingStartGet = 0;
        ObservableInt viewModelDescVisibility = null;
        ObservableInt viewModelMarginEnd = null;
        ObservableInt viewModelPlaceholderVisibility = null;
        ObservableInt viewModelEmptyVisibility = null;
        int viewModelDescVisibilityV = 0;
        int viewModelMarginStartGet = 0;
        ObservableInt viewModelIndicatorVisibility = null;
        ObservableInt viewModelPaddingEnd = null;
        ObservableInt viewModelPaddingStart = null;
        int viewModelIndicatorVisibilityGet = 0;
        ObservableInt viewModelMarginStart = null;
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // during this pass sets new bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SpecialAreaViewModel viewModel = this.viewModel;
        // 2047 covers all eleven bits. Each inner mask is one observable's bit plus 0x600, the
        // new-view-model and invalidate bits.
        if ((2047 & dirtyFlags) != 0) {
            // 1537 = 0x400 + 0x200 + 0x1. For example, placeholderVisibility.set(8) sets only bit
            // 0x1, so this group and the LinearLayout update run, while 1692 & 0x1 = 0 keeps the
            // padding untouched.
            if ((1537 & dirtyFlags) != 0) {
                int i;
                if (viewModel != null) {
                    viewModelPlaceholderVisibility = viewModel.placeholderVisibility;
                } else {
                    viewModelPlaceholderVisibility = null;
                }
                // Moves slot 0's listener onto the current observable, dropping any listener left
                // on a previous view model's field; passing null clears the slot.
                updateRegistration(0, viewModelPlaceholderVisibility);
                if (viewModelPlaceholderVisibility != null) {
                    i = viewModelPlaceholderVisibility.get();
                } else {
                    // With no view model the value falls back to 0, which is View.VISIBLE, so the
                    // view is shown rather than hidden.
                    i = 0;
                }
                viewModelPlaceholderVisibilityGet = i;
            }
            if ((1538 & dirtyFlags) != 0) {
                int i2;
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                } else {
                    viewModelEmptyVisibility = null;
                }
                updateRegistration(1, viewModelEmptyVisibility);
                if (viewModelEmptyVisibility != null) {
                    i2 = viewModelEmptyVisibility.get();
                } else {
                    i2 = 0;
                }
                viewModelEmptyVisibilityGet = i2;
            }
            // 1692 = 0x600 + 0x80 + 0x10 + 0x8 + 0x4. The four margin and padding values are read
            // together because a single call below consumes all of them, so a change to any one
            // re-reads the other three.
            if ((1692 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelMarginEnd = viewModel.marginEnd;
                    viewModelPaddingEnd = viewModel.paddingEnd;
                    viewModelPaddingStart = viewModel.paddingStart;
                    viewModelMarginStart = viewModel.marginStart;
                }
                updateRegistration(2, viewModelMarginEnd);
                updateRegistration(3, viewModelPaddingEnd);
                updateRegistration(4, viewModelPaddingStart);
                // marginStart uses slot 7 even though it belongs to this group, matching bit 0x80
                // and case 7 in onFieldChange.
                updateRegistration(7, viewModelMarginStart);
                if (viewModelMarginEnd != null) {
                    viewModelMarginEndGet = viewModelMarginEnd.get();
                }
                if (viewModelPaddingEnd != null) {
                    viewModelPaddingEndGet = viewModelPaddingEnd.get();
                }
                if (viewModelPaddingStart != null) {
                    viewModelPaddingStartGet = viewModelPaddingStart.get();
                }
                if (viewModelMarginStart != null) {
                    viewModelMarginStartGet = viewModelMarginStart.get();
                }
            }
            if ((1568 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelDescVisibility = viewModel.descVisibility;
                }
                updateRegistration(5, viewModelDescVisibility);
                if (viewModelDescVisibility != null) {
                    viewModelDescVisibilityV = viewModelDescVisibility.get();
                }
            }
            if ((1600 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(6, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            if ((1792 & dirtyFlags) != 0) {
                int i3;
                if (viewModel != null) {
                    viewModelIndicatorVisibility = viewModel.indicatorVisibility;
                } else {
                    viewModelIndicatorVisibility = null;
                }
                updateRegistration(8, viewModelIndicatorVisibility);
                if (viewModelIndicatorVisibility != null) {
                    i3 = viewModelIndicatorVisibility.get();
                } else {
                    i3 = 0;
                }
                viewModelIndicatorVisibilityGet = i3;
            }
        }
        // Each view is written only when its own group bit, or the new-view-model or invalidate
        // bit, was set in the snapshot, so unrelated views are not touched.
        if ((1538 & dirtyFlags) != 0) {
            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((1537 & dirtyFlags) != 0) {
            this.linearLayout.setVisibility(viewModelPlaceholderVisibilityGet);
        }
        if ((1792 & dirtyFlags) != 0) {
            this.recyclerView.setVisibility(viewModelIndicatorVisibilityGet);
        }
        if ((1600 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 1568) != 0) {
            this.textView.setVisibility(viewModelDescVisibilityV);
        }
        if ((dirtyFlags & 1692) != 0) {
            // Arguments are passed in the order marginStart, paddingStart, marginEnd, paddingEnd;
            // each falls back to 0 when the view model or field is null.
            ViewLayoutUtils.setPaddingDp(this.textView, viewModelMarginStartGet, viewModelPaddingStartGet, viewModelMarginEndGet, viewModelPaddingEndGet);
        }
    }

    /**
     * Only variable id 101 is accepted and the value is cast to SpecialAreaViewModel; any other id
     * returns false so the caller knows nothing was bound.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (101 != variableId) {
            return false;
        }
        setViewModel((SpecialAreaViewModel) variable);
        return true;
    }

    public void setViewModel(SpecialAreaViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x200 is part of every group mask, so a new view model, or null, rebinds every view
        // and moves all nine registrations to its fields.
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        // Lets observers of this binding learn that variable 101 changed before the rebind is
        // requested.
        notifyPropertyChanged(101);
        super.requestRebind();
    }
}
