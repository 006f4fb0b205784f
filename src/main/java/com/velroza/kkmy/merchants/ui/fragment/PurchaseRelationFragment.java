/*
 * Shows a paged, pull-to-refresh list of purchase relations for one status, loaded from the
 * purchase index endpoint. onCreateView runs findViews, initData and setupViews in order, and
 * setupViews triggers the first refresh. Rows are not clicked through a ListView listener.
 * Instead, the adapter receives the fragment's Handler, and a message with what 1 carrying a
 * PurchaseRelation decides which relation screen to open. isRequesting, pageNo and totalCount are
 * shared by the refresh and load handlers and the request callbacks, in the same way as the order
 * list: type 1 replaces the rows and type 2 appends a page. An OK result from an opened screen
 * reloads the first page.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.manager.UserInfoManager;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.PurchaseRelationResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import com.velroza.kkmy.merchants.ui.PurchaseRelationReqActivity;
import com.velroza.kkmy.merchants.ui.PurchaseRelationReqDetailActivity;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseRelationAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseRelationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    private EmptyDataLayout emptyLayout;
    private RefreshLayout rtListView;
    private ListView listView;

    private UserInfoManager userMessageManager;
    private PurchaseRelationAdapter adapter;

    /**
     * One-based page sent to the server. It is reset on refresh, raised before load more, and
     * rolled back when that load fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total from the response's count object, compared with result.size() to decide whether more
     * pages exist.
     */
    private int totalCount;

    /**
     * Status filter taken from the "orderStatus" argument and sent as "status". It stays 0 when
     * there are no arguments.
     */
    private int ruStatus;

    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged reflects the current
     * rows.
     */
    private List<PurchaseRelationResult.PurchaseRelation> result;

    /**
     * Cleared only in onError and onCompleted. While it is set, refresh, load and new requests are
     * all ignored.
     */
    private boolean isRequesting = false; // 是否正在请求数据

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment.
     * Messages come from the adapter, which receives this handler in initData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // msg.obj must hold a PurchaseRelation, because it is cast without a check.
                    PurchaseRelationResult.PurchaseRelation relation = (PurchaseRelationResult.PurchaseRelation) msg.obj;
                    int suId = relation.getSuId();
                    final int mprId = relation.getMprId();
                    String status = relation.getStatus();

                    // 如果状态为“已合作”跳转到新的合作关系申请详情界面PurchaseRelationReqDetailActivity
                    // ，否则跳转到合作关系申请/详情界面PurchaseRelationReqActivity
                    if (!TextUtils.isEmpty(status) && status.equals("已合作")) {
                        // The detail screen needs a positive mprId. A partner with status "已合作"
                        // but no mprId only gets a toast and no screen opens.
                        if (mprId > 0) {
                            startRelationActivity(PurchaseRelationReqDetailActivity.class, suId, status, mprId, 1);
                        } else {
                            Toast.makeText(getActivity(), "暂时获取不到合作详情", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // Every other status, including an empty or null one, opens the request
                        // screen with the same three extras.
                        startRelationActivity(PurchaseRelationReqActivity.class, suId, status, mprId, 1);
                    }
                    break;
            }
        }
    };

    /**
     * 创建 PurchaseRelationFragment
     */
    public static PurchaseRelationFragment newInstance(int status) {
        Bundle args = new Bundle();
        // The key "orderStatus" is reused here and read back into ruStatus in initData.
        args.putInt("orderStatus", status);
        PurchaseRelationFragment f = new PurchaseRelationFragment();
        f.setArguments(args);
        return f;
    }

    private void findViews(View v) {
        emptyLayout = (EmptyDataLayout) v.findViewById(R.id.foodDetailEmptyLayout);
        rtListView = (RefreshLayout) v.findViewById(R.id.rtListView);
        listView = (ListView) v.findViewById(R.id.relationListView);
    }

    private void initData() {

        Bundle args = getArguments();
        if (args != null) {
            ruStatus = args.getInt("orderStatus");
        }
        userMessageManager = new UserInfoManager(getActivity());
        result = new ArrayList<PurchaseRelationResult.PurchaseRelation>();
        // Passing the handler lets the adapter send row actions back to this fragment as messages.
        adapter = new PurchaseRelationAdapter(getActivity(), result, handler);
        listView.setAdapter(adapter);
    }

    private void setupViews() {

        rtListView.setListView(listView);
        rtListView.setOnRefreshListener(this);
        rtListView.setOnLoadListener(this);

        // The dialog opened here is closed by dismissLoading in the first request's onError or
        // onCompleted.
        showLoading("", "", true);

        onRefresh();
    }

    /**
     * 请求列表数据
     */
    private void requestRelations(final int type) {

        // Returns early while a request is pending, so responses cannot interleave on result.
        if (isRequesting) {
            return;
        } else {
            isRequesting = true;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userMessageManager.getSessionId());
        params.put("uId", userMessageManager.getUserId());
        params.put("status", ruStatus);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        String url = UrlBuilder.getUrl(getActivity(), "/purchase/index.json");
        // Turns the object-valued params into the string map that is attached to the request with
        // withParams.
        Map<String, String> re = RequestSigner.buildRequestParams(getActivity(), params);
        RequestCallback<PurchaseRelationResponse> listener =
                new RequestCallback<PurchaseRelationResponse>(getActivity()) {
                    @Override
                    public void onError(String status, String msg) {

                        isRequesting = false;
                        updateLoadState();
                        dismissLoading();

                        // 如果是加载更多结果，请求失败
                        if (type == 2) {
                            // Restores the page number raised in onLoad, so a retry asks for the
                            // same page again.
                            pageNo -= 1;
                        }

                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                        isRequesting = false;
                        updateLoadState();
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(final PurchaseRelationResponse o) {
                        // When the result is null, the list and totalCount are left as they were.
                        if (o.getBody().getResult() != null) {
                            List<PurchaseRelationResult.PurchaseRelation> relationList = o.getBody()
                                    .getResult().getCooperationList();
                            // Read before the rows change, so updateLoadState in onCompleted sees
                            // both the new total and the new size.
                            totalCount = o.getBody().getResult().getCount().getTotal();

                            // 刷新，加载
                            if (type == 1) {
                                refreshList(relationList);
                            } else if (type == 2) {
                                appendList(relationList);
                            }
                        }
                    }

                };
        // The same callback object serves as both the success listener and the error listener.
        ApiRequest<PurchaseRelationResponse> req = new ApiRequest<PurchaseRelationResponse>(
                1, url, PurchaseRelationResponse.class, listener, listener);

        executeRequest(req.withParams(re));
    }

    /**
     * 列表数据更新
     *
     * @param presents
     */
    private void refreshList(List<PurchaseRelationResult.PurchaseRelation> presents) {

        // A null or empty first page clears the rows and shows the empty-data view.
        if (presents == null || presents.isEmpty()) {
            result.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            result.clear();
            result.addAll(presents);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty page appends nothing, and the rows already loaded stay in place.
     */
    private void appendList(List<PurchaseRelationResult.PurchaseRelation> list) {
        if (list != null && !list.isEmpty()) {
            result.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, with a total of 15 and 10 rows held, load more stays enabled; with 15 of 15, it
     * is turned off.
     */
    private void updateLoadState() {
        rtListView.setRefreshing(false);
        rtListView.setLoading(false);

        if (totalCount > result.size()) {
            rtListView.setCanLoadMore(true);
        } else {
            rtListView.setCanLoadMore(false);
        }
    }

    /**
     * Both branches of the handler use request code 1. onActivityResult does not check the code,
     * so any OK result triggers a reload.
     */
    private void startRelationActivity(Class<?> c, int suId, String status, int mprId, int requestCode) {

        Intent i = new Intent(getActivity(), c);
        i.putExtra("suId", suId);
        i.putExtra("status", status);
        i.putExtra("mprId", mprId);
        startActivityForResult(i, requestCode);
    }

    // /////////////////////////////////事件处理////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        if (isRequesting) {
            return;
        }
        pageNo = 1;
        requestRelations(1);
    }

    @Override
    public void onLoad() {
        if (isRequesting) {
            return;
        }
        // A request is sent only when the server total exceeds the rows held. Otherwise only the
        // loading indicator is cleared.
        if (totalCount > result.size()) {
            pageNo += 1;
            requestRelations(2);
        } else {
            updateLoadState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // After passing the result to the base class, an OK result reloads from page 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent.
        View v = inflater.inflate(R.layout.fragment_purchase_relation, null);

        findViews(v);
        initData();
        setupViews();

        return v;
    }

}
