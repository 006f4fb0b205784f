/*
 * Binds a web page screen's title bar and error area to a ShareWebViewModel. Four observable
 * fields control the visibility of the right button, the title container and the error container,
 * and set the title text. Each field is watched in its own slot 0–3, and a change sets bit 1, 2, 4
 * or 8 through onFieldChange; setViewModel sets bit 16 and invalidateAll bit 32. executeBindings
 * gives each field a mask of its own bit plus 16 and 32, re-registers and reads only the fields
 * whose mask matches, then applies their values. Views listed in sViewsWithIds are only exposed as
 * fields and get no bound values.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.viewModel.ShareWebViewModel;

public class WebViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludesLayout = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView backButton;
    public final Button rightButton;
    public final ImageView rightImage;
    public final LinearLayout webViewLayout;
    public final ProgressBar webProgressBar;
    public final ProgressBar titleProgressBar;
    public final RelativeLayout titleContainer;
    public final RelativeLayout errorContainer;
    public final TextView titleText;
    public final TextView rightText;
    private final RelativeLayout rootLayout;
    private ShareWebViewModel viewModel;
    // bit set of bindings that still have to be evaluated; -1 marks all of them
    private long dirtyFlags = -1;

    static {
        // The six id-only views take indices 5–10 of the bindings array; indices 0–4 hold views
        // with bound values, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 5);
        sViewsWithIds.put(R.id.pbar_title, 6);
        sViewsWithIds.put(R.id.img_btn_right, 7);
        sViewsWithIds.put(R.id.txt_btn_right, 8);
        sViewsWithIds.put(R.id.layout_web_view, 9);
        sViewsWithIds.put(R.id.pb_progress, 10);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        // 4 observed slots, one for each view-model field handled in onFieldChange.
        super(bindingComponent, root, 4);
        // 11 entries: 5 bound views plus 6 id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludesLayout, sViewsWithIds);

        this.backButton = (ImageView) bindings[5];
        this.rightButton = (Button) bindings[2];
        this.rightButton.setTag(null);
        this.rightImage = (ImageView) bindings[7];
        this.webViewLayout = (LinearLayout) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webProgressBar = (ProgressBar) bindings[10];
        this.titleProgressBar = (ProgressBar) bindings[6];
        this.titleContainer = (RelativeLayout) bindings[4];
        this.titleContainer.setTag(null);
        this.errorContainer = (RelativeLayout) bindings[1];
        this.errorContainer.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.rightText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask in executeBindings (63, 49, 50, 52 and 56), so all four
            // fields are reread and applied.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((ShareWebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ShareWebViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is also in every mask, so a new view model re-registers all four slots on its
            // own fields.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the updateRegistration slots: 0 navVisibility, 1 titleText, 2
        // buttonsVisibility, 3 closeButtonVisibility.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNavVisibility((ObservableInt) object, fieldId);
            case 1:
                // The cast is unchecked; slot 1 is only registered with viewModel.titleText.
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelButtonsVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelCloseButtonVisibility((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelNavVisibility(ObservableInt ViewModelNavVisibility, int fieldId) {
        // Only fieldId 0 sets the bit; any other id reports no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelButtonsVisibility(ObservableInt ViewModelButtonsVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelCloseButtonVisibility(ObservableInt ViewModelCloseButtonVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ShareWebViewModel viewModel = this.viewModel;
        ObservableInt viewModelNavVisibility = null;
        int viewModelNavVisibilityGet = 0;
        ObservableField<String> viewModelTitleText = null;
        String viewModelTitleTextGet = null;
        ObservableInt viewModelButtonsVisibility = null;
        int viewModelButtonsVisibilityGet = 0;
        ObservableInt viewModelCloseButtonVisibility = null;
        int viewModelCloseButtonVisibilityGet = 0;
        // 63 is the union of all six bits.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                // navVisibility fills slot 0 and is applied to errorContainer below. Keep the
                // bit, slot and view in step when changing any of them.
                viewModelNavVisibility = viewModel != null ? viewModel.navVisibility : null;
                updateRegistration(0, viewModelNavVisibility);
                if (viewModelNavVisibility != null) {
                    viewModelNavVisibilityGet = viewModelNavVisibility.get();
                }
            }
            // Mask 50 is 2 + 16 + 32; e.g. if only titleText fired, the flags are 2 and 2 & 50 =
            // 2, so the title is reread. Meanwhile 2 & 49, 2 & 52 and 2 & 56 are all 0, so the
            // other slots and views are untouched.
            if ((dirtyFlags & 50) != 0) {
                viewModelTitleText = viewModel != null ? viewModel.titleText : null;
                updateRegistration(1, viewModelTitleText);
                if (viewModelTitleText != null) {
                    // A null view model or field leaves the title null, which clears the TextView.
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                viewModelButtonsVisibility = viewModel != null ? viewModel.buttonsVisibility : null;
                updateRegistration(2, viewModelButtonsVisibility);
                if (viewModelButtonsVisibility != null) {
                    viewModelButtonsVisibilityGet = viewModelButtonsVisibility.get();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                viewModelCloseButtonVisibility = viewModel != null ? viewModel.closeButtonVisibility : null;
                updateRegistration(3, viewModelCloseButtonVisibility);
                if (viewModelCloseButtonVisibility != null) {
                    viewModelCloseButtonVisibilityGet = viewModelCloseButtonVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 56) != 0) {
            // A missing closeButtonVisibility leaves 0, so rightButton is shown.
            this.rightButton.setVisibility(viewModelCloseButtonVisibilityGet);
        }
        if ((dirtyFlags & 52) != 0) {
            // buttonsVisibility is applied to titleContainer.
            this.titleContainer.setVisibility(viewModelButtonsVisibilityGet);
        }
        if ((dirtyFlags & 49) != 0) {
            this.errorContainer.setVisibility(viewModelNavVisibilityGet);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
    }
}
