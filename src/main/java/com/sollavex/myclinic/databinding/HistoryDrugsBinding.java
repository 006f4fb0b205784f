/*
 * Fills a linear layout holding a seller name, an order time, a show-more label and a nested list
 * from one view model. Three observable fields each own a dirty bit and a listener slot: 0x1 for
 * viewStyle.showMore, 0x2 for orderTime and 0x4 for sellerName. Replacing the view model sets 0x8
 * and full invalidation sets 0x10. executeBindings takes and clears the bits under the lock, then
 * recomputes and applies only the views whose mask overlaps them. The list adapter has no
 * observable wrapper, so only bits 0x8 and 0x10 refresh it.
 */
package com.sollavex.myclinic.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.myclinic.mvvm.view.adapter.HistoryDrugsAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ItemsPurchaseHistoryOrderViewModel;

public class HistoryDrugsBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerView;
    public final TextView showMoreView;
    public final TextView sellerNameView;
    public final TextView orderTimeView;
    private ItemsPurchaseHistoryOrderViewModel viewModel;
    // views
    private final LinearLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public HistoryDrugsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots, one for each updateRegistration index from 0 to 2 used in
        // executeBindings.
        super(bindingComponent, root, 3);
        // Five entries: the root at 0, then the seller name, order time, show-more label and list
        // at 1 to 4, all found by binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showMoreView = (TextView) bindings[3];
        this.showMoreView.setTag(null);
        this.sellerNameView = (TextView) bindings[1];
        this.sellerNameView.setTag(null);
        this.orderTimeView = (TextView) bindings[2];
        this.orderTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone passes every per-view mask below, so this assignment schedules a
            // refresh of all four child views.
            dirtyFlags = 0x10;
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
        // Id 58 is the same id later announced through notifyPropertyChanged; any other id is
        // rejected with false.
        if (58 == variableId) {
            setViewModel((ItemsPurchaseHistoryOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ItemsPurchaseHistoryOrderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every per-view mask, so a new view model refreshes every view and
            // moves all three listeners to its fields.
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so these cases must match
        // the indexes 0, 1 and 2 used in executeBindings.
        switch (localFieldId) {
            case 0:
                return onShowMoreChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onOrderTimeChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onSellerNameChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onShowMoreChanged(android.databinding.ObservableField<Boolean> ShowMore, int fieldId) {
        // ObservableField.set reports field id 0, which marks the whole show-more value stale; the
        // two handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onOrderTimeChanged(android.databinding.ObservableField<String> OrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onSellerNameChanged(android.databinding.ObservableField<String> SellerName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits and
            // schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HistoryDrugsAdapter viewModelAdapter = null;
        android.databinding.ObservableField<Boolean> viewModelViewStyleShowMore1 = null;
        java.lang.String viewModelSellerNameA = null;
        int viewModelViewStyleShowMoreViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<String> viewModelOrderTime = null;
        java.lang.Boolean viewModelViewStyleShowMoreA = null;
        boolean viewModelViewStyleShowMoreA1 = false;
        android.databinding.ObservableField<String> viewModelSellerName = null;
        java.lang.String viewModelOrderTimeA = null;
        ItemsPurchaseHistoryOrderViewModel viewModel = this.viewModel;
        ItemsPurchaseHistoryOrderViewModel.ViewStyle viewModelViewStyle = null;

        // Example: if only orderTime changed, the snapshot is 0x2. Then 0x2 & 0x19 and 0x2 & 0x1c
        // are zero while 0x2 & 0x1a is not, so only orderTime is reread and only the order time
        // view gets new text.
        if ((dirtyFlags & 0x1f) != 0) {


            // 0x19 covers the show-more field itself plus a new view model or full invalidation.
            if ((dirtyFlags & 0x19) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    // A missing viewStyle leaves the field null, and passing null to
                    // updateRegistration releases any listener slot 0 held.
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.showMore
                        viewModelViewStyleShowMore1 = viewModelViewStyle.showMore;
                    }
                    updateRegistration(0, viewModelViewStyleShowMore1);


                // A null Boolean from get(), or no field at all, unboxes to false and the label
                // becomes GONE; only a stored true makes it VISIBLE.
                if (viewModelViewStyleShowMore1 != null) {
                    // read viewModel.viewStyle.showMore.get()
                    viewModelViewStyleShowMoreA = viewModelViewStyleShowMore1.get();
                }


                // read safeUnbox(viewModel.viewStyle.showMore.get())
                viewModelViewStyleShowMoreA1 = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStyleShowMoreA);
                if((dirtyFlags & 0x19) != 0) {
                    if(viewModelViewStyleShowMoreA1) {
                            dirtyFlags |= 0x40;
                    }
                    else {
                            dirtyFlags |= 0x20;
                    }
                }


                    // read safeUnbox(viewModel.viewStyle.showMore.get()) ? View.VISIBLE : View.GONE
                    viewModelViewStyleShowMoreViewGONEViewVISIBLE = ((viewModelViewStyleShowMoreA1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderTime
                        viewModelOrderTime = viewModel.orderTime;
                    }
                    // Slot 1 tracks orderTime; after a view model swap the listener follows the
                    // new object's field.
                    updateRegistration(1, viewModelOrderTime);


                if (viewModelOrderTime != null) {
                    // read viewModel.orderTime.get()
                    viewModelOrderTimeA = viewModelOrderTime.get();
                }
            }
            if ((dirtyFlags & 0x1c) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sellerName
                        viewModelSellerName = viewModel.sellerName;
                    }
                    updateRegistration(2, viewModelSellerName);


                if (viewModelSellerName != null) {
                    // read viewModel.sellerName.get()
                    viewModelSellerNameA = viewModelSellerName.get();
                }
            }
            // The adapter is a plain field with no listener, so it is reread only when the view
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18) != 0) {

            // A null view model passes a null adapter to the list.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x19) != 0) {

            this.showMoreView.setVisibility(viewModelViewStyleShowMoreViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1c) != 0) {

            // A missing view model or field yields null text here, which goes straight to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellerNameView, viewModelSellerNameA);
        }
        if ((dirtyFlags & 0x1a) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTimeView, viewModelOrderTimeA);
        }
    }

    static {
        // Both tables are empty, so every child view is found through its binding tag.
        IncludedLayouts tmp = null;
        SparseIntArray tmp2 = null;

        sIncludes = tmp;
        sViewsWithIds = tmp2;
    }
}
