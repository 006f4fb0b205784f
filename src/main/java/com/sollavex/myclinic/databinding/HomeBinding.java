/*
 * Binds a ProcureGoodsDetailViewModel to a 16-view layout with no includes. The layout has three
 * tabs, two buttons, an image button, two icons, a panel, a hint, a tab bar and a title text.
 * Their selected and enabled states, images, backgrounds, text and visibility come from eleven
 * observable fields. Each observable's change callback sets its own bit in dirtyFlags, while
 * setViewModel() and invalidateAll() set the shared bits 2048 and 4096. executeBindings() takes
 * and clears the bits, rereads and re-registers only the fields whose masks match, and then calls
 * only the matching view setters. Eight clickable views share one cached OnClickListenerImpl.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ProcureGoodsDetailViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds the view model's observable fields to the views of this layout. Each observed field owns
 * one dirty bit, and executeBindings() recomputes and pushes a value only when its own bit, the view-model bit
 * or the full-rebind bit is set.
 */
public class HomeBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with plain ids get slots 13 to 15; slots 0 to 12 are the tagged views that carry
     * bindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnFirst;
    public final Button btnNext;
    public final ImageButton ibMore;
    public final ImageView ivIcon;
    public final ImageView ivArrow;
    public final RelativeLayout rlBar;
    public final RelativeLayout rlPageTab;
    public final LinearLayout llTab1;
    public final LinearLayout llTab2;
    public final LinearLayout llTab3;
    public final ImageView ivTitleLine;
    public final TextView tvTitle;
    public final ViewPager viewPager;
    private final RelativeLayout rootLayout;
    private final LinearLayout llPanel;
    private final TextView tvHint;
    /**
     * Read once per pass into a local in executeBindings().
     */
    private ProcureGoodsDetailViewModel viewModel;
    /**
     * Cached across passes, so each rebind reuses one listener object and only swaps its view
     * model.
     */
    private OnClickListenerImpl clickListener;
    // One bit per observed field (0x1..0x400), 0x800 for the view model, 0x1000 for a full rebind
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bar, 13);
        sViewsWithIds.put(R.id.title_line, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
    }

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 observable slots, indices 0 to 10, matching the cases of onFieldChange().
        super(bindingComponent, root, 11);
        // The slot numbers used below must match the layout's binding tags and sViewsWithIds;
        // llTab3 sits in slot 4 and llTab2 in slot 5, out of tab order.
        Object[] os = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnFirst = (Button) os[1];
        // Clears the binding tag that was used to locate the view; rlBar, ivTitleLine and
        // viewPager are found by id and are left alone.
        this.btnFirst.setTag(null);
        this.btnNext = (Button) os[12];
        this.btnNext.setTag(null);
        this.ibMore = (ImageButton) os[7];
        this.ibMore.setTag(null);
        this.ivIcon = (ImageView) os[10];
        this.ivIcon.setTag(null);
        this.ivArrow = (ImageView) os[9];
        this.ivArrow.setTag(null);
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.llPanel = (LinearLayout) os[2];
        this.llPanel.setTag(null);
        this.tvHint = (TextView) os[6];
        this.tvHint.setTag(null);
        this.rlBar = (RelativeLayout) os[13];
        this.rlPageTab = (RelativeLayout) os[8];
        this.rlPageTab.setTag(null);
        this.llTab1 = (LinearLayout) os[3];
        this.llTab1.setTag(null);
        this.llTab2 = (LinearLayout) os[5];
        this.llTab2.setTag(null);
        this.llTab3 = (LinearLayout) os[4];
        this.llTab3.setTag(null);
        this.ivTitleLine = (ImageView) os[14];
        this.tvTitle = (TextView) os[11];
        this.tvTitle.setTag(null);
        this.viewPager = (ViewPager) os[15];
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Leaves every binding pending, so the first pass of executeBindings() sets every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so pending single-field bits are dropped.
            // That loses nothing, because 4096 is part of every mask tested in executeBindings().
            dirtyFlags = 4096;
        }
        // Schedules a pass rather than running executeBindings() now, so several invalidations can
        // be served by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so only this class's own bits are checked.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 101 matches the id that setViewModel() passes to notifyPropertyChanged(); other ids
            // return false, so the caller knows they were not handled.
            case 101:
                setViewModel((ProcureGoodsDetailViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * A null view model is accepted. executeBindings() then gives every view its default (false, null text, 0)
     * and removes the click listeners.
     */
    public void setViewModel(ProcureGoodsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2048 is part of every mask in executeBindings(), so swapping the view model recomputes every
            // field and rewires the listeners.
            dirtyFlags |= 2048;
        }
        // Tells observers of this binding that the view model variable changed, then schedules a
        // pass.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the local field id passed alongside each field in executeBindings(). The cast here must
        // match the type stored at that index there, or a ClassCastException is thrown.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTabOneSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelCartCountText((android.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelBuyEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelTabThreeSelected((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelExcellentVisibility((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelTabTwoSelected((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelCartButtonBackground((android.databinding.ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelCartCountBackground((android.databinding.ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelNormalVisibility((ObservableInt) object, fieldId);
            case 9:
                return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
            case 10:
                return onChangeViewModelCartCountVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTabOneSelected(ObservableBoolean ViewModelTabOneSelected, int fieldId) {
        // Observable types signal set() with field id 0; any other id is ignored and returns
        // false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 matches only masks 8191 and 6145, so the next pass rereads tabOneSelected
                // and updates only llTab1's selected state.
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCartCountText(android.databinding.ObservableField<String> ViewModelCartCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 matches mask 6146 and so drives only tvTitle's text.
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBuyEnabled(ObservableBoolean ViewModelBuyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 drives only btnNext's enabled state. Example: buyEnabled.set(true) leaves
                // dirtyFlags at 4; in the next pass 8191 & 4 and 6148 & 4 are nonzero while every
                // other mask gives 0, so only btnNext.setEnabled(true) runs.
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabThreeSelected(ObservableBoolean ViewModelTabThreeSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 matches mask 6152 and drives llTab3's selected state.
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExcellentVisibility(ObservableInt ViewModelExcellentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 16 matches mask 6160 and drives llPanel's visibility.
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabTwoSelected(ObservableBoolean ViewModelTabTwoSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 32 matches mask 6176 and drives llTab2's selected state.
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCartButtonBackground(android.databinding.ObservableField<Integer> ViewModelCartButtonBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 64 matches mask 6208 and drives ivIcon's image resource.
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCartCountBackground(android.databinding.ObservableField<Integer> ViewModelCartCountBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 128 matches mask 6272 and drives tvTitle's background.
                dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNormalVisibility(ObservableInt ViewModelNormalVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 256 matches mask 6400 and drives rlPageTab's visibility.
                dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisibility(ObservableInt ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 512 matches mask 6656 and drives tvHint's visibility.
                dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCartCountVisibility(ObservableInt ViewModelCartCountVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1024 matches mask 7168 and drives tvTitle's visibility.
                dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelNormalVisibility;
        int viewModelProgressVisibility;
        OnClickListenerImpl onClickListenerImpl;
        int viewModelCartCountVisibility;
        int viewModelExcellentVisibility;
        int viewModelCartButtonBackground;
        int viewModelCartCountBackground;
        boolean viewModelTabTwoSelected;
        boolean viewModelTabThreeSelected;
        boolean viewModelBuyEnabled;
        String viewModelCartCountText;
        boolean viewModelTabOneSelected;
        // Takes and clears the bits under the lock, so bits set while this pass runs are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied to a local so every field below is read from the same view model, even if
        // setViewModel() replaces it during the pass.
        ProcureGoodsDetailViewModel viewModel = this.viewModel;
        // 8191 covers all 13 bits. A snapshot of 0 goes to the defaults below, and every setter
        // block is then skipped as well.
        if ((8191 & dirtyFlags) != 0) {
            ObservableBoolean viewModelTabOneSelected2;
            android.databinding.ObservableField<String> viewModelCartCountText2;
            ObservableBoolean viewModelBuyEnabled2;
            ObservableBoolean viewModelTabThreeSelected2;
            ObservableInt viewModelExcellentVisibility2;
            ObservableBoolean viewModelTabTwoSelected2;
            android.databinding.ObservableField<Integer> viewModelCartButtonBackground2;
            android.databinding.ObservableField<Integer> viewModelCartCountBackground2;
            ObservableInt viewModelNormalVisibility2;
            ObservableInt viewModelProgressVisibility2;
            ObservableInt viewModelCartCountVisibility2;
            // 6145 = 4096 | 2048 | 1, so the field is reread on a full rebind, on a new view
            // model, or on its own change. Each block below follows the same pattern with its own
            // bit.
            if ((6145 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTabOneSelected2 = viewModel.tabOneSelected;
                } else {
                    viewModelTabOneSelected2 = null;
                }
                // Points slot 0 at the current field, or unregisters it when null, so changes to a
                // replaced view model's field no longer set bit 1.
                updateRegistration(0, viewModelTabOneSelected2);
                if (viewModelTabOneSelected2 != null) {
                    viewModelTabOneSelected = viewModelTabOneSelected2.get();
                } else {
                    // A missing field reads as false, so llTab1 is shown unselected.
                    viewModelTabOneSelected = false;
                }
            } else {
                viewModelTabOneSelected = false;
            }
            if ((6146 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelCartCountText2 = viewModel.cartCountText;
                } else {
                    viewModelCartCountText2 = null;
                }
                updateRegistration(1, viewModelCartCountText2);
                if (viewModelCartCountText2 != null) {
                    viewModelCartCountText = viewModelCartCountText2.get();
                } else {
                    viewModelCartCountText = null;
                }
            } else {
                viewModelCartCountText = null;
            }
            if ((6148 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelBuyEnabled2 = viewModel.buyEnabled;
                } else {
                    viewModelBuyEnabled2 = null;
                }
                updateRegistration(2, viewModelBuyEnabled2);
                if (viewModelBuyEnabled2 != null) {
                    viewModelBuyEnabled = viewModelBuyEnabled2.get();
                } else {
                    viewModelBuyEnabled = false;
                }
            } else {
                viewModelBuyEnabled = false;
            }
            if ((6152 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTabThreeSelected2 = viewModel.tabThreeSelected;
                } else {
                    viewModelTabThreeSelected2 = null;
                }
                updateRegistration(3, viewModelTabThreeSelected2);
                if (viewModelTabThreeSelected2 != null) {
                    viewModelTabThreeSelected = viewModelTabThreeSelected2.get();
                } else {
                    viewModelTabThreeSelected = false;
                }
            } else {
                viewModelTabThreeSelected = false;
            }
            if ((6160 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // This value goes straight to setVisibility, so it must be a View visibility
                    // constant.
                    viewModelExcellentVisibility2 = viewModel.excellentVisibility;
                } else {
                    viewModelExcellentVisibility2 = null;
                }
                updateRegistration(4, viewModelExcellentVisibility2);
                if (viewModelExcellentVisibility2 != null) {
                    viewModelExcellentVisibility = viewModelExcellentVisibility2.get();
                } else {
                    viewModelExcellentVisibility = 0;
                }
            } else {
                viewModelExcellentVisibility = 0;
            }
            if ((6176 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTabTwoSelected2 = viewModel.tabTwoSelected;
                } else {
                    viewModelTabTwoSelected2 = null;
                }
                updateRegistration(5, viewModelTabTwoSelected2);
                if (viewModelTabTwoSelected2 != null) {
                    viewModelTabTwoSelected = viewModelTabTwoSelected2.get();
                } else {
                    viewModelTabTwoSelected = false;
                }
            } else {
                viewModelTabTwoSelected = false;
            }
            if ((6208 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelCartButtonBackground2 = viewModel.cartButtonBackground;
                } else {
                    viewModelCartButtonBackground2 = null;
                }
                updateRegistration(6, viewModelCartButtonBackground2);
                // safeUnbox maps a null field or a null stored Integer to 0, and that 0 is the
                // resource id later given to ivIcon.
                viewModelCartButtonBackground = android.databinding.ViewDataBinding.safeUnbox(viewModelCartButtonBackground2 != null ? viewModelCartButtonBackground2.get() : null);
            } else {
                viewModelCartButtonBackground = 0;
            }
            if ((6272 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelCartCountBackground2 = viewModel.cartCountBackground;
                } else {
                    viewModelCartCountBackground2 = null;
                }
                updateRegistration(7, viewModelCartCountBackground2);
                // Same as above; a 0 here reaches setBackgroundResource, which removes tvTitle's
                // background.
                viewModelCartCountBackground = android.databinding.ViewDataBinding.safeUnbox(viewModelCartCountBackground2 != null ? viewModelCartCountBackground2.get() : null);
            } else {
                viewModelCartCountBackground = 0;
            }
            if ((6400 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelNormalVisibility2 = viewModel.normalVisibility;
                } else {
                    viewModelNormalVisibility2 = null;
                }
                updateRegistration(8, viewModelNormalVisibility2);
                if (viewModelNormalVisibility2 != null) {
                    viewModelNormalVisibility = viewModelNormalVisibility2.get();
                } else {
                    viewModelNormalVisibility = 0;
                }
            } else {
                viewModelNormalVisibility = 0;
            }
            if ((6656 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelProgressVisibility2 = viewModel.progressVisibility;
                } else {
                    viewModelProgressVisibility2 = null;
                }
                updateRegistration(9, viewModelProgressVisibility2);
                if (viewModelProgressVisibility2 != null) {
                    viewModelProgressVisibility = viewModelProgressVisibility2.get();
                } else {
                    viewModelProgressVisibility = 0;
                }
            } else {
                viewModelProgressVisibility = 0;
            }
            if ((7168 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelCartCountVisibility2 = viewModel.cartCountVisibility;
                } else {
                    viewModelCartCountVisibility2 = null;
                }
                updateRegistration(10, viewModelCartCountVisibility2);
                if (viewModelCartCountVisibility2 != null) {
                    viewModelCartCountVisibility = viewModelCartCountVisibility2.get();
                } else {
                    viewModelCartCountVisibility = 0;
                }
            } else {
                viewModelCartCountVisibility = 0;
            }
            // The listener is rebuilt only when the view model or a full rebind is pending, and
            // only for a non-null view model; otherwise it stays null.
            if ((dirtyFlags & 6144) != 0 && viewModel != null) {
                if (this.clickListener != null) {
                    onClickListenerImpl = this.clickListener;
                } else {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.clickListener = onClickListenerImpl;
                }
                // The view model is non-null here, so setValue() returns the same cached instance.
                onClickListenerImpl = onClickListenerImpl.setValue(viewModel);
            } else {
                onClickListenerImpl = null;
            }
        } else {
            // Reached only when the snapshot is 0. Every setter block below is then skipped, so
            // these defaults never reach a view.
            viewModelNormalVisibility = 0;
            viewModelProgressVisibility = 0;
            onClickListenerImpl = null;
            viewModelTabOneSelected = false;
            viewModelBuyEnabled = false;
            viewModelCartCountText = null;
            viewModelTabThreeSelected = false;
            viewModelExcellentVisibility = 0;
            viewModelTabTwoSelected = false;
            viewModelCartButtonBackground = 0;
            viewModelCartCountBackground = 0;
            viewModelCartCountVisibility = 0;
        }
        // A null listener here clears click handling on all eight views. When both 2048 and 4096
        // are clear, this block is skipped, so the views keep their listeners even though the
        // local is null.
        if ((dirtyFlags & 6144) != 0) {
            this.btnFirst.setOnClickListener(onClickListenerImpl);
            this.btnNext.setOnClickListener(onClickListenerImpl);
            this.ibMore.setOnClickListener(onClickListenerImpl);
            this.ivIcon.setOnClickListener(onClickListenerImpl);
            this.ivArrow.setOnClickListener(onClickListenerImpl);
            this.llTab1.setOnClickListener(onClickListenerImpl);
            this.llTab2.setOnClickListener(onClickListenerImpl);
            this.llTab3.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 6148) != 0) {
            // A null view model or a null buyEnabled field gives false, which disables btnNext.
            this.btnNext.setEnabled(viewModelBuyEnabled);
        }
        if ((dirtyFlags & 6208) != 0) {
            this.ivIcon.setImageResource(viewModelCartButtonBackground);
        }
        if ((dirtyFlags & 6160) != 0) {
            // 0 is View.VISIBLE, so a null view model or a null excellentVisibility field leaves the
            // panel shown.
            this.llPanel.setVisibility(viewModelExcellentVisibility);
        }
        if ((dirtyFlags & 6656) != 0) {
            // A missing progressVisibility gives 0 here as well, which leaves tvHint visible.
            this.tvHint.setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 6400) != 0) {
            this.rlPageTab.setVisibility(viewModelNormalVisibility);
        }
        if ((dirtyFlags & 6145) != 0) {
            this.llTab1.setSelected(viewModelTabOneSelected);
        }
        if ((dirtyFlags & 6176) != 0) {
            this.llTab2.setSelected(viewModelTabTwoSelected);
        }
        if ((dirtyFlags & 6152) != 0) {
            this.llTab3.setSelected(viewModelTabThreeSelected);
        }
        if ((dirtyFlags & 6272) != 0) {
            // tvTitle is driven by three fields: the background here, and the text and visibility
            // below. Each has its own bit, so a change to one does not reapply the others.
            this.tvTitle.setBackgroundResource(viewModelCartCountBackground);
        }
        if ((dirtyFlags & 6146) != 0) {
            // The count text is null here when the view model or its cartCountText is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelCartCountText);
        }
        if ((dirtyFlags & 7168) != 0) {
            this.tvTitle.setVisibility(viewModelCartCountVisibility);
        }
    }

    /**
     * Shared by the eight clickable views, so the view model's onClick receives the clicked View
     * and must tell them apart by it.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ProcureGoodsDetailViewModel viewModel;

        public OnClickListenerImpl setValue(ProcureGoodsDetailViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null lets the binding install no listener when it has no view model.
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Delegates to the view model first and reports the click to
            // SensorsDataAutoTrackHelper afterwards; if onClick throws, the report is skipped.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
