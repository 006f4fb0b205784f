/*
 * Drives three screens against the stub server, whose address the app reads from a system
 * property: rejecting a staff invitation, opening one notice category, and checking for an update
 * while the app is current. Each test logs in as clinic01 first. The tests then wait on the model
 * or the views, because the screens load over the network. The server is started once to learn its
 * port and started again on that port before every test, and the property is cleared before the
 * server stops.
 */
package com.sollavex.myclinic;

import static com.sollavex.myclinic.HomeJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The rules the screens rest on: rejecting an invitation, one category's messages, an app that is up to date. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    private static int port;

    @BeforeClass
    public static void startServer() {
        // Passing 0 leaves the choice of port to start; the value it returns is kept for the
        // property and for the later starts.
        port = StubServer.start(0);
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    @Before
    public void freshModel() {
        // Uses the port already written into the property, so the app keeps pointing at the same
        // address for every test.
        StubServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    @Test
    public void aRejectedInvitationIsRecordedBindsNothingAndCannotBeDealtWithAgain() throws Exception {
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        // Names message 4003 from merchant 502; the checks below look that message up by its id in
        // the model.
        Intent open = new Intent(StartWalk.app(), com.velroza.kkmy.merchants.view.activity.InvitationDetailActivity.class)
                .putExtra("merchantId", 502).putExtra("msgStatus", 1).putExtra("msgId", 4003);
        final Activity invite = StartWalk.launch(open);
        // Waits for the inviting clinic's name so the reject tap below lands on a loaded
        // invitation.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return HomeJobsTest.showsText(invite.getWindow().getDecorView(), "River Clinic");
            }
        });
        invite.findViewById(R.id.reject_btn).performClick();
        // The reject button hiding is the sign that the answer came back; the model checks run
        // only after it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !invite.findViewById(R.id.reject_btn).isShown();
            }
        });
        // Rejection is stored as inviteStatus 2, while MessageJobsTest expects 3 after an accept.
        assertEquals(2, StubServer.model().find("messages", "msgId", 4003).getIntValue("inviteStatus"));
        // The account keeps merchant 501: the rejection binds it to nothing, and not to the
        // inviting 502.
        assertEquals(501, StubServer.model().accountCopy("clinic01").getIntValue("merchantId"));
        assertTrue(HomeJobsTest.showsText(invite.getWindow().getDecorView(), invite.getString(R.string.msg_request_reject)));

        // a second answer is refused and shown
        Activity again = StartWalk.launch(open);
        // A fresh screen on the same intent still offers accept; the refusal arrives as the toast
        // text waited on below.
        again.findViewById(R.id.accept_btn).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "该邀请已处理".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertEquals(501, StubServer.model().accountCopy("clinic01").getIntValue("merchantId"));
    }

    @Test
    public void aCategoryListsOnlyItsOwnMessagesUnderItsTitle() throws Exception {
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        Activity center = StartWalk.launch(new Intent(StartWalk.app(), com.sollavex.myclinic.ui.NoticeCenterActivity.class));
        ListView categories = (ListView) center.findViewById(R.id.lv_function_info);
        // Position 1 is the second category; its title is checked against index 1 of the same
        // array below.
        categories.performItemClick(categories, 1, 1);
        final Activity detail = StartWalk.launch(shadowOf(center).getNextStartedActivity());
        assertEquals(detail.getResources().getStringArray(R.array.notice_center_info_titles)[1],
                ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        final ListView list = (ListView) detail.findViewById(R.id.lv_function_info);
        // The wait needs only some rows to have arrived; the exact count of one is asserted after
        // it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        // Builds row 0 straight from the adapter with no recycled view, so the check does not
        // depend on layout having run.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Order SN8001 has been shipped.", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // an order notice, once the server has marked it read, opens its detail
        list.performItemClick(list, 0, 0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(detail).peekNextStartedActivity() != null;
            }
        });
        // Message 4001 is this category's order notice; isRead 1 shows that the tap reached the
        // server.
        assertEquals(1, StubServer.model().find("messages", "msgId", 4001).getIntValue("isRead"));
        assertEquals("com.velroza.kkmy.merchants.view.activity.MessageDetailActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpToDateAppIsToldSoAndOfferedNothing() throws Exception {
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        final Activity about = StartWalk.launch(new Intent(StartWalk.app(), com.velroza.kkmy.merchants.view.activity.AboutActivity.class));
        // the model's newest is the app's own 1.0 (also written 1.0.0), then older than the app
        for (String newest : new String[] {"1.0", "1.0.0", "0.9"}) {
            // Rewrites the first appVersions row in the live model, so each pass of the loop sees
            // a different newest version.
            StubServer.model().table("appVersions").getJSONObject(0).put("versionName", newest);
            // Clears the last toast so this pass's wait cannot succeed on the message from the
            // pass before.
            ShadowToast.reset();
            about.findViewById(R.id.layout_version_update).performClick();
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return about.getString(R.string.soft_update_no).equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
                }
            });
            // Any shown dialog that has the custom title view must be closed, so no update offer
            // stayed up.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertTrue(d.findViewById(R.id.custom_dialog_title) == null || !d.isShowing());
            }
        }
    }
}
