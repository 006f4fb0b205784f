package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.fragment.MineFragment;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.util.ServerConfig;
import com.alibaba.fastjson.JSONObject;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.sollavex.kkmy.log.HashUtils;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.OrderPayResponse;
import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.AccountCenterActivity;
import com.velroza.kkmy.merchants.view.activity.AccountbalanceActivity;
import com.velroza.kkmy.merchants.view.activity.BalanceUnOpenActivity;
import com.velroza.kkmy.merchants.view.activity.ActivityBankList;
import com.velroza.kkmy.merchants.view.activity.BalanceUsageDetailActivity;
import com.velroza.kkmy.merchants.view.activity.BankInfoActivity;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodDetailActivity;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodSearchActivity;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodsActivity;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodsRequestActivity;
import com.velroza.kkmy.merchants.view.activity.TypeAccountActivity;
import com.velroza.kkmy.merchants.view.activity.ConfirmGoodsNumberActivity;
import com.velroza.kkmy.merchants.view.activity.JiCaiOrderDetailsActivity;
import com.velroza.kkmy.merchants.view.activity.DeliveryInfoActivity;
import com.velroza.kkmy.merchants.view.activity.OrderFollowActivity;
import com.velroza.kkmy.merchants.view.activity.OrderMessageActivity;
import com.velroza.kkmy.merchants.view.activity.PaySuccessActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrderDetailsActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyLoginAccountActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyAccountActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyBindPhoneActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyPayPasswordActivity;
import com.velroza.kkmy.merchants.view.activity.VerifyIndentityActivity;
import com.velroza.kkmy.merchants.view.activity.VerifyPasswordActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyLoginPasswordActivity;
import com.velroza.kkmy.merchants.view.activity.VerifySmsActivity;
import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Pay, balance and pay password, account and security, purchase orders, centralized
 * orders and returns, each driven from the login screen and the mine tab's menus through the
 * screens' own views against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** A fresh stub server (the seed's accounts and orders) for each test; the hosts point at it. */
    @Before
    public void startServer() {
        ServerConfig.apply("http://127.0.0.1:" + StubServer.start(0));
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * The bound mobile changed after the SMS checks of the old and the new one (a malformed
     * number and a wrong code refused with words that fit them) and shown on the account centre; the login password changed after the SMS check of the new mobile, then
     * used to log in; the account-name screen shows the changes left. Each field shows its hint
     * over its line (also on the bind-phone screen, where an unverified phone is sent).
     */
    @Test
    public void loginPasswordChangesThroughTheAccountCentre() throws Exception {
        AccountCenterActivity first = AuthFlow.launch(fromMineTab("clinic01", "Pass1234", R.id.lv_function_info2,
                "账户与安全", AccountCenterActivity.class));
        assertTrue(allText(first.getWindow().getDecorView()).contains("账号还可修改1次"));
        com.velroza.kkmy.merchants.view.activity.BindPhoneActivity.start(first, 2);
        Activity bind = AuthFlow.launch(AuthFlow.waitForStarted(first, com.velroza.kkmy.merchants.view.activity.BindPhoneActivity.class));
        assertEquals("请输入手机号", hintOf(bind, R.id.met_phone));
        assertEquals("请输入短信验证码", hintOf(bind, R.id.met_sms_code));
        AuthFlow.click(first, R.id.phone_relative);
        VerifyIndentityActivity identity = AuthFlow.launch(AuthFlow.waitForStarted(first, VerifyIndentityActivity.class));
        clickValue(identity.findViewById(R.id.mpp_sms_code_receive));
        VerifySmsActivity old = AuthFlow.launch(AuthFlow.waitForStarted(identity, VerifySmsActivity.class));
        assertEquals("请输入验证码", hintOf(old, R.id.met_modify_account_sms_code));
        ModifyBindPhoneActivity phone = passSms(old, "13800000001", ModifyBindPhoneActivity.class);
        AuthFlow.type(phone, R.id.write_pho_num, "1390000");
        AuthFlow.click(phone, R.id.tv_identify);
        waitForToast("手机号格式错误");
        AuthFlow.type(phone, R.id.write_pho_num, "13900000009");
        AuthFlow.click(phone, R.id.tv_identify);
        final TextView getCode = (TextView) phone.findViewById(R.id.tv_identify);
        AuthFlow.waitUntil("the code sent and counting down", new Callable<Boolean>() {
            public Boolean call() {
                return getCode.getText().toString().endsWith("秒后重新获取");
            }
        });
        String code = StubServer.model().lastSmsCode("13900000009");
        AuthFlow.type(phone, R.id.identify_num, "000000".equals(code) ? "111111" : "000000");
        AuthFlow.click(phone, R.id.confirm_btn);
        waitForToast("请输入正确的6位验证码");
        AuthFlow.type(phone, R.id.identify_num, code);
        AuthFlow.click(phone, R.id.confirm_btn);
        AccountCenterActivity centre = AuthFlow.launch(AuthFlow.waitForStarted(phone, AccountCenterActivity.class));
        assertTrue(allText(centre.getWindow().getDecorView()).contains("13900000009"));
        assertEquals("13900000009", StubServer.model().accountCopy("clinic01").getString("mobile"));

        AuthFlow.click(centre, R.id.pass_relative);
        final VerifySmsActivity sms = AuthFlow.launch(AuthFlow.waitForStarted(centre, VerifySmsActivity.class));
        ModifyLoginPasswordActivity modify = passSms(sms, "13900000009", ModifyLoginPasswordActivity.class);
        assertEquals("请输入新登录密码", hintOf(modify, R.id.met_login_password));
        edit(modify, R.id.met_login_password).setValue("NewPass99");
        AuthFlow.click(modify, R.id.btn_login_password_confirm);
        AuthFlow.waitForStarted(modify, LoginActivity.class);
        assertEquals("NewPass99", StubServer.model().accountCopy("clinic01").getString("password"));
        AuthFlow.logIn("clinic01", "NewPass99");
        ModifyAccountActivity rename = AuthFlow.launch(ModifyAccountActivity.class);
        assertTrue(allText(rename.getWindow().getDecorView()).contains("您还有1次修改机会"));
    }

    /**
     * Opening balance pay: the new pay password goes out hashed (openBlanacePay.html); verify
     * identity then sends it plain (validataPayPassword.html): a wrong one is refused, the right
     * one accepted and the login name changed, its one change used up.
     */
    @Test
    public void balancePayOpensAndItsPasswordVerifiesTheIdentity() throws Exception {
        // clinic02 is under review, so its mine tab's balance item refuses; the screen opens by the
        // intent BalanceUnOpenActivity.start builds (from 0: open balance pay)
        AuthFlow.logIn("clinic02", "Pass5678");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BalanceUnOpenActivity.class).putExtra("from", 0).putExtra("type", 0);
        BalanceUnOpenActivity unopen = AuthFlow.launch(open);
        AuthFlow.click(unopen, R.id.tv_identify);
        waitForSms("13800000002");
        AuthFlow.type(unopen, R.id.identify_num, StubServer.model().lastSmsCode("13800000002"));
        AuthFlow.type(unopen, R.id.write_old_psw, "abc12345");
        AuthFlow.type(unopen, R.id.write_new_psw, "abc12345");
        AuthFlow.click(unopen, R.id.confirm_btn);
        AuthFlow.waitUntil("balance pay to open", new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().accountCopy("clinic02").getIntValue("balanceOpen") == 1;
            }
        });
        assertEquals(HashUtils.hash("abc12345"), StubServer.model().accountCopy("clinic02").getString("payPassword"));

        AccountCenterActivity centre = AuthFlow.launch(AccountCenterActivity.class);
        AuthFlow.click(centre, R.id.account_relative);
        VerifyIndentityActivity identity = AuthFlow.launch(AuthFlow.waitForStarted(centre, VerifyIndentityActivity.class));
        clickValue(identity.findViewById(R.id.mpp_sms_code_receive_not));
        VerifyPasswordActivity verify = AuthFlow.launch(AuthFlow.waitForStarted(identity, VerifyPasswordActivity.class));
        assertEquals("请输入支付密码", hintOf(verify, R.id.met_pay_password));
        edit(verify, R.id.met_pay_password).setValue("abc99999");
        AuthFlow.click(verify, R.id.btn_modify_count3_next);
        waitForToast("支付密码错误");
        assertNull("a wrong pay password passed", shadowOf(verify).getNextStartedActivity());
        edit(verify, R.id.met_pay_password).setValue("abc12345");
        AuthFlow.click(verify, R.id.btn_modify_count3_next);
        ModifyLoginAccountActivity rename = AuthFlow.launch(AuthFlow.waitForStarted(verify, ModifyLoginAccountActivity.class));
        assertEquals("请输入新账号", hintOf(rename, R.id.met_account));
        edit(rename, R.id.met_account).setValue("river02");
        AuthFlow.click(rename, R.id.btn_modify_phone_confirm);
        AuthFlow.waitUntil("the login name changed", new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().accountCopy("river02") != null;
            }
        });
        assertEquals(0, StubServer.model().accountCopy("river02").getIntValue("usernameModtify"));
    }

    /** The balance records list and open a row's detail; the pay password changed after the SMS check. */
    @Test
    public void balanceRecordsOpenAndThePayPasswordChanges() throws Exception {
        AccountbalanceActivity balance = AuthFlow.launch(fromMineTab("clinic01", "Pass1234", R.id.gv_my_zichan,
                "账户余额", AccountbalanceActivity.class));
        final ListView records = (ListView) balance.findViewById(R.id.balance_lv);
        AuthFlow.waitUntil("the balance records", new Callable<Boolean>() {
            public Boolean call() {
                return records.getAdapter() != null && records.getAdapter().getCount() == 1;
            }
        });
        records.performItemClick(records, 0, 0);
        AuthFlow.waitForStarted(balance, BalanceUsageDetailActivity.class);

        AccountCenterActivity centre = AuthFlow.launch(AccountCenterActivity.class);
        AuthFlow.click(centre, R.id.balance_relative);
        VerifySmsActivity sms = AuthFlow.launch(AuthFlow.waitForStarted(centre, VerifySmsActivity.class));
        ModifyPayPasswordActivity modify = passSms(sms, "13800000001", ModifyPayPasswordActivity.class);
        assertEquals("请输入新支付密码", hintOf(modify, R.id.met_pay_password));
        edit(modify, R.id.met_pay_password).setValue("pay654321");
        AuthFlow.click(modify, R.id.btn_pay_password_confirm);
        AuthFlow.waitUntil("the new pay password", new Callable<Boolean>() {
            public Boolean call() {
                return HashUtils.hash("pay654321").equals(StubServer.model().accountCopy("clinic01").getString("payPassword"));
            }
        });
    }

    /** The hint an empty MyEditText shows, the field and the line under it drawn. */
    static String hintOf(Activity screen, int id) {
        MyEditText field = edit(screen, id);
        View line = field.getChildAt(1);
        assertTrue(screen.getResources().getResourceEntryName(id) + " or its line not drawn", field.isShown() && field.getEditText().getHeight() > 0
                && field.getEditText().length() == 0 && line.getHeight() > 0 && line.getBackground() != null);
        return String.valueOf(field.getEditText().getHint());
    }

    /**
     * On the purchase orders list (each row compact: state once, its goods pictured, buttons
     * in one row, each whole, drawn with real text widths), the
     * shipped order's receipt is confirmed (package count screen) and an unpaid order is cancelled
     * with a reason; the list follows each change; the detail labels each line's sent and
     * received counts.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void purchaseOrdersConfirmReceiptAndCancel() throws Exception {
        addUnpaidOrder(8101);

        final PurchaseOrdersActivity orders = AuthFlow.launch(fromMineTab("clinic01", "Pass1234", R.id.gv_procure_order,
                "采购订单", PurchaseOrdersActivity.class));
        AuthFlow.waitUntil("the two orders listed", new Callable<Boolean>() {
            public Boolean call() {
                return buttonsNamed(orders, "确认收货").size() == 1 && buttonsNamed(orders, "取消订单").size() == 1;
            }
        });
        // the unpaid order's row as drawn: its state once, its buttons side by side, under half the screen
        drawnRows((ListView) orders.findViewById(R.id.lv_order));
        View unpaid = (View) textsNamed(orders.findViewById(R.id.lv_order), "去支付").get(0).getParent().getParent();
        assertEquals(1, textsNamed(unpaid, "待付款").size());
        assertEquals(textsNamed(unpaid, "去支付").get(0).getTop(), textsNamed(unpaid, "取消订单").get(0).getTop());
        assertTrue(unpaid.getHeight() + " of " + orders.getWindow().getDecorView().getHeight(),
                unpaid.getHeight() * 2 < orders.getWindow().getDecorView().getHeight());
        // its goods drawn in the strip, and the shipped order's three buttons each whole on one line
        View goods = ((ViewGroup) find(unpaid, com.velroza.kkmy.merchants.ui.widget.HorizontalListView.class)).getChildAt(0);
        assertTrue("the goods strip is empty", goods != null && goods.getHeight() > 0 && goods.getWidth() > 0);
        View shipped = (View) textsNamed(orders.findViewById(R.id.lv_order), "确认收货").get(0).getParent();
        assertEquals(3, ((ViewGroup) shipped).getChildCount());
        for (int i = 0; i < 3; i++) {
            android.widget.Button button = (android.widget.Button) ((ViewGroup) shipped).getChildAt(i);
            assertTrue(button.getText() + " cut", button.getLineCount() == 1 && button.getRight() <= shipped.getWidth());
        }
        buttonsNamed(orders, "确认收货").get(0).performClick();
        Intent confirmIntent = AuthFlow.waitForStarted(orders, ConfirmGoodsNumberActivity.class);
        final ConfirmGoodsNumberActivity confirm = AuthFlow.launch(confirmIntent);
        AuthFlow.waitUntil("the package listed", new Callable<Boolean>() {
            public Boolean call() {
                return confirm.findViewById(R.id.cb_package) != null;
            }
        });
        assertTrue(drawnRows((ListView) confirm.findViewById(R.id.elv_goods)).contains("Digital Thermometer"));
        AuthFlow.click(confirm, R.id.cb_package);
        AuthFlow.click(confirm, R.id.btn_confirm);
        clickDialogButton(R.id.custom_dialog_btnOk);
        AuthFlow.waitUntil("the receipt confirmed", new Callable<Boolean>() {
            public Boolean call() {
                return confirm.isFinishing();
            }
        });
        assertEquals(4, StubServer.model().order(8001).getIntValue("oStatus"));
        shadowOf(orders).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        AuthFlow.waitUntil("the received order offering a return", new Callable<Boolean>() {
            public Boolean call() {
                return buttonsNamed(orders, "申请退货").size() == 1;
            }
        });

        buttonsNamed(orders, "取消订单").get(0).performClick();
        clickDialogButton(R.id.custom_dialog_btnOk);
        Dialog reasons = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) reasons.findViewById(R.id.cancel_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        reasons.findViewById(R.id.confirm_tv).performClick();
        AuthFlow.waitUntil("the cancelled order leaving the cancel button", new Callable<Boolean>() {
            public Boolean call() {
                return buttonsNamed(orders, "取消订单").isEmpty() && buttonsNamed(orders, "删除订单").size() == 2;
            }
        });
        assertEquals(5, StubServer.model().order(8101).getIntValue("oStatus"));

        // the received order's detail: its logistics, its log and its note
        final PurchaseOrderDetailsActivity detail = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                PurchaseOrderDetailsActivity.class).putExtra("oId", 8001));
        AuthFlow.waitUntil("the order detail", new Callable<Boolean>() {
            public Boolean call() {
                return detail.findViewById(R.id.delivery_linear) != null
                        && detail.findViewById(R.id.fllow_relative).getVisibility() == View.VISIBLE;
            }
        });
        String drugs = drawnRows((ListView) detail.findViewById(R.id.lv_drugs));
        assertTrue(drugs, drugs.contains("Digital Thermometer") && drugs.contains("发货数量：|1|") && drugs.contains("收货数量：|1|"));
        // no stepper drawn on the drug lines; the money rows worded, to the cent, 应付款 marked
        ListView drugList = (ListView) detail.findViewById(R.id.lv_drugs);
        for (int i = 0; i < drugList.getChildCount(); i++) {
            for (int id : new int[] {R.id.btn_minus, R.id.txt_take_count, R.id.btn_plus}) {
                assertTrue("a stepper drawn", !drugList.getChildAt(i).findViewById(id).isShown());
            }
        }
        ListView moneys = (ListView) detail.findViewById(R.id.lv_moneys);
        assertEquals("商品金额|35.00|代金券|-0.00|运费|0.00|应付款|35.00|", drawnRows(moneys));
        TextView toPay = (TextView) ((View) textsNamed(moneys, "应付款").get(0).getParent()).findViewById(R.id.value_tv);
        assertEquals(detail.getResources().getColor(R.color.orangered), toPay.getCurrentTextColor());
        AuthFlow.click(detail, R.id.delivery_linear);
        AuthFlow.launch(AuthFlow.waitForStarted(detail, DeliveryInfoActivity.class));
        AuthFlow.click(detail, R.id.fllow_relative);
        AuthFlow.launch(AuthFlow.waitForStarted(detail, OrderFollowActivity.class));
        AuthFlow.click(detail, R.id.message_relative);
        AuthFlow.launch(AuthFlow.waitForStarted(detail, OrderMessageActivity.class));
    }

    /**
     * The centralized orders tab lists the seed's order; its row's and its detail's pay button take it to
     * the cashier desk (as a purchase order), and its cancel cancels both. Its row as drawn: state
     * once, pay type with the bracketed pay state, buttons side by side, each whole.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void centralizedOrderDetailAndCancel() throws Exception {
        final PurchaseOrdersActivity orders = AuthFlow.launch(fromMineTab("clinic01", "Pass1234", R.id.gv_procure_order,
                "采购订单", PurchaseOrdersActivity.class));
        final String tab = orders.getString(R.string.lb_preorder);
        AuthFlow.waitUntil("the centralized orders tab", new Callable<Boolean>() {
            public Boolean call() {
                return !textsNamed(orders.getWindow().getDecorView(), tab).isEmpty();
            }
        });
        textsNamed(orders.getWindow().getDecorView(), tab).get(0).performClick();
        AuthFlow.waitUntil("the centralized order listed", new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) orders.findViewById(R.id.lv_order);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1
                        && !textsNamed(list.getAdapter().getView(0, null, list), "去支付").isEmpty();
            }
        });
        ListView list = (ListView) orders.findViewById(R.id.lv_order);
        drawnRows(list);
        ViewGroup buttons = (ViewGroup) textsNamed(list, "去支付").get(0).getParent();
        View row = (View) buttons.getParent();
        assertEquals(1, textsNamed(row, "待付款").size());
        assertEquals(1, textsNamed(row, "在线支付(未支付)").size());
        assertEquals(2, buttons.getChildCount());
        assertEquals(buttons.getChildAt(0).getTop(), buttons.getChildAt(1).getTop());
        for (int i = 0; i < 2; i++) {
            android.widget.Button button = (android.widget.Button) buttons.getChildAt(i);
            assertTrue(button.getText() + " cut", button.getHeight() > 0 && button.getLineCount() == 1 && button.getRight() <= buttons.getWidth());
        }
        // the row's own pay button pays too
        textsNamed(list, "去支付").get(0).performClick();
        AuthFlow.waitForStarted(orders, CashierDeskActivity.class);
        list.performItemClick(list, 0, 0);
        Intent toDetail = AuthFlow.waitForStarted(orders, JiCaiOrderDetailsActivity.class);
        final JiCaiOrderDetailsActivity paying = AuthFlow.launch(toDetail);
        AuthFlow.waitUntil("the pay button", new Callable<Boolean>() {
            public Boolean call() {
                return !textsNamed(paying.getWindow().getDecorView(), "去支付").isEmpty();
            }
        });
        TextView title = (TextView) paying.findViewById(R.id.title_tv);
        assertEquals("订单详情", String.valueOf(title.length() > 0 ? title.getText() : title.getHint()));
        // pay makes the purchase order the cashier desk takes; the centralized order stays unpaid
        textsNamed(paying.getWindow().getDecorView(), "去支付").get(0).performClick();
        Intent desk = AuthFlow.waitForStarted(paying, CashierDeskActivity.class);
        int oId = StubServer.model().find("centralizedOrders", "cpoId", 9101).getIntValue("oId");
        assertEquals(String.valueOf(oId), desk.getStringExtra("sn"));
        assertEquals(1, StubServer.model().order(oId).getIntValue("oStatus"));
        final JiCaiOrderDetailsActivity detail = AuthFlow.launch(toDetail);
        AuthFlow.waitUntil("the detail with its buttons", new Callable<Boolean>() {
            public Boolean call() {
                View root = detail.getWindow().getDecorView();
                return !textsNamed(root, "CPO9101").isEmpty() && !textsNamed(root, "取消订单").isEmpty();
            }
        });
        textsNamed(detail.getWindow().getDecorView(), "取消订单").get(0).performClick();
        clickDialogButton(R.id.custom_dialog_btnOk);
        AuthFlow.waitUntil("the detail to close", new Callable<Boolean>() {
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(5, StubServer.model().find("centralizedOrders", "cpoId", 9101).getIntValue("status"));
        assertEquals(5, StubServer.model().order(oId).getIntValue("oStatus"));
    }

    /**
     * The cashier desk of an unpaid order offers the online methods the server configures
     * and the company-account transfer under its own name;
     * WeChat (not installed), Alipay and Yeepay (refused by the server) leave it unpaid. Once the
     * test itself pays it online, cancelling it asks for the refund bank account first.
     */
    @Test
    public void cashierDeskLeavesOnlinePaymentUnpaidAndAPaidCancelTakesARefundAccount() throws Exception {
        addUnpaidOrder(8101);
        final PurchaseOrdersActivity orders = AuthFlow.launch(fromMineTab("clinic01", "Pass1234", R.id.gv_procure_order,
                "采购订单", PurchaseOrdersActivity.class));
        AuthFlow.waitUntil("the unpaid order", new Callable<Boolean>() {
            public Boolean call() {
                return buttonsNamed(orders, "去支付").size() == 1;
            }
        });
        buttonsNamed(orders, "去支付").get(0).performClick();
        Intent toDesk = AuthFlow.waitForStarted(orders, CashierDeskActivity.class);
        final CashierDeskActivity desk = AuthFlow.launch(toDesk);
        AuthFlow.waitUntil("the pay methods", new Callable<Boolean>() {
            public Boolean call() {
                View root = desk.getWindow().getDecorView();
                for (String row : new String[] {"微信支付", "易宝支付", "支付宝", "企业账户转账"}) {
                    if (textsNamed(root, row).isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
        });
        assertTrue(allText(desk.getWindow().getDecorView()), allText(desk.getWindow().getDecorView()).contains("35.00"));
        assertTrue(allText(rowOf(desk, "企业账户转账")).contains("使用企业账户付款"));
        rowOf(desk, "微信支付").performClick();
        waitForToast("未安装微信");
        rowOf(desk, "支付宝").performClick();
        waitForToast("暂不支持在线支付，订单仍未支付");
        ShadowToast.reset();
        rowOf(desk, "易宝支付").performClick();
        waitForToast("暂不支持在线支付，订单仍未支付");
        assertEquals(1, StubServer.model().order(8101).getIntValue("oStatus"));

        assertTrue(StubServer.model().payOrder(8101));
        shadowOf(orders).receiveResult(toDesk, Activity.RESULT_OK, null);
        AuthFlow.waitUntil("the paid order", new Callable<Boolean>() {
            public Boolean call() {
                return buttonsNamed(orders, "去支付").isEmpty() && buttonsNamed(orders, "取消订单").size() == 1;
            }
        });
        buttonsNamed(orders, "取消订单").get(0).performClick();
        clickDialogButton(R.id.custom_dialog_btnOk);
        Dialog reasons = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) reasons.findViewById(R.id.cancel_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        reasons.findViewById(R.id.confirm_tv).performClick();
        Intent refund = AuthFlow.waitForStarted(orders, BankInfoActivity.class);
        assertEquals(2, StubServer.model().order(8101).getIntValue("oStatus"));

        BankInfoActivity bank = AuthFlow.launch(refund);
        AuthFlow.click(bank, R.id.bank_linear);
        Intent pickBank = AuthFlow.waitForStarted(bank, ActivityBankList.class);
        ActivityBankList banks = AuthFlow.launch(pickBank);
        ListView bankRows = find(banks.getWindow().getDecorView(), ListView.class);
        bankRows.performItemClick(bankRows, 1, 1);
        shadowOf(bank).receiveResult(pickBank, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        AuthFlow.click(bank, R.id.type_linear);
        Intent pickType = AuthFlow.waitForStarted(bank, TypeAccountActivity.class);
        TypeAccountActivity types = AuthFlow.launch(pickType);
        AuthFlow.click(types, R.id.person_tv);
        shadowOf(bank).receiveResult(pickType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        AuthFlow.click(bank, R.id.area_linear);
        final Dialog area = ShadowDialog.getLatestDialog();
        final ListView places = (ListView) area.findViewById(R.id.address_list);
        AuthFlow.waitUntil("the provinces", new Callable<Boolean>() {
            public Boolean call() {
                return places.getAdapter() != null && places.getAdapter().getCount() > 0;
            }
        });
        places.performItemClick(places, 0, 0);
        AuthFlow.waitUntil("the cities", new Callable<Boolean>() {
            public Boolean call() {
                TextView city = (TextView) area.findViewById(R.id.city_text);
                return city.getVisibility() == View.VISIBLE && "请选择".equals(city.getText().toString());
            }
        });
        places.performItemClick(places, 0, 0);
        ((EditText) ((ViewGroup) bank.findViewById(R.id.tv_zhi_bank).getParent()).getChildAt(1)).setText("Garden Road branch");
        AuthFlow.type(bank, R.id.edit_name, "Dr. Li");
        AuthFlow.type(bank, R.id.edit_card_num, "6222000011112222");
        AuthFlow.click(bank, R.id.save_btn);
        AuthFlow.waitUntil("the order cancelled with its refund account", new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().order(8101).getIntValue("oStatus") == 5;
            }
        });
        assertEquals("Dr. Li", StubServer.model().order(8101).getJSONObject("refundAccount").getString("skr"));

        // the pay-success screen, as the cashier desk opens it after a paid result, leads to the orders
        PaySuccessActivity success = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("suIds", "12").putExtra("sn", "8001"));
        AuthFlow.click(success, R.id.btn_view_order);
        AuthFlow.waitForStarted(success, PurchaseOrdersActivity.class);
    }

    /**
     * The refund account screen opened with the account saved before (its number the card field's
     * hint): a card number typed shorter than 8 is refused there, as it is without a saved one.
     */
    @Test
    public void refundAccountRefusesAShortCardNumberOverASavedOne() throws Exception {
        addUnpaidOrder(8102);
        assertTrue(StubServer.model().payOrder(8102));
        AuthFlow.logIn("clinic01", "Pass1234");
        CancelOrderResult.RefundAccount saved = new CancelOrderResult.RefundAccount();
        saved.setBankId("1");
        saved.setBankDefaultName("Bank of Commerce");
        saved.setProvince("Province");
        saved.setCity("City");
        saved.setProvinceCode("1");
        saved.setCityCode("2");
        saved.setBranchName("Garden Road branch");
        saved.setAccountType(1);
        saved.setAccountName("Dr. Li");
        saved.setAccountNumber("6222000011112222");
        CancelOrderResult cancel = new CancelOrderResult();
        cancel.setRefundAccount(saved);
        BankInfoActivity bank = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(), BankInfoActivity.class)
                .putExtra("bankInfo", cancel).putExtra("oId", 8102).putExtra("reason", "不想要了"));
        AuthFlow.type(bank, R.id.edit_card_num, "6222");
        AuthFlow.click(bank, R.id.save_btn);
        assertEquals("卡号位数至少为8位", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in, opens home and, on its mine tab, taps the menu item with this name in the list or
     * grid listId (menus come from the server): returns the intent of the screen it opens.
     */
    static Intent fromMineTab(String user, String password, int listId, final String item,
            Class<? extends Activity> expected) throws Exception {
        final Activity home = AuthFlow.launch(AuthFlow.logIn(user, password));
        Fragment mine = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f;
            }
        }
        final android.widget.AbsListView menus = (android.widget.AbsListView) mine.getView().findViewById(listId);
        final int[] position = {-1};
        AuthFlow.waitUntil("the mine tab's " + item, new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; menus.getAdapter() != null && i < menus.getAdapter().getCount(); i++) {
                    if (!textsNamed(menus.getAdapter().getView(i, null, menus), item).isEmpty()) {
                        position[0] = i;
                    }
                }
                return position[0] >= 0;
            }
        });
        // as a user does, tap again while the tab still waits for what the item needs (the
        // balance item does nothing until the balance limits have arrived)
        final Intent[] started = new Intent[1];
        final long[] tapped = {0};
        AuthFlow.waitUntil(expected.getSimpleName() + " to be started", new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(home).getNextStartedActivity();
                if (started[0] == null && System.currentTimeMillis() - tapped[0] > 1000) {
                    tapped[0] = System.currentTimeMillis();
                    menus.performItemClick(menus, position[0], position[0]);
                }
                return started[0] != null;
            }
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Test data: an unpaid copy of the seed's order 8001 under another id. */
    static void addUnpaidOrder(int oId) {
        JSONObject unpaid = (JSONObject) StubServer.model().order(8001).clone();
        unpaid.put("oId", oId);
        unpaid.put("oSn", "SN" + oId);
        unpaid.put("oStatus", 1);
        unpaid.put("payStatus", 0);
        unpaid.put("logs", new com.alibaba.fastjson.JSONArray());
        StubServer.model().table("orders").add(unpaid);
    }

    static String allText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The words of the list's rows (not its header and footer views) as drawn, each row laid out with height. */
    static String drawnRows(ListView list) {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                assertTrue("row " + position + " has no height", list.getChildAt(i).getHeight() > 0);
                words.append(allText(list.getChildAt(i)));
            }
        }
        return words.toString();
    }

    /** The clickable row holding the text. */
    static View rowOf(Activity screen, String text) {
        View v = textsNamed(screen.getWindow().getDecorView(), text).get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first view of this type under root, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Part of a received line (2 of 3, set with the row's −/+) requested back, listed with its
     * amount to the cent, opened (the goods row and the money and time rows worded), found in its
     * search; then the rest of the line (the 1 left) requested back.
     */
    @Test
    public void returnRequestedFoundAndOpened() throws Exception {
        StubServer.model().order(8001).put("oStatus", 4);
        StubServer.model().order(8001).getJSONArray("items").getJSONObject(0).put("price", 107.2);
        StubServer.model().order(8001).getJSONArray("items").getJSONObject(0).put("number", 3);
        final PurchaseOrdersActivity orders = AuthFlow.launch(fromMineTab("clinic01", "Pass1234", R.id.gv_procure_order,
                "采购订单", PurchaseOrdersActivity.class));
        AuthFlow.waitUntil("the received order", new Callable<Boolean>() {
            public Boolean call() {
                return buttonsNamed(orders, "申请退货").size() == 1;
            }
        });
        ReturnGoodsRequestActivity request = requestReturn(orders);
        assertTrue(drawnRows((ListView) request.findViewById(R.id.lv_goods)).contains("Digital Thermometer"));
        ChangeCountLayout count = find(request.findViewById(R.id.lv_goods), ChangeCountLayout.class);
        assertTrue("the row's count stepper is drawn", count.isShown() && count.getHeight() > 0);
        count.findViewById(R.id.btn_minus).performClick();
        count.findViewById(R.id.btn_minus).performClick();
        count.findViewById(R.id.btn_plus).performClick();
        assertEquals("2", count.getCountEdit().getText().toString());
        AuthFlow.click(request, R.id.btn_confirm);
        AuthFlow.waitUntil("the return requested", new Callable<Boolean>() {
            public Boolean call() {
                return request.isFinishing();
            }
        });
        assertEquals(1, StubServer.model().table("returns").size());
        assertEquals(2, StubServer.model().table("returns").getJSONObject(0).getJSONArray("items").getJSONObject(0).getIntValue("number"));

        final ReturnGoodsActivity returns = AuthFlow.launch(ReturnGoodsActivity.class);
        AuthFlow.waitUntil("the return listed", new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) returns.findViewById(R.id.lv_goods);
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        ListView list = (ListView) returns.findViewById(R.id.lv_goods);
        assertTrue(drawnRows(list).contains("退货金额：¥214.40"));
        list.performItemClick(list, 0, 0);
        final ReturnGoodDetailActivity detail = AuthFlow.launch(AuthFlow.waitForStarted(returns, ReturnGoodDetailActivity.class));
        AuthFlow.waitUntil("the return's detail", new Callable<Boolean>() {
            public Boolean call() {
                return allText(detail.getWindow().getDecorView()).contains("Blue Cross Medical");
            }
        });
        String row = drawnRows(find(detail.getWindow().getDecorView(), ListView.class));
        assertTrue(row, row.contains("Digital Thermometer|单价：|107.20|采购数量：|3|"));
        assertTrue(row, row.contains("发货数量：|3|退货数量：|2|"));
        assertTrue(allText(detail.getWindow().getDecorView()).contains("退货原因：|无|"));
        assertTrue(drawnRows((ListView) detail.findViewById(R.id.lv_price)).startsWith("应退款|214.40|"));
        assertTrue(drawnRows((ListView) detail.findViewById(R.id.lv_time)).startsWith("申请时间|"));

        clickValue((View) find(returns.getWindow().getDecorView(), EditText.class).getParent());
        final ReturnGoodSearchActivity search = AuthFlow.launch(AuthFlow.waitForStarted(returns, ReturnGoodSearchActivity.class));
        find(search.getWindow().getDecorView(), EditText.class).setText("SN8001");
        AuthFlow.click(search, R.id.btn_right);
        AuthFlow.waitUntil("the return found", new Callable<Boolean>() {
            public Boolean call() {
                ListView found = (ListView) search.findViewById(R.id.lv_info);
                return found.getAdapter() != null && found.getAdapter().getCount() == 1;
            }
        });

        ReturnGoodsRequestActivity rest = requestReturn(orders);
        drawnRows((ListView) rest.findViewById(R.id.lv_goods));
        assertEquals("1", find(rest.findViewById(R.id.lv_goods), ChangeCountLayout.class).getCountEdit().getText().toString());
        AuthFlow.click(rest, R.id.btn_confirm);
        AuthFlow.waitUntil("the rest requested", new Callable<Boolean>() {
            public Boolean call() {
                return rest.isFinishing();
            }
        });
        assertEquals(1, StubServer.model().table("returns").getJSONObject(1).getJSONArray("items").getJSONObject(0).getIntValue("number"));
    }

    /** Presses the received order's 申请退货 and waits for the request screen's goods. */
    private static ReturnGoodsRequestActivity requestReturn(PurchaseOrdersActivity orders) throws Exception {
        buttonsNamed(orders, "申请退货").get(0).performClick();
        final ReturnGoodsRequestActivity request = AuthFlow.launch(AuthFlow.waitForStarted(orders, ReturnGoodsRequestActivity.class));
        AuthFlow.waitUntil("the goods to send back", new Callable<Boolean>() {
            public Boolean call() {
                ListView goods = (ListView) request.findViewById(R.id.lv_goods);
                return goods.getAdapter() != null && goods.getAdapter().getCount() == 2;
            }
        });
        return request;
    }

    /**
     * Balance payment: clinic01 settles a cart that also holds a checked line gone off shelf;
     * the confirm screen leaves that line out; clinic01 picks the account balance and
     * submits; the pay-password panel refuses a wrong password (the server's message, nothing
     * ordered), the right one pays the order from the balance and the success screen opens.
     */
    @Test
    public void confirmOrderPaysByBalanceWithThePayPassword() throws Exception {
        for (int[] l : new int[][] {{7001, 2001, 10}, {7002, 2002, 2}}) {
            JSONObject line = new JSONObject(true);
            line.put("cid", l[0]);
            line.put("uid", 1001);
            line.put("gId", l[1]);
            line.put("number", l[2]);
            line.put("defaultChecked", 1);
            StubServer.model().table("carts").add(line);
        }
        StubServer.model().goods(2002).put("gStatus", 0); // taken off shelf, its line still checked
        AuthFlow.logIn("clinic01", "Pass1234");
        final Activity cart = AuthFlow.launch(com.velroza.kkmy.merchants.view.activity.ShoppingCartActivity.class);
        AuthFlow.waitUntil("the cart", new Callable<Boolean>() {
            public Boolean call() {
                android.widget.ExpandableListView lines = (android.widget.ExpandableListView) cart.findViewById(R.id.cart_lv);
                return lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1;
            }
        });
        AuthFlow.click(cart, R.id.btn_settle);
        final Activity confirm = AuthFlow.launch(AuthFlow.waitForStarted(cart, com.velroza.kkmy.merchants.view.activity.ConfirmOrderActivity.class));
        final ListView list = find(confirm.getWindow().getDecorView(), ListView.class);
        AuthFlow.waitUntil("the calculated order", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        assertEquals("共1种商品，10件", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_count)).getText().toString());
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_pay).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) methods.findViewById(R.id.lv_paymethod);
        rows.performItemClick(rows, 1, 1);
        methods.findViewById(com.sollavex.kkmy.R.id.btn_confirm).performClick();
        AuthFlow.waitUntil("the balance method on the order", new Callable<Boolean>() {
            public Boolean call() {
                return "余额支付".equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_pay_method)).getText().toString());
            }
        });
        int orders = StubServer.model().table("orders").size();
        AuthFlow.click(confirm, R.id.btn_submit);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.et_input_password).getVisibility());
        AuthFlow.type(confirm, R.id.et_input_password, "654321");
        AuthFlow.click(confirm, R.id.btn_ok);
        AuthFlow.waitUntil("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return "支付密码错误".equals(((TextView) confirm.findViewById(R.id.tv_error_msg)).getText().toString());
            }
        });
        assertEquals(orders, StubServer.model().table("orders").size());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        AuthFlow.type(confirm, R.id.et_input_password, "123456");
        AuthFlow.click(confirm, R.id.btn_ok);
        Intent success = AuthFlow.waitForStarted(confirm, com.velroza.kkmy.merchants.view.activity.SubmitOrderSuccessActivity.class);
        JSONObject order = StubServer.model().order(Integer.parseInt(success.getStringExtra("sn")));
        assertEquals(2, order.getIntValue("oStatus"));
        assertEquals(4875.0, StubServer.model().accountCopy("clinic01").getDoubleValue("balance"), 0.001);
        final Activity shown = AuthFlow.launch(success);
        final String sn = order.getString("oSn");
        AuthFlow.waitUntil("the paid order shown", new Callable<Boolean>() {
            public Boolean call() {
                ListView paid = find(shown.getWindow().getDecorView(), ListView.class);
                if (paid.getAdapter() == null || paid.getAdapter().getCount() != 1) {
                    return false;
                }
                ListView rows = (ListView) paid.getAdapter().getView(0, null, paid).findViewById(R.id.lv_order);
                return allText(rows.getAdapter().getView(0, null, rows)).contains(sn);
            }
        });
    }

    /**
     * The rules the pay jobs rest on, posted as the screens post them: a balance payment needs the
     * right pay password first and debits the balance; the pay password is checked
     * in the form each path sends (MD5 from the confirm screen, plain from verify identity), the
     * login-password check is not the pay-password check, a pay password longer than the app
     * allows is refused, and an order that needs no payment or a cancelled centralized order is
     * refused.
     */
    @Test
    public void payRulesHoldOnEachPath() throws Exception {
        AuthFlow.logIn("clinic01", "Pass1234");
        // balance payment (method 7) of a submitted order needs the pay password checked first
        Object balanceOrder = com.alibaba.fastjson.JSON.parseArray("[{\"suId\":11,\"method\":7,\"mvIdList\":[],\"note\":\"\","
                + "\"invoiceType\":0,\"goodsList\":[{\"gid\":2001,\"number\":10,\"price\":12.5}]}]");
        assertEquals("ok", post("/cms/add_cart.json", "gId", 2001, "goodsCount", 10));
        assertEquals("refused", post("/order/submit5_4_2.json", "daId", 601, "submitRequest", balanceOrder));
        assertEquals("500002", post("/userInfos/validataPayPassword.html", "payPassword", HashUtils.hash("654321")));
        assertEquals("refused", post("/order/submit5_4_2.json", "daId", 601, "submitRequest", balanceOrder));
        assertEquals("ok", post("/userInfos/validataPayPassword.html", "payPassword", HashUtils.hash("123456")));
        assertEquals("ok", post("/order/submit5_4_2.json", "daId", 601, "submitRequest", balanceOrder));
        assertEquals(4875.0, StubServer.model().accountCopy("clinic01").getDoubleValue("balance"), 0.001);
        assertEquals("ok", post("/userInfos/validataPayPassword.html", "payPassword", "123456"));
        assertEquals("100016", post("/userInfos/validataPassword.html", "password", "123456"));
        assertEquals("ok", post("/userInfos/validataPassword.html", "password", "Pass1234"));
        assertEquals("500003", post("/userInfos/updatePayPassword.html", "payPassword", "abcdefghij0123456789x"));
        assertEquals("refused", post("/order/checkoutCounter.json", "sn", "8001"));
        assertEquals("ok", post("/centralized/order/cancel", "cpoId", 9101));
        assertEquals("400002", post("/centralized/order/cancel", "cpoId", 9101));
        assertEquals("refused", post("/centralized/order/pay", "cpoId", 9101));
    }

    /** "ok", "refused" (a second-level code other than 1) or the error code of the answer. */
    static String post(String path, Object... pairs) throws Exception {
        final String[] outcome = new String[1];
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        ResponseHandler<OrderPayResponse> handler = new ResponseHandler<OrderPayResponse>(app) {
            @Override
            public void onSuccess(OrderPayResponse response) {
                outcome[0] = response.getBody().getResult() == null || response.getBody().getResult().getCode() == 1 ? "ok" : "refused";
            }

            @Override
            public void onError(String code, String message) {
                outcome[0] = code;
            }

            @Override
            public void onFinished() {
            }
        };
        ApiRequests.sendRequest(app, new ApiRequest<OrderPayResponse>(1, ServerUrls.buildGatewayUrlNoParams(app, path),
                OrderPayResponse.class, handler, handler).setParams(ApiRequests.buildRequestParams(app, body)));
        AuthFlow.waitUntil(path + " answered", new Callable<Boolean>() {
            public Boolean call() {
                return outcome[0] != null;
            }
        });
        return outcome[0];
    }

    static void waitForSms(final String mobile) throws Exception {
        AuthFlow.waitUntil("the SMS code", new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().lastSmsCode(mobile) != null;
            }
        });
    }

    /** The SMS check: sends the code to the mobile, enters the code the server issued and opens the next screen. */
    static <T extends Activity> T passSms(Activity sms, String mobile, Class<T> next) throws Exception {
        AuthFlow.click(sms, R.id.tv_modify_account_smscode);
        waitForSms(mobile);
        edit(sms, R.id.met_modify_account_sms_code).setValue(StubServer.model().lastSmsCode(mobile));
        AuthFlow.click(sms, R.id.btn_modify_count_next);
        return AuthFlow.launch(AuthFlow.waitForStarted(sms, next));
    }

    static void waitForToast(final String text) throws Exception {
        AuthFlow.waitUntil("the toast " + text, new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the first view under root that handles clicks (a MyPopup reports taps on its value view). */
    static void clickValue(View root) {
        if (root.hasOnClickListeners()) {
            root.performClick();
            ShadowLooper.idleMainLooper();
            return;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.hasOnClickListeners() || child instanceof ViewGroup) {
                    clickValue(child);
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap in " + root);
    }

    /** The visible text views under root with this text. */
    static List<View> textsNamed(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    /** The buttons with this text in the rows of the screen's order list (each row bound afresh). */
    static List<View> buttonsNamed(Activity screen, String text) {
        List<View> out = new ArrayList<>();
        ListView list = (ListView) screen.findViewById(R.id.lv_order);
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), text, out);
            }
        }
        return out;
    }

    private static void collect(View view, String text, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, out);
            }
        }
    }

    /** Presses a button of the dialog shown last. */
    static void clickDialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static MyEditText edit(Activity screen, int id) {
        return (MyEditText) screen.findViewById(id);
    }

    /**
     * Opening balance pay from the account centre: the SMS screen's get-code label is drawn
     * in a colour that shows on its button before any code is asked for; a clinic without a pay
     * password then sets one, and the last word it is shown is that balance pay was opened.
     */
    @Test
    public void balancePayOpenedFromTheAccountCentreSaysSo() throws Exception {
        AuthFlow.logIn("clinic02", "Pass5678");
        AccountCenterActivity centre = AuthFlow.launch(AccountCenterActivity.class);
        AuthFlow.click(centre, R.id.balance_relative);
        VerifySmsActivity sms = AuthFlow.launch(AuthFlow.waitForStarted(centre, VerifySmsActivity.class));
        TextView getCode = (TextView) sms.findViewById(R.id.tv_modify_account_smscode);
        assertEquals(sms.getString(R.string.get_verify_code), getCode.getText().toString());
        assertTrue("the get-code label is not drawn", getCode.isShown() && android.graphics.Color.alpha(getCode.getCurrentTextColor()) > 0);
        ModifyPayPasswordActivity modify = passSms(sms, "13800000002", ModifyPayPasswordActivity.class);
        edit(modify, R.id.met_pay_password).setValue("pay654321");
        ShadowToast.reset();
        AuthFlow.click(modify, R.id.btn_pay_password_confirm);
        AuthFlow.waitForStarted(modify, AccountCenterActivity.class);
        assertEquals(HashUtils.hash("pay654321"), StubServer.model().accountCopy("clinic02").getString("payPassword"));
        assertEquals(modify.getString(R.string.open_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The return search's pages (6 a page): 14 returns of order SN8001 are each listed once, also when a search
     * is tapped again while the list is scrolled to its end, or the end is reached while a search runs.
     */
    @Test
    public void returnSearchListsEachReturnOnceWhileSearchesAndPagesOverlap() throws Exception {
        for (int k = 1; k <= 14; k++) {
            JSONObject ret = new JSONObject(true);
            ret.put("obId", 9300 + k);
            ret.put("uid", 1001);
            ret.put("oId", 8001);
            ret.put("status", 1);
            ret.put("reason", "");
            ret.put("addTime", "2025-12-10 10:00:00");
            ret.put("items", com.alibaba.fastjson.JSONArray.parseArray("[{\"odId\":80011,\"gId\":2005,\"number\":1,\"price\":35.0}]"));
            StubServer.model().table("returns").add(ret);
        }
        AuthFlow.logIn("clinic01", "Pass1234");
        ReturnGoodsActivity returns = AuthFlow.launch(ReturnGoodsActivity.class);
        clickValue((View) find(returns.getWindow().getDecorView(), EditText.class).getParent());
        final ReturnGoodSearchActivity search = AuthFlow.launch(AuthFlow.waitForStarted(returns, ReturnGoodSearchActivity.class));
        final ListView list = (ListView) search.findViewById(R.id.lv_info);
        find(search.getWindow().getDecorView(), EditText.class).setText("SN8001");
        AuthFlow.click(search, R.id.btn_right);
        assertEquals(6, settledRows(list));

        // the end of the list is reached while a second tap's search runs; then scrolled down to the end
        search.findViewById(R.id.btn_right).performClick();
        scrollToEndNow(list);
        settledRows(list);
        assertEquals(14, scrolledToTheLast(list));
        assertEquals(14, returnCodesShown(list).size());

        // back at the top, a search tapped while the next page loads; then scrolled down to the end
        list.setSelection(0);
        AuthFlow.click(search, R.id.btn_right);
        assertEquals(6, settledRows(list));
        scrollToEndNow(list);
        search.findViewById(R.id.btn_right).performClick();
        settledRows(list);
        assertEquals(14, scrolledToTheLast(list));
        assertEquals(14, returnCodesShown(list).size());
    }

    /** Scrolls the list to its last row and lays it out at once, with no answer delivered meanwhile. */
    private static void scrollToEndNow(ListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Scrolls to the end until no more rows come (at most 5 times); the rows then held. */
    private static int scrolledToTheLast(ListView list) throws Exception {
        for (int i = 0; i < 5; i++) {
            scrollToEndNow(list);
            settledRows(list);
        }
        return settledRows(list);
    }

    /**
     * The rows the list holds (not its footer) once the screen's spinners (the progress dialog, the list's loading
     * footer) have stopped and no request is answered meanwhile, or after 10 s of loading.
     */
    private static int settledRows(ListView list) throws Exception {
        com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout layout =
                (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) list.getParent();
        int quiet = 0;
        int served = -1;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dialog progress = ShadowDialog.getLatestDialog();
            boolean still = !layout.isLoading() && (progress == null || !progress.isShowing())
                    && StubServer.served().size() == served;
            quiet = still ? quiet + 1 : 0;
            served = StubServer.served().size();
            Thread.sleep(20);
        }
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The return codes (RB...) of the list's rows as drawn, row by row from the top; each code once. */
    private static java.util.Set<String> returnCodesShown(ListView list) {
        java.util.Set<String> codes = new java.util.LinkedHashSet<>();
        int rows = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        for (int i = 0; i < rows; i++) {
            list.setSelection(i);
            drawnRows(list);
            View row = list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
            java.util.regex.Matcher code = java.util.regex.Pattern.compile("RB\\d+").matcher(allText(row));
            assertTrue("row " + i + ": " + allText(row), code.find());
            assertTrue("listed twice: " + code.group(), codes.add(code.group()));
        }
        assertEquals(rows, codes.size());
        return codes;
    }
}
