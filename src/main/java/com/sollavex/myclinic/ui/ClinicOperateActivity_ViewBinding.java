/*
 * Connects ClinicOperateActivity's fields to views looked up by id under a root view and routes
 * confirm-button clicks to its onClick; unbind reverses this. Each lookup is required, so a layout
 * missing any of these ids fails at construction, with the quoted field name in the error message.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;

public class ClinicOperateActivity_ViewBinding implements Unbinder {
  private ClinicOperateActivity target;

  private View confirmView;

  public ClinicOperateActivity_ViewBinding(ClinicOperateActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ClinicOperateActivity_ViewBinding(final ClinicOperateActivity target, View source) {
    this.target = target;

    View view;
    target.editDocotrNumber = Utils.findRequiredViewAsType(source, R.id.edit_docotr_number, "field 'editDocotrNumber'", EditText.class);
    target.editOperateDate = Utils.findRequiredViewAsType(source, R.id.edit_operate_date, "field 'editOperateDate'", EditText.class);
    target.editOperateArea = Utils.findRequiredViewAsType(source, R.id.edit_operate_area, "field 'editOperateArea'", EditText.class);
    target.editClinicFlow = Utils.findRequiredViewAsType(source, R.id.edit_clinic_flow, "field 'editClinicFlow'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not trigger two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'emptyData'", EmptyClinicDataLayout.class);
  }

  @Override
  public void unbind() {
    ClinicOperateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDocotrNumber = null;
    target.editOperateDate = null;
    target.editOperateArea = null;
    target.editClinicFlow = null;
    target.btnConfirm = null;
    target.scrollView = null;
    target.emptyData = null;

    // Removes the listener so the button no longer holds the handler that references the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
