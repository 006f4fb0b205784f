/*
 * Keeps one product row's eight views in step with a view model whose fields are observable
 * strings. Setters and field-change callbacks only OR bits into dirtyFlags under the instance lock
 * and ask for a rebind. executeBindings() later takes and clears those bits. For each field whose
 * own bit, the view model bit or the invalidate-all bit is set, it re-reads the field,
 * re-registers a listener on it and writes the value to that field's view. The listener registered
 * in slot n reports back through onFieldChange(n, …), which sets bit 1 << n, so one field change
 * refreshes only its own view.
 */
package com.sollavex.myclinic.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ReturnedGoodsItemViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

/**
 * Binds a ReturnedGoodsItemViewModel to one product row. View model fields map to differently named views:
 * manufacture to titleText, specifications to tagText, pic to productImage, buyNumber to
 * stockText, goodsName to nameText, price to descText, sendInfo to priceText and backNumber to unitText.
 * The local variable names in executeBindings() follow the fields.
 */
public class ProductItemBinding2 extends android.databinding.ViewDataBinding {
   
    /**
     * A null value tells mapBindings() that the layout has no included layouts to bind.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag get indexes 9, 10 and 11, after the bound
        // views at 0 to 8, so mapBindings() is asked for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.topline, 10);
        sViewsWithIds.put(R.id.ll_goog_name, 11);
    }
    /**
     * Root view of the row, at binding index 0.
     */
    private final LinearLayout containerLayout;
    public final View lineView;
    public final ImageView productImage;
    private final TextView stockText;
    private final TextView priceText;
    private final TextView unitText;

    public final TextView nameText;
    public final TextView descText;
    public final TextView titleText;
    public final TextView tagText;
    public final View topLine;
    public final LinearLayout googNameLayout;
    /**
     * May be null; executeBindings() then passes null to every view and leaves no field listeners
     * registered.
     */
    private ReturnedGoodsItemViewModel viewModel;
 
    /**
     * Starts with all bits set so hasPendingBindings() reports pending work before invalidateAll() runs. The bit layout is
     * listed in the flag mapping at the end of the class.
     */
    private long dirtyFlags = -1L;

