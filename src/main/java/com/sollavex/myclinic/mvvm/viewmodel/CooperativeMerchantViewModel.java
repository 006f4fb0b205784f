/*
 * Backs a paged, pull-to-refresh list of cooperative merchants, with a banner header unless the
 * view model was built with fromFlag. The constructor creates the adapter over the shared
 * dataList. setAttribute must then be called with the binding, because it wires the RecyclerView
 * and refresh layout and starts the first page request. Each doCooperMerchant call stamps a
 * sequence number, so only the newest request's callbacks change state. Successful pages go
 * through showCooperative into dataList. loadCompleted then compares the count of normal items
 * with the server total to decide whether load-more stays enabled.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableArrayList;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.FlagShipStoreHomeResponse;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CooperativeMerchantBinding;
import com.sollavex.myclinic.databinding.HeadBannerBinding;
import com.sollavex.myclinic.entity.CooperativeMerchantResponse;
import com.sollavex.myclinic.entity.CooperativeMerchantResult;
import com.sollavex.myclinic.entity.MultipleItem;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.ui.adapter.CooperativeMerchantAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CooperativeMerchantViewModel extends ViewModel implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Field initializers run after the super constructor, so mContext is already set when this
     * manager is created.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    public final ViewStyle viewStyle = new ViewStyle();

    private RecyclerView recyclerCooperativeMerchant;

    /**
     * Mirrors the top suppliers held in dataList so their count can be subtracted when dataList
     * size is compared with mTotalCount.
     */
    private List<CooperativeMerchantResult.TopSupplier> topSuppliers = new ArrayList<>();

    /**
     * Same list instance the adapter was built with; top-supplier items come before normal ones
     * within each page.
     */
    private List<MultipleItem> dataList = new ArrayList<>();


    public HeadBannerViewModel headBannerViewModel;
    public final ObservableArrayList<ProcureHomelResult.ProcureHomeAd> banner_data = new ObservableArrayList<>();

    public ObservableField<Boolean> setRefreshing = new ObservableField<>(false);

    public CooperativeMerchantAdapter cooperativeMerchantAdapter;

    private RefreshLayout mRefreshLayout;

    /**
     * One-based page number; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Row count from the last page info, or 0 when the response has no page info.
     */
    private int mTotalCount;
    /**
     * Set when a merchant request is sent; cleared when a non-empty page is shown or a refresh
     * starts. While set, onLoadMoreRequested sends nothing.
     */
    private boolean isLoadMore;
    /**
     * Each request takes the next value and its handler keeps a copy. Example: a load-more takes
     * 2, then a refresh takes 3; when the load-more reply arrives, 2 != 3, so it is dropped.
     */
    private int mRequestSeq;

    private MerchantInfoStore userInfo;
    private int sreenWidth = 0;
    private int adViewHeight;

    /**
     * When true, the "my supplier" endpoint is used and the banner header and ad request are
     * skipped.
     */
    private boolean mFromFlag;

    /**
     * Action codes for doCooperMerchant: refresh clears the lists before adding, load more appends
     * and rolls back its page on error.
     */
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_LOAD_MORE= 2;

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onSetRefresh();
        }
    };

    /**
     * initData runs here so that the adapter and banner model exist before setAttribute uses them.
     */
    public CooperativeMerchantViewModel(BaseFragment context, boolean fromFlag) {
        super(context);
        mFromFlag = fromFlag;
        initData();
    }


    /**
     * Must be called once after the binding is inflated. It adds the header before the first ad
     * fetch, registers this object as the load-more listener, then loads page 1 with the progress
     * dialog shown.
     */
    public void setAttribute(CooperativeMerchantBinding binding) {
        recyclerCooperativeMerchant = binding.recyclerView;
        mRefreshLayout = binding.refreshLayout;
        headBannerViewModel.viewBaseStyle.banner_height.set(adViewHeight);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cooperativeMerchantAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        cooperativeMerchantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = dataList.get(position);
                // Top-supplier items carry their data in mTopSupplier and normal items in
                // mSupplier. Both open the flagship store page from the supplier's domain prefix
                // and type.
                if (item.getItemType() == MultipleItem.MERCHANT_DRUG) {
                    String name = item.getmTopSupplier().getSupplier().getSuDomainPrefix();
                    int id = item.getmTopSupplier().getSupplier().getSuType();
                    mContext.startActivity(IntentRouter.createFlagShipIntent(mContext, name, id));
                } else {
                    String name = item.getmSupplier().getSupplier().getSuDomainPrefix();
                    int id = item.getmSupplier().getSupplier().getSuType();
                    mContext.startActivity(IntentRouter.createFlagShipIntent(mContext, name, id));
                }
            }
        });
        // Header and ads only appear for the non-flag variant.
        if (!mFromFlag) {
            cooperativeMerchantAdapter.addHeaderView(getHeaderView());
            doFetchFlagShipStoreAds(false);
        }
        cooperativeMerchantAdapter.setOnLoadMoreListener(this, recyclerCooperativeMerchant);
        doCooperMerchant(true, ACTION_REFRESH);

    }

    //初始化布局高度

    private void initData() {
        userInfo = new MerchantInfoStore(mContext);
        headBannerViewModel = new HeadBannerViewModel(mContext);
        sreenWidth = DensityUtils.getScreenWidth(mContext);
        // The banner keeps a 338:100 width-to-height ratio; for a 1080 px wide screen, 1080 * 100
        // / 338 = 319.5, truncated to 319.
        adViewHeight = (int) (sreenWidth * 100f / 338);
        cooperativeMerchantAdapter = new CooperativeMerchantAdapter(mContext, dataList);
    }


    /**
     * Posts the site id, session id and user id to the shop index endpoint. The URL carries no
     * query, and the parameters go in the request body.
     */
    private void doFetchFlagShipStoreAds(boolean isShowLoading) {
        // 是否显示加载
        if (isShowLoading) {
            // Both callers pass false, so this path shows no progress dialog.
            mContext.showProgress("", "", true);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("siteId", userInfo.getSiteId());
        params.put("mphsess_id", userInfo.getMphId());
        params.put("uId", userInfo.getUid());

        String mUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/shop/index_5_3_10.json");

        Map<String, String> apiParams = ApiRequests.buildRequestParams(mContext, params);

        // 同一个对象既处理成功回调也处理错误回调
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object result) {
                toResponse((FlagShipStoreHomeResponse) result);
            }

            @Override
            public void onError(String error, String errorStr) {

            }

            @Override
            public void onFinished() {
            }

            public void toResponse(FlagShipStoreHomeResponse response) {
                response.getBody().getResult();
            }

        };
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, mUrl, FlagShipStoreHomeResponse.class, handler, handler).withParams(apiParams);
        executeRequest(apiRequest);
    }

    /**
     * 合作商家请求
     */
    private void doCooperMerchant(boolean isShowLoading, int action) {
        // 是否显示加载
        if (isShowLoading) {
            mContext.showProgress("", "", true);
        }
        // Marks a request as in flight, before the sequence number is taken.
        isLoadMore = true;
        final int seq = ++mRequestSeq;
        HashMap<String, Object> params = new HashMap<>();
        params.put("uId", userInfo.getUid());
        params.put("mphsess_id", userInfo.getMphId());
        params.put("siteId", userInfo.getSiteId());
        // The caller has already set mPageNum: 1 for a refresh, or the incremented value for a
        // load more.
        params.put("pageNo", mPageNum);//页数
        params.put("pageSize", mPageSize);//页大小
        String mUrl;
        if (mFromFlag) {
            mUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/wdzs/wdzsZsArea/getMySupplier.json");
        } else {
            mUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/wdzs/wdzsZsArea/getPartners_1_4_2.json");
        }
        Map<String, String> apiParams = ApiRequests.buildRequestParams(mContext, params);

        // 同一个对象既处理成功回调也处理错误回调
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object result) {
                // Callbacks from any request other than the latest are ignored; this guard repeats
                // in each callback.
                if (seq != mRequestSeq) {
                    return;
                }
                toResponse((CooperativeMerchantResponse) result);
            }

            @Override
            public void onError(String error, String errorStr) {
                if (seq != mRequestSeq) {
                    return;
                }
                // A failed load more steps the page back so the next scroll asks for the same page
                // again. A failed refresh swaps in the empty view with a load-failure message.
                if (action == ACTION_LOAD_MORE) {
                    mPageNum--;
                } else {
                    viewStyle.empty_Data_visible.set(View.VISIBLE);
                    viewStyle.empty_text.set("数据加载失败，请重试。");
                    viewStyle.normal_Data_visible.set(View.GONE);
                }
                loadCompleted();
            }

            @Override
            public void onFinished() {
                if (seq != mRequestSeq) {
                    return;
                }
                loadCompleted();
            }

            public void toResponse(CooperativeMerchantResponse response) {
                CooperativeMerchantResult data = response.getBody().getResult();
                if (data != null) {
                    // The page is shown when either supplier list has entries. When both are null
                    // or empty, or the result is null, the empty view with the
                    // no-purchase-relation text is shown.
                    if ((data.getListTopSupplier() != null && !data.getListTopSupplier().isEmpty()) || (data.getListSupplier() != null && !data.getListSupplier().isEmpty())) { //非空判断
                        showCooperative(data, action); //商家列表数据页面展示
                        viewStyle.empty_Data_visible.set(View.GONE);
                        viewStyle.normal_Data_visible.set(View.VISIBLE);
                    } else {
                        // 展示空界面
                        viewStyle.empty_Data_visible.set(View.VISIBLE);
                        viewStyle.empty_text.set("您尚未与该区域商业公司建立采购关系！");
                        viewStyle.normal_Data_visible.set(View.GONE);
                    }
                } else {
                    // 展示空界面
                    viewStyle.empty_Data_visible.set(View.VISIBLE);
                    viewStyle.empty_text.set("您尚未与该区域商业公司建立采购关系！");
                    viewStyle.normal_Data_visible.set(View.GONE);
                }
            }
        };
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, mUrl, CooperativeMerchantResponse.class, handler, handler).withParams(apiParams);
        executeRequest(apiRequest);
    }


    //商家列表展示
    private void showCooperative(CooperativeMerchantResult data, int action) {
        // A refresh empties both lists so page 1 replaces the old content; a load more keeps them
        // and appends.
        if (action == ACTION_REFRESH) {  //刷新
            dataList.clear();
            topSuppliers.clear();
        }
        if (data != null) {
            // Clears the in-flight flag only when data arrived, which lets the next scroll request
            // a page.
            isLoadMore = false;
            // 有顶部商家 展示顶部商家
            if (data.getListTopSupplier() != null) {
                // Top suppliers are recorded in both lists. Example: a page with 2 top and 10
                // normal entries gives dataList 12 and topSuppliers 2, so 10 counts toward
                // mTotalCount.
                topSuppliers.addAll(data.getListTopSupplier());
                for (int i = 0; i < data.getListTopSupplier().size(); i++) {
                    MultipleItem item = new MultipleItem(MultipleItem.MERCHANT_DRUG);
                    item.setmTopSupplier(data.getListTopSupplier().get(i));
                    dataList.add(item);
                }
            }

            // 有普通商家 展示普通商家
            if (data.getListSupplier() != null) {
                for (int i = 0; i < data.getListSupplier().size(); i++) {
                    MultipleItem item = new MultipleItem(MultipleItem.MERCHANT_NORMAL);
                    item.setmSupplier(data.getListSupplier().get(i));
                    dataList.add(item);
                }
            }
            cooperativeMerchantAdapter.notifyDataSetChanged();
            // 如果有分页，分页显示
            if (data.getPage() != null) {
                // Total comes from the page's row count; it is compared with normal items only.
                mTotalCount = data.getPage().getRowsCount();
            } else {
                mTotalCount = 0;
            }
        }
    }

    private View getHeaderView() {
        // The RecyclerView's parent supplies layout params without attaching the view, so
        // recyclerCooperativeMerchant must already be set.
        HeadBannerBinding binding = DataBindingUtil.inflate(mContext.getLayoutInflater(),R.layout.head_view_cooperative, (ViewGroup) recyclerCooperativeMerchant.getParent(), false);
        binding.setViewModel(headBannerViewModel);
        return binding.getRoot();
    }

    public void resume() {
        // resume and pause switch the banner's auto-cycling on and off, and are meant to follow
        // the host's lifecycle.
        headBannerViewModel.viewBaseStyle.banner_isCirculation.set(true);
    }


    public void pause() {
        headBannerViewModel.viewBaseStyle.banner_isCirculation.set(false);
    }


    @Override
    public void onLoadMoreRequested() {
        mRefreshLayout.setEnabled(false);
        // Loaded normal items = dataList size minus top suppliers. Example: 12 - 2 = 10 against a
        // total of 25 requests the next page; against a total of 10 the adapter shows its end
        // state.
        if ((dataList.size() - topSuppliers
                .size()) >= mTotalCount) {
            //数据全部加载完毕
            cooperativeMerchantAdapter.loadMoreEnd(true);
        } else {
            // Skipped while a request is outstanding, so a fast scroll does not advance mPageNum
            // twice.
            if (!isLoadMore) {
                mPageNum++;
                doCooperMerchant(false, ACTION_LOAD_MORE);
            }
        }
        mRefreshLayout.setEnabled(true);
    }

    private void loadCompleted() {
        // Runs after every latest-request completion, success or error: it hides the progress
        // dialog and the swipe indicator.
        mContext.dismissProgress();
        setRefreshing.set(false);
        if ((dataList.size() - topSuppliers
                .size()) >= mTotalCount) {
            cooperativeMerchantAdapter.setEnableLoadMore(false);
        } else {
            // Rebinds the adapter to dataList and keeps load-more on while fewer normal items than
            // the total are loaded.
            cooperativeMerchantAdapter.setNewData(dataList);
            cooperativeMerchantAdapter.setEnableLoadMore(true);
        }
    }

    public void onSetRefresh() {
        // Clearing the flag and resetting to page 1 lets the refresh go out even while a load more
        // is pending; that older request's reply then becomes stale.
        isLoadMore = false;
        setRefreshing.set(true);
        mPageNum = 1;
        if (!mFromFlag) {
            doFetchFlagShipStoreAds(false);
        }
        doCooperMerchant(false, ACTION_REFRESH);

    }


    /**
     * Observable visibility and text for the empty view versus the normal list; the normal list
     * starts visible and the empty view hidden.
     */
    public static class ViewStyle {
        public final ObservableField<Integer> empty_Data_visible = new ObservableField<>(View.GONE);// 空数据界面是否可见
        public final ObservableField<String> empty_text = new ObservableField<>();// 空数据界面显示的文字
        public final ObservableField<Integer> normal_Data_visible = new ObservableField<>(View.VISIBLE);// 正常业务界面是否可见
    }
}
