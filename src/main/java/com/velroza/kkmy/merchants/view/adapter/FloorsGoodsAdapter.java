/*
 * Renders a list of shop floors. Each row gets a title, one of four background drawables in
 * rotation, an optional "more" link, and a nested two-column grid of that floor's goods. bindFloor
 * builds a new grid adapter for every row and gives it a CartAddHandler that holds the same goods
 * list, so a grid position points at the same good in both. Adding to the cart first checks the
 * minimum purchase against stock, then opens a ChangeCountDialog, then sends the chosen count
 * through CartHelper. A success is reported to the listener set through setCartChangedListener.
 * Set that listener before rows bind, because each handler keeps the value it had when its row was
 * bound.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.result.FlagHomeFloorResult;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.FlagShipSearchResultActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FloorsGoodsAdapter extends BaseQuickAdapter<FlagHomeFloorResult.FloorList, BaseViewHolder>{
    private ImageLoaderHelper helper;
    /**
     * Each CartAddHandler copies this value when its row binds, so a later change only reaches
     * rows bound after it.
     */
    private CartAddedListener cartChangedListener;

    /**
     * Called only when the server answers an add-to-cart request with result code 1.
     */
    public interface CartAddedListener{
        void onAddSuccess();
    }
    /**
     * Column count for the GridLayoutManager of every floor's nested goods list.
     */
    private int columnCount = 2;
    /**
     * Page tag passed on to FlagShipSearchResultActivity when a floor's header area is clicked.
     */
    private final String fromPage;

    public FloorsGoodsAdapter(Context mContext, List<FlagHomeFloorResult.FloorList> datas, String fromPage){
        super(R.layout.item_floors_goods, datas);
        // Assigns the inherited mContext field. Later code casts it to Activity and to
        // BaseActivity, so the context passed in must be a BaseActivity.
        this.mContext = mContext;
        this.fromPage = fromPage;
        helper = new ImageLoaderHelper(this.mContext);
    }

    public void setCartChangedListener(CartAddedListener listener){
        this.cartChangedListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FlagHomeFloorResult.FloorList item) {
        bindFloor(holder, item);
    }

    /**
     * Runs for every floor row and expects getShopFloor() to be non-null.
     */
    protected void bindFloor(BaseViewHolder holder, final FlagHomeFloorResult.FloorList floorList) {
        final RecyclerView recyclerView = holder.getView(R.id.recycler_drugs);
        String sfName = floorList.getShopFloor().getSfName();
        final String sgcName1 = floorList.getShopFloor().getSgcName1();
        final String sgcName2 = floorList.getShopFloor().getSgcName2();

        holder.setText(R.id.item_floor_name,  sfName);

        // Subtracts the header count so the first data row always gets item0, and the backgrounds
        // repeat every four rows. Example: with one header, layout position 5 gives (5 - 1) % 4 =
        // 0.
        int pos = (holder.getLayoutPosition() - getHeaderLayoutCount()) % 4;
        switch (pos) {
            case 0:
                holder.setBackgroundRes(R.id.rl_floor, R.drawable.bg_flag_floor_item0);
                break;
            case 1:
                holder.setBackgroundRes(R.id.rl_floor, R.drawable.bg_flag_floor_item1);
                break;
            case 2:
                holder.setBackgroundRes(R.id.rl_floor, R.drawable.bg_flag_floor_item2);
                break;
            case 3:
                holder.setBackgroundRes(R.id.rl_floor, R.drawable.bg_flag_floor_item3);
                break;
            default:
                break;
        }

        // The "more" link shows only when the server reports more goods than it sent. A count of
        // 10 with 6 listed shows it, 6 with 6 hides it, and a null list hides it. The click
        // listener is cleared because a recycled holder may still carry one from an earlier floor.
        if (floorList.getGoodsList() == null || floorList.getGoodsCount() <= floorList.getGoodsList().size()) {
            holder.getView(R.id.item_floor_more).setVisibility(View.GONE);
            holder.getView(R.id.rl_floor).setOnClickListener(null);
        } else {
            holder.getView(R.id.item_floor_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_floor).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A floor of type 1 opens the search by floor id and type. Any other type
                    // searches by the two category names.
                    if(floorList.getShopFloor().getSfType() == 1){
                        FlagShipSearchResultActivity.start((Activity) mContext, "", floorList.getShopFloor().getSuId() + "", fromPage, 2, floorList.getShopFloor().getSfId(), floorList.getShopFloor().getSfType());
                    }else{
                        FlagShipSearchResultActivity.start((Activity) mContext, "", floorList.getShopFloor().getSuId() + "", fromPage, 2, sgcName1, sgcName2);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The grid adapter and CartAddHandler get the same list instance, so a position coming
        // from the grid indexes the matching good.
        List<ProcureGoodInfo> list = floorList.getGoodsList();
        FloorGoodsGridAdapter adapter = new FloorGoodsGridAdapter(mContext, list);
        adapter.setShoppingCartListener(
                new CartAddHandler(mContext, list, cartChangedListener)
        );
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the good by grid position in the floor object captured at bind time.
                ProcureDetailActivity.startWithGoodId(mContext, floorList.getGoodsList().get(position).getGoods().getgId());
            }
        });
        // Every bind sets a new layout manager and adapter, replacing whatever the recycled
        // holder's RecyclerView showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnCount));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static, so it keeps no link to the outer adapter. It holds its own references to the
     * activity, the goods list and the listener.
     */
    private static class CartAddHandler implements ShoppingCartListener{
        private BaseActivity activity;
        private List<ProcureGoodInfo> goodsList;
        private CartAddedListener listener;

        CartAddHandler(Context activity, List<ProcureGoodInfo> datas, CartAddedListener listener){
            // Throws ClassCastException if the context is not a BaseActivity.
            this.activity = (BaseActivity) activity;
            this.goodsList = datas;
            this.listener = listener;
        }
        @Override
        public void onAddToShoppingCart(int position) {
            // The position must be valid for goodsList. A null entry makes the tap do nothing.
            ProcureGoodInfo goodDetail = goodsList.get(position);
            if (goodDetail != null) {
                GoodInfo good = goodDetail.getGoods();
                // Treats the calculated value as the minimum quantity. If it exceeds stock, for
                // example a minimum of 10 against a stock of 6, only a toast appears and no dialog
                // opens.
                int minBuyCount = StockCalculator.calculate(good);
                int stocksCount = goodDetail.getStock();
                if (minBuyCount > stocksCount) {
                    Toast.makeText(activity, activity.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copies the picture and buy price onto the GoodInfo before it is handed to the
                // count dialog.
                good.setDrugPic(goodDetail.getDefaultPic());
                good.setgPrice(goodDetail.getBuyPrice());
                final int goodId = good.getgId();
                final ChangeCountDialog countDialog = new ChangeCountDialog(activity,
                        minBuyCount, good, stocksCount, goodDetail.getStockStr());
                countDialog.setPositiveButton(activity.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the count when the button is clicked, so the request carries
                        // whatever the user finally chose.
                        requestAddToCart(goodId, countDialog.getCount());
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                countDialog.setNegativeButton(activity.getString(R.string.cancel_string), null);
                countDialog.show();
            }
        }

        private void requestAddToCart(int goodId, int count) {
            // Shows progress before the request. Both onError and onFinished dismiss it.
            activity.showProgress(null, null, true);
            ResponseHandler handler = new ResponseHandler(activity) {
                @Override
                public void onSuccess(Object object) {
                    handleResponse((AddShoppingCartResponse) object);
                }

                public void handleResponse(AddShoppingCartResponse addShoppingCartResponse) {
                    // The listener hears only about code 1, and only if it is set. The server
                    // message is shown as a toast for every successful response, whatever its
                    // code.
                    if (addShoppingCartResponse.getBody().getResult().getCode() == 1 && listener != null) {
                        listener.onAddSuccess();
                    }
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
            CartHelper.addToCart(activity, goodId, count, handler);
        }
    }
}
