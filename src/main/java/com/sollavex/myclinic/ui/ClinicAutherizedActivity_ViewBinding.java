/*
 * Connects ClinicAutherizedActivity's fields to the views of its layout, which hold text inputs,
 * status texts, layout rows and four tappable image views, and routes their clicks into the
 * activity. The constructor finds each required id under the source view, casts it and stores it
 * on the activity. Eight clickable views also receive a DebouncingOnClickListener and are kept
 * here for teardown. unbind must come after the constructor and may run only once. It nulls all 28
 * view fields set on the activity and detaches the eight listeners.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;

public class ClinicAutherizedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is what makes a repeated unbind throw.
   */
  private ClinicAutherizedActivity target;

  /**
   * These eight view* fields exist only so unbind can detach the click listeners; none of them is
   * read anywhere else here.
   */
  private View viewImageClinicLicense;

  private View viewImageClinicLicensing;

  private View viewImageClinicIdentity;

  private View viewImageClinicLicensePracticing;

  private View viewBtnConfirm;

  private View viewBackBtn;

  private View viewRelativeClinicArea;

  private View viewRelativeOrganicType;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * be set before this constructor runs or the required lookups throw.
   */
  public ClinicAutherizedActivity_ViewBinding(ClinicAutherizedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicAutherizedActivity_ViewBinding(final ClinicAutherizedActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one call; a missing id or a view of another class raises
    // an exception whose message includes the quoted field description.
    target.relativeAutherizedTips = Utils.findRequiredViewAsType(source, R.id.relative_autherized_tips, "field 'relativeAutherizedTips'", RelativeLayout.class);
    target.editClinicName = Utils.findRequiredViewAsType(source, R.id.edit_clinic_name, "field 'editClinicName'", EditText.class);
    target.editLicenseNumber = Utils.findRequiredViewAsType(source, R.id.edit_license_number, "field 'editLicenseNumber'", EditText.class);
    target.txtCompanyArea = Utils.findRequiredViewAsType(source, R.id.txt_company_area, "field 'txtCompanyArea'", TextView.class);
    target.editLinkPerson = Utils.findRequiredViewAsType(source, R.id.edit_link_person, "field 'editLinkPerson'", EditText.class);
    target.editLinkPhone = Utils.findRequiredViewAsType(source, R.id.edit_link_phone, "field 'editLinkPhone'", EditText.class);
    target.textCertificateStatus = Utils.findRequiredViewAsType(source, R.id.text_certificate_status, "field 'textCertificateStatus'", TextView.class);
    target.relativeCertificateStatus = Utils.findRequiredViewAsType(source, R.id.relative_certificate_status, "field 'relativeCertificateStatus'", RelativeLayout.class);
    target.textClinicCreatenameTips = Utils.findRequiredViewAsType(source, R.id.text_clinic_createname_tips, "field 'textClinicCreatenameTips'", TextView.class);
    target.editAccountName = Utils.findRequiredViewAsType(source, R.id.edit_account_name, "field 'editAccountName'", EditText.class);
    target.relativeAccountName = Utils.findRequiredViewAsType(source, R.id.relative_account_name, "field 'relativeAccountName'", RelativeLayout.class);
    target.editAccountPwd = Utils.findRequiredViewAsType(source, R.id.edit_account_pwd, "field 'editAccountPwd'", EditText.class);
    target.relativeAccountPwd = Utils.findRequiredViewAsType(source, R.id.relative_account_pwd, "field 'relativeAccountPwd'", RelativeLayout.class);
    target.txtCertificate = Utils.findRequiredViewAsType(source, R.id.txt_certificate, "field 'txtCertificate'", TextView.class);
    // The four image views are wired the same way: the raw View is cast into the activity field,
    // kept for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.image_clinic_license, "field 'imageClinicLicense' and method 'onClick'");
    target.imageClinicLicense = Utils.castView(view, R.id.image_clinic_license, "field 'imageClinicLicense'", ImageView.class);
    viewImageClinicLicense = view;
    // The debouncing listener drops clicks that arrive before it has re-enabled itself on the main
    // thread, so a quick double tap on an image reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Seven of the eight listeners pass the clicked view to onClick(View), so the activity has
        // to branch on the view's id to know which image, row or button was tapped.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clinic_licensing, "field 'imageClinicLicensing' and method 'onClick'");
    target.imageClinicLicensing = Utils.castView(view, R.id.image_clinic_licensing, "field 'imageClinicLicensing'", ImageView.class);
    viewImageClinicLicensing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clinic_identity, "field 'imageClinicIdentity' and method 'onClick'");
    target.imageClinicIdentity = Utils.castView(view, R.id.image_clinic_identity, "field 'imageClinicIdentity'", ImageView.class);
    viewImageClinicIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clinic_license_practicing, "field 'imageClinicLicensePracticing' and method 'onClick'");
    target.imageClinicLicensePracticing = Utils.castView(view, R.id.image_clinic_license_practicing, "field 'imageClinicLicensePracticing'", ImageView.class);
    viewImageClinicLicensePracticing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm button follows the same pattern as the images: a field on the activity plus a
    // stored view for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scrollView and emptyData are bound as fields only and get no listener, so unbind just nulls
    // them.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'emptyData'", EmptyClinicDataLayout.class);
    // The whole RelativeLayout row is the click target here, not a child text view, so taps
    // anywhere on the row reach onClick.
    view = Utils.findRequiredView(source, R.id.relative_clinic_area, "field 'relativeClinicArea' and method 'onClick'");
    target.relativeClinicArea = Utils.castView(view, R.id.relative_clinic_area, "field 'relativeClinicArea'", RelativeLayout.class);
    viewRelativeClinicArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textAutherizedTips = Utils.findRequiredViewAsType(source, R.id.text_autherized_tips, "field 'textAutherizedTips'", TextView.class);
    // The back button is bound both as a field and as a click target, like the other buttons.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", Button.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other seven listeners, this one calls the no-argument onClick(), so the
        // activity needs that overload and does not receive the clicked view.
        target.onClick();
      }
    });
    target.textOrganicType = Utils.findRequiredViewAsType(source, R.id.text_organic_type, "field 'textOrganicType'", TextView.class);
    // The organic type row is clickable as a whole, like the area row above.
    view = Utils.findRequiredView(source, R.id.relative_organic_type, "field 'relativeOrganicType' and method 'onClick'");
    target.relativeOrganicType = Utils.castView(view, R.id.relative_organic_type, "field 'relativeOrganicType'", RelativeLayout.class);
    viewRelativeOrganicType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last two text views are plain fields with no click handling.
    target.txtCheckingDesc = Utils.findRequiredViewAsType(source, R.id.txt_checking_desc, "field 'txtCheckingDesc'", TextView.class);
    target.txtCompanyEtype = Utils.findRequiredViewAsType(source, R.id.txt_company_etype, "field 'txtCompanyEtype'", TextView.class);
  }

  @Override
  public void unbind() {
    ClinicAutherizedActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail with IllegalStateException
    // instead of running the clears twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field on the activity drops its references to the view tree once bindings
    // are cleared.
    target.relativeAutherizedTips = null;
    target.editClinicName = null;
    target.editLicenseNumber = null;
    target.txtCompanyArea = null;
    target.editLinkPerson = null;
    target.editLinkPhone = null;
    target.textCertificateStatus = null;
    target.relativeCertificateStatus = null;
    target.textClinicCreatenameTips = null;
    target.editAccountName = null;
    target.relativeAccountName = null;
    target.editAccountPwd = null;
    target.relativeAccountPwd = null;
    target.txtCertificate = null;
    target.imageClinicLicense = null;
    target.imageClinicLicensing = null;
    target.imageClinicIdentity = null;
    target.imageClinicLicensePracticing = null;
    target.btnConfirm = null;
    target.scrollView = null;
    target.emptyData = null;
    target.relativeClinicArea = null;
    target.textAutherizedTips = null;
    target.backBtn = null;
    target.textOrganicType = null;
    target.relativeOrganicType = null;
    target.txtCheckingDesc = null;
    target.txtCompanyEtype = null;

    // Each listener captures the activity, so removing them before dropping the stored views keeps
    // the views from holding the activity after unbind; this relies on the constructor having set
    // all eight views.
    viewImageClinicLicense.setOnClickListener(null);
    viewImageClinicLicense = null;
    viewImageClinicLicensing.setOnClickListener(null);
    viewImageClinicLicensing = null;
    viewImageClinicIdentity.setOnClickListener(null);
    viewImageClinicIdentity = null;
    viewImageClinicLicensePracticing.setOnClickListener(null);
    viewImageClinicLicensePracticing = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRelativeClinicArea.setOnClickListener(null);
    viewRelativeClinicArea = null;
    // The back button's listener is removed the same way even though it calls a different onClick
    // overload.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewRelativeOrganicType.setOnClickListener(null);
    viewRelativeOrganicType = null;
  }
}
