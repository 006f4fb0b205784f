package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.sollavex.myclinic.entity.Comment;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.ui.DoctorManagerActivity;
import com.sollavex.myclinic.ui.MainCommentListActivity;
import com.sollavex.myclinic.ui.OpenVipActivity;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.stubserver.Model;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Clinic jobs against the stub server: the doctors of the signed-in clinic, an article's
 * comments grouped by type, buying a VIP membership up to the cashier desk.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicJobsTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    /** Stores a session of the seed's clinic account the way login stores it. */
    private static void signIn() {
        Model.Session session = StubServer.model().openSession(1001);
        MerchantInfoStore store = new MerchantInfoStore(StartWalk.app());
        store.setMphId(session.id);
        store.setUid(1001);
        store.setLoginState(StartWalk.app(), true);
        Prefs.putString("wdzsAccessToken", session.token);
    }

    /** Runs the main looper until the condition holds (the Retrofit replies arrive on it). */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void doctorManagerListsTheClinicsDoctors() throws Exception {
        signIn();
        Activity screen = StartWalk.launch(new Intent(StartWalk.app(), DoctorManagerActivity.class));
        final ListView list = (ListView) screen.findViewById(R.id.lv_doctors);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dr. Li", ((Doctor) list.getAdapter().getItem(0)).name);
        assertEquals("Dr. Zhao", ((Doctor) list.getAdapter().getItem(1)).name);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());

        // each row draws the doctor's name and title beside the photo
        org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.view.View row = list.getChildAt(0);
        android.widget.TextView name = (android.widget.TextView) row.findViewById(R.id.tv_doctor_name);
        android.widget.TextView title = (android.widget.TextView) row.findViewById(R.id.tv_doctor_position);
        assertEquals("Dr. Li", name.getText().toString());
        assertEquals("主任医师", title.getText().toString());
        assertTrue(besidePhoto(row.findViewById(R.id.iv_doctor), name) && besidePhoto(row.findViewById(R.id.iv_doctor), title));
    }

    /** Opens article 101's comments and waits for their groups. */
    private static Activity openArticleComments() throws Exception {
        Intent intent = new Intent(StartWalk.app(), MainCommentListActivity.class);
        intent.putExtra("typeId", 101);
        intent.putExtra("commentArea", 1);
        final Activity screen = StartWalk.launch(intent);
        final ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.elv_comment_list);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        return screen;
    }

    /** The text is drawn right of the photo, within the photo's height. */
    private static boolean besidePhoto(android.view.View photo, android.view.View text) {
        int[] p = new int[2];
        int[] t = new int[2];
        photo.getLocationOnScreen(p);
        text.getLocationOnScreen(t);
        return photo.isShown() && photo.getHeight() > 0 && text.isShown() && text.getHeight() > 0
                && t[0] >= p[0] + photo.getWidth() && t[1] >= p[1] && t[1] + text.getHeight() <= p[1] + photo.getHeight();
    }

    @Test
    public void articleCommentsShowInTheirGroup() throws Exception {
        final Activity screen = openArticleComments();
        final ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.elv_comment_list);
        waitFor(() -> !screen.isFinishing() && list.getExpandableListAdapter().getChildrenCount(0) > 0);

        // The seed's one comment is an ordinary one: no "wonderful" group, one "latest" group.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(screen.getString(R.string.title_normal_comment), adapter.getGroup(0));
        assertEquals(1, adapter.getChildrenCount(0));
        assertTrue(((Comment) adapter.getChild(0, 0)).contents.contains("Useful, thanks."));
    }

    /** After a comment is published the list hands back the count with the new comment in it. */
    @Test
    public void publishedCommentIsCountedInTheResult() throws Exception {
        Activity screen = openArticleComments();

        screen.findViewById(R.id.btn_publish_comment).performClick();
        Intent write = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(write, Activity.RESULT_OK, new Intent());
        screen.onBackPressed();
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("commentCount", 0));
    }

    @Test
    public void vipPurchaseOrdersTheChosenMembershipAtTheCashierDesk() throws Exception {
        signIn();
        Activity screen = StartWalk.launch(new Intent(StartWalk.app(), OpenVipActivity.class));
        final RecyclerView durations = (RecyclerView) screen.findViewById(R.id.vip_duration_rv);
        waitFor(() -> durations.getAdapter() != null && durations.getAdapter().getItemCount() == 2);
        assertEquals(2, durations.getAdapter().getItemCount());

        // The first duration (monthly) is picked once loaded; confirming orders it and opens the
        // cashier desk with the new order's number.
        screen.findViewById(R.id.confirm_btn).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("com.velroza.kkmy.merchants.view.activity.CashierDeskActivity", next[0].getComponent().getClassName());
        JSONObject order = StubServer.model().find("orders", "oId", Integer.parseInt(next[0].getStringExtra("sn")));
        assertEquals(1001, order.getIntValue("uid"));
        assertEquals(1, order.getIntValue("vipMonths"));
        assertEquals(0, order.getIntValue("payStatus"));
    }
}
