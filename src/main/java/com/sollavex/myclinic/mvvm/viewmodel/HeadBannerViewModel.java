/*
 * Holds the data for the home-screen banner carousel and turns a tap on a slide into navigation.
 * banner_Pics and banner_base_data are filled from outside, and the click listener looks up
 * banner_base_data by the tapped index, so both lists must line up slide by slide. A slide with
 * code zero or below opens its url in WebViewActivity. A positive code goes through IntentRouter
 * with the slide's parameters.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;

/**
 * <p/>
 * 首页轮播图VM
 */
public class HeadBannerViewModel extends ViewModel {

    public ViewBaseStyle viewBaseStyle = new ViewBaseStyle();
    //图片路径url
    public ObservableArrayList<String> banner_Pics = new ObservableArrayList<>();
    //轮播图数据
    public ObservableArrayList<Banner> banner_base_data = new ObservableArrayList<>();
    //banner跳转
    public IntentRouter openManager;


    public HeadBannerViewModel(BaseActivity activity) {
        super(activity);
    }

    public HeadBannerViewModel(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * A tap is ignored unless its position is below the list size. For example, with three
     * banners, position 3 does nothing.
     */
    public CirculatoryViewPager.OnPageClickListener banner_base_Listener = new CirculatoryViewPager.OnPageClickListener() {
        @Override
        public void onPageClick(int position) {
            //对应数据
            if (banner_base_data != null && banner_base_data.size() > position) {
                String url = banner_base_data.get(position).url;
                if (banner_base_data.get(position).code <= 0) {//不需要跳转的直接打开网页
                    if (url != null && !url.equals("")) {
                        String titleStr = banner_base_data.get(position).name;
                        // A hasNaviBar of 1 keeps the web page's navigation bar (hideNav false).
                        // Any other value, such as 0, hides it.
                        boolean hasNaviBar = (banner_base_data.get(position).hasNaviBar == 1);
                        intoWebViewActivity(url, 0, titleStr, !hasNaviBar);
                    }
                } else {
                    // The router is created on the first tap with a positive code and reused for
                    // later taps.
                    if (openManager == null) {
                        openManager = new IntentRouter(mContext);
                    }
                    openManager.navigate(mContext, banner_base_data.get(position).code, banner_base_data.get(position).parameters);
                }

            } else return;
        }
    };


    public static class ViewBaseStyle {
        public ObservableField<Integer> banner_height = new ObservableField<>();
        public ObservableField<Boolean> banner_isCirculation = new ObservableField<>(false);
    }

    /**
     * 加载网页
     *
     * @param url
     */
    private void intoWebViewActivity(String url, int urlType, String titleStr, boolean hideNav) {
        // Passes url, urlType, titleStr and hideNav as extras. FLAG_ACTIVITY_REORDER_TO_FRONT
        // brings an existing WebViewActivity in the task to the front instead of stacking a new
        // one.
        Intent intent = new Intent(mContext,
                WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", urlType);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("hideNav", hideNav);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivity(intent);
    }


}
