/*
 * Runs the home tab and the mine tab against a stub server seeded with clinic01's data, and offers
 * helpers that other tests reuse. loginAndOpenHome logs in through LoginHelper, then launches the
 * splash and follows it to HomeActivity. waitUntil pumps the main looper until a condition holds.
 * showsText searches the text of visible views. The server starts once per class on a free port
 * and restarts on that same port before each test, so the URL in the system property stays valid
 * while the model returns to the seed.
 */
package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sollavex.myclinic.ui.fragment.HomeFragment;
import com.sollavex.myclinic.ui.fragment.MineFragment;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.ui.BuyJobsTest;
import com.velroza.kkmy.merchants.ui.SellerJobsTest;
import com.velroza.kkmy.merchants.util.LoginHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The home tab and the mine tab, from the app's start as clinic01 after logging in through the
 * app's own LoginHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Remembered so that freshModel can restart the server where the app already points.
     */
    private static int port;

    @BeforeClass
    public static void startServer() {
        // The app reads the server setting when Robolectric creates its Application.
        port = StubServer.start(0);
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    /** Each test starts from the seed. */
    @Before
    public void freshModel() {
        // Restarting on a different port would break the URL the Application read at creation.
        StubServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    /** Logs in through LoginHelper (what LoginActivity runs) and walks the start to HomeActivity. */
    static Activity loginAndOpenHome(String user, String password) throws Exception {
        // A one-element array lets the anonymous callback flip the flag. Only onCancel sets it, so
        // the wait below ends when the helper calls onCancel.
        final boolean[] done = new boolean[1];
        LoginHelper login = new LoginHelper(StartWalk.app());
        login.setListener(new LoadCallback() {
            public void onComplete() {
            }

            // The error is thrown wherever the helper calls back, which ends the wait with the
            // server's error code and message.
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError("login failed: " + errorCode + " " + errorMsg);
            }

            public void onCancel() {
                done[0] = true;
            }
        });
        login.login(user, password, false);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        // Stored before the splash starts; the assertion below expects the splash to lead straight
        // to HomeActivity.
        com.sollavex.myclinic.util.Prefs.putBoolean("guideShow", true);
        Activity splash = StartWalk.launch(StartWalk.launcherIntent());
        Intent next = StartWalk.passSplash(splash);
        assertEquals("com.sollavex.myclinic.ui.HomeActivity", next.getComponent().getClassName());
        return StartWalk.launch(next);
    }

    /** Runs the main looper until the condition holds (answers of the stub server arrive there). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 60 seconds and lists what the server has served, to show which request
        // never came.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; served: " + StubServer.served());
            }
            // Each pass runs tasks queued for the next 100 ms of looper time, then sleeps 20 ms of
            // real time so server threads can post their answers.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first support fragment of the given type. If home is not a FragmentActivity the
     * cast fails; if no fragment matches, the test fails with the type's name.
     */
    static <T extends Fragment> T fragment(Activity home, Class<T> type) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <T extends View> T find(View view, Class<T> type) {
        return WebAboutJobsTest.find(view, type);
    }

    /**
     * Matches on substrings, so "3张" also matches longer texts that contain it.
     */
    static boolean showsText(View root, String text) {
        List<String> shown = new java.util.ArrayList<>();
        collect(root, shown);
        for (String s : shown) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any view that is not VISIBLE is skipped along with all of its children, so text inside a
     * hidden group never counts.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    @Test
    public void homeTabShowsTheSiteBannersAndMenus() throws Exception {
        // Four cart lines are set up before login so the cart tab has something to count. For
        // example, goods id 2001 gives 9001 as the first argument.
        for (int gId : new int[] {2001, 2002, 2003, 2005}) {
            BuyJobsTest.cartLine(7000 + gId, gId, 2);
        }
        Activity home = loginAndOpenHome("clinic01", "Pass1234");
        final HomeFragment tab = fragment(home, HomeFragment.class);
        final View root = tab.getView();

        // the 进货单 tab draws the count of the cart's four lines
        final View cartTab = (View) SellerJobsTest.texts(home.findViewById(R.id.bottom_navigation_view), "进货单").get(0).getParent();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !SellerJobsTest.texts(cartTab, "4").isEmpty();
            }
        });
        View count = SellerJobsTest.texts(cartTab, "4").get(0);
        // Being shown alone is not enough: a zero width or zero scale would hide the badge while
        // it still counts as shown.
        assertTrue("the cart count is not shown", count.isShown() && count.getWidth() > 0 && count.getScaleX() > 0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Both checks wait for answers from the server: the banner pager's adapter must be
                // filled and the menu's "采购" text drawn.
                return StartJobTest.findPager(root.findViewById(R.id.cvp_banner)).getAdapter().getCount() > 0
                        && showsText(root, "采购");
            }
        });
        assertEquals("East District", ((TextView) root.findViewById(R.id.tv_site)).getText().toString());
        // the seed's two top banners (with the carousel's two end copies) and one ad banner
        assertEquals(4, StartJobTest.findPager(root.findViewById(R.id.cvp_banner)).getAdapter().getCount());
        assertEquals(1, StartJobTest.findPager(root.findViewById(R.id.cvp_ad_banner)).getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cvp_ad_banner).getVisibility());
        // The single image banner stays hidden while the ad carousel is visible.
        assertEquals(View.GONE, root.findViewById(R.id.image_banner).getVisibility());

        // started from the splash, home pops up the app_startup banner
        boolean popup = false;
        // ShadowDialog lists every dialog shown so far. The OR keeps the flag set once any
        // BannerDialog is still showing.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            popup |= d instanceof com.sollavex.myclinic.ui.widget.BannerDialog && d.isShowing();
        }
        assertTrue("no home popup", popup);

        // the site picker: choosing West District shows it on the home tab
        root.findViewById(R.id.tv_site).performClick();
        // Clicking the site text started the picker; launching that intent here creates it.
        Intent pick = shadowOf(home).getNextStartedActivity();
        final Activity sites = StartWalk.launch(pick);
        final android.widget.ListView opened = (android.widget.ListView) sites.findViewById(R.id.list_opened);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return opened.getAdapter().getCount() == 4;
            }
        });
        // the located site and relocate texts carry the ids the screen's click handler switches on
        assertEquals("定位中…", ((TextView) sites.findViewById(R.id.txt_location_site)).getText().toString());
        assertEquals("重新定位", ((TextView) sites.findViewById(R.id.txt_re_location)).getText().toString());
        // Row 2 of the four opened sites is the one expected to be West District. Choosing it
        // finishes the picker, and the test hands its result code and intent back to home under
        // the intent that started it.
        opened.performItemClick(opened, 2, 2);
        assertTrue(sites.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
        assertEquals("West District", ((TextView) root.findViewById(R.id.tv_site)).getText().toString());

        // a menu icon routes by its code: "采购" (1014) opens the purchase orders
        android.widget.GridView icons = find(root.findViewById(R.id.home_icon_view), android.widget.GridView.class);
        // the icons drawn are the server's, with no 更多 that would open an empty list
        assertTrue(showsText(icons, "医生管理"));
        assertFalse(showsText(root.findViewById(R.id.home_icon_view), "更多"));
        // Item 0 is the purchase icon, and the next started activity shows where its code routed.
        icons.performItemClick(icons, 0, 0);
        assertEquals("com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A membership renewed meanwhile, seen on coming back to the mine tab, is no longer offered for renewal. */
    @Test
    public void renewedMembershipNoLongerOffersRenewal() throws Exception {
        // The record is edited in the server's live model, which freshModel reset, so the next
        // login sees the expired date.
        com.alibaba.fastjson.JSONObject account = StubServer.model().find("accounts", "username", "clinic01");
        account.put("vipEndTime", "2020-01-31");
        Activity home = loginAndOpenHome("clinic01", "Pass1234");
        final View root = fragment(home, MineFragment.class).getView();
        android.support.v4.view.ViewPager pager = StartJobTest.findPager(home.getWindow().getDecorView());
        // Page 3 of the home pager holds the mine tab.
        pager.setCurrentItem(3, false);
        waitUntil(() -> showsText(root, "会员已过期") && showsText(root, "立即续费"));
        // The date is changed while the app is logged in, so only a fresh load of the tab can show
        // it.
        account.put("vipEndTime", "2999-12-31");
        // Leaving page 3 and coming back shows the mine tab anew, and the test waits for the new
        // end date.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(3, false);
        waitUntil(() -> showsText(root, "2999-12-31"));
        assertFalse(showsText(root, "立即续费"));
    }

    @Test
    public void mineTabShowsNameStateAndCounts() throws Exception {
        Activity home = loginAndOpenHome("clinic01", "Pass1234");
        final MineFragment tab = fragment(home, MineFragment.class);
        final View root = tab.getView();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return showsText(root, "Dr. Li");
            }
        });
        assertEquals("Green Clinic", ((TextView) root.findViewById(R.id.tv_drug_shop_name)).getText().toString());
        assertTrue(showsText(root, "店长"));
        // the counters of /main/someNumber.json: three usable vouchers (701, 703, 704), the shipped order 8001 to receive
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return showsText(root, "3张");
            }
        });
        // The fourth cell of the order grid is the to-receive counter.
        TextView toReceive = (TextView) ((android.view.ViewGroup) root.findViewById(R.id.gv_procure_order)).getChildAt(3)
                .findViewById(R.id.txt_cart_num);
        assertEquals("1", toReceive.getText().toString());

        // the owner's purviews let "all orders" open the purchase orders
        root.findViewById(R.id.text_all_order).performClick();
        assertEquals("com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
