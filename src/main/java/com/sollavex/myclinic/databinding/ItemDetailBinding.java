/*
 * Binds a CompanyInfoViewModel to a detail layout with a logo image, name, tag, price and subtitle
 * texts, a content block with a divider, and an included title bar. Each of the seven observable
 * fields the view model exposes here owns one bit in mDirtyFlags. When one of them changes, the
 * framework calls onFieldChange, the matching bit is set and a rebind is requested.
 * executeBindings then reads and clears all bits and pushes only the matching values. A new view
 * model or a full invalidation sets the two high bits, which every mask includes, so everything is
 * refreshed at once. A cached ClickListener forwards clicks on the title bar's button to the view
 * model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.CompanyInfoViewModel;
import com.sollavex.kkmy.widget.RoundCornerImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ItemDetailBinding extends ViewDataBinding
{
    /**
     * Places the included layout_title at slot 8 of the 9-slot bindings array. sViewsWithIds stays
     * null because every other view is reached through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout contentLayout;
    public final View divider;
    public final TextView nameText;
    public final RoundCornerImageView productImage;
    public final TextView priceText;
    private ItemDetailBinding.ClickListener clickListener;
    /**
     * Bits: 0x1 titleText, 0x2 noticeContent, 0x4 logoImage, 0x8 noticeVisibility, 0x10 the title
     * binding, 0x20 relationCountText, 0x40 allowCodeText, 0x80 companyNameText, 0x100 a new view
     * model, 0x200 a full invalidation.
     */
    private long mDirtyFlags;
    private CompanyInfoViewModel viewModel;
    private final LinearLayout rootLayout;
    public final TextView subtitleText;
    public final TextView tagText;
    public final LayoutTitleBinding titleLayoutBinding;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{8}, new int[]{
                R.layout.layout_title
        });
    }

    public ItemDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 8 is the count of observable slots, numbered 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8);
        this.mDirtyFlags = -1L;
        // Slots 0 to 7 are the tagged views, and slot 8 is the included title.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9,
                ItemDetailBinding.sIncludes, ItemDetailBinding.sViewsWithIds);
        (this.productImage = (RoundCornerImageView)bindings[1]).setTag((Object)null);
        this.titleLayoutBinding = (LayoutTitleBinding)bindings[8];
        this.setContainedBinding(this.titleLayoutBinding);
        (this.contentLayout = (LinearLayout)bindings[5]).setTag((Object)null);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag((Object)null);
        (this.priceText = (TextView)bindings[4]).setTag((Object)null);
        (this.subtitleText = (TextView)bindings[6]).setTag((Object)null);
        (this.nameText = (TextView)bindings[2]).setTag((Object)null);
        (this.tagText = (TextView)bindings[3]).setTag((Object)null);
        this.divider = (View)bindings[7];
        this.divider.setTag((Object)null);
        this.setRootTag(root);
        // Leaves only bit 0x200 set, so the first pass reads every field and sets every view.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, the invalidation bit, which every mask in executeBindings includes, so
            // this discards any narrower pending bits.
            this.mDirtyFlags = 512L;
        }
        this.titleLayoutBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work inside the included title also counts, because executeBindings flushes it
        // in the same pass.
        if (this.titleLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // Only variable id 101 is handled; any other id returns false, and a value of another type
        // fails the cast.
        if (101 == variableId) {
            this.setViewModel((CompanyInfoViewModel)variable);
            return b;
        }
        b = false;
        return b;
    }

    public void setViewModel(final CompanyInfoViewModel viewModel) {
        // Bit 0x100 is part of every mask, so a new or null model re-registers every field slot
        // and refreshes every view.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelTitle((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelSubtitle((ObservableField<String>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelImageUrl((ObservableField<String>)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelVisibility((ObservableField<Integer>)object, fieldId);
            }
            case 4: {
                // Slot 4 receives the included title binding rather than a view-model field and
                // sets bit 0x10.
                return this.onChangeTitleBinding((LayoutTitleBinding)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelPrice((ObservableField<SpannableString>)object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelTag((ObservableField<SpannableString>)object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelName((ObservableField<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelTitle(final ObservableField<String> title, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(final ObservableField<String> subtitle, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(final ObservableField<String> imageUrl, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(final ObservableField<Integer> visibility, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleBinding(final LayoutTitleBinding titleBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPrice(final ObservableField<SpannableString> price, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTag(final ObservableField<SpannableString> tag, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelName(final ObservableField<String> name, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Swapping the bits out under the lock lets a change made during this pass start
            // another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        final CompanyInfoViewModel viewModel = this.viewModel;
        String companyName = null;
        String titleText = null;
        String noticeContent = null;
        String imageUrl = null;
        int visibility = 0;
        SpannableString price = null;
        SpannableString tag = null;
        ItemDetailBinding.ClickListener viewModelClickListener = null;
        // 0x3EF is the union of every bit except 0x10, so a pass flagged only by the title binding
        // reads nothing from the view model. Each inner mask is one field bit plus 0x300.
        if ((mDirtyFlags & 0x3EFL) != 0x0L) {
            // For example, after noticeContent changes the flags are 0x2. Only the 0x302 masks
            // match, so only the subtitle is re-read and set.
            if ((mDirtyFlags & 0x301L) != 0x0L) {
                ObservableField titleTextField = null;
                if (viewModel != null) {
                    titleTextField = viewModel.titleText;
                }
                // Moves slot 0's listener to the current model's titleText, or removes it when
                // there is none, so an earlier model's field stops marking this binding.
                this.updateRegistration(0, titleTextField);
                if (titleTextField != null) {
                    titleText = (String)titleTextField.get();
                }
            }
            if ((mDirtyFlags & 0x302L) != 0x0L) {
                ObservableField noticeContentField = null;
                if (viewModel != null) {
                    noticeContentField = viewModel.noticeContent;
                }
                this.updateRegistration(1, noticeContentField);
                if (noticeContentField != null) {
                    noticeContent = (String)noticeContentField.get();
                }
            }
            if ((mDirtyFlags & 0x304L) != 0x0L) {
                ObservableField imageUrlField = null;
                if (viewModel != null) {
                    imageUrlField = viewModel.logoImage;
                }
                this.updateRegistration(2, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = (String)imageUrlField.get();
                }
            }
            if ((mDirtyFlags & 0x308L) != 0x0L) {
                ObservableField visibilityField = null;
                if (viewModel != null) {
                    visibilityField = viewModel.noticeVisibility;
                }
                this.updateRegistration(3, visibilityField);
                Integer value = null;
                if (visibilityField != null) {
                    value = (Integer)visibilityField.get();
                }
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE. A missing model or
                // value therefore shows the content block and the divider.
                visibility = ViewDataBinding.safeUnbox(value);
            }
            if ((mDirtyFlags & 0x320L) != 0x0L) {
                ObservableField priceField = null;
                if (viewModel != null) {
                    priceField = viewModel.relationCountText;
                }
                this.updateRegistration(5, priceField);
                if (priceField != null) {
                    // relationCountText is a SpannableString, so its styling reaches the price
                    // view intact.
                    price = (SpannableString)priceField.get();
                }
            }
            if ((mDirtyFlags & 0x340L) != 0x0L) {
                ObservableField tagField = null;
                if (viewModel != null) {
                    tagField = viewModel.allowCodeText;
                }
                this.updateRegistration(6, tagField);
                if (tagField != null) {
                    tag = (SpannableString)tagField.get();
                }
            }
            // The listener is built or reused only with a non-null model. Otherwise it stays null,
            // and the title button's listener is cleared below.
            if ((mDirtyFlags & 0x300L) != 0x0L && viewModel != null) {
                if (this.clickListener == null) {
                    viewModelClickListener = new ItemDetailBinding.ClickListener();
                    this.clickListener = viewModelClickListener;
                }
                else {
                    viewModelClickListener = this.clickListener;
                }
                // bindViewModel returns this same cached instance here, because the model was
                // checked to be non-null.
                viewModelClickListener = viewModelClickListener.bindViewModel(viewModel);
            }
            if ((mDirtyFlags & 0x380L) != 0x0L) {
                ObservableField companyNameField = null;
                if (viewModel != null) {
                    companyNameField = viewModel.companyNameText;
                }
                this.updateRegistration(7, companyNameField);
                if (companyNameField != null) {
                    companyName = (String)companyNameField.get();
                }
            }
        }
        if ((mDirtyFlags & 0x304L) != 0x0L) {
            // The URL goes to the project's ImageBindingAdapter with mph_default_pic as the
            // drawable argument. A null URL from a missing model is passed through unchanged.
            ImageBindingAdapter.loadImage(this.productImage, imageUrl, false,
                    getDrawableFromResource(this.productImage, R.drawable.mph_default_pic), (Bitmap) null);
        }
        if ((mDirtyFlags & 0x300L) != 0x0L) {
            // Only the title's button receives the listener; no view in this layout gets one.
            this.titleLayoutBinding.setButtonClickListener((View.OnClickListener)viewModelClickListener);
        }
        if ((mDirtyFlags & 0x301L) != 0x0L) {
            // titleText is shown by the included title's label, not by a view in this layout.
            this.titleLayoutBinding.setLabelText(titleText);
        }
        if ((mDirtyFlags & 0x308L) != 0x0L) {
            // One value drives both the content block and the divider, so they always show and
            // hide together.
            this.contentLayout.setVisibility(visibility);
            this.divider.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x320L) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
        }
        if ((mDirtyFlags & 0x302L) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, noticeContent);
        }
        if ((mDirtyFlags & 0x380L) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, companyName);
        }
        if ((mDirtyFlags & 0x340L) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, tag);
        }
        // Flushes the included title after its listener and label were set above, so it applies
        // them in this same pass.
        ViewDataBinding.executeBindingsOn(this.titleLayoutBinding);
    }

    /**
     * Forwards a title-button click to the view model's onClick, then reports it to the Sensors
     * Analytics tracker.
     */
    public static class ClickListener implements View.OnClickListener
    {
        private CompanyInfoViewModel viewModel;

        public ItemDetailBinding.ClickListener bindViewModel(final CompanyInfoViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model yields a null listener, which clears the button's handler when
            // installed.
            return (ItemDetailBinding.ClickListener)((viewModel == null) ? null : this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(final View view) {
            // Relies on bindViewModel having received a non-null model, which executeBindings
            // ensures before installing this instance.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
