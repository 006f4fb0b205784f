/*
 * Binds the HomeFragment's view fields to the views of its inflated layout through Butter Knife's
 * Utils, and clears them again. The constructor finds each view by resource id under source, casts
 * it to the field's declared type and assigns it to the matching field of target. unbind then
 * nulls the same fields. The binder keeps target between the two calls, so unbind must follow
 * construction and may run only once, since a second call throws.
 */
package com.sollavex.myclinic.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.myclinic.ui.widget.HomeIconsView;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private HomeFragment target;

    /**
     * source must contain every id below. findRequiredViewAsType fails for a missing view or one
     * of another type and names the field in its message, so a layout change that drops or retypes
     * a view fails here rather than later as a null field.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        target.iv_tips_right = Utils.findRequiredViewAsType(source, R.id.iv_tips_right, "field 'iv_tips_right'", ImageView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.cvpBanner = Utils.findRequiredViewAsType(source, R.id.cvp_banner, "field 'cvpBanner'", CirculatoryViewPager.class);
        target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", ImageView.class);
        target.activityHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'activityHome'", RelativeLayout.class);
        target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
        target.homeIconView = Utils.findRequiredViewAsType(source, R.id.home_icon_view, "field 'homeIconView'", HomeIconsView.class);
        target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msgLayout'", MsgTextLayout.class);
        target.textHomeTipsFrist = Utils.findRequiredViewAsType(source, R.id.text_home_tips_frist, "field 'textHomeTipsFrist'", TextView.class);
        target.textHomeTipsSecond = Utils.findRequiredViewAsType(source, R.id.text_home_tips_second, "field 'textHomeTipsSecond'", TextView.class);
        target.imageHomeBackground = Utils.findRequiredViewAsType(source, R.id.image_home_background, "field 'imageHomeBackground'", ImageView.class);
        target.homeScroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'homeScroll'", ScrollView.class);
        target.linearAd = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linearAd'", RelativeLayout.class);
        // The field and id names differ here: llBanner is bound to linear_banner.
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.linear_banner, "field 'llBanner'", LinearLayout.class);
        target.vBottom = Utils.findRequiredViewAsType(source, R.id.v_bottom, "field 'vBottom'", LinearLayout.class);
        target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ConstraintLayout.class);
        target.cvpAdBanner = Utils.findRequiredViewAsType(source, R.id.cvp_ad_banner, "field 'cvpAdBanner'", CirculatoryViewPager.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the fields stay reachable through
        // it.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field drops the fragment's references to the old view tree. Any field added
        // to the constructor needs a matching line here.
        target.iv_tips_right = null;
        target.refresh_layout = null;
        target.cvpBanner = null;
        target.imageBanner = null;
        target.activityHome = null;
        target.tv_site = null;
        target.homeIconView = null;
        target.msgLayout = null;
        target.textHomeTipsFrist = null;
        target.textHomeTipsSecond = null;
        target.imageHomeBackground = null;
        target.homeScroll = null;
        target.linearAd = null;
        target.llBanner = null;
        target.vBottom = null;
        target.titleSearch = null;
        target.cvpAdBanner = null;
    }
}
