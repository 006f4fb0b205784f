/*
 * Runs the screen where a merchant confirms the goods received for one order, which is split into
 * packages. The order id is read from the launching intent when the view model is built. bind()
 * then sets up the title, a tip header and the package adapter, and fetches the order detail; its
 * packages fill the packages list that the adapter was built with and decide whether the tip or
 * the empty view shows. A click on the confirm button looks at the packages the adapter marks as
 * checked and picks a dialog message from their accepted and sent counts; on OK the checked
 * packages are posted as sign data, and success returns RESULT_OK and closes the activity. The
 * requesting flag stops a second detail load from starting while one is in flight.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.ConfirmReceiveOrderInfoResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.ConfirmReceiveOrderInfoResult;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.ConfirmGoodsAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityConfirmGoodsNumberBinding;
import com.sollavex.myclinic.databinding.SingleVisibilityBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmGoodsViewModel extends BaseViewModel {
    public TitleBarViewModel titleBar;

    /**
     * Read from the intent extra "orderId"; it is -1 when the extra is absent and stays 0 when
     * there is no intent at all.
     */
    private int orderId;
    /**
     * True while an order-detail request is in flight; loadOrderDetail returns early while it is
     * set, and the error and finished callbacks clear it.
     */
    private boolean requesting = false;

    private ConfirmGoodsAdapter adapter;
    /**
     * Packages currently shown, in list order; the adapter's checked-state keys are used as
     * indexes into this list by showConfirmDialog and buildSignData.
     */
    private List<ConfirmReceiveOrderInfoResult.OrderPackageInfo> packages;

    //控制提示信息是否可见
    public final ObservableInt tipVisibility = new ObservableInt(View.GONE);
    //加载缺省是否可见
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    //是否加载中
    public final ObservableBoolean loading = new ObservableBoolean();

    public ConfirmGoodsViewModel(BaseActivity activity) {
        super(activity);

        initOrderId();
    }

    private void initOrderId() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            orderId = intent.getIntExtra("orderId", -1);
        }

        // The list is created here, before bind(), because bind() hands it to the adapter
        // constructor.
        packages = new ArrayList<>();
    }

    /**
     * Must be called after construction, since it creates the adapter that showConfirmDialog,
     * showPackages and buildSignData all use.
     */
    public void bind(ActivityConfirmGoodsNumberBinding bindingView) {
        titleBar = new TitleBarViewModel(mContext);
        titleBar.title.set(mContext.getString(R.string.title_confirm_goods_number));

        SingleVisibilityBinding tipHeader = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.activity_confirm_goods_number_header_tip, null, false);
        // The header's visibility follows tipVisibility, which showPackages sets to VISIBLE only
        // when packages were loaded.
        tipHeader.setVisibility(tipVisibility);

        adapter = new ConfirmGoodsAdapter(mContext, bindingView.goodsListView, packages);
        bindingView.goodsListView.addHeaderView(tipHeader.getRoot());
        bindingView.goodsListView.setAdapter(adapter);

        // The first load shows a progress dialog, while refresh() uses the loading flag instead.
        showProgress(null, true);
        loadOrderDetail();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the confirm button opens the dialog; the tracking call below runs for every click.
        if (view.getId() == com.sollavex.kkmy.R.id.btn_confirm) {
            showConfirmDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showConfirmDialog() {
        SparseBooleanArray selectedStates = adapter.getCheckedStates();
        boolean hasSelect = false;
        boolean shouldConfirm = false;
        int key;
        //是否存在未验货的包装;
        for (int i = 0, size = selectedStates.size(); i < size; ++i) {
            if (selectedStates.valueAt(i)) {
                hasSelect = true;
                key = selectedStates.keyAt(i);
                List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> goodses =
                        packages.get(key).getOrderGoodsInfoList();
                for (ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo goodsInfo : goodses) {
                    if (goodsInfo.getAcceptNumber() < goodsInfo.getSendNumber()) {
                        shouldConfirm = true;
                        break;
                    }
                }
            }
        }

        // When nothing is checked, only a toast is shown and no dialog opens.
        if (!hasSelect) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_no_select_package), Toast.LENGTH_SHORT).show();
            return;
        }

        // The first message is used when some checked goods were under-accepted, and the second
        // when every checked line has acceptNumber at least equal to sendNumber.
        final String content = shouldConfirm ?
                mContext.getString(R.string.dlg_content_confirm_goods) :
                mContext.getString(R.string.dlg_content_confirm_goods2);
        CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setContent(mContext.getString(R.string.dlg_title_confirm_goods), content);
        // Cancel uses the shared DismissClickListener instance, and OK gets a ConfirmClickListener
        // bound to this view model, which calls confirmReceive.
        dialog.setCancelButton(mContext.getString(R.string.cancel_string), DismissClickListener.dismissListener);
        dialog.setOkButton(mContext.getString(R.string.title_confirm_goods_number),
                new ConfirmClickListener(this));
        dialog.show();
    }

    /**
     * Static, which lets the DismissClickListener singleton call it without holding a view model.
     */
    static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Called from ConfirmClickListener; the dialog is closed before the sign request is sent, and
     * which is not used.
     */
    final void confirmReceive(DialogInterface dialog, int which) {
        dialog.dismiss();
        submitSignature();
    }

    /**
     * Sets loading for the refresh indicator. If a load is already running, loadOrderDetail
     * returns at once and loading stays set until that request's error or finished callback clears
     * it.
     */
    public void refresh() {
        loading.set(true);
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        if (requesting) return;
        requesting = true;

        HashMap<String, Object> keyValue = new HashMap<>();
        // The server expects the order id under the key oId.
        keyValue.put("oId", orderId);

        Map<String, String> parameterMap = ApiRequests.buildRequestParams(mContext, keyValue);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/acceptGoodsApiGetOrderDetail.json");
        // the same handler serves as success and error listener
        ResponseHandler<ConfirmReceiveOrderInfoResponse> handler =
                new ResponseHandler<ConfirmReceiveOrderInfoResponse>(mContext) {
                    @Override
                    public void onSuccess(ConfirmReceiveOrderInfoResponse response) {
                        // These read the order info with no null checks, so a successful response
                        // must carry a body, a result and order info.
                        boolean isFinancial = response.getBody().getResult().getOrderInfo().isFinancialOrder();
                        boolean isPinanOrder = response.getBody().getResult().getOrderInfo().isPinanOrder();
                        List<ConfirmReceiveOrderInfoResult.OrderPackageInfo> list =
                                response.getBody().getResult().getOrderPackageInfos();
                        // A null package list shows the empty view. Otherwise the adapter first
                        // gets its select-all mode from isPinanOrder and its read-only mode from
                        // isFinancialOrder, then the packages, and showPackages refills the list
                        // and the views.
                        if (list == null) {
                            showPackages(null);
                        } else {
                            adapter.setSelectAll(isPinanOrder);
                            adapter.setReadOnly(isFinancial);
                            adapter.loadPackages(list);

                            showPackages(list);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        loading.set(false);
                        requesting = false;
                        dismissProgress();
                        showPackages(null);
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        loading.set(false);
                        requesting = false;
                        dismissProgress();
                    }
                };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, ConfirmReceiveOrderInfoResponse.class, handler, handler)
                .withParams(parameterMap);
        executeRequest(request);
    }

    private void submitSignature() {
        HashMap<String, Object> keyValue = new HashMap<>();
        // signData carries the JSON object built by buildSignData as a value in the parameter map.
        keyValue.put("signData", buildSignData());

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/orderPackageSign.json");

        Map<String, String> parameterMap = ApiRequests.buildRequestParams(mContext, keyValue);
        // the same handler serves as success and error listener
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                // RESULT_OK tells the launching activity that the package sign request succeeded
                // before this one closes.
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
            }

            @Override
            public void onError(String resultCode, String message) {
                dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler)
                .withParams(parameterMap);
        executeRequest(request);
    }

    /**
     * Clears packages every time, so a null or empty list leaves no rows. It then sets the empty
     * view and the tip header to opposite visibilities and notifies the adapter.
     */
    private void showPackages(List<ConfirmReceiveOrderInfoResult.OrderPackageInfo> list) {
        packages.clear();
        if (list == null || list.isEmpty()) {
            emptyVisibility.set(View.VISIBLE);
            tipVisibility.set(View.GONE);
        } else {
            emptyVisibility.set(View.GONE);
            tipVisibility.set(View.VISIBLE);
            packages.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the orderPackageSign payload from checked packages only, sending every goods line of
     * each with its acceptNumber. For example, with list index 0 checked, holding packageId 7 and
     * one line with orderDetailId 11 and acceptNumber 3, the result is {orderId,
     * orderPackageList:[{packageId:7, itemList:[{orderDetailId:11, acceptNumber:3}]}]}.
     */
    private com.alibaba.fastjson.JSONObject buildSignData() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(2);
        com.alibaba.fastjson.JSONArray packageList = new com.alibaba.fastjson.JSONArray();
        //仅过去被选中(对勾)的项
        SparseBooleanArray selectedKeyAndValue = adapter.getCheckedStates();
        for (int i = 0; i < selectedKeyAndValue.size(); ++i) {
            //不是check就继续
            if (!selectedKeyAndValue.valueAt(i)) {
                continue;
            }

            // This key is a list position, not the server package id; the real id is read from
            // packageInfo below.
            int packageId = selectedKeyAndValue.keyAt(i);

            ConfirmReceiveOrderInfoResult.OrderPackageInfo packageInfo = packages.get(packageId);
            List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> goodses =
                    packageInfo.getOrderGoodsInfoList();

            com.alibaba.fastjson.JSONObject packageObj = new com.alibaba.fastjson.JSONObject();
            packageObj.put("packageId", packageInfo.getPackageId());

            com.alibaba.fastjson.JSONArray goodsArray = new com.alibaba.fastjson.JSONArray(goodses.size());
            for (ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo goodsInfo : goodses) {
                com.alibaba.fastjson.JSONObject goodsObj = new com.alibaba.fastjson.JSONObject();
                goodsObj.put("orderDetailId", goodsInfo.getOrderDetailId());
                goodsObj.put("acceptNumber", goodsInfo.getAcceptNumber());
                goodsArray.add(goodsObj);
            }
            packageObj.put("itemList", goodsArray);

            packageList.add(packageObj);
        }

        // orderId is added even when no package is checked, but showConfirmDialog returns before
        // the dialog in that case.
        jsonObject.put("orderId", orderId);
        jsonObject.put("orderPackageList", packageList);

        return jsonObject;
    }
}
