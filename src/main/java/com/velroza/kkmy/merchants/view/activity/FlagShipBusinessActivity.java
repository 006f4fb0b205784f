/*
 * Store home screen that decides at start-up which form to show. onCreate reads the store id and
 * domain prefix from the intent and posts a decoration request built from them and the saved
 * merchant session. If the reply has code 2, the screen is replaced by a WebViewActivity showing
 * the URL from the reply. Otherwise the native layout is inflated and a FlagStoreHomeViewModel is
 * created. Until that reply arrives, viewModel stays null. So every lifecycle, key and listener
 * callback checks it for null and does nothing before the native page exists.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.velroza.kkmy.merchants.viewModel.FlagHomeViewModel;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreDrugViewModel;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel2;
import com.velroza.kkmy.merchants.viewModel.FlagStoreHomeViewModel;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.StoreBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class FlagShipBusinessActivity extends BaseActivity implements
        OnOrderSubmitListener, FilterConditionFragment.OnFilterConditionSelectListener,
        FlagShipStoreAllCategoryFragment.OnCategorySelectListener, FlagHomeViewModel.ScrollToggleListener,
        FlagShipStoreDrugViewModel.OnSearchParamsChangedListener, FlagShipStoreHomeViewModel2.ShopVisibilityListener {

    /**
     * Null until the decoration reply chooses the native layout, and it stays null for good when
     * the reply redirects to the web view.
     */
    private FlagStoreHomeViewModel viewModel;
    /**
     * Read from the "suId" int extra; it stays 0 when the extra is missing.
     */
    private int suId;
    private String domainPrefix;
    private MerchantInfoStore userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            domainPrefix = intent.getStringExtra("suDomainPrefix");
            // The default is the field's current value, which is 0 on a new instance.
            suId = intent.getIntExtra("suId", suId);
        }
        userSession = new MerchantInfoStore(this);
        // Must come after userSession is assigned, because the request parameters read the
        // session's ids.
        loadDecoration();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != viewModel) {
            // Results go to the view model before super, so it can react to screens it launched.
            // Before the native page exists they are not forwarded.
            viewModel.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (null != viewModel) {
            viewModel.refreshCartCount();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the view model consumed the key. Otherwise, including while the
        // page is still loading, the default key handling applies.
        if (null != viewModel && viewModel.onKeyBack(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSubmit(String fromPage, String supplierId, int fromType, int orderFavored, String productNameOrStander,
                         String classifyFirstId, String classifyId, String sign) {
        if (null != viewModel) {
            viewModel.applyDrugFilter(fromPage, supplierId, fromType, orderFavored,
                    productNameOrStander, classifyFirstId, classifyId, sign);
        }
    }

    @Override
    public void onCategorySelected(int selectType, int sortType, String supplierId, String fClassifyId) {
      if (null != viewModel) {
          viewModel.dispatchFilterChange(selectType, sortType, supplierId, fClassifyId);
      }
    }

    @Override
    public void onConditionSelected(int selectType, String classifyId) {
        if (null != viewModel) {
            viewModel.dispatchFilterSelect(selectType, classifyId);
        }
    }

    @Override
    public void onSearchParamsChanged(SearchResult.FacetResults facets, String domain, String keyword, int
            offset, int sortType, String supplierId, String classifyFirstId, String classifyId, String sign) {
        if (null != viewModel) {
            viewModel.showFilterFragment(facets, domain, keyword, offset, sortType, supplierId,
                    classifyFirstId, classifyId, sign);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility, int flag) {
        if (null != viewModel) {
           viewModel.setTabVisible(visibility, flag);
        }
    }

    @Override
    public void  refleshHomeShopCart() {

        // Logs under a fixed tag, then refreshes the cart count the same way onResume does.
        Logger.log("com.velroza.kkmy", "refleshHomeShopCart------");
        if (null != viewModel) {
            viewModel.refreshCartCount();
        }
        
    }

    @Override
    public void onScrollToggle(boolean expandView) {
        if (null != viewModel) {
            viewModel.setCartVisible(expandView);
        }
    }

    private void loadDecoration() {
        // The progress indicator stays up while the request is in flight. onError and onFinished
        // both hide it.
        showProgress("", "", true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("suDomainPrefix", domainPrefix);
        params.put("suId", suId);
        //用户参数
        params.put("mphsess_id", userSession.getMphId());
        params.put("siteId", userSession.getSiteId());
        params.put("uId", userSession.getUid());
        String url = ServerUrls.buildGatewayUrlNoParams(this, "/shop/public/decoration.html");
        // ApiRequests turns the mixed-type parameter map into the string map the request sends.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(this, params);
        ResponseHandler<ShopPublicResponse> handler = new ResponseHandler<ShopPublicResponse>(this) {
            @Override
            public void onSuccess(ShopPublicResponse response) {
                handleResponse(response);
            }

            public void handleResponse(ShopPublicResponse response) {
                ShopPublicResult shopPublicResult = response.getBody().getResult();
                // Code 2 means the store page is served as web content: the web view gets its URL
                // and title from the reply's urlMap, with urlType 10. hideNav is true only when
                // hasTitle is exactly "0", so "1" or null keep the navigation bar.
                if (shopPublicResult.getCode() == 2) {
                    Intent intent = new Intent(FlagShipBusinessActivity.this, WebViewActivity.class);
                    intent.putExtra("url", shopPublicResult.getUrlMap().getUrl());
                    intent.putExtra("urlType", 10);
                    intent.putExtra("titleStr", shopPublicResult.getUrlMap().getTitle());
                    intent.putExtra("hideNav", "0".equals(shopPublicResult.getUrlMap().getHasTitle()));
                    FlagShipBusinessActivity.this.startActivity(intent);
                    // Passing 0, 0 turns off the transition animation, so the switch to the web
                    // view looks like one screen. finish then removes this activity, so back does
                    // not return to an empty page.
                    FlagShipBusinessActivity.this.overridePendingTransition(0, 0);
                    FlagShipBusinessActivity.this.finish();
                } else {
                    // setContentView is called only here, so the layout appears only after a
                    // non-redirect reply. On error the activity keeps no content view and only
                    // shows a toast.
                    StoreBinding binding = DataBindingUtil.setContentView(FlagShipBusinessActivity.this, R.layout.activity_flag_store_business);
                    viewModel = new FlagStoreHomeViewModel(FlagShipBusinessActivity.this, binding);
                    binding.setViewModel(viewModel);
                }
            }

            @Override
            public void onError(String code, String message) {
                FlagShipBusinessActivity.this.dismissProgress();
                Toast.makeText(FlagShipBusinessActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                FlagShipBusinessActivity.this.dismissProgress();
            }
        };
        // The same handler object is passed as both the success and the error listener of the POST
        // request.
        ApiRequests.sendRequest(FlagShipBusinessActivity.this, new ApiRequest(Request.Method.POST,
                url, ShopPublicResponse.class, handler, handler).setParams(requestParams));
    }

}
