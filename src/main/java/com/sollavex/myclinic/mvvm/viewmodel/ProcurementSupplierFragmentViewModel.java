/*
 * Loads the local supplier list page by page from the gateway and feeds it to a load-more adapter
 * behind a swipe-to-refresh view. getDataInfo posts one page request, and a non-empty page goes
 * through showInfo, which clears mGoodsInfoList for refresh actions and appends to it for
 * load-more. Swipe refresh restarts at page 1 through onSetRefresh, and the adapter's load-more
 * callback increments mPageNum while more rows remain. loadCompleted runs after every success or
 * error and compares the server's row count with the rows held, either ending paging or
 * re-enabling it.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementSupplierFragmentBinding;
import com.sollavex.myclinic.entity.SupplierNativeResponse;
import com.sollavex.myclinic.entity.SupplierNativeResult;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.ui.adapter.LocalSupplierAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcurementSupplierFragmentViewModel extends ViewModel implements BaseQuickAdapter.RequestLoadMoreListener {

    //产品列表数据刷新
    public static final int ACTION_REFRESH_DEFALT = 0;
    //刷新并显示加载框
    public static final int ACTION_REFRESH = 1;
    //产品列表上拉加载更多
    public static final int ACTION_LOAD_MORE = 2;

    public LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

    /**
     * Bound to the swipe view's spinner; it is cleared in loadCompleted and on the no-network
     * path.
     */
    public ObservableField<Boolean> setRefreshing = new ObservableField<>(false);//是否正在刷新
    /**
     * Turned off while onLoadMoreRequested decides what to do and turned back on afterwards and in
     * loadCompleted.
     */
    public ObservableField<Boolean> setRefreshingEnabled = new ObservableField<Boolean>(false);//是否可用继续刷新
    public ViewStyle viewStyle = new ViewStyle();

    //分页项目条数
    private int mPageSize = 10;
    //当前页
    private int mPageNum = 1;
    //总条数
    private int mTotalPage;
    /**
     * True while a load-more request is in flight, and onLoadMoreRequested skips a second request
     * while it is set; showInfo, loadCompleted and onSetRefresh clear it.
     */
    private boolean isLoadMore;
    public LocalSupplierAdapter mLocalSupplierAdapter;
    /**
     * The adapter's backing list: refresh actions clear it and load-more appends to it.
     */
    private List<SupplierNativeResult.GoodsInfo> mGoodsInfoList;
    private MerchantInfoStore merchantInfoPreferences;
    private RecyclerView recyclerView;

    public ProcurementSupplierFragmentViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    private void initData() {
        merchantInfoPreferences = new MerchantInfoStore(mContext);
        mGoodsInfoList = new ArrayList<>();
        mLocalSupplierAdapter = new LocalSupplierAdapter(mContext, mGoodsInfoList);
    }

    public void setAttribute(ProcurementSupplierFragmentBinding binding) {
        recyclerView = binding.recyclerView;
        // Load-more callbacks reach onLoadMoreRequested only after this has been called with the
        // bound RecyclerView.
        mLocalSupplierAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * Without a network it returns before touching isLoadMore, stopping the spinner and undoing
     * the load-more page increment.
     */
    public void getDataInfo(final int action) {
        if(!CommonUtils.isNetworkConnected(mContext)){
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            setRefreshing.set(false);
            if (action == ACTION_LOAD_MORE) {
                mPageNum--;
                mLocalSupplierAdapter.loadMoreComplete();
            }
            return;
        }

        // Only ACTION_REFRESH shows the progress dialog; the default refresh relies on the swipe
        // spinner, and load-more marks a request as in flight.
        if (action == ACTION_LOAD_MORE) {
            isLoadMore = true;
        } else if (action == ACTION_REFRESH) {
            mContext.showProgress();
        }
        Map<String, Object> dataParams = new HashMap<>();
        dataParams.put("uId", merchantInfoPreferences.getUid());
        dataParams.put("mphsess_id", merchantInfoPreferences.getMphId());
        dataParams.put("siteId", merchantInfoPreferences.getSiteId());
        dataParams.put("pageNo", mPageNum);
        dataParams.put("pageSize", mPageSize);
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, dataParams);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/clinic/purchase/nativeSupplierIndex.json");
        ResponseHandler handler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object result) {
                SupplierNativeResponse response = (SupplierNativeResponse) result;
                handleResponse(response);
            }

            private void handleResponse(SupplierNativeResponse response) {
                if(response != null && response.getBody().getResult() != null){
                    // getRowsCount is a total row count; it is stored in mTotalPage and compared
                    // with the number of rows held, not with a page number.
                    int totalPages = response.getBody().getResult().getPage().getRowsCount();
                    boolean isShow = response.getBody().getResult().getSupplierList() != null && response.getBody().getResult().getSupplierList().size() > 0;
                    if(isShow){
                        showInfo(response.getBody().getResult(), action, totalPages);
                    }else{
                        // An empty first page marks the view failed and clears old rows, while an
                        // empty later page changes nothing before loadCompleted.
                        if(mPageNum == 1){//无数据
                            viewStyle.failed.set(true);
                            mGoodsInfoList.clear();
                            mLocalSupplierAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (action == ACTION_LOAD_MORE) {
                    // A null result on load-more rolls back the page increment so the same page is
                    // asked for again.
                    mPageNum--;
                }
                // Runs whether or not a result arrived, so the refresh spinner and load-more
                // state are reset here and in onError.
                loadCompleted();
            }

            @Override
            public void onError(String code, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                if (action == ACTION_LOAD_MORE) {
                    mPageNum--;
                }
                loadCompleted();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // 1 = POST
        ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, url, SupplierNativeResponse.class, handler, handler).setParams(params));
    }

    private void showInfo(SupplierNativeResult result, final int action, final int totalPages) {
        // Refresh actions replace the list, and ACTION_LOAD_MORE keeps it and appends the new
        // page.
        if (action == ACTION_REFRESH || action == ACTION_REFRESH_DEFALT) {
            mGoodsInfoList.clear();
        }

        if (result != null) {
            viewStyle.failed.set(false);
            isLoadMore = false;
            mTotalPage = totalPages;
            if (result.getSupplierList() != null && result.getSupplierList().size() > 0) {
                mGoodsInfoList.addAll(result.getSupplierList());
                mLocalSupplierAdapter.loadMoreComplete();
                mLocalSupplierAdapter.notifyDataSetChanged();
            } else {
                viewStyle.failed.set(true);
            }
        } else {
            viewStyle.failed.set(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        setRefreshingEnabled.set(false);

        // When all rows are held, paging is reset and the adapter is told there is nothing more;
        // otherwise the next page is requested unless one is already loading.
        if (mTotalPage <= mGoodsInfoList.size()) {
            mPageNum = 1;//没有更多数据时重置页码
            mTotalPage = 1;
            mLocalSupplierAdapter.loadMoreEnd();
        } else {
            if (!isLoadMore) {
                mPageNum ++;
                getDataInfo(ACTION_LOAD_MORE);
            }
        }
        setRefreshingEnabled.set(true);
    }

    public void onSetRefresh() {
        isLoadMore = false;
        setRefreshing.set(true);
        mPageNum = 1;
        getDataInfo(ACTION_REFRESH_DEFALT);
    }

    //当加载完成
    private void loadCompleted() {
        setRefreshing.set(false);
        isLoadMore = false;
        setRefreshingEnabled.set(true);

        // Example with 25 rows and a page size of 10: after pages 1 and 2 the list holds 20, so
        // load-more stays on; once page 3 brings it to 25, paging ends and the page number resets
        // to 1.
        if (mTotalPage <= mGoodsInfoList.size()) {
            mPageNum = 1;
            mTotalPage = 1;
            mLocalSupplierAdapter.loadMoreEnd();
        } else {
            // The list is handed to the adapter again and load-more is re-enabled, so the next
            // scroll to the end fires onLoadMoreRequested.
            mLocalSupplierAdapter.setNewData(mGoodsInfoList);
            mLocalSupplierAdapter.setEnableLoadMore(true);
        }
    }

    public static class ViewStyle {
        public final ObservableField<Boolean> failed = new ObservableField<>(false);
    }

    /**
     * Lets the layout bind swipe-to-refresh directly to onSetRefresh.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onSetRefresh();
        }
    };

}
