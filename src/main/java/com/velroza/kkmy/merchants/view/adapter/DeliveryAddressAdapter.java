/*
 * Binds each delivery address to an address item layout through data binding. For every row it
 * builds a fresh AddressItemViewModel holding the visibilities, text color and phone text that the
 * layout reads, and that model sends delete and edit clicks to an OnAddressActionListener. The
 * mode and selectable fields decide which action appears: mode 1 shows only edit, and any other
 * mode shows delete only when selectable is true. All the setters, including the alias methods at
 * the end, only store a field, so their effect shows when rows are next drawn.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.AddressItemBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DeliveryAddressAdapter extends BindingListAdapter<DeliveryAddressInfo> {

    private Context context;
    private List<DeliveryAddressInfo> addresses;
    private int mode;
    private boolean selectable;
    private OnAddressActionListener listener;

    public DeliveryAddressAdapter(Context context, List<DeliveryAddressInfo> addresses, int mode) {
        super(context, R.layout.item_address_manager, addresses, 17);
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        // DataBindingUtil.getBinding returns the binding already attached to the row view that
        // super.getView produced.
        AddressItemBinding binding = DataBindingUtil.getBinding(itemView);
        DeliveryAddressInfo address = addresses.get(position);

        AddressItemViewModel itemViewModel = new AddressItemViewModel(address, listener);
        // A daDefault value of exactly 1 marks the default address, which gets the badge and the
        // highlight color. Any other value gets the normal color.
        if (address.getDaDefault() == 1) {
            itemViewModel.defaultVisibility = View.VISIBLE;
            itemViewModel.textColor = context.getResources().getColor(R.color.color_tab_hover);
        } else {
            itemViewModel.defaultVisibility = View.GONE;
            itemViewModel.textColor = context.getResources().getColor(R.color.color_2);
        }

        // In modes other than 1, edit is always hidden.
        if (mode == 1) {
            itemViewModel.deleteVisibility = View.GONE;
            itemViewModel.editVisibility = View.VISIBLE;
        } else {
            if (selectable) {
                itemViewModel.deleteVisibility = View.VISIBLE;
            } else {
                itemViewModel.deleteVisibility = View.GONE;
            }
            itemViewModel.editVisibility = View.GONE;
        }


        // no divider below the last item
        if (position == addresses.size() - 1) {
            itemViewModel.dividerVisibility = View.GONE;
        } else {
            itemViewModel.dividerVisibility = View.VISIBLE;
        }
        // the telephone number takes precedence over the mobile number
        String daPhone = addresses.get(position).getDaPhone();
        String daTel = addresses.get(position).getDaTel();
        if (!TextUtils.isEmpty(daTel)) {
            itemViewModel.phone = CommonUtils.maskPhone(daTel);
        } else if (!TextUtils.isEmpty(daPhone)) {
            itemViewModel.phone = daPhone;
        } else {
            itemViewModel.phone = "";
        }

        binding.setItemHandler(itemViewModel);
        // Applies the new model right away, so a reused row never briefly shows the previous
        // address's values.
        binding.executePendingBindings();
        return itemView;
    }

    public class AddressItemViewModel {
        private DeliveryAddressInfo info;
        private OnAddressActionListener listener;

        public int defaultVisibility;
        /**
         * Delete and edit start hidden, and getView sets both on every row.
         */
        public int deleteVisibility = View.GONE;
        public int editVisibility = View.GONE;
        public int dividerVisibility;
        public int textColor;

        public String phone;

        public AddressItemViewModel(DeliveryAddressInfo info, OnAddressActionListener listener) {
            this.info = info;
            this.listener = listener;
        }

        /**
         * Dispatches by view id. Clicks on other ids are only tracked, and a null listener turns
         * delete and edit into no-ops.
         */
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.delete_linear:
                    if (listener != null) {
                        listener.onDeleteAddress(info.getDaId());
                    }
                    break;
                case R.id.edit_btn:
                    if (listener != null) {
                        listener.onEditAddress(info);
                    }
                    break;

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    public interface OnAddressActionListener {

        /**
         * Receives only the address id, while edit receives the whole address object.
         */
        void onDeleteAddress(int daId);

        /**
         * 编辑收货地址
         */
        void onEditAddress(DeliveryAddressInfo info);
    }

    // The names the address screen calls.

    public void setEditMode(int mode) {
        setMode(mode);
    }

    public void setCanEdit(boolean canEdit) {
        setSelectable(canEdit);
    }

    public void setOnAddressActionListener(OnAddressActionListener listener) {
        setListener(listener);
    }
}
