/*
 * Binds a product header layout to a QrCodeViewModel. The view model's QR bitmap goes to picImage,
 * its inviteText goes to contentText, and its titleBar goes to the included layout_title binding.
 * Setters and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and updates only the views
 * whose masks match. The nested title binding is invalidated and checked for pending work along
 * with this one, and it is executed at the end of the same pass, after it has been given its view
 * model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.QrCodeViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

public class ProductHeaderBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = null;
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(4);
    private QrCodeViewModel viewModel;
    // one bit per observed field and variable; 0x10 requests a full rebind
    private long mDirtyFlags = -1;
    public final TextView contentText;
    private final LinearLayout container;
    public final ImageView picImage;
    public final LayoutTitleBinding layoutTitle;
    static {
        // Slot 0, the root container, holds one include, layout_title, whose binding is stored in
        // slot 3 of the four-slot bindings array.
        sIncludes.setIncludes(0, new String[]{"layout_title"},
                new int[]{3},
                new int[]{R.layout.layout_title});
    }
    public ProductHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of local observable ids: 0 is qrBitmap, 1 is inviteText and 2 is the
        // title binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.picImage = (ImageView) bindings[1];
        this.picImage.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[3];
        setContainedBinding(this.layoutTitle);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies inside every mask that executeBindings tests (0x1b, 0x19, 0x1a and 0x18),
            // so this single bit makes every branch run.
            mDirtyFlags = 0x10L;
        }
        // The included title binding keeps its own flags, so it must be invalidated separately.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 79 is the only id accepted; any other id returns false and leaves the
        // binding unchanged.
        if (79 == variableId) {
            setViewModel((QrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QrCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every mask in executeBindings, so a new view model re-reads all
            // three of its fields and re-registers the two observed ones.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrBitmap((ObservableField<Bitmap>) object, fieldId);
            case 1 :
                return onChangeViewModelText((ObservableField<Spanned>) object, fieldId);
            case 2 :
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrBitmap(ObservableField<Bitmap> ViewModelQrBitmap, int fieldId) {
        // ObservableField notifies with field id 0 when set, so only that id marks bit 0x1;
        // returning true lets the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<Spanned> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 appears in none of the masks below, so a title-binding change does no
                // work in this class beyond the closing executeBindingsOn call.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Bitmap viewModelPicGet = null;
        ObservableField<Bitmap> ViewModelPic = null;
        Spanned viewModelTextGet = null;
        TitleBarViewModel viewModelTitleBar = null;
        QrCodeViewModel viewModel = this.viewModel;
        ObservableField<Spanned> ViewModelText = null;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change flagged while this pass
            // runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1bL) != 0) {

                // Example: after only qrBitmap changes, dirtyFlags is 0x1. Since 0x1 & 0x19 is
                // non-zero, the bitmap is re-read. Since 0x1 & 0x1a and 0x1 & 0x18 are both zero,
                // the text and the title are left untouched.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            ViewModelPic = viewModel.qrBitmap;
                        }
                        // This call runs even when ViewModelPic is null, so local id 0 always
                        // tracks the field of the current view model, including when there is
                        // none.
                        updateRegistration(0, ViewModelPic);


                        if (ViewModelPic != null) {
                            viewModelPicGet = ViewModelPic.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            ViewModelText = viewModel.inviteText;
                        }
                        updateRegistration(1, ViewModelText);


                        if (ViewModelText != null) {
                            viewModelTextGet = ViewModelText.get();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            viewModelTitleBar = viewModel.titleBar;
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.contentText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The bitmap is passed as the last argument and no image URL is passed as the second.
            // Without a view model or field, a null bitmap is passed together with the default
            // picture drawable.
            ImageBindingAdapter.loadImage(this.picImage, null, false, getDrawableFromResource(picImage, R.drawable.mph_default_pic), viewModelPicGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.layoutTitle.setViewModel(viewModelTitleBar);
        }
        // This runs after the parent has passed down titleBar, so the nested binding renders the
        // new title view model in the same pass.
        executeBindingsOn(layoutTitle);
    }
}
