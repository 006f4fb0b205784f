/*
 * Binds an order-detail layout to an OrderItemViewModel. Sixteen of the model's values are
 * ObservableFields, each registered in its own slot, and they fill the text views, the confirm
 * button's label and the status text's color. The model's drug adapter and a shared click listener
 * are attached to the grid, the root and both buttons. Setters and field-change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then reads and writes only what those bits
 * select, and ViewModelClickListener forwards clicks to the model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.DrugImageViewModel;
import com.velroza.kkmy.merchants.viewModel.OrderItemViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderDetailBinding4 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps eight layout ids to binding indices 18–25. mapBindings finds those views by id rather
     * than by tag; they get no data and are only exposed as fields, so they are never given
     * setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_line, 18);
        sViewsWithIds.put(R.id.txt_order_p, 19);
        sViewsWithIds.put(R.id.get_linear, 20);
        sViewsWithIds.put(R.id.drug_scroll, 21);
        sViewsWithIds.put(R.id.right_img, 22);
        sViewsWithIds.put(R.id.wait_handler_relative, 23);
        sViewsWithIds.put(R.id.handler_linear, 24);
        sViewsWithIds.put(R.id.delivery_linear, 25);
    }

    /**
     * Which model value each view shows is decided in executeBindings. For example, nameText
     * receives pickGoodNo and addressText receives statusText.
     */
    public final LinearLayout rootLayout;
    public final Button cancelButton;
    public final Button confirmButton;
    public final TextView titleText;
    public final LinearLayout deliveryLayout;
    public final GridView drugGridView;
    public final HorizontalScrollView drugScrollView;
    public final View firstLineView;
    public final LinearLayout getLayout;
    public final TextView priceText;
    public final LinearLayout handlerLayout;
    /**
     * Written only by executeBindings, from the model's logisticsStatusText.
     */
    private final TextView payText;
    public final TextView addressText;
    public final TextView statusText;
    public final TextView phoneText;
    public final TextView nameText;
    public final TextView timeText;
    public final ImageView rightImage;
    public final TextView dateText;
    public final TextView countText;
    public final TextView totalText;
    public final TextView remarkText;
    public final TextView noteText;
    public final TextView orderTitleText;
    public final TextView moneyText;
    public final LinearLayout waitLayout;
    /**
     * The current model. It is read once at the start of each pass, so a swap during a pass takes
     * effect on the following one.
     */
    private OrderItemViewModel viewModel;
    /**
     * Created lazily on the first pass with a non-null model and reused afterwards; setValue
     * points it at each new model.
     */
    private OrderDetailBinding4.ViewModelClickListener mClickListener;
    /**
     * Bits 0–15 (1 through 32768) mark a change in the observable slot of the same number. Bit 16
     * (65536) marks a replaced model and bit 17 (131072) a full refresh. The initial -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailBinding4(DataBindingComponent bindingComponent, View view) {
        // 16 is the number of observable slots, matching cases 0–15 in onFieldChange.
        super(bindingComponent, view, 16);
        // 26 binding indices: 0–17 are tagged views that receive data, and 18–25 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view; each data-carrying view gets the same
        // treatment below.
        this.rootLayout.setTag(null);
        this.cancelButton = (Button) bindings[15];
        this.cancelButton.setTag(null);
        this.confirmButton = (Button) bindings[16];
        this.confirmButton.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.deliveryLayout = (LinearLayout) bindings[25];
        this.drugGridView = (GridView) bindings[12];
        this.drugGridView.setTag(null);
        this.drugScrollView = (HorizontalScrollView) bindings[21];
        this.firstLineView = (View) bindings[18];
        this.getLayout = (LinearLayout) bindings[20];
        this.priceText = (TextView) bindings[13];
        this.priceText.setTag(null);
        this.handlerLayout = (LinearLayout) bindings[24];
        this.payText = (TextView) bindings[17];
        this.payText.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.phoneText = (TextView) bindings[8];
        this.phoneText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.rightImage = (ImageView) bindings[22];
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.countText = (TextView) bindings[11];
        this.countText.setTag(null);
        this.totalText = (TextView) bindings[9];
        this.totalText.setTag(null);
        this.remarkText = (TextView) bindings[10];
        this.remarkText.setTag(null);
        this.noteText = (TextView) bindings[14];
        this.noteText.setTag(null);
        this.orderTitleText = (TextView) bindings[19];
        this.moneyText = (TextView) bindings[6];
        this.moneyText.setTag(null);
        this.waitLayout = (LinearLayout) bindings[23];
        // setRootTag has to come before invalidateAll, because the first pass must find the
        // binding attached to the root view.
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 131072 is bit 17, which is part of every read and write mask below (each is 196608
            // plus one slot bit), so the next pass re-reads all sixteen fields and re-attaches the
            // listener and adapter.
            this.mDirtyFlags = 131072L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the only variable id this layout accepts; any other id returns false.
        if (57 == variableId) {
            this.setViewModel((OrderItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(OrderItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is in every mask as well, so a new or null model refreshes every view. A null
            // model leaves all texts null, color 0, and no listener or adapter.
            this.mDirtyFlags |= 65536L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration. Slot 5 is the color field
        // inside the model's payColor holder, not a field of the model itself.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPickGoodNo((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelOrderTime((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelLogisticsStatusText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelDeliveryTypeText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelColor((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelAddressName((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelAddress((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelFinalPrice((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelPayTypeText((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelLeftTimeText((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelGoodsCountText((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeViewModelActionButtonText((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeViewModelAddressPhone((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeViewModelPayStatusText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelPickGoodNo(ObservableField<String> ViewModelPickGoodNo, int fieldId) {
        // fieldId 0 is the whole-value change. It sets bit 0 (1), so the next pass rewrites only
        // nameText, and true makes the base class schedule a rebind. Each handler below does the
        // same with 1 shifted left by its slot number.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelOrderTime(ObservableField<String> ViewModelOrderTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLogisticsStatusText(ObservableField<String> ViewModelLogisticsStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDeliveryTypeText(ObservableField<String> ViewModelDeliveryTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 32 only drives statusText's text color, not its text.
     */
    private boolean onChangeViewModelColor(ObservableField<Integer> viewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAddressName(ObservableField<String> ViewModelAddressName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelFinalPrice(ObservableField<String> ViewModelFinalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelStatusText(ObservableField<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPayTypeText(ObservableField<String> ViewModelPayTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLeftTimeText(ObservableField<String> ViewModelLeftTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelGoodsCountText(ObservableField<String> ViewModelGoodsCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelActionButtonText(ObservableField<String> ViewModelActionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAddressPhone(ObservableField<String> ViewModelAddressPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPayStatusText(ObservableField<String> ViewModelPayStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        OrderDetailBinding4.ViewModelClickListener viewModel = null;
        String viewModelOrderTimeGet = null;
        String viewModelLogisticsStatusTextGet = null;
        String viewModelDeliveryTypeTextGet = null;
        BindingListAdapter<DrugImageViewModel> viewModelDrugAdapter = null;
        String viewModelAddressGet = null;
        String viewModelAddressNameGet = null;
        String viewModelAddressPhoneGet = null;
        String viewModelStatusTextGet = null;
        String viewModelPayTypeTextGet = null;
        String viewModelLeftTimeTextGet = null;
        String viewModelFinalPriceGet = null;
        int viewModelColorGet = 0;
        String viewModelPayStatusTextGet = null;
        java.lang.String viewModelGoodsCountTextGet = null;
        String viewModelUserNameGet = null;
        String viewModelActionButtonTextGet = null;

        String javaLangStringViewModelPickGoodNoGet = null;
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets new
        // bits and triggers another pass rather than being cleared unseen.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        OrderItemViewModel ViewModel = this.viewModel;
        // 262143 is 2^18−1, every defined bit, so any pending change enters this block.
        if ((dirtyFlag & 262143L) != 0L) {

            // Each guard is 196608 plus one slot bit. Example: an orderTime change leaves 2; 2 &
            // 196609 is 0, so pickGoodNo is skipped, while 2 & 196610 is 2, so orderTime is
            // re-read.
            if ((dirtyFlag & 196609L) != 0L) {


                ObservableField<String> ViewModelPickGood = null;
                if (ViewModel != null) {
                    ViewModelPickGood = ViewModel.pickGoodNo;
                }

                // Moves slot 0's listener onto the current field, or clears it when the model or
                // field is null, so a replaced model's field stops triggering rebinds here.
                this.updateRegistration(0, ViewModelPickGood);
                if (ViewModelPickGood != null) {
                    javaLangStringViewModelPickGoodNoGet = ViewModelPickGood.get();
                }
            }

            if ((dirtyFlag & 196610L) != 0L) {


                ObservableField<String> viewModelOrderTime = null;
                if (ViewModel != null) {
                    viewModelOrderTime = ViewModel.orderTime;
                }

                this.updateRegistration(1, viewModelOrderTime);
                if (viewModelOrderTime != null) {
                    viewModelOrderTimeGet = viewModelOrderTime.get();
                }
            }

            if ((dirtyFlag & 196612L) != 0L) {


                ObservableField<String> viewModelLogisticsStatusText = null;
                if (ViewModel != null) {
                    viewModelLogisticsStatusText = ViewModel.logisticsStatusText;
                }

                this.updateRegistration(2, viewModelLogisticsStatusText);
                if (viewModelLogisticsStatusText != null) {
                    viewModelLogisticsStatusTextGet = viewModelLogisticsStatusText.get();
                }
            }

            if ((dirtyFlag & 196616L) != 0L) {


                ObservableField<String> viewModelDeliveryTypeText = null;
                if (ViewModel != null) {
                    viewModelDeliveryTypeText = ViewModel.deliveryTypeText;
                }

                this.updateRegistration(3, viewModelDeliveryTypeText);
                if (viewModelDeliveryTypeText != null) {
                    viewModelDeliveryTypeTextGet = viewModelDeliveryTypeText.get();
                }
            }

            // 196608 alone means the listener and adapter are refreshed only on a new model or a
            // full refresh, never on a field change.
            if ((dirtyFlag & 196608L) != 0L) {

                if (ViewModel != null) {


                    // Only one listener instance ever exists per binding; later passes reuse it
                    // instead of allocating.
                    if (this.mClickListener == null) {
                        viewModel = new OrderDetailBinding4.ViewModelClickListener();
                        this.mClickListener = viewModel;
                    } else {
                        viewModel = this.mClickListener;
                    }

                    // Inside this null check setValue always returns the listener itself. With a
                    // null model this block is skipped, so both locals stay null and the writes
                    // below clear the listeners and the adapter.
                    viewModel = viewModel.setValue(ViewModel);
                    // drugAdapter is a plain field, not an observable one, so replacing it on the
                    // same model is not seen until setViewModel or invalidateAll sets bit 16 or
                    // 17.
                    viewModelDrugAdapter = ViewModel.drugAdapter;
                }
            }

            if ((dirtyFlag & 196624L) != 0L) {


                ObservableField<String> viewModelUserName = null;
                if (ViewModel != null) {
                    viewModelUserName = ViewModel.userName;
                }

                this.updateRegistration(4, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }

            if ((dirtyFlag & 196672L) != 0L) {


                ObservableField<String> addressName = null;
                if (ViewModel != null) {
                    addressName = ViewModel.addressName;
                }

                this.updateRegistration(6, addressName);
                if (addressName != null) {
                    viewModelAddressNameGet = addressName.get();
                }
            }

            if ((dirtyFlag & 196736L) != 0L) {


                ObservableField<String> javaLangStringViewModelAddress = null;
                if (ViewModel != null) {
                    javaLangStringViewModelAddress = ViewModel.address;
                }

                this.updateRegistration(7, javaLangStringViewModelAddress);
                if (javaLangStringViewModelAddress != null) {
                    viewModelAddressGet = javaLangStringViewModelAddress.get();
                }
            }

            if ((dirtyFlag & 196864L) != 0L) {


                ObservableField<String> viewModelFinalPrice = null;
                if (ViewModel != null) {
                    viewModelFinalPrice = ViewModel.finalPrice;
                }

                this.updateRegistration(8, viewModelFinalPrice);
                if (viewModelFinalPrice != null) {
                    viewModelFinalPriceGet = viewModelFinalPrice.get();
                }
            }

            if ((dirtyFlag & 197120L) != 0L) {


                ObservableField<String> javaLangStringViewModelStatusText = null;
                if (ViewModel != null) {
                    javaLangStringViewModelStatusText = ViewModel.statusText;
                }

                this.updateRegistration(9, javaLangStringViewModelStatusText);
                if (javaLangStringViewModelStatusText != null) {
                    viewModelStatusTextGet = javaLangStringViewModelStatusText.get();
                }
            }

            if ((dirtyFlag & 197632L) != 0L) {


                ObservableField<String> payTypeText = null;
                if (ViewModel != null) {
                    payTypeText = ViewModel.payTypeText;
                }

                this.updateRegistration(10, payTypeText);
                if (payTypeText != null) {
                    viewModelPayTypeTextGet = payTypeText.get();
                }
            }

            if ((dirtyFlag & 198656L) != 0L) {


                ObservableField<String> javaLangStringViewModelLeftTimeText = null;
                if (ViewModel != null) {
                    javaLangStringViewModelLeftTimeText = ViewModel.leftTimeText;
                }

                this.updateRegistration(11, javaLangStringViewModelLeftTimeText);
                if (javaLangStringViewModelLeftTimeText != null) {
                    viewModelLeftTimeTextGet = javaLangStringViewModelLeftTimeText.get();
                }
            }

            if ((dirtyFlag & 200704L) != 0L) {


                ObservableField<String> javaLangStringViewModelGoodsCountText = null;
                if (ViewModel != null) {
                    javaLangStringViewModelGoodsCountText = ViewModel.goodsCountText;
                }

                this.updateRegistration(12, javaLangStringViewModelGoodsCountText);
                if (javaLangStringViewModelGoodsCountText != null) {
                    viewModelGoodsCountTextGet = javaLangStringViewModelGoodsCountText.get();
                }
            }

            if ((dirtyFlag & 204800L) != 0L) {


                ObservableField<String> javaLangStringViewModelActionButtonText = null;
                if (ViewModel != null) {
                    javaLangStringViewModelActionButtonText = ViewModel.actionButtonText;
                }

                this.updateRegistration(13, javaLangStringViewModelActionButtonText);
                if (javaLangStringViewModelActionButtonText != null) {
                    viewModelActionButtonTextGet = javaLangStringViewModelActionButtonText.get();
                }
            }

            if ((dirtyFlag & 196640L) != 0L) {


                OrderItemViewModel.ColorHolder javaLangStringViewModelPayColor = null;
                if (ViewModel != null) {
                    // The payColor holder itself is read without observation; only its color field
                    // is registered, under slot 5.
                    javaLangStringViewModelPayColor = ViewModel.payColor;
                }
                ObservableField<Integer> javaLangStringViewModelPayColorColorGet = null;
                if (javaLangStringViewModelPayColor != null) {
                    javaLangStringViewModelPayColorColorGet = javaLangStringViewModelPayColor.color;
                }
                this.updateRegistration(5, javaLangStringViewModelPayColorColorGet);

                Integer viewModelPayColorColorGetGet = null;
                if (javaLangStringViewModelPayColorColorGet != null) {
                    viewModelPayColorColorGetGet = javaLangStringViewModelPayColorColorGet.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing model, holder or value
                // yields color 0.
                viewModelColorGet = ViewDataBinding.safeUnbox(viewModelPayColorColorGetGet);

            }

            if ((dirtyFlag & 212992L) != 0L) {


                ObservableField<String> addressPhone = null;
                if (ViewModel != null) {
                    addressPhone = ViewModel.addressPhone;
                }

                this.updateRegistration(14, addressPhone);
                if (addressPhone != null) {
                    viewModelAddressPhoneGet = addressPhone.get();
                }
            }

            if ((dirtyFlag & 229376L) != 0L) {


                ObservableField<String> javaLangStringViewModelPayStatusText = null;
                if (ViewModel != null) {
                    javaLangStringViewModelPayStatusText = ViewModel.payStatusText;
                }

                this.updateRegistration(15, javaLangStringViewModelPayStatusText);
                if (javaLangStringViewModelPayStatusText != null) {
                    viewModelPayStatusTextGet = javaLangStringViewModelPayStatusText.get();
                }
            }
        }
        // The root and both buttons share the single listener, so any of them forwards to the same
        // model.
        if ((dirtyFlag & 196608L) != 0L) {

            this.rootLayout.setOnClickListener(viewModel);
            this.cancelButton.setOnClickListener(viewModel);
            this.confirmButton.setOnClickListener(viewModel);
            this.drugGridView.setAdapter(viewModelDrugAdapter);
        }
        // Each write uses the same mask as the read that filled its local. A view is therefore
        // never set from a local left null because its read was skipped.
        if ((dirtyFlag & 204800L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, viewModelActionButtonTextGet);
        }
        if ((dirtyFlag & 196610L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelOrderTimeGet);
        }
        if ((dirtyFlag & 200704L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, viewModelGoodsCountTextGet);
        }
        if ((dirtyFlag & 196612L) != 0L) {
            TextViewBindingAdapter.setText(this.payText, viewModelLogisticsStatusTextGet);
        }
        if ((dirtyFlag & 197120L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, viewModelStatusTextGet);
        }
        if ((dirtyFlag & 229376L) != 0L) {
            // statusText receives its text from payStatusText here and its color below, under
            // separate bits, so either can change without rewriting the other.
            TextViewBindingAdapter.setText(this.statusText, viewModelPayStatusTextGet);
        }
        if ((dirtyFlag & 196640L) != 0L) {
            this.statusText.setTextColor(viewModelColorGet);
        }
        if ((dirtyFlag & 196624L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneText, viewModelUserNameGet);
        }
        if ((dirtyFlag & 196609L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, javaLangStringViewModelPickGoodNoGet);
        }
        if ((dirtyFlag & 196864L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, viewModelFinalPriceGet);
        }
        if ((dirtyFlag & 196616L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, viewModelDeliveryTypeTextGet);
        }
        if ((dirtyFlag & 196736L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, viewModelAddressGet);
        }
        if ((dirtyFlag & 196672L) != 0L) {
            TextViewBindingAdapter.setText(this.totalText, viewModelAddressNameGet);
        }
        if ((dirtyFlag & 212992L) != 0L) {
            TextViewBindingAdapter.setText(this.remarkText, viewModelAddressPhoneGet);
        }
        if ((dirtyFlag & 198656L) != 0L) {
            TextViewBindingAdapter.setText(this.noteText, viewModelLeftTimeTextGet);
        }
        if ((dirtyFlag & 197632L) != 0L) {
            TextViewBindingAdapter.setText(this.moneyText, viewModelPayTypeTextGet);
        }
    }

    public static class ViewModelClickListener implements View.OnClickListener {
        private OrderItemViewModel mViewModel;

        /**
         * Returns null for a null model, so a caller that installs the result sets no listener.
         */
        public OrderDetailBinding4.ViewModelClickListener setValue(OrderItemViewModel ViewModel) {
            this.mViewModel = ViewModel;
            return ViewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Delegates to the model first, then reports the click to the SensorsData tracking
            // helper. If the model's onClick throws, the tracking call does not run.
            this.mViewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
