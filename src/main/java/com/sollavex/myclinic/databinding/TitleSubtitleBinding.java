/*
 * Binds two text views and an included title layout to a MessageDetailViewModel. Bits 0x1 and 0x2
 * mark changes in the view model's titleText and contentText fields, 0x4 marks a new view model
 * and 0x8 a full invalidation; setViewModel and onFieldChange set them and request a rebind.
 * executeBindings takes and clears the bits under the lock, then re-reads and re-registers each
 * field whose mask matches and sets the texts. It also hands viewModel.titleBar to the included
 * title binding and runs that binding in the same pass.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.MessageDetailViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;

public class TitleSubtitleBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        // One include under the root: layout_title, whose binding sits in slot 3 of the 4 slots
        // mapBindings fills.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0,
                new String[]{"layout_title"},
                new int[]{3},
                new int[]{R.layout.layout_title});
        // There are no id-only views, so slots 1 and 2 come from binding tags.
        sViewsWithIds = null;
    }

    public final TextView titleText;
    public final TextView subtitleText;


    private final LinearLayout rootLayout;
    private final LayoutTitleBinding layoutTitle;

    private MessageDetailViewModel viewModel;
    /**
     * Replaced by 0x8 in the constructor's invalidateAll; every later access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1L;

    public TitleSubtitleBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View view) {
        // The 2 matches local field ids 0 and 1 dispatched in onFieldChange(int, Object, int).
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includedLayouts, sViewsWithIds);
        this.layoutTitle = (LayoutTitleBinding) bindings[3];
        // Links the included binding so its rebind requests go through this binding.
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
     * 0x8 falls inside every mask executeBindings() tests. The included title is marked as well, so it is set
     * again together with this layout.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8;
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
        // Pending work in the included title also counts.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only accepted id; any other returns false.
        if (101 == variableId) {
            setViewModel((MessageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MessageDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside the 0xc, 0xd and 0xe masks, so a new view model refreshes both
            // texts and the title bar.
            mDirtyFlags |= 0x4;
        }
        // Uses the same id, 101, that setVariable(int, Object) accepts.
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContentText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 is the whole-value change; other ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is tested by mask 0xd, so only subtitleText is rewritten.
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentText(android.databinding.ObservableField<java.lang.String> ViewModelContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is tested by mask 0xe, so only titleText is rewritten.
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits in the same locked step keeps a change made during this pass for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        TitleBarViewModel viewModelTitleBar = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        MessageDetailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // Only a new view model or a full invalidation re-reads titleBar; a null view
                // model passes null to the included binding.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                }


                // Example: titleText changes, so dirtyFlags is 0x1; 0x1 & 0xd is nonzero, but 0x1
                // & 0xe and 0x1 & 0xc are 0, so only this branch and the subtitleText update run.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitle = viewModel.titleText;
                    }
                    // Moves slot 0 to the current field, or drops it when there is none, so a
                    // field of an old view model no longer triggers rebinds.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }


                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contentText
                        viewModelSubtitle = viewModel.contentText;
                    }
                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.contentText.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutTitle.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // titleText shows the view model's contentText field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // subtitleText shows the view model's titleText field, and null when it is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
        // Runs the included binding's pending work now, after its view model was set above.
        executeBindingsOn(this.layoutTitle);
    }
}
