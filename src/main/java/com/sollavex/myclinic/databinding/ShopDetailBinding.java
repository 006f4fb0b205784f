package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.PayMethodInfo;
import com.velroza.kkmy.merchants.ui.adapter.ReqScopeGroupAdapter;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.PurchaseRelationDetailViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.kkmy.widget.RoundCornerImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds the shop detail layout to a PurchaseRelationDetailViewModel. Observed fields set bits in
 * dirtyFlags, and executeBindings later applies only the views whose bits are set.
 */
public class ShopDetailBinding extends ViewDataBinding {

    /**
     * Has 21 binding slots. Slot 20 holds the included title layout, attached at index 0.
     */
    private static final IncludedLayouts includedLayouts;

    /**
     * Left null, so every view here is found through the binding tags rather than by id.
     */
    private static final SparseIntArray viewsWithIds;

    public final RoundCornerImageView image;

    public final LayoutTitleBinding titleLayout;

    public final LinearLayout contentPanel;

    public final LinearLayout footerPanel;

    public final LinearLayout bottomPanel;

    public final EmptyDataLayout emptyView;

    public final MyListView listView;

    public final MyListView payMethodList;

    private final LinearLayout headerPanel;

    private final LinearLayout sectionPanel;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descText;

    public final TextView priceText;

    public final TextView countText;

    public final TextView oldPriceText;

    public final TextView quantityText;

    public final TextView stockText;

    public final TextView tagText;

    public final TextView originText;

    private PurchaseRelationDetailViewModel viewModel;
    private ViewModelClickListener viewModelClickListener;

    // bits 0-20: observed fields by local field id, bit 21: view model, bit 22: full rebind
    private long dirtyFlags = -1;

    static {
        includedLayouts = new IncludedLayouts(21);
        includedLayouts.setIncludes(0, new String[] {"layout_title"}, new int[] {20}, new int[] {R.layout.layout_title});
        viewsWithIds = null;
    }

