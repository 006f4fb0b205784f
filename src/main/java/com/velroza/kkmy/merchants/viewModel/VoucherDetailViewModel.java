/*
 * Shows one voucher's detail. The constructor reads the voucher id and status from the launching
 * intent, then posts a detail request whose success callback fills the observable fields that the
 * layout binds to. bindDetail turns the returned voucher into display text and calls bindStyle,
 * which picks colours and the top background from the status and from the category that bindDetail
 * stored just before. The public-detail rows live in a list shared with voucherAdapter, so they
 * are refreshed by refilling that list in place and notifying the adapter.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.VoucherDetailResponse;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.ui.adapter.VoucherDetailAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoucherDetailViewModel extends ViewModel {
    /**
     * "#.##" keeps at most two fraction digits and drops trailing zeros, so 8.0 prints as "8" and
     * 8.50 prints as "8.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public final ObservableField<String> value = new ObservableField<String>();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> typeText = new ObservableField<>();
    public final ObservableInt typeVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> notice = new ObservableField<>();
    /**
     * Set in bindStyle to 1 when the voucher rule is 2, and to 0 for any other rule.
     */
    public final ObservableField<Integer> ruleType = new ObservableField<>();
    /**
     * Copy of the intent status. In bindStyle, any nonzero value switches the voucher to the gray
     * style.
     */
    public final ObservableField<Integer> statusValue = new ObservableField<>();
    public final ObservableField<Integer> valueColor = new ObservableField<>();
    /**
     * Holds a drawable resource id, unlike valueColor and contentColor, which hold colours already
     * resolved from resources.
     */
    public final ObservableField<Integer> topBackground = new ObservableField<>();
    public final ObservableField<Integer> contentColor = new ObservableField<>(0);

    public VoucherDetailAdapter voucherAdapter;

    private int voucherId;
    private int status;
    private int category;
    private int[] valueColors;
    private int[] contentColors;
    private int[] topBackgrounds;
    /**
     * The adapter reads this same list instance, so it must be cleared and refilled rather than
     * replaced.
     */
    private ArrayList<SelectVoucherResult.PublicDetailInfo> publicDetails;

    private MerchantInfoStore userInfo;

    public VoucherDetailViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    /**
     * Order matters here. readIntent must run first because loadDetail sends voucherId, and the
     * adapter must exist before the asynchronous response reaches bindDetail.
     */
    private void init() {
        readIntent();
        userInfo = new MerchantInfoStore(mContext);
        publicDetails = new ArrayList<>();
        valueColors = mContext.getResources().getIntArray(R.array.colors_voucher_value);
        contentColors = mContext.getResources().getIntArray(R.array.colors_voucher_content);
        topBackgrounds = mContext.getResources().getIntArray(R.array.bgs_voucher_top);
        voucherAdapter = new VoucherDetailAdapter(mContext, publicDetails);
        loadDetail();
    }

    /**
     * Without an intent, voucherId and status keep their default of 0, so the request is sent with
     * mvId 0 and the voucher is styled as usable.
     */
    private void readIntent() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        voucherId = intent.getIntExtra("mvId", 0);
        status = intent.getIntExtra("status", 0);
        statusValue.set(status);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
        }
    }

    /**
     * When offline, a toast is shown, no request is made and all fields stay empty. Otherwise the
     * progress dialog opened here is closed by onError or onFinished.
     */
    private void loadDetail() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userInfo.getMphId());
        params.put("uId", userInfo.getUid());
        params.put("mvId", voucherId);
        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/vouchers/detail_5_1_3.json");
        Logger.log("com.velroza.kkmy", "代金券详情数据：" + url);
        ResponseHandler<VoucherDetailResponse> handler = new ResponseHandler<VoucherDetailResponse>(mContext) {
            @Override
            public void onSuccess(VoucherDetailResponse response) {
                bindDetail(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, VoucherDetailResponse.class, handler, handler).setParams(map));
    }

    /**
     * Missing response parts are ignored silently. A result code other than 1 shows the server
     * message and leaves every field unchanged.
     */
    private void bindDetail(VoucherDetailResponse response) {
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }
        if (response.getBody().getResult().getCode() != 1) {
            Toast.makeText(mContext, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        SelectVoucherResult.VoucherInfo info = response.getBody().getResult().getVouchersWrapper();
        // Stored before bindStyle runs, because bindStyle reads category to choose its colours.
        category = info.getMvaCate();
        // Rule 2 shows the value divided by 10 (value / 100 * 10): 85 becomes "8.5" and 80 becomes
        // "8". Other rules print the value as is, dropping ".0" when it is whole: 50.0 becomes
        // "50" while 12.5 stays "12.5".
        if (info.getMvaRule() == 2) {
            value.set(decimalFormat.format(info.getMvaValue() / 100f * 10));
        } else {
            if (info.getMvaValue() - (int) info.getMvaValue() == 0) {
                value.set((int) info.getMvaValue() + "");
            } else {
                value.set(info.getMvaValue() + "");
            }
        }
        name.set(info.getMvaName());

        // The type label is shown only for category 2 with a non-empty type string; every other
        // case hides it.
        if(info.getMvaCate() == 2){
            if(TextUtils.isEmpty(info.getMvaTypeStr())){
                typeVisibility.set(View.GONE);
            }else{
                typeVisibility.set(View.VISIBLE);
                typeText.set(info.getMvaTypeStr());
            }
        } else{
            typeVisibility.set(View.GONE);
        }
        typeText.set(info.getMvaTypeStr());

        notice.set(info.getMvNotice());
        bindStyle(info);
        // Cleared even when the response has no detail list, so rows from earlier data never
        // remain.
        publicDetails.clear();
        if (info.getAppPublicDetailList() != null && info.getAppPublicDetailList().size() > 0) {
            publicDetails.addAll(info.getAppPublicDetailList());
        }
        voucherAdapter.notifyDataSetChanged();
    }

    /**
     * A nonzero status forces gray colours and the unusable background whatever the category. With
     * status 0, category 1 gets the red background and the ordinary content colour, and any other
     * category gets the blue background and the chaoji colour.
     */
    private void bindStyle(SelectVoucherResult.VoucherInfo info) {
        ruleType.set(info.getMvaRule() == 2 ? 1 : 0);
        if (status != 0) {
            valueColor.set(mContext.getResources().getColor(R.color.color_voucher_value_gray));
            topBackground.set(R.drawable.bg_voucher_unusable_top);
            contentColor.set(mContext.getResources().getColor(R.color.color_voucher_content_gray));
        } else {
            valueColor.set(mContext.getResources().getColor(R.color.white));
            topBackground.set(category == 1 ? R.drawable.bg_voucher_red_top : R.drawable.bg_voucher_blue_top);
            contentColor.set(mContext.getResources().getColor(category == 1 ? R.color.color_voucher_content_ordinary
                    : R.color.color_voucher_content_chaoji));
        }
    }
}
