/*
 * Connects DoctorDetailsActivity's annotated fields and its onClick method to the views of the
 * inflated layout. The constructor looks up each required id under the source view, casts it to
 * the field type and writes it into the activity. For the back button, the edit button and the
 * clinic-name row, it also attaches a debouncing listener that forwards the click to
 * target.onClick. unbind reverses this by clearing every field and those three listeners, and it
 * may run only once.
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

import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.CollapsibleTextView;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind; a null value marks the binding as already undone.
    */
   private DoctorDetailsActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View backBtnView;
  private View btnRightView;
  private View clinicNameView;

  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target) {
     // Without an explicit root, views are searched under the activity window's decor view.
     this(target, target.getWindow().getDecorView());
   }

  public DoctorDetailsActivity_ViewBinding(final DoctorDetailsActivity target, View source) {
     this.target = target;

View view;
     // The message names the field and method that need this id; a missing or wrong-typed view
     // makes the lookup fail right away.
     view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", Button.class);
    backBtnView = view;
    // The debouncing listener drops repeated taps that arrive very close together, so a double tap
    // does not open the edit or clinic page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
      public void doClick(View v) {
         target.onClick(v);
       }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
     view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", ImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
      public void doClick(View v) {
         target.onClick(v);
       }
    });
    target.mIvDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'mIvDoctor'", CircularImageView.class);
    target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvDoctorName'", TextView.class);
    target.mTvDoctorKeshi = Utils.findRequiredViewAsType(source, R.id.tv_doctor_keshi, "field 'mTvDoctorKeshi'", TextView.class);
    target.mTvDoctorPosition = Utils.findRequiredViewAsType(source, R.id.tv_doctor_position, "field 'mTvDoctorPosition'", TextView.class);
    target.mTvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'mTvClinicName'", TextView.class);
    target.mTvClinicPhone = Utils.findRequiredViewAsType(source, R.id.tv_clinic_phone, "field 'mTvClinicPhone'", TextView.class);
    target.mCtClinicDescription = Utils.findRequiredViewAsType(source, R.id.ct_clinic_description, "field 'mCtClinicDescription'", CollapsibleTextView.class);
    target.mCtClinicSuperiority = Utils.findRequiredViewAsType(source, R.id.ct_clinic_superiority, "field 'mCtClinicSuperiority'", CollapsibleTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlDoctorPhone = Utils.findRequiredViewAsType(source, R.id.rl_doctor_phone, "field 'mRlDoctorPhone'", RelativeLayout.class);
     // The clinic-name row is bound the same way as the two buttons and also routes to
     // target.onClick.
     view = Utils.findRequiredView(source, R.id.rl_doctor_clinic_name, "field 'mRlDoctorClinicName' and method 'onClick'");
    target.mRlDoctorClinicName = Utils.castView(view, R.id.rl_doctor_clinic_name, "field 'mRlDoctorClinicName'", RelativeLayout.class);
    clinicNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
      public void doClick(View v) {
         target.onClick(v);
       }
    });
    // The title bar and scroll view must exist, because the activity changes their alpha and sets
    // their listener during initView.
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
  }

   @Override
  public void unbind() {
    DoctorDetailsActivity target = this.target;
    // A second unbind fails here instead of clearing views that no longer belong to this binding.
    if (target == null) throw new IllegalStateException("unbinding already-unbound view");
    // target is cleared before the fields, so a repeated call is rejected even if a later step
    // throws.
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mBtnRight = null;
    target.mIvDoctor = null;
    target.mTvDoctorName = null;
    target.mTvDoctorKeshi = null;
    target.mTvDoctorPosition = null;
    target.mTvClinicName = null;
    target.mTvClinicPhone = null;
    target.mCtClinicDescription = null;
    target.mCtClinicSuperiority = null;
    target.mTvTime = null;
    target.mRlDoctorPhone = null;
    target.mRlDoctorClinicName = null;
    target.mRlTitleBar = null;
    target.mScrollView = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    clinicNameView.setOnClickListener(null);
    clinicNameView = null;
  }
}
