/*
 * Drives the device lease detail screen through data-binding fields. The activity must call
 * setAttribute before resume, because resume fetches the device named in the intent and resets the
 * tabs on the pager taken from the binding. A successful response fills the fields, banner list
 * and ViewStyle flags, and the first one also builds the tab pages; a failure switches the flags
 * to the error state. Tabs, pager listener and click handlers keep the page and the two highlight
 * flags in step, and the video-window calls go to the product page, which is always the first
 * page.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.res.Resources;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicLeaseDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.mvvm.view.fragment.LeaseDescFragment;
import com.sollavex.myclinic.mvvm.view.fragment.LeaseProductDescFragment;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.ClinicLeaseFreeActivity;
import com.sollavex.myclinic.ui.widget.NestHeightViewPager;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.myclinic.util.StateDrawables;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import retrofit2.Call;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ClinicLeaseDetailViewModel extends ViewModel {
    private MerchantInfoStore mMerchantInfoPerferences;
    private NestHeightViewPager mViewPager;
    /**
     * Stays 0 when the intent has no leaseId extra or its value is not a whole number; the request
     * then sends "0".
     */
    private int leaseId;
    /**
     * Screen width in pixels, used as the banner height and as both sides of each scaled banner
     * image.
     */
    private int mScreenWidth;
    /**
     * Last device loaded, handed to the lease-apply screen; null until a response arrives.
     */
    private LeaseListBean mDeviceBean;
    private ViewPagerAdapter mAdapter;


    public ObservableArrayList<String> banner_Pics = new ObservableArrayList<>();                  //banner图片
    public final ObservableField<String> name = new ObservableField<>();                   //名字
    public final ObservableField<Double> rentPrice = new ObservableField<>(0d);            //租赁单价
    public final ObservableField<String> manufactory = new ObservableField<>();            //厂家
    public final ObservableField<String> rentPeriodUnit = new ObservableField<>("日");     //租赁的单位
    public final ObservableField<Boolean> has_applied = new ObservableField<>();        //hasApplied为0时为true

    public ViewStyle viewStyle = new ViewStyle();

    private TabLayout tablayoutLease;
    /**
     * Pages in tab order; once setupAdapter has run, index 0 always holds the product page, which
     * the video-window methods cast to.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles in the same order as mFragments; the adapter reads both with the same index.
     */
    private ArrayList<String> mTitles = new ArrayList<>();


    public ClinicLeaseDetailViewModel(BaseActivity activity) {
        super(activity);
        initData();
    }

    private void initData() {
        mMerchantInfoPerferences = new MerchantInfoStore(mContext);
        mScreenWidth = DensityUtils.getScreenWidth(mContext);
        String leaseIdExtra = mContext.getIntent().getStringExtra("leaseId");
        if (leaseIdExtra == null) {
            return;
        }
        // A parse failure is only logged, so leaseId keeps its default of 0.
        try {
            leaseId = Integer.parseInt(leaseIdExtra);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before resume, since changeTabStatus and setupAdapter use the tab bar and pager
     * stored here without null checks.
     */
    public void setAttribute(ClinicLeaseDetailBinding binding) {

        viewStyle.btn_background.set(StateDrawables.newDrawableBuilder()  //利用点击事件改变Button的颜色
                .setAllDrawables(ContextCompat.getDrawable(mContext, R.drawable.btn_clinic_normal))
                .setPressedRes(mContext, R.drawable.btn_clinic_press)
                .setSelectedRes(mContext, R.drawable.btn_clinic_press)
                .build());

        // Same value as the width, so the banner area is square.
        viewStyle.banner_height.set(mScreenWidth);
        viewStyle.banner_default.set(R.drawable.icon_clinic_lease_default);

        tablayoutLease = binding.tabLayout;
        mViewPager = binding.viewPager;


    }


    /**
     * Sends the lease id and the stored site id as strings. It is called on every resume, so the
     * data is fetched again each time the screen returns.
     */
    private void getClinicLeaseDetailInfo() {
        mContext.showProgress("", "", true);

        HttpCall.getApiService(mContext).getClinicLeaseInfoById(
                leaseId + "", mMerchantInfoPerferences.getSiteId() + "")//获取医疗设备租赁详细数据
                .enqueue(new HttpCallBack2<LeaseListBean>(mContext) {
                    @Override
                    public void onSuccess(LeaseListBean data) { //获取数据成功
                        fillLeaseData(data);
                    }

                    public void fillLeaseData(LeaseListBean data) {
                        if (data == null) {
                            // A null body is treated like a failed request and switches the view
                            // to the error state.
                            this.onFailure(null, null);
                            return;
                        }

                        // Each field changes only when the response has a value for it. A blank
                        // string, or a price of 0 or less, keeps the earlier value; price starts
                        // at 0 and the unit starts at its preset value.
                        if (!TextUtils.isEmpty(data.name)) {
                            name.set(data.name);
                        }
                        if (!TextUtils.isEmpty(data.manufactory)) {
                            manufactory.set(data.manufactory);
                        }
                        if (data.rentPrice > 0) {
                            rentPrice.set(data.rentPrice);
                        }
                        if (!TextUtils.isEmpty(data.rentPeriodUnit)) {
                            rentPeriodUnit.set(data.rentPeriodUnit);
                        }

                        // Set on every response: true when hasApplied is 0, false for any other
                        // value.
                        has_applied.set(data.hasApplied == 0);

                        // Cleared first, so each resume replaces the banner list instead of adding
                        // to it.
                        banner_Pics.clear();
                        if (data.imageUrls != null && data.imageUrls.size() > 0) {  //是否获取到banner图片
                            for (String url : data.imageUrls) {
                                // Screen width is passed as both target sizes, so on a
                                // 1080-pixel-wide screen each image is requested at 1080 by 1080.
                                String scaledUrl = QiniuUploader.buildScaledUrl(url, mScreenWidth, mScreenWidth);
                                banner_Pics.add(scaledUrl);
                            }
                            // With images the banner is shown and the placeholder hidden; with
                            // none it is the other way round.
                            viewStyle.banner_is_gone.set(View.VISIBLE);
                            viewStyle.image_is_gone.set(View.GONE);
                        } else {
                            viewStyle.banner_is_gone.set(View.GONE);
                            viewStyle.image_is_gone.set(View.VISIBLE);
                        }

                        viewStyle.success.set(true);
                        viewStyle.failed.set(false);

                        mDeviceBean = data;
                        // Only the first successful response builds the tabs, because setupAdapter
                        // returns early once pages exist.
                        setupAdapter(data);  //为Tab填充数据

                        mContext.dismissProgress();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) { //获取数据失败的时候
                        // Shows the placeholder and the failed state; the banner list and the text
                        // fields keep their earlier values.
                        viewStyle.banner_is_gone.set(View.GONE);
                        viewStyle.image_is_gone.set(View.VISIBLE);

                        viewStyle.success.set(false);
                        viewStyle.failed.set(true);
                    }
                });
    }


    @SensorsDataInstrumented
    public void onClick(View v) { //租赁
        // The apply screen opens only for the approved or created status; any other status shows a
        // toast instead.
        String status = Prefs.getString("appprove_status");
        if (status.equals("approved") || status.equals("created")) {
            ClinicLeaseFreeActivity.start(mContext, leaseId, mDeviceBean);
        } else {
            ToastUtil.show(mContext, "认证未通过，请您先通过诊所认证");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onClickCommand(View v) {  //在介绍和租赁须知切换的时候改变背景颜色
        // The inline tab views and the top tab views map to the same two pages: 0 for the product
        // page and 1 for the lease notice.
        switch (v.getId()) {
            case R.id.linear_tab_pro:
                changeTabStatus(0);
                break;
            case R.id.linear_tab_lease:
                changeTabStatus(1);
                break;
            case R.id.linear_tab_top_pro:
                changeTabStatus(0);
                break;
            case R.id.linear_tab_top_lease:
                changeTabStatus(1);
                break;
        }
    }

    /**
     * Both flags are cleared before one is set, so exactly one tab is highlighted for 0 or 1. Any
     * other position leaves both off but still moves the pager.
     */
    private void changeTabStatus(int pos) {
        viewStyle.tab_lease_select.set(false);
        viewStyle.tab_pro_select.set(false);

        mViewPager.setCurrentItem(pos);

        switch (pos) {
            case 0:
                viewStyle.tab_pro_select.set(true);
                break;
            case 1:
                viewStyle.tab_lease_select.set(true);
                break;
        }
    }

    public void resume() {
        getClinicLeaseDetailInfo();
        viewStyle.banner_isCirculation.set(true);
        // On the first resume the pager has no adapter yet, so only the highlight flag takes
        // effect; on later resumes this also returns to the product page.
        changeTabStatus(0);
    }

    /**
     * Stops the banner cycling while paused; resume turns it back on.
     */
    public void pause() {
        viewStyle.banner_isCirculation.set(false);
    }

    public void setupAdapter(LeaseListBean data) { //为Tab填充数据
        // Makes tab setup one-time. Once an adapter or any page exists, later responses neither
        // rebuild nor re-add pages.
        if (mViewPager.getAdapter() != null || mAdapter != null || mFragments.size() > 0) {
            return;
        }
        mViewPager.setAdapter(null);
        mAdapter = null;
        mFragments.clear();

        Fragment fragment = LeaseProductDescFragment.getInstance(data);  //产品信息
        mFragments.add(fragment);
        mTitles.add("产品介绍");
        viewStyle.tab_pro_visibility.set(View.VISIBLE);

        // The notice page exists only when the response has notice text. Otherwise its tab is made
        // invisible but keeps its space, and the pager has one page.
        if (!TextUtils.isEmpty(data.rentNotice)) {
            fragment = LeaseDescFragment.getInstance(data.rentNotice); //租赁须知
            mFragments.add(fragment);
            mTitles.add("租赁须知");
            viewStyle.tab_lease_visibility.set(View.VISIBLE);
        } else {
            viewStyle.tab_lease_visibility.set(View.INVISIBLE);
        }

        if (mContext == null || mContext.getSupportFragmentManager() == null) {
            return;
        }
        mAdapter = new ViewPagerAdapter(mContext.getSupportFragmentManager(), mFragments, mTitles);

        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count (1 or 2), so no page is torn down while off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // The tab bar takes its tabs and titles from the adapter's getPageTitle.
        tablayoutLease.setupWithViewPager(mViewPager);
    }

    /**
     * 反射 设置指示器的宽度
     */
    public void reflex(final TabLayout tabs, final int leftDip, final int rightDip) {

        // Posted so that it runs after the tab bar is laid out and text widths are known. It reads
        // the tab strip and each tab's text view through private fields, makes each tab as wide as
        // its text, and gives it the left and right margins converted from dp. For example, 10 dp
        // at a density of 3 gives 30 pixels. A missing field or denied access is only logged.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class<?> tabLayout = tabs.getClass();
                    Field tabStrip = tabLayout.getDeclaredField("mTabStrip");

                    tabStrip.setAccessible(true);
                    LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);
                    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
                    int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);
                        //得到每一个选项
                        Field textViewField = child.getClass().getDeclaredField("mTextView");
                        //得到每一个选项的文字
                        textViewField.setAccessible(true);
                        //设置该字段可以访问
                        TextView textView = (TextView) textViewField.get(child);
                        //获得文字对象
                        child.setPadding(0, 0, 0, 0);
                        //设置Padding=0
                        int width = textView.getWidth();//获得宽度
                        // measure(0, 0) passes unspecified specs, so the text view reports its
                        // natural width.
                        if (width == 0) { //宽度为0时先测量再取宽度
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        // With a single tab the layout params are left untouched and only its
                        // padding is cleared.
                        if (llTab.getChildCount() > 1) { //设置外边距 2个以上就用
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                            params.width = width;
                            params.leftMargin = left;
                            params.rightMargin = right;
                            child.setLayoutParams(params);
                        }

                        child.invalidate();
                        //TabView重绘
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Fragment currentFragment = getCurrentFragment();
            // This cast relies on index 0 always being the product page.
            LeaseProductDescFragment productDescFragment = (LeaseProductDescFragment) mFragments.get(0);
            // isAssignableFrom is true when the current page's class is the product class or a
            // supertype of it. For any other page the product video is paused, then the highlight
            // moves to match the swipe.
            if (currentFragment != null && !currentFragment.getClass().isAssignableFrom(LeaseProductDescFragment.class)) {
                if (productDescFragment != null) {
                    productDescFragment.pauseVideoPlay();
                }
            }

            changeTabStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //选中Tab时切换ViewPager页面
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener(){

        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
            // Keeps the pager in step with a tapped tab; the pager listener then updates the
            // highlight flags.
            mViewPager.setCurrentItem(tab.getPosition());
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * This method and the next four pass the call to the product page at index 0. Before
     * setupAdapter has added pages they do nothing, and isFullScreenPlay returns false.
     */
    public void openTinyWindow() {
        if (mFragments != null && mFragments.size() > 0) {
            ((LeaseProductDescFragment) mFragments.get(0)).openTinyWindow();
        }
    }

    public void closeTinyWindow() {
        if (mFragments != null && mFragments.size() > 0) {
            ((LeaseProductDescFragment) mFragments.get(0)).closeTinyWindow();
        }
    }

    public void resetIsClickTinyClose() {
        if (mFragments != null && mFragments.size() > 0) {
            ((LeaseProductDescFragment) mFragments.get(0)).resetIsClickTinyClose();
        }
    }

    public boolean isFullScreenPlay() {
        if (mFragments != null && mFragments.size() > 0) {
            return ((LeaseProductDescFragment) mFragments.get(0)).isFullScreenPlay();
        }
        return false;
    }

    public void backPress() {
        if (mFragments != null && mFragments.size() > 0) {
            ((LeaseProductDescFragment) mFragments.get(0)).backPress();
        }
    }

    /**
     * Returns the list entry at the pager's current index, or null before the adapter is set.
     */
    public Fragment getCurrentFragment() {
        if (mViewPager != null) {
            if (mAdapter != null) {
                return mAdapter.getItem(mViewPager.getCurrentItem());
            }
        }
        return null;
    }

    /**
     * Binding state for the layout; each field is observable, so setting it updates the bound
     * view.
     */
    public static class ViewStyle {
        public final ObservableField<Drawable> btn_background = new ObservableField(R.drawable.btn_clinic_normal);     //申请试用按钮属性
        public final ObservableField<Integer> image_is_gone = new ObservableField<>(View.VISIBLE);  //0可见 8不可见 有图片的时候不可见
        public final ObservableField<Integer> banner_is_gone = new ObservableField<>(View.GONE);      //没图片时不可见 8不可见, 0可见
        public final ObservableField<Integer> banner_height = new ObservableField<>();                          //banner滚动高度
        /**
         * Set true in resume and false in pause; it controls whether the banner cycles.
         */
        public final ObservableField<Boolean> banner_isCirculation = new ObservableField<>(false);

        /**
         * failed and success are always set together with opposite values.
         */
        public final ObservableField<Boolean> failed = new ObservableField<>(false);        //获取数据失败改变显示
        public final ObservableField<Boolean> success = new ObservableField<>(true);        //获取数据成功改变显示

        public final ObservableField<Boolean> tab_lease_select = new ObservableField<>(false);    //租赁须知 TAB选中状态
        public final ObservableField<Boolean> tab_pro_select = new ObservableField<>(false);      //产品介绍 TAB选中状态

        /**
         * Both tabs start gone; setupAdapter shows the product tab and makes the notice tab
         * visible or invisible.
         */
        public final ObservableField<Integer> tab_lease_visibility = new ObservableField<>(View.GONE);
        public final ObservableField<Integer> tab_pro_visibility = new ObservableField<>(View.GONE);

        /**
         * Placeholder image resource id, set in setAttribute.
         */
        public final ObservableField<Integer> banner_default = new ObservableField<>();
    }

    /**
     * Holds the same list objects as the view model, so its count follows that list. Titles must
     * line up with pages by index.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> mFragments;
        private ArrayList<String> titles;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            mFragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports 0 pages when no list was given.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

}
