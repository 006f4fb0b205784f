/*
 * Shows an image detail screen for an AptitudeImageViewModel. It has a zoomable image fed from the
 * view model's path and bitmap, a bottom bar whose visibility follows the view state's source
 * type, and a description whose visibility follows its buttonVisibility field. It also has cancel
 * and confirm buttons that forward clicks, and an included title bar. Observable changes set dirty
 * bits and request a rebind; executeBindings re-reads only the values behind the set bits, writes
 * them to the views, then runs the title's own bindings.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.TouchImageView;
import com.velroza.kkmy.merchants.viewModel.AptitudeImageViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds the image detail screen to an AptitudeImageViewModel. Dirty bits: 1 imagePath (slot 0), 2
 * the included title (slot 1), 4 bitmap (slot 2), 8 viewState.sourceType (slot 3), 16
 * viewState.buttonVisibility (slot 4), 32 the view model, 64 a full rebind.
 */
public class ImageDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    /**
     * Created on the first bind that has a view model and reused; bind repoints it at each new
     * view model.
     */
    private ImageDetailClickListener clickHandler;
    private AptitudeImageViewModel viewModel;
    public final Button cancelButton;
    public final Button confirmButton;
    public final LayoutTitleBinding layoutTitle;
    private final RelativeLayout rootLayout;
    private final LinearLayout bottomLayout;
    public final TouchImageView photoView;
    public final TextView descriptionText;

    static {
        // Seven binding slots; the included title sits at slot 6.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(7);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"layout_title"}, new int[]{6}, new int[]{R.layout.layout_title});
        // Every view is reached through its binding tag, so no id map is needed.
        VIEW_IDS = null;
    }

    public ImageDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Five listener slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // All bits set; invalidateAll at the end of the constructor overwrites this with the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_IDS);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.confirmButton = (Button) bindings[5];
        this.confirmButton.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[6];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.photoView = (TouchImageView) bindings[1];
        this.photoView.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 is part of every view mask below (96, 104, 101, 112), so all views refresh on the
            // next pass.
            this.mDirtyFlags = 64;
        }
        // The title binding keeps its own flags and must be invalidated on its own.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts too, since executeBindings ends by running it.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false.
        if (101 == variableId) {
            setViewModel((AptitudeImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AptitudeImageViewModel viewModel) {
        // With null, the buttons lose their listener and the image gets a null path and bitmap.
        // The bottom bar is hidden because a missing source type unboxes to 0, and the description
        // becomes visible (0).
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: slot 3 holds sourceType
        // and slot 4 holds buttonVisibility.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImagePath((ObservableField) object, fieldId);
            case 1:
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 2:
                return onChangeViewModelBitmap((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelViewStateSourceType((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelViewStateButtonVisibility((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelImagePath(ObservableField<String> ViewModelImagePath, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the bit; other field ids
        // return false and trigger nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLayoutTitle(LayoutTitleBinding layoutTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelBitmap(ObservableField<Bitmap> ViewModelBitmap, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateSourceType(ObservableField<Integer> ViewModelViewStateSourceType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateButtonVisibility(ObservableField<Integer> ViewModelViewStateButtonVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so changes that arrive during this pass start a
            // later one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AptitudeImageViewModel viewModel = this.viewModel;
        Bitmap bitmapViewModelBitmapGet = null;
        String viewModelImagePathGet = null;
        ImageDetailClickListener imageDetailClickListener = null;
        TitleBarViewModel titleBarViewModel = null;
        int bottomLayoutVisibility = 0;
        int descriptionVisibility = 0;
        // 125 is every bit except 2, so a change only inside the title reads nothing from the view
        // model.
        if ((125 & dirtyFlags) != 0) {
            // 96 = 32 | 64: the title view model and click handler are refetched only on a view
            // model change or a full rebind.
            if ((96 & dirtyFlags) != 0 && viewModel != null) {
                titleBarViewModel = viewModel.titleBar;
                ImageDetailClickListener imageDetailClickListener2 = this.clickHandler;
                if (this.clickHandler == null) {
                    imageDetailClickListener2 = new ImageDetailClickListener();
                    this.clickHandler = imageDetailClickListener2;
                }
                imageDetailClickListener = imageDetailClickListener2.bind(viewModel);
            }
            if ((120 & dirtyFlags) != 0) {
                // viewState is null whenever the view model is, and then both fields below read as
                // missing.
                AptitudeImageViewModel.ImageUploadState viewStateViewModel = viewModel != null ? viewModel.viewState : null;
                // 104 = 8 | 32 | 64: sourceType's own bit plus the view model and full-rebind
                // bits.
                long sourceTypeFlags = dirtyFlags & 104;
                if (sourceTypeFlags != 0) {
                    ObservableField<Integer> sourceType = viewStateViewModel != null ? viewStateViewModel.sourceType : null;
                    updateRegistration(3, sourceType);
                    // the bottom layout is hidden while the source type is 0
                    boolean hideBottomLayout = safeUnbox(sourceType != null ? sourceType.get() : null) == 0;
                    if (sourceTypeFlags != 0) {
                        dirtyFlags = hideBottomLayout ? dirtyFlags | 256 : dirtyFlags | 128;
                    }
                    // Example: a sourceType of 2 gives 0 (View.VISIBLE); 0 or a missing value
                    // gives 8 (View.GONE).
                    bottomLayoutVisibility = hideBottomLayout ? 8 : 0;
                }
                // 112 = 16 | 32 | 64; a missing buttonVisibility unboxes to 0, View.VISIBLE.
                if ((112 & dirtyFlags) != 0) {
                    ObservableField<Integer> viewModelViewStateButtonVisibility = viewStateViewModel != null ? viewStateViewModel.buttonVisibility : null;
                    updateRegistration(4, viewModelViewStateButtonVisibility);
                    descriptionVisibility = safeUnbox(viewModelViewStateButtonVisibility != null ? viewModelViewStateButtonVisibility.get() : null);
                }
            }
            // 101 = 1 | 4 | 32 | 64: a change to either imagePath or bitmap re-reads both, since
            // loadImage takes them together.
            if ((101 & dirtyFlags) != 0) {
                ObservableField<String> imagePathViewModelImagePath = null;
                ObservableField<Bitmap> bitmapObservable = null;
                if (viewModel != null) {
                    imagePathViewModelImagePath = viewModel.imagePath;
                    bitmapObservable = viewModel.bitmap;
                }
                // Both slots move to the current observables, or are dropped when they are null.
                updateRegistration(0, imagePathViewModelImagePath);
                updateRegistration(2, bitmapObservable);
                if (imagePathViewModelImagePath != null) {
                    viewModelImagePathGet = imagePathViewModelImagePath.get();
                }
                if (bitmapObservable != null) {
                    bitmapViewModelBitmapGet = bitmapObservable.get();
                }
            }
        }
        if ((96 & dirtyFlags) != 0) {
            this.cancelButton.setOnClickListener(imageDetailClickListener);
            this.confirmButton.setOnClickListener(imageDetailClickListener);
            this.layoutTitle.setViewModel(titleBarViewModel);
        }
        if ((104 & dirtyFlags) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
        if ((101 & dirtyFlags) != 0) {
            // Passes the path, a fixed false, the default picture drawable and the bitmap; how
            // they combine is up to ImageBindingAdapter.loadImage.
            ImageBindingAdapter.loadImage(this.photoView, viewModelImagePathGet, false, getDrawableFromResource(this.photoView, R.drawable.mph_default_pic), bitmapViewModelBitmapGet);
        }
        if ((112 & dirtyFlags) != 0) {
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        // Runs after the title's view model has been set above, so it binds the new value.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * One instance serves both the cancel and confirm buttons.
     */
    public static class ImageDetailClickListener implements View.OnClickListener {
        private AptitudeImageViewModel viewModel;

        // returns null for a null view model so that no listener gets attached
        public ImageDetailClickListener bind(AptitudeImageViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model handles the click before the analytics helper records it; if onClick
            // throws, nothing is recorded.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
