/*
 * Binds a screen's view tree to a MineViewModel, so that nine observable values held by the view
 * model drive the text, drawables, colour and visibility of six views. The constructor fills the
 * view fields and marks everything dirty. After that, setViewModel and the observable change
 * callbacks set bits in one shared dirty-flag mask under the object lock and request a rebind.
 * executeBindings later takes and clears that mask, re-reads only the observables whose bits are
 * set, moves its listeners onto them and pushes their values into the matching views. Views at
 * binding indices 7 to 26 are only exposed as fields and are never written here.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.kkmy.widget.RoundCornerImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.MineViewModel;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;

/**
 * Bit layout of mDirtyFlags: bits 0x1 to 0x100 each mark one view model observable, in the order
 * of local field ids 0 to 8. Bit 0x200 marks a newly set view model, 0x400 marks a full
 * invalidation, and 0x7ff is the union of all eleven bits.
 */
public class MineFragmentBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings fills no include slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to binding indices 7 to 26; indices 0 to 6 have no entry here and are
        // the views whose tags the constructor clears and whose values executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_back, 7);
        sViewsWithIds.put(R.id.msg_layout, 8);
        sViewsWithIds.put(R.id.view_detail_background, 9);
        sViewsWithIds.put(R.id.rl_person, 10);
        sViewsWithIds.put(R.id.iv_person, 11);
        sViewsWithIds.put(R.id.txt_info_level, 12);
        sViewsWithIds.put(R.id.rl_detail_info, 13);
        sViewsWithIds.put(R.id.tv_person_name, 14);
        sViewsWithIds.put(R.id.tv_person_role, 15);
        sViewsWithIds.put(R.id.tv_level, 16);
        sViewsWithIds.put(R.id.tv_drug_shop_name, 17);
        sViewsWithIds.put(R.id.linear_order, 18);
        sViewsWithIds.put(R.id.tv_title_order, 19);
        sViewsWithIds.put(R.id.text_all_order, 20);
        sViewsWithIds.put(R.id.gv_procure_order, 21);
        sViewsWithIds.put(R.id.myzichan_linear, 22);
        sViewsWithIds.put(R.id.title_text, 23);
        sViewsWithIds.put(R.id.text_sign_gold, 24);
        sViewsWithIds.put(R.id.gv_my_zichan, 25);
        sViewsWithIds.put(R.id.lv_function_info2, 26);
    }

    /**
     * View references taken from the binding slots in the constructor; of these fields only
     * vipButton, ivVip, ivVipBack, vipLayout, rlHeader and tvVip receive values in
     * executeBindings.
     */
    public final Button vipButton;
    public final MyGridView gvMyZichan;
    public final MyGridView gvProcureOrder;
    public final ImageView ivVip;
    public final ImageView ivVipBack;
    public final RoundCornerImageView ivPerson;
    public final LinearLayout linearOrder;
    public final ConstraintLayout vipLayout;
    /**
     * Starts as -1 with every bit set, so hasPendingBindings reports true and the first pass
     * treats every value as dirty.
     */
    private long mDirtyFlags = -1L;
    /**
     * May stay null; executeBindings then falls back to null text and drawables and 0 for the int
     * values.
     */
    private MineViewModel mViewModel;
    public final MyListView lvFunctionInfo2;
    /**
     * Root ScrollView at index 0; only its tag is cleared, and no value is bound to it.
     */
    private final ScrollView mboundView0;
    public final MsgTextLayout msgLayout;
    public final LinearLayout myzichanLinear;
    public final RelativeLayout rlBack;
    public final RelativeLayout rlDetailInfo;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlPerson;
    public final TextView textAllOrder;
    public final TextView textSignGold;
    public final TextView titleText;
    public final TextView tvDrugShopName;
    public final TextView tvLevel;
    public final TextView tvPersonName;
    public final TextView tvPersonRole;
    public final TextView tvTitleOrder;
    public final TextView txtInfoLevel;
    public final TextView tvVip;
    public final View viewDetailBackground;

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 is the number of observable slots this binding can register, matching local field
        // ids 0 to 8 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // Allocates 27 slots, indices 0 to 26, which covers the largest index in sViewsWithIds;
        // each field below casts its slot, so the layout must hold views of these types at these
        // positions or the cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.vipButton = (Button) bindings[6];
        // Tags are cleared only on the views that take bound values; views found through
        // sViewsWithIds keep their tags.
        this.vipButton.setTag(null);
        this.gvMyZichan = (MyGridView) bindings[25];
        this.gvProcureOrder = (MyGridView) bindings[21];
        this.ivVip = (ImageView) bindings[4];
        this.ivVip.setTag(null);
        this.ivVipBack = (ImageView) bindings[2];
        this.ivVipBack.setTag(null);
        this.ivPerson = (RoundCornerImageView) bindings[11];
        this.linearOrder = (LinearLayout) bindings[18];
        this.vipLayout = (ConstraintLayout) bindings[3];
        this.vipLayout.setTag(null);
        this.lvFunctionInfo2 = (MyListView) bindings[26];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.msgLayout = (MsgTextLayout) bindings[8];
        this.myzichanLinear = (LinearLayout) bindings[22];
        this.rlBack = (RelativeLayout) bindings[7];
        this.rlDetailInfo = (RelativeLayout) bindings[13];
        this.rlHeader = (RelativeLayout) bindings[1];
        this.rlHeader.setTag(null);
        this.rlPerson = (RelativeLayout) bindings[10];
        this.textAllOrder = (TextView) bindings[20];
        this.textSignGold = (TextView) bindings[24];
        this.titleText = (TextView) bindings[23];
        this.tvDrugShopName = (TextView) bindings[17];
        this.tvLevel = (TextView) bindings[16];
        this.tvPersonName = (TextView) bindings[14];
        this.tvPersonRole = (TextView) bindings[15];
        this.tvTitleOrder = (TextView) bindings[19];
        this.txtInfoLevel = (TextView) bindings[12];
        this.tvVip = (TextView) bindings[5];
        this.tvVip.setTag(null);
        this.viewDetailBackground = (View) bindings[9];
        // Attaches this binding to the root view before invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: every section mask in executeBindings includes 0x400,
                // so this single bit already covers any bits that were set before.
                mDirtyFlags = 0x400L;
        }
        // Only requests a rebind; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a flag set on another thread is seen; any
        // nonzero value, including the initial -1, means a bind is pending.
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
        // 101 is the same variable id that setViewModel passes to notifyPropertyChanged; any other
        // id is ignored and reported back as false. The object must be a MineViewModel or null,
        // since it is cast.
        if (101 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MineViewModel ViewModel) {
        // The old view model's observables stay registered until executeBindings reruns; bit 0x200
        // makes every section rerun, and each updateRegistration call then moves its slot to the
        // new observable.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Reports the change of variable 101 to this binding's listeners before the rebind is
        // queued.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration. True means a dirty bit was
        // set and a rebind is needed; false, for an unknown slot or another field id, leaves the
        // views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVipBtnText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVipIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelVipState((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelVipStateBackGround((ObservableField<Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelVipBackGround((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelVipBtnVisible((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelVipTextColor((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelVipLayoutVisible((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelBackVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelVipBtnText(ObservableField<String> ViewModelVipBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other change handlers: only fieldId 0 sets this observable's bit, here
     * 0x2 for vipIcon.
     */
    private boolean onChangeViewModelVipIcon(ObservableField<Drawable> ViewModelVipIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipState(ObservableField<String> ViewModelVipState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipStateBackGround(ObservableField<Drawable> ViewModelVipStateBackGround, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipBackGround(ObservableField<Drawable> ViewModelVipBackGround, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 pairs with the vipButton visibility section of executeBindings.
     */
    private boolean onChangeViewModelVipBtnVisible(ObservableInt ViewModelVipBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipTextColor(ObservableInt ViewModelVipTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipLayoutVisible(ObservableInt ViewModelVipLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is the highest observable bit and drives ivVipBack visibility.
     */
    private boolean onChangeViewModelBackVisible(ObservableInt ViewModelBackVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of null for strings and drawables and 0 for ints stay in place when the view
        // model or an observable is null. Since 0 is View.VISIBLE, a missing view model leaves the
        // three visibility-bound views shown.
        String viewModelVipBtnTextGet = null;
        int viewModelVipTextColorGet = 0;
        Drawable viewModelVipStateBackGroundGet = null;
        Drawable viewModelVipIconGet = null;
        ObservableField<String> viewModelVipBtnText = null;
        MineViewModel viewModel = mViewModel;
        int viewModelVipLayoutVisible = 0;
        int viewModelVipBtnVisible = 0;
        int viewModelBackVisible = 0;
        String viewModelVipStateGet = null;
        ObservableField<Drawable> viewModelVipBackGround = null;
        ObservableField<Drawable> viewModelVipStateBackGround = null;
        Drawable viewModelVipBackGroundGet = null;
        ObservableField<Drawable> viewModelVipIcon = null;
        ObservableInt viewModelVipLayoutVisibleInt = null;
        ObservableInt viewModelVipBtnVisibleInt = null;
        ObservableInt viewModelVipTextColorInt = null;
        ObservableInt viewModelBackVisibleInt = null;
        ObservableField<String> viewModelVipState = null;

        // Each section below tests its own bit plus 0x600, the new-view-model and
        // full-invalidation bits. Example: a vipTextColor change sets only 0x40, so only the 0x640
        // section reads a value and only tvVip.setTextColor runs in the write phase.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read vm.vipBtnText
                    viewModelVipBtnText = viewModel.vipBtnText;
                }
                // Called even when the observable is null, so a listener left on an observable
                // from a previous view model is dropped from slot 0.
                updateRegistration(0, viewModelVipBtnText);

                // If the observable exists but holds null, the button text becomes null.
                if (viewModelVipBtnText != null) {
                    // read vm.vipBtnText.get()
                    viewModelVipBtnTextGet = viewModelVipBtnText.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read vm.vipIcon
                    viewModelVipIcon = viewModel.vipIcon;
                }
                updateRegistration(1, viewModelVipIcon);

                if (viewModelVipIcon != null) {
                    // read vm.vipIcon.get()
                    viewModelVipIconGet = viewModelVipIcon.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read vm.vipState
                    viewModelVipState = viewModel.vipState;
                }
                updateRegistration(2, viewModelVipState);

                if (viewModelVipState != null) {
                    // read vm.vipState.get()
                    viewModelVipStateGet = viewModelVipState.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read vm.vipStateBackGround
                    viewModelVipStateBackGround = viewModel.vipStateBackGround;
                }
                updateRegistration(3, viewModelVipStateBackGround);

                if (viewModelVipStateBackGround != null) {
                    // read vm.vipStateBackGround.get()
                    viewModelVipStateBackGroundGet = viewModelVipStateBackGround.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read vm.vipBackGround
                    viewModelVipBackGround = viewModel.vipBackGround;
                }
                updateRegistration(4, viewModelVipBackGround);

                if (viewModelVipBackGround != null) {
                    // read vm.vipBackGround.get()
                    viewModelVipBackGroundGet = viewModelVipBackGround.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read vm.vipBtnVisible
                    viewModelVipBtnVisibleInt = viewModel.vipBtnVisible;
                }
                updateRegistration(5, viewModelVipBtnVisibleInt);

                if (viewModelVipBtnVisibleInt != null) {
                    // read vm.vipBtnVisible.get()
                    viewModelVipBtnVisible = viewModelVipBtnVisibleInt.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read vm.vipTextColor
                    viewModelVipTextColorInt = viewModel.vipTextColor;
                }
                updateRegistration(6, viewModelVipTextColorInt);

                if (viewModelVipTextColorInt != null) {
                    // read vm.vipTextColor.get()
                    viewModelVipTextColorGet = viewModelVipTextColorInt.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read vm.vipLayoutVisible
                    viewModelVipLayoutVisibleInt = viewModel.vipLayoutVisible;
                }
                updateRegistration(7, viewModelVipLayoutVisibleInt);

                if (viewModelVipLayoutVisibleInt != null) {
                    // read vm.vipLayoutVisible.get()
                    viewModelVipLayoutVisible = viewModelVipLayoutVisibleInt.get();
                }
            }
            // Mask 0x700 is 0x100 plus 0x600, the backVisible bit.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read vm.backVisible
                    viewModelBackVisibleInt = viewModel.backVisible;
                }
                updateRegistration(8, viewModelBackVisibleInt);

                if (viewModelBackVisibleInt != null) {
                    // read vm.backVisible.get()
                    viewModelBackVisible = viewModelBackVisibleInt.get();
                }
            }
        }
        // The write phase uses the same masks as the read phase, so each view is set only when its
        // value was just re-read; defaults from sections that did not run are never written.
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.vipButton, viewModelVipBtnTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The int from the view model goes straight to setVisibility, so it must be
            // View.VISIBLE, INVISIBLE or GONE.
            this.vipButton.setVisibility(viewModelVipBtnVisible);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivVip, viewModelVipIconGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.ivVipBack.setVisibility(viewModelBackVisible);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // vipLayout is driven by two separate observables, visibility by 0x80 and background
            // by 0x8, and either can change without touching the other.
            this.vipLayout.setVisibility(viewModelVipLayoutVisible);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindingAdapter.setBackground(this.vipLayout, viewModelVipStateBackGroundGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingAdapter.setBackground(this.rlHeader, viewModelVipBackGroundGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.tvVip, viewModelVipStateGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The int is passed as a colour value, not as a resource id.
            this.tvVip.setTextColor(viewModelVipTextColorGet);
        }
    }
}
