package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.util.ServerConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Drives the log-in, register and reset-password screens the way a user does, against the stub
 * server run in this JVM: requests really go to it, and its answers are delivered on the main
 * Looper, which waitUntil turns while they travel.
 */
final class AuthFlow {

    private AuthFlow() {
    }

    /** Starts a fresh stub server (its seed accounts) and points the app's hosts at it. */
    static void startServer() {
        int port = StubServer.start(0);
        // read by the app's server setting (ServerConfig) when the Application starts
        System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:" + port);
    }

    static void stopServer() {
        StubServer.stop();
        System.clearProperty(ServerConfig.PROPERTY);
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static <T extends Activity> T launch(Class<T> cls) throws ClassNotFoundException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Turns the main Looper until the condition holds (requests answered), at most 60 s. */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the next screen the activity starts and checks it is the expected one. */
    static Intent waitForStarted(final Activity from, Class<? extends Activity> expected) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(expected.getSimpleName() + " to be started", new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Logs in on the login screen with these credentials and waits for the home screen. */
    static Intent logIn(String account, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, com.sollavex.myclinic.R.id.login_username_et, account);
        type(login, com.sollavex.myclinic.R.id.login_password_et, password);
        click(login, com.sollavex.myclinic.R.id.login_bt);
        return waitForStarted(login, com.sollavex.myclinic.ui.HomeActivity.class);
    }
}
