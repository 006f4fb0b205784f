/*
 * Connects MyClinicAddressMapActivity's annotated fields to views found under a root view, and
 * routes back-button clicks to its onClick. The binding keeps the target and the back-button view
 * so that unbind can clear both. After unbind, the activity's view fields are null.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.sollavex.myclinic.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MyClinicAddressMapActivity_ViewBinding implements Unbinder {
    private MyClinicAddressMapActivity target;

    private View backBtnView;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public MyClinicAddressMapActivity_ViewBinding(MyClinicAddressMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyClinicAddressMapActivity_ViewBinding(final MyClinicAddressMapActivity target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mSlidingLayout =
                Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingLayout'", SlidingUpPanelLayout
                        .class);
        target.textMapName = Utils.findRequiredViewAsType(source, R.id.text_map_name, "field 'textMapName'",
                TextView.class);
        target.textMapAddress = Utils.findRequiredViewAsType(source, R.id.text_map_address, "field 'textMapAddress'",
                TextView.class);
        target.textMapRoutes = Utils.findRequiredViewAsType(source, R.id.text_map_routes, "field 'textMapRoutes'",
                TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        backBtnView = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap calls onClick once.
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyClinicAddressMapActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvArrow = null;
        target.mSlidingLayout = null;
        target.textMapName = null;
        target.textMapAddress = null;
        target.textMapRoutes = null;
        target.mapView = null;

        // The listener is removed before the view reference is dropped, so the button no longer
        // refers back to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
