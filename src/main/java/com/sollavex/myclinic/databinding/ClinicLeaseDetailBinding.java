/*
 * Binds a clinic lease detail screen to a ClinicLeaseDetailViewModel: it looks up the layout's
 * views once, watches the view model's observable fields and pushes their values into those views.
 * Each observed field owns one bit in mDirtyFlags; a field change or a new view model sets bits
 * and requests a rebind, and executeBindings later snapshots the bits, reads only the affected
 * fields and updates only the matching views. Clicks on the apply button and tab views reach the
 * view model through two small forwarding listeners, which also report each click to the
 * SensorsData auto-track helper. The model variable is stored but no view reads it.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.model.ClinicLeaseDeatilModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicLeaseDetailViewModel;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;
import com.sollavex.myclinic.ui.widget.NestHeightViewPager;
import com.sollavex.myclinic.ui.widget.NestedScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClinicLeaseDetailBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * these three get no tag cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nav_title, 16);
        sViewsWithIds.put(R.id.linear_tab, 17);
        sViewsWithIds.put(R.id.linear_top_tab, 18);
    }

    public final Button applyButton;
    /**
     * These text views are written only by executeBindings, so they are kept private.
     */
    private final TextView nameText;
    private final TextView priceText;
    private final TextView rentalUnitText;
    public final View navTitleView;
    public final CirculatoryViewPager bannerPager;
    public final EmptyClinicDataLayout emptyDataLayout;
    public final ImageView bannerImage;
    public final LinearLayout contentLayout;
    public final LinearLayout linearTab;
    public final LinearLayout leaseTabView;
    public final LinearLayout proTabView;
    public final LinearLayout leaseTabIcon;
    public final LinearLayout proTabIcon;
    public final LinearLayout linearTopTab;
    public final RelativeLayout rootLayout;
    public final NestedScrollView scrollView;
    public final TabLayout tabLayout;
    public final NestHeightViewPager viewPager;
    /**
     * Stored by setModel but never read when binding.
     */
    private ClinicLeaseDeatilModel mModel;
    private ClinicLeaseDetailViewModel mViewModel;

    /**
     * One bit per change source. Bits 0x1 to 0x10000 match local field ids 0 to 16 (bit = 1 <<
     * id), 0x20000 marks a new view model and 0x40000 means invalidate everything. Higher bits are
     * set only inside executeBindings on its local copy. Starts at -1 so that every bit counts as
     * dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Cached forwarding listener for onClickCommand, created on first bind and re-pointed at each
     * new view model instead of being recreated.
     */
    private ClinicLeaseDetailViewModelCommandListener mViewModelCommandListener;

    /**
     * Cached forwarding listener for onClick, reused the same way as the command listener.
     */
    private ClinicLeaseDetailViewModelClickListener mViewModelClickListener;

    public ClinicLeaseDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the number of observable slots, local field ids 0 to 16, that updateRegistration
        // may use.
        super(bindingComponent, root, 17);
        // Collects the 19 tagged or id-mapped views of the layout into an array indexed by binding
        // slot; slots 16 to 18 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.applyButton = (Button) bindings[14];
        // Clears the binding tag the layout put on each bound view so it isn't mistaken for
        // something else later; the id-only views at slots 16 to 18 are skipped.
        this.applyButton.setTag(null);
        this.bannerPager = (CirculatoryViewPager) bindings[3];
        this.bannerPager.setTag(null);
        this.emptyDataLayout = (EmptyClinicDataLayout) bindings[15];
        this.emptyDataLayout.setTag(null);
        this.bannerImage = (ImageView) bindings[2];
        this.bannerImage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[13];
        this.contentLayout.setTag(null);
        this.linearTab = (LinearLayout) bindings[17];
        this.leaseTabView = (LinearLayout) bindings[8];
        this.leaseTabView.setTag(null);
        this.proTabView = (LinearLayout) bindings[7];
        this.proTabView.setTag(null);
        this.leaseTabIcon = (LinearLayout) bindings[12];
        this.leaseTabIcon.setTag(null);
        this.proTabIcon = (LinearLayout) bindings[11];
        this.proTabIcon.setTag(null);
        this.linearTopTab = (LinearLayout) bindings[18];
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.rentalUnitText = (TextView) bindings[6];
        this.rentalUnitText.setTag(null);
        this.navTitleView = (View) bindings[16];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.tabLayout = (TabLayout) bindings[9];
        this.tabLayout.setTag(null);
        this.viewPager = (NestHeightViewPager) bindings[10];
        this.viewPager.setTag(null);
        // Marks the root view as owned by this binding, then invalidateAll forces the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the single full-refresh bit; each section mask in
            // executeBindings includes 0x40000, so every view is rewritten on the next pass.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a variable id to its typed setter: 49 goes to setModel and 101 to
        // setViewModel. An object of the wrong type throws ClassCastException at the cast, and an
        // unknown id returns false.
        switch (variableId) {
            case 49:
                setModel((ClinicLeaseDeatilModel) variable);
                return true;
            case 101:
                setViewModel((ClinicLeaseDetailViewModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(ClinicLeaseDeatilModel model) {
        // Only stores the reference; it sets no dirty bit and schedules no rebind.
        mModel = model;
    }

    public void setViewModel(ClinicLeaseDetailViewModel viewModel) {
        // Setting the view model marks bit 0x20000, which every section mask includes, so the next
        // pass re-reads all its fields, re-registers their listeners and rewires the click
        // listeners. Passing null clears them.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the slot it was registered under in updateRegistration.
        // The slot number decides both the cast and the dirty bit, so it must match the
        // updateRegistration call for that field. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((ClinicLeaseDeatilModel) object, fieldId);
            case 1:
                return onChangeViewStyleBannerHeight((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelRentPrice((ObservableField<Double>) object, fieldId);
            case 3:
                return onChangeViewStyleImageIsGone((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewStyleTabLeaseSelect((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeViewStyleTabProSelect((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onChangeViewStyleTabLeaseVisibility((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewStyleFailed((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onChangeViewStyleSuccess((ObservableField<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewStyleBannerDefault((ObservableField<Integer>) object, fieldId);
            case 11:
                return onChangeViewModelBannerPics((android.databinding.ObservableArrayList<String>) object, fieldId);
            case 12:
                return onChangeViewModelRentPeriodUnit((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeViewModelHasApplied((ObservableField<Boolean>) object, fieldId);
            case 14:
                return onChangeViewStyleBannerIsGone((ObservableField<Integer>) object, fieldId);
            case 15:
                return onChangeViewStyleTabProVisibility((ObservableField<Integer>) object, fieldId);
            case 16:
                return onChangeViewStyleBannerIsCirculation((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(ClinicLeaseDeatilModel Model, int fieldId) {
        // Only fieldId 0, the whole-object change id, counts. It sets this slot's bit (slot 0 →
        // 0x1) and returns true so the base class schedules a rebind. Every onChange handler below
        // follows this pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleBannerHeight(ObservableField<Integer> viewStyleBannerHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRentPrice(ObservableField<Double> viewStyleRentPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleImageIsGone(ObservableField<Integer> viewStyleImageIsGone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleTabLeaseSelect(ObservableField<Boolean> viewStyleTabLeaseSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleTabProSelect(ObservableField<Boolean> viewStyleTabProSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleTabLeaseVisibility(ObservableField<Integer> viewStyleTabLeaseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleFailed(ObservableField<Boolean> viewStyleFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleSuccess(ObservableField<Boolean> viewStyleSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> nameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleBannerDefault(ObservableField<Integer> viewStyleBannerDefault, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * The banner picture list is observed in slot 11, so a change reported with fieldId 0 sets bit
     * 0x800 and the next pass hands the list to the banner pager again.
     */
    private boolean onChangeViewModelBannerPics(android.databinding.ObservableArrayList<String> banner_Pics, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRentPeriodUnit(ObservableField<String> rentPeriodUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasApplied(ObservableField<Boolean> viewStyleHasApplied, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleBannerIsGone(ObservableField<Integer> viewStyleBannerIsGone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleTabProVisibility(ObservableField<Integer> viewStyleTabProVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleBannerIsCirculation(ObservableField<Boolean> viewStyleBannerIsCirculation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while this method
        // runs sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ClinicLeaseDetailViewModel viewModel = this.mViewModel;
        Double rentPriceValue;
        int successVisibility;
        int bannerDefault;
        boolean bannerIsCirculation;
        boolean hasApplied;
        int bannerVisibility;
        ClinicLeaseDetailViewModelCommandListener commandListener;
        TabLayout.OnTabSelectedListener tabSelectedListener;
        ViewPager.OnPageChangeListener pageChangeListener;
        ClinicLeaseDetailViewModelClickListener clickListener;
        android.databinding.ObservableArrayList<String> bannerPics;
        boolean rentIsFree;
        int failedVisibility;
        int imageVisibility;
        String name;
        int rentalUnitVisibility;
        String rentalUnitString;
        int bannerHeight;
        boolean tabProSelected;
        int tabProVisibility;
        boolean tabLeaseSelected;
        int tabLeaseVisibility;
        // 0x7fffe covers bits 0x2 to 0x40000, so every watched field plus the view model and
        // full-refresh bits count. When only the model bit 0x1 is dirty, all values fall to the
        // defaults in the final else branch and no view is touched.
        if ((dirtyFlags & 0x7fffeL) != 0L) {
            // Each section mask is 0x60000 (new view model or full refresh) OR'd with the field's
            // own bit. For example, 0x60004 re-reads the price when the view model changes, when
            // everything is invalidated or when rentPrice itself changes.
            long rentPriceFlags = dirtyFlags & 0x60004L;
            if (rentPriceFlags != 0L) {
                ObservableField<Double> rentPrice;
                if (viewModel != null) {
                    rentPrice = viewModel.rentPrice;
                } else {
                    rentPrice = null;
                }
                // Re-registers slot 2 on the current rentPrice field, which also drops the
                // listener on a previous view model's field; null unregisters it.
                updateRegistration(2, rentPrice);
                if (rentPrice != null) {
                    rentPriceValue = rentPrice.get();
                } else {
                    rentPriceValue = null;
                }
                // The price counts as free when its unboxed value prints as "0.0". A null field or
                // a null value unboxes to 0.0 and is therefore free, 120.5 prints "120.5" and is
                // not, and -0.0 prints "-0.0", so it is not treated as free either.
                rentIsFree = "0.0".equals(String.valueOf(ViewDataBinding.safeUnbox(rentPriceValue)));
                if (rentPriceFlags != 0L) {
                    if (rentIsFree) {
                        // Records on the local flags which price branch was taken; later, bit
                        // 0x2000000 decides whether the plain number text is built.
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x4000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x2000000L;
                    }
                }
                if (rentIsFree) {
                    // 8 is View.GONE: the rental unit label is hidden for a free lease and shown
                    // (0, View.VISIBLE) otherwise.
                    rentalUnitVisibility = 8;
                } else {
                    rentalUnitVisibility = 0;
                }
            } else {
                rentPriceValue = null;
                rentIsFree = false;
                rentalUnitVisibility = 0;
            }
            // Listeners are rebuilt only when the view model itself changed or everything was
            // invalidated. With a null view model all four stay null, so the views lose their
            // click, tab and page listeners.
            if ((dirtyFlags & 0x60000L) != 0L && viewModel != null) {
                ClinicLeaseDetailViewModelCommandListener commandListenerInstance;
                if (mViewModelCommandListener == null) {
                    commandListenerInstance = new ClinicLeaseDetailViewModelCommandListener();
                    mViewModelCommandListener = commandListenerInstance;
                } else {
                    commandListenerInstance = mViewModelCommandListener;
                }
                // setValue returns the listener itself only for a non-null view model, so the
                // cached instance always forwards to the current view model.
                commandListener = commandListenerInstance.setValue(viewModel);
                // Tab and page listeners are taken straight from the view model's fields, not
                // wrapped.
                tabSelectedListener = viewModel.tabSelectedListener;
                pageChangeListener = viewModel.pageChangeListener;
                ClinicLeaseDetailViewModelClickListener clickListenerInstance;
                if (mViewModelClickListener == null) {
                    clickListenerInstance = new ClinicLeaseDetailViewModelClickListener();
                    mViewModelClickListener = clickListenerInstance;
                } else {
                    clickListenerInstance = mViewModelClickListener;
                }
                clickListener = clickListenerInstance.setValue(viewModel);
            } else {
                commandListener = null;
                tabSelectedListener = null;
                pageChangeListener = null;
                clickListener = null;
            }
            // Name text section: slot 9, bit 0x200. A null view model or a null field yields a
            // null name.
            if ((dirtyFlags & 0x60200L) != 0L) {
                ObservableField<String> viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                } else {
                    viewModelName = null;
                }
                updateRegistration(9, viewModelName);
                if (viewModelName != null) {
                    name = viewModelName.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            // 0x7c5fa OR's together every ViewStyle field bit with 0x60000, so the viewStyle
            // object is fetched only when at least one of its fields needs re-reading.
            if ((dirtyFlags & 0x7c5faL) != 0L) {
                ClinicLeaseDetailViewModel.ViewStyle viewStyle;
                if (viewModel != null) {
                    viewStyle = viewModel.viewStyle;
                } else {
                    viewStyle = null;
                }
                if ((dirtyFlags & 0x60002L) != 0L) {
                    ObservableField<Integer> banner_height;
                    if (viewStyle != null) {
                        banner_height = viewStyle.banner_height;
                    } else {
                        banner_height = null;
                    }
                    updateRegistration(1, banner_height);
                    // safeUnbox turns a missing field or a null value into 0 here and into false
                    // for the boolean fields below, so a null viewStyle leaves the banner height
                    // at 0, visibilities at 0 (View.VISIBLE) and selections off.
                    bannerHeight = ViewDataBinding.safeUnbox(banner_height != null ? banner_height.get() : null);
                } else {
                    bannerHeight = 0;
                }
                if ((dirtyFlags & 0x60008L) != 0L) {
                    ObservableField<Integer> image_is_gone;
                    if (viewStyle != null) {
                        image_is_gone = viewStyle.image_is_gone;
                    } else {
                        image_is_gone = null;
                    }
                    updateRegistration(3, image_is_gone);
                    // The field value is used directly as a View visibility constant, so it must
                    // hold 0, 4 or 8.
                    imageVisibility = ViewDataBinding.safeUnbox(image_is_gone != null ? image_is_gone.get() : null);
                } else {
                    imageVisibility = 0;
                }
                if ((dirtyFlags & 0x60010L) != 0L) {
                    ObservableField<Boolean> tab_lease_select;
                    if (viewStyle != null) {
                        tab_lease_select = viewStyle.tab_lease_select;
                    } else {
                        tab_lease_select = null;
                    }
                    updateRegistration(4, tab_lease_select);
                    tabLeaseSelected = ViewDataBinding.safeUnbox(tab_lease_select != null ? tab_lease_select.get() : null);
                } else {
                    tabLeaseSelected = false;
                }
                if ((dirtyFlags & 0x60020L) != 0L) {
                    ObservableField<Boolean> tab_pro_select;
                    if (viewStyle != null) {
                        tab_pro_select = viewStyle.tab_pro_select;
                    } else {
                        tab_pro_select = null;
                    }
                    updateRegistration(5, tab_pro_select);
                    tabProSelected = ViewDataBinding.safeUnbox(tab_pro_select != null ? tab_pro_select.get() : null);
                } else {
                    tabProSelected = false;
                }
                if ((dirtyFlags & 0x60040L) != 0L) {
                    ObservableField<Integer> tab_lease_visibility;
                    if (viewStyle != null) {
                        tab_lease_visibility = viewStyle.tab_lease_visibility;
                    } else {
                        tab_lease_visibility = null;
                    }
                    updateRegistration(6, tab_lease_visibility);
                    tabLeaseVisibility = ViewDataBinding.safeUnbox(tab_lease_visibility != null ? tab_lease_visibility.get() : null);
                } else {
                    tabLeaseVisibility = 0;
                }
                long failedFlags = dirtyFlags & 0x60080L;
                if (failedFlags != 0L) {
                    ObservableField<Boolean> failed;
                    if (viewStyle != null) {
                        failed = viewStyle.failed;
                    } else {
                        failed = null;
                    }
                    updateRegistration(7, failed);
                    // Inverted mapping: failed true shows the empty-data layout (0), and failed
                    // false or null hides it (8).
                    boolean isFailed = ViewDataBinding.safeUnbox(failed != null ? failed.get() : null);
                    if (failedFlags != 0L) {
                        // Sets branch-record bits on the local flags only; no later check in this
                        // method reads 0x100000 or 0x80000.
                        dirtyFlags = isFailed ? dirtyFlags | 0x100000L : dirtyFlags | 0x80000L;
                    }
                    if (!isFailed) {
                        failedVisibility = 8;
                    } else {
                        failedVisibility = 0;
                    }
                } else {
                    failedVisibility = 0;
                }
                long successFlags = dirtyFlags & 0x60100L;
                if (successFlags != 0L) {
                    ObservableField<Boolean> success;
                    if (viewStyle != null) {
                        success = viewStyle.success;
                        // Success starts as hidden (8) and becomes visible (0) only when success
                        // reads true, so a null field or null viewStyle hides the button, content
                        // and scroll view.
                        successVisibility = 8;
                    } else {
                        successVisibility = 8;
                        success = null;
                    }
                    updateRegistration(8, success);
                    boolean isSuccess = ViewDataBinding.safeUnbox(success != null ? success.get() : null);
                    if (successFlags != 0L) {
                        dirtyFlags = isSuccess ? dirtyFlags | 0x400000L : dirtyFlags | 0x200000L;
                    }
                    if (isSuccess) {
                        successVisibility = 0;
                    }
                } else {
                    // When the success section isn't dirty this 0 is never applied, because the
                    // setVisibility calls below share the same mask.
                    successVisibility = 0;
                }
                if ((dirtyFlags & 0x60400L) != 0L) {
                    ObservableField<Integer> banner_default;
                    if (viewStyle != null) {
                        banner_default = viewStyle.banner_default;
                    } else {
                        banner_default = null;
                    }
                    updateRegistration(10, banner_default);
                    bannerDefault = ViewDataBinding.safeUnbox(banner_default != null ? banner_default.get() : null);
                } else {
                    bannerDefault = 0;
                }
                if ((dirtyFlags & 0x64000L) != 0L) {
                    ObservableField<Integer> banner_is_gone;
                    if (viewStyle != null) {
                        banner_is_gone = viewStyle.banner_is_gone;
                    } else {
                        banner_is_gone = null;
                    }
                    updateRegistration(14, banner_is_gone);
                    bannerVisibility = ViewDataBinding.safeUnbox(banner_is_gone != null ? banner_is_gone.get() : null);
                } else {
                    bannerVisibility = 0;
                }
                if ((dirtyFlags & 0x68000L) != 0L) {
                    ObservableField<Integer> tab_pro_visibility;
                    if (viewStyle != null) {
                        tab_pro_visibility = viewStyle.tab_pro_visibility;
                    } else {
                        tab_pro_visibility = null;
                    }
                    updateRegistration(15, tab_pro_visibility);
                    tabProVisibility = ViewDataBinding.safeUnbox(tab_pro_visibility != null ? tab_pro_visibility.get() : null);
                } else {
                    tabProVisibility = 0;
                }
                // Circulation section: slot 16, bit 0x10000, hence the mask 0x70000.
                if ((dirtyFlags & 0x70000L) != 0L) {
                    ObservableField<Boolean> banner_isCirculation;
                    if (viewStyle != null) {
                        banner_isCirculation = viewStyle.banner_isCirculation;
                    } else {
                        banner_isCirculation = null;
                    }
                    updateRegistration(16, banner_isCirculation);
                    bannerIsCirculation = ViewDataBinding.safeUnbox(banner_isCirculation != null ? banner_isCirculation.get() : null);
                } else {
                    bannerIsCirculation = false;
                }
            } else {
                // Defaults used when no ViewStyle bit is dirty; none of them reaches a view,
                // because each setter below is guarded by the same mask that skipped its read.
                tabProVisibility = 0;
                bannerIsCirculation = false;
                bannerHeight = 0;
                imageVisibility = 0;
                tabLeaseSelected = false;
                tabProSelected = false;
                tabLeaseVisibility = 0;
                failedVisibility = 0;
                successVisibility = 0;
                bannerDefault = 0;
                bannerVisibility = 0;
            }
            if ((dirtyFlags & 0x60800L) != 0L) {
                if (viewModel != null) {
                    // The list itself is handed to the pager; slot 11 watches it for changes.
                    bannerPics = viewModel.banner_Pics;
                } else {
                    bannerPics = null;
                }
                updateRegistration(11, bannerPics);
            } else {
                bannerPics = null;
            }
            if ((dirtyFlags & 0x61000L) != 0L) {
                ObservableField<String> rentPeriodUnit;
                if (viewModel != null) {
                    rentPeriodUnit = viewModel.rentPeriodUnit;
                } else {
                    rentPeriodUnit = null;
                }
                updateRegistration(12, rentPeriodUnit);
                String rentPeriodUnitValue = rentPeriodUnit != null ? rentPeriodUnit.get() : null;
                // Builds the unit label as the rental_money resource text followed by the unit, so
                // a unit "month" gives that text plus "month", and a null unit appends the literal
                // text "null".
                rentalUnitString = rentalUnitText.getResources().getString(R.string.rental_money) + rentPeriodUnitValue;
            } else {
                rentalUnitString = null;
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                ObservableField<Boolean> has_applied;
                if (viewModel != null) {
                    has_applied = viewModel.has_applied;
                } else {
                    has_applied = null;
                }
                updateRegistration(13, has_applied);
                // A missing field or value unboxes to false, which disables the apply button
                // below.
                hasApplied = ViewDataBinding.safeUnbox(has_applied != null ? has_applied.get() : null);
            } else {
                hasApplied = false;
            }
        } else {
            // Nothing relevant is dirty: every value takes its default and every view update below
            // is skipped.
            rentPriceValue = null;
            successVisibility = 0;
            bannerDefault = 0;
            bannerIsCirculation = false;
            hasApplied = false;
            bannerVisibility = 0;
            bannerHeight = 0;
            commandListener = null;
            tabSelectedListener = null;
            pageChangeListener = null;
            clickListener = null;
            bannerPics = null;
            rentIsFree = false;
            failedVisibility = 0;
            imageVisibility = 0;
            tabLeaseVisibility = 0;
            tabLeaseSelected = false;
            tabProVisibility = 0;
            tabProSelected = false;
            name = null;
            rentalUnitVisibility = 0;
            rentalUnitString = null;
        }
        // Price text: the plain price, or the "lease free" text when the price is zero
        String priceString;
        // Bit 0x2000000 was set only when the price wasn't free, so this gives for example
        // "120.5"; a null value would print "null".
        if ((dirtyFlags & 0x2000000L) != 0L) {
            priceString = "" + rentPriceValue;
        } else {
            priceString = null;
        }
        // The same mask as the price section: for a free price the plain text is replaced with the
        // lease_free string, and when the price section isn't dirty the text is dropped because it
        // won't be applied.
        long rentPriceFlags = dirtyFlags & 0x60004L;
        if (rentPriceFlags != 0L) {
            if (rentIsFree) {
                priceString = priceText.getResources().getString(R.string.lease_free);
            }
        } else {
            priceString = null;
        }
        if ((dirtyFlags & 0x62000L) != 0L) {
            // The button is enabled exactly when has_applied is true.
            this.applyButton.setEnabled(hasApplied);
        }
        // Lease and pro tab views and their icons all share one command listener, so the view
        // model tells them apart by the View passed to onClickCommand.
        if ((dirtyFlags & 0x60000L) != 0L) {
            this.applyButton.setOnClickListener(clickListener);
            this.leaseTabView.setOnClickListener(commandListener);
            this.proTabView.setOnClickListener(commandListener);
            this.leaseTabIcon.setOnClickListener(commandListener);
            this.proTabIcon.setOnClickListener(commandListener);
            this.tabLayout.setOnTabSelectedListener(tabSelectedListener);
            this.viewPager.setOnPageChangeListener(pageChangeListener);
        }
        // One success value drives three views together: the apply button, the content layout and
        // the scroll view.
        if ((dirtyFlags & 0x60100L) != 0L) {
            this.applyButton.setVisibility(successVisibility);
            this.contentLayout.setVisibility(successVisibility);
            this.scrollView.setVisibility(successVisibility);
        }
        if ((dirtyFlags & 0x60400L) != 0L) {
            // Each banner pager setter runs only when its own field or the view model changed, so
            // a height change doesn't reset the data or the circulation.
            this.bannerPager.setBannerDefultResource(bannerDefault);
        }
        if ((dirtyFlags & 0x70000L) != 0L) {
            this.bannerPager.setCirculation(bannerIsCirculation);
        }
        if ((dirtyFlags & 0x60800L) != 0L) {
            this.bannerPager.setData(bannerPics);
        }
        if ((dirtyFlags & 0x64000L) != 0L) {
            this.bannerPager.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x60002L) != 0L) {
            // Passes the view model's banner height to the project's binding adapter, with 0 as
            // its third argument.
            ViewBindingAdapter.setWidthAndHeight(this.bannerPager, bannerHeight, 0);
        }
        if ((dirtyFlags & 0x60080L) != 0L) {
            // The failed flag drives only the empty-data layout.
            this.emptyDataLayout.setVisibility(failedVisibility);
        }
        if ((dirtyFlags & 0x60008L) != 0L) {
            this.bannerImage.setVisibility(imageVisibility);
        }
        // Each tab's visibility and selection are applied to both its tab view and its icon,
        // keeping the pair in step.
        if ((dirtyFlags & 0x60040L) != 0L) {
            this.leaseTabView.setVisibility(tabLeaseVisibility);
            this.leaseTabIcon.setVisibility(tabLeaseVisibility);
        }
        if ((dirtyFlags & 0x60010L) != 0L) {
            this.leaseTabView.setSelected(tabLeaseSelected);
            this.leaseTabIcon.setSelected(tabLeaseSelected);
        }
        if ((dirtyFlags & 0x68000L) != 0L) {
            this.proTabView.setVisibility(tabProVisibility);
            this.proTabIcon.setVisibility(tabProVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0L) {
            this.proTabView.setSelected(tabProSelected);
            this.proTabIcon.setSelected(tabProSelected);
        }
        if ((dirtyFlags & 0x60200L) != 0L) {
            // The name text is set through the binding adapter, which can pass a null name on to
            // the TextView.
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        // Price text and unit visibility are applied together so a free price shows the lease_free
        // text without a unit label, and a paid price shows both.
        if (rentPriceFlags != 0L) {
            TextViewBindingAdapter.setText(this.priceText, priceString);
            this.rentalUnitText.setVisibility(rentalUnitVisibility);
        }
        // The unit label's text is tracked separately from its visibility: it changes with
        // rentPeriodUnit, while its visibility follows the price.
        if ((dirtyFlags & 0x61000L) != 0L) {
            TextViewBindingAdapter.setText(this.rentalUnitText, rentalUnitString);
        }
    }

    /**
     * Forwards apply-button clicks to the view model's onClick.
     */
    public static class ClinicLeaseDetailViewModelClickListener implements View.OnClickListener {
        private ClinicLeaseDetailViewModel value;

        public ClinicLeaseDetailViewModelClickListener setValue(ClinicLeaseDetailViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear a view's listener with
            // the same call.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Calls the view model first, then records the click for analytics. It relies on
            // setValue having received a non-null view model, since a listener is only installed
            // in that case.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Forwards the tab and icon clicks to the view model's onClickCommand.
     */
    public static class ClinicLeaseDetailViewModelCommandListener implements View.OnClickListener {
        private ClinicLeaseDetailViewModel value;

        public ClinicLeaseDetailViewModelCommandListener setValue(ClinicLeaseDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Same order as the other listener: the view model handles the click, then the
            // SensorsData helper tracks it.
            this.value.onClickCommand(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
