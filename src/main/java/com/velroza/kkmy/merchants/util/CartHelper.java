/*
 * Adds goods to the shopping cart and, when the server accepts the addition, fetches the cart
 * again. addToCart POSTs the goods id, a fixed gTrackid and the count to the gateway path
 * "/cms/add_cart.json". The response goes to an AddCartCallback, which forwards every outcome to
 * the caller's handler. On a result code of 1, that callback calls refreshCart, which POSTs to
 * "/cart/getCartList" if the network is up.
 */
package com.velroza.kkmy.merchants.util;

import android.content.Context;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.ShopCartResponse;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class CartHelper {

  public static void addToCart(BaseActivity activity, int goodsId, int count, ResponseHandler<AddShoppingCartResponse> callback) {

    Map<String, Object> params = new HashMap<>();
    params.put("gId", goodsId);
    // Every add-to-cart request sends gTrackid 10, whatever goods or count are given.
    params.put("gTrackid", 10);
    params.put("goodsCount", count);
    String url = ServerUrls.buildGatewayUrlNoParams(activity, "/cms/add_cart.json");
    Map<String, String> requestParams = ApiRequests.buildRequestParams(activity, params);
    AddCartCallback addCartCallback = new AddCartCallback(activity, callback);
    // The same AddCartCallback is passed in both listener positions, so it handles the success and
    // the error paths.
    ApiRequest<AddShoppingCartResponse> apiRequest = new ApiRequest<>(Request.Method.POST, url, AddShoppingCartResponse.class, addCartCallback, addCartCallback);
    ApiRequests.sendRequest(activity, apiRequest.setParams(requestParams));
  }

    /**
     * Returns without sending anything when there is no network connection; no callback is told.
     */
    private static void refreshCart(Context context) {
        if (!CommonUtils.isNetworkConnected(context))
            return;

        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, String> requestParams = ApiRequests.buildRequestParams(context, params);
        String url = ServerUrls.buildGatewayUrlNoParams(context, "/cart/getCartList");

        ResponseHandler<ShopCartResponse> listener = new ResponseHandler<ShopCartResponse>(context) {

            @Override
            public void onSuccess(ShopCartResponse response) {
                handleCartResponse(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }

            protected void handleCartResponse(ShopCartResponse response) {
                // The cart list is only read from the response; nothing is stored or passed on.
                response.getBody().getResult().getCartSortList();
            }

            @Override
            public void onFinished() {

            }

        };

        ApiRequest<ShopCartResponse> request = new ApiRequest<>(Request.Method.POST, url, ShopCartResponse.class, listener, listener);
        ApiRequests.sendRequest(context, request.setParams(requestParams));

    }

    /**
     * Forwards success, error and finish to the caller's handler, which may be null, and adds the
     * cart refresh on success.
     */
    private static final class AddCartCallback extends ResponseHandler<AddShoppingCartResponse> {
        private Context         context;
        private ResponseHandler<AddShoppingCartResponse> callback;
        AddCartCallback(Context context, ResponseHandler<AddShoppingCartResponse> callback) {
            super(context);
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onSuccess(AddShoppingCartResponse addCartResponse) {
            onAddCartResult(addCartResponse);
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            if (callback != null) {
                callback.onError(errorCode, errorMsg);
            }
        }


        @Override
        public void onFinished() {
            if (callback != null) {
                callback.onFinished();
            }
        }

        /**
         * The caller's onSuccess runs before the code check, so the caller gets the response even
         * when the code is not 1. Only code 1 leads to refreshCart.
         */
        public void onAddCartResult(AddShoppingCartResponse response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
            if (response.getBody().getResult().getCode() == 1) {
                refreshCart(context);
            }
        }
    };
}
