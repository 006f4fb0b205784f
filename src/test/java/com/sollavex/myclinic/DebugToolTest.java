/*
 * Checks the debug float over the home screen against the stub server. The test logs in as
 * clinic01 and sets an account listener on the FloatTool singleton. It then drives the float's
 * service by hand, taps the float to open its menu, and walks the menu's two list screens. The
 * first entry of the recorded-calls list is checked against getAllApis. Picking the saved clinic02
 * account must leave uid 1002 in MerchantInfoStore. The server runs once per class, and its URL
 * reaches the app through StartWalk.SERVER_PROPERTY.
 */
package com.sollavex.myclinic;

import static com.sollavex.myclinic.HomeJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.kkmy.floattool.FloatLayout;
import com.sollavex.kkmy.floattool.FloatTool;
import com.sollavex.kkmy.floattool.RgecService;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.LoginHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The README's debug-tool example: the float over the home screen, recent API calls, switching the saved account. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolTest {

    @BeforeClass
    public static void startServer() {
        // start(0) returns the port the server took, and that port becomes the URL the app reads
        // when Robolectric creates its Application.
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property and stopping the server keeps this class's URL from reaching later
        // test classes in the same JVM.
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    @Test
    public void theFloatListsRecentCallsAndSwitchesTheSavedAccount() throws Exception {
        final Activity home = HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");

        // --- the README example ---
        FloatTool tool = FloatTool.getInstance();
        // The listener runs when an account is picked in the float's account list, and logs in
        // again with home as the helper's context.
        tool.setAccountListener(new FloatTool.AccountListener() {
            @Override
            public void onAccountSelected(String accountName, String password) {
                // LoginActivity saved the pair (FloatTool.saveAccount) when that account logged in
                new LoginHelper(home).login(accountName, password, true);
            }
        });
        tool.show(home);
        // --- end of the example ---

        // the service FloatTool started puts the float on screen
        Intent service = shadowOf(StartWalk.app()).getNextStartedService();
        // Intents for other services started during login and startup are skipped until
        // RgecService's appears; if none is left, getNextStartedService returns null and the loop
        // fails with a NullPointerException.
        while (!RgecService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(StartWalk.app()).getNextStartedService();
        }
        // Robolectric does not run a started service by itself, so the test creates it with the
        // found intent and runs startCommand (flags 0, startId 1) to put the float on screen.
        Robolectric.buildService(RgecService.class, service).create().startCommand(0, 1);
        FloatLayout floatView = null;
        WindowManager windows = (WindowManager) home.getSystemService(Context.WINDOW_SERVICE);
        // The shadow of the window manager lists every view added to it; if several are
        // FloatLayouts, the last one found is kept.
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews()) {
            if (v instanceof FloatLayout) {
                floatView = (FloatLayout) v;
            }
        }
        assertNotNull("the float is not on screen", floatView);

        // a login records its account, and every answer from now on is recorded
        tool.saveAccount("clinic02", "Pass5678");
        ((com.sollavex.myclinic.ui.widget.MsgTextLayout) home.findViewById(R.id.msg_layout)).refresh();
        // Answers from the stub server arrive on the main looper, so the test pumps it until the
        // refresh has recorded at least one call.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !FloatTool.getInstance().getAllApis().isEmpty();
            }
        });

        // A down and an up at the same point, 50 ms apart, make a tap that opens the float's menu
        // screen.
        long now = SystemClock.uptimeMillis();
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ListActivity menu = (ListActivity) StartWalk.launch(shadowOf(home).getNextStartedActivity());

        // In the menu, position 0 opens the recorded calls and position 1 opens the saved
        // accounts.
        click(menu, 0);
        ListActivity apis = (ListActivity) StartWalk.launch(shadowOf(menu).getNextStartedActivity());
        click(apis, 0);
        Activity details = StartWalk.launch(shadowOf(apis).getNextStartedActivity());
        // The request text is the URL followed by "?dataJson=" and the request body. The part
        // before that marker must be a key of getAllApis. If the marker were missing, indexOf
        // would give -1 and substring would throw.
        String request = ((TextView) details.findViewById(R.id.tv_request)).getText().toString();
        // one recorded call: its URL with the request it sent, and the answer
        assertTrue(request, FloatTool.getInstance().getAllApis().containsKey(request.substring(0, request.indexOf("?dataJson="))));
        assertTrue(((TextView) details.findViewById(R.id.tv_response)).getText().toString().contains("\"code\""));

        click(menu, 1);
        ListActivity accounts = (ListActivity) StartWalk.launch(shadowOf(menu).getNextStartedActivity());
        // clinic02 is the one account saved above, so it is the first row.
        assertEquals("clinic02", accounts.getListAdapter().getItem(0));
        click(accounts, 0);
        // Picking the row makes the listener log in as clinic02, and the test waits until the
        // stored uid is 1002.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return new MerchantInfoStore(home).getUid() == 1002;
            }
        });
    }

    /**
     * Clicks a row as a user would: the list itself stands in for the row view, and the position
     * doubles as the row id.
     */
    private static void click(ListActivity screen, int position) {
        ListView list = screen.getListView();
        list.performItemClick(list, position, position);
    }
}
