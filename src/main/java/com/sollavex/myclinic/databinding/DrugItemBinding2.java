/*
 * Fills a drug list row from a DrugInfo bean and a unit string. Name, price, producer unit,
 * specifications and an image come from DrugInfo, and a count text joins DrugInfo's num with the
 * unit. Neither input is observable, so rebinds happen only through setUnit, setDrugInfo or
 * invalidateAll. Each of these sets a bit in mDirtyFlags (0x1 unit, 0x2 drugInfo, 0x4 full) before
 * requesting a rebind, and executeBindings consumes the bits and updates only the views that
 * depend on them.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

public class DrugItemBinding2 extends ViewDataBinding {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id map, all seven views come from binding tags, and each has its tag cleared after
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    public final TextView tvNum;
    public final ImageView ivPic;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvUnit;
    public final TextView tvSpecifications;
    private final RelativeLayout layoutRoot;

    private String unit;
    private DrugInfo drugInfo;

    private long mDirtyFlags = -1L;
    public DrugItemBinding2(DataBindingComponent bindingComponent, View root) {
        // There are zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tvNum = (TextView) bindings[4];
        this.tvNum.setTag(null);
        this.ivPic = (ImageView) bindings[1];
        this.ivPic.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvUnit = (TextView) bindings[5];
        this.tvUnit.setTag(null);
        this.tvSpecifications = (TextView) bindings[6];
        this.tvSpecifications.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 91 and 21 are the ids that setUnit and setDrugInfo report through notifyPropertyChanged;
        // any other id returns false.
        switch(variableId) {
            case 91 : {
                setUnit((String) variable);
                return true;
            }
            case 21 : {
                setDrugInfo((DrugInfo) variable);
                return true;
            }
        }
        return false;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public void setDrugInfo(DrugInfo drugInfo) {
        this.drugInfo = drugInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String unit = this.unit;
        String drugInfoNumGet = null;
        String nrProduceUnitGet = null;
        String drugInfoNrNameGet = null;
        String drugInfoImgUriGet = null;
        String drugInfoPriceGet = null;
        String drugInfoNrSpecificationsGet = null;
        DrugInfo drugInfo = this.drugInfo;

        if ((dirtyFlags & 0x7L) != 0) {

                // Reached for a drugInfo change or a full rebind. A unit change alone (0x1) leaves
                // these locals null, which does no harm because the 0x6 block below is skipped
                // then too.
                if ((dirtyFlags & 0x6L) != 0 && drugInfo != null) {
                    // read drugInfo.nrProduceUnit
                    nrProduceUnitGet = drugInfo.getNrProduceUnit();
                    // read drugInfo.nrName
                    drugInfoNrNameGet = drugInfo.getNrName();
                    // read drugInfo.imgUri
                    drugInfoImgUriGet = drugInfo.getImgUri();
                    // read drugInfo.price
                    drugInfoPriceGet = drugInfo.getPrice();
                    // read drugInfo.nrSpecifications
                    drugInfoNrSpecificationsGet = drugInfo.getNrSpecifications();
                }

                // read (drugInfo.getNum()) + (unit)
                drugInfoNumGet = (drugInfo != null ? drugInfo.getNum() : null) + unit;
        }
        // tvNum depends on both inputs, so any bit refreshes it. String concatenation turns a null
        // into the text "null": a num of 3 with unit "box" shows "3box", while a null drugInfo
        // shows "nullbox".
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvNum, drugInfoNumGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null drugInfo the uri passed is null, along with the mph_default_pic drawable
            // resolved through ivPic.
            ImageBindingAdapter.loadImage(this.ivPic, drugInfoImgUriGet, false, getDrawableFromResource(ivPic, R.drawable.mph_default_pic), (Bitmap) null);
            // With a null drugInfo, these four views receive null text.
            TextViewBindingAdapter.setText(this.tvName, drugInfoNrNameGet);
            TextViewBindingAdapter.setText(this.tvPrice, drugInfoPriceGet);
            TextViewBindingAdapter.setText(this.tvUnit, nrProduceUnitGet);
            TextViewBindingAdapter.setText(this.tvSpecifications, drugInfoNrSpecificationsGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
