/*
 * Binds a form screen to a FeedbackViewModel: a header included from layout_title, two EditTexts
 * with text watchers, a status TextView and a submit button. Setting the view model, or a change
 * to its observed title or wordCount field, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings takes those bits, rereads only the matching view-model values, pushes them into
 * the views and the header binding, and finally runs the header's own pending bindings.
 * Invalidation and the pending check also reach into the header, so both bindings refresh
 * together.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.FeedbackViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FormBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root layout at index 0 includes layout_title, and that include's binding goes to
        // index 5 of the 10-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes
                .setIncludes(0, new String[]{"layout_title"}, new int[]{5},
                        new int[]{R.layout.layout_title});
        // These views are found by id rather than by binding tag and are placed at indices 6 to 9
        // of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_d, 6);
        sViewsWithIds.put(R.id.advice_tv, 7);
        sViewsWithIds.put(R.id.contact_tv, 8);
        sViewsWithIds.put(R.id.list_layout, 9);
    }

    public final TextView adviceText;
    public final TextView contactText;
    public final EditText inputEdit;
    public final LinearLayout listLayout;
    public final Button submitButton;
    public final LayoutTitleBinding headerInclude;
    public final TextView statusText;
    public final View divider;
    public final EditText secondInputEdit;
    private final RelativeLayout rootLayout;
    private FeedbackViewModel viewModel;
    private ClickHandler clickHandler;
    // 0x1: title field, 0x2: word count field, 0x4: header include, 0x8: view model, 0x10: full rebind
    private long mDirtyFlags = -1;

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 for title, 1 for wordCount and 2 for the header binding,
        // matching onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adviceText = ((TextView) bindings[7]);
        this.contactText = ((TextView) bindings[8]);
        this.inputEdit = ((EditText) bindings[3]);
        this.inputEdit.setTag(null);
        this.listLayout = ((LinearLayout) bindings[9]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.submitButton = ((Button) bindings[4]);
        this.submitButton.setTag(null);
        this.headerInclude = ((LayoutTitleBinding) bindings[5]);
        // Registers the included header as a child of this binding.
        setContainedBinding(this.headerInclude);
        this.statusText = ((TextView) bindings[2]);
        this.statusText.setTag(null);
        this.divider = ((View) bindings[6]);
        this.secondInputEdit = ((EditText) bindings[1]);
        this.secondInputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public static class ClickHandler implements View.OnClickListener {
        private FeedbackViewModel viewModel;

        public ClickHandler bind(FeedbackViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields a null listener, which clears the click handlers of both
            // the button and the header.
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Clicks on the submit button and on the header title both land here, so the view
            // model tells them apart by the view it receives. Tracking is reported after the view
            // model's handler returns.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The header keeps its own flags, so it needs its own full invalidation.
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending work for this binding too.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 101 is the only one handled; other ids return false.
        if (101 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask in executeBindings, so a new view model rereads all values and
            // rebinds all listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots given to updateRegistration below. Only fieldId 0, a
        // change of the whole observable, marks a bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelWordCount((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeHeaderInclude((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWordCount(ObservableField<String> ViewModelWordCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInclude(LayoutTitleBinding HeaderInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 matches none of the masks in executeBindings, so a header change only
                // leads to the executeBindingsOn call at the end of the pass.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; changes that arrive during the pass set
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelWordCountGet = null;
        TextWatcher viewModelContactLengthWatcher
                = null;
        FeedbackViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelWordCount = null;
        TextWatcher viewModelWordCountWatcher
                = null;
        ClickHandler
        viewModelOnClickAndroidx = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;

        // 0x18 means a full rebind or a new view model. 0x19 adds the title bit, 0x1a adds the
        // wordCount bit, and 0x1b is their union. Example: only wordCount changes, so the flags
        // are 0x2. 0x2 & 0x1a is nonzero, so the status text is reset. 0x2 & 0x19 and 0x2 & 0x18
        // are 0, so the header label, the watchers and the listeners are left alone.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Moves slot 0's listener to the current title field, so its later changes
                    // come back as case 0.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // The watchers and the click handler are plain fields, not observables, so they are
            // reread only on a full rebind or a new view model.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wordCountWatcher
                        viewModelWordCountWatcher = viewModel.wordCountWatcher;
                    }


                    if (viewModel != null) {
                        // read viewModel.contactLengthWatcher
                        viewModelContactLengthWatcher = viewModel.contactLengthWatcher;
                    }


                    if (viewModel != null) {
                        // read viewModel::onClick
                        if (clickHandler == null) {
                            clickHandler = new ClickHandler();
                        }
                        viewModelOnClickAndroidx = clickHandler.bind(viewModel);
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wordCount
                        viewModelWordCount = viewModel.wordCount;
                    }
                    // The slot-1 listener follows the current wordCount field.
                    updateRegistration(1, viewModelWordCount);


                    if (viewModelWordCount != null) {
                        // read viewModel.wordCount.get()
                        viewModelWordCountGet = viewModelWordCount.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            EditTextBindingAdapter.textChangeListener(this.inputEdit, viewModelContactLengthWatcher);
            // One handler serves both the submit button and the header title.
            this.submitButton.setOnClickListener(viewModelOnClickAndroidx);
            this.headerInclude.setTitleClickListener(viewModelOnClickAndroidx);
            // inputEdit takes contactLengthWatcher and secondInputEdit takes wordCountWatcher;
            // both go through the project's EditTextBindingAdapter.textChangeListener.
            EditTextBindingAdapter.textChangeListener(this.secondInputEdit, viewModelWordCountWatcher);
        }
        // A null title, from a missing view model or an empty field, is passed on to the header as
        // it is.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.headerInclude.setLabelText(viewModelTitleGet);
        }
        // statusText shows the wordCount string, which is null when there is no view model.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.statusText, viewModelWordCountGet);
        }

        // Runs last, so the header binds with the label and click listener that were just set on
        // it in this pass.
        executeBindingsOn(this.headerInclude);
    }
}
