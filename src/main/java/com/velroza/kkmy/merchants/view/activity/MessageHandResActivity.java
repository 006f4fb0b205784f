/*
 * Shows a message screen built from a header text, a content text, a type code and an auto-login
 * flag passed through start. MessageHandViewModel drives the layout. The activity forwards
 * activity results and key presses to it, giving the view model the first look at each.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.MessageHandViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleButtonBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class MessageHandResActivity extends BaseActivity {


    /**
     * Codes 1 to 4 that can be passed as start's type argument; they are stored in the "type"
     * extra unchanged.
     */
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_FOUR = 4;

    /**
     * The two texts go under the keys "str1" and "str2" and the flag under "isAutoLogin", so code
     * that reads them must use those keys, not the parameter names.
     */
    public static void start(Context context, String headerText, String contentText, int type, boolean isautologin){
        Intent intent = new Intent( context,MessageHandResActivity.class );
        intent.putExtra( "str1",headerText );
        intent.putExtra( "str2",contentText);
        intent.putExtra( "type",type);
        intent.putExtra( "isAutoLogin",isautologin);
        context.startActivity( intent );
    }


    private MessageHandViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleButtonBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_message_handres );
        viewModel = new MessageHandViewModel(this);
        binding.setViewModel( viewModel );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view model sees every result before the base class handles it.
        viewModel.onActivityResult( requestCode,resultCode,data );
        super.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return viewModel.onKeyDown( keyCode,event ) || super.onKeyDown( keyCode, event );
    }
}
