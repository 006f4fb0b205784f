/*
 * Acts as an invisible hand-off for links opened from outside the app. A logged-in user is routed
 * to the page the link names; anyone else is sent to LoginActivity, and the activity finishes
 * itself either way. Routing reads the pgcode and param query parameters and asks IntentRouter for
 * the target intent. On newer platforms it starts that intent above WelcomeActivity.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.WelcomeActivity;

/**
 * 浏览器页面跳转
 */
public class BrowserNavigatorActivity extends BaseActivity {
    private static final String TAG = "BrowserNavigatorActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        if (CommonUtils.isLoggedIn(this)) {
            handleViewIntent(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Runs after both branches, so this screen does not stay in the back stack.
        finish();
    }

    private void handleViewIntent(Intent intent) {
        final String action = intent.getAction();
        // Any action other than VIEW is ignored, which leaves only the finish() in onCreate.
        if (!Intent.ACTION_VIEW.equals(action)) {
            return;
        }
        Uri uri = intent.getData();
        Logger.log(TAG, "uri : " + uri);
        int pgCode = parsePgCode(uri);
        String params = uri.getQueryParameter("param");
        IntentRouter router = new IntentRouter(this);
        Intent destIntent = router.createIntent(this, pgCode, params);
        // startActivities builds a two-entry stack: the launcher-style WelcomeActivity intent
        // first, with NEW_TASK and RESET_TASK_IF_NEEDED, then the destination on top. Leaving the
        // destination therefore returns to the welcome screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Intent parentIntent = new Intent(this, WelcomeActivity.class);
            parentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            parentIntent.setAction(Intent.ACTION_MAIN);
            parentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Intent[] intents = new Intent[]{parentIntent, destIntent};
            startActivities(intents);
        } else {
            // Older platforms lack startActivities, so the router starts the page itself.
            router.navigate(this, pgCode, params);
        }
    }

    /**
     * Returns -1 when pgcode is missing, empty or not an integer. For example, pgcode=12 gives 12,
     * while pgcode=abc gives -1 because the NumberFormatException is swallowed.
     */
    private int parsePgCode(Uri uri) {
        String pgCodeText = uri.getQueryParameter("pgcode");
        if (TextUtils.isEmpty(pgCodeText)) {
            return -1;
        }
        int code = -1;
        try {
            code = Integer.parseInt(pgCodeText);
        } catch (NumberFormatException e) {
        }
        return code;
    }
}
