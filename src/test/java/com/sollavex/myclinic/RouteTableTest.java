/*
 * Checks the app's route table and the code that reads it, with no server running. One test makes
 * the table's keys equal the set of codes the app can be asked to open, then resolves each one
 * through IntentRouter to a class that loads and a screen the manifest declares. Another test
 * checks the extras and flags that chosen routes put on their intents. The bundled home menus go
 * through the cache encoding and are tapped in a HomeIconsView, and MoneyFormatter's output is
 * checked under a fixed locale.
 */
package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.myclinic.ui.widget.HomeIconsView;
import com.sollavex.myclinic.util.HomeIconStorage;
import com.sollavex.myclinic.util.MenuLoader;
import com.velroza.kkmy.merchants.util.IntentRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The route table (assets/activity_setting.properties), the bundled home menus (assets/icons.json) and the amounts
 * that MoneyFormatter writes.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    /** The codes the code handles: IntentRouter's and PermissionChecker2's cases and the mine tab's menus. */
    private static final int[] CODES = {1001, 1002, 1004, 1005, 1013, 1014, 1015, 1017, 1021, 1022, 1023, 1024, 1026,
            1027, 1028, 1029, 1030, 1031, 1032, 1033, 1034, 1035, 1037, 1041, 1043, 1044, 1045, 1051, 1055, 1056, 1061,
            13007, 13008};
    /** The clinic's screens that menus and banners reach only by route (content lists, products, brands, favourites, static pages). */
    private static final int[] CLINIC_ROUTES = {13010, 13016, 13017, 13018, 13019, 13020, 13021};

    @Test
    public void everyCodeOpensADeclaredScreen() throws Exception {
        Application app = StartWalk.app();
        Properties table = IntentRouter.loadProperties(app, "activity_setting.properties");
        assertNotNull("the route table is not in the resource apk", table);
        // Codes are held as strings in a sorted set, so the comparison with the table's keys
        // ignores order, and a code found in more than one source counts once.
        TreeSet<String> expected = new TreeSet<>();
        for (int code : CODES) {
            expected.add("" + code);
        }
        for (int code : CLINIC_ROUTES) {
            expected.add("" + code);
        }
        for (Menu menu : MenuLoader.loadMenusFromAssets(app)) {
            expected.add("" + menu.getCode());
        }
        // Exact equality fails both on a table key that nothing handles and on a handled code that
        // the table lacks.
        assertEquals(expected, new TreeSet<>(table.stringPropertyNames()));

        IntentRouter router = new IntentRouter(app);
        for (String code : expected) {
            // An empty extra string is enough here, since only each intent's component is checked.
            Intent intent = router.createIntent(app, Integer.parseInt(code), "");
            ComponentName screen = intent.getComponent();
            // The code is the failure message, so a mismatch names the route.
            assertEquals(code, table.getProperty(code), screen.getClassName());
            // Throws ClassNotFoundException when the table names a class that is not in the build.
            Class.forName(screen.getClassName());
            // Throws when the manifest does not declare the screen.
            app.getPackageManager().getActivityInfo(screen, 0);
        }
    }

    @Test
    public void routesCarryTheExtrasTheirCasesPut() {
        Application app = StartWalk.app();
        IntentRouter router = new IntentRouter(app);

        // For this JSON, url passes through as url, hasTitle "1" becomes hideNav false and title
        // becomes titleStr, as the next three asserts check.
        Intent web = router.createIntent(app, 1001, "{\"url\":\"http://127.0.0.1/pay.html\",\"hasTitle\":\"1\",\"title\":\"Pay\"}");
        assertEquals("com.velroza.kkmy.merchants.view.activity.WebViewActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pay.html", web.getStringExtra("url"));
        // With a default of true, the extra must have been written as false for this to pass.
        assertFalse(web.getBooleanExtra("hideNav", true));
        assertEquals("Pay", web.getStringExtra("titleStr"));

        Intent store = router.createIntent(app, 1013, "{\"suDomainPrefix\":\"sunrise\",\"suType\":1}");
        assertEquals("com.velroza.kkmy.merchants.view.activity.FlagShipBusinessActivity", store.getComponent().getClassName());
        assertEquals("sunrise", store.getStringExtra("suDomainPrefix"));
        assertEquals(1, store.getIntExtra("suType", 0));
        // createFlagShipIntent with type 2 gives the supplier screen, where route 1013 with suType
        // 1 gave the business screen.
        Intent supplier = IntentRouter.createFlagShipIntent(app, "north", 2);
        assertEquals("com.velroza.kkmy.merchants.view.activity.FlagShipSupplierActivity", supplier.getComponent().getClassName());

        Intent staff = router.createIntent(app, 1035, "");
        assertEquals("com.sollavex.myclinic.ui.PerfectInformActivity", staff.getComponent().getClassName());
        // Both reads default to the opposite of the expected value, so each extra must actually be
        // present.
        assertEquals(1, staff.getIntExtra("activityType", 0));
        assertFalse(staff.getBooleanExtra("showSkip", true));

        Intent home = router.createIntent(app, 1002, "");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masks the flags so any other flags on the intent do not affect the check.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The mine tab's order grid: navigate starts the purchase orders on the chosen status.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // navigate starts its screen from the plain Activity built just above, whose recorded
        // intent is then read.
        router.navigate(host, 1014, "{\"orderStatus\":2}");
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity", orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("orderStatus", 0));
    }

    @Test
    public void bundledHomeMenusSurviveTheCacheAndOpenTheirScreens() {
        Application app = StartWalk.app();
        ArrayList<Menu> menus = MenuLoader.loadMenusFromAssets(app);
        // One menu per entry of str_home_icons, so the assets and the resource array agree in
        // count.
        assertEquals(app.getResources().getStringArray(R.array.str_home_icons).length, menus.size());
        // HomeFragment caches the bundled menus and reads them back from the cache on the next start.
        ArrayList<Menu> cached = HomeIconStorage.decodeMenus(HomeIconStorage.encodeMenus(menus));
        // The round trip through encodeMenus and decodeMenus must not drop entries; the names are
        // compared one by one in the loop.
        assertEquals(menus.size(), cached.size());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeIconsView icons = new HomeIconsView(host);
        icons.setIconsData(cached);
        for (int i = 0; i < cached.size(); i++) {
            assertEquals(menus.get(i).getName(), cached.get(i).getName());
            // Parent and view are null, and i is passed as both position and id; each tap's intent
            // is taken off the queue before the next tap.
            icons.onItemClick(null, null, i, i);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertNotNull(cached.get(i).getName() + " opened nothing", next);
            // Landing on HomeActivity counts as a failure, so a menu that resolves back to the
            // home screen is caught.
            assertFalse(cached.get(i).getName() + " opened the home screen",
                    HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void moneyFormatterModesAndTheOrderCountLabel() {
        Locale saved = Locale.getDefault();
        // US fixes the grouping comma and the decimal point that the expected strings use.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("1,234.50", MoneyFormatter.create(0).format(1234.5));
            // Mode 1 shows the value itself: the layouts and strings carry the currency sign.
            assertEquals("1,234.50", MoneyFormatter.create(1).format(1234.5));
            // 0.125 comes out as 0.13, so this form rounds a half up at two places.
            assertEquals("0.13", MoneyFormatter.create(1).formatAlternate(0.125));
        } finally {
            // Restores the default even when an assertion fails, so later tests keep their locale.
            Locale.setDefault(saved);
        }
        // The order lists colour this label from index 4: a one-digit count must reach past it.
        String label = String.format(StartWalk.app().getString(R.string.lb_purchase_drug_total_number), 3);
        // For a count of 3 the digit must sit at index 4 or later, inside the span that is
        // coloured from index 4.
        assertTrue(label, label.length() > 4 && label.indexOf('3') >= 4);
    }
}
