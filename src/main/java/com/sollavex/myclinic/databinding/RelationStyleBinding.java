/*
 * Binds one purchase-relation row to a PurchaseRelationViewModel. Nine observable fields drive the
 * text, colour, background and visibility of a button, a label, a sub-label, a count view and an
 * icon, and one shared click listener routes taps on three of those views to the view model.
 * setViewModel marks bit 512, invalidateAll sets 1024, and onFieldChange marks bit 1 << slot for
 * slots 0-8. executeBindings takes and clears the bits under the object lock, reads the fields
 * whose masks match, re-registers them under their slots and pushes the values to the views. The
 * click listener is rebound only on a new view model or a full refresh.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RelationStyleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Takes its background, text colour, text and visibility from four different slots, and also
     * gets the click listener.
     */
    public final Button btnAction;
    public final ImageView ivIcon;
    /**
     * Only its visibility and click listener are bound here; no text is set on it.
     */
    public final TextView tvCount;
    public final TextView tvLabel;
    public final TextView tvSubLabel;
    /**
     * Found by id only, with no binding expression, so nothing in this class updates it.
     */
    public final TextView tvRelationStyle;
    private final LinearLayout layoutRoot;
    private PurchaseRelationViewModel viewModel;
    /**
     * Null until the first pass that has a non-null view model with bit 512 or 1024 set.
     */
    private ViewModelClickListener listener;
    /**
     * Bits 1 through 256 are slots 0-8, 512 marks a new view model and 1024 a full refresh. -1L
     * keeps everything pending until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    // Views that have an id but no binding expression, with their index in the bindings array.
    static {
        viewIdMap.put(R.id.tv_relation_style, 6);
    }

    public RelationStyleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 observable slots, matching the cases 0-8 of onFieldChange.
        super(bindingComponent, root, 9);
        // Seven views: indexes 0-5 come from binding tags, and tvRelationStyle at 6 comes by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.btnAction = (Button) bindings[2];
        this.btnAction.setTag(null);
        this.ivIcon = (ImageView) bindings[4];
        this.ivIcon.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvCount = (TextView) bindings[5];
        this.tvCount.setTag(null);
        this.tvLabel = (TextView) bindings[1];
        this.tvLabel.setTag(null);
        this.tvSubLabel = (TextView) bindings[3];
        this.tvSubLabel.setTag(null);
        this.tvRelationStyle = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. 1024 alone passes every mask in executeBindings(), for example 1537 = 1024 |
            // 512 | 1.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 55 is accepted; other ids return false, and a value of another type
        // fails the cast.
        if (55 == variableId) {
            setViewModel((PurchaseRelationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PurchaseRelationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 512 is in every mask of executeBindings, so a new view model, null included, rereads
            // all nine fields and rebinds the click listener.
            this.dirtyFlags |= 512;
        }
        // Listeners of this binding hear of variable 55 before the rebind is requested.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Sets bit 1 << localFieldId when fieldId is 0. Going by executeBindings(), the slots hold buttonBackground
     * (0), label (1), buttonVisibility (2), buttonText (3), subLabelVisibility (4), subLabel (5),
     * buttonTextColor (6), iconVisibility (7) and countVisibility (8), whatever the handler names
     * say. The raw (ObservableField) casts do not check the element type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelButtonBackground((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelSuName((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelActionVisibility((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelButtonText((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelHypDetailVisibility((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelStatusText((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelButtonTextColor((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelHypStatusVisibility((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelContentVisibility((ObservableField) object, fieldId);
        }
        // A slot outside 0-8 reports no change, so no rebind follows.
        return false;
    }

    /**
     * fieldId 0 is the whole-value change that ObservableField sends on set(); other ids return
     * false and leave the flags alone. Every handler below follows this pattern with its own bit.
     */
    private boolean onChangeViewModelButtonBackground(ObservableField<Integer> ViewModelButtonBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Slot 0's bit; the mask 1537 = 1024 | 512 | 1 catches it.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSuName(ObservableField<String> ViewModelSuName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionVisibility(ObservableField<Integer> ViewModelActionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHypDetailVisibility(ObservableField<Integer> ViewModelHypDetailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusText(ObservableField<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonTextColor(ObservableField<Integer> ViewModelButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHypStatusVisibility(ObservableField<Integer> ViewModelHypStatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentVisibility(ObservableField<Integer> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 256 is the highest slot bit; the mask 1792 = 1024 | 512 | 256 catches it.
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    // Reads the dirty view model fields and pushes their values to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the bits under the lock lets a change during the pass set a new
            // bit and schedule another pass instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The whole pass uses this one reference, even if setViewModel runs meanwhile.
        PurchaseRelationViewModel viewModel = this.viewModel;
        int viewModelContentVisibilityGet = 0;
        int viewModelButtonBackgroundGet = 0;
        int viewModelActionVisibilityGet = 0;
        String viewModelSuNameGet = null;
        String viewModelButtonTextGet = null;
        int viewModelHypDetailVisibilityGet = 0;
        String viewModelStatusTextGet = null;
        int viewModelButtonTextColorGet = 0;
        int viewModelHypStatusVisibilityGet = 0;
        // Stays null unless a non-null view model is bound in this pass, so a null view model sets
        // null click listeners on all three views.
        ViewModelClickListener viewModelViewModelOnClickAndroidViewViewOnClickListenerNull = null;
        ObservableField<Integer> viewModelButtonBackground = null;
        ObservableField<String> viewModelSuName = null;
        ObservableField<Integer> viewModelActionVisibility = null;
        ObservableField<String> viewModelButtonText = null;
        ObservableField<Integer> viewModelHypDetailVisibility = null;
        ObservableField<String> viewModelStatusText = null;
        ObservableField<Integer> viewModelButtonTextColor = null;
        ObservableField<Integer> viewModelHypStatusVisibility = null;
        ObservableField<Integer> viewModelContentVisibility = null;
        // 2047 covers all eleven bits, 1 through 1024.
        if ((dirtyFlags & 2047) != 0) {
            if ((dirtyFlags & 1537) != 0) {
                if (viewModel != null) {
                    viewModelButtonBackground = viewModel.buttonBackground;
                }
                updateRegistration(0, viewModelButtonBackground);
                // safeUnbox gives 0 for a missing field or a null value; passed to
                // setBackgroundResource, 0 removes the button's background.
                viewModelButtonBackgroundGet = ViewDataBinding.safeUnbox(viewModelButtonBackground != null ? viewModelButtonBackground.get() : null);
            }
            if ((dirtyFlags & 1538) != 0) {
                if (viewModel != null) {
                    // Slot 1 holds suName, whose text ends up in tvLabel.
                    viewModelSuName = viewModel.suName;
                }
                updateRegistration(1, viewModelSuName);
                if (viewModelSuName != null) {
                    viewModelSuNameGet = viewModelSuName.get();
                }
            }
            // Example: an actionVisibility change alone gives flags 4. Then 4 & 1540 = 4 runs this
            // block, while 4 & 1536 = 0 leaves the click listener alone.
            if ((dirtyFlags & 1540) != 0) {
                if (viewModel != null) {
                    viewModelActionVisibility = viewModel.actionVisibility;
                }
                updateRegistration(2, viewModelActionVisibility);
                viewModelActionVisibilityGet = ViewDataBinding.safeUnbox(viewModelActionVisibility != null ? viewModelActionVisibility.get() : null);
            }
            if ((dirtyFlags & 1544) != 0) {
                if (viewModel != null) {
                    viewModelButtonText = viewModel.buttonText;
                }
                updateRegistration(3, viewModelButtonText);
                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            if ((dirtyFlags & 1552) != 0) {
                if (viewModel != null) {
                    viewModelHypDetailVisibility = viewModel.hypDetailVisibility;
                }
                updateRegistration(4, viewModelHypDetailVisibility);
                viewModelHypDetailVisibilityGet = ViewDataBinding.safeUnbox(viewModelHypDetailVisibility != null ? viewModelHypDetailVisibility.get() : null);
            }
            if ((dirtyFlags & 1568) != 0) {
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(5, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 1600) != 0) {
                if (viewModel != null) {
                    viewModelButtonTextColor = viewModel.buttonTextColor;
                }
                updateRegistration(6, viewModelButtonTextColor);
                viewModelButtonTextColorGet = ViewDataBinding.safeUnbox(viewModelButtonTextColor != null ? viewModelButtonTextColor.get() : null);
            }
            if ((dirtyFlags & 1664) != 0) {
                if (viewModel != null) {
                    viewModelHypStatusVisibility = viewModel.hypStatusVisibility;
                }
                updateRegistration(7, viewModelHypStatusVisibility);
                viewModelHypStatusVisibilityGet = ViewDataBinding.safeUnbox(viewModelHypStatusVisibility != null ? viewModelHypStatusVisibility.get() : null);
            }
            // 1536 = 1024 | 512 holds no slot bit, so changes in observable fields never rebind
            // the listener.
            if ((dirtyFlags & 1536) != 0 && viewModel != null) {
                // The click listener is created once and reused for later view models.
                ViewModelClickListener viewModelViewModelOnClickAndroidViewViewOnClickListener_1;
                if (this.listener == null) {
                    viewModelViewModelOnClickAndroidViewViewOnClickListener_1 = new ViewModelClickListener();
                    this.listener = viewModelViewModelOnClickAndroidViewViewOnClickListener_1;
                } else {
                    viewModelViewModelOnClickAndroidViewViewOnClickListener_1 = this.listener;
                }
                // For the non-null view model ensured by the guard above, setViewModel returns the
                // listener itself.
                viewModelViewModelOnClickAndroidViewViewOnClickListenerNull = viewModelViewModelOnClickAndroidViewViewOnClickListener_1.setViewModel(viewModel);
            }
            if ((dirtyFlags & 1792) != 0) {
                if (viewModel != null) {
                    viewModelContentVisibility = viewModel.contentVisibility;
                }
                updateRegistration(8, viewModelContentVisibility);
                viewModelContentVisibilityGet = ViewDataBinding.safeUnbox(viewModelContentVisibility != null ? viewModelContentVisibility.get() : null);
            }
        }
        // Each setter mask matches its read mask above, so only values read in this pass reach the
        // views; editing one mask without the other would push a default.
        if ((dirtyFlags & 1537) != 0) {
            this.btnAction.setBackgroundResource(viewModelButtonBackgroundGet);
        }
        if ((dirtyFlags & 1600) != 0) {
            // A 0 default from a null field is an ARGB colour of 0, which is fully transparent.
            this.btnAction.setTextColor(viewModelButtonTextColorGet);
        }
        if ((dirtyFlags & 1540) != 0) {
            // tvCount's visibility comes from actionVisibility, while btnAction's comes from
            // contentVisibility further down.
            this.tvCount.setVisibility(viewModelActionVisibilityGet);
        }
        if ((dirtyFlags & 1544) != 0) {
            TextViewBindingAdapter.setText(this.btnAction, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 1536) != 0) {
            // The same listener instance serves all three views, so they all forward to the same
            // view model.
            this.btnAction.setOnClickListener(viewModelViewModelOnClickAndroidViewViewOnClickListenerNull);
            this.tvCount.setOnClickListener(viewModelViewModelOnClickAndroidViewViewOnClickListenerNull);
            this.tvLabel.setOnClickListener(viewModelViewModelOnClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 1664) != 0) {
            // ivIcon's visibility comes from hypStatusVisibility, slot 7.
            this.ivIcon.setVisibility(viewModelHypStatusVisibilityGet);
        }
        if ((dirtyFlags & 1792) != 0) {
            // btnAction's visibility comes from contentVisibility, slot 8; a 0 default equals
            // View.VISIBLE.
            this.btnAction.setVisibility(viewModelContentVisibilityGet);
        }
        if ((dirtyFlags & 1538) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, viewModelSuNameGet);
        }
        if ((dirtyFlags & 1552) != 0) {
            // tvSubLabel gets its visibility from hypDetailVisibility and, just below, its text
            // from statusText, each on its own bit.
            this.tvSubLabel.setVisibility(viewModelHypDetailVisibilityGet);
        }
        if ((dirtyFlags & 1568) != 0) {
            TextViewBindingAdapter.setText(this.tvSubLabel, viewModelStatusTextGet);
        }
    }

    /**
     * Forwards a click to the PurchaseRelationViewModel it holds. One instance is kept per
     * binding, and setViewModel changes its target.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        private PurchaseRelationViewModel viewModel;

        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public ViewModelClickListener setViewModel(PurchaseRelationViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model's handler runs first and SensorsDataAutoTrackHelper records the click
            // after it; if onClick throws, the tracking call is skipped.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
