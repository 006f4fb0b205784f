/*
 * Keeps one pre-sale item row in step with a DrugDetailViewModel, filling its images and texts
 * from eight observable fields of that model. Setting the view model or calling invalidateAll
 * writes a dirty bit and asks for a rebind. Changes in the watched observables arrive through
 * onFieldChange, which marks one bit per slot. executeBindings then takes and clears the bits,
 * reads only the fields whose masks match, re-registers each field it reads under its slot, and
 * pushes the values to the views. The shared state is dirtyFlags, written only inside synchronized
 * (this) after construction, together with the viewModel reference.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.DrugDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;

/**
 * Binds one pre-sale item row to a DrugDetailViewModel. Dirty bits 1 to 128 stand for the
 * observable slots 0-7 in the switch below. Bit 256 marks a new view model and bit 512 a full
 * refresh. Every mask tested in executeBindings includes both 256 and 512.
 */
public class ItemPreSaleBinding extends ViewDataBinding {

    /**
     * Null: mapBindings is given no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Shared by all instances and written only in the static block, before any constructor can
     * read it.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ImageView ivPic;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvCount;
    public final TextView tvStock;
    public final TextView tvTime;
    public final TextView tvItem;
    public final ImageView ivTag;
    public final ImageView ivPreSale;
    public final LinearLayout layoutMedicineName;
    public final RelativeLayout layoutRoot;
    /**
     * Read once into a local at the start of executeBindings, so a view model set during a pass is
     * used only in the next pass.
     */
    private DrugDetailViewModel viewModel;
    /**
     * -1L has every bit set, so the binding counts as pending from the start; the constructor's
     * invalidateAll then overwrites it with 512.
     */
    private long dirtyFlags = -1L;

    // Views that have an id but no binding expression, with their index in the bindings array.
    static {
        viewIdMap.put(R.id.layout_medicine_name, 7);
        viewIdMap.put(R.id.iv_pre_sale, 8);
        viewIdMap.put(R.id.item_presale_time, 9);
        viewIdMap.put(R.id.item_view, 10);
    }

