/*
 * Drives a flagship store home screen: a vertical list of goods floors with a header holding a
 * banner, notices, coupons and switchable promotion sections. The constructor only reads arguments
 * and builds helpers. bindContent then wires the header binding, adapters and click handlers, and
 * fires two POST requests. Their handlers refill the shared lists salesPromotions, coupons and
 * floors and recompute the empty state. A popup grid of promotion names, or the inline promotion
 * tabs, selects which promotion's goods the header shows. Scroll locking and header placement are
 * reported to the host through ScrollToggleListener and ShopVisibilityListener. onClick,
 * resetScroll and stopBanner read headerBinding without a null check, so bindContent has to run
 * before any of them.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.model.FlagStoreCouponInfo;
import com.velroza.kkmy.merchants.model.SalesPromotion;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.FlagHomeFloorResponse;
import com.velroza.kkmy.merchants.response.result.FlagHomeFloorResult;
import com.velroza.kkmy.merchants.ui.widget.BubblePopupWindow;
import com.velroza.kkmy.merchants.ui.widget.MyRecycleView;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StatusBarUtil;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.CustomLinearLayoutManager;
import com.velroza.kkmy.merchants.view.adapter.FloorsGoodsAdapter;
import com.velroza.kkmy.merchants.view.adapter.PopupWindowGoodsAdapter;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CouponGoodsBinding;
import com.sollavex.myclinic.databinding.EmptyRecycleBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 旗舰版首页ViewModel
 */
public class FlagHomeViewModel extends ViewModel implements FloorsGoodsAdapter.CartAddedListener {
    /**
     * Told (true, 1) once the list is scrolled down past the first two items and (false, 1) when
     * scrolling back up near the top; bindContent also sends (false, 1) once at setup.
     */
    private final FlagShipStoreHomeViewModel2.ShopVisibilityListener viewListener;

    private MyRecycleView recyclerView;
    private CouponGoodsBinding headerBinding;
    /**
     * Screen width in pixels, read once in init; bindContent derives the banner and image heights
     * from it.
     */
    private int screenWidth;

    private FlagShipViewModel sectionHelper; // 主要是用于处理头部的优惠劵、商品专栏、公告、滚动广告等信息的数据解析
    private MerchantInfoStore session;

    private String sellerId;
    private String domainPrefix;
    private FloorsGoodsAdapter floorsAdapter;
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public ObservableInt contentVisibility = new ObservableInt(View.VISIBLE);
    /**
     * Field initializers run after the superclass constructor returns, so these layout managers
     * use whatever mContext that constructor has set. The grid one lays out the popup's promotion
     * names in four columns.
     */
    public CustomLinearLayoutManager floorLayoutManager = new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    public GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

    private List<SalesPromotion> salesPromotions = new ArrayList<>();  // 商品专栏列表
    private List<FlagStoreCouponInfo> coupons = new ArrayList<>();  // 优惠券
    /**
     * Created in init and handed to FloorsGoodsAdapter in bindContent; handleFloorResponse refills
     * this same list with clear/addAll and then notifies the adapter.
     */
    private ArrayList<FlagHomeFloorResult.FloorList> floors;        // 楼层列表

    // 弹窗控件
    private LinearLayout stickyHeader;  // 悬浮头部
    private LinearLayout anchorView;  // 锚定点控件
    private BubblePopupWindow popupWindow;
    /**
     * Shown by the popup grid, one name per promotion in salesPromotions order. This keeps a popup
     * position equal to the matching salesPromotions index.
     */
    private ArrayList<String> promotionTypeNames = new ArrayList<>();

    private PopupWindowGoodsAdapter popupGoodsAdapter;
    /**
     * Goods of the currently selected promotion. Header goods clicks index into it, so it stays
     * null until a promotion is selected or the home response marks one enabled.
     */
    private List<ProcureGoodInfo> goodsList;

    /**
     * 滚动状态切换监听
     */
    public interface ScrollToggleListener {
        /**
         * Receives false when the promotion popup opens and the list is locked, and true when it
         * closes or at setup.
         */
        void onScrollToggle(boolean isEnable);
    }

