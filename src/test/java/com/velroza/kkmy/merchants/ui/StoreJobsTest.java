/*
 * Robolectric tests that log into the app, then walk its VIP, flagship and supplier store,
 * procurement, purchasing and drug-class screens against a stub server that the whole class
 * shares. Each test follows one pattern: start a screen, poll with AuthFlow.waitUntil until views
 * are laid out or data has arrived, then assert on text, sizes and the intents that clicks start.
 * next() takes the intent a click started, and the test launches it itself. collect, findRow and
 * drawnRow search the live view tree, and they see only visible views and rows with height. Tests
 * that change the stub model's tables or accounts undo the change in a finally block, so later
 * tests see the original data.
 */
package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.ui.widget.FlagStoreTabView;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.ActiveGoodsActivity;
import com.velroza.kkmy.merchants.view.activity.FlagShipBusinessActivity;
import com.velroza.kkmy.merchants.view.activity.FlagShipHomeActActivity;
import com.velroza.kkmy.merchants.view.adapter.FlagHeaderGoodsAdapter;
import com.sollavex.myclinic.mvvm.view.activity.ProcurementActivityNew;
import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.fragment.VipAreaFragment;
import com.sollavex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The store jobs from the app's start (logged in as clinic01 on the login screen): flagship
 * stores, the VIP area and a VIP purchase, procurement, cooperative merchants.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @BeforeClass
    public static void startServer() {
        // The stub server starts once, before any test in the class, and stops once after the last
        // one, so all tests share its model and any change to it.
        AuthFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AuthFlow.stopServer();
    }

    /**
     * Logs in through AuthFlow and launches the intent that the login gives back. Every test calls
     * this, and some only for the login, ignoring the returned home activity.
     */
    private static FragmentActivity home() throws Exception {
        return AuthFlow.launch(AuthFlow.logIn("clinic01", "Pass1234"));
    }

    private static Intent next(final Activity from) throws Exception {
        // A one-element array lets the lambda store the intent it polls for, because a lambda
        // cannot assign a local variable.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so two calls on the same
        // activity return two different starts. The wait ends on the first non-null one.
        AuthFlow.waitUntil("a screen to be started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The VIP tab offers a membership; the order paid by the test's own call shows as open with its end. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text widths
    public void vipMembershipBoughtShowsInTheVipArea() throws Exception {
        FragmentActivity home = home();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_view)).selectTab(1);
        final TextView state = (TextView) home.findViewById(R.id.tv_home_vip_status);
        // The status text is empty until the server's answer fills it in, so the assertion below
        // waits for any text before comparing.
        AuthFlow.waitUntil("the member state", () -> state.getText().length() > 0);
        assertEquals(home.getString(R.string.vip_open_not), state.getText().toString());

        // "查看全部" lists the classes of the VIP goods (2001 cold and fever, 2005 diagnostics) and a class its VIP goods
        home.findViewById(R.id.tv_home_vip_check_all).performClick();
        // "查看全部" does not open the class screen directly; next() picks up the intent it started,
        // and AuthFlow launches it.
        final FragmentActivity area = AuthFlow.launch(next(home));
        final android.widget.GridView kids = (android.widget.GridView) area.findViewById(R.id.gv_second_level_category);
        // The first-level row is only waited for; its view is not used, but the wait ensures the
        // screen has loaded its classes.
        drawnRow((ViewGroup) area.findViewById(R.id.lv_first_level_category), "医疗器械");
        View cold = drawnRow(kids, "感冒发热");
        // This check comes after drawnRow has waited for the grid to lay out, so a missing "抗生素"
        // cell means the class is truly not listed, not just not drawn yet.
        assertNull(findRow(kids, "抗生素"));
        // The click uses the cell's adapter position from getPositionForView and a row id of 0.
        // The resulting search screen is checked for the VIP good and for the absence of another
        // good.
        kids.performItemClick(cold, kids.getPositionForView(cold), 0);
        final ViewGroup vipGoods = (ViewGroup) AuthFlow.launch(next(area)).findViewById(R.id.lv_search_result);
        drawnRow(vipGoods, "Paracetamol Tablets");
        assertNull(findRow(vipGoods, "Ibuprofen Suspension"));

        home.findViewById(R.id.tv_vip_open_immediately).performClick();
        final Activity open = AuthFlow.launch(next(home));
        final RecyclerView durations = (RecyclerView) open.findViewById(R.id.vip_duration_rv);
        // Two duration choices must be bound before confirming, so the confirm button acts on a
        // loaded list.
        AuthFlow.waitUntil("the durations", () -> durations.getAdapter() != null && durations.getAdapter().getItemCount() == 2);
        open.findViewById(R.id.confirm_btn).performClick();
        Intent cashier = next(open);
        // The cashier intent carries the order id as a string extra "sn". It is parsed to an int
        // and used to find the order row in the stub model, which must still be unpaid (payStatus
        // 0).
        int oId = Integer.parseInt(cashier.getStringExtra("sn"));
        assertEquals(0, StubServer.model().find("orders", "oId", oId).getIntValue("payStatus"));

        // The order is paid straight in the stub model, not through a payment screen. payOrder
        // must report success before the account's new vipEndTime is read.
        assertTrue(StubServer.model().payOrder(oId));
        String end = StubServer.model().accountCopy("clinic01").getString("vipEndTime");
        VipAreaFragment vip = null;
        // Scans the home activity's fragments for the VIP area. If several match, the last one
        // wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipAreaFragment) {
                vip = (VipAreaFragment) f;
            }
        }
        // onRefresh makes the fragment fetch the member state again, now that the stub account
        // holds the paid membership.
        vip.onRefresh();
        AuthFlow.waitUntil("the open membership", () -> home.getString(R.string.vip_is_open_str).equals(state.getText().toString()));
        final TextView expiry = (TextView) home.findViewById(R.id.tv_vip_expiry_date);
        // Only the first ten characters of vipEndTime are compared, so the label must show the
        // date part of the end time. The end time must have at least ten characters, or substring
        // throws.
        AuthFlow.waitUntil("the end date", () -> expiry.getText().toString().contains(end.substring(0, 10)));
        assertEquals("会员到期时间：" + end.substring(0, 10), expiry.getText().toString());
        // pulled again as a member, the header says what membership has saved
        vip.onRefresh();
        final TextView savings = (TextView) home.findViewById(R.id.tv_vip_savings);
        AuthFlow.waitUntil("the savings", () -> savings.getText().toString().startsWith("已为您节省¥"));
        assertTrue(savings.getHeight() > 0 && expiry.getHeight() > 0);
        // With native graphics the text has real widths, so a line count of 1 proves the date fits
        // on one line beside its label.
        assertEquals("the end date beside its words", 1, expiry.getLineCount());
    }

    /**
     * A flagship store (route 1013, suType 1) shows its tabs, shares, and draws its banners, notices and
     * floors; its activities and promotions list.
     */
    @Test
    public void flagshipStoreShowsTabsActivitiesAndPromotions() throws Exception {
        FragmentActivity home = home();
        // The route is built from a domain prefix and suType 1. The test checks that it names
        // FlagShipBusinessActivity before launching it.
        Intent route = IntentRouter.createFlagShipIntent(home, "bluecross", 1);
        assertEquals(FlagShipBusinessActivity.class.getName(), route.getComponent().getClassName());
        final FragmentActivity store = AuthFlow.launch(route);
        final List<FlagStoreTabView> tabs = new ArrayList<>();
        AuthFlow.waitUntil("the store's tabs", () -> {
            // collect appends to the list, so it is cleared on each poll. Otherwise tab views
            // found in earlier polls would be counted again.
            tabs.clear();
            collect(store.getWindow().getDecorView(), FlagStoreTabView.class, tabs);
            return tabs.size() == 4;
        });
        // its share offers the store's own platforms and reaches the share stand-in
        store.findViewById(R.id.btn_right_two).performClick();
        // The latest dialog after tapping the share button must be the app's ShareDialog with its
        // SMS target hidden.
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share instanceof com.velroza.kkmy.merchants.ui.widget.ShareDialog);
        assertEquals(View.GONE, share.findViewById(R.id.shareToSms).getVisibility());
        // The toast count is read before the click, so the wait below ends only on a toast the
        // share itself caused. The assertion then requires that the failure message was not among
        // the toasts shown.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        share.findViewById(R.id.shareToWx).performClick();
        AuthFlow.waitUntil("the share's answer", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast(store.getString(R.string.flag_share_fail)));
        share.dismiss();
        // its home shows the store's banners and notices, then its floors: a title bar and the floor's goods
        final View decor = store.getWindow().getDecorView();
        // Each poll rebuilds both lists. Banners count only when drawn with a height and at least
        // two pages. The notice lines are read from the first TipTextView's children, but only
        // once it has a height.
        AuthFlow.waitUntil("the store's banners and notices", () -> {
            List<com.sollavex.myclinic.ui.widget.CirculatoryViewPager> banners = new ArrayList<>();
            collect(decor, com.sollavex.myclinic.ui.widget.CirculatoryViewPager.class, banners);
            banners.removeIf(b -> b.getHeight() == 0 || ((ViewPager) b.findViewById(R.id.bannerViewPage)).getAdapter().getCount() < 2);
            List<com.velroza.kkmy.merchants.ui.widget.TipTextView> notices = new ArrayList<>();
            collect(decor, com.velroza.kkmy.merchants.ui.widget.TipTextView.class, notices);
            List<String> lines = new ArrayList<>();
            // The loop stops at once when there is no notice view or it is not laid out, so a poll
            // before layout yields no lines instead of failing.
            for (int i = 0; !notices.isEmpty() && notices.get(0).getHeight() > 0 && i < notices.get(0).getChildCount(); i++) {
                lines.add(((TextView) notices.get(0).getChildAt(i)).getText().toString());
            }
            return !banners.isEmpty() && lines.contains("下午3点前下单当天发货");
        });
        final List<RecyclerView> lists = new ArrayList<>();
        collect(decor, RecyclerView.class, lists);
        // Of all visible RecyclerViews, only the one whose adapter is FloorsGoodsAdapter is kept,
        // and the first such list is taken as the floors.
        lists.removeIf(r -> !(r.getAdapter() instanceof com.velroza.kkmy.merchants.view.adapter.FloorsGoodsAdapter));
        final RecyclerView floors = lists.get(0);
        // Scrolling by the first child's height brings position 1, the first floor, into the
        // laid-out range. findViewByPosition returns null for rows not laid out.
        floors.scrollBy(0, floors.getChildAt(0).getHeight());
        AuthFlow.waitUntil("a floor drawn with its goods", () -> {
            View row = floors.getLayoutManager().findViewByPosition(1);
            if (row == null || row.getHeight() == 0) {
                return false;
            }
            RecyclerView goodsGrid = (RecyclerView) row.findViewById(R.id.recycler_drugs);
            // The floor must show its "西药" title, and its inner goods grid must have a first cell
            // with height showing that good.
            return "西药".equals(((TextView) row.findViewById(R.id.item_floor_name)).getText().toString())
                    && goodsGrid.getChildCount() > 0 && goodsGrid.getChildAt(0).getHeight() > 0
                    && "Ibuprofen Suspension".equals(((TextView) goodsGrid.getChildAt(0).findViewById(R.id.tv_drug_name)).getText().toString());
        });
        // Scrolling back to the top lets the promotion section and tabs used below lie in the
        // drawn area again.
        floors.scrollToPosition(0);
        // its home tab shows its promotion section, whose footer opens all its promotions
        final List<RecyclerView> sections = promotionSections(store);
        // The first promotion section holds two goods. Its footer is the first child of the
        // adapter's footer layout.
        assertEquals(2, ((FlagHeaderGoodsAdapter) sections.get(0).getAdapter()).getData().size());
        TextView footer = (TextView) ((FlagHeaderGoodsAdapter) sections.get(0).getAdapter()).getFooterLayout().getChildAt(0);
        assertTrue(footer.getHeight() > 0);
        View footerRow = ((FlagHeaderGoodsAdapter) sections.get(0).getAdapter()).getFooterLayout();
        // The footer must be a direct child of its section and end within the section's height, so
        // it is neither placed elsewhere nor clipped.
        assertTrue("the footer lies outside its section: " + footerRow.getParent() + " " + footerRow.getBottom() + " " + sections.get(0).getHeight(), footerRow.getParent() == sections.get(0) && footerRow.getBottom() <= sections.get(0).getHeight());
        assertEquals(store.getString(R.string.store_vip_check_all), footer.getText().toString());
        ((FlagHeaderGoodsAdapter) sections.get(0).getAdapter()).getFooterLayout().performClick();
        // This intent is kept: it is launched here and again at the end of the test to check the
        // full promotions list.
        final Intent promotionsIntent = next(store);
        assertEquals(ActiveGoodsActivity.class.getName(), promotionsIntent.getComponent().getClassName());
        // there the arrow opens the activity types
        Activity activeGoods = AuthFlow.launch(promotionsIntent);
        AuthFlow.click(activeGoods, R.id.tv_more);
        // The tap on the "more" arrow must leave a showing popup window, which the shadow
        // application tracks as the latest one.
        assertTrue(shadowOf(activeGoods.getApplication()).getLatestPopupWindow().isShowing());
        // The first ViewPager found in the store is taken as the tab pager, so tapping tab 1 must
        // move it to page 1 and mark that tab selected.
        tabs.get(1).performClick();
        List<ViewPager> pagers = new ArrayList<>();
        collect(store.getWindow().getDecorView(), ViewPager.class, pagers);
        assertEquals(1, pagers.get(0).getCurrentItem());
        assertTrue(tabs.get(1).isSelected());
        // the sale-control tab shows the store's special area by name
        tabs.get(2).performClick();
        assertEquals(2, pagers.get(0).getCurrentItem());
        // "仅向已建立采购关系的诊所销售" is searched among all visible texts of the store after switching to tab
        // 2.
        AuthFlow.waitUntil("the special area", () -> texts(store).contains("仅向已建立采购关系的诊所销售"));
        tabs.get(1).performClick();
        // the goods tab's filter opens the filter panel, whose category row opens all the store's categories
        final android.widget.ListView goods = (android.widget.ListView) store.findViewById(R.id.lv_flag_ship_store_drug);
        AuthFlow.waitUntil("the store's goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        ((View) goods.getParent().getParent()).findViewById(R.id.ll_filter).performClick();
        final android.support.v4.app.FragmentManager fm = store.getSupportFragmentManager();
        AuthFlow.waitUntil("the filter panel", () -> fm.findFragmentByTag(com.velroza.kkmy.merchants.view.fragment.FlagShipStoreFilterFragment.TAG) != null);
        List<android.widget.ListView> filterRows = new ArrayList<>();
        collect(fm.findFragmentByTag(com.velroza.kkmy.merchants.view.fragment.FlagShipStoreFilterFragment.TAG).getView(), android.widget.ListView.class, filterRows);
        // Clicking position 1 of the filter panel's first list (its category row) must add the
        // all-categories fragment, found by its TAG.
        filterRows.get(0).performItemClick(filterRows.get(0), 1, 1);
        AuthFlow.waitUntil("all the store's categories", () -> fm.findFragmentByTag(com.velroza.kkmy.merchants.view.fragment.FlagShipStoreAllCategoryFragment.TAG) != null);
        // the store's search: a keyword's results, whose row opens its product detail
        store.findViewById(R.id.et_keyword).performClick();
        final Activity search = AuthFlow.launch(next(store));
        List<android.widget.EditText> boxes = new ArrayList<>();
        collect(search.getWindow().getDecorView(), android.widget.EditText.class, boxes);
        // The first visible EditText on the search screen is taken as the keyword box.
        boxes.get(0).setText("Ibuprofen");
        search.findViewById(R.id.btn_right).performClick();
        final Activity found = AuthFlow.launch(next(search));
        final android.widget.ListView rows = (android.widget.ListView) found.findViewById(R.id.lv_flag_ship_store_drug);
        // Footer views are subtracted from the adapter count, so exactly one real result must be
        // listed for "Ibuprofen".
        AuthFlow.waitUntil("the store's search result", () -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getFooterViewsCount() == 1);
        // A row view is built from the adapter only to pass to performItemClick; the click
        // position 0 is what selects the result.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent detail = next(found);
        assertEquals(com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing "gId" extra fails this check instead of
        // throwing.
        assertEquals(2003, detail.getIntExtra("gId", 0));

        // a suType 2 store opens the supplier store screen: its home and goods tabs
        Intent route2 = IntentRouter.createFlagShipIntent(home, "sunrise", 2);
        assertEquals("com.velroza.kkmy.merchants.view.activity.FlagShipSupplierActivity", route2.getComponent().getClassName());
        final FragmentActivity supplier = AuthFlow.launch(route2);
        AuthFlow.waitUntil("the supplier store's pages", () -> {
            ViewPager pager = (ViewPager) supplier.findViewById(R.id.vp_flag_store);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
        });
        final ViewPager supplierPager = (ViewPager) supplier.findViewById(R.id.vp_flag_store);
        // its home tab counts the store's activities, not its ended one; the entrance opens them
        final TextView actCount = (TextView) ((ViewGroup) supplier.findViewById(R.id.ll_entrance_activity)).getChildAt(1);
        AuthFlow.waitUntil("the activity count", () -> actCount.getHeight() > 0 && "1个活动".equals(actCount.getText().toString()));
        supplier.findViewById(R.id.ll_entrance_activity).performClick();
        Intent acts = next(supplier);
        assertEquals(FlagShipHomeActActivity.class.getName(), acts.getComponent().getClassName());
        // The second entrance button switches the supplier pager to its page 1 without starting a
        // new screen.
        supplier.findViewById(R.id.ll_two).performClick();
        assertEquals(1, supplierPager.getCurrentItem());

        // The activity list intent captured above is launched only now, after the pager check on
        // the supplier screen.
        final Activity activities = AuthFlow.launch(acts);
        final List<android.widget.ListView> actLists = new ArrayList<>();
        collect(activities.getWindow().getDecorView(), android.widget.ListView.class, actLists);
        AuthFlow.waitUntil("the store's activity", () -> actLists.get(0).getAdapter() != null && actLists.get(0).getAdapter().getCount() == 1);
        View rowView = actLists.get(0).getAdapter().getView(0, null, actLists.get(0));
        // The row is data-bound, so pending bindings are run before its texts are read; otherwise
        // the TextViews could still be empty.
        android.databinding.DataBindingUtil.getBinding(rowView).executePendingBindings();
        List<TextView> row = new ArrayList<>();
        collect(rowView, TextView.class, row);
        List<String> rowTexts = new ArrayList<>();
        for (TextView v : row) {
            rowTexts.add(v.getText().toString());
        }
        assertTrue(rowTexts.toString(), rowTexts.contains("Sunrise winter special"));

        // The promotions intent from the flagship store is launched a second time. The list, minus
        // header and footer views, must hold all three promoted goods.
        final Activity promotions = AuthFlow.launch(promotionsIntent);
        AuthFlow.waitUntil("the store's promotion type", () -> texts(promotions).contains("特价"));
        final android.widget.ListView promoted = (android.widget.ListView) promotions.findViewById(R.id.list_goods);
        AuthFlow.waitUntil("all the store's promoted goods", () -> promoted.getAdapter() != null
                && promoted.getAdapter().getCount() - promoted.getHeaderViewsCount() - promoted.getFooterViewsCount() == 3);
    }

    /** A suType 2 store's home with a floor past its first page adds that floor on scrolling to the end, below the others. */
    @Test
    public void supplierStoreHomeAddsItsNextPageOfFloors() throws Exception {
        // 30 more classes of Sunrise goods: with its 西药 floor, 31 floors, one past the app's page of 30
        List<Object> added = new ArrayList<>();
        // Adds 30 categories with ids 9001 to 9030, each with one good (ids 92001 to 92030) that
        // takes good 2001's fields but has its own gId and its category in gcId1.
        for (int i = 1; i <= 30; i++) {
            // Passing true gives an ordered JSONObject, so its keys keep the order they were put
            // in.
            JSONObject cate = new JSONObject(true);
            cate.put("gcId", 9000 + i);
            cate.put("gcName", "分类" + i);
            JSONObject good = (JSONObject) StubServer.model().goods(2001).clone();
            good.put("gId", 92000 + i);
            good.put("gcId1", 9000 + i);
            // Both the category and the good go into one list, so the finally block can remove
            // them from either table with removeAll.
            added.add(cate);
            added.add(good);
            StubServer.model().table("categories").add(cate);
            StubServer.model().table("goods").add(good);
        }
        // The try/finally block removes the added rows even when an assertion fails, so later
        // tests see the stub's original tables.
        try {
            final FragmentActivity supplier = AuthFlow.launch(IntentRouter.createFlagShipIntent(home(), "sunrise", 2));
            final List<android.widget.ListView> lists = new ArrayList<>();
            AuthFlow.waitUntil("the first page: best sellers and 30 floors", () -> {
                lists.clear();
                collect(supplier.getWindow().getDecorView(), android.widget.ListView.class, lists);
                // Only a ListView whose adapter is ShopFloorAdapter is kept. The first page must
                // show 31 entries: best sellers plus 30 floors.
                lists.removeIf(l -> !(l.getAdapter() instanceof com.velroza.kkmy.merchants.ui.adapter.ShopFloorAdapter));
                return !lists.isEmpty() && lists.get(0).getAdapter().getCount() == 31;
            });
            final android.widget.ListView floors = lists.get(0);
            android.widget.ScrollView page = (android.widget.ScrollView) floors.getParent().getParent();
            // Scrolling to the child's height minus the page's height reaches the maximum offset.
            // For example, a 5000 px child in a 1000 px page scrolls to 4000, which triggers
            // loading the next page.
            page.scrollTo(0, page.getChildAt(0).getHeight() - page.getHeight());
            // The second page adds exactly one floor, so the count goes from 31 to 32.
            AuthFlow.waitUntil("the second page's floor added", () -> floors.getAdapter().getCount() == 32);
            drawnRow(floors, "热销商品");
            // The last of the added categories must still be drawn, which shows the new floor did
            // not replace the earlier floors.
            drawnRow(floors, "分类30");
        } finally {
            StubServer.model().table("categories").removeAll(added);
            StubServer.model().table("goods").removeAll(added);
        }
    }

    /** The procurement tabs come from the server's menus; the cooperative merchants tab opens a store. */
    @Test
    public void procurementTabsListCooperativeMerchantsThatOpenTheirStore() throws Exception {
        // The procurement screen is reached through the home menu icon "药品采购", so the server's
        // home menus must include it.
        final FragmentActivity procure = AuthFlow.launch(fromHomeIcon(home(), "药品采购"));
        final List<TabLayout> strips = new ArrayList<>();
        AuthFlow.waitUntil("the procurement tabs", () -> {
            strips.clear();
            collect(procure.getWindow().getDecorView(), TabLayout.class, strips);
            // Five tabs come from the server's menus. The wait polls until the strip holds all of
            // them.
            return strips.get(0).getTabCount() == 5;
        });
        // the VIP tab lists the VIP goods
        drawnRow((ViewGroup) procure.findViewById(R.id.lv_recommend), "Paracetamol Tablets");
        // Tab index 2 must be the cooperative merchants tab before it is selected.
        assertEquals("合作商家", strips.get(0).getTabAt(2).getText().toString());
        strips.get(0).getTabAt(2).select();
        final List<RecyclerView> lists = new ArrayList<>();
        AuthFlow.waitUntil("the cooperative merchants", () -> {
            lists.clear();
            collect(procure.getWindow().getDecorView(), RecyclerView.class, lists);
            for (RecyclerView list : lists) {
                if (list.getAdapter() instanceof com.sollavex.myclinic.ui.adapter.CooperativeMerchantAdapter
                        && list.getAdapter().getItemCount() >= 3) {
                    // The list is reused to pass the matching RecyclerView out of the lambda: it
                    // is cleared and left holding only that list.
                    lists.clear();
                    lists.add(list);
                    return true;
                }
            }
            return false;
        });
        // the flagship (suType 1) store heads the list, after the ads header
        RecyclerView list = lists.get(0);
        // The adapter's header count is the position of its first data row. The flagship store
        // must sit exactly at that position.
        int header = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        View flagship = drawnRow(list, "Blue Cross");
        assertEquals(header, list.getChildAdapterPosition(flagship));
        // its shop classes show as tags side by side, the second one too
        drawnRow((ViewGroup) flagship.findViewById(R.id.recycler_cooperative_merchant_labels), "医疗器械");
        flagship.performClick();
        Intent store = next(procure);
        assertEquals(FlagShipBusinessActivity.class.getName(), store.getComponent().getClassName());
        // The store intent's extras are read as a generic value and turned into a string before
        // being compared with the domain prefix.
        assertEquals("bluecross", String.valueOf(store.getExtras().get("suDomainPrefix")));
        // a merchant's minimum order reads as one (Sunrise: 100)
        list.scrollToPosition(header + 1);
        TextView minimum = (TextView) drawnRow(list, "Sunrise").findViewById(R.id.text_normal_merchant_drug_price);
        assertTrue(minimum.getHeight() > 0);
        assertEquals("起送价¥100", minimum.getText().toString());
    }

    /** The purchase list tab shows the goods bought before; one is bought again into the cart. */
    @Test
    public void purchaseHistoryBuysAGoodAgain() throws Exception {
        // Called only to log in; the home activity it returns is not used.
        home();
        final FragmentActivity procure = AuthFlow.launch(new Intent(StartWalk_app(), ProcurementActivityNew.class));
        final List<TabLayout> strips = new ArrayList<>();
        AuthFlow.waitUntil("the procurement tabs", () -> {
            strips.clear();
            collect(procure.getWindow().getDecorView(), TabLayout.class, strips);
            // The same five-tab wait as the procurement test, here on the screen launched directly
            // by class.
            return strips.get(0).getTabCount() == 5;
        });
        strips.get(0).getTabAt(1).select();
        final List<android.widget.ListView> lists = new ArrayList<>();
        AuthFlow.waitUntil("the purchase history", () -> {
            lists.clear();
            collect(procure.getWindow().getDecorView(), android.widget.ListView.class, lists);
            for (android.widget.ListView list : lists) {
                if (list.getAdapter() instanceof com.sollavex.myclinic.mvvm.view.adapter.HistoryProAdapter
                        && list.getAdapter().getCount() > 0) {
                    lists.clear();
                    lists.add(list);
                    return true;
                }
            }
            return false;
        });
        android.widget.ListView history = lists.get(0);
        drawnRow(history, "Digital Thermometer");
        // The list's parent is the refresh container. Its bottom must not be below the top of the
        // cart button in the grandparent.
        View refresh = (View) history.getParent(); // the cart button sits below the list, not over its rows
        assertTrue(((View) refresh.getParent()).findViewById(R.id.shoppingcartview).getTop() >= refresh.getBottom());
        com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo good =
                (com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo) history.getAdapter().getItem(0);
        View row = history.getAdapter().getView(0, null, history);
        com.sollavex.myclinic.databinding.PurchaseDrugItemBinding2 binding = android.databinding.DataBindingUtil.getBinding(row);
        // Bindings are run before clicking, so the row's action text has its click handling bound.
        binding.executePendingBindings();
        binding.actionText.performClick();
        android.app.Dialog dialog = null;
        // The last ChangeCountDialog among all shown dialogs is used. The failure message carries
        // the latest toast to show why no dialog opened.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog) {
                dialog = shown;
            }
        }
        assertNotNull("no count dialog: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), dialog);
        // The confirm id comes from a different R class, the one that belongs to the dialog's
        // layout.
        dialog.findViewById(com.sollavex.kkmy.R.id.btn_confirm).performClick();
        AuthFlow.waitUntil("the good in the cart", () -> {
            // The wait checks the stub model's cart table for user 1001 directly, passing once any
            // line holds the good's id.
            for (JSONObject line : StubServer.model().where("carts", "uid", 1001)) {
                if (line.getIntValue("gId") == good.getG_id()) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The purchasing home lists a floor per category; the common list opens on the purchase history. */
    @Test
    public void purchasingHomeFloorsAndTheCommonList() throws Exception {
        home();
        final FragmentActivity purchase = AuthFlow.launch(new Intent(StartWalk_app(), com.sollavex.myclinic.ui.PurchaseActivity.class));
        final android.widget.ListView floors = (android.widget.ListView) purchase.findViewById(R.id.floorListView);
        // The purchasing home must list exactly two floors, one per category.
        AuthFlow.waitUntil("the floors", () -> floors.getAdapter() != null && floors.getAdapter().getCount() == 2);
        drawnRow(floors, "医疗器械");

        final FragmentActivity common = AuthFlow.launch(new Intent(StartWalk_app(), com.sollavex.myclinic.mvvm.view.activity.ProcurementCommonActivity.class));
        // The wait for text_pro_history ensures the tab views are inflated before the order
        // history tab is tapped.
        AuthFlow.waitUntil("the purchase history tabs", () -> common.findViewById(R.id.text_pro_history) != null);
        common.findViewById(R.id.text_order_history).performClick();
        assertTrue(common.findViewById(R.id.text_order_history).isSelected());
        // an earlier order opens its goods to order more of them
        AuthFlow.waitUntil("the order history", () -> {
            android.widget.ListView list = (android.widget.ListView) common.findViewById(R.id.lv_order);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        final android.widget.ListView orders = (android.widget.ListView) common.findViewById(R.id.lv_order);
        ((com.sollavex.myclinic.mvvm.viewmodel.ItemsPurchaseHistoryOrderViewModel) orders.getAdapter().getItem(0)).OnClick(orders);
        Intent more = next(common);
        assertEquals(com.sollavex.myclinic.mvvm.view.activity.ProcureOrderMoreActivity.class.getName(), more.getComponent().getClassName());
        final FragmentActivity moreScreen = AuthFlow.launch(more);
        final android.widget.ListView moreGoods = (android.widget.ListView) moreScreen.findViewById(R.id.lv_search_result);
        drawnRow(moreGoods, "Digital Thermometer");
    }

    /** The common list recreated (as on turning the phone) holds one purchase history, not two. */
    @Test
    public void commonListRecreatedHoldsOneHistory() throws Exception {
        home();
        Intent intent = new Intent(StartWalk_app(), com.sollavex.myclinic.mvvm.view.activity.ProcurementCommonActivity.class);
        // setup() takes the activity through create, start and resume. recreate() then rebuilds it
        // as on a configuration change.
        org.robolectric.android.controller.ActivityController<com.sollavex.myclinic.mvvm.view.activity.ProcurementCommonActivity> common =
                org.robolectric.Robolectric.buildActivity(com.sollavex.myclinic.mvvm.view.activity.ProcurementCommonActivity.class, intent).setup();
        common.recreate();
        // Idling the main looper runs posted work, such as fragment transactions, before the
        // container's children are counted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // One child in the container means the rebuilt activity did not add a second history view
        // next to the restored one.
        assertEquals(1, ((ViewGroup) common.get().findViewById(R.id.fl_common_procurement)).getChildCount());
    }

    /**
     * The home icons open suppliers, study and lease; the local suppliers list the suppliers with their goods;
     * on a phone the older procurement page shows its tabs, the chosen supplier's card and its page's rows.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void localSuppliersListTheSuppliers() throws Exception {
        // The class's tall-screen qualifier lets more of each list lay out, so drawnRow can find
        // rows further down without scrolling.
        FragmentActivity home = home();
        // fromHomeIcon only returns the started intent, so study and lease are checked by class
        // name without launching them.
        assertEquals(com.sollavex.myclinic.ui.ClinicStudyActivity.class.getName(), fromHomeIcon(home, "诊所学习").getComponent().getClassName());
        assertEquals(com.sollavex.myclinic.ui.ClinicLeaseActivity.class.getName(), fromHomeIcon(home, "设备租赁").getComponent().getClassName());
        final FragmentActivity local = AuthFlow.launch(fromHomeIcon(home, "供应商"));
        drawnRow((ViewGroup) local.findViewById(R.id.recycler), "Paracetamol Tablets");
        // the hot suppliers: the second cell (Sunrise, with an activity) shows its name, goods and activity whole
        final ViewGroup hot = (ViewGroup) local.findViewById(R.id.gv_supplier);
        View second = drawnRow(hot, "Sunrise Pharma Trading");
        for (int id : new int[]{R.id.tv_company_name, R.id.tv_total_num, R.id.tv_activity_desc}) {
            TextView line = (TextView) second.findViewById(id);
            // getGlobalVisibleRect is true only when part of the view is visible. A visible height
            // equal to the view's height means no part is clipped.
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(line.getText() + " cut", line.getHeight() >= line.getLineHeight()
                    && line.getGlobalVisibleRect(shown) && shown.height() == line.getHeight());
        }
        // The cell's goods count and activity text are compared exactly after the clipping checks.
        assertEquals("2种商品", ((TextView) second.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("Sunrise winter special", ((TextView) second.findViewById(R.id.tv_activity_desc)).getText().toString());
        // its row in the list counts its promotions (Sunrise's ended one is not counted)
        View blueCross = drawnRow((ViewGroup) local.findViewById(R.id.recycler), "Blue Cross Medical");
        assertEquals("2个促销活动", ((TextView) blueCross.findViewById(R.id.txt_send_price)).getText().toString());
        // This row is found by its count text "1个促销活动", and its name is checked, since the ended
        // promotion must not be counted.
        View sunrise = drawnRow((ViewGroup) local.findViewById(R.id.recycler), "1个促销活动");
        assertEquals("Sunrise Pharma Trading", ((TextView) sunrise.findViewById(R.id.txt_seller_name)).getText().toString());
        // a supplier's page on a 360x640dp phone lists its goods (the first supplier, Valley Herbs)
        org.robolectric.RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        FragmentActivity supplier = AuthFlow.launch(new Intent(StartWalk_app(), com.sollavex.myclinic.ui.ProcurementActivity.class));
        drawnRow((ViewGroup) supplier.findViewById(R.id.rv_gv), "Sterile Gauze");
        // its Blue Cross tab: the card shows the supplier's name and promotion count, its page the activities and goods
        List<TextView> tabs = new ArrayList<>();
        // The tab row is found in the indicator. Among its TextViews, only the one whose text is
        // exactly the tab's name is clicked.
        collect(drawnRow((ViewGroup) supplier.findViewById(R.id.indicator), "Blue Cross"), TextView.class, tabs);
        for (TextView tab : tabs) {
            if ("Blue Cross".equals(tab.getText().toString())) {
                tab.performClick();
            }
        }
        final TextView name = (TextView) supplier.findViewById(R.id.txt_seller_name);
        // The card updates after the tab click, so the wait polls until the seller name changes.
        AuthFlow.waitUntil("Blue Cross's card", () -> "Blue Cross Medical".equals(name.getText().toString()));
        TextView promotions = (TextView) supplier.findViewById(R.id.txt_send_price);
        assertEquals("2个促销活动", promotions.getText().toString());
        for (TextView line : new TextView[]{name, promotions}) {
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(line.getText() + " not drawn whole", line.getHeight() >= line.getLineHeight()
                    && line.getGlobalVisibleRect(shown) && shown.height() == line.getHeight());
        }
        List<RecyclerView> pages = new ArrayList<>();
        collect(supplier.findViewById(R.id.viewpager), RecyclerView.class, pages);
        // Takes the RecyclerView at the index of the pager's current item, out of those collected
        // under the pager.
        final RecyclerView page = pages.get(((ViewPager) supplier.findViewById(R.id.viewpager)).getCurrentItem());
        drawnRow(page, "Blue Cross fever week");
        // its goods below the activities, scrolled to
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        drawnRow(page, "Digital Thermometer");
    }

    /** The drug classes list their first level and a second-level class opens its goods. */
    @Test
    public void drugClassesOpenTheGoodsOfAClass() throws Exception {
        // Logs in only; the class screen is launched directly by class.
        home();
        final FragmentActivity classes = AuthFlow.launch(new Intent(StartWalk_app(), com.sollavex.myclinic.ui.DrugClassificationActivity.class));
        final android.widget.GridView grid = (android.widget.GridView) classes.findViewById(R.id.gv_second_level_category);
        final android.widget.ListView first = (android.widget.ListView) classes.findViewById(R.id.lv_first_level_category);
        AuthFlow.waitUntil("the classes", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The first-level list is checked only after the grid has data, since the wait above is on
        // the grid.
        assertTrue(first.getAdapter().getCount() > 0);
        drawnRow(first, "医疗器械");
        // "感冒发热" lists its goods, and only those
        View cold = drawnRow(grid, "感冒发热");
        grid.performItemClick(cold, grid.getPositionForView(cold), 0);
        final ViewGroup goods = (ViewGroup) AuthFlow.launch(next(classes)).findViewById(R.id.lv_search_result);
        drawnRow(goods, "Paracetamol Tablets");
        drawnRow(goods, "Ibuprofen Suspension");
        // The search result must hold both goods of the class and not the good from another class.
        assertNull(findRow(goods, "Amoxicillin Capsules"));
    }

    /** Taps the home menu icon of this name (the server's app_home menus) and answers the screen it starts. */
    private static Intent fromHomeIcon(FragmentActivity home, String name) throws Exception {
        // Takes the first visible GridView under the home icon view, so the icon grid must be the
        // first one in that subtree.
        List<android.widget.GridView> grids = new ArrayList<>();
        collect(home.findViewById(R.id.home_icon_view), android.widget.GridView.class, grids);
        android.widget.GridView icons = grids.get(0);
        View icon = drawnRow(icons, name);
        // The click uses the cell's adapter position and a row id of 0; next() then hands back the
        // intent the icon started.
        icons.performItemClick(icon, icons.getPositionForView(icon), 0);
        return next(home);
    }

    /** Waits until the list lays out a row with height that shows these words, and answers it. */
    private static View drawnRow(final ViewGroup list, final String words) throws Exception {
        final View[] row = new View[1];
        // Polls findRow until a match appears. The array lets the lambda pass the found row out.
        AuthFlow.waitUntil("a drawn row showing " + words, () -> (row[0] = findRow(list, words)) != null);
        return row[0];
    }

    /**
     * Checks only the list's direct children, the rows it has laid out, and returns the first row
     * whose own TextViews include one with height showing exactly these words. Returns null when
     * none matches, including when the row or the text has no height yet.
     */
    private static View findRow(ViewGroup list, String words) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<TextView> texts = new ArrayList<>();
            collect(row, TextView.class, texts);
            for (TextView text : texts) {
                if (row.getHeight() > 0 && text.getHeight() > 0 && words.equals(text.getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Rules: a membership past its end shows as expired; an unknown store shows the server's refusal. */
    @Test
    public void expiredMembershipAndUnknownStore() throws Exception {
        // Sets an end time on account 1001 in the stub model, so the VIP tab shows the expired
        // state. The finally block removes the key again.
        StubServer.model().account(1001).put("vipEndTime", "2020-01-31");
        try {
            FragmentActivity home = home();
            ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_view)).selectTab(1);
            final TextView state = (TextView) home.findViewById(R.id.tv_home_vip_status);
            AuthFlow.waitUntil("the expired state", () -> home.getString(R.string.vip_open_expire_str).equals(state.getText().toString()));

            AuthFlow.launch(IntentRouter.createFlagShipIntent(home, "nosuch", 1));
            // String.valueOf turns a missing toast into "null", so the wait keeps polling instead
            // of throwing until the refusal text is shown.
            AuthFlow.waitUntil("the refusal", () -> "店铺不存在".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        } finally {
            StubServer.model().account(1001).remove("vipEndTime");
        }
    }

    private static android.app.Application StartWalk_app() {
        // The Robolectric application serves as the context for explicit intents that start
        // screens directly by class.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The store's promotion sections shown with a footer, once there is one. */
    private static List<RecyclerView> promotionSections(final Activity store) throws Exception {
        // The list is cleared on each poll. Only sections whose adapter is FlagHeaderGoodsAdapter
        // with a footer are kept, and the wait ends once any exists.
        final List<RecyclerView> sections = new ArrayList<>();
        AuthFlow.waitUntil("the promotion section's footer", () -> {
            sections.clear();
            collect(store.getWindow().getDecorView(), RecyclerView.class, sections);
            sections.removeIf(r -> !(r.getAdapter() instanceof FlagHeaderGoodsAdapter) || ((FlagHeaderGoodsAdapter) r.getAdapter()).getFooterLayoutCount() == 0);
            return !sections.isEmpty();
        });
        return sections;
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        // Views that are not VISIBLE, including INVISIBLE ones, are skipped with their whole
        // subtree, so hidden tabs and panels are not collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Visits depth-first, a parent before its children, appending to out without clearing it.
        // Callers that poll clear the list themselves.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        // Returns the text of every visible TextView in the window, in tree order, for contains()
        // checks on screen text.
        collect(activity.getWindow().getDecorView(), TextView.class, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) {
            out.add(v.getText().toString());
        }
        return out;
    }

    /** A store's promotions pulled with no network say so and stop the pull's spinner. */
    @Test
    public void promotionsPulledOfflineStopSpinning() throws Exception {
        // The store is opened from a fresh login; promotionSections waits until a section with a
        // footer exists.
        final FragmentActivity store = AuthFlow.launch(IntentRouter.createFlagShipIntent(home(), "bluecross", 1));
        final List<RecyclerView> sections = promotionSections(store);
        ((FlagHeaderGoodsAdapter) sections.get(0).getAdapter()).getFooterLayout().performClick();
        final Activity promotions = AuthFlow.launch(next(store));
        AuthFlow.waitUntil("the store's promotion type", () -> texts(promotions).contains("特价"));
        final android.widget.ListView promoted = (android.widget.ListView) promotions.findViewById(R.id.list_goods);
        AuthFlow.waitUntil("the store's promoted goods", () -> promoted.getAdapter() != null
                && promoted.getAdapter().getCount() - promoted.getHeaderViewsCount() - promoted.getFooterViewsCount() == 3);
        // The promoted list's parent is taken as the SwipeRefreshLayout whose pull is simulated.
        final android.support.v4.widget.SwipeRefreshLayout refresh = (android.support.v4.widget.SwipeRefreshLayout) promoted.getParent();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) promotions.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so the finally block can restore it. Setting it to
        // null makes the app see no connection.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            pull(refresh);
            // The wait needs the no-connection toast, and the spinner must then be stopped.
            AuthFlow.waitUntil("the no-network notice", () -> org.robolectric.shadows.ShadowToast.showedToast(promotions.getString(R.string.no_connector)));
            assertTrue("the spinner still turns", !refresh.isRefreshing());
            // The three promoted goods must still be listed after the failed pull.
            assertEquals(3, promoted.getAdapter().getCount() - promoted.getHeaderViewsCount() - promoted.getFooterViewsCount());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    /** The end of a user's pull: the layout shows its spinner and tells its listener. */
    private static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) shows the spinner but does not call the refresh listener, so the
        // private mListener field is read by reflection and called directly. The field name must
        // match the support library's SwipeRefreshLayout.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Idling the main looper runs the work the listener posted, so callers can check the
        // result at once.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
