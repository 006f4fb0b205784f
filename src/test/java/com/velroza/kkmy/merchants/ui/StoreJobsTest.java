package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.fragment.VipAreaFragment;
import com.sollavex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The store jobs from the app's start (logged in as clinic01 on the login screen): J22 flagship
 * stores, J29 the VIP area and a VIP purchase, J30 procurement, J31 cooperative merchants.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @BeforeClass
    public static void startServer() {
        AuthFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AuthFlow.stopServer();
    }

    private static FragmentActivity home() throws Exception {
        return AuthFlow.launch(AuthFlow.logIn("clinic01", "Pass1234"));
    }

    private static Intent next(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        AuthFlow.waitUntil("a screen to be started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** J29: the VIP tab offers a membership; the order paid by the test's own call shows as open with its end. */
    @Test
    public void vipMembershipBoughtShowsInTheVipArea() throws Exception {
        FragmentActivity home = home();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_view)).selectTab(1);
        final TextView state = (TextView) home.findViewById(R.id.tv_home_vip_status);
        AuthFlow.waitUntil("the member state", () -> state.getText().length() > 0);
        assertEquals(home.getString(R.string.vip_open_not), state.getText().toString());

        home.findViewById(R.id.tv_vip_open_immediately).performClick();
        final Activity open = AuthFlow.launch(next(home));
        final RecyclerView durations = (RecyclerView) open.findViewById(R.id.vip_duration_rv);
        AuthFlow.waitUntil("the durations", () -> durations.getAdapter() != null && durations.getAdapter().getItemCount() == 2);
        open.findViewById(R.id.confirm_btn).performClick();
        Intent cashier = next(open);
        int oId = Integer.parseInt(cashier.getStringExtra("sn"));
        assertEquals(0, StubServer.model().find("orders", "oId", oId).getIntValue("payStatus"));

        assertTrue(StubServer.model().payOrder(oId));
        String end = StubServer.model().accountCopy("clinic01").getString("vipEndTime");
        VipAreaFragment vip = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipAreaFragment) {
                vip = (VipAreaFragment) f;
            }
        }
        vip.onRefresh();
        AuthFlow.waitUntil("the open membership", () -> home.getString(R.string.vip_is_open_str).equals(state.getText().toString()));
        final TextView expiry = (TextView) home.findViewById(R.id.tv_vip_expiry_date);
        AuthFlow.waitUntil("the end date", () -> expiry.getText().toString().contains(end.substring(0, 10)));
    }
}
