/*
 * Acts as the public entry point: a lazily created singleton that, once attach is called with a
 * context, creates the account and API stores, hands the view and click listener to FloatWindow,
 * and starts RgecService. Until attach runs, or whenever enabled is false, the storage methods do
 * nothing and the getters return null, so callers must handle null. The account listener is held
 * here so the account list screen can report a selection back to the host.
 */
package com.sollavex.kkmy.floattool;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sollavex.kkmy.R;

import java.util.Map;

public class FloatTool {

    public interface AccountListener {
        void onAccountSelected(String accountName, String accountId);
    }

    public interface ApiClickListener {
        void onClick(View view);
    }

    private static FloatTool instance;
    private AccountStorage accountStorage;
    private ApiStorage apiStorage;
    private AccountListener accountListener;
    /**
     * Defaults to true. Setting it false after attach stops the storage calls and show/hide, but
     * leaves the window and service as they are.
     */
    private boolean enabled = true;

    private FloatTool(){}

    public static FloatTool getInstance() {
        if (null == instance) {
            synchronized (FloatTool.class) {
                if (null == instance) {
                    instance = new FloatTool();
                }
            }
        }
        return instance;
    }

    public void setAccountListener(AccountListener accountListener) {
        this.accountListener = accountListener;
    }

    public AccountListener getAccountListener() {
        return accountListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void show(Context context) {
        // Inflating with a null parent drops the layout root's own layout params; FloatWindow
        // gives the view wrap-content params instead.
        showWithView(context, LayoutInflater.from(context).inflate(R.layout.btn_float, null));
    }

    public void showWithView(Context context, View view) {
        attach(context, view, new RgecClickListener());
    }

    public void attach(Context context, View view, ApiClickListener listener) {
        if (!enabled) {
            return;
        }
        // Each attach replaces both stores with ones bound to this context, even when FloatWindow
        // ignores the repeat because it is already attached.
        accountStorage = new AccountStorage(context);
        apiStorage = new ApiStorage(context);
        FloatWindow.getInstance().attach(context, view, listener);
        context.startService(new Intent(context, RgecService.class));
    }

    public void saveApi(String url, String params, String responseData) {
        if (!enabled || null == apiStorage) {
            return;
        }
        apiStorage.saveApi(url, params, responseData);
    }

    public Map<String, String> getAllApis() {
        if (!enabled || null == apiStorage) {
            return null;
        }
        return apiStorage.getAllApis();
    }

    public String[] getApi(String url) {
        if (!enabled || null == apiStorage) {
            return null;
        }
        return apiStorage.getApi(url);
    }

    public void saveAccount(String name, String id) {
        if (!enabled || null == accountStorage) {
            return;
        }
        accountStorage.saveAccount(name, id);
    }

    public Map<String, String> getAccounts() {
        if (!enabled || null == accountStorage) {
            return null;
        }
        return accountStorage.getAccounts();
    }

    protected void showFloatWindow() {
        if (!enabled) {
            return;
        }
        FloatWindow.getInstance().show();
    }

    protected void hideFloatWindow() {
        if (!enabled) {
            return;
        }
        FloatWindow.getInstance().hide();
    }
}
