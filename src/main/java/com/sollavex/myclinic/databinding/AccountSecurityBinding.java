/*
 * Binds a SafetyCenterViewModel to an account-security screen. The constructor maps the inflated
 * view tree into typed fields. Two observable text fields of the view model each set a bit in
 * mDirtyFlags when they change, and executeBindings later reads and clears those bits to push only
 * the affected text, row click listeners and title-bar model onto the views. The constructor's
 * invalidateAll call sets the first bits, because executeBindings acts only on set bits. One
 * cached ClickListener is rebound to each new view model and forwards every row click to it.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.SafetyCenterViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AccountSecurityBinding extends ViewDataBinding
{
    /**
     * Places the single included layout_title at slot 7 of the 15-slot bindings array as a
     * LayoutTitleBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their slots, so the constructor can cast
     * bindings[8] to bindings[14] to the image and text views.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView accountImage;
    public final TextView accountLoginPasswordText;
    public final RelativeLayout accountRow;
    public final ImageView balanceImage;
    public final RelativeLayout balanceRow;
    public final ImageView passImage;
    public final RelativeLayout passwordRow;
    public final TextView payPasswordText;
    public final ImageView phoneImage;
    public final RelativeLayout phoneRow;
    public final TextView phoneCheckText;
    /**
     * Created on the first pass that has a view model, then reused; later passes only rebind its
     * view model.
     */
    private AccountSecurityBinding.ClickListener clickListener;
    /**
     * Bit 0x1 marks a balanceText change, 0x2 a balanceSubText change, 0x4 a new view model and
     * 0x8 a full invalidation. Every read and write holds this object's monitor.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private SafetyCenterViewModel viewModel;
    private final TextView phoneStatusText;
    private final TextView passwordStatusText;
    private final LayoutTitleBinding titleLayoutBinding;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{7},
                new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_image, 8);
        sViewsWithIds.put(R.id.tv_phone_check, 9);
        sViewsWithIds.put(R.id.account_image, 10);
        sViewsWithIds.put(R.id.tv_pay_password, 11);
        sViewsWithIds.put(R.id.balance_image, 12);
        sViewsWithIds.put(R.id.tv_accountlogin_password, 13);
        sViewsWithIds.put(R.id.pass_image, 14);
    }

    public AccountSecurityBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 2 is the number of observable slots this binding can register, matching localFieldId
        // 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Slots 0 to 6 hold the tagged views, 7 the included title and 8 to 14 the id-only views
        // from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15,
                AccountSecurityBinding.sIncludes, AccountSecurityBinding.sViewsWithIds);
        this.accountImage = (ImageView)bindings[10];
        (this.phoneRow = (RelativeLayout)bindings[1]).setTag((Object)null);
        this.balanceImage = (ImageView)bindings[12];
        (this.passwordRow = (RelativeLayout)bindings[5]).setTag((Object)null);
        this.titleLayoutBinding = (LayoutTitleBinding)bindings[7];
        // Registering the included binding ties it to this binding's lifecycle and rebind
        // scheduling.
        this.setContainedBinding(this.titleLayoutBinding);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag((Object)null);
        (this.phoneStatusText = (TextView)bindings[2]).setTag((Object)null);
        (this.passwordStatusText = (TextView)bindings[4]).setTag((Object)null);
        this.passImage = (ImageView)bindings[14];
        (this.balanceRow = (RelativeLayout)bindings[6]).setTag((Object)null);
        this.phoneImage = (ImageView)bindings[8];
        (this.accountRow = (RelativeLayout)bindings[3]).setTag((Object)null);
        this.accountLoginPasswordText = (TextView)bindings[13];
        this.payPasswordText = (TextView)bindings[11];
        this.phoneCheckText = (TextView)bindings[9];
        this.setRootTag(root);
        // Leaves only bit 0x8 set, so the first executeBindings refreshes every bound view;
        // otherwise nothing would be shown until a field changed.
        this.invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8, which every mask in executeBindings includes, and
     * invalidates the title so both render in full on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.titleLayoutBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        if (7 == variableId) {
            this.setViewModel((SafetyCenterViewModel)variable);
            return b;
        }
        b = false;
        return b;
    }

    public void setViewModel(final SafetyCenterViewModel viewModel) {
        // The reference is stored before the bit is set, so the rebind that follows reads the new
        // model. Bit 0x4 lies in every inner mask, so both texts, the listeners and the title
        // model are all refreshed.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelPhoneText((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelPasswordText((ObservableField<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelPhoneText(final ObservableField<String> phoneText, final int fieldId) {
        // fieldId 0 means the whole observable changed. Other property ids are ignored, and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordText(final ObservableField<String> passwordText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a change reported during this
            // pass sets a fresh bit and triggers another pass, instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SafetyCenterViewModel viewModel = this.viewModel;
        String balanceText = null;
        TitleBarViewModel safetyModel = null;
        String s = null;
        AccountSecurityBinding.ClickListener viewModelClickListener = null;
        if ((mDirtyFlags & 0xFL) != 0x0L) {
            // Each mask joins one field bit with 0x4 and 0x8. For example, a balanceText change
            // leaves the flags at 0x1: 0x1 & 0xD is nonzero, so this block runs, while 0x1 & 0xE
            // and 0x1 & 0xC are zero, so the other text and the listeners stay as they are.
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                ObservableField balanceTextField = null;
                if (viewModel != null) {
                    balanceTextField = viewModel.balanceText;
                }
                // Re-registering slot 0 moves the listener to the current model's field, or
                // removes it when there is none, so an old model's field no longer marks this
                // binding.
                this.updateRegistration(0, balanceTextField);
                if (balanceTextField != null) {
                    balanceText = (String)balanceTextField.get();
                }
            }
            if ((mDirtyFlags & 0xEL) != 0x0L) {
                ObservableField balanceSubTextField = null;
                if (viewModel != null) {
                    balanceSubTextField = viewModel.balanceSubText;
                }
                this.updateRegistration(1, balanceSubTextField);
                if (balanceSubTextField != null) {
                    s = (String)balanceSubTextField.get();
                }
            }
            // With a null view model the listener and title model stay null, and the block below
            // then clears the four row listeners and the title's model.
            if ((mDirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                if (this.clickListener == null) {
                    viewModelClickListener = new AccountSecurityBinding.ClickListener();
                    this.clickListener = viewModelClickListener;
                }
                else {
                    viewModelClickListener = this.clickListener;
                }
                viewModelClickListener = viewModelClickListener.bindViewModel(viewModel);
                safetyModel = viewModel.safetyModel;
            }
        }
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            this.phoneRow.setOnClickListener((View.OnClickListener)viewModelClickListener);
            this.passwordRow.setOnClickListener((View.OnClickListener)viewModelClickListener);
            this.titleLayoutBinding.setViewModel(safetyModel);
            this.balanceRow.setOnClickListener((View.OnClickListener)viewModelClickListener);
            this.accountRow.setOnClickListener((View.OnClickListener)viewModelClickListener);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            // The phone status view shows balanceText. A null model or field leaves the value
            // null, and it is passed to setText as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneStatusText, balanceText);
        }
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordStatusText, s);
        }
        // Runs the included title's pending work in this same pass, after its model was set above.
        ViewDataBinding.executeBindingsOn(this.titleLayoutBinding);
    }

    /**
     * Forwards clicks from the four rows to the bound view model's onClick, then reports each
     * click to the Sensors Analytics tracker.
     */
    public static class ClickListener implements View.OnClickListener
    {
        private SafetyCenterViewModel viewModel;

        public AccountSecurityBinding.ClickListener bindViewModel(final SafetyCenterViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model yields a null listener, so executeBindings installs no handler rather
            // than one that would fail when clicked.
            return (AccountSecurityBinding.ClickListener)((viewModel == null) ? null : this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(final View view) {
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
