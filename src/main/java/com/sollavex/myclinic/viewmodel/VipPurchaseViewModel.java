/*
 * Drives the VIP purchase screen through data-binding fields. The constructor sets up the duration
 * list and requests two things: the clinic's current VIP state, which sets the title and expiry
 * notice, and the list of VIP durations, whose first entry is preselected and priced. Picking a
 * duration updates selectedDuration and priceText. The confirm button sends an openVip order for
 * that duration and opens the cashier with the returned order id. onPayResult then passes the
 * payment outcome and the earlier VIP state to the result screen and closes this one.
 */
package com.sollavex.myclinic.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.ClinicVipResponse;
import com.velroza.kkmy.merchants.response.OpenVipResponse;
import com.velroza.kkmy.merchants.response.VipDurationResponse;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.VipDurationBinding;
import com.sollavex.myclinic.entity.VipDuration;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.PayVipResultActivity;
import com.sollavex.myclinic.ui.adapter.VipDurationAdapter;
import com.sollavex.myclinic.custom.ItemPickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPurchaseViewModel implements View.OnClickListener {
    private BaseActivity activity;
    private MoneyFormatter formatter;
    private VipDuration selectedDuration;
    private VipDurationBinding binding;
    private VipDurationAdapter durationAdapter;
    private MerchantInfoStore userSession;
    /**
     * Set only by applyVipState after a successful getVipInfo response; onPayResult reads its
     * state so the result screen can tell a first purchase from a renewal.
     */
    private ClinicVipResponse.ClinicVipInfo vipInfo;

    public final ObservableField<String> expiryNotice;
    public final ObservableField<CharSequence> priceText;
    public final ObservableField<View.OnClickListener> confirmClick;
    public final ObservableField<CharSequence> agreementText;
    public final ObservableBoolean agreed;
    public final TitleBarViewModel titleModel;

    public VipPurchaseViewModel(BaseActivity activity, VipDurationBinding binding) {
        this.activity = activity;
        this.binding = binding;
        titleModel = new TitleBarViewModel(activity);
        expiryNotice = new ObservableField<>();
        priceText = new ObservableField<>();
        confirmClick = new ObservableField<>();
        agreementText = new ObservableField<>(Html.fromHtml(activity.getResources().getString(R.string.read_and_agree_vip_tip)));
        agreed = new ObservableBoolean(true);
        userSession = new MerchantInfoStore(activity);
        // initViews must run first, because the responses to the requests below fill the adapter
        // it creates.
        initViews();
        loadVipInfo();
        loadVipTypes();
    }

    /**
     * 加载会员信息，如果会员已经过期了，页面会显示 “续费VIP” 字样
     */
    private void loadVipInfo() {
        activity.showProgress();
        HashMap<String, Object> va = new HashMap<>();
        // The clinic is identified by the eId kept in MerchantInfoStore.
        va.put("eId", userSession.getEid());

        Map<String, String> params = ApiRequests.buildRequestParams(activity, va);
        String url = ServerUrls.buildGatewayUrlNoParams(activity, "/clinic/vip/getVipInfo");
        ResponseHandler<ClinicVipResponse> responseHandler = new ResponseHandler<ClinicVipResponse>(activity) {
            @Override
            public void onSuccess(ClinicVipResponse response) {
                if (response != null && response.getBody() != null && response.getBody().result != null) {
                    applyVipState(response.getBody().result);
                }
            }

            @Override
            public void onError(String code, String errorInfo) {
                activity.dismissProgress();
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
                // Requests the duration list again once this request finishes.
                loadVipTypes();
            }
        };
        ApiRequest request = new ApiRequest(1, url, ClinicVipResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(activity, request);
    }

    private void applyVipState(ClinicVipResponse.ClinicVipInfo vipInfo) {
        this.vipInfo = vipInfo;
        // State 0 keeps the open-VIP title. State 1 (expiring soon) and state 2 (already expired)
        // switch to the renewal title and format expireDate into the matching notice. Any other
        // value leaves the title and notice unchanged.
        switch (vipInfo.clinicVipState) {
            case 0:
                titleModel.title.set("开通VIP");
                break;
            case 1:
                titleModel.title.set("续费VIP");
                expiryNotice.set(activity.getResources().getString(R.string.vip_soon_expire_notice, vipInfo.expireDate));
                break;
            case 2:
                titleModel.title.set("续费VIP");
                expiryNotice.set(activity.getResources().getString(R.string.vip_already_expire_notice, vipInfo.expireDate));
                break;
        }
    }

    /**
     * Runs from the constructor before any request is sent. The adapter starts with no items until
     * applyVipTypes fills it, and confirmClick is bound to this object so the confirm button
     * reaches onClick.
     */
    private void initViews() {
        formatter = MoneyFormatter.create(0);
        titleModel.title.set("开通VIP");
        durationAdapter = new VipDurationAdapter(activity, null);
        durationAdapter.setSelectListener(new ItemPickListener<VipDuration>() {
            @Override
            public void onItemPicked(int position, VipDuration vipDuration) {
                selectedDuration = vipDuration;
                priceText.set(formatPrice(formatter.format(vipDuration.price)));
            }
        });
        binding.vipDurationRecyclerView.setAdapter(durationAdapter);
        confirmClick.set(this);
    }

    /**
     * Shrinks the decimal part to 16dp. Example: "128.00" has its dot at index 3, so the span
     * covers ".00". A string with no dot, or one that starts with a dot, is returned without a
     * span.
     */
    private CharSequence formatPrice(String price) {
        int pos = price.indexOf(".");
        if (pos > 0) {
            SpannableString spannableString = new SpannableString(price);
            AbsoluteSizeSpan ss = new AbsoluteSizeSpan(16, true);
            spannableString.setSpan(ss, pos, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return price;
    }

    private void loadVipTypes() {
        activity.showProgress();
        HashMap<String, Object> va = new HashMap<>();
        // No business parameters are added for this request.
        Map<String, String> params = ApiRequests.buildRequestParams(activity, va);
        String url = ServerUrls.buildGatewayUrlNoParams(activity, "/clinic/vip/getVipType");
        ResponseHandler<VipDurationResponse> responseHandler = new ResponseHandler<VipDurationResponse>(activity) {
            @Override
            public void onSuccess(VipDurationResponse response) {
                applyVipTypes(response);
            }

            @Override
            public void onError(String code, String errorInfo) {
                activity.dismissProgress();
                Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(1, url, VipDurationResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(activity, request);
    }

    /**
     * The first duration is preselected, so a price shows and the confirm button works without a
     * tap on the list.
     */
    private void applyVipTypes(VipDurationResponse response) {
        if (response != null && response.getBody() != null) {
            List<VipDuration> durations = response.getBody().result;
            durationAdapter.setItems(durations);
            if (durations.size() > 0) {
                selectedDuration = durations.get(0);
                priceText.set(formatPrice(formatter.format(selectedDuration.price)));
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the confirm button acts; other bound clicks are just tracked.
        if (v.getId() == R.id.confirm_btn) {
            purchaseVip();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击确认按钮后，提交开通VIP的订单并进入收银台
     */
    public void purchaseVip() {
        // Without a selected duration the click does nothing, not even showing progress.
        if (selectedDuration == null) {
            return;
        }
        activity.showProgress();
        HashMap<String, Object> va = new HashMap<>();
        // The duration's gid is sent under both the vipType and gid keys.
        va.put("vipType", selectedDuration.gid);
        va.put("gid", selectedDuration.gid);

        Map<String, String> params = ApiRequests.buildRequestParams(activity, va);
        String url = ServerUrls.buildGatewayUrlNoParams(activity, "/clinic/vip/openVip");
        ResponseHandler<OpenVipResponse> responseHandler = new ResponseHandler<OpenVipResponse>(activity) {
            @Override
            public void onSuccess(OpenVipResponse response) {
                if (response != null && response.getBody() != null) {
                    String oid = response.getBody().result.oid;
                    // The order id goes to the cashier together with PAY_REQUEST_CODE, so the
                    // payment outcome arrives in onPayResult.
                    CashierDeskActivity.start(activity, oid, 5, 1, PAY_REQUEST_CODE);
                }
            }

            @Override
            public void onError(String code, String errorInfo) {
                activity.dismissProgress();
                Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(1, url, OpenVipResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(activity, request);
    }

    /**
     * Pairs the cashier launch in purchaseVip with the check in onPayResult.
     */
    private static final int PAY_REQUEST_CODE = 0x112;


    public void onPayResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or any result code other than RESULT_OK, leaves the
        // page open and does nothing.
        if (requestCode == PAY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 支付的结果
            boolean paySuccess = data != null ? data.getBooleanExtra("success", false) : false;
            // Missing result data or a missing "success" extra counts as a failed payment. This
            // screen is finished after the hand-over, so going back does not return to it.
            PayVipResultActivity.start(activity, paySuccess, vipInfo.clinicVipState);
            activity.finish();
        }
    }
}
