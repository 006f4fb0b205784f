/*
 * Keeps a title bar, one layout's visibility and two text views in step with an OrderTabViewModel.
 * Setting the view model or invalidating raises a high bit in mDirtyFlags and requests a rebind.
 * Each of the three watched ObservableFields raises its own low bit through onFieldChange.
 * executeBindings() takes and clears the bits under the lock, reads only the values whose masks
 * match, re-registers the observables it reads, and writes them to the views before running the
 * included title binding. Every access to mDirtyFlags is synchronized on the binding, so bits
 * raised during a pass wait for the next one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.OrderTabViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;

/**
 * Binds the recycler content layout to an OrderTabViewModel. Bits 0 to 2 follow local field ids 0
 * to 2, bit 3 (8) marks a new view model and bit 4 (16) a full rebind. Every mask in executeBindings() contains
 * 24 = 8 + 16.
 */
public class RecyclerContentBinding extends ViewDataBinding {
    /**
     * Sized for the seven view slots that mapBindings fills in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout contentFrame;
    private final LayoutTitleBinding layoutTitle;
    private final LinearLayout containerLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout mainLayout;
    public final TextView titleText;
    public final TextView detailText;
    private OrderTabViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces it with the
     * full-rebind bit 16.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root at slot 0 includes layout_title, whose binding is placed in slot 4.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{4}, new int[]{R.layout.layout_title});
        // The recycler and the content frame carry no binding expressions, so they are found by
        // view id, in slots 5 and 6.
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.content, 6);
    }

    public RecyclerContentBinding(DataBindingComponent bindingComponent, View view) {
        // 3 must match the local field ids dispatched in onFieldChange(int, Object, int).
        super(bindingComponent, view, 3);
        // Slots 0 to 3 are tagged bound views, slot 4 is the included binding, and slots 5 and 6
        // come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout)bindings[6];
        this.layoutTitle = (LayoutTitleBinding)bindings[4];
        // Makes this binding the container of the included title binding, whose pending work is
        // also checked in hasPendingBindings().
        this.setContainedBinding(this.layoutTitle);
        this.containerLayout = (LinearLayout)bindings[0];
        // Each bound view's binding tag is cleared once the view has been captured in its field.
        this.containerLayout.setTag((Object)null);
        this.recyclerView = (RecyclerView)bindings[5];
        this.mainLayout = (RelativeLayout)bindings[1];
        this.mainLayout.setTag((Object)null);
        this.titleText = (TextView)bindings[3];
        this.titleText.setTag((Object)null);
        this.detailText = (TextView)bindings[2];
        this.detailText.setTag((Object)null);
        this.setRootTag(view);
        // Runs only after every view field is assigned, so the first pass finds all of its targets
        // set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 16 on its own already matches every mask in
            // executeBindings().
            this.mDirtyFlags = 16L;
        }

        // The included title binding is invalidated too, so both refresh in the same pass.
        this.layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title binding also counts as pending here.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5, the view model, is accepted; any other id leaves the binding
        // unchanged and returns false.
        if (5 == variableId) {
            this.setViewModel((OrderTabViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(OrderTabViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 8 makes the next pass re-read every field from the new model and move the
            // registrations onto its observables.
            this.mDirtyFlags |= 8L;
        }

        // Listeners on this binding hear that variable 5 changed before the rebind is scheduled.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local id, as passed to updateRegistration in executeBindings(), to the
        // handler that raises bit 1 << id.
        switch(localFieldId) {
            case 0:
                return this.onVisibilityFlagChanged((ObservableField)object, fieldId);
            case 1:
                return this.onSubtitleChanged((ObservableField)object, fieldId);
            case 2:
                return this.onNoteChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onVisibilityFlagChanged(ObservableField<Integer> visibilityFlag, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, raises the bit. Any other property
        // id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onNoteChanged(ObservableField<String> Note, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under one lock means a change that arrives mid-pass raises
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderTabViewModel viewModel = this.viewModel;
        String viewModelDetail = null;
        int mainVisibility = 0;
        boolean hideMainLayout = false;
        String viewModelTitle = null;
        TitleBarViewModel viewModelTitleBar = null;
        // 31 covers all five bits. With none set, nothing is read, and every write below is
        // skipped as well.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 24L) != 0L) {
                viewModelTitleBar = viewModel != null ? viewModel.titleBar : null;
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableField<String> titleObservable = viewModel != null ? viewModel.receiptName : null;
                // Moves the id-1 listener onto the current model's receiptName, or drops it for a
                // null model, so that later edits raise 2.
                this.updateRegistration(1, titleObservable);
                if (titleObservable != null) {
                    viewModelTitle = titleObservable.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<String> detailObservable = viewModel != null ? viewModel.receiptValue : null;
                this.updateRegistration(2, detailObservable);
                if (detailObservable != null) {
                    viewModelDetail = detailObservable.get();
                }
            }

            if ((dirtyFlags & 25L) != 0L) {
                // A null model or a null receiptState yields a null observable, and its flag is
                // then read as 0.
                OrderTabViewModel.ReceiptNoticeState noticeState = viewModel != null ? viewModel.receiptState : null;
                ObservableField<Integer> visibilityFlagObservable = noticeState != null ? noticeState.visible : null;
                this.updateRegistration(0, visibilityFlagObservable);
                Integer visibilityFlag = visibilityFlagObservable != null ? visibilityFlagObservable.get() : null;
                mainVisibility = ViewDataBinding.safeUnbox(visibilityFlag);
                // A flag of 0 hides the main layout.
                hideMainLayout = mainVisibility == 0;
                if ((dirtyFlags & 25L) != 0L) {
                    if (hideMainLayout) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
            }

            if ((dirtyFlags & 25L) != 0L) {
                // Maps the flag to a View visibility: hidden gives 8 (GONE) and shown gives 0
                // (VISIBLE). For example, a flag of 1 keeps the layout visible, while a null flag
                // unboxes to 0 and ends as 8.
                mainVisibility = hideMainLayout ? 8 : 0;
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            // A null model passes a null title-bar model to the included binding.
            this.layoutTitle.setViewModel(viewModelTitleBar);
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.mainLayout.setVisibility(mainVisibility);
        }

        if ((dirtyFlags & 26L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }

        if ((dirtyFlags & 28L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelDetail);
        }

        // Runs the included title binding's pending work after its model has been set above.
        this.executeBindingsOn(this.layoutTitle);
    }
}
