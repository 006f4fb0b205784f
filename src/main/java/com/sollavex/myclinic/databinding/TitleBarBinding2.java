/*
 * Binds a title bar layout, with left and right buttons and a message TextView, to an
 * EnterpriseDetailViewModel. Setting the view model, or a change to its observed detailHolder
 * string, sets bits in mDirtyFlags and requests a rebind. executeBindings takes those bits and
 * updates the message text. On a full rebind or a new view model it also rebinds the click
 * listener that both buttons share.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.EnterpriseDetailViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleBarBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button leftButton;
    public final Button rightButton;
    public final RelativeLayout titleBar;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView messageText;
    private final LinearLayout container;
    private EnterpriseDetailViewModel viewModel;
    private ClickHandler clickHandler;
    // 0x1: message field, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1;

    static {
        // These views are found by id rather than by binding tag, at indices 4 to 6 of the
        // bindings array, so their tags are not cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.title_line, 6);
    }

    public TitleBarBinding2(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, for detailHolder.
        super(bindingComponent, root, 1);
        // Seven slots: 0 is the root LinearLayout, and 1 to 3 are the tagged left button, message
        // text and right button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.leftButton = ((Button) bindings[1]);
        this.leftButton.setTag(null);
        this.rightButton = ((Button) bindings[3]);
        this.rightButton.setTag(null);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.titleBar = ((RelativeLayout) bindings[4]);
        this.iconView = ((ImageView) bindings[6]);
        this.titleText = ((TextView) bindings[5]);
        this.messageText = ((TextView) bindings[2]);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public static class ClickHandler implements View.OnClickListener {
        private EnterpriseDetailViewModel viewModel;

        public ClickHandler bind(EnterpriseDetailViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields a null listener, which leaves both buttons without a click
            // handler.
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Both buttons share this handler, so the view model tells them apart by the view. The
            // Sensors Data click report comes after the view model's handler.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both masks in executeBindings, so every view is refreshed.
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
        // Only variable id 101 is handled; other ids return false.
        if (101 == variableId) {
            setViewModel((EnterpriseDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EnterpriseDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in both masks, so a new view model rereads detailHolder and rebinds the
            // buttons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDetailHolder((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDetailHolder(ObservableField<String> ViewModelDetailHolder, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks detailHolder dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDetailHolderGet = null;
        ClickHandler
        viewModelOnClickAndroidx = null;
        EnterpriseDetailViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelDetailHolder = null;

        // Mask 0x7 holds every bit, so detailHolder is reread on any change, while 0x6 limits the
        // listener to a full rebind or a new view model. Example: only detailHolder changes, so
        // the flags are 0x1. The text is reread and set, and 0x1 & 0x6 is 0, so the listeners
        // stay.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.detailHolder
                        viewModelDetailHolder = viewModel.detailHolder;
                    }
                    // Points slot 0's listener at the current detailHolder, so its later changes
                    // come back as case 0.
                    updateRegistration(0, viewModelDetailHolder);

                    if (viewModelDetailHolder != null) {
                        // read viewModel.detailHolder.get()
                        viewModelDetailHolderGet = viewModelDetailHolder.get();
                    }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClick
                        if (clickHandler == null) {
                            clickHandler = new ClickHandler();
                        }
                        viewModelOnClickAndroidx = clickHandler.bind(viewModel);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.leftButton.setOnClickListener(viewModelOnClickAndroidx);
            // The right button gets the same handler instance as the left one.
            this.rightButton.setOnClickListener(viewModelOnClickAndroidx);
        }
        // Without a view model or a value, the text passed on is null.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.messageText, viewModelDetailHolderGet);
        }
    }
}
