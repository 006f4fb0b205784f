/*
 * Shows a product's instruction text and, when present, its video player, using a Product and
 * product id read from the fragment arguments "product" and "product_id". onCreateView inflates
 * the layout only once and reuses the same view afterwards, detaching it from any earlier parent.
 * initView fills each text field, with "暂无" shown for empty values, and initData sizes the video
 * box to 16:9 and hands the file id and product id to the player. The host drives playback through
 * the public methods: tiny-window open and close, pause, a fullscreen check and resetting the
 * tiny-close flag.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.HttpResult;
import com.sollavex.myclinic.entity.Product;
import com.sollavex.myclinic.entity.VideoInfo;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack;
import com.sollavex.myclinic.ui.widget.MyJZVideoPlayerStandard;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ExplainFragment extends Fragment {

    /**
     * Cached across onCreateView calls so the filled text and the player keep their state when the
     * fragment's view is recreated.
     */
    private View view;

    private TextView tv_chucutiaojian;
    private TextView tv_shiyingzheng;
    private TextView tv_buliangfanying;
    private TextView tv_chuncuzhyishixiang;
    private TextView tv_yongfayuyongliang;
    private TextView tv_zhuyishixiang;
    private TextView tv_jingjizheng;
    private TextView tv_baozhiqi;
    private TextView tv_yaopingchengfen;

    MyJZVideoPlayerStandard mJzVideoPlayerStandard;//视频播放组件

    private Product mProduct;
    private RelativeLayout rl_video;
    private MerchantInfoStore mMerchantInfoPerferences;
    private String product_id;
    ImageLoaderHelper imageLoader;

    public static Fragment getInstance() {
        return new ExplainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_explain, container, false);
            initView(view);
            initData();
        } else {
            // A view can have only one parent; re-adding the cached view while it is still
            // attached would throw IllegalStateException.
            parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void initView(View view) {
        imageLoader = new ImageLoaderHelper(getActivity());
        mMerchantInfoPerferences = new MerchantInfoStore(getActivity());
        tv_chucutiaojian = (TextView) view.findViewById(R.id.tv_chucutiaojian);
        tv_shiyingzheng = (TextView) view.findViewById(R.id.tv_shiyingzheng);
        tv_buliangfanying = (TextView) view.findViewById(R.id.tv_buliangfanying);
        tv_chuncuzhyishixiang = (TextView) view.findViewById(R.id.tv_chuncuzhyishixiang);
        tv_yongfayuyongliang = (TextView) view.findViewById(R.id.tv_yongfayuyongliang);
        tv_zhuyishixiang = (TextView) view.findViewById(R.id.tv_zhuyishixiang);
        tv_jingjizheng = (TextView) view.findViewById(R.id.tv_jingjizheng);
        tv_baozhiqi = (TextView) view.findViewById(R.id.tv_baozhiqi);
        tv_yaopingchengfen = (TextView) view.findViewById(R.id.tv_yaopingchengfen);
        // The arguments must contain a Product under "product"; the lines that follow read it
        // without a null check.
        mProduct = getArguments().getParcelable("product");
        product_id = getArguments().getString("product_id");
        // TextUtils.isEmpty treats null and "" alike, so a missing value also shows "暂无".
        tv_chucutiaojian.setText(TextUtils.isEmpty(mProduct.getStorageCondition()) ? "暂无" : mProduct.getStorageCondition());
        tv_shiyingzheng.setText(TextUtils.isEmpty(mProduct.getIndication()) ? "暂无" : mProduct.getIndication());
        tv_buliangfanying.setText(TextUtils.isEmpty(mProduct.getAdverseReaction()) ? "暂无" : mProduct.getAdverseReaction());
        tv_chuncuzhyishixiang.setText(TextUtils.isEmpty(mProduct.getStorageNotice()) ? "暂无" : mProduct.getStorageNotice());
        tv_yongfayuyongliang.setText(TextUtils.isEmpty(mProduct.getUsageDosage()) ? "暂无" : mProduct.getUsageDosage());
        tv_zhuyishixiang.setText(TextUtils.isEmpty(mProduct.getNotice()) ? "暂无" : mProduct.getNotice());
        tv_jingjizheng.setText(TextUtils.isEmpty(mProduct.getContraindication()) ? "暂无" : mProduct.getContraindication());
        tv_baozhiqi.setText(TextUtils.isEmpty(mProduct.getGuaranteePeriod()) ? "暂无" : mProduct.getGuaranteePeriod());
        tv_yaopingchengfen.setText(TextUtils.isEmpty(mProduct.getIngredient()) ? "暂无" : mProduct.getIngredient());
        rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
        mJzVideoPlayerStandard = (MyJZVideoPlayerStandard) view.findViewById(R.id.jz_video);
    }

    private void initData() {
        // Screen width minus the video margin; for example a width of 1020 gives a height of 1020
        // * 9 / 16 = 573 px after integer division.
        int width = DensityUtils.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen.video_margin);
        rl_video.getLayoutParams().width = width;
        rl_video.getLayoutParams().height = width * 9 / 16;
        // No video object or a file id of 0 hides the whole video box.
        if (mProduct.getVideo() == null || mProduct.getVideo().getFileId() == 0) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
            imageLoader.displayImage(mProduct.getVideo().getCoverImageUrl(), mJzVideoPlayerStandard.thumbImageView, R.drawable.icon_clinic_coop_rect);
            // Prepared with an empty URL; the player keeps the file and product ids set on the
            // next lines.
            mJzVideoPlayerStandard.setUp("", 0);
            // The numeric file id is converted to a String by concatenation.
            mJzVideoPlayerStandard.setFile_id(mProduct.getVideo().getFileId() + "");//商品视频播放接口需要
            mJzVideoPlayerStandard.setProduct_id(product_id);
            mJzVideoPlayerStandard.setVideo_flags(MyJZVideoPlayerStandard.VideoType.ProductVideo);
        }
    }

    /**
     * 打开小窗口播放
     */
    public void openTinyWindow() {
        // 3: 播放中
        if (mJzVideoPlayerStandard != null && mJzVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
            // Only a playing video moves to the tiny window; in any other state this method does
            // nothing.
            mJzVideoPlayerStandard.startWindowTiny();//点击关闭窗口，进入小窗口播放状态
        }
    }

    /**
     * 关闭小窗口播放
     */
    public void closeTinyWindow() {
        if (mJzVideoPlayerStandard != null) {
            // Playback moves back from the tiny window into this fragment's player.
            mJzVideoPlayerStandard.playOnThisJzvd();//关闭小窗口
        }
    }

    /**
     * 重置点击关闭小窗口是否点击的状态
     */
    public void resetIsClickTinyClose() {
        if (mJzVideoPlayerStandard != null) {
            // Clears the flag that records whether the tiny window's close button was pressed.
            mJzVideoPlayerStandard.isClickTinyClose = false;
        }
    }

    /**
     * The current player comes from JZVideoPlayerManager and can be another instance; it only
     * counts when this fragment also has a player.
     */
    public boolean isFullScreenPlay() {
        // This reads whether the current player is in full-screen.
        return mJzVideoPlayerStandard != null && (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
    }

    public void pauseVideoPlay() {
        // Runs only when the video box is shown and the library has a current player.
        if (rl_video.getVisibility() == View.VISIBLE && mJzVideoPlayerStandard != null && JZVideoPlayerManager.getCurrentJzvd() != null) {
            // A tiny-window player is first brought back into this fragment's player before
            // pausing.
            if (JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_TINY) {
                mJzVideoPlayerStandard.playOnThisJzvd();
            }
            if (JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                // Pauses only when the current player's state is playing.
                JZVideoPlayer.goOnPlayOnPause();
            }
        }
    }

    /**
     * 请求后台获取产品详情视频地址
     *
     * @param fileId //视频id
     */
    private void doProductVideo(String productId, String fileId) {
        // The site id is sent as a String, and the player URL is replaced only when the returned
        // play URL is non-empty.
        HttpCall.getApiService(getActivity()).getProduct(productId, fileId, "" + mMerchantInfoPerferences.getSiteId()).enqueue(new HttpCallBack<HttpResult<VideoInfo>>(getActivity()) {
            @Override
            public void onSuccess(HttpResult<VideoInfo> videoInfoHttpResult) {
                if (!TextUtils.isEmpty(videoInfoHttpResult.getResult().getPlayFileUrl())) {
                    mJzVideoPlayerStandard.setUp(videoInfoHttpResult.getResult().getPlayFileUrl(), 0);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these overrides calls the superclass and then forwards the event to
        // SensorsData's auto-tracking helper.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
