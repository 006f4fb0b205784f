/*
 * Shows a static company details screen: it only inflates the company layout and sets the title.
 */
package com.sollavex.myclinic.ui;

import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

public class CompanyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        setTitle("公司详情");
    }
}
