/*
 * Shows the procurement list by inflating the layout, giving the search bar a gray background and
 * attaching ProcurementViewModel. The view model then configures the binding through setAttribute.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementViewModel;

/**
 * 采购列表
 */
public class ProcurementActivityNew extends BaseActivity {

    private ProcurementBinding viewDataBinding;
    private ProcurementViewModel viewModel;

    private ConstraintLayout layout_title_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this , R.layout.activity_procurement_new);

        viewModel = new ProcurementViewModel(this);
        //设置标题栏背景
        layout_title_search = (ConstraintLayout)viewDataBinding.searchMask;
        layout_title_search.setBackgroundResource(R.drawable.bg_procure_search_gray);
        viewDataBinding.setViewModel(viewModel);

        // Called after setViewModel, so the view model is already bound when it adjusts the views.
        viewModel.setAttribute(viewDataBinding);

    }
}