    public ProductItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 matches the eight local field ids 0 to 7 handled in onFieldChange(int, Object, int) and passed to
        // a(n, …) in executeBindings().
        super(bindingComponent, root, 8);
        // The array is indexed by binding index, and each cast below must match the view type at
        // that index in the layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.productImage = (ImageView) bindings[1];
        // Only views found by tag are cleared; lineView, topLine and googNameLayout were found by
        // id and their tags are left as they are.
        this.productImage.setTag(null);
        this.lineView = (View) bindings[9];
        this.googNameLayout=(LinearLayout)bindings[11];
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);

        this.stockText = (TextView) bindings[4];
        this.stockText.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.unitText = (TextView) bindings[8];
        this.unitText.setTag(null);
        this.topLine = (View) bindings[10];
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.tagText = (TextView) bindings[6];
        this.tagText.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must come after every view field is assigned, because the first executeBindings() pass
        // touches all eight bound views.
        invalidateAll();
    }

    /**
     * Assigns only the invalidate-all bit 0x200. Dropping other pending bits loses nothing,
     * because every mask in executeBindings() includes 0x200.
     */
    public void invalidateAll() {
        // The lock guards dirtyFlags, which setters, onFieldChange() and executeBindings() all
        // read or write, possibly from different threads.
        synchronized(this) {
                dirtyFlags = 0x200L;
        }
        // requestRebind() schedules executeBindings() instead of running it here.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, and nothing else is checked because the layout includes
        // no child bindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 55 is the same id setViewModel() passes to notifyPropertyChanged(). Any other id leaves
        // the binding unchanged and returns false, so the caller can tell the variable is not used
        // here.
        if (55 == variableId) {
            // A variable of another type throws ClassCastException here.
            setViewModel((ReturnedGoodsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setViewModel(ReturnedGoodsItemViewModel ViewModel) {
        // Assigned before the flag is set, so any rebind triggered by the flag reads the new
        // model; null is accepted.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every 0x3xx mask in executeBindings(), so a new view model refreshes all eight
            // views.
            dirtyFlags |= 0x100L;
        }
        // Notifies property listeners on this binding with the same id, then schedules the rebind.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration() in executeBindings(); returning
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelManufacture((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSpecifications((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPic((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelBuyNumber((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelGoodsName((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPrice((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelSendInfo((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelBackNumber((android.databinding.ObservableField<String>) object, fieldId);
        }
        // Unknown slots need no rebind.
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports when its value is set, marks bit 0x1; any
     * other id is ignored and returns false.
     */
    private boolean onChangeViewModelManufacture(android.databinding.ObservableField<String> ViewModelManufacture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the 0x302 blocks, so a specifications change refreshes tagText alone.
     */
    private boolean onChangeViewModelSpecifications(android.databinding.ObservableField<String> ViewModelSpecifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only the 0x304 blocks, which reload productImage.
     */
    private boolean onChangeViewModelPic(android.databinding.ObservableField<String> ViewModelPic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only the 0x308 blocks, so stockText alone is rewritten.
     */
    private boolean onChangeViewModelBuyNumber(android.databinding.ObservableField<String> ViewModelBuyNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only the 0x310 blocks, so nameText alone is rewritten.
     */
    private boolean onChangeViewModelGoodsName(android.databinding.ObservableField<String> ViewModelGoodsName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only the 0x320 blocks, so descText alone is rewritten.
     */
    private boolean onChangeViewModelPrice(android.databinding.ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches only the 0x340 blocks, so priceText alone is rewritten.
     */
    private boolean onChangeViewModelSendInfo(android.databinding.ObservableField<String> ViewModelSendInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reaches only the 0x380 blocks, so unitText alone is rewritten.
     */
    private boolean onChangeViewModelBackNumber(android.databinding.ObservableField<String> ViewModelBackNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets a fresh bit and gets its own rebind, instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSendInfoGet = null;
        java.lang.String viewModelBackNumberGet = null;
        java.lang.String viewModelManufactureGet = null;
        java.lang.String viewModelSpecificationsGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPic = null;
        android.databinding.ObservableField<java.lang.String> viewModelBuyNumber = null;
        android.databinding.ObservableField<java.lang.String> viewModelGoodsName = null;
        android.databinding.ObservableField<java.lang.String> viewModelSendInfo = null;
        android.databinding.ObservableField<java.lang.String> viewModelManufacture = null;
        android.databinding.ObservableField<java.lang.String> viewModelSpecifications = null;
        android.databinding.ObservableField<java.lang.String> viewModelBackNumber = null;
        java.lang.String viewModelPicGet = null;
        java.lang.String viewModelBuyNumberGet = null;
        java.lang.String viewModelGoodsNameGet = null;
        // Read once, so every block in this pass uses the same model even if setViewModel() runs
        // meanwhile.
        ReturnedGoodsItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelPriceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;

        // 0x3ff covers all ten bits. Example: a set() on price calls onFieldChange(5, …, 0), which
        // sets 0x20. Here only the 0x320 blocks match, so price is re-read and descText rewritten,
        // while the other seven views keep their values.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // 0x301 is manufacture (0x1), view model (0x100) or invalidate all (0x200). The
                // other blocks differ only in the low bit: 0x302 for specifications through 0x380
                // for backNumber.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            viewModelManufacture = viewModel.manufacture;
                        }
                        // Moves slot 0's listener to the current manufacture field, so later set()
                        // calls on it come back as onFieldChange(0, …). With a null field, nothing
                        // stays registered in that slot.
                        updateRegistration(0, viewModelManufacture);

                        if (viewModelManufacture != null) {
                            // The value is read after registration, so a set() that lands between
                            // the two still sets a bit and triggers another rebind.
                            viewModelManufactureGet = viewModelManufacture.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            viewModelSpecifications = viewModel.specifications;
                        }
                        updateRegistration(1, viewModelSpecifications);

                        if (viewModelSpecifications != null) {
                            viewModelSpecificationsGet = viewModelSpecifications.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            viewModelPic = viewModel.pic;
                        }
                        updateRegistration(2, viewModelPic);

                        if (viewModelPic != null) {
                            viewModelPicGet = viewModelPic.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            viewModelBuyNumber = viewModel.buyNumber;
                        }
                        updateRegistration(3, viewModelBuyNumber);

                        if (viewModelBuyNumber != null) {
                            viewModelBuyNumberGet = viewModelBuyNumber.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            viewModelGoodsName = viewModel.goodsName;
                        }
                        updateRegistration(4, viewModelGoodsName);

                        if (viewModelGoodsName != null) {
                            viewModelGoodsNameGet = viewModelGoodsName.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            viewModelPrice = viewModel.price;
                        }
                        updateRegistration(5, viewModelPrice);

                        if (viewModelPrice != null) {
                            viewModelPriceGet = viewModelPrice.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            viewModelSendInfo = viewModel.sendInfo;
                        }
                        updateRegistration(6, viewModelSendInfo);

                        if (viewModelSendInfo != null) {
                            viewModelSendInfoGet = viewModelSendInfo.get();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            viewModelBackNumber = viewModel.backNumber;
                        }
                        updateRegistration(7, viewModelBackNumber);

                        if (viewModelBackNumber != null) {
                            viewModelBackNumberGet = viewModelBackNumber.get();
                        }
                }
        }
        // The write blocks reuse the read masks, so each view is written only in a pass that
        // re-read its value. A local still null here means the model, the field or its value is
        // null.
        if ((dirtyFlags & 0x304L) != 0) {

            // viewModelPicGet can be null when the model, the pic field or its value is null, and
            // it is passed to loadImage() unchanged along with the default drawable.
            ImageBindingAdapter.loadImage(this.productImage, viewModelPicGet, false, getDrawableFromResource(this.productImage, R.drawable.mph_default_pic), (Bitmap) null);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, viewModelBuyNumberGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelSendInfoGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, viewModelBackNumberGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelGoodsNameGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelManufactureGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, viewModelSpecificationsGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.manufacture
        flag 1 (0x2L): viewModel.specifications
        flag 2 (0x4L): viewModel.pic
        flag 3 (0x8L): viewModel.buyNumber
        flag 4 (0x10L): viewModel.goodsName
        flag 5 (0x20L): viewModel.price
        flag 6 (0x40L): viewModel.sendInfo
        flag 7 (0x80L): viewModel.backNumber
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
