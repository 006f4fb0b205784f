package com.sollavex.myclinic;

import static com.sollavex.myclinic.HomeJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.sollavex.myclinic.ui.fragment.HomeFragment;
import com.sollavex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The notice center from the home tab's message icon, and a push shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static int port;

    @BeforeClass
    public static void startServer() {
        port = StubServer.start(0);
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    @Before
    public void freshModel() {
        StubServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    /** The notice center the last openCategory went through. */
    private static Activity centre;

    /** Home's message icon -> its popup -> the notice center -> the category at position. */
    private static Activity openCategory(int position) throws Exception {
        Activity home = HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        View root = HomeJobsTest.fragment(home, HomeFragment.class).getView();
        root.findViewById(R.id.msg_layout).performClick();
        shadowOf(StartWalk.app()).getLatestPopupWindow().getContentView().findViewById(R.id.text_pop_msg).performClick();
        Activity center = centre = StartWalk.launch(shadowOf(home).getNextStartedActivity());
        ListView categories = (ListView) center.findViewById(R.id.lv_function_info);
        // the title bar and each category row are drawn with their words
        TextView title = (TextView) center.findViewById(R.id.title_tv);
        assertEquals("消息中心", String.valueOf(title.length() > 0 ? title.getText() : title.getHint()));
        String[] titles = center.getResources().getStringArray(R.array.notice_center_info_titles);
        for (int i = 0; i < titles.length; i++) {
            View row = categories.getChildAt(i);
            assertTrue(titles[i], row.getHeight() > 0 && HomeJobsTest.showsText(row, titles[i]));
        }
        categories.performItemClick(categories, position, position);
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals("com.velroza.kkmy.merchants.ui.NoticeCenterDetailActivity", detail.getComponent().getClassName());
        return StartWalk.launch(detail);
    }

    private static ListView rows(final Activity detail, final int count) throws Exception {
        final ListView list = (ListView) detail.findViewById(R.id.lv_function_info);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    @Test
    public void anInvitationIsReadAndAcceptedAndAMessageDeleted() throws Exception {
        Activity detail = openCategory(0);
        String[] titles = detail.getResources().getStringArray(R.array.notice_center_info_titles);
        assertEquals(titles[0], ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        // category 1 (系统消息) holds the welcome message 4002 and the invitation 4003, newest last
        ListView list = rows(detail, 2);
        list.performItemClick(list, 1, 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(detail).peekNextStartedActivity() != null;
            }
        });
        Intent invitation = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, StubServer.model().find("messages", "msgId", 4003).getIntValue("isRead"));
        assertEquals(502, invitation.getIntExtra("merchantId", 0));

        final Activity invite = StartWalk.launch(invitation);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return HomeJobsTest.showsText(invite.getWindow().getDecorView(), "River Clinic");
            }
        });
        invite.findViewById(R.id.accept_btn).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().find("messages", "msgId", 4003).getIntValue("inviteStatus") == 3;
            }
        });
        assertEquals(502, StubServer.model().accountCopy("clinic01").getIntValue("merchantId"));

        // edit mode shows the delete marks; deleting the first row removes message 4002
        detail.findViewById(R.id.title_right).performClick();
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_del).getVisibility());
        first.findViewById(R.id.iv_del).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().find("messages", "msgId", 4002) == null;
            }
        });
        rows(detail, 1);

        // back in the centre, the read 系统消息 row no longer shows its unread 1
        final ListView categories = (ListView) centre.findViewById(R.id.lv_function_info);
        TextView badge = (TextView) categories.getChildAt(0).findViewById(R.id.tv_unread_count);
        assertTrue(badge.isShown() && "1".equals(badge.getText().toString()));
        backToCentre(detail, categories, 0, "系统消息");

        // 订单通知 reads its unread 1; deleting its only row (4001) in edit mode empties it, and on return
        // its badge no longer shows a count
        TextView orderBadge = (TextView) categories.getChildAt(1).findViewById(R.id.tv_unread_count);
        assertTrue(orderBadge.isShown() && "1".equals(orderBadge.getText().toString()));
        categories.performItemClick(categories, 1, 1);
        final Activity orders = StartWalk.launch(shadowOf(centre).getNextStartedActivity());
        ListView orderRows = rows(orders, 1);
        orders.findViewById(R.id.title_right).performClick();
        orderRows.getAdapter().getView(0, null, orderRows).findViewById(R.id.iv_del).performClick();
        rows(orders, 0);
        backToCentre(orders, categories, 1, "订单通知");
    }

    /** Leaves a category's screen for the centre, which then draws the category's row under its name with no count. */
    private static void backToCentre(Activity screen, final ListView categories, final int row, String name)
            throws Exception {
        screen.findViewById(R.id.back_btn).performClick();
        shadowOf(centre).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !categories.getChildAt(row).findViewById(R.id.tv_unread_count).isShown();
            }
        });
        assertTrue(HomeJobsTest.showsText(categories.getChildAt(row), name));
    }

    @Test
    public void aPushIsShownAsANotificationThatOpensItsScreen() throws Exception {
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        Intent target = pushedNotificationOpens(502, "{\"msgId\":4002}", "System notice", "The clinic service is updated.");
        assertEquals("com.velroza.kkmy.merchants.ui.NoticeCenterDetailActivity", target.getComponent().getClassName());
        Activity screen = StartWalk.launch(target);
        // a system-message push opens the 系统消息 list: the welcome message 4002 and the invitation
        TextView title = (TextView) screen.findViewById(R.id.title_tv);
        assertTrue(title.isShown() && title.getHeight() > 0);
        assertEquals("系统消息", title.getText().toString());
        // the title reads alone: its 编辑 stands at the bar's right end, apart from it
        View edit = screen.findViewById(R.id.title_right);
        assertTrue(edit.isShown() && edit.getLeft() >= ((View) title.getParent()).getWidth() * 3 / 4);
        ListView list = rows(screen, 2);
        assertEquals("Welcome to the clinic purchasing service.",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Delivers a push of the given type and content; the screen that the notification it shows opens. */
    private static Intent pushedNotificationOpens(int pushType, String pushContent, String title, String description)
            throws Exception {
        JSONObject custom = new JSONObject();
        custom.put("pushType", pushType);
        custom.put("pushContent", pushContent);
        JSONObject message = new JSONObject();
        message.put("title", title);
        message.put("description", description);
        message.put("custom_content", custom);
        PushManager.deliverMessage(StartWalk.app(), message.toJSONString(), custom.toJSONString());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(notifications()).getAllNotifications().isEmpty();
            }
        });
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        return opens[opens.length - 1];
    }

    private static NotificationManager notifications() {
        return (NotificationManager) StartWalk.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A staff invitation pushed to clinic01 (the seed's invitation 4003 from River Clinic) is shown as a notification
     * that opens the invitation with the inviting clinic's name, also when the system lists no running task for the
     * app (as Robolectric's does).
     */
    @Test
    public void anInvitationPushIsShownAsANotificationThatOpensTheInvitation() throws Exception {
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        final Activity screen = StartWalk.launch(pushedNotificationOpens(109,
                "{\"merchantName\":\"River Clinic\",\"msgId\":4003,\"merchantId\":502}",
                "Staff invitation", "River Clinic invites you to join as staff."));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return HomeJobsTest.showsText(screen.getWindow().getDecorView(), "River Clinic邀请您为店员");
            }
        });
    }
}
