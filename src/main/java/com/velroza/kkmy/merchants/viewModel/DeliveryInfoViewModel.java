/*
 * Shows the logistics of one package: its tracking number, carrier name, remark and a list of
 * tracking steps. The constructor sets up the title bar, reads packageId from the intent, builds
 * the adapter over detailItems and posts the logistics request right away. A successful response
 * fills the observable fields and rebuilds detailItems with one LogisticsDetailViewModel per step.
 * The detail and empty views are then switched according to the step count.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.DeliveryInfoResponse;
import com.velroza.kkmy.merchants.response.result.DeliveryInfoResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.DeliveryInfoAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryInfoViewModel extends ViewModel {
    /**
     * Raw steps from the last response; detailItems holds one item view model per entry, in the
     * same order.
     */
    private List<DeliveryInfoResult.LogisticsDetial> logisticsDetails;
    private ObservableList<LogisticsDetailViewModel> detailItems;
    public DeliveryInfoAdapter adapter;

    public TitleBarViewModel titleBar;

    public ObservableField<String> logisticsNo = new ObservableField<>();
    public ObservableField<String> companyName = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();
    /**
     * detailVisibility and emptyVisibility hold View visibility constants and are always set to
     * opposite values together.
     */
    public ObservableField<Integer> detailVisibility = new ObservableField<>();
    public ObservableField<Integer> emptyVisibility = new ObservableField<>();

    //物流包装id
    private int packageId;

    public DeliveryInfoViewModel(BaseActivity context) {
        super(context);

        logisticsDetails = new ArrayList<>();
        detailItems = new ObservableArrayList<>();
        titleBar = new TitleBarViewModel(context);
        titleBar.title.set(mContext.getString(R.string.delivery_info_string));
        // Back finishes the activity and then calls the inherited onBackClick.
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
                super.onBackClick();
            }
        });

        initialize();
    }

    private void initialize() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing, and that value is sent unchanged in the
            // request.
            packageId = intent.getIntExtra("packageId", 0);
            // The adapter is created only when there is an intent, and it is built over
            // detailItems, the same list showDeliveryInfo rebuilds.
            adapter = new DeliveryInfoAdapter(mContext, detailItems);
        }

        // Loading starts from the constructor, so the request goes out as soon as the view model
        // exists.
        loadLogistics();
    }

    private void showDeliveryInfo(DeliveryInfoResult result) {
        logisticsNo.set(result.getLogisticsNO());
        // A missing carrier name shows "--", and a null or empty remark shows a fixed placeholder
        // text.
        if (TextUtils.isEmpty(result.getLogisticsCompanyName())) {
            companyName.set("--");
        } else {
            companyName.set(result.getLogisticsCompanyName());
        }
        if (result.getRemark() == null || result.getRemark().isEmpty()) {
            remark.set("暂无");
        } else {
            remark.set(result.getRemark());
        }
        // Both lists are cleared on every response. When the result carries no step list, the
        // visibility fields and the adapter are left unchanged.
        logisticsDetails.clear();
        detailItems.clear();
        if (result.getLogisticsDetails() != null) {
            logisticsDetails.addAll(result.getLogisticsDetails());
            // Zero steps hides the detail list and shows the empty view; for example, three steps
            // shows the list with three item view models.
            if (logisticsDetails.size() == 0 || logisticsDetails == null) {
                detailVisibility.set(View.GONE);
                emptyVisibility.set(View.VISIBLE);
            } else {
                detailVisibility.set(View.VISIBLE);
                emptyVisibility.set(View.GONE);
            }
            for (DeliveryInfoResult.LogisticsDetial detial : logisticsDetails) {
                LogisticsDetailViewModel itemVM = new LogisticsDetailViewModel(mContext, detial);
                detailItems.add(itemVM);
            }

            // detailItems is the list the adapter was built with, so this notify shows the rebuilt
            // rows.
            adapter.notifyDataSetChanged();
        }
    }

    private void loadLogistics() {
        // Without a network connection, only a toast is shown and no request is made; nothing
        // retries later.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("packageId", packageId);

        Map<String, String> parameterMap = ApiRequests.buildRequestParams(mContext, paramMap);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/package/logisticsDetail5_4_6");
        // the same handler serves as success and error listener
        ResponseHandler<DeliveryInfoResponse> handler = new ResponseHandler<DeliveryInfoResponse>(mContext) {
            @Override
            public void onSuccess(DeliveryInfoResponse response) {
                // A null response, body or result is ignored, and the fields keep their earlier
                // values.
                if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
                    return;
                }

                showDeliveryInfo(response.getBody().getResult());
            }

            @Override
            public void onError(String resultCode, String message) {
                // Errors only show the server message, and the fields keep their previous values.
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DeliveryInfoResponse.class, handler, handler)
                .withParams(parameterMap);
        executeRequest(request);
    }
}
