/*
 * Connects an order-detail screen layout to an OrderDetailViewModel and keeps its views in step
 * with the model's observable fields. The constructor looks up the views and the included title
 * binding, then invalidateAll schedules a first full pass. setViewModel and onFieldChange only set
 * bits in the shared dirtyFlags word, under the object's lock. executeBindings later takes and
 * clears that word, re-reads and re-registers just the fields whose bits are set, and pushes the
 * values into text, visibility, adapters and click listeners. One reused ClickHandler lets the two
 * buttons and the title bar forward clicks to the current view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.OrderLogisticsStatusView;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.adapter.OrderDetailAdapter;
import com.velroza.kkmy.merchants.viewModel.OrderDetailItem;
import com.velroza.kkmy.merchants.viewModel.OrderDetailViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Most views are public final fields so callers can reach them without findViewById; rootLayout
 * and noticeText are private, so only this binding writes to them.
 */
public class OrderLogisticsBinding extends ViewDataBinding {

    /**
     * Describes one include: the layout_title layout inside the root view (slot 0), whose binding
     * lands at slot 17 of the array that mapBindings returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views found by id rather than by binding tag; slots 18 to
     * 20 are the empty-data layout, the scroll view and the line below the order info, none of
     * which gets data here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button confirmButton;
    public final Button cancelButton;
    public final View topDivider;
    public final View listHeaderDivider;
    public final View lineBelowOrderInfo;
    public final MyListView firstList;
    public final MyListView secondList;
    public final MyListView thirdList;
    public final MyListView fourthList;
    public final LinearLayout listContainer;
    public final EmptyDataLayout emptyDataLayout;
    public final LinearLayout statusContainer;
    private final LinearLayout rootLayout;
    private final TextView noticeText;
    public final ScrollView scrollView;
    public final LayoutTitleBinding layoutTitle;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView logisticsLabel;
    public final OrderLogisticsStatusView logisticsStatusView;

    /**
     * Created on the first pass that has a non-null view model and then kept, so later passes
     * reuse one listener object and only change its target.
     */
    private ClickHandler clickHandler;
    /**
     * Read only inside executeBindings; null is allowed and turns every bound text into null,
     * every visibility into 0 and every adapter and listener into null.
     */
    private OrderDetailViewModel viewModel;

    // Bits 0x1..0x8000 track the observed fields and the included title, 0x10000 the view model.
    private long dirtyFlags = -1L;

