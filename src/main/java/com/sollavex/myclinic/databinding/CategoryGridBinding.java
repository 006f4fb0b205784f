/*
 * Binds a category header above a child grid. The adapter listener supplies the arrow icon, the
 * grid's visibility and both click callbacks, while the category info supplies the header name.
 * Each setter sets one dirty bit and requests a rebind; executeBindings copies and clears the bits
 * and refreshes only the views tied to them, and bit 2 from invalidateAll refreshes everything.
 * Two reusable handler objects send header clicks and grid item clicks to the same listener.
 * Nothing here is observable, so onFieldChange never requests a rebind.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.view.adapter.FirstLevelCategoryAdapter;
import com.sollavex.kkmy.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CategoryGridBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * arrowIcon and arrowVisibility are read from it only at bind time. Later changes to those
     * fields show only after setAdapterListener or invalidateAll.
     */
    private FirstLevelCategoryAdapter.CategoryClickHandler adapterListener;
    private FirstLevelCategoryInfo categoryInfo;
    private CategoryGridBinding.ItemClickHandler itemClickHandler;
    private CategoryGridBinding.ClickHandler clickHandler;
    private long mDirtyFlags = -1L;
    public final MyGridView gridView;
    public final ImageView imageView;
    private final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final TextView categoryNameView;

    public CategoryGridBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Five views by binding index; index 0 is the root LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gridView = (MyGridView) bindings[4];
        this.gridView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.categoryNameView = (TextView) bindings[2];
        this.categoryNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2, which both section masks (5 and 6) include.
            this.mDirtyFlags = 4L;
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
        // Ids 102 and 13 are the only accepted variables; anything else returns false.
        if (102 == variableId) {
            setAdapterListener((FirstLevelCategoryAdapter.CategoryClickHandler) variable);
        } else if (13 == variableId) {
            setCategoryInfo((FirstLevelCategoryInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAdapterListener(FirstLevelCategoryAdapter.CategoryClickHandler AdapterListener) {
        this.adapterListener = AdapterListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setCategoryInfo(FirstLevelCategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Drawable iconDrawable = null;
        View.OnClickListener callback = null;
        CategoryGridBinding.ItemClickHandler adapterListenerOnItemClickAndroid = null;
        int gridVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FirstLevelCategoryAdapter.CategoryClickHandler adapterListener = this.adapterListener;
        FirstLevelCategoryInfo categoryInfo = this.categoryInfo;
        // bit 0: adapter listener changed, bit 1: category info changed, bit 2: invalidate all
        if ((dirtyFlags & 5) != 0 && adapterListener != null) {
            iconDrawable = adapterListener.arrowIcon;
            // arrowVisibility sets the grid's visibility, not the arrow image's.
            gridVisibility = adapterListener.arrowVisibility;
            if (this.itemClickHandler == null) {
                this.itemClickHandler = new CategoryGridBinding.ItemClickHandler();
            }
            // Both handlers are created once and then only re-pointed at the current listener.
            adapterListenerOnItemClickAndroid = this.itemClickHandler.setListener(adapterListener);
            if (this.clickHandler == null) {
                this.clickHandler = new CategoryGridBinding.ClickHandler();
            }
            callback = this.clickHandler.setListener(adapterListener);
        }
        String categoryInfoGcName = null;
        // 6 = 2 + 4. A null categoryInfo leaves the name null, which clears the header text.
        if ((dirtyFlags & 6) != 0 && categoryInfo != null) {
            categoryInfoGcName = categoryInfo.getGcName();
        }
        if ((dirtyFlags & 5) != 0) {
            this.gridView.setOnItemClickListener(adapterListenerOnItemClickAndroid);
            this.gridView.setVisibility(gridVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.imageView, iconDrawable);
            this.relativeLayout.setOnClickListener(callback);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.categoryNameView, categoryInfoGcName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Header click target. A null listener makes setListener return null, so the header gets no
     * click listener.
     */
    public static class ClickHandler implements View.OnClickListener {
        private FirstLevelCategoryAdapter.CategoryClickHandler listener;

        public CategoryGridBinding.ClickHandler setListener(FirstLevelCategoryAdapter.CategoryClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.listener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Grid item click target. It passes parent, view, position and id unchanged to the listener's
     * onChildItemClick, then reports the click to the analytics helper.
     */
    public static class ItemClickHandler implements AdapterView.OnItemClickListener {
        private FirstLevelCategoryAdapter.CategoryClickHandler listener;

        public CategoryGridBinding.ItemClickHandler setListener(FirstLevelCategoryAdapter.CategoryClickHandler listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            this.listener.onChildItemClick(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
