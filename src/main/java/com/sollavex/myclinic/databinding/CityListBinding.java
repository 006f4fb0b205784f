/*
 * Binds a FilterSearchViewModel to a search screen that has a text field, a list, a letter side
 * bar, an empty-state text and a submit button. Setting the view model, or a change to one of its
 * four observable fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and pushes only the affected values to the views.
 * Observable fields are registered again in slots 0 to 3 on each pass, and onFieldChange maps a
 * slot back to its dirty bit. Click and letter-touch events reach the view model through two
 * listener objects that are reused across passes.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.FilterSearchViewModel;
import com.sollavex.kkmy.sortlistview.SideBar;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CityListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the R.id.dialog view to index 6 of the bindings array, so mapBindings finds it by id.
     * It becomes titleText.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog, 6);
    }
    // views
    public final Button submitButton;
    public final TextView titleText;
    public final EditText searchEdit;
    public final ListView listView;
    private final LinearLayout rootLayout;
    public final SideBar sideBar;
    public final TextView emptyText;
    // variables
    private OnLetterChangedListenerImpl sideBarListener;
    private FilterSearchViewModel viewModel;
    private OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public CityListBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 reserves the observable slots 0 to 3 that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 4);
        // mapBindings fills a 7-entry array from the view tree, using tags for most views and
        // sViewsWithIds for titleText. The casts below depend on these index positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[1];
        // Resets the tag that marked this view for mapBindings. titleText is found by id, so its
        // tag is not reset.
        this.submitButton.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.searchEdit = (EditText) bindings[3];
        this.searchEdit.setTag(null);
        this.listView = (ListView) bindings[5];
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sideBar = (SideBar) bindings[4];
        this.sideBar.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter or field change uses 0x20, and every mask in executeBindings includes
                // it, so this one bit forces every block to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while a setter, a field change or invalidateAll has left a bit that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 101 is accepted. Any other id returns false, telling the caller this layout
            // has no such variable.
            if (101 == variableId) {
                setViewModel((FilterSearchViewModel) variable);
            } 
        else {
            variableSet = false;
            }
            return variableSet;
        }

    /**
     * Sets bit 0x10, which is in every mask. The next pass therefore reads all fields again and
     * moves slots 0 to 3 to the new instance. With null, every view gets null or 0 and the slots
     * are unregistered.
     */
    public void setViewModel(FilterSearchViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Slot 0 callback. A whole-object change (BR._all) sets bit 0x1. Any other field id returns
     * false, reporting no change.
     */
    private boolean onChangeViewModelLetterBarVisibility(ObservableInt ViewModelLetterBarVisibility, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 callback. It sets bit 0x2, so only the selection block and nothing else runs again.
     */
    private boolean onChangeViewModelSelectedPosition(ObservableInt ViewModelSelectedPosition, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 callback. It sets bit 0x4, which selects the block that hands the letter list to the
     * side bar.
     */
    private boolean onChangeViewModelLetters(android.databinding.ObservableList<java.lang.String> viewModelLetters, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 callback. It sets bit 0x8, which re-reads letterPosition for the side bar's chosen
     * letter.
     */
    private boolean onChangeViewModelLetterPosition(ObservableInt ViewModelLetterPosition, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLetterBarVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedPosition((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelLetters((android.databinding.ObservableList<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLetterPosition((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and zeroing the flags under the lock means a setter running during
        // this pass sets fresh bits that cause another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLetterBarVisibilityGet = 0;
        TextWatcher viewModelSearchWatcher = null;
        FilterSearchViewModel viewModel = this.viewModel;
        int viewModelLetterPositionGet = 0;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        OnLetterChangedListenerImpl sideBarListener = null;
        android.databinding.ObservableList<java.lang.String> viewModelLetters = null;
        java.lang.String viewModelTitle = null;
        ObservableInt viewModelLetterBarVisibility = null;
        java.lang.String viewModelKeywordHint = null;
        int viewModelSelectedPositionGet = 0;
        ObservableInt viewModelLetterPosition = null;
        ObservableInt viewModelSelectedPosition = null;
        AbsListView.OnScrollListener viewModelScrollListener = null;
        int viewModelVisibleCount = 0;
        TextView viewModelTitleView = null;

        // 0x3f covers all six bits, so the reads below are attempted whenever anything is pending.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 is full rebind 0x20, new view model 0x10 and bar visibility 0x1. For
                // example, if only letters changed (0x4), 0x4 & 0x31 is 0 and the bar visibility
                // is not read again.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.letterBarVisibility
                            viewModelLetterBarVisibility = viewModel.letterBarVisibility;
                        }
                        // Points slot 0 at the current ObservableInt, or clears the slot when it
                        // is null, so that later changes to it call onFieldChange.
                        updateRegistration(0, viewModelLetterBarVisibility);


                        if (viewModelLetterBarVisibility != null) {
                            // read viewModel.letterBarVisibility.get()
                            viewModelLetterBarVisibilityGet = viewModelLetterBarVisibility.get();
                        }
                }
                // These members are plain fields, not observables. They are refreshed only when
                // the view model is set or everything is invalidated.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                            // read viewModel.keywordHint
                            viewModelKeywordHint = viewModel.keywordHint;
                            // read viewModel.searchWatcher
                            viewModelSearchWatcher = viewModel.searchWatcher;
                            // read viewModel.scrollListener
                            viewModelScrollListener = viewModel.scrollListener;
                            // read viewModel.visibleCount
                            viewModelVisibleCount = viewModel.visibleCount;
                            // read viewModel.titleView
                            viewModelTitleView = viewModel.titleView;

                            // When viewModel is null this branch is skipped and both listener
                            // locals stay null, so the views below lose their listeners.
                            if (this.sideBarListener == null) {
                                this.sideBarListener = new OnLetterChangedListenerImpl();
                            }
                            sideBarListener = this.sideBarListener.withViewModel(viewModel);
                            if (this.viewModelOnClickAndroidViewViewOnClickListener == null) {
                                this.viewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            viewModelOnClickAndroidViewViewOnClickListener = this.viewModelOnClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedPosition
                            viewModelSelectedPosition = viewModel.selectedPosition;
                        }
                        updateRegistration(1, viewModelSelectedPosition);


                        if (viewModelSelectedPosition != null) {
                            // read viewModel.selectedPosition.get()
                            viewModelSelectedPositionGet = viewModelSelectedPosition.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.letters
                            viewModelLetters = viewModel.letters;
                        }
                        updateRegistration(2, viewModelLetters);

                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.letterPosition
                            viewModelLetterPosition = viewModel.letterPosition;
                        }
                        updateRegistration(3, viewModelLetterPosition);


                        if (viewModelLetterPosition != null) {
                            // read viewModel.letterPosition.get()
                            viewModelLetterPositionGet = viewModelLetterPosition.get();
                        }
                }
        }
        // Applied together because all of these values come from the non-observable members read
        // in the 0x30 block.
        if ((dirtyFlags & 0x30L) != 0) {

            this.submitButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.searchEdit.setHint(viewModelKeywordHint);
            EditTextBindingAdapter.textChangeListener(this.searchEdit, viewModelSearchWatcher);
            ListViewBindingAdapter.onScrollChangeCommand(this.listView, viewModelScrollListener);
            this.sideBar.setOnTouchingLetterChangedListener(sideBarListener);
            this.sideBar.setTextView(viewModelTitleView);
            this.sideBar.setVerticalSpacing(viewModelVisibleCount);
            TextViewBindingAdapter.setText(this.emptyText, viewModelTitle);
        }
        // For example, if selectedPosition is set to 12, bit 0x2 runs this block and the list
        // selects row 12.
        if ((dirtyFlags & 0x32L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.listView, viewModelSelectedPositionGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The int goes straight to setVisibility. A null field leaves 0, which is
            // View.VISIBLE.
            this.sideBar.setVisibility(viewModelLetterBarVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.sideBar.setChoicePosition(viewModelLetterPositionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when the view model is null, because the local is then never assigned.
            this.sideBar.setLetterList(viewModelLetters);
        }
    }
    // Listener Stub Implementations
    public static class OnLetterChangedListenerImpl implements SideBar.TouchingLetterListener{
        private FilterSearchViewModel viewModel;
        /**
         * Returns null for a null view model, so the caller installs no listener. Otherwise it
         * returns this same instance.
         */
        public OnLetterChangedListenerImpl withViewModel(FilterSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onTouchingLetterChanged(java.lang.String arg0) {
            // Passes the touched letter string directly to the view model's scrollToSection.
            viewModel.scrollToSection(arg0);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private FilterSearchViewModel viewModel;
        public OnClickListenerImpl withViewModel(FilterSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model handles the click first, and then the SensorsData helper records it.
            viewModel.onClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
