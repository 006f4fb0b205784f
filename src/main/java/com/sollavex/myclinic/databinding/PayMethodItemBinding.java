/*
 * Shows the name from a PayMethodInfo in one payment-method row. setPayMethodInfo marks bit 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and, if
 * either bit is set, copies getName() into tvName. No observable fields are watched, so a later
 * change to the name inside the same PayMethodInfo object appears only after setPayMethodInfo or
 * invalidateAll is called again.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.PayMethodInfo;
import com.sollavex.myclinic.R;

public class PayMethodItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout layoutGroup;
    public final TextView tvName;
    private final LinearLayout layoutRoot;
    private PayMethodInfo payMethodInfo;
    /**
     * -1L marks everything pending until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    // Views that have an id but no binding expression, with their index in the bindings array.
    static {
        viewIdMap.put(R.id.linear_group, 2);
    }

    public PayMethodItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Three views: the root at 0 and tvName at 1 come from binding tags, and layoutGroup at 2
        // comes by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.layoutGroup = (LinearLayout) bindings[2];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 test in executeBindings().
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 73 is taken; other ids change nothing and return false.
        if (73 == variableId) {
            setPayMethodInfo((PayMethodInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPayMethodInfo(PayMethodInfo payMethodInfo) {
        this.payMethodInfo = payMethodInfo;
        synchronized (this) {
            // ORed, so a pending 0x2 from invalidateAll is kept; either bit passes the 0x3 mask.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    // Shows the name of the bound payment method.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PayMethodInfo payMethodInfo = this.payMethodInfo;
        String payMethodInfoGetName = null;
        // With a null PayMethodInfo the name stays null, and tvName is still given that null text
        // below.
        if ((dirtyFlags & 0x3) != 0 && payMethodInfo != null) {
            payMethodInfoGetName = payMethodInfo.getName();
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.tvName, payMethodInfoGetName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
