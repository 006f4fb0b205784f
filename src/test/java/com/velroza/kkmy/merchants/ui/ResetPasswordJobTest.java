/*
 * Drives a password reset under Robolectric against the stub server. The forgot-password screen
 * sends an SMS code for PHONE, and the test reads that code from the server's model and submits
 * it. The reset screen it opens receives the phone as the staffTel extra and sets a new password,
 * then returns to login. A fresh login screen is then shown to refuse the old password with a
 * toast, and AuthFlow.logIn signs in with the new one.
 */
package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.sollavex.myclinic.R;
import com.sollavex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * From the login screen, prove the phone with the SMS code the server issued, set a new
 * password, and log in with it; the old password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

    private static final String PHONE = "13800000002";

    @BeforeClass
    public static void server() {
        AuthFlow.startServer();
    }

    @AfterClass
    public static void stop() {
        AuthFlow.stopServer();
    }

    @Test
    public void resetThePasswordAndLogInWithTheNewOne() throws Exception {
        LoginActivity login = AuthFlow.launch(LoginActivity.class);
        AuthFlow.click(login, R.id.btn_forget_password);
        final ForgetPswActivity forget = AuthFlow.launch(AuthFlow.waitForStarted(login, ForgetPswActivity.class));

        AuthFlow.type(forget, R.id.write_pho_num, PHONE);
        AuthFlow.click(forget, R.id.identify_bt);
        // The disabled identify button marks the send as handled, so the code lookup below runs
        // after the server issued it.
        AuthFlow.waitUntil("the code to be sent", new Callable<Boolean>() {
            public Boolean call() {
                return !forget.findViewById(R.id.identify_bt).isEnabled();
            }
        });
        String code = StubServer.model().lastSmsCode(PHONE);
        assertNotNull(code);
        AuthFlow.type(forget, R.id.identify_num, code);
        AuthFlow.click(forget, R.id.confirm_btn);
        // The reset screen gets the proven phone only through this extra; the assertion pins its
        // key and value.
        Intent resetIntent = AuthFlow.waitForStarted(forget, ResetPswActivity.class);
        assertEquals(PHONE, resetIntent.getStringExtra("staffTel"));

        ResetPswActivity reset = AuthFlow.launch(resetIntent);
        AuthFlow.type(reset, R.id.write_new_psw, "Reset9999");
        AuthFlow.type(reset, R.id.repeat_new_psw, "Reset9999");
        AuthFlow.click(reset, R.id.confirm_btn);
        AuthFlow.waitForStarted(reset, LoginActivity.class);

        // the old password is refused with the server's message
        final LoginActivity again = AuthFlow.launch(LoginActivity.class);
        AuthFlow.type(again, R.id.login_username_et, "clinic02");
        AuthFlow.type(again, R.id.login_password_et, "Pass5678");
        // Counting toasts before the click lets the wait below react only to a new toast, not to
        // one shown earlier in the run.
        final int toasts = ShadowToast.shownToastCount();
        AuthFlow.click(again, R.id.login_bt);
        AuthFlow.waitUntil("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        // The refusal text must match the server's message exactly.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // The last step signs in with the new password, after the old one was refused above.
        AuthFlow.logIn("clinic02", "Reset9999");
    }
}
