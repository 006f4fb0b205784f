package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The buying jobs against the stub server, signed in as the seed's clinic01: search, product
 * detail, quick purchase, cart, confirm and submit, addresses, vouchers.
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

    /** Opens the confirm screen for the cart and waits until it lists the server's calculated order. */
    private static Activity openCalculatedOrder() throws Exception {
        final Activity screen = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.ConfirmOrderActivity.class));
        final ListView list = findList(screen.getWindow().getDecorView());
        waitFor("the calculated order", () -> adapter(list) != null && adapter(list).getCount() > 0
                && StubServer.served().toString().contains("/cart/calculate.json"));
        return screen;
    }

    /** Runs the main looper until the condition holds (the answers arrive on it). */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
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

    /** Puts a line in clinic01's cart on the server. */
    public static void cartLine(int cid, int gId, int number) {
        JSONObject line = new JSONObject(true);
        line.put("cid", cid);
        line.put("uid", UID);
        line.put("gId", gId);
        line.put("number", number);
        line.put("defaultChecked", 1);
        StubServer.model().table("carts").add(line);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The home search bar opens the search screen with the server's hot words; a hot word opens the
     * results for it; a keyword lists its goods, and the filter panel's dosage form narrows them.
     */
    @Test
    public void searchWithAKeywordAndAFilter() throws Exception {
        Activity home = AuthFlow.launch(home());
        home.findViewById(R.id.title_search).performClick();
        final Activity search = AuthFlow.launch(shadowOf(home).getNextStartedActivity());
        final android.view.ViewGroup hot = (android.view.ViewGroup) search.findViewById(R.id.layout);
        waitFor("the hot words", () -> hot.getChildCount() == 3);
        assertEquals("Paracetamol", text(hot.getChildAt(0).findViewById(R.id.hot_search_text)));
        hot.getChildAt(0).findViewById(R.id.hot_search_text).performClick();
        final Activity wordResults = AuthFlow.launch(shadowOf(search).getNextStartedActivity());
        final ListView wordList = (ListView) wordResults.findViewById(R.id.lv_search_result);
        waitFor("the hot word's results", () -> adapter(wordList).getCount() == 1);
        assertTrue(ShownText.of(drawnRow(wordList, 0)).contains("Paracetamol Tablets"));

        com.sollavex.myclinic.databinding.SearchResultBinding bar = android.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        bar.searchTitleBinding.etSearch.setText("North Pharma");
        bar.searchTitleBinding.increaseButton.performClick();
        final Activity results = AuthFlow.launch(shadowOf(search).getNextStartedActivity());
        final ListView list = (ListView) results.findViewById(R.id.lv_search_result);
        waitFor("the results", () -> adapter(list).getCount() == 2);

        results.findViewById(R.id.ll_filter).performClick();
        waitFor("the filter panel", () -> results.findViewById(R.id.btn_ok) != null);
        ListView groups = findList(results.findViewById(R.id.fl_container));
        com.sollavex.myclinic.databinding.FilterGridBinding formRow = (com.sollavex.myclinic.databinding.FilterGridBinding)
                groups.getAdapter().getView(4, null, groups).getTag();
        formRow.executePendingBindings(); // what the next frame does for the row on screen
        android.widget.GridView forms = formRow.filterGrid;
        assertEquals("胶囊剂", ((com.velroza.kkmy.merchants.bean.FilterCondition) forms.getAdapter().getItem(1)).getName());
        forms.performItemClick(forms.getAdapter().getView(1, null, forms), 1, 1);
        results.findViewById(R.id.btn_ok).performClick();
        waitFor("the narrowed results", () -> adapter(list).getCount() == 1);
        assertEquals(2002, ((com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo) adapter(list).getItem(0)).getG_id());
    }

    /**
     * The filter panel in a short window (the app in split screen), scrolled to its end by a finger: the
     * grid row that the list reuses from the stock row for the dosage forms shows the results' forms.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h280dp")
    public void filterPanelScrolledShowsTheFormsInTheReusedGridRow() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger scrolls
        final Activity results = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.SearchResultActivity.class).putExtra("s_key", "North Pharma"));
        final ListView list = (ListView) results.findViewById(R.id.lv_search_result);
        waitFor("the results", () -> adapter(list).getCount() == 2);
        results.findViewById(R.id.ll_filter).performClick();
        waitFor("the filter panel", () -> results.findViewById(R.id.btn_ok) != null);
        ListView groups = findList(results.findViewById(R.id.fl_container));
        View storeRow = drawnRow(groups, 0);
        groups.scrollListBy(storeRow.getHeight() * 2);
        View formRow = drawnRow(groups, 4);
        assertTrue("the list reuses the stock row", formRow == storeRow);
        assertEquals("剂型\n片剂\n胶囊剂\n", ShownText.of(formRow));
    }

    /**
     * The pharmacy search (as the staff-info screen opens it): a pharmacy found by a keyword shows that
     * keyword coloured in its name.
     */
    @Test
    public void pharmacyFoundByAKeywordShowsItColoured() throws Exception {
        final Activity search = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.SearchPharmacyActivity.class));
        final ListView found = (ListView) search.findViewById(R.id.drugstore_list);
        waitFor("the pharmacies of the region", () -> found.getAdapter() != null && found.getAdapter().getCount() == 4);
        ((TextView) search.findViewById(R.id.search_edit)).setText("Huangpu");
        AuthFlow.click(search, R.id.search_layout);
        waitFor("the pharmacy found", () -> found.getAdapter().getCount() == 1);
        CharSequence name = shownWord(drawnRow(found, 0), "Huangpu Pharmacy").getText();
        android.text.style.ForegroundColorSpan[] colour = ((android.text.Spanned) name).getSpans(0, name.length(),
                android.text.style.ForegroundColorSpan.class);
        assertEquals(1, colour.length);
        assertEquals("Huangpu", name.subSequence(((android.text.Spanned) name).getSpanStart(colour[0]),
                ((android.text.Spanned) name).getSpanEnd(colour[0])).toString());
    }

    /**
     * The results' cart button weighs the purchase quantity against the stock left (gcn): beyond it the app
     * refuses at once and asks nothing; within it the count dialog adds the goods to the cart.
     */
    @Test
    public void resultsAddToTheCartWithinTheStockLeft() throws Exception {
        StubServer.model().goods(2002).put("stock", 1); // minimum purchase 2
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.SearchResultActivity.class).putExtra("s_key", "North Pharma");
        final Activity results = AuthFlow.launch(intent);
        final ListView list = (ListView) results.findViewById(R.id.lv_search_result);
        waitFor("the results", () -> adapter(list).getCount() == 2);

        addToCartButton(list, 1).performClick();
        assertEquals(results.getString(R.string.tip_not_enough_stock), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        addToCartButton(list, 0).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(com.sollavex.kkmy.R.id.btn_confirm).performClick();
        waitFor("the cart line", () -> cartCount(2001) == 1);
        assertEquals(0, cartCount(2002));
    }

    /** The add-to-cart button of a result row, bound as on screen. */
    private static View addToCartButton(ListView list, int position) {
        View row = adapter(list).getView(position, null, list);
        com.sollavex.myclinic.databinding.PurchaseDrugItemBinding binding = android.databinding.DataBindingUtil.getBinding(row);
        binding.executePendingBindings();
        return binding.ivArrow;
    }

    /**
     * The empty cart's "go purchase" opens quick purchase, which lists the goods of the supplier
     * clinic01 has an approved relation with (11) at their prices to the cent and adds one to the cart.
     */
    @Test
    public void quickPurchaseAddsASuppliersGoods() throws Exception {
        Activity home = AuthFlow.launch(home());
        final View procure = home.findViewById(R.id.btn_procure);
        waitFor("the empty cart", () -> procure.isShown());
        procure.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(com.velroza.kkmy.merchants.view.activity.QuickPurchaseActivity.class.getName(),
                intent.getComponent().getClassName());
        final Activity quick = AuthFlow.launch(intent);
        final ListView list = (ListView) quick.findViewById(R.id.lv_quick_purchase);
        waitFor("the supplier's goods", () -> adapter(list) != null && adapter(list).getCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(11, StubServer.model().goods(((com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo)
                    adapter(list).getItem(i)).getG_id()).getIntValue("suId"));
        }
        String first = ShownText.of(drawnRow(list, 0));
        assertTrue(first, first.contains("Paracetamol Tablets") && first.contains("12.50"));

        addToCartButton(list, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.sollavex.kkmy.R.id.btn_confirm).performClick();
        waitFor("the cart line", () -> cartCount(2001) == 1);
    }

    /**
     * The home screen's cart tab; a quantity raised and a line deleted, each moving the total to its
     * sum. Goods at 11.35 (no float) show their price once, with no struck "original" beside it.
     */
    @Test
    public void cartQuantityAndDeleteMoveTheTotal() throws Exception {
        StubServer.model().goods(2001).put("price", 11.35);
        cartLine(7001, 2001, 5);
        cartLine(7002, 2005, 2);
        final Activity home = AuthFlow.launch(home());
        final ExpandableListView list = (ExpandableListView) home.findViewById(R.id.cart_lv);
        waitFor("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        final TextView total = (TextView) home.findViewById(R.id.stack_9);
        final String first = text(total);
        assertEquals("合计：¥126.75", first); // 5 x 11.35 + 2 x 35.00
        assertTrue("the total runs into 全选", total.getLeft() > home.findViewById(R.id.chk_select_all).getRight());
        String shop = ShownText.of(drawnRow(list, 0)), line = ShownText.visible(drawnRow(list, 1));
        assertTrue(shop + line, shop.contains("Sunrise Pharma Trading") && line.contains("Paracetamol Tablets"));
        assertEquals(line, 1, line.split("11\\.35", -1).length - 1);

        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        row.findViewById(R.id.btn_plus).performClick();
        waitFor("the new quantity", () -> cartCount(2001) == 6 && !text(total).equals(first));
        final String second = text(total);
        assertEquals("合计：¥138.10", second);

        home.findViewById(R.id.btn_edit).performClick();
        View other = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        other.findViewById(R.id.chk_select_good).performClick();
        home.findViewById(R.id.btn_shocart_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btnOk).performClick();
        waitFor("the deleted line", () -> cartCount(2005) == 0 && list.getExpandableListAdapter().getGroupCount() == 1);
        home.findViewById(R.id.btn_edit).performClick();
        waitFor("the total", () -> !text(total).equals(second));
        assertEquals("合计：¥68.10", text(total));
        assertEquals(6, cartCount(2001));
    }

    /**
     * The checks are drawn as they stand: with both lines checked 全选 shows the checked colour beside its
     * word; one line unchecked, its check (and its supplier's) draws unlike the other's and 全选 draws unchecked.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text widths
    public void cartChecksDrawnAndSelectAllFollowsTheLines() throws Exception {
        cartLine(7001, 2001, 1);
        cartLine(7002, 2002, 2); // one supplier's two lines: rows 1 and 2 under its header
        final Activity home = AuthFlow.launch(home());
        final ExpandableListView list = (ExpandableListView) home.findViewById(R.id.cart_lv);
        waitFor("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        final View all = home.findViewById(R.id.chk_select_all);
        waitFor("全选 checked", () -> all.isSelected());
        android.graphics.Bitmap checked = drawn(drawnRow(list, 1).findViewById(R.id.chk_select_good));
        int on = checked.getPixel(checked.getWidth() / 2, checked.getHeight() / 2);
        android.graphics.Bitmap shop = drawn(drawnRow(list, 0).findViewById(R.id.chk_select_shop));
        assertTrue("全选 is not drawn checked", hasColour(drawn(all), on));

        drawnRow(list, 1).findViewById(R.id.chk_select_good).performClick();
        waitFor("the line unchecked", () -> !drawnRow(list, 1).findViewById(R.id.chk_select_good).isSelected() && !all.isSelected());
        assertTrue("a checked and an unchecked line draw alike", !drawn(drawnRow(list, 1).findViewById(R.id.chk_select_good))
                .sameAs(drawn(drawnRow(list, 2).findViewById(R.id.chk_select_good))));
        assertTrue("the supplier is still drawn checked", !drawn(drawnRow(list, 0).findViewById(R.id.chk_select_shop)).sameAs(shop));
        assertTrue("全选 is still drawn checked", !hasColour(drawn(all), on));
        assertTrue(text(all), text(all).equals("全选") && ((TextView) all).getLineCount() == 1);
    }

    /** The view as it draws itself. */
    static android.graphics.Bitmap drawn(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private static boolean hasColour(android.graphics.Bitmap bitmap, int colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.stream(pixels).anyMatch(p -> p == colour);
    }

    /**
     * The cart screen (ShoppingCartActivity) settles through the server's validation: within the stock
     * left the confirm screen opens; when the stock has dropped below the line since the cart was shown, the
     * server's reason is shown and nothing opens.
     */
    @Test
    public void cartScreenSettlesWithinTheStockLeft() throws Exception {
        cartLine(7001, 2003, 5);
        final Activity cart = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.ShoppingCartActivity.class));
        final ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_lv);
        waitFor("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);

        cart.findViewById(R.id.btn_settle).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the confirm screen", () -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(com.velroza.kkmy.merchants.view.activity.ConfirmOrderActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2003", next[0].getStringExtra("gids"));

        StubServer.model().goods(2003).put("stock", 3);
        cart.findViewById(R.id.btn_settle).performClick();
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("仅剩3"));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** The screen a link of route 1005 (myclinic://page) with these parameters opens. */
    private static Intent link(String param) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("myclinic://page?pgcode=1005&param="
                + android.net.Uri.encode(param))).setClass(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.BrowserNavigatorActivity.class);
        Activity navigator = org.robolectric.Robolectric.buildActivity(
                com.velroza.kkmy.merchants.view.activity.BrowserNavigatorActivity.class, link).setup().get();
        Intent next = shadowOf(navigator).getNextStartedActivity(); // the app's start, beneath the screen
        while (next != null && next.getComponent().getClassName().endsWith("WelcomeActivity")) {
            next = shadowOf(navigator).getNextStartedActivity();
        }
        return next;
    }

    /** The list's row at this adapter position as laid out on screen: it has height. */
    private static View drawnRow(android.widget.AbsListView list, int position) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        int at = position - list.getFirstVisiblePosition() + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        View row = list.getChildAt(at);
        assertTrue("row " + position + " is not drawn", row != null && row.getHeight() > 0);
        return row;
    }

    private static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), com.sollavex.myclinic.ui.HomeActivity.class);
    }

    /**
     * A link to a product (route 1005, its gId) opens its detail, which shows its price once (the goods
     * has no higher list price), its pack sizes beside their words and the VIP row's offer, and adds it to the
     * cart; a goods with a higher list price shows it too.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text widths
    public void productDetailAddsToTheCart() throws Exception {
        final Activity screen = AuthFlow.launch(link("{\"gId\": 2001}"));
        final View buy = screen.findViewById(R.id.bt_order);
        waitFor("the detail", () -> ((android.widget.TextView) buy).getText().length() > 0);
        assertTrue(ShownText.of(screen.getWindow().getDecorView()).contains("Paracetamol Tablets"));
        // the price once, no struck "original" equal to it; the VIP row says what it offers
        String shown = ShownText.visible(screen.getWindow().getDecorView());
        assertEquals(shown, 1, shown.split("12\\.50", -1).length - 1);
        assertTrue(shown, shown.contains("开通会员，享会员专享价\n马上开通") && !shown.contains("特价商品"));
        // the pack sizes each beside its word, on one line
        for (String[] pack : new String[][] {{"中包装：", "1盒"}, {"大包装：", "100盒"}}) {
            TextView word = shownWord(screen.getWindow().getDecorView(), pack[0]);
            assertNotNull(pack[0] + " not shown", word);
            TextView value = (TextView) ((android.view.ViewGroup) word.getParent()).getChildAt(1);
            assertTrue(pack[0] + " " + text(value), word.getLineCount() == 1 && text(value).equals(pack[1]) && value.isShown()
                    && word.getTop() + word.getBaseline() == value.getTop() + value.getBaseline() && word.getRight() <= value.getLeft());
        }
        int before = cartCount(2001);
        buy.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no buy dialog", dialog);
        dialog.findViewById(R.id.bt_finish).performClick();
        waitFor("the cart line", () -> cartCount(2001) > before);
        assertEquals(before + 1, cartCount(2001));
        // goods 2002 has a higher list price in the model: it is shown beside the price (the app strikes it through)
        final Activity listed = AuthFlow.launch(link("{\"gId\": 2002}"));
        waitFor("the list price", () -> ShownText.visible(listed.getWindow().getDecorView()).contains("\n22.00\n"));
    }

    /** The shown text view worded so under the root. */
    private static TextView shownWord(View root, String word) {
        if (root instanceof TextView && root.isShown() && word.equals(text(root))) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            TextView found = shownWord(((android.view.ViewGroup) root).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A featured product (2001) opened from the search results: its recommendation and comment tabs list
     * the server's article and comment, and its favourite button is held by the server.
     */
    @Test
    public void featuredProductTabsAndFavourite() throws Exception {
        final Activity results = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.SearchResultActivity.class).putExtra("s_key", "Paracetamol"));
        final ListView list = (ListView) results.findViewById(R.id.lv_search_result);
        waitFor("the results", () -> adapter(list).getCount() == 1);
        int row = list.getHeaderViewsCount();
        list.performItemClick(adapter(list).getView(0, null, list), row, row);
        final Activity screen = AuthFlow.launch(shadowOf(results).getNextStartedActivity());
        waitFor("the detail", () -> screen.findViewById(R.id.tv_collect) != null);

        screen.findViewById(R.id.tab_two).performClick();
        waitFor("the recommendations", () -> ShownText.of(screen.getWindow().getDecorView()).contains("Treating a common cold"));
        screen.findViewById(R.id.tab_three).performClick();
        waitFor("the comments", () -> ShownText.of(screen.getWindow().getDecorView()).contains("Works fast against fever."));

        screen.findViewById(R.id.tab_one).performClick();
        waitFor("the goods page", () -> screen.findViewById(R.id.tv_collect) != null);
        screen.findViewById(R.id.tv_collect).performClick();
        waitFor("the favourite", () -> StubServer.model().where("collects", "uid", UID).stream()
                .anyMatch(c -> "product".equals(c.getString("type")) && c.getIntValue("id") == 2001));
    }

    /**
     * On the voucher screen one ordinary voucher is checked at a time (703, then 704: only 704 stays
     * checked); with 704 and 701 (a store's super voucher) chosen, the confirm screen bills each by its kind,
     * each amount beside its word, and submits the supplier-11 order to the default address at the vouchers'
     * price; paid online (the default method), it goes on to the cashier desk with the new order.
     */
    @Test
    public void confirmOrderSubmitsTheOrderWithTheChosenVoucher() throws Exception {
        cartLine(7001, 2001, 10);
        final Activity screen = openCalculatedOrder();
        final ListView list = findList(screen.getWindow().getDecorView());
        // the header shows the default address's full line; the supplier's row is drawn; the footer counts one
        // supplier and, paid online, nothing from the balance
        assertTrue(ShownText.of(list.getAdapter().getView(0, null, list)).contains("Shanghai Shanghai City Huangpu 1 Garden Road"));
        assertTrue(ShownText.of(drawnRow(list, 0)).contains("Sunrise Pharma Trading"));
        com.sollavex.myclinic.databinding.OrderPriceBinding footer = android.databinding.DataBindingUtil.getBinding(
                list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        assertEquals("共1家供应商", text(footer.tvTotalPrice));
        assertEquals("0.00", text(footer.tvBalanceOfAccount));

        adapter(list).getView(0, null, list).findViewById(R.id.rl_coupon).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.velroza.kkmy.merchants.view.activity.SelectVoucherActivity.class.getName(),
                pick.getComponent().getClassName());
        final Activity vouchers = AuthFlow.launch(pick);
        final ListView shopVouchers = shopList(vouchers);
        final ListView ordinary = voucherBinding(vouchers).firstList;
        waitFor("the usable vouchers", () -> shopVouchers.getAdapter() != null && shopVouchers.getAdapter().getCount() == 1
                && ordinary.getAdapter() != null && ordinary.getAdapter().getCount() == 2);
        // ordinary vouchers: the second pressed unchecks the first, as the rows draw their check marks
        for (int i = 0; i < 2; i++) {
            final int calculated = StubServer.served().toString().split("/cart/calculate.json").length, at = i;
            ordinary.performItemClick(ordinary.getAdapter().getView(at, null, ordinary), at, at);
            waitFor("the recalculation", () -> StubServer.served().toString().split("/cart/calculate.json").length > calculated
                    && checkShown(drawnRow(ordinary, at)));
        }
        assertTrue(ShownText.visible(drawnRow(ordinary, 1)).contains("Sunrise 8 off 80"));
        assertEquals(View.INVISIBLE, drawnRow(ordinary, 0).findViewById(R.id.item_select).getVisibility());
        shopVouchers.performItemClick(shopVouchers.getAdapter().getView(0, null, shopVouchers), 0, 0);
        waitFor("the recalculation", () -> StubServer.served().toString().split("/cart/calculate.json").length > 4
                && checkShown(drawnRow(shopVouchers, 0)));
        assertTrue(checkShown(drawnRow(ordinary, 1)) && !checkShown(drawnRow(ordinary, 0)));
        vouchers.findViewById(R.id.confirm_btn).performClick();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(vouchers).getResultIntent());
        waitFor("the vouchers on the order", () -> StubServer.served().toString().split("/cart/calculate.json").length > 5
                && ShownText.visible(drawnRow(list, 0)).contains("代金券8.00，超级代金券10.00"));
        // the supplier's row and the footer, drawn: each amount beside its word; the ordinary voucher is billed
        // as 代金券, the store voucher, shown as a super voucher (超级券), as one
        String row = ShownText.visible(drawnRow(list, 0));
        assertTrue(row, row.contains("代金券\n-18.00\n代金券8.00，超级代金券10.00\n") && row.contains("商品金额\n125.00\n")
                && row.contains("余额支付\n0.00\n") && row.contains("应付金额\n107.00\n"));
        list.setSelection(list.getCount() - 1);
        String prices = ShownText.visible(drawnRow(list, adapter(list).getCount()));
        assertTrue(prices, prices.contains("商品金额\n125.00\n优惠\n-18.00\n预售商品金额\n0.00\n") && prices.contains("代金券（含超级券）\n-18.00\n")
                && prices.contains("余额支付\n0.00\n") && prices.contains("运费\n0.00\n"));
        assertEquals(prices, 1, prices.split("运费", -1).length - 1); // the freight once
        // the summary above the pay bar: each amount beside its word
        String summary = ShownText.visible(screen.findViewById(R.id.stack_4));
        assertTrue(summary, summary.contains("商品金额\n125.00\n") && summary.contains("会员优惠\n-0.00\n"));
        // the supplier's row shows the amount to pay less the vouchers
        assertEquals("107.00", text(adapter(list).getView(0, null, list).findViewById(R.id.txt_total_pay)));

        screen.findViewById(R.id.btn_submit).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the cashier desk", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(com.velroza.kkmy.merchants.view.activity.CashierDeskActivity.class.getName(),
                next[0].getComponent().getClassName());
        assertEquals(0, cartCount(2001));
        JSONObject order = StubServer.model().find("orders", "oId", Integer.parseInt(next[0].getStringExtra("sn")));
        assertEquals(11, order.getIntValue("suId"));
        assertEquals(18.0, order.getDoubleValue("voucherOff"), 0.001);
        assertEquals(107.0, order.getDoubleValue("oTotalPrice"), 0.001);

        // the success screen (opened this way after an order paid from the balance) shows the server's amount
        final Activity success = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.SubmitOrderSuccessActivity.class).putExtra("sn", next[0].getStringExtra("sn")));
        final ListView paid = findList(success.getWindow().getDecorView());
        waitFor("the paid orders", () -> paid.getAdapter() != null && paid.getAdapter().getCount() == 1);
        ListView orders = (ListView) paid.getAdapter().getView(0, null, paid).findViewById(R.id.lv_order);
        String shown = ShownText.of(orders.getAdapter().getView(0, null, orders));
        assertTrue(shown, shown.contains(order.getString("oSn")) && shown.contains("107.00"));
    }

    /**
     * A supplier that names no default pay method: the order's voucher row asks for a pay method first,
     * and the screen stays open.
     */
    @Test
    public void confirmOrderAsksForAPayMethodWhenTheSupplierHasNone() throws Exception {
        StubServer.model().find("suppliers", "suId", 11).put("defaultMethod", 0);
        cartLine(7001, 2001, 10);
        final Activity screen = openCalculatedOrder();
        final ListView list = findList(screen.getWindow().getDecorView());
        adapter(list).getView(0, null, list).findViewById(R.id.rl_coupon).performClick();
        assertEquals("请先选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Invoice: the order row's invoice opens the invoice form; an ordinary invoice with its title is
     * saved on the account and comes back to the order, which is submitted with it.
     */
    @Test
    public void confirmOrderTakesTheInvoiceFromItsForm() throws Exception {
        cartLine(7001, 2005, 1);
        final Activity screen = openCalculatedOrder();
        final ListView list = findList(screen.getWindow().getDecorView());

        adapter(list).getView(0, null, list).findViewById(R.id.rl_invoice).performClick();
        Intent fill = shadowOf(screen).getNextStartedActivity();
        final Activity form = AuthFlow.launch(fill);
        final com.sollavex.myclinic.databinding.PrescriptionFormBinding invoice = android.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0));
        waitFor("the invoice types", () -> invoice.gridView.getAdapter() != null && invoice.gridView.getAdapter().getCount() > 0);
        ((android.widget.RadioButton) form.findViewById(R.id.rb_need)).setChecked(true);
        int ordinary = -1;
        for (int i = 0; i < invoice.gridView.getAdapter().getCount(); i++) {
            if (((com.velroza.kkmy.merchants.viewModel.InvoiceTypeItemViewModel) invoice.gridView.getAdapter().getItem(i)).getType() == 2) {
                ordinary = i;
            }
        }
        invoice.gridView.performItemClick(invoice.gridView.getAdapter().getView(ordinary, null, invoice.gridView), ordinary, ordinary);
        invoice.cityEdit.setText("Green Clinic");
        invoice.zipEdit.setText("913100001234567890"); // the taxpayer number: 18 characters
        form.findViewById(R.id.confirm_btn).performClick();
        waitFor("the saved invoice", () -> form.isFinishing());
        assertEquals("Green Clinic", StubServer.model().account(UID).getJSONObject("invoice").getString("supplierName"));
        assertEquals(2, shadowOf(form).getResultIntent().getIntExtra("invoiceType", 0));

        shadowOf(screen).receiveResult(fill, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        screen.findViewById(R.id.btn_submit).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the cashier desk", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        JSONObject order = StubServer.model().find("orders", "oId", Integer.parseInt(next[0].getStringExtra("sn")));
        assertEquals(2, order.getIntValue("invoiceType"));
    }

    private static android.widget.ListAdapter adapter(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The voucher screen's shop-voucher list (its second list, the vouchers of one store). */
    private static ListView shopList(Activity vouchers) {
        return voucherBinding(vouchers).secondList;
    }

    private static com.sollavex.myclinic.databinding.VoucherListBinding voucherBinding(Activity vouchers) {
        return android.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) vouchers.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** A voucher row's check mark, drawn: shown with its height. */
    private static boolean checkShown(View row) {
        View mark = row.findViewById(R.id.item_select);
        return mark.getVisibility() == View.VISIBLE && mark.getHeight() > 0;
    }

    /**
     * Attract goods: a link of route 1005 with its ba_id opens the detail, which shows the server's goods,
     * and the business application made from it (type, contact, area, channel, message) is recorded for review.
     */
    @Test
    public void attractGoodsDetailAndBusinessApply() throws Exception {
        Intent opened = link("{\"ba_id\": 1101}");
        assertEquals(com.velroza.kkmy.merchants.view.activity.ProcureDetailAttactActivity.class.getName(),
                opened.getComponent().getClassName());
        final Activity detail = AuthFlow.launch(opened);
        waitFor("the attract goods", () -> ShownText.of(detail.getWindow().getDecorView()).contains("Vitamin C Tablets"));
        detail.findViewById(R.id.btn_attact).performClick();
        final Activity apply = AuthFlow.launch(shadowOf(detail).getNextStartedActivity());

        AuthFlow.type(apply, R.id.name_edit, "Dr. Li");
        AuthFlow.type(apply, R.id.contact_edit, "13800000001");
        AuthFlow.type(apply, R.id.edit_msg, "We cover the east district.");
        apply.findViewById(R.id.enterprise_type_linear).performClick();
        pickInDialog(R.id.dialog_list, 0);
        apply.findViewById(R.id.area_choose_linear).performClick();
        pickInDialog(R.id.grid_view, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        apply.findViewById(R.id.qudao_choose_linear).performClick();
        pickInDialog(R.id.dialog_list, 0);
        apply.findViewById(R.id.confirm_btn).performClick();

        waitFor("the application", () -> apply.isFinishing());
        JSONObject application = StubServer.model().find("businessApplies", "baId", 1101);
        assertEquals(UID, application.getIntValue("uid"));
        assertEquals("310000", application.getString("baArea"));
        assertEquals("Dr. Li", application.getString("baContacts"));
    }

    /** Picks a row of the list or grid in the dialog on top. */
    private static void pickInDialog(int listId, int position) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sale control: goods under a supplier's exclusive sale control offer the application instead of the
     * cart; the server records it once and says so when it is asked again.
     */
    @Test
    public void saleControlledGoodsApplyOnce() throws Exception {
        final Activity screen = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(), ProcureDetailActivity.class).putExtra("gId", 2007));
        final View buy = screen.findViewById(R.id.bt_order);
        // the button is worded once the answer has been handled (the server logs it before the app reads it)
        waitFor("the detail", () -> ((android.widget.TextView) buy).getText().length() > 0);
        buy.performClick();
        waitFor("the application", () -> StubServer.model().rows("saleControlApplies").size() == 1
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShownText.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请已提交"));
        assertEquals(0, cartCount(2007));

        ShadowDialog.getLatestDialog().dismiss();
        buy.performClick();
        waitFor("the second answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShownText.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已申请"));
        assertEquals(1, StubServer.model().rows("saleControlApplies").size());
    }

    /**
     * The address manager lists the account's address with its full line; an address is added through
     * the form and the province/city/area picker, edited, and deleted.
     */
    @Test
    public void addressAddedEditedAndDeleted() throws Exception {
        Intent managerIntent = new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.ReceiveAddressManagerActivity.class);
        final Activity manager = AuthFlow.launch(managerIntent);
        final ListView list = findList(manager.getWindow().getDecorView());
        waitFor("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(ShownText.of(list.getAdapter().getView(0, null, list)).contains("Shanghai Shanghai City Huangpu 1 Garden Road"));

        // add: the form, with the area from the picker's three levels
        manager.findViewById(R.id.add_btn).performClick();
        Intent addIntent = shadowOf(manager).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.velroza.kkmy.merchants.view.activity.AddOrEditReceiveAddressActivity> form =
                org.robolectric.Robolectric.buildActivity(com.velroza.kkmy.merchants.view.activity.AddOrEditReceiveAddressActivity.class, addIntent).setup();
        Activity add = form.get();
        AuthFlow.type(add, R.id.edit_people, "Dr. Chen");
        AuthFlow.type(add, R.id.edit_tel, "13900000009");
        AuthFlow.type(add, R.id.edit_details_adr, "5 Lake Road");
        add.findViewById(R.id.relative_address).performClick();
        Intent picked = pick(pick(pick(shadowOf(add).getNextStartedActivity(), "Shanghai"), "Shanghai City"), "Huangpu");
        form.newIntent(picked);
        assertEquals("ShanghaiShanghai CityHuangpu", text(add.findViewById(R.id.btn_address)));
        add.findViewById(R.id.sure_btn).performClick();
        waitFor("the new address", () -> add.isFinishing());
        final JSONObject added = StubServer.model().find("addresses", "daPeople", "Dr. Chen");
        assertEquals(310101, added.getIntValue("daArea"));
        assertEquals("5 Lake Road", added.getString("daAddress"));
        // the result goes back under the add request (2); receiveResult would look the code up by the
        // intent's class, which the picker's own start of the form has since taken over
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(manager, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 2),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(add).getResultIntent()));
        waitFor("the list with the new address", () -> list.getAdapter().getCount() == 2);

        // edit: the list's edit mode, the row's edit button, the form filled with the address
        manager.findViewById(R.id.title_right).performClick();
        int row = ShownText.of(list.getAdapter().getView(0, null, list)).contains("Dr. Chen") ? 0 : 1;
        list.getAdapter().getView(row, null, list).findViewById(R.id.edit_btn).performClick();
        Intent editIntent = shadowOf(manager).getNextStartedActivity();
        final Activity edit = AuthFlow.launch(editIntent);
        assertEquals("Dr. Chen", text(edit.findViewById(R.id.edit_people)));
        AuthFlow.type(edit, R.id.edit_people, "Dr. Chen Wei");
        edit.findViewById(R.id.sure_btn).performClick();
        waitFor("the edited address", () -> "Dr. Chen Wei".equals(added.getString("daPeople")));
        assertEquals(2, StubServer.model().where("addresses", "uid", UID).size());

        // delete: the row's delete button and the confirmation
        list.getAdapter().getView(row, null, list).findViewById(R.id.delete_linear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btnOk).performClick();
        waitFor("the deleted address", () -> StubServer.model().find("addresses", "daId", added.getIntValue("daId")) == null
                && list.getAdapter().getCount() == 1);
    }

    /** The address form refuses an empty consignee and a missing area itself: nothing reaches the server. */
    @Test
    public void addressFormRefusesAnEmptyConsigneeAndAMissingArea() throws Exception {
        Activity form = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.AddOrEditReceiveAddressActivity.class).putExtra("addrSum", 1));
        AuthFlow.type(form, R.id.edit_tel, "13900000009");
        AuthFlow.type(form, R.id.edit_details_adr, "5 Lake Road");
        form.findViewById(R.id.sure_btn).performClick();
        assertEquals(form.getString(R.string.no_receive_people), ShadowToast.getTextOfLatestToast());

        AuthFlow.type(form, R.id.edit_people, "Dr. Chen");
        form.findViewById(R.id.sure_btn).performClick();
        assertEquals(form.getString(R.string.no_receive_area), ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(!StubServer.served().toString().contains("/address/add"));
        assertEquals(1, StubServer.model().where("addresses", "uid", UID).size());
    }

    /** Picks the named place on a level of the province/city/area picker; answers the screen it starts. */
    private static Intent pick(Intent level, final String place) throws Exception {
        final Activity picker = AuthFlow.launch(level);
        final ListView places = findList(picker.getWindow().getDecorView());
        final int[] at = {-1};
        waitFor(place, () -> {
            for (int i = 0; places.getAdapter() != null && i < places.getAdapter().getCount(); i++) {
                if (ShownText.of(places.getAdapter().getView(i, null, places)).contains(place)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        places.performItemClick(places.getAdapter().getView(at[0], null, places), at[0], at[0]);
        final Intent[] next = new Intent[1];
        waitFor("the next level after " + place, () -> (next[0] = shadowOf(picker).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The voucher list shows the unused vouchers (701, 703, 704), the first row opens the detail with the
     * server's voucher, and the expired tab lists the expired one.
     */
    @Test
    public void voucherListDetailAndExpiredTab() throws Exception {
        final Activity vouchers = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.VoucherListActivity.class));
        waitFor("the unused vouchers", () -> voucherList(vouchers) != null && adapter(voucherList(vouchers)) != null
                && adapter(voucherList(vouchers)).getCount() == 3);
        ListView list = voucherList(vouchers);
        adapter(list).getView(0, null, list).findViewById(R.id.rl_bottom).performClick();
        Intent detailIntent = shadowOf(vouchers).getNextStartedActivity();
        assertEquals(701, detailIntent.getIntExtra("mvId", 0));
        final Activity detail = AuthFlow.launch(detailIntent);
        waitFor("the voucher", () -> ShownText.of(detail.getWindow().getDecorView()).contains("Sunrise 10 off 100"));

        vouchers.findViewById(R.id.rl_expired).performClick();
        waitFor("the expired vouchers", () -> {
            ListView expired = voucherList(vouchers);
            return expired != null && adapter(expired) != null && adapter(expired).getCount() == 1
                    && ((com.velroza.kkmy.merchants.response.result.SelectVoucherResult.VoucherInfo) adapter(expired).getItem(0)).getMvId() == 702;
        });
    }

    /** A store's vouchers: one is taken once; the second tap is refused by the server's rule. */
    @Test
    public void storeVoucherTakenOnce() throws Exception {
        final Activity store = AuthFlow.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.velroza.kkmy.merchants.view.activity.FlagShipVoucherListActivity.class).putExtra("craSuId", "11"));
        final ListView list = findList(store.getWindow().getDecorView());
        waitFor("the store's vouchers", () -> adapter(list) != null && adapter(list).getCount() == 1);
        final int before = StubServer.model().where("vouchers", "uid", UID).size();
        adapter(list).getView(0, null, list).findViewById(R.id.item_view_detail).performClick();
        waitFor("the voucher taken", () -> StubServer.model().where("vouchers", "uid", UID).size() == before + 1
                && "领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor("the reload", () -> !((com.velroza.kkmy.merchants.bean.FlagShipVoucherBean) adapter(list).getItem(0)).isReceiveButtonEnable());

        adapter(list).getView(0, null, list).findViewById(R.id.item_view_detail).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(before + 1, StubServer.model().where("vouchers", "uid", UID).size());
        assertEquals(1, StubServer.model().find("couponActivities", "craId", 751).getIntValue("craRemainNum"));
    }

    private static ListView voucherList(Activity vouchers) {
        return (ListView) vouchers.findViewById(R.id.content).findViewById(R.id.list_coupon);
    }

    /** The texts shown under a view, joined by newlines. */
    static final class ShownText {
        static String of(View view) {
            StringBuilder out = new StringBuilder();
            collect(view, out, false);
            return out.toString();
        }

        /** Only the texts of views left visible (a GONE view is not on the screen). */
        static String visible(View view) {
            StringBuilder out = new StringBuilder();
            collect(view, out, true);
            return out.toString();
        }

        private static void collect(View view, StringBuilder out, boolean visibleOnly) {
            if (visibleOnly && view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), out, visibleOnly);
                }
            }
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A quantity the server refuses (the stock has dropped below it since the cart was shown): its reason
     * is shown, the line keeps its quantity and no progress dialog is left over the cart.
     */
    @Test
    public void cartQuantityRefusedByTheServerLeavesTheCartUsable() throws Exception {
        cartLine(7001, 2001, 5);
        final Activity home = AuthFlow.launch(home());
        final ExpandableListView list = (ExpandableListView) home.findViewById(R.id.cart_lv);
        waitFor("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        StubServer.model().goods(2001).put("stock", 5);

        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        row.findViewById(R.id.btn_plus).performClick();
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("仅剩5"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue("the progress dialog stays over the cart", progress == null || !progress.isShowing());
        assertEquals(5, cartCount(2001));
    }

    /**
     * Two suppliers paid differently: Sunrise (11) by method 7, Valley Herbs (13, which takes method 1
     * only) by its own; a voucher chosen for Sunrise is recalculated with each supplier's own method, and the
     * order shows it.
     */
    @Test
    public void voucherForOneSupplierKeepsTheOtherSuppliersPayMethod() throws Exception {
        StubServer.model().find("suppliers", "suId", 11).put("defaultMethod", 7);
        cartLine(7001, 2001, 10);
        cartLine(7002, 2007, 1);
        final Activity screen = openCalculatedOrder();
        final ListView list = findList(screen.getWindow().getDecorView());
        waitFor("both suppliers", () -> adapter(list).getCount() == 2);
        final int sunrise = ShownText.of(adapter(list).getView(0, null, list)).contains("Sunrise Pharma Trading") ? 0 : 1;
        adapter(list).getView(sunrise, null, list).findViewById(R.id.rl_coupon).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        final Activity vouchers = AuthFlow.launch(pick);
        final ListView ordinary = voucherBinding(vouchers).firstList;
        waitFor("the usable vouchers", () -> ordinary.getAdapter() != null && ordinary.getAdapter().getCount() == 2);

        final Dialog before = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        ordinary.performItemClick(ordinary.getAdapter().getView(1, null, ordinary), 1, 1);
        waitFor("the recalculation", () -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(checkShown(drawnRow(ordinary, 1)));
        vouchers.findViewById(R.id.confirm_btn).performClick();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(vouchers).getResultIntent());
        waitFor("the voucher on the order", () -> ShownText.visible(drawnRow(list, sunrise)).contains("代金券8.00"));
    }
}
