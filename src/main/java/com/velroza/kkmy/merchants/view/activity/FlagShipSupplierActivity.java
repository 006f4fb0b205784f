/*
 * Store home screen that decides at start-up, from a decoration request, whether to show the store
 * as a web page or as a native layout. onCreate reads the store id and domain prefix from the
 * intent and sends the request with the merchant session ids. A reply with code 2 replaces this
 * screen with a WebViewActivity. Any other reply inflates the native layout and creates a
 * FlagShipStoreHomeViewModel2. Until then viewModel is null, so every lifecycle, key and listener
 * callback checks for null and does nothing until the native page is up.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.OnOrderSubmitListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.ShopPublicResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.response.result.ShopPublicResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.fragment.FilterConditionFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreAllCategoryFragment;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreDrugViewModel;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel2;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.StoreHomeBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class FlagShipSupplierActivity extends BaseActivity implements OnOrderSubmitListener,
        FilterConditionFragment.OnFilterConditionSelectListener, FlagShipStoreAllCategoryFragment.OnCategorySelectListener,
        FlagShipStoreDrugViewModel.OnSearchParamsChangedListener, FlagShipStoreHomeViewModel2.ShopVisibilityListener {

    /**
     * Assigned only in the decoration reply handler. It stays null if the request fails or the
     * store redirects to the web view.
     */
    private FlagShipStoreHomeViewModel2 viewModel;
    /**
     * Taken from the "suId" int extra and sent as a request parameter; 0 when the extra is
     * missing.
     */
    private int suId;
    private String domainPrefix;
    /**
     * Kept as a field once the native layout is inflated. It is null before that, and for good on
     * a redirect.
     */
    private StoreHomeBinding binding;
    private MerchantInfoStore userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan mode shifts the window up instead of resizing it when the soft keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Intent intent = getIntent();
        if (null != intent) {
            domainPrefix = intent.getStringExtra("suDomainPrefix");
            suId = intent.getIntExtra("suId", suId);
        }
        userSession = new MerchantInfoStore(this);
        // Runs after userSession is assigned, because the request reads the session's ids.
        loadDecoration();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != viewModel) {
            viewModel.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != viewModel) {
            viewModel.refreshShopCart();
            // The cart is refreshed before the view model's own resume step, so that step runs
            // with current cart data.
            viewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != viewModel) {
            // The view model's pause and destroy hooks follow the activity's, so they only run
            // once the native page exists.
            viewModel.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != viewModel) {
            viewModel.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the view model consumed the key. Otherwise, including while
        // loading, the default handling applies.
        if (null != viewModel && viewModel.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCategorySelected(int selectType, int sortType, String supplierId, String fClassifyId) {
        if (null != viewModel) {
            viewModel.applyFilter(selectType, sortType, supplierId, fClassifyId);
        }
    }

    @Override
    public void onConditionSelected(int selectType, String classifyId) {
        if (null != viewModel) {
            viewModel.applyFilterOption(selectType, classifyId);
        }
    }

    @Override
    public void onSubmit(String fromPage, String supplierId, int fromType, int orderFavored, String productNameOrStander,
                         String classifyFirstId, String classifyId, String sign) {
        if (null != viewModel) {
            viewModel.refreshDrugList(fromPage, supplierId, fromType, orderFavored,
                    productNameOrStander, classifyFirstId, classifyId, sign);
        }
    }

    @Override
    public void onSearchParamsChanged(SearchResult.FacetResults facets, String domain, String keyword, int
                                      offset, int sortType, String supplierId, String classifyFirstId, String classifyId, String sign) {
        if (null != viewModel) {
            // Sends the current facets and query state on, so the filter panel opens with the
            // list's current sort, supplier and category values.
            viewModel.showFilterFragment(facets, domain, keyword, offset, sortType, supplierId, classifyFirstId, classifyId, sign);
        }
    }

    @Override
    public void  refleshHomeShopCart() {

        // Logs under a fixed tag, then refreshes the cart the same way onResume does.
        Logger.log("com.velroza.kkmy", "refleshHomeShopCart------");
        if (null != viewModel) {
            viewModel.refreshShopCart();
        }

    }

    @Override
    public void onVisibilityChanged(boolean visibility, int flag) {
        if (null != viewModel) {
            viewModel.setTabVisibility(visibility, flag);
        }
    }

    private void loadDecoration() {
        // The indicator stays up while the request runs. onError and onFinished both hide it.
        showProgress("", "", true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("suDomainPrefix", domainPrefix);
        params.put("suId", suId);
        //用户参数
        params.put("mphsess_id", userSession.getMphId());
        params.put("siteId", userSession.getSiteId());
        params.put("uId", userSession.getUid());
        String url = ServerUrls.buildGatewayUrlNoParams(this, "/shop/public/decoration.html");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(this, params);
        ResponseHandler<ShopPublicResponse> handler = new ResponseHandler<ShopPublicResponse>(this) {
            @Override
            public void onSuccess(ShopPublicResponse response) {
                handleResponse(response);
            }

            public void handleResponse(ShopPublicResponse response) {
                ShopPublicResult shopPublicResult = response.getBody().getResult();
                // Code 2 means the store page is web content: the web view gets the URL and title
                // from urlMap, with urlType 10. hideNav is true only when hasTitle is exactly "0".
                if (shopPublicResult.getCode() == 2) {
                    Intent intent = new Intent(FlagShipSupplierActivity.this, WebViewActivity.class);
                    intent.putExtra("url", shopPublicResult.getUrlMap().getUrl());
                    intent.putExtra("urlType", 10);
                    intent.putExtra("titleStr", shopPublicResult.getUrlMap().getTitle());
                    intent.putExtra("hideNav", "0".equals(shopPublicResult.getUrlMap().getHasTitle()));
                    FlagShipSupplierActivity.this.startActivity(intent);
                    // A 0, 0 transition removes the animation, and finish takes this activity off
                    // the back stack, so back skips the empty screen.
                    FlagShipSupplierActivity.this.overridePendingTransition(0, 0);
                    FlagShipSupplierActivity.this.finish();
                } else {
                    // The layout is set only here, after a non-redirect reply. A failed request
                    // leaves the activity with no content view and only a toast.
                    binding = DataBindingUtil.setContentView(FlagShipSupplierActivity.this, R.layout.activity_flag_ship_store_new);
                    viewModel = new FlagShipStoreHomeViewModel2(FlagShipSupplierActivity.this, binding);
                    binding.setViewModel(viewModel);
                }
            }

            @Override
            public void onError(String code, String message) {
                FlagShipSupplierActivity.this.dismissProgress();
                Toast.makeText(FlagShipSupplierActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                FlagShipSupplierActivity.this.dismissProgress();
            }
        };
        ApiRequests.sendRequest(FlagShipSupplierActivity.this, new ApiRequest(Request.Method.POST,
                url, ShopPublicResponse.class, handler, handler).setParams(requestParams));
    }
}
