/*
 * Binds a GuideViewModel to a layout holding a ViewPager and four indicator ImageViews.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. A set() on the view
 * model's observed currentPosition field comes back through onFieldChange and sets bit 0x1.
 * executeBindings takes and clears the flags under the lock. It pushes the pager adapter and
 * scroll listener only when the view model was replaced or everything was invalidated (mask 0x6).
 * It recomputes all four indicator drawables whenever any bit is set (mask 0x7), so at most one
 * indicator shows the selected drawable.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.adapter.SimplePagerAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewPagerBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.GuideItemViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.GuideViewModel;

public class GuideBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ll_indicator to binding slot 6 so mapBindings can find that view by its id; the
     * constructor clears the tags of the other views after it reads them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_indicator, 6);
    }

    private final FrameLayout container;
    private final ImageView firstIndicator;
    private final ImageView secondIndicator;
    private final ImageView thirdIndicator;
    private final ImageView fourthIndicator;
    public final LinearLayout indicatorLayout;
    public final ViewPager viewPager;
    private GuideViewModel viewModel;
    /**
     * Bit 0x1 means currentPosition changed, 0x2 means the view model was replaced, and 0x4 means
     * a full invalidate. The field starts at -1 (all bits) until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public GuideBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed field slots; only slot 0, for currentPosition, is used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // The 7 is the length of the bindings array, and indices 0 to 6 match the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.indicatorLayout = (LinearLayout) bindings[6];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.firstIndicator = (ImageView) bindings[2];
        this.firstIndicator.setTag(null);
        this.secondIndicator = (ImageView) bindings[3];
        this.secondIndicator.setTag(null);
        this.thirdIndicator = (ImageView) bindings[4];
        this.thirdIndicator.setTag(null);
        this.fourthIndicator = (ImageView) bindings[5];
        this.fourthIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits; 0x4 alone still matches both
            // the 0x6 and 0x7 masks, so the next pass rebinds everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 101 is the only one accepted; any other id returns false, so the caller
            // can tell the value was not applied, and a value of the wrong type fails the cast.
            case 101:
                setViewModel((GuideViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the adapter, the scroll listener and
            // currentPosition from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentPosition(
                        (ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPosition(
            ObservableField<java.lang.Integer> viewModelCurrentPosition, int fieldId) {
        // Only fieldId 0, a change of the field's whole value, marks the binding dirty; returning
        // true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives while the views are
            // being written sets fresh bits and causes a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sollavex.myclinic.mvvm.viewmodel.GuideViewModel viewModel = this.viewModel;
        Drawable firstIndicatorDrawable = null;
        Drawable secondIndicatorDrawable = null;
        Drawable thirdIndicatorDrawable = null;
        Drawable fourthIndicatorDrawable = null;
        SimplePagerAdapter<GuideItemViewModel> viewModelMPagerAdapter = null;
        com.sollavex.myclinic.mvvm.view.bindadapter.ViewPagerBindingAdapter.LastPagerSrcollListener viewModelLastPagerScrollListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With no view model the adapter and listener stay null, so the pager is given a
                // null adapter below.
                if (viewModel != null) {
                    // read viewModel.lastPagerScrollListener
                    viewModelLastPagerScrollListener = viewModel.lastPagerScrollListener;
                    // read viewModel.mPagerAdapter
                    viewModelMPagerAdapter = viewModel.mPagerAdapter;
                }
            }

            ObservableField<Integer> viewModelCurrentPosition = null;
            if (viewModel != null) {
                // read viewModel.currentPosition
                viewModelCurrentPosition = viewModel.currentPosition;
            }
            // Moves the slot 0 listener to whatever ObservableField the current view model holds,
            // or drops it when that is null, so later set() calls reach onFieldChange.
            updateRegistration(0, viewModelCurrentPosition);

            // a missing position counts as page 0
            int viewModelCurrentPositionGet1 = safeUnbox(viewModelCurrentPosition != null ? viewModelCurrentPosition.get() : null);
            // Example: position 2 makes only this comparison true, so only thirdIndicator gets
            // guide_pop_selecte; a position such as 5 or -1 leaves all four indicators on
            // guide_pop_normal.
            boolean viewModelCurrentPositionGetJavaLangObject2 = (viewModelCurrentPositionGet1) == (2);
            boolean viewModelCurrentPositionGetJavaLangObject1 = (viewModelCurrentPositionGet1) == (1);
            boolean viewModelCurrentPositionGetJavaLangObject3 = (viewModelCurrentPositionGet1) == (3);
            boolean viewModelCurrentPositionGetJavaLangObject0 = (viewModelCurrentPositionGet1) == (0);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCurrentPositionGetJavaLangObject2) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCurrentPositionGetJavaLangObject1) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCurrentPositionGetJavaLangObject3) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCurrentPositionGetJavaLangObject0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // Index 0 drives firstIndicator, 1 secondIndicator, 2 thirdIndicator and 3
            // fourthIndicator.
            thirdIndicatorDrawable = viewModelCurrentPositionGetJavaLangObject2 ? getDrawableFromResource(
                    this.thirdIndicator, R.drawable.guide_pop_selecte) : getDrawableFromResource(this.thirdIndicator, R.drawable.guide_pop_normal);
            secondIndicatorDrawable = viewModelCurrentPositionGetJavaLangObject1 ? getDrawableFromResource(
                    this.secondIndicator, R.drawable.guide_pop_selecte) : getDrawableFromResource(this.secondIndicator, R.drawable.guide_pop_normal);
            fourthIndicatorDrawable = viewModelCurrentPositionGetJavaLangObject3 ? getDrawableFromResource(
                    this.fourthIndicator, R.drawable.guide_pop_selecte) : getDrawableFromResource(this.fourthIndicator, R.drawable.guide_pop_normal);
            firstIndicatorDrawable = viewModelCurrentPositionGetJavaLangObject0 ? getDrawableFromResource(
                    this.firstIndicator, R.drawable.guide_pop_selecte) : getDrawableFromResource(this.firstIndicator, R.drawable.guide_pop_normal);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only on bits 0x2 or 0x4, so a page change alone (bit 0x1) does not call
            // setAdapter again.
            this.viewPager.setAdapter(viewModelMPagerAdapter);
            com.sollavex.myclinic.mvvm.view.bindadapter.ViewPagerBindingAdapter.lastPagerScroll(this.viewPager, viewModelLastPagerScrollListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, so every indicator is rewritten, including the one that was
            // selected before.
            ImageViewBindingAdapter.setImageDrawable(this.firstIndicator, firstIndicatorDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.secondIndicator, secondIndicatorDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.thirdIndicator, thirdIndicatorDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.fourthIndicator, fourthIndicatorDrawable);
        }
    }
}
