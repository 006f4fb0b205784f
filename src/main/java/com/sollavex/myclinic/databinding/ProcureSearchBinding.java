/*
 * Binds a HypAuditViewModel to a screen with an included title bar, a search EditText, a picture
 * list, a confirm button and several text and visibility-controlled views. Thirteen observable
 * slots each own one bit of dirtyFlags: twelve view-model or buttonState fields, plus the title
 * binding. setViewModel sets 0x2000 and invalidateAll sets 0x4000, and every read mask in
 * executeBindings contains both bits, so either one forces a full re-read. executeBindings first
 * copies and clears the mask, then reads values and re-registers observers, then writes only to
 * views whose masks match, and last runs the included title binding's pending work. Two reusable
 * listener stubs forward button clicks and list-item clicks to the view model and record them with
 * the SensorsData tracking helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.HypAuditViewModel;
import com.velroza.kkmy.merchants.viewModel.PictureItemViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProcureSearchBinding extends ViewDataBinding {

    /**
     * Fourteen binding slots. The static block registers one include named "layout_title" under
     * the root (index 0), and its binding goes into slot 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The arguments are, in order: parent index 0, include tag "layout_title", binding slot
        // 13, and the layout R.layout.layout_title to inflate.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{13}, new int[]{R.layout.layout_title});
    }
    
    public final Button confirmButton;
    public final EditText searchEdit;
    public final LayoutTitleBinding titleLayout;
    private final LinearLayout rootLayout;
    private final MyListView listView;
    private final View firstPanel;
    private final LinearLayout secondPanel;
    private final View thirdPanel;
    private final View fourthPanel;
    public final RelativeLayout bannerLayout;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView footerText;
    public final TextView subtitleText;
    /**
     * Both stubs are created on first use in executeBindings and then kept; later passes only swap
     * the view model they forward to.
     */
    private ViewModelItemClickListener itemClickListener;
    private ViewModelClickListener clickListener;
    private HypAuditViewModel viewModel;
    /**
     * Bits follow the flag mapping at the end of the class and are read and written only under
     * synchronized(this); the constructor's invalidateAll overwrites the initial -1.
     */
    private long dirtyFlags = -1L;
    
    public ProcureSearchBinding(DataBindingComponent bindingComponent, View view) {
        // 13 observable slots (local ids 0 to 12 in onFieldChange) and 14 bindings: views 0 to 12
        // plus the title binding at 13.
        super(bindingComponent, view, 13);
        final Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.confirmButton = ((Button) bindings[12]);
        this.confirmButton.setTag(null);
        this.searchEdit = ((EditText) bindings[10]);
        this.searchEdit.setTag(null);
        this.titleLayout = ((LayoutTitleBinding) bindings[13]);
        // Links the included title binding to this one as its container.
        setContainedBinding(this.titleLayout);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.listView = ((MyListView) bindings[11]);
        this.listView.setTag(null);
        this.firstPanel = ((View) bindings[3]);
        this.firstPanel.setTag(null);
        this.secondPanel = ((LinearLayout) bindings[4]);
        this.secondPanel.setTag(null);
        this.thirdPanel = ((View) bindings[6]);
        this.thirdPanel.setTag(null);
        this.fourthPanel = ((View) bindings[7]);
        this.fourthPanel.setTag(null);
        this.bannerLayout = ((RelativeLayout) bindings[1]);
        this.bannerLayout.setTag(null);
        this.titleText = ((TextView) bindings[5]);
        this.titleText.setTag(null);
        this.hintText = ((TextView) bindings[9]);
        this.hintText.setTag(null);
        this.footerText = ((TextView) bindings[8]);
        this.footerText.setTag(null);
        this.subtitleText = ((TextView) bindings[2]);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any earlier bits with 0x4000 alone, which every read
                // and apply mask below includes.
                dirtyFlags = 0x4000L;
        }
        // The child is invalidated as well, so the included title views are also fully refreshed.
        titleLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here, because executeBindings ends
        // by running it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 101 is accepted; any other id returns false. The cast throws if an
            // object of another type is passed under id 101.
            if (101 == variableId) {
                setViewModel((HypAuditViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setViewModel(HypAuditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is part of every read mask, so a new view model re-reads all members and
            // moves every observer to the new fields.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to dirty bit 1 << slot, so slot 3 gives 0x8, slot 8 (the title binding)
        // gives 0x100 and slot 12 gives 0x1000; returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonStateReasonVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonStateTitleVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonStateStatusVisibility((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonStateSubmitBackground((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelLegalName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAuditStatusText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelRejectReason((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelSubmitText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 9 :
                return onChangeViewModelButtonStateSubmitEnabled((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelButtonStateUploadEnabled((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelHypAuditTitle((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonStateReasonVisibility(ObservableField<Integer> ViewModelButtonStateReasonVisibility, int fieldId) {
        // Only fieldId 0, the whole-value change that Observable fields report on set, marks the
        // bit; any other id returns false and causes no rebind. The same rule holds in every
        // handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonStateTitleVisibility(ObservableField<Integer> ViewModelButtonStateTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonStateStatusVisibility(ObservableField<Integer> ViewModelButtonStateStatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonStateSubmitBackground(ObservableField<Integer> ViewModelButtonStateSubmitBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLegalName(ObservableField<String> ViewModelLegalName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuditStatusText(ObservableField<String> ViewModelAuditStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRejectReason(ObservableField<String> ViewModelRejectReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitText(ObservableField<String> ViewModelSubmitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        // Bit 0x100 appears in none of the read or apply masks (0x7eff leaves it out), so a title
        // change only reaches the final executeBindingsOn(titleLayout) call.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonStateSubmitEnabled(ObservableBoolean ViewModelButtonStateSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonStateUploadEnabled(ObservableBoolean ViewModelButtonStateUploadEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHypAuditTitle(ObservableField<String> ViewModelHypAuditTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive during this pass set new
        // bits and get their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
         int buttonBackground = 0;
         ObservableField<String> viewModelLegalName = null;
         boolean viewModelButtonStatusEnabledConfirmButtonEnabled = false;
         TextWatcher viewModelLegalNameWatcher = null;
         String viewModelButtonButtonText = null;
         int viewModelButtonStatusVisibility = 0;
         ViewModelItemClickListener viewModelItemClickListenerOnItemClick = null;
         ViewModelClickListener viewModelClickListener = null;
         boolean viewModelSearchEnabled = false;
         String viewModelLegalNameGet = null;
         int viewModelButtonReasonVisibility = 0;
         int viewModelButtonTitleVisibility = 0;
         String viewModelAuditStatusTextGet = null;
         TitleBarViewModel viewModelTitleBar = null;
         String viewModelRejectReasonGet = null;
         BindingListAdapter<PictureItemViewModel> viewModelAdapter = null;
         ObservableField<Integer> viewModelButtonReasonVisibilityObservableField = null;
         ObservableField<Integer> viewModelButtonSubmitBackground = null;
         ObservableField<Integer> viewModelButtonTitleVisibilityObservableField = null;
         ObservableField<Integer> viewModelButtonStatusVisibilityObservableField = null;
         ObservableBoolean viewModelButtonSubmitEnabled = null;
         ObservableBoolean viewModelButtonUploadEnabled = null;
         ObservableField<String> viewModelAuditStatusText = null;
         ObservableField<String> viewModelRejectReason = null;
         ObservableField<String> viewModelSubmitText = null;
         String viewModelHypAuditTitleGet = null;
         String viewModelStatusTextGet = null;
         HypAuditViewModel.ButtonState viewModelButtonState = null;
         HypAuditViewModel viewModel = this.viewModel;
         ObservableField<String> viewModelHypAuditTitle = null;
         ObservableField<String> viewModelStatusText = null;
        // 0x7eff has every bit except 0x100, so a pass caused only by the title binding skips all
        // reads here.
        if ((dirtyFlags & 0x7effL) != 0) {

                // With no view model, the watcher, title bar, adapter and both listeners stay
                // null, and the apply step clears them from the views.
                if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                    // read viewModel.legalNameWatcher
                    viewModelLegalNameWatcher = viewModel.legalNameWatcher;
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // listener stubs are created once and then reused
                    if (this.itemClickListener == null) {
                        this.itemClickListener = new ViewModelItemClickListener();
                    }
                    // setValue returns the stub only for a non-null view model, so the list gets
                    // either a live forwarder or no listener at all.
                    viewModelItemClickListenerOnItemClick = this.itemClickListener.setValue(viewModel);
                    if (this.clickListener == null) {
                        this.clickListener = new ViewModelClickListener();
                    }
                    viewModelClickListener = this.clickListener.setValue(viewModel);
                }

                // 0x6010 = legalName 0x10 | viewModel | all; the same pattern holds for 0x6020,
                // 0x6040 and 0x6080 below, each with its own field bit.
                if ((dirtyFlags & 0x6010L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.legalName
                            viewModelLegalName = viewModel.legalName;
                        }

                        // Moves slot 4's observer to the current legalName field; a null field
                        // drops it.
                        updateRegistration(4, viewModelLegalName);

                        // A null field leaves the text null, and that null is then written to the
                        // search field.
                        if (viewModelLegalName != null) {
                            // read viewModel.legalName.get()
                            viewModelLegalNameGet = viewModelLegalName.get();
                        }
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.auditStatusText
                            viewModelAuditStatusText = viewModel.auditStatusText;
                        }

                        updateRegistration(5, viewModelAuditStatusText);

                        if (viewModelAuditStatusText != null) {
                            // read viewModel.auditStatusText.get()
                            viewModelAuditStatusTextGet = viewModelAuditStatusText.get();
                        }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.rejectReason
                            viewModelRejectReason = viewModel.rejectReason;
                        }

                        updateRegistration(6, viewModelRejectReason);

                        if (viewModelRejectReason != null) {
                            // read viewModel.rejectReason.get()
                            viewModelRejectReasonGet = viewModelRejectReason.get();
                        }
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.submitText
                            viewModelSubmitText = viewModel.submitText;
                        }

                        updateRegistration(7, viewModelSubmitText);


                        if (viewModelSubmitText != null) {
                            // read viewModel.submitText.get()
                            viewModelButtonButtonText = viewModelSubmitText.get();
                        }
                }

                // 0x660f = all | viewModel | the six buttonState bits 0x1, 0x2, 0x4, 0x8, 0x200
                // and 0x400, so buttonState is read once and shared by the six nested blocks.
                if ((dirtyFlags & 0x660fL) != 0) {

                        if(viewModel != null) {
                            // read viewModel.buttonState
                            viewModelButtonState = viewModel.buttonState;
                        }


                        // For example, a change only to submitBackground gives 0x8. That value
                        // passes the 0x660f and 0x6008 tests and fails every other nested test, so
                        // only slot 3 is re-read.
                        if ((dirtyFlags & 0x6001L) != 0) {

                                if (viewModelButtonState != null) {
                                    // read viewModel.buttonState.reasonVisibility
                                    viewModelButtonReasonVisibilityObservableField = viewModelButtonState.reasonVisibility;
                                }

                            updateRegistration(0, viewModelButtonReasonVisibilityObservableField);

                            // safeUnbox turns a null field or value into 0, which setVisibility
                            // treats as View.VISIBLE.
                            viewModelButtonReasonVisibility = safeUnbox(viewModelButtonReasonVisibilityObservableField != null ? viewModelButtonReasonVisibilityObservableField.get() : null);
                        }
                        if ((dirtyFlags & 0x6002L) != 0) {

                                if (viewModelButtonState != null) {
                                    // read viewModel.buttonState.titleVisibility
                                    viewModelButtonTitleVisibilityObservableField = viewModelButtonState.titleVisibility;
                                }

                            updateRegistration(1, viewModelButtonTitleVisibilityObservableField);

                            viewModelButtonTitleVisibility = safeUnbox(viewModelButtonTitleVisibilityObservableField != null ? viewModelButtonTitleVisibilityObservableField.get() : null);
                        }
                        if ((dirtyFlags & 0x6004L) != 0) {

                                if (viewModelButtonState != null) {
                                    // read viewModel.buttonState.statusVisibility
                                    viewModelButtonStatusVisibilityObservableField = viewModelButtonState.statusVisibility;
                                }

                            updateRegistration(2, viewModelButtonStatusVisibilityObservableField);

                            viewModelButtonStatusVisibility = safeUnbox(viewModelButtonStatusVisibilityObservableField != null ? viewModelButtonStatusVisibilityObservableField.get() : null);
                        }
                        if ((dirtyFlags & 0x6008L) != 0) {

                                if (viewModelButtonState != null) {
                                    // read viewModel.buttonState.submitBackground
                                    viewModelButtonSubmitBackground = viewModelButtonState.submitBackground;
                                }

                            updateRegistration(3, viewModelButtonSubmitBackground);

                            // A null field or value yields resource id 0.
                            buttonBackground = safeUnbox(viewModelButtonSubmitBackground != null ? viewModelButtonSubmitBackground.get() : null);
                        }
                        if ((dirtyFlags & 0x6200L) != 0) {

                                if (viewModelButtonState != null) {
                                    // read viewModel.buttonState.submitEnabled
                                    viewModelButtonSubmitEnabled = viewModelButtonState.submitEnabled;
                                }

                            updateRegistration(9, viewModelButtonSubmitEnabled);


                            // ObservableBoolean.get returns a primitive; if the field itself is
                            // null, the value stays false and the button is disabled.
                            if (viewModelButtonSubmitEnabled != null) {
                                // read viewModel.buttonState.submitEnabled.get()
                                viewModelButtonStatusEnabledConfirmButtonEnabled = viewModelButtonSubmitEnabled.get();
                            }
                        }
                        if ((dirtyFlags & 0x6400L) != 0) {

                                if (viewModelButtonState != null) {
                                    // read viewModel.buttonState.uploadEnabled
                                    viewModelButtonUploadEnabled = viewModelButtonState.uploadEnabled;
                                }

                            updateRegistration(10, viewModelButtonUploadEnabled);


                            // uploadEnabled, not a search flag, decides whether the search field
                            // is enabled.
                            if (viewModelButtonUploadEnabled != null) {
                                // read viewModel.buttonState.uploadEnabled.get()
                                viewModelSearchEnabled = viewModelButtonUploadEnabled.get();
                            }
                        }
                }
                // 0x6800 = hypAuditTitle 0x800 | viewModel | all.
                if ((dirtyFlags & 0x6800L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.hypAuditTitle
                            viewModelHypAuditTitle = viewModel.hypAuditTitle;
                        }

                        updateRegistration(11, viewModelHypAuditTitle);


                        if (viewModelHypAuditTitle != null) {
                            // read viewModel.hypAuditTitle.get()
                            viewModelHypAuditTitleGet = viewModelHypAuditTitle.get();
                        }
                }
                // 0x7000 = statusText 0x1000 | viewModel 0x2000 | all 0x4000.
                if ((dirtyFlags & 0x7000L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.statusText
                            viewModelStatusText = viewModel.statusText;
                        }

                        updateRegistration(12, viewModelStatusText);


                        if (viewModelStatusText != null) {
                            // read viewModel.statusText.get()
                            viewModelStatusTextGet = viewModelStatusText.get();
                        }
                }
        }
        // The apply phase reuses the read-phase masks, so each view is written only when one of
        // its sources changed in this pass.
        if ((dirtyFlags & 0x6008L) != 0) {

            // Passing resource id 0 to setBackgroundResource removes the button's background.
            this.confirmButton.setBackgroundResource(buttonBackground);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.confirmButton.setEnabled(viewModelButtonStatusEnabledConfirmButtonEnabled);
        }
        // These plain members change together only on a new view model or a full invalidation, so
        // they are applied together.
        if ((dirtyFlags & 0x6000L) != 0) {

                this.confirmButton.setOnClickListener(viewModelClickListener);
                // The watcher is handed to the EditTextBindingAdapter helper rather than added
                // here, so how an earlier watcher is handled is up to that helper.
                EditTextBindingAdapter.textChangeListener(this.searchEdit, viewModelLegalNameWatcher);
            // The title bar view model goes to the child binding, whose own pass at the end fills
            // in the title views.
            this.titleLayout.setViewModel(viewModelTitleBar);
                this.listView.setAdapter(viewModelAdapter);
                this.listView.setOnItemClickListener(viewModelItemClickListenerOnItemClick);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // The confirm button's label comes from submitText.
            TextViewBindingAdapter.setText(this.confirmButton, viewModelButtonButtonText);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // statusVisibility shows or hides the confirm button itself.
            this.confirmButton.setVisibility(viewModelButtonStatusVisibility);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            this.searchEdit.setEnabled(viewModelSearchEnabled);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            TextViewBindingAdapter.setText(this.searchEdit, viewModelLegalNameGet);
        }
        // reasonVisibility drives all four panels together, so they are always shown or hidden as
        // a group.
        if ((dirtyFlags & 0x6001L) != 0) {

            this.firstPanel.setVisibility(viewModelButtonReasonVisibility);
            this.secondPanel.setVisibility(viewModelButtonReasonVisibility);
            this.thirdPanel.setVisibility(viewModelButtonReasonVisibility);
            this.fourthPanel.setVisibility(viewModelButtonReasonVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.bannerLayout.setVisibility(viewModelButtonTitleVisibility);
        }
        // The text mapping is not one-to-one by name: rejectReason goes to titleText,
        // auditStatusText to hintText, statusText to footerText and hypAuditTitle to subtitleText.
        if ((dirtyFlags & 0x6040L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelRejectReasonGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelAuditStatusTextGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelHypAuditTitleGet);
        }
        // Runs the title binding's pending work in the same pass, after this layout's views have
        // been updated.
        executeBindingsOn(this.titleLayout);
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener{
        private HypAuditViewModel value;
        /**
         * Returning null for a null view model lets the caller install no listener at all. The
         * same instance is re-pointed on each view-model change instead of being recreated.
         */
        public ViewModelClickListener setValue(HypAuditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards the click to the view model first, then records it with the SensorsData
            // tracking helper.
            this.value.onClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ViewModelItemClickListener implements AdapterView.OnItemClickListener{
        private HypAuditViewModel value;
        /**
         * Works like the click stub: a null view model gives a null listener, and otherwise this
         * same instance is re-pointed and returned.
         */
        public ViewModelItemClickListener setValue(HypAuditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // Passes all four AdapterView arguments to onPictureItemClick, then records the item
            // click with the tracking helper.
            this.value.onPictureItemClick(arg0, arg1, arg2, arg3); 
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1,arg2);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonState.reasonVisibility
        flag 1 (0x2L): viewModel.buttonState.titleVisibility
        flag 2 (0x4L): viewModel.buttonState.statusVisibility
        flag 3 (0x8L): viewModel.buttonState.submitBackground
        flag 4 (0x10L): viewModel.legalName
        flag 5 (0x20L): viewModel.auditStatusText
        flag 6 (0x40L): viewModel.rejectReason
        flag 7 (0x80L): viewModel.submitText
        flag 8 (0x100L): titleLayout
        flag 9 (0x200L): viewModel.buttonState.submitEnabled
        flag 10 (0x400L): viewModel.buttonState.uploadEnabled
        flag 11 (0x800L): viewModel.hypAuditTitle
        flag 12 (0x1000L): viewModel.statusText
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
