/*
 * Drives the login screen and the auto-login service in Robolectric against one stub server that
 * is started once for the whole class. It then checks what each path leaves behind: the intents
 * and services started, the session record in the server's model, and the values a fresh
 * MerchantInfoStore reads back. Sessions and account changes made by one test stay in the shared
 * model, so every test that needs a session logs in itself first. The refusal case is set up by
 * editing the model directly, not through the app.
 */
package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.service.SettingService;
import com.velroza.kkmy.merchants.view.activity.DiagnoseActivity;
import com.velroza.kkmy.merchants.viewModel.DiagnoseViewModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

/**
 * Log in (login.do, then v2/authorize) and reach home; the server's refusal shown on a wrong
 * password; the diagnose screen behind its special user name; the stored session re-logged by
 * AutoLoginService, and logged out when the server refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Runs once before any test, so the server and its model persist across all tests and keep the
     * sessions, accounts and changed passwords earlier tests left.
     */
    @BeforeClass
    public static void server() {
        AuthFlow.startServer();
    }

    @AfterClass
    public static void stop() {
        AuthFlow.stopServer();
    }

    @Test
    public void logInReachesHome() throws Exception {
        Intent home = AuthFlow.logIn("clinic01", "Pass1234");
        // logIn returns an Intent, checked here for the extra. Because the read defaults to false,
        // a missing extra fails just as a false one would.
        assertTrue(home.getBooleanExtra("isShowAdDialog", false));

        // A new MerchantInfoStore over the application context reads back what the login stored,
        // not an object held by the login screen.
        MerchantInfoStore store = new MerchantInfoStore(RuntimeEnvironment.getApplication());
        assertTrue(store.isLoginState());
        assertEquals("clinic01", store.getLastAccount());
        assertEquals("Green Clinic", store.getMerchantName());
        // the stored session is the one the server opened for this account
        assertEquals(1001, StubServer.model().sessionById(store.getMphId()).uid);
        // getNextStartedService removes the earliest queued started service, so the settings
        // service must be the first service started in this test's application.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SettingService.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void loginOpenedFromTheProfileScreenKeepsTheSavedPassword() throws Exception {
        // Logging in first stores the password that the reopened screen is expected to put back
        // into its field.
        AuthFlow.logIn("clinic01", "Pass1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // The extra carries the profile screen's simple class name, which is what this launch of
        // LoginActivity is checked against.
        intent.putExtra("from", com.sollavex.myclinic.ui.PerfectInformActivity.class.getSimpleName());
        LoginActivity login = AuthFlow.launch(intent);
        assertEquals("Pass1234", ((EditText) login.findViewById(R.id.login_password_et)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = AuthFlow.launch(LoginActivity.class);
        AuthFlow.type(login, R.id.login_username_et, "clinic01");
        AuthFlow.type(login, R.id.login_password_et, "not-my-password");
        AuthFlow.click(login, R.id.login_bt);
        // The refusal comes from the server after the click, so the test waits for any toast
        // before reading its text.
        AuthFlow.waitUntil("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the password field is emptied, no activity is started and the store
        // still reports no login.
        assertEquals("", ((EditText) login.findViewById(R.id.login_password_et)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new MerchantInfoStore(login).isLoginState());
    }

    @Test
    public void diagnoseUserNameOpensTheDiagnoseScreen() throws Exception {
        LoginActivity login = AuthFlow.launch(LoginActivity.class);
        // Typing the value of DiagnoseViewModel.diagnosePath as the user name, with no password,
        // is all the click needs. No wait follows, so the diagnose screen must be started on the
        // click itself.
        AuthFlow.type(login, R.id.login_username_et, DiagnoseViewModel.diagnosePath);
        AuthFlow.click(login, R.id.login_bt);

        Intent diagnose = shadowOf(login).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), diagnose.getComponent().getClassName());
        assertEquals("", ((EditText) login.findViewById(R.id.login_username_et)).getText().toString());
        // Launching the captured intent checks that the diagnose screen itself can be created.
        assertNotNull(AuthFlow.launch(diagnose));
    }

    @Test
    public void autoLoginRenewsTheStoredSession() throws Exception {
        AuthFlow.logIn("clinic01", "Pass1234");
        final MerchantInfoStore store = new MerchantInfoStore(RuntimeEnvironment.getApplication());
        // This is the session id from the first login; the wait below ends only once the store
        // holds a different one.
        final String first = store.getMphId();

        runAutoLogin();
        AuthFlow.waitUntil("a new session", new Callable<Boolean>() {
            public Boolean call() {
                return !first.equals(store.getMphId());
            }
        });
        // The renewed session must belong to the same account uid that the first login opened.
        assertEquals(1001, StubServer.model().sessionById(store.getMphId()).uid);
        assertTrue(store.isLoginState());
    }

    @Test
    public void refusedStoredSessionLogsOutToTheLoginScreen() throws Exception {
        AuthFlow.logIn("clinic02", "Pass5678");
        final Application app = RuntimeEnvironment.getApplication();
        final MerchantInfoStore store = new MerchantInfoStore(app);
        // The id is kept so the wait can tell when the server has dropped this exact session.
        final String session = store.getMphId();
        // the password was changed on another device
        StubServer.model().find("accounts", "username", "clinic02").put("password", "Changed99");

        runAutoLogin();
        AuthFlow.waitUntil("the logout", new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().sessionById(session) == null;
            }
        });
        // Runs main-looper tasks due within two seconds, so logout steps posted after the session
        // vanished have run before the store, the started activity and the broadcasts are checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertFalse(store.isLoginState());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        boolean broadcast = false;
        // Every broadcast the application sent is scanned; one with the matching action is enough,
        // and |= keeps the flag true once it is set.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            broadcast |= "MERCHANTS_LOGIN_OUT".equals(sent.getAction());
        }
        assertTrue("MERCHANTS_LOGIN_OUT was not broadcast", broadcast);
    }

    /** The service BaseActivity starts when the app comes back to the foreground. */
    private static void runAutoLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoLoginService.class);
        // Calls create and then startCommand with flags 0 and start id 1, the order in which a
        // started service is driven.
        Robolectric.buildService(AutoLoginService.class, intent).create().startCommand(0, 1);
    }
}
