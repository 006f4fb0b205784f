/*
 * Hosts a ProcureFragment in a single container. start launches the activity from any Context.
 * onCreate sets the layout, publishes the activity through the static instance field and adds the
 * fragment, and onDestroy clears instance.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velroza.kkmy.merchants.ui.fragment.ProcureFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 终端选货
 *
 * @see ProcureFragment
 */

public class PurchaseActivity extends BaseActivity {

    public static PurchaseActivity instance;

    private ProcureFragment procureFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procurement);

        // Other classes can reach the live activity through instance only between onCreate and
        // onDestroy.
        instance = this;
        procureFragment = new ProcureFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_procurement__framelayout, procureFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting to null keeps the static field from holding the destroyed activity.
        instance = null;
    }
}
