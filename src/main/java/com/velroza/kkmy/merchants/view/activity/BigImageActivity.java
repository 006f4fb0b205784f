/*
 * Shows a single image full screen over a transparent window, with all behaviour in an
 * AptitudeImageViewModel. Four static starters put the image path under image and the title under
 * title. start also sends isAgain and expects nothing back. The other three open for a result and
 * add, in turn, from, then imageKey, then a shuiyin flag. The view model also gets returned
 * results and key presses, and is destroyed along with the activity.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.AptitudeImageViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ImageDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class BigImageActivity extends BaseActivity{

    private ImageDetailBinding binding;
    private AptitudeImageViewModel viewModel;

    /**
     * Uses startActivity, so it works from any Context, but nothing comes back to the caller.
     */
    public  static  void start(Context context, String title,String image, int isAgain) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("image", image);
        intent.putExtra("isAgain",isAgain);
        context.startActivity(intent);
    }
    /**
     * context must be an Activity; the outcome comes back to the caller under requestCode.
     */
    public static void startForResult(Context context,String title, String path, int from, int requestCode) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("image", path);
        intent.putExtra("title",title);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startWithImageKey(Context context,String title, String path, String imageKey, int from, int requestCode) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("image", path);
        intent.putExtra("title",title);
        intent.putExtra("from", from);
        intent.putExtra("imageKey", imageKey);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * isHaveShuiyin travels under key shuiyin; otherwise this is the same as startWithImageKey.
     */
    public static void startWithWatermark(Context context,String title, String path, String imageKey, int from,int isHaveShuiyin, int requestCode) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("image", path);
        intent.putExtra("title",title);
        intent.putExtra("from", from);
        intent.putExtra("imageKey", imageKey);
        intent.putExtra("shuiyin",isHaveShuiyin);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = (ImageDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_bigimg);
        viewModel = new AptitudeImageViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() runs after the base class teardown each time this activity is destroyed.
        viewModel.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The view model sees the result before the base class does, the reverse of the order used
        // in BankInfoActivity.
        viewModel.handleActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The view model gets first refusal on every key. When it returns true the event counts as
        // consumed, so default handling, such as Back finishing the activity, is skipped.
        if (viewModel.handleKeyDown(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

}