    static {
        // 21 slots cover the root at 0, the bound views at 1 to 16, the include at 17 and the
        // id-only views at 18 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"layout_title"},
                new int[]{17},
                new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_empty_data, 18);
        sViewsWithIds.put(R.id.scroll_view, 19);
        sViewsWithIds.put(R.id.line_below_order_info, 20);
    }

    public OrderLogisticsBinding(DataBindingComponent bindingComponent, View root) {
        // The 16 passed to super is the number of local field ids, 0 to 15, that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 16);
        // mapBindings walks the view tree once and fills the 21-entry array: tagged views by their
        // tag index, the views in sViewsWithIds by id, and the include at the slot set in
        // sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[16];
        // Clearing the tag removes the binding marker mapBindings used to find the view; the views
        // located by id through sViewsWithIds keep their tags.
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[15];
        this.cancelButton.setTag(null);
        this.topDivider = (View) bindings[13];
        this.topDivider.setTag(null);
        this.listHeaderDivider = (View) bindings[5];
        this.listHeaderDivider.setTag(null);
        this.lineBelowOrderInfo = (View) bindings[20];
        this.firstList = (MyListView) bindings[4];
        this.firstList.setTag(null);
        this.secondList = (MyListView) bindings[3];
        this.secondList.setTag(null);
        this.thirdList = (MyListView) bindings[11];
        this.thirdList.setTag(null);
        this.fourthList = (MyListView) bindings[10];
        this.fourthList.setTag(null);
        this.listContainer = (LinearLayout) bindings[14];
        this.listContainer.setTag(null);
        this.emptyDataLayout = (EmptyDataLayout) bindings[18];
        this.statusContainer = (LinearLayout) bindings[1];
        this.statusContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noticeText = (TextView) bindings[9];
        this.noticeText.setTag(null);
        this.scrollView = (ScrollView) bindings[19];
        this.layoutTitle = (LayoutTitleBinding) bindings[17];
        // Marks the included title binding as owned by this one, so its pending work runs from
        // this class's executeBindings through executeBindingsOn.
        setContainedBinding(this.layoutTitle);
        this.titleText = (TextView) bindings[12];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.footerText = (TextView) bindings[2];
        this.footerText.setTag(null);
        this.logisticsLabel = (TextView) bindings[6];
        this.logisticsLabel.setTag(null);
        this.logisticsStatusView = (OrderLogisticsStatusView) bindings[8];
        this.logisticsStatusView.setTag(null);
        setRootTag(root);
        // The field starts at -1, but invalidateAll overwrites it with the single invalidate-all
        // bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 0x20000; each read and write step in executeBindings tests a
     * mask containing it, so the next pass re-reads and rewrites every bound value. The title
     * binding is invalidated as well because its pass is driven from here.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20000L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any bit is set here or when the included title binding has
        // pending changes of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false so the caller knows the
        // value was not taken, and a value of the wrong type throws ClassCastException from the
        // cast.
        if (101 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10000 is ORed in so pending field bits survive; every model read is gated by a mask
     * containing 0x10000, so swapping models re-reads all fields and re-registers the new
     * instance's fields under the same local ids.
     */
    public void setViewModel(OrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        // Observers of this binding hear that variable 101 changed; the views themselves change
        // only when the requested rebind runs executeBindings.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the first argument to updateRegistration in executeBindings. For example,
        // id 1 is viewModel.primaryButtonVisibility and id 15 is viewModel.cancelReasonVisibility.
        // Each handler sets dirty bit 1 << id. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDrugCountText((ObservableField<Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryButtonVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondaryButtonText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPrimaryButtonText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelFinalPriceText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelLogisticsVisibility((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelCountdownVisibility((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelSecondaryButtonVisibility((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelListVisibility((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelCountdownText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelInfoVisibility((ObservableField<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelCancelReasonText((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelRemarkText((ObservableField<String>) object, fieldId);
            case 14 :
                // The title binding is id 14 with bit 0x4000, which the 0x3bfff gate in
                // executeBindings leaves out, so a title change alone reads nothing from the
                // model.
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 15 :
                return onChangeViewModelCancelReasonVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole observable changed, which is what ObservableField.set reports; any
     * other property id is ignored and returns false, so no bit is set.
     */
    private boolean onChangeViewModelDrugCountText(ObservableField<Spanned> ViewModelDrugCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryButtonVisibility(ObservableField<Integer> ViewModelPrimaryButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryButtonText(ObservableField<String> ViewModelSecondaryButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryButtonText(ObservableField<String> ViewModelPrimaryButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinalPriceText(ObservableField<String> ViewModelFinalPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogisticsVisibility(ObservableField<Integer> ViewModelLogisticsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownVisibility(ObservableField<Integer> ViewModelCountdownVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryButtonVisibility(ObservableField<Integer> ViewModelSecondaryButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisibility(ObservableField<Integer> ViewModelListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownText(ObservableField<String> ViewModelCountdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoVisibility(ObservableField<Integer> ViewModelInfoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelReasonText(ObservableField<String> ViewModelCancelReasonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarkText(ObservableField<String> ViewModelRemarkText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the title binding too, only a whole-binding change (fieldId 0) is recorded; its
     * individual property ids are not tracked here.
     */
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelReasonVisibility(ObservableField<Integer> ViewModelCancelReasonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits this pass adds itself (0x40000 to 0x200000) exist only in the local copy of the flags,
     * so they steer this pass and never carry over to the next.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing them in one locked step means a change arriving during the
        // pass sets fresh bits and gets its own later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copied once so every read in this pass uses the same model even if setViewModel runs
        // meanwhile.
        OrderDetailViewModel viewModel = this.viewModel;
        String primaryButtonText;
        String secondaryButtonText;
        int secondaryButtonVisibility;
        int infoVisibility;
        int listVisibility;
        OrderDetailAdapter drugAdapter;
        ClickHandler clickListener;
        BindingListAdapter<OrderDetailItem> infoAdapter;
        BindingListAdapter<OrderDetailItem> priceAdapter;
        int countdownVisibility;
        Spanned drugCountText;
        int cancelButtonShown;
        Integer primaryButtonVisibilityBoxed;
        String cancelReasonText;
        int cancelReasonVisibility;
        String finalPriceText;
        String remarkText;
        int logisticsVisibility;
        String countdownText;
        int primaryButtonVisibility;
        String pageTitle;
        ObservableField<Integer> primaryButtonVisibilityField;
        // 0x3bfff is every field bit plus the model and invalidate-all bits, leaving out only the
        // title bit 0x4000.
        if ((dirtyFlags & 0x3bfffL) != 0L) {
            // Each field follows one pattern: fetch the ObservableField from the model, register
            // it under its local id so later set calls reach onFieldChange, then read its value; a
            // null model or null field gives null.
            if ((dirtyFlags & 0x30001L) != 0L) {
                ObservableField<Spanned> drugCountTextField;
                if (viewModel != null) {
                    drugCountTextField = viewModel.drugCountText;
                } else {
                    drugCountTextField = null;
                }
                updateRegistration(0, drugCountTextField);
                if (drugCountTextField != null) {
                    drugCountText = drugCountTextField.get();
                } else {
                    drugCountText = null;
                }
            } else {
                drugCountText = null;
            }
            if ((dirtyFlags & 0x30002L) != 0L) {
                if (viewModel != null) {
                    primaryButtonVisibilityField = viewModel.primaryButtonVisibility;
                } else {
                    primaryButtonVisibilityField = null;
                }
                updateRegistration(1, primaryButtonVisibilityField);
                if (primaryButtonVisibilityField != null) {
                    primaryButtonVisibilityBoxed = primaryButtonVisibilityField.get();
                } else {
                    primaryButtonVisibilityBoxed = null;
                }
                // safeUnbox turns a null Integer into 0, which as a visibility is View.VISIBLE, so
                // with no model the confirm button is shown.
                primaryButtonVisibility = safeUnbox(primaryButtonVisibilityBoxed);
            } else {
                primaryButtonVisibilityBoxed = null;
                primaryButtonVisibilityField = null;
                primaryButtonVisibility = 0;
            }
            // Adapters and the click target are plain fields, not observables, so they are read
            // only when the model is replaced or everything is invalidated; replacing them inside
            // an existing model shows nothing until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0x30000L) != 0L && viewModel != null) {
                drugAdapter = viewModel.drugAdapter;
                ClickHandler handler;
                if (this.clickHandler == null) {
                    handler = new ClickHandler();
                    this.clickHandler = handler;
                } else {
                    handler = this.clickHandler;
                }
                // setValue returns null only for a null model; here the model is non-null, so the
                // shared handler itself comes back, now pointing at this model.
                clickListener = handler.setValue(viewModel);
                infoAdapter = viewModel.infoAdapter;
                priceAdapter = viewModel.priceAdapter;
            } else {
                drugAdapter = null;
                clickListener = null;
                infoAdapter = null;
                priceAdapter = null;
            }
            // This titleText field is the page title; it goes to the included title binding, not
            // to this class's titleText view.
            if ((dirtyFlags & 0x30004L) != 0L) {
                ObservableField<String> pageTitleField;
                if (viewModel != null) {
                    pageTitleField = viewModel.titleText;
                } else {
                    pageTitleField = null;
                }
                updateRegistration(2, pageTitleField);
                if (pageTitleField != null) {
                    pageTitle = pageTitleField.get();
                } else {
                    pageTitle = null;
                }
            } else {
                pageTitle = null;
            }
            if ((dirtyFlags & 0x30008L) != 0L) {
                ObservableField<String> secondaryButtonTextField;
                if (viewModel != null) {
                    secondaryButtonTextField = viewModel.secondaryButtonText;
                } else {
                    secondaryButtonTextField = null;
                }
                updateRegistration(3, secondaryButtonTextField);
                if (secondaryButtonTextField != null) {
                    secondaryButtonText = secondaryButtonTextField.get();
                } else {
                    secondaryButtonText = null;
                }
            } else {
                secondaryButtonText = null;
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                ObservableField<String> primaryButtonTextField;
                if (viewModel != null) {
                    primaryButtonTextField = viewModel.primaryButtonText;
                } else {
                    primaryButtonTextField = null;
                }
                updateRegistration(4, primaryButtonTextField);
                if (primaryButtonTextField != null) {
                    primaryButtonText = primaryButtonTextField.get();
                } else {
                    primaryButtonText = null;
                }
            } else {
                primaryButtonText = null;
            }
            if ((dirtyFlags & 0x30020L) != 0L) {
                ObservableField<String> finalPriceTextField;
                if (viewModel != null) {
                    finalPriceTextField = viewModel.finalPriceText;
                } else {
                    finalPriceTextField = null;
                }
                updateRegistration(5, finalPriceTextField);
                if (finalPriceTextField != null) {
                    finalPriceText = finalPriceTextField.get();
                } else {
                    finalPriceText = null;
                }
            } else {
                finalPriceText = null;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                ObservableField<Integer> logisticsVisibilityField;
                if (viewModel != null) {
                    logisticsVisibilityField = viewModel.logisticsVisibility;
                } else {
                    logisticsVisibilityField = null;
                }
                updateRegistration(6, logisticsVisibilityField);
                logisticsVisibility = safeUnbox(logisticsVisibilityField != null ? logisticsVisibilityField.get() : null);
            } else {
                logisticsVisibility = 0;
            }
            if ((dirtyFlags & 0x30080L) != 0L) {
                ObservableField<Integer> countdownVisibilityField;
                if (viewModel != null) {
                    countdownVisibilityField = viewModel.countdownVisibility;
                } else {
                    countdownVisibilityField = null;
                }
                updateRegistration(7, countdownVisibilityField);
                countdownVisibility = safeUnbox(countdownVisibilityField != null ? countdownVisibilityField.get() : null);
            } else {
                countdownVisibility = 0;
            }
            // The gate includes the primary visibility bit 0x2 as well as 0x100 because the top
            // divider depends on both buttons; a change to either one re-reads the secondary
            // visibility.
            long buttonFlags = dirtyFlags & 0x30102L;
            if (buttonFlags != 0L) {
                ObservableField<Integer> secondaryButtonVisibilityField;
                if (viewModel != null) {
                    secondaryButtonVisibilityField = viewModel.secondaryButtonVisibility;
                } else {
                    secondaryButtonVisibilityField = null;
                }
                updateRegistration(8, secondaryButtonVisibilityField);
                secondaryButtonVisibility = safeUnbox(secondaryButtonVisibilityField != null ? secondaryButtonVisibilityField.get() : null);
                // Since 0 is View.VISIBLE, cancelButtonShown is 1 only when the cancel button is
                // exactly visible; INVISIBLE (4) and GONE (8) both count as hidden.
                if (secondaryButtonVisibility == 0) {
                    cancelButtonShown = 1;
                } else {
                    cancelButtonShown = 0;
                }
                if (buttonFlags != 0L) {
                    // Records which branch the divider step needs: 0x200000 when the cancel button
                    // shows, 0x100000 when it is hidden, in which case the confirm button's
                    // visibility is read next.
                    dirtyFlags = cancelButtonShown != 0 ? dirtyFlags | 0x200000L : dirtyFlags | 0x100000L;
                }
            } else {
                secondaryButtonVisibility = 0;
                cancelButtonShown = 0;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                ObservableField<Integer> listVisibilityField;
                if (viewModel != null) {
                    listVisibilityField = viewModel.listVisibility;
                } else {
                    listVisibilityField = null;
                }
                updateRegistration(9, listVisibilityField);
                listVisibility = safeUnbox(listVisibilityField != null ? listVisibilityField.get() : null);
            } else {
                listVisibility = 0;
            }
            if ((dirtyFlags & 0x30400L) != 0L) {
                ObservableField<String> countdownTextField;
                if (viewModel != null) {
                    countdownTextField = viewModel.countdownText;
                } else {
                    countdownTextField = null;
                }
                updateRegistration(10, countdownTextField);
                if (countdownTextField != null) {
                    countdownText = countdownTextField.get();
                } else {
                    countdownText = null;
                }
            } else {
                countdownText = null;
            }
            if ((dirtyFlags & 0x30800L) != 0L) {
                ObservableField<Integer> infoVisibilityField;
                if (viewModel != null) {
                    infoVisibilityField = viewModel.infoVisibility;
                } else {
                    infoVisibilityField = null;
                }
                updateRegistration(11, infoVisibilityField);
                infoVisibility = safeUnbox(infoVisibilityField != null ? infoVisibilityField.get() : null);
            } else {
                infoVisibility = 0;
            }
            if ((dirtyFlags & 0x31000L) != 0L) {
                ObservableField<String> cancelReasonTextField;
                if (viewModel != null) {
                    cancelReasonTextField = viewModel.cancelReasonText;
                } else {
                    cancelReasonTextField = null;
                }
                updateRegistration(12, cancelReasonTextField);
                if (cancelReasonTextField != null) {
                    cancelReasonText = cancelReasonTextField.get();
                } else {
                    cancelReasonText = null;
                }
            } else {
                cancelReasonText = null;
            }
            if ((dirtyFlags & 0x32000L) != 0L) {
                ObservableField<String> remarkTextField;
                if (viewModel != null) {
                    remarkTextField = viewModel.remarkText;
                } else {
                    remarkTextField = null;
                }
                updateRegistration(13, remarkTextField);
                if (remarkTextField != null) {
                    remarkText = remarkTextField.get();
                } else {
                    remarkText = null;
                }
            } else {
                remarkText = null;
            }
            if ((dirtyFlags & 0x38000L) != 0L) {
                ObservableField<Integer> cancelReasonVisibilityField;
                if (viewModel != null) {
                    cancelReasonVisibilityField = viewModel.cancelReasonVisibility;
                } else {
                    cancelReasonVisibilityField = null;
                }
                updateRegistration(15, cancelReasonVisibilityField);
                cancelReasonVisibility = safeUnbox(cancelReasonVisibilityField != null ? cancelReasonVisibilityField.get() : null);
            } else {
                cancelReasonVisibility = 0;
            }
        } else {
            primaryButtonText = null;
            secondaryButtonText = null;
            secondaryButtonVisibility = 0;
            infoVisibility = 0;
            listVisibility = 0;
            drugAdapter = null;
            pageTitle = null;
            countdownText = null;
            clickListener = null;
            infoAdapter = null;
            priceAdapter = null;
            countdownVisibility = 0;
            drugCountText = null;
            cancelButtonShown = 0;
            primaryButtonVisibility = 0;
            primaryButtonVisibilityBoxed = null;
            primaryButtonVisibilityField = null;
            cancelReasonText = null;
            cancelReasonVisibility = 0;
            finalPriceText = null;
            remarkText = null;
            logisticsVisibility = 0;
        }
        // The confirm button's visibility only matters here while the cancel button is hidden.
        int anyButtonShown;
        // The field is fetched and registered again under id 1; with a null model both the field
        // and the boxed value are null, safeUnbox gives 0, and the confirm button counts as shown.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (viewModel != null) {
                primaryButtonVisibilityField = viewModel.primaryButtonVisibility;
            }
            updateRegistration(1, primaryButtonVisibilityField);
            primaryButtonVisibility = safeUnbox(primaryButtonVisibilityField != null ? primaryButtonVisibilityField.get() : primaryButtonVisibilityBoxed);
            anyButtonShown = primaryButtonVisibility == 0 ? 1 : 0;
        } else {
            anyButtonShown = 0;
        }
        long dividerFlags = dirtyFlags & 0x30102L;
        int topDividerVisibility;
        // Worked cases: cancel GONE (8) and confirm VISIBLE (0) give anyButtonShown 1 and a
        // visible divider; both GONE give 0, so the divider gets 8, View.GONE; a visible cancel
        // button gives 1 whatever the confirm button is.
        if (dividerFlags != 0L) {
            if (cancelButtonShown != 0) {
                anyButtonShown = 1;
            }
            if (dividerFlags != 0L) {
                dirtyFlags = anyButtonShown != 0 ? dirtyFlags | 0x80000L : dirtyFlags | 0x40000L;
            }
            topDividerVisibility = anyButtonShown != 0 ? 0 : 8;
        } else {
            topDividerVisibility = 0;
        }
        // One listener goes on both buttons and the title bar, and ClickHandler passes the clicked
        // View through to the model's onClick; firstList gets no adapter here, only a visibility.
        if ((dirtyFlags & 0x30000L) != 0L) {
            this.confirmButton.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(clickListener);
            this.secondList.setAdapter(infoAdapter);
            this.thirdList.setAdapter(priceAdapter);
            this.fourthList.setAdapter(drugAdapter);
            this.layoutTitle.setTitleClickListener(clickListener);
        }
        // confirmButton shows primaryButtonText and cancelButton shows secondaryButtonText;
        // TextViewBindingAdapter.setText skips the write when the new text equals the current one.
        if ((dirtyFlags & 0x30010L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, primaryButtonText);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            this.confirmButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            TextViewBindingAdapter.setText(this.cancelButton, secondaryButtonText);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            this.cancelButton.setVisibility(secondaryButtonVisibility);
        }
        // Written whenever either button's visibility or the model changes, using the value worked
        // out in the divider step.
        if ((dirtyFlags & 0x30102L) != 0L) {
            this.topDivider.setVisibility(topDividerVisibility);
        }
        // infoVisibility drives both the header divider and firstList, so they always appear and
        // disappear together.
        if ((dirtyFlags & 0x30800L) != 0L) {
            this.listHeaderDivider.setVisibility(infoVisibility);
            this.firstList.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            this.listContainer.setVisibility(listVisibility);
        }
        // statusContainer follows countdownVisibility, while the countdown text itself goes to the
        // titleText view below.
        if ((dirtyFlags & 0x30080L) != 0L) {
            this.statusContainer.setVisibility(countdownVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            // noticeText receives the Spanned drug-count text, so any styling spans in it are
            // kept.
            TextViewBindingAdapter.setText(this.noticeText, drugCountText);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            // The page title is handed to the included binding; its views refresh when
            // executeBindingsOn runs at the end of this pass.
            this.layoutTitle.setLabelText(pageTitle);
        }
        if ((dirtyFlags & 0x30400L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, countdownText);
        }
        // subtitleText carries the cancel reason, and its text and visibility are gated by
        // separate bits, 0x1000 and 0x8000, so either can change alone.
        if ((dirtyFlags & 0x31000L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, cancelReasonText);
        }
        if ((dirtyFlags & 0x38000L) != 0L) {
            this.subtitleText.setVisibility(cancelReasonVisibility);
        }
        // footerText shows finalPriceText and logisticsLabel shows remarkText, while
        // logisticsStatusView only has its visibility bound.
        if ((dirtyFlags & 0x30020L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, finalPriceText);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            TextViewBindingAdapter.setText(this.logisticsLabel, remarkText);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            this.logisticsStatusView.setVisibility(logisticsVisibility);
        }
        // The included title binding runs last, after setLabelText and setTitleClickListener have
        // handed it this pass's values.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * Holds the current view model and forwards clicks to it; the binding keeps one instance
     * shared by the confirm button, the cancel button and the title bar.
     */
    public static class ClickHandler implements View.OnClickListener {
        private OrderDetailViewModel value;

        /**
         * Returns this handler for a non-null model, or null so the views end up with no click
         * listener; the value is stored in both cases.
         */
        public ClickHandler setValue(OrderDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The model's onClick runs before the analytics auto-track helper records the click;
            // value is non-null whenever this handler is installed, since it is only set from the
            // branch that checks the model for null.
            value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
