/*
 * Lists the banks passed in the "bankList" intent extra and returns the one tapped. Each PayBank
 * is kept in payBanks and wrapped in a BankNameViewModel in bankItems, in the same order, so a
 * list position picks the matching bank. Tapping a row sets RESULT_OK with the bank id as a string
 * under "bankid" and its name under "bank", then closes the screen.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.view.View;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class BankListViewModel extends ViewModel {

    public final TitleBarViewModel titleBar;
    public BindingListAdapter<BankNameViewModel> bankAdapter;
    /**
     * Parallel to bankItems: index i in both lists refers to the same bank.
     */
    private List<CancelOrderResult.PayBank> payBanks = new ArrayList<>();
    //对接BankNameViewModel
    public ObservableList<BankNameViewModel> bankItems = new ObservableArrayList<>();

    public BankListViewModel(BaseActivity context) {
        super(context);
        titleBar = new TitleBarViewModel(context);
        titleBar.title.set("请选择开户银行");
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                closeActivity();
                super.onBackClick();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        bankAdapter = new BindingListAdapter<>(mContext, R.layout.items_bankinfo_list, bankItems, 41);
        List<CancelOrderResult.PayBank> banks = (List<CancelOrderResult.PayBank>) mContext.getIntent()
                .getSerializableExtra("bankList");
        // A missing extra leaves both lists empty, so the screen shows no rows.
        if (null != banks) {
            payBanks.addAll(banks);
            for (CancelOrderResult.PayBank payBank : banks) {
                BankNameViewModel bankItem = new BankNameViewModel(mContext, payBank);
                bankItems.add(bankItem);
            }
            bankAdapter.notifyDataSetChanged();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        if (null != payBanks) {
            Intent intent = new Intent();
            // The id is sent as a string (17 becomes "17") because the account form reads it with
            // getStringExtra.
            intent.putExtra("bankid", String.valueOf(payBanks.get(position).getId()));
            intent.putExtra("bank", payBanks.get(position).getName());
            mContext.setResult(mContext.RESULT_OK, intent);
            mContext.finish();
        }
    }

    private void closeActivity() {
        mContext.finish();
    }
}
