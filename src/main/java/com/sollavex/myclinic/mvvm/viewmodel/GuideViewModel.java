/*
 * Builds a four-page introductory pager and decides where the app goes when the user scrolls past
 * the last page. init fills items with four page models, attaches the scroll listener only to the
 * fourth page, and then builds the pager adapter over that list. When the listener reports a
 * scroll beyond the last page, intoApp opens the home screen for a logged-in merchant or the login
 * screen otherwise. It then records that the guide has been shown and finishes this activity.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.view.View;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.GuidePagerModel;
import com.sollavex.myclinic.mvvm.view.adapter.SimplePagerAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewPagerBindingAdapter;
import com.sollavex.myclinic.ui.HomeActivity;

public class GuideViewModel extends ViewModel {


    /**
     * pager数据
     */
    public ObservableArrayList<GuideItemViewModel> items = new ObservableArrayList<>();
    /**
     * 设置选中位置
     */
    public ObservableField<Integer> currentPosition = new ObservableField<>();
    /**
     * pager的adpater
     */
    public SimplePagerAdapter<GuideItemViewModel> mPagerAdapter;

    /**
     * 视图显示设置
     */
    public ViewStyle viewStyle = new ViewStyle();


    public GuideViewModel(BaseActivity context) {
        super(context);
        init();
    }

    /**
     * 滑动监听
     */
    public ViewPagerBindingAdapter.LastPagerSrcollListener lastPagerScrollListener = new ViewPagerBindingAdapter.LastPagerSrcollListener() {
        // Called through the last page's item view model. Because of the ViewStyle.intoApp flag,
        // only the first call has any effect.
        @Override
        public void onLastPagerScroll() {
            intoApp();
        }

        /**
         * 设置当前滑动pager
         */
        @Override
        public void setCurrentPosition(int currentPosition){
            // Copies the pager's current position into currentPosition so that bound views follow
            // the page the user is on.
            GuideViewModel.this.currentPosition.set(currentPosition);
        }

    };

    private void init() {

        // The first three pages pass View.GONE and the last one passes View.VISIBLE. Only
        // lastPager gets the listener, so leaving the guide can be triggered only from page four.
        items.add(new GuideItemViewModel(mContext, new GuidePagerModel(R.drawable.guide_clinic01, View.GONE, mContext.getResources().getDrawable(R.drawable.guide_clinic01))));
        items.add(new GuideItemViewModel(mContext, new GuidePagerModel(R.drawable.guide_clinic02, View.GONE, mContext.getResources().getDrawable(R.drawable.guide_clinic02))));
        items.add(new GuideItemViewModel(mContext, new GuidePagerModel(R.drawable.guide_clinic03, View.GONE, mContext.getResources().getDrawable(R.drawable.guide_clinic03))));


        GuideItemViewModel lastPager = new GuideItemViewModel(mContext, new GuidePagerModel(R.drawable.guide_clinic04, View.VISIBLE, mContext.getResources().getDrawable(R.drawable.guide_clinic04)));
        lastPager.setListener(lastPagerScrollListener);

        items.add(lastPager);

        // The adapter is built only after all four pages are in items, and it is given the items
        // list itself.
        mPagerAdapter = new SimplePagerAdapter<>(mContext, R.layout.item_guide_pager, 30, items);

        // The pager starts on the first page.
        currentPosition.set(0);

    }


    /**
     * 进入app
     */
    private void intoApp() {

        // Several last-page scroll events can arrive. This guard makes sure only one activity is
        // started, the preference is written once, and finish is called once.
        if (viewStyle.intoApp)
            return;

        viewStyle.intoApp = true;

        final Intent intent = new Intent();

        if (new MerchantInfoStore(mContext).isLoginState()) {
            intent.setClass(mContext, HomeActivity.class);
        } else {
            intent.setClass(mContext, LoginActivity.class);
        }
        mContext.startActivity(intent);
        // The "guideShow" flag is written as true whichever screen was chosen, after that screen
        // has been started.
        Prefs.putBoolean("guideShow",true);

        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return to it.
        mContext.finish();

    }


    public static class ViewStyle {
        private boolean intoApp = false;
    }

}
