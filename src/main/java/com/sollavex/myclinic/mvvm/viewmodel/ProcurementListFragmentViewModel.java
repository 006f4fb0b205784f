/*
 * Drives a procurement screen with two jobs. It swaps a child fragment between purchase history
 * (sort states 0, 1 and 2) and order history, and it pages a supplier list into an adapter.
 * setAttribute must be given the binding before any click arrives, because showFragmentByStatus
 * and onClick write to it. Paging state (mPageNum, mTotalPage, isLoadMore) is shared by
 * getDataInfo, its response handler, showInfo, loadCompleted, onLoadMoreRequested and
 * onSetRefresh. Refresh resets the page to 1, and load-more advances it.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementListFragmentBinding;
import com.sollavex.myclinic.entity.SupplierNativeResponse;
import com.sollavex.myclinic.entity.SupplierNativeResult;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.view.fragment.ProcurementHistoryOrderFragment;
import com.sollavex.myclinic.mvvm.view.fragment.ProcurementHistoryProFragment;
import com.sollavex.myclinic.ui.adapter.LocalSupplierAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcurementListFragmentViewModel extends ViewModel implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Backing list handed to the adapter in initData; showInfo clears and appends to this same
     * list in place, then notifies the adapter.
     */
    private List<SupplierNativeResult.GoodsInfo> mGoodsInfoList;
    public LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    public LocalSupplierAdapter mLocalSupplierAdapter;
    private ProcurementListFragmentBinding mBinding;
    private RecyclerView recyclerView;

    private BaseFragment fragment;
    private MerchantInfoStore userSession;
    private FragmentManager fragmentManager;

    /**
     * Static, so the current tab (1 purchase history, 2 order history) is shared by every
     * instance; onClick compares against it to avoid rebuilding the fragment that is already
     * shown.
     */
    private static int SELECT_TYPE;
    private static int SELECT_TYPE_ORDER = 2;
    private static int SELECT_TYPE_PRO = 1;
    /**
     * Purchase-history sort state, 0 to 2; it is static, and order history never changes it, so
     * returning to purchase history can restore the earlier highlight.
     */
    private static int SELECT_STATUS;

    public ProcurementListFragmentViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    public ObservableField<Boolean> setRefreshing = new ObservableField<>(false);

    public static class ViewStyle {
        public final ObservableField<Boolean> failed = new ObservableField<>(false);
        public final ObservableField<Boolean> proandorder = new ObservableField<>(true);//第一次加载 请求药品历史页面

    }

    /**
     * The adapter wraps mGoodsInfoList itself, so later in-place edits to the list appear once
     * notifyDataSetChanged is called.
     */
    private void initData() {
        userSession = new MerchantInfoStore(mContext);
        mGoodsInfoList = new ArrayList<>();
        mLocalSupplierAdapter = new LocalSupplierAdapter(mContext, mGoodsInfoList);
        fragmentManager = mContext.getSupportFragmentManager();
    }

    /**
     * Must run before onClick, which dereferences mBinding; the first screen shown is purchase
     * history with status 0.
     */
    public void setAttribute(ProcurementListFragmentBinding binding) {
        this.mBinding = binding;
        showFragmentByStatus(SELECT_TYPE_PRO, 0);
    }

    /**
     * Type 1 records the status and highlights filterText only for status 0; type 2 keeps
     * SELECT_STATUS as it was. Any other type leaves fragment at its previous value and shows it
     * again.
     */
    private void showFragmentByStatus(int type, int status) {
        switch (type) {
            case 1://采购历史
                SELECT_TYPE = SELECT_TYPE_PRO;
                SELECT_STATUS = status;
                mBinding.sortText.setSelected(true);
                mBinding.cancelText.setSelected(false);
                if (status == 0) {
                    mBinding.filterText.setSelected(true);
                }
                fragment = ProcurementHistoryProFragment.getInstance(status);
                break;
            case 2://订单历史
                SELECT_TYPE = SELECT_TYPE_ORDER;
                mBinding.sortText.setSelected(false);
                mBinding.cancelText.setSelected(true);
                fragment = ProcurementHistoryOrderFragment.getInstance(status);
                break;
        }
        // Runs for every type, so each call commits a new transaction.
        showFragment(fragment);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Sort ids rebuild the fragment only while purchase history is active and the status
        // differs. For example, tapping text_pro_frequency with SELECT_STATUS already 1 just
        // resets highlights; on the order tab, sort taps only change highlights.
        switch (view.getId()) {
            case R.id.text_order_history://订单历史
                mBinding.sortText.setSelected(false);
                mBinding.cancelText.setSelected(true);
                viewStyle.proandorder.set(false);
                showFragmentByStatus(SELECT_TYPE_ORDER, 0);
                mBinding.filterText.setSelected(false);
                mBinding.confirmText.setSelected(false);
                mBinding.searchText.setSelected(false);
                break;
            case R.id.text_pro_history://采购历史  移动框
                mBinding.sortText.setSelected(true);
                mBinding.cancelText.setSelected(false);
                viewStyle.proandorder.set(true);
                // From order history this reloads status 0 and sets SELECT_STATUS to 0, so the
                // three highlights below then select filterText; if purchase history was already
                // shown, its current status is kept.
                if (SELECT_TYPE != SELECT_TYPE_PRO)
                    showFragmentByStatus(SELECT_TYPE_PRO, 0);
                mBinding.filterText.setSelected(SELECT_STATUS == 0);//更换采购历史
                mBinding.confirmText.setSelected(SELECT_STATUS == 1);
                mBinding.searchText.setSelected(SELECT_STATUS == 2);
                break;
            case R.id.text_pro_recommend:
                mBinding.filterText.setSelected(true);//勾选采购历史
                mBinding.confirmText.setSelected(false);
                mBinding.searchText.setSelected(false);
                if (SELECT_TYPE == SELECT_TYPE_PRO && SELECT_STATUS != 0)
                    showFragmentByStatus(SELECT_TYPE_PRO, 0);
                break;
            case R.id.text_pro_frequency:
                mBinding.confirmText.setSelected(true);//勾选采购历史
                mBinding.filterText.setSelected(false);
                mBinding.searchText.setSelected(false);
                if (SELECT_TYPE == SELECT_TYPE_PRO && SELECT_STATUS != 1)
                    showFragmentByStatus(SELECT_TYPE_PRO, 1);
                break;
            case R.id.text_pro_time:
                mBinding.searchText.setSelected(true);//勾选采购历史
                mBinding.filterText.setSelected(false);
                mBinding.confirmText.setSelected(false);
                if (SELECT_TYPE == SELECT_TYPE_PRO && SELECT_STATUS != 2)
                    showFragmentByStatus(SELECT_TYPE_PRO, 2);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean isLoadMore;

    //请求本地供应商列表
    public void getDataInfo(final int action) {
        // Offline on a load-more, the page is stepped back to undo the increment made in
        // onLoadMoreRequested (a request for page 3 leaves mPageNum at 2), and loadMoreComplete
        // lets the adapter ask again.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            setRefreshing.set(false);
            if (action == ACTION_LOAD_MORE) {
                mPageNum -= 1;
                mLocalSupplierAdapter.loadMoreComplete();
            }
            return;
        }
        // isLoadMore stays true until showInfo, loadCompleted or onError clears it. This stops
        // onLoadMoreRequested from firing a second page request meanwhile.
        if (action == ACTION_LOAD_MORE) {//加载更多不显示加载弹框
            isLoadMore = true;
        } else if (action == ACTION_REFRESH)
            mContext.showProgress();
        // The current mPageNum and mPageSize (10) are sent, so the caller must set the page before
        // calling.
        Map<String, Object> params = new HashMap<>();
        params.put("uId", userSession.getUid());
        params.put("mphsess_id", userSession.getMphId());
        params.put("siteId", userSession.getSiteId());
        params.put("pageNo", mPageNum);
        params.put("pageSize", mPageSize);
        Map<String, String> kvParams = ApiRequests.buildRequestParams(mContext, params);
        String urlString = ServerUrls.buildGatewayUrlNoParams(mContext, "/clinic/purchase/nativeSupplierIndex.json");
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object data) {
                handleResponse((SupplierNativeResponse) data);
            }

            public void handleResponse(SupplierNativeResponse response) {
                if (response != null && response.getBody().getResult() != null) {
                    // The page object's rowsCount is stored as the total page count that
                    // loadCompleted and onLoadMoreRequested compare mPageNum against.
                    int totalPage = response.getBody().getResult().getPage().getRowsCount();
                    if (response.getBody().getResult().getSupplierList() != null
                            && response.getBody().getResult().getSupplierList().size() > 0) {
                        showInfo(response.getBody().getResult(), action, totalPage);
                    } else if (mPageNum == 1) {
                        viewStyle.failed.set(true);
                        mGoodsInfoList.clear();
                        mLocalSupplierAdapter.notifyDataSetChanged();
                    }
                    loadCompleted();
                }
            }

            @Override
            public void onError(String code, String message) {
                // Clearing isLoadMore lets onLoadMoreRequested start a new request later.
                Toast.makeText(ProcurementListFragmentViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
                setRefreshing.set(false);
                isLoadMore = false;
                if (action == ACTION_LOAD_MORE)
                    mLocalSupplierAdapter.loadMoreComplete();
            }

            @Override
            public void onFinished() {
                // Refresh is re-enabled here, undoing the disable set in onLoadMoreRequested.
                ProcurementListFragmentViewModel.this.mContext.dismissProgress();
                setRefreshingEnabled.set(true);
            }
        };
        ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, urlString, SupplierNativeResponse.class, handler, handler).setParams(kvParams));
    }

    private void showInfo(SupplierNativeResult results, int action, int totalPage) {
        // Action 0 clears the list as a refresh does, so a first load replaces the contents rather
        // than appending.
        if (action == ACTION_REFRESH || action == 0)
            mGoodsInfoList.clear();
        if (results != null) {
            viewStyle.failed.set(false);
            isLoadMore = false;
            mTotalPage = totalPage;
            // handleResponse calls this only with a non-empty list, so on that path the add branch
            // runs.
            if (results.getSupplierList() != null && results.getSupplierList().size() > 0) {
                mGoodsInfoList.addAll(results.getSupplierList());
                mLocalSupplierAdapter.loadMoreComplete();
                mLocalSupplierAdapter.notifyDataSetChanged();
            } else {
                viewStyle.failed.set(true);//没有搜索到结果
            }
        } else {
            viewStyle.failed.set(true);
        }
    }

    private int mPageNum = 1;
    private int mPageSize = 10;
    private int mTotalPage;

    /**
     * With mTotalPage 3: at mPageNum 3 the page resets to 1 and the adapter shows its end; at
     * mPageNum 1 it advances to 2 and requests, unless a request is already running.
     */
    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled here and stays disabled while a started request runs. It is
        // re-enabled when that request finishes.
        setRefreshingEnabled.set(false);
        //如果当前页大于总页数，则加载结束
        if (mPageNum >= mTotalPage) {
            mPageNum = 1;
            mTotalPage = 1;
            mLocalSupplierAdapter.loadMoreEnd();
        } else {//如果不大于总页数，则加载更多并改变当前页数
            if (!isLoadMore) {
                mPageNum += 1;
                getDataInfo(ACTION_LOAD_MORE);
            }
        }
        // Once a request has started, isLoadMore is true and refresh stays off; at the end of the
        // list isLoadMore is false and refresh is allowed again.
        setRefreshingEnabled.set(!isLoadMore);
    }

    /**
     * Action codes passed to getDataInfo and showInfo; ACTION_REFRESH shows the progress dialog
     * and clears the list, while ACTION_LOAD_MORE appends silently.
     */
    public final static int ACTION_REFRESH = 1;
    public final static int ACTION_LOAD_MORE = 2;
    /**
     * Starts false, so pull-to-refresh stays off until a request finishes or onLoadMoreRequested
     * finds no running request.
     */
    public ObservableField<Boolean> setRefreshingEnabled = new ObservableField<>(false);//加载更多时 不允许刷新
    public ViewStyle viewStyle = new ViewStyle();

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onSetRefresh();
        }
    };

    /**
     * Resets the paging state before asking for page 1, so showInfo clears the list and the first
     * page replaces it.
     */
    public void onSetRefresh() {
        isLoadMore = false;
        setRefreshing.set(true);
        mPageNum = 1;//刷新页数归位
        getDataInfo(ACTION_REFRESH);
    }

    /**
     * With mTotalPage 5: at mPageNum 2 the adapter is re-bound to the list and load-more stays
     * enabled; at mPageNum 5 the page resets to 1 and loadMoreEnd stops further paging.
     */
    private void loadCompleted() {
        setRefreshing.set(false);//停止刷新
        isLoadMore = false;
        setRefreshingEnabled.set(true);
        if (mPageNum >= mTotalPage) {
            mPageNum = 1;
            mTotalPage = 1;
            mLocalSupplierAdapter.loadMoreEnd();
        } else {
            mLocalSupplierAdapter.setNewData(mGoodsInfoList);
            mLocalSupplierAdapter.setEnableLoadMore(true);
        }
    }

    //切换fragment
    private void showFragment(BaseFragment fragment) {
        // replace removes whatever child fragment is in the content container, so only one history
        // view exists at a time.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }
}
