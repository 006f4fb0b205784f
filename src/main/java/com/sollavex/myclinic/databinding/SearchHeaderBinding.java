/*
 * Binds a search header made of two buttons, a clear icon and two radio-button tabs to a
 * HeadOrderSearchViewModel. Changes to five observable fields set bits 1 to 16 in dirtyFlags, a
 * new view model sets 32 and a full rebind sets 64. executeBindings consumes these bits under the
 * lock and updates only the views they cover. The buttons, the clear icon and both tabs share one
 * cached click listener that forwards to the view model's onClick, while selectedTab decides which
 * tab is checked. The keyword field, its container and the content frame are mapped but get no
 * bound values.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchHeaderBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button button1;
    public final Button button2;
    public final ImageView imageView;
    public final FrameLayout contentFrame;
    public final EditText keywordEdit;
    public final LinearLayout searchInputLayout;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    private ViewModelClickListener clickHandler;
    private com.velroza.kkmy.merchants.viewModel.HeadOrderSearchViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 64.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public SearchHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.button1 = (Button) bindings[1];
        this.button1.setTag(null);
        this.button2 = (Button) bindings[2];
        this.button2.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        // Indices 6 to 8 come from sViewsWithIds by id, so their tags are left alone and no
        // binding value touches them.
        this.contentFrame = (FrameLayout) bindings[8];
        this.keywordEdit = (EditText) bindings[7];
        this.searchInputLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton1 = (RadioButton) bindings[5];
        this.radioButton1.setTag(null);
        this.radioButton2 = (RadioButton) bindings[4];
        this.radioButton2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sollavex.myclinic.R.id.ll_search_input, 6);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.et_keywd, 7);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.content, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask in executeBindings, so this alone refreshes all views. There
            // is no included binding to forward to.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 84 is the only accepted variable id, and setViewModel passes the same id to
        // notifyPropertyChanged.
        if (84 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.HeadOrderSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.HeadOrderSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every read mask (0x61 to 0x70), so all five fields are re-read and
            // re-registered against the new view model.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds viewModel.searchEnabled, 1 selectedTab, 2 storeTabTitle, 3
                // orderTabTitle and 4 clearVisible.
                return onChangeViewModelSearchEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSelectedTab((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelStoreTabTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelOrderTabTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelClearVisible((android.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchEnabled(android.databinding.ObservableField<Boolean> ViewModelSearchEnabled, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; other ids return
        // false. The four handlers below follow the same pattern with bits 2, 4, 8 and 16.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedTab(android.databinding.ObservableField<Integer> ViewModelSelectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStoreTabTitle(android.databinding.ObservableField<String> ViewModelStoreTabTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrderTabTitle(android.databinding.ObservableField<String> ViewModelOrderTabTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelClearVisible(android.databinding.ObservableField<Integer> ViewModelClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes made during this pass queue a
        // new one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelClearVisibleGetValue = 0;
        android.databinding.ObservableField<Boolean> viewModelSearchEnabled = null;
        String viewModelStoreTabTitleGet = null;
        int selectedIndex = 0;
        android.databinding.ObservableField<String> viewModelStoreTabTitle = null;
        String viewModelOrderTabTitleGet = null;
        boolean selectedIndexEquals0 = false;
        Integer viewModelClearVisibleGet = null;
        ViewModelClickListener viewModelClickListenerNull = null;
        android.databinding.ObservableField<String> viewModelOrderTabTitle = null;
        boolean selectedIndexEquals1 = false;
        android.databinding.ObservableField<Integer> viewModelClearVisible = null;
        Integer viewModelSelectedTabGet = null;
        android.databinding.ObservableField<Integer> viewModelSelectedTab = null;
        boolean viewModelSearchEnabledGetValue = false;
        com.velroza.kkmy.merchants.viewModel.HeadOrderSearchViewModel viewModel = this.viewModel;
        Boolean viewModelSearchEnabledGet = null;

        // 0x7f covers bits 1 to 64. Each inner block pairs one field bit with 32 and 64, for
        // example 0x62 = selectedTab | 32 | 64.
        if ((dirtyFlags & 0x7fL) != 0) {

            // The listener is built here rather than under 0x60 because the tabs' setOnClick call
            // needs it when only searchEnabled changed. 0x60 is inside this mask, so the buttons
            // always get a current listener too.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchEnabled
                    viewModelSearchEnabled = viewModel.searchEnabled;
                    // read viewModel::onClick
                    final ViewModelClickListener viewModelClickListener = (clickHandler == null)
                            ? (clickHandler = new ViewModelClickListener())
                            : clickHandler;
                    viewModelClickListenerNull = viewModelClickListener
                            .setViewModel(viewModel);
                }
                // Slot 0 follows the current searchEnabled field; a null argument drops the old
                // registration.
                updateRegistration(0, viewModelSearchEnabled);

                if (viewModelSearchEnabled != null) {
                    // read viewModel.searchEnabled.get()
                    viewModelSearchEnabledGet = viewModelSearchEnabled.get();
                }

                // read safeUnbox(viewModel.searchEnabled.get())
                viewModelSearchEnabledGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelSearchEnabledGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedTab
                    viewModelSelectedTab = viewModel.selectedTab;
                }
                updateRegistration(1, viewModelSelectedTab);

                if (viewModelSelectedTab != null) {
                    // read viewModel.selectedTab.get()
                    viewModelSelectedTabGet = viewModelSelectedTab.get();
                }

                // read safeUnbox(viewModel.selectedTab.get())
                selectedIndex = android.databinding.ViewDataBinding.safeUnbox(viewModelSelectedTabGet);

                // read (safeUnbox(viewModel.selectedTab.get())) == (1)
                selectedIndexEquals1 = (selectedIndex) == (1);
                // read (safeUnbox(viewModel.selectedTab.get())) == (0)
                selectedIndexEquals0 = (selectedIndex) == (0);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (selectedIndexEquals1) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (selectedIndexEquals0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.storeTabTitle
                    viewModelStoreTabTitle = viewModel.storeTabTitle;
                }
                // Slot 2 follows storeTabTitle; the string is passed on as read, including null.
                updateRegistration(2, viewModelStoreTabTitle);

                if (viewModelStoreTabTitle != null) {
                    // read viewModel.storeTabTitle.get()
                    viewModelStoreTabTitleGet = viewModelStoreTabTitle.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderTabTitle
                    viewModelOrderTabTitle = viewModel.orderTabTitle;
                }
                // Slot 3 follows orderTabTitle in the same way.
                updateRegistration(3, viewModelOrderTabTitle);

                if (viewModelOrderTabTitle != null) {
                    // read viewModel.orderTabTitle.get()
                    viewModelOrderTabTitleGet = viewModelOrderTabTitle.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clearVisible
                    viewModelClearVisible = viewModel.clearVisible;
                }
                // Slot 4 follows clearVisible, which controls the clear icon.
                updateRegistration(4, viewModelClearVisible);

                if (viewModelClearVisible != null) {
                    // read viewModel.clearVisible.get()
                    viewModelClearVisibleGet = viewModelClearVisible.get();
                }

                // read safeUnbox(viewModel.clearVisible.get())
                viewModelClearVisibleGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelClearVisibleGet);
            }
        }
        // The buttons and the clear icon get the listener only for a new view model or a full
        // rebind; a null view model leaves them with no listener.
        if ((dirtyFlags & 0x60L) != 0) {
            this.button1.setOnClickListener(viewModelClickListenerNull);
            this.button2.setOnClickListener(viewModelClickListenerNull);
            this.imageView.setOnClickListener(viewModelClickListenerNull);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The raw integer goes straight to setVisibility. A null clearVisible gives 0, which
            // is View.VISIBLE.
            this.imageView.setVisibility(viewModelClearVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // radioButton1 shows orderTabTitle and is checked at index 1. radioButton2 shows
            // storeTabTitle and is checked at index 0. Change texts and checks together.
            TextViewBindingAdapter.setText(this.radioButton1, viewModelOrderTabTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton1, selectedIndexEquals1);
            CompoundButtonBindingAdapter.setChecked(this.radioButton2, selectedIndexEquals0);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The adapter sets the listener and then the searchEnabled flag. A null or false searchEnabled
            // leaves the listener attached but blocks taps.
            ViewBindingAdapter.setOnClick(this.radioButton1, viewModelClickListenerNull, viewModelSearchEnabledGetValue);
            ViewBindingAdapter.setOnClick(this.radioButton2, viewModelClickListenerNull, viewModelSearchEnabledGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Runs under the storeTabTitle mask 0x64, separate from radioButton1's text under
            // 0x68, so each title change updates only its own tab.
            TextViewBindingAdapter.setText(this.radioButton2, viewModelStoreTabTitleGet);
        }
    }

    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener {
        /**
         * Set only through setViewModel. The binding attaches this listener only when setViewModel
         * returned it, that is, for a non-null view model.
         */
        private com.velroza.kkmy.merchants.viewModel.HeadOrderSearchViewModel viewModel;

        public ViewModelClickListener setViewModel(com.velroza.kkmy.merchants.viewModel.HeadOrderSearchViewModel value) {
            this.viewModel = value;
            // A null value returns null, so the views get no listener rather than this one.
            return (value == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Calls the view model's onClick for every bound view, then reports the click to
            // SensorsDataAutoTrackHelper.
            viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
