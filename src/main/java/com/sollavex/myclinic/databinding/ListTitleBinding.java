/*
 * Binds a list with an included title bar to a ProvinceCityViewModel. Setting the model sets bit
 * 0x1 and requests a rebind. executeBindings then gives the title bar the model's pickerView and
 * installs a reused item-click listener. That listener forwards clicks to the model's
 * onCityItemClick and reports them to the analytics helper. The included title bar is invalidated,
 * checked and executed along with this binding.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.viewModel.ProvinceCityViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ListTitleBinding extends ViewDataBinding {

  /**
   * layout_title is included into the root at index 0, and its binding is stored at index 2.
   */
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 is a new view model and 0x2 a full rebind. No fields are observed, so no other bits
   * are used.
   */
  private long dirtyFlags = -1L;
  private final LayoutTitleBinding titleBar;
  public final ListView listView;
  private final LinearLayout llRoot;
  private ProvinceCityViewModel viewModel;
  private ListItemClickListener clickListener;

  static {
    (sIncludes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
    sViewsWithIds = null;
  }

  public ListTitleBinding(final DataBindingComponent bindingComponent, final View view) {
    // Zero observable slots: nothing in this binding is observed, which is why onFieldChange
    // handles no ids.
    super(bindingComponent, view, 0);
    final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 3, ListTitleBinding.sIncludes, ListTitleBinding.sViewsWithIds);
    this.listView = (ListView)views[1];
    this.listView.setTag((Object)null);
    this.titleBar = (LayoutTitleBinding)views[2];
    this.setContainedBinding(this.titleBar);
    this.llRoot = (LinearLayout)views[0];
    this.llRoot.setTag((Object)null);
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
    final ProvinceCityViewModel provinceCityViewModel = this.viewModel;
    TitleBarViewModel pickerView = null;
    ListItemClickListener clickListenerJavaLangObjectNull = null;
    // 0x3 means a new model or a full rebind. If the model is null, the list's item listener and
    // the title's model are both set to null.
    if ((dirtyFlags & 0x3L) != 0x0L && provinceCityViewModel != null) {
      pickerView = provinceCityViewModel.pickerView;
      if (this.clickListener == null) {
        this.clickListener = new ListItemClickListener();
        clickListenerJavaLangObjectNull = this.clickListener;
      }
      else {
        clickListenerJavaLangObjectNull = this.clickListener;
      }
      clickListenerJavaLangObjectNull = clickListenerJavaLangObjectNull.setViewModel(provinceCityViewModel);
    }
    if ((dirtyFlags & 0x3L) != 0x0L) {
      this.listView.setOnItemClickListener(clickListenerJavaLangObjectNull);
      this.titleBar.setViewModel(pickerView);
    }
    // Runs the title bar's pending bindings on every pass, regardless of this binding's bits.
    ViewDataBinding.executeBindingsOn(titleBar);
  }

  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment is enough, since 0x2 alone passes the 0x3 test.
      this.dirtyFlags = 2L;
    }
    this.titleBar.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int n, final Object o, final int n2) {
    // This class never registers a slot, so every call returns false.
    switch (n) {
      default: {
        return false;
      }
    }
  }

  @Override
  public boolean setVariable(final int n, final Object o) {
    boolean b = true;
    if (101 == n) {
      this.setViewModel((ProvinceCityViewModel)o);
      return b;
    }
    b = false;
    return b;
  }

  public void setViewModel(final ProvinceCityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(101);
    super.requestRebind();
  }

  public static class ListItemClickListener implements AdapterView.OnItemClickListener {
    private ProvinceCityViewModel viewModel;

    /**
     * A null model yields a null listener, so the list ends up with none.
     */
    public ListItemClickListener setViewModel(final ProvinceCityViewModel viewModel) {
      this.viewModel = viewModel;
      if (viewModel == null) {
        return null;
      }
      return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
      // Forwards the click first, then reports the list item and its position to the analytics
      // helper.
      this.viewModel.onCityItemClick(adapterView, view, n, n2);
      SensorsDataAutoTrackHelper.trackListView(adapterView, view, n);
    }
  }
}
