/*
 * Binds a HeadBannerViewModel to one CirculatoryViewPager under a LinearLayout root. The model's
 * viewBaseStyle provides two observable fields, a height and a circulation flag, while the model
 * itself provides the picture list and a page click listener. Bits 1, 2 and 4 mark the three
 * observables, 8 a new model and 16 a full rebind; executeBindings takes the bits, reads only what
 * they select and pushes it to the pager.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.HeadBannerViewModel;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;

public class HeadBannerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by id; both views are mapped through binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    public final CirculatoryViewPager bannerViewPager;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    private HeadBannerViewModel viewModel;

    public HeadBannerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observable slots: banner height, circulation flag and picture list.
        super(bindingComponent, root, 3);
        Object[] _b_view0 = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.bannerViewPager = (CirculatoryViewPager) _b_view0[1];
        this.bannerViewPager.setTag(null);
        this.rootLayout = (LinearLayout) _b_view0[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 appears in every mask in executeBindings, so this forces a full bind.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 33 is the id of this layout's model variable; other ids return false.
        if (33 == variableId) {
            setViewModel((HeadBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setViewModel(HeadBannerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 8 is also in every mask, so a new model rereads everything.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        switch (localFieldId) {
            case 0:
                return onChangeBannerHeight((ObservableField<Integer>) object, branch);
            case 1:
                return onChangeBannerIsCirculation((ObservableField<Boolean>) object, branch);
            case 2:
                return onChangeBannerPics((android.databinding.ObservableArrayList<String>) object, branch);
        }
        return false;
    }


    private boolean onChangeBannerHeight(ObservableField<Integer> BannerHeight, int fieldId) {
        // Only the whole-value id 0 marks the bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBannerIsCirculation(ObservableField<Boolean> BannerIsCirculation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBannerPics(android.databinding.ObservableArrayList<String> BannerPics, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CirculatoryViewPager.OnPageClickListener banner_base_Listener = null;
        android.databinding.ObservableArrayList<String> BannerPics = null;
        int BannerHeightBannerBaseHeight = 0;
        boolean BannerIsCirculationBannerBaseIsCirculation = false;
        ObservableField<Integer> BannerHeight = null;
        ObservableField<Boolean> BannerIsCirculation = null;
        HeadBannerViewModel viewModel = this.viewModel;


        // Masks: 31 is all five bits, 27 (16|8|2|1) reads viewBaseStyle when height or circulation
        // may have changed, 25 adds height, 26 circulation, 24 listener, 28 pictures. Example: a
        // picture change sets only 4, so 27 misses, viewBaseStyle is not read and only setData
        // runs.
        if ((dirtyFlags & 31) != 0) {


            if ((dirtyFlags & 27) != 0) {

                HeadBannerViewModel.ViewBaseStyle viewBaseStyle = null;
                if (viewModel != null) {
                    viewBaseStyle = viewModel.viewBaseStyle;
                }


                if ((dirtyFlags & 25) != 0) {

                    BannerHeight = viewBaseStyle != null ? viewBaseStyle.banner_height : null;
                    updateRegistration(0, BannerHeight);


                    // safeUnbox turns a null field or a null value into 0.
                    BannerHeightBannerBaseHeight = safeUnbox(BannerHeight != null ? BannerHeight.get() : null);
                }
                if ((dirtyFlags & 26) != 0) {

                    BannerIsCirculation = viewBaseStyle != null ? viewBaseStyle.banner_isCirculation : null;
                    updateRegistration(1, BannerIsCirculation);


                    // Here a null field or value becomes false.
                    BannerIsCirculationBannerBaseIsCirculation = safeUnbox(BannerIsCirculation != null ? BannerIsCirculation.get() : null);
                }
            }
            // The listener is a plain field, not observable, so it is reread only on a new model
            // or a full rebind.
            if ((dirtyFlags & 24) != 0) {

                if (viewModel != null) {
                    banner_base_Listener = viewModel.banner_base_Listener;
                }
            }
            if ((dirtyFlags & 28) != 0) {

                if (viewModel != null) {
                    BannerPics = viewModel.banner_Pics;
                }
                updateRegistration(2, BannerPics);

            }
        }
        if ((dirtyFlags & 28) != 0) {

            // Hands the pager the same observable list that slot 2 watches.
            this.bannerViewPager.setData(BannerPics);
        }
        if ((dirtyFlags & 24) != 0) {

            this.bannerViewPager.setPageOnClick(banner_base_Listener);
        }
        if ((dirtyFlags & 26) != 0) {

            this.bannerViewPager.setCirculation(BannerIsCirculationBannerBaseIsCirculation);
        }
        if ((dirtyFlags & 25) != 0) {

            // The height value goes in as the first size argument and 0 as the second, through the
            // shared adapter.
            ViewBindingAdapter.setWidthAndHeight(this.bannerViewPager, BannerHeightBannerBaseHeight, 0);
        }
    }
}
