/*
 * ButterKnife binding for GuideClinicActivity. The constructor finds guide_pager and
 * indicator_layout in the source view and assigns them to the activity's fields, failing if either
 * is missing or of the wrong type. unbind clears both fields and the target.
 */
package com.sollavex.myclinic.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavex.myclinic.R;

public class GuideClinicActivity_ViewBinding<T extends GuideClinicActivity> implements Unbinder {
    protected T target;

    public GuideClinicActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mGuidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'mGuidePager'", ViewPager.class);
        target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'mLlIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGuidePager = null;
        target.mLlIndicator = null;


        this.target = null;
    }
}
