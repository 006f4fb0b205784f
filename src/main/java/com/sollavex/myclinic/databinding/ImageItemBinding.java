/*
 * Loads an image into imageView from the URL held in a WebViewModel's observable url field. A
 * listener is registered on that ObservableField in local slot 0, so a set on the url marks bit
 * 0x1 through onImageUrlChanged and triggers a rebind on its own. setViewModel marks 0x2 and
 * invalidateAll marks 0x4. When any of the three bits is set, executeBindings re-reads the view
 * model, re-registers its current url field and passes the value to ImageBindingAdapter.loadImage.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.viewModel.WebViewModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

public class ImageItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout container;
    public final android.widget.ImageView imageView;
    // variables
    private WebViewModel viewModel;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, the one that updateRegistration(0, ...) fills with
        // viewModel.url in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WebViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the url field and no other slot exists, so any other id falls through
                // to false.
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onImageUrlChanged(ObservableField<String> ImageUrl, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableField reports on set; returning
            // true asks the base class to rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrlGet = null;
        com.velroza.kkmy.merchants.viewModel.WebViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<String> imageUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.url
                imageUrl = viewModel.url;
            }
            // Registration runs before the read, and also when the field is null. A new view
            // model's url replaces the old listener, and a null view model or url removes it, so
            // an old field can no longer mark this binding dirty.
            updateRegistration(0, imageUrl);


            if (imageUrl != null) {
                // read viewModel.url.get()
                imageUrlGet = imageUrl.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each of 0x1, 0x2 and 0x4 leads here, so a url change, a new view model or a full
            // invalidate reloads the image. With no view model the loader gets a null URL; the
            // false and the two nulls are fixed arguments.
            ImageBindingAdapter.loadImage(this.imageView, imageUrlGet, false, (Drawable) null, (Bitmap) null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.url
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
