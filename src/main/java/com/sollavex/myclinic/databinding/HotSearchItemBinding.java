/*
 * Shows one hot-search entry by writing the HotSearchBean's ghwName into keywordText. setHotSearch
 * marks bit 0x1 and invalidateAll replaces the flags with 0x2. executeBindings reads and clears
 * the flags under the lock and refreshes the text if either bit is set. The bean is read only at
 * bind time, so later edits to it appear only after setHotSearch or invalidateAll.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class HotSearchItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout root;
    public final android.widget.TextView keywordText;
    // variables
    private com.velroza.kkmy.merchants.response.result.HotSearchResult.HotSearchBean hotSearch;

    public HotSearchItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are two slots: index 0 is the root layout and index 1 the keyword text. No view is
        // looked up by id because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.keywordText = (android.widget.TextView) bindings[1];
        this.keywordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 36 is accepted, the same id setHotSearch reports; anything else returns false
        // and leaves the binding alone.
        if (36 == variableId) {
            setHotSearch((com.velroza.kkmy.merchants.response.result.HotSearchResult.HotSearchBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHotSearch(com.velroza.kkmy.merchants.response.result.HotSearchResult.HotSearchBean HotSearch) {
        this.hotSearch = HotSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // notifyPropertyChanged tells this binding's listeners that id 36 changed, and
        // requestRebind schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable is registered (the constructor passes 0 local fields).

        return false;

    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotSearchGhwName = null;
        com.velroza.kkmy.merchants.response.result.HotSearchResult.HotSearchBean hotSearch = this.hotSearch;

        // The mask 0x3 is the bean bit 0x1 plus the invalidate bit 0x2, so both a new bean and a
        // full invalidate reach the read and the write.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves hotSearchGhwName null, so the text view is given null text
                // instead of keeping its previous keyword.
                if (hotSearch != null) {
                    // read hotSearch.ghwName
                    hotSearchGhwName = hotSearch.getGhwName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.keywordText, hotSearchGhwName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotSearch
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
