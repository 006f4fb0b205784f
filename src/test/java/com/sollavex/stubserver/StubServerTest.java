/*
 * Drives the server's rules with plain HttpURLConnection calls, and each test gets a server of its
 * own. post wraps a body in the dataJson envelope and form-encodes it; body adds the session
 * fields; code and result unpack body.code and body.result from the reply. authorize runs the
 * two-step login (login.do yields an authcode, /v2/authorize swaps it for sessionId and
 * wdzsAccessToken), while get calls the /v2 clinic paths with that token. Several tests read or
 * change the server's model directly through StubServer.model() to set up or check state.
 */
package com.sollavex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The replacement server's rules, driven with plain HTTP posts shaped as ApiRequests builds them
 * (form field dataJson = {head, body, mac}; the session id in body.mphsess_id).
 */
public class StubServerTest {

    /**
     * Root URL including the port of this test's server; every request path is appended to it.
     */
    private String base;

    @Before
    public void setUp() {
        base = "http://127.0.0.1:" + StubServer.start(0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // the wrong password is in LoginJobTest, through the login screen
        String session = login("clinic01", "Pass1234");
        // 000000 is the success code; the session is checked to work before logout.
        assertEquals("000000", code(post("/userInfos/updateUserCacheBySession.html", "{\"mphsess_id\":\"" + session + "\"}")));
        assertEquals("000000", code(post("/kkmy-web-mer/merchant/logout.do", "{\"mphsess_id\":\"" + session + "\"}")));
        // After logout the same session id is answered with 20414, the code expireSession also
        // produces below.
        assertEquals("20414", code(post("/cart/getCartList", "{\"mphsess_id\":\"" + session + "\"}")));
    }

    @Test
    public void cartNumberBeyondStockAndOrderBelowMinimumAreRefused() throws Exception {
        String s = login("clinic01", "Pass1234");
        // goods 2003 has 8 in stock (adding beyond it: StubServerAppTest)
        assertEquals(1, result(post("/cms/add_cart.json", body(s, "\"gId\":2003,\"goodsCount\":8"))).getIntValue("code"));
        // The cart line's cid sits at cartSortList[0].cartWrapperList[0].cart and is needed to
        // change its number.
        JSONObject cart = result(post("/cart/getCartList", body(s, null)));
        int cid = cart.getJSONArray("cartSortList").getJSONObject(0).getJSONArray("cartWrapperList")
                .getJSONObject(0).getJSONObject("cart").getIntValue("cid");
        // Raising the line to 9, one over the stock of 8, is refused with code 0.
        assertEquals(0, result(post("/order/updateNumber.json", body(s, "\"cid\":" + cid + ",\"number\":9"))).getIntValue("code"));
        // below the minimum of 2 for goods 2002
        JSONObject validate = result(post("/order/validate.json", body(s, "\"cartList\":[{\"gId\":2002,\"number\":1}]")));
        assertEquals(1, validate.getIntValue("code"));
    }

    @Test
    public void ordersAreSplitBySupplierAndPricedAtTheCheckout() throws Exception {
        // the cart emptied and the order list: StubServerAppTest, through the app's request layer
        String s = login("clinic01", "Pass1234");
        post("/cms/add_cart.json", body(s, "\"gId\":2001,\"goodsCount\":10"));
        post("/cms/add_cart.json", body(s, "\"gId\":2005,\"goodsCount\":1"));
        // The cart holds goods from two suppliers, so calculate returns two groups; payPrice is 10
        // × 12.5 + 1 × 35 = 125 + 35 = 160.
        JSONObject calc = result(post("/cart/calculate.json", body(s, "\"daId\":601,\"balanceCalculateRequest\":[]")));
        assertEquals(2, calc.getJSONArray("cartSortList").size());
        assertEquals(160.0, calc.getDoubleValue("payPrice"), 0.001);

        String req = "\"daId\":601,\"submitRequest\":["
                + "{\"suId\":11,\"method\":1,\"mvIdList\":[],\"note\":\"\",\"invoiceType\":0,\"goodsList\":[{\"gid\":2001,\"number\":10,\"price\":12.5}]},"
                + "{\"suId\":12,\"method\":1,\"mvIdList\":[],\"note\":\"\",\"invoiceType\":0,\"goodsList\":[{\"gid\":2005,\"number\":1,\"price\":35}]}]";
        JSONObject submit = result(post("/order/submit5_4_2.json", body(s, req)));
        assertEquals(1, submit.getIntValue("code"));
        // Orders paid with method 1 come back with isSy 1, while the method 7 balance order below
        // gets 0.
        assertEquals(1, submit.getIntValue("isSy"));
        // sn joins one order id per supplier with commas, so the two suppliers give two ids.
        String[] ids = submit.getString("sn").split(",");
        assertEquals(2, ids.length);

        JSONObject unpaid = result(post("/order/orderList_5_4_6", body(s, "\"status\":1,\"pageNo\":1,\"pageSize\":10")));
        assertEquals(2, unpaid.getIntValue("totalCount"));
        JSONObject row = unpaid.getJSONArray("orderList").getJSONObject(0);
        assertEquals("pay button first", 0, row.getJSONArray("orderButtonList").getJSONObject(0).getIntValue("index"));
        assertEquals(190, StubServer.model().goods(2001).getIntValue("stock"));

        // The checkout counter takes the comma-joined sn and totals both orders to the same 160.
        JSONObject desk = result(post("/order/checkoutCounter.json", body(s, "\"sn\":\"" + submit.getString("sn") + "\"")));
        assertEquals(160.0, desk.getDoubleValue("payMoney"), 0.001);
    }

    @Test
    public void balancePaymentNeedsThePayPasswordAndDebitsTheBalance() throws Exception {
        String s = login("clinic01", "Pass1234");
        post("/cms/add_cart.json", body(s, "\"gId\":2002,\"goodsCount\":2"));
        // Method 7 with voucher 701 on 2 × 18 = 36 of goods, well below the voucher's 100 for
        // supplier 11, so the first submit is refused.
        String req = "\"daId\":601,\"submitRequest\":[{\"suId\":11,\"method\":7,\"mvIdList\":[701],\"note\":\"\",\"invoiceType\":0,"
                + "\"goodsList\":[{\"gid\":2002,\"number\":2,\"price\":18}]}]";
        // voucher 701 needs 100 of goods from supplier 11
        assertEquals(0, result(post("/order/submit5_4_2.json", body(s, req))).getIntValue("code"));
        String noVoucher = req.replace("[701]", "[]");
        assertEquals("password not checked yet", 0, result(post("/order/submit5_4_2.json", body(s, noVoucher))).getIntValue("code"));
        // A wrong pay password is answered with 500002; only 123456 passes and unlocks the balance
        // order.
        assertEquals("500002", code(post("/userInfos/validataPayPassword.html", body(s, "\"payPassword\":\"000000\""))));
        assertEquals("000000", code(post("/userInfos/validataPayPassword.html", body(s, "\"payPassword\":\"123456\""))));

        JSONObject submit = result(post("/order/submit5_4_2.json", body(s, noVoucher)));
        assertEquals(1, submit.getIntValue("code"));
        assertEquals(0, submit.getIntValue("isSy"));
        JSONObject limits = result(post("/userInfos/queryUserBlanacePay.html", body(s, null)));
        // The balance is debited by the order's 36: 5000 − 36 = 4964.
        assertEquals(4964.0, limits.getDoubleValue("balance"), 0.001);
        JSONObject detail = result(post("/purchase/v1/orderDetail.json", body(s, "\"oId\":" + submit.getString("sn"))));
        assertEquals(OrderHandlers.PAID, detail.getIntValue("ostatus"));

        // cancelling the paid order returns stock and money
        post("/order/cancelOrder5_4_6", body(s, "\"oid\":" + submit.getString("sn") + ",\"reason\":\"changed my mind\""));
        // The 36 comes back, restoring 5000, and goods 2002 returns to a stock of 50.
        assertEquals(5000.0, result(post("/userInfos/queryUserBlanacePay.html", body(s, null))).getDoubleValue("balance"), 0.001);
        assertEquals(50, StubServer.model().goods(2002).getIntValue("stock"));
    }

    @Test
    public void shippedOrderCanBeDelayedOnceConfirmedAndThenDeleted() throws Exception {
        String s = login("clinic01", "Pass1234");
        // Order 8001 is shipped in the model; the first delay is accepted and a second one gets
        // 400003.
        assertEquals("000000", code(post("/order/delay", body(s, "\"oid\":8001"))));
        assertEquals("400003", code(post("/order/delay", body(s, "\"oid\":8001"))));
        // Deleting is refused with 400006 while the order is not yet signed for.
        assertEquals("400006", code(post("/purchase/v1/deteleOrder.json", body(s, "\"oId\":8001"))));
        String sign = "{\"orderId\":8001,\"orderPackageList\":[{\"packageId\":80011,\"itemList\":[{\"orderDetailId\":80011,\"acceptNumber\":1}]}]}";
        // Signing for package 80011 with one accepted item confirms receipt, after which the
        // detail's last button has index 18 and delete succeeds.
        assertEquals("000000", code(post("/purchase/v1/orderPackageSign.json", body(s, "\"signData\":" + sign))));
        JSONArray buttons = result(post("/purchase/v1/orderDetail.json", body(s, "\"oId\":8001"))).getJSONArray("buttonArray");
        assertEquals(18, buttons.getJSONObject(buttons.size() - 1).getIntValue("index"));
        assertEquals("000000", code(post("/purchase/v1/deteleOrder.json", body(s, "\"oId\":8001"))));
        // Once deleted, order 8001 no longer counts in the status 0 list, which then has none.
        assertEquals(0, result(post("/order/orderList", body(s, "\"status\":0"))).getIntValue("totalCount"));
    }

    @Test
    public void aReturnCannotSendBackMoreThanWasReceived() throws Exception {
        String s = login("clinic01", "Pass1234");
        String back = "\"rebackData\":{\"orderId\":8001,\"backGoodsList\":[{\"orderDetailId\":80011,\"backNumber\":%d}]}";
        // Before receipt any return is refused with 410001.
        assertEquals("not received yet", "410001", code(post("/purchase/v1/applyOrderRebackGoods.json", body(s, String.format(back, 1)))));
        // Receipt is set straight in the model, skipping the signing flow.
        StubServer.model().order(8001).put("oStatus", OrderHandlers.RECEIVED);
        // Sending back 2 of the 1 received unit is refused with 410003; 1 is accepted, leaving 1 −
        // 1 = 0 in remainingBackNumber.
        assertEquals("410003", code(post("/purchase/v1/applyOrderRebackGoods.json", body(s, String.format(back, 2)))));
        assertEquals("000000", code(post("/purchase/v1/applyOrderRebackGoods.json", body(s, String.format(back, 1)))));
        assertEquals(1, result(post("/purchase/v1/orderBackPage.json", body(s, null))).getIntValue("totalCount"));
        JSONObject again = result(post("/purchase/v1/applyRebackGoodsApiGetOrderDetail.json", body(s, "\"oId\":8001")));
        assertEquals(0, again.getJSONArray("orderGoodsInfoList").getJSONObject(0).getIntValue("remainingBackNumber"));
    }

    @Test
    public void registerNeedsTheSmsCodeTheServerSent() throws Exception {
        String mobile = "13900000009";
        assertEquals("000000", code(post("/userInfos/sendSms.html", "{\"mobile\":\"" + mobile + "\",\"verifyType\":\"7\"}")));
        String reg = "{\"mobile\":\"" + mobile + "\",\"username\":\"" + mobile + "\",\"password\":\"Secret99\"}";
        // Registering before the SMS code is validated is refused with 100015, and a wrong code
        // with 100013.
        assertEquals("100015", code(post("/userInfos/register.html", reg)));
        assertEquals("100013", code(post("/userInfos/validateSms.html", "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"x\",\"verifyType\":\"7\"}")));
        // The code the server generated for this mobile is read from its model, since nothing else
        // reveals it.
        String sms = StubServer.model().lastSmsCode(mobile);
        assertNotNull(sms);
        assertEquals("000000", code(post("/userInfos/validateSms.html",
                "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + sms + "\",\"verifyType\":\"7\"}")));
        assertEquals("000000", code(post("/userInfos/register.html", reg)));
        assertNotNull(login(mobile, "Secret99"));
    }

    @Test
    public void requestShapesAndUnknownPaths() throws Exception {
        String s = login("clinic01", "Pass1234");
        // payload appended to the raw path after %7B, no '?'
        String payload = URLEncoder.encode("{\"head\":{},\"body\":{\"mphsess_id\":\"" + s + "\"},\"mac\":\"0\"}", "UTF-8");
        // Null content and type: an empty POST whose only data is in the path.
        assertEquals("000000", code(send(base + "/kkmy-web-mer/cms/get_cart_num.json" + payload, null, null)));
        // multipart text part
        String boundary = "b0undary";
        String mp = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"dataJson\"\r\n\r\n"
                + "{\"head\":{},\"body\":{\"mphsess_id\":\"" + s + "\"},\"mac\":\"0\"}\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"fileData\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\nPNGDATA\r\n--" + boundary + "--\r\n";
        // The dataJson text part carries the session; the file part's content is the 7 bytes of
        // PNGDATA, which the reply reports as size 7.
        JSONObject up = send(base + "/ImageUpload/uploadAptitudeFile.json", mp, "multipart/form-data; boundary=" + boundary);
        assertEquals(7, result(up).getIntValue("size"));

        JSONObject none = post("/no/such/path.json", "{}");
        // An unknown gateway path still gets the JSON envelope, with 404000 and the path in the
        // message, while an unknown /v2 path gets a plain HTTP 404.
        assertEquals("404000", code(none));
        assertTrue(none.getJSONObject("body").getString("message").contains("/no/such/path.json"));
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/v2/no/such").openConnection();
        assertEquals(404, c.getResponseCode());

        StubServer.model().expireSession(s);
        assertEquals("20414", code(post("/cms/get_cart_num.json", body(s, null))));
    }

    @Test
    public void clinicPathsUseTheAccessTokenAndTheirOwnEnvelope() throws Exception {
        JSONObject auth = authorize("clinic01", "Pass1234");
        String token = auth.getString("wdzsAccessToken");
        // Without x-access-token the clinic path answers with code 401 inside its own JSON; get
        // reads the error stream for that.
        assertEquals(401, get("/v2/doctors/findAll", null).getIntValue("code"));
        JSONObject created = get("/v2/doctors/create?name=Dr.%20Sun&title=Physician&divisions=General", token);
        assertEquals(0, created.getIntValue("code"));
        int id = created.getJSONObject("result").getIntValue("id");
        JSONObject all = get("/v2/doctors/findAll?siteId=1", token).getJSONObject("result");
        // findAll lists three doctors, counting the one just created.
        assertEquals(3, all.getJSONArray("doctors").size());
        assertEquals(1, get("/v2/doctors/deleteById?doctorId=" + id, token).getIntValue("result"));
        // After deleteById returns 1, looking the id up gives code 404.
        assertEquals(404, get("/v2/doctors/findById?doctorId=" + id, token).getIntValue("code"));
    }

    @Test
    public void voucherTabsTagsAndUnreadCountsComeFromTheModel() throws Exception {
        String s = login("clinic01", "Pass1234");
        // the app's tab index: 0 not used (701), 1 used (none), 2 expired (702)
        String list = "/vouchers/vouchersList_5_1_3.json";
        // Tab 0 lists voucher 701, tab 1 is empty and tab 2 lists the expired 702.
        assertEquals(701, result(post(list, body(s, "\"status\":0"))).getJSONArray("vouchersList").getJSONObject(0).getIntValue("mvId"));
        assertEquals(0, result(post(list, body(s, "\"status\":1"))).getIntValue("totalCount"));
        assertEquals(702, result(post(list, body(s, "\"status\":2"))).getJSONArray("vouchersList").getJSONObject(0).getIntValue("mvId"));

        assertEquals(3, get("/v2/tags/findByTagType?tagType=titles", null).getJSONArray("result").size());
        JSONArray unread = result(post("/messageCenter/getUnReadMessageCenterList.do", body(s, "\"merchantStaffId\":7001")))
                .getJSONArray("dataList");
        // category 1 (系统消息): the invitation 4003 is unread; category 2 (订单通知): the shipped-order message 4001;
        // 3 and 4 hold none
        assertEquals("[{\"id\":1,\"value\":1},{\"id\":2,\"value\":1},{\"id\":3,\"value\":0},{\"id\":4,\"value\":0}]",
                unread.toJSONString());
    }

    @Test
    public void aVersionIsNewerByItsPartsFromTheLeftAMissingPartCountingZero() {
        // the app's version ends its User-Agent as ApiRequests.buildUserAgent writes it
        String app10 = "Google/Pixel/1080*2400 Android/15 1.0", app123 = "Google/Pixel/1080*2400 Android/15 1.2.3";
        // 1.0.0 against the app's 1.0: the missing third part counts 0, so the versions are equal
        // and not newer.
        assertFalse(MemberHandlers.newerThanApp("1.0.0", app10));
        assertTrue(MemberHandlers.newerThanApp("10.0", app10));
        // 1.3 against 1.2.3: the second parts decide, 3 > 2, so it is newer; 1.2 gives a missing 0
        // against 3 and is not.
        assertTrue(MemberHandlers.newerThanApp("1.3", app123));
        assertFalse(MemberHandlers.newerThanApp("1.2", app123));
    }

    // ---- helpers ----

    private String login(String user, String password) throws Exception {
        return authorize(user, password).getString("sessionId");
    }

    /**
     * Fails unless login.do answers 000000 and /v2/authorize yields a sessionId; returns the whole
     * authorize result so callers can also take the access token.
     */
    private JSONObject authorize(String user, String password) throws Exception {
        JSONObject login = post("/userInfos/login.do", "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
        assertEquals("000000", code(login));
        String authCode = result(login).getString("authcode");
        JSONObject auth = result(post("/v2/authorize", "{\"authCode\":\"" + authCode + "\"}"));
        assertNotNull(auth.getString("sessionId"));
        return auth;
    }

    /**
     * fields is raw JSON member text spliced after a comma, so it must be complete members; null
     * leaves only the three base fields.
     */
    private static String body(String session, String fields) {
        // as ApiRequests.buildBody adds them: the session, the site and the uid under a blank key
        return "{\"mphsess_id\":\"" + session + "\",\"siteId\":1,\"\":1001" + (fields == null ? "" : "," + fields) + "}";
    }

    private JSONObject post(String path, String bodyJson) throws Exception {
        // The head and the all-zero mac are fixed; only the body varies, and the whole envelope
        // goes form-encoded as the dataJson field.
        String dataJson = "{\"head\":{\"version\":\"1\",\"appId\":9},\"body\":" + bodyJson + ",\"mac\":\"00000000\"}";
        return send(base + path, "dataJson=" + URLEncoder.encode(dataJson, "UTF-8"), "application/x-www-form-urlencoded");
    }

    private JSONObject get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (token != null) {
            c.setRequestProperty("x-access-token", token);
        }
        // Replies with status 400 or more are read from the error stream so their JSON can still
        // be parsed.
        return JSON.parseObject(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()));
    }

    /**
     * Always a POST with output enabled, so even null content sends an empty body; the
     * Content-Type header is set only when a type is given.
     */
    private static JSONObject send(String url, String content, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (type != null) {
            c.setRequestProperty("Content-Type", type);
        }
        OutputStream os = c.getOutputStream();
        if (content != null) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
        }
        os.close();
        return JSON.parseObject(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads until the stream reports no more bytes, then decodes the whole reply as UTF-8 in
        // one go.
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Result codes are strings in body.code, 000000 meaning success.
     */
    private static String code(JSONObject reply) {
        return reply.getJSONObject("body").getString("code");
    }

    private static JSONObject result(JSONObject reply) {
        // Fails when body.result is missing or empty, so tests never read fields from a blank
        // result.
        JSONObject r = reply.getJSONObject("body").getJSONObject("result");
        assertNotNull("no result in " + reply, r);
        assertFalse(r.isEmpty());
        return r;
    }
}
