/*
 * Fills the product rows of a purchase search list on top of BindingListAdapter. The parent binds
 * the product itself, then getView builds a DrugItemState for the row, attaches it to the binding,
 * and fills it from the product. applyBuyState turns getIs_can_buy(), the price and the quantity
 * fields into price text, reason text, an add-to-cart icon and the visibility of each part. A tap
 * on add-to-cart reaches the ShoppingCartListener only when applyBuyState left that listener on
 * the row's state, and setListener affects only rows bound after it is called.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 商品采购
 */
public class PurchaseDrugAdapter2 extends BindingListAdapter<SearchResult.PurchaseDrugInfo> {

    private MerchantInfoStore merchantInfoStore;
    private ShoppingCartListener listener;
    private MoneyFormatter priceFormatter;
    private Context appContext;

    public PurchaseDrugAdapter2(Context context, List<SearchResult.PurchaseDrugInfo> items) {
        this(context, R.layout.activity_search_result_list_item, items);
        appContext = context;
    }

    /**
     * Accepts any row layout that exposes the same binding variables. The shorter constructor
     * supplies the search result row layout.
     */
    public PurchaseDrugAdapter2(Context context, int layoutId, List<SearchResult.PurchaseDrugInfo> items) {
        super(context, layoutId, items, 78);
        appContext = context;
        merchantInfoStore = new MerchantInfoStore(context);
        priceFormatter = MoneyFormatter.create(1);
    }

    public void setListener(ShoppingCartListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A new state is made for each bind, so nothing from a recycled row carries over, and it
        // captures the listener set at this moment.
        DrugItemState state = new DrugItemState(position, listener);
        DataBindingUtil.getBinding(view).setVariable(102, state);
        SearchResult.PurchaseDrugInfo item = getItem(position);
        // The presale badge shows only when the product has presale details.
        if (item.getPresaleDetail() == null) {
            state.presaleVisibility = View.GONE;
        } else {
            state.presaleVisibility = View.VISIBLE;
        }

        // The corner image shows only when its picture string is neither null nor empty.
        if (TextUtils.isEmpty(item.getGoodsCornerPic())) {
            state.cornerVisibility = View.GONE;
        } else {
            state.cornerVisibility = View.VISIBLE;
        }
        applyBuyState(item, state);

        return view;
    }


