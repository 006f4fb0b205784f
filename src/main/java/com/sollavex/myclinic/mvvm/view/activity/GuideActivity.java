/*
 * Shows the guide screen by inflating the guide layout and attaching a GuideViewModel built on
 * this activity's context. All further behaviour is left to the layout's bindings and the view
 * model.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.GuideBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.GuideViewModel;

public class GuideActivity extends BaseActivity {
    private GuideBinding mActivityGuideClinicBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityGuideClinicBinding = DataBindingUtil.setContentView(this, R.layout.activity_guide_clinic);
        GuideViewModel guideViewModel = new GuideViewModel(mContext);
        mActivityGuideClinicBinding.setViewModel(guideViewModel);
    }
}
