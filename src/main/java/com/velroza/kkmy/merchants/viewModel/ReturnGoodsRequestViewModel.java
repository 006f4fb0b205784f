/*
 * Runs the screen for applying for, or changing, a goods return on one order. The constructor
 * reads the order id and a modify flag from the launching intent; the activity must then call
 * initViews, which attaches the list and loads the order's goods from an endpoint chosen by that
 * flag. Loaded goods are copied into goodsList, which the adapter displays, and on confirm
 * buildRequestBody turns that list into JSON posted to the apply or modify endpoint. A successful
 * submit sets RESULT_OK and closes the activity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.ReturnGoodsRequestResponse;
import com.velroza.kkmy.merchants.response.result.ConfirmReceiveOrderInfoResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.ReturnGoodsRequestAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityReturnGoodsRequestBinding;
import com.sollavex.myclinic.databinding.SingleVisibilityBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsRequestViewModel extends BaseViewModel {

    /**
     * Visibility of the tip header above the goods list; visible only when goods were loaded.
     */
    public final ObservableInt tipVisibility = new ObservableInt(View.GONE);
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    /**
     * Set by reload and cleared when the detail request finishes or fails; the first load from
     * initViews leaves it false.
     */
    public final ObservableBoolean submitting = new ObservableBoolean();

    public TitleBarViewModel toolbarViewModel;

    /**
     * Stays 0 if the activity has no intent and becomes -1 if the intent lacks the extra; either
     * value is sent as-is.
     */
    private int orderId;
    /**
     * Chooses the modify endpoints over the apply endpoints for both loading and submitting, and
     * is passed to the adapter.
     */
    private boolean isModify;
    private boolean loading = false;

    /**
     * The list handed to the adapter; showGoodsList clears and refills this same object instead of
     * assigning a new one.
     */
    private List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> goodsList;
    private ReturnGoodsRequestAdapter adapter;

    public ReturnGoodsRequestViewModel(BaseActivity activity) {
        super(activity);
        initIntent();
    }

    /**
     * 从intent中初始化传入的数据
     */
    private void initIntent() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            orderId = intent.getIntExtra("orderId", -1);
            isModify = intent.getBooleanExtra("isModify", false);
        }

        goodsList = new ArrayList<>();
        // The adapter is created only after the intent is read because it takes isModify.
        adapter = new ReturnGoodsRequestAdapter(mContext, goodsList, isModify);
    }

    /**
     * 初始化控件
     */
    public void initViews(ActivityReturnGoodsRequestBinding binding) {
        toolbarViewModel = new TitleBarViewModel(mContext);
        toolbarViewModel.title.set(mContext.getString(R.string.title_return_goods_request));

        // The tip header is inflated without a parent and bound to tipVisibility so showGoodsList
        // can toggle it.
        SingleVisibilityBinding tipBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_confirm_goods_number_header_tip, null, false);
        tipBinding.setVisibility(tipVisibility);

        // The header is added before setAdapter, the order older ListView versions require.
        binding.goodsListView.addHeaderView(tipBinding.getRoot());
        binding.goodsListView.setAdapter(adapter);

        showProgress(null, true);
        loadOrderDetail();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Only the confirm button submits; the analytics tracking call below runs for every click
        // after it is handled.
        if (id == com.sollavex.kkmy.R.id.btn_confirm) {
            submitReturn();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 重新加载列表数据
     */
    public void reload() {
        submitting.set(true);
        loadOrderDetail();
    }

    /**
     * 加载退货订单明细数据
     */
    private void loadOrderDetail() {
        // A second load while one is pending is dropped; the flag is cleared in onFinished or
        // onError.
        if (loading) return;
        loading = true;

        HashMap<String, Object> params = new HashMap<>();
        params.put("oId", orderId);

        String url;
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        // The parameter map is the same for both modes; only the path depends on isModify.
        if (isModify) {
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/modifyRebackGoodsApiGetOrderDetail.json");
        } else {
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/applyRebackGoodsApiGetOrderDetail.json");
        }

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object data) {
                ReturnGoodsRequestResponse response = (ReturnGoodsRequestResponse) data;
                // This local list shadows the field; its return counts are reset through the
                // adapter and then showGoodsList copies it into the field.
                List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> goodsList = response.getBody().getResult().getOrderGoodsInfoList();
                if (goodsList == null || goodsList.isEmpty()) {
                    showGoodsList(null);
                } else {
                    // resetReturnCounts runs on the fresh rows before they are displayed.
                    adapter.resetReturnCounts(goodsList);
                    showGoodsList(goodsList);
                }
            }

            @Override
            public void onFinished() {
                submitting.set(false);
                loading = false;
                ReturnGoodsRequestViewModel.this.dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                submitting.set(false);
                loading = false;
                ReturnGoodsRequestViewModel.this.dismissProgress();
                // On failure the list is cleared and the empty hint shown, so rows from an earlier
                // load do not stay on screen.
                showGoodsList(null);
                Toast.makeText(ReturnGoodsRequestViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, ReturnGoodsRequestResponse.class, handler, handler).setParams(requestParams));
    }

    /**
     * 提交申请（修改）退货
     */
    private void submitReturn() {
        showProgress("", true);

        HashMap<String, Object> params = new HashMap<>();

        String url;
        // The same JSON body is sent under modifyRebackData or rebackData, each paired with its
        // own endpoint.
        if (isModify) {
            params.put("modifyRebackData", buildRequestBody());
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/modifyOrderRebackGoods.json");
        } else {
            params.put("rebackData", buildRequestBody());
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/applyOrderRebackGoods.json");
        }

        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object data) {
                // RESULT_OK lets the launching activity know the submit succeeded before this
                // screen closes.
                ReturnGoodsRequestViewModel.this.mContext.setResult(Activity.RESULT_OK);
                ReturnGoodsRequestViewModel.this.mContext.finish();
            }

            @Override
            public void onFinished() {
                ReturnGoodsRequestViewModel.this.dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                ReturnGoodsRequestViewModel.this.dismissProgress();
                Toast.makeText(ReturnGoodsRequestViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(requestParams));
    }

    /**
     * 显示商品列表或者空信息提示
     *
     * @param data 订单商品列表
     */
    private void showGoodsList(List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> data) {
        // Rows are cleared first in both branches, so a null or empty result leaves nothing
        // behind; the adapter is notified once at the end either way.
        goodsList.clear();
        if (data == null || data.isEmpty()) {
            emptyVisibility.set(View.VISIBLE);
            tipVisibility.set(View.GONE);
        } else {
            emptyVisibility.set(View.GONE);
            tipVisibility.set(View.VISIBLE);
            goodsList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 构建请求参数
     */
    private JSONObject buildRequestBody() {
        // Example shape: {orderId: 12, backGoodsList: [{orderDetailId: 3, backNumber: 1}]}, with
        // one backGoodsList entry per row in goodsList; capacity 2 matches the two top-level keys.
        JSONObject requestParamsObj = new JSONObject(2);

        JSONArray goodsObj = new JSONArray();

        JSONObject item;
        for (ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo goods : goodsList) {
            item = new JSONObject();
            item.put("orderDetailId", goods.getOrderDetailId());
            // backNumber is taken from each row's remaining back number as it stands at submit
            // time.
            item.put("backNumber", goods.getRemainingBackNumber());
            goodsObj.add(item);
        }

        requestParamsObj.put("orderId", orderId);
        requestParamsObj.put("backGoodsList", goodsObj);
        return requestParamsObj;
    }
}
