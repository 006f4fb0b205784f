/*
 * Shows a lease product's eight text fields and one visibility value from
 * LeaseProductDescFragmentViewModel in nine views. Each observed ObservableField reports a change
 * through onFieldChange, which sets one bit in mDirtyFlags; setViewModel and invalidateAll set the
 * model bit and the full-rebind bit. Both schedule executeBindings(), which takes and clears the
 * flags under the object lock, re-reads only the fields whose own bit or one of the two shared
 * bits is set, registers each field again, and writes the matching views. A text field whose value
 * is null is shown as the lease_no string instead of an empty view.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.LeaseProductDescFragmentViewModel;
import com.sollavex.myclinic.ui.widget.MyJZVideoPlayerStandard;

public class LeaseProductDescFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below; mapBindings uses it to locate views by resource id rather
     * than by a binding tag, which is how the video player gets its slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final MyJZVideoPlayerStandard videoPlayer;
    public final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TextView manufactoryView;
    private final TextView approvalNumberView;
    private final TextView performanceView;
    private final TextView featureView;
    private final TextView introductionView;
    private final TextView noticeView;
    private final TextView storageView;
    private final TextView contraindicationView;
    /**
     * May be null; executeBindings() then reads no fields, every text view shows lease_no, and
     * rootLayout gets visibility 0, which is View.VISIBLE.
     */
    private LeaseProductDescFragmentViewModel viewModel;
    /**
     * Bit map: 0x1 video visibility, 0x2 manufactory, 0x4 feature, 0x8 contraindication, 0x10
     * performance, 0x20 notice, 0x40 approvalNumber, 0x80 storageCondition, 0x100 introduction,
     * 0x200 view model, 0x400 full rebind. The starting value of -1 has every bit set until the
     * constructor's invalidateAll() replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;

    static {
        // jz_video_lease maps to index 10, the one entry past the views at 0 to 9. videoPlayer is
        // only exposed as a field, gets no setTag(null) and is never written in executeBindings().
        sViewsWithIds.put(R.id.jz_video_lease, 10);
    }

    public LeaseProductDescFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 matches local field ids 0 to 8 handled in onFieldChange(int, Object, int)
        // and passed to updateRegistration in executeBindings().
        super(bindingComponent, root, 9);
        // Eleven slots: indices 0 to 9 are the tagged views cast below, and index 10 is the video
        // player found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.videoPlayer = (MyJZVideoPlayerStandard) bindings[10];
        this.contentLayout = (LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once mapBindings has placed it in the array, so the
        // binding tags do not stay on the views.
        this.contentLayout.setTag(null);
        this.manufactoryView = (TextView) bindings[2];
        this.manufactoryView.setTag(null);
        this.approvalNumberView = (TextView) bindings[3];
        this.approvalNumberView.setTag(null);
        this.performanceView = (TextView) bindings[4];
        this.performanceView.setTag(null);
        this.featureView = (TextView) bindings[5];
        this.featureView.setTag(null);
        this.introductionView = (TextView) bindings[6];
        this.introductionView.setTag(null);
        this.noticeView = (TextView) bindings[7];
        this.noticeView.setTag(null);
        this.storageView = (TextView) bindings[8];
        this.storageView.setTag(null);
        this.contraindicationView = (TextView) bindings[9];
        this.contraindicationView.setTag(null);
        // rootLayout is index 1, while contentLayout holds index 0; only rootLayout is exposed
        // publicly among the layouts.
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show data, or lease_no, as soon as a model
        // is set or the pending bindings run.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing discards any pending field bits, which is harmless
            // because 0x400 alone passes every mask of the form 0x6xx and 0x7ff in
            // executeBindings(), so every view is rewritten.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    // Reports whether any bindings are still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers of mDirtyFlags, so a bit set by onFieldChange on
        // another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Sets a layout variable by its id; 101 is the view model.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Any other id is left unhandled and false tells the caller this binding did not take the
        // variable.
        if (101 == variableId) {
            variableSet = true;
            setViewModel((LeaseProductDescFragmentViewModel) variable);
        }
        return variableSet;
    }

    public void setViewModel(LeaseProductDescFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x200 is part of every per-field mask (0x601 to 0x700), so replacing the model
            // re-reads all nine fields and re-registers them against the new model's observables.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of property 101 before the rebind is requested, so listeners see the
        // new model even though the views update later.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    // Called when an observed field of the view model changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the first argument to updateRegistration in executeBindings(); a
        // field added to the layout must use the same id in both places, or its changes reach the
        // wrong handler or none.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVideoVisibility(((android.databinding.ObservableField<Integer>) object), fieldId);
            case 1:
                return onChangeViewModelManufactory(((android.databinding.ObservableField<String>) object), fieldId);
            case 2:
                return onChangeViewModelFeature(((android.databinding.ObservableField<String>) object), fieldId);
            case 3:
                return onChangeViewModelContraindication(((android.databinding.ObservableField<String>) object), fieldId);
            case 4:
                return onChangeViewModelPerformance(((android.databinding.ObservableField<String>) object), fieldId);
            case 5:
                return onChangeViewModelNotice(((android.databinding.ObservableField<String>) object), fieldId);
            case 6:
                return onChangeViewModelApprovalNumber(((android.databinding.ObservableField<String>) object), fieldId);
            case 7:
                return onChangeViewModelStorageCondition(((android.databinding.ObservableField<String>) object), fieldId);
            case 8:
                return onChangeViewModelIntroduction(((android.databinding.ObservableField<String>) object), fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler marks its bit only for fieldId 0; other ids return false and leave the
     * flags alone. The bits follow the switch order of local field ids, not the order in which executeBindings()
     * writes the views.
     */
    private boolean onChangeViewModelVideoVisibility(android.databinding.ObservableField<Integer> ViewModelVideoVisibility, int fieldId) {
        // For example, setting viewModel.notice sets 0x20 here; executeBindings() then passes only
        // the 0x620 test among the field masks, so only noticeView is rewritten and the other
        // views keep their text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManufactory(android.databinding.ObservableField<String> ViewModelManufactory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeature(android.databinding.ObservableField<String> ViewModelFeature, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContraindication(android.databinding.ObservableField<String> ViewModelContraindication, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPerformance(android.databinding.ObservableField<String> ViewModelPerformance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotice(android.databinding.ObservableField<String> ViewModelNotice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApprovalNumber(android.databinding.ObservableField<String> ViewModelApprovalNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStorageCondition(android.databinding.ObservableField<String> ViewModelStorageCondition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntroduction(android.databinding.ObservableField<String> ViewModelIntroduction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    // Applies the dirty parts of the view model to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a field change that arrives
        // while the views are being written sets bits for the next pass instead of being wiped by
        // this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelManufactoryGet = null;
        boolean viewModelManufactoryGetNull = false;
        java.lang.String viewModelContraindicationGet = null;
        int viewModelVideoVisibility = 0;
        java.lang.String viewModelPerformanceGet = null;
        boolean viewModelNoticeGetNull = false;
        boolean viewModelPerformanceGetNull = false;
        boolean viewModelApprovalNumberGetNull = false;
        android.databinding.ObservableField<String> viewModelApprovalNumber = null;
        android.databinding.ObservableField<String> viewModelContraindication = null;
        boolean viewModelIntroductionGetNull = false;
        android.databinding.ObservableField<String> viewModelFeature = null;
        java.lang.String viewModelNoticeGet = null;
        LeaseProductDescFragmentViewModel.ViewStyle viewModelViewStyle = null;
        java.lang.String viewModelStorageConditionGet = null;
        boolean viewModelFeatureGetNull = false;
        android.databinding.ObservableField<String> viewModelIntroduction = null;
        android.databinding.ObservableField<String> viewModelManufactory = null;
        LeaseProductDescFragmentViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.Integer> viewModelVideoVisibility1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelStorageCondition = null;
        java.lang.String viewModelApprovalNumberGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNotice = null;
        boolean viewModelStorageConditionGetNull = false;
        java.lang.String viewModelIntroductionGet = null;
        boolean viewModelContraindicationGetNull = false;
        android.databinding.ObservableField<java.lang.String> viewModelPerformance = null;
        java.lang.String viewModelFeatureGet = null;

        // 0x7ff covers all eleven bits from 0x1 to 0x400; with none set, no field is read and
        // every later mask also fails, so no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 is the video visibility bit plus the model and full-rebind bits; each
            // following block uses the same pattern with its own field bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.video_visibility
                        viewModelVideoVisibility1 = viewModelViewStyle.video_visibility;
                    }
                    // Registering on every pass keeps observation on the field object the model
                    // currently holds, so a model replaced by setViewModel stops driving these
                    // views.
                    updateRegistration(0, viewModelVideoVisibility1);


                    // read viewModel.viewStyle.video_visibility.get(), a missing value counts as 0
                    viewModelVideoVisibility = android.databinding.ViewDataBinding.safeUnbox(viewModelVideoVisibility1 != null ? viewModelVideoVisibility1.get() : null);
            }
                // Each text block follows the same steps: read the ObservableField from the model,
                // register it under its local id, get its value, and record whether that value is
                // null for the fallback text below.
                if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.manufactory
                            viewModelManufactory = viewModel.manufactory;
                        }
                        updateRegistration(1, viewModelManufactory);


                        if (viewModelManufactory != null) {
                            // read viewModel.manufactory.get()
                            viewModelManufactoryGet = viewModelManufactory.get();
                        }


                        // read viewModel.manufactory.get() == null
                        viewModelManufactoryGetNull = viewModelManufactoryGet == null;
                // The bits ORed in here and in the blocks below (0x800 up to 0x4000000) all lie
                // above the 0x7ff field range and overlap none of the masks tested later in executeBindings().
                if((dirtyFlags & 0x602L) != 0) {
                    // Example: a manufactory value of null makes viewModelManufactoryGetNull true,
                    // so the text computed below for manufactoryView is the lease_no string; a
                    // non-null value is shown unchanged.
                    if(viewModelManufactoryGetNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.feature
                            viewModelFeature = viewModel.feature;
                        }
                        updateRegistration(2, viewModelFeature);


                        if (viewModelFeature != null) {
                            // read viewModel.feature.get()
                            viewModelFeatureGet = viewModelFeature.get();
                        }


                        // read viewModel.feature.get() == null
                        viewModelFeatureGetNull = viewModelFeatureGet == null;
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelFeatureGetNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
                if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contraindication
                            viewModelContraindication = viewModel.contraindication;
                        }
                        updateRegistration(3, viewModelContraindication);


                        if (viewModelContraindication != null) {
                            // read viewModel.contraindication.get()
                            viewModelContraindicationGet = viewModelContraindication.get();
                        }


                        // read viewModel.contraindication.get() == null
                        viewModelContraindicationGetNull = viewModelContraindicationGet == null;
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelContraindicationGetNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.performance
                            viewModelPerformance = viewModel.performance;
                        }
                        updateRegistration(4, viewModelPerformance);


                        if (viewModelPerformance != null) {
                            // read viewModel.performance.get()
                            viewModelPerformanceGet = viewModelPerformance.get();
                        }


                        // read viewModel.performance.get() == null
                        viewModelPerformanceGetNull = viewModelPerformanceGet == null;
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelPerformanceGetNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notice
                            viewModelNotice = viewModel.notice;
                        }
                        updateRegistration(5, viewModelNotice);


                        if (viewModelNotice != null) {
                            // read viewModel.notice.get()
                            viewModelNoticeGet = viewModelNotice.get();
                        }


                        // read viewModel.notice.get() == null
                        viewModelNoticeGetNull = viewModelNoticeGet == null;
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelNoticeGetNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.approvalNumber
                            viewModelApprovalNumber = viewModel.approvalNumber;
                        }
                        updateRegistration(6, viewModelApprovalNumber);


                        if (viewModelApprovalNumber != null) {
                            // read viewModel.approvalNumber.get()
                            viewModelApprovalNumberGet = viewModelApprovalNumber.get();
                        }


                        // read viewModel.approvalNumber.get() == null
                        viewModelApprovalNumberGetNull = viewModelApprovalNumberGet == null;
                if((dirtyFlags & 0x640L) != 0) {
                    if(viewModelApprovalNumberGetNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.storageCondition
                            viewModelStorageCondition = viewModel.storageCondition;
                        }
                        updateRegistration(7, viewModelStorageCondition);


                        if (viewModelStorageCondition != null) {
                            // read viewModel.storageCondition.get()
                            viewModelStorageConditionGet = viewModelStorageCondition.get();
                        }


                        // read viewModel.storageCondition.get() == null
                        viewModelStorageConditionGetNull = viewModelStorageConditionGet == null;
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelStorageConditionGetNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
                if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.introduction
                            viewModelIntroduction = viewModel.introduction;
                        }
                        updateRegistration(8, viewModelIntroduction);


                        if (viewModelIntroduction != null) {
                            // read viewModel.introduction.get()
                            viewModelIntroductionGet = viewModelIntroduction.get();
                        }


                        // read viewModel.introduction.get() == null
                        viewModelIntroductionGetNull = viewModelIntroductionGet == null;
                if((dirtyFlags & 0x700L) != 0) {
                    if(viewModelIntroductionGetNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // a missing value is shown as the lease_no text
        java.lang.String viewModelFeatureGetFeatureViewResourcesGetStringLeaseNo = (dirtyFlags & 0x604L) != 0 ? viewModelFeatureGetNull ? this.featureView.getResources().getString(R.string.lease_no) : viewModelFeatureGet : null;
        java.lang.String viewModelIntroductionGetIntroductionViewResourcesGetStringLeaseNo = (dirtyFlags & 0x700L) != 0 ? viewModelIntroductionGetNull ? this.introductionView.getResources().getString(R.string.lease_no) : viewModelIntroductionGet : null;
        java.lang.String viewModelNoticeGetNoticeViewResourcesGetStringLeaseNo = (dirtyFlags & 0x620L) != 0 ? viewModelNoticeGetNull ? this.noticeView.getResources().getString(R.string.lease_no) : viewModelNoticeGet : null;
        java.lang.String viewModelStorageConditionGetViewModelStorageConditionViewResourcesGetStringLeaseNo = (dirtyFlags & 0x680L) != 0 ? viewModelStorageConditionGetNull ? this.storageView.getResources().getString(R.string.lease_no) : viewModelStorageConditionGet : null;
        java.lang.String viewModelPerformanceGetPerformanceViewResourcesGetStringLeaseNo = (dirtyFlags & 0x610L) != 0 ? viewModelPerformanceGetNull ? this.performanceView.getResources().getString(R.string.lease_no) : viewModelPerformanceGet : null;
        java.lang.String viewModelApprovalNumberGetViewModelApprovalNumberViewResourcesGetStringLeaseNo = (dirtyFlags & 0x640L) != 0 ? viewModelApprovalNumberGetNull ? this.approvalNumberView.getResources().getString(R.string.lease_no) : viewModelApprovalNumberGet : null;
        java.lang.String viewModelManufactoryGetManufactoryViewResourcesGetStringLeaseNo = (dirtyFlags & 0x602L) != 0 ? viewModelManufactoryGetNull ? this.manufactoryView.getResources().getString(R.string.lease_no) : viewModelManufactoryGet : null;
        java.lang.String viewModelContraindicationGetContraindicationViewResourcesGetStringLeaseNo = (dirtyFlags & 0x608L) != 0 ? viewModelContraindicationGetNull ? this.contraindicationView.getResources().getString(R.string.lease_no) : viewModelContraindicationGet : null;
        // Views are written only when their own mask matches, so a change to one field rewrites
        // one view; a full rebind or new model rewrites all nine. The write order differs from the
        // order the fields were read in, which has no effect since each view depends on one field.
        if ((dirtyFlags & 0x604L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.featureView, viewModelFeatureGetFeatureViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.performanceView, viewModelPerformanceGetPerformanceViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.storageView, viewModelStorageConditionGetViewModelStorageConditionViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.introductionView, viewModelIntroductionGetIntroductionViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.manufactoryView, viewModelManufactoryGetManufactoryViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contraindicationView, viewModelContraindicationGetContraindicationViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.approvalNumberView, viewModelApprovalNumberGetViewModelApprovalNumberViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.noticeView, viewModelNoticeGetNoticeViewResourcesGetStringLeaseNo);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // rootLayout's visibility follows viewModel.viewStyle.video_visibility; if viewStyle,
            // the field or its value is null, safeUnbox yields 0 and the layout becomes
            // View.VISIBLE.
            this.rootLayout.setVisibility(viewModelVideoVisibility);
        }
    }
}
