/*
 * Holds the observable drawables, strings, colors and visibility values that a data-bound screen
 * reads to draw a VIP card and a back control. The constructor first fills the card with the
 * not-opened look. It then uses an optional bundle to decide whether the back control shows.
 * refreshState and setVipInfo each rewrite overlapping fields from a numeric state, so whichever
 * ran last decides what the card shows. Only setVipInfo touches the card layout and the action
 * button, which start hidden.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.velroza.kkmy.merchants.response.ClinicVipResponse;
import com.sollavex.myclinic.R;

public class MineViewModel {

    private Context mContext;

    public ObservableField<Drawable> vipBackGround = new ObservableField<Drawable>();
    public ObservableField<Drawable> vipIcon = new ObservableField<Drawable>();
    public ObservableField<Drawable> vipStateBackGround = new ObservableField<Drawable>();
    public ObservableField<String> vipState = new ObservableField<String>();
    /**
     * Holds a resolved color int rather than a visibility; initView replaces the initial value in
     * the constructor, before any binding can read it.
     */
    public ObservableInt vipTextColor = new ObservableInt(View.GONE);
    public ObservableField<String> vipRemind = new ObservableField<String>();
    public ObservableField<String> vipBtnText = new ObservableField<String>();
    /**
     * Starts INVISIBLE and becomes VISIBLE only in setVipInfo, so a screen that only calls
     * refreshState keeps the layout hidden.
     */
    public ObservableInt vipLayoutVisible = new ObservableInt(View.INVISIBLE);
    /**
     * Starts GONE; setVipInfo shows it for states 0, 2 and unlisted values, and hides it again for
     * state 1.
     */
    public ObservableInt vipBtnVisible = new ObservableInt(View.GONE);
    public final ObservableInt backVisible = new ObservableInt(View.VISIBLE);

    /**
     * initView runs before the bundle is read. With a null bundle, or a bundle without
     * "enableBack" (default true), the back control stays VISIBLE. Only an explicit false gives
     * INVISIBLE, which keeps the control's space in the layout.
     */
    public MineViewModel(Context context, Bundle bundle) {
        mContext = context;
        initView();
        if (bundle != null) {
            backVisible.set(bundle.getBoolean("enableBack", true) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public MineViewModel(Context context) {
        this(context, null);
    }

    /**
     * Sets the same six values that refreshState(1) produces, so a fresh instance already looks
     * like the not-opened state.
     */
    private void initView() {
        vipBackGround.set(mContext.getResources().getDrawable(R.drawable.ic_bg_vip_open_not));
        vipState.set(mContext.getResources().getString(R.string.vip_open_not));
        vipStateBackGround.set(mContext.getResources().getDrawable(R.drawable.ic_bg_vip_state_open_not));
        vipTextColor.set(mContext.getResources().getColor(R.color.white));
        vipIcon.set(mContext.getResources().getDrawable(R.drawable.ic_vip_open_not));
        vipRemind.set(mContext.getResources().getString(R.string.immediately_open));
    }

    /**
     * Maps states 1 to 5 onto resources. For example, 3 keeps the not-opened background, icon and
     * white text but shows the expired text and the renew prompt. Both 2 and 4 use the opened
     * background and color and differ only in state text and icon. Any other value leaves every
     * local at null or 0.
     */
    public void refreshState(int vipState) {
        Drawable vipBackGround = null;
        String vipStateStr = null;
        Drawable vipStateBackGround = null;
        int vipTextColor = 0;
        Drawable vipIcon = null;
        String vipRemind = null;
        if (vipState == 1) {
            vipBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_open_not);
            vipStateStr = mContext.getResources().getString(R.string.vip_open_not);
            vipStateBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_state_open_not);
            vipTextColor = mContext.getResources().getColor(R.color.white);
            vipIcon = mContext.getResources().getDrawable(R.drawable.ic_vip_open_not);
            vipRemind = mContext.getResources().getString(R.string.immediately_open);
        } else if (vipState == 2) {
            vipBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_open);
            vipStateStr = mContext.getResources().getString(R.string.vip_is_open);
            vipStateBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_state_open);
            vipTextColor = mContext.getResources().getColor(R.color.vip_is_open);
            vipIcon = mContext.getResources().getDrawable(R.drawable.ic_vip_open);
            vipRemind = mContext.getResources().getString(R.string.check_equity);
        } else if (vipState == 3) {
            vipBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_open_not);
            vipStateStr = mContext.getResources().getString(R.string.vip_open_expire);
            vipStateBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_state_open_not);
            vipTextColor = mContext.getResources().getColor(R.color.white);
            vipIcon = mContext.getResources().getDrawable(R.drawable.ic_vip_open_not);
            vipRemind = mContext.getResources().getString(R.string.immediately_renew);
        } else if (vipState == 4) {
            vipBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_open);
            vipStateStr = mContext.getResources().getString(R.string.svip_is_open);
            vipStateBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_state_open);
            vipTextColor = mContext.getResources().getColor(R.color.vip_is_open);
            vipIcon = mContext.getResources().getDrawable(R.drawable.ic_svip_open);
            vipRemind = mContext.getResources().getString(R.string.check_equity);
        } else if (vipState == 5) {
            vipBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_open_not);
            vipStateStr = mContext.getResources().getString(R.string.svip_open_expire);
            vipStateBackGround = mContext.getResources().getDrawable(R.drawable.ic_bg_vip_state_open_not);
            vipTextColor = mContext.getResources().getColor(R.color.white);
            vipIcon = mContext.getResources().getDrawable(R.drawable.ic_svip_expire);
            vipRemind = mContext.getResources().getString(R.string.immediately_renew);
        }
        // The fields are written after the branch, so each call replaces all six values at once;
        // an unmatched state writes null drawables and strings and color 0.
        this.vipBackGround.set(vipBackGround);
        this.vipState.set(vipStateStr);
        this.vipStateBackGround.set(vipStateBackGround);
        this.vipTextColor.set(vipTextColor);
        this.vipIcon.set(vipIcon);
        this.vipRemind.set(vipRemind);
    }

    /**
     * Dereferences info immediately, so info must be non-null. Case 1 formats expireDate into the
     * end-time string.
     */
    public void setVipInfo(ClinicVipResponse.ClinicVipInfo info) {
        switch (info.clinicVipState) {
            // Case 1 hides vipBtnVisible, which starts as GONE and may have been shown by an
            // earlier state.
            case 1:
                vipState.set(mContext.getResources().getString(R.string.string_voucher_endtime, info.expireDate));
                vipIcon.set(mContext.getResources().getDrawable(R.drawable.ic_clinic_vip));
                vipBtnVisible.set(View.GONE);
                break;
            case 2:
                vipState.set(mContext.getResources().getString(R.string.vip_open_expire));
                vipIcon.set(mContext.getResources().getDrawable(R.drawable.ic_vip_open_not));
                vipBtnVisible.set(View.VISIBLE);
                vipBtnText.set(mContext.getResources().getString(R.string.immediately_renew));
                break;
            // State 0 and every unlisted value share this branch, showing the open prompt and the
            // button text.
            case 0:
            default:
                vipState.set(mContext.getString(R.string.open_clinic_vip));
                vipIcon.set(mContext.getResources().getDrawable(R.drawable.ic_vip_open_not));
                vipBtnVisible.set(View.VISIBLE);
                vipBtnText.set(mContext.getString(R.string.more_vip_right));
                break;
        }
        // Runs for every state after the switch. It makes the layout visible and sets a common
        // background, state background and light_white text color, overriding whatever
        // refreshState last set.
        vipLayoutVisible.set(View.VISIBLE);
        vipBackGround.set(mContext.getResources().getDrawable(R.drawable.ic_bg_vip_open_not));
        vipStateBackGround.set(mContext.getResources().getDrawable(R.drawable.bg_vip_layout));
        vipTextColor.set(mContext.getResources().getColor(R.color.light_white));
    }
}
