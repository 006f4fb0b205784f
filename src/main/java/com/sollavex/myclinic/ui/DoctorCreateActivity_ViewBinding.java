/*
 * ButterKnife binder for DoctorCreateActivity. The constructor looks up each annotated view by id,
 * casts it into the activity's fields, and wires the seven clickable ones to the activity's
 * onClick through debouncing listeners. It keeps those clickable views so that unbind can later
 * detach their listeners. unbind nulls the target's view fields, removes the listeners and may
 * succeed only once.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.myclinic.R;

public class DoctorCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private DoctorCreateActivity target;

  /**
   * This and the next six views hold click listeners and are kept only so that unbind can remove
   * them.
   */
  private View viewBackBtn;

  private View viewIvDoctor;

  private View viewBtnConfirm;

  private View viewRlTime;

  private View viewRlKeshi;

  private View viewRlTitle;

  private View viewRlDate;

  public DoctorCreateActivity_ViewBinding(DoctorCreateActivity target) {
    // Binds against the window's decor view, so every id in the layout set by setContentView can
    // be found; it must therefore run after that call.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorCreateActivity_ViewBinding(final DoctorCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", Button.class);
    viewBackBtn = view;
    // The debouncing listener forwards each accepted click to the shared onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doctor, "field 'mIvDoctor' and method 'onClick'");
    target.mIvDoctor = Utils.castView(view, R.id.iv_doctor, "field 'mIvDoctor'", CircularImageView.class);
    viewIvDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and type-checked in one call and need no stored
    // reference here.
    target.mEtDoctorName = Utils.findRequiredViewAsType(source, R.id.et_doctor_name, "field 'mEtDoctorName'", EditText.class);
    target.mEtDoctorDivision = Utils.findRequiredViewAsType(source, R.id.et_doctor_division, "field 'mEtDoctorDivision'", TextView.class);
    target.mEtDoctorTitle = Utils.findRequiredViewAsType(source, R.id.et_doctor_title, "field 'mEtDoctorTitle'", TextView.class);
    target.mEtDoctorDate = Utils.findRequiredViewAsType(source, R.id.et_doctor_date, "field 'mEtDoctorDate'", TextView.class);
    target.mTvDoctorTime = Utils.findRequiredViewAsType(source, R.id.tv_doctor_time, "field 'mTvDoctorTime'", TextView.class);
    target.mEtDoctorDesc = Utils.findRequiredViewAsType(source, R.id.et_doctor_desc, "field 'mEtDoctorDesc'", EditText.class);
    target.mEtDoctorSuperiority = Utils.findRequiredViewAsType(source, R.id.et_doctor_superiority, "field 'mEtDoctorSuperiority'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onClick'");
    target.mRlTime = Utils.castView(view, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_keshi, "field 'mRlKeshi' and method 'onClick'");
    target.mRlKeshi = Utils.castView(view, R.id.rl_keshi, "field 'mRlKeshi'", RelativeLayout.class);
    viewRlKeshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'mRlTitle' and method 'onClick'");
    target.mRlTitle = Utils.castView(view, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    viewRlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'mRlDate' and method 'onClick'");
    target.mRlDate = Utils.castView(view, R.id.rl_date, "field 'mRlDate'", RelativeLayout.class);
    viewRlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb_avatar, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DoctorCreateActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBackBtn = null;
    target.mIvDoctor = null;
    target.mEtDoctorName = null;
    target.mEtDoctorDivision = null;
    target.mEtDoctorTitle = null;
    target.mEtDoctorDate = null;
    target.mTvDoctorTime = null;
    target.mEtDoctorDesc = null;
    target.mEtDoctorSuperiority = null;
    target.mBtnConfirm = null;
    target.mRlTime = null;
    target.mRlKeshi = null;
    target.mRlTitle = null;
    target.mRlDate = null;
    target.mProgress = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewIvDoctor.setOnClickListener(null);
    viewIvDoctor = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewRlKeshi.setOnClickListener(null);
    viewRlKeshi = null;
    viewRlTitle.setOnClickListener(null);
    viewRlTitle = null;
    viewRlDate.setOnClickListener(null);
    viewRlDate = null;
  }
}
