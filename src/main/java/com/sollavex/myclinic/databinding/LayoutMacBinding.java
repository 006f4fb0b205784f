/*
 * Shows a DiagnoseViewModel's twenty-one observable fields in the text views, buttons and included
 * title layout of one screen. When a field changes, onFieldChange routes it to a handler that sets
 * that field's bit in the shared dirtyFlags word. setViewModel and invalidateAll set higher bits
 * that mark every field stale. After requestRebind, the data binding library runs executeBindings,
 * which takes and clears the bits under a lock. It then re-reads only the stale fields,
 * re-registers listeners on them and pushes the values into the views. One reused click listener
 * forwards clicks from both buttons and the title layout to the view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.DiagnoseViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Extends the library's ViewDataBinding, which supplies requestRebind, updateRegistration,
 * mapBindings and the scheduling that later invokes executeBindings.
 */
public class LayoutMacBinding extends ViewDataBinding {

    /**
     * Describes the one included layout: slot 21 of the bindings array holds the layout_title
     * binding, nested under the view in slot 0. The 23 is the total slot count, passed again to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    /**
     * Maps view ids that carry no binding tag to a slot, so mapBindings can place those views by
     * id; here only R.id.tv_mac goes into slot 22.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{21},  new int[]{com.sollavex.myclinic.R.layout.layout_title});
        sViewIds.put(R.id.tv_mac, 22);
    }
    /**
     * Slot 19; both its click listener and its background follow the view model.
     */
    public final Button btnAction;
    /**
     * The included title binding keeps its own dirty state, so invalidateAll, hasPendingBindings
     * and executeBindings each forward to it explicitly.
     */
    private final LayoutTitleBinding layoutTitle;
    /**
     * Slot 0, the root view; the include sits inside it.
     */
    private final LinearLayout rootLayout;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    /**
     * The view-model field that each public TextView shows is set only in executeBindings; check
     * there before relying on a view's content.
     */
    public final TextView tvMacValue;
    public final TextView tvMacLabel;
    public final TextView tvStatusValue;
    public final TextView tvStatusLabel;
    public final TextView tvNameValue;
    public final TextView tvNameLabel;
    public final TextView tvTimeValue;
    public final TextView tvTimeLabel;
    public final TextView tvHeader;
    public final TextView tvCodeValue;
    public final TextView tvCountValue;
    public final TextView tvRemarkValue;
    public final TextView tvRemarkLabel;
    public final TextView tvPriceLabel;
    public final TextView tvFooter;
    public final TextView tvPriceValue;
    public final TextView tvDateValue;
    public final Button btnSubmit;
    /**
     * Read once into a local at the start of each executeBindings pass, so a setViewModel call
     * during a pass takes effect through its own dirty bit on the next pass.
     */
    private DiagnoseViewModel viewModel;
    /**
     * Created lazily on the first pass that has a non-null model, then reused; bindViewModel only
     * swaps the model inside it.
     */
    private ViewModelClickListener clickListener;
    /**
     * Bits 0 to 20 each mark one observable field stale, bit n for local field id n. Bit 21
     * (0x200000) marks a new view model and bit 22 (0x400000) marks invalidateAll. Starts at -1,
     * all bits set, until the constructor's invalidateAll overwrites it with 0x400000. Every read
     * and write is inside synchronized(this).
     */
    private long dirtyFlags = -1;

