/*
 * Connects ClinicSelectItemActivity's back button, title views and AdjustLayout to views found by
 * id under a root view, and sends back-button clicks to onClick, which closes the activity. Every
 * lookup is required, so a missing id fails at construction; unbind clears the fields and the
 * listener and throws if called twice.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.sollavex.myclinic.R;

public class ClinicSelectItemActivity_ViewBinding implements Unbinder {
  private ClinicSelectItemActivity target;

  private View backView;

  public ClinicSelectItemActivity_ViewBinding(ClinicSelectItemActivity target) {
    // The decor view is the root, so any id in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public ClinicSelectItemActivity_ViewBinding(final ClinicSelectItemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.adjustSelectitem = Utils.findRequiredViewAsType(source, R.id.adjust_selectitem, "field 'adjustSelectitem'", AdjustLayout.class);
  }

  @Override
  public void unbind() {
    ClinicSelectItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.titleRight = null;
    target.adjustSelectitem = null;

    // Detaching the listener drops the button's reference to the activity through the click
    // handler.
    backView.setOnClickListener(null);
    backView = null;
  }
}
