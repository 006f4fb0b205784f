/*
 * Builds the procurement screen as a ViewPager of fragments, optionally with tabs. The constructor
 * reads an "areaType" and "navTitle" from the launching intent and sets up the title bar.
 * setAttribute must be called next, with the binding: it picks one of two modes. A valid area
 * gives a single AllVariteiesFragment page with the tabs hidden. Otherwise a menu is fetched from
 * the server, each known menu code is turned into a fragment and title, and initData attaches the
 * pager once. mFragments and mTitles are shared with the adapter by reference, and each index
 * pairs one fragment with its tab title.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.sollavex.myclinic.databinding.ProcurementBinding;
import com.sollavex.myclinic.entity.HttpResult;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.fragment.AllVariteiesFragment;
import com.sollavex.myclinic.mvvm.view.fragment.ProcurementListFragment;
import com.sollavex.myclinic.mvvm.view.fragment.ProcurementSupplierFragment;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.ui.fragment.VIPFragment;
import com.sollavex.myclinic.mvvm.view.fragment.CooperativeMerchantFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ProcurementViewModel extends ViewModel {

    /**
     * Index i here pairs with index i in mTitles, because the adapter reads both lists with the
     * same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    private ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private TabLayout tablayout;
    public ViewStyle viewStyle = new ViewStyle();

    /**
     * -1 means no area was given and selects the tabbed, server-driven mode; any other value
     * selects the single-page mode.
     */
    private int areaType = -1;

    private String navTitle;

    public TitleViewModel titleViewModel;
    /**
     * A tab tap moves the pager to the same index, then the selection is reported to the Sensors
     * Analytics helper.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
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

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    public ProcurementViewModel(BaseActivity baseActivity) {
        super(baseActivity);

        if (baseActivity.getIntent() != null) {
            if (baseActivity.getIntent().hasExtra("areaType")) {
                try {
                    // Converting through toString accepts both an int extra and a numeric string:
                    // an extra of "12" gives 12. A non-numeric value or a null getExtras() throws,
                    // and the catch falls back to -1. In that case navTitle is never read, so it
                    // stays null.
                    areaType = Integer.valueOf(baseActivity.getIntent().getExtras().get("areaType").toString());
                    navTitle = baseActivity.getIntent().getExtras().getString("navTitle");
                } catch (Exception e) {
                    areaType = -1;
                }
            }
        }

        titleViewModel = new TitleViewModel(baseActivity);
        // Uses "去采购" whenever navTitle is null or empty, including after a failed parse.
        titleViewModel.title.set(TextUtils.isEmpty(navTitle) ? "去采购" : navTitle);
        titleViewModel.image_line_Visible.set(View.GONE);
        titleViewModel.rightMsgVisible.set(View.VISIBLE);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {

        // Opens search with an empty keyword, the current areaType (which may be -1) and the fixed
        // value 4.
        SearchActivity.startWithArea(mContext, "", areaType, 4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Must run before initData or getCurrentFragment can work, since both depend on the pager and
     * tab layout captured here.
     */
    public void setAttribute(ProcurementBinding procurementBinding) {
        tablayout = procurementBinding.tabLayout;
        mViewPager = procurementBinding.viewPager;

        // Dropped: procurementBinding.titleSearch.searchBar.init(). The included title bar
        // (TitleBarBinding3, layout_title_clinic) has no search bar and nothing in the tree has
        // such an init; the search box is the binding's searchMask, wired by the layout's click.

        if (areaType != -1) {
            // With one fixed page the tabs are hidden and the only title is navTitle.
            tablayout.setVisibility(View.GONE);
            viewStyle.failed.set(false);
            mFragments.clear();
            mTitles.add(navTitle);
            AllVariteiesFragment allVariteiesFragment = AllVariteiesFragment.getInstance();
            Bundle bundle = new Bundle();
            // The fragment receives the area through its arguments under the same "areaType" key
            // that was read from the intent.
            bundle.putInt("areaType", areaType);
            allVariteiesFragment.setArguments(bundle);
            mFragments.add(allVariteiesFragment);
            // Runs synchronously here, unlike the tabbed mode, which waits for the menu request to
            // complete.
            initData();
        } else {
            getMenu();
        }
    }

    private void getMenu() {

        // The request runs on the io scheduler and is observed on the main thread, so the list
        // changes and initData below touch views only on the UI thread.
        HttpCall.getApiService(mContext).getProcuredMenus("app_purchase_button")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: a response that is not an HttpResult would throw
                        // ClassCastException at this point.
                        handleResult((HttpResult<ArrayList<Menu>>) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // RxJava does not call onComplete after onError, so on failure no adapter
                        // is built and only this flag changes.
                        viewStyle.failed.set(true);
                    }

                    public void handleResult(HttpResult<ArrayList<Menu>> result) {
                        viewStyle.failed.set(false);

                        mFragments.clear();
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            for (Menu menu : result.getResult()) {
                                // Comparing the size before and after lets a title be added only
                                // when a fragment was added, which keeps the two lists aligned.
                                // For example, codes 13012, 99999 and 13014 give two fragments and
                                // two titles.
                                int countBefore = mFragments.size();
                                // Menus whose code matches none of these five add neither a title
                                // nor a fragment.
                                if (menu.getCode() == 13011) {

                                    mFragments.add(VIPFragment.newInstance());
                                } else if (menu.getCode() == 13012) {

                                    mFragments.add(ProcurementListFragment.getInstance());
                                } else if (menu.getCode() == 13013) {

                                    mFragments.add(CooperativeMerchantFragment.getInstance(false));
                                } else if (menu.getCode() == 13014) {

                                    mFragments.add(AllVariteiesFragment.getInstance());
                                } else if (menu.getCode() == 13015) {
                                    mFragments.add(ProcurementSupplierFragment.getInstance());
                                }
                                if (mFragments.size() > countBefore) {
                                    mTitles.add(menu.getName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has filled the lists, and builds the pager from them.
                        initData();
                    }
                });
    }

    private void initData() {
        // Builds the adapter only once, and only when there is at least one fragment. An empty or
        // all-unknown menu leaves the pager without an adapter.
        if (mViewPager.getAdapter() == null && mAdapter == null && mFragments.size() > 0) {
            mViewPager.setAdapter(null);
            mAdapter = null;
            // Needs the activity's support FragmentManager; if it is missing, mAdapter stays null
            // and getCurrentFragment returns null.
            if (mContext != null && mContext.getSupportFragmentManager() != null) {
                mAdapter = new ViewPagerAdapter(mContext.getSupportFragmentManager(), mFragments, mTitles);
                mViewPager.setAdapter(mAdapter);
                if (areaType == -1) {
                    // Only the tabbed mode links the tabs, which then take their labels from
                    // getPageTitle.
                    tablayout.setupWithViewPager(mViewPager);
                }
            }
        }
    }


    /**
     * Keeps the lists it is given rather than copies, so it sees whatever the view model holds.
     * titles must have an entry for every fragment position, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        private ArrayList<String> titles;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.mFragments = fragments;
            this.titles = titles;

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public static class ViewStyle {
        /**
         * Starts false. It becomes true only when the menu request fails, and is reset to false on
         * a menu result or in single-page mode.
         */
        public final ObservableField<Boolean> failed = new ObservableField<>(false);
    }

    /**
     * Returns null until setAttribute has run and an adapter exists. Otherwise it returns the
     * fragment at the pager's current index, taken from the shared list.
     */
    public Fragment getCurrentFragment() {
        if (mViewPager == null || mAdapter == null) {
            return null;
        } else {
            return mAdapter.getItem(mViewPager.getCurrentItem());
        }
    }
}
