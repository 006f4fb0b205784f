/*
 * Fills one order row from a PurchaseOrderViewModel and keeps it current as the model changes. The
 * constructor maps the layout's views into slots and calls invalidateAll. Each observable field
 * the model exposes reaches onFieldChange through the slot it was registered under, and its
 * handler raises one bit and asks for a rebind. executeBindings takes the pending bits, reads only
 * the fields those bits select, registers each observable again under its slot and then writes the
 * views. ItemClickListener passes the order list's item clicks on to the model and reports each
 * click to the analytics helper.
 */
package com.sollavex.myclinic.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.HorizontalListView;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.DrugListItemViewModel;
import com.velroza.kkmy.merchants.viewModel.PurchaseOrderViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds a PurchaseOrderViewModel to one order row. Each of the ten observable fields owns one bit
 * of dirtyFlags, and executeBindings writes only the views whose bits are set. Bits: 0x1
 * primaryVisible, 0x2 orderStatusText, 0x4 payInfo, 0x8 drugTotalText, 0x10 typeCountText, 0x20
 * visibility.visibility, 0x40 secondaryVisible, 0x80 payTypeText, 0x100 sellerName, 0x200
 * orderNoText, 0x400 view model replaced, 0x800 first bind.
 */
public class OrderListBinding4 extends android.databinding.ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null and binds no nested binding objects.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slot indices for views the layout finds by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 14 to 17 have ids but no bound values, so executeBindings never writes them. These
        // indices must match the slots read in the constructor.
        sViewsWithIds.put(R.id.iv_arrow, 14);
        sViewsWithIds.put(R.id.linear_totalcount, 15);
        sViewsWithIds.put(R.id.ll_order_list_header, 16);
        sViewsWithIds.put(R.id.linear_btn, 17);
    }

    public final LinearLayout linearBtn;
    public final LinearLayout linearTotalCount;
    public final LinearLayout llOrderListHeader;
    public final HorizontalListView orderList;
    public final ImageView ivArrow;
    public final ImageView ivCheck;
    public final ImageView ivExpand;
    public final ImageView ivWarning;
    public final TextView tvAmount;
    public final TextView tvCount;
    public final TextView tvDate;
    public final TextView tvHint;
    public final TextView tvName;
    public final TextView tvNote;
    public final TextView tvTotal;
    /**
     * These three views are private, so only executeBindings writes them.
     */
    private final ImageView ivStatus;
    private final TextView tvTitle;
    private final LinearLayout rootLayout;
    /**
     * Set by setViewModel and copied into a local once at the start of each executeBindings pass,
     * so every read in that pass sees the same model.
     */
    private PurchaseOrderViewModel viewModel;
    /**
     * Pending change bits, read and written under synchronized(this) in all the code shown;
     * invalidateAll in the constructor replaces the -1 start value with 0x800.
     */
    private long dirtyFlags = -1;

    /**
     * Created on the first pass that has a non-null model, then reused and bound again to each
     * later model.
     */
    private ItemClickListener itemClickListener;

    public OrderListBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {

        // 10 is the number of observable slots and must match cases 0 to 9 in onFieldChange;
        // changing one means changing the other.
        super(bindingComponent, root, 10);

        // initialize components

        Object[] bindings = mapBindings(bindingComponent, root, 18, includes, sViewsWithIds);
        // Each index must agree with the layout's binding tags or sViewsWithIds; a wrong index
        // gives the wrong view or a ClassCastException at the cast.
        this.orderList = (HorizontalListView) bindings[10];
        this.orderList.setTag(null);
        this.ivExpand = (ImageView) bindings[6];
        this.ivExpand.setTag(null);
        this.ivCheck = (ImageView) bindings[5];
        this.ivCheck.setTag(null);
        this.ivWarning = (ImageView) bindings[4];
        this.ivWarning.setTag(null);
        // Slots 14 to 17 are found by id, so their tags are left as they are and no setTag(null)
        // follows.
        this.ivArrow = (ImageView) bindings[14];
        this.linearBtn = (LinearLayout) bindings[17];
        this.linearTotalCount = (LinearLayout) bindings[15];
        this.llOrderListHeader = (LinearLayout) bindings[16];
        // Slot 0 is the root view passed to the constructor.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivStatus = (ImageView) bindings[2];
        this.ivStatus.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvAmount = (TextView) bindings[11];
        this.tvAmount.setTag(null);
        this.tvDate = (TextView) bindings[7];
        this.tvDate.setTag(null);
        this.tvHint = (TextView) bindings[8];
        this.tvHint.setTag(null);
        this.tvCount = (TextView) bindings[9];
        this.tvCount.setTag(null);
        this.tvTotal = (TextView) bindings[13];
        this.tvTotal.setTag(null);
        this.tvNote = (TextView) bindings[12];
        this.tvNote.setTag(null);

        // bind to root view

        setRootTag(root);

        // init dirty flags

        invalidateAll();
    }

    /**
     * 0x800 is part of every mask in executeBindings, so the first pass writes every bound view
     * even before a view model is set.
     */
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x800L;
        }

        // Asks for a later executeBindings pass rather than running one here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is still waiting for a pass of executeBindings.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 58 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the variable was not taken.
        boolean returnValue = true;

        if (58 == variableId) {

            // The cast throws ClassCastException for any other type; null passes and clears the
            // model.
            setViewModel((PurchaseOrderViewModel) variable);
        } else {
            returnValue = false;
        }

        return returnValue;
    }

    public void setViewModel(PurchaseOrderViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // Every per-view mask in executeBindings contains 0x400, so replacing the model
            // refreshes all views at once.
            dirtyFlags |= 0x400L;
        }
        // Tells listeners on this binding that variable 58 changed, then schedules the pass that
        // applies the new model.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot given to updateRegistration in executeBindings. A true result
        // tells the base class to request a rebind; an unknown slot returns false and nothing is
        // redrawn.
        switch (localFieldId) {

            case 0:
                return onChangeViewModelPrimaryVisible((android.databinding.ObservableField<Integer>) object, fieldId);

            case 1:
                return onChangeViewModelOrderStatusText((android.databinding.ObservableField<String>) object, fieldId);

            case 2:
                return onChangeViewModelPayInfo((android.databinding.ObservableField<SpannableString>) object, fieldId);

            case 3:
                return onChangeViewModelDrugTotalText((android.databinding.ObservableField<SpannableString>) object, fieldId);

            case 4:
                return onChangeViewModelTypeCountText((android.databinding.ObservableField<String>) object, fieldId);

            case 5:
                return onChangeViewModelVisibilityVisibility((android.databinding.ObservableField<Integer>) object, fieldId);

            case 6:
                return onChangeViewModelSecondaryVisible((android.databinding.ObservableField<Integer>) object, fieldId);

            case 7:
                return onChangeViewModelPayTypeText((android.databinding.ObservableField<String>) object, fieldId);

            case 8:
                return onChangeViewModelSellerName((android.databinding.ObservableField<String>) object, fieldId);

            case 9:
                return onChangeViewModelOrderNoText((android.databinding.ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change an ObservableField reports; any other id is ignored. The
     * nine handlers that follow work the same way and differ only in the bit they set.
     */
    private boolean onChangeViewModelPrimaryVisible(android.databinding.ObservableField<Integer> ViewModelPrimaryVisible,
                                                     int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrderStatusText(android.databinding.ObservableField<String> ViewModelOrderStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPayInfo(android.databinding.ObservableField<SpannableString> ViewModelPayInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDrugTotalText(android.databinding.ObservableField<SpannableString> ViewModelDrugTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTypeCountText(android.databinding.ObservableField<String> ViewModelTypeCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityVisibility(android.databinding.ObservableField<Integer> ViewModelVisibilityVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondaryVisible(android.databinding.ObservableField<Integer> ViewModelSecondaryVisible,
                                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPayTypeText(android.databinding.ObservableField<String> ViewModelPayTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSellerName(android.databinding.ObservableField<String> ViewModelSellerName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrderNoText(android.databinding.ObservableField<SpannableString> ViewModelOrderNoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and leads to another pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each local is written only in the group whose mask also guards its view write, so a
        // default reaches a view only when the model or its observable is null.
        String drugListViewModelM1ViewModelOrderStatusText = null;
        android.databinding.ObservableField<String> viewModelOrderStatusText = null;
        PurchaseOrderViewModel viewModel = this.viewModel;
        Integer drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityValue = null;
        boolean drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewGONEInt = false;
        android.databinding.ObservableField<Integer> drugListViewModelM1ViewModelVisibilityStateVisibilityObservable = null;
        android.databinding.ObservableField<SpannableString> viewModelPayInfo = null;
        SpannableString drugListViewModelM1ViewModelPayInfo = null;
        android.databinding.ObservableField<SpannableString> viewModelDrugTotalText = null;
        SpannableString drugListViewModelM1ViewModelDrugTotalText = null;
        android.databinding.ObservableField<Integer> viewModelSecondaryVisible = null;
        Integer viewModelSecondaryVisibleValue = null;
        android.databinding.ObservableField<String> viewModelTypeCountText = null;
        String drugListViewModelM1ViewModelTypeCountText = null;
        PurchaseOrderViewModel.VisibilityState drugListViewModelM1ViewModelVisibilityState = null;
        ItemClickListener drugListViewModelItemClickAndroidWidgetAdapterViewOnItemClickListener = null;
        android.databinding.ObservableField<String> viewModelPayTypeText = null;
        String drugListViewModelM1ViewModelPayTypeText = null;
        int viewModelSecondaryVisibleValueVisibility = 0;
        BindingListAdapter<DrugListItemViewModel> drugListM1ViewModelOrderList = null;
        android.databinding.ObservableField<String> viewModelSellerName = null;
        String drugListViewModelM1ViewModelSellerName = null;
        android.databinding.ObservableField<SpannableString> viewModelOrderNoText = null;
        SpannableString drugListViewModelM1ViewModelOrderNoText = null;
        int drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewVISIBILITY = 0;
        android.databinding.ObservableField<Integer> viewModelPrimaryVisible = null;
        Integer viewModelPrimaryVisibleValue = null;
        int viewModelPrimaryVisibleValueVisibility = 0;


        // 0xfff covers all twelve bits, so no reads happen when nothing is pending.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Only a new model or the first bind (0xc00) reaches here. The adapter and listener
            // are not observed, so they are refreshed only on these events.
            if ((dirtyFlags & 0xc00L) != 0) {

                // read the item click listener bound to the view model

                if (viewModel != null) {

                    if (this.itemClickListener == null) {

                        this.itemClickListener = new ItemClickListener();
                    }
                    // Inside this null check bind always returns the listener itself.
                    drugListViewModelItemClickAndroidWidgetAdapterViewOnItemClickListener = this.itemClickListener.bind(viewModel);
                }

                // read viewModel.drugListAdapter

                if (viewModel != null) {

                    // A plain field read with no registration, so a later change to
                    // drugListAdapter shows only after setViewModel is called again.
                    drugListM1ViewModelOrderList = viewModel.drugListAdapter;
                }
            }

            if ((dirtyFlags & 0xc01L) != 0) {


                // read viewModel.primaryVisible

                if (viewModel != null) {

                    // With a null model this stays null, and updateRegistration then leaves slot 0
                    // with nothing to observe.
                    viewModelPrimaryVisible = viewModel.primaryVisible;
                }
                // The slot number passed with each observable must equal its case in
                // onFieldChange. For example, primaryVisible is slot 0 and raises bit 0x1.
                updateRegistration(0, viewModelPrimaryVisible);


                // read viewModel.primaryVisible value

                if (viewModelPrimaryVisible != null) {

                    viewModelPrimaryVisibleValue = viewModelPrimaryVisible.get();
                }

                // safeUnbox turns null into 0. For example, a held value of View.GONE (8) is
                // passed straight on to ivExpand.
                viewModelPrimaryVisibleValueVisibility = android.databinding.ViewDataBinding.safeUnbox(viewModelPrimaryVisibleValue);
            }

            if ((dirtyFlags & 0xc02L) != 0) {


                // read viewModel.orderStatusText

                if (viewModel != null) {

                    viewModelOrderStatusText = viewModel.orderStatusText;
                }
                // Slot 1 matches case 1 in onFieldChange, which raises 0x2.
                updateRegistration(1, viewModelOrderStatusText);

                if (viewModelOrderStatusText != null) {

                    drugListViewModelM1ViewModelOrderStatusText = viewModelOrderStatusText.get();
                }
            }

            if ((dirtyFlags & 0xc20L) != 0) {


                // read viewModel.visibility

                if (viewModel != null) {

                    // visibility is a nested state object. Only its inner observable is
                    // registered, in slot 5, so a change inside it raises 0x20, while swapping the
                    // state object on the model is not observed.
                    drugListViewModelM1ViewModelVisibilityState = viewModel.visibility;
                }

                // read viewModel.visibility.visibility

                if (drugListViewModelM1ViewModelVisibilityState != null) {

                    drugListViewModelM1ViewModelVisibilityStateVisibilityObservable = drugListViewModelM1ViewModelVisibilityState.visibility;
                }
                updateRegistration(5, drugListViewModelM1ViewModelVisibilityStateVisibilityObservable);


                // read viewModel.visibility.visibility value

                if (drugListViewModelM1ViewModelVisibilityStateVisibilityObservable != null) {

                    drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityValue = drugListViewModelM1ViewModelVisibilityStateVisibilityObservable.get();
                }

                // View.VISIBLE is 0, so a null observable or value unboxes to 0 and counts as
                // VISIBLE here.
                drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewGONEInt = android.databinding.ViewDataBinding.safeUnbox(drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityValue)
                        == View.VISIBLE;

                if ((dirtyFlags & 0xc20L) != 0) {
                    if (drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewGONEInt) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // these views are shown only while the state visibility is not VISIBLE

                drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewVISIBILITY = drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewGONEInt ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xc04L) != 0) {


                // read viewModel.payInfo

                if (viewModel != null) {

                    viewModelPayInfo = viewModel.payInfo;
                }
                // Slot 2 matches case 2, which raises 0x4 and sends tvTotal through this group.
                updateRegistration(2, viewModelPayInfo);

                if (viewModelPayInfo != null) {

                    drugListViewModelM1ViewModelPayInfo = viewModelPayInfo.get();
                }
            }

            if ((dirtyFlags & 0xc08L) != 0) {


                // read viewModel.drugTotalText

                if (viewModel != null) {

                    viewModelDrugTotalText = viewModel.drugTotalText;
                }
                // Slot 3 matches case 3, which raises 0x8 for tvNote.
                updateRegistration(3, viewModelDrugTotalText);

                if (viewModelDrugTotalText != null) {

                    drugListViewModelM1ViewModelDrugTotalText = viewModelDrugTotalText.get();
                }
            }

            if ((dirtyFlags & 0xc10L) != 0) {


                // read viewModel.typeCountText

                if (viewModel != null) {

                    viewModelTypeCountText = viewModel.typeCountText;
                }
                // Slot 4 matches case 4, which raises 0x10 for tvCount.
                updateRegistration(4, viewModelTypeCountText);

                if (viewModelTypeCountText != null) {

                    drugListViewModelM1ViewModelTypeCountText = viewModelTypeCountText.get();
                }
            }

            if ((dirtyFlags & 0xc40L) != 0) {


                // read viewModel.secondaryVisible

                if (viewModel != null) {

                    viewModelSecondaryVisible = viewModel.secondaryVisible;
                }
                // Slot 6 matches case 6, which raises 0x40 for ivWarning.
                updateRegistration(6, viewModelSecondaryVisible);

                if (viewModelSecondaryVisible != null) {

                    viewModelSecondaryVisibleValue = viewModelSecondaryVisible.get();
                }

                // Same unboxing as primaryVisible: null becomes 0, which ivWarning receives as
                // View.VISIBLE.
                viewModelSecondaryVisibleValueVisibility = android.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryVisibleValue);
            }

            if ((dirtyFlags & 0xc80L) != 0) {


                // read viewModel.payTypeText

                if (viewModel != null) {

                    viewModelPayTypeText = viewModel.payTypeText;
                }
                // Slot 7 matches case 7, which raises 0x80 for tvAmount.
                updateRegistration(7, viewModelPayTypeText);

                if (viewModelPayTypeText != null) {

                    drugListViewModelM1ViewModelPayTypeText = viewModelPayTypeText.get();
                }
            }

            // 0xd00 is sellerName 0x100 plus 0xc00. For example, a change to orderNoText (0x200)
            // fails this test, so tvDate is not rewritten.
            if ((dirtyFlags & 0xd00L) != 0) {


                // read viewModel.sellerName

                if (viewModel != null) {

                    viewModelSellerName = viewModel.sellerName;
                }
                // Slot 8 matches case 8, which raises 0x100.
                updateRegistration(8, viewModelSellerName);

                if (viewModelSellerName != null) {

                    drugListViewModelM1ViewModelSellerName = viewModelSellerName.get();
                }
            }

            // 0xe00 is orderNoText 0x200 plus 0xc00.
            if ((dirtyFlags & 0xe00L) != 0) {


                // read viewModel.orderNoText

                if (viewModel != null) {

                    viewModelOrderNoText = viewModel.orderNoText;
                }
                // Slot 9 matches case 9, which raises 0x200.
                updateRegistration(9, viewModelOrderNoText);

                if (viewModelOrderNoText != null) {

                    drugListViewModelM1ViewModelOrderNoText = viewModelOrderNoText.get();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xc00L) != 0) {

            // The listener is set before the adapter. With a null model both locals are still null
            // and are passed on as they are.
            this.orderList.setOnItemClickListener(drugListViewModelItemClickAndroidWidgetAdapterViewOnItemClickListener);
            this.orderList.setAdapter(drugListM1ViewModelOrderList);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The integer goes to setVisibility unchanged, so the model must hold one of the View
            // visibility constants.
            this.ivExpand.setVisibility(viewModelPrimaryVisibleValueVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // ivCheck and ivStatus share one computed value, so they are always shown or hidden
            // together.
            this.ivCheck.setVisibility(drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewVISIBILITY);
            this.ivStatus.setVisibility(drugListViewModelM1ViewModelVisibilityStateVisibilityObservableVisibleVisibilityViewVISIBILITY);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.ivWarning.setVisibility(viewModelSecondaryVisibleValueVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // tvTitle and tvHint both show orderStatusText, so one change to it rewrites both.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, drugListViewModelM1ViewModelOrderStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, drugListViewModelM1ViewModelOrderStatusText);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // tvName shows orderNoText, and this is the only write guarded by 0xe00.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, drugListViewModelM1ViewModelOrderNoText);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // tvAmount shows payTypeText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, drugListViewModelM1ViewModelPayTypeText);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // tvDate shows sellerName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, drugListViewModelM1ViewModelSellerName);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // tvCount shows typeCountText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, drugListViewModelM1ViewModelTypeCountText);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // tvTotal shows payInfo, and its spans are kept.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, drugListViewModelM1ViewModelPayInfo);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // tvNote shows drugTotalText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, drugListViewModelM1ViewModelDrugTotalText);
        }
    }

    /**
     * Holds the most recently bound model. bind returns null for a null model, so in that case
     * orderList receives no listener.
     */
    public static class ItemClickListener implements AdapterView.OnItemClickListener {

        private PurchaseOrderViewModel viewModel;

        public ItemClickListener bind(PurchaseOrderViewModel viewModel) {

            this.viewModel = viewModel;
            // Each call overwrites the held model, so the single shared instance always forwards
            // to the latest model.
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The model's handler runs first, and the analytics helper records the same parent,
            // view and position afterwards.
            this.viewModel.onDrugItemClick(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }

}
