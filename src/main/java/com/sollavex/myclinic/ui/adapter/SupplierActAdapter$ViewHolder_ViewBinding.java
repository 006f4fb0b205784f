/*
 * Connects the seven view fields of SupplierActAdapter.ViewHolder to views found by id inside a
 * row view, and clears them again on unbind. The constructor does every lookup at once, each view
 * required to exist with the given type. unbind may be called only once per binding.
 */
package com.sollavex.myclinic.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavex.myclinic.R;

public class SupplierActAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierActAdapter.ViewHolder target;

  public SupplierActAdapter$ViewHolder_ViewBinding(SupplierActAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is what a failed lookup reports, so a missing id or wrong view
    // type names the field it was meant for.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.iv_activity_type = Utils.findRequiredViewAsType(source, R.id.iv_activity_type, "field 'iv_activity_type'", ImageView.class);
    target.tv_activity_type_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_type_name, "field 'tv_activity_type_name'", TextView.class);
    target.tv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tv_activity_name'", TextView.class);
    target.tv_activity_desc = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'tv_activity_desc'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.tv_go_special = Utils.findRequiredViewAsType(source, R.id.tv_go_special, "field 'tv_go_special'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierActAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so the binding no longer holds the holder
    // after unbind.
    this.target = null;

    target.rl_main = null;
    target.iv_activity_type = null;
    target.tv_activity_type_name = null;
    target.tv_activity_name = null;
    target.tv_activity_desc = null;
    target.tv_activity_time = null;
    target.tv_go_special = null;
  }
}
