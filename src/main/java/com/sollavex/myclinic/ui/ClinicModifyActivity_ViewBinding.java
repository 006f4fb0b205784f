/*
 * Binds ClinicModifyActivity's annotated fields to the views of its layout, routes clicks on five
 * views to its single onClick, and undoes all of this in unbind. The constructor looks each view
 * up under the given root. ButterKnife's required lookups fail when an id is absent or has the
 * wrong type. Every view that gets a listener is kept so unbind can clear it. After unbind the
 * target's view fields are null, and a second unbind throws.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.widget.AdjustLayout;

public class ClinicModifyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; unbind relies on this to detect a repeat call.
     */
    private ClinicModifyActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View relativeOperateView;
    private View btnConfirmView;
    private View divisionsRowView;
    private View treatmentsRowView;
    private View addressRowView;


    public ClinicModifyActivity_ViewBinding(ClinicModifyActivity target) {
        // Searches under the window's decor view, so setContentView must already have run, as it
        // does before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public ClinicModifyActivity_ViewBinding(final ClinicModifyActivity target, View source) {
        this.target = target;

        target.mAlDivisions = Utils.findRequiredViewAsType(source, R.id.al_divisions, "field 'mAlDivisions'", AdjustLayout.class);
        target.mAlTreatments = Utils.findRequiredViewAsType(source, R.id.al_treatments, "field 'mAlTreatments'", AdjustLayout.class);
        target.editClinicName = Utils.findRequiredViewAsType(source, R.id.edit_clinic_name, "field 'editClinicName'", EditText.class);
        target.txtClinicAddress = Utils.findRequiredViewAsType(source, R.id.txt_clinic_address, "field 'txtClinicAddress'", TextView.class);
        target.editServerPhone = Utils.findRequiredViewAsType(source, R.id.edit_server_phone, "field 'editServerPhone'", EditText.class);
        target.editClinicDesc = Utils.findRequiredViewAsType(source, R.id.edit_clinic_desc, "field 'editClinicDesc'", EditText.class);
        target.editClinicRoute = Utils.findRequiredViewAsType(source, R.id.edit_clinic_route, "field 'editClinicRoute'", EditText.class);
        // This view is both a bound field and a click source. It is found once, cast to
        // RelativeLayout and then given the listener.
        View view = Utils.findRequiredView(source, R.id.relative_clinic_operate, "field 'relativeClinicOperate' and method 'onClick'");
        target.relativeClinicOperate = Utils.castView(view, R.id.relative_clinic_operate, "field 'relativeClinicOperate'", RelativeLayout.class);
        relativeOperateView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the first has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.txtRoute = Utils.findRequiredViewAsType(source, R.id.txt_route, "field 'txtRoute'", TextView.class);
        View confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(confirmView, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // The three rows below are only click sources and have no field on the target.
        View divisionsView = Utils.findRequiredView(source, R.id.rl_divisions, "method 'onClick'");
        divisionsRowView = divisionsView;
        divisionsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View treatmentsView = Utils.findRequiredView(source, R.id.rl_treatments, "method 'onClick'");
        treatmentsRowView = treatmentsView;
        treatmentsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View addressView = Utils.findRequiredView(source, R.id.relative_clinic_address, "method 'onClick'");
        addressRowView = addressView;
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    // The unbind that ButterKnife generates (missing from the decompiled file): clears the bound
    // fields and the click listeners kept above.
    @Override
    public void unbind() {
        ClinicModifyActivity target = this.target;
        // A second unbind stops here instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlDivisions = null;
        target.mAlTreatments = null;
        target.editClinicName = null;
        target.txtClinicAddress = null;
        target.editServerPhone = null;
        target.editClinicDesc = null;
        target.editClinicRoute = null;
        target.relativeClinicOperate = null;
        target.txtRoute = null;
        target.btnConfirm = null;
        target.scrollView = null;

        // Removes each listener, so the views no longer hold a listener that refers back to the
        // activity.
        relativeOperateView.setOnClickListener(null);
        relativeOperateView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        divisionsRowView.setOnClickListener(null);
        divisionsRowView = null;
        treatmentsRowView.setOnClickListener(null);
        treatmentsRowView = null;
        addressRowView.setOnClickListener(null);
        addressRowView = null;
    }
}