    /**
     * Wraps an already inflated root view; the view model stays null until setViewModel is called.
     */
    public LayoutMacBinding(DataBindingComponent bindingComponent, View root) {
        // The 21 is the number of local field ids (0 to 20) the base class tracks listeners for,
        // and it must match the cases in onFieldChange.
        super(bindingComponent, root, 21);
        // Fills 23 slots with the views found by binding tag, the view found by id through
        // sViewIds, and the include's binding at slot 21. Each cast below depends on its slot
        // index matching this layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewIds);
        this.btnAction = (Button) bindings[19];
        // The tag used to find a bound view is cleared once the view is captured, which frees the
        // view's tag for other use.
        this.btnAction.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[21];
        // Attaches the include as a child binding so it has this binding as its container.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[17];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[18];
        this.tvSubtitle.setTag(null);
        this.tvMacValue = (TextView) bindings[15];
        this.tvMacValue.setTag(null);
        this.tvMacLabel = (TextView) bindings[1];
        this.tvMacLabel.setTag(null);
        this.tvStatusValue = (TextView) bindings[8];
        this.tvStatusValue.setTag(null);
        this.tvStatusLabel = (TextView) bindings[5];
        this.tvStatusLabel.setTag(null);
        this.tvNameValue = (TextView) bindings[6];
        this.tvNameValue.setTag(null);
        this.tvNameLabel = (TextView) bindings[7];
        this.tvNameLabel.setTag(null);
        this.tvTimeValue = (TextView) bindings[4];
        this.tvTimeValue.setTag(null);
        this.tvTimeLabel = (TextView) bindings[14];
        this.tvTimeLabel.setTag(null);
        // Slot 22 was located by id through sViewIds rather than by tag, so there is no tag to
        // clear.
        this.tvHeader = (TextView) bindings[22];
        this.tvCodeValue = (TextView) bindings[3];
        this.tvCodeValue.setTag(null);
        this.tvCountValue = (TextView) bindings[11];
        this.tvCountValue.setTag(null);
        this.tvRemarkValue = (TextView) bindings[9];
        this.tvRemarkValue.setTag(null);
        this.tvRemarkLabel = (TextView) bindings[10];
        this.tvRemarkLabel.setTag(null);
        this.tvPriceLabel = (TextView) bindings[13];
        this.tvPriceLabel.setTag(null);
        this.tvFooter = (TextView) bindings[16];
        this.tvFooter.setTag(null);
        this.tvPriceValue = (TextView) bindings[12];
        this.tvPriceValue.setTag(null);
        this.tvDateValue = (TextView) bindings[2];
        this.tvDateValue.setTag(null);
        this.btnSubmit = (Button) bindings[20];
        this.btnSubmit.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled, with nulls
        // until a model is set, even if setViewModel is never called.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and of its include.
     */
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment instead of OR: every mask tested in executeBindings contains
            // 0x400000, so bit 22 alone already covers any field bits set before.
            dirtyFlags = 0x400000L;
        }
        // The include keeps separate dirty flags, so it has to be invalidated on its own.
        layoutTitle.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, because its bindings run at the end of this
        // binding's executeBindings.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Entry point for setting a variable by id. Only id 101, the same id setViewModel notifies, is
     * recognised, and the value is cast to DiagnoseViewModel, so a value of another type throws
     * ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((DiagnoseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the model. Null is accepted and makes every view receive null on the next pass.
     */
    public void setViewModel(DiagnoseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 21 is in every mask in executeBindings, so each field is re-read from the new
            // model and the click listener is re-attached.
            dirtyFlags |= 0x200000L;
        }
        // Notifies observers of this binding that variable 101 changed.
        notifyPropertyChanged(101);
        // The views are updated only in the scheduled executeBindings pass, not here.
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable fires. localFieldId is the slot given
     * to updateRegistration in executeBindings, so these cases must mirror those indices; for
     * example, a deviceToken change arrives as localFieldId 15. Unknown ids fall through to false,
     * which the base class treats as no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelProxyInfo((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelAppVersion((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeViewModelNetworkInfo((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelUserInfo((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeViewModelDeviceId((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeViewModelChannelId((ObservableField<String>) object, fieldId);
        case 6 :
            return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
        case 7 :
            return onChangeViewModelBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
        case 8 :
            return onChangeViewModelDeviceModel((ObservableField<String>) object, fieldId);
        case 9 :
            return onChangeViewModelMemberInfo((ObservableField<String>) object, fieldId);
        case 10 :
            return onChangeViewModelOsVersion((ObservableField<String>) object, fieldId);
        case 11 :
            return onChangeViewModelDeviceUuid((ObservableField<String>) object, fieldId);
        case 12 :
            return onChangeViewModelSignatureHash((ObservableField<String>) object, fieldId);
        case 13 :
            return onChangeViewModelPushId((ObservableField<String>) object, fieldId);
        case 14 :
            return onChangeViewModelScreenShotText((ObservableField<String>) object, fieldId);
        case 15 :
            return onChangeViewModelDeviceToken((ObservableField<String>) object, fieldId);
        case 16 :
            return onChangeViewModelIpAddress((ObservableField<String>) object, fieldId);
        case 17 :
            return onChangeViewModelMemoryInfo((ObservableField<String>) object, fieldId);
        case 18 :
            return onChangeViewModelScreenSize((ObservableField<String>) object, fieldId);
        case 19 :
            return onChangeViewModelSdCardSize((ObservableField<String>) object, fieldId);
        case 20 :
            return onChangeViewModelBuildType((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below has the same shape. Field id 0 is the id an ObservableField notifies with
     * when its value is set, so only that id sets the field's own bit and returns true; any other
     * id is ignored. The bits run 0x1, 0x2, 0x4 and onward, one per local field id.
     */
    private boolean onChangeViewModelProxyInfo(ObservableField<String> viewModelProxyInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppVersion(ObservableField<String> viewModelAppVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetworkInfo(ObservableField<String> viewModelNetworkInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(ObservableField<String> viewModelUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceId(ObservableField<String> viewModelDeviceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannelId(ObservableField<String> viewModelChannelId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> viewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The only Drawable field; its bit 0x80 drives btnAction's background.
     */
    private boolean onChangeViewModelBackgroundDrawable(ObservableField<Drawable> ViewModelBackgroundDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceModel(ObservableField<String> viewModelDeviceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberInfo(ObservableField<String> viewModelMemberInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOsVersion(ObservableField<String> viewModelOsVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceUuid(ObservableField<String> viewModelDeviceUuid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignatureHash(ObservableField<String> viewModelSignatureHash, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPushId(ObservableField<String> viewModelPushId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenShotText(ObservableField<String> viewModelScreenShotText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceToken(ObservableField<String> viewModelDeviceToken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIpAddress(ObservableField<String> viewModelIpAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoryInfo(ObservableField<String> viewModelMemoryInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenSize(ObservableField<String> viewModelScreenSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSdCardSize(ObservableField<String> viewModelSdCardSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000) is the last single-field bit; the model bit and the invalidateAll bit sit
     * directly above it.
     */
    private boolean onChangeViewModelBuildType(ObservableField<String> viewModelBuildType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. The base class calls this after requestRebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock, so a change that arrives while the views are
        // updating sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelProxyInfoGet = null;
        java.lang.String viewModelAppVersionGet = null;
        java.lang.String viewModelNetworkInfoGet = null;
        java.lang.String viewModelUserInfoGet = null;
        java.lang.String viewModelDeviceIdGet = null;
        java.lang.String viewModelChannelIdGet = null;
        java.lang.String viewModelTitleTextGet = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        java.lang.String viewModelDeviceModelGet = null;
        java.lang.String viewModelMemberInfoGet = null;
        java.lang.String viewModelOsVersionGet = null;
        java.lang.String viewModelDeviceUuidGet = null;
        java.lang.String viewModelSignatureHashGet = null;
        java.lang.String viewModelPushIdGet = null;
        java.lang.String viewModelScreenShotTextGet = null;
        java.lang.String viewModelDeviceTokenGet = null;
        java.lang.String viewModelIpAddressGet = null;
        java.lang.String viewModelMemoryInfoGet = null;
        java.lang.String viewModelScreenSizeGet = null;
        java.lang.String viewModelSdCardSizeGet = null;
        java.lang.String viewModelBuildTypeGet = null;
        // A single read of the model, so every block in this pass uses the same instance.
        DiagnoseViewModel viewModel = this.viewModel;
        ViewModelClickListener viewModelClickListener = null;

        // 0x7fffff covers bits 0 to 22, every bit this class sets; when none is set, no field is
        // read.
        if (((dirtyFlags & 0x7fffffL) != 0)) {

                // Each block tests its own field bit plus 0x600000 (new model or invalidateAll).
                // Example: only deviceToken changed, so dirtyFlags is 0x8000. Here 0x8000 &
                // 0x600001 is 0, so proxyInfo is skipped. Further down, 0x8000 & 0x608000 is
                // nonzero, so only deviceToken is re-read and only tvCountValue is updated.
                if (((dirtyFlags & 0x600001L) != 0)) {
                        // read viewModel.proxyInfo
                        ObservableField<String> viewModelProxyInfo = (viewModel != null) ? viewModel.proxyInfo : null;
                        // Moves slot 0's listener onto the current observable, which also handles
                        // a model swap; a null model passes null and leaves the slot without a
                        // listener. Every block below does the same with its own slot.
                        updateRegistration(0, viewModelProxyInfo);


                        // If the model or the field is null, the local stays null and the view is
                        // later given null.
                        if (viewModelProxyInfo != null) {
                            // read viewModel.proxyInfo.get()
                            viewModelProxyInfoGet = viewModelProxyInfo.get();
                        }
                }
                if (((dirtyFlags & 0x600002L) != 0)) {
                        // read viewModel.appVersion
                        ObservableField<String> viewModelAppVersion = (viewModel != null) ? viewModel.appVersion : null;
                        updateRegistration(1, viewModelAppVersion);


                        if (viewModelAppVersion != null) {
                            // read viewModel.appVersion.get()
                            viewModelAppVersionGet = viewModelAppVersion.get();
                        }
                }
                if (((dirtyFlags & 0x600004L) != 0)) {
                        // read viewModel.networkInfo
                        ObservableField<String> viewModelNetworkInfo = (viewModel != null) ? viewModel.networkInfo : null;
                        updateRegistration(2, viewModelNetworkInfo);


                        if (viewModelNetworkInfo != null) {
                            // read viewModel.networkInfo.get()
                            viewModelNetworkInfoGet = viewModelNetworkInfo.get();
                        }
                }
                if (((dirtyFlags & 0x600008L) != 0)) {
                        // read viewModel.userInfo
                        ObservableField<String> viewModelUserInfo = (viewModel != null) ? viewModel.userInfo : null;
                        updateRegistration(3, viewModelUserInfo);


                        if (viewModelUserInfo != null) {
                            // read viewModel.userInfo.get()
                            viewModelUserInfoGet = viewModelUserInfo.get();
                        }
                }
                if (((dirtyFlags & 0x600010L) != 0)) {
                        // read viewModel.deviceId
                        ObservableField<String> viewModelDeviceId = (viewModel != null) ? viewModel.deviceId : null;
                        updateRegistration(4, viewModelDeviceId);


                        if (viewModelDeviceId != null) {
                            // read viewModel.deviceId.get()
                            viewModelDeviceIdGet = viewModelDeviceId.get();
                        }
                }
                if (((dirtyFlags & 0x600020L) != 0)) {
                        // read viewModel.channelId
                        ObservableField<String> viewModelChannelId = (viewModel != null) ? viewModel.channelId : null;
                        updateRegistration(5, viewModelChannelId);


                        if (viewModelChannelId != null) {
                            // read viewModel.channelId.get()
                            viewModelChannelIdGet = viewModelChannelId.get();
                        }
                }
                if (((dirtyFlags & 0x600040L) != 0)) {
                        // read viewModel.titleText
                        ObservableField<String> viewModelTitleText = (viewModel != null) ? viewModel.titleText : null;
                        updateRegistration(6, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read viewModel.titleText.get()
                            viewModelTitleTextGet = viewModelTitleText.get();
                        }
                }
                // The local is named viewModelIcon but holds backgroundDrawable, the value later
                // set as btnAction's background.
                if (((dirtyFlags & 0x600080L) != 0)) {
                        // read viewModel.backgroundDrawable
                        ObservableField<Drawable> viewModelIcon = (viewModel != null) ? viewModel.backgroundDrawable : null;
                        updateRegistration(7, viewModelIcon);


                        if (viewModelIcon != null) {
                            // read viewModel.backgroundDrawable.get()
                            viewModelIconGet = viewModelIcon.get();
                        }
                }
                if (((dirtyFlags & 0x600100L) != 0)) {
                        // read viewModel.deviceModel
                        ObservableField<String> viewModelDeviceModel = (viewModel != null) ? viewModel.deviceModel : null;
                        updateRegistration(8, viewModelDeviceModel);


                        if (viewModelDeviceModel != null) {
                            // read viewModel.deviceModel.get()
                            viewModelDeviceModelGet = viewModelDeviceModel.get();
                        }
                }
                if (((dirtyFlags & 0x600200L) != 0)) {
                        // read viewModel.memberInfo
                        ObservableField<String> viewModelMemberInfo = (viewModel != null) ? viewModel.memberInfo : null;
                        updateRegistration(9, viewModelMemberInfo);


                        if (viewModelMemberInfo != null) {
                            // read viewModel.memberInfo.get()
                            viewModelMemberInfoGet = viewModelMemberInfo.get();
                        }
                }
                if (((dirtyFlags & 0x600400L) != 0)) {
                        // read viewModel.osVersion
                        ObservableField<String> viewModelOsVersion = (viewModel != null) ? viewModel.osVersion : null;
                        updateRegistration(10, viewModelOsVersion);


                        if (viewModelOsVersion != null) {
                            // read viewModel.osVersion.get()
                            viewModelOsVersionGet = viewModelOsVersion.get();
                        }
                }
                if (((dirtyFlags & 0x600800L) != 0)) {
                        // read viewModel.deviceUuid
                        ObservableField<String> viewModelDeviceUuid = (viewModel != null) ? viewModel.deviceUuid : null;
                        updateRegistration(11, viewModelDeviceUuid);


                        if (viewModelDeviceUuid != null) {
                            // read viewModel.deviceUuid.get()
                            viewModelDeviceUuidGet = viewModelDeviceUuid.get();
                        }
                }
                if (((dirtyFlags & 0x601000L) != 0)) {
                        // read viewModel.signatureHash
                        ObservableField<String> viewModelSignatureHash = (viewModel != null) ? viewModel.signatureHash : null;
                        updateRegistration(12, viewModelSignatureHash);


                        if (viewModelSignatureHash != null) {
                            // read viewModel.signatureHash.get()
                            viewModelSignatureHashGet = viewModelSignatureHash.get();
                        }
                }
                if (((dirtyFlags & 0x602000L) != 0)) {
                        // read viewModel.pushId
                        ObservableField<String> viewModelPushId = (viewModel != null) ? viewModel.pushId : null;
                        updateRegistration(13, viewModelPushId);


                        if (viewModelPushId != null) {
                            // read viewModel.pushId.get()
                            viewModelPushIdGet = viewModelPushId.get();
                        }
                }
                if (((dirtyFlags & 0x604000L) != 0)) {
                        // read viewModel.screenShotText
                        ObservableField<String> viewModelScreenShotText = (viewModel != null) ? viewModel.screenShotText : null;
                        updateRegistration(14, viewModelScreenShotText);


                        if (viewModelScreenShotText != null) {
                            // read viewModel.screenShotText.get()
                            viewModelScreenShotTextGet = viewModelScreenShotText.get();
                        }
                }
                if (((dirtyFlags & 0x608000L) != 0)) {
                        // read viewModel.deviceToken
                        ObservableField<String> viewModelDeviceToken = (viewModel != null) ? viewModel.deviceToken : null;
                        updateRegistration(15, viewModelDeviceToken);


                        if (viewModelDeviceToken != null) {
                            // read viewModel.deviceToken.get()
                            viewModelDeviceTokenGet = viewModelDeviceToken.get();
                        }
                }
                if (((dirtyFlags & 0x610000L) != 0)) {
                        // read viewModel.ipAddress
                        ObservableField<String> viewModelIpAddress = (viewModel != null) ? viewModel.ipAddress : null;
                        updateRegistration(16, viewModelIpAddress);


                        if (viewModelIpAddress != null) {
                            // read viewModel.ipAddress.get()
                            viewModelIpAddressGet = viewModelIpAddress.get();
                        }
                }
                if (((dirtyFlags & 0x620000L) != 0)) {
                        // read viewModel.memoryInfo
                        ObservableField<String> viewModelMemoryInfo = (viewModel != null) ? viewModel.memoryInfo : null;
                        updateRegistration(17, viewModelMemoryInfo);


                        if (viewModelMemoryInfo != null) {
                            // read viewModel.memoryInfo.get()
                            viewModelMemoryInfoGet = viewModelMemoryInfo.get();
                        }
                }
                if (((dirtyFlags & 0x640000L) != 0)) {
                        // read viewModel.screenSize
                        ObservableField<String> viewModelScreenSize = (viewModel != null) ? viewModel.screenSize : null;
                        updateRegistration(18, viewModelScreenSize);


                        if (viewModelScreenSize != null) {
                            // read viewModel.screenSize.get()
                            viewModelScreenSizeGet = viewModelScreenSize.get();
                        }
                }
                if (((dirtyFlags & 0x680000L) != 0)) {
                        // read viewModel.sdCardSize
                        ObservableField<String> viewModelSdCardSize = (viewModel != null) ? viewModel.sdCardSize : null;
                        updateRegistration(19, viewModelSdCardSize);


                        if (viewModelSdCardSize != null) {
                            // read viewModel.sdCardSize.get()
                            viewModelSdCardSizeGet = viewModelSdCardSize.get();
                        }
                }
                // Only a new model or invalidateAll rebinds the listener; changes to single fields
                // leave click handling as it is.
                if (((dirtyFlags & 0x600000L) != 0)) {

                                if (viewModel != null) {
                                    // read viewModel.onClick(V)
                                    if (clickListener == null) {
                                        clickListener = new ViewModelClickListener();
                                    }
                                    // This branch runs only with a non-null model, so
                                    // bindViewModel returns the listener itself. With a null model
                                    // the local stays null, and the views below get a null
                                    // listener.
                                    viewModelClickListener = clickListener.bindViewModel(viewModel);
                                }
                }
                if (((dirtyFlags & 0x700000L) != 0)) {
                        // read viewModel.buildType
                        ObservableField<String> viewModelBuildType = (viewModel != null) ? viewModel.buildType : null;
                        // Slot 20, the last of the 21 slots declared in the constructor.
                        updateRegistration(20, viewModelBuildType);


                        if (viewModelBuildType != null) {
                            // read viewModel.buildType.get()
                            viewModelBuildTypeGet = viewModelBuildType.get();
                        }
                }
        }
        // The same listener goes on both buttons and on the title layout's button and title, so
        // one view-model onClick receives all four. The view passed in is the only thing that
        // tells them apart.
        if ((dirtyFlags & 0x600000L) != 0) {

            this.btnAction.setOnClickListener(viewModelClickListener);
            this.layoutTitle.setButtonClickListener(viewModelClickListener);
            this.layoutTitle.setTitleClickListener(viewModelClickListener);
            this.btnSubmit.setOnClickListener(viewModelClickListener);
        }
        // Applied through the library's ViewBindingAdapter, gated by the same mask as the block
        // that read the drawable.
        if ((dirtyFlags & 0x600080L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnAction, viewModelIconGet);
        }
        // The include receives two values through its own setters; they reach its views when
        // executeBindingsOn runs at the end.
        if ((dirtyFlags & 0x604000L) != 0) {

            this.layoutTitle.setValueText(viewModelScreenShotTextGet);
        }
        if ((dirtyFlags & 0x600040L) != 0) {

            this.layoutTitle.setLabelText(viewModelTitleTextGet);
        }
        // From here on, each TextView gets one String through TextViewBindingAdapter.setText,
        // gated by the same mask as the block that read it; for example, tvTitle shows deviceUuid
        // and tvSubtitle shows signatureHash.
        if ((dirtyFlags & 0x600800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelDeviceUuidGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSignatureHashGet);
        }
        if ((dirtyFlags & 0x602000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMacValue, viewModelPushIdGet);
        }
        if ((dirtyFlags & 0x600100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMacLabel, viewModelDeviceModelGet);
        }
        if ((dirtyFlags & 0x640000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusValue, viewModelScreenSizeGet);
        }
        if ((dirtyFlags & 0x610000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusLabel, viewModelIpAddressGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameValue, viewModelProxyInfoGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameLabel, viewModelAppVersionGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeValue, viewModelMemoryInfoGet);
        }
        if ((dirtyFlags & 0x600200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeLabel, viewModelMemberInfoGet);
        }
        if ((dirtyFlags & 0x600020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCodeValue, viewModelChannelIdGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountValue, viewModelDeviceTokenGet);
        }
        if ((dirtyFlags & 0x680000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarkValue, viewModelSdCardSizeGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarkLabel, viewModelDeviceIdGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceLabel, viewModelUserInfoGet);
        }
        // tvFooter follows buildType, whose mask 0x700000 is bit 20 plus the model and
        // invalidateAll bits.
        if ((dirtyFlags & 0x700000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFooter, viewModelBuildTypeGet);
        }
        if ((dirtyFlags & 0x600004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceValue, viewModelNetworkInfoGet);
        }
        if ((dirtyFlags & 0x600400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateValue, viewModelOsVersionGet);
        }
        // Runs the include's pending bindings after its setters above, so the title updates in the
        // same pass as this layout.
        executeBindingsOn(this.layoutTitle);
    }
    // Forwards clicks to the view model and reports them to the analytics SDK
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * The model from the last bindViewModel call, read on every click.
         */
        private DiagnoseViewModel viewModel;
        /**
         * Stores the model and returns this listener, or null for a null model, so the result can
         * go straight to setOnClickListener.
         */
        public ViewModelClickListener bindViewModel(DiagnoseViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // The view-model handler runs first, then the click is reported through the
            // SensorsDataAutoTrackHelper analytics call. If the handler throws, the tracking call
            // is not reached.
            this.viewModel.onClick(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
