/*
 * Shows a centred promotional image dialog whose window and image are sized from five-sixths of
 * the screen width, with a close button, and which closes on an outside touch. The constructor
 * stores the banner and computes imageWidth. It creates the image loader and action router, then
 * calls setupView, which inflates the layout, binds the views and sizes the window. bindViews must
 * run after imageWidth is set, because it derives the image size and the thumbnail request from
 * it. Tapping the image routes a coded action, opens a web page or does nothing, and in each case
 * closes the dialog.
 */
package com.sollavex.myclinic.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 首页活动图片弹窗
 */
public class BannerDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private View dialogView;
    private Banner banner;
    private ImageView closeButton;
    private ImageView bannerImage;
    private int imageWidth;

    private ImageLoaderHelper imageLoader;
    private IntentRouter actionRouter;

    public BannerDialog(Context context, Banner banner) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.banner = banner;

        // Truncated to int: a 1080-pixel-wide screen gives 900, and both the window and the image
        // use this width.
        imageWidth = (int) (DensityUtils.getScreenWidth(this.context) * 5f / 6f);

        imageLoader = new ImageLoaderHelper(this.context);
        actionRouter = new IntentRouter(this.context);

        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent, so the layout params passed to setContentView below decide
        // its size.
        dialogView = inflater.inflate(R.layout.dialog_home_activity_clinic, null);
        bindViews(dialogView);
        setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes the image width instead of its default width.
        lp.width = imageWidth;

        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(View dialogView) {
        closeButton = (ImageView) dialogView.findViewById(R.id.btn_close);
        bannerImage = (ImageView) dialogView.findViewById(R.id.img_activity);

        closeButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        ViewGroup.LayoutParams lp = null;
        lp = bannerImage.getLayoutParams();
        lp.width = imageWidth;
        // Height keeps a 1 to 1.43 ratio, so a width of 900 gives 1287.
        lp.height = (int) (imageWidth * 1.43f);

        // The thumbnail URL is built from the banner's image URL and the pixel width and height
        // just set on the image's layout params.
        String url = QiniuUploader.buildThumbnailUrl(
                banner.imageUrl,
                bannerImage.getLayoutParams().width,
                bannerImage.getLayoutParams().height
        );
        imageLoader.displayImage(url, bannerImage, R.drawable.icon_clinic_home_ad_default);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.img_activity:
                if (banner == null) {
                    break;
                }
                // A nonzero code takes priority, and the router gets the code and parameters. Only
                // when code is 0 and url is non-empty is the web page opened, with urlType 4, and
                // the navigation bar is shown only when hasNaviBar is 1.
                if (banner.code != 0) {
                    actionRouter.handleAction(context, banner.code, banner.parameters);
                } else if (banner.url != null && banner.url.length() != 0) {
                    openWebView(banner.url, 4, banner.name, (banner.hasNaviBar == 1) ? true : false);
                }
                // Reached even when code is 0 and url is empty; only a null banner skips this
                // dismiss.
                dismiss();
                break;
        }
        // Runs after the switch for every click, so close taps and image taps are both tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //打开WebView
    private void openWebView(String pageUrl, int urlType, String titleStr, boolean navigationBarVisible) {
        // The extra is named hideNav, so it carries the inverse of navigationBarVisible.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", pageUrl);
        intent.putExtra("urlType", urlType);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("hideNav", !navigationBarVisible);
        context.startActivity(intent);
    }
}
