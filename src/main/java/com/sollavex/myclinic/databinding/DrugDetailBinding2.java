/*
 * Keeps the views of one layout in step with a ProcureDetailViewModel2 by marking changes first
 * and applying them later. The constructor resolves 39 views once. setViewModel, invalidateAll and
 * the per-field change callbacks only set bits in dirtyFlags under the object's lock.
 * executeBindings then takes and clears those bits, reads just the view-model values whose bits
 * are set, and pushes them into the matching views. Bits 0 to 32 each stand for one observable
 * field of the view model, bit 33 means the view model was replaced, and bit 34 means a full
 * invalidation. Clicks on five views go through one shared ClickHandler, which calls the view
 * model's onClick and then reports the click to SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.HtmlTextAdapter;
import com.velroza.kkmy.merchants.ui.snapscrollview.McoyScrollView;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Holds a final reference to each view in the layout plus the single view-model variable. Binding
 * slots 0 to 32 are the views that receive data or listeners. Slots 33 to 38 come from
 * sViewsWithIds and are only exposed to callers.
 */
public class DrugDetailBinding2 extends ViewDataBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to binding slots 33 to 38 for views that are found by id rather than
     * by a binding tag. Those slots never get setTag(null) and never receive data in
     * executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the cast for the same bindings index in the
        // constructor. For example, slot 33 becomes viewPager; a mismatch would cast the wrong
        // view and fail at construction.
        sViewsWithIds.put(com.sollavex.myclinic.R.id.cvp_drug_detail, 33);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.price_linear, 34);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.view_vip_top, 35);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.ll_vip, 36);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.view_vip, 37);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.ll_supplier_detail, 38);
    }
    // views
    public final Button confirmButton;
    /**
     * Exposed only for callers; executeBindings never writes to this view.
     */
    public final CirculatoryViewPager viewPager;
    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView productImage;
    public final ImageView expandIcon;
    public final ImageView badgeImage;
    public final ImageView closeIcon;
    public final ImageView arrowIcon;
    /**
     * Receives two things from different triggers: its visibility from noticeVisibility (bit 13)
     * and the shared click listener (bits 33/34).
     */
    public final RelativeLayout headerLayout;
    public final LinearLayout detailLayout;
    public final LinearLayout supplierLayout;
    public final LinearLayout vipLayout;
    /**
     * Private, so only executeBindings changes it; its visibility follows promotionTagVisibility
     * (bit 26).
     */
    private final LinearLayout vipLinear;
    /**
     * Private; its text follows countdownLabel (bit 3).
     */
    private final TextView supplierLabel;
    /**
     * Its adapter is viewModel.infoAdapter, assigned only when the view model is set or everything
     * is invalidated.
     */
    public final MyListView listView;
    public final LinearLayout priceLayout;
    /**
     * Slot 0 is the root view passed to the constructor, so this is also the view given to
     * setRootTag.
     */
    public final McoyScrollView scrollView;
    /**
     * Only its text colour is bound, from blackPriceColor (bit 29); its text is never set here.
     */
    public final TextView priceText;
    /**
     * Bound three ways: text from collectText (bit 10), top drawable from collectIcon (bit 1), and
     * the shared click listener.
     */
    public final TextView nameText;
    /**
     * Text comes from promotionNotice (bit 17) and visibility from promotionNoticeTextVisibility
     * (bit 2), each applied only when its own bit is set.
     */
    public final TextView specText;
    /**
     * Text comes from goodsNotice (bit 30) and visibility from goodsNoticeTextVisibility (bit 4).
     */
    public final TextView manufacturerText;
    public final TextView usageText;
    /**
     * Its visibility is shared with closeIcon through saleTimeVisibility (bit 16); its text comes
     * from saleTimeText (bit 27).
     */
    public final TextView stockText;
    public final TextView oldPriceText;
    /**
     * Text comes from priceDisplay (bit 21), a CharSequence, so styled text passes through
     * unchanged; colour comes from redPriceColor (bit 23).
     */
    public final TextView approvalText;
    public final TextView shareText;
    public final TextView tagText;
    public final TextView countText;
    public final TextView unitText;
    public final TextView storeText;
    public final TextView promoText;
    public final TextView descText;
    public final TextView bannerText;
    public final TextView buyText;
    public final TextView tipText;
    /**
     * Its visibility follows goodsNoticeVisibility (bit 22).
     */
    public final View divider;
    /**
     * This view and vipTopDivider, like supplierLayout, vipLayout and priceLayout, are reachable
     * only by field and get no data here.
     */
    public final View vipDivider;
    public final View vipTopDivider;
    // variables
    private ProcureDetailViewModel2 viewModel;
    /**
     * Created on the first executeBindings pass that has a non-null view model, then reused for
     * every later view model. All five clickable views share this one instance.
     */
    private ClickHandler clickHandler;

    /**
     * Bit layout: bits 0 to 32 match the local field ids in onFieldChange, bit 33 (0x200000000)
     * marks a new view model, and bit 34 (0x400000000) marks invalidateAll. The all-ones start
     * value is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Must be given the inflated root of the matching layout, because every view is looked up by
     * slot index from that tree.
     */
    public DrugDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 33 is the number of observable slots, local ids 0 to 32, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 33);
        // Collects 39 views into an array indexed by slot. The layout's binding tags fill slots 0
        // to 32 and sViewsWithIds fills slots 33 to 38.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[29];
        // Clears the binding tag the layout put on the view, which frees the view's tag for other
        // code. Views found through sViewsWithIds have no such tag and skip this step.
        this.confirmButton.setTag(null);
        this.viewPager = (CirculatoryViewPager) bindings[33];
        this.titleText = (TextView) bindings[17];
        this.titleText.setTag(null);
        this.leftIcon = (ImageView) bindings[25];
        this.leftIcon.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.expandIcon = (ImageView) bindings[2];
        this.expandIcon.setTag(null);
        this.badgeImage = (ImageView) bindings[23];
        this.badgeImage.setTag(null);
        this.closeIcon = (ImageView) bindings[10];
        this.closeIcon.setTag(null);
        this.arrowIcon = (ImageView) bindings[21];
        this.arrowIcon.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[20];
        this.headerLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[18];
        this.detailLayout.setTag(null);
        // Comes from the id map (slot 38), so no tag needs clearing.
        this.supplierLayout = (LinearLayout) bindings[38];
        this.vipLayout = (LinearLayout) bindings[36];
        this.vipLinear = (LinearLayout) bindings[6];
        this.vipLinear.setTag(null);
        this.supplierLabel = (TextView) bindings[7];
        this.supplierLabel.setTag(null);
        this.listView = (MyListView) bindings[27];
        this.listView.setTag(null);
        this.priceLayout = (LinearLayout) bindings[34];
        this.scrollView = (McoyScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.nameText = (TextView) bindings[12];
        this.nameText.setTag(null);
        this.specText = (TextView) bindings[22];
        this.specText.setTag(null);
        this.manufacturerText = (TextView) bindings[24];
        this.manufacturerText.setTag(null);
        this.usageText = (TextView) bindings[11];
        this.usageText.setTag(null);
        this.stockText = (TextView) bindings[13];
        this.stockText.setTag(null);
        this.oldPriceText = (TextView) bindings[5];
        this.oldPriceText.setTag(null);
        this.approvalText = (TextView) bindings[3];
        this.approvalText.setTag(null);
        this.shareText = (TextView) bindings[9];
        this.shareText.setTag(null);
        this.tagText = (TextView) bindings[19];
        this.tagText.setTag(null);
        this.countText = (TextView) bindings[31];
        this.countText.setTag(null);
        this.unitText = (TextView) bindings[28];
        this.unitText.setTag(null);
        this.storeText = (TextView) bindings[30];
        this.storeText.setTag(null);
        this.promoText = (TextView) bindings[8];
        this.promoText.setTag(null);
        this.descText = (TextView) bindings[15];
        this.descText.setTag(null);
        this.bannerText = (TextView) bindings[16];
        this.bannerText.setTag(null);
        this.buyText = (TextView) bindings[32];
        this.buyText.setTag(null);
        this.tipText = (TextView) bindings[14];
        this.tipText.setTag(null);
        this.divider = (View) bindings[26];
        this.divider.setTag(null);
        this.vipDivider = (View) bindings[37];
        this.vipTopDivider = (View) bindings[35];
        // Links this binding to the root view, so the binding can later be fetched from that view.
        setRootTag(root);
        // Runs last, after all fields are assigned, so the first executeBindings pass refreshes
        // every view even if no view model is ever set. In that case texts become null,
        // visibilities 0 (View.VISIBLE) and colours 0.
        invalidateAll();
    }

    /**
     * Replaces dirtyFlags with bit 34 instead of OR-ing it in. Bit 34 alone selects every read and
     * apply block, because each mask includes 0x600000000, so no earlier pending bit is lost.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400000000L;
        }
        // Only schedules executeBindings; views change on the next rebind, not during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (101 == variableId) {
                setViewModel((ProcureDetailViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Does not detach from the old view model's observables itself. The next executeBindings pass
     * swaps each registration through updateRegistration.
     */
    public void setViewModel(ProcureDetailViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 33 makes the next pass re-read every field of the new view model and re-attach
            // the click listener and adapter.
            dirtyFlags |= 0x200000000L;
        }
        // Notifies this binding's own property observers under the same id 101 that setVariable
        // accepts.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBigPackage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCollectIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelPromotionNoticeTextVisibility((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCountdownLabel((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelGoodsNoticeTextVisibility((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCornerPicUrl((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPriceTagIcon((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelGoodsSpec((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelSupplierName((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelSupplierAddress((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelCollectText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelSplitText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelPriceText((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelNoticeVisibility((ObservableField<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelPromotionNoticeVisibility((ObservableField<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelPriceVisibility((ObservableField<Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelSaleTimeVisibility((ObservableField<Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelPromotionNotice((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelCountdownText((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeViewModelGoodsNoticeTagVisibility((ObservableField<Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelSupplierPermit((ObservableField<String>) object, fieldId);
            case 21 :
                return onChangeViewModelPriceDisplay((ObservableField<CharSequence>) object, fieldId);
            case 22 :
                return onChangeViewModelGoodsNoticeVisibility((ObservableField<Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelRedPriceColor((ObservableField<Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelCouponVisibility((ObservableField<Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelMiddlePackage((ObservableField<String>) object, fieldId);
            case 26 :
                return onChangeViewModelPromotionTagVisibility((ObservableField<Integer>) object, fieldId);
            case 27 :
                return onChangeViewModelSaleTimeText((ObservableField<String>) object, fieldId);
            case 28 :
                return onChangeViewModelGoodsName((ObservableField<String>) object, fieldId);
            case 29 :
                return onChangeViewModelBlackPriceColor((ObservableField<Integer>) object, fieldId);
            case 30 :
                return onChangeViewModelGoodsNotice((ObservableField<String>) object, fieldId);
            case 31 :
                // Id 31 is the one ObservableInt, so it is cast differently from the
                // ObservableField entries.
                return onChangeViewModelCornerVisibility((ObservableInt) object, fieldId);
            case 32 :
                return onChangeViewModelVipTagVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change that ObservableField.set reports; any other id is
     * ignored. Bit 0 drives descText's text.
     */
    private boolean onChangeViewModelBigPackage(ObservableField<String> ViewModelBigPackage, int fieldId) {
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
     * Bit 1 drives the top drawable of nameText.
     */
    private boolean onChangeViewModelCollectIcon(ObservableField<Drawable> ViewModelCollectIcon, int fieldId) {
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
     * Bit 2 drives specText's visibility.
     */
    private boolean onChangeViewModelPromotionNoticeTextVisibility(ObservableField<Integer> ViewModelPromotionNoticeTextVisibility, int fieldId) {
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
     * Bit 3 drives supplierLabel's text.
     */
    private boolean onChangeViewModelCountdownLabel(ObservableField<String> ViewModelCountdownLabel, int fieldId) {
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
     * Bit 4 drives manufacturerText's visibility.
     */
    private boolean onChangeViewModelGoodsNoticeTextVisibility(ObservableField<Integer> ViewModelGoodsNoticeTextVisibility, int fieldId) {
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
     * Bit 5 reloads productImage through ImageBindingAdapter.loadImage.
     */
    private boolean onChangeViewModelCornerPicUrl(ObservableField<String> ViewModelCornerPicUrl, int fieldId) {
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
     * Bit 6 drives the image resource of expandIcon.
     */
    private boolean onChangeViewModelPriceTagIcon(ObservableField<Integer> ViewModelPriceTagIcon, int fieldId) {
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
     * Bit 7 drives tipText's text.
     */
    private boolean onChangeViewModelGoodsSpec(ObservableField<String> ViewModelGoodsSpec, int fieldId) {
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
     * Bit 8 drives unitText's text.
     */
    private boolean onChangeViewModelSupplierName(ObservableField<String> ViewModelSupplierName, int fieldId) {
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
     * Bit 9 drives countText's text.
     */
    private boolean onChangeViewModelSupplierAddress(ObservableField<String> ViewModelSupplierAddress, int fieldId) {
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
     * Bit 10 drives nameText's text.
     */
    private boolean onChangeViewModelCollectText(ObservableField<String> ViewModelCollectText, int fieldId) {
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
     * Bit 11 drives titleText's text.
     */
    private boolean onChangeViewModelSplitText(ObservableField<String> ViewModelSplitText, int fieldId) {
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
     * Bit 12 drives tagText's text.
     */
    private boolean onChangeViewModelPriceText(ObservableField<String> ViewModelPriceText, int fieldId) {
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
     * Bit 13 drives headerLayout's visibility.
     */
    private boolean onChangeViewModelNoticeVisibility(ObservableField<Integer> ViewModelNoticeVisibility, int fieldId) {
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
     * Bit 14 drives arrowIcon's visibility.
     */
    private boolean onChangeViewModelPromotionNoticeVisibility(ObservableField<Integer> ViewModelPromotionNoticeVisibility, int fieldId) {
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
     * Bit 15 drives detailLayout's visibility.
     */
    private boolean onChangeViewModelPriceVisibility(ObservableField<Integer> ViewModelPriceVisibility, int fieldId) {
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
     * Bit 16 drives the visibility of both closeIcon and stockText.
     */
    private boolean onChangeViewModelSaleTimeVisibility(ObservableField<Integer> ViewModelSaleTimeVisibility, int fieldId) {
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
     * Bit 17 drives specText's text.
     */
    private boolean onChangeViewModelPromotionNotice(ObservableField<String> ViewModelPromotionNotice, int fieldId) {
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
     * Bit 18 drives promoText's text.
     */
    private boolean onChangeViewModelCountdownText(ObservableField<String> ViewModelCountdownText, int fieldId) {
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
     * Bit 19 drives badgeImage's visibility.
     */
    private boolean onChangeViewModelGoodsNoticeTagVisibility(ObservableField<Integer> ViewModelGoodsNoticeTagVisibility, int fieldId) {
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
     * Bit 20 drives storeText's text.
     */
    private boolean onChangeViewModelSupplierPermit(ObservableField<String> ViewModelSupplierPermit, int fieldId) {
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
     * Bit 21 drives approvalText's text.
     */
    private boolean onChangeViewModelPriceDisplay(ObservableField<CharSequence> ViewModelPriceDisplay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 22 drives divider's visibility.
     */
    private boolean onChangeViewModelGoodsNoticeVisibility(ObservableField<Integer> ViewModelGoodsNoticeVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 23 drives approvalText's text colour.
     */
    private boolean onChangeViewModelRedPriceColor(ObservableField<Integer> ViewModelRedPriceColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 24 drives leftIcon's visibility.
     */
    private boolean onChangeViewModelCouponVisibility(ObservableField<Integer> ViewModelCouponVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 25 drives bannerText's text.
     */
    private boolean onChangeViewModelMiddlePackage(ObservableField<String> ViewModelMiddlePackage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 26 drives vipLinear's visibility.
     */
    private boolean onChangeViewModelPromotionTagVisibility(ObservableField<Integer> ViewModelPromotionTagVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 27 drives stockText's text.
     */
    private boolean onChangeViewModelSaleTimeText(ObservableField<String> ViewModelSaleTimeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 28 drives usageText's text. For example, setting goodsName leaves only 0x10000000 dirty,
     * so the next pass runs only the two blocks masked 0x610000000.
     */
    private boolean onChangeViewModelGoodsName(ObservableField<String> ViewModelGoodsName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 29 drives the text colour of both priceText and oldPriceText.
     */
    private boolean onChangeViewModelBlackPriceColor(ObservableField<Integer> ViewModelBlackPriceColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 30 drives manufacturerText's text.
     */
    private boolean onChangeViewModelGoodsNotice(ObservableField<String> ViewModelGoodsNotice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 31 drives productImage's visibility.
     */
    private boolean onChangeViewModelCornerVisibility(ObservableInt ViewModelCornerVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 32 needs a long literal above the int range (0x100000000L); it drives expandIcon's
     * visibility.
     */
    private boolean onChangeViewModelVipTagVisibility(ObservableField<Integer> ViewModelVipTagVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100000000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags as one step under the lock. A change that arrives during the
        // pass sets its bit again and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so that every read and apply below sees the same view model, even
        // if setViewModel runs meanwhile.
        ProcureDetailViewModel2 viewModel = this.viewModel;

        // Every local starts as null or 0. A null view model or null observable therefore yields
        // null text, visibility 0 (View.VISIBLE), colour 0 (fully transparent), a resource id of 0
        // and no click listener.
        ClickHandler viewModelOnClick = null;
        HtmlTextAdapter viewModelInfoAdapter = null;
        String viewModelBigPackageValue = null;
        Drawable viewModelCollectIconValue = null;
        int viewModelPromotionNoticeTextVisibilityValue = 0;
        String viewModelCountdownLabelValue = null;
        int viewModelGoodsNoticeTextVisibilityValue = 0;
        String viewModelCornerPicUrlValue = null;
        int viewModelPriceTagIconValue = 0;
        String viewModelGoodsSpecValue = null;
        String viewModelSupplierNameValue = null;
        String viewModelSupplierAddressValue = null;
        String viewModelCollectTextValue = null;
        String viewModelSplitTextValue = null;
        String viewModelPriceTextValue = null;
        int viewModelNoticeVisibilityValue = 0;
        int viewModelPromotionNoticeVisibilityValue = 0;
        int viewModelPriceVisibilityValue = 0;
        int viewModelSaleTimeVisibilityValue = 0;
        String viewModelPromotionNoticeValue = null;
        String viewModelCountdownTextValue = null;
        int viewModelGoodsNoticeTagVisibilityValue = 0;
        String viewModelSupplierPermitValue = null;
        CharSequence viewModelPriceDisplayValue = null;
        int viewModelGoodsNoticeVisibilityValue = 0;
        int viewModelRedPriceColorValue = 0;
        int viewModelCouponVisibilityValue = 0;
        String viewModelMiddlePackageValue = null;
        int viewModelPromotionTagVisibilityValue = 0;
        String viewModelSaleTimeTextValue = null;
        String viewModelGoodsNameValue = null;
        int viewModelBlackPriceColorValue = 0;
        String viewModelGoodsNoticeValue = null;
        int viewModelCornerVisibilityValue = 0;
        int viewModelVipTagVisibilityValue = 0;

        // 0x7ffffffffL covers bits 0 to 34. When none is set, all reads are skipped, and each
        // apply block below tests a subset of these bits, so no view is touched either.
        if ((dirtyFlags & 0x7ffffffffL) != 0) {

            // Each read mask is the field's own bit OR-ed with 0x600000000. The block runs when
            // that field fired, the view model changed, or everything was invalidated. For
            // example, flags 0x1 & 0x600000001 is nonzero, while 0x2 & 0x600000001 is zero.
            if ((dirtyFlags & 0x600000001L) != 0) {
                    ObservableField<String> viewModelBigPackage = null;
                    if (viewModel != null) {
                        // read viewModel.bigPackage
                        viewModelBigPackage = viewModel.bigPackage;
                    }
                    // Registers this binding as a listener on the observable under local id 0,
                    // replacing whatever was registered under that id before. Passing null removes
                    // the old registration, which detaches this binding from a replaced view
                    // model's field.
                    updateRegistration(0, viewModelBigPackage);

                    if (viewModelBigPackage != null) {
                        // read viewModel.bigPackage.get()
                        viewModelBigPackageValue = viewModelBigPackage.get();
                    }
            }
            if ((dirtyFlags & 0x600000002L) != 0) {
                    ObservableField<Drawable> viewModelCollectIcon = null;
                    if (viewModel != null) {
                        // read viewModel.collectIcon
                        viewModelCollectIcon = viewModel.collectIcon;
                    }
                    updateRegistration(1, viewModelCollectIcon);

                    if (viewModelCollectIcon != null) {
                        // read viewModel.collectIcon.get()
                        viewModelCollectIconValue = viewModelCollectIcon.get();
                    }
            }
            if ((dirtyFlags & 0x600000004L) != 0) {
                    ObservableField<Integer> viewModelPromotionNoticeTextVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.promotionNoticeTextVisibility
                        viewModelPromotionNoticeTextVisibility = viewModel.promotionNoticeTextVisibility;
                    }
                    updateRegistration(2, viewModelPromotionNoticeTextVisibility);

                    // safeUnbox turns a null Integer into 0, so a missing or empty visibility
                    // field makes the views visible rather than throwing.
                    viewModelPromotionNoticeTextVisibilityValue = safeUnbox(viewModelPromotionNoticeTextVisibility != null ? viewModelPromotionNoticeTextVisibility.get() : null);
            }
            if ((dirtyFlags & 0x600000008L) != 0) {
                    ObservableField<String> viewModelCountdownLabel = null;
                    if (viewModel != null) {
                        // read viewModel.countdownLabel
                        viewModelCountdownLabel = viewModel.countdownLabel;
                    }
                    updateRegistration(3, viewModelCountdownLabel);

                    if (viewModelCountdownLabel != null) {
                        // read viewModel.countdownLabel.get()
                        viewModelCountdownLabelValue = viewModelCountdownLabel.get();
                    }
            }
            if ((dirtyFlags & 0x600000010L) != 0) {
                    ObservableField<Integer> viewModelGoodsNoticeTextVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.goodsNoticeTextVisibility
                        viewModelGoodsNoticeTextVisibility = viewModel.goodsNoticeTextVisibility;
                    }
                    updateRegistration(4, viewModelGoodsNoticeTextVisibility);

                    viewModelGoodsNoticeTextVisibilityValue = safeUnbox(viewModelGoodsNoticeTextVisibility != null ? viewModelGoodsNoticeTextVisibility.get() : null);
            }
            if ((dirtyFlags & 0x600000020L) != 0) {
                    ObservableField<String> viewModelCornerPicUrl = null;
                    if (viewModel != null) {
                        // read viewModel.cornerPicUrl
                        viewModelCornerPicUrl = viewModel.cornerPicUrl;
                    }
                    // Registered even when null, so a view model without cornerPicUrl still clears
                    // the previous subscription.
                    updateRegistration(5, viewModelCornerPicUrl);

                    if (viewModelCornerPicUrl != null) {
                        // read viewModel.cornerPicUrl.get()
                        viewModelCornerPicUrlValue = viewModelCornerPicUrl.get();
                    }
            }
            if ((dirtyFlags & 0x600000040L) != 0) {
                    ObservableField<Integer> viewModelPriceTagIcon = null;
                    if (viewModel != null) {
                        // read viewModel.priceTagIcon
                        viewModelPriceTagIcon = viewModel.priceTagIcon;
                    }
                    updateRegistration(6, viewModelPriceTagIcon);

                    // A null value becomes resource id 0 before it reaches setImageResource.
                    viewModelPriceTagIconValue = safeUnbox(viewModelPriceTagIcon != null ? viewModelPriceTagIcon.get() : null);
            }
            if ((dirtyFlags & 0x600000080L) != 0) {
                    ObservableField<String> viewModelGoodsSpec = null;
                    if (viewModel != null) {
                        // read viewModel.goodsSpec
                        viewModelGoodsSpec = viewModel.goodsSpec;
                    }
                    updateRegistration(7, viewModelGoodsSpec);

                    if (viewModelGoodsSpec != null) {
                        // read viewModel.goodsSpec.get()
                        viewModelGoodsSpecValue = viewModelGoodsSpec.get();
                    }
            }
            if ((dirtyFlags & 0x600000100L) != 0) {
                    ObservableField<String> viewModelSupplierName = null;
                    if (viewModel != null) {
                        // read viewModel.supplierName
                        viewModelSupplierName = viewModel.supplierName;
                    }
                    updateRegistration(8, viewModelSupplierName);

                    if (viewModelSupplierName != null) {
                        // read viewModel.supplierName.get()
                        viewModelSupplierNameValue = viewModelSupplierName.get();
                    }
            }
            if ((dirtyFlags & 0x600000200L) != 0) {
                    ObservableField<String> viewModelSupplierAddress = null;
                    if (viewModel != null) {
                        // read viewModel.supplierAddress
                        viewModelSupplierAddress = viewModel.supplierAddress;
                    }
                    updateRegistration(9, viewModelSupplierAddress);

                    if (viewModelSupplierAddress != null) {
                        // read viewModel.supplierAddress.get()
                        viewModelSupplierAddressValue = viewModelSupplierAddress.get();
                    }
            }
            if ((dirtyFlags & 0x600000400L) != 0) {
                    ObservableField<String> viewModelCollectText = null;
                    if (viewModel != null) {
                        // read viewModel.collectText
                        viewModelCollectText = viewModel.collectText;
                    }
                    updateRegistration(10, viewModelCollectText);

                    if (viewModelCollectText != null) {
                        // read viewModel.collectText.get()
                        viewModelCollectTextValue = viewModelCollectText.get();
                    }
            }
            if ((dirtyFlags & 0x600000800L) != 0) {
                    ObservableField<String> viewModelSplitText = null;
                    if (viewModel != null) {
                        // read viewModel.splitText
                        viewModelSplitText = viewModel.splitText;
                    }
                    updateRegistration(11, viewModelSplitText);

                    if (viewModelSplitText != null) {
                        // read viewModel.splitText.get()
                        viewModelSplitTextValue = viewModelSplitText.get();
                    }
            }
            if ((dirtyFlags & 0x600001000L) != 0) {
                    ObservableField<String> viewModelPriceText = null;
                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelPriceText = viewModel.priceText;
                    }
                    updateRegistration(12, viewModelPriceText);

                    if (viewModelPriceText != null) {
                        // read viewModel.priceText.get()
                        viewModelPriceTextValue = viewModelPriceText.get();
                    }
            }
            if ((dirtyFlags & 0x600002000L) != 0) {
                    ObservableField<Integer> viewModelNoticeVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.noticeVisibility
                        viewModelNoticeVisibility = viewModel.noticeVisibility;
                    }
                    updateRegistration(13, viewModelNoticeVisibility);

                    // Value 0 makes headerLayout visible; View.GONE or View.INVISIBLE must be
                    // stored in the field to hide it.
                    viewModelNoticeVisibilityValue = safeUnbox(viewModelNoticeVisibility != null ? viewModelNoticeVisibility.get() : null);
            }
            if ((dirtyFlags & 0x600004000L) != 0) {
                    ObservableField<Integer> viewModelPromotionNoticeVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.promotionNoticeVisibility
                        viewModelPromotionNoticeVisibility = viewModel.promotionNoticeVisibility;
                    }
                    updateRegistration(14, viewModelPromotionNoticeVisibility);

                    viewModelPromotionNoticeVisibilityValue = safeUnbox(viewModelPromotionNoticeVisibility != null ? viewModelPromotionNoticeVisibility.get() : null);
            }
            if ((dirtyFlags & 0x600008000L) != 0) {
                    ObservableField<Integer> viewModelPriceVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.priceVisibility
                        viewModelPriceVisibility = viewModel.priceVisibility;
                    }
                    updateRegistration(15, viewModelPriceVisibility);

                    viewModelPriceVisibilityValue = safeUnbox(viewModelPriceVisibility != null ? viewModelPriceVisibility.get() : null);
            }
            if ((dirtyFlags & 0x600010000L) != 0) {
                    ObservableField<Integer> viewModelSaleTimeVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.saleTimeVisibility
                        viewModelSaleTimeVisibility = viewModel.saleTimeVisibility;
                    }
                    updateRegistration(16, viewModelSaleTimeVisibility);

                    viewModelSaleTimeVisibilityValue = safeUnbox(viewModelSaleTimeVisibility != null ? viewModelSaleTimeVisibility.get() : null);
            }
            if ((dirtyFlags & 0x600020000L) != 0) {
                    ObservableField<String> viewModelPromotionNotice = null;
                    if (viewModel != null) {
                        // read viewModel.promotionNotice
                        viewModelPromotionNotice = viewModel.promotionNotice;
                    }
                    updateRegistration(17, viewModelPromotionNotice);

                    if (viewModelPromotionNotice != null) {
                        // read viewModel.promotionNotice.get()
                        viewModelPromotionNoticeValue = viewModelPromotionNotice.get();
                    }
            }
            if ((dirtyFlags & 0x600040000L) != 0) {
                    ObservableField<String> viewModelCountdownText = null;
                    if (viewModel != null) {
                        // read viewModel.countdownText
                        viewModelCountdownText = viewModel.countdownText;
                    }
                    updateRegistration(18, viewModelCountdownText);

                    if (viewModelCountdownText != null) {
                        // read viewModel.countdownText.get()
                        viewModelCountdownTextValue = viewModelCountdownText.get();
                    }
            }
            if ((dirtyFlags & 0x600080000L) != 0) {
                    ObservableField<Integer> viewModelGoodsNoticeTagVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.goodsNoticeTagVisibility
                        viewModelGoodsNoticeTagVisibility = viewModel.goodsNoticeTagVisibility;
                    }
                    updateRegistration(19, viewModelGoodsNoticeTagVisibility);

                    viewModelGoodsNoticeTagVisibilityValue = safeUnbox(viewModelGoodsNoticeTagVisibility != null ? viewModelGoodsNoticeTagVisibility.get() : null);
            }
            if ((dirtyFlags & 0x600100000L) != 0) {
                    ObservableField<String> viewModelSupplierPermit = null;
                    if (viewModel != null) {
                        // read viewModel.supplierPermit
                        viewModelSupplierPermit = viewModel.supplierPermit;
                    }
                    updateRegistration(20, viewModelSupplierPermit);

                    if (viewModelSupplierPermit != null) {
                        // read viewModel.supplierPermit.get()
                        viewModelSupplierPermitValue = viewModelSupplierPermit.get();
                    }
            }
            if ((dirtyFlags & 0x600200000L) != 0) {
                    ObservableField<CharSequence> viewModelPriceDisplay = null;
                    if (viewModel != null) {
                        // read viewModel.priceDisplay
                        viewModelPriceDisplay = viewModel.priceDisplay;
                    }
                    updateRegistration(21, viewModelPriceDisplay);

                    if (viewModelPriceDisplay != null) {
                        // read viewModel.priceDisplay.get()
                        viewModelPriceDisplayValue = viewModelPriceDisplay.get();
                    }
            }
            if ((dirtyFlags & 0x600400000L) != 0) {
                    ObservableField<Integer> viewModelGoodsNoticeVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.goodsNoticeVisibility
                        viewModelGoodsNoticeVisibility = viewModel.goodsNoticeVisibility;
                    }
                    updateRegistration(22, viewModelGoodsNoticeVisibility);

                    viewModelGoodsNoticeVisibilityValue = safeUnbox(viewModelGoodsNoticeVisibility != null ? viewModelGoodsNoticeVisibility.get() : null);
            }
            // infoAdapter and onClick are not observables and get no registration. They are read
            // only when the view model is set or everything is invalidated, so a later change to
            // viewModel.infoAdapter reaches the list only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x600000000L) != 0 && viewModel != null) {
                    // read viewModel.infoAdapter
                    viewModelInfoAdapter = viewModel.infoAdapter;
                    // read viewModel::onClick
                    viewModelOnClick = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).wrap(viewModel);
            }
            if ((dirtyFlags & 0x600800000L) != 0) {
                    ObservableField<Integer> viewModelRedPriceColor = null;
                    if (viewModel != null) {
                        // read viewModel.redPriceColor
                        viewModelRedPriceColor = viewModel.redPriceColor;
                    }
                    updateRegistration(23, viewModelRedPriceColor);

                    // A null colour becomes 0, which is transparent text.
                    viewModelRedPriceColorValue = safeUnbox(viewModelRedPriceColor != null ? viewModelRedPriceColor.get() : null);
            }
            if ((dirtyFlags & 0x601000000L) != 0) {
                    ObservableField<Integer> viewModelCouponVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.couponVisibility
                        viewModelCouponVisibility = viewModel.couponVisibility;
                    }
                    updateRegistration(24, viewModelCouponVisibility);

                    viewModelCouponVisibilityValue = safeUnbox(viewModelCouponVisibility != null ? viewModelCouponVisibility.get() : null);
            }
            if ((dirtyFlags & 0x602000000L) != 0) {
                    ObservableField<String> viewModelMiddlePackage = null;
                    if (viewModel != null) {
                        // read viewModel.middlePackage
                        viewModelMiddlePackage = viewModel.middlePackage;
                    }
                    updateRegistration(25, viewModelMiddlePackage);

                    if (viewModelMiddlePackage != null) {
                        // read viewModel.middlePackage.get()
                        viewModelMiddlePackageValue = viewModelMiddlePackage.get();
                    }
            }
            if ((dirtyFlags & 0x604000000L) != 0) {
                    ObservableField<Integer> viewModelPromotionTagVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.promotionTagVisibility
                        viewModelPromotionTagVisibility = viewModel.promotionTagVisibility;
                    }
                    updateRegistration(26, viewModelPromotionTagVisibility);

                    viewModelPromotionTagVisibilityValue = safeUnbox(viewModelPromotionTagVisibility != null ? viewModelPromotionTagVisibility.get() : null);
            }
            if ((dirtyFlags & 0x608000000L) != 0) {
                    ObservableField<String> viewModelSaleTimeText = null;
                    if (viewModel != null) {
                        // read viewModel.saleTimeText
                        viewModelSaleTimeText = viewModel.saleTimeText;
                    }
                    updateRegistration(27, viewModelSaleTimeText);

                    if (viewModelSaleTimeText != null) {
                        // read viewModel.saleTimeText.get()
                        viewModelSaleTimeTextValue = viewModelSaleTimeText.get();
                    }
            }
            if ((dirtyFlags & 0x610000000L) != 0) {
                    ObservableField<String> viewModelGoodsName = null;
                    if (viewModel != null) {
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.goodsName;
                    }
                    updateRegistration(28, viewModelGoodsName);

                    if (viewModelGoodsName != null) {
                        // read viewModel.goodsName.get()
                        viewModelGoodsNameValue = viewModelGoodsName.get();
                    }
            }
            if ((dirtyFlags & 0x620000000L) != 0) {
                    ObservableField<Integer> viewModelBlackPriceColor = null;
                    if (viewModel != null) {
                        // read viewModel.blackPriceColor
                        viewModelBlackPriceColor = viewModel.blackPriceColor;
                    }
                    updateRegistration(29, viewModelBlackPriceColor);

                    // This value is applied to two views later, so both always show the same
                    // colour.
                    viewModelBlackPriceColorValue = safeUnbox(viewModelBlackPriceColor != null ? viewModelBlackPriceColor.get() : null);
            }
            if ((dirtyFlags & 0x640000000L) != 0) {
                    ObservableField<String> viewModelGoodsNotice = null;
                    if (viewModel != null) {
                        // read viewModel.goodsNotice
                        viewModelGoodsNotice = viewModel.goodsNotice;
                    }
                    updateRegistration(30, viewModelGoodsNotice);

                    if (viewModelGoodsNotice != null) {
                        // read viewModel.goodsNotice.get()
                        viewModelGoodsNoticeValue = viewModelGoodsNotice.get();
                    }
            }
            if ((dirtyFlags & 0x680000000L) != 0) {
                    ObservableInt viewModelCornerVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.cornerVisibility
                        viewModelCornerVisibility = viewModel.cornerVisibility;
                    }
                    updateRegistration(31, viewModelCornerVisibility);

                    // ObservableInt.get returns a primitive, so no unboxing is needed; only a null
                    // ObservableInt leaves the value at 0.
                    if (viewModelCornerVisibility != null) {
                        // read viewModel.cornerVisibility.get()
                        viewModelCornerVisibilityValue = viewModelCornerVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x700000000L) != 0) {
                    ObservableField<Integer> viewModelVipTagVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.vipTagVisibility
                        viewModelVipTagVisibility = viewModel.vipTagVisibility;
                    }
                    updateRegistration(32, viewModelVipTagVisibility);

                    // This visibility goes to expandIcon, independently of the image resource from
                    // bit 6.
                    viewModelVipTagVisibilityValue = safeUnbox(viewModelVipTagVisibility != null ? viewModelVipTagVisibility.get() : null);
            }
        }
        // Runs only for a new view model or invalidateAll. With a null view model,
        // viewModelOnClick and viewModelInfoAdapter are null, so the five listeners and the list
        // adapter are cleared.
        if ((dirtyFlags & 0x600000000L) != 0) {
            this.confirmButton.setOnClickListener(viewModelOnClick);
            this.headerLayout.setOnClickListener(viewModelOnClick);
            this.listView.setAdapter(viewModelInfoAdapter);
            this.nameText.setOnClickListener(viewModelOnClick);
            this.shareText.setOnClickListener(viewModelOnClick);
            this.buyText.setOnClickListener(viewModelOnClick);
        }
        // titleText is refreshed only by bit 11 or a view-model change.
        if ((dirtyFlags & 0x600000800L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSplitTextValue);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {
            this.leftIcon.setVisibility(viewModelCouponVisibilityValue);
        }
        // productImage has two independent inputs: visibility here from bit 31, and image loading
        // below from bit 5.
        if ((dirtyFlags & 0x680000000L) != 0) {
            this.productImage.setVisibility(viewModelCornerVisibilityValue);
        }
        if ((dirtyFlags & 0x600000020L) != 0) {
            // Called with a null placeholder Drawable and a null Bitmap; the URL may also be null
            // when the field or view model is missing.
            ImageBindingAdapter.loadImage(this.productImage, viewModelCornerPicUrlValue, true, (Drawable) null, (Bitmap) null);
        }
        if ((dirtyFlags & 0x600000040L) != 0) {
            // Resource id 0 results when priceTagIcon is null or unset.
            this.expandIcon.setImageResource(viewModelPriceTagIconValue);
        }
        if ((dirtyFlags & 0x700000000L) != 0) {
            this.expandIcon.setVisibility(viewModelVipTagVisibilityValue);
        }
        if ((dirtyFlags & 0x600080000L) != 0) {
            this.badgeImage.setVisibility(viewModelGoodsNoticeTagVisibilityValue);
        }
        // One dirty bit updates two views together, so closeIcon and stockText are always shown or
        // hidden as a pair.
        if ((dirtyFlags & 0x600010000L) != 0) {
            this.closeIcon.setVisibility(viewModelSaleTimeVisibilityValue);
            this.stockText.setVisibility(viewModelSaleTimeVisibilityValue);
        }
        if ((dirtyFlags & 0x600004000L) != 0) {
            this.arrowIcon.setVisibility(viewModelPromotionNoticeVisibilityValue);
        }
        if ((dirtyFlags & 0x600002000L) != 0) {
            this.headerLayout.setVisibility(viewModelNoticeVisibilityValue);
        }
        if ((dirtyFlags & 0x600008000L) != 0) {
            this.detailLayout.setVisibility(viewModelPriceVisibilityValue);
        }
        if ((dirtyFlags & 0x604000000L) != 0) {
            this.vipLinear.setVisibility(viewModelPromotionTagVisibilityValue);
        }
        if ((dirtyFlags & 0x600000008L) != 0) {
            TextViewBindingAdapter.setText(this.supplierLabel, viewModelCountdownLabelValue);
        }
        // Both views are updated in one block and share the colour; they cannot drift apart
        // through this binding.
        if ((dirtyFlags & 0x620000000L) != 0) {
            this.priceText.setTextColor(viewModelBlackPriceColorValue);
            this.oldPriceText.setTextColor(viewModelBlackPriceColorValue);
        }
        // nameText's text and its top drawable come from different bits, so one can change without
        // redrawing the other.
        if ((dirtyFlags & 0x600000400L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelCollectTextValue);
        }
        if ((dirtyFlags & 0x600000002L) != 0) {
            // A null drawable removes any top drawable currently on nameText.
            TextViewBindingAdapter.setDrawableTop(this.nameText, viewModelCollectIconValue);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {
            // specText's text is set by bit 17, separately from its visibility at bit 2.
            TextViewBindingAdapter.setText(this.specText, viewModelPromotionNoticeValue);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {
            this.specText.setVisibility(viewModelPromotionNoticeTextVisibilityValue);
        }
        if ((dirtyFlags & 0x640000000L) != 0) {
            TextViewBindingAdapter.setText(this.manufacturerText, viewModelGoodsNoticeValue);
        }
        if ((dirtyFlags & 0x600000010L) != 0) {
            this.manufacturerText.setVisibility(viewModelGoodsNoticeTextVisibilityValue);
        }
        if ((dirtyFlags & 0x610000000L) != 0) {
            TextViewBindingAdapter.setText(this.usageText, viewModelGoodsNameValue);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {
            TextViewBindingAdapter.setText(this.stockText, viewModelSaleTimeTextValue);
        }
        if ((dirtyFlags & 0x600200000L) != 0) {
            // priceDisplay is a CharSequence, so spans in it reach approvalText as they are.
            TextViewBindingAdapter.setText(this.approvalText, viewModelPriceDisplayValue);
        }
        if ((dirtyFlags & 0x600800000L) != 0) {
            // approvalText takes its colour from redPriceColor, while priceText and oldPriceText
            // take theirs from blackPriceColor.
            this.approvalText.setTextColor(viewModelRedPriceColorValue);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, viewModelPriceTextValue);
        }
        if ((dirtyFlags & 0x600000200L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelSupplierAddressValue);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {
            TextViewBindingAdapter.setText(this.unitText, viewModelSupplierNameValue);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {
            TextViewBindingAdapter.setText(this.storeText, viewModelSupplierPermitValue);
        }
        if ((dirtyFlags & 0x600040000L) != 0) {
            TextViewBindingAdapter.setText(this.promoText, viewModelCountdownTextValue);
        }
        if ((dirtyFlags & 0x600000001L) != 0) {
            TextViewBindingAdapter.setText(this.descText, viewModelBigPackageValue);
        }
        if ((dirtyFlags & 0x602000000L) != 0) {
            TextViewBindingAdapter.setText(this.bannerText, viewModelMiddlePackageValue);
        }
        if ((dirtyFlags & 0x600000080L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, viewModelGoodsSpecValue);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {
            // divider's visibility is the last write of the pass; there is no ordering dependency
            // between these apply blocks, since each writes different view properties.
            this.divider.setVisibility(viewModelGoodsNoticeVisibilityValue);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to; wrap reassigns it on each view-model
         * change.
         */
        private ProcureDetailViewModel2 value;
        /**
         * Returns null for a null view model, so the views get no listener at all rather than one
         * that would call onClick on null.
         */
        public ClickHandler wrap(ProcureDetailViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) { 
            // Forwards to the view model first and reports the click to SensorsDataAutoTrackHelper
            // second. If the view model's onClick throws, the tracking call does not run.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
