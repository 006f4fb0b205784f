/*
 * Shows one seller's cart summary from the ShopCartInfo passed under the intent extra "cartInfo":
 * a cart item adapter, a gift adapter, the seller name and two forms of the total price. The
 * constructor reads the extra first and then builds everything from it. If the intent or extra is
 * missing, both adapters stay null and every text field stays empty.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.ui.adapter.GiftAdapter;
import com.velroza.kkmy.merchants.ui.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;

public class ShoppingCartInfoViewModel extends ViewModel {

    public final ObservableField<String> sellerName = new ObservableField<>();
    public final ObservableField<String> totalPrice = new ObservableField<>();
    /**
     * The same subtotal formatted by MoneyFormatter, inserted into the string_total_price resource
     * and parsed as HTML for styled text.
     */
    public final ObservableField<Spanned> totalPriceHtml = new ObservableField<>();
    public final ObservableInt giftVisibility = new ObservableInt(View.GONE);

    //----UI Adapter
    public BindingListAdapter cartAdapter;
    public GiftAdapter giftAdapter;

    private ShopCartInfo cartInfo;

    public ShoppingCartInfoViewModel(BaseActivity context) {
        super(context);
        readIntentExtras();
        initAdapters();
    }

    /**
     * The extra is cast to ShopCartInfo, so any other serializable under "cartInfo" throws a
     * ClassCastException.
     */
    private void readIntentExtras() {
        Intent intent = mContext.getIntent();
        if (intent == null) return;
        cartInfo = (ShopCartInfo) intent.getSerializableExtra("cartInfo");
    }

    private void initAdapters() {
        if (cartInfo == null) return;
        cartAdapter = new BindingListAdapter(mContext, cartInfo.getCartWrapperList());
        ArrayList<ShopCartInfo.GiftInfo> gifts = cartInfo.getGiftList();
        // The gift adapter is created only when gifts exist; with none it stays null and the gift
        // section stays hidden.
        if (gifts == null || gifts.isEmpty()) {
            giftVisibility.set(View.GONE);
        } else {
            giftVisibility.set(View.VISIBLE);
            giftAdapter = new GiftAdapter(mContext, cartInfo.getGiftList());
        }
        sellerName.set(cartInfo.getSellerName());
        // totalPrice is computed by StockCalculator from the cart item list, while totalPriceHtml
        // uses the subtotal stored in cartInfo.
        totalPrice.set(StockCalculator.calculateTotalPrice(mContext, cartInfo.getCartWrapperList()));
        totalPriceHtml.set(Html.fromHtml(String.format(mContext.getString(R.string.string_total_price), MoneyFormatter
              .create(1).format(cartInfo.getSubTotalPrice()))));
    }

    /**
     * The back button finishes the host activity; clicks on any other id do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
        }
    }

}
