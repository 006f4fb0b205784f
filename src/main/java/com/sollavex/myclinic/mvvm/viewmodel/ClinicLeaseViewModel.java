/*
 * Shows a paged list of lease devices under a banner header. The constructor sets the title, and
 * setAttribute, which must be called with the binding, wires the adapter, loads the first page and
 * fetches the banners. getClinicLeaseInfo requests the page in mPageNum for the merchant's site.
 * Its replies pass through showLeaseInfo and then loadCompleted, which update the shared list, the
 * page counters and the refresh and load-more state. A pull-to-refresh bumps mRefreshGeneration,
 * so replies to older requests are dropped. resume and pause start and stop banner circulation.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicLeaseBinding;
import com.sollavex.myclinic.databinding.HeadBannerBinding;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicLeaseAdapter;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.ClinicLeaseDetailActivity;
import com.sollavex.myclinic.util.BannerLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ClinicLeaseViewModel extends ViewModel implements BaseQuickAdapter.RequestLoadMoreListener {
    public final TitleViewModel titleViewModel;
    public HeadBannerViewModel headBannerViewModel;
    public ViewStyle viewStyle = new ViewStyle();
    /**
     * setRefreshing drives the swipe spinner. setRefreshingEnabled starts false and becomes true
     * once a load completes or a load-more request has been handled.
     */
    public ObservableField<Boolean> setRefreshing = new ObservableField<>(false);
    public ObservableField<Boolean> setRefreshingEnabled = new ObservableField<>(false);
    public LinearLayoutManager layoutManager;
    public ClinicLeaseAdapter mStudyLeaseAdapter;
    /**
     * The same list instance is given to the adapter, so every clear or addAll here must be
     * followed by a notify.
     */
    private ArrayList<LeaseListBean> mLeaseList = new ArrayList<>();
    private MerchantInfoStore mp;
    /**
     * The current page is 1-based and is overwritten by the page number the server returns.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Stays 0 until the first successful reply, so before that, loadCompleted treats the list as
     * being on its last page.
     */
    private int mTotalPage;
    /**
     * Blocks a second load-more while one is in flight. It is reset in showLeaseInfo,
     * loadCompleted and onSetRefresh.
     */
    private boolean isLoadMore;
    /**
     * Bumped on every refresh so replies to requests sent before it are ignored.
     */
    private int mRefreshGeneration;

    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_LOAD_MORE = 2;
    private int adViewWidth;
    private int adViewHeight;

    private RecyclerView recyclerViewLease;


    public ClinicLeaseViewModel(BaseActivity context) {
        super(context);
        layoutManager = new LinearLayoutManager(mContext);
        titleViewModel = new TitleViewModel(context);
        titleViewModel.title.set("器械租赁");
        titleViewModel.rightMsgVisible.set(View.VISIBLE);
        initData();
    }

    private void initData() {
        mp = new MerchantInfoStore(mContext);
        headBannerViewModel = new HeadBannerViewModel(mContext);
        adViewWidth = DensityUtils.getScreenWidth(mContext);
        // The banner keeps a 750:280 ratio with integer division. A 1080 px width gives
        // 1080*280/750 = 403.
        adViewHeight = adViewWidth * 280 / 750;
        mStudyLeaseAdapter = new ClinicLeaseAdapter(mContext, mLeaseList);
    }

    public void setAttribute(ClinicLeaseBinding binding) {
        // The RecyclerView is kept because getHeaderView inflates against its parent. That is why
        // showBanner can only work after this method.
        recyclerViewLease = binding.leaseRecyclerView;

        headBannerViewModel.viewBaseStyle.banner_height.set(adViewHeight);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mStudyLeaseAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mStudyLeaseAdapter.setOnItemClickListener(new ClinicLeaseAdapter.LeaseOnItemClickListener() {
            @Override
            public void onClick(int position) {
                LeaseListBean lease = mLeaseList.get(position);
                ClinicLeaseDetailActivity.start(mContext, lease.id);
            }

        });
        mStudyLeaseAdapter.setOnLoadMoreListener(this, recyclerViewLease);
        // The first load passes 0, which matches neither constant. It shows the progress dialog,
        // does not clear the list and does not set isLoadMore.
        getClinicLeaseInfo(0);
        getBannerDatas();
    }
    private void getBannerDatas() {
        // Banners are requested only when a site id is stored. A site id of 0 means no banner
        // header.
        if (mp.getSiteId() != 0 ) {
            ArrayList<String> codeList = new ArrayList<>();
            codeList.add("app_device_top");
            BannerLoader.loadBanners(mContext, codeList, mp.getSiteId(), new BannerLoader.BannerCallback() {
                @Override
                public void onBannersLoaded(List<BannerData> bannerList) {
                    // Only one banner code is requested, so only the first returned group is
                    // shown.
                    showBanner(bannerList.get(0).bannerList);
                }
            });
        }
    }

    private void showBanner(ArrayList<Banner> result) {
        // The old header is removed first so that repeated loads do not stack headers. An empty or
        // null result therefore leaves no header at all.
        mStudyLeaseAdapter.removeAllHeaderView();
        if (result == null || result.size() == 0) {
            return;
        }
        headBannerViewModel.banner_base_data.clear();
        headBannerViewModel.banner_Pics.clear();
        headBannerViewModel.banner_base_data.addAll(result);
        for (int i = 0; i < result.size(); i++) {
            // Each image URL is scaled to the computed banner width and height.
            headBannerViewModel.banner_Pics.add(QiniuUploader.buildFitScaledUrl(result.get(i).imageUrl, adViewWidth, adViewHeight));
        }
        mStudyLeaseAdapter.addHeaderView(getHeaderView());
        // resume both refreshes the list for the new header and restarts banner circulation.
        resume();
    }

    public void resume() {
        mStudyLeaseAdapter.notifyDataSetChanged();
        headBannerViewModel.viewBaseStyle.banner_isCirculation.set(true);
    }

    public void pause() {
        headBannerViewModel.viewBaseStyle.banner_isCirculation.set(false);
    }

    /**
     * 获取器械信息
     */
    private void getClinicLeaseInfo(final int action) {
        //请求网络
        if(action==0){
            this.mContext.showProgress();
        }
        if (action == ACTION_LOAD_MORE) {
            isLoadMore = true;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + mPageNum);
        map.put("siteId", "" + mp.getSiteId());
        // Captures the generation at send time so that the callbacks can tell whether a refresh
        // happened in between.
        final int generation = mRefreshGeneration;
        HttpCall.getApiService(mContext).getClinicLeaseInfo(map).enqueue(new HttpCallBack2<Pager<LeaseListBean>>(mContext) {
            @Override
            public void onSuccess(Pager<LeaseListBean> leasePager) {
                // For example, a load-more sent at generation 0 and answered after a refresh
                // bumped it to 1 is discarded. loadCompleted is skipped as well, and the refresh's
                // own reply resets the state instead.
                if (generation != mRefreshGeneration) {
                    return;
                }
                if (leasePager != null) {
                    showLeaseInfo(leasePager, action);
                } else {
                    // A null page is handled as a failure, which rolls back a load-more page.
                    // loadCompleted then runs once inside onFailure and once more below.
                    onFailure(null, null);
                }
                loadCompleted();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (generation != mRefreshGeneration) {
                    return;
                }
                if (action == ACTION_LOAD_MORE) {
                    // Undoes the increment made in onLoadMoreRequested so that the next attempt
                    // asks for the same page again.
                    mPageNum--;
                }
                viewStyle.failed.set(true);
                loadCompleted();
            }
        });
    }

    private void showLeaseInfo(Pager<LeaseListBean> leasePager, int action) {
        // Only a refresh clears the list. The initial load, with action 0, appends to the
        // still-empty list.
        if (action == ACTION_REFRESH) {
            mLeaseList.clear();
        }
        if (leasePager != null) {
            viewStyle.failed.set(false);
            isLoadMore = false;
            mPageNum = leasePager.getPageNo();
            mTotalPage = leasePager.getTotalPage();
            // The no-data flag is raised when the server reports zero pages or returns an empty
            // page, even though earlier rows may still be shown.
            if (mTotalPage > 0) {
                if (leasePager.getList() != null && leasePager.getList().size() > 0) {
                    ArrayList<LeaseListBean> list = leasePager.getList();
                    mLeaseList.addAll(list);
                    mStudyLeaseAdapter.notifyDataSetChanged();
                } else {
                    viewStyle.failed.set(true);
                }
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
        // For example, on page 3 of 3 the adapter is told there is nothing more to load. On page 2
        // of 3, page 3 is requested unless a load-more is already running.
        if (mPageNum >= mTotalPage) {
            mStudyLeaseAdapter.loadMoreEnd(true);
        } else {
            if (!isLoadMore) {
                mPageNum++;
                getClinicLeaseInfo(ACTION_LOAD_MORE);
            }
        }
        // Refresh is re-enabled as soon as the request is dispatched, not when it finishes.
        setRefreshingEnabled.set(true);
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onSetRefresh();
        }
    };

    public void onSetRefresh() {
        // The generation is bumped before the new request is sent, so only replies to this refresh
        // pass the generation check.
        mRefreshGeneration++;
        isLoadMore = false;
        setRefreshing.set(true);
        mPageNum = 1;
        getClinicLeaseInfo(ACTION_REFRESH);
        // A refresh also reloads the banners, which rebuilds the header.
        getBannerDatas();
    }

    private void loadCompleted() {
        mContext.dismissProgress();
        setRefreshing.set(false);
        isLoadMore = false;
        setRefreshingEnabled.set(true);
        // At or past the last page, load-more is switched off. Otherwise the list is handed to the
        // adapter again and load-more is re-enabled.
        if (mPageNum >= mTotalPage) {
            mStudyLeaseAdapter.setEnableLoadMore(false);
        } else {
            mStudyLeaseAdapter.setNewData(mLeaseList);
            mStudyLeaseAdapter.setEnableLoadMore(true);
        }
    }

    private View getHeaderView() {

        // The view is inflated against the RecyclerView's parent for layout params without being
        // attached, so recyclerViewLease must already be set.
        HeadBannerBinding headBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.head_view_cooperative, (ViewGroup) recyclerViewLease.getParent(), false);
        headBinding.setViewModel(headBannerViewModel);
        return headBinding.getRoot();
    }


    public static class ViewStyle {
        //是否显示没有数据的提醒
        public final ObservableField<Boolean> failed = new ObservableField<>(false);
    }
}
