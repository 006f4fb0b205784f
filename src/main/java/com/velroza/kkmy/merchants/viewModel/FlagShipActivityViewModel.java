/*
 * Loads a seller's store activities from the gateway and shows them in a data-bound list. On
 * construction it reads the seller id and domain prefix from the launching intent, sets the title,
 * builds the adapter over a backing list, and then posts a single POST request. The response
 * handler refills that backing list in place, notifies the adapter, and switches emptyVisibility
 * so the placeholder appears when nothing came back or the request failed. Back-button clicks
 * finish the activity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.FlagShipActivityResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagShipActivityViewModel extends ViewModel {

    /**
     * Starts hidden. It becomes VISIBLE when the loaded list is empty or the request fails, and
     * GONE when items arrive.
     */
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);

    public final ObservableField<String> title = new ObservableField<String>();

    public BindingListAdapter<FlagShipStoreViewModel2> adapter;
    /**
     * The adapter is built with this list, so the handler clears and refills this same object
     * instead of assigning a new one.
     */
    private ArrayList<FlagShipStoreViewModel2> activityList;

    private MerchantInfoStore sessionStore;
    private int sellerId;
    private String domainPrefix;

    public FlagShipActivityViewModel(BaseActivity context) {
        super(context);
        initFields();
    }

    private void initFields() {
        sessionStore = new MerchantInfoStore(mContext);
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // A missing extra leaves sellerId at 0 and domainPrefix null. Without an intent, both
            // keep their defaults.
            sellerId = intent.getIntExtra("suId", 0);
            domainPrefix = intent.getStringExtra("domainPrefix");
        }
        title.set(mContext.getString(R.string.string_home_activity));
        activityList = new ArrayList<FlagShipStoreViewModel2>();
        // 53 is the generated binding variable id of the item layout
        adapter = new BindingListAdapter<FlagShipStoreViewModel2>(mContext, R.layout.item_flag_ship_act,
                activityList, 53);
        // Called last so the adapter and backing list exist before any response can reach the
        // handler.
        loadActivities();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button has an action, but the tracking call below runs for every click.
        if (id == R.id.back_btn) {
            mContext.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadActivities() {
        // When offline it shows a toast and returns before showProgress, so there is no progress
        // indicator to dismiss and the list and placeholder stay unchanged.
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sellerId", sellerId);
        params.put("mphsess_id", sessionStore.getMphId());
        params.put("uId", sessionStore.getUid());
        // The object map of seller, session and user ids is turned into the string map that
        // ApiRequest.withParams takes.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/wdzs/shop/shopActivity.json");
        ResponseHandler<FlagShipActivityResponse> handler = new ResponseHandler<FlagShipActivityResponse>(mContext) {
            @Override
            public void onSuccess(FlagShipActivityResponse response) {
                handleResponse(response);
            }

            public void handleResponse(FlagShipActivityResponse response) {
                // The chain assumes the body and result are present and only tolerates a null or
                // empty activity list.
                List<FlagShipStoreActivityInfo> list = response.getBody().getResult().getActList();
                // Clearing first makes a reload replace rather than append, so a response with 3
                // activities leaves exactly 3 item view models.
                activityList.clear();
                if (list != null && list.size() > 0) {
                    emptyVisibility.set(View.GONE);
                    for (int i = 0; i < list.size(); ++i) {
                        activityList.add(new FlagShipStoreViewModel2(mContext, list.get(i)));
                    }
                } else {
                    emptyVisibility.set(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure the progress indicator is hidden, the empty placeholder is shown, and
                // the server's message is toasted.
                mContext.dismissProgress();
                emptyVisibility.set(View.VISIBLE);
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // the handler serves as both the success and the error listener
        ApiRequest<FlagShipActivityResponse> request = new ApiRequest<FlagShipActivityResponse>(Request.Method.POST, url,
                FlagShipActivityResponse.class, handler, handler);
        executeRequest(request.withParams(requestParams));
    }

}
