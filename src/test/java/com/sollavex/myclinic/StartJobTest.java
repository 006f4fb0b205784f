/*
 * Walks the app's first screens from the launcher intent under Robolectric, with the stub server
 * started once for the class. On a fresh install the splash leads through the four-page guide to
 * login. With a session, login state and ad stored first, the splash runs the ad countdown and
 * then opens home, whose fragments are checked for the four tabs. An early tap on the splash must
 * open the next screen exactly once. Time moves by idling the main looper, and each next screen is
 * read from Robolectric's recorded intents and then launched.
 */
package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sollavex.stubserver.Model;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.storage.BannerStorage;
import com.sollavex.myclinic.util.Prefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: a fresh install goes splash -> guide -> login; with a stored session the splash
 * opens home with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @BeforeClass
    public static void startServer() {
        // The app reads the server setting when Robolectric creates its Application.
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    @Test
    public void freshInstallGoesThroughTheGuideToLogin() throws Exception {
        Activity splash = StartWalk.launch(StartWalk.launcherIntent());
        assertEquals("com.sollavex.myclinic.ui.WelcomeActivity", splash.getClass().getName());

        Intent next = StartWalk.passSplash(splash);
        assertNotNull("the splash opened nothing", next);
        assertEquals("com.sollavex.myclinic.mvvm.view.activity.GuideActivity", next.getComponent().getClassName());
        // The splash finishes as it hands over to the guide.
        assertTrue(splash.isFinishing());

        Activity guide = StartWalk.launch(next);
        ViewPager pager = findPager(guide.getWindow().getDecorView());
        assertNotNull("the guide shows no pager", pager);
        int pages = pager.getAdapter().getCount();
        // Four pages; the jump below goes to index 3, the last one.
        assertEquals(4, pages);
        // Passing false jumps without a scroll animation; idling the looper then lets the page's
        // views settle.
        pager.setCurrentItem(pages - 1, false);
        ShadowLooper.idleMainLooper();
        // Only the last page shows its button; it leaves the guide.
        Button enter = null;
        // Keeps the last Button among the pager's clickable views if several are found.
        for (View v : StartWalk.clickable(pager)) {
            if (v instanceof Button) {
                enter = (Button) v;
            }
        }
        assertNotNull("the last guide page shows no button", enter);
        enter.performClick();
        ShadowLooper.idleMainLooper();

        Intent login = shadowOf(guide).getNextStartedActivity();
        assertNotNull("the guide opened nothing", login);
        assertEquals("com.velroza.kkmy.merchants.ui.LoginActivity", login.getComponent().getClassName());
        // Leaving the guide stores guideShow as true; the read defaults to false, so the value
        // must have been written.
        assertTrue(Prefs.getBoolean("guideShow", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void storedSessionShowsTheAdCountdownThenHomeWithFourTabs() throws Exception {
        // A session the stub server knows, stored the way login stores it.
        Model.Session session = StubServer.model().openSession(1001);
        MerchantInfoStore store = new MerchantInfoStore(StartWalk.app());
        store.setMphId(session.id);
        store.setUid(1001);
        store.setLoginState(StartWalk.app(), true);
        Prefs.putString("wdzsAccessToken", session.token);
        // guideShow true keeps the splash from routing to the guide.
        Prefs.putBoolean("guideShow", true);
        Banner ad = new Banner();
        // Only the views' visibility is checked below, so what this address serves does not matter
        // to the test.
        ad.imageUrl = "http://127.0.0.1:9/ad.png";
        new BannerStorage(StartWalk.app()).saveBanner(ad);

        Activity splash = StartWalk.launch(StartWalk.launcherIntent());
        // Permissions are granted before time moves, so the splash is not held at a permission
        // prompt.
        StartWalk.allowPermissions(splash);
        // 1300 ms passes the 1.2 s splash wait but not the 3 s countdown.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        // The stored ad shows with its 3 s countdown ring; nothing has opened yet.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pass_bar).getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Another 3500 ms makes 4.8 s in all, which is past the end of the countdown.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the countdown opened nothing", next);
        assertEquals("com.sollavex.myclinic.ui.HomeActivity", next.getComponent().getClassName());

        Activity home = StartWalk.launch(next);
        List<String> tabs = new ArrayList<>();
        // Collects the class names of every fragment the manager holds, so the tabs can be checked
        // in any order.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getName());
        }
        assertTrue(tabs.toString(), tabs.contains("com.sollavex.myclinic.ui.fragment.HomeFragment"));
        assertTrue(tabs.toString(), tabs.contains("com.sollavex.myclinic.ui.fragment.VipAreaFragment"));
        assertTrue(tabs.toString(), tabs.contains("com.velroza.kkmy.merchants.view.fragment.ShoppingCartFragment"));
        assertTrue(tabs.toString(), tabs.contains("com.sollavex.myclinic.ui.fragment.MineFragment"));
    }

    /** A tap on the splash before its 1.2 s wait ends opens the next screen once, not again when the wait ends. */
    @Test
    public void tapOnTheSplashOpensTheNextScreenOnce() throws Exception {
        // With the guide marked as seen, the expected next screen is login.
        Prefs.putBoolean("guideShow", true);
        Activity splash = StartWalk.launch(StartWalk.launcherIntent());
        StartWalk.allowPermissions(splash);
        splash.findViewById(R.id.ad_relative).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.velroza.kkmy.merchants.ui.LoginActivity", next.getComponent().getClassName());

        // Five seconds passes the splash wait, so a second start would now be on the queue.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The getNextStartedActivity call above already removed the tap's intent, so null means
        // nothing else was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Searches the view tree depth first and returns the first ViewPager in child order, or null
     * when there is none.
     */
    static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
