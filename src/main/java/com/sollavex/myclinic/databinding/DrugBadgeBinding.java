/*
 * Binds a PictureItemViewModel to a row holding an icon, a title and a badge. The title text
 * follows viewModel.title, ivIcon's visibility follows visibility.uploadVisibility, and tvBadge's
 * visibility follows visibility.notVisibility. Setting the view model, or a change in one of the
 * three observed fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and touches only the views whose inputs changed. Bits 0x1, 0x2 and
 * 0x4 stand for the three fields, 0x8 for the view model and 0x10 for a full invalidation.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.viewModel.PictureItemViewModel;

public class DrugBadgeBinding extends ViewDataBinding {
    

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views here are looked up by resource id rather than by binding tag; ll_item lands in slot 4
     * of the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 4);
    }
    
    public final ImageView ivIcon;
    public final LinearLayout llItemContainer;
    private final LinearLayout layoutRoot;

    public final TextView tvBadge;
    public final TextView tvTitle;

    private PictureItemViewModel viewModel;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x10, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    public DrugBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching the localFieldId values 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[2];
        this.ivIcon.setTag(null);
        // This view is found through sViewsWithIds rather than by tag, so its tag is left as it
        // is, unlike the other views.
        this.llItemContainer = (LinearLayout) bindings[4];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvBadge = (TextView) bindings[3];
        this.tvBadge.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 75 is the same id that setViewModel reports through notifyPropertyChanged. Any other
        // id returns false, and a non-null value that is not a PictureItemViewModel throws
        // ClassCastException.
        if (75 == variableId) {
            setViewModel((PictureItemViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PictureItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is title, 1
        // is uploadVisibility and 2 is notVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityUploadVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelVisibilityNotVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField reports a set of its value with fieldId 0. Other ids are ignored and
        // return false, so no rebind is scheduled for them.
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityUploadVisibility(ObservableField<Integer> ViewModelVisibilityUploadVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityNotVisibility(ObservableField<Integer> ViewModelVisibilityNotVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives while
            // views are being set marks its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PictureItemViewModel viewModel = this.viewModel;
        int ViewModelBadgeVisibilityViewGetVisibility = 0;
        int ViewModelIconVisibilityViewGetVisibility = 0;
        String viewModelTitleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means title, view model or full rebind. A title change alone (0x1) skips both
            // visibility blocks.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Moves the slot 0 listener onto the current title field, dropping any listener
                // left on a previous view model's field.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            if ((dirtyFlags & 0x1eL) != 0) {
                PictureItemViewModel.VisibilityState viewModelVisibility = null;
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.visibility;
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField<Integer> viewModelVisibilityVisible = null;
                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.visible
                        viewModelVisibilityVisible = viewModelVisibility.uploadVisibility;
                    }
                    updateRegistration(1, viewModelVisibilityVisible);
                    // safeUnbox turns a missing field or a null value into 0, which is
                    // View.VISIBLE, so with no view model the icon is shown.
                    ViewModelBadgeVisibilityViewGetVisibility = safeUnbox(viewModelVisibilityVisible != null ? viewModelVisibilityVisible.get() : null);
                }

                if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField<Integer> viewModelVisibilityNotVisible = null;
                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.notVisible
                        viewModelVisibilityNotVisible = viewModelVisibility.notVisibility;
                    }
                    updateRegistration(2, viewModelVisibilityNotVisible);
                    // Works the same way for tvBadge: with notVisibility holding View.GONE (8) the
                    // badge is hidden, while a null yields 0 and shows it.
                    ViewModelIconVisibilityViewGetVisibility = safeUnbox(viewModelVisibilityNotVisible != null ? viewModelVisibilityNotVisible.get() : null);
                }
            }
        }
        // Setters run only for the bits that changed; for example, dirtyFlags 0x4 updates tvBadge
        // alone and leaves ivIcon and tvTitle untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.ivIcon.setVisibility(ViewModelBadgeVisibilityViewGetVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.tvBadge.setVisibility(ViewModelIconVisibilityViewGetVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }

}
