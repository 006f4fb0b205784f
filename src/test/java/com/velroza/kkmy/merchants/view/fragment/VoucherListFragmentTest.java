/*
 * Starts the stub backend once for the class, opens a session for user 1001, stores that session
 * as the signed-in user, then builds VoucherListActivity. The test idles the main Looper in a
 * loop, looking up the list each pass, until the voucher named "Sunrise 10 off 100" appears or 60
 * seconds pass.
 */
package com.velroza.kkmy.merchants.view.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.stubserver.Model;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.view.activity.VoucherListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The voucher list opens on its first tab (a VoucherListFragment) and lists the signed-in user's
 * vouchers as the server holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherListFragmentTest {

    @BeforeClass
    public static void startServer() {
        // StubServer.start(0) returns the port it bound, and the property carries the stub's
        // address to the app before any activity is built.
        System.setProperty("myclinic.server", "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps the stub's address from reaching later test classes.
        System.clearProperty("myclinic.server");
        StubServer.stop();
    }

    private static boolean lists(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // The adapter is null until the list has one, and the loop then reports no match.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items of any other type are skipped, and only a VoucherInfo with the exact name
            // counts.
            if (item instanceof SelectVoucherResult.VoucherInfo
                    && name.equals(((SelectVoucherResult.VoucherInfo) item).getMvaName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstTabListsTheUsersVoucher() throws Exception {
        // The session's id, the uid, the login flag and the session's token are stored so that the
        // screen's requests run as user 1001.
        Model.Session session = StubServer.model().openSession(1001);
        MerchantInfoStore store = new MerchantInfoStore(RuntimeEnvironment.getApplication());
        store.setMphId(session.id);
        store.setUid(1001);
        store.setLoginState(RuntimeEnvironment.getApplication(), true);
        Prefs.putString("wdzsAccessToken", session.token);

        VoucherListActivity screen = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        long end = System.currentTimeMillis() + 60000;
        ListView list = null;
        // The list is looked up again on each pass because it may not exist yet, and the loop
        // stops when the voucher is listed or time runs out.
        while ((list == null || !lists(list, "Sunrise 10 off 100")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) screen.findViewById(R.id.list_coupon);
            Thread.sleep(20);
        }
        assertTrue(list != null && lists(list, "Sunrise 10 off 100"));
    }
}
