/*
 * Starts the stub server before each test and logs in as the app does: login.do yields an
 * authcode, and /v2/authorize trades it for a session id that body() puts into later requests.
 * Each test posts in the app's envelope, parses each answer into the named response class and
 * walks the getter chain a screen would, so a renamed field or getter fails the check. Steps
 * within a test can depend on earlier ones, such as reading the cart after the add.
 */
package com.sollavex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The server's answers read through the app's own response classes, parsed as the app's
 * ApiRequest parses them (fastjson into the class the caller names), then read with the getters
 * the screens call. The classes are looked up by name: one not in the build fails its check.
 */
public class ResponseContractTest {

    /**
     * Package prefix of the response classes, joined with a simple class name in every parse call.
     */
    private static final String R = "com.velroza.kkmy.merchants.response.";
    private String base;
    private String session;

    @Before
    public void setUp() throws Exception {
        base = "http://127.0.0.1:" + StubServer.start(0);
        String auth = text(post("/userInfos/login.do", "{\"username\":\"clinic01\",\"password\":\"Pass1234\"}"));
        Object mph = parse(auth, R + "LoginMphResponse");
        // The authcode sits at body.result.authcode of LoginMphResponse and is the only input the
        // authorize step needs.
        String code = (String) read(mph, "getBody", "getResult", "getAuthcode");
        Object login = parse(text(post("/v2/authorize", "{\"authCode\":\"" + code + "\"}")), R + "LoginResponse");
        session = (String) read(login, "getBody", "getResult", "getSessionId");
        assertEquals(1001, ((Number) read(login, "getBody", "getResult", "getUid")).intValue());
        assertEquals("Green Clinic", read(login, "getBody", "getResult", "getMerchantName"));
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void cartSearchAndOrderAnswersFitTheAppsClasses() throws Exception {
        Object search = parse(text(post("/wdzs/goodsSearch.json", body("\"s_key\":\"paracetamol\""))), R + "SearchResultResponse");
        List<?> hits = (List<?>) read(search, "getBody", "getResult", "getGoodsSearchResult", "getSearchResults");
        assertEquals(2001, ((Number) read(hits.get(0), "getG_id")).intValue());
        assertEquals(12.5, ((Number) read(hits.get(0), "getGcp")).doubleValue(), 0.001);

        // The reply is not read, but post still waits for the response code, so the item is in the
        // cart before getCartList is requested.
        post("/cms/add_cart.json", body("\"gId\":2001,\"goodsCount\":4"));
        Object cart = parse(text(post("/cart/getCartList", body(null))), R + "ShopCartResponse");
        List<?> groups = (List<?>) read(cart, "getBody", "getResult", "getCartSortList");
        List<?> lines = (List<?>) read(groups.get(0), "getCartWrapperList");
        assertEquals(4, ((Number) read(lines.get(0), "getCart", "getNumber")).intValue());
        assertEquals(2001, ((Number) read(lines.get(0), "getGoods", "getgId")).intValue());
        assertEquals(200, ((Number) read(lines.get(0), "getStock", "getBuyNumber")).intValue());
        assertEquals(Boolean.TRUE, read(lines.get(0), "getSelectInfo", "isSelected"));
        // The group subtotal matches 4 units at the 12.5 price from the search: 4 × 12.5 = 50.0.
        assertEquals(50.0, ((Number) read(groups.get(0), "getSubTotalPrice")).doubleValue(), 0.001);

        Object orders = parse(text(post("/order/orderList_5_4_6", body("\"status\":3"))), R + "PurchaseOrdeInfoResponse");
        List<?> rows = (List<?>) read(orders, "getBody", "getResult", "getOrderList");
        assertEquals(8001, ((Number) read(rows.get(0), "getoId")).intValue());
        List<?> buttons = (List<?>) read(rows.get(0), "getOrderButtonList");
        assertEquals(6, ((Number) read(buttons.get(0), "getIndex")).intValue());
    }

    @Test
    public void accountAndRelationAnswersFitTheAppsClasses() throws Exception {
        Object cate = parse(text(post("/index/cate.json", "{}")), R + "WholeCategoryResponse");
        List<?> cats = (List<?>) read(cate, "getBody", "getResult", "getCategoryList");
        assertEquals(2, ((List<?>) read(cats.get(0), "getChildGoodsCateList")).size());

        Object limits = parse(text(post("/userInfos/queryUserBlanacePay.html", body(null))), R + "BalancePayLimitsResponse");
        // Getter names such as is_open are called exactly as they stand, and a different name
        // fails with NoSuchMethodException.
        assertEquals(Boolean.TRUE, read(limits, "getBody", "getResult", "is_open"));
        assertEquals(Boolean.TRUE, read(limits, "getBody", "getResult", "isHas_pay_password"));

        Object rel = parse(text(post("/purchase/index.json", body("\"status\":0"))), R + "PurchaseRelationResponse");
        assertEquals(3, ((Number) read(rel, "getBody", "getResult", "getCount", "getTotal")).intValue());

        Object sites = parse(text(post("/cms/findAllSite.json", body(null))), R + "AddressListResponse");
        assertEquals("East District", read(sites, "getBody", "getResult", "getDefaultSit", "getSiteName"));

        Object cancel = parse(text(post("/order/cancelOrder5_4_6", body("\"oid\":8001"))), R + "CancelOrderResponse");
        assertEquals("400002", read(cancel, "getBody", "getCode"));
    }

    // ---- helpers ----

    private String body(String fields) {
        // Builds the body that every authenticated call sends, with the session from setUp and
        // siteId 1. Non-null fields are appended after a comma; null gives only the common fields.
        return "{\"mphsess_id\":\"" + session + "\",\"siteId\":1,\"\":1001" + (fields == null ? "" : "," + fields) + "}";
    }

    /**
     * A class that is missing from the build or fails to load ends the test through fail with its
     * name. fail throws, so the return after it only satisfies the compiler.
     */
    private static Object parse(String text, String className) {
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            fail(className + " is not in the build");
            return null;
        }
        return JSON.parseObject(text, cls);
    }

    /** Calls the getters one after the other; fails on a missing getter or a null on the way. */
    private static Object read(Object o, String... getters) throws Exception {
        for (String g : getters) {
            assertNotNull("null before " + g, o);
            Method m = o.getClass().getMethod(g);
            o = m.invoke(o);
        }
        return o;
    }

    /**
     * Wraps the body in the head/body/mac envelope and sends it form-encoded as a single dataJson
     * parameter. Calling getResponseCode makes the request complete before this returns, even when
     * the caller never reads the reply.
     */
    private HttpURLConnection post(String path, String bodyJson) throws Exception {
        String dataJson = "{\"head\":{\"version\":\"1\",\"appId\":9},\"body\":" + bodyJson + ",\"mac\":\"00000000\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream os = c.getOutputStream();
        os.write(("dataJson=" + URLEncoder.encode(dataJson, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        os.close();
        c.getResponseCode();
        return c;
    }

    private static String text(HttpURLConnection c) throws Exception {
        // Answers of 400 and above are read from the error stream, so their body comes back as
        // text instead of as an exception. The copy loop stops when read reports no more bytes.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }
}
