/*
 * Shows a picture preview bound to a WebViewModel and closes as soon as the activity receives a
 * touch.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;

import com.velroza.kkmy.merchants.viewModel.WebViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ImageItemBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class PicturePreviewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageItemBinding binding = DataBindingUtil.setContentView(this, R.layout.picture_preview);
        binding.setViewModel(new WebViewModel(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that reaches the activity, meaning one no view consumed, finishes it;
        // the event is still passed on to the superclass.
        this.finish();
        return super.onTouchEvent(event);
    }
}
