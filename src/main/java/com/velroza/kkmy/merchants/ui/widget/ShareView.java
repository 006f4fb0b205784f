/*
 * Holds four share buttons (SMS, Sina, WeChat, WeChat moments) and sends a title, text, link and
 * optional image through ShareHelper. Call one of the initShare methods after construction and
 * before any click, setShareContent or setShareListener call, because those all use the
 * ShareHelper that the init methods create. A non-empty list of share configs hides the buttons
 * for platforms it does not list. When shareType is 2, the configs also supply the content for
 * each platform. Otherwise the content comes from the fields set by setShareContent, or from
 * string resources when shareType is 8888. The Sina and WeChat buttons show a toast instead of
 * sharing when there is no network.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velroza.kkmy.merchants.response.result.AppShareConfigResult.AppShareConfig;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.ShareHelper;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ShareView extends LinearLayout implements View.OnClickListener {
    protected Button smsButton;
    protected Button sinaButton;
    protected Button wxButton;
    protected Button circleButton;
    protected View layout;

    private ShareHelper shareHelper;

    /**
     * These default to empty strings so that prepareShare has values to pass before
     * setShareContent supplies real ones.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String defaultUrl = "http://t.cn/Rt54hxR";

    private Context context;
    private Activity activity;
    /**
     * Selects where the content comes from in onClick: 2 uses the per-platform configs through
     * shareByPlatform, 8888 uses the resource strings loaded in prepareShare, and other values use
     * the fields.
     */
    private int shareType;
    private List<AppShareConfig> shareConfigs;

    public ShareView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Sets up without configs, so every button keeps the visibility from its layout, and
     * shareByPlatform shows the cancel toast.
     */
    public void initShare(int shareType, Activity activity) {

        this.shareType = shareType;
        this.activity = activity;
        // Creates a new helper each time, so setShareListener has to be called after this method.
        shareHelper = new ShareHelper(activity, R.mipmap.ic_launcher, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        prepareShare(shareType);
    }

    public void initShareWithConfigs(int shareType, Activity activity, List<AppShareConfig> configs) {
        this.shareType = shareType;
        this.activity = activity;
        this.shareConfigs = configs;
        shareHelper = new ShareHelper(activity, R.mipmap.ic_launcher, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        // A null or empty list leaves all four buttons as they are rather than hiding them.
        if (configs != null && !configs.isEmpty()) {
            // Platform ids map to buttons as 1 SMS, 2 Sina, 3 WeChat and 4 WeChat moments; for
            // example, configs listing only 3 and 4 leave just the two WeChat buttons visible.
            smsButton.setVisibility(isPlatformEnabled(1, configs) ? VISIBLE : GONE);
            sinaButton.setVisibility(isPlatformEnabled(2, configs) ? VISIBLE : GONE);
            wxButton.setVisibility(isPlatformEnabled(3, configs) ? VISIBLE : GONE);
            circleButton.setVisibility(isPlatformEnabled(4, configs) ? VISIBLE : GONE);
        }

        prepareShare(shareType);
    }

    /**
     * Same as initShareWithConfigs, but it sets shareUrl first so prepareShare passes that link to
     * the helper.
     */
    public void initShareWithConfigsAndUrl(int shareType, Activity activity, List<AppShareConfig> configs, String url) {
        this.shareType = shareType;
        this.activity = activity;
        this.shareConfigs = configs;
        this.shareUrl = url;
        shareHelper = new ShareHelper(activity, R.mipmap.ic_launcher, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        if (configs != null && !configs.isEmpty()) {
            smsButton.setVisibility(isPlatformEnabled(1, configs) ? VISIBLE : GONE);
            sinaButton.setVisibility(isPlatformEnabled(2, configs) ? VISIBLE : GONE);
            wxButton.setVisibility(isPlatformEnabled(3, configs) ? VISIBLE : GONE);
            circleButton.setVisibility(isPlatformEnabled(4, configs) ? VISIBLE : GONE);
        }

        prepareShare(shareType);
    }

    /**
     * Scans the list and returns true at the first config whose platform id equals the one
     * requested, or false if none does.
     */
    private boolean isPlatformEnabled(int platform, List<AppShareConfig> configs) {
        for (int i = 0; i < configs.size(); i++) {
            int platformId = configs.get(i).getPlatform();
            if (platform == platformId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Passes the current fields to the helper. For 8888 the title and content are first replaced
     * with resource strings, while shareUrl keeps its current value, which is empty unless the url
     * variant set it.
     */
    private void prepareShare(int shareType) {
        //渲染分享的文字标题
        if (8888 == shareType) {
            shareContent = context.getResources().getString(R.string.share_app_content);
            shareTitle = context.getResources().getString(R.string.share_app_title);
        }

        shareHelper.setShareContent(shareTitle, shareContent, shareUrl, null);
    }

    private void initView(Context context) {
        // Inflated without a parent, then added below as this view's only child with match-parent
        // width.
        layout = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        smsButton = (Button) layout.findViewById(R.id.shareToSms);
        sinaButton = (Button) layout.findViewById(R.id.shareToSina);
        wxButton = (Button) layout.findViewById(R.id.shareToWx);
        circleButton = (Button) layout.findViewById(R.id.shareToCircle);
        smsButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);

        //每个分享按钮占屏幕宽度的四分之一
        int maxLength = DensityUtils.getScreenWidth(context) / 4;
        // Each button is a quarter of the screen width; for example, a 1080 px wide screen gives
        // 270 px per button.
        smsButton.getLayoutParams().width = maxLength;
        sinaButton.getLayoutParams().width = maxLength;
        wxButton.getLayoutParams().width = maxLength;
        circleButton.getLayoutParams().width = maxLength;

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(layout, layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareToSms:
                // The SMS button does not check connectivity; shareType values other than 2, 3 and
                // 8888 make it do nothing.
                if (2 == shareType) {
                    shareByPlatform(1);
                } else if (8888 == shareType || 3 == shareType) {
                    // The title is passed as null for SMS and Sina, so only the text and link go
                    // out; the WeChat buttons below include the title.
                    shareHelper.setShareContent(null, shareContent, shareUrl, null);
                    shareHelper.shareSms();
                }
                break;
            case R.id.shareToSina:
                // When offline, a toast is shown and no share is attempted.
                if (!CommonUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, R.string.no_connector, Toast.LENGTH_SHORT).show();
                } else if (2 == shareType) {
                    shareByPlatform(2);
                } else {
                    shareHelper.setShareContent(null, shareContent, shareUrl, null);
                    shareHelper.shareSina();
                }
                break;
            case R.id.shareToWx:
                if (!CommonUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, R.string.no_connector, Toast.LENGTH_SHORT).show();
                } else if (2 == shareType) {
                    shareByPlatform(3);
                } else {
                    shareHelper.setShareContent(shareTitle, shareContent, shareUrl, null);

                    shareHelper.shareWeixin();
                }
                break;
            case R.id.shareToCircle:
                if (!CommonUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, R.string.no_connector, Toast.LENGTH_SHORT).show();
                } else if (2 == shareType) {
                    shareByPlatform(4);
                } else {
                    shareHelper.setShareContent(shareTitle, shareContent, shareUrl, null);

                    shareHelper.shareWeixinCircle();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Finds the first config whose platform matches, loads its title, text, link and picture into
     * the helper, and starts that platform's share; the outer break stops after the first match.
     * If no config matches, nothing happens. With no configs, the cancel toast is shown through
     * the activity, which an init method must have set.
     */
    private void shareByPlatform(int platform) {
        if (shareConfigs == null || shareConfigs.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.about_share_cancel), Toast.LENGTH_SHORT).show();
            return;
        }

        for (AppShareConfig shareConfig : shareConfigs) {
            if (shareConfig.getPlatform() == platform) {
                switch (platform) {
                    case 1: //sms
                        shareHelper.setShareContent(shareConfig.getShareTitle(), shareConfig.getShareText(),
                                shareConfig.getShareUrl(), shareConfig.getSharePic());
                        shareHelper.shareSms();
                        break;
                    case 2: //sina
                        shareHelper.setShareContent(shareConfig.getShareTitle(), shareConfig.getShareText(),
                                shareConfig.getShareUrl(), shareConfig.getSharePic());
                        shareHelper.shareSina();
                        break;
                    case 3: //wechat
                        shareHelper.setShareContent(shareConfig.getShareTitle(), shareConfig.getShareText(),
                                shareConfig.getShareUrl(), shareConfig.getSharePic());
                        shareHelper.shareWeixin();
                        break;
                    case 4: //wechat zone
                        shareHelper.setShareContent(shareConfig.getShareTitle(), shareConfig.getShareText(),
                                shareConfig.getShareUrl(), shareConfig.getSharePic());
                        shareHelper.shareWeixinCircle();
                        break;
                }
                break;
            }
        }
    }

    /**
     * Keeps the values for later clicks and also passes them to the helper now, including the
     * image path. The fields do not keep the image path, so later clicks that do not use configs
     * pass null as the image.
     */
    public void setShareContent(String shareTitle, String shareContent, String shareUrl, String imgLocalPath) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        shareHelper.setShareContent(shareTitle, shareContent, shareUrl, imgLocalPath);
    }

    /**
     * Uses shareHelper, so call this only after an initShare method.
     */
    public void setShareListener(ShareHelper.ShareCallback callback) {
        shareHelper.setCallback(callback);
    }
}
