/*
 * Shows a screen whose onCreate sets the activity_manager_health layout and then gives it a fixed
 * title; nothing else is added to the base activity.
 */
package com.sollavex.myclinic.ui;

import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

public class ClinicHealthManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_health);
        initTitle();
    }

    private void initTitle() {
        this.setTitle("健康档案");
    }
}
