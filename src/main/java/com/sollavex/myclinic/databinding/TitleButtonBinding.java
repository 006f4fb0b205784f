/*
 * Binds a layout with an action button, two text views and an included title layout to a
 * MessageHandViewModel. Four observable fields each own a dirty bit (0x1 buttonVisibility, 0x2
 * headerText, 0x4 contentText, 0x8 buttonText); replacing the view model sets 0x10 and
 * invalidateAll sets 0x20. onFieldChange and setViewModel only set bits and request a rebind.
 * executeBindings clears the bits under the lock, re-reads and re-registers each field whose mask
 * matches, writes the matching views, and finally runs the included title binding, whose view
 * model comes from viewModel.titleBar. hasPendingBindings and invalidateAll cover the included
 * binding as well.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.MessageHandViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;

public class TitleButtonBinding extends android.databinding.ViewDataBinding {

    /**
     * Declares one include under the root (index 0): the layout_title layout, whose binding lands
     * in slot 4 of the array mapBindings fills; 5 is the total slot count.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0,
                new String[] {"layout_title"},
                new int[] {4},
                new int[] {R.layout.layout_title});
        // No views are mapped by id alone, so every slot comes from a binding tag or the include.
        sViewsWithIds = null;
    }
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;

    private final LinearLayout rootLayout;
    private ClickHandler clickHandler;
    private MessageHandViewModel viewModel;
    private final LayoutTitleBinding layoutTitle;
    /**
     * The -1 is replaced by 0x20 when the constructor calls invalidateAll; all later access holds
     * the lock on this.
     */
    private long mDirtyFlags = -1L;

    public TitleButtonBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View view) {
        // The 4 matches local field ids 0 to 3 dispatched in onFieldChange(int, Object, int).
        super(bindingComponent, view, 4);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includedLayouts, sViewsWithIds);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[4];
        // Links the included binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * 0x20 falls inside every mask executeBindings() tests. The included title is marked too, so both are set
     * again.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the included title also counts as pending here.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only id this binding accepts; any other id returns false and changes nothing.
        if (101 == variableId) {
            setViewModel((MessageHandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MessageHandViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside the 0x30, 0x31, 0x32, 0x34 and 0x38 masks, so a new view model
            // refreshes every view and re-registers all four fields.
            mDirtyFlags |= 0x10;
        }
        // Notifies observers of this binding under the same id, 101, that setVariable accepts.
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the first argument of a(...) in executeBindings(): 0 buttonVisibility, 1 headerText,
        // 2 contentText, 3 buttonText.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelHeaderText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonVisibility(android.databinding.ObservableInt ViewModelButtonVisibility, int fieldId) {
        // Only fieldId 0, the whole-value change, marks a bit; other ids return false, so no
        // rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is tested only by mask 0x31, so this change only resets the action
                    // button's visibility.
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(android.databinding.ObservableField<java.lang.String> ViewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is tested by mask 0x32, so only subtitleText is rewritten.
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentText(android.databinding.ObservableField<java.lang.String> ViewModelContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 reaches titleText through mask 0x34.
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(android.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 reaches only the action button's text, through mask 0x38.
                    mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared together under the lock; a change arriving after this gets
            // a bit of its own and its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelVisibilityGet = 0;
        ObservableInt viewModelVisibility = null;
        java.lang.String viewModelHeaderTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeaderText = null;
        TitleBarViewModel viewModelTitleBar = null;
        java.lang.String viewModelContentTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContentText = null;
        MessageHandViewModel viewModel = this.viewModel;
        ClickHandler viewModelClickBtnAndroidViewViewOnClickListener = null;
        java.lang.String viewModelButtonTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;

        if ((dirtyFlags & 0x3fL) != 0) {


                // titleBar and the click listener are read only when the view model changed or
                // everything was invalidated; with a null view model both stay null.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                    // read viewModel::onClick
                    viewModelClickBtnAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.buttonVisibility
                    viewModelVisibility = viewModel.buttonVisibility;
                }
                // Moves slot 0 onto the current buttonVisibility field, or drops it when the view
                // model or field is null; in that case the value stays 0.
                updateRegistration(0, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.buttonVisibility.get()
                    viewModelVisibilityGet = viewModelVisibility.get();
                }
        }
        // Example: headerText changes, so dirtyFlags is 0x2; the 0x30, 0x31, 0x34 and 0x38 tests
        // give 0, so only this branch and the subtitleText update below run.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.headerText;
                }
                updateRegistration(1, viewModelHeaderText);


                if (viewModelHeaderText != null) {
                    // read viewModel.headerText.get()
                    viewModelHeaderTextGet = viewModelHeaderText.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.contentText
                    viewModelContentText = viewModel.contentText;
                }
                updateRegistration(2, viewModelContentText);


                if (viewModelContentText != null) {
                    // read viewModel.contentText.get()
                    viewModelContentTextGet = viewModelContentText.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.buttonText;
                }
                updateRegistration(3, viewModelButtonText);


                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
        }
        // A null view model clears the action button's listener and passes a null title bar model
        // to the included binding.
        if ((dirtyFlags & 0x30L) != 0) {

            this.actionButton.setOnClickListener(viewModelClickBtnAndroidViewViewOnClickListener);
            this.layoutTitle.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // buttonText feeds the action button's own text, which is null when the view model or
            // field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A missing view model or field leaves the value at 0, which is View.VISIBLE.
            this.actionButton.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // contentText goes into titleText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelContentTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // headerText goes into subtitleText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelHeaderTextGet);
        }
        // Runs the included title binding's pending work inside this pass, after its view model
        // was handed over above.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * Forwards actionButton clicks to the view model's onClick, then passes the view to
     * trackViewOnClick.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private MessageHandViewModel viewModel;
        public ClickHandler setViewModel(MessageHandViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model yields no listener, which is how executeBindings clears the button's
            // listener.
            return viewModel == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setViewModel with a non-null model, so viewModel is set
            // when a click comes through its listener.
            this.viewModel.onClick(arg0); com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
