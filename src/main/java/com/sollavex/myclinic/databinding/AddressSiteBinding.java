/*
 * Shows the site name of an AddressListResult.AddressResult in a TextView inside a LinearLayout,
 * updating it lazily through a bit mask. setAddress, or setVariable with id 54, stores the object
 * and sets bit 1, while invalidateAll sets bit 2. Either way requestRebind schedules
 * executeBindings, which takes and clears the mask under the lock and rewrites the text when
 * either bit is set.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.AddressListResult;

public class AddressSiteBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludesLayout = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView siteNameText;
    private final LinearLayout siteLayout;
    private AddressListResult.AddressResult address;
    // bit set of bindings that still have to be evaluated; -1 marks all of them
    private long dirtyFlags = -1;

    public AddressSiteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 2 views from root: index 0 is the LinearLayout and index 1 the
        // TextView, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludesLayout, sViewsWithIds);
        this.siteNameText = (TextView) bindings[1];
        this.siteNameText.setTag(null);
        this.siteLayout = (LinearLayout) bindings[0];
        this.siteLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit and lies inside mask 3 in executeBindings, so the site
            // name is written even if no address was ever set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; any other id returns false so the caller knows this layout has
        // no such variable.
        if (54 == variableId) {
            setAddress((AddressListResult.AddressResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddress(AddressListResult.AddressResult Address) {
        this.address = Address;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during the
            // bind sets fresh bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        AddressListResult.AddressResult address = this.address;
        String addressSiteName = null;
        // Mask 3 covers bit 1 (address set) and bit 2 (invalidateAll); e.g. after setAddress alone
        // the flags are 1, 1 & 3 = 1, so the name is read.
        if ((dirtyFlags & 3) != 0) {
            // A null address leaves addressSiteName null, so the TextView is set to null rather
            // than keeping the previous site name.
            if (address != null) {
                addressSiteName = address.getSiteName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.siteNameText, addressSiteName);
        }
    }
}
