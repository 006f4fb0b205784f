/*
 * Keeps the views of a coupon-and-goods layout in step with two view models. The shop view model's
 * state object supplies eight observables plus a banner click listener, and the home view model
 * supplies a click handler. Setting either model, or a change in a watched observable, ORs a bit
 * into dirtyFlags and asks for a rebind; onFieldChange maps slot ids to those bits.
 * executeBindings later takes and clears the bits under the lock, reads only the values whose mask
 * matches, re-registers the observables it read, and then pushes each value to its views. The two
 * nested listeners are created once, kept in fields, and repointed at the current model on later
 * passes.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.bean.AdvertInfo;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.TipTextView;
import com.velroza.kkmy.merchants.viewModel.FlagShipViewModel;
import com.velroza.kkmy.merchants.viewModel.FlagHomeViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds FlagShipViewModel and FlagHomeViewModel. Bits 0x1 to 0x80 follow the eight observable slots in
 * onFieldChange order: moreVisible, goodsVisible, distance, tipWidth, bannerWidth, regionAds,
 * listVisible, topVisible. 0x100 is a new coupon view model, 0x200 a new goods view model and
 * 0x400 a full rebind.
 */
public class CouponGoodsBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views located by resource id rather than by binding tag; the static block fills it so
     * mapBindings places them at indexes 10 to 12.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final CirculatoryViewPager bannerView;
    public final RecyclerView couponGoodsRecycler;
    public final LinearLayout couponLayout;
    public final LinearLayout goodsLayout;
    public final RecyclerView listRecycler;
    public final RecyclerView sectionRecycler;
    public final TipTextView tvTip;
    public final LinearLayout topLayout;
    private final LinearLayout rootLayout;
    private final RelativeLayout emptyLayout;
    private final ImageView closeIcon;
    public final ImageView moreIcon;
    public final ImageView ivAdvert;
    /**
     * Pending-change bits, guarded by synchronized(this); -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x400.
     */
    private long dirtyFlags = -1L;
    /**
     * Created on first use in executeBindings and reused afterwards; only the model it forwards to
     * is swapped.
     */
    private GoodsClickListener goodsClickListener;
    private CouponClickListener couponClickListener;
    private FlagShipViewModel couponViewModel;
    private FlagHomeViewModel goodsViewModel;

    static {
        // These are the last three slots of the 13-entry array; they carry an id and no binding
        // tag, so the constructor gives them no setTag(null) and executeBindings never sets data
        // on them.
        viewsWithIds.put(R.id.ll_top, 10);
        viewsWithIds.put(R.id.tip_view, 11);
        viewsWithIds.put(R.id.rv_coupon_goods, 12);
    }

    public CouponGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the count of observable slots, matching case ids 0 to 7 in onFieldChange and the
        // ids passed to updateRegistration.
        super(bindingComponent, root, 8);
        // Fills a 13-entry array: index 0 is the root, 1 to 9 are views tagged in the layout, and
        // 10 to 12 come from viewsWithIds.
        Object[] _b_view0 = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.bannerView = (CirculatoryViewPager) _b_view0[1];
        // Clears the layout's binding tag now that the view has been mapped.
        this.bannerView.setTag(null);
        this.moreIcon = (ImageView) _b_view0[7];
        this.moreIcon.setTag(null);
        this.ivAdvert = (ImageView) _b_view0[9];
        this.ivAdvert.setTag(null);
        this.goodsLayout = (LinearLayout) _b_view0[5];
        this.goodsLayout.setTag(null);
        this.couponLayout = (LinearLayout) _b_view0[2];
        this.couponLayout.setTag(null);
        this.topLayout = (LinearLayout) _b_view0[10];
        this.sectionRecycler = (RecyclerView) _b_view0[8];
        this.sectionRecycler.setTag(null);
        this.rootLayout = (LinearLayout) _b_view0[0];
        this.rootLayout.setTag(null);
        this.emptyLayout = (RelativeLayout) _b_view0[4];
        this.emptyLayout.setTag(null);
        this.closeIcon = (ImageView) _b_view0[6];
        this.closeIcon.setTag(null);
        this.listRecycler = (RecyclerView) _b_view0[3];
        this.listRecycler.setTag(null);
        this.couponGoodsRecycler = (RecyclerView) _b_view0[12];
        this.tvTip = (TipTextView) _b_view0[11];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a complete first bind, because every mask in executeBindings contains 0x400.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 alone already matches every mask, so other pending
            // bits would add nothing.
            this.dirtyFlags = 0x400L;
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
        // 34 and 101 are this layout's variable ids; a value of the wrong type fails the cast with
        // ClassCastException, and any other id returns false.
        if (34 == variableId) {
            setShopViewModel((FlagShipViewModel) variable);

        } else if (101 == variableId) {
            setViewModel((FlagHomeViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setShopViewModel(FlagShipViewModel couponViewModel) {
        // The field is written outside the lock; the 0x100 bit makes the next pass reread all
        // eight observables and both shop-side listeners from this model.
        this.couponViewModel = couponViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        // Tells observers of this binding that variable 34 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(FlagHomeViewModel goodsViewModel) {
        this.goodsViewModel = goodsViewModel;
        synchronized (this) {
            // 0x200 only drives the goods click listener on moreIcon; no observable is read from
            // this model.
            dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        // Called when a registered observable changes, with localFieldId being the slot given to
        // updateRegistration; returning true marks the binding for a rebind, while ids outside 0
        // to 7 return false.
        switch (localFieldId) {
            case 0:
                return onChangeCouponViewModelViewStyleCouponEmptyVisibility((ObservableInt) object, branch);
            case 1:
                return onChangeCouponViewModelViewStyleGoodsEmptyVisibility((ObservableInt) object, branch);
            case 2:
                return onChangeCouponViewModelViewStyleImageHeight((ObservableInt) object, branch);
            case 3:
                return onChangeCouponViewModelViewStyleAdvertVisibility((ObservableInt) object, branch);
            case 4:
                return onChangeCouponViewModelViewStyleBannerHeight((ObservableInt) object, branch);
            case 5:
                return onChangeCouponViewModelViewStyleAdverts((android.databinding.ObservableList<AdvertInfo>) object, branch);
            case 6:
                return onChangeCouponViewModelViewStyleTipVisibility((ObservableInt) object, branch);
            case 7:
                return onChangeCouponViewModelViewStyleHeaderVisibility((ObservableInt) object, branch);
        }
        return false;
    }


    private boolean onChangeCouponViewModelViewStyleCouponEmptyVisibility(ObservableInt CouponViewModelViewStyleCouponEmptyVisibility, int fieldId) {
        // Only field id 0, the whole value, counts; any other property id returns false without
        // marking anything.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponViewModelViewStyleGoodsEmptyVisibility(ObservableInt CouponViewModelViewStyleGoodsEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponViewModelViewStyleImageHeight(ObservableInt CouponViewModelViewStyleImageHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponViewModelViewStyleAdvertVisibility(ObservableInt CouponViewModelViewStyleAdvertVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponViewModelViewStyleBannerHeight(ObservableInt CouponViewModelViewStyleBannerHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponViewModelViewStyleAdverts(android.databinding.ObservableList<AdvertInfo> CouponViewModelViewStyleAdverts, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponViewModelViewStyleTipVisibility(ObservableInt CouponViewModelViewStyleTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCouponViewModelViewStyleHeaderVisibility(ObservableInt CouponViewModelViewStyleHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step, so a change arriving while views are
        // being set starts a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both models are read once into locals so the whole pass works on one pair even if a
        // setter runs meanwhile.
        FlagShipViewModel couponViewModel = this.couponViewModel;
        GoodsClickListener goodsViewModelAndroidViewViewOnClickListener = null;
        CirculatoryViewPager.OnItemClickListener<AdvertInfo> couponViewModelPageItemClickListener = null;
        // Defaults used when a model, its state or an observable is null: 0 is View.VISIBLE for
        // the visibility setters and 0 for the size adapter, and listeners stay null.
        int MoreVisibleGetVisibility = 0;
        int GoodsVisibleGetVisibility = 0;
        int DistanceGetVisibility = 0;
        int TipWidthGetHeight = 0;
        int BannerWidthGetWidth = 0;
        int ListVisibleGetVisibility = 0;
        int TopVisibleGetVisibility = 0;
        android.databinding.ObservableList<AdvertInfo> RegionAds = null;
        CouponClickListener couponViewModelAndroidViewViewOnClickListener = null;
        FlagShipViewModel.FlagShipState couponViewModelViewStyle = null;
        ObservableInt MoreVisible = null;
        ObservableInt GoodsVisible = null;
        ObservableInt Distance = null;
        ObservableInt TipWidth = null;
        ObservableInt BannerWidth = null;
        ObservableInt ListVisible = null;
        FlagHomeViewModel goodsViewModel = this.goodsViewModel;
        ObservableInt TopVisible = null;


        // 0x5ff is every slot bit plus 0x100 and 0x400, that is, anything on the shop side; a pass
        // with only 0x200 skips this block.
        if ((dirtyFlags & 0x5ffL) != 0) {

            if (couponViewModel != null) {
                couponViewModelViewStyle = couponViewModel.state;
            }

            // Each 0x50N mask is one slot bit plus a new shop model or a full rebind. Example:
            // slot 2 alone firing leaves dirtyFlags at 0x4, so only the 0x504 branches run and
            // only ivAdvert is sized.
            if ((dirtyFlags & 0x501L) != 0) {

                if (couponViewModelViewStyle != null) {
                    MoreVisible = couponViewModelViewStyle.couponEmptyVisibility;
                }
                // Re-registers slot 0 with the observable just read, so after the state is
                // replaced the new observable reports back through onFieldChange case 0.
                updateRegistration(0, MoreVisible);


                if (MoreVisible != null) {

                    MoreVisibleGetVisibility = MoreVisible.get();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                if (couponViewModelViewStyle != null) {
                    GoodsVisible = couponViewModelViewStyle.goodsEmptyVisibility;
                }
                updateRegistration(1, GoodsVisible);


                if (GoodsVisible != null) {

                    GoodsVisibleGetVisibility = GoodsVisible.get();
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                if (couponViewModelViewStyle != null) {
                    Distance = couponViewModelViewStyle.imageHeight;
                }
                updateRegistration(2, Distance);


                if (Distance != null) {

                    DistanceGetVisibility = Distance.get();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                if (couponViewModelViewStyle != null) {
                    TipWidth = couponViewModelViewStyle.advertVisibility;
                }
                updateRegistration(3, TipWidth);


                if (TipWidth != null) {

                    TipWidthGetHeight = TipWidth.get();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                if (couponViewModelViewStyle != null) {
                    BannerWidth = couponViewModelViewStyle.bannerHeight;
                }
                updateRegistration(4, BannerWidth);


                if (BannerWidth != null) {

                    BannerWidthGetWidth = BannerWidth.get();
                }
            }
            // The list is only handed on to the banner and not read here.
            if ((dirtyFlags & 0x520L) != 0) {

                if (couponViewModelViewStyle != null) {
                    RegionAds = couponViewModelViewStyle.adverts;
                }
                updateRegistration(5, RegionAds);

            }
            if ((dirtyFlags & 0x540L) != 0) {

                if (couponViewModelViewStyle != null) {
                    ListVisible = couponViewModelViewStyle.tipVisibility;
                }
                updateRegistration(6, ListVisible);


                if (ListVisible != null) {

                    ListVisibleGetVisibility = ListVisible.get();
                }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                if (couponViewModelViewStyle != null) {
                    TopVisible = couponViewModelViewStyle.headerVisibility;
                }
                updateRegistration(7, TopVisible);


                if (TopVisible != null) {

                    TopVisibleGetVisibility = TopVisible.get();
                }
            }
            // Listeners are refreshed only on a new shop model or a full rebind; slot changes
            // never touch them.
            if ((dirtyFlags & 0x500L) != 0) {

                if (couponViewModel != null) {
                    couponViewModelPageItemClickListener = couponViewModel.advertClickListener;
                }

                if (couponViewModel != null) {
                    // read couponViewModel.onClick(View)


                    if (couponClickListener == null) {
                        couponViewModelAndroidViewViewOnClickListener = new CouponClickListener();
                        couponClickListener = couponViewModelAndroidViewViewOnClickListener;
                    } else {
                        couponViewModelAndroidViewViewOnClickListener = couponClickListener;
                    }

                    // setViewModel returns the listener itself for a non-null model, and
                    // couponViewModel is non-null inside this branch.
                    couponViewModelAndroidViewViewOnClickListener = couponViewModelAndroidViewViewOnClickListener.setViewModel(couponViewModel);

                }
            }
        }
        // 0x600 is a new home model or a full rebind; a null home model leaves the local listener
        // null, which clears moreIcon's click handler below.
        if ((dirtyFlags & 0x600L) != 0) {

            if (goodsViewModel != null) {
                // read goodsViewModel.onClick(View)

                if (goodsClickListener == null) {
                    goodsViewModelAndroidViewViewOnClickListener = new GoodsClickListener();
                    goodsClickListener = goodsViewModelAndroidViewViewOnClickListener;
                } else {
                    goodsViewModelAndroidViewViewOnClickListener = goodsClickListener;
                }

                goodsViewModelAndroidViewViewOnClickListener = goodsViewModelAndroidViewViewOnClickListener.setViewModel(goodsViewModel);
            }
        }
        // Each apply block uses the same mask as the read that produced its value, so a view is
        // set only when its source was read in this pass.
        if ((dirtyFlags & 0x508L) != 0) {

            // The value read from advertVisibility sets bannerView's visibility.
            this.bannerView.setVisibility(TipWidthGetHeight);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // With a null shop model both of these receive null, removing the handlers.
            this.bannerView.setPageItemClickListener(couponViewModelPageItemClickListener);
            this.couponLayout.setOnClickListener(couponViewModelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            this.bannerView.setRegionAdData(RegionAds);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            // Passes the value read from bannerHeight as the first size argument and 0 as the
            // second to the shared adapter.
            ViewBindingAdapter.setWidthAndHeight(this.bannerView, BannerWidthGetWidth, 0);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.moreIcon.setOnClickListener(goodsViewModelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // One value, from tipVisibility, drives both icons.
            this.moreIcon.setVisibility(ListVisibleGetVisibility);
            this.closeIcon.setVisibility(ListVisibleGetVisibility);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // Passes the value read from imageHeight as the first size argument and 0 as the
            // second.
            ViewBindingAdapter.setWidthAndHeight(this.ivAdvert, DistanceGetVisibility, 0);

        }
        if ((dirtyFlags & 0x502L) != 0) {

            // goodsEmptyVisibility drives three views together.
            this.goodsLayout.setVisibility(GoodsVisibleGetVisibility);
            this.sectionRecycler.setVisibility(GoodsVisibleGetVisibility);
            this.emptyLayout.setVisibility(GoodsVisibleGetVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // couponEmptyVisibility sets couponLayout's visibility.
            this.couponLayout.setVisibility(MoreVisibleGetVisibility);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // headerVisibility sets listRecycler's visibility.
            this.listRecycler.setVisibility(TopVisibleGetVisibility);
        }
    }

    /**
     * Forwards clicks on moreIcon to the home model, then reports the click to the Sensors Data
     * auto-tracking helper.
     */
    public static class GoodsClickListener implements View.OnClickListener {
        private FlagHomeViewModel viewModel;

        public GoodsClickListener setViewModel(FlagHomeViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets executeBindings attach a null listener, which
            // clears the view's click handler.
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Precondition: a non-null model was set first, which executeBindings ensures before
            // attaching this listener.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same shape as GoodsClickListener, for FlagShipViewModel.
     */
    public static class CouponClickListener implements View.OnClickListener {
        private FlagShipViewModel viewModel;

        public CouponClickListener setViewModel(FlagShipViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The model's handler runs before the tracking call, so an exception there skips the
            // tracking.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
