/*
 * Each test starts the stub server, opens sessions for accounts 1001 and 1002 as clinic01 and
 * clinic02, and stops the server afterwards. post wraps the given fields and a session in the
 * head/body/mac envelope, sends them form-encoded and parses the whole reply; code and result then
 * pick body.code or body.result from it. Most tests change server state step by step, so the order
 * of posts within a test matters. For example, an order is accepted before its pick-up code can
 * complete it, and a PC-login code is confirmed before a second attempt is refused.
 */
package com.sollavex.stubserver;

import static org.junit.Assert.assertEquals;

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

/**
 * The rules the store's jobs rest on: pick-up codes, order states, who sees which store's orders,
 * the relation tabs, the supplier stores' promotion types and the PC-login codes; plain HTTP posts
 * shaped as ApiRequests builds them.
 */
public class SellerRulesTest {

    private String base;
    private String clinic01;
    private String clinic02;

    @Before
    public void setUp() {
        base = "http://127.0.0.1:" + StubServer.start(0);
        // Sessions are opened directly on the model, skipping the HTTP login. Only the id is kept,
        // and it is sent as mphsess_id.
        clinic01 = StubServer.model().openSession(1001).id;
        clinic02 = StubServer.model().openSession(1002).id;
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void aPickUpCodeCompletesOnlyAnAcceptedOrderOnce() throws Exception {
        // A code that no order carries is answered with 101001, the same code another store's
        // staff gets for a real code.
        assertEquals("101001", code(post("/merchantOrder/updateOrderStatusToComplete.do", clinic01, "\"pickGoodNo\":\"999999\"")));
        // 8104 waits to be handled: its code does not complete it yet
        assertEquals("101002", code(post("/merchantOrder/updateOrderStatusToComplete.do", clinic01, "\"pickGoodNo\":\"731905\"")));
        // The first use of code 260418 completes its order. The repeat gets 101002, like an order
        // still waiting, so a code completes an order only once.
        assertEquals("000000", code(post("/merchantOrder/updateOrderStatusToComplete.do", clinic01, "\"pickGoodNo\":\"260418\"")));
        assertEquals("101002", code(post("/merchantOrder/updateOrderStatusToComplete.do", clinic01, "\"pickGoodNo\":\"260418\"")));
        // another store's staff cannot use this store's code
        assertEquals("101001", code(post("/merchantOrder/updateOrderStatusToComplete.do", clinic02, "\"pickGoodNo\":\"731905\"")));
    }

    @Test
    public void anAcceptedOrderCannotBeCancelledAndAFailedOneIsRefunded() throws Exception {
        // Order 8101 is accepted first, and the repeat does not answer 000000. Cancelling the
        // accepted order is refused with 101003, while marking it failed still succeeds.
        assertEquals("000000", code(post("/merchantOrder/updateOrderState.do", clinic01, "\"orderId\":8101")));
        assertEquals("", code(post("/merchantOrder/updateOrderState.do", clinic01, "\"orderId\":8101")));
        assertEquals("101003", code(post("/order/cancleOrder.do", clinic01, "\"orderId\":8101,\"viceStatusId\":\"1\"")));
        assertEquals("000000", code(post("/merchantOrder/updateOrderStatusToFailure.do", clinic01, "\"orderId\":8101")));
        JSONObject order = StubServer.model().find("storeOrders", "orderId", 8101);
        // After the failure the stored order has status 4 and payStatus 2, read straight from the
        // model rather than through the API.
        assertEquals(4, order.getIntValue("status"));
        assertEquals(2, order.getIntValue("payStatus"));
    }

    @Test
    public void aChainHeadSeesAndCompletesItsStoresOrdersAndNoOneElseDoes() throws Exception {
        JSONObject stores = result(post("/merchantOrder/getMerchantOrderCount.do", clinic01, "\"pageNo\":1,\"pageSize\":10"));
        // the head's own store is listed with the store it heads
        assertEquals(501, stores.getJSONArray("dataList").getJSONObject(0).getIntValue("merchantId"));
        // The second row is store 505 of clinic01's chain, with preparationOfGoods "1".
        JSONObject east = stores.getJSONArray("dataList").getJSONObject(1);
        assertEquals(505, east.getIntValue("merchantId"));
        assertEquals("1", east.getString("preparationOfGoods"));
        assertEquals(0, result(post("/merchantOrder/getMerchantOrderCount.do", clinic01, "\"merchantName\":\"Nowhere\"")).getIntValue("total"));
        // Store 505 has exactly one order in status 1, and the chain head may also read the detail
        // of order 8105.
        JSONObject list = result(post("/merchantOrder/getOrderList.do", clinic01, "\"merchantId\":505,\"status\":1"));
        assertEquals(1, list.getIntValue("total"));
        assertEquals("000000", code(post("/merchantOrder/getOrderDetail.do", clinic01, "\"orderId\":8105")));
        // the head completes its store's accepted order by its code; another merchant cannot
        assertEquals("000000", code(post("/merchantOrder/updateOrderState.do", clinic01, "\"orderId\":8105")));
        // After 8105 is accepted, its pick-up code 529416 is refused to clinic02 with 101001 and
        // completes the order for the chain head.
        assertEquals("101001", code(post("/merchantOrder/updateOrderStatusToComplete.do", clinic02, "\"pickGoodNo\":\"529416\"")));
        assertEquals("000000", code(post("/merchantOrder/updateOrderStatusToComplete.do", clinic01, "\"pickGoodNo\":\"529416\"")));
        // only a merchant that heads stores is offered as a chain head
        assertEquals(1, result(post("/merchant/getHeadMerchantByName.do", clinic02, "\"merchantName\":\"Green\"")).getJSONArray("dataList").size());
        assertEquals(0, result(post("/merchant/getHeadMerchantByName.do", clinic02, "\"merchantName\":\"River\"")).getJSONArray("dataList").size());
        // merchant 502 is no store of merchant 501's chain, and the reverse
        assertEquals("101004", code(post("/merchantOrder/getOrderList.do", clinic02, "\"merchantId\":501,\"status\":1")));
        assertEquals("101001", code(post("/merchantOrder/getOrderDetail.do", clinic02, "\"orderId\":8101")));
    }

    @Test
    public void aVipsAgeIsAYearLessWhileThisYearsBirthdayIsToCome() throws Exception {
        // the app sends the birthday as shown; the 30th birthday tomorrow, then one yesterday
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("yyyy年MM月dd日");
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.add(java.util.Calendar.YEAR, -30);
        born.add(java.util.Calendar.DATE, 1);
        String vip = "\"addOrEdit\":0,\"Name\":\"Sun Li\",\"Tags\":[],\"vipTel\":";
        assertEquals("000000", code(post("/merchantVip/addOrEditVip.do", clinic01, vip + "\"13900000021\",\"bornDate\":\"" + shown.format(born.getTime()) + "\"")));
        born.add(java.util.Calendar.DATE, -2);
        assertEquals("000000", code(post("/merchantVip/addOrEditVip.do", clinic01, vip + "\"13900000022\",\"bornDate\":\"" + shown.format(born.getTime()) + "\"")));
        JSONArray vips = result(post("/merchantVip/getVipList.do", clinic01, "\"pageNo\":1")).getJSONArray("dataList");
        // The birthday still to come gives age 29 and the one just passed gives 30. Entries 1 and
        // 2 of the list are expected to be the two VIPs added, in the order they were added.
        assertEquals("29 30", vips.getJSONObject(1).getString("vipAgeNumber") + " " + vips.getJSONObject(2).getString("vipAgeNumber"));
    }

    @Test
    public void staffTheStoreCreatesAdmitsOrBindsLogInAsTheSeededStaff() throws Exception {
        // the seeded staff clinic02 logs in with roleCode STAFF and userInfoType 1 (PermissionChecker2.checkShopkeeper)
        assertEquals("000000", code(post("/userInfos/createChildAccount.do", clinic01,
                "\"username\":\"staff09\",\"mobile\":\"13800000009\",\"password\":\"Pass0009\"")));
        // 通过 on staff03's invitation, and clinic04 binding itself to pharmacy 506 on the staff-info screen
        assertEquals("000000", code(post("/staff/auditStaff.do", clinic01, "\"uid\":1003,\"staffStatus\":0")));
        // Account 1004 needs its own session so that it can bind itself to pharmacy 506.
        String clinic04 = StubServer.model().openSession(1004).id;
        assertEquals("000000", code(post("/merchantStaff/completeStaffInfo.do", clinic04, "\"merchantStaffName\":\"Dr. Sun\",\"merchantId\":506")));
        // Each of the three users then logs in with the two-step login, with no session of their
        // own. The authorize answer must show roleCode STAFF and userInfoType 1, and the username
        // labels any failing assertion.
        for (String[] user : new String[][]{{"staff09", "Pass0009"}, {"staff03", "Pass9012"}, {"clinic04", "Pass3456"}}) {
            String authCode = result(post("/userInfos/login.do", "", "\"username\":\"" + user[0] + "\",\"password\":\"" + user[1] + "\"")).getString("authcode");
            JSONObject login = result(post("/v2/authorize", "", "\"authCode\":\"" + authCode + "\""));
            assertEquals(user[0], "STAFF 1", login.getString("roleCode") + " " + login.getIntValue("userInfoType"));
        }
    }

    @Test
    public void relationTabsFollowTheAppsNumbers() throws Exception {
        // Status 1 lists cooperating suppliers and status 2 pending requests, and the status field
        // comes back as display text.
        JSONArray cooperating = result(post("/purchase/index.json", clinic01, "\"status\":1")).getJSONArray("cooperationList");
        assertEquals(1, cooperating.size());
        assertEquals("已合作", cooperating.getJSONObject(0).getString("status"));
        JSONArray requesting = result(post("/purchase/index.json", clinic01, "\"status\":2")).getJSONArray("cooperationList");
        assertEquals(1, requesting.size());
        assertEquals("未合作(申请中)", requesting.getJSONObject(0).getString("status"));
        // a second request to the same supplier is refused with the code the app shows as a message
        assertEquals(3, result(post("/purchase/addPurchaseRelation.json", clinic01, "\"suId\":12")).getIntValue("code"));
    }

    @Test
    public void eachPromotionAStoreAnswersIsOfTheTypeItsNameSays() throws Exception {
        // the app's names of pactType 1-5 (arrays_res.xml shopcart_activity_strings, CooperativeMerchantAdapter)
        java.util.List<String> names = java.util.Arrays.asList("满减", "买赠", "换购", "特价", "秒杀");
        // For each of the two supplier stores, the promotions from salesPromotionList and from the
        // homepage are pooled, two in all. Each pactTypeName must equal the name at position
        // pactType − 1, so pactType 4 must be named 特价.
        for (String store : new String[]{"sunrise", "bluecross"}) {
            String which = "\"suDomainPrefix\":\"" + store + "\"";
            JSONArray answered = result(post("/app/shop/salesPromotionList.json", clinic01, which + ",\"status\":0")).getJSONArray("typeList");
            answered.addAll(result(post("/app/shop/homepage.json", clinic01, which)).getJSONArray("salesPromotionList"));
            assertEquals(store, 2, answered.size());
            for (int i = 0; i < answered.size(); i++) {
                JSONObject promotion = answered.getJSONObject(i);
                assertEquals(store, names.get(promotion.getIntValue("pactType") - 1), promotion.getString("pactTypeName"));
            }
        }
    }

    @Test
    public void aPcLoginCodeIsConfirmedOnce() throws Exception {
        // The code is issued on the model directly. clinic01's confirmation succeeds, and
        // clinic02's later attempt is refused with 700001.
        String code = StubServer.model().issuePcLoginCode();
        assertEquals("000000", code(post("/cms/loginQrcode1.json", clinic01, "\"lqCode\":\"" + code + "\"")));
        assertEquals("700001", code(post("/cms/loginQrcode1.json", clinic02, "\"lqCode\":\"" + code + "\"")));
    }

    // ---- helpers ----

    private JSONObject post(String path, String session, String fields) throws Exception {
        // With no request method set, setDoOutput makes HttpURLConnection send a POST. Error
        // answers are read from the error stream, so their body is parsed rather than raised as an
        // exception.
        String body = "{\"mphsess_id\":\"" + session + "\"," + fields + "}";
        String dataJson = "{\"head\":{\"version\":\"1\",\"appId\":9},\"body\":" + body + ",\"mac\":\"00000000\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(("dataJson=" + URLEncoder.encode(dataJson, "UTF-8")).getBytes("UTF-8"));
        out.close();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return JSON.parseObject(bo.toString("UTF-8"));
    }

    /**
     * Both helpers read from the body object of the reply: code returns its code string and result
     * returns its result object.
     */
    private static String code(JSONObject reply) {
        return reply.getJSONObject("body").getString("code");
    }

    private static JSONObject result(JSONObject reply) {
        return reply.getJSONObject("body").getJSONObject("result");
    }
}
