/*
 * Shows a list of payment banks for selection through a BankListViewModel. The screen is started
 * for a result, so the caller receives the outcome in onActivityResult with the given request
 * code.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.velroza.kkmy.merchants.viewModel.BankListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SelectListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ActivityBankList extends BaseActivity {

    private BankListViewModel viewModel;
    private SelectListBinding binding;

    /**
     * context must be an Activity, because start casts it to one to call startActivityForResult.
     */
    public static void start(Context context, List<CancelOrderResult.PayBank> list, int requestCode) {
        Intent intent = new Intent(context, ActivityBankList.class);
        // The cast requires the list implementation to be Serializable, such as ArrayList;
        // otherwise it throws ClassCastException.
        intent.putExtra("bankList", (Serializable) list);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_list);
        viewModel = new BankListViewModel(this);
        binding.setViewModel(viewModel);
    }
}
