/*
 * Binds a single ImageView, which is also the layout root, to the imageUrl field of a
 * DrugImageViewModel. setViewModel and the url field's change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the mask under a lock,
 * re-registers on the current imageUrl field, and passes its value to
 * ImageBindingAdapter.loadImage. Any of the three bits (field 0x1, model 0x2, full refresh 0x4)
 * reloads the image.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.viewModel.DrugImageViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

public class ProductImageBinding2 extends android.databinding.ViewDataBinding    {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        // No id-only views, so mapBindings finds the single view by tag alone.
        viewsWithIds = null;
    }

    public final ImageView imageView;

    private DrugImageViewModel viewModel;

    public ProductImageBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for imageUrl.
        super(bindingComponent, root, 1);
        // The root view is the only view, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed. It replaces the initial -1 and is covered by the 0x7
            // test.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the only variable id accepted here; other ids return false.
        if (22 == variableId) {
            setViewModel((DrugImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DrugImageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, Object _observable, int _fieldId) {
        switch (_localFieldId) {
            case 0 :
                return onChangeViewModelUrl((ObservableField<String>) _observable, _fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUrl(ObservableField<String> viewModelUrl, int fieldId) {
        // Only field id 0, the whole-value change an ObservableField reports, sets the url bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        DrugImageViewModel viewModel = this.viewModel;
        java.lang.String viewModelUrlGet = null;
        ObservableField<java.lang.String> viewModelUrl = null;

        // 0x7 covers every bit, so each pass re-reads the url.
        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel != null ? viewModel.imageUrl : null
                viewModelUrl = (viewModel != null) ? viewModel.imageUrl : null;

                // Moves the subscription to the current model's field; a null field drops the
                // previous one.
                updateRegistration(0, viewModelUrl);


                // read viewModel.imageUrl.get
                viewModelUrlGet = (viewModelUrl != null) ? viewModelUrl.get() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The drawable from R.drawable.mph_default_pic is resolved from the image view's
            // resources on every pass.
            ImageBindingAdapter.loadImage(this.imageView, viewModelUrlGet, false, getDrawableFromResource(imageView, R.drawable.mph_default_pic),(Bitmap) null);
        }
    }
}
