package com.sollavex.myclinic.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

/**
 * Binds DrugListItemViewModel.picUrl into productImage. Bits: 0x1 picUrl, 0x2 viewModel, 0x4 full
 * refresh. The mask 0x7 covers all three, so any change reloads the image.
 */
public class ProductImageBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView productImage;
    private com.velroza.kkmy.merchants.viewModel.DrugListItemViewModel viewModel;
    // views
    private final LinearLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public ProductImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies the 0x7 mask, so a full refresh reloads the image.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 37. BannerImageBinding takes the same id with an OrderGoodsViewModel, so
        // passing that type here throws ClassCastException.
        if (37 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.DrugListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.DrugListItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPicUrl((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPicUrl(android.databinding.ObservableField<String> ViewModelPicUrl, int fieldId) {
        // fieldId 0 is the whole-value notice ObservableField sends on set. Returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so a picUrl change during this pass triggers
        // another load.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<String> viewModelImageUrl1 = null;
        java.lang.String viewModelImageUrlA = null;
        com.velroza.kkmy.merchants.viewModel.DrugListItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7) != 0) {


            if ((dirtyFlags & 0x7) != 0) {

                    if (viewModel != null) {
                        // read viewModel.picUrl
                        viewModelImageUrl1 = viewModel.picUrl;
                    }
                    // Registering null, when the model is null or has no picUrl, drops the
                    // listener on the previous field.
                    updateRegistration(0, viewModelImageUrl1);


                if (viewModelImageUrl1 != null) {
                    // read viewModel.picUrl.get()
                    viewModelImageUrlA = viewModelImageUrl1.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7) != 0) {

            // loadImage runs even when the URL is null, with the mph_default_pic drawable from
            // productImage's resources passed along.
            ImageBindingAdapter.loadImage(this.productImage, viewModelImageUrlA, false, getDrawableFromResource(this.productImage, R.drawable.mph_default_pic), (Bitmap) null);
        }
    }

    static {
        IncludedLayouts tmp = null;
        SparseIntArray tmp2 = null;

        sIncludes = tmp;
        sViewsWithIds = tmp2;
    }
}
