/*
 * Fills a lease product's description page from the Parcelable "bean" argument and configures its
 * video player. The constructor copies the text fields and, when the bean carries a video, keeps
 * the item id and video data. setAttribute hides the player unless there is a video with a nonzero
 * file id and a cover url. Otherwise it loads the cover and passes the file and product ids to the
 * player. getVideoById asks the server for a playback url for that file and writes it into the
 * same player.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.VideoBean;
import com.sollavex.myclinic.entity.VideoInfo;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.widget.MyJZVideoPlayerStandard;

/**
 * 商品描述
 */

public class LeaseProductDescFragmentViewModel extends ViewModel {

    public final ObservableField<String> manufactory=new ObservableField<>(); //生产厂家
    public final ObservableField<String> approvalNumber=new ObservableField<>();
    public final ObservableField<String> performance =new ObservableField<>();    //性能特征
    public final ObservableField<String> feature=new ObservableField<>();
    public final ObservableField<String> notice= new ObservableField<>();
    public final ObservableField<String> introduction= new ObservableField<>();    //产品介绍
    public final ObservableField<String> storageCondition= new ObservableField<>();
    public final ObservableField<String> contraindication= new ObservableField<>();     //禁忌症
    public ViewStyle viewStyle = new ViewStyle();
    private MerchantInfoStore mMerchantInfoPerferences;
    private ImageLoaderHelper imageLoader;
    private int deviceId;
    private VideoBean videoBean;

    public LeaseProductDescFragmentViewModel(BaseFragment fragment) {
        super(fragment);
        Bundle bundle = mFragment.getArguments();
        // Without arguments nothing is set here. The preference store, imageLoader and all text
        // fields stay null.
        if(bundle!=null){
            mMerchantInfoPerferences = new MerchantInfoStore(mContext);
            imageLoader=new ImageLoaderHelper(mContext);
            LeaseListBean bean = bundle.getParcelable("bean");
            manufactory.set(bean.manufactory);
            approvalNumber.set(bean.approvalNumber);
            performance.set(bean.performance);
            feature.set(bean.feature);
            notice.set(bean.notice);
            storageCondition.set(bean.storageCondition);
            contraindication.set(bean.contraindication);
            introduction.set(bean.introduction);
            // deviceId and videoBean are set only when the bean has a video. Otherwise they stay 0
            // and null, which setAttribute treats as having no video.
            if(bean.video!=null){
                deviceId=bean.id;
                videoBean =bean.video;
            }
        }
    }
    private MyJZVideoPlayerStandard videoPlayerStandard;
    public void setAttribute(MyJZVideoPlayerStandard videoPlayerStandard) {
        // Any one of these three conditions hides the player and skips setup. For example, a
        // fileId of 0 hides it even when a cover url is present.
        if (videoBean == null || videoBean.fileId == 0 || TextUtils.isEmpty(videoBean.coverImageUrl)) {
            viewStyle.video_visibility.set(View.GONE);
            return;
        }
        viewStyle.video_visibility.set(View.VISIBLE);
        this.videoPlayerStandard = videoPlayerStandard;
        // The cover goes into the player's thumbnail view, with icon_clinic_coop_rect as the
        // placeholder image.
        imageLoader.displayImage(videoBean.coverImageUrl,videoPlayerStandard.thumbImageView, R.drawable.icon_clinic_coop_rect);

        // The player is set up with an empty url. The file id and product id that follow are
        // handed over as strings.
        videoPlayerStandard.setUp("", JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[0]);
        videoPlayerStandard.setFile_id(videoBean.fileId + "");
        videoPlayerStandard.setProduct_id(deviceId + "");
        videoPlayerStandard.setVideo_flags(MyJZVideoPlayerStandard.VideoType.LeaseVideo);
    }

    //根据文件id查询对应视频播放地址
    private void getVideoById() {
        // The request is keyed by deviceId, the file id and the site id, each converted to a
        // string. It uses videoBean and videoPlayerStandard, so it depends on the constructor
        // having found a video and on setAttribute having stored the player.
        HttpCall.getApiService(mContext).getClinicLeaseVideoById(deviceId + "", videoBean.fileId + "",
                mMerchantInfoPerferences.getSiteId() + "")
                .enqueue(new HttpCallBack2<VideoInfo>(mContext) {

                    @Override
                    public void onSuccess(VideoInfo data) {
                        showVideoInfo(data);
                    }

                    @Override
                    public void onFailure(int errorType, String errorMsg) {
                        // After the base class handles the failure, the player is hidden.
                        super.onFailure(errorType, errorMsg);
                        viewStyle.video_visibility.set(View.GONE);//没播放成功的话直接隐藏

                    }

                    // Null data hides the player. A non-empty play url replaces the empty url set
                    // in setAttribute. An empty url leaves the player visible with its earlier
                    // setup.
                    private void showVideoInfo(VideoInfo data) {
                        mContext.dismissProgress();
                        if (data != null) {
                            viewStyle.video_visibility.set(View.VISIBLE);
                            if (!TextUtils.isEmpty(data.getPlayFileUrl())) {
                                videoPlayerStandard.setUp(data.getPlayFileUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[0]);
                            }
                        } else {
                            viewStyle.video_visibility.set(View.GONE);
                        }
                    }

                });
    }
    public static class ViewStyle {
        /**
         * The player starts hidden until setAttribute or the video request makes it visible.
         */
        public final ObservableField<Integer> video_visibility = new ObservableField<>(View.GONE);
    }
}
