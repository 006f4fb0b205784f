/*
 * Binds a SuitInfoBean's price to tvSuitPrice in a suit row; the count text and the drug list
 * views are exposed as fields but receive no values here. setSuitInfo sets dirty bit 0x1 and
 * invalidateAll sets 0x4, and executeBindings applies the price when either bit is present.
 * setDrugsAdapter only stores its argument, setting no bit and requesting no rebind.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.SuitInfoBean;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

public class SuitInfoBinding extends ViewDataBinding {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * item_suit_name and item_suit_drugs are found by id into slots 2 and 3 (tvSuitCount and
     * listDrugs), so unlike the tag-found views their tags are not cleared.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_suit_name, 2);
        sViewsWithIds.put(R.id.item_suit_drugs, 3);
    }
    
    public final TextView tvSuitPrice;
    public final MyListView listDrugs;
    public final TextView tvSuitCount;
    private final RelativeLayout layoutRoot;

    private SuitInfoBean suitInfo;
    private BindingListAdapter drugsAdapter;

    private long mDirtyFlags = -1L;
    public SuitInfoBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observable slots: SuitInfoBean is read through plain getters, so a price
        // change inside the bean shows only after setSuitInfo or invalidateAll.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvSuitPrice = (TextView) bindings[1];
        this.tvSuitPrice.setTag(null);
        this.listDrugs = (MyListView) bindings[3];
        this.tvSuitCount = (TextView) bindings[2];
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
        // 92 and 20 are the accepted variable ids; both return true, though only 92 leads to a
        // rebind. Any other id returns false.
        switch(variableId) {
            case 92 : {
                setSuitInfo((SuitInfoBean) variable);
                return true;
            }
            case 20 : {
                setDrugsAdapter((BindingListAdapter) variable);
                return true;
            }
        }
        return false;
    }

    public void setSuitInfo(SuitInfoBean suitInfo) {
        this.suitInfo = suitInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public void setDrugsAdapter(BindingListAdapter drugsAdapter) {
        this.drugsAdapter = drugsAdapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SuitInfoBean suitInfo = this.suitInfo;
        String priceGet = null;

        // 0x5 means suitInfo or a full rebind; a null suitInfo leaves priceGet null, which is then
        // passed to setText.
        if ((dirtyFlags & 0x5L) != 0) {

                if (suitInfo != null) {
                    // read suitInfo.price
                    priceGet = suitInfo.getPrice();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvSuitPrice, priceGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because nothing is registered for field changes.
        return false;
    }

}
