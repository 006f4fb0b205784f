/*
 * Displays an order's delivery note and order note. start stores them as extras, and onCreate
 * binds OrderNoteViewModel, which is built from the activity alone rather than the binding.
 */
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
     * deliveryNote is sent as "deliveryNote" and orderNote as "oNote". Swapping the arguments swaps the two
     * notes.
     */
    public static void start( Context context, String deliveryNote,String orderNote){
        Intent intent = new Intent( context, OrderMessageActivity.class );
        intent.putExtra( "deliveryNote",deliveryNote );
        intent.putExtra( "oNote",orderNote);
        context.startActivity( intent );
    }

    private OrderNoteViewModel viewModel;
    private SupplierInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ordermessage );
        // The view model takes only the activity, so it has no binding reference.
        viewModel = new OrderNoteViewModel( this);
        binding.setViewModel( viewModel );

    }
}