    /**
     * Every case sets the price text and all visibilities. The state's listener is cleared only in
     * case 1 when the product cannot be added, and in case 9. The other cases keep the listener
     * but hide the cart button.
     */
    private void applyBuyState(SearchResult.PurchaseDrugInfo item, DrugItemState state) {
        switch (item.getIs_can_buy()) {
            case 1:
                // A zero price shows the no-price label and a disabled cart button, whatever the
                // quantities are.
                if (item.getGcp() == 0) {
                    state.priceText = appContext.getString(R.string.lb_no_price);
                    state.addCartIcon = loadDrawable(R.drawable.btn_add_shopping_cart_disabled);
                    state.listener = null;
                } else {
                    state.priceText = priceFormatter.format(item.getGcp());

                    // A getGcn() of zero disables the cart button even though the price is shown.
                    if (item.getGcn() == 0) {
                        state.addCartIcon = loadDrawable(R.drawable.btn_add_shopping_cart_disabled);
                        state.listener = null;
                    } else {

                        // When getG_can_split() is 0, the product can be added only if
                        // getG_middle_package() does not exceed getGcn(). For example, a middle
                        // package of 10 with getGcn() of 6 disables the button, while 10 and 10
                        // enables it.
                        if (item.getG_can_split() == 0) {
                            if (item.getG_middle_package() > item.getGcn()) {
                                state.addCartIcon = loadDrawable(R.drawable.btn_add_shopping_cart_disabled);
                                state.listener = null;
                            } else {
                                state.addCartIcon = loadDrawable(R.drawable.btn_add_shopping_cart_normal);
                                state.listener = listener;
                            }
                        } else {
                            state.addCartIcon = loadDrawable(R.drawable.btn_add_shopping_cart_normal);
                            state.listener = listener;
                        }
                    }


                }
                // Whichever branch ran above, case 1 shows the price and the cart button and hides
                // the reason.
                state.addCartVisibility = View.VISIBLE;
                state.reasonVisibility = View.GONE;
                state.priceVisibility = View.VISIBLE;
                break;
            // Cases 2 and 3 produce the same row: the reason is shown, and the price and cart
            // button are hidden.
            case 2:
                state.priceText = "";
                state.reasonText = appContext.getString(R.string.lb_no_buy_permission);
                state.addCartIcon = null;
                state.addCartVisibility = View.GONE;
                state.reasonVisibility = View.VISIBLE;
                state.priceVisibility = View.GONE;
                break;
            case 3:
                state.priceText = "";
                state.reasonText = appContext.getString(R.string.lb_no_buy_permission);
                state.addCartIcon = null;
                state.addCartVisibility = View.GONE;
                state.reasonVisibility = View.VISIBLE;
                state.priceVisibility = View.GONE;
                break;
            case 4:
                state.priceText = "";
                state.reasonText = appContext.getString(R.string.lb_visible_after_permission);
                state.addCartIcon = null;
                state.addCartVisibility = View.GONE;
                state.reasonVisibility = View.VISIBLE;
                state.priceVisibility = View.GONE;
                break;
            case 5:
                state.priceText = "";
                state.reasonText = appContext.getString(R.string.lb_special_product);
                state.addCartIcon = null;
                state.addCartVisibility = View.GONE;
                state.reasonVisibility = View.VISIBLE;
                state.priceVisibility = View.GONE;
                break;
            // Unlike the other refusal cases, 6 and 8 keep the price area visible, though with
            // empty text.
            case 6:
            case 8:
                state.priceText = "";
                state.reasonText = appContext.getString(R.string.lb_can_not_buy);
                state.addCartIcon = null;
                state.addCartVisibility = View.GONE;
                state.reasonVisibility = View.VISIBLE;
                state.priceVisibility = View.VISIBLE;
                break;
            // Case 9 shows a label in the price slot and a visible cart button that is disabled
            // and does nothing on tap.
            case 9:
                state.priceText = appContext.getString(R.string.text_not_procure);
                state.reasonText = "";
                state.addCartIcon = loadDrawable(R.drawable.btn_add_shopping_cart_disabled);
                state.addCartVisibility = View.VISIBLE;
                state.reasonVisibility = View.GONE;
                state.priceVisibility = View.VISIBLE;
                state.listener = null;
                break;
            // Any other value, including 0 and 7, gets the not-purchasable reason with the price
            // and cart button hidden.
            default:
                state.priceText = "";
                state.reasonText = appContext.getString(R.string.lb_can_not_buy);
                state.addCartIcon = null;
                state.addCartVisibility = View.GONE;
                state.reasonVisibility = View.VISIBLE;
                state.priceVisibility = View.GONE;
                break;
        }
    }

    /**
     * The public fields are read by the row layout. position and listener stay private and are
     * used only by onClick.
     */
    public static class DrugItemState {
        private ShoppingCartListener listener;
        private int position;

        public int priceVisibility;
        public String priceText;
        public int reasonVisibility;
        public String reasonText;
        public Drawable addCartIcon;
        public int addCartVisibility;
        /**
         * Presale and corner stay hidden until getView sets them.
         */
        public int presaleVisibility = View.GONE;
        public int cornerVisibility = View.GONE;

        public DrugItemState(int position, ShoppingCartListener listener) {
            this.position = position;
            this.listener = listener;
        }

        /**
         * Reports the row's position to the listener. When applyBuyState cleared the listener, a
         * tap does nothing except the tracking call.
         */
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null) {
                listener.onAddToShoppingCart(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Loads the drawable through the Context given to the constructor.
     */
    private Drawable loadDrawable(int id) {
        return appContext.getResources().getDrawable(id);
    }
}
