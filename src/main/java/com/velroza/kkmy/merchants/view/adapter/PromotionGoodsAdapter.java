/*
 * Fills each row of a data-bound promotion goods list. It chooses which prices to show and whether
 * to strike through the original one. A tap on the stock view opens a dialog listing the promotion
 * policies, and a tap on the tag icon starts an add-to-cart. Adding checks the minimum purchase
 * against stock and sets the good's price to the promotion price when that is positive. It then
 * opens a count dialog and sends the count through CartHelper while a progress indicator shows.
 * items is the same list given to the base adapter, so positions match in both.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.result.PromotionListResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.widget.ActiveGoodsDialog;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.viewModel.PromotionItemViewModel;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.GoodsItemBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.util.BuyStatusHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PromotionGoodsAdapter extends BindingListAdapter<PromotionItemViewModel> {
    private MoneyFormatter priceFormatter = MoneyFormatter.create(1);
    private BaseActivity activity;
    private List<PromotionItemViewModel> items;
    private MerchantInfoStore merchantInfoStore;

    public PromotionGoodsAdapter(BaseActivity activity, List<PromotionItemViewModel> items) {
        super(activity,
                R.layout.items_active_goods,
                items, 101);
        this.activity = activity;
        this.items = items;
        merchantInfoStore = new MerchantInfoStore(activity);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View contentView = super.getView(position, convertView, parent);
        // Expects the view returned by the base adapter to be data-bound with the GoodsItemBinding
        // layout.
        GoodsItemBinding binding = DataBindingUtil.getBinding(contentView);
        TextView stockView = binding.stockView;
        TextView buyPriceView = binding.buyPriceView;
        TextView priceView = binding.priceView;
        ImageView tagIcon = binding.tagIcon;
        // 优惠商品
        int isCanBuy = items.get(position).getPromotionInfo().getIsCanBuy();
        double price = items.get(position).getPromotionInfo().getBuyPrice();
        double promotionPrice = items.get(position).getPromotionInfo().getPromotionPrice();
        // The BuyState is only used for display when isCanBuy is not 1.
        final BuyStatusHelper.BuyState buyState = BuyStatusHelper.getBuyStatusByCode(activity, isCanBuy, price);
        // Clears the strike-through first because rows are recycled. Without this, a row that once
        // showed a discount would keep the line.
        priceView.getPaint().setFlags(priceView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // When purchasable, three cases apply. A promotion price of 0 or less shows the buy price
        // alone. A promotion price below the buy price shows both, for example 9.5 with 12.0
        // struck through. Any other promotion price shows on its own.
        if (isCanBuy == 1) {
            if (promotionPrice <= 0) {
                buyPriceView.setText(priceFormatter.format(price));
                priceView.setText("");
            } else {
                if (price > promotionPrice) {
                    buyPriceView.setText(priceFormatter.format(promotionPrice));
                    priceView.setText(priceFormatter.format(price));
                    priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                } else {
                    buyPriceView.setText(priceFormatter.format(promotionPrice));
                    priceView.setText("");
                }
            }
        } else {
            // When not purchasable, BuyStatusHelper's hint and status text take the place of both
            // prices.
            priceView.setText(buyState.getHint());
            buyPriceView.setText(buyState.getText());
        }
        stockView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog opens only when the promotion message and its policy list both exist.
                // Otherwise the click is only tracked.
                if (items.get(position).getPromotionInfo() != null &&
                        items.get(position).getPromotionInfo().getPromotionMessage() != null) {
                    List<PromotionListResult.PoicyInfo> poicyInfos = items.get(position).getPromotionInfo().getPromotionMessage().getPoicyList();
                    String pactTitle = items.get(position).getPromotionInfo().getPromotionMessage().getPactTitle();
                    if (poicyInfos != null) {
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < poicyInfos.size(); i++) {
                            // Collects each policy's text, keeping the server's order.
                            list.add(poicyInfos.get(i).getPoicy());
                        }
                        new ActiveGoodsDialog(activity, list, pactTitle).show();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tagIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the item when clicked, using the position captured at bind time.
                final PromotionListResult.PromotionInfo promotionInfo = items.get(position).getPromotionInfo();
                if (promotionInfo != null) {
                    GoodInfo good = promotionInfo.getGoods();
                    int minBuyCount = StockCalculator.calculate(good);
                    int stocksCount = promotionInfo.getStock();
                    // Tracks the click here because the early return skips the tracking call at
                    // the end.
                    if (minBuyCount > stocksCount) {
                        Toast.makeText(activity, activity.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The price shown in the count dialog is the promotion price when it is
                    // positive, otherwise the buy price.
                    if (promotionInfo.getPromotionPrice() > 0) {
                        good.setgPrice(promotionInfo.getPromotionPrice());
                    } else {
                        good.setgPrice(promotionInfo.getBuyPrice());
                    }
                    good.setDrugPic(promotionInfo.getDefaultPic());
                    final int goodId = good.getgId();
                    // 弹出加入列表
                    final ChangeCountDialog countDialog = new ChangeCountDialog(activity,
                            minBuyCount, good, stocksCount, promotionInfo.getStockStr());
                    countDialog.setPositiveButton(activity.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            requestAddToCart(goodId, countDialog.getCount());
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    countDialog.setNegativeButton(activity.getString(R.string.cancel_string), null);
                    countDialog.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return super.getView(position, contentView, parent);
    }


    /**
     * Shows progress and posts the add. Any successful response shows the server message as a
     * toast whatever its code. onError and onFinished both dismiss the progress.
     */
    private void requestAddToCart(int goodId, int count) {
        activity.showProgress(null, null, true);
        ResponseHandler responseHandler = new ResponseHandler(activity) {
            @Override
            public void onSuccess(Object object) {
                handleResponse((AddShoppingCartResponse) object);
            }

            public void handleResponse(AddShoppingCartResponse addShoppingCartResponse) {
                String msg = addShoppingCartResponse.getBody().getResult().getMsg();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String code, String error) {
                activity.dismissProgress();
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
            }
        };
        CartHelper.addToCart(activity, goodId, count, responseHandler);
    }
}
