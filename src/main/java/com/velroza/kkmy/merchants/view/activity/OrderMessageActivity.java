package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.OrderNoteViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SupplierInfoBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class OrderMessageActivity extends BaseActivity {






    /**
     * value1 is sent as "deliveryNote" and value2 as "oNote". Swapping the arguments swaps the two
     * notes.
     */
    public static void start( Context context, String value1,String value2){
        Intent intent = new Intent( context, OrderMessageActivity.class );
        intent.putExtra( "deliveryNote",value1 );
        intent.putExtra( "oNote",value2);
        context.startActivity( intent );
    }

    private OrderNoteViewModel viewModel;
    private SupplierInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ordermessage );
        // This view model receives only the activity, not the binding.
        viewModel = new OrderNoteViewModel( this);
        binding.setViewModel( viewModel );

    }
}
