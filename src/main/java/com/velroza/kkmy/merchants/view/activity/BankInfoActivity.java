/*
 * Launches and hosts the bank-information screen. Its layout is bound to a BankAccountViewModel
 * built from this activity and its binding. Callers use one of two static starters. Both send the
 * cancel-order result, the order id and the reason text, and both open the screen for a result
 * under the caller's type code. Every result returned to this screen is passed on to the view
 * model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.velroza.kkmy.merchants.viewModel.BankAccountViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.BankCardBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class BankInfoActivity extends BaseActivity {
    private BankCardBinding binding;
    private BankAccountViewModel viewModel;


    /**
     * Context must be an Activity, or the cast throws ClassCastException. The list must be a
     * Serializable implementation such as ArrayList, or its cast throws too. The String bankInfo
     * travels under key reason, and fromList under key status.
     */
    public static void startWithList(Context context, CancelOrderResult cancelOrderResult,int type,List<Object> list,int oId,String bankInfo,int fromList) {
        Intent intent = new Intent(context, BankInfoActivity.class);
        intent.putExtra("bankInfo", cancelOrderResult);
        intent.putExtra("arrayList",(Serializable)list);
        intent.putExtra("oId",oId);
        intent.putExtra("reason",bankInfo);
        intent.putExtra("status",fromList);
        ((Activity) context).startActivityForResult(intent, type);
    }
    /**
     * Same as startWithList but without the list. Here fromList travels under status and pos
     * travels under fromList.
     */
    public static void startWithFromList(Context context, CancelOrderResult cancelOrderResult,int type,int oId,String bankInfo,int fromList, int pos) {
        Intent intent = new Intent(context, BankInfoActivity.class);
        intent.putExtra("bankInfo", cancelOrderResult);
        intent.putExtra("oId",oId);
        intent.putExtra("reason",bankInfo);
        intent.putExtra("status",fromList);
        intent.putExtra("fromList",pos);
        ((Activity) context).startActivityForResult(intent, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before the view model, because the view model takes it in its
        // constructor.
        binding = (BankCardBinding) DataBindingUtil.setContentView(this, R.layout.activity_bank_info);
        viewModel=new BankAccountViewModel( this,binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result that reaches this activity goes to the view model after the base class has
        // handled it.
        viewModel.onActivityResult(requestCode,resultCode,data);
    }
}
