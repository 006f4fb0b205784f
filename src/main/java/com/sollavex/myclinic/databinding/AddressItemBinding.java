/*
 * Binds one delivery-address row. The constructor looks up the row's views once. setAddress and
 * setItemHandler store their object and set a bit in mDirtyFlags, and executeBindings later copies
 * values onto the views. Address data (name, address text, picture URL) and handler data (colors,
 * visibilities, phone, click target) have separate bits, so a change to one does not re-apply the
 * other. Clicks on the delete layout and the delete button go through one reused
 * DeleteClickListener. It forwards each click to the handler and then reports it to the analytics
 * helper.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AddressItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no bound value;
     * slots 8 to 12 are filled through this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.address_linear, 8);
        sViewsWithIds.put(R.id.linear_name, 9);
        sViewsWithIds.put(R.id.default_text, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.delete_btn, 12);
    }
    // views
    public final android.widget.LinearLayout addressLinear;
    public final android.widget.TextView addressText;
    public final android.widget.TextView defaultText;
    public final android.widget.TextView deleteText;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageButton deleteButton;
    public final android.widget.LinearLayout deleteLayout;
    public final android.widget.TextView detailText;
    private final android.widget.LinearLayout defaultLayout;
    public final android.view.View divider;
    public final android.widget.LinearLayout nameLayout;
    private final android.widget.RelativeLayout pictureLayout;
    public final android.widget.TextView nameText;
    // variables
    private com.velroza.kkmy.merchants.bean.DeliveryAddressInfo address;
    private com.velroza.kkmy.merchants.view.adapter.DeliveryAddressAdapter.AddressItemViewModel itemHandler;
    /**
     * Created the first time a non-null handler is bound and reused afterward, so a later pass
     * only swaps its target instead of allocating a new listener.
     */
    private com.sollavex.myclinic.databinding.AddressItemBinding.DeleteClickListener clickListener;
    /**
     * Bit 0x1 marks a new address, 0x2 a new item handler and 0x4 a full refresh. The starting
     * value -1 has every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public AddressItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree into 13 slots. The tagged views at slots 0 to 7 have their tags
        // cleared below once they are captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addressLinear = (android.widget.LinearLayout) bindings[8];
        this.addressText = (android.widget.TextView) bindings[5];
        this.addressText.setTag(null);
        this.defaultText = (android.widget.TextView) bindings[10];
        this.deleteText = (android.widget.TextView) bindings[12];
        this.deleteLayout = (android.widget.LinearLayout) bindings[7];
        this.deleteLayout.setTag(null);
        this.deleteButton = (android.widget.ImageButton) bindings[3];
        this.deleteButton.setTag(null);
        this.detailText = (android.widget.TextView) bindings[2];
        this.detailText.setTag(null);
        this.defaultLayout = (android.widget.LinearLayout) bindings[4];
        this.defaultLayout.setTag(null);
        this.divider = (android.view.View) bindings[11];
        this.nameLayout = (android.widget.LinearLayout) bindings[9];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pictureLayout = (android.widget.RelativeLayout) bindings[6];
        this.pictureLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply every value, even while both variables are still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both masks checked in executeBindings, 0x5 and 0x6,
                // include that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word, including the initial -1, means executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 17 routes to the address and id 102 to the item handler. Any other id returns false,
        // which tells the caller this layout has no such variable.
        switch(variableId) {
            case 17 : {
                setAddress((com.velroza.kkmy.merchants.bean.DeliveryAddressInfo) variable);
                return true;
            }
            case 102 : {
                setItemHandler((com.velroza.kkmy.merchants.view.adapter.DeliveryAddressAdapter.AddressItemViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setAddress(com.velroza.kkmy.merchants.bean.DeliveryAddressInfo Address) {
        this.address = Address;
        synchronized(this) {
            // OR-ing keeps bits that other setters have set and that no binding pass has consumed
            // yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // This only schedules a pass; the views change later when executeBindings runs, so several
        // setter calls before then collapse into one update.
        super.requestRebind();
    }
    public void setItemHandler(com.velroza.kkmy.merchants.view.adapter.DeliveryAddressAdapter.AddressItemViewModel ItemHandler) {
        this.itemHandler = ItemHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int addressEditVisible = 0;
        int addressTextColor = 0;
        com.velroza.kkmy.merchants.view.adapter.DeliveryAddressAdapter.AddressItemViewModel itemHandler = this.itemHandler;
        int addressDefaultVisible = 0;
        int addressDeleteVisible = 0;
        int pictureVisible = 0;
        com.velroza.kkmy.merchants.bean.DeliveryAddressInfo address = this.address;
        java.lang.String addressAddressTmp = null;
        com.sollavex.myclinic.databinding.AddressItemBinding.DeleteClickListener itemHandlerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String addressDaPeople = null;
        java.lang.String addressPicUrl = null;
        java.lang.String itemHandlerPhone = null;

        boolean addressPicUrlIsEmpty = false;
        // Runs for bit 0x1 or the full-refresh bit 0x4. With a null address all three strings stay
        // null. A null or empty picture URL gives View.GONE for the picture layout, and any
        // non-empty URL gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {


                if (address != null) {
                    // read address.daPeople
                    addressDaPeople = address.getDaPeople();
                    // read address.daAddressTmp
                    addressAddressTmp = address.getDaAddressTmp();
                    // read address.picUrl
                    addressPicUrl = address.getPicUrl();
                }


                // read TextUtils.isEmpty(address.picUrl)
                addressPicUrlIsEmpty = android.text.TextUtils.isEmpty(addressPicUrl);
            if((dirtyFlags & 0x5L) != 0) {
                if(addressPicUrlIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(address.picUrl) ? View.GONE : View.VISIBLE
                pictureVisible = addressPicUrlIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Runs for bit 0x2 or 0x4. With a null handler the color and the three visibilities stay 0
        // (for visibility 0 equals View.VISIBLE), the phone stays null and the listener becomes
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (itemHandler != null) {
                    // read itemHandler.textColor
                    addressTextColor = itemHandler.textColor;
                    // read itemHandler.deleteVisibility
                    addressDeleteVisible = itemHandler.deleteVisibility;
                    // read itemHandler.editVisibility
                    addressEditVisible = itemHandler.editVisibility;
                    // read itemHandler.defaultVisibility
                    addressDefaultVisible = itemHandler.defaultVisibility;
                    // read itemHandler.phone
                    itemHandlerPhone = itemHandler.phone;
                }


                // reuse one DeleteClickListener bound to itemHandler; null when itemHandler is null
                itemHandlerOnClickAndroidViewViewOnClickListener = (itemHandler) == null ? null : (clickListener == null ? (clickListener = new com.sollavex.myclinic.databinding.AddressItemBinding.DeleteClickListener()) : clickListener).setValue(itemHandler);
        }

        // Example: calling only setItemHandler leaves just bit 0x2, so this block is skipped and
        // the address and name texts keep their last values.
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressAddressTmp);
                this.pictureLayout.setVisibility(pictureVisible);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, addressDaPeople);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The handler's single color is applied to the address, name and phone texts
                // alike.
                this.addressText.setTextColor(addressTextColor);
                this.deleteLayout.setVisibility(addressEditVisible);
                // Both delete views share one listener. Passing null clears any earlier click
                // target once the handler is null.
                this.deleteLayout.setOnClickListener(itemHandlerOnClickAndroidViewViewOnClickListener);
                this.deleteButton.setOnClickListener(itemHandlerOnClickAndroidViewViewOnClickListener);
                this.deleteButton.setVisibility(addressDeleteVisible);
                this.defaultLayout.setVisibility(addressDefaultVisible);
                this.nameText.setTextColor(addressTextColor);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemHandlerPhone);
                this.detailText.setTextColor(addressTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable field is registered; only the setters mark
        // this binding dirty.
        return false;
    }

    // Listener Stub Implementations
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.view.adapter.DeliveryAddressAdapter.AddressItemViewModel value;
        /**
         * Stores the handler and returns this listener, or returns null for a null handler.
         */
        public DeleteClickListener setValue(com.velroza.kkmy.merchants.view.adapter.DeliveryAddressAdapter.AddressItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards to the handler stored by the latest setValue, then reports the click to the
            // analytics helper.
            this.value.onClick(arg0);
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
