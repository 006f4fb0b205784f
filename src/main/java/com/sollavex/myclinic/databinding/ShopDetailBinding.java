/*
 * Keeps the views of a detail screen in step with a PurchaseRelationDetailViewModel through
 * Android data binding. The constructor takes 21 views from the mapped layout, one of them a
 * nested LayoutTitleBinding, and then marks everything dirty. A new view model, or a change to any
 * of its observable fields, sets a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits, re-reads only the affected observables, re-registers listeners on
 * them, and pushes text, visibility, the logo image and the list adapters into the views. The
 * nested title binding is invalidated, checked for pending work and executed together with this
 * one, and one reused click listener forwards title clicks to the view model.
 */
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

public class ShopDetailBinding extends ViewDataBinding {

    /**
     * Shared by every instance; tells mapBindings which included layout to inflate as a nested
     * binding instead of as plain views.
     */
    private static final IncludedLayouts includedLayouts;

    /**
     * Null because no view is fetched by id alone; every bound view is reached through the tagged
     * bindings array.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Bindings index 4; receives the image loaded from logoUrl, with a default drawable as
     * fallback.
     */
    public final RoundCornerImageView image;

    /**
     * Bindings index 20, the included title layout; it gets the companyInfoTitle label and the
     * click listener.
     */
    public final LayoutTitleBinding titleLayout;

    /**
     * Bindings index 15; its visibility follows visibility.mainVisibility.
     */
    public final LinearLayout contentPanel;

    /**
     * Bindings index 17; its visibility follows visibility.introVisibility.
     */
    public final LinearLayout footerPanel;

    /**
     * Bindings index 12; its visibility follows visibility.payMethodVisibility.
     */
    public final LinearLayout bottomPanel;

    /**
     * Bindings index 1; its visibility follows visibility.emptyVisibility.
     */
    public final EmptyDataLayout emptyView;

    /**
     * Bindings index 19; its adapter is the view model's reqScopeAdapter.
     */
    public final MyListView listView;

    /**
     * Bindings index 14; its adapter is the view model's payMethodAdapter.
     */
    public final MyListView payMethodList;

    /**
     * Bindings index 0, the view that holds the included title layout; it is bound but never
     * changed by executeBindings.
     */
    private final LinearLayout headerPanel;

    /**
     * Bindings index 3; its visibility follows visibility.detailVisibility.
     */
    private final LinearLayout sectionPanel;

    /**
     * Bindings index 2; its visibility follows visibility.contentVisibility.
     */
    public final ScrollView scrollView;

    /**
     * Bindings index 16; shows supplierName.
     */
    public final TextView titleText;

    /**
     * Bindings index 7; shows goodsCountText.
     */
    public final TextView subtitleText;

    /**
     * Bindings index 18; shows mainText.
     */
    public final TextView descText;

    /**
     * Bindings index 5; shows introText.
     */
    public final TextView priceText;

    /**
     * Bindings index 6; shows allowCodeText, and its visibility follows allowCodeVisibility.
     */
    public final TextView countText;

    /**
     * Bindings index 10; shows corrRelationText.
     */
    public final TextView oldPriceText;

    /**
     * Bindings index 11; shows reqReasonText, and its visibility follows reasonVisibility.
     */
    public final TextView quantityText;

    /**
     * Bindings index 8; shows reqTimeText.
     */
    public final TextView stockText;

    /**
     * Bindings index 9; shows reqStatusText.
     */
    public final TextView tagText;

    /**
     * Bindings index 13; shows payMethodText.
     */
    public final TextView originText;

    /**
     * The current view model. It may be null, and executeBindings then detaches all field
     * listeners and writes null text and visibility 0.
     */
    private PurchaseRelationDetailViewModel viewModel;
    /**
     * Created on the first pass that has a view model and reused after that, so each rebind points
     * the same listener object at the current model.
     */
    private ViewModelClickListener viewModelClickListener;

    // bits 0-20: observed fields by local field id, bit 21: view model, bit 22: full rebind
    private long dirtyFlags = -1;

