/*
 * Wires a pager-and-tabs layout to an AccountBalanceViewModel: the view model's balance field
 * becomes the text of contentTv, and its onClick handles both buttons. Setting the view model, or
 * a change in the observed balance field, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears all bits under the lock and updates only the views whose
 * masks match. updateRegistration keeps the slot-0 listener on the current balance field, which is
 * what routes later changes back through onFieldChange. The constructor maps the views first and
 * ends with invalidateAll, so the first pass sets everything.
 */
package com.sollavex.myclinic.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.viewPagerIndicator.TabPageIndicator;
import com.velroza.kkmy.merchants.viewModel.AccountBalanceViewModel;
import com.sollavex.myclinic.R;

/**
 * Binds the balance text and both buttons of this layout to an AccountBalanceViewModel. Dirty
 * bits: 0x1 balance field changed, 0x2 view model replaced, 0x4 full rebind. Any set bit is
 * cleared and handled in one pass of executeBindings().
 */
public class PagerTabsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4 to 8 of the array mapBindings fills; slots 0 to 3 hold views
     * reached through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.text_balacne_tv, 6);
        sViewsWithIds.put(R.id.tab_page_indicator, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        
    }
    public final Button buttonLeft;
    public final Button buttonRight;
    public final RelativeLayout rlTitle;
    public final TabPageIndicator tabPageIndicator;
    public final TextView textBalanceTv;
    public final TextView titleTv;
    public final ViewPager viewPager;
    public final TextView contentTv;

    private final LinearLayout rootLayout;
    private ClickHandler clickHandler;
    private AccountBalanceViewModel viewModel;
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 0x4 before any binding
     * pass; every later read and write holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public PagerTabsBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View view) {
        // The 1 matches the single local field id, 0, handled in onFieldChange(int, Object, int).
        super(bindingComponent, view, 1);
        // 9 is the slot count: indices 0 to 3 come from tagged views and 4 to 8 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.buttonLeft = (Button) bindings[1];
        // Only views reached through their binding tag get setTag(null); rlTitle, titleTv,
        // textBalanceTv, tabPageIndicator and viewPager are mapped by id and are left as they are.
        this.buttonLeft.setTag(null);
        this.buttonRight = (Button) bindings[3];
        this.buttonRight.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[4];
        this.tabPageIndicator = (TabPageIndicator) bindings[7];
        this.textBalanceTv = (TextView) bindings[6];
        this.titleTv = (TextView) bindings[5];
        this.contentTv = (TextView) bindings[2];
        this.contentTv.setTag(null);
        this.viewPager = (ViewPager) bindings[8];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Assigns rather than ORs. 0x4 falls inside every mask executeBindings() tests, so this bit alone forces all
     * views to be set again.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x4 left by invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and the binding keeps its current view model.
        if (1 == variableId) {
            setViewModel((AccountBalanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountBalanceViewModel ViewModel) {
        // The field is written outside the lock and only the dirty bit is set under it;
        // executeBindings reads this.viewModel after taking the bits.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        // Uses the same id, 1, that setVariable(int, Object) accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the balance field registered in executeBindings and no other slot is
                // registered, so every other id returns false.
                return onChangeViewModelBalance((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalance(android.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        // fieldId 0 is the id a whole-value change is reported with; a change under any other id
        // leaves the flags alone and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change that arrives during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelBalanceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        AccountBalanceViewModel viewModel = this.viewModel;
        ClickHandler viewModelClickHandlerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The single ClickHandler is created lazily and then retargeted, so both buttons
                // share one listener object across view model swaps. Example: with only 0x1 set
                // (balance changed) this is skipped, but the 0x6 test below is also false, so the
                // buttons keep their current listener.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel::onClick
                    viewModelClickHandlerAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setViewModel(viewModel));
                }


                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.balance;
                }
                // Runs on every pass that has any of the 0x7 bits, even for a null field, so the
                // slot-0 listener moves to the current view model's balance field or is dropped
                // when there is none.
                updateRegistration(0, viewModelBalance);


                if (viewModelBalance != null) {
                    // read viewModel.balance.get()
                    viewModelBalanceGet = viewModelBalance.get();
                }
        }
        // A null view model leaves the listener null here, which clears the click listeners of
        // both buttons.
        if ((dirtyFlags & 0x6L) != 0) {

            this.buttonLeft.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListener);
            this.buttonRight.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The balance goes into contentTv, not textBalanceTv; a null view model or field sets
            // null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, viewModelBalanceGet);
        }
    }

    /**
     * Forwards clicks from both buttons to the view model's onClick, then passes the view to
     * trackViewOnClick.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private AccountBalanceViewModel viewModel;
        public ClickHandler setViewModel(AccountBalanceViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets executeBindings install no listener rather than
            // one with no model to call.
            return viewModel == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // executeBindings only hands this handler out after setViewModel got a non-null model,
            // so viewModel is set when a click arrives through it.
            this.viewModel.onClick(arg0); com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
