/*
 * Starts the stub server once for the class, points the myclinic.server property at it, and opens
 * PayVipResultActivity through the intent that its own start method builds. The paid case first
 * seeds an account and a session on the stub and stores the matching login in the app's
 * preferences. This lets the screen's request fetch the new expiry, and the test then polls until
 * the message shows it. The unpaid case checks the fixed failure texts and that confirming closes
 * the screen.
 */
package com.sollavex.myclinic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.stubserver.Model;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The VIP payment result screen, opened by the intent VipPurchaseViewModel sends once the cashier
 * desk returns. A paid membership shows the expiry the server now holds; an unpaid one the refund notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PayVipResultActivityTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("myclinic.server", "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("myclinic.server");
        StubServer.stop();
    }

    /**
     * A plain host activity calls start, and the intent it launches is taken from the shadow to
     * build the screen, so the extras are exactly the ones start writes.
     */
    private static Activity open(boolean paySuccess, int vipState) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayVipResultActivity.start(host, paySuccess, vipState);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PayVipResultActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    @Test
    public void paidMembershipShowsTheNewExpiryFromTheServer() throws Exception {
        // Account 1001 gets the expiry the screen must show. Its session id and token are copied
        // into the merchant store and Prefs as a logged-in user would hold them.
        Model.Session session = StubServer.model().openSession(1001);
        StubServer.model().account(1001).put("vipEndTime", "2099-12-31");
        MerchantInfoStore store = new MerchantInfoStore(RuntimeEnvironment.getApplication());
        store.setMphId(session.id);
        store.setUid(1001);
        store.setLoginState(RuntimeEnvironment.getApplication(), true);
        Prefs.putString("wdzsAccessToken", session.token);

        Activity screen = open(true, 0);
        // The expiry arrives asynchronously. Idling the main looper lets the response callback
        // update the view, for up to 60 seconds.
        long end = System.currentTimeMillis() + 60000;
        while (!text(screen, R.id.pay_vip_result_message).contains("2099-12-31") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(text(screen, R.id.pay_vip_result_message), text(screen, R.id.pay_vip_result_message).contains("2099-12-31"));
        assertEquals("您已经成功开通我的诊所VIP", text(screen, R.id.pay_vip_result_subtitle));
    }

    @Test
    public void unpaidMembershipShowsTheFailureAndCloses() {
        Activity screen = open(false, 1);
        assertEquals("支付失败", text(screen, R.id.pay_vip_result_subtitle));
        assertTrue(text(screen, R.id.pay_vip_result_message).contains("30"));
        ((Button) screen.findViewById(R.id.pay_vip_result_confirm)).performClick();
        assertTrue(screen.isFinishing());
    }
}
