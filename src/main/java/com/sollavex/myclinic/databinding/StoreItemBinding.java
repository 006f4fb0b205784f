/*
 * Shows a store's name and three counts in four text views, using a view model with one observable
 * string per value. Each field owns a dirty bit and a listener slot: 0x1 newOrderCount, 0x2
 * storeName, 0x4 allCount, 0x8 preparingCount. A new view model adds 0x10 and full invalidation
 * adds 0x20. executeBindings snapshots and clears the bits, rereads and relistens to only the
 * fields whose mask overlaps them, then sets the matching text views. The icon image and the inner
 * linear layout are only exposed to callers; nothing here binds them.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;

public class StoreItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView iconImage;
    public final LinearLayout storeLinear;
    private com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel2 viewModel;
    // views
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView priceView;
    private final TextView statusView;

    // dirty flag
    private long dirtyFlags = -1L;

    public StoreItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one for each field registered in executeBindings.
        super(bindingComponent, root, 4);
        // Seven entries: the root at 0 and four text views at 1 to 4, all found by tag, and the
        // linear layout and icon at 5 and 6, found by id through sViewsWithIds; that is why only
        // the tagged views have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.iconImage = (ImageView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.statusView = (TextView) bindings[4];
        this.statusView.setTag(null);
        this.storeLinear = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 passes each of the masks 0x31, 0x32, 0x34 and 0x38, so all four text views
            // refresh.
            dirtyFlags = 0x20;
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
        // Only id 101 is accepted, and that same id is announced through notifyPropertyChanged.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every per-view mask, so a new view model rereads all four fields and
            // moves every listener to the new object.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot indexes given to updateRegistration: 0 newOrderCount, 1
        // storeName, 2 allCount, 3 preparingCount; they must stay in step.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNewOrderCount((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelStoreName((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelAllCount((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelPreparingCount((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNewOrderCount(android.databinding.ObservableField<String> ViewModelNewOrderCount, int fieldId) {
        // ObservableField.set reports field id 0, so a whole-value change sets the bit; other ids
        // leave it alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStoreName(android.databinding.ObservableField<String> ViewModelStoreName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAllCount(android.databinding.ObservableField<String> ViewModelAllCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPreparingCount(android.databinding.ObservableField<String> ViewModelPreparingCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and zero under one lock, so bits set during the pass survive for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelStoreNameA = null;
        android.databinding.ObservableField<String> viewModelAllCount = null;
        android.databinding.ObservableField<String> viewModelNewOrderCount1 = null;
        android.databinding.ObservableField<String> viewModelStoreName1 = null;
        java.lang.String viewModelNewOrderCountA1 = null;
        android.databinding.ObservableField<String> viewModelPreparingCount1 = null;
        java.lang.String viewModelAllCountA = null;
        java.lang.String viewModelPreparingCountA = null;
        com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel2 viewModel = this.viewModel;

        // Example: a preparingCount change gives 0x8. Only 0x8 & 0x38 is nonzero, so only
        // preparingCount is reread and only the status view gets new text.
        if ((dirtyFlags & 0x3f) != 0) {


            // Each mask is one field bit plus 0x30, the view model and invalidation bits.
            if ((dirtyFlags & 0x31) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newOrderCount
                        viewModelNewOrderCount1 = viewModel.newOrderCount;
                    }
                    // When the view model is absent, this passes null and releases whatever
                    // listener slot 0 held.
                    updateRegistration(0, viewModelNewOrderCount1);


                if (viewModelNewOrderCount1 != null) {
                    // read viewModel.newOrderCount.get()
                    viewModelNewOrderCountA1 = viewModelNewOrderCount1.get();
                }
            }
            if ((dirtyFlags & 0x32) != 0) {

                    if (viewModel != null) {
                        // read viewModel.storeName
                        viewModelStoreName1 = viewModel.storeName;
                    }
                    updateRegistration(1, viewModelStoreName1);


                if (viewModelStoreName1 != null) {
                    // read viewModel.storeName.get()
                    viewModelStoreNameA = viewModelStoreName1.get();
                }
            }
            if ((dirtyFlags & 0x34) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allCount
                        viewModelAllCount = viewModel.allCount;
                    }
                    updateRegistration(2, viewModelAllCount);


                if (viewModelAllCount != null) {
                    // read viewModel.allCount.get()
                    viewModelAllCountA = viewModelAllCount.get();
                }
            }
            if ((dirtyFlags & 0x38) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preparingCount
                        viewModelPreparingCount1 = viewModel.preparingCount;
                    }
                    updateRegistration(3, viewModelPreparingCount1);


                if (viewModelPreparingCount1 != null) {
                    // read viewModel.preparingCount.get()
                    viewModelPreparingCountA = viewModelPreparingCount1.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32) != 0) {

            // The pairs kept by the masks are title from storeName, subtitle from allCount, price
            // from newOrderCount and status from preparingCount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelStoreNameA);
        }
        if ((dirtyFlags & 0x34) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelAllCountA);
        }
        if ((dirtyFlags & 0x31) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelNewOrderCountA1);
        }
        if ((dirtyFlags & 0x38) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelPreparingCountA);
        }
    }

    static {
        // store_linear maps to index 5 and icon_image to 6, so mapBindings finds those two by view
        // id rather than by tag.
        IncludedLayouts tmp = null;
        SparseIntArray tmp2 = new SparseIntArray();
        tmp2.put(R.id.store_linear, 5);
        tmp2.put(R.id.icon_image, 6);
        sIncludes = tmp;
        sViewsWithIds = tmp2;
    }
}
