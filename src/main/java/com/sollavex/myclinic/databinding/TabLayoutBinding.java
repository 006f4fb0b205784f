/*
 * Binds a tabbed screen to an ActiveGoodsViewModel. The model's titleViewModel goes to an included
 * LayoutTitleBinding, and a reusable TabClickListener on ivIcon forwards clicks to the model's
 * onClick. The title binding is contained in this one, so invalidateAll, hasPendingBindings and
 * executeBindings also act on it. Only two dirty bits exist: 0x1 for a new view model and 0x2 for
 * invalidateAll. The tab container, page indicator and ViewPager are only exposed as fields and
 * are never written here.
 */
package com.sollavex.myclinic.databinding;

import android.view.View;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TabLayoutBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root, in slot 0, includes layout_title, and its binding is put in slot 2 of the
        // bindings array.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_linear, 3);
        sViewsWithIds.put(R.id.tab_page_indicator, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }

    public final android.widget.LinearLayout tabLinear;
    private final com.sollavex.myclinic.databinding.LayoutTitleBinding layoutTitle;
    private final android.widget.LinearLayout rootLayout;
    public final com.velroza.kkmy.merchants.view.viewPagerIndicator.TabPageIndicator tabPageIndicator;
    public final android.widget.ImageView ivIcon;
    public final android.support.v4.view.ViewPager viewPager;
    private TabLayoutBinding.TabClickListener mMViewModelClickListener;
    private com.velroza.kkmy.merchants.viewModel.ActiveGoodsViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public TabLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 icon, 2 included title, and 3 to 5 the id-only views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutTitle = (com.sollavex.myclinic.databinding.LayoutTitleBinding) bindings[2];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLinear = (android.widget.LinearLayout) bindings[3];
        this.tabPageIndicator = (com.velroza.kkmy.merchants.view.viewPagerIndicator.TabPageIndicator) bindings[4];
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The contained binding is invalidated as well, so the first pass also fills the title
        // bar.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the title bar still counts as pending for this binding.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is accepted; other ids return false.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ActiveGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ActiveGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sollavex.myclinic.databinding.TabLayoutBinding.TabClickListener ViewModelOnClickAndroidViewViewOnClickListener = null;
        com.velroza.kkmy.merchants.viewModel.ActiveGoodsViewModel ViewModel = mViewModel;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel ViewModelA = null;


        if ((dirtyFlags & 0x3) != 0) {



                // With a null model this block is skipped, so the listener local stays null and
                // ivIcon's click listener is cleared.
                if (ViewModel != null) {
                    // read viewModel.titleBar
                    ViewModelA = ViewModel.titleViewModel;

                    // The listener is created once and kept; each later pass only changes which
                    // model it points at.
                    if ((mMViewModelClickListener) == null) {
                        mMViewModelClickListener = new TabClickListener();
                    }
                    ViewModelOnClickAndroidViewViewOnClickListener = mMViewModelClickListener.setValue(ViewModel);
                }
        }

        if ((dirtyFlags & 0x3) != 0) {

            // A null model also passes a null titleViewModel to the title bar.
            this.layoutTitle.setViewModel(ViewModelA);

            this.ivIcon.setOnClickListener(ViewModelOnClickAndroidViewViewOnClickListener);
        }
        // Runs the title bar's pending bindings after its view model was set above, so the new
        // title appears in the same pass; this runs even when no bit of this binding was set.
        executeBindingsOn(layoutTitle);
    }
    // Listener Stub Implementations
    public static class TabClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.ActiveGoodsViewModel viewModel;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public TabClickListener setValue(com.velroza.kkmy.merchants.viewModel.ActiveGoodsViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null model, which holds for any instance that
            // reached a view through setValue's non-null return. The model handles the click
            // before the auto-track helper records it.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
