package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.PermissionChecker2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.alibaba.fastjson.JSONObject;
import com.sollavex.myclinic.ui.ClinicAutherizedActivity;
import com.sollavex.myclinic.entity.Menu;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseOptionalActivity;
import com.velroza.kkmy.merchants.response.result.StoreDetailsResult;
import com.velroza.kkmy.merchants.view.activity.ChainOrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.HeadQuarterOrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.HeadQuarterOrderSearchActivity;
import com.velroza.kkmy.merchants.view.activity.QRCodeActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseChainHeadActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteAccountActivity;
import com.velroza.kkmy.merchants.viewModel.PictureUploadViewModel;
import com.velroza.kkmy.merchants.view.activity.EnterpriseUploadActivity;
import com.velroza.kkmy.merchants.view.activity.LoginPcActivity;
import com.velroza.kkmy.merchants.view.activity.SearchPharmacyActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationReqActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationSearchActivity;
import com.velroza.kkmy.merchants.view.activity.OrderCancelActivity;
import com.velroza.kkmy.merchants.view.activity.OrderDetailActivity;
import com.velroza.kkmy.merchants.view.activity.OrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.view.activity.OrderScanByHandActivity;
import com.velroza.kkmy.merchants.view.activity.ScanQRActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The store's (seller's) jobs against the stub server, signed in as clinic01 through the login
 * screen: store orders.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerJobsTest {

    private static int port;

    @BeforeClass
    public static void start() {
        AuthFlow.startServer();
        port = StubServer.port();
    }

    @AfterClass
    public static void stop() {
        AuthFlow.stopServer();
    }

    /** The home screen the login opened. */
    private Intent home;

    @Before
    public void signIn() throws Exception {
        // a fresh model from the seed for each job, on the port the app was pointed at
        StubServer.start(port);
        home = AuthFlow.logIn("clinic01", "Pass1234");
    }

    /** The home screen on its mine tab, once the tab's menus have arrived. */
    private FragmentActivity mine() throws Exception {
        FragmentActivity activity = AuthFlow.launch(home);
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_view)).selectTab(3);
        final ListView menus = (ListView) activity.findViewById(R.id.lv_function_info2);
        waitFor("the mine tab's menus", () -> menus.getAdapter() != null && menus.getAdapter().getCount() > 1);
        return activity;
    }

    /** Taps the mine tab's menu of this name and returns the screen it starts, or null. */
    private static Intent menu(Activity mine, String name) throws Exception {
        ListView menus = (ListView) mine.findViewById(R.id.lv_function_info2);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (name.equals(((Menu) menus.getAdapter().getItem(i)).getName())) {
                menus.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return shadowOf(mine).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** Lets the requests a job started settle (answers delivered on this test's Looper), at most 5 s. */
    @After
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        int seen = -1;
        while (System.currentTimeMillis() < end && seen != StubServer.served().size()) {
            seen = StubServer.served().size();
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
    }

    private static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Views under root that show text containing s. */
    public static List<TextView> texts(View root, String s) {
        List<TextView> out = new ArrayList<TextView>();
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(s)) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), s));
            }
        }
        return out;
    }

    /** Turns the main Looper until the condition holds (the server's answers arrive on it), at most 60 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; toast: " + ShadowToast.getTextOfLatestToast()
                        + "; served: " + StubServer.served());
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void storeOrderFoundCompletedByCodeAndAnotherCancelled() throws Exception {
        silentRinger();
        // The mine tab's store orders (route 1024) open the head-quarter screens of the chain head clinic01
        Intent hq = menu(mine(), "订单管理");
        assertEquals(HeadQuarterOrderManagerActivity.class.getName(), hq.getComponent().getClassName());
        HeadQuarterOrderManagerActivity head = AuthFlow.launch(hq);
        final ListView stores = (ListView) head.findViewById(R.id.list_order);
        waitFor("the chain's stores", () -> storeRow(head, stores, "Green Clinic East") != null);
        // the screen starts sorted by all orders: that tab is the checked one, beside the newest-sort tab
        assertTrue(((CompoundButton) head.findViewById(R.id.sort_all_text)).isChecked());
        assertTrue(!((CompoundButton) head.findViewById(R.id.sort_new_text)).isChecked());
        assertEquals("最新", ((TextView) head.findViewById(R.id.sort_new_text)).getText().toString());
        // its search's order tab finds a chain store's order by number; the unpaid order's detail offers ship and cancel
        AuthFlow.click(head, R.id.iv_right);
        final HeadQuarterOrderSearchActivity search = AuthFlow.launch(shadowOf(head).getNextStartedActivity());
        AuthFlow.type(search, R.id.et_keywd, "SO8105");
        AuthFlow.click(search, R.id.order_btn);
        waitFor("the store's order found", () -> {
            ListView l = (ListView) search.findViewById(R.id.order_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 1;
        });
        layout(search);
        assertEquals(1, texts(search.getWindow().getDecorView(), "SO8105").size());
        final OrderDetailActivity unpaid = AuthFlow.launch(tapOrder(search, (ListView) search.findViewById(R.id.order_list), 0));
        waitFor("the unpaid order's actions", () -> unpaid.findViewById(R.id.btn_blue).getVisibility() == View.VISIBLE);
        assertEquals("发货", ((TextView) unpaid.findViewById(R.id.btn_blue)).getText().toString());
        assertEquals("取消订单", ((TextView) unpaid.findViewById(R.id.btn_white)).getText().toString());
        assertEquals(1, texts(unpaid.getWindow().getDecorView(), unpaid.getString(R.string.item_pay_status_unpaid)).size());

        // the head's own store is a row of its head-quarter list: its orders to handle, then to pick up
        View own = storeRow(head, stores, "Green Clinic");
        assertNotNull("the head's own store listed", own);
        stores.performItemClick(own, stores.indexOfChild(own), 0);
        OrderManagerActivity manager = AuthFlow.launch(shadowOf(head).getNextStartedActivity());
        final ListView list = (ListView) manager.findViewById(R.id.lv_order);
        waitFor("the orders to handle", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // a tap on an order opens its detail
        Intent toCancel = tapOrder(manager, list, 0);
        Intent toAccept = tapOrder(manager, list, 1);
        assertEquals(8101, toCancel.getIntExtra("orderId", 0));
        assertEquals(8104, toAccept.getIntExtra("orderId", 0));
        AuthFlow.click(manager, R.id.tx_ziti);
        waitFor("the orders to pick up", () -> {
            ListView l = (ListView) manager.findViewById(R.id.lv_order);
            return l != list && l.getAdapter() != null && l.getAdapter().getCount() == 1;
        });
        // the pick-up order's row shows its amount
        layout(manager);
        View pickUpRow = ((ListView) manager.findViewById(R.id.lv_order)).getChildAt(0);
        assertEquals(1, shown(texts(pickUpRow, "25.50")).size());

        // the pick-up code typed by hand completes the accepted pick-up order
        final OrderScanByHandActivity byHand = AuthFlow.launch(intent(OrderScanByHandActivity.class));
        AuthFlow.type(byHand, R.id.et_order_code, "260418");
        AuthFlow.click(byHand, R.id.btn_submit);
        waitFor("the order to be completed", byHand::isFinishing);
        assertEquals(3, StubServer.model().find("storeOrders", "orderId", 8102).getIntValue("status"));

        // another order is cancelled from its detail with a reason
        final OrderDetailActivity detail = AuthFlow.launch(toCancel);
        final View cancel = detail.findViewById(R.id.btn_white);
        waitFor("the order's actions", () -> cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), next.getComponent().getClassName());
        final OrderCancelActivity cancelScreen = AuthFlow.launch(next);
        waitFor("the cancel reasons", () -> StubServer.served().toString().contains("cancelReasonList"));
        AuthFlow.click(cancelScreen, R.id.rl_order_cancel);
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialg_list);
        waitFor("the reasons listed", () -> reasons.getAdapter().getCount() == 3);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        AuthFlow.click(cancelScreen, R.id.btn_submit);
        waitFor("the order to be cancelled", cancelScreen::isFinishing);
        assertEquals(4, StubServer.model().find("storeOrders", "orderId", 8101).getIntValue("status"));
        assertEquals("商品缺货", StubServer.model().find("storeOrders", "orderId", 8101).getString("specificReason"));

        // a pick-up order is accepted from its detail, then completed by scanning the buyer's code
        final OrderDetailActivity pickUp = AuthFlow.launch(toAccept);
        final View accept = pickUp.findViewById(R.id.btn_blue);
        waitFor("the pick-up order's actions", () -> accept.getVisibility() == View.VISIBLE);
        accept.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btnOk).performClick();
        waitFor("the order accepted", () -> StubServer.model().find("storeOrders", "orderId", 8104).getIntValue("status") == 1);
        final OrderQcodeActivity scanner = AuthFlow.launch(intent(OrderQcodeActivity.class));
        scanner.handleScanResult(qr("KKMY_ORDER731905"));
        waitFor("the scanned order completed", () -> StubServer.model().find("storeOrders", "orderId", 8104).getIntValue("status") == 3);
    }

    /** After a save the app logs in again: it keeps a new session, one the server knows. */
    private static void loggedInAgain(String before) throws Exception {
        final MerchantInfoStore store = new MerchantInfoStore(RuntimeEnvironment.getApplication());
        waitFor("the login after the save", () -> !before.equals(store.getMphId()));
        assertNotNull(StubServer.model().sessionById(store.getMphId()));
    }

    /**
     * The drawn row of the head-quarter list whose store name is this one, or null; the row shows each count
     * beside its word.
     */
    private static View storeRow(Activity head, ListView stores, String name) {
        layout(head);
        for (int i = 0; i < stores.getChildCount(); i++) {
            View row = stores.getChildAt(i);
            for (TextView t : texts(row, name)) {
                if (name.equals(t.getText().toString())) {
                    for (String word : new String[]{"全部", "新订单", "备货中"}) {
                        assertEquals(word, 1, shown(texts(row, word)).size());
                    }
                    return row;
                }
            }
        }
        return null;
    }

    /** True when the view is drawn whole: no view it sits in (a list, the scroll's window) cuts it. */
    private static boolean whole(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            View box = (View) p.getParent();
            int[] from = new int[2];
            box.getLocationOnScreen(from);
            if (at[1] < from[1] || at[1] + v.getHeight() > from[1] + box.getHeight()) {
                return false;
            }
        }
        return v.isShown() && v.getHeight() > 0;
    }

    /** The views of these that are drawn: shown, with a height. */
    private static List<TextView> shown(List<TextView> views) {
        List<TextView> out = new ArrayList<TextView>();
        for (TextView v : views) {
            if (v.isShown() && v.getHeight() > 0) {
                out.add(v);
            }
        }
        return out;
    }

    /** Drawn with real fonts: a Chinese line is taller than an empty one, as on a phone. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void chainStoreOrderAcceptedAndCompletedFromTheHeadQuarterList() throws Exception {
        // The head-quarter list (route 1024 of the chain head clinic01) opens chain store 505's orders
        final HeadQuarterOrderManagerActivity head = AuthFlow.launch(menu(mine(), "订单管理"));
        final ListView stores = (ListView) head.findViewById(R.id.list_order);
        waitFor("the chain's stores", () -> storeRow(head, stores, "Green Clinic East") != null);
        View east = storeRow(head, stores, "Green Clinic East");
        stores.performItemClick(east, stores.indexOfChild(east), 0);
        OrderManagerActivity store = AuthFlow.launch(shadowOf(head).getNextStartedActivity());
        final ListView orders = (ListView) store.findViewById(R.id.lv_order);
        waitFor("the store's order to handle", () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        // its order 8105 is shipped from its detail, then completed there
        final OrderDetailActivity detail = AuthFlow.launch(tapOrder(store, orders, 0));
        final TextView action = (TextView) detail.findViewById(R.id.btn_blue);
        waitFor("ship offered", () -> action.isShown() && "发货".equals(action.getText().toString()));
        // the detail shows each word beside its value, and its goods and prices whole, down to the final total
        layout(detail);
        View page = detail.getWindow().getDecorView();
        assertEquals(1, shown(texts((View) texts(page, "门店运费").get(0).getParent(), "+")).size());
        for (String s : new String[]{"收货地址", "10片", "门店运费", "实付款"}) {
            assertTrue(s, whole(texts(page, s).get(0)));
        }
        action.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btnOk).performClick();
        waitFor("complete offered", () -> action.isShown() && "完成订单".equals(action.getText().toString()));
        action.performClick();
        waitFor("the completed order's detail, with no action left", () -> !action.isShown()
                && !detail.findViewById(R.id.btn_white).isShown());
        assertEquals(3, StubServer.model().find("storeOrders", "orderId", 8105).getIntValue("status"));
    }

    @Test
    public void chainOrdersOpenForTheChainHeadAndAreRefusedToItsStaff() throws Exception {
        // The store dashboard's "连锁订单" icon (route 1026) opens the chain head clinic01's stores
        Intent opened = tapIcon("连锁订单");
        assertNotNull("refused: " + ShadowToast.getTextOfLatestToast(), opened);
        ChainOrderManagerActivity chain = AuthFlow.launch(opened);
        final ListView stores = (ListView) chain.findViewById(R.id.lv_merchant);
        waitFor("the chain's stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        layout(chain);
        assertEquals(1, shown(texts(stores, "Green Clinic East")).size());
        // the store's account as staff (role code STAFF, as the seed's staff clinic02) is sent to the owner
        StubServer.model().account(1001).put("roleCode", "STAFF");
        AuthFlow.logIn("clinic01", "Pass1234");
        assertNull(tapIcon("连锁订单"));
        assertEquals("请联系店长操作", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the older store dashboard's icon of this title and returns the screen it starts, or null. */
    private static Intent tapIcon(String title) throws Exception {
        OlderJobsTest.DashboardHost host = AuthFlow.launch(OlderJobsTest.DashboardHost.class);
        final GridView icons = (GridView) host.findViewById(R.id.gridView);
        waitFor("the store's icons", () -> icons.getAdapter() != null && icons.getAdapter().getCount() == 4);
        for (int i = 0; i < icons.getAdapter().getCount(); i++) {
            if (title.equals(((StoreDetailsResult.IconsList) icons.getAdapter().getItem(i)).getTitle())) {
                icons.performItemClick(null, i, i);
                return shadowOf(host).getNextStartedActivity();
            }
        }
        throw new AssertionError("no icon " + title);
    }

    /** A phone-width screen (360dp) drawn with real text widths. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @Test
    public void orderManagerTabsShowTheirWordsWholeBesideTheirCounts() throws Exception {
        // The store's order manager: each tab's words on one line, none under its count's badge;
        // 13 orders to handle (the seed's 2 and 11 more) show their two-digit count drawn readable
        for (int i = 0; i < 11; i++) {
            JSONObject more = (JSONObject) StubServer.model().find("storeOrders", "orderId", 8101).clone();
            more.put("orderId", 8201 + i);
            more.put("orderno", "SO" + (8201 + i));
            StubServer.model().table("storeOrders").add(more);
        }
        OrderManagerActivity manager = AuthFlow.launch(intent(OrderManagerActivity.class));
        final TextView toHandle = (TextView) manager.findViewById(R.id.point_handle);
        waitFor("the orders to handle counted", () -> toHandle.isShown() && "13".equals(toHandle.getText().toString()));
        layout(manager);
        int fill = fillColour(toHandle);
        assertTrue("13 drawn in " + Integer.toHexString(toHandle.getCurrentTextColor()) + " on " + Integer.toHexString(fill),
                contrast(fill, toHandle.getCurrentTextColor()) >= 3);
        int[][] tabs = {{R.id.tx_handle, R.id.point_handle}, {R.id.tx_ziti, R.id.point_ziti},
                {R.id.tx_peisong, R.id.point_peisong}, {R.id.tx_success, 0}, {R.id.tx_cancel, 0}};
        for (int[] tab : tabs) {
            TextView word = (TextView) manager.findViewById(tab[0]);
            assertEquals(word.getText() + " on one line", 1, word.getLineCount());
            View badge = tab[1] == 0 ? null : manager.findViewById(tab[1]);
            if (badge != null && badge.isShown()) {
                int[] at = new int[2];
                word.getLocationOnScreen(at);
                android.text.Layout line = word.getLayout();
                int left = at[0] + word.getCompoundPaddingLeft();
                int top = at[1] + word.getTotalPaddingTop();
                Rect drawn = new Rect(left + (int) line.getLineLeft(0), top + line.getLineTop(0),
                        left + (int) line.getLineRight(0), top + line.getLineBottom(0));
                badge.getLocationOnScreen(at);
                assertTrue(word.getText() + " under its badge",
                        !Rect.intersects(drawn, new Rect(at[0], at[1], at[0] + badge.getWidth(), at[1] + badge.getHeight())));
            }
        }
    }

    /** The colour the view draws most of its opaque pixels in: a badge's fill. */
    private static int fillColour(View view) {
        android.graphics.Bitmap bitmap = BuyJobsTest.drawn(view);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<Integer, Integer>();
        for (int p : pixels) {
            if (android.graphics.Color.alpha(p) == 255) {
                counts.merge(p, 1, Integer::sum);
            }
        }
        return java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
    }

    /** The contrast ratio of two opaque colours: 1 alike, 21 black on white; below 3 text does not read. */
    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int colour) {
        double[] c = {android.graphics.Color.red(colour), android.graphics.Color.green(colour), android.graphics.Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            c[i] /= 255;
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** Taps the order row at this position and returns the screen it starts. */
    private static Intent tapOrder(Activity manager, ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        android.databinding.DataBindingUtil.getBinding(row).executePendingBindings();
        row.findViewById(R.id.all_linear).performClick();
        return shadowOf(manager).getNextStartedActivity();
    }

    /** The phone is on silent, so the scanners play no beep (Robolectric has no media to play). */
    private static void silentRinger() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** What the camera decoder hands the scan screen for a QR code with this text. */
    private static Result qr(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void scannedPcLoginCodeConfirmedAndUnknownOneRefused() throws Exception {
        // The PC site shows a login code; the app scans it and confirms the login
        String code = StubServer.model().issuePcLoginCode();
        silentRinger();
        Intent scanIntent = intent(ScanQRActivity.class).putExtra("type", 1);
        ScanQRActivity scan = AuthFlow.launch(scanIntent);
        scan.handleResult(qr("https://pc.example/login?codeType=105&code=" + code));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(LoginPcActivity.class.getName(), next.getComponent().getClassName());
        final LoginPcActivity confirm = AuthFlow.launch(next);
        AuthFlow.click(confirm, R.id.btn_login);
        waitFor("the login to be confirmed", confirm::isFinishing);
        assertEquals(1001, StubServer.model().find("qrLogins", "lqCode", code).getIntValue("uid"));

        // a code the PC site never issued is refused, and the screen stays
        scan = AuthFlow.launch(scanIntent);
        scan.handleResult(qr("https://pc.example/login?codeType=105&code=LQ000000"));
        final LoginPcActivity refused = AuthFlow.launch(shadowOf(scan).getNextStartedActivity());
        AuthFlow.click(refused, R.id.btn_login);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("无效"));
        assertTrue(!refused.isFinishing());
    }

    /** Runs a layout pass over the screen (data that arrived after the first frame only requested one). */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void relationRequestedAndShownPending() throws Exception {
        // The mine tab's purchase relations (route 1029), whose search field opens the search
        Intent relationsIntent = menu(mine(), "采购关系");
        assertEquals(PurchaseRelationActivity.class.getName(), relationsIntent.getComponent().getClassName());
        PurchaseRelationActivity relations = AuthFlow.launch(relationsIntent);
        first(relations.getWindow().getDecorView(), EditText.class).performClick();
        Intent searchIntent = shadowOf(relations).getNextStartedActivity();
        assertEquals(PurchaseRelationSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // a supplier with no relation yet found by name, its request form, one scope ticked, sent
        final PurchaseRelationSearchActivity search = AuthFlow.launch(searchIntent);
        first(search.getWindow().getDecorView(), EditText.class).setText("Valley");
        AuthFlow.click(search, R.id.btn_right);
        final ListView found = (ListView) search.findViewById(R.id.lv_purchase_relation_search);
        waitFor("the supplier found", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        layout(search);
        View apply = found.findViewById(R.id.btn_relation_req);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        Intent request = shadowOf(search).getNextStartedActivity();
        assertEquals(13, request.getIntExtra("suId", 0));
        final PurchaseRelationReqActivity form = AuthFlow.launch(request);
        final ExpandableListView scopes = (ExpandableListView) form.findViewById(R.id.expandable_list_scope);
        waitFor("the scopes", () -> scopes.getExpandableListAdapter() != null && scopes.getExpandableListAdapter().getGroupCount() == 2);
        layout(form);
        scopes.findViewById(R.id.linear_group).performClick();
        AuthFlow.click(form, R.id.btn_comfirm_req);
        waitFor("the request to be sent", form::isFinishing);
        JSONObject rel = null;
        for (JSONObject x : StubServer.model().where("relations", "uid", 1001)) {
            rel = x.getIntValue("suId") == 13 ? x : rel;
        }
        assertEquals(1, rel.getIntValue("status"));

        // back on the relations screen, its requests tab lists it among the pending ones
        AuthFlow.click(relations, R.id.rb_req);
        final View root = relations.getWindow().getDecorView();
        waitFor("the pending requests", () -> {
            ListView l = (ListView) root.findViewById(R.id.lv_relation);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 2;
        });
        layout(relations);
        assertEquals(2, texts(root, "审核中").size());
        assertEquals(1, texts(root, "Valley").size());
    }

    @Test
    public void pharmacyFoundBySearchAndStaffInfoCompleted() throws Exception {
        // A staff user (user type 1) completes its information and binds a pharmacy found by name
        // (as the unauthorized screen opens it), then stays logged in
        String session = new MerchantInfoStore(RuntimeEnvironment.getApplication()).getMphId();
        ActivityController<PerfectInformActivity> controller = Robolectric.buildActivity(PerfectInformActivity.class,
                intent(PerfectInformActivity.class).putExtra("activityType", 1).putExtra("merchantStaffId", "7001")).setup();
        final PerfectInformActivity inform = controller.get();

        final SearchPharmacyActivity search = AuthFlow.launch(intent(SearchPharmacyActivity.class));
        final ListView found = (ListView) search.findViewById(R.id.drugstore_list);
        waitFor("the pharmacies of the region", () -> found.getAdapter() != null && found.getAdapter().getCount() == 4);
        ((TextView) search.findViewById(R.id.search_edit)).setText("Huangpu");
        AuthFlow.click(search, R.id.search_layout);
        waitFor("the pharmacy found", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        Intent chosen = shadowOf(search).getNextStartedActivity();
        assertEquals(PerfectInformActivity.class.getName(), chosen.getComponent().getClassName());
        controller.newIntent(chosen);
        assertEquals("Huangpu Pharmacy", ((TextView) inform.findViewById(R.id.tv_drugshop)).getText().toString());

        AuthFlow.type(inform, R.id.et_nickname, "li");
        AuthFlow.type(inform, R.id.et_realname, "Li Ming");
        AuthFlow.click(inform, R.id.rb_male);
        AuthFlow.click(inform, R.id.btn_finish);
        waitFor("the staff information saved", inform::isFinishing);
        loggedInAgain(session);
        JSONObject staff = StubServer.model().account(1001);
        assertEquals(506, staff.getIntValue("merchantId"));
        assertEquals("Li Ming", staff.getString("staffName"));
    }

    /** A 1x1 PNG picture in the app's files, as the gallery hands one back. */
    private static Uri picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return Uri.fromFile(file);
    }

    @Test
    public void enterpriseScreenShowsEachLicenceName() throws Exception {
        // The enterprise screen lists its licences by name, also those with no review state
        EnterpriseActivity screen = AuthFlow.launch(menu(mine(), "企业信息"));
        final View root = screen.getWindow().getDecorView();
        final String name = StubServer.model().find("enterprises", "eId", 301).getString("eName");
        waitFor("the enterprise and its licences", () -> !texts(root, name).isEmpty() && !texts(root, "营业执照").isEmpty());
        layout(screen);
        assertEquals(1, shown(texts(root, "营业执照")).size());
    }

    @Test
    public void licencesUploadedAndShownUnderReview() throws Exception {
        // The mine tab's enterprise menu (route 1041) opens the enterprise screen; its edit
        // makes the clinic a chain store under a chain head found by name
        Intent enterprise1041 = menu(mine(), "企业信息");
        assertEquals(EnterpriseActivity.class.getName(), enterprise1041.getComponent().getClassName());
        final EnterpriseActivity screen = AuthFlow.launch(enterprise1041);
        // its edit opens once the enterprise has loaded
        final Intent[] edit = new Intent[1];
        waitFor("the enterprise's edit", () -> {
            AuthFlow.click(screen, R.id.title_right);
            return (edit[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        final EnterpriseWriteActivity write = AuthFlow.launch(edit[0]);
        waitFor("the enterprise's info", () -> !texts(write.getWindow().getDecorView(), "91310000GC501").isEmpty());
        // the name and contact fields show the enterprise's own name and contact person
        JSONObject onFile = StubServer.model().find("enterprises", "eId", 301);
        String shown = first((View) write.findViewById(R.id.iv_enterprise_name_cancel).getParent(), EditText.class).getText()
                + "/" + first((View) write.findViewById(R.id.iv_enterprise_contact_cancel).getParent(), EditText.class).getText();
        assertEquals(onFile.getString("eName") + "/" + onFile.getString("eContactor"), shown);
        AuthFlow.click(write, R.id.et_enterprise_type);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.enterprise_list)).performItemClick(null, 2, 2);
        AuthFlow.click(write, R.id.et_enterprise_chain_head);
        Intent pickHead = shadowOf(write).getNextStartedActivity();
        final EnterpriseChainHeadActivity heads = AuthFlow.launch(pickHead);
        final AutoCompleteTextView headName = first(heads.getWindow().getDecorView(), AutoCompleteTextView.class);
        headName.setText("Green");
        waitFor("the chain heads", () -> headName.getAdapter().getCount() == 1);
        headName.getAdapter().getView(0, null, (ViewGroup) headName.getParent()).findViewById(R.id.tv_name).performClick();
        shadowOf(write).receiveResult(pickHead, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());
        AuthFlow.click(write, R.id.btn_next);

        // the required licences (one already on file) and the optional pictures: the missing
        // licence and an optional picture picked from the gallery and uploaded, then all sent
        final EnterpriseUploadActivity upload = AuthFlow.launch(AuthFlow.waitForStarted(write, EnterpriseUploadActivity.class));
        final ListView required = (ListView) upload.findViewById(R.id.lv_required_upload);
        final ListView optional = (ListView) upload.findViewById(R.id.lv_optional_upload);
        // both type lists ask for the pictures on file; the second answer refills the rows
        waitFor("the licence types", () -> required.getAdapter() != null && required.getAdapter().getCount() == 2
                && optional.getAdapter() != null && optional.getAdapter().getCount() == 1
                && StubServer.served().toString().split("queryEnterprisePics", -1).length == 4);
        settle();
        layout(upload);
        // the upload rows are drawn with their licence names
        List<TextView> name = texts(required, "请上传医疗机构执业许可证");
        assertTrue(name.size() == 1 && name.get(0).isShown() && name.get(0).getHeight() > 0);
        String session = new MerchantInfoStore(RuntimeEnvironment.getApplication()).getMphId();
        for (final ListView list : new ListView[]{required, optional}) {
            final int row = list.getAdapter().getCount() - 1;
            list.performItemClick(null, row, row);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
            Intent pick = shadowOf(upload).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
            waitFor("the picture uploaded", () -> !TextUtils.isEmpty(((PictureUploadViewModel) list.getAdapter().getItem(row)).getImageUrl()));
        }
        AuthFlow.click(upload, R.id.btn_submit);
        AuthFlow.waitForStarted(upload, EnterpriseOptionalActivity.class);
        loggedInAgain(session);
        JSONObject enterprise = StubServer.model().find("enterprises", "eId", 301);
        assertEquals(2, enterprise.getIntValue("eStatus"));
        assertEquals(3, enterprise.getIntValue("eType"));
        assertEquals(501, enterprise.getIntValue("eParentId"));
        assertEquals(shown, enterprise.getString("eName") + "/" + enterprise.getString("eContactor"));
        String types = "";
        for (Object pic : enterprise.getJSONArray("pics")) {
            types += ((JSONObject) pic).getIntValue("eptId");
        }
        assertEquals("the licences on file", "123", types);

        // the enterprise screen shows it under review
        EnterpriseActivity reviewed = AuthFlow.launch(menu(mine(), "企业信息"));
        final View root = reviewed.getWindow().getDecorView();
        waitFor("the enterprise's state", () -> !texts(root, reviewed.getString(R.string.auditing)).isEmpty());
    }

    @Test
    public void newEnterpriseAskedForItsAccountBeforeItsLicences() throws Exception {
        // A user with no enterprise (clinic04, no licence on file) creates one from the mine
        // tab's enterprise menu; the form is followed by the enterprise account, then the licences
        home = AuthFlow.logIn("clinic04", "Pass3456");
        Activity mine = mine();
        assertEquals(null, menu(mine, "企业信息"));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btnOk).performClick();
        final EnterpriseWriteActivity write = AuthFlow.launch(shadowOf(mine).getNextStartedActivity());
        AuthFlow.click(write, R.id.et_enterprise_type);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.enterprise_list)).performItemClick(null, 0, 0);
        int[] fields = {R.id.iv_enterprise_license_cancel, R.id.iv_enterprise_name_cancel, R.id.iv_enterprise_street_cancel,
                R.id.iv_enterprise_contact_cancel, R.id.iv_enterprise_phone_cancel};
        String[] values = {"91310000BL504", "Bright Clinic", "4 Lake Road", "Zhou Lan", "13800000004"};
        for (int i = 0; i < fields.length; i++) {
            first((View) write.findViewById(fields[i]).getParent(), EditText.class).setText(values[i]);
        }
        AuthFlow.click(write, R.id.et_enterprise_location);
        final ListView places = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.address_list);
        for (final String place : new String[]{"Shanghai", "Shanghai City", "Huangpu"}) {
            waitFor(place, () -> places.getAdapter().getCount() > 0 && place.equals(((TextView) places.getAdapter()
                    .getView(0, null, places).findViewById(R.id.name_tv)).getText().toString()));
            places.performItemClick(places, 0, 0);
        }
        AuthFlow.click(write, R.id.btn_next);

        // the account screen checks the name on the server: a taken one is refused and cleared
        final EnterpriseWriteAccountActivity account = AuthFlow.launch(AuthFlow.waitForStarted(write, EnterpriseWriteAccountActivity.class));
        final EditText name = first(account.findViewById(R.id.rl_enterprise_account), EditText.class);
        name.setText("clinic01");
        name.getOnFocusChangeListener().onFocusChange(name, false);
        waitFor("the taken name refused", () -> name.getText().length() == 0);
        assertEquals("该账号已被使用", ShadowToast.getTextOfLatestToast());
        name.setText("bright04");
        AuthFlow.type(account, R.id.et_enterprise_psw, "Bright567");
        AuthFlow.click(account, R.id.btn_next);

        // the two required licences picked and sent: the enterprise is created under review
        final EnterpriseUploadActivity upload = AuthFlow.launch(AuthFlow.waitForStarted(account, EnterpriseUploadActivity.class));
        final ListView required = (ListView) upload.findViewById(R.id.lv_required_upload);
        waitFor("the licence types", () -> required.getAdapter() != null && required.getAdapter().getCount() == 2);
        settle();
        for (int r = 0; r < 2; r++) {
            final int row = r;
            required.performItemClick(null, row, row);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
            shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture()));
            waitFor("the picture uploaded", () -> !TextUtils.isEmpty(((PictureUploadViewModel) required.getAdapter().getItem(row)).getImageUrl()));
        }
        MerchantInfoStore store = new MerchantInfoStore(RuntimeEnvironment.getApplication());
        String session = store.getMphId();
        AuthFlow.click(upload, R.id.btn_submit);
        AuthFlow.waitForStarted(upload, EnterpriseOptionalActivity.class);
        // logged in again: with its licences on file the account step is no longer asked for
        loggedInAgain(session);
        assertEquals(0, store.getUploadStatus());
        JSONObject created = StubServer.model().find("enterprises", "eId", StubServer.model().account(1004).getIntValue("eId"));
        assertEquals("Bright Clinic/2/2", created.getString("eName") + "/" + created.getIntValue("eStatus") + "/" + created.getJSONArray("pics").size());
    }

    @Test
    public void storeQrCodeShownOrTheUnauthorizedScreenLeadsToTheStaffInformation() throws Exception {
        // The mine tab's store QR code (route 1033) shows a staff member of an approved store its code
        Intent qr = menu(mine(), "我的二维码");
        assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
        QRCodeActivity code = AuthFlow.launch(qr);
        assertEquals(1, texts(code.getWindow().getDecorView(), "GC501").size());

        // a staff member whose store is not approved (clinic02) has no authorization: the
        // unauthorized screen leads to the staff information
        home = AuthFlow.logIn("clinic02", "Pass5678");
        final Activity mine = mine();
        Intent gated = menu(mine, "我的二维码");
        assertEquals(com.velroza.kkmy.merchants.ui.UnautherizedActivity.class.getName(), gated.getComponent().getClassName());
        com.velroza.kkmy.merchants.ui.UnautherizedActivity gate = AuthFlow.launch(gated);
        assertEquals(gate.getString(R.string.unautherized_title), ((TextView) gate.findViewById(R.id.title_tv)).getText().toString());
        AuthFlow.click(gate, R.id.btn_finish);
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(PerfectInformActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("activityType", 0));
        assertEquals("7002", next.getStringExtra("merchantStaffId"));

        // a menu whose purview the account lacks (clinic02 has no APP-DY-20530 for the store
        // orders) opens nothing and says so
        ShadowToast.reset();
        assertEquals(null, menu(mine, "订单管理"));
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(mine.getString(R.string.store_user_staffdisable_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void clinicLicenceSentForReview() throws Exception {
        // The certified clinic sends the photo of its practice licence and the certification again
        final ClinicAutherizedActivity clinic = AuthFlow.launch(intent(ClinicAutherizedActivity.class));
        waitFor("the clinic's certification", () -> StubServer.served().toString().contains("queryEnterprisePics")
                && "Green Clinic".equals(((TextView) clinic.findViewById(R.id.edit_clinic_name)).getText().toString()));
        AuthFlow.click(clinic, R.id.image_clinic_licensing);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(clinic).getNextStartedActivity();
        shadowOf(clinic).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        waitFor("the licence uploaded", () -> clinic.findViewById(R.id.image_clinic_licensing).getTag() != null);
        AuthFlow.click(clinic, R.id.btn_confirm);
        waitFor("the certification sent", () -> StubServer.served().toString().contains("updateEnterpriseAndPic"));
        assertEquals(2, StubServer.model().find("enterprises", "eId", 301).getIntValue("eStatus"));
        // reopened, the screen shows the practice licence on file
        final ClinicAutherizedActivity again = AuthFlow.launch(intent(ClinicAutherizedActivity.class));
        waitFor("the stored licence", () -> again.findViewById(R.id.image_clinic_licensing).getTag() != null);
    }

    @Test
    public void olderStoreStatusesFollowTheStoredMerchantState() {
        // the codes the older StoreFragment titles by: 1 open, 2 review, 4 no store; orders 1 open, 5 not authenticated
        MerchantInfoStore store = new MerchantInfoStore(RuntimeEnvironment.getApplication());
        PermissionChecker2 checker = new PermissionChecker2(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("merchantsinfo_perferences", 0).edit().putString("isBind", "0").commit();
        assertEquals(4, checker.getStoreStatus());
        RuntimeEnvironment.getApplication().getSharedPreferences("merchantsinfo_perferences", 0).edit().putString("isBind", "1").commit();
        store.setMerchantState(1);
        assertEquals(2, checker.getStoreStatus());
        assertEquals(5, checker.getOrderStatus());
        store.setMerchantState(2);
        assertEquals(1, checker.getStoreStatus());
        assertEquals(1, checker.getOrderStatus());
    }

    @Test
    public void enterpriseScreenListsEachLicenceOnceAfterAnEdit() throws Exception {
        // Back from a saved edit, the enterprise screen reloads its licences and lists each once
        final EnterpriseActivity screen = AuthFlow.launch(menu(mine(), "企业信息"));
        final View root = screen.getWindow().getDecorView();
        waitFor("the licences", () -> !texts(root, "营业执照").isEmpty());
        final Intent[] edit = new Intent[1];
        waitFor("the enterprise's edit", () -> {
            AuthFlow.click(screen, R.id.title_right);
            return (edit[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        final int asked = StubServer.served().toString().split("queryEnterprisePics", -1).length;
        shadowOf(screen).receiveResult(edit[0], Activity.RESULT_OK, null);
        waitFor("the licences reloaded", () -> StubServer.served().toString().split("queryEnterprisePics", -1).length > asked);
        settle();
        layout(screen);
        assertEquals(1, shown(texts(root, "营业执照")).size());
    }
}