    static {
        // Sized 21 to match the 21 binding slots that mapBindings fills.
        includedLayouts = new IncludedLayouts(21);
        // The view at index 0 includes layout_title, whose binding is stored at bindings index 20
        // and inflated from R.layout.layout_title.
        includedLayouts.setIncludes(0, new String[] {"layout_title"}, new int[] {20}, new int[] {R.layout.layout_title});
        viewsWithIds = null;
    }

    public ShopDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 21 passed to the base class is the number of local observable slots, matching ids 0
        // to 20 in onFieldChange.
        super(bindingComponent, root, 21);
        // Returns the tagged views and the nested binding, indexed as the field assignments below
        // expect, so each cast depends on the layout's tag order.
        Object[] bindings = mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds);
        this.image = (RoundCornerImageView) bindings[4];
        // The tags only serve to find views during mapping, so each one is cleared once its view
        // has been captured.
        this.image.setTag(null);
        this.titleLayout = (LayoutTitleBinding) bindings[20];
        // Registers the title binding as a child, so it is linked to this binding's lifecycle and
        // rebinds.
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
        // Index 0 is also the view named in setIncludes above as the parent of the title layout.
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
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // Replaces the initial -1 with just the full-rebind bit and schedules the first pass, so
        // every view is written once before any view model is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing them, so pending per-field bits are dropped. That is
     * enough because every mask tested in executeBindings includes 0x400000, which makes every
     * block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400000L;
        }
        // The nested binding keeps its own flags, so it has to be invalidated separately or its
        // views would stay stale.
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the nested title binding has
     * pending work; the flags are read under the same lock the setters use.
     */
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

    /**
     * Only variable id 101 is accepted and passed to setViewModel; any other id returns false and
     * changes nothing. A non-null object of another type fails at the cast.
     */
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
     * Stores the model, null included, before setting bit 21, so the next executeBindings reads
     * the new instance. Because every field block also tests 0x600000, this single bit re-reads
     * all observables and moves each listener from the old model's fields to the new one's.
     */
    public void setViewModel(PurchaseRelationDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        // Notifies this binding's own observers using the same id 101 that setVariable accepts.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Routes a change callback by the local slot that updateRegistration assigned. Slot n maps to
     * dirty bit 1 << n; for example slot 16 (goodsCountText) sets 0x10000. An unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelReqReasonText((ObservableField<SpannableString>) object, fieldId);
        case 1 :
            return onChangeViewModelVisibilityAllowCodeVisibility((ObservableField<Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelCompanyInfoTitle((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelMainText((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeViewModelVisibilityContentVisibility((ObservableField<Integer>) object, fieldId);
        case 5 :
            return onChangeViewModelPayMethodText((ObservableField<SpannableString>) object, fieldId);
        case 6 :
            return onChangeViewModelVisibilityEmptyVisibility((ObservableField<Integer>) object, fieldId);
        case 7 :
            return onChangeViewModelSupplierName((ObservableField<String>) object, fieldId);
        case 8 :
            return onChangeViewModelLogoUrl((ObservableField<String>) object, fieldId);
        case 9 :
            return onChangeViewModelCorrRelationText((ObservableField<SpannableString>) object, fieldId);
        case 10 :
            return onTitleLayoutChanged((LayoutTitleBinding) object, fieldId);
        case 11 :
            return onChangeViewModelReqStatusText((ObservableField<SpannableString>) object, fieldId);
        case 12 :
            return onChangeViewModelVisibilityReasonVisibility((ObservableField<Integer>) object, fieldId);
        case 13 :
            return onChangeViewModelVisibilityDetailVisibility((ObservableField<Integer>) object, fieldId);
        case 14 :
            return onChangeViewModelVisibilityPayMethodVisibility((ObservableField<Integer>) object, fieldId);
        case 15 :
            return onChangeViewModelVisibilityMainVisibility((ObservableField<Integer>) object, fieldId);
        case 16 :
            return onChangeViewModelGoodsCountText((ObservableField<SpannableString>) object, fieldId);
        case 17 :
            return onChangeViewModelAllowCodeText((ObservableField<SpannableString>) object, fieldId);
        case 18 :
            return onChangeViewModelReqTimeText((ObservableField<SpannableString>) object, fieldId);
        case 19 :
            return onChangeViewModelIntroText((ObservableField<String>) object, fieldId);
        case 20 :
            return onChangeViewModelVisibilityIntroVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Like every handler below, counts only fieldId 0 as a change. It ORs its bit (here slot 0,
     * 0x1) into dirtyFlags under the lock and returns true, which tells the base class to schedule
     * a rebind. Any other property id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelReqReasonText(ObservableField<SpannableString> ViewModelReqReasonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: allowCodeVisibility, which drives countText's visibility.
     */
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
    /**
     * Slot 2, bit 0x4: companyInfoTitle, passed to the title layout as its label.
     */
    private boolean onChangeViewModelCompanyInfoTitle(ObservableField<String> ViewModelCompanyInfoTitle, int fieldId) {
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
    /**
     * Slot 3, bit 0x8: mainText, shown in descText.
     */
    private boolean onChangeViewModelMainText(ObservableField<String> ViewModelMainText, int fieldId) {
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
    /**
     * Slot 4, bit 0x10: contentVisibility, applied to scrollView.
     */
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
    /**
     * Slot 5, bit 0x20: payMethodText, shown in originText.
     */
    private boolean onChangeViewModelPayMethodText(ObservableField<SpannableString> ViewModelPayMethodText, int fieldId) {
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
    /**
     * Slot 6, bit 0x40: emptyVisibility, applied to emptyView.
     */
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
    /**
     * Slot 7, bit 0x80: supplierName, shown in titleText.
     */
    private boolean onChangeViewModelSupplierName(ObservableField<String> ViewModelSupplierName, int fieldId) {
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
    /**
     * Slot 8, bit 0x100: logoUrl, loaded into image.
     */
    private boolean onChangeViewModelLogoUrl(ObservableField<String> ViewModelLogoUrl, int fieldId) {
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
    /**
     * Slot 9, bit 0x200: corrRelationText, shown in oldPriceText.
     */
    private boolean onChangeViewModelCorrRelationText(ObservableField<SpannableString> ViewModelCorrRelationText, int fieldId) {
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
     * Slot 10, bit 0x400, for the nested title binding. The 0x7ffbff mask in executeBindings
     * leaves this bit out, so on its own it reads nothing from the view model; the nested binding
     * is still executed at the end of every pass.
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
    /**
     * Slot 11, bit 0x800: reqStatusText, shown in tagText.
     */
    private boolean onChangeViewModelReqStatusText(ObservableField<SpannableString> ViewModelReqStatusText, int fieldId) {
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
    /**
     * Slot 12, bit 0x1000: reasonVisibility, which drives quantityText's visibility.
     */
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
    /**
     * Slot 13, bit 0x2000: detailVisibility, applied to sectionPanel.
     */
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
    /**
     * Slot 14, bit 0x4000: payMethodVisibility, applied to bottomPanel.
     */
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
    /**
     * Slot 15, bit 0x8000: mainVisibility, applied to contentPanel.
     */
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
    /**
     * Slot 16, bit 0x10000: goodsCountText, shown in subtitleText.
     */
    private boolean onChangeViewModelGoodsCountText(ObservableField<SpannableString> ViewModelGoodsCountText, int fieldId) {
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
    /**
     * Slot 17, bit 0x20000: allowCodeText, shown in countText.
     */
    private boolean onChangeViewModelAllowCodeText(ObservableField<SpannableString> ViewModelAllowCodeText, int fieldId) {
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
    /**
     * Slot 18, bit 0x40000: reqTimeText, shown in stockText.
     */
    private boolean onChangeViewModelReqTimeText(ObservableField<SpannableString> ViewModelReqTimeText, int fieldId) {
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
    /**
     * Slot 19, bit 0x80000: introText, shown in priceText.
     */
    private boolean onChangeViewModelIntroText(ObservableField<String> ViewModelIntroText, int fieldId) {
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
    /**
     * Slot 20, bit 0x100000: introVisibility, applied to footerPanel.
     */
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

    /**
     * Works in two phases. First it reads every dirty value into a local, then it writes the
     * locals into views. Each write uses the same mask as its read, so a view is touched only when
     * its value was just re-read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one model, even if setViewModel is
        // called meanwhile.
        PurchaseRelationDetailViewModel viewModel = this.viewModel;
        ViewModelClickListener viewModelOnClick = null;
        BindingListAdapter<PayMethodInfo> viewModelPayMethodAdapter = null;
        ReqScopeGroupAdapter viewModelReqScopeGroupAdapter = null;
        SpannableString viewModelReqReasonTextGet = null;
        String viewModelCompanyInfoTitleGet = null;
        String viewModelMainTextGet = null;
        SpannableString viewModelPayMethodTextGet = null;
        String viewModelSupplierNameGet = null;
        String viewModelLogoUrlGet = null;
        SpannableString viewModelCorrRelationTextGet = null;
        SpannableString viewModelReqStatusTextGet = null;
        SpannableString viewModelGoodsCountTextGet = null;
        SpannableString viewModelAllowCodeTextGet = null;
        SpannableString viewModelReqTimeTextGet = null;
        String viewModelIntroTextGet = null;
        // Visibility locals start at 0, which is View.VISIBLE, and text locals start at null; with
        // a null view model these defaults are what the views receive.
        int viewModelVisibilityAllowCodeVisibilityGet = 0;
        int viewModelVisibilityContentVisibilityGet = 0;
        int viewModelVisibilityEmptyVisibilityGet = 0;
        int viewModelVisibilityReasonVisibilityGet = 0;
        int viewModelVisibilityDetailVisibilityGet = 0;
        int viewModelVisibilityPayMethodVisibilityGet = 0;
        int viewModelVisibilityMainVisibilityGet = 0;
        int viewModelVisibilityIntroVisibilityGet = 0;
        // 0x7ffbff covers bits 0 to 22 except 0x400 (the title layout slot), so a pass triggered
        // only by the nested binding skips every view model read.
        if ((dirtyFlags & 0x7ffbffL) != 0) {

            // Each field mask is the field's own bit plus 0x600000 (new view model or full
            // rebind); for example 0x600001 fires on a reqReasonText change, on setViewModel or on
            // invalidateAll.
            if ((dirtyFlags & 0x600001L) != 0) {
                    ObservableField<SpannableString> viewModelReqReasonText = null;
                    if (viewModel != null) {
                        viewModelReqReasonText = viewModel.reqReasonText;
                    }
                    // Re-registers slot 0 on the current observable so later changes arrive in
                    // onFieldChange as slot 0; passing null detaches the listener from the
                    // previous observable.
                    updateRegistration(0, viewModelReqReasonText);

                    if (viewModelReqReasonText != null) {
                        viewModelReqReasonTextGet = viewModelReqReasonText.get();
                    }
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                    ObservableField<String> viewModelCompanyInfoTitle = null;
                    if (viewModel != null) {
                        viewModelCompanyInfoTitle = viewModel.companyInfoTitle;
                    }
                    // Slot numbers passed here must match the cases in onFieldChange, or changes
                    // would set the wrong bit.
                    updateRegistration(2, viewModelCompanyInfoTitle);

                    if (viewModelCompanyInfoTitle != null) {
                        viewModelCompanyInfoTitleGet = viewModelCompanyInfoTitle.get();
                    }
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                    ObservableField<String> viewModelMainText = null;
                    if (viewModel != null) {
                        viewModelMainText = viewModel.mainText;
                    }
                    updateRegistration(3, viewModelMainText);

                    if (viewModelMainText != null) {
                        viewModelMainTextGet = viewModelMainText.get();
                    }
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                    ObservableField<SpannableString> viewModelPayMethodText = null;
                    if (viewModel != null) {
                        viewModelPayMethodText = viewModel.payMethodText;
                    }
                    updateRegistration(5, viewModelPayMethodText);

                    if (viewModelPayMethodText != null) {
                        viewModelPayMethodTextGet = viewModelPayMethodText.get();
                    }
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                    ObservableField<String> viewModelSupplierName = null;
                    if (viewModel != null) {
                        viewModelSupplierName = viewModel.supplierName;
                    }
                    updateRegistration(7, viewModelSupplierName);

                    if (viewModelSupplierName != null) {
                        viewModelSupplierNameGet = viewModelSupplierName.get();
                    }
            }
            if ((dirtyFlags & 0x600100L) != 0) {
                    ObservableField<String> viewModelLogoUrl = null;
                    if (viewModel != null) {
                        viewModelLogoUrl = viewModel.logoUrl;
                    }
                    updateRegistration(8, viewModelLogoUrl);

                    if (viewModelLogoUrl != null) {
                        viewModelLogoUrlGet = viewModelLogoUrl.get();
                    }
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                    ObservableField<SpannableString> viewModelCorrRelationText = null;
                    if (viewModel != null) {
                        viewModelCorrRelationText = viewModel.corrRelationText;
                    }
                    updateRegistration(9, viewModelCorrRelationText);

                    if (viewModelCorrRelationText != null) {
                        viewModelCorrRelationTextGet = viewModelCorrRelationText.get();
                    }
            }
            // 0x70f052 is the union of the eight visibility bits (0x2, 0x10, 0x40, 0x1000, 0x2000,
            // 0x4000, 0x8000, 0x100000) plus 0x600000, so the visibility holder is fetched only
            // when at least one of them needs re-reading.
            if ((dirtyFlags & 0x70f052L) != 0) {
                PurchaseRelationDetailViewModel.VisibilityState viewModelVisibility = null;
                if (viewModel != null) {
                    viewModelVisibility = viewModel.visibility;
                }

                if ((dirtyFlags & 0x600002L) != 0) {
                        ObservableField<Integer> viewModelVisibilityAllowCodeVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityAllowCodeVisibility = viewModelVisibility.allowCodeVisibility;
                        }
                        updateRegistration(1, viewModelVisibilityAllowCodeVisibility);
                        // safeUnbox turns a missing field or a null value into 0, so such a view
                        // ends up visible rather than hidden.
                        viewModelVisibilityAllowCodeVisibilityGet = safeUnbox(viewModelVisibilityAllowCodeVisibility != null ? viewModelVisibilityAllowCodeVisibility.get() : null);
                }
                if ((dirtyFlags & 0x600010L) != 0) {
                        ObservableField<Integer> viewModelVisibilityContentVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityContentVisibility = viewModelVisibility.contentVisibility;
                        }
                        updateRegistration(4, viewModelVisibilityContentVisibility);
                        viewModelVisibilityContentVisibilityGet = safeUnbox(viewModelVisibilityContentVisibility != null ? viewModelVisibilityContentVisibility.get() : null);
                }
                if ((dirtyFlags & 0x600040L) != 0) {
                        ObservableField<Integer> viewModelVisibilityEmptyVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityEmptyVisibility = viewModelVisibility.emptyVisibility;
                        }
                        updateRegistration(6, viewModelVisibilityEmptyVisibility);
                        viewModelVisibilityEmptyVisibilityGet = safeUnbox(viewModelVisibilityEmptyVisibility != null ? viewModelVisibilityEmptyVisibility.get() : null);
                }
                if ((dirtyFlags & 0x601000L) != 0) {
                        ObservableField<Integer> viewModelVisibilityReasonVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityReasonVisibility = viewModelVisibility.reasonVisibility;
                        }
                        updateRegistration(12, viewModelVisibilityReasonVisibility);
                        viewModelVisibilityReasonVisibilityGet = safeUnbox(viewModelVisibilityReasonVisibility != null ? viewModelVisibilityReasonVisibility.get() : null);
                }
                if ((dirtyFlags & 0x602000L) != 0) {
                        ObservableField<Integer> viewModelVisibilityDetailVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityDetailVisibility = viewModelVisibility.detailVisibility;
                        }
                        updateRegistration(13, viewModelVisibilityDetailVisibility);
                        viewModelVisibilityDetailVisibilityGet = safeUnbox(viewModelVisibilityDetailVisibility != null ? viewModelVisibilityDetailVisibility.get() : null);
                }
                if ((dirtyFlags & 0x604000L) != 0) {
                        ObservableField<Integer> viewModelVisibilityPayMethodVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityPayMethodVisibility = viewModelVisibility.payMethodVisibility;
                        }
                        updateRegistration(14, viewModelVisibilityPayMethodVisibility);
                        viewModelVisibilityPayMethodVisibilityGet = safeUnbox(viewModelVisibilityPayMethodVisibility != null ? viewModelVisibilityPayMethodVisibility.get() : null);
                }
                if ((dirtyFlags & 0x608000L) != 0) {
                        ObservableField<Integer> viewModelVisibilityMainVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityMainVisibility = viewModelVisibility.mainVisibility;
                        }
                        updateRegistration(15, viewModelVisibilityMainVisibility);
                        viewModelVisibilityMainVisibilityGet = safeUnbox(viewModelVisibilityMainVisibility != null ? viewModelVisibilityMainVisibility.get() : null);
                }
                // 0x700000 is slot 20's bit 0x100000 plus 0x600000.
                if ((dirtyFlags & 0x700000L) != 0) {
                        ObservableField<Integer> viewModelVisibilityIntroVisibility = null;
                        if (viewModelVisibility != null) {
                            viewModelVisibilityIntroVisibility = viewModelVisibility.introVisibility;
                        }
                        updateRegistration(20, viewModelVisibilityIntroVisibility);
                        viewModelVisibilityIntroVisibilityGet = safeUnbox(viewModelVisibilityIntroVisibility != null ? viewModelVisibilityIntroVisibility.get() : null);
                }
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                    ObservableField<SpannableString> viewModelReqStatusText = null;
                    if (viewModel != null) {
                        viewModelReqStatusText = viewModel.reqStatusText;
                    }
                    updateRegistration(11, viewModelReqStatusText);

                    if (viewModelReqStatusText != null) {
                        viewModelReqStatusTextGet = viewModelReqStatusText.get();
                    }
            }
            // Adapters and the click listener are not observed; they are re-read only on a new
            // view model or a full rebind, so replacing them in the model later needs setViewModel
            // or invalidateAll to take effect. With a null model this block is skipped and all
            // three stay null.
            if ((dirtyFlags & 0x600000L) != 0 && viewModel != null) {
                    viewModelReqScopeGroupAdapter = viewModel.reqScopeAdapter;

                    ViewModelClickListener clickListener;
                    if (this.viewModelClickListener == null) {
                        clickListener = new ViewModelClickListener();
                        this.viewModelClickListener = clickListener;
                    } else {
                        clickListener = this.viewModelClickListener;
                    }
                    // For a non-null model, withViewModel returns the same listener; its null
                    // branch cannot be reached here because of the guard above.
                    viewModelOnClick = clickListener.withViewModel(viewModel);
                    viewModelPayMethodAdapter = viewModel.payMethodAdapter;
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                    ObservableField<SpannableString> viewModelGoodsCountText = null;
                    if (viewModel != null) {
                        viewModelGoodsCountText = viewModel.goodsCountText;
                    }
                    updateRegistration(16, viewModelGoodsCountText);

                    if (viewModelGoodsCountText != null) {
                        viewModelGoodsCountTextGet = viewModelGoodsCountText.get();
                    }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                    ObservableField<SpannableString> viewModelAllowCodeText = null;
                    if (viewModel != null) {
                        viewModelAllowCodeText = viewModel.allowCodeText;
                    }
                    updateRegistration(17, viewModelAllowCodeText);

                    if (viewModelAllowCodeText != null) {
                        viewModelAllowCodeTextGet = viewModelAllowCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x640000L) != 0) {
                    ObservableField<SpannableString> viewModelReqTimeText = null;
                    if (viewModel != null) {
                        viewModelReqTimeText = viewModel.reqTimeText;
                    }
                    updateRegistration(18, viewModelReqTimeText);

                    if (viewModelReqTimeText != null) {
                        viewModelReqTimeTextGet = viewModelReqTimeText.get();
                    }
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                    ObservableField<String> viewModelIntroText = null;
                    if (viewModel != null) {
                        viewModelIntroText = viewModel.introText;
                    }
                    updateRegistration(19, viewModelIntroText);

                    if (viewModelIntroText != null) {
                        viewModelIntroTextGet = viewModelIntroText.get();
                    }
            }
        }
        // Loads logoUrl into image with mph_default_pic as the default drawable; a null URL, from
        // a missing field or null model, is passed to the adapter unchanged.
        if ((dirtyFlags & 0x600100L) != 0) {
            ImageBindingAdapter.loadImage(this.image, viewModelLogoUrlGet, false, getDrawableFromResource(this.image, R.drawable.mph_default_pic), (Bitmap) null);
        }
        // Runs only on a new view model or a full rebind; null values here remove the previous
        // title click listener and both list adapters.
        if ((dirtyFlags & 0x600000L) != 0) {
            this.titleLayout.setTitleClickListener(viewModelOnClick);
            listView.setAdapter(viewModelReqScopeGroupAdapter);
            this.payMethodList.setAdapter(viewModelPayMethodAdapter);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            // Passes companyInfoTitle to the nested binding as its label text; the nested binding
            // applies it in its own pass below.
            this.titleLayout.setLabelText(viewModelCompanyInfoTitleGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            // Each panel's visibility is written only when its own visibility bit or 0x600000 is
            // set, using the unboxed value from the read phase.
            this.contentPanel.setVisibility(viewModelVisibilityMainVisibilityGet);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            footerPanel.setVisibility(viewModelVisibilityIntroVisibilityGet);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            this.bottomPanel.setVisibility(viewModelVisibilityPayMethodVisibilityGet);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            this.emptyView.setVisibility(viewModelVisibilityEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            sectionPanel.setVisibility(viewModelVisibilityDetailVisibilityGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            this.scrollView.setVisibility(viewModelVisibilityContentVisibilityGet);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSupplierNameGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, viewModelGoodsCountTextGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            TextViewBindingAdapter.setText(this.descText, viewModelMainTextGet);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelIntroTextGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            // countText gets its text from allowCodeText and its visibility from
            // allowCodeVisibility; the two writes are independent, and each needs its own bit or
            // 0x600000.
            TextViewBindingAdapter.setText(countText, viewModelAllowCodeTextGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            countText.setVisibility(viewModelVisibilityAllowCodeVisibilityGet);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            TextViewBindingAdapter.setText(oldPriceText, viewModelCorrRelationTextGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            // quantityText likewise takes text from reqReasonText and visibility from
            // reasonVisibility, each under its own mask.
            TextViewBindingAdapter.setText(quantityText, viewModelReqReasonTextGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            quantityText.setVisibility(viewModelVisibilityReasonVisibilityGet);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            TextViewBindingAdapter.setText(this.stockText, viewModelReqTimeTextGet);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            TextViewBindingAdapter.setText(tagText, viewModelReqStatusTextGet);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            TextViewBindingAdapter.setText(originText, viewModelPayMethodTextGet);
        }
        // Runs the nested binding's pending work last, after its label and click listener were set
        // above, so it can apply them in this same pass.
        executeBindingsOn(this.titleLayout);
    }
    /**
     * Forwards a click to the view model it was last bound to, then reports the click to the
     * analytics tracking helper.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private PurchaseRelationDetailViewModel viewModel;
        /**
         * Returns null for a null model, so the view gets no listener at all and onClick never
         * runs with a null viewModel.
         */
        public ViewModelClickListener withViewModel(PurchaseRelationDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model is called before tracking, so an exception from its onClick skips the
            // tracking call.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
