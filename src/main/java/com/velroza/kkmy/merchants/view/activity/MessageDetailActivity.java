/*
 * Shows one message's title and content. start stores them as the "title" and "content" extras,
 * and onCreate binds MessageDetailViewModel, which also receives key presses before the activity's
 * default handling.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.MessageDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleSubtitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class MessageDetailActivity extends BaseActivity {

    /**
     * Unlike several sibling screens, this uses context.startActivity directly rather than casting
     * to Activity, and it expects no result.
     */
    public static void start( Context context, String title,String content){
        Intent intent = new Intent(  context, MessageDetailActivity.class );
        intent.putExtra( "title",title );
        intent.putExtra( "content",content );
        context.startActivity( intent );
    }

    private MessageDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleSubtitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_message_detail );
        viewModel = new MessageDetailViewModel(this);
        binding.setViewModel( viewModel );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default key handling runs only if the view model returns false for the key.
        return viewModel.onKeyDown( keyCode,event ) || super.onKeyDown( keyCode, event );
    }
}
