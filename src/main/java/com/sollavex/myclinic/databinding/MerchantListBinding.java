/*
 * Binds a ShoppingCartInfoViewModel to a layout with two MyListView lists, two divider views, two
 * TextViews and an included layout_title binding. The four observed fields totalPriceHtml,
 * sellerName, giftVisibility and totalPrice each own a local slot (0 to 3) and a dirty bit (0x1 to
 * 0x8). Replacing the view model sets bit 0x10, and invalidateAll sets 0x20. executeBindings reads
 * only the values whose bits are set, writes the matching views and then runs the included title
 * binding. Clicks on the title's button go to the view model through the nested ClickHandler,
 * which also passes each click to SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.GiftAdapter;
import com.velroza.kkmy.merchants.ui.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.ShoppingCartInfoViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MerchantListBinding extends ViewDataBinding {

    /**
     * Sized for the 8 binding slots; the static block below places layout_title at slot 7 under
     * the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = null;
    public final MyListView firstList;
    public final MyListView secondList;
    private ShoppingCartInfoViewModel viewModel;
    /**
     * Kept across rebinds so each pass rebinds the same listener object instead of making a new
     * one.
     */
    private ClickHandler clickHandler;
    private final LayoutTitleBinding titleLayout;
    private final LinearLayout rootLayout;
    private final View firstDivider;
    private final View secondDivider;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Bits 0x1 to 0x8 are the four observed fields, 0x10 is a new view model and 0x20 is a full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{7}, new int[]{R.layout.layout_title});
    }

    public MerchantListBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observed field slots, 0 to 3, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.firstList = (MyListView) bindings[3];
        this.firstList.setTag(null);
        this.secondList = (MyListView) bindings[5];
        this.secondList.setTag(null);
        this.titleLayout = (LayoutTitleBinding) bindings[7];
        // Makes this binding the container of the included title binding, whose work is then run
        // from executeBindings through executeBindingsOn.
        setContainedBinding(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstDivider = (View) bindings[4];
        this.firstDivider.setTag(null);
        this.secondDivider = (View) bindings[6];
        this.secondDivider.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside every mask used in executeBindings (for example 0x20 & 0x31 is
            // non-zero), so the next pass refreshes every view.
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so its own views also refresh on the next pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title layout also counts as pending for this binding.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 101 is the only variable accepted; other ids return false.
            case 101:
                setViewModel((com.velroza.kkmy.merchants.viewModel.ShoppingCartInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ShoppingCartInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 matches every mask in executeBindings, so the adapters, click handler and
            // all four observed fields are re-read from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 totalPriceHtml, 1 sellerName, 2
        // giftVisibility, 3 totalPrice.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTotalPriceHtml(
                        (ObservableField<Spanned>) object, fieldId);
            case 1:
                return onChangeViewModelSellerName(
                        (ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelGiftVisibility(
                        (android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelTotalPrice(
                        (ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTotalPriceHtml(
            ObservableField<Spanned> ViewModelTotalPriceHtml, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the dirty bit; returning true asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSellerName(
            ObservableField<String> ViewModelSellerName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGiftVisibility(
            android.databinding.ObservableInt ViewModelGiftVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalPrice(
            ObservableField<String> ViewModelTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so changes that arrive during
            // the view writes set new bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalPriceGet = null;
        android.databinding.ObservableInt viewModelGiftVisibility = null;
        ObservableField<String> viewModelTotalPrice = null;
        java.lang.String viewModelSellerNameGet = null;
        ObservableField<String> viewModelSellerName = null;
        android.text.Spanned viewModelTotalPriceHtmlGet = null;
        ObservableField<Spanned> viewModelTotalPriceHtml = null;
        com.velroza.kkmy.merchants.viewModel.ShoppingCartInfoViewModel viewModel = this.viewModel;
        int viewModelGiftVisibilityGet = 0;
        com.velroza.kkmy.merchants.ui.adapter.GiftAdapter viewModelGiftAdapter = null;
        com.velroza.kkmy.merchants.ui.adapter.BindingListAdapter viewModelCartAdapter = null;
        com.sollavex.myclinic.databinding.MerchantListBinding.ClickHandler viewModel1Click = null;

        // 0x3f is the union of all six bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The adapters and the click target are plain fields, not observed ones, so they are
            // re-read only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.giftAdapter
                    viewModelGiftAdapter = viewModel.giftAdapter;
                    // read viewModel.cartAdapter
                    viewModelCartAdapter = viewModel.cartAdapter;

                    // the click handler is created once and rebound to the current view model
                    if (clickHandler == null) {
                        clickHandler = new com.sollavex.myclinic.databinding.MerchantListBinding.ClickHandler();
                    }
                    // When there is no view model this line is skipped, viewModel1Click stays null
                    // and the title button's listener is cleared below.
                    viewModel1Click = clickHandler.bind(viewModel);
                }
            }
            // Example: totalPriceHtml.set() sets only bit 0x1, so this block runs and only
            // subtitleText is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalPriceHtml
                    viewModelTotalPriceHtml = viewModel.totalPriceHtml;
                }

                // Registering null when there is no view model drops the listener on the previous
                // view model's field.
                updateRegistration(0, viewModelTotalPriceHtml);

                if (viewModelTotalPriceHtml != null) {
                    // read viewModel.totalPriceHtml.get()
                    viewModelTotalPriceHtmlGet = viewModelTotalPriceHtml.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sellerName
                    viewModelSellerName = viewModel.sellerName;
                }

                updateRegistration(1, viewModelSellerName);

                if (viewModelSellerName != null) {
                    // read viewModel.sellerName.get()
                    viewModelSellerNameGet = viewModelSellerName.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.giftVisibility
                    viewModelGiftVisibility = viewModel.giftVisibility;
                }

                updateRegistration(2, viewModelGiftVisibility);

                // If either the view model or the field is null, the value stays 0, which equals
                // View.VISIBLE, so the gift list and dividers are shown.
                if (viewModelGiftVisibility != null) {
                    // read viewModel.giftVisibility.get()
                    viewModelGiftVisibilityGet = viewModelGiftVisibility.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalPrice
                    viewModelTotalPrice = viewModel.totalPrice;
                }

                updateRegistration(3, viewModelTotalPrice);

                if (viewModelTotalPrice != null) {
                    // read viewModel.totalPrice.get()
                    viewModelTotalPriceGet = viewModelTotalPrice.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.firstList.setAdapter(viewModelCartAdapter);
            this.secondList.setAdapter(viewModelGiftAdapter);
            this.titleLayout.setButtonClickListener(viewModel1Click);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // One int drives secondList and both dividers, so they always show or hide together.
            this.secondList.setVisibility(viewModelGiftVisibilityGet);
            this.firstDivider.setVisibility(viewModelGiftVisibilityGet);
            this.secondDivider.setVisibility(viewModelGiftVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The seller name is passed to the included title layout as its label text.
            this.titleLayout.setLabelText(viewModelSellerNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // totalPrice goes to titleText as a plain string, while totalPriceHtml goes to
            // subtitleText as a Spanned.
            TextViewBindingAdapter.setText(this.titleText, viewModelTotalPriceGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelTotalPriceHtmlGet);
        }
        // Runs the included title binding's pending work in the same pass, after its listener and
        // label were set above.
        executeBindingsOn(titleLayout);
    }

    /**
     * Forwards clicks from the title button to whichever view model was last passed to bind.
     */
    public static class ClickHandler implements View.OnClickListener {

        private ShoppingCartInfoViewModel viewModel;

        public ClickHandler bind(ShoppingCartInfoViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null when there is no view model, so the button's listener is cleared rather
            // than left pointing at nothing.
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model's onClick runs first, then the click is reported to
            // SensorsDataAutoTrackHelper.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
