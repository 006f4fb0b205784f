/*
 * A cart icon with a count badge that opens the shopping cart screen when tapped. loadCartNum
 * first cancels any pending request under the same tag, then posts the session's ids to the
 * cart-count endpoint. On success it passes the returned count to setShoppingCartNum, which
 * updates the badge. refreshCount and refresh both just call loadCartNum, and errors leave the
 * badge unchanged.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.GetCartNumResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.ShoppingCartActivity;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCartView extends LinearLayout implements View.OnClickListener {
    
    private TextView cartNumView;
    
    private int cartNum;
    
    private Context context;
    
    private MerchantInfoStore userSession;
    
    /**
     * The same tag is used to cancel and to send the request, so views sharing a tag cancel each
     * other's pending loads; setRequestTag can give each instance its own tag.
     */
    private String requestTag = "GET_CART_NUM";
    
    public ShoppingCartView(Context context) {
        super(context);
        
        initView(context);
    }
    
    public ShoppingCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initView(context);
    }
    
    private void initView(Context context) {
        this.context = context;
        
        setOrientation(LinearLayout.VERTICAL);
        
        // Inflated with attachToRoot set to false and then added explicitly, so the layout root
        // becomes the single child of this vertical layout.
        View view = LayoutInflater.from(context).inflate(R.layout.shoppingcart_layout, this, false);
        
        cartNumView = (TextView) view.findViewById(R.id.tv_shoppingcart_num);
        
        addView(view);
        
        // The whole view is clickable, not just the badge.
        setOnClickListener(this);
        
        // Supplies the session ids that loadCartNum sends.
        userSession = new MerchantInfoStore(context);
    }
    
    /**
     * 设置购物车数目
     * 最大显示到99
     */
    public void setShoppingCartNum(int num) {
        // Stores the raw count even when the badge caps it at 99+ or hides it.
        this.cartNum = num;
        if (num > 0) {
            cartNumView.setVisibility(View.VISIBLE);
            // 如果是数据大于一位时用椭圆做背景
            if (num > 9) {
                // Two or more digits use the oval background; for example, 12 gets the oval and 7
                // gets the round one.
                cartNumView.setBackgroundResource(R.drawable.bg_num_oval);
            } else {
                cartNumView.setBackgroundResource(R.drawable.bg_num_rounds);
            }
            // 最大显示数据为99
            if (num > 99) {
                // For example, 150 shows "99+", while getShoppingCartNum still returns 150.
                cartNumView.setText("99+");
            } else {
                cartNumView.setText(String.valueOf(num));
            }
            
        } else {
            // INVISIBLE keeps the badge's space in the layout; a count of zero or less hides it.
            cartNumView.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * 获取购物车数目
     */
    public int getShoppingCartNum() {
        return cartNum;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ShoppingCartActivity.start(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    public void loadCartNum() {
        // Cancelling first means a pending load under this tag cannot update the badge after this
        // newer one is sent.
        ApiRequests.cancelRequest(requestTag);
        HashMap<String, Object> map = new HashMap<>();
        map.put("mphsess_id", userSession.getMphId());
        map.put("uId", userSession.getUid());
        String url = ServerUrls.buildGatewayUrlNoParams(context, "/cms/get_cart_num.json");
        ResponseHandler listener = new ResponseHandler(context) {
            @Override
            public void onSuccess(Object response) {
                handleCartNumResponse((GetCartNumResponse) response);
            }
            
            public void handleCartNumResponse(GetCartNumResponse response) {
                // A missing body or result leaves the previous count on screen.
                if (response.getBody() != null && response.getBody().getResult() != null) {
                    int count = response.getBody().getResult().getCount();
                    ShoppingCartView.this.setShoppingCartNum(count);
                }
            }
            
            @Override
            public void onError(String errorCode, String message) {
                
            }
            
            @Override
            public void onFinished() {
                
            }
        };
        
        // Turns the session map into the string parameters that are set on the POST request.
        Map<String, String> params = ApiRequests.buildRequestParams(context, map);
        ApiRequest req = new ApiRequest(Request.Method.POST, url, GetCartNumResponse.class,
                listener, listener).setParams(params);
        ApiRequests.sendRequestWithTag(context, req, requestTag);
    }
    
    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
    /** Reloads the cart count from the server. */
    public void refreshCount() {
        loadCartNum();
    }

    public void refresh() {
        loadCartNum();
    }
}
