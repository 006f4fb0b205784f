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

/**
 * Binds one PromotionItemViewModel to a promotion row. Bits 0x1 to 0x1000 of dirtyFlags match
 * local observable ids 0 to 12. Bit 0x2000 marks a new view model and 0x4000 a full rebind. A pass
 * refreshes a view when its own field bit or either high bit is set.
 */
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
    private long dirtyFlags = -1;
    private PromotionItemViewModel viewModel;

    public GoodsItemBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the count of local observable ids used with updateRegistration, 0 through 12. A
        // new observed field needs this raised along with it.
        super(bindingComponent, view, 13);
        // 12 is the size of the bindings array. Indices 0 to 11 are the views read below.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        // Each tagged view has its lookup tag cleared once it is found. buyPriceView and priceView
        // are found through sViewsWithIds and keep their tags.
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
        this.deliveryLayout = (LinearLayout) bindings[5];
        this.deliveryLayout.setTag(null);
        this.stockView = (TextView) bindings[8];
        this.stockView.setTag(null);
        this.buyPriceView = (TextView) bindings[10];
        this.priceView = (TextView) bindings[11];
        setRootTag(view);
        // Schedules a first pass with the full-rebind bit, so the views are filled before any
        // field changes.
        invalidateAll();
    }

    public final LinearLayout deliveryLayout;
    public final TextView stockView;
    public final TextView buyPriceView;
    public final TextView priceView;

    /**
     * Replaces the flags rather than ORing them. 0x4000 alone matches every mask in
     * executeBindings, because each mask includes it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x4000 left by invalidateAll until the
            // first pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false and leaves the view model
        // unchanged. A null variable passes the cast and clears the view model.
        if (101 == variableId) {
            setViewModel((PromotionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // Maps view ids to bindings indices for views that have an id but no binding tag. Indices
        // 10 and 11 must stay below the 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_buy_price, 10);
        sViewsWithIds.put(R.id.tv_price, 11);
    }

    public void setViewModel(PromotionItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2000 is in every mask in executeBindings, so a new view model re-reads and
            // re-registers all thirteen fields. For example, 0x6004 = 0x4000 | 0x2000 | 0x4 for
            // title.
            dirtyFlags |= 0x2000;
        }
        // Tells listeners of this binding about id 101 first, then schedules executeBindings.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Each case must
        // cast to the type registered under that id. An unknown id returns false, so nothing is
        // rebound.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeStock((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeCount((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeProgressColor((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeTag((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeThumb((ObservableField<Drawable>) object, fieldId);
            case 8:
                return onChangeProgress((ObservableLong) object, fieldId);
            case 9:
                return onChangeBuyPrice((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeProgressMax((ObservableLong) object, fieldId);
            case 11:
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeDelivery((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableField<Boolean> observableField, int fieldId) {
        // fieldId 0 is the whole-object notification that set() on an ObservableField or
        // ObservableLong sends. Other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStock(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressColor(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTag(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThumb(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableLong observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBuyPrice(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressMax(ObservableLong observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageUrl(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDelivery(ObservableField<String> observableField, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. A field that changes while
        // views are being updated then sets a fresh bit and gets another pass, instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        ObservableField<Boolean> viewModelEnabled = null;
        PromotionItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGet = null;
        android.graphics.drawable.Drawable viewModelThumbGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelBuyPriceGet = null;
        java.lang.String viewModelTagGet = null;
        int viewModelStockGet = 0;
        int viewModelProgressColorGet = 0;
        long viewModelProgressGet = 0;
        int viewModelCountGet = 0;
        ObservableField<Integer> viewModelStock = null;
        ObservableField<Drawable> viewModelThumb = null;
        ObservableField<String> viewModelBuyPrice = null;
        ObservableField<String> viewModelTag = null;
        ObservableField<String> viewModelSubtitle = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<Integer> viewModelCount = null;
        ObservableLong viewModelProgress = null;
        ObservableField<Integer> viewModelProgressColor = null;
        ObservableField<String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGet = null;
        ObservableLong viewModelProgressMax = null;
        long viewModelProgressMaxGet = 0;
        ObservableField<String> viewModelDelivery = null;
        java.lang.String viewModelDeliveryGet = null;

        // 0x7fff covers all fifteen bits. With none set, no field is read.
        if ((dirtyFlags & 0x7fff) != 0) {


            if ((dirtyFlags & 0x6001) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.canBuy;
                }
                // With a null view model this registers null under id 0, which drops the listener
                // on the previous model's field.
                updateRegistration(0, viewModelEnabled);
                // safeUnbox turns a null Boolean into false, so an absent view model or empty
                // field leaves tagIcon not clickable.
                viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
            }
            if ((dirtyFlags & 0x6002) != 0) {

                if (viewModel != null) {
                    // read viewModel.stock
                    viewModelStock = viewModel.promoLabelVisibility;
                }
                updateRegistration(1, viewModelStock);
                viewModelStockGet = ViewDataBinding.safeUnbox(viewModelStock != null ? viewModelStock.get() : null);
            }
            if ((dirtyFlags & 0x6004) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.specifications;
                }
                updateRegistration(2, viewModelTitle);


                // An absent view model or unset field leaves the string null, and setText then
                // shows empty text.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x6008) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.discountVisibility;
                }
                updateRegistration(3, viewModelCount);
                viewModelCountGet = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.get() : null);
            }
            if ((dirtyFlags & 0x6010) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.goodsName;
                }
                updateRegistration(4, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x6020) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressColor
                    viewModelProgressColor = viewModel.promoTextColor;
                }
                updateRegistration(5, viewModelProgressColor);
                viewModelProgressColorGet = ViewDataBinding.safeUnbox(viewModelProgressColor != null ? viewModelProgressColor.get() : null);
            }
            if ((dirtyFlags & 0x6040) != 0) {

                if (viewModel != null) {
                    // read viewModel.tag
                    viewModelTag = viewModel.promotionRules;
                }
                updateRegistration(6, viewModelTag);


                if (viewModelTag != null) {
                    // read viewModel.tag.get()
                    viewModelTagGet = viewModelTag.get();
                }
            }
            if ((dirtyFlags & 0x6080) != 0) {

                if (viewModel != null) {
                    // read viewModel.thumb
                    viewModelThumb = viewModel.buyButtonDrawable;
                }
                updateRegistration(7, viewModelThumb);


                if (viewModelThumb != null) {
                    // read viewModel.thumb.get()
                    viewModelThumbGet = viewModelThumb.get();
                }
            }
            if ((dirtyFlags & 0x6100) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.gapTime;
                }
                updateRegistration(8, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.progress.get()
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
            if ((dirtyFlags & 0x6200) != 0) {

                if (viewModel != null) {
                    // read viewModel.buyPrice
                    viewModelBuyPrice = viewModel.countdownText;
                }
                updateRegistration(9, viewModelBuyPrice);


                if (viewModelBuyPrice != null) {
                    // read viewModel.buyPrice.get()
                    viewModelBuyPriceGet = viewModelBuyPrice.get();
                }
            }
            if ((dirtyFlags & 0x6400) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMax
                    viewModelProgressMax = viewModel.durationTime;
                }
                updateRegistration(10, viewModelProgressMax);


                if (viewModelProgressMax != null) {
                    // read viewModel.progressMax.get()
                    viewModelProgressMaxGet = viewModelProgressMax.get();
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
            if ((dirtyFlags & 0x7000) != 0) {

                if (viewModel != null) {
                    // read viewModel.delivery
                    viewModelDelivery = viewModel.manufacturer;
                }
                updateRegistration(12, viewModelDelivery);


                if (viewModelDelivery != null) {
                    // read viewModel.delivery.get()
                    viewModelDeliveryGet = viewModelDelivery.get();
                }
            }
        }
        // Each view reads the field named by its mask. nameView shows subtitle (0x10) and
        // subtitleView shows title (0x4).
        if ((dirtyFlags & 0x6010) != 0) {

            TextViewBindingAdapter.setText(this.nameView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x6800) != 0) {

            // Only imageUrl's bit and the two high bits reload the image. A change to thumb never
            // touches thumbView.
            ImageBindingAdapter.loadImage(this.thumbView, viewModelImageUrlGet, false, getDrawableFromResource(this.thumbView, R.drawable.mph_default_pic), (Bitmap) null);
        }
        if ((dirtyFlags & 0x6004) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x7000) != 0) {

            TextViewBindingAdapter.setText(this.statusView, viewModelDeliveryGet);
        }
        if ((dirtyFlags & 0x6001) != 0) {

            // tagIcon takes clickability from enabled (0x1) and its drawable from thumb (0x80),
            // each updated on its own bit.
            this.tagIcon.setClickable(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x6080) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.tagIcon, viewModelThumbGet);
        }
        if ((dirtyFlags & 0x6200) != 0) {

            TextViewBindingAdapter.setText(this.countView, viewModelBuyPriceGet);
        }
        if ((dirtyFlags & 0x6020) != 0) {

            // Progress color, max and progress are applied in that order in one pass, each only
            // when its own bit is set.
            this.progressView.setProgressColor(viewModelProgressColorGet);
        }
        if ((dirtyFlags & 0x6400) != 0) {

            this.progressView.setMax(viewModelProgressMaxGet);
        }
        if ((dirtyFlags & 0x6100) != 0) {

            this.progressView.setProgress(viewModelProgressGet);
        }
        if ((dirtyFlags & 0x6002) != 0) {

            // The stock integer is passed as a visibility constant. A null stock or absent view
            // model gives 0, which is View.VISIBLE.
            this.deliveryLayout.setVisibility(viewModelStockGet);
        }
        if ((dirtyFlags & 0x6040) != 0) {

            // stockView takes its text from tag (0x40) and its visibility from count (0x8), so
            // either can change alone.
            TextViewBindingAdapter.setText(this.stockView, viewModelTagGet);
        }
        if ((dirtyFlags & 0x6008) != 0) {

            this.stockView.setVisibility(viewModelCountGet);
        }
    }

}
