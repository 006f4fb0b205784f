/*
 * Main screen: a ViewPager holding the home, VIP, cart and mine fragments in that order, kept in
 * step with a four-tab bottom bar. Choosing a tab moves the pager. Selecting a page marks its tab
 * and refreshes that fragment once UserSessionManager has loaded. The cart fragment reports its
 * count through CartCountListener, which drives the badge on the cart tab. An update check starts
 * in onCreate and is released in onDestroy, and pressing back twice within two seconds exits the
 * app.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.velroza.kkmy.merchants.util.UserSessionManager;
import com.velroza.kkmy.merchants.view.fragment.ShoppingCartFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseApplication;
import com.sollavex.myclinic.update.UpdateChecker;
import com.sollavex.myclinic.update.listener.UpdateListener;
import com.sollavex.myclinic.update.model.UpdateInfo;
import com.sollavex.myclinic.ui.fragment.HomeFragment;
import com.sollavex.myclinic.ui.fragment.MineFragment;
import com.sollavex.myclinic.ui.fragment.VipAreaFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements ShoppingCartFragment.CartCountListener {
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.main_vp)
    ViewPager mContentVP;

    /**
     * Starting at 0 means the first back press always shows the toast, since the current time
     * minus 0 is far over 2000.
     */
    private long lastBackPressTime = 0;
    private TextBadgeItem cartBadge;
    private UserSessionManager refreshManager;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private VipAreaFragment vipAreaFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private UpdateChecker updateManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startWithAdDialog(Context context, boolean isShowAdDialog) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isShowAdDialog", isShowAdDialog);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // An instance launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once, before any
        // view or updateManager is set up.
        boolean broughtToFront = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (broughtToFront) {
            finish();
            return;
        }

        // On Lollipop and later, content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTabs();
        initUpdate();
    }

    private void initTabs() {
        // A red badge for the cart tab. It is hidden right after the bar is initialised and stays
        // hidden until a positive count arrives.
        cartBadge = new TextBadgeItem()
                .setBackgroundColor("#FF2F2F");

        // Tab order must match the order of the fragment list, because the bar and the pager share
        // positions. For example, position 2 is both the badged cart tab and ShoppingCartFragment.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_purchase_selected, "首页").setInactiveIconResource(R.mipmap.ic_purchase_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_vip_select, "VIP专区").setInactiveIconResource(R.mipmap.ic_home_vip_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_pharmacy_selected, "进货单").setInactiveIconResource(R.mipmap.ic_pharmacy_normal).setBadgeItem(cartBadge))
                .addItem(new BottomNavigationItem(R.mipmap.ic_user_selected, "我的").setInactiveIconResource(R.mipmap.ic_user_normal))
                .setFirstSelectedPosition(0)
                .initialise();
        cartBadge.hide(false);

        List<Fragment> fragments = new ArrayList<>(3);
        homeFragment = new HomeFragment();
        if (getIntent() != null) {
            // The home and VIP fragments receive the launch extras, such as isShowAdDialog from
            // startWithAdDialog. The cart and mine fragments get their own fixed bundles instead.
            homeFragment.setArguments(getIntent().getExtras());
        }
        fragments.add(homeFragment);
        vipAreaFragment = new VipAreaFragment();
        if (getIntent() != null) {
            vipAreaFragment.setArguments(getIntent().getExtras());
        }
        fragments.add(vipAreaFragment);
        shoppingCartFragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("statusVisible", true);
        shoppingCartFragment.setArguments(bundle);
        fragments.add(shoppingCartFragment);
        mineFragment = new MineFragment();
        Bundle mineArgs = new Bundle();
        mineArgs.putBoolean("enableBack", false);
        mineFragment.setArguments(mineArgs);
        fragments.add(mineFragment);

        mContentVP.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        // With four pages, a limit of 3 keeps every other page alive whichever page is showing.
        mContentVP.setOffscreenPageLimit(3);
        mContentVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the user swipes, then refreshes the newly selected
                // page.
                bottomNavigationBar.selectTab(position);
                refreshTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                mContentVP.setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    private void initUpdate() {
        updateManager = new UpdateChecker(mContext);
        updateManager.setUpdateListener(new UpdateListener() {
            @Override
            public void onCheckStart() {

            }

            @Override
            public void onUpdateFound(UpdateInfo info) {

            }

            @Override
            public void onCheckFinished(boolean hasUpdate) {

            }
        });
        updateManager.setCheckEnabled(true);
        updateManager.checkUpdate(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, so holding the key down is not taken as a second
        // press. Returning true stops the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApp();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {
        long time = System.currentTimeMillis();
        // For example, a press at 10000 ms shows the toast and records 10000. A press at 11500 ms
        // is 1500 apart, which is within 2000, so the app exits. A press at 12500 ms would instead
        // show the toast again and restart the window.
        if (time - lastBackPressTime > 2000) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.click_again_exit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = time;
        } else {
            BaseApplication.getInstance().exit();
            mContext.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateManager.setForeground(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateManager is still null when onCreate returned early on the brought-to-front path.
        if (mContext != null && updateManager != null) {
            updateManager.release(mContext);
        }
    }

    @Override
    public void onCartCountChanged(int cartCount) {
        // Counts of 0 or less hide the badge, 1 to 999 show the number, and 1000 or more show
        // "...".
        if (cartCount <= 0) {
            cartBadge.hide();
        } else if (cartCount < 1000) {
            cartBadge.setText((CharSequence) String.valueOf(cartCount)).show(false);
        } else {
            cartBadge.setText((CharSequence) "...").show(false);
        }
    }

    private void refreshTab(int tabIndex) {
        // One UserSessionManager is reused across calls. Each call replaces its callback, and the
        // new callback captures tabIndex. The ready path and the error path refresh the same tab,
        // so the page refreshes whether or not the session load succeeds. Index 2, the cart tab,
        // has no branch here.
        if (refreshManager == null) {
            refreshManager = new UserSessionManager(mContext);
        }
        refreshManager.setCallback(new UserSessionManager.SessionCallback() {
            @Override
            public void onSessionReady() {
                if (tabIndex == 0) {
                    homeFragment.onRefresh();
                } else if (tabIndex == 1) {
                    vipAreaFragment.onRefresh();
                } else if (tabIndex == 3) {
                    mineFragment.refreshData();
                }
            }

            @Override
            public void onSessionFinished() {

            }

            @Override
            public void onSessionError(String errorMessage) {
                if (tabIndex == 0) {
                    homeFragment.onRefresh();
                } else if (tabIndex == 1) {
                    vipAreaFragment.onRefresh();
                } else if (tabIndex == 3) {
                    mineFragment.refreshData();
                }
            }
        });
        refreshManager.load();
    }

    /**
     * A static nested class, so it holds no reference to the activity. It serves the prebuilt
     * fragments by position, and getCount returns 0 when the list is null.
     */
    static class TabFragmentAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
