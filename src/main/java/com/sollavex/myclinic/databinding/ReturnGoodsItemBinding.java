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

/**
 * binds one return-goods row from two plain variables, a ReturnItemData and an OrderGoodsInfo;
 * neither is observed.
 */
public class ReturnGoodsItemBinding extends ViewDataBinding {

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
        // views 14 and 15 carry no expressions; they are found by id and keep their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_split_line, 14);
        sViewsWithIds.put(R.id.ll_return_goods_number, 15);
    }
    public ReturnGoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        // zero observable slots: fields are read once per bind, so changing a field of either
        // object shows only after its setter or invalidateAll runs again, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // 16 slots: 0-13 carry expressions and have their tags cleared, 14 and 15 come from
        // sViewsWithIds.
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
            // 0x4 is in both masks 0x5 and 0x6, so both the model half and the goods half rebind.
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
        // two variable ids are accepted; any other returns false.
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
            // 0x1 only matches mask 0x5, so the goods image and name views are left untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setGoodsInfo(OrderGoodsInfo GoodsInfo) {
        this.goodsInfo = GoodsInfo;
        synchronized(this) {
            // 0x2 only matches mask 0x6, so the model-driven texts and visibilities are left
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String goodsInfoPdTradeName = null;
        String goodsInfoImageUrl = null;
        String goodsInfoManufacturers = null;
        String goodsInfoSpecification = null;
        String viewModelMAmountTextGet = null;
        Spanned viewModelMQuantityTextGet = null;
        String viewModelMPriceTextGet = null;
        String viewModelMTipTextGet = null;
        String viewModelMReturnTextGet = null;
        String viewModelMUnitTextGet = null;
        String viewModelMNoteTextGet = null;
        int viewModelMCountVisibilityGet = 0;
        int viewModelMQuantityVisibilityGet = 0;
        int viewModelMBottomVisibilityGet = 0;
        ReturnGoodsRequestAdapter.ReturnCountClickListener viewModelMClickListener = null;
        ReturnGoodsRequestAdapter.ReturnItemData viewModel = this.itemViewModel;
        OrderGoodsInfo goodsInfo = this.goodsInfo;

        synchronized(this) {
            // snapshot and clear under the lock, so a setter called during the update is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // example: setGoodsInfo alone gives 0x2; 0x2 & 0x5 is zero, so the eleven model values are
        // neither read nor written.
        if ((dirtyFlags & 0x5L) != 0) {


                // with no model the texts stay null, the three visibility ints stay 0
                // (View.VISIBLE) and countLayout gets a null listener.
                if (viewModel != null) {
                    viewModelMReturnTextGet = viewModel.receivedText;
                    viewModelMAmountTextGet = viewModel.sendNumberText;
                    viewModelMNoteTextGet = viewModel.returnedText;
                    viewModelMCountVisibilityGet = viewModel.returnVisibility;
                    viewModelMUnitTextGet = viewModel.buyNumberText;
                    viewModelMClickListener = viewModel.clickListener;
                    viewModelMQuantityTextGet = viewModel.originalPriceText;
                    viewModelMPriceTextGet = viewModel.priceText;
                    viewModelMQuantityVisibilityGet = viewModel.originalPriceVisibility;
                    viewModelMBottomVisibilityGet = viewModel.dividerVisibility;
                    viewModelMTipTextGet = viewModel.returnText;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                if (goodsInfo != null) {
                    // read goodsInfo.specifications
                    goodsInfoSpecification = goodsInfo.getSpecifications();
                    // read goodsInfo.goodsName
                    goodsInfoPdTradeName = goodsInfo.getGoodsName();
                    // read goodsInfo.manufacture
                    goodsInfoManufacturers = goodsInfo.getManufacture();
                    // read goodsInfo.goodsDefaultPic
                    goodsInfoImageUrl = goodsInfo.getGoodsDefaultPic();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.countLayout.setVisibility(viewModelMCountVisibilityGet);
            this.countLayout.setOnEditClick(viewModelMClickListener);
            TextViewBindingAdapter.setText(this.priceText, viewModelMPriceTextGet);
            TextViewBindingAdapter.setText(this.unitText, viewModelMUnitTextGet);
            TextViewBindingAdapter.setText(this.quantityText, viewModelMQuantityTextGet);
            this.quantityText.setVisibility(viewModelMQuantityVisibilityGet);
            TextViewBindingAdapter.setText(this.amountText, viewModelMAmountTextGet);
            TextViewBindingAdapter.setText(this.returnText, viewModelMReturnTextGet);
            TextViewBindingAdapter.setText(this.noteText, viewModelMNoteTextGet);
            TextViewBindingAdapter.setText(this.tipText, viewModelMTipTextGet);
            this.bottomDivider.setVisibility(viewModelMBottomVisibilityGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // the url is null when goodsInfo is null; no bitmap is passed, and the default
            // drawable is passed in either case.
            ImageBindingAdapter.loadImage(this.goodsImage, goodsInfoImageUrl, false, getDrawableFromResource(goodsImage, R.drawable.mph_default_pic), null);
            // packageText shows the manufacture value.
            TextViewBindingAdapter.setText(this.packageText, goodsInfoManufacturers);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsInfoPdTradeName);
            TextViewBindingAdapter.setText(this.specText, goodsInfoSpecification);
        }
    }
}
