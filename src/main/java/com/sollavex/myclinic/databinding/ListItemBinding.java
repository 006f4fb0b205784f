/*
 * Binds a list row to a PictureUploadViewModel through five ObservableFields. titleText fills
 * tvName and tipText fills tvCount. tipVisibility sets tvCount's visibility, and the buttonState
 * fields previewVisibility and addVisibility set the visibility of tvPrice and ivIcon. Each
 * observable has a local id from 0 to 4 and a dirty bit from 0x1 to 0x10; a new view model raises
 * 0x20 and invalidateAll raises 0x40. executeBindings re-reads and re-registers only the
 * observables whose masks are hit, and updateRegistration routes their later set() calls back
 * through onFieldChange to the matching bit.
 */
package com.sollavex.myclinic.databinding;

import android.view.View;

import com.sollavex.myclinic.R;

public class ListItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_item is located by its id rather than a binding index and is put in slot 5, which
        // becomes llContent.
        sViewsWithIds.put(R.id.ll_item, 5);
    }

    public final android.widget.ImageView ivIcon;
    public final android.widget.LinearLayout llContent;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPrice;
    private com.velroza.kkmy.merchants.viewModel.PictureUploadViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five observables can be registered, matching the local ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivIcon = (android.widget.ImageView) bindings[3];
        this.ivIcon.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[2];
        this.tvCount.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so the first pass reads and
                // registers all five observables.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 55 is accepted; other ids return false.
        if (55 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.PictureUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.PictureUploadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 also appears in every mask, so a new view model re-reads all five observables,
            // and re-registering moves the listeners off the old model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These local ids must match the updateRegistration calls in executeBindings: 0
                // tipVisibility, 1 previewVisibility, 2 titleText, 3 tipText, 4 addVisibility.
                return onChangeViewModelTipVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDButtonPreviewVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTipText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDButtonAddVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelTipVisibility, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set(); any other id
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDButtonPreviewVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelDButtonPreviewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipText(android.databinding.ObservableField<java.lang.String> ViewModelTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDButtonAddVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelDButtonAddVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step keeps a change that arrives mid-pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelNameGet = null;
        java.lang.Integer ViewModelCountGet = null;
        java.lang.String ViewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.Integer> ViewModelCount = null;
        android.databinding.ObservableField<java.lang.String> ViewModelName = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        com.velroza.kkmy.merchants.viewModel.PictureUploadViewModel.PictureButtonState ViewModelDButton = null;
        java.lang.Integer ViewModelDButtonAddGet = null;
        int viewModelNormalVisibility = 0;
        com.velroza.kkmy.merchants.viewModel.PictureUploadViewModel ViewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Integer> ViewModelDButtonAdd = null;
        int viewModelDButtonAddGet2int = 0;
        android.databinding.ObservableField<java.lang.Integer> ViewModelDButtonPreview = null;
        java.lang.Integer ViewModelDButtonPreviewGet = null;
        int viewModelCountGet2int2 = 0;


        // 0x7f is the union of all seven bits, so any pending change enters this block.
        if ((dirtyFlags & 0x7f) != 0) {


                // 0x61 covers invalidateAll, a new model or a tipVisibility change; after
                // setViewModel alone dirtyFlags is 0x20, and this branch runs.
                if ((dirtyFlags & 0x61) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.tipVisibility
                            ViewModelCount = ViewModel.tipVisibility;
                        }
                        // The registration runs even when ViewModel is null, which replaces the
                        // earlier listener with none, so a cleared model stops driving updates.
                        updateRegistration(0, ViewModelCount);


                        if (ViewModelCount != null) {
                            // read viewModel.tipVisibility.get()
                            ViewModelCountGet = ViewModelCount.get();
                        }


                        // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a
                        // missing tipVisibility value leaves tvCount shown.
                        viewModelNormalVisibility = safeUnbox(ViewModelCountGet);
                }


                // 0x72 holds both button bits (0x2 and 0x10) plus the model bits, so buttonState
                // is read once whichever button field changed.
                if ((dirtyFlags & 0x72) != 0) {


                        if (ViewModel != null) {
                            // read viewModel.buttonState
                            ViewModelDButton = ViewModel.buttonState;
                        }


                        // A change only to addVisibility (0x10) skips this sub-block, so
                        // previewVisibility is not read and tvPrice is left as it is.
                        if ((dirtyFlags & 0x62) != 0) {

                            if (ViewModelDButton != null) {
                                // read viewModel.buttonState.previewVisibility
                                ViewModelDButtonPreview = ViewModelDButton.previewVisibility;
                            }
                            updateRegistration(1, ViewModelDButtonPreview);


                            if (ViewModelDButtonPreview != null) {
                                // read viewModel.buttonState.previewVisibility.get()
                                ViewModelDButtonPreviewGet = ViewModelDButtonPreview.get();
                            }


                            // A null previewVisibility also unboxes to 0, which leaves tvPrice
                            // visible.
                            viewModelCountGet2int2 = safeUnbox(ViewModelDButtonPreviewGet);
                        }
                        if ((dirtyFlags & 0x70) != 0) {

                            if (ViewModelDButton != null) {
                                // read viewModel.buttonState.addVisibility
                                ViewModelDButtonAdd = ViewModelDButton.addVisibility;
                            }
                            // Local id 4 links addVisibility to bit 0x10 through
                            // onChangeViewModelDButtonAddVisibility.
                            updateRegistration(4, ViewModelDButtonAdd);


                            if (ViewModelDButtonAdd != null) {
                                // read viewModel.buttonState.addVisibility.get()
                                ViewModelDButtonAddGet = ViewModelDButtonAdd.get();
                            }


                            viewModelDButtonAddGet2int = safeUnbox(ViewModelDButtonAddGet);
                        }
                }



                // 0x64 re-reads titleText only on its own change or on the model and invalidate
                // bits.
                if ((dirtyFlags & 0x64) != 0) {


                        if (ViewModel != null) {
                            // read viewModel.titleText
                            ViewModelTitle = ViewModel.titleText;
                        }
                        updateRegistration(2, ViewModelTitle);


                        if (ViewModelTitle != null) {
                            // read viewModel.titleText.get()
                            ViewModelTitleGet = ViewModelTitle.get();
                        }
                }


                // 0x68 does the same for tipText and its bit 0x8.
                if ((dirtyFlags & 0x68) != 0) {


                        if (ViewModel != null) {
                            // read viewModel.tipText
                            ViewModelName = ViewModel.tipText;
                        }
                        updateRegistration(3, ViewModelName);


                        if (ViewModelName != null) {
                            // read viewModel.tipText.get()
                            ViewModelNameGet = ViewModelName.get();
                        }
                }
        }

        // Each view is set only under its own mask, so views whose inputs did not change are left
        // as they are. ivIcon follows addVisibility, tvPrice previewVisibility, tvCount tipText
        // and tipVisibility, tvName titleText.
        if ((dirtyFlags & 0x70) != 0) {

                // The unboxed addVisibility int goes straight to setVisibility as a View
                // visibility code.
                this.ivIcon.setVisibility(viewModelDButtonAddGet2int);
        }
        if ((dirtyFlags & 0x62) != 0) {

                this.tvPrice.setVisibility(viewModelCountGet2int2);
        }
        if ((dirtyFlags & 0x64) != 0) {

                // read viewModel.titleText.get(): the licence name row
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, ViewModelTitleGet);
        }
        // tvCount is written under two masks, 0x61 for visibility and 0x68 for text, so a tipText
        // change alone keeps its current visibility.
        if ((dirtyFlags & 0x61) != 0) {

                this.tvCount.setVisibility(viewModelNormalVisibility);
        }
        if ((dirtyFlags & 0x68) != 0) {

                // read viewModel.tipText.get(): the tip, shown as tipVisibility says
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, ViewModelNameGet);
        }
    }
}
