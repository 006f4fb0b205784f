/*
 * Shows a procurement detail screen. ProcureDetailViewModel receives the binding, and this class
 * only creates the binding and the view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DrugDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ProcureDetailAttactActivity extends BaseActivity {
    private DrugDetailBinding binding;
    private ProcureDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_procure_attact_detail);
        // This class reads no intent extras itself.
        viewModel = new ProcureDetailViewModel(this, binding);
        binding.setViewModel(viewModel);
    }
}
