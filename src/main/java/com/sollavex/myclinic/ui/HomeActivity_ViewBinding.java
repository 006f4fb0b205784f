package com.sollavex.myclinic.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.sollavex.myclinic.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Both ids must exist in activity_main for these lookups.
    target.bottomNavigationBar = butterknife.a.b_2.a(source, R.id.bottom_navigation_view, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.mContentVP = butterknife.a.b_2.a(source, R.id.main_vp, "field 'mContentVP'", ViewPager.class);
  }
}
