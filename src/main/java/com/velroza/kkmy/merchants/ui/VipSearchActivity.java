/*
 * Lets a staff member search customer inquiry dialogs by keyword and open one, first taking over
 * the service when no dialog exists yet. initData reads the staff id from MerchantInfoStore and
 * creates dialogList, which initListeners then wraps in the adapter, so initData must run first. A
 * search click runs searchDialogs, which posts the keyword and replaces dialogList with the
 * results. A row click either opens ConsultationDetailsActivity directly or calls grabService,
 * whose response supplies the dialog id to open. Leaving by the title button or the back key both
 * set RESULT_OK before finishing.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DialogMessageBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DialogListResponse;
import com.velroza.kkmy.merchants.response.GrabServiceResponse;
import com.velroza.kkmy.merchants.ui.adapter.DialogListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP搜索界面
 */
public class VipSearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Tag for grab requests, so a new grab cancels one still pending under it; searches are sent
     * without a tag.
     */
    private static final String GRAB_SERVICE_TAG = "GRAB_SERVICE_TAG";

    private EditText searchInput;
    private Button backButton;
    private Button searchButton;
    private ListView listView;

    /**
     * Filled once in initData from the stored session; both requests send it.
     */
    private String merchantStaffId;
    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so the
     * adapter always sees the current rows.
     */
    private List<DialogMessageBean> dialogList;
    private DialogListAdapter adapter;

    /**
     * Opened from a store's VIP list (VipManagerActivity) with that store's merchantId as an extra.
     * The search itself goes by the signed-in staff id read in initData.
     */
    public static void open(Context context, String merchantId) {
        Intent starter = new Intent(context, VipSearchActivity.class);
        starter.putExtra("merchantId", merchantId);
        context.startActivity(starter);
    }

    /**
     * Takes over the service behind a row that has no dialog yet, then opens its consultation with
     * the dialog id the server returns. Any grab still pending under the same tag is cancelled
     * before the new one is sent.
     */
    private void grabService(final int serviceId) {
        cancelRequest(GRAB_SERVICE_TAG);
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        // merchantStaffId holds the staff id read from the session in initData. This call sends it
        // as "merchantId"; the search sends it as "merchantStaffId".
        params.put("merchantId", merchantStaffId);
        params.put("serviceId", serviceId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String url = UrlBuilder.buildUrl(this, "/service/grabService.do");
        Map<String, String> signedParams = RequestSigner.signParams(this, params);
        final RequestCallback callback = new RequestCallback(this) {
            @Override
            public void onSuccess(final Object responseObj) {
                onGrabServiceResponse((GrabServiceResponse) responseObj);
            }

            @Override
            public void onError(final String code, final String msg) {
                VipSearchActivity.this.dismissProgress();
                Toast.makeText(VipSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                VipSearchActivity.this.dismissProgress();
            }

            public void onGrabServiceResponse(GrabServiceResponse response) {
                // The launch flag is true only on this path; onItemClick passes false for dialogs
                // that already exist.
                int dialogId = response.getBody().getResult().getDialogId();
                ConsultationDetailsActivity.launch(VipSearchActivity.this, true, serviceId, dialogId);
            }
        };

        ApiRequest request = new ApiRequest(Request.Method.POST, url,
                GrabServiceResponse.class, callback, callback).setParams(signedParams);
        executeRequest(request, GRAB_SERVICE_TAG);
    }

    /**
     * Sends the keyword with the current paging values; a non-empty result replaces the whole list
     * rather than appending, so a repeated search shows only the newest page.
     */
    private void searchDialogs(final String query) {
        showProgress("", "", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("merchantStaffId", merchantStaffId);
        params.put("searchWord", query);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String url = UrlBuilder.buildUrl(this, "/homePage/getCusInquiry.do");
        Map<String, String> signedParams = RequestSigner.signParams(this, params);
        final RequestCallback callback = new RequestCallback(this) {
            @Override
            public void onSuccess(final Object responseObj) {
                onDialogListResponse((DialogListResponse) responseObj);
            }

            @Override
            public void onError(final String code, final String msg) {
                VipSearchActivity.this.dismissProgress();
                Toast.makeText(VipSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                VipSearchActivity.this.dismissProgress();
            }

            public void onDialogListResponse(final DialogListResponse response) {
                final List<DialogMessageBean> dataList = response.getBody().getResult().getDataList();
                // A null or empty result leaves the previous rows and the open keyboard as they
                // were, and no empty state is shown.
                if (dataList != null && !dataList.isEmpty()) {
                    VipSearchActivity.this.hideKeyboard(searchInput);
                    dialogList.clear();
                    dialogList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url,
                DialogListResponse.class, callback, callback).setParams(signedParams);
        // Unlike grabService, no tag is given, so a second search click does not cancel the first;
        // each non-empty response replaces the list as it arrives.
        executeRequest(request);
    }

    /**
     * The same result code is set for both exits, the title button and the back key, so the caller
     * cannot tell them apart.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initData() {
        dialogList = new ArrayList<DialogMessageBean>();
        MerchantInfoStore session = new MerchantInfoStore(this);
        merchantStaffId = session.getMerchantStaffId();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_vip);

        backButton = (Button) findViewById(R.id.elog_left_title_btn);
        searchInput = (EditText) findViewById(R.id.search_query_input);
        searchInput.setHint(getString(R.string.kkmy_item_common_vip_search_hint));
        searchButton = (Button) findViewById(R.id.common_search_button);
        searchButton.setText(getString(R.string.kkmy_item_common_search));
        searchButton.setBackgroundResource(R.drawable.cart_commit_from_animated);
        listView = (ListView) findViewById(R.id.common_list_view);
    }

    @Override
    protected void initListeners() {
        // Needs dialogList from initData; wrapping a null list would leave the adapter without
        // data.
        adapter = new DialogListAdapter(this, dialogList);
        adapter.setEditMode(false);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.elog_left_title_btn:
                finishWithResult();
                break;
            case R.id.common_search_button:
                // Whitespace-only input trims to empty and is refused with the hint text as the
                // toast, without sending a request.
                final String query = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(this, getString(R.string.kkmy_item_common_vip_search_hint), Toast.LENGTH_SHORT).show();
                } else {
                    searchDialogs(query);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {
        // position indexes dialogList directly because the adapter shows that same list.
        DialogMessageBean bean = dialogList.get(position);
        int serviceId = bean.getServiceId();
        int dialogId = bean.getDialogId();

        // 根据dialogId是否大于0：
        if (dialogId > 0) {
            // 1. 如果是：跳转至相应的ConsultationDetailsActivity
            ConsultationDetailsActivity.launch(this, false, serviceId, dialogId);
        } else {
            // 2. 如果不是：直接调用接单（主动）接口，成功后跳转至ConsultationDetailsActivity
            grabService(serviceId);
        }

    }
}
