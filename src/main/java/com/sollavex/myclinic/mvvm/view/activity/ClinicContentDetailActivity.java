/*
 * Shows one content item in a detail screen whose web page and video live in a fragment held by
 * the view model. Callers start it through intoActivity, which puts the ContentModel in the intent
 * under "contentBean". The fragment reports page-load progress through onProgressChange, which
 * drives the progress bar kept from the binding. Pausing and the back key both pause the
 * fragment's video, and activity results are handed on to the view model.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import cn.jzvd.JZVideoPlayer;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicContentDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.mvvm.view.fragment.ClinicContentDetailFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicContentDetailViewModel;

public class ClinicContentDetailActivity extends BaseActivity implements ClinicContentDetailFragment.OnProgressListener{
    private ClinicContentDetailViewModel viewModel;
    private ProgressBar mpbWeb;
    public static void intoActivity(Context context , ContentModel contentBean){
        Intent intent = new Intent(context , ClinicContentDetailActivity.class);
        intent.putExtra("contentBean" , contentBean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built before the layout so that setViewModel receives a non-null
        // instance.
        viewModel = new ClinicContentDetailViewModel(this);
        ClinicContentDetailBinding clinicContentDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_clinic_content_deatil);
        clinicContentDetailBinding.setViewModel(viewModel);
        // Kept in a field so onProgressChange can update the bar directly.
        mpbWeb = clinicContentDetailBinding.progressBar;

    }

    @Override
    public void onPause() {
        super.onPause();
        //动态页面视频暂停播放
        if(viewModel != null && viewModel.fragment != null){
            ((ClinicContentDetailFragment) viewModel.fragment).pauseVideoPlay();
        }
    }

    /**
     * Both video paths cast viewModel.fragment to ClinicContentDetailFragment, so the view model
     * must hold that type here or the cast throws.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(viewModel != null && viewModel.fragment != null){
                if(((ClinicContentDetailFragment) viewModel.fragment).isFullScreenPlay()){
                    // In full-screen play the player gets the back key first: if it consumes the
                    // key by leaving full screen, the activity stays open; otherwise the video is
                    // paused and the activity goes back.
                    if (JZVideoPlayer.backPress()){
                        return true;
                    }else {
                        //动态页面视频暂停播放
                        ((ClinicContentDetailFragment) viewModel.fragment).pauseVideoPlay();
                        super.onBackPressed();
                    }
                }else {
                    //动态页面视频暂停播放
                    ((ClinicContentDetailFragment) viewModel.fragment).pauseVideoPlay();
                    super.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(viewModel != null){
            viewModel.onActivityResult(requestCode , resultCode , data);
        }
    }

    @Override
    public void onProgressChange(int newProgress) {
        // A value of 100 or more hides the bar. For example, 40 makes a hidden bar visible and
        // sets it to 40, and a later 100 hides it again.
        if (newProgress >= 100) {
            // 网页加载完毕，隐藏进度条
            mpbWeb.setVisibility(View.GONE);
        } else {
            // 网页正在加载,显示进度条
            if (mpbWeb.getVisibility() == View.GONE) {
                mpbWeb.setVisibility(View.VISIBLE);
            }
            // 更新进度
            mpbWeb.setProgress(newProgress);
        }
    }
}
