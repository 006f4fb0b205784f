package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;

import com.sollavex.myclinic.framework.BaseActivity;

/**
 * The VIP purchase screen (job J29). Written by the start part only so that its starters (the VIP
 * area and mine tabs, product detail) compile. Hosting VipPurchaseViewModel needs the layout of
 * VipDurationBinding, which the tree does not have yet; until then the screen is empty.
 */
public class OpenVipActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenVipActivity.class));
    }
}
