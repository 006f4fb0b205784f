/*
 * Shows a procurement order list for one group id passed in by intoProcureOrderMoreActivity. The
 * view model configures the binding in initView before it is attached, and each onResume is passed
 * on to it.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementOrderMoreBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementOrderMoreViewModel;

public class ProcureOrderMoreActivity extends BaseActivity {
    //界面绑定布局
    ProcurementOrderMoreBinding viewDataBinding;
    //ViewModel
    ProcurementOrderMoreViewModel viewModel;
    /**
     * 跳转到订单列表
     */
    public static void intoProcureOrderMoreActivity(Context context , int gId){
        Intent intent = new Intent(context ,ProcureOrderMoreActivity.class);
        // Put as an int under "gId", with a capital I, which any reader of the extra must match.
        intent.putExtra("gId" , gId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
         viewDataBinding  = DataBindingUtil.setContentView(this, R.layout.activity_order_more);
        //设置ViewModel
         viewModel = new ProcurementOrderMoreViewModel(this);
         //设置界面

        viewModel.initView(viewDataBinding);

        // Attached only after initView has set up the binding's views.
        viewDataBinding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            // viewModel is assigned in onCreate, which Android always runs before onResume.
            viewModel.onResume();
        }
    }
}