    public ItemPreSaleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the number of observable slots, matching the cases 0-7 in onFieldChange and the
        // indexes passed to updateRegistration.
        super(bindingComponent, root, 8);
        // 11 is the length of the bindings array: indexes 0-6 are views tagged for binding, and
        // 7-10 come from viewIdMap.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIdMap);
        this.ivPic = (ImageView) bindings[1];
        // Tagged views have their tag cleared once mapped; the four views found by id through
        // viewIdMap are left untouched.
        this.ivPic.setTag(null);
        this.tvTitle = (TextView) bindings[6];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[3];
        this.tvSubtitle.setTag(null);
        this.tvCount = (TextView) bindings[5];
        this.tvCount.setTag(null);
        this.tvStock = (TextView) bindings[4];
        this.tvStock.setTag(null);
        this.tvTime = (TextView) bindings[9];
        this.tvItem = (TextView) bindings[10];
        this.ivTag = (ImageView) bindings[2];
        this.ivTag.setTag(null);
        this.ivPreSale = (ImageView) bindings[8];
        this.layoutMedicineName = (LinearLayout) bindings[7];
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Registers this binding on the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Every view field is assigned before this, so the first binding pass can fill every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. Bit 512 alone passes every mask in executeBindings (for
            // example 769 & 512 != 0), so any bits already set would add nothing.
            this.dirtyFlags = 512;
        }
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports whether any change is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        // Right after construction this returns true, since invalidateAll leaves 512 in place
        // until the first pass clears it.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 26 is accepted. Any other id leaves all state alone and returns false,
        // and a value of another type under id 26 fails the cast with ClassCastException.
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((DrugDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DrugDetailViewModel viewModel) {
        // Stored before the bit is set, so the pass that this bit triggers reads this view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 256 is in every mask of executeBindings: a new view model, even null, rereads all
            // eight fields. With null, every text gets null and ivTag gets visibility 0.
            this.dirtyFlags |= 256;
        }
        // Notifies listeners of this binding that variable 26 changed, before the rebind is
        // requested.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Maps a change in slot localFieldId to dirty bit 1 << localFieldId; only fieldId 0 counts.
     * In executeBindings the slots hold visibilityField (0), specField (1), quantityField (2),
     * statusField (3), nameField (4), manufacturerField (5), codeField (6) and priceField (7), the
     * fields the handlers are named after.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibilityField((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSpecField((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelQuantityField((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelStatusField((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelNameField((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelManufacturerField((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelCodeField((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelPriceField((ObservableField<String>) object, fieldId);
        }
        // A slot outside 0-7 reports no change, so no rebind follows.
        return false;
    }

    /**
     * fieldId 0 is what ObservableInt and ObservableField report on set(); any other id leaves the
     * flags alone and returns false. Each handler below works the same way with its own bit.
     */
    private boolean onChangeViewModelVisibilityField(ObservableInt ViewModelVisibilityField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // ORed so that bits set by other slots stay until executeBindings clears them all
                // at once.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSpecField(ObservableField<String> ViewModelSpecField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuantityField(ObservableField<Integer> ViewModelQuantityField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusField(ObservableField<String> ViewModelStatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameField(ObservableField<String> ViewModelNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelManufacturerField(ObservableField<String> ViewModelManufacturerField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeField(ObservableField<String> ViewModelCodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPriceField(ObservableField<String> ViewModelPriceField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 128 is the highest slot bit; the mask 896 = 512 | 256 | 128 picks it up.
                this.dirtyFlags |= 128;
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
            // Taking and zeroing the bits under the lock means a change that lands during the pass
            // sets a fresh bit and schedules another pass, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay when the view model or one of its fields is null: null for strings
        // and 0 for ints.
        String viewModelPriceFieldGet = null;
        ObservableField<String> viewModelStatusField = null;
        int viewModelVisibilityFieldGet = 0;
        ObservableField<String> viewModelCodeField = null;
        String viewModelNameFieldGet = null;
        ObservableField<String> viewModelPriceField = null;
        DrugDetailViewModel viewModel = this.viewModel;
        String viewModelSpecFieldGet = null;
        ObservableField<String> viewModelSpecField = null;
        ObservableField<String> viewModelNameField = null;
        String viewModelManufacturerFieldGet = null;
        ObservableInt viewModelVisibilityField = null;
        ObservableField<Integer> viewModelQuantityField = null;
        int viewModelQuantityFieldGet = 0;
        String viewModelStatusFieldGet = null;
        ObservableField<String> viewModelManufacturerField = null;
        String viewModelCodeFieldGet = null;
        // 1023 covers all ten bits, 1 through 512.
        if ((dirtyFlags & 1023) != 0) {
            // 769 = 512 | 256 | 1: this runs after a full refresh, a new view model or a
            // visibilityField change.
            if ((dirtyFlags & 769) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityField = viewModel.visibilityField;
                }
                // Points slot 0 at the current model's field, so its later changes come back as
                // localFieldId 0; with a null view model the slot is left with no observable.
                updateRegistration(0, viewModelVisibilityField);
                if (viewModelVisibilityField != null) {
                    viewModelVisibilityFieldGet = viewModelVisibilityField.get();
                }
            }
            // Example: a specField change alone gives flags 2. Then 2 & 770 = 2 runs this block,
            // while 2 & 769 = 0 skips the visibility block above.
            if ((dirtyFlags & 770) != 0) {
                if (viewModel != null) {
                    viewModelSpecField = viewModel.specField;
                }
                updateRegistration(1, viewModelSpecField);
                if (viewModelSpecField != null) {
                    viewModelSpecFieldGet = viewModelSpecField.get();
                }
            }
            if ((dirtyFlags & 772) != 0) {
                if (viewModel != null) {
                    viewModelQuantityField = viewModel.quantityField;
                }
                updateRegistration(2, viewModelQuantityField);
                // safeUnbox gives 0 when the field or its value is null.
                viewModelQuantityFieldGet = ViewDataBinding.safeUnbox(viewModelQuantityField != null ? viewModelQuantityField.get() : null);
            }
            if ((dirtyFlags & 776) != 0) {
                if (viewModel != null) {
                    viewModelStatusField = viewModel.statusField;
                }
                updateRegistration(3, viewModelStatusField);
                if (viewModelStatusField != null) {
                    viewModelStatusFieldGet = viewModelStatusField.get();
                }
            }
            if ((dirtyFlags & 784) != 0) {
                if (viewModel != null) {
                    viewModelNameField = viewModel.nameField;
                }
                updateRegistration(4, viewModelNameField);
                if (viewModelNameField != null) {
                    viewModelNameFieldGet = viewModelNameField.get();
                }
            }
            if ((dirtyFlags & 800) != 0) {
                if (viewModel != null) {
                    viewModelManufacturerField = viewModel.manufacturerField;
                }
                updateRegistration(5, viewModelManufacturerField);
                if (viewModelManufacturerField != null) {
                    viewModelManufacturerFieldGet = viewModelManufacturerField.get();
                }
            }
            if ((dirtyFlags & 832) != 0) {
                if (viewModel != null) {
                    viewModelCodeField = viewModel.codeField;
                }
                updateRegistration(6, viewModelCodeField);
                if (viewModelCodeField != null) {
                    viewModelCodeFieldGet = viewModelCodeField.get();
                }
            }
            if ((dirtyFlags & 896) != 0) {
                if (viewModel != null) {
                    viewModelPriceField = viewModel.priceField;
                }
                updateRegistration(7, viewModelPriceField);
                if (viewModelPriceField != null) {
                    viewModelPriceFieldGet = viewModelPriceField.get();
                }
            }
        }
        // Each setter mask below equals the read mask of its field, so a view is set only from a
        // value read in this pass. Changing one mask without the other would push the null or 0
        // default.
        if ((832 & dirtyFlags) != 0) {
            // The image source is codeField's string, which is null with a null view model;
            // mph_default_pic is passed as the drawable argument.
            ImageBindingAdapter.loadImage(this.ivPic, viewModelCodeFieldGet, false, getDrawableFromResource(this.ivPic, R.drawable.mph_default_pic), (Bitmap) null);
        }
        if ((772 & dirtyFlags) != 0) {
            // ivPic takes its image from codeField and, on a separate bit, its size arguments from
            // quantityField, with 0 when that field is missing.
            ViewBindingAdapter.setWidthAndHeight(this.ivPic, viewModelQuantityFieldGet, 0);
        }
        if ((dirtyFlags & 784) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelNameFieldGet);
        }
        if ((dirtyFlags & 770) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSpecFieldGet);
        }
        if ((dirtyFlags & 896) != 0) {
            // tvCount shows priceField and tvStock shows manufacturerField, each set on its own
            // bit.
            TextViewBindingAdapter.setText(this.tvCount, viewModelPriceFieldGet);
        }
        if ((dirtyFlags & 800) != 0) {
            TextViewBindingAdapter.setText(this.tvStock, viewModelManufacturerFieldGet);
        }
        if ((dirtyFlags & 769) != 0) {
            // The int is passed as it is; the 0 default equals View.VISIBLE.
            this.ivTag.setVisibility(viewModelVisibilityFieldGet);
        }
        if ((dirtyFlags & 776) != 0) {
            // ivTag is driven by two slots: its visibility above comes from visibilityField, and
            // here an image comes from statusField's string, loaded with true and no drawable or
            // bitmap.
            ImageBindingAdapter.loadImage(this.ivTag, viewModelStatusFieldGet, true, (Drawable) null, (Bitmap) null);
        }
    }
}