    /**
     * The slot indices below must match the layout's tags. A wrong index casts the wrong view or
     * fails on the cast.
     */
    public ShopDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 21);
        Object[] bindings = mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds);
        this.image = (RoundCornerImageView) bindings[4];
        // Clears the tag that was used only to locate the view during mapping, so the view's tag
        // is free again.
        this.image.setTag(null);
        this.titleLayout = (LayoutTitleBinding) bindings[20];
        // Links the included binding to this one, so its pending work and changes are seen from
        // here.
        setContainedBinding(this.titleLayout);
        this.contentPanel = (LinearLayout) bindings[15];
        this.contentPanel.setTag(null);
        this.footerPanel = (LinearLayout) bindings[17];
        this.footerPanel.setTag(null);
        this.bottomPanel = (LinearLayout) bindings[12];
        this.bottomPanel.setTag(null);
        this.emptyView = (EmptyDataLayout) bindings[1];
        this.emptyView.setTag(null);
        this.listView = (MyListView) bindings[19];
        this.listView.setTag(null);
        this.payMethodList = (MyListView) bindings[14];
        this.payMethodList.setTag(null);
        this.headerPanel = (LinearLayout) bindings[0];
        this.headerPanel.setTag(null);
        this.sectionPanel = (LinearLayout) bindings[3];
        this.sectionPanel.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[16];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.descText = (TextView) bindings[18];
        this.descText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.countText = (TextView) bindings[6];
        this.countText.setTag(null);
        this.oldPriceText = (TextView) bindings[10];
        this.oldPriceText.setTag(null);
        this.quantityText = (TextView) bindings[11];
        this.quantityText.setTag(null);
        this.stockText = (TextView) bindings[8];
        this.stockText.setTag(null);
        this.tagText = (TextView) bindings[9];
        this.tagText.setTag(null);
        this.originText = (TextView) bindings[13];
        this.originText.setTag(null);
        // Tags the root with this binding. The final invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400000L;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((PurchaseRelationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 21 and defers the actual view updates to the next executeBindings pass. Passing
     * null is allowed, and the next pass then clears texts and adapters.
     */
    public void setViewModel(PurchaseRelationDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelClickReqReasonText((ObservableField<SpannableString>) object, fieldId);
        case 1 :
            return onChangeViewModelVisibilityAllowCodeVisibility((ObservableField<Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelClickCompanyInfoTitle((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelClickMainText((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeViewModelVisibilityContentVisibility((ObservableField<Integer>) object, fieldId);
        case 5 :
            return onChangeViewModelClickPayMethodText((ObservableField<SpannableString>) object, fieldId);
        case 6 :
            return onChangeViewModelVisibilityEmptyVisibility((ObservableField<Integer>) object, fieldId);
        case 7 :
            return onChangeViewModelClickSupplierName((ObservableField<String>) object, fieldId);
        case 8 :
            return onChangeViewModelClickLogoUrl((ObservableField<String>) object, fieldId);
        case 9 :
            return onChangeViewModelClickCorrRelationText((ObservableField<SpannableString>) object, fieldId);
        case 10 :
            return onTitleLayoutChanged((LayoutTitleBinding) object, fieldId);
        case 11 :
            return onChangeViewModelClickReqStatusText((ObservableField<SpannableString>) object, fieldId);
        case 12 :
            return onChangeViewModelVisibilityReasonVisibility((ObservableField<Integer>) object, fieldId);
        case 13 :
            return onChangeViewModelVisibilityDetailVisibility((ObservableField<Integer>) object, fieldId);
        case 14 :
            return onChangeViewModelVisibilityPayMethodVisibility((ObservableField<Integer>) object, fieldId);
        case 15 :
            return onChangeViewModelVisibilityMainVisibility((ObservableField<Integer>) object, fieldId);
        case 16 :
            return onChangeViewModelClickGoodsCountText((ObservableField<SpannableString>) object, fieldId);
        case 17 :
            return onChangeViewModelClickAllowCodeText((ObservableField<SpannableString>) object, fieldId);
        case 18 :
            return onChangeViewModelClickReqTimeText((ObservableField<SpannableString>) object, fieldId);
        case 19 :
            return onChangeViewModelClickIntroText((ObservableField<String>) object, fieldId);
        case 20 :
            return onChangeViewModelVisibilityIntroVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelClickReqReasonText(ObservableField<SpannableString> ViewModelClickReqReasonText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change an ObservableField reports, marks the field
            // dirty. Other property ids return false and trigger no rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityAllowCodeVisibility(ObservableField<Integer> ViewModelVisibilityAllowCodeVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickCompanyInfoTitle(ObservableField<String> ViewModelClickCompanyInfoTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickMainText(ObservableField<String> ViewModelClickMainText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityContentVisibility(ObservableField<Integer> ViewModelVisibilityContentVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickPayMethodText(ObservableField<SpannableString> ViewModelClickPayMethodText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityEmptyVisibility(ObservableField<Integer> ViewModelVisibilityEmptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickSupplierName(ObservableField<String> ViewModelClickSupplierName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickLogoUrl(ObservableField<String> ViewModelClickLogoUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickCorrRelationText(ObservableField<SpannableString> ViewModelClickCorrRelationText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 10 (0x400). The value-reading mask 0x7ffbff excludes this bit, and no setter below
     * tests it alone, so this bit by itself changes nothing in this pass.
     */
    private boolean onTitleLayoutChanged(LayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickReqStatusText(ObservableField<SpannableString> ViewModelClickReqStatusText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityReasonVisibility(ObservableField<Integer> ViewModelVisibilityReasonVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityDetailVisibility(ObservableField<Integer> ViewModelVisibilityDetailVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityPayMethodVisibility(ObservableField<Integer> ViewModelVisibilityPayMethodVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityMainVisibility(ObservableField<Integer> ViewModelVisibilityMainVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickGoodsCountText(ObservableField<SpannableString> ViewModelClickGoodsCountText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickAllowCodeText(ObservableField<SpannableString> ViewModelClickAllowCodeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickReqTimeText(ObservableField<SpannableString> ViewModelClickReqTimeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClickIntroText(ObservableField<String> ViewModelClickIntroText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityIntroVisibility(ObservableField<Integer> ViewModelVisibilityIntroVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // set marks a fresh bit and is handled on a later pass, not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once, so the whole pass uses one consistent instance even if
        // setViewModel runs meanwhile.
        PurchaseRelationDetailViewModel viewModelClick = this.viewModel;
        ViewModelClickListener viewModelOnClick = null;
        BindingListAdapter<PayMethodInfo> viewModelPayMethodAdapter = null;
        ReqScopeGroupAdapter viewModelReqScopeGroupAdapter = null;
        SpannableString viewModelQuantityTextGet = null;
        String viewModelTitleGet = null;
        String viewModelDescTextGet = null;
        SpannableString viewModelOriginTextGet = null;
        String viewModelTitleTextGet = null;
        String viewModelImageUrlGet = null;
        SpannableString viewModelOldPriceTextGet = null;
        SpannableString viewModelTagTextGet = null;
        SpannableString viewModelSubtitleTextGet = null;
        SpannableString viewModelCountTextGet = null;
        SpannableString viewModelStockTextGet = null;
        String viewModelPriceTextGet = null;
        int countTextVisibility = 0;
        int scrollViewVisibility = 0;
        int emptyViewVisibility = 0;
        int quantityTextVisibility = 0;
        int sectionPanelVisibility = 0;
        int bottomPanelVisibility = 0;
        int contentPanelVisibility = 0;
        int footerPanelVisibility = 0;
        // 0x7ffbff covers bits 0–22 except bit 10. The values are read only when something other
        // than the title layout bit is dirty.
        if ((dirtyFlags & 0x7ffbffL) != 0) {

            // Each mask is 0x600000 plus the field's own bit. 0x600001, for example, runs on a
            // full rebind, on a new view model, or when local field 0 changes.
            if ((dirtyFlags & 0x600001L) != 0) {
                    ObservableField<SpannableString> viewModelQuantityText = null;
                    if (viewModelClick != null) {
                        viewModelQuantityText = viewModelClick.reqReasonText;
                    }
                    // Moves the listener for id 0 to the current field, or drops it when the view
                    // model or field is null. Without this, a replaced field would go unobserved.
                    updateRegistration(0, viewModelQuantityText);

                    // With no view model or no field, the text stays null and the setter below
                    // clears the view.
                    if (viewModelQuantityText != null) {
                        viewModelQuantityTextGet = viewModelQuantityText.get();
                    }
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                    ObservableField<String> viewModelTitle = null;
                    if (viewModelClick != null) {
                        viewModelTitle = viewModelClick.companyInfoTitle;
                    }
                    updateRegistration(2, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                    ObservableField<String> viewModelDescText = null;
                    if (viewModelClick != null) {
                        viewModelDescText = viewModelClick.mainText;
                    }
                    updateRegistration(3, viewModelDescText);

                    if (viewModelDescText != null) {
                        viewModelDescTextGet = viewModelDescText.get();
                    }
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                    ObservableField<SpannableString> viewModelOriginText = null;
                    if (viewModelClick != null) {
                        viewModelOriginText = viewModelClick.payMethodText;
                    }
                    updateRegistration(5, viewModelOriginText);

                    if (viewModelOriginText != null) {
                        viewModelOriginTextGet = viewModelOriginText.get();
                    }
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                    ObservableField<String> viewModelTitleText = null;
                    if (viewModelClick != null) {
                        viewModelTitleText = viewModelClick.supplierName;
                    }
                    updateRegistration(7, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x600100L) != 0) {
                    ObservableField<String> viewModelImageUrl = null;
                    if (viewModelClick != null) {
                        viewModelImageUrl = viewModelClick.logoUrl;
                    }
                    updateRegistration(8, viewModelImageUrl);

                    if (viewModelImageUrl != null) {
                        viewModelImageUrlGet = viewModelImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                    ObservableField<SpannableString> viewModelOldPriceText = null;
                    if (viewModelClick != null) {
                        viewModelOldPriceText = viewModelClick.corrRelationText;
                    }
                    updateRegistration(9, viewModelOldPriceText);

                    if (viewModelOldPriceText != null) {
                        viewModelOldPriceTextGet = viewModelOldPriceText.get();
                    }
            }
            // 0x70f052 is 0x600000 plus bits 1, 4, 6, 12, 13, 14, 15 and 20. These are all the
            // fields held in the visibility object, so the object is fetched once for any of them.
            if ((dirtyFlags & 0x70f052L) != 0) {
                PurchaseRelationDetailViewModel.VisibilityState viewModelVisibility = null;
                if (viewModelClick != null) {
                    viewModelVisibility = viewModelClick.visibility;
                }

                if ((dirtyFlags & 0x600002L) != 0) {
                        ObservableField<Integer> countTextVisibilityField = null;
                        if (viewModelVisibility != null) {
                            countTextVisibilityField = viewModelVisibility.allowCodeVisibility;
                        }
                        updateRegistration(1, countTextVisibilityField);
                        // safeUnbox turns a missing field or null value into 0, which is
                        // View.VISIBLE. A missing view model therefore shows these views rather
                        // than hiding them.
                        countTextVisibility = safeUnbox(countTextVisibilityField != null ? countTextVisibilityField.get() : null);
                }
                if ((dirtyFlags & 0x600010L) != 0) {
                        ObservableField<Integer> scrollViewVisibilityField = null;
                        if (viewModelVisibility != null) {
                            scrollViewVisibilityField = viewModelVisibility.contentVisibility;
                        }
                        updateRegistration(4, scrollViewVisibilityField);
                        scrollViewVisibility = safeUnbox(scrollViewVisibilityField != null ? scrollViewVisibilityField.get() : null);
                }
                if ((dirtyFlags & 0x600040L) != 0) {
                        ObservableField<Integer> emptyViewVisibilityField = null;
                        if (viewModelVisibility != null) {
                            emptyViewVisibilityField = viewModelVisibility.emptyVisibility;
                        }
                        updateRegistration(6, emptyViewVisibilityField);
                        emptyViewVisibility = safeUnbox(emptyViewVisibilityField != null ? emptyViewVisibilityField.get() : null);
                }
                if ((dirtyFlags & 0x601000L) != 0) {
                        ObservableField<Integer> quantityTextVisibilityField = null;
                        if (viewModelVisibility != null) {
                            quantityTextVisibilityField = viewModelVisibility.reasonVisibility;
                        }
                        updateRegistration(12, quantityTextVisibilityField);
                        quantityTextVisibility = safeUnbox(quantityTextVisibilityField != null ? quantityTextVisibilityField.get() : null);
                }
                if ((dirtyFlags & 0x602000L) != 0) {
                        ObservableField<Integer> sectionPanelVisibilityField = null;
                        if (viewModelVisibility != null) {
                            sectionPanelVisibilityField = viewModelVisibility.detailVisibility;
                        }
                        updateRegistration(13, sectionPanelVisibilityField);
                        sectionPanelVisibility = safeUnbox(sectionPanelVisibilityField != null ? sectionPanelVisibilityField.get() : null);
                }
                if ((dirtyFlags & 0x604000L) != 0) {
                        ObservableField<Integer> bottomPanelVisibilityField = null;
                        if (viewModelVisibility != null) {
                            bottomPanelVisibilityField = viewModelVisibility.payMethodVisibility;
                        }
                        updateRegistration(14, bottomPanelVisibilityField);
                        bottomPanelVisibility = safeUnbox(bottomPanelVisibilityField != null ? bottomPanelVisibilityField.get() : null);
                }
                if ((dirtyFlags & 0x608000L) != 0) {
                        ObservableField<Integer> contentPanelVisibilityField = null;
                        if (viewModelVisibility != null) {
                            contentPanelVisibilityField = viewModelVisibility.mainVisibility;
                        }
                        updateRegistration(15, contentPanelVisibilityField);
                        contentPanelVisibility = safeUnbox(contentPanelVisibilityField != null ? contentPanelVisibilityField.get() : null);
                }
                if ((dirtyFlags & 0x700000L) != 0) {
                        ObservableField<Integer> footerPanelVisibilityField = null;
                        if (viewModelVisibility != null) {
                            footerPanelVisibilityField = viewModelVisibility.introVisibility;
                        }
                        updateRegistration(20, footerPanelVisibilityField);
                        footerPanelVisibility = safeUnbox(footerPanelVisibilityField != null ? footerPanelVisibilityField.get() : null);
                }
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                    ObservableField<SpannableString> viewModelTagText = null;
                    if (viewModelClick != null) {
                        viewModelTagText = viewModelClick.reqStatusText;
                    }
                    updateRegistration(11, viewModelTagText);

                    if (viewModelTagText != null) {
                        viewModelTagTextGet = viewModelTagText.get();
                    }
            }
            // The adapters and the click listener are not observed. They are picked up only on a
            // full rebind or a new view model. Replacing viewModel.payMethodAdapter later changes
            // nothing on screen until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0x600000L) != 0 && viewModelClick != null) {
                    viewModelReqScopeGroupAdapter = viewModelClick.reqScopeAdapter;

                    ViewModelClickListener clickListener;
                    // One listener instance is kept and pointed at the current view model on each
                    // pass, instead of building a new one every time.
                    if (this.viewModelClickListener == null) {
                        clickListener = new ViewModelClickListener();
                        this.viewModelClickListener = clickListener;
                    } else {
                        clickListener = this.viewModelClickListener;
                    }
                    // Stays null when the view model is null, so the title layout gets no click
                    // handler.
                    viewModelOnClick = clickListener.withViewModel(viewModelClick);
                    viewModelPayMethodAdapter = viewModelClick.payMethodAdapter;
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                    ObservableField<SpannableString> viewModelSubtitleText = null;
                    if (viewModelClick != null) {
                        viewModelSubtitleText = viewModelClick.goodsCountText;
                    }
                    updateRegistration(16, viewModelSubtitleText);

                    if (viewModelSubtitleText != null) {
                        viewModelSubtitleTextGet = viewModelSubtitleText.get();
                    }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                    ObservableField<SpannableString> viewModelCountText = null;
                    if (viewModelClick != null) {
                        viewModelCountText = viewModelClick.allowCodeText;
                    }
                    updateRegistration(17, viewModelCountText);

                    if (viewModelCountText != null) {
                        viewModelCountTextGet = viewModelCountText.get();
                    }
            }
            if ((dirtyFlags & 0x640000L) != 0) {
                    ObservableField<SpannableString> viewModelStockText = null;
                    if (viewModelClick != null) {
                        viewModelStockText = viewModelClick.reqTimeText;
                    }
                    updateRegistration(18, viewModelStockText);

                    if (viewModelStockText != null) {
                        viewModelStockTextGet = viewModelStockText.get();
                    }
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                    ObservableField<String> viewModelPriceText = null;
                    if (viewModelClick != null) {
                        viewModelPriceText = viewModelClick.introText;
                    }
                    updateRegistration(19, viewModelPriceText);

                    if (viewModelPriceText != null) {
                        viewModelPriceTextGet = viewModelPriceText.get();
                    }
            }
        }
        // Example: when only local field 8 changes, dirtyFlags is 0x100, this setter runs, and the
        // image reloads with the default drawable as its placeholder.
        if ((dirtyFlags & 0x600100L) != 0) {
            ImageBindingAdapter.loadImage(this.image, viewModelImageUrlGet, false, getDrawableFromResource(this.image, R.drawable.mph_default_pic), (Bitmap) null);
        }
        // Passing null here removes the previous listener and adapters when the view model was set
        // to null.
        if ((dirtyFlags & 0x600000L) != 0) {
            this.titleLayout.setTitleClickListener(viewModelOnClick);
            listView.setAdapter(viewModelReqScopeGroupAdapter);
            this.payMethodList.setAdapter(viewModelPayMethodAdapter);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            this.titleLayout.setLabelText(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            this.contentPanel.setVisibility(contentPanelVisibility);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            footerPanel.setVisibility(footerPanelVisibility);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            this.bottomPanel.setVisibility(bottomPanelVisibility);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            this.emptyView.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            sectionPanel.setVisibility(sectionPanelVisibility);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, viewModelSubtitleTextGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            TextViewBindingAdapter.setText(this.descText, viewModelDescTextGet);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelPriceTextGet);
        }
        // Text and visibility for countText use separate bits, 17 and 1. Either one can update
        // without the other.
        if ((dirtyFlags & 0x620000L) != 0) {
            TextViewBindingAdapter.setText(countText, viewModelCountTextGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            countText.setVisibility(countTextVisibility);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            TextViewBindingAdapter.setText(oldPriceText, viewModelOldPriceTextGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            TextViewBindingAdapter.setText(quantityText, viewModelQuantityTextGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            quantityText.setVisibility(quantityTextVisibility);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            TextViewBindingAdapter.setText(this.stockText, viewModelStockTextGet);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            TextViewBindingAdapter.setText(tagText, viewModelTagTextGet);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            TextViewBindingAdapter.setText(originText, viewModelOriginTextGet);
        }
        // Runs last, after setTitle and setClickListener above, so the included title layout
        // applies those values in this same pass.
        executeBindingsOn(this.titleLayout);
    }
    /**
     * Forwards clicks to the view model held by the last withViewModel call. The instance is
     * shared across rebinds and re-pointed on each one.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private PurchaseRelationDetailViewModel viewModel;
        /**
         * Returns null for a null view model. Because of that, an attached listener always holds a
         * non-null view model when onClick runs.
         */
        public ViewModelClickListener withViewModel(PurchaseRelationDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model handles the click first. If it throws, the tracking call below is
            // skipped.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
