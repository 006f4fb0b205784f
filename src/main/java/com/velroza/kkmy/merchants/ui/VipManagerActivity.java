/*
 * Shows a paged, pull-to-refresh list of a merchant's members, loaded by a signed POST to the
 * member-list endpoint. handleVipList appends each page into vipList, which the adapter displays,
 * and advances pageNo; pull-to-refresh resets pageNo to 1 so the next page replaces the list. The
 * loading flag stops requests from overlapping, and updateListState syncs the refresh widget and
 * the empty view after every outcome. The merchant id comes from the intent when the screen is
 * opened through start, and from the session store otherwise. A RESULT_OK from a child screen on
 * request code 1 or 10 reloads page 1, and in chain mode it also makes back return RESULT_OK to
 * the caller.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.VipListResponse;
import com.velroza.kkmy.merchants.response.result.VipListResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.VipListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员管理页面
 */
public class VipManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {

    /**
     * The same list instance is handed to the adapter in initListeners, so it must be changed in
     * place and followed by notifyDataSetChanged, never reassigned.
     */
    private ArrayList<VipListResult.VipInfo> vipList;
    private Button btnBack;
    private EditText searchEdit;
    private TextView btnAdd;
    private EmptyDataLayout emptyLayout;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private VipListAdapter adapter;
    private MerchantInfoStore userSession;

    /**
     * Server-reported member count; more pages exist only while this exceeds vipList.size().
     */
    private int total = 0;
    /**
     * Set for the life of one request and cleared in onCompleted or onError, so refresh, load-more
     * and result reloads cannot send a second request at the same time.
     */
    private boolean loading = false;
    private String merchantId;
    /**
     * When false, readArguments ignores the intent's merchant id and uses the logged-in merchant
     * from the session.
     */
    private boolean fromChain = false;
    /**
     * Only set in chain mode; back then returns RESULT_OK so the opener knows the member data
     * changed.
     */
    private boolean dataChanged = false;

    /**
     * Always marks the launch as chain mode; code is the request code the caller will see in its
     * onActivityResult.
     */
    public static void start(Activity activity, String merchantId, int code) {

        Intent starter = new Intent(activity, VipManagerActivity.class);
        starter.putExtra("merchantId", merchantId);
        starter.putExtra("fromChain", true);// 是否是从连锁进来的
        activity.startActivityForResult(starter, code);
    }

    /**
     * Page 1 clears the list first, so a refresh replaces rather than duplicates. pageNo advances
     * only after a non-null response, so a failed page is requested again next time. For example,
     * with total 25 and pages of 10, after page 1 the list holds 10 and pageNo is 2.
     */
    private void handleVipList(VipListResponse response) {
        if (response != null && response.getBody() != null) {
            if (pageNo == 1) {
                vipList.clear();
            }
            total = response.getBody().getResult().getTotal();
            ArrayList<VipListResult.VipInfo> dataList = response.getBody().getResult().getDataList();
            if (dataList != null && dataList.size() > 0) {
                vipList.addAll(dataList);
            }
            // 刷新
            adapter.notifyDataSetChanged();
            pageNo++;
        }
    }

    /**
     * 网络请求
     *
     * @param showProgress 是否显示loading
     */
    private void requestVipList(boolean showProgress) {
        // The offline path still clears the refresh and load-more indicators through
        // updateListState, so no spinner stays on screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, 2131165689, Toast.LENGTH_SHORT).show();
            loading = false;
            updateListState();
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        if (showProgress) {
            showProgress(null, null, false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("merchantStaffId", userSession.getMerchantStaffId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        // 请求签名
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String url = UrlBuilder.getUrl(this, "/merchantVip/getVipList.do");
        // Logs the full URL built from the unsigned params.
        Logger.info("com.velroza.kkmy", "会员管理列表：" + UrlBuilder.getFullUrl(this, "/merchantVip/getVipList.do", params));
        RequestCallback<VipListResponse> callback = new RequestCallback<VipListResponse>(this) {
            @Override
            public void onSuccess(VipListResponse response) {
                handleVipList(response);
            }

            // Both completion and error reset the indicators and the loading flag, so the next
            // refresh or load-more is accepted.
            @Override
            public void onCompleted() {
                dismissProgress();
                updateListState();
                loading = false;
            }

            @Override
            public void onError(String code, String info) {
                dismissProgress();
                updateListState();
                loading = false;
                Toast.makeText(VipManagerActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest<VipListResponse>(Request.Method.POST, url,
                VipListResponse.class, callback, callback).withParams(signedParams));
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        // Needs userSession, so initData creates the store before calling this.
        Intent intent = getIntent();
        if (intent != null) {
            merchantId = intent.getStringExtra("merchantId");

            fromChain = intent.getBooleanExtra("fromChain", false);
            if (!fromChain) {
                merchantId = userSession.getMerchantId();
            }
        }
    }

    /**
     * 搜索、添加、返回监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_btn:
                if (dataChanged) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            // The search box works only as a button that opens the separate search screen.
            case R.id.search_edittext:
                VipSearchActivity.open(this, merchantId);
                break;
            case R.id.btn_add:
                // 添加会员
                AddVipActivity.launch(this, 0, null, merchantId);
                break;
        }
    }

    /**
     * 刷新视图状态
     */
    private void updateListState() {
        // Example: with total 25 and 20 loaded, load-more stays enabled; with 20 of 20 it is
        // turned off. An empty list shows the empty layout.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (total > vipList.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
        //空布局
        if (vipList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 监听下拉刷新
     */
    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        // Resetting to page 1 makes handleVipList clear the old rows when the response arrives.
        pageNo = 1;
        requestVipList(false);
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoad() {
        // When every member is already loaded, no request is sent; updateListState just stops the
        // load-more indicator.
        int size = vipList.size();
        if (total > size) {
            requestVipList(false);
        } else {
            updateListState();
        }
    }

    /**
     * 列表项点击回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes vipList directly, the same list the adapter shows.
        VipListResult.VipInfo vipInfo = vipList.get(position);
        // Request code 1 matches the case in onActivityResult, so a RESULT_OK from the record
        // screen reloads this list.
        VipRecordActivity.start(this, vipInfo.getVipId(), merchantId, 1);
    }

    /**
     * 页面回传回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
            case 1:
                // Reloads from page 1 with the progress dialog shown; dataChanged is only recorded
                // in chain mode.
                if (resultCode == RESULT_OK) {
                    // 刷新列表
                    pageNo = 1;
                    requestVipList(true);
                    if (fromChain) {
                        dataChanged = true;
                    }
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vip_manager);
        btnBack = (Button) findViewById(R.id.title_bar_back_btn);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        btnAdd = (TextView) findViewById(R.id.btn_add);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.empty_layout);
        listView = (ListView) findViewById(R.id.vip_listview);
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    protected void initData() {
        // The session store and vipList are created before readArguments and the first request,
        // both of which use them.
        userSession = new MerchantInfoStore(this);
        vipList = new ArrayList<>();
        readArguments();
        requestVipList(true);
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        refreshLayout.setListView(listView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        // The adapter wraps vipList itself, which is why handleVipList only needs
        // notifyDataSetChanged.
        adapter = new VipListAdapter(this, vipList, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Repeat count 0 ignores auto-repeated key events. The hardware back key follows the same
        // result rule as the title-bar back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            if (dataChanged) {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
