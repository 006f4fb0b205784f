/*
 * Drives the app under Robolectric against a local stub server and checks what its web pages, deep
 * links and about screen do. The class starts the server once, and its address goes into the
 * system property that the app's server setting reads. Before each test the server is started
 * again on the same port, so that address stays valid. Most tests log in through HomeJobsTest,
 * launch screens from the intents the previous screen sent, and then check the result in the stub
 * server's model tables. Screens are reached through StartWalk, and the private helpers find
 * views, build page intents, and wait for the update dialog or a file-input answer.
 */
package com.sollavex.myclinic;

import static com.sollavex.myclinic.HomeJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.callevik.lee.androidcommon.update.UpdateService;
import com.sollavex.myclinic.ui.fragment.HomeFragment;
import com.sollavex.myclinic.update.prefs.AppUpdatePreferences;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ServerUrls;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Web pages and deep links; about, feedback, share config and update. */
@RunWith(RobolectricTestRunner.class)
public class WebAboutJobsTest {

    /**
     * Static so that freshModel can reuse the number the system property already names; the
     * property itself is set only once per class.
     */
    private static int port;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the stub server choose a free port, which it returns.
        port = StubServer.start(0);
        // The app reads this property when Robolectric creates the Application, so it has to be
        // set before the first test runs.
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    @Before
    public void freshModel() {
        // Same port as in startServer, so the address in the system property still reaches the
        // server.
        StubServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so later classes in the same JVM never see an address
        // that no longer answers.
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths for the page title
    public void aHomeBannerOpensItsPageWhoseBridgeAddsToTheCart() throws Exception {
        // Logs in through the UI with the seeded account and returns the home activity.
        Activity home = HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        final View banner = HomeJobsTest.fragment(home, HomeFragment.class).getView().findViewById(R.id.cvp_banner);
        final ViewPager pages = StartJobTest.findPager(banner);
        // Banner pages exist only once the banner data has come back from the server, so the test
        // waits for the pager to hold children.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pages.getChildCount() > 0;
            }
        });
        // Each click's started intent is taken with getNextStartedActivity, so intents that are
        // not the web screen are dropped; the loop stops at the first WebViewActivity intent.
        Intent web = null;
        for (int i = 0; i < pages.getChildCount() && web == null; i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith(".WebViewActivity")) {
                web = next;
            }
        }
        assertNotNull("no banner opened its page", web);
        // The banner's url extra must come through unchanged from the stub server's banner data.
        assertEquals("https://h5.clinic.example/stock-up.html", web.getStringExtra("url"));

        Activity page = StartWalk.launch(web);
        // the banner's name is the page title, drawn whole beside the close button, not under it
        TextView pageTitle = (TextView) ((ViewGroup) page.findViewById(R.id.stack_1)).getChildAt(2);
        View close = page.findViewById(R.id.btn_close);
        assertEquals("冬季备货", pageTitle.getText().toString());
        int[] titleAt = new int[2];
        int[] closeAt = new int[2];
        pageTitle.getLocationOnScreen(titleAt);
        close.getLocationOnScreen(closeAt);
        // The title's left edge must lie at or beyond the close button's right edge: with close at
        // x=0 and width 48, the title must start at x ≥ 48.
        assertTrue(close.isShown() && pageTitle.isShown() && titleAt[0] >= closeAt[0] + close.getWidth());
        // Both conditions are needed: no ellipsis on the first line, and the full text's measured
        // width fits the view, so the title is shown whole.
        assertTrue(pageTitle.getLayout().getEllipsisCount(0) == 0
                && pageTitle.getPaint().measureText("冬季备货") <= pageTitle.getWidth());
        WebView view = find(page.getWindow().getDecorView(), WebView.class);
        // the page calls window.androidWeb.execute(...) for its "add to purchase list" button
        Object bridge = shadowOf(view).getJavascriptInterface("androidWeb");
        // Reflection is used because the bridge's class is not a type the test can name;
        // setAccessible allows the call even if that class is not public.
        Method execute = bridge.getClass().getMethod("execute", String.class);
        execute.setAccessible(true);
        JSONObject goods = new JSONObject();
        goods.put("gId", 2001);
        goods.put("gName", "Paracetamol Tablets");
        JSONObject data = new JSONObject();
        data.put("goods", goods);
        data.put("stock", 200);
        data.put("stockStr", "200");
        data.put("buyPrice", 12.5);
        JSONObject call = new JSONObject();
        call.put("model", "0");
        call.put("handler", "ShoppingCartView");
        // jsonData is passed as a JSON string nested inside the outer message, not as an object.
        call.put("jsonData", data.toJSONString());
        call.put("callbackId", "1");
        execute.invoke(bridge, call.toJSONString());
        // Runs the main-looper work the bridge posted, so the count dialog is showing before it is
        // read.
        ShadowLooper.idleMainLooper();
        Dialog count = ShadowDialog.getLatestDialog();
        // Toasts are cleared before the confirm click, so the wait below can only be satisfied by
        // a toast raised after it.
        org.robolectric.shadows.ShadowToast.reset();
        // The confirm button's id comes from the com.sollavex.kkmy R class, not the app's.
        count.findViewById(com.sollavex.kkmy.R.id.btn_confirm).performClick();
        // the page tells the user the server's answer
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return org.robolectric.shadows.ShadowToast.getLatestToast() != null;
            }
        });
        // The cart row must land in the stub model under uid 1001 with the goods id sent through
        // the bridge.
        assertEquals(2001, StubServer.model().where("carts", "uid", 1001).get(0).getIntValue("gId"));
    }

    @Test
    public void aPageAskingWhoIsLoggedInGetsAStoreNameWithAnApostropheWhole() throws Exception {
        // The account's merchantName is changed before login, so the logged-in user info carries
        // an apostrophe.
        StubServer.model().find("accounts", "username", "clinic01").put("merchantName", "St. Mary's Clinic");
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        Activity page = StartWalk.launch(appPage("/mph/h5/pay-coupon/index.html"));
        WebView view = find(page.getWindow().getDecorView(), WebView.class);
        // the page calls window.androidWeb.execute(...) to learn who is logged in
        Object bridge = shadowOf(view).getJavascriptInterface("androidWeb");
        Method execute = bridge.getClass().getMethod("execute", String.class);
        execute.setAccessible(true);
        JSONObject call = new JSONObject();
        call.put("model", "1");
        call.put("handler", "IsUserLogin");
        call.put("callbackId", "3");
        execute.invoke(bridge, call.toJSONString());
        ShadowLooper.idleMainLooper();
        // the answer reaches webMutual.platformCallback('...') as one quoted text, read as script reads it
        String script = shadowOf(view).getLastLoadedUrl();
        String head = "javascript:webMutual.platformCallback('";
        assertTrue(script, script.startsWith(head));
        StringBuilder text = new StringBuilder();
        int i = head.length();
        // Reads up to the first unescaped quote; a backslash makes the next character literal. For
        // example, "Mary\'s" yields Mary's and the loop goes on past it.
        for (; script.charAt(i) != '\''; i++) {
            text.append(script.charAt(i) == '\\' ? script.charAt(++i) : script.charAt(i));
        }
        // Exactly "')" must remain, so the quoted text is the whole argument and nothing follows
        // it.
        assertEquals(script, "')", script.substring(i));
        JSONObject answer = JSONObject.parseObject(text.toString());
        assertEquals("St. Mary's Clinic", answer.getJSONObject("data").getJSONObject("userInfo").getString("merchantName"));
    }

    @Test
    public void aLinkOnAnAppPageToAnotherSiteOpensOutsideTheAppsWebView() throws Exception {
        // No login is needed here; only the WebView's link handling is checked.
        Activity page = StartWalk.launch(appPage("/mph/h5/pay-coupon/index.html"));
        WebView view = find(page.getWindow().getDecorView(), WebView.class);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // a link to another of the app's pages opens in the same WebView
        String help = ServerUrls.buildStaticUrl(page, "/mph/h5/pay-coupon/help.html");
        client.shouldOverrideUrlLoading(view, help);
        // A link to the app's static host is loaded in the same WebView, so it becomes the last
        // loaded URL.
        assertEquals(help, shadowOf(view).getLastLoadedUrl());
        // a link to another site opens outside it, and the app's page stays
        client.shouldOverrideUrlLoading(view, "https://offers.example.net/win.html");
        // The last loaded URL is still the help page, so the outside link was not loaded into the
        // WebView.
        assertEquals(help, shadowOf(view).getLastLoadedUrl());
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://offers.example.net/win.html", outside.getDataString());
    }

    @Test
    public void aDeepLinkOpensTheScreenOfItsPageCode() throws Exception {
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        // param is present but empty; pgcode alone selects the screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myclinic://page?pgcode=1017&param="));
        assertEquals("com.velroza.kkmy.merchants.view.activity.BrowserNavigatorActivity",
                StartWalk.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClassName(StartWalk.app(), "com.velroza.kkmy.merchants.view.activity.BrowserNavigatorActivity");
        Activity navigator = Robolectric.buildActivity(
                com.velroza.kkmy.merchants.view.activity.BrowserNavigatorActivity.class, link).setup().get();
        // The navigator finishes itself during setup, after starting the screens.
        assertTrue(navigator.isFinishing());
        // the screen of the page code, with the app's start beneath it
        java.util.Set<String> opened = new java.util.HashSet<>();
        // Every started intent is drained into a set, so only membership is checked, not order.
        for (Intent i = shadowOf(navigator).getNextStartedActivity(); i != null; i = shadowOf(navigator).getNextStartedActivity()) {
            opened.add(i.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains("com.velroza.kkmy.merchants.view.activity.VoucherListActivity"));
        assertTrue(opened.toString(), opened.contains("com.sollavex.myclinic.ui.WelcomeActivity"));
    }

    @Test
    public void aboutSendsFeedbackAndOffersDownloadsAndInstallsAnUpdate() throws Exception {
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        final Activity about = StartWalk.launch(new Intent(StartWalk.app(), com.velroza.kkmy.merchants.view.activity.AboutActivity.class));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The share config is stored once the about screen's request has come back; the
                // later share check depends on it.
                return new MerchantInfoStore(about).getShareConfig().contains("MyClinic");
            }
        });
        TextView title = (TextView) about.findViewById(R.id.title_tv);
        assertEquals("关于我们", title.getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);
        // each row, down to the service phone, can be brought whole onto the screen and pressed
        int screen = about.getWindow().getDecorView().getHeight();
        for (int id : new int[] {R.id.layout_version_update, R.id.layout_feedback, R.id.layout_share, R.id.ll_contact}) {
            View row = about.findViewById(id);
            // With immediate set to true the scrolling parent jumps to the row at once; the idle
            // then lets layout settle before the row is measured.
            row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
            ShadowLooper.idleMainLooper();
            android.graphics.Rect drawn = new android.graphics.Rect();
            // The row counts as whole only if its visible rect is as tall as the row and ends
            // within the screen.
            assertTrue(row.getGlobalVisibleRect(drawn) && drawn.height() == row.getHeight() && drawn.bottom <= screen);
        }
        about.findViewById(R.id.ll_contact).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());

        // sharing the app offers the server's share config
        about.findViewById(R.id.layout_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.velroza.kkmy.merchants.ui.widget.ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so that it is no longer showing; updateDialog only takes showing dialogs.
        ShadowDialog.getLatestDialog().dismiss();

        about.findViewById(R.id.layout_feedback).performClick();
        // The feedback screen is launched from the intent the about row sent.
        Activity feedback = StartWalk.launch(shadowOf(about).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("Please add night delivery.");
        feedback.findViewById(R.id.submit).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The feedback table can be null until its first row is stored, so it is checked
                // for null before its size is read.
                return StubServer.model().table("feedback") != null && !StubServer.model().table("feedback").isEmpty();
            }
        });

        // the server's newest version is 1.1 now
        JSONObject newer = new JSONObject();
        // versionCode 2 is what makes this entry count as newer; isForce 0 lets the offer be
        // turned down.
        newer.put("versionCode", 2);
        newer.put("versionName", "1.1");
        newer.put("content", "Faster search.");
        newer.put("url", "/app/download/myclinic-1.1.apk");
        newer.put("isForce", 0);
        StubServer.model().table("appVersions").add(newer);
        about.findViewById(R.id.layout_version_update).performClick();
        Dialog offer = updateDialog();
        assertEquals("发现新版本 1.1", ((TextView) offer.findViewById(R.id.custom_dialog_title)).getText().toString());
        offer.findViewById(R.id.custom_dialog_btnOk).performClick();
        // For a non-forced update, pressing OK closes the dialog.
        assertFalse(offer.isShowing());
        Intent download = shadowOf(StartWalk.app()).getNextStartedService();
        // Other services started earlier are skipped; each getNextStartedService call consumes
        // one.
        while (!UpdateService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(StartWalk.app()).getNextStartedService();
        }
        assertTrue(download.getStringExtra("url").endsWith("/app/download/myclinic-1.1.apk"));

        // Robolectric does not run services from startService, so the service is built and given
        // one command (flags 0, startId 1) by hand.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // peek does not consume the intent, so the next line can still take it.
                Intent next = shadowOf(StartWalk.app()).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            }
        });
        Intent install = shadowOf(StartWalk.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The install intent's file must be the same path the update preferences recorded for the
        // download.
        assertEquals(AppUpdatePreferences.getInstance(about).getString("download_file_path", ""), apk.getAbsolutePath());
        // The downloaded bytes are the text the stub server serves for this APK URL.
        assertEquals("MyClinic 1.1 package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        about.findViewById(R.id.back_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBePutOffAndEndsTheApp() throws Exception {
        JSONObject forced = new JSONObject();
        forced.put("versionCode", 2);
        forced.put("versionName", "2.0");
        forced.put("content", "This version is required.");
        forced.put("url", "/app/download/myclinic-2.0.apk");
        forced.put("isForce", 1);
        // Added before login, because the update check runs as HomeActivity starts.
        StubServer.model().table("appVersions").add(forced);
        // HomeActivity checks for a newer version as it starts
        HomeJobsTest.loginAndOpenHome("clinic01", "Pass1234");
        Dialog offer = updateDialog();
        // A forced offer hides its cancel button.
        assertEquals(View.GONE, offer.findViewById(R.id.custom_dialog_btnCancel).getVisibility());
        offer.findViewById(R.id.custom_dialog_btnOk).performClick();
        assertTrue("a forced update stays in front", offer.isShowing());
        // The forced flag is saved in the update preferences and read again when the install
        // screen returns.
        assertTrue(AppUpdatePreferences.getInstance(StartWalk.app()).getBoolean("version_isforce", false));

        // back from the install permission screen (request 100): a forced update ends the app
        Activity about = StartWalk.launch(new Intent(StartWalk.app(), com.velroza.kkmy.merchants.view.activity.AboutActivity.class));
        // onActivityResult is not public, so it is called through reflection with request code 100
        // and a cancelled result.
        Method result = about.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(about, 100, Activity.RESULT_CANCELED, null);
        assertTrue(about.isFinishing());
        // Robolectric's ShadowProcess records the kill; the test process itself keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aPageFileInputIsAnsweredWhenThePickedPhotoCannotBeUploaded() throws Exception {
        // a phone: its storage is mounted and a missing file reads as no picture
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // With invalid image data refused, a file that cannot be read decodes as no bitmap instead
        // of a placeholder.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Registers PhotosApp under the authority the picked URIs use.
        Robolectric.setupContentProvider(PhotosApp.class, "photos.example");
        Activity page = StartWalk.launch(appPage("/mph/h5/pay-coupon/index.html"));
        WebView view = find(page.getWindow().getDecorView(), WebView.class);
        // a photo from a photos app that gives no file path: the page's file input gets no file, not silence
        final Uri[][] first = pickFromAlbum(page, view, Uri.parse("content://photos.example/shared/1"));
        assertTrue("the file input was never answered", first[0] != null);
        // [null] means the callback was called with null or with an array holding null; either way
        // the input was answered.
        assertEquals(null, first[0][0]);
        // the next try, a gallery photo whose file was deleted meanwhile, is answered too
        final Uri[][] second = pickFromAlbum(page, view, Uri.parse("content://photos.example/gone/2"));
        // The second answer may arrive after the looper has been idled, so the test waits for it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return second[0] != null;
            }
        });
        assertEquals(null, second[0][0]);
    }

    /** The page's file input opened, "album" chosen and the gallery's answer given; [0] holds what the input got ([null] for none). */
    private static Uri[][] pickFromAlbum(Activity page, WebView view, Uri picked) {
        // A holder array, because the anonymous callback cannot assign a local variable. got[0]
        // stays null until the callback runs, and a null value is stored as [null] to tell
        // "answered with nothing" apart from "never answered".
        final Uri[][] got = new Uri[1][];
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, new android.webkit.ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                got[0] = value == null ? new Uri[1] : value;
            }
        }, null);
        // Item 0 of the chooser dialog is the album choice.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Delivers the picked URI as the gallery's answer to the pick request the page started.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();
        return got;
    }

    /** A photos app: "shared" rows carry no file path; "gone" rows name a file that no longer exists. */
    public static class PhotosApp extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The first path segment picks the columns: "shared" rows get only a display name, and
            // all others get a _data path.
            boolean shared = "shared".equals(uri.getPathSegments().get(0));
            android.database.MatrixCursor rows = new android.database.MatrixCursor(shared
                    ? new String[] {"_id", "_display_name"} : new String[] {"_id", "_data"});
            // The id is the URI's last segment; the _data file sits in the cache directory, and
            // the test never creates it.
            rows.addRow(new Object[] {uri.getLastPathSegment(),
                    shared ? "IMG_0001.jpg" : new File(StartWalk.app().getCacheDir(), "IMG_0002.jpg").getPath()});
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The app's WebView screen opening a page of the app's static host. */
    private static Intent appPage(String path) {
        Intent open = new Intent(StartWalk.app(), com.velroza.kkmy.merchants.view.activity.WebViewActivity.class);
        open.putExtra("url", ServerUrls.buildStaticUrl(StartWalk.app(), path));
        // urlType 0 is the value these tests pass for pages of the app's static host.
        open.putExtra("urlType", 0);
        return open;
    }

    /** The update dialog (dialog_update) once it shows. */
    private static Dialog updateDialog() throws Exception {
        // A holder array, as in pickFromAlbum; the loop keeps the last showing dialog that has the
        // update title.
        final Dialog[] shown = new Dialog[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // The custom_dialog_title view marks a dialog as the update dialog.
                    if (d.isShowing() && d.findViewById(R.id.custom_dialog_title) != null) {
                        shown[0] = d;
                    }
                }
                return shown[0] != null;
            }
        });
        return shown[0];
    }

    /**
     * Depth-first, pre-order search: returns the first view of the type (the root included) or
     * null if none is found.
     */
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
}
