package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityNoticeCenterBinding;
import com.velroza.kkmy.merchants.viewModel.NoticeCenterViewModel;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * The notice center, opened from the cart tab,
 * search bar, product detail, message popup...: it shows the activity_notice_center
 * layout, hosting NoticeCenterViewModel (its categories, their unread counts, the detail screens).
 */
public class NoticeCenterActivity extends BaseActivity {
    private NoticeCenterViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoticeCenterActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NoticeCenterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNoticeCenterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_center);
        viewModel = new NoticeCenterViewModel(this, binding);
        binding.setViewModel(viewModel);
    }

    /** A category's detail (request 200) answers RESULT_OK with isBackRefresh once it marked messages read. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data.getBooleanExtra("isBackRefresh", false)) {
            viewModel.onRefresh();
        }
    }
}
