/*
 * Binds a ClinicLeaseViewModel to a lease screen: an image view, a pull-to-refresh layout around a
 * RecyclerView, and an included title bar binding. Setters and observer callbacks only OR bits
 * into dirtyFlags under the object lock and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and writes only the views whose bits are set. The model's
 * plain references (adapter, layout manager, refresh listener, title view model) are read only
 * when the model is replaced or everything is invalidated. Its three ObservableFields are
 * registered and re-read on their own changes, and the title binding is invalidated alongside this
 * one and executed last in each pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicLeaseAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicLeaseViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;

public class ClinicLeaseBinding extends ViewDataBinding {
    /**
     * Null because no view here is looked up by id alone; the four tagged views and the include
     * fill every slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Bit 0: title binding, bits 1-3: observed view model fields, bit 4: view model, bit 5: rebind all.
    private long dirtyFlags;
    /**
     * Set only through setViewModel, which raises bit 4 (value 16). No listener is registered on
     * the model object itself, so its plain fields are re-read only on that bit or on a full
     * invalidate.
     */
    private ClinicLeaseViewModel viewModel;
    public final ImageView imageView;
    public final RefreshLayout refreshLayout;
    public final RecyclerView leaseRecyclerView;
    public final TitleBarBinding3 titleBinding;
    public final RelativeLayout leaseLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root layout, includes layout_title_clinic; that binding lands at index 4 of
        // the mapped array and becomes titleBinding.
        sIncludes.setIncludes(0, new String[]{"layout_title_clinic"}, new int[]{4}, new int[]{R.layout.layout_title_clinic});
    }

    public ClinicLeaseBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves four local observer slots, matching ids 0-3 dispatched in onFieldChange.
        super(bindingComponent, root, 4);
        // All bits start set; invalidateAll at the end narrows this to the rebind-all bit.
        this.dirtyFlags = -1;
        // Fills a five-entry array indexed by the binding positions used below.
        Object[] objects = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) objects[3];
        this.imageView.setTag(null);
        this.titleBinding = (TitleBarBinding3) objects[4];
        setContainedBinding(this.titleBinding);
        this.leaseRecyclerView = (RecyclerView) objects[2];
        this.leaseRecyclerView.setTag(null);
        this.leaseLayout = (RelativeLayout) objects[0];
        this.leaseLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) objects[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 5 (value 32) is in every mask executeBindings
                // tests, so it alone reruns every view update. The title binding is invalidated
                // separately below, so bit 0 is not needed.
                this.dirtyFlags = 32L;
        }
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        if(this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(101 == variableId) {
            setViewModel((ClinicLeaseViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ClinicLeaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onChangeTitleBinding((TitleBarBinding3)object, fieldId);
            case 1:
                return onChangeViewModelSetRefreshingEnabled((ObservableField)object, fieldId);
            case 2:
                return onChangeViewStyleFailed((ObservableField)object, fieldId);
            case 3:
                return onChangeViewModelSetRefreshing((ObservableField)object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBinding(TitleBarBinding3 TitleBinding, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSetRefreshingEnabled(ObservableField<Boolean> setRefreshingEnabled, int fieldId) {
        // Bit 1 (value 2) falls only in masks 62 and 50, so only refreshLayout.setEnabled reruns.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStyleFailed(ObservableField<Boolean> failed, int fieldId) {
        // Bit 2 (value 4) falls only in masks 62 and 52, so only the visibilities of imageView and
        // refreshLayout are rewritten.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSetRefreshing(ObservableField<Boolean> setRefreshing, int fieldId) {
        // Bit 3 (value 8) falls only in masks 62 and 56, so only refreshLayout.setRefreshing
        // reruns.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Visibility for refreshLayout (…0050) and imageView (…0040); both start at 0,
        // View.VISIBLE.
        int viewStyleFailed0050 = 0;
        int viewStyleFailed0040 = 0;
        boolean viewModelSetRefreshingGet = false;
        boolean viewModelSetRefreshingEnabledGet = false;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change that arrives while views
            // are being written sets fresh bits for another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LinearLayoutManager viewModelLayoutManager = null;
        ObservableField<Boolean> viewStyleFailed;
        ClinicLeaseViewModel.ViewStyle viewModelViewStyle;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ClinicLeaseAdapter viewModelStudyLeaseAdapter = null;
        TitleViewModel viewModelTitleViewModel = null;
        // Read once so the whole pass uses one model even if setViewModel runs meanwhile.
        ClinicLeaseViewModel viewModel = this.viewModel;
        // 62 covers bits 1-5, so a change to the title binding alone (bit 0) skips every model
        // read.
        if((flags & 62L) != 0L) {
            // 48 is bits 4 and 5: a new model or a full invalidate. A null model leaves these four
            // references null, so the views below get null adapter, layout manager, listener and
            // title model.
            if((flags & 48L) != 0L && viewModel != null) {
                viewModelStudyLeaseAdapter = viewModel.mStudyLeaseAdapter;
                viewModelRefreshListener = viewModel.refreshListener;
                viewModelTitleViewModel = viewModel.titleViewModel;
                viewModelLayoutManager = viewModel.layoutManager;
            }
            if((flags & 50L) != 0L) {
                ObservableField<Boolean> setRefreshingEnabled;
                if(viewModel != null) {
                    setRefreshingEnabled = viewModel.setRefreshingEnabled;
                }
                else {
                    setRefreshingEnabled = null;
                }
                // Moves observer slot 1 onto the current model's field so its later changes return
                // through onFieldChange; with a null model the slot is cleared.
                updateRegistration(1, setRefreshingEnabled);
                // safeUnbox turns a null field or null value into false, which disables the
                // refresh layout.
                viewModelSetRefreshingEnabledGet = ViewDataBinding.safeUnbox(setRefreshingEnabled != null ? setRefreshingEnabled.get() : null);
            }
            if((flags & 52L) != 0L) {
                if(viewModel != null) {
                    viewModelViewStyle = viewModel.viewStyle;
                }
                else {
                    viewModelViewStyle = null;
                }
                if(viewModelViewStyle != null) {
                    viewStyleFailed = viewModelViewStyle.failed;
                }
                else {
                    viewStyleFailed = null;
                }
                // Slot 2 watches failed inside viewStyle; a null model or null viewStyle reads as
                // false.
                updateRegistration(2, viewStyleFailed);
                boolean viewStyleFailedGet = ViewDataBinding.safeUnbox(viewStyleFailed != null ? viewStyleFailed.get() : null);
                if((flags & 52L) != 0L) {
                    if(viewStyleFailedGet) {
                        flags |= 128L;
                        flags |= 512L;
                    }
                    else {
                        flags |= 64L;
                        flags |= 256L;
                    }
                }
                // 8 is View.GONE. With failed=true, refreshLayout gets 8 and imageView stays 0;
                // with failed=false, imageView gets 8 and refreshLayout 0, so exactly one of the
                // two shows.
                if(viewStyleFailedGet) {
                    viewStyleFailed0050 = 8;
                }
                else {
                    viewStyleFailed0040 = 8;
                }
            }
            if((flags & 56L) != 0L) {
                ObservableField<Boolean> setRefreshing;
                if(viewModel != null) {
                    setRefreshing = viewModel.setRefreshing;
                }
                else {
                    setRefreshing = null;
                }
                updateRegistration(3, setRefreshing);
                viewModelSetRefreshingGet = ViewDataBinding.safeUnbox(setRefreshing != null ? setRefreshing.get() : null);
            }
        }
        // Each write block tests the same mask as its read above, so a view is written only with a
        // value just computed. For example, flags=8 (setRefreshing changed) gives 0 for the 52, 48
        // and 50 tests and passes only the 56 test.
        if((flags & 52L) != 0L) {
            this.imageView.setVisibility(viewStyleFailed0040);
            this.refreshLayout.setVisibility(viewStyleFailed0050);
        }
        if((flags & 48) != 0L) {
            this.titleBinding.setTitleViewModel(viewModelTitleViewModel);
            this.leaseRecyclerView.setAdapter(viewModelStudyLeaseAdapter);
            this.leaseRecyclerView.setLayoutManager(viewModelLayoutManager);
            // The refresh listener is attached through SwipeRefleshBindingAdapter; with a null
            // model a null listener is passed.
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if((flags & 50L) != 0L) {
            this.refreshLayout.setEnabled(viewModelSetRefreshingEnabledGet);
        }
        if((flags & 56L) != 0L) {
            this.refreshLayout.setRefreshing(viewModelSetRefreshingGet);
        }
        // Runs the title binding's pending updates in this same pass, after its view model was set
        // above.
        executeBindingsOn(this.titleBinding);
    }
}
