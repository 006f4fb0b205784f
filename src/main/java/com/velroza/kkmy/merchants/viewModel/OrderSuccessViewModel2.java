/*
 * Shows the outcome of a submitted order. The order sn comes from the launching intent, and
 * construction at once posts one request for that order's success data. The reply fills payList
 * for FinallyPayAdapter, leaving out entries of order types 4 and 5. It then decides whether the
 * pay button shows (an order type 6 entry with a nonzero otPrice), pops an ad dialog when ads are
 * present, and shows or hides the activity banner. Later button taps read the same payList and
 * actAdInfo, either to open the cashier for the type 6 orders or to follow the banner's link.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.SubmitSuccessResponse;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.velroza.kkmy.merchants.ui.adapter.FinallyPayAdapter;
import com.velroza.kkmy.merchants.ui.widget.OrderAdDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrderDetailsActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderSuccessViewModel2 extends ViewModel {

    private MerchantInfoStore session;

    /**
     * payList is created once and handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<SubmitOrderSuccessResult.FinallyPayInfo> payList;
    private SubmitOrderSuccessResult.ActAdInfo actAdInfo;
    private String sn;

    public final ObservableBoolean cashVisible = new ObservableBoolean(false);
    public final ObservableField<Integer> actVisible = new ObservableField<Integer>(View.GONE);
    public final ObservableField<String> actTitle = new ObservableField<>();
    public final ObservableField<Spanned> payWarning = new ObservableField<>();

    public FinallyPayAdapter adapter;
    private OrderAdDialog adDialog;

    /**
     * Receives messages sent through the adapter: what 3 opens the purchase order details page
     * with arg1 as the order id, and other codes are ignored. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private Handler.Callback messageHandler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 3:
                    PurchaseOrderDetailsActivity.startWithOrderId(mContext, message.arg1, 3);
                    break;
                default:
                    break;
            }

            return false;
        }
    };

    public OrderSuccessViewModel2(BaseActivity activity) {
        super(activity);

        initViews();
    }

    /**
     * The adapter must exist before requestOrderSuccess, because the reply notifies it. sn must be
     * read first, because it is a request parameter.
     */
    private void initViews() {
        session = new MerchantInfoStore(mContext);

        payList = new ArrayList<>();
        adapter = new FinallyPayAdapter(mContext, payList, messageHandler);

        payWarning.set(Html.fromHtml(mContext.getString(R.string.string_payonline_warn)));

        readSn();
        requestOrderSuccess();
    }

    private void readSn() {
        Intent intent = mContext.getIntent();
        if (intent == null) return;

        sn = intent.getStringExtra("sn");
    }

    public void close() {
        finishPage();
    }

    private void requestOrderSuccess() {
        // Without a network connection only a toast is shown. No progress dialog appears and
        // nothing is requested, so the page stays empty.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        mContext.showProgress();

        Map<String, Object> params = new HashMap<>();
        // The session's mph id, user id and site id identify the caller, and sn selects the order.
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());
        params.put("siteId", session.getSiteId());
        params.put("sn", sn);

        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/orderSuccessNew.json");
        ResponseHandler<SubmitSuccessResponse> handler = new ResponseHandler<SubmitSuccessResponse>(mContext) {
                    @Override
                    public void onSuccess(SubmitSuccessResponse response) {
                        showPayList(response);
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                    @Override
                    public void onError(String code, String message) {
                        mContext.dismissProgress();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                };
        // the same handler serves as response and error listener
        ApiRequest request = new ApiRequest(Request.Method.POST, url, SubmitSuccessResponse.class, handler, handler);
        executeRequest(request.setParams(map));
    }

    private void showPayList(SubmitSuccessResponse response) {
        // A response without a body or result is ignored, and the previous pay list is kept.
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) return;

        ArrayList<SubmitOrderSuccessResult.FinallyPayInfo> list = response.getBody().getResult().getFinallyPayList();
        // Clearing before filtering means a reply with a null or empty list leaves the pay list
        // empty.
        payList.clear();

        // orders of type 4 and 5 are left out of the pay list
        if (list != null && list.size() > 0) {
            for (int i=0; i<list.size(); i++) {
                if (list.get(i).getOrderType() != 4 && list.get(i).getOrderType() != 5) {
                    payList.add(list.get(i));
                }
            }
        }

        adapter.notifyDataSetChanged();

        // Must run after payList is rebuilt, since it searches the filtered list. Type 6 entries
        // pass the filter.
        updatePayVisibility();

        showAdDialog(response.getBody().getResult().getAdList());

        showActAd(response.getBody().getResult().getActAd());
    }

    private void updatePayVisibility() {
        // The cash button shows only for a type 6 entry whose otPrice is not 0. An otPrice of 0
        // hides it even when the entry exists.
        SubmitOrderSuccessResult.FinallyPayInfo cashPayInfo = findPayInfo(6);
        if (cashPayInfo != null && cashPayInfo.getOtPrice() != 0) {
            cashVisible.set(true);
        } else {
            cashVisible.set(false);
        }
    }

    private void showAdDialog(ArrayList<SubmitOrderSuccessResult.OrderAdInfo> adList) {
        // No dialog is made for a null or empty ad list. Otherwise a new dialog is created and
        // shown each time this runs.
        if (adList == null || adList.size() == 0) return;

        adDialog = new OrderAdDialog(mContext, adList);
        adDialog.show();
    }

    private void showActAd(SubmitOrderSuccessResult.ActAdInfo adInfo) {
        // The banner info is kept for the rl_miandan click, which navigates with its page code and
        // parameters. A null banner hides the view.
        actAdInfo = adInfo;
        if (adInfo == null) {
            actVisible.set(View.GONE);
        } else {
            actVisible.set(View.VISIBLE);
            actTitle.set(adInfo.getaTitle());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishPage();
                break;

            case R.id.btn_complete:
                finishPage();
                break;

            case R.id.btn_back_home:
                goHome();
                break;

            case R.id.btn_view_order:
                Intent intent = new Intent(mContext, PurchaseOrdersActivity.class);
                // The orders page is started for a result with request code 1.
                mContext.startActivityForResult(intent, 1);
                break;

            case R.id.btn_to_pay:
                // Opens the cashier with the comma-joined ids of the type 6 orders. findOrderIds
                // gives null when there are none.
                CashierDeskActivity.start(mContext, findOrderIds(6), 2, 1, 2);
                break;

            case R.id.rl_miandan:
                IntentRouter router = new IntentRouter(mContext);
                router.navigate(mContext, actAdInfo.getAdPgCode(), actAdInfo.getAdPageParam());
                break;

            default:
                break;
        }
    }

    // comma-separated order ids of the pay info with the given order type
    private String findOrderIds(int type) {
        if (payList.size() == 0) return null;
        SubmitOrderSuccessResult.FinallyPayInfo info = findPayInfo(type);
        if (info==null || info.getOrderList()==null || info.getOrderList().size()==0) return null;

        StringBuilder ids = new StringBuilder();
        // A comma is put before every id except the first, so order ids 11 and 12 give "11,12",
        // and a single order gives just its id.
        for (int i=0; i<info.getOrderList().size(); i++) {
            if (i != 0) ids.append(",");
            ids.append(info.getOrderList().get(i).getoId());
        }
        return ids.toString();
    }

    private SubmitOrderSuccessResult.FinallyPayInfo findPayInfo(int type) {
        // Returns the first entry in payList with the given order type, or null when the list is
        // empty or nothing matches.
        if (payList==null || payList.size()==0) return null;
        for (int i=0; i<payList.size(); i++) {
            if (payList.get(i).getOrderType() == type) return payList.get(i);
        }
        return null;
    }

    private void finishPage() {
        // The back and complete buttons both report RESULT_OK to the caller, while goHome sets no
        // result before finishing.
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    private void goHome() {
        HomeActivity.start(mContext);
        mContext.finish();
    }

}
