/*
 * Binds a screen made of a button and an included title bar to a PayPasswordViewModel2. Setting
 * the model sets a dirty bit and requests a rebind. executeBindings then takes and clears the
 * dirty bits under the lock, hands the model's payPasswordView to the title bar binding, and wires
 * the button to a reused click listener that forwards clicks to the model. The title bar binding
 * is invalidated, checked for pending work and executed together with this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.viewModel.PayPasswordViewModel2;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ButtonTitleBinding extends ViewDataBinding {

  /**
   * The root at index 0 includes layout_title, and that layout's binding is stored at index 2 of
   * the three mapped views.
   */
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 means the title bar changed, 0x2 a new view model and 0x4 a full rebind; the
   * constructor's invalidateAll replaces the initial -1 with 0x4.
   */
  private long dirtyFlags = -1L;
  public final Button btnAction;
  private final RelativeLayout rootLayout;
  public final LayoutTitleBinding titleBar;
  private PayPasswordViewModel2 viewModel;
  private ButtonClickListener clickListener;

  static {
    (sIncludes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
    sViewsWithIds = null;
  }

  public ButtonTitleBinding(final DataBindingComponent bindingComponent, final View view) {
    // One observable slot, id 0, which onFieldChange routes to the included title bar.
    super(bindingComponent, view, 1);
    final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 3, ButtonTitleBinding.sIncludes, ButtonTitleBinding.sViewsWithIds);
    this.btnAction = (Button)views[1];
    this.btnAction.setTag((Object)null);
    this.titleBar = (LayoutTitleBinding)views[2];
    this.setContainedBinding(this.titleBar);
    this.rootLayout = (RelativeLayout)views[0];
    this.rootLayout.setTag((Object)null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a change that arrives while binding sets fresh bits
    // for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final PayPasswordViewModel2 payPasswordViewModel2 = this.viewModel;
    TitleBarViewModel payPasswordViewView = null;
    ButtonClickListener clickListenerJavaLangObjectNull = null;
    // 0x6 is a new model or a full rebind. With a null model both locals stay null, so the
    // button's listener and the title bar's model are cleared.
    if ((dirtyFlags & 0x6L) != 0x0L && payPasswordViewModel2 != null) {
      payPasswordViewView = payPasswordViewModel2.payPasswordView;
      if (this.clickListener == null) {
        this.clickListener = new ButtonClickListener();
        clickListenerJavaLangObjectNull = this.clickListener;
      }
      else {
        clickListenerJavaLangObjectNull = this.clickListener;
      }
      clickListenerJavaLangObjectNull = clickListenerJavaLangObjectNull.setViewModel(payPasswordViewModel2);
    }
    if ((dirtyFlags & 0x6L) != 0x0L) {
      this.btnAction.setOnClickListener(clickListenerJavaLangObjectNull);
      this.titleBar.setViewModel(payPasswordViewView);
    }
    // Runs the included title bar's own pending bindings on every pass, even when none of this
    // binding's bits are set.
    ViewDataBinding.executeBindingsOn(titleBar);
  }

  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment is enough because 0x4 alone passes the 0x6 test, so it covers any earlier
      // bits.
      this.dirtyFlags = 4L;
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
    switch (n) {
      default: {
        return false;
      }
      case 0: {
        return this.onChangeTitleBar((LayoutTitleBinding)o, n2);
      }
    }
  }

  private boolean onChangeTitleBar(final LayoutTitleBinding layoutTitleBinding, final int n) {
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
    if (101 == n) {
      this.setViewModel((PayPasswordViewModel2)o);
      return b;
    }
    b = false;
    return b;
  }

  public void setViewModel(final PayPasswordViewModel2 viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(101);
    super.requestRebind();
  }

  public static class ButtonClickListener implements View.OnClickListener {
    private PayPasswordViewModel2 viewModel;

    /**
     * Returns null for a null model, so the button gets no listener rather than one with nothing
     * to forward to.
     */
    public ButtonClickListener setViewModel(final PayPasswordViewModel2 viewModel) {
      this.viewModel = viewModel;
      if (viewModel == null) {
        return null;
      }
      return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
      this.viewModel.onClick(view);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
  }
}
