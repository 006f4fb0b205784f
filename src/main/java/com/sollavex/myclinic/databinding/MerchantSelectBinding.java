/*
 * Binds a VoucherDetailViewModel to a voucher detail screen. Nine observable fields of the model
 * drive the text, colours, backgrounds and visibility of the views. Its voucherAdapter fills
 * listView, and its onClick handles confirmButton through a shared ClickListener. Every trigger
 * sets a bit in mDirtyFlags and requests a rebind: setViewModel, invalidateAll or a watched field
 * reporting a change. executeBindings then takes and clears those bits under the lock and touches
 * only the views whose bits are set. Field bits run from 0x1 to 0x100 in slot order, 0x200 marks a
 * new view model and 0x400 a full refresh. Every update mask includes 0x600, so either of the last
 * two refreshes every bound view.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.velroza.kkmy.merchants.ui.adapter.VoucherDetailAdapter;
import com.velroza.kkmy.merchants.viewModel.VoucherDetailViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MerchantSelectBinding extends ViewDataBinding  {

    /**
     * No layouts are included here, so sIncludes stays null. sViewsWithIds sends the listed ids to
     * slots 11 to 14 of the array mapBindings fills, and those slots hold the views that have an
     * id but no bound value.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 11);
        sViewsWithIds.put(R.id.title_tv, 12);
        sViewsWithIds.put(R.id.item_select, 13);
        sViewsWithIds.put(R.id.line, 14);
    }
    // views
    public final android.widget.Button confirmButton;
    public final android.widget.ImageView itemSelectIcon;
    public final android.widget.RelativeLayout itemSelect;
    public final android.widget.TextView titleText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView statusText;
    public final android.widget.RelativeLayout sectionOne;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView countText;
    public final android.widget.TextView priceText;
    public final android.widget.ImageView dividerImage;
    public final MyListView listView;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout titleBar;
    public final android.widget.TextView titleLabel;
    // variables
    private com.velroza.kkmy.merchants.viewModel.VoucherDetailViewModel viewModel;
    private ClickListener clickHandler;

    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces this with 0x400.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 9 passed to super is the number of observable slots, matching cases 0 to 8 in
     * onFieldChange. The 15 is the size of the bindings array, slots 0 to 14. Views that receive
     * bound values have their tags cleared after lookup, while the views reached only through
     * sViewsWithIds keep theirs.
     */
    public MerchantSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.confirmButton = (android.widget.Button) bindings[1];
        this.confirmButton.setTag(null);
        this.itemSelectIcon = (android.widget.ImageView) bindings[13];
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[9];
        this.nameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[8];
        this.statusText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.countText = (android.widget.TextView) bindings[6];
        this.countText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[7];
        this.priceText.setTag(null);
        this.dividerImage = (android.widget.ImageView) bindings[14];
        this.listView = (MyListView) bindings[10];
        this.listView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionOne = (android.widget.RelativeLayout) bindings[4];
        this.sectionOne.setTag(null);
        this.titleBar = (android.widget.RelativeLayout) bindings[11];
        this.itemSelect = (android.widget.RelativeLayout) bindings[2];
        this.itemSelect.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Called last, so every final view field is assigned before the first bind can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.VoucherDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x200, which every mask in executeBindings includes, so a new model refreshes every
     * view. A null model is accepted: fields then read as null or 0, the click listener is cleared
     * and the list gets a null adapter.
     */
    public void setViewModel(com.velroza.kkmy.merchants.viewModel.VoucherDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit mapping: 0 is typeText, 1 typeVisibility, 2 notice, 3 contentColor, 4 name,
        // 5 value, 6 topBackground, 7 valueColor and 8 ruleType. This follows the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTypeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTypeVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelNotice((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelContentColor((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelValue((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelTopBackground((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelValueColor((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelRuleType((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled, which is what the observable sends when its whole value is set.
     * Any other id returns false and leaves the flags alone. The handlers that follow repeat this
     * pattern for bits 0x2 through 0x100.
     */
    private boolean onChangeViewModelTypeText(ObservableField<String> ViewModelTypeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTypeVisibility(ObservableInt ViewModelTypeVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNotice(ObservableField<String> ViewModelNotice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentColor(ObservableField<Integer> ViewModelContentColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelValue(ObservableField<String> ViewModelValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTopBackground(ObservableField<Integer> ViewModelTopBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelValueColor(ObservableField<Integer> ViewModelValueColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRuleType(ObservableField<Integer> ViewModelRuleType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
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

        VoucherDetailViewModel viewModel = this.viewModel;
        String viewModelValueGet = null;
        String viewModelNameGet = null;
        int countTextVisibility = 0;
        String viewModelTypeTextGet = null;
        ClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelTypeVisibilityGet = 0;
        VoucherDetailAdapter voucherDetailAdapter = null;
        String viewModelNoticeGet = null;
        int priceTextVisibility = 0;
        Integer viewModelContentColorGet = null;
        int viewModelValueColorGet = 0;
        int viewModelTopBackgroundGet = 0;

        // 0x7ff is the union of every field bit with 0x200 and 0x400, so nothing is read when no
        // bit is set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<String> viewModelTypeText = null;
                if (viewModel != null) {
                    // read viewModel.typeText
                    viewModelTypeText = viewModel.typeText;
                }
                // Re-registers slot 0 to whatever observable the current model holds. If the model
                // or its field changed, the old observable stops feeding this binding, and null
                // clears the slot.
                updateRegistration(0, viewModelTypeText);
                if (viewModelTypeText != null) {
                    viewModelTypeTextGet = viewModelTypeText.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableInt viewModelTypeVisibility = null;
                if (viewModel != null) {
                    // read viewModel.typeVisibility
                    viewModelTypeVisibility = viewModel.typeVisibility;
                }
                updateRegistration(1, viewModelTypeVisibility);
                if (viewModelTypeVisibility != null) {
                    viewModelTypeVisibilityGet = viewModelTypeVisibility.get();
                }
            }
            // The click listener and voucherAdapter are plain fields, not observables, so they are
            // only read again when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                if (clickHandler == null) {
                    clickHandler = new ClickListener();
                }
                // clickHandler is created once and reused, and withModel repoints it at the
                // current model.
                viewModelOnClickAndroidViewViewOnClickListener = clickHandler.withModel(viewModel);
                // read viewModel.voucherAdapter
                voucherDetailAdapter = viewModel.voucherAdapter;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> viewModelNotice = null;
                if (viewModel != null) {
                    // read viewModel.notice
                    viewModelNotice = viewModel.notice;
                }
                updateRegistration(2, viewModelNotice);
                if (viewModelNotice != null) {
                    viewModelNoticeGet = viewModelNotice.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<Integer> viewModelContentColor = null;
                if (viewModel != null) {
                    // read viewModel.contentColor
                    viewModelContentColor = viewModel.contentColor;
                }
                updateRegistration(3, viewModelContentColor);
                if (viewModelContentColor != null) {
                    viewModelContentColorGet = viewModelContentColor.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(4, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> viewModelValue = null;
                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.value;
                }
                updateRegistration(5, viewModelValue);
                if (viewModelValue != null) {
                    viewModelValueGet = viewModelValue.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<Integer> viewModelTopBackground = null;
                if (viewModel != null) {
                    // read viewModel.topBackground
                    viewModelTopBackground = viewModel.topBackground;
                }
                updateRegistration(6, viewModelTopBackground);
                // safeUnbox turns a missing or null Integer into 0, so this value is always a
                // plain int.
                viewModelTopBackgroundGet = safeUnbox(viewModelTopBackground != null ? viewModelTopBackground.get() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<Integer> viewModelValueColor = null;
                if (viewModel != null) {
                    // read viewModel.valueColor
                    viewModelValueColor = viewModel.valueColor;
                }
                updateRegistration(7, viewModelValueColor);
                viewModelValueColorGet = safeUnbox(viewModelValueColor != null ? viewModelValueColor.get() : null);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<Integer> viewModelRuleType = null;
                if (viewModel != null) {
                    // read viewModel.ruleType
                    viewModelRuleType = viewModel.ruleType;
                }
                updateRegistration(8, viewModelRuleType);
                // A null ruleType unboxes to 0 and therefore counts as zero. For example, null or
                // 0 leaves countText VISIBLE and priceText INVISIBLE, while 3 gives the reverse.
                boolean ruleTypeIsZero = safeUnbox(viewModelRuleType != null ? viewModelRuleType.get() : null) == 0;
                if ((dirtyFlags & 0x700L) != 0) {
                    if (ruleTypeIsZero) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // rule type 0 shows the count, any other type shows the price
                priceTextVisibility = ruleTypeIsZero ? View.INVISIBLE : View.VISIBLE;
                countTextVisibility = ruleTypeIsZero ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // With no model both values stay null, which removes the button's click handling and
        // empties the list.
        if ((dirtyFlags & 0x600L) != 0) {
            this.confirmButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.listView.setAdapter(voucherDetailAdapter);
        }
        // The values land on views whose names differ from the model fields: titleText shows name,
        // nameText shows notice and statusText shows typeText.
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNoticeGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelTypeTextGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // typeVisibility is handed straight to setVisibility, so the model must hold a View
            // visibility constant; 0 when the model is null means VISIBLE.
            this.statusText.setVisibility(viewModelTypeVisibilityGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // One valueColor is applied to subtitleText, countText and priceText together. It is 0
            // when the model or field is null.
            this.subtitleText.setTextColor(viewModelValueColorGet);
            this.countText.setTextColor(viewModelValueColorGet);
            this.priceText.setTextColor(viewModelValueColorGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelValueGet);
        }
        // Both visibilities are written together, so exactly one of countText and priceText is
        // visible after each ruleType change.
        if ((dirtyFlags & 0x700L) != 0) {
            this.countText.setVisibility(countTextVisibility);
            this.priceText.setVisibility(priceTextVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // A null contentColor unboxes to 0, a fully transparent colour, so sectionOne gets a
            // transparent ColorDrawable.
            ViewBindingAdapter.setBackground(this.sectionOne, Converters.convertColorToDrawable(safeUnbox(viewModelContentColorGet)));
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // topBackground holds a drawable resource id. A null field gives 0, which removes the
            // background of itemSelect.
            this.itemSelect.setBackgroundResource(viewModelTopBackgroundGet);
        }
    }
    /**
     * Forwards clicks to the model's onClick, then reports the click to
     * SensorsDataAutoTrackHelper. withModel returns null for a null model, so a listener is only
     * attached when onClick has a model to call.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.VoucherDetailViewModel viewModel;
        public ClickListener withModel(com.velroza.kkmy.merchants.viewModel.VoucherDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
