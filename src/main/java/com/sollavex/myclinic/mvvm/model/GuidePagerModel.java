/*
 * Holds one page of a guide pager for data binding: a resource id, an int for button visibility
 * and an optional Drawable. The setters only store values and announce no property changes, so
 * bound views see updates only when rebound.
 */
package com.sollavex.myclinic.mvvm.model;

import android.graphics.drawable.Drawable;

public class GuidePagerModel extends android.databinding.BaseObservable
{
    private int resId;
    private int btnVisible;
    private Drawable mDrawable;

    /**
     * Leaves the drawable null; use the three-argument form when the page needs one.
     */
    public GuidePagerModel(int resId, int btnVisible) {
        this.resId = resId;
        this.btnVisible = btnVisible;
    }

    public GuidePagerModel(int resId, int btnVisible,Drawable drawable) {
        this.resId = resId;
        this.btnVisible = btnVisible;
        mDrawable = drawable;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getBtnVisible() {
        return btnVisible;
    }

    public void setBtnVisible(int btnVisible) {
        this.btnVisible = btnVisible;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
