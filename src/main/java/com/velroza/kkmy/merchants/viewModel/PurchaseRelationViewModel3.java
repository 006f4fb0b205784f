/*
 * Drives a paged list of purchase relations for one order status taken from the fragment
 * arguments. Construction shows a progress indicator and loads page 1. refresh restarts at page 1,
 * and loadMore asks for the next page while the server's count exceeds the items held. Both go
 * through requestRelations, which posts session and paging parameters and then replaces or appends
 * item view models. A single loading flag blocks overlapping requests; only the error and finished
 * callbacks clear it and recompute the ViewStates flags.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.PurchaseRelationResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseRelationViewModel3 extends ViewModel {

    /**
     * Read from the fragment arguments and sent as the status parameter; when it equals 1,
     * totalCount comes from the coopered count instead of the total.
     */
    private int orderStatus;
    public BindingListAdapter<PurchaseRelationViewModel> adapter;
    private List<PurchaseRelationViewModel> relations; // item ViewModel列表
    public ViewStates viewStates = new ViewStates();
    /**
     * One-based page to request; reset to 1 on refresh, raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private MerchantInfoStore sessionManager;
    /**
     * Set at the start of requestRelations and cleared only in onError or onFinished; while it is
     * set, refresh, loadMore and requestRelations return at once.
     */
    private boolean loading = false;
    /**
     * Server-reported item count, compared with relations.size() to decide whether another page
     * exists; it stays 0 until a response sets it.
     */
    private int totalCount;

    public PurchaseRelationViewModel3(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    private void initData() {
        initFields();
        mContext.showProgress();
        refresh();
    }

    private void initFields() {
        Bundle args = mFragment.getArguments();
        if (args != null) orderStatus = args.getInt("orderStatus");
        sessionManager = new MerchantInfoStore(mContext);
        relations = new ArrayList<>();
        // The relations list is handed to the adapter, and later changes mutate it in place and
        // then call notifyDataSetChanged rather than building a new list.
        adapter = new BindingListAdapter<>(mContext, R.layout.item_purchase_relation, relations, 55);
    }

    // 从第一页开始刷新
    public void refresh() {
        if (loading) return;
        pageNo = 1;
        requestRelations(1);
    }

    public void loadMore() {
        if (loading) return;
        // With pageSize 10 and two pages loaded, relations holds 20 items; if totalCount is 25,
        // pageNo becomes 3 and mode 2 appends, otherwise only the footer flags are refreshed.
        if (totalCount > relations.size()) {
            pageNo++;
            requestRelations(2);
        } else {
            updateLoadingState();
        }
    }

    /**
     * Hides the no-more and progress indicators and shows the load-more footer only while fewer
     * items are held than totalCount, notifying each flag after setting it.
     */
    private void updateLoadingState() {
        viewStates.noMoreVisible.set(false);
        viewStates.noMoreVisible.notifyChange();
        viewStates.progressVisible.set(false);
        viewStates.progressVisible.notifyChange();
        if (totalCount > relations.size()) {
            viewStates.loadMoreVisible.set(true);
        } else {
            viewStates.loadMoreVisible.set(false);
        }
        viewStates.loadMoreVisible.notifyChange();
    }

    // 显示关联信息
    private void showRelations(List<PurchaseRelationResult.PurchaseRelation> relationList) {
        // An empty first page still clears the old items, so stale rows are not shown beside the
        // empty view.
        if (relationList == null || relationList.isEmpty()) {
            relations.clear();
            adapter.notifyDataSetChanged();
            viewStates.emptyVisibility.set(View.VISIBLE);
            return;
        }
        viewStates.emptyVisibility.set(View.GONE);
        relations.clear();
        // 为每个关联记录创建一个ViewModel对象
        for (PurchaseRelationResult.PurchaseRelation relation : relationList) {
            relations.add(new PurchaseRelationViewModel(mFragment, relation));
        }
        adapter.notifyDataSetChanged();
    }

    // 追加关联信息
    private void appendRelations(List<PurchaseRelationResult.PurchaseRelation> relationList) {
        if (relationList == null || relationList.isEmpty()) return;
        for (PurchaseRelationResult.PurchaseRelation relation : relationList) {
            relations.add(new PurchaseRelationViewModel(mFragment, relation));
        }
        adapter.notifyDataSetChanged();
    }

    // mode: 1 刷新, 2 加载更多
    private void requestRelations(final int mode) {
        if (loading) return; // 正在加载则退出
        loading = true;
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("mphsess_id", sessionManager.getMphId());
        parameters.put("uId", sessionManager.getUid());
        parameters.put("status", orderStatus);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/index.json");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, parameters);
        ResponseHandler handler = new ResponseHandler(mContext){
                    @Override
                    public void onSuccess(Object response) {
                        handleRelations((PurchaseRelationResponse)response);
                    }

                    public void handleRelations(PurchaseRelationResponse response) {
                        // Nothing is applied when the body has no result or the fragment is no
                        // longer attached, so a late response does not update a detached screen.
                        if (response.getBody().getResult() == null || !mFragment.isAdded()) return;
                        List<PurchaseRelationResult.PurchaseRelation> relationList = response.getBody().getResult().getCooperationList();
                        if (orderStatus == 1) {
                            totalCount = response.getBody().getResult().getCount().getCoopered();
                        } else {
                            totalCount = response.getBody().getResult().getCount().getTotal();
                        }
                        // Mode 1 replaces the whole list with the first page; mode 2 adds the new
                        // page after the existing items.
                        if (mode == 1) {
                            showRelations(relationList);
                        } else if (mode == 2) {
                            appendRelations(relationList);
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        loading = false;
                        updateLoadingState();
                        PurchaseRelationViewModel3.this.mContext.dismissProgress();
                        // Undoes the increment made in loadMore, so the next attempt asks for the
                        // same page again.
                        if (mode == 2) pageNo--; // 加载更多失败时页码减一
                        if (!mFragment.isAdded() || PurchaseRelationViewModel3.this.mContext == null) return;
                        Toast.makeText(PurchaseRelationViewModel3.this.mContext, errMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        loading = false;
                        updateLoadingState();
                        PurchaseRelationViewModel3.this.mContext.dismissProgress();
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST,
                url,
                PurchaseRelationResponse.class,
                handler,
                handler).setParams(params));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from a launched activity reloads from page 1, which drops the appended
        // pages.
        if (resultCode == Activity.RESULT_OK) refresh();
    }

    /**
     * Observable flags read by the layout; emptyVisibility holds a View visibility constant, and
     * the others are booleans.
     */
    public static class ViewStates {
        public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE); // 无关联提示
        public ObservableBoolean loadMoreVisible = new ObservableBoolean(false); // 加载更多提示
        public ObservableBoolean noMoreVisible = new ObservableBoolean(false); // 无更多提示
        public ObservableBoolean progressVisible = new ObservableBoolean(false); // 加载动画
    }
}
