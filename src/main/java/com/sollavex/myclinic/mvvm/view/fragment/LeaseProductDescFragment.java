package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LeaseProductDescFragmentBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.mvvm.viewmodel.LeaseProductDescFragmentViewModel;
import com.sollavex.myclinic.ui.widget.MyJZVideoPlayerStandard;

import cn.jzvd.JZVideoPlayer;

/**
 * 产品介绍: the first page of the lease detail (ClinicLeaseDetailViewModel puts it first). It shows
 * the device's texts and its video; while the page is scrolled past the video, a playing video
 * moves to a tiny window (as ExplainFragment does for a product video).
 */
public class LeaseProductDescFragment extends BaseFragment {

    private LeaseProductDescFragmentViewModel viewModel;
    private MyJZVideoPlayerStandard videoPlayer;

    /** The bean is stored in the arguments under "bean", where the view model reads it. */
    public static Fragment getInstance(LeaseListBean bean) {
        LeaseProductDescFragment fragment = new LeaseProductDescFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new LeaseProductDescFragmentViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LeaseProductDescFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lease_productdesc, container, false);
        binding.setViewModel(viewModel);
        videoPlayer = binding.videoPlayer;
        viewModel.setAttribute(videoPlayer);
        return binding.getRoot();
    }

    public void pauseVideoPlay() {
        if (videoPlayer != null && videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    /** Moves a playing video to the tiny window, unless the user closed that window (isClickTinyClose). */
    public void openTinyWindow() {
        if (videoPlayer != null && !videoPlayer.isClickTinyClose
                && videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING
                && videoPlayer.currentScreen != JZVideoPlayer.SCREEN_WINDOW_TINY) {
            videoPlayer.startWindowTiny();
        }
    }

    /** Brings a tiny-window video back to this page. */
    public void closeTinyWindow() {
        if (videoPlayer != null && videoPlayer.currentScreen == JZVideoPlayer.SCREEN_WINDOW_TINY) {
            videoPlayer.playOnThisJzvd();
        }
    }

    public void resetIsClickTinyClose() {
        if (videoPlayer != null) {
            videoPlayer.isClickTinyClose = false;
        }
    }

    public boolean isFullScreenPlay() {
        return videoPlayer != null && videoPlayer.currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN;
    }

    public boolean backPress() {
        return JZVideoPlayer.backPress();
    }
}
