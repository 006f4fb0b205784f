package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.fragment.MineFragment;

/**
 * The mine page (profile, VIP card, order counts, menu) on a screen of its own: the pay-password,
 * order and staff-information screens return the user here. It hosts the Home tab's MineFragment.
 */
public class MineActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    public static void launch(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MineFragment fragment = new MineFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
