/*
 * Loads a shop's home page from the server and exposes it as a list of floors plus observable
 * entrance texts and visibility flags for data binding. Construction reads the shop id, prefix and
 * type from the fragment arguments and sends the first request at once. Each successful response
 * goes through handleResponse, which rebuilds or extends shopFloors and switches between the
 * content and empty views. For type 2 shops results are paged: scrollListener watches the scroll
 * view given by setBinding, and loading, rowsCount, pageNo and pageSize together decide when the
 * next page may be requested. The same listener also tells the callback whether the page has
 * scrolled past one screen width.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.core.PagerInfo;
import com.velroza.kkmy.merchants.response.result.SellerStoreHomeResponse;
import com.velroza.kkmy.merchants.response.result.SellerStoreHomeResult;
import com.velroza.kkmy.merchants.ui.adapter.ShopFloorAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.FindNewProductActivity;
import com.velroza.kkmy.merchants.view.activity.FlagShipHomeActActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScrollListBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlagShipStoreHomeViewModel extends ViewModel {

    /**
     * Told whether the page has scrolled past one screen width; the second argument is always 1
     * here.
     */
    private final FlagShipStoreHomeViewModel2.ShopVisibilityListener callback;
    private String shopId;
    private String domainPrefix;
    private int shopType;
    /**
     * Backing list for adapter; it is cleared when page 1 arrives and appended to by later pages.
     */
    private ArrayList<SellerStoreHomeResult.ShopFloor> shopFloors;
    public ShopFloorAdapter adapter;
    private MerchantInfoStore sessionHelper;
    private int screenWidth;
    private int pageSize = 30;
    /**
     * Paging state, sent to the server only for shopType 2: pageNo is the last page requested,
     * starting at 1, and rowsCount is the total row count from the last PagerInfo, 0 until one
     * arrives.
     */
    private int pageNo = 1;
    private int rowsCount;
    /**
     * Guards against requesting another page: it is set when a page load starts or no rows remain,
     * and cleared by the handler when rows are left after a response.
     */
    private boolean loading = false;
    private ObservableScrollView scrollView;

    public final ObservableInt actEntranceVisibility = new ObservableInt(View.GONE);
    public final ObservableField<Spanned> actCountText = new ObservableField<>();
    public final ObservableField<Spanned> newProductCountText = new ObservableField<>();
    /**
     * The content and empty flags are always set opposite to each other by handleResponse.
     */
    public final ObservableInt contentVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt emptyVisibility = new ObservableInt(View.INVISIBLE);

    public FlagShipStoreHomeViewModel(BaseFragment fragment, FlagShipStoreHomeViewModel2.ShopVisibilityListener callback) {
        super(fragment);
        this.callback = callback;
        initialize();
    }

    /**
     * Runs from the constructor, so the first request goes out as soon as the view model exists;
     * missing bundle keys leave shopId and domainPrefix null and shopType 0.
     */
    private void initialize() {
        sessionHelper = new MerchantInfoStore(mContext);
        screenWidth = DensityUtils.getScreenWidth(mContext);
        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            shopId = bundle.getString("id");
            domainPrefix = bundle.getString("suDomainPrefix");
            shopType = bundle.getInt("suType");
        }
        shopFloors = new ArrayList<>();
        adapter = new ShopFloorAdapter(mContext, shopFloors, domainPrefix);
        pageNo = 1;
        requestData(true);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_entrance_activity:
                FlagShipHomeActActivity.start(mContext, shopId, domainPrefix);
                break;
            case R.id.ll_entrance_new:
                FindNewProductActivity.start(mContext, 1, shopId, domainPrefix);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestData(boolean showProgress) {
        // Offline, only a toast is shown and nothing else changes, including loading and pageNo.
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        if (showProgress) {
            // Only the first load shows the progress dialog; page loads from scrolling pass false.
            mContext.showProgress();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", sessionHelper.getMphId());
        params.put("uId", sessionHelper.getUid());
        params.put("suDomainPrefix", domainPrefix);
        params.put("siteId", sessionHelper.getSiteId());
        String url = null;
        // Types 0 and 1 share one endpoint with no paging parameters; type 2 also sends the
        // current pageSize and pageNo.
        switch (shopType) {
            case 0:
            case 1:
                url = ServerUrls.buildGatewayUrlNoParams(mContext, "/wdzs/shop/shop_index_5_3_6.json");
                break;
            case 2:
                params.put("pageSize", pageSize);
                params.put("pageNo", pageNo);
                url = ServerUrls.buildGatewayUrlNoParams(mContext, "/industryShop/industryShop_index.json");
                break;
        }
        Map<String, String> queryParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<SellerStoreHomeResponse> handler = new ResponseHandler<SellerStoreHomeResponse>(mContext) {
            @Override
            public void onSuccess(SellerStoreHomeResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(String code, String message) {
                FlagShipStoreHomeViewModel.this.mContext.dismissProgress();
                // Releases the paging guard only while the server reports more rows than the pages
                // requested so far hold; otherwise paging stays off.
                if (rowsCount > pageNo * pageSize) {
                    loading = false;
                } else {
                    loading = true;
                }
                // The error toast is skipped once the fragment is no longer added.
                if (FlagShipStoreHomeViewModel.this.mFragment.isAdded()) {
                    Toast.makeText(FlagShipStoreHomeViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                FlagShipStoreHomeViewModel.this.mContext.dismissProgress();
                // Applies the same guard as onError. For example, with rowsCount 75 and pageSize
                // 30, after page 2 the check 75 > 60 reopens paging; after page 3, 75 > 90 fails
                // and loading stays true.
                if (rowsCount > pageNo * pageSize) {
                    loading = false;
                } else {
                    loading = true;
                }
            }
        };
        // the same handler serves as success and error listener
        executeRequest(new ApiRequest(Request.Method.POST, url, SellerStoreHomeResponse.class, handler, handler).setParams(queryParams), "SELLER_HOME");
    }

    private void handleResponse(SellerStoreHomeResponse response) {
        // A missing response or body is dropped without a message; a result code other than 1
        // shows the server message and leaves the floors unchanged.
        if (response == null || response.getBody() == null) {
            return;
        }
        if (response.getBody().getResult().getCode() != 1) {
            Toast.makeText(mContext, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The first page replaces all floors; a later page adds its floors after those of the
        // earlier pages. shopFloors itself is never reassigned, only cleared and refilled.
        if (pageNo == 1) {
            shopFloors.clear();
        }
        ArrayList<ProcureGoodInfo> hotGoods = response.getBody().getResult().getListHot();
        PagerInfo pagerInfo = response.getBody().getResult().getPagerInfo();
        // Without PagerInfo the previous rowsCount is kept.
        if (pagerInfo != null) {
            rowsCount = pagerInfo.getRowsCount();
        }
        // Floors are added in a fixed order: hot goods, then the four category floors, then the
        // server's own floor list. A floor is made only from a non-empty list, and only the
        // category floors carry the shop id and the true flag.
        if (hotGoods != null && hotGoods.size() > 0) {
            SellerStoreHomeResult.ShopFloor shopFloor = new SellerStoreHomeResult.ShopFloor(
                    new SellerStoreHomeResult.ShopFloorInfo("热销商品"), hotGoods, false);
            shopFloors.add(shopFloor);
        }
        ArrayList<ProcureGoodInfo> xiYaos = response.getBody().getResult().getListXy();
        if (xiYaos != null && xiYaos.size() > 0) {
            // shopId must parse as a decimal int whenever a category list is non-empty; otherwise
            // Integer.parseInt throws NumberFormatException, and a null shopId throws it too.
            int sibSuId = Integer.parseInt(shopId);
            SellerStoreHomeResult.ShopFloor shopFloor = new SellerStoreHomeResult.ShopFloor(
                    new SellerStoreHomeResult.ShopFloorInfo("西药", sibSuId), xiYaos, true);
            shopFloors.add(shopFloor);
        }
        ArrayList<ProcureGoodInfo> zhongYaos = response.getBody().getResult().getListZy();
        if (zhongYaos != null && zhongYaos.size() > 0) {
            int sibSuId = Integer.parseInt(shopId);
            SellerStoreHomeResult.ShopFloor shopFloor = new SellerStoreHomeResult.ShopFloor(
                    new SellerStoreHomeResult.ShopFloorInfo("中成药", sibSuId), zhongYaos, true);
            shopFloors.add(shopFloor);
        }
        ArrayList<ProcureGoodInfo> zhiJis = response.getBody().getResult().getListZj();
        if (zhiJis != null && zhiJis.size() > 0) {
            int sibSuId = Integer.parseInt(shopId);
            SellerStoreHomeResult.ShopFloor shopFloor = new SellerStoreHomeResult.ShopFloor(
                    new SellerStoreHomeResult.ShopFloorInfo("生物制剂", sibSuId), zhiJis, true);
            shopFloors.add(shopFloor);
        }
        ArrayList<ProcureGoodInfo> qiXies = response.getBody().getResult().getListQx();
        if (qiXies != null && qiXies.size() > 0) {
            int sibSuId = Integer.parseInt(shopId);
            SellerStoreHomeResult.ShopFloor shopFloor = new SellerStoreHomeResult.ShopFloor(
                    new SellerStoreHomeResult.ShopFloorInfo("医疗器械", sibSuId), qiXies, true);
            shopFloors.add(shopFloor);
        }
        ArrayList<SellerStoreHomeResult.ShopFloor> items = response.getBody().getResult().getListFloor();
        if (items != null && items.size() > 0) {
            shopFloors.addAll(items);
        }
        int actCount = response.getBody().getResult().getActCount();
        int newGoodsCount = response.getBody().getResult().getNeGoodsCount();
        updateCounts(actCount, newGoodsCount);
        // The empty view shows only when there are no floors and both counts are zero; for
        // example, no floors with actCount 2 keeps the content visible so the entrance can be
        // reached.
        if (shopFloors.size() == 0 && actCount == 0 && newGoodsCount == 0) {
            contentVisibility.set(View.GONE);
            emptyVisibility.set(View.VISIBLE);
        } else {
            contentVisibility.set(View.VISIBLE);
            emptyVisibility.set(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private ArrayList<ProcureGoodInfo> goodsList = new ArrayList<>();

    private void updateCounts(int actCount, int newGoodsCount) {
        // When both counts are zero the entrance is hidden and the texts keep their earlier
        // values; otherwise both texts are rebuilt from the format strings and parsed as HTML.
        if (actCount == 0 && newGoodsCount == 0) {
            actEntranceVisibility.set(View.GONE);
            return;
        } else {
            actEntranceVisibility.set(View.VISIBLE);
        }
        actCountText.set(Html.fromHtml(String.format(mContext.getString(R.string.string_act_num), actCount)));
        newProductCountText.set(Html.fromHtml(String.format(mContext.getString(R.string.string_new_product_num), newGoodsCount)));
    }


    public void setBinding(ScrollListBinding binding) {
        // Until this is called scrollView is null, so bottom-of-list paging never starts.
        scrollView = binding.scrollView;
    }

    public final ObservableScrollView.ScrollViewListener scrollListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
            // This runs on every scroll change, not only when the threshold is crossed: for
            // example, with width 1080, y 1200 reports true and y 900 reports false.
            if (y > screenWidth) {
                callback.onVisibilityChanged(true, 1);
            } else {
                callback.onVisibilityChanged(false, 1);
            }
            // load the next page once the industry shop list is scrolled to the bottom
            if (FlagShipStoreHomeViewModel.this.scrollView != null && shopType == 2) {
                // The bottom is reached when y equals content height minus viewport height, for
                // example 3000 - 1800 = 1200; loading is set at once so that further scroll events
                // at the bottom do not fire while the request runs.
                if (!loading && y == FlagShipStoreHomeViewModel.this.scrollView.getChildAt(0).getHeight() - FlagShipStoreHomeViewModel.this.scrollView.getHeight()) {
                    loading = true;
                    if (goodsList != null) {
                        // Requests only while rows remain beyond the pages already loaded.
                        // Offline, pageNo stays the same and the guard is released so a later
                        // scroll can retry; requestData then only shows the no-connection toast.
                        if (rowsCount > pageNo * pageSize) {
                            if (CommonUtils.isNetworkConnected((Context) mContext)) {
                                pageNo = pageNo + 1;
                            } else {
                                loading = false;
                            }
                            requestData(false);
                        } else {
                            // Nothing is left to load, so the guard stays on.
                            loading = true;
                        }
                    }
                }
            }
        }
    };
}
