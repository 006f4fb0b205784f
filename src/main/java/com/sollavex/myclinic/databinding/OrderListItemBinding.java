/*
 * Binds an order list row to a CentralizedOrderViewModel. The constructor looks up eighteen views.
 * setViewModel or setVariable stores the model and marks it dirty, and executeBindings later
 * copies the model's observable fields into view texts, visibilities, the list adapter and an item
 * click listener. One long bitmask, mDirtyFlags, is shared by every path: each of the ten observed
 * fields owns one bit, the model owns 0x400 and a full refresh owns 0x800. Setters and field
 * callbacks only set bits and request a rebind. executeBindings reads and clears the mask under
 * the same lock, so a change that arrives during a pass sets fresh bits and causes another pass
 * instead of being lost.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableField;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.HorizontalListView;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.CentralizedOrderViewModel;
import com.velroza.kkmy.merchants.viewModel.OrderGoodsViewModel;
import com.velroza.kkmy.merchants.viewModel.PurchaseOrderViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderListItemBinding extends android.databinding.ViewDataBinding    {

    /**
     * No included sub-layouts; passed as-is to mapBindings.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Maps ids of views that have no binding expressions to slots 14 to 17, so mapBindings can
     * find them by id. These four are exposed as fields but are never updated by executeBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_arrow, 14);
        viewsWithIds.put(R.id.linear_totalcount, 15);
        viewsWithIds.put(R.id.ll_order_list_header, 16);
        viewsWithIds.put(R.id.linear_btn, 17);
    }

    /**
     * Public views callers may touch directly; only some of them are driven by executeBindings.
     */
    public final HorizontalListView listView;
    public final ImageView badgeIcon;
    public final ImageView expandIcon;
    public final ImageView statusIcon;
    public final ImageView arrowIcon;
    public final LinearLayout buttonLayout;
    public final LinearLayout totalCountLayout;
    public final LinearLayout orderHeaderLayout;
    public final TextView amountText;
    public final TextView unitText;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView codeText;
    public final TextView labelText;
    public final TextView valueText;

    /**
     * Views reachable only through this binding. executeBindings sets collapseIcon's visibility
     * and titleText's text.
     */
    private final LinearLayout rootLayout;
    private final ImageView collapseIcon;
    private final TextView titleText;

    /**
     * Read once into a local at the start of each executeBindings pass.
     */
    private CentralizedOrderViewModel viewModel;
    /**
     * Created on the first bind with a non-null model, then reused and rebound to whichever model
     * is current.
     */
    private OrderItemClickListener itemClickListener;

    public OrderListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the number of observable slots, matching cases 0 to 9 in onFieldChange and the ids
        // passed to updateRegistration.
        super(bindingComponent, root, 10);
        // 18 views in total: indices 0 to 13 are found by their layout tags, and 14 to 17 by the
        // ids in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.listView = (HorizontalListView) bindings[10];
        // Each tagged view has its lookup tag cleared once found; the id-only views at 14 to 17
        // are left untouched.
        this.listView.setTag(null);
        this.badgeIcon = (ImageView) bindings[6];
        this.badgeIcon.setTag(null);
        this.expandIcon = (ImageView) bindings[5];
        this.expandIcon.setTag(null);
        this.statusIcon = (ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.arrowIcon = (ImageView) bindings[14];
        this.buttonLayout = (LinearLayout) bindings[17];
        this.totalCountLayout = (LinearLayout) bindings[15];
        this.orderHeaderLayout = (LinearLayout) bindings[16];
        // Slot 0 is the layout root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.collapseIcon = (ImageView) bindings[2];
        this.collapseIcon.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.amountText = (TextView) bindings[1];
        this.amountText.setTag(null);
        this.unitText = (TextView) bindings[11];
        this.unitText.setTag(null);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.codeText = (TextView) bindings[9];
        this.codeText.setTag(null);
        this.labelText = (TextView) bindings[13];
        this.labelText.setTag(null);
        this.valueText = (TextView) bindings[12];
        this.valueText.setTag(null);
        // Attaches this binding to the root view so it can be fetched again from that view.
        setRootTag(root);
        // Replaces the initial -1 mask with the full-refresh bit and schedules the first bind.
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x200 are observed fields in slot order, 0x400 is the model and 0x800 is a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // An assignment, not an OR: 0x800 alone is enough because every block in
            // executeBindings tests a mask that includes 0xc00.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a single field bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 58 is the only variable id this layout accepts; any other id leaves state unchanged and
        // returns false.
        if (58 == variableId) {
            setViewModel((CentralizedOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CentralizedOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The model bit makes the next pass re-read every field and re-register every
            // subscription on the new model.
            mDirtyFlags |= 0x400L;
        }
        // Tells property-change observers of this binding that variable 58 changed before the
        // rebind is scheduled.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, Object _observable, int _fieldId) {
        // _localFieldId is the slot given to updateRegistration; unknown slots return false and
        // mark nothing.
        switch (_localFieldId) {
            case 0 :
                return onChangeViewModelDetailVisibility((ObservableField<Integer>) _observable, _fieldId);
            case 1 :
                return onChangeViewModelOrderStatusText((ObservableField<String>) _observable, _fieldId);
            case 2 :
                return onChangeViewModelTotalPriceText((ObservableField<SpannableString>) _observable, _fieldId);
            case 3 :
                return onChangeViewModelTotalNumText((ObservableField<SpannableString>) _observable, _fieldId);
            case 4 :
                return onChangeViewModelGoodsNumText((ObservableField<String>) _observable, _fieldId);
            case 5 :
                return onChangeViewModelViewStateVisibility((ObservableField<Integer>) _observable, _fieldId);
            case 6 :
                return onChangeViewModelBottomBarVisibility((ObservableField<Integer>) _observable, _fieldId);
            case 7 :
                return onChangeViewModelPayStatusText((ObservableField<String>) _observable, _fieldId);
            case 8 :
                return onChangeViewModelSellerName((ObservableField<String>) _observable, _fieldId);
            case 9 :
                return onChangeViewModelOrderNoText((ObservableField<SpannableString>) _observable, _fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports changes with field id 0. Any other id is ignored and returns false,
     * so no rebind follows. The nine handlers below differ only in their bit.
     */
    private boolean onChangeViewModelDetailVisibility(ObservableField<Integer> ViewModelDetailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStatusText(ObservableField<String> ViewModelOrderStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPriceText(ObservableField<SpannableString> ViewModelTotalPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalNumText(ObservableField<SpannableString> ViewModelTotalNumText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsNumText(ObservableField<String> ViewModelGoodsNumText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStateVisibility(ObservableField<Integer> ViewModelViewStateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomBarVisibility(ObservableField<Integer> ViewModelBottomBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayStatusText(ObservableField<String> ViewModelPayStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSellerName(ObservableField<String> ViewModelSellerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 uses bit 0x200. Together with 0x400 and 0x800 this fills the twelve bits tested by
     * 0xfff.
     */
    private boolean onChangeViewModelOrderNoText(ObservableField<SpannableString> ViewModelOrderNoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock that setters and callbacks use. Bits set after this
        // point survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSellerNameGet = null;
        android.text.SpannableString viewModelOrderNoTextGet = null;
        PurchaseOrderViewModel.VisibilityState viewModelViewState = null;
        OrderItemClickListener listViewOnItemClickViewModelItemClickListenerListViewImpl = null;
        android.text.SpannableString viewModelTotalPriceTextGet = null;
        BindingListAdapter<OrderGoodsViewModel> viewModelDetailAdapter = null;
        java.lang.String viewModelOrderStatusTextGet = null;
        android.text.SpannableString viewModelTotalNumTextGet = null;
        int viewModelViewStateVisibilityGET = 0;
        boolean viewModelViewStateVisibilityGETViewVISIBLE = false;
        int viewModelViewStateVisibilityGETViewGONEViewVISIBLE = 0;
        java.lang.String viewModelGoodsNumTextGet = null;
        // A local copy, so the whole pass sees one model even if setViewModel runs during it.
        CentralizedOrderViewModel viewModel = this.viewModel;
        java.lang.String viewModelPayStatusTextGet = null;
        ObservableField<java.lang.Integer> viewModelBottomBarVisibility = null;
        ObservableField<java.lang.String> viewModelSellerName = null;
        ObservableField<android.text.SpannableString> viewModelOrderNoText = null;
        ObservableField<java.lang.String> viewModelPayStatusText = null;
        ObservableField<java.lang.Integer> viewModelDetailVisibility = null;
        ObservableField<android.text.SpannableString> viewModelTotalPriceText = null;
        ObservableField<java.lang.String> viewModelOrderStatusText = null;
        ObservableField<android.text.SpannableString> viewModelTotalNumText = null;
        int viewModelBottomBarVisibilityGet = 0;
        int viewModelDetailVisibilityGet = 0;
        ObservableField<java.lang.String> viewModelGoodsNumText = null;
        ObservableField<java.lang.Integer> viewModelViewStateVisibility = null;

        // 0xfff covers all twelve bits, so this is true for any dirty state.
        if ((dirtyFlags & 0xfffL) != 0) {


                // Adapter and listener depend on the model alone, so only the model or
                // full-refresh bits refresh them.
                if ((dirtyFlags & 0xc00L) != 0) {
                    if(viewModel != null){
                        // bind the item click listener to viewModel
                        if(this.itemClickListener == null){
                            this.itemClickListener = new OrderItemClickListener();
                        }
                        // bindViewModel returns the listener itself here because the model is
                        // non-null. With no model, listener and adapter stay null.
                        listViewOnItemClickViewModelItemClickListenerListViewImpl = (this.itemClickListener).bindViewModel(viewModel);

                        // read viewModel.detailAdapter
                        viewModelDetailAdapter = viewModel.detailAdapter;
                    }
                }
                // 0xc01 is model, full refresh, or the detailVisibility bit.
                if ((dirtyFlags & 0xc01L) != 0) {

                        // read viewModel != null ? viewModel.detailVisibility : null
                        viewModelDetailVisibility = (viewModel != null) ? viewModel.detailVisibility : null;

                        // Moves slot 0's subscription to the current field instance. A null field
                        // drops the old subscription, so a replaced model stops triggering
                        // callbacks.
                        updateRegistration(0, viewModelDetailVisibility);


                        // read viewModel.detailVisibility.get
                        viewModelDetailVisibilityGet = android.databinding.ViewDataBinding.safeUnbox((viewModelDetailVisibility != null) ? viewModelDetailVisibility.get() : null);
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        // read viewModel != null ? viewModel.orderStatusText : null
                        viewModelOrderStatusText = (viewModel != null) ? viewModel.orderStatusText : null;

                        updateRegistration(1, viewModelOrderStatusText);



                        // read viewModel.orderStatusText.get
                        viewModelOrderStatusTextGet = (viewModelOrderStatusText != null) ? viewModelOrderStatusText.get() : null;
                }
                // viewState itself is not observed. A new viewState object is picked up only when
                // the model or full-refresh bit is set.
                if ((dirtyFlags & 0xc20L) != 0) {
                    if(viewModel != null){
                        // read viewModel.viewState
                        viewModelViewState = viewModel.viewState;
                    }

                        // read viewModel.viewState != null ? viewModel.viewState.visibility : null
                        viewModelViewStateVisibility = (viewModelViewState != null) ? viewModelViewState.visibility : null;

                        // Only viewState.visibility is observed, in slot 5, bit 0x20.
                        updateRegistration(5, viewModelViewStateVisibility);


                        // read viewModel.viewState.visibility.get
                        viewModelViewStateVisibilityGET = android.databinding.ViewDataBinding.safeUnbox((viewModelViewStateVisibility != null) ? viewModelViewStateVisibility.get() : null);
                        // read viewModel.viewState.visibility.get == View.VISIBLE
                        viewModelViewStateVisibilityGETViewVISIBLE = (viewModelViewStateVisibilityGET) == (View.VISIBLE);
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(viewModelViewStateVisibilityGETViewVISIBLE) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewModel.viewState.visibility.get == View.VISIBLE ? View.GONE : View.VISIBLE
                        viewModelViewStateVisibilityGETViewGONEViewVISIBLE = (viewModelViewStateVisibilityGETViewVISIBLE) ? (View.GONE) : (View.VISIBLE);
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        // read viewModel != null ? viewModel.totalPriceText : null
                        viewModelTotalPriceText = (viewModel != null) ? viewModel.totalPriceText : null;

                        updateRegistration(2, viewModelTotalPriceText);


                        // read viewModel.totalPriceText.get
                        viewModelTotalPriceTextGet = (viewModelTotalPriceText != null) ? viewModelTotalPriceText.get() : null;
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        // read viewModel != null ? viewModel.totalNumText : null
                        viewModelTotalNumText = (viewModel != null) ? viewModel.totalNumText : null;

                        updateRegistration(3, viewModelTotalNumText);


                        // read viewModel.totalNumText.get
                        viewModelTotalNumTextGet = (viewModelTotalNumText != null) ? viewModelTotalNumText.get() : null;
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        // read viewModel != null ? viewModel.goodsNumText : null
                        viewModelGoodsNumText = (viewModel != null) ? viewModel.goodsNumText : null;

                        updateRegistration(4, viewModelGoodsNumText);


                        // read viewModel.goodsNumText.get
                        viewModelGoodsNumTextGet = (viewModelGoodsNumText != null) ? viewModelGoodsNumText.get() : null;
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        // read viewModel != null ? viewModel.bottomBarVisibility : null
                        viewModelBottomBarVisibility = (viewModel != null) ? viewModel.bottomBarVisibility : null;

                        updateRegistration(6, viewModelBottomBarVisibility);


                        // read viewModel.bottomBarVisibility.get
                        viewModelBottomBarVisibilityGet = android.databinding.ViewDataBinding.safeUnbox((viewModelBottomBarVisibility != null) ? viewModelBottomBarVisibility.get() : null);
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        // read viewModel != null ? viewModel.payStatusText : null
                        viewModelPayStatusText = (viewModel != null) ? viewModel.payStatusText : null;

                        updateRegistration(7, viewModelPayStatusText);


                        // read viewModel.payStatusText.get
                        viewModelPayStatusTextGet = (viewModelPayStatusText != null) ? viewModelPayStatusText.get() : null;
                }
                // 0xd00 is 0x800, 0x400 and the sellerName bit 0x100.
                if ((dirtyFlags & 0xd00L) != 0) {

                        // read viewModel != null ? viewModel.sellerName : null
                        viewModelSellerName = (viewModel != null) ? viewModel.sellerName : null;

                        updateRegistration(8, viewModelSellerName);


                        // read viewModel.sellerName.get
                        viewModelSellerNameGet = (viewModelSellerName != null) ? viewModelSellerName.get() : null;
                }
                // 0xe00 is 0x800, 0x400 and the orderNoText bit 0x200.
                if ((dirtyFlags & 0xe00L) != 0) {

                        // read viewModel != null ? viewModel.orderNoText : null
                        viewModelOrderNoText = (viewModel != null) ? viewModel.orderNoText : null;

                        updateRegistration(9, viewModelOrderNoText);


                        // read viewModel.orderNoText.get
                        viewModelOrderNoTextGet = (viewModelOrderNoText != null) ? viewModelOrderNoText.get() : null;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc00L) != 0) {

            // Also runs with a null model, which clears the listener and adapter instead of
            // leaving the previous model's ones installed.
            this.listView.setOnItemClickListener(listViewOnItemClickViewModelItemClickListenerListViewImpl);
            this.listView.setAdapter(viewModelDetailAdapter);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // badgeIcon follows detailVisibility.
            this.badgeIcon.setVisibility(viewModelDetailVisibilityGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Both icons get the inverted value. Visibility VISIBLE (0) gives GONE, and any other
            // value, such as GONE (8) or INVISIBLE (4), gives VISIBLE. A null field unboxes to 0,
            // so both icons are hidden.
            this.collapseIcon.setVisibility(viewModelViewStateVisibilityGETViewGONEViewVISIBLE);
            this.expandIcon.setVisibility(viewModelViewStateVisibilityGETViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // statusIcon follows bottomBarVisibility.
            this.statusIcon.setVisibility(viewModelBottomBarVisibilityGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // titleText and subtitleText both show orderStatusText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelOrderStatusTextGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelOrderStatusTextGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Views receive fields regardless of their own names: amountText shows orderNoText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelOrderNoTextGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // unitText shows payStatusText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, viewModelPayStatusTextGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // nameText shows sellerName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSellerNameGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // codeText shows goodsNumText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, viewModelGoodsNumTextGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // labelText shows totalPriceText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelTotalPriceTextGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // valueText shows totalNumText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelTotalNumTextGet);
        }
    }

    // listener class

    public static class OrderItemClickListener implements android.widget.AdapterView.OnItemClickListener{
        /**
         * Replaced on every bind pass with a non-null model.
         */
        private CentralizedOrderViewModel viewModel;
        public OrderItemClickListener bindViewModel(CentralizedOrderViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so the caller installs no listener rather than one
            // that has no model.
            return this.viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView adapterView, android.view.View view, int index, long resourceId) {
            // Opens the detail first, then records the click with the analytics auto-track helper.
            viewModel.openProcureDetail(adapterView,view,index,resourceId);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, index);
        }
    }
}
