/*
 * Binds one filter list row. A FilterCondition supplies the sort letter and name text, and a
 * FilterConditionAdapter.FilterItemHandler supplies the visibilities, the selected state and the
 * row click. The two variables have their own dirty bits, 0x1 and 0x2, plus 0x4 from
 * invalidateAll. Replacing only the handler therefore runs the visibility and click block again
 * without touching the texts. No observable fields are registered, so the row changes only through
 * a setter or invalidateAll.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.velroza.kkmy.merchants.view.adapter.FilterConditionAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FilterItemBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view in this row is located by tag, not by id.
        sViewsWithIds = null;
    }
    // views
    public final ImageView checkIcon;
    private final LinearLayout rootLayout;
    public final RelativeLayout container;
    public final TextView sortLettersText;
    public final TextView nameText;
    public final View divider;
    // variables
    private FilterItemClickListener filterItemHandlerClickCallBackAndroidViewViewsOnClickListener;
    private FilterCondition filterCondition;
    private FilterConditionAdapter.FilterItemHandler itemListener;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public FilterItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkIcon = (ImageView) bindings[4];
        this.checkIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (RelativeLayout) bindings[3];
        this.container.setTag(null);
        this.sortLettersText = (TextView) bindings[1];
        this.sortLettersText.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 appears in both masks, 0x5 and 0x6, so it drives both the text block and the
                // handler block.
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
            // Ids 23 and 102 route to the two setters. Any other id is rejected with false.
            if (23 == variableId) {
                setFilterCondition((FilterCondition) variable);
            } 
            else if (102 == variableId) {
                setItemListener((FilterConditionAdapter.FilterItemHandler) variable);
            } 
        else {
            variableSet = false;
            }
            return variableSet;
        }

    /**
     * Sets bit 0x1, so only the 0x5 blocks read the condition's letters and name again.
     */
    public void setFilterCondition(FilterCondition filterCondition) {
        this.filterCondition = filterCondition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, so the 0x6 blocks read the handler's fields again and re-point the click
     * listener.
     */
    public void setItemListener(FilterConditionAdapter.FilterItemHandler itemListener) {
        this.itemListener = itemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterCondition filterCondition = this.filterCondition;
        java.lang.String filterConditionSortLetters = null;
        int itemListenerCheckVisibility = 0;
        int itemListenerLetterVisibility = 0;
        FilterConditionAdapter.FilterItemHandler itemListener = this.itemListener;
        boolean itemListenerSelected = false;
        java.lang.String filterConditionName = null;
        int itemListenerDividerVisibility = 0;
        FilterItemClickListener filterItemHandlerClickCallBackAndroidViewViewsOnClickListener = null;

        // For example, dirtyFlags 0x2 (handler only) gives 0x2 & 0x5 = 0, so the texts stay as
        // they are.
        if ((dirtyFlags & 0x5L) != 0) {


                if (filterCondition != null) {
                    // read filterCondition.sortLetters
                    filterConditionSortLetters = filterCondition.getSortLetters();
                    // read filterCondition.name
                    filterConditionName = filterCondition.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null handler the three visibilities stay 0 (View.VISIBLE), selected stays
                // false and the container's click listener is removed.
                if (itemListener != null) {
                    // read itemListener.indicatorVisibility
                    itemListenerCheckVisibility = itemListener.indicatorVisibility;
                    // read itemListener.selected
                    itemListenerSelected = itemListener.selected;
                    // read itemListener.letterVisibility
                    itemListenerLetterVisibility = itemListener.letterVisibility;
                    // read itemListener.headerVisibility
                    itemListenerDividerVisibility = itemListener.headerVisibility;

                    // One listener instance is kept and re-pointed with withItemListener on each
                    // pass.
                    if (this.filterItemHandlerClickCallBackAndroidViewViewsOnClickListener == null) {
                        this.filterItemHandlerClickCallBackAndroidViewViewsOnClickListener = new FilterItemClickListener();
                    }
                    filterItemHandlerClickCallBackAndroidViewViewsOnClickListener = this.filterItemHandlerClickCallBackAndroidViewViewsOnClickListener.withItemListener(itemListener);
                }
        }
        // Every value from the handler is applied in one place, including the click listener on
        // the container.
        if ((dirtyFlags & 0x6L) != 0) {

            this.checkIcon.setVisibility(itemListenerCheckVisibility);
            this.container.setOnClickListener(filterItemHandlerClickCallBackAndroidViewViewsOnClickListener);
            this.sortLettersText.setVisibility(itemListenerLetterVisibility);
            // Passes the handler's selected flag to ViewLayoutUtils.setViewSelected for the name
            // text.
            ViewLayoutUtils.setViewSelected(this.nameText, itemListenerSelected);
            this.divider.setVisibility(itemListenerDividerVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null FilterCondition sets both texts to null.
            TextViewBindingAdapter.setText(this.sortLettersText, filterConditionSortLetters);
            TextViewBindingAdapter.setText(this.nameText, filterConditionName);
        }
    }
    // Listener Stub Implementations
    public static class FilterItemClickListener implements View.OnClickListener{
        private FilterConditionAdapter.FilterItemHandler itemListener;
        public FilterItemClickListener withItemListener(FilterConditionAdapter.FilterItemHandler itemListener) {
            this.itemListener = itemListener;
            // Returns null for a null handler, so the container is left without a click listener.
            return itemListener == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The handler handles the click first, and then the SensorsData helper records it.
            itemListener.onClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
