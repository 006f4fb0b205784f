/*
 * Exercises the server's cart and order rules through the app's own request classes rather than
 * raw HTTP. Each test starts a server on a port it picks, points ServerConfig at it and prepares
 * Prefs; logIn then runs LoginHelper, and send posts through ApiRequests. Both helpers block in
 * await, turning the main Looper until a callback fills the slot they watch. The server is stopped
 * after every test, and assertions also read the server's model directly through
 * StubServer.model().
 */
package com.sollavex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.sollavex.myclinic.util.Prefs;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.PurchaseOrdeInfoResponse;
import com.velroza.kkmy.merchants.response.ShopCartResponse;
import com.velroza.kkmy.merchants.response.SubmitOrderResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerConfig;
import com.velroza.kkmy.merchants.util.ServerUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's rules driven through the app's own request layer: LoginHelper for the two-step
 * login, ApiRequests + ApiRequest with the app's response classes and a ResponseHandler for the
 * rest, answers delivered on the main Looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerAppTest {

    private Application app;

    @Before
    public void setUp() {
        // The server is started with 0 and the number it returns becomes the port, so ServerConfig
        // must be applied before any URL is built by ServerUrls in send.
        ServerConfig.apply("http://127.0.0.1:" + StubServer.start(0));
        app = RuntimeEnvironment.getApplication();
        // Runs before logIn or send, so both work on Prefs already bound to this Application.
        Prefs.initPreferences(app);
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp starts its own server and the stock numbers
        // asserted below hold again.
        StubServer.stop();
    }

    @Test
    public void cartLineBeyondStockIsRefused() throws Exception {
        logIn("clinic01", "Pass1234");
        // goods 2003 has 8 in stock
        AddShoppingCartResponse.AddShoppingCartResult refused = send("/cms/add_cart.json",
                AddShoppingCartResponse.class, params("gId", 2003, "goodsCount", 9)).getBody().getResult();
        // Code 0 marks the refusal of 9 against a stock of 8, and the message names the 8 left.
        assertEquals(0, refused.getCode());
        assertTrue(refused.getMsg().contains("仅剩8"));
        // The refused line must not have reached the cart.
        assertEquals(0, send("/cart/getCartList", ShopCartResponse.class, params())
                .getBody().getResult().getCartSortList().size());
        // Exactly the stock, 8, is the boundary that is still accepted with code 1.
        assertEquals(1, send("/cms/add_cart.json", AddShoppingCartResponse.class,
                params("gId", 2003, "goodsCount", 8)).getBody().getResult().getCode());
    }

    @Test
    public void submittedOrderLeavesTheCartAndAppearsInTheOrderList() throws Exception {
        logIn("clinic01", "Pass1234");
        send("/cms/add_cart.json", AddShoppingCartResponse.class, params("gId", 2001, "goodsCount", 10));
        assertEquals(1, send("/cart/getCartList", ShopCartResponse.class, params())
                .getBody().getResult().getCartSortList().size());

        // Parsed into a JSON array so the map carries structured JSON for submitRequest, one entry
        // for supplier 11 with 10 units at 12.5.
        Object submitRequest = JSON.parseArray("[{\"suId\":11,\"method\":1,\"mvIdList\":[],\"note\":\"\",\"invoiceType\":0,"
                + "\"goodsList\":[{\"gid\":2001,\"number\":10,\"price\":12.5}]}]");
        SubmitOrderResponse.SubmitOrderResult submit = send("/order/submit5_4_2.json", SubmitOrderResponse.class,
                params("daId", 601, "submitRequest", submitRequest)).getBody().getResult();
        assertEquals(1, submit.getCode());

        // Submitting takes the ordered line out of the cart.
        assertEquals(0, send("/cart/getCartList", ShopCartResponse.class, params())
                .getBody().getResult().getCartSortList().size());
        PurchaseOrderResult unpaid = send("/order/orderList_5_4_6", PurchaseOrdeInfoResponse.class,
                params("status", 1, "pageNo", 1, "pageSize", 10)).getBody().getResult();
        assertEquals(1, unpaid.getTotalCount());
        // The sn returned by submit is the oId of the single unpaid order, compared as text.
        assertEquals(submit.getSn(), String.valueOf(unpaid.getOrderList().get(0).getoId()));
        // The 10 ordered units are taken off goods 2001's stock, which the model then holds as
        // 190.
        assertEquals(190, StubServer.model().goods(2001).getIntValue("stock"));
    }

    // ---- helpers ----

    /** Logs in with LoginHelper as the login screen does; "done" once the session is stored. */
    private String logIn(String user, String password) throws Exception {
        // outcome[0] is filled only by onError or onCancel; onComplete leaves it null, so only
        // those two end the wait early.
        final String[] outcome = new String[1];
        LoginHelper helper = new LoginHelper(app);
        helper.setListener(new LoadCallback() {
            public void onComplete() {
            }

            public void onError(String errorCode, String errorMsg) {
                outcome[0] = "error:" + errorCode;
            }

            public void onCancel() {
                outcome[0] = "done";
            }
        });
        helper.login(user, password, false);
        // await gives up silently after 60 s, so a login that never calls back returns null here.
        await(outcome, 0);
        return outcome[0];
    }

    /** Posts the params as a screen does and returns what onSuccess received (fails on onError). */
    private <T> T send(String path, Class<T> type, Map<String, Object> body) throws Exception {
        // Slot 0 holds the response, slot 1 the error text and slot 2 the finished marker; the
        // wait is on slot 2, so both other slots are read only after onFinished.
        final Object[] outcome = new Object[3];
        ResponseHandler<T> handler = new ResponseHandler<T>(app) {
            @Override
            public void onSuccess(T response) {
                outcome[0] = response;
            }

            @Override
            public void onError(String code, String message) {
                outcome[1] = code + ":" + message;
            }

            @Override
            public void onFinished() {
                outcome[2] = "finished";
            }
        };
        ApiRequests.sendRequest(app, new ApiRequest<T>(1, ServerUrls.buildGatewayUrlNoParams(app, path), type, handler, handler)
                .setParams(ApiRequests.buildRequestParams(app, body)));
        await(outcome, 2);
        // The path is the assertion message, so a failure names the endpoint that answered with
        // onError.
        assertNull(path, outcome[1]);
        assertNotNull(path, outcome[0]);
        @SuppressWarnings("unchecked") T response = (T) outcome[0];
        return response;
    }

    /**
     * Arguments alternate key and value: params("gId", 2003, "goodsCount", 9) gives two entries;
     * an odd count fails on pairs[i + 1] and a non-String key on the cast.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Turns the main Looper until a callback has filled outcome[index], at most 60 s (a slow 2-core machine). */
    private static void await(Object[] outcome, int index) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (outcome[index] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
