/*
 * Shows the common procurement screen, whose binding gets a ProcurementCommonViewModel. The list
 * itself is a ProcurementListFragment placed in fl_common_procurement.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementCommonBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementCommonViewModel;

public class ProcurementCommonActivity extends BaseActivity {
    /**
     * Takes no extras, since the screen needs only a context to start.
     */
    public static void intoActivity(Context context){
        context.startActivity(new Intent(context , ProcurementCommonActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         ProcurementCommonBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_procurement);

         ProcurementCommonViewModel viewModel = new ProcurementCommonViewModel(this);

         binding.setViewModel(viewModel);
         // The list itself: the purchase history with its order-history and sort tabs.
         if (savedInstanceState == null) {
             // The fragment is added only on a fresh start. After recreation the fragment manager
             // restores the fragment it already holds, so adding it again would stack a second
             // list in the same container.
             getSupportFragmentManager().beginTransaction()
                     .add(R.id.fl_common_procurement, com.sollavex.myclinic.mvvm.view.fragment.ProcurementListFragment.getInstance())
                     .commit();
         }
    }
}
