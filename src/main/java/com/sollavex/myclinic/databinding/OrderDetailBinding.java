/*
 * Binds an order-detail screen to a CentralizedOrderDetailViewModel. Each of its twelve observable
 * fields owns one dirty bit and one registration slot, and the view model variable and a full
 * invalidation own two more bits. A field change sets its bit through onFieldChange and schedules
 * a rebind. executeBindings takes and clears the bits under the lock, re-reads only the affected
 * fields, and sets the text or visibility of the matching view. The titleBar value goes to the
 * included title binding, which is invalidated, checked and executed along with this one; the
 * ID-found views get no bound values and are only exposed as fields.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.velroza.kkmy.merchants.viewModel.CentralizedOrderDetailViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

public class OrderDetailBinding extends android.databinding.ViewDataBinding{

    /**
     * Slot 13 holds the included layout_title; 19 is the total number of slots that mapBindings
     * fills.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        new android.databinding.ViewDataBinding.IncludedLayouts(19);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {13},
            new int[] {com.sollavex.myclinic.R.layout.layout_title});
        // These five views are found by ID at slots 14 to 18 and receive no bound values in this
        // class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_link_location, 14);
        sViewsWithIds.put(R.id.lv_drugs, 15);
        sViewsWithIds.put(R.id.lv_moneys, 16);
        sViewsWithIds.put(R.id.frame_bottom, 17);
        sViewsWithIds.put(R.id.linear_jicai_order, 18);
    }
    // views
    public final android.widget.LinearLayout frameBottom;
    public final android.widget.ImageView imgLinkLocation;
    public final LayoutTitleBinding titleLayout;
    public final android.widget.LinearLayout linearJicaiOrder;
    public final com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout emptyDataLayout;
    public final MyListView lvDrugs;
    public final MyListView lvMoneys;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView tvTitle;
    private final android.widget.TextView tvSubtitle;
    private final android.widget.TextView tvAmount;
    private final android.widget.TextView tvDiscount;
    private final android.widget.TextView tvPayable;
    public final android.widget.RelativeLayout rlSummary;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvUnit;
    public final android.widget.TextView tvSpec;
    // variables
    private com.velroza.kkmy.merchants.viewModel.CentralizedOrderDetailViewModel viewModel;
    /**
     * Bits follow the flag mapping at the end of the class: bits 1 to 12 track one view model
     * field each, 0x2000 the view model variable and 0x4000 a full invalidation.
     */
    private long dirtyFlags = -1L;
    public OrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 13 observable slots: 0 for the title layout and 1 to 12 for the view model
        // fields, matching the cases in onFieldChange.
        super(bindingComponent, root, 13);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Views at slots 0 to 12 carry binding tags that are cleared after lookup; the ID-found
        // views at 13 to 18 keep their tags.
        this.frameBottom = (android.widget.LinearLayout) bindings[17];
        this.imgLinkLocation = (android.widget.ImageView) bindings[14];
        this.titleLayout = (LayoutTitleBinding) bindings[13];
        setContainedBinding(titleLayout);
        this.linearJicaiOrder = (android.widget.LinearLayout) bindings[18];
        this.emptyDataLayout = (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.lvDrugs = (MyListView) bindings[15];
        this.lvMoneys = (MyListView) bindings[16];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[10];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[11];
        this.tvSubtitle.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[12];
        this.tvAmount.setTag(null);
        this.tvDiscount = (android.widget.TextView) bindings[3];
        this.tvDiscount.setTag(null);
        this.tvPayable = (android.widget.TextView) bindings[4];
        this.tvPayable.setTag(null);
        this.rlSummary = (android.widget.RelativeLayout) bindings[5];
        this.rlSummary.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[9];
        this.tvPrice.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[8];
        this.tvCount.setTag(null);
        this.tvUnit = (android.widget.TextView) bindings[6];
        this.tvUnit.setTag(null);
        this.tvSpec = (android.widget.TextView) bindings[7];
        this.tvSpec.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so every view is set even before setViewModel is called.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x4000 is part of every mask in executeBindings (0x6000 plus one field bit), so each
            // field is re-read and each view is set again.
            dirtyFlags = 0x4000L;
        }
        // The included title binding keeps its own dirty state and has to be invalidated
        // separately.
        titleLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, because executeBindings finishes
        // by running it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // binding variable id of viewModel
            case 101 :
                setViewModel((com.velroza.kkmy.merchants.viewModel.CentralizedOrderDetailViewModel) variable);
                return true;
        }
        // Variable ids other than the view model's are reported as unused by this layout.
        return false;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.CentralizedOrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2000 sits in every 0x6xxx mask, so a new view model re-reads all twelve fields and
            // passes its titleBar on again.
            dirtyFlags |= 0x2000L;
        }
        // Observers of this binding's viewModel property are told before the rebind runs.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings. Each handler turns a
        // whole-value change (fieldId 0) into its own dirty bit and returns true so a rebind is
        // scheduled. Other field ids and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelContentVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPeople((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPayStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSellerName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAddressVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelAddTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPayMethod((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelTel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCpoSn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelOrderStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside mask 0x7ffe, so it marks work as pending without
                        // re-reading any view model field.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(android.databinding.ObservableField<java.lang.Integer> viewModelLoadingVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 matches only mask 0x6002, so a loadingVisibility change updates
                        // emptyDataLayout's visibility alone.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(android.databinding.ObservableField<java.lang.Integer> viewModelContentVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 matches only mask 0x6004, so only scrollView's visibility is
                        // updated.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPeople(android.databinding.ObservableField<java.lang.String> viewModelPeople, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 matches only mask 0x6008, which feeds people into tvUnit.
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddress(android.databinding.ObservableField<java.lang.String> viewModelAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 matches only mask 0x6010, which feeds address into tvCount.
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPayStatus(android.databinding.ObservableField<java.lang.String> viewModelPayStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x20 matches only mask 0x6020, which feeds payStatus into tvPayable.
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSellerName(android.databinding.ObservableField<java.lang.String> viewModelSellerName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x40 matches only mask 0x6040, which feeds sellerName into tvPrice.
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddressVisibility(android.databinding.ObservableField<java.lang.Integer> viewModelAddressVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x80 matches only mask 0x6080, so only rlSummary's visibility is
                        // updated.
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddTime(android.databinding.ObservableField<java.lang.String> viewModelAddTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x100 matches only mask 0x6100, which feeds addTime into tvSubtitle.
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPayMethod(android.databinding.ObservableField<java.lang.String> viewModelPayMethod, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x200 matches only mask 0x6200, which feeds payMethod into tvAmount.
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTel(android.databinding.ObservableField<java.lang.String> viewModelTel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x400 matches only mask 0x6400, which feeds tel into tvSpec.
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCpoSn(android.databinding.ObservableField<java.lang.String> viewModelCpoSn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x800 matches only mask 0x6800, which feeds cpoSn into tvTitle.
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOrderStatus(android.databinding.ObservableField<java.lang.String> viewModelOrderStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1000 matches only mask 0x7000, which feeds orderStatus into
                        // tvDiscount.
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps any change made during this
        // pass for the next one instead of dropping it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CentralizedOrderDetailViewModel viewModel = this.viewModel;
        // These defaults are only read inside a block whose mask matched, and each such block
        // assigns them first.
        int viewModelLoadingVisibilityUnboxed = 0;
        int viewModelContentVisibilityUnboxed = 0;
        int viewModelAddressVisibilityUnboxed = 0;
        java.lang.String viewModelPeopleGet = null;
        java.lang.String viewModelAddressGet = null;
        java.lang.String viewModelPayStatusGet = null;
        java.lang.String viewModelSellerNameGet = null;
        java.lang.String viewModelAddTimeGet = null;
        java.lang.String viewModelPayMethodGet = null;
        java.lang.String viewModelTelGet = null;
        java.lang.String viewModelCpoSnGet = null;
        java.lang.String viewModelOrderStatusGet = null;
        TitleBarViewModel viewModelTitleBar = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelLoadingVisibility = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelContentVisibility = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelAddressVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelPeople = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelPayStatus = null;
        android.databinding.ObservableField<java.lang.String> viewModelSellerName = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelPayMethod = null;
        android.databinding.ObservableField<java.lang.String> viewModelTel = null;
        android.databinding.ObservableField<java.lang.String> viewModelCpoSn = null;
        android.databinding.ObservableField<java.lang.String> viewModelOrderStatus = null;

        // 0x7ffe covers bits 1 to 14, so a pass caused only by the title layout's bit 0 skips
        // every read here.
        if ((dirtyFlags & 0x7ffeL) != 0) {


                if ((dirtyFlags & 0x6002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingVisibility
                            viewModelLoadingVisibility = viewModel.loadingVisibility;
                        }
                        // Points slot 1 at the current field, or clears the slot when the field is
                        // null, so an old view model no longer triggers rebinds. The safeUnbox
                        // value 0 equals View.VISIBLE, so a missing value shows the view.
                        updateRegistration(1, viewModelLoadingVisibility);

                        // read viewModel.loadingVisibility.get(), a missing value counts as 0
                        viewModelLoadingVisibilityUnboxed = android.databinding.ViewDataBinding.safeUnbox((viewModelLoadingVisibility != null) ? viewModelLoadingVisibility.get() : null);
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.contentVisibility
                            viewModelContentVisibility = viewModel.contentVisibility;
                        }
                        updateRegistration(2, viewModelContentVisibility);

                        // read viewModel.contentVisibility.get(), a missing value counts as 0
                        viewModelContentVisibilityUnboxed = android.databinding.ViewDataBinding.safeUnbox((viewModelContentVisibility != null) ? viewModelContentVisibility.get() : null);
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.people
                            viewModelPeople = viewModel.people;
                        }
                        updateRegistration(3, viewModelPeople);


                        if (viewModelPeople != null) {
                            // read viewModel.people.get()
                            viewModelPeopleGet = viewModelPeople.get();
                        }
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.address
                            viewModelAddress = viewModel.address;
                        }
                        updateRegistration(4, viewModelAddress);


                        if (viewModelAddress != null) {
                            // read viewModel.address.get()
                            viewModelAddressGet = viewModelAddress.get();
                        }
                }
                // titleBar is a plain field with no registration, so it is re-read only when the
                // view model is set or everything is invalidated; mask 0x6000 holds just those two
                // bits.
                if ((dirtyFlags & 0x6000L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.titleBar
                                viewModelTitleBar = viewModel.titleBar;
                            }
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.payStatus
                            viewModelPayStatus = viewModel.payStatus;
                        }
                        updateRegistration(5, viewModelPayStatus);


                        if (viewModelPayStatus != null) {
                            // read viewModel.payStatus.get()
                            viewModelPayStatusGet = viewModelPayStatus.get();
                        }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sellerName
                            viewModelSellerName = viewModel.sellerName;
                        }
                        updateRegistration(6, viewModelSellerName);


                        if (viewModelSellerName != null) {
                            // read viewModel.sellerName.get()
                            viewModelSellerNameGet = viewModelSellerName.get();
                        }
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.addressVisibility
                            viewModelAddressVisibility = viewModel.addressVisibility;
                        }
                        updateRegistration(7, viewModelAddressVisibility);

                        // read viewModel.addressVisibility.get(), a missing value counts as 0
                        viewModelAddressVisibilityUnboxed = android.databinding.ViewDataBinding.safeUnbox((viewModelAddressVisibility != null) ? viewModelAddressVisibility.get() : null);
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.addTime
                            viewModelAddTime = viewModel.addTime;
                        }
                        updateRegistration(8, viewModelAddTime);


                        if (viewModelAddTime != null) {
                            // read viewModel.addTime.get()
                            viewModelAddTimeGet = viewModelAddTime.get();
                        }
                }
                if ((dirtyFlags & 0x6200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.payMethod
                            viewModelPayMethod = viewModel.payMethod;
                        }
                        updateRegistration(9, viewModelPayMethod);


                        if (viewModelPayMethod != null) {
                            // read viewModel.payMethod.get()
                            viewModelPayMethodGet = viewModelPayMethod.get();
                        }
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tel
                            viewModelTel = viewModel.tel;
                        }
                        updateRegistration(10, viewModelTel);


                        if (viewModelTel != null) {
                            // read viewModel.tel.get()
                            viewModelTelGet = viewModelTel.get();
                        }
                }
                if ((dirtyFlags & 0x6800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cpoSn
                            viewModelCpoSn = viewModel.cpoSn;
                        }
                        updateRegistration(11, viewModelCpoSn);


                        if (viewModelCpoSn != null) {
                            // read viewModel.cpoSn.get()
                            viewModelCpoSnGet = viewModelCpoSn.get();
                        }
                }
                // Mask 0x7000 is 0x1000 for orderStatus plus the two shared bits 0x2000 and
                // 0x4000.
                if ((dirtyFlags & 0x7000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.orderStatus
                            viewModelOrderStatus = viewModel.orderStatus;
                        }
                        updateRegistration(12, viewModelOrderStatus);


                        if (viewModelOrderStatus != null) {
                            // read viewModel.orderStatus.get()
                            viewModelOrderStatusGet = viewModelOrderStatus.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6000L) != 0) {
                // With a null view model this passes null, so the title binding loses its previous
                // view model.
                this.titleLayout.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
                // Example: after setViewModel(null), the unboxed value stays 0, so emptyDataLayout
                // becomes visible.
                this.emptyDataLayout.setVisibility(viewModelLoadingVisibilityUnboxed);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
                // Each text view is set only when its own field bit or a shared bit is present;
                // for example, a cpoSn change (0x800) updates tvTitle and nothing else.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelCpoSnGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelAddTimeGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelPayMethodGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, viewModelOrderStatusGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayable, viewModelPayStatusGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
                // As with the other visibilities, a missing addressVisibility value gives 0 and
                // leaves rlSummary visible.
                this.rlSummary.setVisibility(viewModelAddressVisibilityUnboxed);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
                this.scrollView.setVisibility(viewModelContentVisibilityUnboxed);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelSellerNameGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, viewModelPeopleGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpec, viewModelTelGet);
        }
        // Runs last, after titleBar has been handed over, so the included title binding applies it
        // in this same round.
        executeBindingsOn(titleLayout);
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): ViewModel.loadingVisibility
        flag 2 (0x4L): ViewModel.contentVisibility
        flag 3 (0x8L): ViewModel.people
        flag 4 (0x10L): ViewModel.address
        flag 5 (0x20L): ViewModel.payStatus
        flag 6 (0x40L): ViewModel.sellerName
        flag 7 (0x80L): ViewModel.addressVisibility
        flag 8 (0x100L): ViewModel.addTime
        flag 9 (0x200L): ViewModel.payMethod
        flag 10 (0x400L): ViewModel.tel
        flag 11 (0x800L): ViewModel.cpoSn
        flag 12 (0x1000L): ViewModel.orderStatus
        flag 13 (0x2000L): ViewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
