/*
 * Hosts the voucher tabs. Each tab index is shown as a VoucherListFragment created for that index
 * and tagged with the index as a string, which lets selectTab find it again later. Construction
 * reads an optional message id from the intent, opens tab 0 and, when the id is nonzero, reports
 * that message as read. The convert dialog's success callback returns to tab 0 and reloads it.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.widget.VoucherConvertDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.fragment.VoucherListFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.HashMap;
import java.util.Map;

public class VoucherPagerViewModel extends ViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    /**
     * Starts at 1 rather than 0, so the first selectTab(0, false) in setupViews differs from the
     * current value and actually adds the first fragment.
     */
    public final ObservableField<Integer> selectedTab = new ObservableField<>(1);
    /**
     * Stays 0 when the intent carries no message id, and 0 means there is no message to mark as
     * read.
     */
    private int messageId = 0;

    private VoucherConvertDialog filterDialog;

    public VoucherPagerViewModel(BaseActivity activity) {
        super(activity);
        readMessageId();
        setupViews();
    }

    private void readMessageId() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        messageId = intent.getIntExtra("msgId", 0);
    }

    private void setupViews() {
        title.set(mContext.getString(R.string.voucher_title));
        selectTab(0, false);
        markMessageRead();
    }

    /**
     * Selecting the current tab never rebuilds it; it only reloads the existing fragment when
     * reload is true. Selecting another tab replaces the content with a new fragment, which loads
     * its own data.
     */
    private void selectTab(int index, boolean reload) {
        if (selectedTab.get() == index) {
            VoucherListFragment fragment = (VoucherListFragment) mContext.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
            if (reload && fragment != null) {
                fragment.reload();
            }
        } else {
            selectedTab.set(index);
            VoucherListFragment fragment = VoucherListFragment.newInstance(index);
            FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content, fragment, String.valueOf(index));
            ft.commit();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.ll_convert:
                showFilter();
                break;
            case R.id.rl_not_used:
                selectTab(0, false);
                break;
            case R.id.rl_used:
                selectTab(1, false);
                break;
            case R.id.rl_expired:
                selectTab(2, false);
                break;
        }
    }

    /**
     * The dialog is created once and reused. Its callback is set again and its input cleared on
     * every show, so each opening starts empty.
     */
    private void showFilter() {
        if (filterDialog == null) {
            filterDialog = new VoucherConvertDialog(mContext);
        }
        filterDialog.setCallback(new VoucherConvertDialog.ConvertCallback() {
            @Override
            public void onConvertSuccess() {
                // If tab 0 is already shown, its fragment reloads; otherwise switching to tab 0
                // creates a fragment that loads fresh data.
                selectTab(0, true);
            }
        });
        filterDialog.clearInput();
        filterDialog.show();
    }

    /**
     * Skipped when offline or without a message id. All three callbacks are empty, so the outcome
     * is ignored and nothing is retried.
     */
    private void markMessageRead() {
        if (!CommonUtils.isNetworkConnected(mContext) || messageId == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", messageId);
        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);
        // Built with the merchant URL builder rather than the gateway one used for voucher data.
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/messageCenter/readMsg.do");
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(map));
    }
}
