package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sollavex.myclinic.entity.Comment;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsCommonActivity;
import com.sollavex.myclinic.mvvm.view.activity.ToCommentActivity;
import com.sollavex.myclinic.ui.BrandActivity;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.sollavex.myclinic.ui.ChildCommentListActivity;
import com.sollavex.myclinic.ui.DoctorCreateActivity;
import com.sollavex.myclinic.ui.DoctorManagerActivity;
import com.sollavex.myclinic.ui.FavoriteProductActivity;
import com.sollavex.myclinic.ui.MainCommentListActivity;
import com.sollavex.myclinic.ui.MyClinicLocationActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsTCMStyleActivity;
import com.sollavex.myclinic.ui.widget.MyJZVideoPlayerStandard;
import java.io.FileOutputStream;
import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.mvvm.view.activity.ClinicContentListActivity;
import com.sollavex.myclinic.ui.ClinicLeaseActivity;
import com.sollavex.myclinic.mvvm.view.activity.ClinicContentDetailActivity;
import com.sollavex.myclinic.ui.ClinicActivity;
import com.sollavex.myclinic.ui.ClinicHealthManagerActivity;
import com.sollavex.myclinic.ui.ClinicLeaseDetailActivity;
import com.sollavex.myclinic.ui.ClinicOperateActivity;
import com.sollavex.myclinic.ui.ClinicStudyActivity;
import com.sollavex.myclinic.ui.CompanyActivity;
import com.sollavex.myclinic.ui.FavoriteArticleActivity;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.stubserver.Model;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The clinic screens against the stub server: each screen opened by its own intent
 * as a signed-in clinic, its real views pressed, and what the screen shows or the server holds
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicScreensTest {

    @BeforeClass
    public static void startServer() {
        int port = StubServer.start(0);
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        // the storage SDK's upload host is reached through this machine's HTTP proxy: the stub server
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        StubServer.stop();
    }

    /** Lets the screens' posted work run (ButterKnife re-enables its debounced clicks this way). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn() {
        Model.Session session = StubServer.model().openSession(1001);
        MerchantInfoStore store = new MerchantInfoStore(StartWalk.app());
        store.setMphId(session.id);
        store.setUid(1001);
        store.setLoginState(StartWalk.app(), true);
        Prefs.putString("wdzsAccessToken", session.token);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        boolean met = condition.call();
        while (!met && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            met = condition.call();
        }
        List<String> served = StubServer.served();
        assertTrue("timed out; last answers: " + served.subList(Math.max(0, served.size() - 6), served.size()), met);
    }

    private static Activity open(Class<?> screen) throws Exception {
        return StartWalk.launch(new Intent(StartWalk.app(), screen));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static boolean shows(Activity screen, String text) {
        return StartWalk.visibleText(screen).contains(text);
    }

    /** The words are on screen: in a shown TextView that was laid out (one frame on) with a height. */
    private static boolean drawn(Activity screen, String text) {
        return drawnView(screen, text) != null;
    }

    private static TextView drawnView(Activity screen, String text) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (TextView view : views(screen.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && view.getHeight() > 0 && text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The label's words are drawn on the value's line, at its left. */
    private static boolean labelled(Activity screen, String label, View value) {
        TextView word = drawnView(screen, label);
        if (word == null || value == null || !value.isShown() || value.getHeight() == 0) {
            return false;
        }
        int[] at = new int[2];
        int[] valueAt = new int[2];
        word.getLocationOnScreen(at);
        value.getLocationOnScreen(valueAt);
        // on one baseline: a row aligns its texts by baseline, and Chinese words stand taller than Latin ones
        return at[1] + word.getBaseline() == valueAt[1] + value.getBaseline() && at[0] + word.getWidth() <= valueAt[0];
    }

    /** The view is drawn whole: no part of it is clipped away by its parents. */
    private static boolean whole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && view.getHeight() > 0;
    }

    /** Presses a video's play button (accepting the mobile-data prompt) and waits for the play address's answer. */
    private static void play(View player, String answered) throws Exception {
        player.findViewById(cn.jzvd.R.id.start).performClick();
        android.app.AlertDialog mobileDataPrompt = ShadowAlertDialog.getLatestAlertDialog();
        if (mobileDataPrompt != null && mobileDataPrompt.isShowing()) {
            mobileDataPrompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor(() -> StubServer.served().toString().contains(answered));
    }

    /** From the app's start: the mine tab's menus open my clinic and the doctors. */
    @Test
    public void mineTabOpensMyClinicAndTheDoctors() throws Exception {
        signIn();
        Prefs.putBoolean("guideShow", true);
        Activity splash = StartWalk.launch(StartWalk.launcherIntent());
        Activity home = StartWalk.launch(StartWalk.passSplash(splash));
        StartJobTest.findPager(home.getWindow().getDecorView()).setCurrentItem(3, false);
        final ListView menus = (ListView) home.findViewById(R.id.lv_function_info2);
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getCount() >= 2);
        String[] names = {"诊所信息", "医生管理"};
        String[] expected = {ClinicActivity.class.getName(), DoctorManagerActivity.class.getName()};
        for (int i = 0; i < 2; i++) {
            int row = 0;
            while (!names[i].equals(((com.sollavex.myclinic.entity.Menu) menus.getAdapter().getItem(row)).getName())) {
                row++;
            }
            // the first tap checks the session with the server, then goes on
            menus.performItemClick(menus.getChildAt(row), row, row);
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals(expected[i], next[0].getComponent().getClassName());
        }
    }

    /** Both static screens show their title and content. */
    @Test
    public void staticScreensShowTheirContent() throws Exception {
        Activity health = open(ClinicHealthManagerActivity.class);
        assertTrue(shows(health, "健康档案"));
        assertTrue(shows(health, health.getString(R.string.clinic_health_body)));
        Activity company = open(CompanyActivity.class);
        assertTrue(shows(company, "公司详情"));
        assertTrue(shows(company, company.getString(R.string.clinic_company_body)));
    }

    /** The study screen lists the study menus, the lessons and the hot articles. */
    @Test
    public void studyScreenListsMenusLessonsAndArticles() throws Exception {
        signIn();
        Activity screen = open(ClinicStudyActivity.class);
        final List<RecyclerView> lists = views(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, lists.size());
        // the study menus, the lessons ("article_home") and the hot articles, in layout order
        waitFor(() -> items(lists.get(0)) == 2 && items(lists.get(1)) == 1 && items(lists.get(2)) == 2);
        assertTrue(shows(screen, "Wound dressing basics"));
        // a hot article opens its page in the web view
        RecyclerView hot = lists.get(2);
        assertTrue(shows(screen, "Treating a common cold"));
        hot.getChildAt(0).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the article opened nothing", web);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/articles/101"));
        assertTrue(new String(fetch(web.getStringExtra("url")), "UTF-8").contains("<h1>Treating a common cold</h1>"));
        // the lesson tile opens the lesson's page
        lists.get(1).getChildAt(0).performClick();
        Intent lesson = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the lesson opened nothing", lesson);
        assertEquals("Wound dressing basics", lesson.getStringExtra("titleStr"));
        assertTrue(new String(fetch(lesson.getStringExtra("url")), "UTF-8").contains("<h1>Wound dressing basics</h1>"));
    }

    /** Once the study screen has its hot articles, their page is white, not the error's see-through one. */
    @Test
    public void studyScreenWithArticlesShowsAWhitePage() throws Exception {
        signIn();
        Activity screen = open(ClinicStudyActivity.class);
        final RecyclerView hot = views(screen.getWindow().getDecorView(), RecyclerView.class).get(2);
        final View page = views(screen.getWindow().getDecorView(), com.sollavex.kkmy.widget.ObservableScrollView.class).get(0);
        waitFor(() -> items(hot) == 2);
        assertEquals(Color.WHITE, ((android.graphics.drawable.ColorDrawable) page.getBackground()).getColor());
    }

    private static int items(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The bytes the stub server answers at an address the app was given. */
    private static byte[] fetch(String url) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            for (int b = in.read(); b >= 0; b = in.read()) {
                bytes.write(b);
            }
        }
        return bytes.toByteArray();
    }

    /** A device's detail opens the free-trial form, whose application the server stores. */
    @Test
    public void deviceDetailLeadsToAStoredFreeTrialApplication() throws Exception {
        signIn();
        Prefs.putString("appprove_status", "created");
        Activity leases = open(ClinicLeaseActivity.class);
        final RecyclerView rows = views(leases.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(leases).getNextStartedActivity();
        assertEquals("501", intent.getStringExtra("leaseId"));
        final Activity detail = StartWalk.launch(intent);
        waitFor(() -> shows(detail, "Portable ultrasound"));
        // the maker and approval number with their words
        waitFor(() -> labelled(detail, "生产厂家", drawnView(detail, "Care Devices"))
                && labelled(detail, "批准文号", drawnView(detail, "D20000501")));
        // the video's play button asks the server for the file's play address
        play(views(detail.getWindow().getDecorView(), MyJZVideoPlayerStandard.class).get(0), "/v2/devices/findPlayVideoById -> {\"code\":0");

        detail.findViewById(R.id.btn_apply_lease).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the apply button opened nothing", next);
        final Activity form = StartWalk.launch(next);
        List<EditText> edits = views(form.getWindow().getDecorView(), EditText.class);
        String[] values = {"Green Clinic", "1 Garden Road", "Wang", "13800000001"};
        for (int i = 0; i < values.length; i++) {
            edits.get(i).setText(values[i]);
        }
        views(form.getWindow().getDecorView(), android.widget.Button.class).get(0).performClick();
        waitFor(() -> !StubServer.model().where("leaseApplies", "uid", 1001).isEmpty());
        JSONObject apply = StubServer.model().where("leaseApplies", "uid", 1001).get(0);
        assertEquals(501, apply.getIntValue("deviceId"));
        assertEquals("Wang", apply.getString("contactName"));

        // a device with no video shows no player, its texts still labelled
        rows.getChildAt(1).performClick();
        final Activity plain = StartWalk.launch(shadowOf(leases).getNextStartedActivity());
        waitFor(() -> shows(plain, "Patient monitor") && labelled(plain, "批准文号", drawnView(plain, "D20000502")));
        assertTrue(!views(plain.getWindow().getDecorView(), MyJZVideoPlayerStandard.class).get(0).isShown());
    }

    /** An article is liked and favourited on its detail, then listed among the favourites. */
    @Test
    public void likedAndFavouritedArticleIsAmongTheFavourites() throws Exception {
        signIn();
        Intent list = new Intent(StartWalk.app(), ClinicContentListActivity.class);
        list.putExtra("title", "Articles");
        list.putExtra("gid", 2001);
        final Activity articles = StartWalk.launch(list);
        final ListView rows = (ListView) articles.findViewById(R.id.lv_content);
        waitFor(() -> shows(articles, "Treating a common cold"));
        // the banner header above the rows opens nothing
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertNull(shadowOf(articles).getNextStartedActivity());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent intent = shadowOf(articles).getNextStartedActivity();
        assertEquals(ClinicContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = StartWalk.launch(intent);
        waitFor(() -> shows(detail, "Treating a common cold"));
        // the counts each with its word
        waitFor(() -> labelled(detail, "浏览", detail.findViewById(R.id.tv_content_browse))
                && labelled(detail, "点赞", detail.findViewById(R.id.tv_content_praise))
                && labelled(detail, "评论", detail.findViewById(R.id.tv_content_com)));
        // the body: the web view loads the article's page, also served at the share link
        String page = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview_introduction)).getLastLoadedUrl();
        assertTrue(page, new String(fetch(page), "UTF-8").contains("<p>Rest, fluids and fever control.</p>"));
        assertTrue(new String(fetch(com.sollavex.myclinic.retrofit.HttpCall.baseUrl + "v2/share-article.html?articleId=101"), "UTF-8")
                .contains("<h1>Treating a common cold</h1>"));
        detail.findViewById(R.id.tv_content_praise).performClick();
        detail.findViewById(R.id.tv_favorite).performClick();
        waitFor(() -> marked("like", 101) && marked("article", 101));
        assertEquals(4, StubServer.model().find("articles", "aid", 101).getIntValue("likesNumber"));

        final Activity favourites = open(FavoriteArticleActivity.class);
        waitFor(() -> shows(favourites, "Treating a common cold"));
    }

    /** An article with no summary, drawn in a row the list reuses, shows no other article's summary. */
    @Test
    public void reusedArticleRowShowsNoOtherSummary() throws Exception {
        signIn();
        JSONObject second = StubServer.model().find("articles", "aid", 102);
        Object summary = second.remove("summary");
        second.getJSONArray("productIds").add(2001); // listed after the first article on goods 2001
        try {
            Intent list = new Intent(StartWalk.app(), ClinicContentListActivity.class);
            list.putExtra("title", "Articles");
            list.putExtra("gid", 2001);
            final Activity articles = StartWalk.launch(list);
            final ListView rows = (ListView) articles.findViewById(R.id.lv_content);
            waitFor(() -> shows(articles, "Using antibiotics well"));
            int first = rows.getHeaderViewsCount();
            View row = rows.getAdapter().getView(first + 1, rows.getAdapter().getView(first, null, rows), rows);
            assertEquals("", ((TextView) row.findViewById(R.id.tv_introduction)).getText().toString());
        } finally {
            second.put("summary", summary);
            second.getJSONArray("productIds").remove(Integer.valueOf(2001));
        }
    }

    /** The clinic's description, phone and operating years are edited, and shown when reopened. */
    @Test
    public void clinicEditsAreShownAfterReopening() throws Exception {
        signIn();
        final Activity clinic = open(ClinicActivity.class);
        // the title bar reads the clinic's name; the introduction is drawn below
        waitFor(() -> drawn(clinic, "Green Clinic") && drawn(clinic, "A family clinic."));
        // the treatment chips are drawn whole
        ViewGroup chips = (ViewGroup) clinic.findViewById(R.id.adjust_selectitem_server);
        assertEquals(2, chips.getChildCount());
        assertTrue(whole(chips.getChildAt(0)) && whole(chips.getChildAt(1)));
        clinic.findViewById(R.id.btn_right).performClick();
        final Activity modify = StartWalk.launch(shadowOf(clinic).getNextStartedActivity());
        ((EditText) modify.findViewById(R.id.edit_server_phone)).setText("021-5550999");
        ((EditText) modify.findViewById(R.id.edit_clinic_desc)).setText("Open every day.");
        modify.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "021-5550999".equals(clinicRecord().getString("phone")));

        final Activity operate = open(ClinicOperateActivity.class);
        waitFor(() -> shows(operate, "10"));
        ((EditText) operate.findViewById(R.id.edit_operate_date)).setText("12");
        operate.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> clinicRecord().getJSONObject("operate").getIntValue("openYear") == 12);

        final Activity again = open(ClinicActivity.class);
        waitFor(() -> shows(again, "Green Clinic") && shows(again, "Open every day."));
        final Activity operateAgain = open(ClinicOperateActivity.class);
        waitFor(() -> shows(operateAgain, "12"));

        // a cover picture goes up with an upload token; sharing uses the clinic's share info
        takePhoto(again, again.findViewById(R.id.frame_clinic_uploadimage));
        waitFor(() -> String.valueOf(clinicRecord().getString("coverImageUrl")).contains("/uploads/"));
        again.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the link it shares is the clinic's page
        java.lang.reflect.Field link = com.velroza.kkmy.merchants.ui.widget.ShareView.class.getDeclaredField("shareUrl");
        link.setAccessible(true);
        String shared = (String) link.get(ShadowDialog.getLatestDialog().findViewById(R.id.share_view));
        assertTrue(shared, new String(fetch(shared), "UTF-8").contains("<h1>Green Clinic</h1><p>Open every day.</p>"));
    }

    /** A place found by a keyword on the location screen's search becomes the address on the clinic's edit screen. */
    @Test
    @Config(shadows = MapPlaceSearch.class, instrumentedPackages = "com.amap.api.services.poisearch")
    public void placeFoundByKeywordIsTheEditedClinicAddress() throws Exception {
        signIn();
        final Activity clinic = open(ClinicActivity.class);
        waitFor(() -> drawn(clinic, "Green Clinic"));
        clinic.findViewById(R.id.btn_right).performClick();
        final Activity modify = StartWalk.launch(shadowOf(clinic).getNextStartedActivity());
        modify.findViewById(R.id.relative_clinic_address).performClick();
        ShadowActivity.IntentForResult toLocation = shadowOf(modify).getNextStartedActivityForResult();
        Activity location = StartWalk.launch(toLocation.intent);
        location.findViewById(R.id.btn_right).performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(location).getNextStartedActivityForResult();
        final Activity search = StartWalk.launch(toSearch.intent);
        ((EditText) search.findViewById(R.id.et_search)).setText("Garden");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> drawn(search, "Garden Clinic Plaza") && drawn(search, "上海市黄浦区8 Garden Road"));
        ListView places = (ListView) search.findViewById(R.id.listview_data);
        places.performItemClick(places.getChildAt(0), 0, 0);
        handBack(location, toSearch, search);
        handBack(modify, toLocation, location);
        waitFor(() -> drawn(modify, "上海市黄浦区8 Garden Road(Garden Clinic Plaza)"));
    }

    /** Scrolled to its end, the location screen adds the next page of nearby places: each place once, the last ones too. */
    @Test
    @Config(shadows = {MapPlaceSearch.class, MapLocation.class},
            instrumentedPackages = {"com.amap.api.services.poisearch", "com.amap.api.location"})
    public void nearbyPlacesAreListedPageByPage() throws Exception {
        final Activity location = open(MyClinicLocationActivity.class);
        final ListView places = (ListView) location.findViewById(R.id.listview_data);
        waitFor(() -> drawn(location, "Nearby place 1"));
        places.setSelection(places.getCount() - 1);
        // drawn() lets a frame pass: the list's end is laid out, and the next page is asked for
        waitFor(() -> drawn(location, "Nearby place 20") && titles(places).size() > 20);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            expected.add("Nearby place " + i);
        }
        assertEquals(expected, titles(places));
        places.setSelection(places.getCount() - 1);
        assertTrue(drawn(location, "Nearby place 25"));
    }

    private static List<String> titles(ListView places) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            if (places.getAdapter().getItem(i) instanceof PoiItem) {
                out.add(((PoiItem) places.getAdapter().getItem(i)).getTitle());
            }
        }
        return out;
    }

    /** As Android does: a closed screen's result reaches the screen that started it only for a request code (0 or more). */
    private static void handBack(Activity caller, ShadowActivity.IntentForResult started, Activity closed) {
        assertTrue(closed.getClass().getSimpleName() + " stayed open", closed.isFinishing());
        if (started.requestCode >= 0) {
            shadowOf(caller).receiveResult(started.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
    }

    /**
     * The map service's place search, which this machine cannot reach: any keyword finds one place in Shanghai; around
     * a point it finds 25 places, 20 a page, pages counted from 1.
     */
    @Implements(PoiSearch.class)
    public static class MapPlaceSearch {
        @RealObject
        private PoiSearch search;
        private PoiSearch.OnPoiSearchListener listener;

        @Implementation
        protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void searchPOIAsyn() {
            ArrayList<PoiItem> pois = new ArrayList<>();
            if (search.getBound() == null) {
                PoiItem place = new PoiItem("B0FFG1", new LatLonPoint(31.23, 121.48), "Garden Clinic Plaza", "8 Garden Road");
                place.setCityName("上海市");
                place.setAdName("黄浦区");
                pois.add(place);
            } else {
                for (int i = (search.getQuery().getPageNum() - 1) * 20 + 1; i <= Math.min(25, search.getQuery().getPageNum() * 20); i++) {
                    PoiItem place = new PoiItem("N" + i, new LatLonPoint(31.23, 121.48), "Nearby place " + i, i + " Garden Road");
                    place.setCityName("上海市");
                    place.setAdName("黄浦区");
                    pois.add(place);
                }
            }
            PoiResult result = PoiResult.createPagedResult(search.getQuery(), search.getBound(), null, null, 20,
                    search.getBound() == null ? 1 : 25, pois);
            new android.os.Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
        }
    }

    /** The device's location, which the map SDK cannot fix here: one fix in Shanghai. */
    @Implements(AMapLocationClient.class)
    public static class MapLocation {
        private AMapLocationListener listener;

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void startLocation() {
            AMapLocation here = new AMapLocation("gps");
            here.setLatitude(31.23);
            here.setLongitude(121.48);
            new android.os.Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(here));
        }
    }

    /** A staff account bound to no clinic gets the load-failed notice; its share button then does nothing. */
    @Test
    public void clinicThatFailedToLoadSharesNothing() throws Exception {
        Model.Session session = StubServer.model().openSession(1003);
        MerchantInfoStore store = new MerchantInfoStore(StartWalk.app());
        store.setMphId(session.id);
        store.setUid(1003);
        store.setLoginState(StartWalk.app(), true);
        Prefs.putString("wdzsAccessToken", session.token);
        final Activity clinic = open(ClinicActivity.class);
        waitFor(() -> shows(clinic, "数据加载失败，请重试"));
        clinic.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A doctor is created with a photo, edited from the details page and deleted. */
    @Test
    public void doctorIsCreatedWithAPhotoEditedAndDeleted() throws Exception {
        signIn();
        Activity form = open(DoctorCreateActivity.class);
        takePhoto(form, form.findViewById(R.id.iv_doctor));
        // the photo goes to the storage host with the token the server gave; the upload lands there
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.served().toString().contains("POST / -> {\"key\":\"doctor/"));
        ((EditText) form.findViewById(R.id.et_doctor_name)).setText("Dr. Wu");
        ((TextView) form.findViewById(R.id.et_doctor_division)).setText("General");
        ((TextView) form.findViewById(R.id.et_doctor_title)).setText("Physician");
        ((TextView) form.findViewById(R.id.et_doctor_date)).setText("Mon、Sat");
        ((TextView) form.findViewById(R.id.tv_doctor_time)).setText("09:00-11:00");
        form.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> StubServer.model().find("doctors", "name", "Dr. Wu") != null);
        JSONObject created = StubServer.model().find("doctors", "name", "Dr. Wu");
        assertEquals("[\"Mon\",\"Sat\"]", created.getJSONArray("workingDates").toJSONString());
        String photo = created.getString("profileImageUrl");
        assertTrue(photo, photo.matches("http://127\\.0\\.0\\.1:\\d+/uploads/\\d+"));

        Intent intent = new Intent(StartWalk.app(), DoctorDetailsCommonActivity.class);
        intent.putExtra("doctor_id", created.getString("id"));
        final Activity details = StartWalk.launch(intent);
        // with its clinic's name and phone
        waitFor(() -> drawn(details, "Dr. Wu") && drawn(details, "Green Clinic") && drawn(details, clinicRecord().getString("phone")));
        details.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.velroza.kkmy.merchants.ui.widget.ShareDialog);
        details.findViewById(R.id.btn_right).performClick();
        Activity edit = StartWalk.launch(shadowOf(details).getNextStartedActivity());
        assertEquals("Dr. Wu", ((EditText) edit.findViewById(R.id.et_doctor_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_doctor_name)).setText("Dr. Wu Ming");
        edit.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "Dr. Wu Ming".equals(created.getString("name")) && edit.isFinishing());
        assertEquals(photo, created.getString("profileImageUrl"));
        // the change broadcast reaches the open screens before the list opens (else the list may load twice and
        // its older answer land after the delete)
        shadowOf(Looper.getMainLooper()).idle();

        final Activity manager = open(DoctorManagerActivity.class);
        final ListView list = (ListView) manager.findViewById(R.id.lv_doctors);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        int row = 0;
        while (!"Dr. Wu Ming".equals(((Doctor) list.getAdapter().getItem(row)).name)) {
            row++;
        }
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_lv);
        menu.performItemClick(null, 0, 0);
        waitFor(() -> StubServer.model().find("doctors", "name", "Dr. Wu Ming") == null && list.getAdapter().getCount() == 2);
    }

    /** A comment with a picture and a reply to it are sent, and both are listed. */
    @Test
    public void commentWithPictureAndItsReplyAreListed() throws Exception {
        signIn();
        Intent intent = new Intent(StartWalk.app(), MainCommentListActivity.class);
        intent.putExtra("typeId", 102);
        intent.putExtra("commentArea", 1);
        Activity comments = StartWalk.launch(intent);
        comments.findViewById(R.id.btn_publish_comment).performClick();
        Activity write = StartWalk.launch(shadowOf(comments).getNextStartedActivity());
        GridView pictures = (GridView) write.findViewById(R.id.pic_grid);
        takePhoto(write, pictures.getChildAt(0).findViewById(R.id.pic_img));
        waitFor(() -> pictures.getAdapter().getCount() == 2);
        views(write.getWindow().getDecorView(), EditText.class).get(0).setText("Rest helps.");
        write.findViewById(R.id.confrim_btn).performClick();
        waitFor(() -> !StubServer.model().where("comments", "topicId", 102).isEmpty());
        JSONObject comment = StubServer.model().where("comments", "topicId", 102).get(0);
        assertEquals("Rest helps.", comment.getString("contents"));
        assertEquals(1, comment.getJSONArray("imageUrl").size());
        // the picture is served back where the comment points
        byte[] picture = fetch(comment.getJSONArray("imageUrl").getString(0));
        assertTrue(picture.length > 2 && (picture[0] & 0xff) == 0xFF && (picture[1] & 0xff) == 0xD8);

        Intent reply = new Intent(StartWalk.app(), ToCommentActivity.class);
        reply.putExtra("from", ToCommentActivity.CHILD_COMMENT);
        reply.putExtra("topicId", comment.getIntValue("id"));
        reply.putExtra("commentArea", 1);
        Activity answer = StartWalk.launch(reply);
        views(answer.getWindow().getDecorView(), EditText.class).get(0).setText("Agreed.");
        answer.findViewById(R.id.confrim_btn).performClick();
        waitFor(() -> comment.getJSONArray("replies").size() == 1);

        final Activity listed = StartWalk.launch(intent);
        final ExpandableListView list = (ExpandableListView) listed.findViewById(R.id.elv_comment_list);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("Rest helps.", ((Comment) list.getExpandableListAdapter().getChild(0, 0)).contents);
        Intent child = new Intent(StartWalk.app(), ChildCommentListActivity.class);
        child.putExtra("commentId", comment.getIntValue("id"));
        child.putExtra("commentArea", 1);
        final Activity replies = StartWalk.launch(child);
        waitFor(() -> shows(replies, "Agreed."));
    }

    /** A product page shows its pictures, explanation and video; a brand lists its products; one favourited on its page, opened from that list, is listed among the favourites. */
    @Test
    public void favouriteProductAndBrandListsShowProducts() throws Exception {
        signIn();
        final Activity brand = open(BrandActivity.class);
        waitFor(() -> shows(brand, "Paracetamol Tablets"));

        // a product's page (route 13016, as the app's menus and banners open it): its pictures,
        // its explanation rows with their words, its video
        final Activity page = StartWalk.launch(new com.velroza.kkmy.merchants.util.IntentRouter(StartWalk.app())
                .createIntent(StartWalk.app(), 13016, "{\"product_id\":\"2002\"}"));
        final View pictures = page.findViewById(R.id.cvp_drug_detail);
        waitFor(() -> drawn(page, "Amoxicillin Capsules") && views(pictures, android.widget.ImageView.class).stream()
                .anyMatch(i -> i.getHeight() > 0 && i.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        assertTrue(labelled(page, "规格", page.findViewById(R.id.txt_size)) && labelled(page, "生产厂家", page.findViewById(R.id.txt_company))
                && labelled(page, "批准文号", page.findViewById(R.id.txt_wenhao)));
        waitFor(() -> drawn(page, "禁忌症") && drawn(page, "Penicillin allergy."));
        View video = page.findViewById(R.id.rl_video);
        assertTrue(video.isShown() && video.getHeight() > 0);
        play(video.findViewById(R.id.jz_video), "/v2/products/2002/video/2102 -> {\"code\":0");

        // a product row opens the goods page, whose favourite button is pressed
        final ListView products = (ListView) brand.findViewById(R.id.lv_brand);
        ListAdapter rows = ((HeaderViewListAdapter) products.getAdapter()).getWrappedAdapter();
        int index = 0;
        while (((SearchResult.PurchaseDrugInfo) rows.getItem(index)).getG_id() != 2002) {
            index++;
        }
        products.performItemClick(null, products.getHeaderViewsCount() + index, 0);
        final Activity product = StartWalk.launch(shadowOf(brand).getNextStartedActivity());
        waitFor(() -> product.findViewById(R.id.tv_collect) != null);
        product.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> StubServer.model().where("collects", "id", 2002).stream().anyMatch(c -> "product".equals(c.getString("type"))));
        final Activity favourites = open(FavoriteProductActivity.class);
        waitFor(() -> shows(favourites, "Amoxicillin Capsules"));
    }

    /** A herbalist's row opens the TCM-style details page, which loads and lets the looper rest. */
    @Test
    public void herbalistOpensTheTcmStyleDetails() throws Exception {
        signIn();
        final Activity manager = open(DoctorManagerActivity.class);
        final ListView list = (ListView) manager.findViewById(R.id.lv_doctors);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(DoctorDetailsTCMStyleActivity.class.getName(), next.getComponent().getClassName());
        final Activity details = StartWalk.launch(next);
        waitFor(() -> shows(details, "Dr. Zhao"));
        waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The details of a doctor deleted meanwhile fail to load; the share button then does nothing. */
    @Test
    public void detailsOfADeletedDoctorShareNothing() throws Exception {
        signIn();
        Intent intent = new Intent(StartWalk.app(), DoctorDetailsCommonActivity.class);
        intent.putExtra("doctor_id", "9999");
        final Activity details = StartWalk.launch(intent);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        details.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The app's own checks: operating years beyond 100 and a new doctor without a photo send nothing. */
    @Test
    public void invalidClinicAndDoctorFormsAreNotSent() throws Exception {
        signIn();
        final Activity operate = open(ClinicOperateActivity.class);
        final EditText years = (EditText) operate.findViewById(R.id.edit_operate_date);
        waitFor(() -> years.getText().length() > 0);
        int before = clinicRecord().getJSONObject("operate").getIntValue("openYear");
        years.setText("2015");
        int answered = StubServer.served().size();
        operate.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入真实的诊所经营年限", ShadowToast.getTextOfLatestToast());

        Activity form = open(DoctorCreateActivity.class);
        ((EditText) form.findViewById(R.id.et_doctor_name)).setText("Dr. Qian");
        form.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请上传医生头像", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(before, clinicRecord().getJSONObject("operate").getIntValue("openYear"));
        assertEquals(null, StubServer.model().find("doctors", "name", "Dr. Qian"));
        assertTrue(StubServer.served().subList(answered, StubServer.served().size()).toString().indexOf("PUT") < 0);
    }

    /** An area of a lone decimal point is refused with the area's message, not a crash. */
    @Test
    public void operatingAreaOfALoneDotIsRefused() throws Exception {
        signIn();
        final Activity operate = open(ClinicOperateActivity.class);
        final EditText area = (EditText) operate.findViewById(R.id.edit_operate_area);
        waitFor(() -> area.getText().length() > 0);
        area.setText(".");
        operate.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入真实的诊所面积", ShadowToast.getTextOfLatestToast());
    }

    /** A photo picked after the session expired gets no upload token: the upload fails and nothing is stored. */
    @Test
    public void photoUploadFailsWithoutALiveSession() throws Exception {
        signIn();
        Activity form = open(DoctorCreateActivity.class);
        StubServer.model().expireSession(new MerchantInfoStore(StartWalk.app()).getMphId());
        int pending = StubServer.model().rows("uploadTokens").size();
        takePhoto(form, form.findViewById(R.id.iv_doctor));
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(pending, StubServer.model().rows("uploadTokens").size());
        assertTrue(StubServer.served().toString().contains("GET /v2/qiniu/getUploadToken -> {\"code\":401"));
    }

    /**
     * Picks a photo through the screen's picture dialog: the gallery answers a picture, the crop
     * screen writes the cropped JPEG where it was asked to.
     */
    private static void takePhoto(Activity screen, View pictureButton) throws Exception {
        pictureButton.performClick();
        assertNotNull("no picture dialog; " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static boolean marked(String type, int id) {
        for (JSONObject mark : StubServer.model().where("collects", "uid", 1001)) {
            if (type.equals(mark.getString("type")) && mark.getIntValue("id") == id) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject clinicRecord() {
        return StubServer.model().clinic(501);
    }
}
