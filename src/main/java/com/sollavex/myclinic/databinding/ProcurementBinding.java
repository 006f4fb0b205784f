/*
 * Binds a tabbed screen to a ProcurementViewModel; the screen has a view pager, an empty-data
 * layout, a bottom layout, a search mask and an included clinic title bar. The model's listeners
 * and title model are applied only when the model is replaced or on a full rebind. The failed flag
 * in the model's viewStyle is observed in slot 0, and it decides which of the empty-data layout
 * and the bottom layout is shown. The included title binding is invalidated, checked and executed
 * with this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProcurementBinding extends ViewDataBinding {

  /**
   * layout_title_clinic is included into llContent at index 1, and its binding is stored at index
   * 7 of the eight mapped views.
   */
  private static final IncludedLayouts sIncludes;
  /**
   * The view with id title_search maps to index 6, the searchMask view, so the constructor does
   * not clear its tag.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 is the failed flag, 0x2 the title binding, 0x4 a new view model and 0x8 a full rebind.
   */
  private long dirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  public final LinearLayout llContent;
  public final LinearLayout bottomLayout;
  public final EmptyDataLayout emptyDataLayout;
  public final TabLayout tabLayout;
  public final View searchMask;
  public final ViewPager viewPager;
  public final TitleBarBinding3 titleSearch;
  private ProcurementViewModel viewModel;
  private ProcurementClickListener clickListener;

  static {
    (sIncludes = new ViewDataBinding.IncludedLayouts(8)).setIncludes(1, new String[]{"layout_title_clinic"}, new int[]{7}, new int[]{R.layout.layout_title_clinic});
    (sViewsWithIds = new SparseIntArray()).put(R.id.title_search, 6);
  }

  public ProcurementBinding(final DataBindingComponent bindingComponent, final View view) {
    // Two slots: 0 for the failed field and 1 for the included title binding.
    super(bindingComponent, view, 2);
    final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 8, ProcurementBinding.sIncludes, ProcurementBinding.sViewsWithIds);
    this.llContent = (LinearLayout)views[1];
    this.llContent.setTag((Object)null);
    this.emptyDataLayout = (EmptyDataLayout)views[5];
    this.emptyDataLayout.setTag((Object)null);
    this.rootLayout = (RelativeLayout)views[0];
    this.rootLayout.setTag((Object)null);
    this.bottomLayout = (LinearLayout)views[2];
    this.bottomLayout.setTag((Object)null);
    this.tabLayout = (TabLayout)views[3];
    this.tabLayout.setTag((Object)null);
    this.viewPager = (ViewPager)views[4];
    this.viewPager.setTag((Object)null);
    this.titleSearch = (TitleBarBinding3)views[7];
    this.setContainedBinding(this.titleSearch);
    this.searchMask = (View)views[6];
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final ProcurementViewModel procurementViewModel = this.viewModel;
    int emptyDataLayoutViewVisible = 0;
    int bottomLayoutViewGone = 0;
    ProcurementViewModel.ViewStyle viewStyle = null;
    TabLayout.OnTabSelectedListener examinationTabSelectedListener = null;
    TitleViewModel examinationsTitleViewModel=null;
    ViewPager.OnPageChangeListener examinationOnPageChangeListener=null;
    ProcurementClickListener clickListenerJavaLangObjectNull=null;
    // 0xD is failed, a new model or a full rebind. The viewStyle path is walked whenever any of
    // these is set, so slot 0 always tracks the current failed field.
    if ((dirtyFlags & 0xDL) != 0x0L) {
      Boolean viewModelFailed = null;
      // 0xC leaves out the failed bit, so a change to failed alone does not refetch the listeners,
      // title model or click listener.
      if ((dirtyFlags & 0xCL) != 0x0L && procurementViewModel != null) {
        examinationTabSelectedListener = procurementViewModel.tabSelectedListener;
        examinationsTitleViewModel = procurementViewModel.titleViewModel;
        examinationOnPageChangeListener = procurementViewModel.pageChangeListener;
        if (this.clickListener == null) {
          this.clickListener = new ProcurementClickListener();
          clickListenerJavaLangObjectNull = this.clickListener;
        }
        else {
          clickListenerJavaLangObjectNull = this.clickListener;
        }
        clickListenerJavaLangObjectNull = clickListenerJavaLangObjectNull.setViewModel(procurementViewModel);
      }
      if (procurementViewModel != null) {
        viewStyle = procurementViewModel.viewStyle;
      }
      ObservableField<Boolean> viewModelFailedObservable = null;
      if (viewStyle != null) {
        viewModelFailedObservable = viewStyle.failed;
      }
      this.updateRegistration(0, viewModelFailedObservable);
      if (viewModelFailedObservable != null) {
        viewModelFailed = viewModelFailedObservable.get();
      }
      // safeUnbox turns a missing field or null value into false. With no model, the empty-data
      // layout is therefore hidden and the bottom layout shown.
      final boolean b = ViewDataBinding.safeUnbox(viewModelFailed);
      if ((dirtyFlags & 0xDL) != 0x0L) {
        if (b) {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        }
      }
      int emptyDataLayoutViewVisibleVal;
      // Example: failed is true, so the empty-data layout gets 0 (VISIBLE) and the bottom layout 8
      // (GONE); false gives 8 and 0.
      if (b) {
        emptyDataLayoutViewVisibleVal = 0;
      }
      else {
        emptyDataLayoutViewVisibleVal = 8;
      }
      emptyDataLayoutViewVisible = emptyDataLayoutViewVisibleVal;
      if (b) {
        bottomLayoutViewGone = 8;
      }
      else {
        bottomLayoutViewGone = 0;
      }
    }
    if ((dirtyFlags & 0xDL) != 0x0L) {
      this.emptyDataLayout.setVisibility(emptyDataLayoutViewVisible);
      this.bottomLayout.setVisibility(bottomLayoutViewGone);
    }
    // With a null model, the tab, page and mask listeners and the title model are all set to null.
    if ((dirtyFlags & 0xCL) != 0x0L) {
      this.tabLayout.setOnTabSelectedListener(examinationTabSelectedListener);
      this.viewPager.setOnPageChangeListener(examinationOnPageChangeListener);
      this.titleSearch.setTitleViewModel(examinationsTitleViewModel);
      this.searchMask.setOnClickListener(clickListenerJavaLangObjectNull);
    }
    // Runs the included title binding's pending work on every pass.
    ViewDataBinding.executeBindingsOn(titleSearch);
  }

  public void invalidateAll() {
    synchronized (this) {
      // 8 is the full-rebind bit, which passes both the 0xD and 0xC tests.
      this.dirtyFlags = 8L;
    }
    this.titleSearch.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.titleSearch.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int n, final Object o, final int n2) {
    switch (n) {
      default: {
        return false;
      }
      case 0: {
        return this.onChangeViewModelFailed((ObservableField<Boolean>)o, n2);
      }
      case 1: {
        return this.onChangeTitleSearch((TitleBarBinding3)o, n2);
      }
    }
  }

  private boolean onChangeTitleSearch(final TitleBarBinding3 titleBarBinding3, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelFailed(final ObservableField<Boolean> m, final int n) {
    // Only property id 0 sets the failed bit 0x1.
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int n, final Object o) {
    boolean b = true;
    // Only variable id 101 is handled; any other id returns false.
    if (101 == n) {
      this.setViewModel((ProcurementViewModel)o);
      return b;
    }
    b = false;
    return b;
  }

  public void setViewModel(final ProcurementViewModel viewModel) {
    this.viewModel = viewModel;
    // The bit is ORed in, so a pending failed or title bit is kept; requestRebind then schedules
    // executeBindings.
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(101);
    super.requestRebind();
  }

  public static class ProcurementClickListener implements View.OnClickListener {
    private ProcurementViewModel viewModel;

    public ProcurementClickListener setViewModel(final ProcurementViewModel viewModel) {
      // Returns null for a null model, so the search mask loses its listener.
      this.viewModel = viewModel;
      if (viewModel == null) {
        return null;
      }
      return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
      // Forwards to the model first, then records the click with the analytics helper.
      this.viewModel.onClick(view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
  }
}
