/*
 * Binds a promotion goods row to a PromotionItemViewModel and feeds thirteen observable fields
 * into the text, image, visibility, clickability and progress settings of nine views. Each field
 * owns one bit, from 0x1 to 0x1000, and one observation slot, from 0 to 12. Bit 0x2000 marks a new
 * view model and 0x4000 a full invalidation. setViewModel and the onChange handlers OR bits into
 * dirtyFlags under the lock and request a rebind. executeBindings takes and clears the bits,
 * re-reads and re-registers each field whose mask matches, then pushes values only to the views
 * tied to that mask.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.ProgressBarView;
import com.velroza.kkmy.merchants.viewModel.PromotionItemViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;

public class GoodsItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView nameView;
    public final ImageView thumbView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final ImageView tagIcon;
    private final RelativeLayout rootLayout;
    public final ProgressBarView progressView;
    private final TextView countView;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x4000.
     */
    private long dirtyFlags = -1;
    private PromotionItemViewModel viewModel;

    public GoodsItemBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen observation slots, one per view model field, indexed as in the switch in
        // onFieldChange.
        super(bindingComponent, view, 13);
        // Index 0 is the root and 1 to 9 are the bound views found by their binding tags. Indices
        // 10 and 11 are the two price views from the id table, and 12 is the array size.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.thumbView = (ImageView) bindings[1];
        this.thumbView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.statusView = (TextView) bindings[3];
        this.statusView.setTag(null);
        this.tagIcon = (ImageView) bindings[9];
        this.tagIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView = (TextView) bindings[7];
        this.countView.setTag(null);
        this.progressView = (ProgressBarView) bindings[6];
        this.progressView.setTag(null);
        // These four final fields are declared below the constructor, which Java allows; they are
        // still assigned exactly once here.
        this.deliveryLayout = (LinearLayout) bindings[5];
        this.deliveryLayout.setTag(null);
        this.stockView = (TextView) bindings[8];
        this.stockView.setTag(null);
        this.buyPriceView = (TextView) bindings[10];
        this.priceView = (TextView) bindings[11];
        setRootTag(view);
        invalidateAll();
    }

    public final LinearLayout deliveryLayout;
    public final TextView stockView;
    public final TextView buyPriceView;
    public final TextView priceView;

    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is in every mask in executeBindings, including 0x7fff, so the next pass reads
            // all thirteen fields and sets every bound view.
            dirtyFlags = 0x4000;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is accepted and forwarded to setViewModel, and any other id returns false. A
        // value of another type throws ClassCastException at the cast.
        if (101 == variableId) {
            setViewModel((PromotionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // Only the two price views need id lookups. They are exposed as public fields, but nothing
        // in this class binds them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_buy_price, 10);
        sViewsWithIds.put(R.id.tv_price, 11);
    }

    public void setViewModel(PromotionItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2000 is in every mask in executeBindings, so a new view model re-reads and
            // re-registers all thirteen fields. For example, 0x6004 = 0x4000 | 0x2000 | 0x4 for
            // specifications.
            dirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number equals the slot passed to updateRegistration, and a change on slot n ORs
        // in bit 1 << n. For example, slot 8 (gapTime) sets 1 << 8 = 0x100.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanBuy((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelPromoLabelVisibility((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelSpecifications((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelDiscountVisibility((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelGoodsName((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelPromoTextColor((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelPromotionRules((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelBuyButtonDrawable((ObservableField<Drawable>) object, fieldId);
            case 8:
                return onChangeViewModelGapTime((ObservableLong) object, fieldId);
            case 9:
                return onChangeViewModelCountdownText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelDurationTime((ObservableLong) object, fieldId);
            case 11:
                return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelManufacturer((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCanBuy(ObservableField<Boolean> observableField, int fieldId) {
        // ObservableField.set reports id 0, so only that id marks the bit and returns true,
        // letting the base class schedule a rebind. Other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromoLabelVisibility(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSpecifications(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDiscountVisibility(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoodsName(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromoTextColor(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromotionRules(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBuyButtonDrawable(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * ObservableLong also reports id 0 from set, so gapTime and durationTime follow the same rule
     * as the object fields.
     */
    private boolean onChangeViewModelGapTime(ObservableLong observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountdownText(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDurationTime(ObservableLong observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelManufacturer(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a field change that lands during this pass sets
        // new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null: false,
        // 0 and 0L for primitives and null for objects. They are only applied when the matching
        // mask is set.
        boolean viewModelCanBuyGet = false;
        ObservableField<Boolean> viewModelCanBuy = null;
        PromotionItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelSpecificationsGet = null;
        android.graphics.drawable.Drawable viewModelBuyButtonDrawableGet = null;
        java.lang.String viewModelGoodsNameGet = null;
        java.lang.String viewModelCountdownTextGet = null;
        java.lang.String viewModelPromotionRulesGet = null;
        int viewModelPromoLabelVisibilityGet = 0;
        int viewModelPromoTextColorGet = 0;
        long viewModelGapTimeGet = 0;
        int viewModelDiscountVisibilityGet = 0;
        ObservableField<Integer> viewModelPromoLabelVisibility = null;
        ObservableField<Drawable> viewModelBuyButtonDrawable = null;
        ObservableField<String> viewModelCountdownText = null;
        ObservableField<String> viewModelPromotionRules = null;
        ObservableField<String> viewModelGoodsName = null;
        ObservableField<String> viewModelSpecifications = null;
        ObservableField<Integer> viewModelDiscountVisibility = null;
        ObservableLong viewModelGapTime = null;
        ObservableField<Integer> viewModelPromoTextColor = null;
        ObservableField<String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGet = null;
        ObservableLong viewModelDurationTime = null;
        long viewModelDurationTimeGet = 0;
        ObservableField<String> viewModelManufacturer = null;
        java.lang.String viewModelManufacturerGet = null;

        // 0x7fff covers every bit from 0x1 through 0x4000, so any pending change enters the read
        // phase.
        if ((dirtyFlags & 0x7fff) != 0) {


            // A canBuy-only change (0x1) runs just this block. Changes to other fields skip it,
            // and the view step below uses the same mask, so the false default is not applied
            // then.
            if ((dirtyFlags & 0x6001) != 0) {

                if (viewModel != null) {
                    // read viewModel.canBuy
                    viewModelCanBuy = viewModel.canBuy;
                }
                // Registering here routes later set calls on canBuy to onChangeViewModelCanBuy.
                // With a null field the slot is cleared, so an old view model's canBuy stops
                // marking this binding dirty.
                updateRegistration(0, viewModelCanBuy);
                // safeUnbox turns a null Boolean into false, so tagIcon becomes unclickable when
                // canBuy, its value or the view model is absent.
                viewModelCanBuyGet = ViewDataBinding.safeUnbox(viewModelCanBuy != null ? viewModelCanBuy.get() : null);
            }
            if ((dirtyFlags & 0x6002) != 0) {

                if (viewModel != null) {
                    // read viewModel.promoLabelVisibility
                    viewModelPromoLabelVisibility = viewModel.promoLabelVisibility;
                }
                updateRegistration(1, viewModelPromoLabelVisibility);
                viewModelPromoLabelVisibilityGet = ViewDataBinding.safeUnbox(viewModelPromoLabelVisibility != null ? viewModelPromoLabelVisibility.get() : null);
            }
            if ((dirtyFlags & 0x6004) != 0) {

                if (viewModel != null) {
                    // read viewModel.specifications
                    viewModelSpecifications = viewModel.specifications;
                }
                updateRegistration(2, viewModelSpecifications);


                if (viewModelSpecifications != null) {
                    // read viewModel.specifications.get()
                    viewModelSpecificationsGet = viewModelSpecifications.get();
                }
            }
            if ((dirtyFlags & 0x6008) != 0) {

                if (viewModel != null) {
                    // read viewModel.discountVisibility
                    viewModelDiscountVisibility = viewModel.discountVisibility;
                }
                updateRegistration(3, viewModelDiscountVisibility);
                viewModelDiscountVisibilityGet = ViewDataBinding.safeUnbox(viewModelDiscountVisibility != null ? viewModelDiscountVisibility.get() : null);
            }
            if ((dirtyFlags & 0x6010) != 0) {

                if (viewModel != null) {
                    // read viewModel.goodsName
                    viewModelGoodsName = viewModel.goodsName;
                }
                updateRegistration(4, viewModelGoodsName);


                if (viewModelGoodsName != null) {
                    // read viewModel.goodsName.get()
                    viewModelGoodsNameGet = viewModelGoodsName.get();
                }
            }
            if ((dirtyFlags & 0x6020) != 0) {

                if (viewModel != null) {
                    // read viewModel.promoTextColor
                    viewModelPromoTextColor = viewModel.promoTextColor;
                }
                updateRegistration(5, viewModelPromoTextColor);
                // A null color becomes 0 through safeUnbox, and progressView receives that 0 as
                // its progress color.
                viewModelPromoTextColorGet = ViewDataBinding.safeUnbox(viewModelPromoTextColor != null ? viewModelPromoTextColor.get() : null);
            }
            if ((dirtyFlags & 0x6040) != 0) {

                if (viewModel != null) {
                    // read viewModel.promotionRules
                    viewModelPromotionRules = viewModel.promotionRules;
                }
                updateRegistration(6, viewModelPromotionRules);


                if (viewModelPromotionRules != null) {
                    // read viewModel.promotionRules.get()
                    viewModelPromotionRulesGet = viewModelPromotionRules.get();
                }
            }
            if ((dirtyFlags & 0x6080) != 0) {

                if (viewModel != null) {
                    // read viewModel.buyButtonDrawable
                    viewModelBuyButtonDrawable = viewModel.buyButtonDrawable;
                }
                updateRegistration(7, viewModelBuyButtonDrawable);


                if (viewModelBuyButtonDrawable != null) {
                    // read viewModel.buyButtonDrawable.get()
                    viewModelBuyButtonDrawableGet = viewModelBuyButtonDrawable.get();
                }
            }
            if ((dirtyFlags & 0x6100) != 0) {

                if (viewModel != null) {
                    // read viewModel.gapTime
                    viewModelGapTime = viewModel.gapTime;
                }
                updateRegistration(8, viewModelGapTime);


                // With a null gapTime field the progress stays at the default 0.
                // ObservableLong.get already returns a primitive, so no unboxing is needed.
                if (viewModelGapTime != null) {
                    // read viewModel.gapTime.get()
                    viewModelGapTimeGet = viewModelGapTime.get();
                }
            }
            if ((dirtyFlags & 0x6200) != 0) {

                if (viewModel != null) {
                    // read viewModel.countdownText
                    viewModelCountdownText = viewModel.countdownText;
                }
                updateRegistration(9, viewModelCountdownText);


                if (viewModelCountdownText != null) {
                    // read viewModel.countdownText.get()
                    viewModelCountdownTextGet = viewModelCountdownText.get();
                }
            }
            if ((dirtyFlags & 0x6400) != 0) {

                if (viewModel != null) {
                    // read viewModel.durationTime
                    viewModelDurationTime = viewModel.durationTime;
                }
                updateRegistration(10, viewModelDurationTime);


                if (viewModelDurationTime != null) {
                    // read viewModel.durationTime.get()
                    viewModelDurationTimeGet = viewModelDurationTime.get();
                }
            }
            if ((dirtyFlags & 0x6800) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(11, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }
            // 0x7000 = 0x4000 | 0x2000 | 0x1000, with 0x1000 being the manufacturer bit.
            if ((dirtyFlags & 0x7000) != 0) {

                if (viewModel != null) {
                    // read viewModel.manufacturer
                    viewModelManufacturer = viewModel.manufacturer;
                }
                updateRegistration(12, viewModelManufacturer);


                if (viewModelManufacturer != null) {
                    // read viewModel.manufacturer.get()
                    viewModelManufacturerGet = viewModelManufacturer.get();
                }
            }
        }
        // Each view reads the field named by its mask. nameView shows goodsName (0x10) and
        // subtitleView shows specifications (0x4).
        if ((dirtyFlags & 0x6010) != 0) {

            TextViewBindingAdapter.setText(this.nameView, viewModelGoodsNameGet);
        }
        // The default drawable is looked up from resources on every image rebind, and a null
        // imageUrl is still passed to loadImage rather than skipped.
        if ((dirtyFlags & 0x6800) != 0) {

            // Only imageUrl's bit and the two high bits reload the image. A change to buyButtonDrawable never
            // touches thumbView.
            ImageBindingAdapter.loadImage(this.thumbView, viewModelImageUrlGet, false, getDrawableFromResource(this.thumbView, R.drawable.mph_default_pic), (Bitmap) null);
        }
        if ((dirtyFlags & 0x6004) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelSpecificationsGet);
        }
        // statusView is the view fed by manufacturer, so it only changes on the 0x1000 bit or the
        // two high bits.
        if ((dirtyFlags & 0x7000) != 0) {

            TextViewBindingAdapter.setText(this.statusView, viewModelManufacturerGet);
        }
        if ((dirtyFlags & 0x6001) != 0) {

            // tagIcon takes clickability from canBuy (0x1) and its drawable from buyButtonDrawable (0x80),
            // each updated on its own bit.
            this.tagIcon.setClickable(viewModelCanBuyGet);
        }
        if ((dirtyFlags & 0x6080) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.tagIcon, viewModelBuyButtonDrawableGet);
        }
        if ((dirtyFlags & 0x6200) != 0) {

            TextViewBindingAdapter.setText(this.countView, viewModelCountdownTextGet);
        }
        if ((dirtyFlags & 0x6020) != 0) {

            this.progressView.setProgressColor(viewModelPromoTextColorGet);
        }
        // Max comes from durationTime (0x400) and progress from gapTime (0x100) on separate bits.
        // A gapTime-only change calls setProgress alone and leaves the max as last set, while a
        // full pass sets the max first.
        if ((dirtyFlags & 0x6400) != 0) {

            this.progressView.setMax(viewModelDurationTimeGet);
        }
        if ((dirtyFlags & 0x6100) != 0) {

            this.progressView.setProgress(viewModelGapTimeGet);
        }
        if ((dirtyFlags & 0x6002) != 0) {

            // The promoLabelVisibility integer is passed as a visibility constant. A null one or absent view
            // model gives 0, which is View.VISIBLE.
            this.deliveryLayout.setVisibility(viewModelPromoLabelVisibilityGet);
        }
        if ((dirtyFlags & 0x6040) != 0) {

            // stockView takes its text from promotionRules (0x40) and its visibility from discountVisibility (0x8), so
            // either can change alone.
            TextViewBindingAdapter.setText(this.stockView, viewModelPromotionRulesGet);
        }
        if ((dirtyFlags & 0x6008) != 0) {

            this.stockView.setVisibility(viewModelDiscountVisibilityGet);
        }
    }

}
