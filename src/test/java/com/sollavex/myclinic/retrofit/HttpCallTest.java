/*
 * Runs a local HTTP server that records the x-access-token header of each getClinic request and
 * answers with the JSON last put in reply, then drives the app's Retrofit client against it. setUp
 * must start the server before ServerConfig.apply, because the port is only known once the server
 * is bound, and must initialise Prefs before storing the token the client reads. getClinic
 * enqueues one call and runs the main looper until onFinish fires, so each assertion reads a
 * completed outcome.
 */
package com.sollavex.myclinic.retrofit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.util.Prefs;
import com.sun.net.httpserver.HttpServer;
import com.velroza.kkmy.merchants.util.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The clinic Retrofit client: HttpCall sends the stored access token in x-access-token to the
 * baseUrl ServerConfig set, and HttpCallBack2 unwraps the HttpResult envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCallTest {

    private HttpServer server;
    /**
     * The server's handler thread sets these and the test thread reads them, so they are atomic
     * holders rather than plain fields.
     */
    private final AtomicReference<String> token = new AtomicReference<>();
    private final AtomicReference<String> reply = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back before the base URL
        // is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/clinics/getClinic", exchange -> {
            token.set(exchange.getRequestHeaders().getFirst("x-access-token"));
            byte[] out = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        ServerConfig.apply("http://127.0.0.1:" + server.getAddress().getPort());
        Prefs.initPreferences(RuntimeEnvironment.getApplication());
        Prefs.putString("wdzsAccessToken", "T-42");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String[] getClinic() throws Exception {
        // Slot 0 records which callback ran and with what; slot 1 is set by onFinish and ends the
        // wait loop.
        final String[] outcome = new String[2];
        Application app = RuntimeEnvironment.getApplication();
        HttpCall.getApiService(app).getClinicInfo().enqueue(new HttpCallBack2<ClinicInfo>(app) {
            @Override
            public void onSuccess(ClinicInfo data) {
                outcome[0] = "success:" + (data != null);
            }

            @Override
            public void onFailure(int code, String msg) {
                outcome[0] = "failure:" + code + ":" + msg;
            }

            @Override
            protected void onFinish() {
                outcome[1] = "finished";
            }
        });
        // The callbacks are delivered on the main looper, so it must be idled for them to run. The
        // loop gives up after 60 seconds and returns whatever was recorded by then.
        long end = System.currentTimeMillis() + 60000;
        while (outcome[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome;
    }

    @Test
    public void clinicRequestCarriesTheAccessTokenAndUnwrapsHttpResult() throws Exception {
        reply.set("{\"code\":0,\"message\":\"\",\"result\":{}}");
        assertEquals("success:true", getClinic()[0]);
        assertEquals("T-42", token.get());

        reply.set("{\"code\":5,\"message\":\"no clinic\",\"result\":null}");
        // A non-zero envelope code reaches onFailure as code -1 with the server's message, so code
        // 5 with "no clinic" yields "failure:-1:no clinic".
        assertEquals("failure:-1:no clinic", getClinic()[0]);
    }
}
