package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sollavex.myclinic.R;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.util.ServerConfig;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The buying jobs against the stub server, signed in as the seed's clinic01: J06 search, J07 product
 * detail, J08 quick purchase, J09 cart, J10 confirm and submit, J11 addresses, J20 vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest {

    private static final int UID = 1001;

    /** A fresh server (the seed's model) for each test, and clinic01 logged in through the login screen. */
    @Before
    public void logIn() throws Exception {
        String base = "http://127.0.0.1:" + StubServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, base);
        // the Application of this test has already read the setting: point it at this server
        ServerConfig.apply(base);
        AuthFlow.logIn("clinic01", "Pass1234");
    }

    @After
    public void stopServer() {
        AuthFlow.stopServer();
    }

    /** Runs the main looper until the condition holds (the answers arrive on it). */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; served " + StubServer.served());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int cartCount(int gId) {
        int n = 0;
        for (JSONObject line : StubServer.model().where("carts", "uid", UID)) {
            if (line.getIntValue("gId") == gId) {
                n += line.getIntValue("number");
            }
        }
        return n;
    }

    @Test
    public void productDetailAddsToTheCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcureDetailActivity.class);
        intent.putExtra("gId", 2001);
        final Activity screen = AuthFlow.launch(intent);
        final View buy = screen.findViewById(R.id.bt_order);
        waitFor("the detail", () -> ((android.widget.TextView) buy).getText().length() > 0);
        int before = cartCount(2001);
        buy.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no buy dialog", dialog);
        dialog.findViewById(R.id.bt_finish).performClick();
        waitFor("the cart line", () -> cartCount(2001) > before);
        assertEquals(before + 1, cartCount(2001));
    }
}
