/*
 * Drives registration through real screens under Robolectric, against a stub server that AuthFlow
 * starts once before the class and stops after it. The flow goes from the login screen to the
 * register screen and requests an SMS code for PHONE, then reads that code from the server's model
 * the way a user reads the SMS. It opens the service rules, then fills in and confirms the form.
 * Finally it checks three things: the server account, the login state stored on the device, and
 * that the stored session id maps to the new account's uid.
 */
package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * From the login screen, register a new account with the SMS code the server issued (read
 * from the server, as the user reads the SMS), read the service rules, and be logged in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Used both to request the SMS code and to look up the created account, so both checks refer
     * to the same number.
     */
    private static final String PHONE = "13900000009";

    @BeforeClass
    public static void server() {
        AuthFlow.startServer();
    }

    @AfterClass
    public static void stop() {
        AuthFlow.stopServer();
    }

    @Test
    public void registerANewAccountAndLogInWithIt() throws Exception {
        LoginActivity login = AuthFlow.launch(LoginActivity.class);
        AuthFlow.click(login, R.id.btn_new_register);
        final RegisterActivity register = AuthFlow.launch(AuthFlow.waitForStarted(login, RegisterActivity.class));

        AuthFlow.type(register, R.id.et_phone, PHONE);
        AuthFlow.click(register, R.id.btn_get_code);
        // The get-code button turning disabled is taken as the sign that the request was handled,
        // so lastSmsCode is read only after the server has issued a code.
        AuthFlow.waitUntil("the code to be sent", new Callable<Boolean>() {
            public Boolean call() {
                return !register.findViewById(R.id.btn_get_code).isEnabled();
            }
        });
        String code = StubServer.model().lastSmsCode(PHONE);
        assertNotNull(code);

        // the service rules open from the protocol link
        AuthFlow.click(register, R.id.btn_agree_protocol);
        // waitForStarted returns the Intent the register screen started, and launch builds the
        // rules screen from it, so the title check runs on that screen.
        ServiceRuleActivity rules = AuthFlow.launch(AuthFlow.waitForStarted(register, ServiceRuleActivity.class));
        assertEquals(rules.getString(R.string.service_rule_string),
                ((TextView) rules.findViewById(R.id.title_tv)).getText().toString());

        // Typing goes back to the register screen, which stayed open while the rules screen was
        // launched.
        AuthFlow.type(register, R.id.et_verify_code, code);
        AuthFlow.type(register, R.id.et_input_password, "Newpass1");
        // confirming is possible only once the service rules are agreed to
        assertFalse(register.findViewById(R.id.btn_confirm).isEnabled());
        ((CheckBox) register.findViewById(R.id.btn_agree)).setChecked(true);
        // Confirm is tapped only after the checkbox is ticked, because the assertion above shows
        // the button stays disabled until then.
        AuthFlow.click(register, R.id.btn_confirm);
        AuthFlow.waitForStarted(register, HomeActivity.class);

        assertEquals(PHONE, StubServer.model().find("accounts", "mobile", PHONE).getString("username"));
        MerchantInfoStore store = new MerchantInfoStore(register);
        assertTrue(store.isLoginState());
        assertEquals(PHONE, store.getLastAccount());
        // The account's uid must equal the uid of the session whose id the app stored, which ties
        // the local login to the server account just created.
        assertEquals(StubServer.model().find("accounts", "mobile", PHONE).getIntValue("uid"),
                StubServer.model().sessionById(store.getMphId()).uid);
        assertTrue(register.isFinishing());
    }
}
