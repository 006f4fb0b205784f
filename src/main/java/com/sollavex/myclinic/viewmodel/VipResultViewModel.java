/*
 * Fills the VIP payment result screen from the paySuccess and vipState extras of the launching
 * intent. On success it picks opening or renewal wording from vipState and requests getVipInfo, so
 * the new expiry date can appear in messageText through showDueDate. On failure it shows failure
 * titles and a refund notice instead. closeClick finishes the activity through
 * FinishClickListener.
 */
package com.sollavex.myclinic.viewmodel;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.view.View;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.ClinicVipResponse;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class VipResultViewModel {
    public final ObservableField<String> titleText;
    public final ObservableField<CharSequence> messageText;
    public final ObservableBoolean paySuccess;
    public final ObservableField<View.OnClickListener> closeClick;
    public final TitleBarViewModel titleModel;

    private BaseActivity activity;
    private MerchantInfoStore userSession;
    /**
     * Uses the clinicVipState values of the purchase screen: 0 for a first purchase, 1 or 2 for a
     * renewal.
     */
    private int vipState = 0;

    public VipResultViewModel(BaseActivity activity) {
        this.activity = activity;
        titleModel = new TitleBarViewModel(activity);
        messageText = new ObservableField<>();
        closeClick = new ObservableField<>();
        paySuccess = new ObservableBoolean(false);
        titleText = new ObservableField<>();
        userSession = new MerchantInfoStore(activity);
        applyResult();
    }

    private void applyResult() {
        Intent intent = activity.getIntent();
        // Without an intent, both values keep their defaults, which lead to the failure branch.
        if (intent != null) {
            paySuccess.set(intent.getBooleanExtra("paySuccess", false));
            vipState = intent.getIntExtra("vipState", 0);
        }
        closeClick.set(new FinishClickListener(this));
        if (paySuccess.get()) {
            // The request is asynchronous, so the titles below are set before its answer fills
            // messageText.
            loadVipInfo();
            if (vipState == 0) {
                titleText.set("您已经成功开通我的诊所VIP");
                titleModel.title.set("支付成功");
            } else if (vipState == 2 || vipState == 1) {
                titleText.set("您已经成功续费我的诊所VIP");
                titleModel.title.set("续费成功");
            }
        } else {
            titleText.set("支付失败");
            titleModel.title.set("支付失败");
            // Tells the user that any amount already charged goes back by the original route
            // within 30 working days.
            messageText.set("如银行已扣款，款项将会在30个工作日内原路返回");
        }
    }

    final void finishActivity(View view) {
        activity.finish();
    }

    /**
     * 加载会员信息，并显示会员的到期日期
     */
    private void loadVipInfo() {
        activity.showProgress();
        HashMap<String, Object> va = new HashMap<>();
        // The eId from MerchantInfoStore identifies the clinic, as on the purchase screen.
        va.put("eId", userSession.getEid());

        Map<String, String> params = ApiRequests.buildRequestParams(activity, va);
        String url = ServerUrls.buildGatewayUrlNoParams(activity, "/clinic/vip/getVipInfo");
        ResponseHandler<ClinicVipResponse> responseHandler = new ResponseHandler<ClinicVipResponse>(activity) {
            @Override
            public void onSuccess(ClinicVipResponse response) {
                if (response != null && response.getBody() != null && response.getBody().result != null) {
                    ClinicVipResponse.ClinicVipInfo vipInfo = response.getBody().result;
                    // Only the expiry date is used; a reply without a result leaves messageText
                    // empty.
                    showDueDate(vipInfo.expireDate);
                }
            }

            @Override
            public void onError(String code, String errorInfo) {
                activity.dismissProgress();
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(1, url, ClinicVipResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(activity, request);
    }

    public void showDueDate(String expireDate) {
        // The string resource is formatted with expireDate and then parsed as HTML, so its markup
        // renders as styled text.
        messageText.set(Html.fromHtml(activity.getResources().getString(R.string.pay_vip_success_due_date, expireDate)));
    }
}
