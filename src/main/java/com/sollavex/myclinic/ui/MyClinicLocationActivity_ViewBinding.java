/*
 * Connects MyClinicLocationActivity's annotated fields to views under a root view, and routes
 * clicks on the right-hand title button to its onClick(View). Only that button gets a listener;
 * the back button is bound as a field only. unbind clears each bound field and the listener, and
 * it can run only once.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

public class MyClinicLocationActivity_ViewBinding implements Unbinder {
    private MyClinicLocationActivity target;

    private View btnRightView;

    /**
     * Starts from the window's decor view, so the whole activity layout is searched.
     */
    public MyClinicLocationActivity_ViewBinding(MyClinicLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyClinicLocationActivity_ViewBinding(final MyClinicLocationActivity target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", Button.class);
        // The right button is found once and then cast, because the same view is both the btnRight
        // field and the click source.
        btnRightView = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = Utils.castView(btnRightView, R.id.btn_right, "field 'btnRight'", ImageView.class);
        // Debouncing drops rapid repeat taps, so one burst of taps opens the search page once.
        btnRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along, so onClick can switch on its id.
                target.onClick(v);
            }
        });
        target.listviewData = Utils.findRequiredViewAsType(source, R.id.listview_data, "field 'listviewData'",
                MyListView.class);
        target.refreshLayoutClinic = Utils.findRequiredViewAsType(source, R.id.refreshLayout_clinic,
                "field 'refreshLayoutClinic'", RefreshLayout.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'",
                EmptyDataLayout.class);
        target.activityMyClinicLocation = Utils.findRequiredViewAsType(source, R.id.activity_my_clinic_location,
                "field 'activityMyClinicLocation'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyClinicLocationActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.backBtn = null;
        target.btnRight = null;
        target.listviewData = null;
        target.refreshLayoutClinic = null;
        target.llEmptyData = null;
        target.activityMyClinicLocation = null;

        // The listener is detached before the reference is dropped, so the button no longer holds
        // the activity.
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
