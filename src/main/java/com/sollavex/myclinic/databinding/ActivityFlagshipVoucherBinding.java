/*
 * Hands a view model's title-bar model to an included title binding and its adapter to a ListView,
 * and forwards invalidation, pending checks and each pass to that included binding. No observable
 * field is registered, so the two values are read only when a new model is set or everything is
 * invalidated. Reassigning headerBar or adapter afterwards leaves the views unchanged until one of
 * those happens.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.view.adapter.FlagShipVoucherAdapter;
import com.velroza.kkmy.merchants.viewModel.ShopVoucherViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;

/**
 * Binding of activity_flagship_voucher (written for FlagShipVoucherListActivity, which had none): the
 * included title bar shows the view model's headerBar and the list shows its voucher adapter. Dirty
 * bits: 0x1 a new view model, 0x2 a full invalidation.
 */
public class ActivityFlagshipVoucherBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final LayoutTitleBinding layoutTitle;
    public final ListView listView;
    private ShopVoucherViewModel viewModel;
    private long dirtyFlags = -1L;

    static {
        // There are three binding slots, and the title layout included under the root (index 0) is
        // bound into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
    }

    public ActivityFlagshipVoucherBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observable slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also redoes the title bar.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending work here.
        return layoutTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (101 == variableId) {
            setViewModel((ShopVoucherViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ShopVoucherViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public ShopVoucherViewModel getViewModel() {
        return viewModel;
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
            this.dirtyFlags = 0;
        }
        ShopVoucherViewModel viewModel = this.viewModel;
        TitleBarViewModel headerBar = null;
        FlagShipVoucherAdapter adapter = null;
        // With no model, both values stay null, so the title gets a null view model and the list
        // loses its adapter.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            headerBar = viewModel.headerBar;
            adapter = viewModel.adapter;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutTitle.setViewModel(headerBar);
            this.listView.setAdapter(adapter);
        }
        // Runs the title binding's own pass each time, after its view model was set above, so a
        // new headerBar is applied within this same pass.
        executeBindingsOn(layoutTitle);
    }
}
