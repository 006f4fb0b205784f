/*
 * Wires HomeActivity's bottom bar and ViewPager fields to their views by id, and clears both
 * fields on unbind.
 */
package com.sollavex.myclinic.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sollavex.myclinic.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no source view given, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.bottomNavigationBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.mContentVP = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mContentVP'", ViewPager.class);
  }

  // The unbind that ButterKnife generates (missing from the decompiled file).
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // unbind may run only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.mContentVP = null;
  }
}
