/*
 * Binds one presale drug row from two inputs: a drug record and an item-state object. Each setter
 * stores its input, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes those
 * bits, reads only the groups they select, and writes the values into the row's images and texts.
 * Bit 0x1 stands for the record, 0x2 for the state and 0x4 for a full pass, so record views
 * refresh under mask 0x5 and state views under mask 0x6. A reused ClickListener forwards taps on
 * the background image to the state, then reports them to the analytics auto-track helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.entity.PresaleDetail;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter2.DrugItemState;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PresaleDrugItemBinding extends ViewDataBinding {

    /**
     * Both are null because this row has no included layouts and no views found only by resource
     * id, so mapBindings takes every view from a binding tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView ivBackground;
    public final ImageView ivGoodsPic;
    public final ImageView ivSaleTag;
    private final RelativeLayout rootLayout;
    private final ImageView ivCornerPic;
    public final TextView tvManufacture;
    public final TextView tvGoodsName;
    public final TextView tvSubtitle;
    public final TextView tvSupplier;
    public final TextView tvSpecifications;
    public final TextView tvPrice;
    public final TextView tvPresaleTime;
    /**
     * This listener is kept across passes so that executeBindings points one instance at each new
     * item state instead of creating a listener every pass.
     */
    private ClickListener mOldClickListener;
    private SearchResult.PurchaseDrugInfo purchaseDrugInfo;
    private DrugItemState itemPresenter;
    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x4; any nonzero value means work is pending.
     */
    private long mDirtyFlags = -1;

    public PresaleDrugItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are twelve slots, 0 to 11, one per tagged view; each cast below must use the index
        // that view holds in this array, and its tag is cleared once the view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivBackground = (ImageView) bindings[3];
        this.ivBackground.setTag(null);
        this.ivGoodsPic = (ImageView) bindings[1];
        this.ivGoodsPic.setTag(null);
        this.ivSaleTag = (ImageView) bindings[5];
        this.ivSaleTag.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivCornerPic = (ImageView) bindings[11];
        this.ivCornerPic.setTag(null);
        this.tvManufacture = (TextView) bindings[7];
        this.tvManufacture.setTag(null);
        this.tvGoodsName = (TextView) bindings[6];
        this.tvGoodsName.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvSupplier = (TextView) bindings[8];
        this.tvSupplier.setTag(null);
        this.tvSpecifications = (TextView) bindings[9];
        this.tvSpecifications.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvPresaleTime = (TextView) bindings[10];
        this.tvPresaleTime.setTag(null);
        setRootTag(root);
        // Bit 0x4 lies in both the 0x5 and 0x6 masks, so the first pass writes every view even if
        // neither variable is set. Unset inputs then read as null and visibilities as 0, which is
        // View.VISIBLE.
        invalidateAll();
    }

    /**
     * This overwrites the flags rather than ORing into them; the single bit 0x4 already selects
     * both view groups, so bits set earlier are still covered.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 78 takes the drug record and 102 takes the item state; any other id returns false,
        // and a value of the wrong type throws ClassCastException at the cast.
        if (78 == variableId) {
            setPurchaseDrugInfo((SearchResult.PurchaseDrugInfo) variable);
        } else if (102 == variableId) {
            setItemPresenter((DrugItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the record, sets bit 0x1 and asks for a rebind; a null record leaves the drug texts
     * null and passes null urls to loadImage.
     */
    public void setPurchaseDrugInfo(SearchResult.PurchaseDrugInfo PurchaseDrugInfo) {
        this.purchaseDrugInfo = PurchaseDrugInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2; for example, calling both setters before a pass leaves the flags at 0x3, and
     * that one pass runs both the 0x5 group and the 0x6 group.
     */
    public void setItemPresenter(DrugItemState ItemPresenter) {
        this.itemPresenter = ItemPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a setter that runs during this pass
        // sets a fresh bit for a later rebind instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PresaleDetail purchaseDrugInfoPresaleDetail = null;
        String purchaseDrugInfoG_manufacture = null;
        String purchaseDrugInfoG_pic = null;
        String purchaseDrugInfoSu_name = null;
        String purchaseDrugInfoG_name = null;
        String purchaseDrugInfoG_specifications = null;
        String purchaseDrugInfoPresaleDetailPdSaleTimeStr = null;
        String purchaseDrugInfoGoodsCornerPic = null;
        int itemPresenterCornerVisibility = 0;
        int itemPresenterAddCartVisibility = 0;
        int itemPresenterReasonVisibility = 0;
        String itemPresenterReasonText = null;
        int itemPresenterPresaleVisibility = 0;
        int itemPresenterPriceVisibility = 0;
        Drawable itemPresenterAddCartIcon = null;
        String itemPresenterPriceText = null;
        ClickListener itemPresenterOnClickAndroidViewViewOnClickListener = null;
        SearchResult.PurchaseDrugInfo purchaseDrugInfo = this.purchaseDrugInfo;
        DrugItemState itemPresenter = this.itemPresenter;


        // Mask 0x5 is the record bit plus the full-pass bit, so flags of just 0x2 skip this block
        // and leave the drug views as they are.
        if ((dirtyFlags & 0x5L) != 0) {


            if (purchaseDrugInfo != null) {
                // read purchaseDrugInfo.getPresaleDetail()
                purchaseDrugInfoPresaleDetail = purchaseDrugInfo.getPresaleDetail();
                // read purchaseDrugInfo.getSu_name()
                purchaseDrugInfoSu_name = purchaseDrugInfo.getSu_name();
                // read purchaseDrugInfo.getG_specifications()
                purchaseDrugInfoG_specifications = purchaseDrugInfo.getG_specifications();
                // read purchaseDrugInfo.getGoodsCornerPic()
                purchaseDrugInfoGoodsCornerPic = purchaseDrugInfo.getGoodsCornerPic();
                // read purchaseDrugInfo.getG_name()
                purchaseDrugInfoG_name = purchaseDrugInfo.getG_name();
                // read purchaseDrugInfo.getG_pic()
                purchaseDrugInfoG_pic = purchaseDrugInfo.getG_pic();
                // read purchaseDrugInfo.getG_manufacture()
                purchaseDrugInfoG_manufacture = purchaseDrugInfo.getG_manufacture();
            }


            // Checked separately because a record may lack a presale detail, in which case the
            // presale time text stays null.
            if (purchaseDrugInfoPresaleDetail != null) {
                // read purchaseDrugInfo.getPresaleDetail().getPdSaleTimeStr()
                purchaseDrugInfoPresaleDetailPdSaleTimeStr = purchaseDrugInfoPresaleDetail.getPdSaleTimeStr();
            }
        }
        // Mask 0x6 is the state bit plus the full-pass bit; a null state leaves every visibility
        // at 0, which is View.VISIBLE, and installs no click listener.
        if ((dirtyFlags & 0x6L) != 0) {


            // Under a non-null state, the cached ClickListener is created once if needed, pointed
            // at this state, and used as the tap handler.
            if (itemPresenter != null) {
                // read itemPresenter.cornerVisibility
                itemPresenterCornerVisibility = itemPresenter.cornerVisibility;
                // read itemPresenter.addCartVisibility
                itemPresenterAddCartVisibility = itemPresenter.addCartVisibility;
                // read itemPresenter.reasonVisibility
                itemPresenterReasonVisibility = itemPresenter.reasonVisibility;
                // read itemPresenter.reasonText
                itemPresenterReasonText = itemPresenter.reasonText;
                // read itemPresenter.presaleVisibility
                itemPresenterPresaleVisibility = itemPresenter.presaleVisibility;
                // read itemPresenter.priceVisibility
                itemPresenterPriceVisibility = itemPresenter.priceVisibility;
                // read itemPresenter.addCartIcon
                itemPresenterAddCartIcon = itemPresenter.addCartIcon;
                // read itemPresenter.priceText
                itemPresenterPriceText = itemPresenter.priceText;
                // read itemPresenter::onClick
                itemPresenterOnClickAndroidViewViewOnClickListener = (((mOldClickListener == null) ? (mOldClickListener = new ClickListener()) : mOldClickListener).setDrugItemState(itemPresenter));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The background image is the tap target: it takes the listener, the add-cart icon and
            // the add-cart visibility.
            this.ivBackground.setOnClickListener(itemPresenterOnClickAndroidViewViewOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.ivBackground, itemPresenterAddCartIcon);
            this.ivBackground.setVisibility(itemPresenterAddCartVisibility);
            // ivSaleTag and tvPresaleTime both follow presaleVisibility, so the tag and the time
            // appear or hide together.
            this.ivSaleTag.setVisibility(itemPresenterPresaleVisibility);
            this.ivCornerPic.setVisibility(itemPresenterCornerVisibility);
            // tvSubtitle shows priceText under priceVisibility, while tvPrice shows reasonText
            // under reasonVisibility.
            TextViewBindingAdapter.setText(this.tvSubtitle, itemPresenterPriceText);
            this.tvSubtitle.setVisibility(itemPresenterPriceVisibility);
            TextViewBindingAdapter.setText(this.tvPrice, itemPresenterReasonText);
            this.tvPrice.setVisibility(itemPresenterReasonVisibility);
            this.tvPresaleTime.setVisibility(itemPresenterPresaleVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The goods picture falls back to the mph_default_pic drawable; the corner picture
            // passes true where this call passes false, and it has no fallback drawable.
            ImageBindingAdapter.loadImage(this.ivGoodsPic, purchaseDrugInfoG_pic, false, getDrawableFromResource(this.ivGoodsPic, R.drawable.mph_default_pic), (Bitmap) null);
            ImageBindingAdapter.loadImage(this.ivCornerPic, purchaseDrugInfoGoodsCornerPic, true, (Drawable) null, (Bitmap) null);
            TextViewBindingAdapter.setText(this.tvManufacture, purchaseDrugInfoG_manufacture);
            TextViewBindingAdapter.setText(this.tvGoodsName, purchaseDrugInfoG_name);
            TextViewBindingAdapter.setText(this.tvSupplier, purchaseDrugInfoSu_name);
            TextViewBindingAdapter.setText(this.tvSpecifications, purchaseDrugInfoG_specifications);
            // tvPresaleTime takes its text from the record here but its visibility from the item
            // state above, so the two inputs control it independently.
            TextViewBindingAdapter.setText(this.tvPresaleTime, purchaseDrugInfoPresaleDetailPdSaleTimeStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because neither variable is observed, so only the setters and
        // invalidateAll mark this binding dirty.
        return false;
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener {
        private DrugItemState drugItemState;

        /**
         * Returns this for a non-null state and null otherwise, so executeBindings can pass the
         * result straight to setOnClickListener.
         */
        public ClickListener setDrugItemState(DrugItemState drugItemState) {
            this.drugItemState = drugItemState;
            return drugItemState == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View v) {
            // Forwards the tap to the state's onClick, then reports it to the analytics auto-track
            // helper.
            this.drugItemState.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
