/*
 * Wraps one PayBank for a list row and exposes its name as an observable, set once in the
 * constructor and not updated afterwards.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class BankNameViewModel extends ViewModel {
    public ObservableField<String> bankName = new ObservableField<>();
    private CancelOrderResult.PayBank payBank;

    public BankNameViewModel(BaseActivity context,CancelOrderResult.PayBank bank) {
        super(context);
        this.payBank = bank;
        bindBankName();
    }

    private void bindBankName() {
        bankName.set(payBank.getName());
    }
}
