/*
 * Binds a shop-cart layout to a ShopCartViewModel. The constructor looks up seven views. Each
 * rebind copies the model's click handler onto the checkout button and shows or hides the
 * empty-cart container from the model's state.emptyCart flag. Setters and observable callbacks
 * only OR bits into dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set: 0x1 marks an emptyCart
 * change, 0x2 a new view model and 0x4 a full invalidation.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ShopCartViewModel;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShopCartBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids that have no binding expression to their slot in the array built by
     * mapBindings; slots 0 and 1 are left for the bound container and checkout button.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.img_shopcart_empty, 2);
        viewsWithIds.put(R.id.txt_shopcart_empty, 3);
        viewsWithIds.put(R.id.img_shopcart_commend, 4);
        viewsWithIds.put(R.id.txt_shopcart_commend, 5);
        viewsWithIds.put(R.id.gv_commend, 6);
    }
    public final Button checkoutButton;
    public final MyGridView commendGrid;
    public final ImageView commendImage;
    public final ImageView emptyImage;
    public final RelativeLayout emptyContainer;
    public final TextView commendText;
    public final TextView emptyText;
    private ShopCartViewModel viewModel;

    private ClickListener clickListener;

    // bit mask of bindings that still have to be executed
    private long dirtyFlags = -1L;

    /**
     * Adapts the view model's handleClick to View.OnClickListener; one instance is kept in
     * clickListener and repointed at the current model on each rebind.
     */
    public static class ClickListener implements View.OnClickListener {
        private ShopCartViewModel viewModel;

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.handleClick(arg0);
            // After delegating to the model, the click is also reported to the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }        public ClickListener setValue(ShopCartViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model makes executeBindings install a null listener, so
            // the button's old handler is cleared.
            return (viewModel == null) ? null : this;
        }
    }

    public ShopCartBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local observable slot, the one registered for emptyCart in
        // executeBindings.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
        this.checkoutButton = (Button) bindings[1];
        this.checkoutButton.setTag(null);
        this.commendGrid = (MyGridView) bindings[6];
        this.commendImage = (ImageView) bindings[4];
        this.emptyImage = (ImageView) bindings[2];
        this.emptyContainer = (RelativeLayout) bindings[0];
        this.emptyContainer.setTag(null);
        this.commendText = (TextView) bindings[5];
        this.emptyText = (TextView) bindings[3];
        setRootTag(root);
        // Queues the first rebind so the views reflect the model state as soon as the layout is
        // bound.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 with bit 0x4, which alone passes
            // every mask check in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is handled; any other id returns false so the caller knows it was
        // not applied here.
        if (101 == variableId) {
            setViewModel((ShopCartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ShopCartViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 selects both the click-listener and the visibility branches of the next
            // executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the emptyCart observable registered in executeBindings; changes reported for
        // any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateEmptyCart((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateEmptyCart(ObservableBoolean ViewModelStateEmptyCart, int fieldId) {
        // Only fieldId 0 counts as a change; returning true makes the framework schedule a rebind,
        // which recomputes visibility through bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so changes that arrive during the view updates
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopCartViewModel viewModel = this.viewModel;
        ShopCartViewModel.CartState viewModelState = null;
        ClickListener viewModelOnCheckoutAndroidViewViewOnClickListener = null;
        int viewModelStateEmptyCartGetValueViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelStateEmptyCart = null;
        boolean viewModelStateEmptyCartGetValue = false;

        if (((dirtyFlags & 0x7L) != 0)) {


                // The listener is only rebuilt when bit 0x2 or 0x4 is set, not on a plain
                // emptyCart change with bit 0x1.
                if (((dirtyFlags & 0x6L) != 0) && viewModel != null) {
                    // read (viewModel::handleClick)::android.view.View.OnClickListener
                    viewModelOnCheckoutAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ClickListener()) : clickListener).setValue(viewModel));
                }

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }

                if (viewModelState != null) {
                    // read viewModel.state.emptyCart
                    viewModelStateEmptyCart = viewModelState.emptyCart;
                }
                // Re-registers slot 0 on the current emptyCart, or on null if the chain is broken,
                // so later set calls on that flag reach onFieldChange.
                updateRegistration(0, viewModelStateEmptyCart);


                // A null model, state or emptyCart leaves the value false and the container
                // hidden; emptyCart true gives View.VISIBLE, false gives View.GONE.
                if (viewModelStateEmptyCart != null) {
                    // read viewModel.state.emptyCart.get()
                    viewModelStateEmptyCartGetValue = viewModelStateEmptyCart.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateEmptyCartGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.state.emptyCart.get() ? View.VISIBLE : View.GONE
                viewModelStateEmptyCartGetValueViewVISIBLEViewGONE = viewModelStateEmptyCartGetValue ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the listener here is null and the button loses its click handler.
            this.checkoutButton.setOnClickListener(viewModelOnCheckoutAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so a new model, an invalidation or an emptyCart
            // change all refresh visibility.
            this.emptyContainer.setVisibility(viewModelStateEmptyCartGetValueViewVISIBLEViewGONE);
        }
    }
}
