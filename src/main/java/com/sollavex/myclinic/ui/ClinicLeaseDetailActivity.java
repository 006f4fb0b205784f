/*
 * Shows the detail page of one leased instrument inside a NestedScrollView whose scroll position
 * drives the title bar and tabs. start passes the id as a string extra, and onCreate binds the
 * layout to a ClinicLeaseDetailViewModel and fixes the pixel sizes used later.
 * onWindowFocusChanged records where the tab row sits, and onScroll compares each scroll offset
 * with those values to show the pinned tab row, open or close the small video window and fade in
 * the title bar. Lifecycle and back presses are also passed to the static JZVideoPlayer.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicLeaseDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.fragment.LeaseProductDescFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicLeaseDetailViewModel;
import com.sollavex.myclinic.ui.widget.NestedScrollView;

/**
 * 仪器租赁模块-仪器详情
 */
public class ClinicLeaseDetailActivity extends BaseActivity implements NestedScrollView.ScrollViewListener {
    /**
     * Title bar height in pixels, from 48dp; at a density of 3 this is 144.
     */
    private int titleBarHeight;
    /**
     * Top of the tab row inside the scroll content; stays 0 until the window first gains focus.
     */
    private int contentTop;
    private ClinicLeaseDetailViewModel viewModel;
    private ClinicLeaseDetailBinding binding;
    /**
     * Scroll distance past the tab threshold at which the small video window opens.
     */
    private int tinyWindowOffset;

    public static void start(Context context, int leaseId) {
        Intent intent = new Intent(context, ClinicLeaseDetailActivity.class);
        // The id is sent as a string, so the receiving side has to read it with a string getter.
        intent.putExtra("leaseId", leaseId + "");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clinicleasedetail);
        viewModel = new ClinicLeaseDetailViewModel(this);
        viewModel.setAttribute(binding);
        binding.setViewModel(viewModel);
        setupViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // getTop is only meaningful after layout, so it is captured on focus rather than in
            // onCreate, and refreshed on every later focus gain.
            contentTop = binding.linearTab.getTop();
        }
    }

    private void setupViews() {
        setTitle("器械详情");
        titleBarHeight = DensityUtils.dip2px(this, 48.0F);

        // 标题栏初始完全透明，随滚动逐渐显示
        binding.navTitleView.getBackground().mutate().setAlpha(0);
        binding.navTitleView.findViewById(R.id.title_tv).setVisibility(View.GONE);
        binding.navTitleView.findViewById(R.id.title_line).setVisibility(View.GONE);

        binding.scrollView.setScrollViewListener(this);

        int video_margin = mContext.getResources().getDimensionPixelOffset(R.dimen.video_margin);
        // 16:9 视频区域高度加上半个边距
        tinyWindowOffset = (DensityUtils.getScreenWidth(mContext) - video_margin) * 9 / 16 + video_margin / 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.resume();
    }


    @Override
    public void onPause() {
        super.onPause();
        viewModel.pause();
        // The static video player is told the screen is pausing, after the view model.
        cn.jzvd.JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    public void onScroll(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        int scrollY = scrollView.getScrollY();
        // Negative offsets are ignored, so none of the thresholds below react to them.
        if (scrollY < 0) {
            return;
        }
        // With contentTop 900 and titleBarHeight 144, the pinned tab row stays hidden until
        // scrollY reaches 756.
        if (scrollY < contentTop - titleBarHeight) {// 如果顶部切换栏还未靠顶
            binding.linearTopTab.setVisibility(View.GONE);
            if (viewModel.getCurrentFragment() != null && viewModel.getCurrentFragment() instanceof LeaseProductDescFragment) {
                viewModel.resetIsClickTinyClose();
            }
        } else {
            binding.linearTopTab.setVisibility(View.VISIBLE);
        }

        // With the same numbers and tinyWindowOffset 605, the small window opens from scrollY 1361
        // and closes below it; this is only acted on while the description fragment is shown.
        if (scrollY < contentTop - titleBarHeight + tinyWindowOffset) {
            if (viewModel.getCurrentFragment() != null && viewModel.getCurrentFragment() instanceof LeaseProductDescFragment) {
                viewModel.closeTinyWindow();
            }
        } else {
            if (viewModel.getCurrentFragment() != null && viewModel.getCurrentFragment() instanceof LeaseProductDescFragment) {
                viewModel.openTinyWindow();
            }
        }
        // The title bar fades in over twice its height: with titleBarHeight 144, scrollY 144 gives
        // 144 / 288 * 255 = 127, and from 289 on it is fully opaque with title and line shown.
        if (scrollY <= titleBarHeight * 2) {
            int alpha = (int) ((float) scrollY / ((float) titleBarHeight * 2) * 255);
            binding.navTitleView.getBackground().mutate().setAlpha(alpha);
            binding.navTitleView.findViewById(R.id.title_tv).setVisibility(View.GONE);
            binding.navTitleView.findViewById(R.id.title_line).setVisibility(View.GONE);
        } else {
            binding.navTitleView.getBackground().mutate().setAlpha(255);
            binding.navTitleView.findViewById(R.id.title_tv).setVisibility(View.VISIBLE);
            binding.navTitleView.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (viewModel.getCurrentFragment() != null && viewModel.getCurrentFragment() instanceof LeaseProductDescFragment) {
            // In full-screen playback the video player gets the back press first; if it reports
            // handling it, the activity stays open.
            if (viewModel.isFullScreenPlay()) {
                if (cn.jzvd.JZVideoPlayer.backPress())
                    return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all video players when the screen is destroyed.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
    }
}
