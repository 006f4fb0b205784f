/*
 * Binds one row of the return-goods request list from two plain objects. A
 * ReturnGoodsRequestAdapter.ReturnItemData supplies prebuilt texts, visibilities and the count
 * click listener. An OrderGoodsInfo supplies the picture URL, manufacturer, name and
 * specifications. Nothing is observed, so values are read only when a setter marks its bit and
 * executeBindings runs. Changing a field inside either object shows nothing until its setter is
 * called again. Bit 0x1 selects the item views, 0x2 the goods views, and 0x4 both.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountLayout;
import com.velroza.kkmy.merchants.view.adapter.ReturnGoodsRequestAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

public class ReturnGoodsItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts; the two views listed in sViewsWithIds are located by id only.
     */
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    private ReturnGoodsRequestAdapter.ReturnItemData itemViewModel;
    private OrderGoodsInfo goodsInfo;
    // one bit per variable; 0x4 requests a full rebind
    private long mDirtyFlags = -1;
    public final ChangeCountLayout countLayout;
    public final ImageView goodsImage;
    public final LinearLayout returnNumberLayout;
    private final RelativeLayout rootLayout;
    public final TextView packageText;
    public final TextView goodsNameText;
    public final TextView specText;
    public final TextView priceText;
    public final TextView unitText;
    public final TextView quantityText;
    public final TextView amountText;
    public final TextView returnText;
    public final TextView noteText;
    public final TextView tipText;
    public final View splitLine;
    public final View bottomDivider;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_split_line, 14);
        sViewsWithIds.put(R.id.ll_return_goods_number, 15);
    }
    public ReturnGoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero local observable ids, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0);
        // The array has sixteen slots. Slots 0 to 13 carry binding expressions and have their tags
        // cleared; slots 14 and 15 come from sViewsWithIds and keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.countLayout = (ChangeCountLayout) bindings[12];
        this.countLayout.setTag(null);
        this.goodsImage = (ImageView) bindings[1];
        this.goodsImage.setTag(null);
        this.returnNumberLayout = (LinearLayout) bindings[15];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.packageText = (TextView) bindings[5];
        this.packageText.setTag(null);
        this.goodsNameText = (TextView) bindings[4];
        this.goodsNameText.setTag(null);
        this.specText = (TextView) bindings[7];
        this.specText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        this.unitText = (TextView) bindings[9];
        this.unitText.setTag(null);
        this.quantityText = (TextView) bindings[3];
        this.quantityText.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.returnText = (TextView) bindings[10];
        this.returnText.setTag(null);
        this.noteText = (TextView) bindings[11];
        this.noteText.setTag(null);
        this.tipText = (TextView) bindings[8];
        this.tipText.setTag(null);
        this.splitLine = (View) bindings[14];
        this.bottomDivider = (View) bindings[13];
        this.bottomDivider.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks that executeBindings tests, 0x5 and 0x6, so both groups of
            // views are refilled.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted: 102 for the item and 21 for the goods info. Any other id
        // returns false.
        if (102 == variableId) {
            setItemViewModel((ReturnGoodsRequestAdapter.ReturnItemData) variable);
        }
        else if (21 == variableId) {
            setGoodsInfo((OrderGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(ReturnGoodsRequestAdapter.ReturnItemData ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 reaches only the 0x5 branches, so setting the item leaves the goods image
            // and texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setGoodsInfo(OrderGoodsInfo GoodsInfo) {
        this.goodsInfo = GoodsInfo;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x6 branches. For example, dirtyFlags 0x2 gives 0x2 & 0x5 =
            // 0 and 0x2 & 0x6 = 2, so only the image and the three goods texts are rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is never a callback to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String goodsInfoGoodsName = null;
        String goodsInfoGoodsDefaultPic = null;
        String goodsInfoManufacture = null;
        String goodsInfoSpecifications = null;
        String viewModelSendNumberText = null;
        Spanned viewModelOriginalPriceText = null;
        String viewModelPriceText = null;
        String viewModelReturnText = null;
        String viewModelReceivedText = null;
        String viewModelBuyNumberText = null;
        String viewModelReturnedText = null;
        int viewModelReturnVisibility = 0;
        int viewModelOriginalPriceVisibility = 0;
        int viewModelDividerVisibility = 0;
        ReturnGoodsRequestAdapter.ReturnCountClickListener viewModelClickListener = null;
        ReturnGoodsRequestAdapter.ReturnItemData viewModel = this.itemViewModel;
        OrderGoodsInfo goodsInfo = this.goodsInfo;

        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter called during this pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null item, every value keeps its default: null texts, a null listener,
                // and visibility 0, which is View.VISIBLE.
                if (viewModel != null) {
                    viewModelReceivedText = viewModel.receivedText;
                    viewModelSendNumberText = viewModel.sendNumberText;
                    viewModelReturnedText = viewModel.returnedText;
                    viewModelReturnVisibility = viewModel.returnVisibility;
                    viewModelBuyNumberText = viewModel.buyNumberText;
                    viewModelClickListener = viewModel.clickListener;
                    viewModelOriginalPriceText = viewModel.originalPriceText;
                    viewModelPriceText = viewModel.priceText;
                    viewModelOriginalPriceVisibility = viewModel.originalPriceVisibility;
                    viewModelDividerVisibility = viewModel.dividerVisibility;
                    viewModelReturnText = viewModel.returnText;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                if (goodsInfo != null) {
                    // read goodsInfo.specifications
                    goodsInfoSpecifications = goodsInfo.getSpecifications();
                    // read goodsInfo.goodsName
                    goodsInfoGoodsName = goodsInfo.getGoodsName();
                    // read goodsInfo.manufacture
                    goodsInfoManufacture = goodsInfo.getManufacture();
                    // read goodsInfo.goodsDefaultPic
                    goodsInfoGoodsDefaultPic = goodsInfo.getGoodsDefaultPic();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.countLayout.setVisibility(viewModelReturnVisibility);
            // The listener is handed to ChangeCountLayout on every item rebind, so it always
            // belongs to the item currently bound.
            this.countLayout.setOnEditClick(viewModelClickListener);
            TextViewBindingAdapter.setText(this.priceText, viewModelPriceText);
            TextViewBindingAdapter.setText(this.unitText, viewModelBuyNumberText);
            // quantityText shows the Spanned original price and has its own visibility flag; the
            // other text views in this block take plain strings.
            TextViewBindingAdapter.setText(this.quantityText, viewModelOriginalPriceText);
            this.quantityText.setVisibility(viewModelOriginalPriceVisibility);
            TextViewBindingAdapter.setText(this.amountText, viewModelSendNumberText);
            TextViewBindingAdapter.setText(this.returnText, viewModelReceivedText);
            TextViewBindingAdapter.setText(this.noteText, viewModelReturnedText);
            TextViewBindingAdapter.setText(this.tipText, viewModelReturnText);
            this.bottomDivider.setVisibility(viewModelDividerVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The goods picture URL, goodsDefaultPic, is passed as the second argument with no
            // bitmap, alongside the default picture drawable. A null goodsInfo passes a null URL.
            ImageBindingAdapter.loadImage(this.goodsImage, goodsInfoGoodsDefaultPic, false, getDrawableFromResource(goodsImage, R.drawable.mph_default_pic), null);
            TextViewBindingAdapter.setText(this.packageText, goodsInfoManufacture);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsInfoGoodsName);
            TextViewBindingAdapter.setText(this.specText, goodsInfoSpecifications);
        }
    }
}
