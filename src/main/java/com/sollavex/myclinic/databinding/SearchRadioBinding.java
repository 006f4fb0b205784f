/*
 * Binds a PurchaseRelationViewModel2 to a layout with a search title bar, a radio group of two
 * buttons and a content frame. Four observable fields of the view model, two text colours and two
 * checked flags, each own a dirty bit. Their changes arrive through onFieldChange, and
 * executeBindings reads and clears the bits and pushes the colours and checked states onto the
 * radio buttons. A new view model or a full invalidation also sets the search bar's model, the
 * group's checked-change listener and one shared ClickListener on both radios.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel2;
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchRadioBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the content frame is an id-only view, at slot 5 of the 6-slot bindings array. Slot 4 is
     * the included layout_search_title.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RadioButton leftRadio;
    public final RadioButton rightRadio;
    /**
     * One instance serves both radio buttons and is reused across rebinds.
     */
    private SearchRadioBinding.ClickListener clickListener;
    /**
     * Bits: 0x1 cooperationTextColor, 0x2 cooperationChecked, 0x4 requestChecked, 0x8
     * requestTextColor, 0x10 a new view model, 0x20 a full invalidation. Every access holds this
     * object's monitor.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final FrameLayout contentFrame;
    public final RadioGroup radioGroup;
    private PurchaseRelationViewModel2 viewModel;
    private final LayoutSearchTitleBinding searchTitleBinding;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_search_title"}, new int[]{4},
                new int[]{R.layout.layout_search_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
    }

    public SearchRadioBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 4 is the count of observable slots, 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6,
                SearchRadioBinding.sIncludes, SearchRadioBinding.sViewsWithIds);
        this.contentFrame = (FrameLayout)bindings[5];
        this.searchTitleBinding = (LayoutSearchTitleBinding)bindings[4];
        this.setContainedBinding(this.searchTitleBinding);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag((Object)null);
        (this.leftRadio = (RadioButton)bindings[2]).setTag((Object)null);
        (this.rightRadio = (RadioButton)bindings[3]).setTag((Object)null);
        this.radioGroup = (RadioGroup)bindings[1];
        this.radioGroup.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which every mask in executeBindings includes, so the next pass refreshes
            // everything; the search title is invalidated too.
            this.mDirtyFlags = 32L;
        }
        this.searchTitleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.searchTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // Only variable id 101 is handled; other ids return false.
        if (101 == variableId) {
            this.setViewModel((PurchaseRelationViewModel2)variable);
            return b;
        }
        b = false;
        return b;
    }

    public void setViewModel(final PurchaseRelationViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 lies in every mask, so all four fields are re-read and every listener is
            // reinstalled.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelLeftColor((ObservableField<Integer>)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelLeftChecked((ObservableBoolean)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelRightChecked((ObservableBoolean)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelRightColor((ObservableField<Integer>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelLeftColor(final ObservableField<Integer> leftColor, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLeftChecked(final ObservableBoolean leftChecked, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRightChecked(final ObservableBoolean rightChecked, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRightColor(final ObservableField<Integer> rightColor, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Taking the bits and zeroing them under the lock keeps a change reported mid-pass for
            // the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PurchaseRelationViewModel2 viewModel = this.viewModel;
        int colorToUI = 0;
        SearchBarViewModel searchView = null;
        RadioGroup.OnCheckedChangeListener checkedChangeListener = null;
        boolean leftChecked = false;
        SearchRadioBinding.ClickListener viewModelClickListener = null;
        int rightColor = 0;
        boolean rightChecked = false;
        // 0x3F is the union of all six bits. Each inner mask is one field bit plus 0x30.
        if ((mDirtyFlags & 0x3FL) != 0x0L) {
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                Integer value = null;
                ObservableField leftColor = null;
                if (viewModel != null) {
                    leftColor = viewModel.cooperationTextColor;
                }
                // Moves slot 0's listener to the current model's field, or removes it, so an
                // earlier model no longer triggers rebinds.
                this.updateRegistration(0, leftColor);
                if (leftColor != null) {
                    value = (Integer)leftColor.get();
                }
                // safeUnbox turns a null colour into 0, so with no model or value the text colour
                // becomes the ARGB int 0, which is fully transparent.
                colorToUI = ViewDataBinding.safeUnbox(value);
            }
            // The checked-change listener, search bar model and click listener are plain
            // references, not observables, so they are read only when the model or invalidation
            // bit is set.
            if ((mDirtyFlags & 0x30L) != 0x0L && viewModel != null) {
                checkedChangeListener = viewModel.checkedChangeListener;
                searchView = viewModel.searchView;
                if (this.clickListener == null) {
                    viewModelClickListener = new SearchRadioBinding.ClickListener();
                    this.clickListener = viewModelClickListener;
                }
                else {
                    viewModelClickListener = this.clickListener;
                }
                viewModelClickListener = viewModelClickListener.bindViewModel(viewModel);
            }
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                ObservableBoolean leftCheckedField = null;
                if (viewModel != null) {
                    leftCheckedField = viewModel.cooperationChecked;
                }
                this.updateRegistration(1, leftCheckedField);
                if (leftCheckedField != null) {
                    leftChecked = leftCheckedField.get();
                }
            }
            // For example, when requestChecked flips, the flags are 0x4. Only the 0x34 blocks
            // match, so only this value is re-read and only one checked state below is updated.
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                ObservableBoolean rightCheckedField = null;
                if (viewModel != null) {
                    rightCheckedField = viewModel.requestChecked;
                }
                this.updateRegistration(2, rightCheckedField);
                if (rightCheckedField != null) {
                    rightChecked = rightCheckedField.get();
                }
            }
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                Integer value = null;
                ObservableField rightColorField = null;
                if (viewModel != null) {
                    rightColorField = viewModel.requestTextColor;
                }
                this.updateRegistration(3, rightColorField);
                if (rightColorField != null) {
                    value = (Integer)rightColorField.get();
                }
                rightColor = ViewDataBinding.safeUnbox(value);
            }
        }
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            this.searchTitleBinding.setViewModel(searchView);
            this.leftRadio.setOnClickListener((View.OnClickListener)viewModelClickListener);
            this.rightRadio.setOnClickListener((View.OnClickListener)viewModelClickListener);
            // A null model leaves this listener null, which removes any earlier one from the
            // group.
            this.radioGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)checkedChangeListener);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            // requestChecked drives leftRadio's checked state, and requestTextColor sets its
            // colour just below.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.leftRadio, rightChecked);
        }
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            this.leftRadio.setTextColor(rightColor);
        }
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            // cooperationChecked drives rightRadio's checked state, and cooperationTextColor sets
            // its colour just below.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rightRadio, leftChecked);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            this.rightRadio.setTextColor(colorToUI);
        }
        // Flushes the search title after its view model was set above, so it updates in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.searchTitleBinding);
    }

    /**
     * Forwards each radio-button click to the view model's onClick, then reports it to the Sensors
     * Analytics tracker.
     */
    public static class ClickListener implements View.OnClickListener
    {
        private PurchaseRelationViewModel2 viewModel;

        public SearchRadioBinding.ClickListener bindViewModel(final PurchaseRelationViewModel2 viewModel) {
            this.viewModel = viewModel;
            // A null model yields null, so both radios' click listeners are cleared rather than
            // left pointing at a missing model.
            return (SearchRadioBinding.ClickListener)((viewModel == null) ? null : this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(final View view) {
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
