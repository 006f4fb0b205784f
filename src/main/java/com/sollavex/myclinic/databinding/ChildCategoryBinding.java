/*
 * Binds a child category tile. The ChildBean's image URL is loaded into the image view with a
 * fixed placeholder drawable, and its name fills the text view. setChildItem marks bit 0 and
 * invalidateAll marks bit 1; executeBindings refreshes both views when either bit is set.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.ClinicCategoryInfo;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

public class ChildCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Read only at bind time, so changes to the same object show only after setChildItem or
     * invalidateAll.
     */
    private ClinicCategoryInfo.ChildBean childItem;
    private long mDirtyFlags = -1L;
    public final ImageView imageView;
    private final FrameLayout frameLayout;
    public final TextView titleText;

    public ChildCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange never requests a rebind.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 78 is accepted, and the value must be a ChildBean.
        if (78 == variableId) {
            setChildItem((ClinicCategoryInfo.ChildBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChildItem(ClinicCategoryInfo.ChildBean childItem) {
        this.childItem = childItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String childItemImageUrl = null;
        String childItemCateName = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClinicCategoryInfo.ChildBean childItem = this.childItem;
        // 3 = 1 + 2. With a null child item the URL and name stay null, so the text is cleared and
        // loadImage receives a null URL.
        if ((dirtyFlags & 3) != 0 && childItem != null) {
            childItemCateName = childItem.getCateName();
            childItemImageUrl = childItem.getImageUrl();
        }
        if ((dirtyFlags & 3) != 0) {
            // The placeholder drawable is looked up from resources on each pass through this
            // branch and handed to loadImage with the URL.
            ImageBindingAdapter.loadImage(this.imageView, childItemImageUrl, false, getDrawableFromResource(this.imageView, R.drawable.icon_clinic_coop_drug), (Bitmap) null);
            TextViewBindingAdapter.setText(this.titleText, childItemCateName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
