/*
 * Connects an EnterpriseAccountViewModel to a 15-view layout that includes a title binding. It
 * exposes the mapped views as fields, watches two observable fields of the view model plus the
 * included title, and pushes their values into the views. setViewModel() and the field-change
 * callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings() later takes and
 * clears those bits and reapplies only the parts whose masks match. Clicks on the next button, the
 * clear icon, the eye icon and the title button all go through one shared OnClickListenerImpl,
 * which forwards to the view model and then records the click with SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.EnterpriseAccountViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EnterpriseAccountBinding extends android.databinding.ViewDataBinding {

    /**
     * Declares that the root (slot 0) includes layout_title, whose binding lands in slot 5 of the
     * 15-slot mapped array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public final Button btnNext;
    public final EditText etAccount;
    public final EditText etPassword;
    public final RelativeLayout rlEnterpriseAccount;
    public final RelativeLayout rlEnterprisePsw;
    public final RelativeLayout rlNext;
    public final LayoutTitleBinding layoutTitle;
    private final RelativeLayout rlRoot;

    /**
     * Maps plain view ids to slots 6 to 14 of the mapped array; slots 0 to 4 are the views located
     * by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created once and then reused by every executeBindings() pass; only the view model it points
     * at is replaced.
     */
    private OnClickListenerImpl clickListener;
    public final ImageView ivAccountIcon;

    private EnterpriseAccountViewModel viewModel;
    public final ImageView ivClear;
    // 0x1 title text, 0x2 included title layout, 0x4 clear icon visibility, 0x8 view model, 0x10 full rebind
    private long dirtyFlags = -1;
    public final ImageView ivPasswordIcon;
    public final ImageView ivEye;
    public final View lineAccount;
    public final View lineDetail;
    public final TextView tvEnterpriseAccount;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_enterprise_account, 6);
        sViewsWithIds.put(R.id.line_account_detail, 7);
        sViewsWithIds.put(R.id.rl_enterprise_account, 8);
        sViewsWithIds.put(R.id.iv_enterprise_account, 9);
        sViewsWithIds.put(R.id.line_account, 10);
        sViewsWithIds.put(R.id.rl_enterprise_psw, 11);
        sViewsWithIds.put(R.id.iv_enterprise_psw, 12);
        sViewsWithIds.put(R.id.et_enterprise_psw, 13);
        sViewsWithIds.put(R.id.rl_next, 14);
    }

    public EnterpriseAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots, indices 0 to 2, matching the cases in
        // onFieldChange().
        super(bindingComponent, root, 3);
        // Finds all 15 views in one walk; each cast below must agree with the slot numbers given
        // in sIncludes and sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnNext = (Button) os[4];
        // Clears the binding tag that mapBindings() used to find the view; views found by id
        // through sViewsWithIds, such as etPassword, get no setTag(null) here.
        this.btnNext.setTag(null);
        this.etAccount = (EditText) os[1];
        this.etAccount.setTag(null);
        this.etPassword = (EditText) os[13];
        this.ivAccountIcon = (ImageView) os[9];
        this.ivClear = (ImageView) os[2];
        this.ivClear.setTag(null);
        this.ivPasswordIcon = (ImageView) os[12];
        this.ivEye = (ImageView) os[3];
        this.ivEye.setTag(null);
        this.lineAccount = (View) os[10];
        this.lineDetail = (View) os[7];
        this.rlRoot = (RelativeLayout) os[0];
        this.rlRoot.setTag(null);
        this.rlEnterpriseAccount = (RelativeLayout) os[8];
        this.rlEnterprisePsw = (RelativeLayout) os[11];
        this.rlNext = (RelativeLayout) os[14];
        this.layoutTitle = (LayoutTitleBinding) os[5];
        // Registers this binding as the container of the included title binding.
        setContainedBinding(this.layoutTitle);
        this.tvEnterpriseAccount = (TextView) os[6];
        setRootTag(root);
        // Leaves everything pending so the first executeBindings() pass sets every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 alone is enough because every mask in executeBindings() (29, 24, 25, 28) contains
            // it, so overwriting other pending bits loses nothing.
            dirtyFlags = 16;
        }
        // The included title keeps its own dirty bits, so it has to be invalidated separately.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, because executeBindings() runs it
        // through executeBindingsOn().
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 101 is the same variable id that setViewModel() passes to notifyPropertyChanged();
            // any other id returns false, which reports it as not handled.
            case 101:
                setViewModel((EnterpriseAccountViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(EnterpriseAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is part of masks 29, 24, 25 and 28, so a new view model rereads both
            // observable fields and rewires every listener.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 1 is the included title binding itself. Its bit 2 is tested by no mask in executeBindings(), so
        // a change there recomputes nothing in this class.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAccountLabel((android.databinding.ObservableField) object, fieldId);
            case 1:
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 2:
                return onChangeViewModelClearButtonVisibility((android.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAccountLabel(android.databinding.ObservableField<String> ViewModelAccountLabel, int fieldId) {
        // An observable reports set() with field id 0. Returning true asks the base class for a
        // rebind, and because only bit 1 is added, the next pass passes masks 29 and 25 and redoes
        // only the title text.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelClearButtonVisibility(android.databinding.ObservableField<Integer> ViewModelClearButtonVisibility, int fieldId) {
        // Bit 4 alone passes only masks 29 and 28, so the next pass reads the visibility and calls
        // setVisibility without touching the listeners or the label.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int viewModelClearButtonVisibilityGet = 0;
        TextWatcher textWatcher;
        long dirtyFlags;
        OnClickListenerImpl onClickListenerImpl;
        // Takes and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EnterpriseAccountViewModel viewModel = this.viewModel;
        View.OnFocusChangeListener viewModelFocusChangeListener;
        String viewModelAccountLabelGet;
        // 29 is the union of bits 1, 4, 8 and 16. Bit 2, for the included title, is left out, so a
        // title-only change skips all of the reading here.
        if ((dirtyFlags & 29) != 0) {
            // Listeners are read only when the view model or a full rebind is pending. Otherwise
            // the locals stay null, but the assignment block below is skipped as well, so the
            // views keep their current listeners. Example: flags 4 gives 4 & 24 = 0, so only the
            // clear icon's visibility is touched.
            if ((dirtyFlags & 24) != 0 && viewModel != null) {
                textWatcher = viewModel.textWatcher;
                viewModelFocusChangeListener = viewModel.focusChangeListener;
                if (this.clickListener != null) {
                    onClickListenerImpl = this.clickListener;
                } else {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.clickListener = onClickListenerImpl;
                }
                // setValue() returns this same instance here, because viewModel is non-null on
                // this path.
                onClickListenerImpl = onClickListenerImpl.setValue(viewModel);
            } else {
                viewModelFocusChangeListener = null;
                onClickListenerImpl = null;
                textWatcher = null;
            }
            if ((dirtyFlags & 25) != 0) {
                android.databinding.ObservableField<String> viewModelAccountLabel;
                if (viewModel != null) {
                    viewModelAccountLabel = viewModel.accountLabel;
                } else {
                    viewModelAccountLabel = null;
                }
                // Moves observation at slot 0 to the current view model's accountLabel, or drops
                // it when that is null, so a replaced view model no longer triggers rebinds.
                updateRegistration(0, viewModelAccountLabel);
                if (viewModelAccountLabel != null) {
                    viewModelAccountLabelGet = viewModelAccountLabel.get();
                } else {
                    viewModelAccountLabelGet = null;
                }
            } else {
                viewModelAccountLabelGet = null;
            }
            if ((dirtyFlags & 28) != 0) {
                android.databinding.ObservableField<Integer> viewModelClearButtonVisibility;
                if (viewModel != null) {
                    viewModelClearButtonVisibility = viewModel.clearButtonVisibility;
                } else {
                    viewModelClearButtonVisibility = null;
                }
                updateRegistration(2, viewModelClearButtonVisibility);
                // safeUnbox turns a null view model, a null field or a null value into 0, which is
                // View.VISIBLE, so the clear icon is then shown.
                viewModelClearButtonVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelClearButtonVisibility != null ? viewModelClearButtonVisibility.get() : null);
            }
        } else {
            viewModelFocusChangeListener = null;
            onClickListenerImpl = null;
            viewModelAccountLabelGet = null;
            textWatcher = null;
        }
        // With a null view model these calls install null listeners, which removes click and focus
        // handling from these views and from the title button.
        if ((dirtyFlags & 24) != 0) {
            this.btnNext.setOnClickListener(onClickListenerImpl);
            this.etAccount.setOnFocusChangeListener(viewModelFocusChangeListener);
            EditTextBindingAdapter.textChangeListener(this.etAccount, textWatcher);
            this.ivClear.setOnClickListener(onClickListenerImpl);
            this.ivEye.setOnClickListener(onClickListenerImpl);
            this.layoutTitle.setButtonClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 28) != 0) {
            this.ivClear.setVisibility(viewModelClearButtonVisibilityGet);
        }
        if ((dirtyFlags & 25) != 0) {
            // The account label is shown through the included title binding, not through a view of
            // this layout.
            this.layoutTitle.setLabelText(viewModelAccountLabelGet);
        }
        // Runs the included title's pending bindings after its values were set above, so it shows
        // them in this same pass.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * One instance serves btnNext, ivClear, ivEye and the title button, so the view model's
     * onClick has to tell them apart by the View it receives.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private EnterpriseAccountViewModel viewModel;

        public OnClickListenerImpl setValue(EnterpriseAccountViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null lets a caller install no listener at all when there is no view model.
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards the click first and reports it to the analytics helper afterwards; if
            // viewModel.onClick throws, the click is not reported.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
