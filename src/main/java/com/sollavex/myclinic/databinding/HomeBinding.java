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
 * one dirty bit, and c() recomputes and pushes a value only when its own bit, the view-model bit
 * or the full-rebind bit is set.
 */
public class HomeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
    private ProcureGoodsDetailViewModel viewModel;
    private OnClickListenerImpl clickListener;
    // One bit per observed field (0x1..0x400), 0x800 for the view model, 0x1000 for a full rebind
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Views 13 to 15 are registered by id here and are never bound, so the constructor does
        // not reset their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bar, 13);
        sViewsWithIds.put(R.id.title_line, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
    }

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 matches the local field ids 0 to 10 in the change switch below; adding an observed
        // field means raising both.
        super(bindingComponent, root, 11);
        // 16 is one past the highest view index read below (15).
        Object[] os = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnFirst = (Button) os[1];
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
        setRootTag(root);
        // Leaves every binding pending, so the first pass of c() sets every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so pending single-field bits are dropped.
            // That loses nothing, because 4096 is part of every mask tested in c().
            dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any bit is set, including the -1 the field starts
            // with.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the view model's returns false, meaning the variable was not taken
        // here.
        switch (variableId) {
            case 101:
                setViewModel((ProcureGoodsDetailViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * A null view model is accepted. c() then gives every view its default (false, null text, 0)
     * and removes the click listeners.
     */
    public void setViewModel(ProcureGoodsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2048 is part of every mask in c(), so swapping the view model recomputes every
            // field and rewires the listeners.
            dirtyFlags |= 2048;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the local field id passed alongside each field in c(). The cast here must
        // match the type stored at that index there, or a ClassCastException is thrown.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlagA((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTitle((android.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelFlagK((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelFlagB((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelFlagC((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelIconRes((android.databinding.ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelBgRes((android.databinding.ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelVisibilityA((ObservableInt) object, fieldId);
            case 9:
                return onChangeViewModelVisibilityB((ObservableInt) object, fieldId);
            case 10:
                return onChangeViewModelVisibilityC((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFlagA(ObservableBoolean ViewModelFlagA, int fieldId) {
        // Only field id 0 marks the field dirty; any other id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlagK(ObservableBoolean ViewModelFlagK, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlagB(ObservableBoolean ViewModelFlagB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlagC(ObservableBoolean ViewModelFlagC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIconRes(android.databinding.ObservableField<Integer> ViewModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBgRes(android.databinding.ObservableField<Integer> ViewModelBgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityA(ObservableInt ViewModelVisibilityA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityB(ObservableInt ViewModelVisibilityB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityC(ObservableInt ViewModelVisibilityC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelVisibilityA;
        int viewModelVisibilityB;
        OnClickListenerImpl onClickListenerImpl;
        int viewModelVisibilityC;
        int viewModelCount;
        int viewModelIconRes;
        int viewModelBgRes;
        boolean viewModelFlagC;
        boolean viewModelFlagB;
        boolean viewModelFlagK;
        String viewModelTitle;
        boolean viewModelFlagA;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        ProcureGoodsDetailViewModel viewModel = this.viewModel;
        // 8191 is 0x1FFF, every bit, so the computation block is skipped only when nothing is
        // dirty.
        if ((8191 & dirtyFlags) != 0) {
            ObservableBoolean viewModelFlagA2;
            android.databinding.ObservableField<String> viewModelTitle2;
            ObservableBoolean viewModelFlagK2;
            ObservableBoolean viewModelFlagB2;
            ObservableInt viewModelCount2;
            ObservableBoolean viewModelFlagC2;
            android.databinding.ObservableField<Integer> viewModelIconRes2;
            android.databinding.ObservableField<Integer> viewModelBgRes2;
            ObservableInt viewModelVisibilityA2;
            ObservableInt viewModelVisibilityB2;
            ObservableInt viewModelVisibilityC2;
            // Each mask is full rebind plus view model plus the field's own bit: for example, 6145
            // = 4096 + 2048 + 1, and 7168 = 4096 + 2048 + 1024 for bit 10.
            if ((6145 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // The letter suffixes do not follow tab order: FlagA is tab1Selected, FlagC is
                    // tab2Selected and FlagB is tab3Selected.
                    viewModelFlagA2 = viewModel.tabOneSelected;
                } else {
                    viewModelFlagA2 = null;
                }
                updateRegistration(0, viewModelFlagA2);
                if (viewModelFlagA2 != null) {
                    viewModelFlagA = viewModelFlagA2.get();
                } else {
                    viewModelFlagA = false;
                }
            } else {
                // This is only a placeholder. The setter for this value is guarded by the same
                // mask, so an uncomputed default never reaches a view.
                viewModelFlagA = false;
            }
            if ((6146 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTitle2 = viewModel.cartCountText;
                } else {
                    viewModelTitle2 = null;
                }
                updateRegistration(1, viewModelTitle2);
                if (viewModelTitle2 != null) {
                    viewModelTitle = viewModelTitle2.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            if ((6148 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelFlagK2 = viewModel.buyEnabled;
                } else {
                    viewModelFlagK2 = null;
                }
                updateRegistration(2, viewModelFlagK2);
                if (viewModelFlagK2 != null) {
                    viewModelFlagK = viewModelFlagK2.get();
                } else {
                    viewModelFlagK = false;
                }
            } else {
                viewModelFlagK = false;
            }
            if ((6152 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelFlagB2 = viewModel.tabThreeSelected;
                } else {
                    viewModelFlagB2 = null;
                }
                updateRegistration(3, viewModelFlagB2);
                if (viewModelFlagB2 != null) {
                    viewModelFlagB = viewModelFlagB2.get();
                } else {
                    viewModelFlagB = false;
                }
            } else {
                viewModelFlagB = false;
            }
            if ((6160 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // Despite the local name, this value is panelVisibility. It goes straight to
                    // setVisibility, so it must be a View visibility constant.
                    viewModelCount2 = viewModel.excellentVisibility;
                } else {
                    viewModelCount2 = null;
                }
                updateRegistration(4, viewModelCount2);
                if (viewModelCount2 != null) {
                    viewModelCount = viewModelCount2.get();
                } else {
                    viewModelCount = 0;
                }
            } else {
                viewModelCount = 0;
            }
            if ((6176 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelFlagC2 = viewModel.tabTwoSelected;
                } else {
                    viewModelFlagC2 = null;
                }
                updateRegistration(5, viewModelFlagC2);
                if (viewModelFlagC2 != null) {
                    viewModelFlagC = viewModelFlagC2.get();
                } else {
                    viewModelFlagC = false;
                }
            } else {
                viewModelFlagC = false;
            }
            if ((6208 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelIconRes2 = viewModel.cartButtonBackground;
                } else {
                    viewModelIconRes2 = null;
                }
                updateRegistration(6, viewModelIconRes2);
                viewModelIconRes = android.databinding.ViewDataBinding.safeUnbox(viewModelIconRes2 != null ? viewModelIconRes2.get() : null);
            } else {
                viewModelIconRes = 0;
            }
            if ((6272 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelBgRes2 = viewModel.cartCountBackground;
                } else {
                    viewModelBgRes2 = null;
                }
                updateRegistration(7, viewModelBgRes2);
                viewModelBgRes = android.databinding.ViewDataBinding.safeUnbox(viewModelBgRes2 != null ? viewModelBgRes2.get() : null);
            } else {
                viewModelBgRes = 0;
            }
            if ((6400 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityA2 = viewModel.normalVisibility;
                } else {
                    viewModelVisibilityA2 = null;
                }
                updateRegistration(8, viewModelVisibilityA2);
                if (viewModelVisibilityA2 != null) {
                    viewModelVisibilityA = viewModelVisibilityA2.get();
                } else {
                    viewModelVisibilityA = 0;
                }
            } else {
                viewModelVisibilityA = 0;
            }
            if ((6656 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityB2 = viewModel.progressVisibility;
                } else {
                    viewModelVisibilityB2 = null;
                }
                updateRegistration(9, viewModelVisibilityB2);
                if (viewModelVisibilityB2 != null) {
                    viewModelVisibilityB = viewModelVisibilityB2.get();
                } else {
                    viewModelVisibilityB = 0;
                }
            } else {
                viewModelVisibilityB = 0;
            }
            if ((7168 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityC2 = viewModel.cartCountVisibility;
                } else {
                    viewModelVisibilityC2 = null;
                }
                updateRegistration(10, viewModelVisibilityC2);
                if (viewModelVisibilityC2 != null) {
                    viewModelVisibilityC = viewModelVisibilityC2.get();
                } else {
                    viewModelVisibilityC = 0;
                }
            } else {
                viewModelVisibilityC = 0;
            }
            // The listener object is created once and reused. With a null view model no listener
            // is handed out, so no view keeps one bound to a missing model.
            if ((dirtyFlags & 6144) != 0 && viewModel != null) {
                if (this.clickListener != null) {
                    onClickListenerImpl = this.clickListener;
                } else {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.clickListener = onClickListenerImpl;
                }
                onClickListenerImpl = onClickListenerImpl.setValue(viewModel);
            } else {
                onClickListenerImpl = null;
            }
        } else {
            viewModelVisibilityA = 0;
            viewModelVisibilityB = 0;
            onClickListenerImpl = null;
            viewModelFlagA = false;
            viewModelFlagK = false;
            viewModelTitle = null;
            viewModelFlagB = false;
            viewModelCount = 0;
            viewModelFlagC = false;
            viewModelIconRes = 0;
            viewModelBgRes = 0;
            viewModelVisibilityC = 0;
        }
        // Only bits 2048 and 4096 decide the listeners, because they depend solely on which view
        // model is set.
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
            this.btnNext.setEnabled(viewModelFlagK);
        }
        if ((dirtyFlags & 6208) != 0) {
            this.ivIcon.setImageResource(viewModelIconRes);
        }
        if ((dirtyFlags & 6160) != 0) {
            // 0 is View.VISIBLE, so a null view model or a null panelVisibility field leaves the
            // panel shown.
            this.llPanel.setVisibility(viewModelCount);
        }
        if ((dirtyFlags & 6656) != 0) {
            this.tvHint.setVisibility(viewModelVisibilityB);
        }
        if ((dirtyFlags & 6400) != 0) {
            this.rlPageTab.setVisibility(viewModelVisibilityA);
        }
        if ((dirtyFlags & 6145) != 0) {
            this.llTab1.setSelected(viewModelFlagA);
        }
        if ((dirtyFlags & 6176) != 0) {
            this.llTab2.setSelected(viewModelFlagC);
        }
        if ((dirtyFlags & 6152) != 0) {
            this.llTab3.setSelected(viewModelFlagB);
        }
        if ((dirtyFlags & 6272) != 0) {
            this.tvTitle.setBackgroundResource(viewModelBgRes);
        }
        if ((dirtyFlags & 6146) != 0) {
            // The title text is null here when the view model or its titleText is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
        if ((dirtyFlags & 7168) != 0) {
            this.tvTitle.setVisibility(viewModelVisibilityC);
        }
    }

    /**
     * Forwards clicks from every clickable view in the layout to the view model's onClick, then
     * hands the click to the SensorsData auto-track helper.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ProcureGoodsDetailViewModel viewModel;

        /**
         * A null model returns null, so callers install no listener at all. The instance is
         * shared, so rebinding changes the target for every view holding it.
         */
        public OnClickListenerImpl setValue(ProcureGoodsDetailViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Tracking runs after the handler, so a click whose handler throws is not tracked.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
