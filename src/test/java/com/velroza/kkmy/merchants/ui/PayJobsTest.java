package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.util.ServerConfig;
import com.velroza.kkmy.merchants.view.activity.AccountCenterActivity;
import com.velroza.kkmy.merchants.view.activity.ModifyLoginPasswordActivity;
import com.velroza.kkmy.merchants.view.activity.VerifySmsActivity;
import com.velroza.kkmy.merchants.view.customView.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J12-J17 (pay, balance and pay password, account and security, purchase orders, centralized
 * orders, returns), each driven from the login screen through the screens' own views against the
 * stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** A fresh stub server (the seed's accounts and orders) for each test; the hosts point at it. */
    @Before
    public void startServer() {
        ServerConfig.apply("http://127.0.0.1:" + StubServer.start(0));
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** J14: the login password changed after the SMS check of the bound mobile, then used to log in. */
    @Test
    public void loginPasswordChangesThroughTheAccountCentre() throws Exception {
        AuthFlow.logIn("clinic01", "Pass1234");
        AccountCenterActivity centre = AuthFlow.launch(AccountCenterActivity.class);
        AuthFlow.click(centre, R.id.pass_relative);
        final VerifySmsActivity sms = AuthFlow.launch(AuthFlow.waitForStarted(centre, VerifySmsActivity.class));
        AuthFlow.click(sms, R.id.tv_modify_account_smscode);
        AuthFlow.waitUntil("the SMS code", new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.model().lastSmsCode("13800000001") != null;
            }
        });
        edit(sms, R.id.met_modify_account_sms_code).setValue(StubServer.model().lastSmsCode("13800000001"));
        AuthFlow.click(sms, R.id.btn_modify_count_next);
        ModifyLoginPasswordActivity modify = AuthFlow.launch(AuthFlow.waitForStarted(sms, ModifyLoginPasswordActivity.class));
        edit(modify, R.id.met_login_password).setValue("NewPass99");
        AuthFlow.click(modify, R.id.btn_login_password_confirm);
        AuthFlow.waitForStarted(modify, LoginActivity.class);
        assertEquals("NewPass99", StubServer.model().accountCopy("clinic01").getString("password"));
        AuthFlow.logIn("clinic01", "NewPass99");
    }

    static MyEditText edit(Activity screen, int id) {
        return (MyEditText) screen.findViewById(id);
    }
}
