/*
 * Drives an account-balance screen: it wires a three-page ViewPager to its tab indicator,
 * publishes a formatted balance through an observable field, and handles the back and recharge
 * buttons. setupViews must run once after construction. It fills the titles, builds and attaches
 * the adapter, then creates one AccountBalanceFragment per tab and hands both lists to the
 * adapter. Leaving by the back button or the back key both report RESULT_OK to the calling
 * activity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.view.adapter.BalanceAdapter;
import com.velroza.kkmy.merchants.view.fragment.AccountBalanceFragment;
import com.velroza.kkmy.merchants.view.viewPagerIndicator.TabPageIndicator;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PagerTabsBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AccountBalanceViewModel extends ViewModel {
    
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private BalanceAdapter pagerAdapter;
    /**
     * Bound text for the balance view; only showBalance writes it.
     */
    public ObservableField<String> balance = new ObservableField<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private MoneyFormatter priceFormatter;
    
    public AccountBalanceViewModel(BaseActivity context,
                                   PagerTabsBinding tabsBinding) {
        super(context);
        tabIndicator = tabsBinding.tabPageIndicator;
        viewPager = tabsBinding.viewPager;
        // Built once here and reused by every showBalance call.
        priceFormatter = MoneyFormatter.create(1);
    }
    
    /**
     * The adapter must exist and be attached before initFragments, because initFragments pushes
     * the fragment and title lists into it and refreshes the indicator. A second call would append
     * duplicate titles and fragments to the lists.
     */
    public void setupViews() {
        initTabTitles();
        pagerAdapter = new BalanceAdapter(mContext.getSupportFragmentManager());
        // With exactly three pages, a limit of 3 keeps every tab's fragment alive, so switching
        // tabs never destroys one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        
        initFragments();
    }
    
    private void initTabTitles() {
        tabTitles.add("全部");
        tabTitles.add("收入");
        tabTitles.add("支出");
    }
    
    private void initFragments() {
        // Index i is passed to each fragment and matches the title at the same index, so fragment
        // 0 sits under the first title and fragment 2 under the third.
        for (int i = 0; i < 3; ++i) {
            AccountBalanceFragment fragment = 
                    AccountBalanceFragment.newInstance(i);
            tabFragments.add(fragment);
        }
        pagerAdapter.setData(tabFragments, tabTitles);
        tabIndicator.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }
    
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
        case R.id.back_btn:
            finishWithResult();
            break;
        case R.id.btn_recharge:
        	// The static page path is built twice, once for the log line and once for the intent
        	// extra.
        	Logger.log("request url :", ServerUrls.buildStaticUrl(mContext, "/mph/h5/pay-coupon/index.html"));
    		Intent intent=new Intent(mContext, WebViewActivity.class);
    		intent.putExtra("url", ServerUrls.buildStaticUrl(mContext, "/mph/h5/pay-coupon/index.html"));
    		intent.putExtra("urlType", 0);
    		intent.putExtra("titleStr", mContext.getString(R.string.recharge_balance_str));
    		intent.putExtra("hideNav", false);
    		// Request code 0; any result is delivered to the hosting activity, not to this view
    		// model.
    		mContext.startActivityForResult(intent,0);
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * Formats with the shared formatter and sets the field, and the bound view refreshes through
     * the ObservableField.
     */
    public void showBalance(double money) {
        String text = priceFormatter.format(money);
        balance.set(text);
    }

    
    private void finishWithResult() {
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press finishes, so repeat events from a held key do not
        // call finish again. Nothing is returned, so whether the event counts as consumed is left
        // to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
        }
    }
}
