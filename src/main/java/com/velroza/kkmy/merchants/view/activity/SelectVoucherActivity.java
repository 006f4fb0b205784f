/*
 * Voucher picker opened for a result. start() passes the address id, the cart list and a position,
 * and onCreate hands the activity and its binding to VoucherSelectViewModel, which is then set on
 * the binding.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.viewModel.VoucherSelectViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.VoucherListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.ArrayList;

/**
 * 选择优惠券界面
 *
 */
public class SelectVoucherActivity extends BaseActivity {

    private VoucherSelectViewModel viewModel;

    public static void start(Activity activity, int addressId, ArrayList<ShopCartInfo> cartSortList, int position, int requestCode) {
        // The ArrayList goes in through the Serializable overload of putExtra, so ShopCartInfo
        // must be serializable when the intent is marshalled. A long list adds to the intent's
        // size.
        Intent intent = new Intent(activity, SelectVoucherActivity.class);
        intent.putExtra("cartSortList", cartSortList);
        intent.putExtra("addressId", addressId);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoucherListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_voucher);
        viewModel = new VoucherSelectViewModel(this, binding);
        binding.setViewModel(viewModel);
    }
}
