/*
 * Drives the older store screens in Robolectric against a stub server that is started once per
 * class, logging in as the owner account before every test. Each test launches an activity through
 * AuthFlow, types and clicks on its real views, follows started intents into the next screen and
 * hands results back with receiveResult. It then checks both what is drawn and what the server's
 * model now holds. Replies arrive after the clicks, so nearly every check is a Callable condition
 * given to AuthFlow.waitUntil; the helpers at the end wrap this for row counts, row text, dialogs
 * and statuses. Rows added straight into the model's tables are removed again in a finally block.
 */
package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.ui.fragment.StoreFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The older store screens, each opened by its own intent after logging in as the store
 * owner clinic01, pressing the real views against the stub server: store VIPs, staff,
 * consultation, speech, delivery and history, the staff profile, the dashboard; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderJobsTest {

    @BeforeClass
    public static void startServer() {
        AuthFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AuthFlow.stopServer();
    }

    /**
     * Runs before every test, so each screen opens with the owner logged in afresh.
     */
    @Before
    public void logIn() throws Exception {
        AuthFlow.logIn("clinic01", "Pass1234");
    }

    @Test
    public void vipAddedWithATagIsFoundWithItsRecords() throws Exception {
        final VipManagerActivity manager = AuthFlow.launch(VipManagerActivity.class);
        final ListView vips = (ListView) manager.findViewById(R.id.vip_listview);
        // The list starts with one VIP, so the later wait for two rows shows the new one was
        // added.
        waitForRows(vips, 1);

        AuthFlow.click(manager, R.id.btn_add);
        // The popped intent is kept so receiveResult can later answer this exact request.
        Intent addIntent = shadowOf(manager).getNextStartedActivity();
        final AddVipActivity add = AuthFlow.launch(addIntent);
        AuthFlow.click(add, R.id.relative_lable);
        Intent chooseIntent = shadowOf(add).getNextStartedActivity();
        VipLableChooseActivity chooser = AuthFlow.launch(chooseIntent);
        AdapterView<?> usual = (AdapterView<?>) chooser.findViewById(R.id.gv_usual_label);
        waitForRows(usual, 3);
        // With a null view at position 1 and id 1, this picks the second usual label.
        usual.performItemClick(null, 1, 1); // 高血压
        AuthFlow.click(chooser, R.id.btn_confirm);
        // The two activities are driven separately, so the chooser's result intent is handed to
        // the add form by hand.
        shadowOf(add).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        AuthFlow.type(add, R.id.et_phone, "13900000031"); // the buyer of store order MO6101
        AuthFlow.type(add, R.id.et_name, "Zhou Ning");
        AuthFlow.click(add, R.id.bt_save);
        // The save counts as done once the add form finishes itself.
        AuthFlow.waitUntil("the VIP to be saved", new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // RESULT_OK is sent back to the manager as if the add form had returned, which is what the
        // manager is expected to reload on.
        shadowOf(manager).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitForRows(vips, 2);

        JSONObject saved = StubServer.model().find("storeVips", "userTel", "13900000031");
        assertEquals("Zhou Ning", saved.getString("vipName"));
        // rowWith finds the adapter position by the text each row shows, so the click hits the new
        // VIP wherever the list orders it.
        int position = rowWith(vips, "Zhou Ning");
        vips.performItemClick(null, position, position);
        final VipRecordActivity record = AuthFlow.launch(shadowOf(manager).getNextStartedActivity());
        final ViewGroup tags = (ViewGroup) record.findViewById(R.id.tagCateLayout);
        final ListView orders = (ListView) record.findViewById(R.id.order_list_view);
        // The tag layout and the order list are both waited for inside one condition.
        AuthFlow.waitUntil("the VIP record and its orders", new Callable<Boolean>() {
            public Boolean call() {
                return tags.getChildCount() == 1 && orders.getAdapter().getCount() == 1;
            }
        });
        assertEquals("高血压", ((TextView) tags.getChildAt(0).findViewById(R.id.tag_tv)).getText().toString());
        assertTrue(text(orders, 0).contains("MO6101"));

        // the record's edit button opens the VIP's own form, titled with the mobile
        AuthFlow.click(record, R.id.btn_right);
        // The edit form is another AddVipActivity, opened by the intent the record's button
        // started.
        final AddVipActivity edit = AuthFlow.launch(shadowOf(record).getNextStartedActivity());
        assertEquals("13900000031", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Zhou Ning", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        AuthFlow.type(edit, R.id.et_name, "Zhou Ningning");
        AuthFlow.click(edit, R.id.bt_save);
        AuthFlow.waitUntil("the VIP to be edited", new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The new name is read back by the same mobile. If the edit had added a second VIP, find
        // would not return this one with the new name.
        assertEquals("Zhou Ningning", StubServer.model().find("storeVips", "userTel", "13900000031").getString("vipName"));
    }

    @Test
    public void chainHeadListsItsStoresAndTheirVips() throws Exception {
        ChainVipManagerActivity chain = AuthFlow.launch(ChainVipManagerActivity.class);
        ViewGroup stores = (ViewGroup) chain.findViewById(R.id.myListView);
        // drawnRow waits for a laid-out row showing the store name; its value cell must hold a VIP
        // count of 1.
        View store = drawnRow(stores, "Green Clinic East");
        assertEquals("1", ((TextView) store.findViewById(R.id.text_row_value)).getText().toString());
        ((ListView) stores).performItemClick(store, 0, 0);
        // The click above used position 0, so this store must be the list's first row. The intent
        // it started opens that store's VIP list.
        VipManagerActivity vips = AuthFlow.launch(shadowOf(chain).getNextStartedActivity());
        drawnRow((ViewGroup) vips.findViewById(R.id.vip_listview), "Li Hua");
    }

    @Test
    public void chainHeadScrolledToTheEndListsItsNextPageOfStores() throws Exception {
        // 10 more stores of the chain make a second page, which holds Chain Store 10
        com.alibaba.fastjson.JSONArray merchants = StubServer.model().table("merchants");
        java.util.List<JSONObject> added = new java.util.ArrayList<JSONObject>();
        // Ten clones of merchant 505 get ids 5601 to 5610 and numbered names. Cloning keeps all of
        // that merchant's other fields.
        for (int i = 1; i <= 10; i++) {
            JSONObject store = (JSONObject) StubServer.model().find("merchants", "merchantId", 505).clone();
            store.put("merchantId", 5600 + i);
            store.put("merchantName", "Chain Store " + i);
            added.add(store);
        }
        // The rows are added to the model's live table; the finally block removes these same
        // objects so later tests see the original table.
        merchants.addAll(added);
        try {
            ChainVipManagerActivity chain = AuthFlow.launch(ChainVipManagerActivity.class);
            ListView stores = (ListView) chain.findViewById(R.id.myListView);
            // The first page shows ten rows. Scrolling to the end must fetch the second page,
            // because that is the only place the tenth added store can appear.
            waitForRows(stores, 10);
            scrollToEnd(stores);
            drawnRow(stores, "Chain Store 10");
        } finally {
            merchants.removeAll(added);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the row's buttons measured with real text widths
    public void staffAccountAddedWithARoleThenUnbound() throws Exception {
        final EmployeeManagerActivity staff = AuthFlow.launch(EmployeeManagerActivity.class);
        ListView list = (ListView) staff.findViewById(R.id.frag_employee_manager_lst_staff);
        // The owner starts with no staff rows, so a count of 1 later means the new account.
        waitForRows(list, 0);

        AuthFlow.click(staff, R.id.btn_add);
        Intent addIntent = shadowOf(staff).getNextStartedActivity();
        final AddMerchantStaffActivity add = AuthFlow.launch(addIntent);
        AuthFlow.type(add, R.id.edt_username, "cashier01");
        AuthFlow.type(add, R.id.edt_password, "Till2024");
        AuthFlow.type(add, R.id.edt_name, "Chen Jie");
        AuthFlow.type(add, R.id.edt_tel, "13800000077");
        // The click sits inside the condition so it is retried on each check. The wait ends on the
        // first try that opens the list dialog.
        AuthFlow.waitUntil("the roles to be loaded", new Callable<Boolean>() {
            public Boolean call() {
                add.findViewById(R.id.edt_role).performClick(); // does nothing until the roles are loaded
                return dialogView(R.id.dialog_list) != null;
            }
        });
        pickInLatestDialog(1); // 收银员
        AuthFlow.click(add, R.id.edt_user_type);
        pickInLatestDialog(0); // staff account
        AuthFlow.click(add, R.id.btn_submit);
        AuthFlow.waitUntil("the staff account to be saved", new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // accountCopy reads the saved account by user name; its role and staff name show the
        // picker and the form fields both reached the server.
        JSONObject account = StubServer.model().accountCopy("cashier01");
        assertEquals("收银员", account.getString("roleName"));
        assertEquals("Chen Jie", account.getString("staffName"));

        // As with the VIP form, the result is delivered to the list screen by hand.
        shadowOf(staff).receiveResult(addIntent, Activity.RESULT_OK, null);
        AuthFlow.waitUntil("the new staff account listed", new Callable<Boolean>() {
            public Boolean call() {
                // The list is looked up again on each check, and reassigned below, so the checks
                // read whichever view holds that id now.
                ListView rows = (ListView) staff.findViewById(R.id.frag_employee_manager_lst_staff);
                return rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
            }
        });
        list = (ListView) staff.findViewById(R.id.frag_employee_manager_lst_staff);
        View cashier = drawnRow(list, "收银员"); // the row is drawn with no empty view above or over it
        for (int id : new int[] {R.id.btn_staff_password, R.id.btn_staff_disable, R.id.btn_staff_delete, R.id.btn_staff_edit}) {
            assertEquals(1, ((TextView) cashier.findViewById(id)).getLineCount()); // its four buttons' words whole in one row
        }
        assertFalse(staff.findViewById(R.id.frag_employee_manager_empty_layout).isShown());
        assertFalse(staff.findViewById(R.id.frag_employee_invite_manager_empty_layout).isShown());
        // The list is as tall as its grandparent, so no other view takes space above or below it.
        assertEquals(((View) list.getParent().getParent()).getHeight(), list.getHeight());
        // The delete button is taken from a fresh row view from the adapter and is expected to
        // open a confirm dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_staff_delete).performClick();
        clickDialogButton(R.id.custom_dialog_btnOk);
        waitForRows(list, 0);
        // Deleting is a status change, not a removal: the account stays in the model with
        // staffStatus 3.
        assertEquals(3, StubServer.model().accountCopy("cashier01").getIntValue("staffStatus"));

        TextView invites = (TextView) staff.findViewById(R.id.tab_mobile);
        assertEquals("员工账号", ((TextView) staff.findViewById(R.id.tab_account)).getText().toString());
        assertEquals("手机邀请", invites.getText().toString());
        // A height above zero shows the invitation tab is laid out before it is clicked.
        assertTrue(invites.getHeight() > 0);
        invites.performClick();
        // Runs the tab switch before the same list id is searched for the invitation row.
        ShadowLooper.idleMainLooper();
        View invite = drawnRow((ViewGroup) staff.findViewById(R.id.frag_employee_manager_lst_staff), "Wang Fang");
        invite.performClick(); // the approval screen shows the invitee
        ShenHeActivity audit = AuthFlow.launch(shadowOf(staff).getNextStartedActivity());
        assertEquals("Wang Fang", ((TextView) audit.findViewById(R.id.staff_name_extra)).getText().toString());
        assertEquals("13800000003", ((TextView) audit.findViewById(R.id.old_staff_tel)).getText().toString());
        // The approve button is pressed on the drawn row found before the approval screen was
        // opened from it.
        invite.findViewById(R.id.btn_staff_approve).performClick();
        AuthFlow.waitUntil("the invitee to be approved", new Callable<Boolean>() {
            public Boolean call() {
                // Approval shows in two places: the invitee's account moving to merchant 501, and,
                // below, its invitation for uid 1003 leaving the table.
                return StubServer.model().accountCopy("staff03").getIntValue("merchantId") == 501;
            }
        });
        assertTrue(StubServer.model().where("staffInvites", "uid", 1003).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the reply's lines measured with real text widths
    public void inquiryIsTakenAndAnsweredWithASentMessage() throws Exception {
        ConsultationManagerActivity inquiries = AuthFlow.launch(ConsultationManagerActivity.class);
        ListView list = (ListView) inquiries.findViewById(R.id.list_view);
        waitForRows(list, 3);
        View held = drawnRow(list, "Zhao Min");
        // The first inquiry's value cell holds its unread count.
        assertEquals("1", ((TextView) held.findViewById(R.id.text_row_value)).getText().toString()); // unread
        int open = rowWith(list, "Sun Lei");
        list.performItemClick(null, open, open);
        // A one-slot array lets the anonymous Callable hand back the intent it popped, since the
        // locals it captures must be final.
        final Intent[] details = new Intent[1];
        final Activity from = inquiries;
        // Each check pops the next started intent, if any, so a start that comes some time after
        // the click is still caught.
        AuthFlow.waitUntil("the inquiry to be taken", new Callable<Boolean>() {
            public Boolean call() {
                details[0] = shadowOf(from).getNextStartedActivity();
                return details[0] != null;
            }
        });
        // Because the read defaults to 0, a positive dialogId shows the extra was set.
        assertTrue(details[0].getIntExtra("dialogId", 0) > 0);

        ConsultationDetailsActivity chat = AuthFlow.launch(details[0]);
        ListView messages = (ListView) chat.findViewById(R.id.lv_consul_details);
        waitForRows(messages, 1);
        String reply = "Yes, take them four hours apart, and always after a meal.";
        AuthFlow.type(chat, R.id.chat_input, reply);
        AuthFlow.click(chat, R.id.chat_send);
        waitForRows(messages, 2);
        // The second message, index 1, is the reply that follows the single message the chat
        // showed first.
        JSONObject inquiry = StubServer.model().find("inquiries", "serviceId", 8101);
        JSONObject sent = inquiry.getJSONArray("messages").getJSONObject(1);
        assertEquals("Merchant", sent.getString("fromType"));
        assertEquals(reply, sent.getString("msgContent"));
        // the two-line reply is drawn whole: its start and end both within the screen
        TextView drawn = (TextView) drawnRow(messages, reply).findViewById(R.id.tv_chat_content);
        // The left edge and the left edge plus the width are compared with the root view's width;
        // on failure, the message gives that span.
        int[] at = new int[2];
        drawn.getLocationOnScreen(at);
        assertEquals(2, drawn.getLineCount());
        assertTrue(at[0] + " to " + (at[0] + drawn.getWidth()), at[0] >= 0 && at[0] + drawn.getWidth() <= drawn.getRootView().getWidth());

        // reading Zhao Min's dialog clears her unread count
        int zhao = rowWith(list, "Zhao Min");
        list.performItemClick(null, zhao, zhao);
        // waitForStarted catches the later start. Launching that screen and waiting for its
        // message is what must mark the dialog read before the list is fetched again.
        ConsultationDetailsActivity read = AuthFlow.launch(AuthFlow.waitForStarted(inquiries, ConsultationDetailsActivity.class));
        waitForRows((ListView) read.findViewById(R.id.lv_consul_details), 1);
        // A new manager instance fetches the list again, and the inquiry's value cell must now be
        // empty.
        ConsultationManagerActivity again = AuthFlow.launch(ConsultationManagerActivity.class);
        ListView reopened = (ListView) again.findViewById(R.id.list_view);
        waitForRows(reopened, 3);
        assertEquals("", ((TextView) drawnRow(reopened, "Zhao Min").findViewById(R.id.text_row_value)).getText().toString());

        // The record screen is opened directly, with the VIP id and the merchant id given as a
        // string, and its text is checked for the last consultation's day.
        Intent vip = new Intent(RuntimeEnvironment.getApplication(), VipRecordActivity.class);
        vip.putExtra("vipId", 5101); // Zhao Min, whose inquiry 8103 was on 2025-12-14
        vip.putExtra("merchantId", "501");
        final VipRecordActivity record = AuthFlow.launch(vip);
        AuthFlow.waitUntil("the VIP's last consultation", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) record.findViewById(R.id.wechat_text)).getText().toString().contains("2025-12-14");
            }
        });
    }

    @Test
    public void speakActivityOpensWithItsTextAndBestScore() throws Exception {
        MouthToSayActivity speaks = AuthFlow.launch(MouthToSayActivity.class);
        ListView list = (ListView) speaks.findViewById(R.id.listview);
        // The banner header counts in the adapter, so the expected total adds getHeaderViewsCount
        // to the two speech items.
        waitForRows(list, 2 + list.getHeaderViewsCount());
        drawnRow(list, "Greeting a customer");
        drawnRow(list, "Explaining a dosage");
        list.performItemClick(null, 1, 1); // row 0 is the banner header
        final SpeechActivity speech = AuthFlow.launch(shadowOf(speaks).getNextStartedActivity());
        AuthFlow.waitUntil("the speak activity", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) speech.findViewById(R.id.content)).getText().length() > 0;
            }
        });
        assertEquals("Welcome, how can I help you today", ((TextView) speech.findViewById(R.id.content)).getText().toString());
        // The best score is shown as text, so it is compared as a string.
        assertEquals("76", ((TextView) speech.findViewById(R.id.max_score)).getText().toString());
    }

    @Test
    public void deliveryAssignedOrAcceptedByAStaffMemberIsFoundInTheHistory() throws Exception {
        // Confirming the owner as courier of order 6101 must show a dialog whose OK button
        // finishes the screen.
        final OrderDeliveryActivity delivery = chooseTheOwnerAsCourier(6101);
        AuthFlow.click(delivery, R.id.staff_confirm);
        AuthFlow.waitUntil("the courier to be saved", new Callable<Boolean>() {
            public Boolean call() {
                return dialogView(R.id.custom_dialog_btnOk) != null;
            }
        });
        clickDialogButton(R.id.custom_dialog_btnOk);
        assertTrue(delivery.isFinishing());
        // it goes on to the order manager (taken off the started list, which the search below reads last-first)
        AuthFlow.waitForStarted(delivery, com.velroza.kkmy.merchants.view.activity.OrderManagerActivity.class);
        // The owner's staff id, 7001, is stored as the order's sendStaffId.
        assertEquals(7001, StubServer.model().find("storeOrders", "orderId", 6101).getIntValue("sendStaffId"));

        // the older detail screen accepts and completes 8101 of the current job's store orders
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoDeliveryActivity.class);
        intent.putExtra("orderId", 8101);
        OrderInfoDeliveryActivity detail = AuthFlow.launch(intent);
        final TextView state = (TextView) detail.findViewById(R.id.status_text);
        // The status must read these exact words, so the order has loaded before the button is
        // pressed.
        waitForStatus(state, "待备货");
        assertTrue(detail.findViewById(R.id.deliver_btn).isEnabled());
        AuthFlow.click(detail, R.id.deliver_btn);
        AuthFlow.waitUntil("the order to be accepted", new Callable<Boolean>() {
            public Boolean call() {
                return dialogView(R.id.custom_dialog_btnOk) != null;
            }
        });
        clickDialogButton(R.id.custom_dialog_btnOk);
        waitForStatus(state, "配送中");
        AuthFlow.click(detail, R.id.complete_btn);
        AuthFlow.waitUntil("the order completed", new Callable<Boolean>() {
            public Boolean call() {
                // Completion is checked in the model, where the finished order has status 3.
                return StubServer.model().find("storeOrders", "orderId", 8101).getIntValue("status") == 3;
            }
        });

        final OrderHistoryActivity history = AuthFlow.launch(OrderHistoryActivity.class);
        AuthFlow.waitUntil("the history", new Callable<Boolean>() {
            public Boolean call() {
                // The list sits inside a pager container, so findList searches that view tree for
                // the first ListView on every check.
                ListView rows = findList(history.findViewById(R.id.history_pager_container));
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() == 4;
            }
        });
        ListView rows = findList(history.findViewById(R.id.history_pager_container));
        String row = shown(drawnRow(rows, "MO6101")); // the order number, its time, amount and 店送/自提
        assertTrue(row, row.contains("¥58.00") && row.contains("店送"));
        drawnRow(rows, "SO8101"); // accepted by clinic01 on the detail screen
        assertEquals(View.GONE, history.findViewById(R.id.emptyLayout).getVisibility());
        // The totals line is read from the count view's parent, so the label and the number come
        // as one string.
        assertTrue(shown((View) history.findViewById(R.id.total_num_text).getParent()).startsWith("订单总数 4 "));

        // The second tab must narrow the list to the two finished orders.
        tap(history.findViewById(R.id.second_tab)); // 已完成: 6102 and 8101
        waitForRows(rows, 2);
        tap(history.findViewById(R.id.first_tab)); // the words 全部 lists all orders again
        waitForRows(rows, 4);

        // the second box is searched by its icon
        AuthFlow.type(history, R.id.actv_search_orders, "MO6102");
        // The icon opens the detail screen of the single matching order, so the started intent's
        // orderId must be 6102.
        tap(history.findViewById(R.id.iv_search_orders_icon));
        assertEquals(6102, AuthFlow.waitForStarted(history, OrderInfoDeliveryActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void deliveryCompletedOnTheDetailScreenReturnsTheOrderAsChanged() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoDeliveryActivity.class);
        intent.putExtra("orderId", 6101); // MO6101, in delivery
        OrderInfoDeliveryActivity detail = AuthFlow.launch(intent);
        final TextView state = (TextView) detail.findViewById(R.id.status_text);
        waitForStatus(state, "配送中");
        AuthFlow.click(detail, R.id.complete_btn);
        AuthFlow.waitUntil("the order completed", new Callable<Boolean>() {
            public Boolean call() {
                return dialogView(R.id.custom_dialog_btnOk) != null;
            }
        });
        clickDialogButton(R.id.custom_dialog_btnOk);
        AuthFlow.click(detail, R.id.back_btn);
        // The back button must finish with RESULT_OK so the caller learns the order changed.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void staffProfileIsSaved() throws Exception {
        final PerfectEnterpriseActivity profile = AuthFlow.launch(PerfectEnterpriseActivity.class);
        AuthFlow.type(profile, R.id.edit_enterprise_name, "");
        AuthFlow.click(profile, R.id.btn_save);
        // No wait is used, so the empty-name check and its toast happen on the click itself,
        // before any request.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        AuthFlow.type(profile, R.id.edit_nick_name, "lili");
        AuthFlow.type(profile, R.id.edit_enterprise_name, "Li Na");
        AuthFlow.click(profile, R.id.gender_female);
        AuthFlow.click(profile, R.id.btn_save);
        AuthFlow.waitUntil("the profile to be saved", new Callable<Boolean>() {
            public Boolean call() {
                return profile.isFinishing();
            }
        });
        JSONObject account = StubServer.model().accountCopy("clinic01");
        assertEquals("lili", account.getString("nickName"));
        assertEquals("Li Na", account.getString("staffName"));
        // The female choice is stored as the string 1.
        assertEquals("1", account.getString("sex"));
    }

    @Test
    public void dashboardCountsTheStoresGoodsAndShowsItsIcons() throws Exception {
        final DashboardHost host = AuthFlow.launch(DashboardHost.class);
        final TextView goods = (TextView) host.findViewById(R.id.goods_count);
        AuthFlow.waitUntil("the store's goods counted", new Callable<Boolean>() {
            public Boolean call() {
                return "3".equals(goods.getText().toString()); // the drugs of store 501's orders
            }
        });
        GridView icons = (GridView) host.findViewById(R.id.gridView);
        // The adapter holds four icons; below, all four are laid-out children, and the last one's
        // bottom lies inside the grid.
        assertEquals(4, icons.getAdapter().getCount());
        drawnRow(icons, "订单管理");
        assertEquals(4, icons.getChildCount()); // all four icons on the screen
        assertTrue(icons.getChildAt(3).getBottom() <= icons.getHeight());
    }

    /** The older dashboard tab has no host in the build (its MainActivity stays out); a bare one shows it. */
    public static class DashboardHost extends FragmentActivity implements StoreFragment.StoreReloadListener {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            // commitNow adds the fragment synchronously, so its views exist by the time the launch
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StoreFragment()).commitNow();
        }

        /**
         * The body is empty; it only satisfies the listener interface the host implements.
         */
        public void reloadStore() {
        }
    }

    // ---- the rules and error paths the jobs rest on ----

    @Test
    public void aStoreRefusesASecondVipWithTheSameMobile() throws Exception {
        final AddVipActivity add = AuthFlow.launch(AddVipActivity.class);
        AuthFlow.type(add, R.id.et_phone, "13900000011"); // already the store's VIP Zhao Min
        // The reset means only a toast from this save can end the wait.
        ShadowToast.reset();
        AuthFlow.click(add, R.id.bt_save);
        AuthFlow.waitUntil("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("该手机号已是本店会员", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Exactly one VIP with that mobile remains in the model.
        assertEquals(1, StubServer.model().where("storeVips", "userTel", "13900000011").size());
    }

    @Test
    public void aFinishedOrderTakesNoCourier() throws Exception {
        // Order 6102 is finished, so confirming a courier for it must bring a toast and leave the
        // screen open.
        OrderDeliveryActivity delivery = chooseTheOwnerAsCourier(6102);
        ShadowToast.reset();
        AuthFlow.click(delivery, R.id.staff_confirm);
        AuthFlow.waitUntil("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("该订单已有配送员", ShadowToast.getTextOfLatestToast());
        assertFalse(delivery.isFinishing());
    }

    @Test
    public void theSpeechEvaluatorsErrorShowsTheNetworkHintAndRecordsNoScore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechActivity.class);
        intent.putExtra("id", 302);
        final SpeechActivity speech = AuthFlow.launch(intent);
        AuthFlow.waitUntil("the speak activity", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) speech.findViewById(R.id.content)).getText().length() > 0;
            }
        });
        View mic = speech.findViewById(R.id.speaker_mic);
        ShadowToast.reset();
        // A bare ACTION_DOWN at the origin is sent straight to the mic view. That press alone
        // starts the evaluation whose error the test waits for.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AuthFlow.waitUntil("the evaluator's answer", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("好像网络故障，稍后继续哦", ShadowToast.getTextOfLatestToast());
        // No record with id 302 reaches speakRecords after the error.
        assertTrue(StubServer.model().where("speakRecords", "id", 302).isEmpty());
    }

    @Test
    public void verifyType7SendsTheSignedInAccountsOwnMobileACodeButNoOtherRegisteredMobile() throws Exception {
        PerfectInformCreatePcActivity create = AuthFlow.launch(PerfectInformCreatePcActivity.class);
        // No code exists for the owner's mobile before the send, so a code found afterwards came
        // from this click.
        assertNull(StubServer.model().lastSmsCode("13800000001"));
        AuthFlow.click(create, R.id.bt_send_code);
        AuthFlow.waitUntil("the code to be sent", new Callable<Boolean>() {
            public Boolean call() {
                // Both must hold: a code stored on the server, and the success toast. showedToast
                // looks at every toast shown, not only the latest.
                return StubServer.model().lastSmsCode("13800000001") != null
                        && ShadowToast.showedToast(create.getString(R.string.text_phone_success));
            }
        });

        // The reset means the next wait ends only on the register screen's own toast.
        ShadowToast.reset();
        RegisterActivity register = AuthFlow.launch(RegisterActivity.class);
        // The register screen's ids come from the other module's R class.
        AuthFlow.type(register, com.sollavex.myclinic.R.id.et_phone, "13800000002"); // clinic02's
        AuthFlow.click(register, com.sollavex.myclinic.R.id.btn_get_code);
        AuthFlow.waitUntil("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any code is stored for that mobile.
        assertNull(StubServer.model().lastSmsCode("13800000002"));
    }

    @Test
    public void theShippedAddressTableListsAProvincesCitiesAndACitysAreas() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class);
        intent.putExtra("addrsId", 2);
        intent.putExtra("addrsName", "江苏省");
        intent.putExtra("FromTag", 2);
        ChooseCityActivity cities = AuthFlow.launch(intent);
        ListView list = (ListView) cities.findViewById(R.id.lv_address);
        // No wait precedes this count, so the city list is filled while the screen is created.
        assertEquals(2, list.getAdapter().getCount());
        int nanjing = rowWith(list, "南京市");
        list.performItemClick(null, nanjing, nanjing);
        ChooseAreaActivity areas = AuthFlow.launch(shadowOf(cities).getNextStartedActivity());
        ListView areaList = (ListView) areas.findViewById(R.id.lv_address);
        assertEquals(2, areaList.getAdapter().getCount());
        assertTrue(rowWith(areaList, "玄武区") >= 0);
    }

    // ---- helpers ----

    /** Opens the delivery screen of a store order (a first assignment) and picks the owner clinic01. */
    private static OrderDeliveryActivity chooseTheOwnerAsCourier(int orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDeliveryActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tag", 0);
        OrderDeliveryActivity delivery = AuthFlow.launch(intent);
        ListView couriers = (ListView) delivery.findViewById(R.id.staff_list);
        // The owner's row is found by the staffName stored on the server, waiting until the
        // courier list holds it.
        int owner = waitForRow(couriers, StubServer.model().accountCopy("clinic01").getString("staffName"));
        // The click goes to a fresh row view from the adapter, not a drawn child, so the row's own
        // click handler must make the choice.
        couriers.getAdapter().getView(owner, null, couriers).performClick();
        return delivery;
    }

    private static void waitForRows(final AdapterView<?> list, final int rows) throws Exception {
        AuthFlow.waitUntil(rows + " rows", new Callable<Boolean>() {
            public Boolean call() {
                // The count must match exactly, so a list holding more rows than expected keeps
                // the wait going.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    private static int waitForRow(final AdapterView<?> list, final String shown) throws Exception {
        AuthFlow.waitUntil("a row showing " + shown, new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && rowWith(list, shown) >= 0;
            }
        });
        // After the wait, the list is searched once more and that position is returned.
        return rowWith(list, shown);
    }

    /** Scrolls the list to a row showing these words, waits until it is laid out with height, returns it. */
    private static View drawnRow(final ViewGroup list, final String shown) throws Exception {
        // A one-slot array carries the found row out of the anonymous Callable.
        final View[] row = new View[1];
        AuthFlow.waitUntil("a drawn row showing " + shown, new Callable<Boolean>() {
            public Boolean call() {
                // For a ListView, setSelection scrolls the matching adapter row into the children.
                // Other view groups are only searched among their current children.
                if (list instanceof ListView && ((ListView) list).getAdapter() != null && rowWith((ListView) list, shown) >= 0) {
                    ((ListView) list).setSelection(rowWith((ListView) list, shown));
                }
                for (int i = 0; i < list.getChildCount(); i++) {
                    StringBuilder sb = new StringBuilder();
                    collect(list.getChildAt(i), sb);
                    // Only a child with a height above zero counts, so a row not yet laid out
                    // keeps the wait going.
                    if (list.getChildAt(i).getHeight() > 0 && sb.toString().contains(shown)) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    /** The text a row of the list shows. */
    private static String text(AdapterView<?> list, int position) {
        StringBuilder sb = new StringBuilder();
        // getView with a null convertView builds a new row for the position, so the text can be
        // read even for rows off screen.
        collect(((ListAdapter) list.getAdapter()).getView(position, null, list), sb);
        return sb.toString();
    }

    private static int rowWith(AdapterView<?> list, String shown) {
        // Returns the first position whose text contains the words, or -1. The match is by
        // substring, so MO620 would match a row showing MO6201.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list, i).contains(shown)) {
                return i;
            }
        }
        return -1;
    }

    /** The words a view shows. */
    private static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /** A finger's tap on the middle of the view as drawn, delivered to the window. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // This is the view's centre in window coordinates: a view at x 100 with width 40 is tapped
        // at x 120.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // The down and up events carry times 0 and 50 ms and go to the root view, which routes
        // them to whatever is drawn at that point, unlike performClick on the view itself.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View v, StringBuilder sb) {
        // The walk is depth-first. Every TextView, EditText and Button included, adds its text and
        // a space, so two labels A and B give "A B "; other leaf views add nothing.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * A depth-first search that returns the first ListView in the tree, or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pickInLatestDialog(int position) {
        ListView items = (ListView) dialogView(R.id.dialog_list);
        // Clicks the given position with a fresh row view as the clicked view, then runs the main
        // looper so the dialog's choice is applied.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The view with this id in a dialog on screen, or null. */
    /** Waits until the order detail screen's status reads the given words. */
    private static void waitForStatus(final TextView state, final String words) throws Exception {
        AuthFlow.waitUntil("the order's status " + words, new Callable<Boolean>() {
            public Boolean call() {
                // The status text must equal the words exactly, not just contain them.
                return words.equals(state.getText().toString());
            }
        });
    }

    private static View dialogView(int id) {
        View found = null;
        // Every dialog shown so far is scanned, and the last showing one that has the id wins, so
        // a newer dialog beats an older one still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog.findViewById(id);
            }
        }
        return found;
    }

    private static void clickDialogButton(int id) {
        // dialogView must find the id here; callers wait for the dialog first.
        dialogView(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    // ---- the history's later pages ----

    @Test
    public void historyKeepsItsRowsWhenTheNextPageComesBackEmpty() throws Exception {
        // 9 more of the owner's orders, the newest, make a second page; 3 of them are gone from the
        // server before the user scrolls to the end, so that page comes back empty
        com.alibaba.fastjson.JSONArray orders = StubServer.model().table("storeOrders");
        // Nine added orders are the newest. With ten rows per page they push the first page's
        // overflow onto a second page.
        java.util.List<JSONObject> added = newerOrders(9);
        try {
            final OrderHistoryActivity history = AuthFlow.launch(OrderHistoryActivity.class);
            final ListView rows = findList(history.findViewById(R.id.history_pager_container));
            waitForRows(rows, 10);
            final View totals = (View) history.findViewById(R.id.total_num_text).getParent();
            // The second space-separated word of the totals line is the number after the label.
            // For example, 13 orders give all = 13.
            final int all = Integer.parseInt(shown(totals).split(" ")[1]);
            // Removing the three oldest added orders (MO6201 to MO6203) leaves all - 3 on the
            // server, e.g. 10. That is exactly the first page, so the next page comes back empty.
            orders.removeAll(added.subList(0, 3));

            scrollToEnd(rows);
            AuthFlow.waitUntil("the next page answered", new Callable<Boolean>() {
                public Boolean call() {
                    return shown(totals).startsWith("订单总数 " + (all - 3) + " ");
                }
            });
            assertEquals(View.GONE, history.findViewById(R.id.emptyLayout).getVisibility());
            // MO6201 was removed on the server but was already on the first page, so finding it
            // shows the list kept the rows it had.
            drawnRow(rows, "MO6209"); // the newest order still shows
            drawnRow(rows, "MO6201");
        } finally {
            orders.removeAll(added);
        }
    }

    @Test
    public void historyScrolledOfflineLoadsTheNextPageOnceBackOnline() throws Exception {
        // 19 more of the owner's orders, the newest, make three pages: the second holds MO6209 down
        // to MO6201
        com.alibaba.fastjson.JSONArray orders = StubServer.model().table("storeOrders");
        // Nineteen newer orders make the first page MO6219 down to MO6210, with the second page
        // following.
        java.util.List<JSONObject> added = newerOrders(19);
        OrderHistoryActivity history = AuthFlow.launch(OrderHistoryActivity.class);
        android.net.ConnectivityManager network =
                (android.net.ConnectivityManager) history.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The live network info is saved so the finally block can restore it even if an assertion
        // fails.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        try {
            ListView rows = findList(history.findViewById(R.id.history_pager_container));
            waitForRows(rows, 10);

            // With no active network, scrolling to the end must show the offline toast at once.
            // Restoring the network and scrolling again must load the second page, making 20 rows.
            shadowOf(network).setActiveNetworkInfo(null);
            ShadowToast.reset();
            scrollToEnd(rows);
            assertEquals(history.getString(R.string.network_disable), ShadowToast.getTextOfLatestToast());
            shadowOf(network).setActiveNetworkInfo(online);
            scrollToEnd(rows);
            waitForRows(rows, 20);
            drawnRow(rows, "MO6209");
            drawnRow(rows, "MO6201");
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
            orders.removeAll(added);
        }
    }

    /** Adds this many of the owner's finished orders, MO6201 on, each newer than every store order. */
    private static java.util.List<JSONObject> newerOrders(int count) {
        com.alibaba.fastjson.JSONArray orders = StubServer.model().table("storeOrders");
        // newest is the largest createdate in the table, or 0 if it is empty.
        long newest = 0;
        for (int i = 0; i < orders.size(); i++) {
            newest = Math.max(newest, orders.getJSONObject(i).getLongValue("createdate"));
        }
        java.util.List<JSONObject> added = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < count; i++) {
            // Copies of order 6102 keep its other fields and differ only in id, number and time.
            JSONObject more = (JSONObject) StubServer.model().find("storeOrders", "orderId", 6102).clone();
            more.put("orderId", 6201 + i);
            more.put("orderno", "MO" + (6201 + i));
            // The copies are one minute apart after the newest: with newest N, MO6201 gets N +
            // 60000 and MO6203 gets N + 180000.
            more.put("createdate", newest + 60000L * (i + 1));
            added.add(more);
        }
        orders.addAll(added);
        return added;
    }

    /** The user scrolls the list to its top, then down to its last row. */
    private static void scrollToEnd(ListView list) {
        // Selecting row 0 first makes the jump to the last row a change of position even when the
        // list already sat at its end. The looper runs after each selection so each is laid out.
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
    }
}
