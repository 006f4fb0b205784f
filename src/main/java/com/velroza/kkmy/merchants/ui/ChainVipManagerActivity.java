/*
 * Shows a paged list of chain VIP entries for the current merchant, fetched with signed POST
 * requests and extended one page at a time. loadVipList sends pageNo and pageSize. appendVipList
 * merges each reply into mList and advances pageNo. resetRefreshState turns load-more on only
 * while fewer rows are held than the server's reported total. Pull-to-refresh and an OK result for
 * request code 1 both set pageNo back to 1, so the next reply replaces the list instead of
 * extending it.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.ChainVipResponse;
import com.velroza.kkmy.merchants.response.result.ChainVipResult;
import com.velroza.kkmy.merchants.ui.adapter.ChainVipAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChainVipManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {

    private Button backBtn;
    private MyListView mListView;
    private RefreshLayout mSwipeRefreshLayout;
    private TextView titleTxt;
    /**
     * Row count reported by the latest reply. It is 0 until the first reply arrives, so load-more
     * stays off until then.
     */
    private int totalCount = 0;

    private ArrayList<ChainVipResult.ChainVipInfo> mList;
    private ChainVipAdapter mAdapter;
    private MerchantInfoStore mUserInfo;
    /**
     * Set while a request is in flight, so overlapping refresh, load-more or result triggers send
     * only one request. It is cleared in onCompleted, in onError and on the offline path.
     */
    private boolean isLoading = false;

    @Override
    protected void initData() {
        mUserInfo = new MerchantInfoStore(this);
        mList = new ArrayList<>();
        checkIntent();
        // The first load shows the blocking progress dialog. Later refreshes rely on the swipe
        // spinner instead.
        loadVipList(true);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_refresh_listview);
        backBtn = (Button) findViewById(R.id.btn_back);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.sr);
        mListView = (MyListView) findViewById(R.id.myListView);
        titleTxt = (TextView) findViewById(R.id.header_text);
    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(this);
        titleTxt.setText(R.string.set_vip_chain_manager_title);
        mSwipeRefreshLayout.setListView(mListView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadListener(this);
        // The adapter gets the same mList instance that appendVipList mutates, so
        // notifyDataSetChanged is enough to show new rows.
        mAdapter = new ChainVipAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onLoad() {
        // With totalCount 25 and 20 rows held, the next page is fetched. At 25 of 25 only the
        // spinners are reset.
        if(totalCount > mList.size()) loadVipList(false);
        else resetRefreshState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if(resultCode == Activity.RESULT_OK) {
                    // pageNo must be 1 before the load so that appendVipList clears the old rows
                    // instead of appending to them.
                    pageNo = 1;
                    loadVipList(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly, which is the list the adapter displays. The
        // merchant id is turned into a string by concatenating it with an empty string.
        VipManagerActivity.start(this, "" + mList.get(position).getMerchantId(), 1);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply replace the whole list. No dialog is shown because
        // the swipe spinner is already visible.
        pageNo = 1;
        loadVipList(false);
    }

    /**
     * 检查Intent
     */
    private void checkIntent() {
        Intent intent = getIntent();
        if(intent == null) return;

    }

    /**
     * 加载VIP列表
     */
    private void loadVipList(boolean showProgress) {
        // When offline, isLoading and both spinners are cleared so the user can try again later.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.comm_msg_disconnect_network, Toast.LENGTH_SHORT).show();
            isLoading = false;
            resetRefreshState();
            return;
        }
        // This guard is checked after the network test, so an offline attempt still resets the
        // spinners even while another request is pending.
        if(isLoading) return;
        isLoading = true;
        if(showProgress) {
            showProgress(null, null, false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", mUserInfo.getMerchantId());
        params.put("merchantStaffId", mUserInfo.getMerchantStaffId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        // The signing headers are computed from the same params map that is printed in the debug
        // log below.
        Map<String, String> headers = RequestSigner.sign(this, params);
        String url = UrlBuilder.buildUrl(this, "/merchantVip/getSubMerchantVipInfoList.do");
        Logger.debug("com.velroza.kkmy", "连锁总部会员管理：" + UrlBuilder.buildUrlWithParams(this, "/merchantVip/getSubMerchantVipInfoList.do", params));

        // The same callback handles both success and error
        RequestCallback callback = new RequestCallback(this) {
                    @Override
                    public void onCompleted() {
                        // Progress and spinner cleanup happen here and in onError, not in
                        // onSuccess, which only merges the data.
                        dismissProgress();
                        resetRefreshState();
                        isLoading = false;
                    }

                    @Override
                    public void onError(String code, String message) {
                        dismissProgress();
                        isLoading = false;
                        resetRefreshState();
                        Toast.makeText(ChainVipManagerActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The cast holds because the request is built with ChainVipResponse.class
                        // as its response type.
                        appendVipList((ChainVipResponse) response);
                    }
                };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, ChainVipResponse.class, callback, callback);
        request.setHeaders(headers);
        executeRequest(request);
    }

    /**
     * 添加VIP列表
     * @param response 返回的VIP数据
     */
    private void appendVipList(ChainVipResponse response) {
        // A null reply or body leaves both the list and pageNo unchanged, so the next load asks
        // for the same page again.
        if(response == null || response.getBody() == null) return;
        // Page 1 replaces the old rows, while any later page is appended to them.
        if(pageNo == 1) {
            mList.clear();
        }
        // The total is overwritten on every page. onLoad and resetRefreshState compare it with
        // mList.size().
        totalCount = response.getBody().getResult().getTotal();
        ArrayList<ChainVipResult.ChainVipInfo> array = response.getBody().getResult().getDataList();
        if(array != null && array.size() > 0) {
            mList.addAll(array);
        }
        mAdapter.notifyDataSetChanged();
        // pageNo advances only after a page is merged. After page 1 arrives, pageNo is 2 and the
        // next load-more requests page 2.
        pageNo++;
    }

    /**
     * 重置刷新控件状态
     */
    private void resetRefreshState() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoading(false);
        // Before any reply, totalCount is 0 and the list is empty, so load-more stays off. With a
        // total of 25 and 20 rows held, it is turned on.
        if(totalCount > mList.size()) {
            mSwipeRefreshLayout.setCanLoadMore(true);
        } else {
            mSwipeRefreshLayout.setCanLoadMore(false);
        }
    }

}
