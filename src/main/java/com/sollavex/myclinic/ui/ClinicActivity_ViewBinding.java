/*
 * Connects the views of ClinicActivity's layout to the activity's fields and sends their clicks to
 * its onClick(View). The constructor looks up each required id under the source view, casts it to
 * the field's type and stores it on the activity. Seven clickable views also get a
 * DebouncingOnClickListener and are kept in this object's own fields. unbind is the matching
 * teardown: it must follow the constructor and may run only once. It nulls every field the
 * constructor set on the activity and removes every listener attached here.
 */
package com.sollavex.myclinic.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.CollapsibleTextView;
import com.sollavex.myclinic.ui.widget.AdjustLayout;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;

public class ClinicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ClinicActivity target;

  /**
   * Each view* field holds a clickable view only so unbind can remove the listener attached here;
   * the activity's own view fields are cleared separately.
   */
  private View viewTxtFindMap;

  private View viewBtnAddDoctor;

  private View viewBtnShare;

  private View viewBtnAddAutherized;

  private View viewFrameClinicUploadimage;

  private View viewTxtMore;

  private View viewBtnRight;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set; otherwise the required lookups below fail with an exception.
   */
  public ClinicActivity_ViewBinding(ClinicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicActivity_ViewBinding(final ClinicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; the quoted text names the field in
    // the exception thrown when the id is absent or the view has another type.
    target.txtLocationAddress = Utils.findRequiredViewAsType(source, R.id.txt_location_address, "field 'txtLocationAddress'", TextView.class);
    // Views that are both a field and a click target are looked up once and cast separately, so
    // the same raw View can also be stored for unbind.
    view = Utils.findRequiredView(source, R.id.txt_find_map, "field 'txtFindMap' and method 'onClick'");
    target.txtFindMap = Utils.castView(view, R.id.txt_find_map, "field 'txtFindMap'", TextView.class);
    viewTxtFindMap = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click, on all seven views, goes to the same onClick(View), which has to tell
        // them apart by the view's id.
        target.onClick(v);
      }
    });
    target.imageClinic = Utils.findRequiredViewAsType(source, R.id.image_clinic, "field 'imageClinic'", ImageView.class);
    target.adjustSelectitemServer = Utils.findRequiredViewAsType(source, R.id.adjust_selectitem_server, "field 'adjustSelectitemServer'", AdjustLayout.class);
    target.listviewDoctor = Utils.findRequiredViewAsType(source, R.id.listview_doctor, "field 'listviewDoctor'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_doctor, "field 'btnAddDoctor' and method 'onClick'");
    target.btnAddDoctor = Utils.castView(view, R.id.btn_add_doctor, "field 'btnAddDoctor'", LinearLayout.class);
    viewBtnAddDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'emptyData'", EmptyClinicDataLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCtv = Utils.findRequiredViewAsType(source, R.id.ctv, "field 'mCtv'", CollapsibleTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtMore' and method 'onClick'");
    target.txtMore = Utils.castView(view, R.id.txt_more, "field 'txtMore'", TextView.class);
    viewTxtMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_autherized, "field 'btnAddAutherized' and method 'onClick'");
    target.btnAddAutherized = Utils.castView(view, R.id.btn_add_autherized, "field 'btnAddAutherized'", Button.class);
    viewBtnAddAutherized = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearClinicTake = Utils.findRequiredViewAsType(source, R.id.linear_clinic_take, "field 'linearClinicTake'", LinearLayout.class);
    target.relativeActivityClinic = Utils.findRequiredViewAsType(source, R.id.relative_activity_clinic, "field 'relativeActivityClinic'", RelativeLayout.class);
    // The upload frame has no field on the activity; it is bound only for its click, so unbind
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.frame_clinic_uploadimage, "method 'onClick'");
    viewFrameClinicUploadimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicActivity target = this.target;
    // target is read and nulled before anything else, so a second unbind throws
    // IllegalStateException instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocationAddress = null;
    target.txtFindMap = null;
    target.imageClinic = null;
    target.adjustSelectitemServer = null;
    target.listviewDoctor = null;
    target.btnAddDoctor = null;
    target.emptyData = null;
    target.btnRight = null;
    target.mCtv = null;
    target.btnShare = null;
    target.scrollView = null;
    target.txtMore = null;
    target.titleTv = null;
    target.btnAddAutherized = null;
    target.linearClinicTake = null;
    target.relativeActivityClinic = null;

    // Each anonymous listener captures the activity; removing the listeners before dropping the
    // stored views keeps those views from holding the activity after unbind.
    viewTxtFindMap.setOnClickListener(null);
    viewTxtFindMap = null;
    viewBtnAddDoctor.setOnClickListener(null);
    viewBtnAddDoctor = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewTxtMore.setOnClickListener(null);
    viewTxtMore = null;
    viewBtnAddAutherized.setOnClickListener(null);
    viewBtnAddAutherized = null;
    viewFrameClinicUploadimage.setOnClickListener(null);
    viewFrameClinicUploadimage = null;
  }
}
