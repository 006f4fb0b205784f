/*
 * Binds a VipResultViewModel to a result screen made of a confirm button, an icon image, a message
 * text, a subtitle text and an included layout_title binding. Setters and observable callbacks
 * only set bits in dirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits and updates just the views whose bits are set. Bits 0x1, 0x2, 0x8
 * and 0x10 mark changes of messageText, titleText, closeClick and paySuccess, 0x20 marks a new
 * view model and 0x40 a full invalidation, so each view's mask is its own bit plus 0x60. The
 * included title binding is invalidated, checked for pending work and executed together with this
 * one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.viewmodel.VipResultViewModel;

public class ContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;

    static {
        // Room for six bindings: the root at index 0 holds the include of layout_title, whose
        // binding is placed in slot 5 of the array returned by mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0,
                new String[] {"layout_title"},
                new int[] {5},
                new int[] {R.layout.layout_title});
        // No views are looked up by id, so only the tagged views and the include fill the slots.
        viewIdToIndex = null;
    }

    // views
    public final Button confirmButton;
    public final LayoutTitleBinding titleLayout;
    public final ImageView iconImage;
    private final ConstraintLayout rootLayout;
    public final TextView messageText;
    public final TextView subtitleText;
    // variables
    private VipResultViewModel viewModel;
    // status
    private long dirtyFlags = -1;
    public ContentBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observables this binding can watch, matching local field ids 0 to
        // 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // Slots follow the layout: 0 is the root, 1 the icon, 2 the subtitle, 3 the message, 4 the
        // button and 5 the included title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex);
        this.confirmButton = (Button) bindings[4];
        // Clears the binding tag that was used to locate this view, now that the view is held in a
        // field.
        this.confirmButton.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleLayout = (LayoutTitleBinding) bindings[5];
        // Registers the included binding as contained, so its rebind requests go through this
        // binding.
        this.setContainedBinding(titleLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-invalidation bit, so the first executeBindings
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so other pending bits are dropped; that loses
            // nothing because 0x40 is in every view's mask (0x61, 0x62, 0x68, 0x70, 0x60).
            dirtyFlags = 0x40L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x4 from the title layout.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, since executeBindings runs it
        // too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 103 is the binding variable id of the view model
        if (103 == variableId) {
            // A non-null variable of another type fails here with a ClassCastException.
            setViewModel((VipResultViewModel) variable);
        }
        else {
            // Other ids are not consumed; returning false tells the caller this binding did not
            // take the variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(VipResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The OR keeps bits that are already pending; 0x20 is in every view mask, so a new
            // view model refreshes all views and re-registers every observable.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0 message, 1
        // title text, 3 close click, 4 pay success.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageText((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 3 :
                return onChangeViewModelCloseClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 4 :
                return onChangeViewModelPaySuccess((ObservableBoolean) object, fieldId);
        }
        // Unknown ids report no change, so nothing is marked for rebinding.
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeViewModelMessageText(ObservableField<CharSequence> ViewModelMessageText, int fieldId) {
        // Only fieldId 0 is handled; a change reported with any other property id returns false
        // and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding titleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is not in 0x7b or in any view mask, so it only keeps
                    // hasPendingBindings true; the title itself is refreshed by executeBindingsOn.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloseClick(ObservableField<View.OnClickListener> ViewModelCloseClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaySuccess(ObservableBoolean ViewModelPaySuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and resetting the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence viewModelMessage = null;
        java.lang.String viewModelTitleTextGet = null;
        VipResultViewModel viewModel = this.viewModel;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel viewModelTitleTitle = null;
        android.view.View.OnClickListener viewModelClickGet = null;
        boolean viewModelPaySuccessGet = false;

        // 0x7b is every bit except 0x4, so a title layout change alone reads no view model values.
        if ((dirtyFlags & 0x7bL) != 0) {

            // Example: after setViewModel the flags are 0x20, and 0x20 & 0x61 is nonzero, so the
            // message is read again and observable 0 is moved to the new model's field.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<CharSequence> viewModelMessageObservable = null;
                if (viewModel != null) {
                    // read viewModel.messageText
                    viewModelMessageObservable = viewModel.messageText;
                }
                // Registering even a null field removes the listener from the previous model's
                // observable, so an old model stops marking this binding dirty.
                updateRegistration(0, viewModelMessageObservable);
                if (viewModelMessageObservable != null) {
                    viewModelMessage = viewModelMessageObservable.get();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                updateRegistration(1, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }

            // Same pattern for the close click listener under bit 0x8, read afresh on 0x20 or 0x40
            // as well.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<View.OnClickListener> viewModelClick = null;
                if (viewModel != null) {
                    // read viewModel.closeClick.get
                    viewModelClick = viewModel.closeClick;
                }
                updateRegistration(3, viewModelClick);
                if (viewModelClick != null) {
                    viewModelClickGet = viewModelClick.get();
                }
            }

            // 0x70 means a paySuccess change, a new view model or full invalidation. Without a view
            // model the value stays false.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean viewModelPaySuccess = null;
                if (viewModel != null) {
                    // read viewModel.paySuccess.get
                    viewModelPaySuccess = viewModel.paySuccess;
                }
                updateRegistration(4, viewModelPaySuccess);
                if (viewModelPaySuccess != null) {
                    viewModelPaySuccessGet = viewModelPaySuccess.get();
                }
            }

            // titleModel is a plain field, not an observable, so only a new view model or a full
            // invalidation reads it again.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.titleModel
                viewModelTitleTitle = viewModel.titleModel;
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // With no view model, or an empty closeClick, null is set, which removes any earlier
            // listener.
            this.confirmButton.setOnClickListener(viewModelClickGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Hands the pay-success flag to ViewLayoutUtils.setViewSelected for the icon; with no
            // view model it receives false.
            ViewLayoutUtils.setViewSelected(this.iconImage, viewModelPaySuccessGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null title model is passed through when there is no view model.
            this.titleLayout.setViewModel(viewModelTitleTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleTextGet);
        }
        // The included title binding runs its own pending work after this one's, on every pass.
        executeBindingsOn(titleLayout);
    }
}