    private final ScrollToggleListener scrollListener;

    public FlagHomeViewModel(BaseFragment fragment, FlagShipStoreHomeViewModel2.ShopVisibilityListener viewListener, ScrollToggleListener scrollListener) {
        super(fragment);
        this.viewListener = viewListener;
        this.scrollListener = scrollListener;
        init();
    }

    /**
     * If the fragment has no arguments, sellerId and domainPrefix stay null and are still sent as
     * null in both requests.
     */
    private void init() {
        session = new MerchantInfoStore(mContext);
        screenWidth = DensityUtils.getScreenWidth(mContext);

        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            sellerId = bundle.getString("id");
            domainPrefix = bundle.getString("suDomainPrefix");
        }

        floors = new ArrayList<>();
        sectionHelper = new FlagShipViewModel(mContext);
        popupGoodsAdapter = new PopupWindowGoodsAdapter(promotionTypeNames);
    }

    public void bindContent(EmptyRecycleBinding binding) {
        recyclerView = binding.recycleView;
        // Position 0 is the header added below, so the test is on the first visible adapter
        // position. For example, position 3 with dy=12 reports true, and position 1 with dy=-5
        // reports false. Position 3 with dy=-5 reports nothing, so the state only flips in the
        // matching direction.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                if (position >= 2) {
                    if (dy > 0) { //向下滚动
                        viewListener.onVisibilityChanged(true, 1);
                    }
                } else {
                    if (dy < 0) { //向上滚动
                        viewListener.onVisibilityChanged(false, 1);
                    }
                }
            }
        });
        // Inflated with no parent because the adapter attaches it as a header view later.
        headerBinding = (CouponGoodsBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.header_flag_home, null, false);
        headerBinding.setShopViewModel(sectionHelper);
        headerBinding.setViewModel(this);
        stickyHeader = headerBinding.topLayout;
        anchorView = headerBinding.goodsLayout;

        // 构建弹窗控件
        initPopupWindow();

        // Integer arithmetic, for example a 1080 px wide screen gives a banner height of 1080*7/24
        // = 315 and an image height of 1080*110/375 = 316 (316.8 truncated).
        sectionHelper.state.bannerHeight.set(screenWidth * 7 / 24);
        sectionHelper.state.imageHeight.set(screenWidth * 110 / 375);
        sectionHelper.bindHeader(headerBinding, recyclerView);

        floorsAdapter = new FloorsGoodsAdapter(mContext, floors, domainPrefix);
        floorLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setAdapter(floorsAdapter);
        recyclerView.setLayoutManager(floorLayoutManager);
        floorsAdapter.openLoadAnimation();
        // The header takes adapter position 0 and the floors follow it, which is what the scroll
        // listener's position threshold relies on.
        floorsAdapter.addHeaderView(headerBinding.getRoot());

        headerBinding.listRecycler.setLayoutManager(sectionHelper.goodsLayoutManager);
        headerBinding.listRecycler.setAdapter(sectionHelper.getCouponAdapter());

        headerBinding.couponGoodsRecycler.setLayoutManager(sectionHelper.layoutManager);
        headerBinding.couponGoodsRecycler.setAdapter(sectionHelper.getCouponGoodsAdapter());

        headerBinding.sectionRecycler.setLayoutManager(sectionHelper.couponLayoutManager);
        headerBinding.sectionRecycler.setAdapter(sectionHelper.getHeaderGoodsAdapter());
        viewListener.onVisibilityChanged(false, 1);
        // 悬浮头部对齐父布局，scroll置为true（即可滚动）
        scrollListener.onScrollToggle(true);

        // Uses goodsList, the list of the selected promotion, so position matches the goods that
        // setPromotionGoods gave the header adapter.
        sectionHelper.getHeaderGoodsAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProcureDetailActivity.startWithGoodId(mContext, goodsList.get(position).getGoods().getgId());
            }
        });

        // PopupWindow中选择商品专栏的点击事件
        popupGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closing the popup first undoes what the arrow click did: it unlocks scrolling,
                // realigns the sticky header and restores the floor layout manager. The selection
                // is then applied.
                popupWindow.dismiss();
                scrollListener.onScrollToggle(true);  // 悬浮头部对齐父布局，悬浮头部滚动置为true（即可滚动）
                recyclerView.setScroll(true);  // 商品专栏弹窗隐藏后，滚动置为true（即可滚动）
                recyclerView.setLayoutManager(floorLayoutManager);
                if (salesPromotions == null || salesPromotions.isEmpty()) {
                    return;
                }
                // 设置被选中或非选中
                for (int i = 0; i < salesPromotions.size(); i++) {
                    if (i == position) {
                        salesPromotions.get(i).setEnable(true);
                    } else {
                        salesPromotions.get(i).setEnable(false);
                    }
                }

                sectionHelper.setSalesPromotions(salesPromotions);

                goodsList = salesPromotions.get(position).getGoodsList();
                sectionHelper.setPromotionGoods(salesPromotions.get(position).getGoodsList(), salesPromotions.get(position).isHasMore(),
                        salesPromotions.get(position).getPactType(),
                        domainPrefix);
                // Notifying the floors adapter rebinds the header, and the banner is reset so auto
                // scrolling restarts from its first page.
                floorsAdapter.notifyDataSetChanged();
                if (headerBinding.bannerView != null) {
                    headerBinding.bannerView.reset();
                    headerBinding.bannerView.startAutoScroll();
                }
            }
        });

        // Same selection as the popup handler but from the inline promotion tabs, so it does not
        // touch the popup, the scroll lock or the layout manager.
        sectionHelper.getCouponGoodsAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (salesPromotions == null || salesPromotions.isEmpty()) {
                    return;
                }
                // 设置被选中或非选中
                for (int i = 0; i < salesPromotions.size(); i++) {
                    if (i == position) {
                        salesPromotions.get(i).setEnable(true);
                    } else {
                        salesPromotions.get(i).setEnable(false);
                    }
                }

                sectionHelper.setSalesPromotions(salesPromotions);

                goodsList = salesPromotions.get(position).getGoodsList();
                sectionHelper.setPromotionGoods(salesPromotions.get(position).getGoodsList(), salesPromotions.get(position).isHasMore(),
                        salesPromotions.get(position).getPactType(),
                        domainPrefix);
                floorsAdapter.notifyDataSetChanged();
                if (headerBinding.bannerView != null) {
                    headerBinding.bannerView.reset();
                    headerBinding.bannerView.startAutoScroll();
                }
            }
        });

        // Both adapters report successful cart additions back to onAddSuccess.
        floorsAdapter.setCartChangedListener(this);
        sectionHelper.setCartListener(this);
        // 加载HomePage接口
        loadHomepage();
        // 加载floorList接口
        loadFloorList();
    }

    /**
     * 加载首页优惠券、公告等接口
     */
    private void loadHomepage() {
        // Both requests send the same session fields (session id, user id, site id) plus the
        // store's domain prefix from the fragment arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());
        String suDomainPrefix = domainPrefix;
        params.put("suDomainPrefix", suDomainPrefix);
        params.put("siteId", session.getSiteId());
        // 获取API接口
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/app/shop/homepage.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<FlagHomeFloorResponse> responseHandler = new ResponseHandler<FlagHomeFloorResponse>(mContext) {
            @Override
            public void onSuccess(FlagHomeFloorResponse response) {
                handleHomeResponse(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                // The toast is skipped once the fragment is detached, while the progress dialog is
                // still dismissed.
                if (mFragment.isAdded()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // Both requests are queued under the same tag, "SELLER_HOME".
        executeRequest(new ApiRequest(
                Request.Method.POST, url, FlagHomeFloorResponse.class,
                responseHandler, responseHandler).setParams(requestParams), "SELLER_HOME");
    }

    /**
     * 加载悬浮头部楼层列表的接口
     */
    private void loadFloorList() {
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());
        String suDomainPrefix = domainPrefix;
        params.put("suDomainPrefix", suDomainPrefix);
        params.put("siteId", session.getSiteId());
        // 获取API接口
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/app/shop/floorList.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<FlagHomeFloorResponse> responseHandler = new ResponseHandler<FlagHomeFloorResponse>(mContext) {
            @Override
            public void onSuccess(FlagHomeFloorResponse response) {
                handleFloorResponse(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                if (mFragment.isAdded()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(
                Request.Method.POST, url, FlagHomeFloorResponse.class,
                responseHandler, responseHandler).setParams(requestParams), "SELLER_HOME");
    }

    private void handleHomeResponse(FlagHomeFloorResponse response) {
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }
        // A result code other than 1 shows the server message and leaves the current lists and
        // views unchanged.
        if (response.getBody().getResult().getCode() != 1) {
            Toast.makeText(mContext, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        FlagHomeFloorResult result = response.getBody().getResult();
        // Promotions are replaced on every successful response, while coupons are only appended
        // to.
        salesPromotions.clear();
        if (result.getSalesPromotionList() != null && result.getSalesPromotionList().size() != 0) {  //商品专栏
            salesPromotions.addAll(result.getSalesPromotionList());
        }
        if (result.getCouponList() != null && result.getCouponList().size() != 0) {  // 优惠券列表
            coupons.addAll(result.getCouponList());
        }

        // The empty view appears only when floors, promotions and coupons are all empty. Until the
        // floor response arrives, floors is still whatever it held before.
        if ((floors.size() == 0) && (salesPromotions.size() == 0) && (coupons.size() == 0)) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }

        sectionHelper.setNotice(result.getNoticeList(), result.getAdCode(), result.getAdParam());
        sectionHelper.setBannerList(result.getBannerList());

        if (salesPromotions != null && !salesPromotions.isEmpty()) {
            // 商品专栏
            sectionHelper.setSalesPromotions(salesPromotions);
            // Marks the first promotion as the default selection before the loop below picks the
            // enabled one's goods.
            salesPromotions.get(0).setEnable(true);
            // 专栏选择弹窗的数据源
            promotionTypeNames.clear();
            // Rebuilds the popup names in list order. Each enabled promotion pushes its goods to
            // the header, so with only the first enabled, goodsList ends as the first promotion's
            // goods. For example, promotions A, B, C give the names [A, B, C] and A's goods.
            for (SalesPromotion promotion : salesPromotions) {
                promotionTypeNames.add(promotion.getPactTypeName());
                if (promotion.isEnable()) {
                    sectionHelper.setPromotionGoods(promotion.getGoodsList(), promotion.isHasMore(),
                            promotion.getPactType(), domainPrefix);
                    // 获取到对应专栏的商品
                    goodsList = promotion.getGoodsList();
                }
            }
            popupGoodsAdapter.notifyDataSetChanged();
        }
        sectionHelper.setNewGoodsAd(result.getNewGoodsAd());
        // Coupons are passed straight from the result, together with sellerId, not from the
        // accumulated coupons field.
        sectionHelper.setCouponList(result.getCouponList(), sellerId);  // 优惠券

        floorsAdapter.notifyDataSetChanged();
    }

    /**
     * 处理悬浮头部的楼层列表的接口
     */
    private void handleFloorResponse(FlagHomeFloorResponse response) {
        if (response == null || response.getBody() == null) {
            return;
        }
        if (response.getBody().getResult().getCode() != 1) {
            Toast.makeText(mContext, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Floors are fully replaced on each successful response, and a null or empty floor list
        // leaves them empty.
        floors.clear();
        List<FlagHomeFloorResult.FloorList> floorList = response.getBody().getResult().getFloorList();  // 楼层列表
        if (floorList != null && floorList.size() > 0) {
            floors.addAll(floorList);
        }

        if ((floors.size() == 0) && (salesPromotions.size() == 0) && (coupons.size() == 0)) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }

        floorsAdapter.notifyDataSetChanged();
    }

    /**
     * The arrow scrolls the promotion section up under the title bar, opens the popup and locks
     * scrolling. The back button and the selection area close the popup and unlock scrolling.
     * Every click is then reported to the Sensors Data tracker.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:  // 箭头
                int titleHeight = DensityUtils.dpToPx(mContext, 105 + 40);
                int[] location = new int[2];
                headerBinding.goodsLayout.getLocationOnScreen(location);
                // The distance brings goodsLayout up to just below a 145 dp title area and the
                // status bar. For example, a top of 900 px, a title area of 435 px at 3x density
                // and a 72 px status bar give 900-435-72 = 393 px.
                int scrollDistance = location[1] - titleHeight - StatusBarUtil.getStatusBarHeight(mContext);
                // Before Android N the popup is shown and then the list scrolls. From N on, the
                // list scrolls first so the sticky header's final position can be measured. The
                // popup height is then set to the space below it, for example 1920-600 = 1320 px.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    popupWindow.show(stickyHeader);
                    recyclerView.scrollBy(0, scrollDistance);
                } else {
                    recyclerView.scrollBy(0, scrollDistance);
                    int[] loc = new int[2];
                    stickyHeader.getLocationOnScreen(loc);
                    int y = loc[1] + stickyHeader.getHeight();
                    // 弹窗高度为悬浮头部底部到屏幕底部的距离
                    popupWindow.getPopupWindow().setHeight(DensityUtils.getScreenHeight(mContext) - y);
                    popupWindow.getPopupWindow().update();
                    popupWindow.show(stickyHeader);
                }
                // Locking the list and aligning the sticky header to the screen top keep the
                // header from moving under the open popup.
                recyclerView.setScroll(false); // 展开弹窗之后，设置滚动为false
                // 悬浮头部对齐屏幕顶端
                scrollListener.onScrollToggle(false);
                break;
            case R.id.image_select: //返回
            case R.id.ll_popwindows: //选中专栏
            case R.id.view_bottom: //选中专栏
                // 收起弹窗
                popupWindow.dismiss();
                recyclerView.setScroll(true);  // 收起弹窗后，设置滚动为true
                // 悬浮头部对齐父布局
                scrollListener.onScrollToggle(true);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 滚动到顶部
    public void resetScroll() {
        if (headerBinding.bannerView != null) {
            headerBinding.bannerView.reset();
            headerBinding.bannerView.startAutoScroll();
        }
        if (recyclerView != null) {
            recyclerView.setScroll(true);
        }
    }

    // 停止轮播图的轮播
    public void stopBanner() {
        // Reads headerBinding, so it relies on bindContent having run.
        if (headerBinding.bannerView != null) {
            headerBinding.bannerView.stopAutoScroll();
        }
    }

    // 无论参数取值，列表均保持可滚动
    public void setScrollEnabled(boolean isScroll) {
        if (!isScroll) {
            if (recyclerView != null) {
                recyclerView.setScroll(true);
            }
        } else {
            if (recyclerView != null) {
                recyclerView.setScroll(true);
            }
        }
    }

    @Override
    public void onAddSuccess() {
        mContext.refleshHomeShopCart();
    }

    /**
     * 创建PopupWindow商品专栏弹窗的View
     */
    private void initPopupWindow() {
        // The popup content is a grid of promotion names backed by popupGoodsAdapter, which shares
        // promotionTypeNames. The popup is sized to match the parent in both directions, and
        // onClick later adjusts its height on Android N and later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_flagship_buisiness, null);
        RecyclerView gridView = (RecyclerView) view.findViewById(R.id.grid_view);
        gridView.setLayoutManager(gridLayoutManager);
        gridView.setAdapter(popupGoodsAdapter);

        popupWindow = new BubblePopupWindow.BubblePopupBuilder(mContext)
                .setContentView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .build();

        // 点击弹窗以外屏幕，关闭弹窗
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_select: //返回
                    case R.id.view_bottom: //选中专栏
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            recyclerView.setScroll(true);  // 收起弹窗后，设置滚动为true
                            // 悬浮头部对齐父布局
                            scrollListener.onScrollToggle(true);
                        }
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Only these two views inside the popup are wired here, so other ids handled in onClick
        // are not attached in this method.
        view.findViewById(R.id.view_bottom).setOnClickListener(listener);
        view.findViewById(R.id.image_select).setOnClickListener(listener);
    }
}
