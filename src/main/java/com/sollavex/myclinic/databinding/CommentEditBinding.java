/*
 * Binds a comment-editing screen to a ToCommentViewModel: the constructor maps the inflated views
 * and an included title layout, and later changes are recorded as bits in mDirtyFlags.
 * setViewModel and the two observable-field callbacks only set bits and request a rebind.
 * executeBindings takes a copy of the bits and clears them under the lock, then rereads only the
 * parts whose masks match. The title string goes to the included title binding and the count
 * string goes to tvCount. The text watcher and one shared click listener are wired to the edit
 * box, the submit button and the title button, and the included binding is executed at the end of
 * each pass.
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
import android.widget.TextView;

import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ToCommentViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommentEditBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private ToCommentViewModel mViewModel;
    private CommentEditBinding.CommentClickListener mViewModelOnClickListener;
    public final EditText etComment;
    public final Button btnSubmit;
    public final MyGridView gridPics;
    private final LayoutTitleBinding includedTitle;
    private final LinearLayout llRoot;
    private final TextView tvCount;
    // bits 0x1..0x2: observed view model fields, 0x4: view model, 0x8: invalidate all
    private long mDirtyFlags = -1L;

    static {
        // Six binding slots in total: slot 4 is the included title layout attached under the root
        // at index 0, and slot 5 is the grid, found only by its id.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] { "layout_title" }, new int[] { 4 }, new int[] { R.layout.layout_title });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pic_grid, 5);
    }

    public CommentEditBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable fields this binding can register, matching local ids 0
        // and 1 used in onFieldChange.
        super(bindingComponent, root, 2);

        // mapBindings walks the root view and returns an array indexed by the slot numbers above;
        // the setTag(null) calls then clear the tags used to locate each bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etComment = (EditText) bindings[1];
        this.etComment.setTag(null);
        this.btnSubmit = (Button) bindings[3];
        this.btnSubmit.setTag(null);
        this.includedTitle = (LayoutTitleBinding) bindings[4];
        // Marks the included title as a child of this binding; its views are updated through
        // executeBindingsOn at the end of executeBindings.
        this.setContainedBinding(this.includedTitle);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvCount = (TextView) bindings[2];
        this.tvCount.setTag(null);
        this.gridPics = (MyGridView) bindings[5];
        this.setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: bit 0x8 is inside every mask used in executeBindings
                // (0xd, 0xc, 0xe), so it alone forces a full rebind and earlier bits add nothing.
                mDirtyFlags = 8;
        }
        // The child title is invalidated too, because its views are only refreshed by its own
        // bindings.
        this.includedTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any local bit is set or if the included title has pending
            // bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted and routed to setViewModel; any other id leaves state
        // untouched and returns false.
        if (101 == variableId) {
            setViewModel((ToCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ToCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in all three masks, so swapping the view model rereads the title, the
            // count, the watcher and the click listener.
            mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for titleStr, 1 for countStr.
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleStr((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCountStr((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleStr(ObservableField<String> TitleStr, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountStr(ObservableField<String> CountStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher viewModelEditWatcherCommand = null;
        ObservableField<java.lang.String> viewModelCountStr = null;
        java.lang.String viewModelTitleStrGet = null;
        ObservableField<java.lang.String> viewModelTitleStr = null;
        ToCommentViewModel viewModel = mViewModel;
        CommentEditBinding.CommentClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelCountStrGet = null;

        if ((dirtyFlags & 0xf) != 0) {

                // Example: a titleStr change sets only 0x1; 0x1 & 0xd is nonzero so the title is
                // reread, while 0x1 & 0xc and 0x1 & 0xe are zero, so the listeners and the count
                // are left alone.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleStr
                        viewModelTitleStr = viewModel.titleStr;
                    }
                    // Registering slot 0 on the current field keeps future titleStr changes routed
                    // to onChangeTitleStr; with no view model the field stays null and the title
                    // text stays null.
                    updateRegistration(0, viewModelTitleStr);
                    if (viewModelTitleStr != null) {
                        // read viewModel.titleStr.get()
                        viewModelTitleStrGet = viewModelTitleStr.get();
                    }
                }
                // The watcher and the listener depend only on the view model reference, so only
                // bit 0x4 or the invalidate-all bit 0x8 refresh them.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.editWatcherCommand
                    viewModelEditWatcherCommand = viewModel.editWatcherCommand;
                    // One listener instance is reused across passes; withViewModel repoints it at
                    // the current view model.
                    if (mViewModelOnClickListener == null) {
                        mViewModelOnClickListener = new CommentEditBinding.CommentClickListener();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickListener.withViewModel(viewModel);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countStr
                        viewModelCountStr = viewModel.countStr;
                    }
                    // Slot 1 tracks countStr the same way slot 0 tracks titleStr.
                    updateRegistration(1, viewModelCountStr);
                    if (viewModelCountStr != null) {
                        // read viewModel.countStr.get()
                        viewModelCountStrGet = viewModelCountStr.get();
                    }
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // With no view model the watcher passed here is null.
            EditTextBindingAdapter.textChangeListener(this.etComment, viewModelEditWatcherCommand);

            this.btnSubmit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);

            // The title button shares the submit button's listener, so the view model's onClick
            // must tell the two apart by the clicked view.
            this.includedTitle.setButtonClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.includedTitle.setLabelText(viewModelTitleStrGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, viewModelCountStrGet);
        }

        // Runs the included title's pending bindings within this same pass.
        executeBindingsOn(this.includedTitle);
    }
    /**
     * Forwards a view click to the view model, then reports it to the analytics auto-track helper.
     */
    public static class CommentClickListener implements View.OnClickListener {
        private ToCommentViewModel mViewModel;

        public CommentClickListener withViewModel(ToCommentViewModel value) {
            this.mViewModel = value;
            // Returning null for a null view model means the views get no listener at all, so
            // onClick is never reached with a null view model through this path.
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model call runs before the tracking call, so tracking is skipped if onClick
            // throws.
            this.mViewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
