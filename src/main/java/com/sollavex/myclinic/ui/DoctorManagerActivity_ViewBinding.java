/*
 * Connects DoctorManagerActivity's annotated fields and its onClick method to the views of its
 * layout, following ButterKnife's Unbinder contract. The constructor looks up each required view
 * under source, casts it to the field's type and assigns it to the activity. The back button and
 * the add-doctor bar also get debounced listeners that forward to target.onClick, and both views
 * are kept so unbind can detach them later. unbind clears every field and listener and can succeed
 * only once.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;

public class DoctorManagerActivity_ViewBinding implements Unbinder {
    private DoctorManagerActivity target;

    private View backBtnView;
    private View addDoctorView;

    public DoctorManagerActivity_ViewBinding(DoctorManagerActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public DoctorManagerActivity_ViewBinding(final DoctorManagerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the description text names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", Button.class);
        backBtnView = view;
        // The debouncing listener lets rapid repeat taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", ImageView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mLvDoctors = Utils.findRequiredViewAsType(source, R.id.lv_doctors, "field 'mLvDoctors'", ListView.class);
        view = Utils.findRequiredView(source, R.id.fl_addDoctor, "field 'mFlAddDoctors' and method 'onClick'");
        target.mFlAddDoctors = Utils.castView(view, R.id.fl_addDoctor, "field 'mFlAddDoctors'", FrameLayout.class);
        addDoctorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mLlEmptyData'", EmptyClinicDataLayout.class);
        target.mTvAddDoctor = Utils.findRequiredViewAsType(source, R.id.tv_add_doctor, "field 'mTvAddDoctor'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorManagerActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mBtnRight = null;
        target.mTitleRight = null;
        target.mLvDoctors = null;
        target.mFlAddDoctors = null;
        target.mLlEmptyData = null;
        target.mTvAddDoctor = null;

        // Removing the listeners keeps the views from holding on to the activity after unbinding.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        addDoctorView.setOnClickListener(null);
        addDoctorView = null;
    }
}
