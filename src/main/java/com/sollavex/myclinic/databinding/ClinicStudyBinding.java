/*
 * Binds a ClinicStudyViewModel to a study screen: a pull-to-refresh layout around an observable
 * scroll view holding an open-lessons section and three RecyclerViews, plus an included title bar
 * binding. Setters and observer callbacks OR bits into dirtyFlags under the object lock and
 * request a rebind. executeBindings takes a snapshot of those bits, clears them, re-reads only the
 * matching model values and writes only the matching views. Adapters, layout managers, listeners
 * and the title view model are plain model fields, read only when the model is replaced or
 * everything is invalidated. openLessonsVisibility, setRefreshingEnabled, setRefreshing and
 * isError are ObservableFields watched in slots 1-4, and the title binding is executed at the end
 * of every pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.kkmy.widget.ObservableScrollView.ScrollViewListener;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyAdapter;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyHotAdapter;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyVideoAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicStudyViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;

public class ClinicStudyBinding extends ViewDataBinding {
    /**
     * Maps text_hot and view_line_hot to indices 8 and 9; those two views are found by id and
     * exposed as fields, but no bound value is ever written to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Bit 0: title binding, bits 1-4: observed view model fields, bit 5: view model, bit 6: rebind all.
    private long dirtyFlags;
    private ClinicStudyViewModel viewModel;
    public final View hotLineView;
    public final RecyclerView hotRecyclerView;
    public final TextView hotTextView;
    public final ObservableScrollView scrollView;
    public final RecyclerView studyRecyclerView;
    public final TitleBarBinding3 titleBinding;
    public final RefreshLayout refreshLayout;
    public final RecyclerView videoRecyclerView;
    public final LinearLayout contentLayout;
    /**
     * Private because only openLessonsVisibility drives it, in executeBindings.
     */
    private final LinearLayout openLessonsLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Ten entries in all. Slot 0 includes layout_title_clinic, whose binding lands at index 7
        // and becomes titleBinding.
        sIncludes.setIncludes(0, new String[]{"layout_title_clinic"}, new int[]{7}, new int[]{R.layout.layout_title_clinic});
        sViewsWithIds.put(R.id.text_hot, 8);
        sViewsWithIds.put(R.id.view_line_hot, 9);
    }

    public ClinicStudyBinding(DataBindingComponent bindingComponent, View root) {
        // Five observer slots, ids 0-4 as dispatched in onFieldChange.
        super(bindingComponent, root, 5);
        // All bits start set until invalidateAll below replaces them with the rebind-all bit.
        this.dirtyFlags = -1;
        Object[] objects = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.openLessonsLayout = (LinearLayout) objects[4];
        this.openLessonsLayout.setTag(null);
        this.titleBinding = (TitleBarBinding3) objects[7];
        setContainedBinding(this.titleBinding);
        this.studyRecyclerView = (RecyclerView) objects[3];
        this.studyRecyclerView.setTag(null);
        this.hotRecyclerView = (RecyclerView) objects[6];
        this.hotRecyclerView.setTag(null);
        this.videoRecyclerView = (RecyclerView) objects[5];
        this.videoRecyclerView.setTag(null);
        this.contentLayout = (LinearLayout) objects[0];
        this.contentLayout.setTag(null);
        this.scrollView = (ObservableScrollView) objects[2];
        this.scrollView.setTag(null);
        this.refreshLayout = (RefreshLayout) objects[1];
        this.refreshLayout.setTag(null);
        this.hotTextView = (TextView) objects[8];
        // hotTextView and hotLineView are fetched by id only; no binding step touches them
        // afterwards.
        this.hotLineView = (View) objects[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 (value 64) lies in every mask executeBindings tests, so it alone reruns
                // all view updates. Assigning instead of ORing loses nothing, since any bit
                // already pending is covered by it.
                this.dirtyFlags = 64L;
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
            setViewModel((ClinicStudyViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ClinicStudyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 5 (value 32) together with bit 6 forms mask 96, the only trigger for re-reading
            // adapters, layout managers and listeners.
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 1 openLessonsVisibility, 2
        // setRefreshingEnabled, 3 setRefreshing, 4 isError, and 0 goes to the title handler. Each
        // handler marks its bit only for field id 0; otherwise it returns false and no rebind is
        // scheduled.
        switch(localFieldId) {
            case 0:
                return onChangeTitleBinding((TitleBarBinding3)object, fieldId);
            case 1:
                return onChangeViewModelOpenLessonsVisibility((ObservableField)object, fieldId);
            case 2:
                return onChangeViewModelSetRefreshingEnabled((ObservableField)object, fieldId);
            case 3:
                return onChangeViewModelSetRefreshing((ObservableField)object, fieldId);
            case 4:
                return onChangeViewModelIsError((ObservableField)object, fieldId);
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

    private boolean onChangeViewModelOpenLessonsVisibility(ObservableField<Integer> openLessonsVisibility, int fieldId) {
        // Bit 1 (value 2) falls only in masks 126 and 98, so only openLessonsLayout's visibility
        // is rewritten.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSetRefreshingEnabled(ObservableField<Boolean> setRefreshingEnabled, int fieldId) {
        // Bit 2 (value 4) falls only in masks 126 and 100, so only refreshLayout.setEnabled
        // reruns.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSetRefreshing(ObservableField<Boolean> setRefreshing, int fieldId) {
        // Bit 3 (value 8) falls only in masks 126 and 104, so only refreshLayout.setRefreshing
        // reruns.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsError(ObservableField<Boolean> isError, int fieldId) {
        // Bit 4 (value 16) falls only in masks 126 and 112, so only the scroll view background is
        // rewritten.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        Integer viewModelOpenLessonsVisibilityGet = null;
        boolean viewModelSetRefreshingEnabledGet = false;
        int viewModelOpenLessonsVisibilityVisibility = 0;
        boolean viewModelSetRefreshingGet = false;
        // Holds the scroll view background color chosen from isError; it stays 0 only when that
        // section is skipped, and then it is not applied either.
        int colorTransparent = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so changes arriving mid-pass set new
            // bits for a later pass instead of being dropped.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelIsError;
        LinearLayoutManager viewModelLayoutManagerVideo = null;
        ClinicStudyHotAdapter viewModelStudyHotAdapter = null;
        ClinicStudyVideoAdapter viewModelStudyVideoAdapter = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        GridLayoutManager viewModelGridLayoutManager = null;
        TitleViewModel viewModelTitleViewModel = null;
        ScrollViewListener viewModelScrollListener = null;
        LinearLayoutManager viewModelLayoutManager = null;
        ClinicStudyAdapter viewModelStudyAdapter = null;
        // Read once so every step of this pass sees the same model.
        ClinicStudyViewModel viewModel = this.viewModel;
        // 126 is bits 1-6, so a change to the title binding alone (bit 0) skips every model read.
        if((flags & 126L) != 0L) {
            // A null model leaves all nine references null, so the views below get null adapters,
            // layout managers and listeners.
            if((flags & 96L) != 0L && viewModel != null) {
                viewModelLayoutManagerVideo = viewModel.layoutVideoManager;
                viewModelStudyHotAdapter = viewModel.mStudyHotAdapter;
                viewModelStudyVideoAdapter = viewModel.mStudyVideoAdapter;
                viewModelRefreshListener = viewModel.refreshListener;
                viewModelGridLayoutManager = viewModel.gridLayoutManager;
                viewModelTitleViewModel = viewModel.titleViewModel;
                viewModelScrollListener = viewModel.scrollListener;
                viewModelLayoutManager = viewModel.layoutManager;
                viewModelStudyAdapter = viewModel.mStudyAdapter;
            }
            if((flags & 98L) != 0L) {
                ObservableField<Integer> openLessonsVisibility;
                if(viewModel != null) {
                    openLessonsVisibility = viewModel.openLessonsVisibility;
                }
                else {
                    openLessonsVisibility = null;
                }
                // Points observer slot 1 at the current model's field so its later changes come
                // back through onFieldChange; a null model clears the slot.
                updateRegistration(1, openLessonsVisibility);
                if(openLessonsVisibility != null) {
                    viewModelOpenLessonsVisibilityGet = openLessonsVisibility.get();
                }
                // safeUnbox maps a missing field or null value to 0, View.VISIBLE, so the section
                // shows by default; a value of 8, View.GONE, hides it.
                viewModelOpenLessonsVisibilityVisibility = ViewDataBinding.safeUnbox(viewModelOpenLessonsVisibilityGet);
            }
            if((flags & 100L) != 0L) {
                ObservableField<Boolean> setRefreshingEnabled;
                if(viewModel != null) {
                    setRefreshingEnabled = viewModel.setRefreshingEnabled;
                }
                else {
                    setRefreshingEnabled = null;
                }
                // Slot 2: a null field or value unboxes to false and disables pull-to-refresh.
                updateRegistration(2, setRefreshingEnabled);
                viewModelSetRefreshingEnabledGet = ViewDataBinding.safeUnbox(setRefreshingEnabled != null ? setRefreshingEnabled.get() : null);
            }
            if((flags & 104L) != 0L) {
                ObservableField<Boolean> setRefreshingGet;
                if(viewModel != null) {
                    setRefreshingGet = viewModel.setRefreshing;
                }
                else {
                    setRefreshingGet = null;
                }
                // Slot 3: a null field or value unboxes to false, so the refresh indicator is
                // stopped.
                updateRegistration(3, setRefreshingGet);
                viewModelSetRefreshingGet = ViewDataBinding.safeUnbox(setRefreshingGet != null ? setRefreshingGet.get() : null);
            }
            if((flags & 112L) != 0L) {
                if(viewModel != null) {
                    viewModelIsError = viewModel.isError;
                }
                else {
                    viewModelIsError = null;
                }
                // Slot 4 watches isError; a null model or null value reads as false.
                updateRegistration(4, viewModelIsError);
                boolean viewModelIsErrorGet = ViewDataBinding.safeUnbox(viewModelIsError != null ? viewModelIsError.get() : null);
                if((flags & 112L) != 0L) {
                    if(viewModelIsErrorGet) {
                        flags |= 256L;
                    }
                    else {
                        flags |= 128L;
                    }
                }
                // true selects the transparent color and false selects white; both are resolved
                // through the scroll view's resources.
                if(viewModelIsErrorGet) {
                    colorTransparent = getColorFromResource(this.scrollView, R.color.transparent);
                }
                else {
                    colorTransparent = getColorFromResource(this.scrollView, R.color.white);
                }
            }
        }
        // Each write block reuses the mask of its read above. For example, when isError flips,
        // flags=16: the 98, 96, 100 and 104 tests give 0 and 112 gives 16, so only the background
        // is rewritten.
        if((flags & 98L) != 0L) {
            this.openLessonsLayout.setVisibility(viewModelOpenLessonsVisibilityVisibility);
        }
        if((flags & 96) != 0L) {
            this.titleBinding.setTitleViewModel(viewModelTitleViewModel);
            this.studyRecyclerView.setAdapter(viewModelStudyAdapter);
            // Each RecyclerView takes a different manager field: grid for study, layoutManager for
            // hot, layoutVideoManager for video. A LayoutManager can be attached to only one
            // RecyclerView at a time, so these must be distinct objects.
            this.studyRecyclerView.setLayoutManager(viewModelGridLayoutManager);
            this.hotRecyclerView.setAdapter(viewModelStudyHotAdapter);
            this.hotRecyclerView.setLayoutManager(viewModelLayoutManager);
            this.videoRecyclerView.setAdapter(viewModelStudyVideoAdapter);
            this.videoRecyclerView.setLayoutManager(viewModelLayoutManagerVideo);
            // The scroll and refresh listeners are rebound only with a new model or a full
            // invalidate, never on an observable field change.
            this.scrollView.setScrollViewListener(viewModelScrollListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if((flags & 112L) != 0L) {
            // The chosen color is wrapped as a drawable and set as the scroll view background.
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(colorTransparent));
        }
        if((flags & 100L) != 0L) {
            this.refreshLayout.setEnabled(viewModelSetRefreshingEnabledGet);
        }
        if((flags & 104L) != 0L) {
            this.refreshLayout.setRefreshing(viewModelSetRefreshingGet);
        }
        // Runs the title binding's pending updates after its view model was assigned above, in the
        // same pass.
        executeBindingsOn(this.titleBinding);
    }
}
