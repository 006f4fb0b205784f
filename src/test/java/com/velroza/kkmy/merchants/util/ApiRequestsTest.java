/*
 * Runs a JDK HttpServer on the loopback address as the backend, points ServerConfig at it, and
 * sends requests through the same ApiRequests path the screens use. The server records each body
 * by request path in received and answers with whatever the test put in reply, so each test sets
 * reply before it calls send. send blocks until the handler's onFinished runs, and only then are
 * the recorded request and the outcome checked.
 */
package com.velroza.kkmy.merchants.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.sollavex.kkmy.log.HashUtils;
import com.sollavex.myclinic.util.Prefs;
import com.sun.net.httpserver.HttpServer;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dataJson transport: ApiRequests signs the payload, RequestManager's Volley queue sends it to
 * the host ServerConfig set (https of this machine goes out as http), and ResponseHandler routes the
 * answer by its body code. A tiny in-test server stands for the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestsTest {

    private HttpServer server;
    /**
     * The server handler reads this on its own thread while the test sets it, and an
     * AtomicReference makes the new value visible there; if reply is null, the handler throws on
     * getBytes.
     */
    private final AtomicReference<String> reply = new AtomicReference<>();
    /**
     * Written on the server thread and read on the test thread, so every access synchronizes on
     * the map itself.
     */
    private final Map<String, String> received = new HashMap<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and setUp reads the actual port back from
        // getAddress() when it configures ServerConfig.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so one handler serves any endpoint under test.
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            synchronized (received) {
                received.put(exchange.getRequestURI().getPath(), buf.toString("UTF-8"));
            }
            byte[] out = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // The exact length is sent so the client receives a fixed-length body that ends after
            // the reply bytes.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        ServerConfig.apply("http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        // Prefs is initialised with the test Application before any test creates a
        // MerchantInfoStore.
        Prefs.initPreferences(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Sends one request the way the screens do and runs the main Looper until the handler ends. */
    private String[] send(String path, Map<String, Object> body) throws Exception {
        // Slot 0 gets "success:<message>" or "error:<code>:<message>", and slot 1 gets "finished"
        // once onFinished runs, which is what the wait loop watches.
        final String[] outcome = new String[3];
        // The same handler object is passed to ApiRequest as both of its listener arguments.
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(app) {
            @Override
            public void onSuccess(DefaultResponse response) {
                outcome[0] = "success:" + response.getBody().getMessage();
            }

            @Override
            public void onError(String code, String message) {
                outcome[0] = "error:" + code + ":" + message;
            }

            @Override
            public void onFinished() {
                outcome[1] = "finished";
            }
        };
        String url = ServerUrls.buildGatewayUrlNoParams(app, path);
        ApiRequests.sendRequest(app, new ApiRequest<DefaultResponse>(1, url, DefaultResponse.class, handler, handler)
                .setParams(ApiRequests.buildRequestParams(app, body)));
        // Replies are delivered on the main Looper, which only runs when it is idled, so the loop
        // idles it and sleeps briefly until onFinished, for up to 60 seconds.
        long end = System.currentTimeMillis() + 60000;
        while (outcome[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A timeout leaves slot 1 null, and the test fails here.
        assertEquals("finished", outcome[1]);
        return outcome;
    }

    @Test
    public void signedDataJsonGoesOutAndItsAnswerReachesOnSuccess() throws Exception {
        MerchantInfoStore store = new MerchantInfoStore(app);
        store.setMphId("S-1");
        // Code 000000 is routed to onSuccess, so the outcome becomes "success:ok".
        reply.set("{\"body\":{\"code\":\"000000\",\"message\":\"ok\"}}");
        Map<String, Object> body = new HashMap<>();
        body.put("gId", 2001);

        String[] outcome = send("/cms/add_cart.json", body);

        assertEquals("success:ok", outcome[0]);
        String form;
        synchronized (received) {
            form = received.get("/cms/add_cart.json");
        }
        assertNotNull(form);
        assertTrue(form.startsWith("dataJson="));
        String field = form.substring("dataJson=".length());
        // The body is form-encoded as dataJson=<url-encoded JSON>, possibly followed by more
        // fields after "&", so only the part before the first "&" is decoded.
        String dataJson = URLDecoder.decode(field.split("&")[0], "UTF-8");
        // OrderedField keeps the keys in the order they were sent, so the toString() calls on head
        // and body rebuild the text that was signed.
        JSONObject payload = JSON.parseObject(dataJson, Feature.OrderedField);
        JSONObject head = payload.getJSONObject("head");
        JSONObject sent = payload.getJSONObject("body");
        assertEquals("1", head.getString("version"));
        assertEquals(2001, sent.getIntValue("gId"));
        // mphsess_id comes from the store set at the start of the test, not from the body map.
        assertEquals("S-1", sent.getString("mphsess_id"));
        // The mac is the last eight characters of the hash of the head JSON followed by the body
        // JSON; for example, with a 32-character hash it is characters 24 to 31.
        String md5 = HashUtils.hash(head.toString() + sent.toString());
        assertEquals(md5.substring(md5.length() - 8), payload.getString("mac"));
    }

    @Test
    public void errorCodesReachOnErrorAndExpiredSessionLogsOut() throws Exception {
        reply.set("{\"body\":{\"code\":\"30001\",\"message\":\"out of stock\"}}");
        // Any code other than 000000 reaches onError with its code and message unchanged.
        assertEquals("error:30001:out of stock", send("/order/validate.json", new HashMap<>())[0]);

        MerchantInfoStore store = new MerchantInfoStore(app);
        // A logged-in state with session S-2 gives the expired-session reply something to clear.
        store.setLoginState(app, true);
        store.setMphId("S-2");
        reply.set("{\"body\":{\"code\":\"20414\",\"message\":\"session expired\"}}");

        assertEquals("error:20414:session expired", send("/cart/getCartList", new HashMap<>())[0]);

        // A new store reads the values stored in preferences, so the checks see what the handler
        // wrote there, not a cached object.
        store = new MerchantInfoStore(app);
        assertFalse(store.isLoginState());
        assertEquals("", store.getMphId());
    }
}
