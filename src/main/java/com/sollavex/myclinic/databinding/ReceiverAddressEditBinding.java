/*
 * Binds the receiver-address edit screen to an AddressEditViewModel. Six observable view-model
 * fields control the visibility of several rows and dividers, the status text, and the action
 * button's label. One shared click listener forwards taps on three views back to the view model.
 * Field callbacks and setViewModel only set bits in mDirtyFlags. executeBindings takes a snapshot
 * of the bits, re-reads and re-registers only the matching fields, then pushes the values onto the
 * views. The included title layout receives viewModel.titleBar and is executed at the end of the
 * same pass, and its pending state counts toward this binding's.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.AddressEditViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReceiverAddressEditBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds;
    private AddressEditViewModel viewModel;
    private OnClickListenerImpl viewModelOnClickListener;
    // one bit per observed field and variable; 0x80 requests a full rebind
    private long mDirtyFlags = -1;
    public final Button addressButton;
    public final TextView statusText;
    public final CheckBox checkBox;
    public final RelativeLayout topLayout;
    public final EditText detailsAddressEdit;
    public final EditText peopleEdit;
    public final EditText phoneEdit;
    public final EditText telEdit;
    public final ImageView iconImage;
    public final LinearLayout clickableLayout;
    private final LayoutTitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    private final View topDivider;
    private final View bottomDivider;
    private final RelativeLayout extraLayout;
    public final ImageView redPointView;
    public final RelativeLayout addressRow;
    public final ImageView rightArrowImage;
    public final Button actionButton;
    public final TextView uploadGspText;
    static {
        // The root, in slot 0, includes layout_title, which is bound into slot 10.
        sIncludes.setIncludes(0, new String[]{"layout_title"},
                new int[]{10},
                new int[]{R.layout.layout_title});
        // The views in slots 11 to 19 are located through these ids only. They carry no binding
        // expressions and keep their tags in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_people, 11);
        sViewsWithIds.put(R.id.edit_phone, 12);
        sViewsWithIds.put(R.id.edit_tel, 13);
        sViewsWithIds.put(R.id.btn_address, 14);
        sViewsWithIds.put(R.id.edit_details_adr, 15);
        sViewsWithIds.put(R.id.check_btn, 16);
        sViewsWithIds.put(R.id.red_point, 17);
        sViewsWithIds.put(R.id.upload_gsp_tv, 18);
        sViewsWithIds.put(R.id.right_arrow_image, 19);
    }
    public ReceiverAddressEditBinding(DataBindingComponent bindingComponent, View root) {
        // There are six local observable ids, 0 to 5, matching the six cases in onFieldChange.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Slots 0 to 9 hold views with binding expressions, and their tags are cleared after
        // lookup. Id-only views such as this button are left as they are.
        this.addressButton = (Button) bindings[14];
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.checkBox = (CheckBox) bindings[16];
        this.topLayout = (RelativeLayout) bindings[3];
        this.topLayout.setTag(null);
        this.detailsAddressEdit = (EditText) bindings[15];
        this.peopleEdit = (EditText) bindings[11];
        this.phoneEdit = (EditText) bindings[12];
        this.telEdit = (EditText) bindings[13];
        this.iconImage = (ImageView) bindings[8];
        this.iconImage.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[6];
        this.clickableLayout.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[10];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topDivider = (View) bindings[2];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[4];
        this.bottomDivider.setTag(null);
        this.extraLayout = (RelativeLayout) bindings[5];
        this.extraLayout.setTag(null);
        this.redPointView = (ImageView) bindings[17];
        this.addressRow = (RelativeLayout) bindings[1];
        this.addressRow.setTag(null);
        this.rightArrowImage = (ImageView) bindings[19];
        this.actionButton = (Button) bindings[9];
        this.actionButton.setTag(null);
        this.uploadGspText = (TextView) bindings[18];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 lies inside every mask tested in executeBindings, so a full invalidation
            // re-reads every field and re-attaches the listener.
            mDirtyFlags = 0x80L;
        }
        // The nested title binding keeps its own flags, so it is invalidated separately.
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
        // Only variable id 101 is accepted; any other id returns false, so the caller can tell the
        // variable was not set.
        if (101 == variableId) {
            setViewModel((AddressEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddressEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 together with 0x80 forms the 0xc0 part of every mask. Swapping the view model
            // therefore refreshes every view and moves all six registrations to the new model's
            // fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 is picShowVisible, 1
        // btnAddressText, 2 addressTipVisible, 3 picAddVisible, 4 isDefaultAddressVisible and 5
        // tipVisible. Each handler sets bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPicShowVisible((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBtnAddressText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddressTipVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPicAddVisible((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsDefaultAddressVisible((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelTipVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPicShowVisible(ObservableInt ViewModelPicShowVisible, int fieldId) {
        // Observable fields report a set with field id 0, so only that id marks the bit; returning
        // true lets the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnAddressText(ObservableField<String> ViewModelBtnAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressTipVisible(ObservableInt ViewModelAddressTipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPicAddVisible(ObservableInt ViewModelPicAddVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDefaultAddressVisible(ObservableInt ViewModelIsDefaultAddressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipVisible(ObservableInt ViewModelTipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The ObservableInt values keep their default of 0, which is View.VISIBLE, when the view
        // model or one of its fields is null.
        int viewModelMaterialPicGet = 0;
        OnClickListenerImpl ViewModelOnClick = null;
        TitleBarViewModel viewModelTitleBar = null;
        String viewModelButtonNameGet = null;
        int viewModelMMarkVisbibilityGet = 0;
        int viewModelStatusVisibilityGet = 0;
        int viewModelClickableVisbibilityGet = 0;
        int viewModelVisibilityGet = 0;
        AddressEditViewModel viewModel = this.viewModel;
        ObservableInt ViewModelMaterialPic = null;
        ObservableField<String> ViewModelButtonName = null;
        ObservableInt ViewModelMMarkVisbibility = null;
        ObservableInt ViewModelStatusVisibility = null;
        ObservableInt ViewModelClickableVisbibility = null;
        ObservableInt ViewModelVisibility = null;

        synchronized(this) {
            // The flags are read and cleared under the lock, so a field change flagged during this
            // pass sets a new bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xff covers all eight bits, so this outer test passes whenever anything is dirty. Each
        // inner mask adds 0xc0 to one field's own bit.
        if ((dirtyFlags & 0xffL) != 0) {


                // Example: setting tipVisible to View.GONE marks 0x20. Here 0x20 & 0xc1 is zero,
                // so only the 0xe0 branch re-reads tipVisible, and only extraLayout's visibility
                // changes.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            ViewModelMaterialPic = viewModel.picShowVisible;
                        }
                        // This call runs even when the field is null, so local id 0 always tracks
                        // the current view model's picShowVisible, or nothing when there is no
                        // model.
                        updateRegistration(0, ViewModelMaterialPic);


                        if (ViewModelMaterialPic != null) {
                            viewModelMaterialPicGet = ViewModelMaterialPic.get();
                        }
                }
                // The listener and the title depend only on the view model reference itself. They
                // are refreshed on 0x40 or 0x80 alone, never on a field change.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            viewModelTitleBar = viewModel.titleBar;

                            // one listener instance is reused across rebinds
                            if (viewModelOnClickListener == null) {
                                viewModelOnClickListener = new OnClickListenerImpl();
                            }
                            // setValue changes the shared instance, so views already holding it
                            // start calling the new view model. Inside this null check it returns
                            // the listener itself. With a null view model, ViewModelOnClick stays
                            // null and the three views lose their click listener below.
                            ViewModelOnClick = viewModelOnClickListener.setValue(viewModel);
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            ViewModelButtonName = viewModel.btnAddressText;
                        }
                        updateRegistration(1, ViewModelButtonName);

                        if (ViewModelButtonName != null) {
                            viewModelButtonNameGet = ViewModelButtonName.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            ViewModelMMarkVisbibility = viewModel.addressTipVisible;
                        }
                        updateRegistration(2, ViewModelMMarkVisbibility);

                        if (ViewModelMMarkVisbibility != null) {
                            viewModelMMarkVisbibilityGet = ViewModelMMarkVisbibility.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            ViewModelStatusVisibility = viewModel.picAddVisible;
                        }
                        updateRegistration(3, ViewModelStatusVisibility);


                        if (ViewModelStatusVisibility != null) {
                            viewModelStatusVisibilityGet = ViewModelStatusVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            ViewModelClickableVisbibility = viewModel.isDefaultAddressVisible;
                        }
                        updateRegistration(4, ViewModelClickableVisbibility);

                        if (ViewModelClickableVisbibility != null) {
                            viewModelClickableVisbibilityGet = ViewModelClickableVisbibility.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            ViewModelVisibility = viewModel.tipVisible;
                        }
                        updateRegistration(5, ViewModelVisibility);

                        if (ViewModelVisibility != null) {
                            viewModelVisibilityGet = ViewModelVisibility.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // statusText follows picAddVisible, and the topLayout/topDivider pair follows
            // isDefaultAddressVisible. Each is repainted only when its own bit or a 0xc0 bit is
            // set.
            this.statusText.setVisibility(viewModelStatusVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.topLayout.setVisibility(viewModelClickableVisbibilityGet);
            this.topDivider.setVisibility(viewModelClickableVisbibilityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.iconImage.setVisibility(viewModelMaterialPicGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The same listener goes on the clickable layout, the address row and the action
            // button, so all three report to one onClick on the view model.
            this.clickableLayout.setOnClickListener(ViewModelOnClick);
            this.layoutTitle.setViewModel(viewModelTitleBar);
            this.addressRow.setOnClickListener(ViewModelOnClick);
            this.actionButton.setOnClickListener(ViewModelOnClick);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.bottomDivider.setVisibility(viewModelMMarkVisbibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.extraLayout.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The action button's label comes from btnAddressText; a null model or field sets null
            // text.
            TextViewBindingAdapter.setText(this.actionButton, viewModelButtonNameGet);
        }
        // This runs after the title binding was given titleBar above, so both bindings update in
        // one pass.
        executeBindingsOn(layoutTitle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AddressEditViewModel value;
        /**
         * Returning null for a null model lets callers pass the result straight to
         * setOnClickListener, which clears the listener.
         */
        public OnClickListenerImpl setValue(AddressEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The click goes to the view model first, then the same view is reported to the
            // Sensors Data auto-track helper.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick( arg0);
        }
    }
}
