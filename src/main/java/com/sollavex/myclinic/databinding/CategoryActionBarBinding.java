/*
 * Binds a five-view action bar to a ProductFilterViewModel. Setters and change callbacks set bits
 * in mDirtyFlags, and executeBindings later copies and clears those bits and refreshes only the
 * views tied to them. The view model's five observables (defaultSelected, gridIcon, saleSelected,
 * popularitySelected, gridMode) sit in slots 0–4 through updateRegistration, so their changes come
 * back through onFieldChange. One reusable ClickHandler sends clicks from five views to the view
 * model's onClick. After setViewModel, the next executeBindings re-reads and re-registers all five
 * observables against the new model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.viewModel.ProductFilterViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CategoryActionBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Read only in executeBindings. Replacing it sets bit 5, which every section mask there
     * includes, so every observable is re-read and re-registered.
     */
    private ProductFilterViewModel viewModel;
    /**
     * Created the first time a non-null view model is bound, then reused; later binds only swap
     * the view model it forwards to.
     */
    private CategoryActionBarBinding.ClickHandler clickHandler;
    /**
     * Bit set of pending work: bits 0–4 follow observable slots 0–4, 32 marks a new view model and
     * 64 a full refresh. Every access is synchronized on this.
     */
    private long mDirtyFlags = -1L;
    public final ImageButton backButton;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    public CategoryActionBarBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 passed to the superclass is the number of observable slots, matching the five
        // localFieldId cases in onFieldChange.
        super(bindingComponent, root, 5);
        // Six views land in the array by binding index; index 0 is the root layout and index 5 the
        // back button.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (ImageButton) bindings[5];
        this.backButton.setTag(null);
        this.layoutFirst = (LinearLayout) bindings[4];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (LinearLayout) bindings[3];
        this.layoutSecond.setTag(null);
        this.layoutThird = (LinearLayout) bindings[2];
        this.layoutThird.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 64 appears in every mask in
            // executeBindings, so any bits already set would add nothing.
            this.mDirtyFlags = 64L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a change callback.
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 97 is accepted; any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        if (97 == variableId) {
            setViewModel((ProductFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProductFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 5 (32) is in every section mask of executeBindings, so a new view model
            // refreshes all views and listeners.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 defaultSelected, 1 gridIcon, 2
        // saleSelected, 3 popularitySelected, 4 gridMode. Returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDefaultSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelIconChanged((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelSaleSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelPopularitySelected((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelGridMode((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDefaultSelected(ObservableBoolean ViewModelDefaultSelected, int fieldId) {
        // Only fieldId 0 marks the binding dirty. That is the whole-value notification
        // ObservableBoolean and ObservableField send from set; other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onViewModelIconChanged(ObservableField<Drawable> ViewModelIcon, int fieldId) {
        // Same rule, but it marks bit 1 so only the icon section reruns.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelSaleSelected(ObservableBoolean ViewModelSaleSelected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelPopularitySelected(ObservableBoolean ViewModelPopularitySelected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeViewModelGridMode(ObservableBoolean ViewModelGridMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Defaults used when the view model or an observable is null: unselected, no icon, no
        // listener, and a visible back button (0 is View.VISIBLE).
        boolean viewModelSaleSelectedGet = false;
        int backButtonVisibility = 0;
        Drawable viewModelGridIconGet = null;
        boolean viewModelPopularitySelectedGet = false;
        CategoryActionBarBinding.ClickHandler viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelDefaultSelectedGet = false;
        long dirtyFlags;
        // Flags are copied and cleared in one locked step. A change that arrives while views
        // update sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductFilterViewModel viewModel = this.viewModel;
        ObservableField<Drawable> viewModelGridIcon = null;
        ObservableBoolean viewModelPopularitySelected = null;
        ObservableBoolean viewModelSaleSelected = null;
        ObservableBoolean viewModelDefaultSelected = null;
        ObservableBoolean viewModelGridMode = null;
        // bits 0-4: observable fields of the view model, bit 5: view model, bit 6: invalidate all
        if ((dirtyFlags & 127) != 0) {
            // 97 = 1 + 32 + 64, so this runs when defaultSelected changed, the view model was
            // replaced, or everything was invalidated.
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    viewModelDefaultSelected = viewModel.defaultSelected;
                }
                // Moves slot 0's listener to the current observable, or drops it when that is
                // null, so the previous view model's field no longer triggers rebinds.
                updateRegistration(0, viewModelDefaultSelected);
                if (viewModelDefaultSelected != null) {
                    viewModelDefaultSelectedGet = viewModelDefaultSelected.get();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                if (viewModel != null) {
                    viewModelGridIcon = viewModel.gridIcon;
                }
                updateRegistration(1, viewModelGridIcon);
                if (viewModelGridIcon != null) {
                    viewModelGridIconGet = viewModelGridIcon.get();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                if (viewModel != null) {
                    viewModelSaleSelected = viewModel.saleSelected;
                }
                updateRegistration(2, viewModelSaleSelected);
                if (viewModelSaleSelected != null) {
                    viewModelSaleSelectedGet = viewModelSaleSelected.get();
                }
            }
            // 96 = 32 + 64, because the listener depends only on the view model reference. With a
            // null view model the listener stays null, and the views below get a null click
            // listener.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                if (this.clickHandler == null) {
                    this.clickHandler = new ClickHandler();
                }
                viewModelOnClickAndroidViewViewOnClickListener = this.clickHandler.setListener(viewModel);
            }
            if ((dirtyFlags & 104) != 0) {
                if (viewModel != null) {
                    viewModelPopularitySelected = viewModel.popularitySelected;
                }
                updateRegistration(3, viewModelPopularitySelected);
                if (viewModelPopularitySelected != null) {
                    viewModelPopularitySelectedGet = viewModelPopularitySelected.get();
                }
            }
            // Slot 4 holds gridMode; its changes arrive through onChangeViewModelGridMode and set
            // bit 4 (16). 112 = 16 + 32 + 64.
            if ((dirtyFlags & 112) != 0) {
                if (viewModel != null) {
                    viewModelGridMode = viewModel.gridMode;
                }
                updateRegistration(4, viewModelGridMode);
                boolean viewModelGridModeGet = false;
                if (viewModelGridMode != null) {
                    viewModelGridModeGet = viewModelGridMode.get();
                }
                if ((dirtyFlags & 112) != 0) {
                    dirtyFlags = viewModelGridModeGet ? dirtyFlags | 256 : dirtyFlags | 128;
                }
                // Example: gridMode false leaves backButtonVisibility at 8 (View.GONE), while true
                // keeps 0 (View.VISIBLE). A null gridMode counts as false and hides the button.
                if (!viewModelGridModeGet) {
                    backButtonVisibility = 8;
                }
            }
        }
        // The same handler instance serves all five views, and the view model's onClick receives
        // the clicked view as its argument.
        if ((dirtyFlags & 96) != 0) {
            this.backButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.layoutFirst.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.layoutSecond.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.layoutThird.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 98) != 0) {
            // The gridIcon drawable goes onto the back button; a null drawable clears its image.
            ImageViewBindingAdapter.setImageDrawable(this.backButton, viewModelGridIconGet);
        }
        if ((dirtyFlags & 112) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 97) != 0) {
            // defaultSelected drives layoutSecond, saleSelected drives layoutThird and
            // popularitySelected drives titleText; layoutFirst has no selection binding.
            ViewLayoutUtils.setViewSelected(this.layoutSecond, viewModelDefaultSelectedGet);
        }
        if ((dirtyFlags & 100) != 0) {
            ViewLayoutUtils.setViewSelected(this.layoutThird, viewModelSaleSelectedGet);
        }
        if ((dirtyFlags & 104) != 0) {
            ViewLayoutUtils.setViewSelected(this.titleText, viewModelPopularitySelectedGet);
        }
    }

    /**
     * setListener returns null for a null view model, so the views get no listener rather than one
     * holding a null target.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ProductFilterViewModel viewModel;

        public CategoryActionBarBinding.ClickHandler setListener(ProductFilterViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Forwards the click first, then reports it to the analytics helper.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
