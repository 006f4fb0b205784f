/*
 * Drives the merchant's store home screen. It fetches the store summary from /shop/index.do and
 * uses it to fill a rotating banner, an icon grid and three count panels for orders, goods and
 * members. initViews wires the listeners, takes a snapshot of the store and order statuses from
 * PermissionChecker2, sets the title and fires onRefresh. onRefresh checks the network, starts
 * loadStoreDetail and asks the host activity to reload through StoreReloadListener. The detail
 * callback passes the result to onDetailResponse and then, depending on version type, status and
 * permission codes, requests unhandled-order and unread-message counts that are pushed into the
 * icon adapter. Clicks on icons, banners and panels go through IntentRouter with the page code and
 * parameter the server sent.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.util.PermissionChecker2;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.response.MessageUnreadNumResponse;
import com.velroza.kkmy.merchants.response.StoreDetailResponse;
import com.velroza.kkmy.merchants.response.UnHandleOrderResponse;
import com.velroza.kkmy.merchants.response.result.StoreDetailsResult;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.ui.adapter.StoreIconAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页>首页主页 页面 <code>StoreFragment</code>
 */
public class StoreFragment extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    AdapterView.OnItemClickListener {

  /**
   * Implemented by the host activity. onAttach casts the activity to it, and onRefresh calls
   * reloadStore after each network-backed refresh.
   */
  public interface StoreReloadListener {
    void reloadStore();
  }

  /**
   * UI
   */
  private View rootView;
  private CirculatoryViewPager bannerPager;
  private SwipeRefreshLayout refreshLayout;
  private TextView titleView;
  private TextView goodsCountView, vipCountView, orderCountView;
  private TextView goodsText, vipText, orderText;
  private ImageView goodsBadge, vipBadge, orderBadge;
  private LinearLayout goodsLayout, vipLayout, orderLayout;
  private View placeholderView;
  private ImageButton noticeButton;
  private ImageButton qrcodeButton;
  private GridView iconGrid;

  /**
   * 数据模型
   */
  private List<StoreDetailsResult.IconsList> iconList = new ArrayList<>();
  /**
   * Banner entries from the latest response, replaced as a whole in onDetailResponse.
   * bannerClickListener reads them by page position, so their order must match bannerUrls.
   */
  private List<StoreDetailsResult.StoreBannerList> bannerList = new ArrayList<>();
  /**
   * Image URLs derived from bannerList in the same order; the same list is cleared and refilled on
   * every banner update.
   */
  private ArrayList<String> bannerUrls = new ArrayList<>();
  private StoreIconAdapter iconAdapter;
  private MerchantInfoStore session;
  private IntentRouter navigator;
  /**
   * Summary entries for the three count panels, set from each response and checked by onClick
   * through hasAdTarget; they stay null until the first response arrives.
   */
  private StoreDetailsResult.StoreDetailInfo orderInfo, goodsInfo, vipInfo;
  /** 门店状态 */
  private int storeStatus;
  /** 订单状态 */
  private int orderStatus;
  /**
   * Set on the first loadStoreDetail call, so the progress dialog is shown only once for this
   * fragment instance; later loads rely on the swipe indicator alone.
   */
  private boolean loadingStarted;
  /**
   * Captured in onAttach, which runs before onCreate, where it is needed to build the session,
   * router and permission helpers.
   */
  private Activity activity;
  private StoreReloadListener reloadListener;
  private PermissionChecker2 config;


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs on every view creation, including when onCreateView hands back the cached rootView, so
    // listeners are registered again and a refresh fires each time.
    initViews();
  }

  @Override
  public void onAttach(Activity activity) {
    this.activity = activity;
    try {
      // A failed cast is caught and logged, and reloadListener is left as it was.
      reloadListener = (StoreReloadListener) activity;
    } catch (Exception e) {
      Logger.error("StoreFragment", activity.toString() + " must implement "
          + StoreReloadListener.class.getSimpleName());
    }
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    session = new MerchantInfoStore(activity);
    navigator = new IntentRouter(activity);
    config = new PermissionChecker2(activity);
    // 初始化gridview适配器
    iconAdapter = new StoreIconAdapter(activity, iconList);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflated view is kept across view re-creation. On reuse it is first detached from its
    // old parent, since a View can have only one parent, and any refresh spinner still running is
    // stopped.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.store_fragment, container, false);
      bindViews(rootView);
    } else {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
      if (refreshLayout != null && refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
    }
    return rootView;
  }

  /**
   * 绑定根视图下的子view
   *
   * @param rootView 根视图
   */
  private void bindViews(View rootView) {
    bannerPager = (CirculatoryViewPager) rootView.findViewById(R.id.viewPager);
    iconGrid = (GridView) rootView.findViewById(R.id.gridView);
    titleView = (TextView) rootView.findViewById(R.id.titleView);
    orderCountView = (TextView) rootView.findViewById(R.id.order_count);
    goodsCountView = (TextView) rootView.findViewById(R.id.goods_count);
    vipCountView = (TextView) rootView.findViewById(R.id.vip_count);
    refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
    qrcodeButton = (ImageButton) rootView.findViewById(R.id.qrcode_ibtn);
    noticeButton = (ImageButton) rootView.findViewById(R.id.notice_ibtn);
    placeholderView = rootView.findViewById(R.id.placeholder);

    vipBadge = (ImageView) rootView.findViewById(R.id.vip_count_badge);
    goodsBadge = (ImageView) rootView.findViewById(R.id.goods_count_badge);
    orderBadge = (ImageView) rootView.findViewById(R.id.order_count_badge);
    orderLayout = (LinearLayout) rootView.findViewById(R.id.layout_order);
    goodsLayout = (LinearLayout) rootView.findViewById(R.id.layout_goods);
    vipLayout = (LinearLayout) rootView.findViewById(R.id.layout_vip);
    orderText = (TextView) rootView.findViewById(R.id.tv_order);
    goodsText = (TextView) rootView.findViewById(R.id.tv_goods);
    vipText = (TextView) rootView.findViewById(R.id.tv_vip);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    session.getVersionType();
    // position indexes iconList directly, which is the same list the grid adapter was given.
    StoreDetailsResult.IconsList icons = iconList.get(position);
    int adPgCode = icons.getAdPgCode();
    // Codes 1038 and 1039 only show the in-development hint. Every other code, listed or default,
    // is routed with the icon's page parameter.
    switch (adPgCode) {
      case 1024 :
      case 1026 :
      case 1027 :
      case 1037 :
        navigator.navigate(activity, adPgCode, icons.getAdPageParam());
        break;
      case 1038 :
        Toast.makeText(activity, getString(R.string.develop_hint),
            Toast.LENGTH_LONG).show();
        break;
      case 1039 :
        Toast.makeText(activity, getString(R.string.develop_hint),
            Toast.LENGTH_LONG).show();
        break;

      case 1051 :
        navigator.navigate(activity, adPgCode, icons.getAdPageParam());
        break;
      default :
        navigator.navigate(activity, adPgCode, icons.getAdPageParam());
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.qrcode_ibtn :
        OrderQcodeActivity.startFromTag(activity, 3);
        break;
      case R.id.notice_ibtn :
        startActivity(new Intent(activity, NoticeCenterActivity.class));
        break;
      case R.id.layout_order :
        // A panel opens its target only when hasAdTarget finds a non-zero page code and a
        // parameter JSON holding a non-empty url.
        if (hasAdTarget(orderInfo)) {
          navigator.navigate(activity, orderInfo.getAdPageCode(),
              orderInfo.getAdPageParam());
        }
        break;
      case R.id.layout_goods :
        if (hasAdTarget(goodsInfo)) {
          navigator.navigate(activity, goodsInfo.getAdPageCode(),
              goodsInfo.getAdPageParam());
        }
        break;
      case R.id.layout_vip :
        if (hasAdTarget(vipInfo)) {
          navigator.navigate(activity, vipInfo.getAdPageCode(),
              vipInfo.getAdPageParam());
        }
        break;
    }
  }

  @Override
  public void onRefresh() {
    // 下拉刷新后所执行的操作
    if(!NetworkUtils.isNetworkAvailable(getActivity())){
      Toast.makeText(getActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
      if (refreshLayout != null) {
        refreshLayout.setRefreshing(false);
      }
    }else{
      // The host reload is triggered right after the request is queued, without waiting for the
      // summary response.
      loadStoreDetail(false);
      // 通知宿主Activity刷新
      reloadListener.reloadStore();
    }

  }

  /**
   * 初始化控件的状态
   */
  private void initViews() {
    bannerPager.setPageOnClick(bannerClickListener);
    // 设置banner的高度为屏幕宽度的300/750
    bannerPager.getLayoutParams().height = Math.round(DensityUtils
        .getScreenWidth(activity) * 300.0F / 750.0F);
    refreshLayout.setOnRefreshListener(this);
    iconGrid.setOnItemClickListener(this);
    qrcodeButton.setOnClickListener(this);
    noticeButton.setOnClickListener(this);
    // 下面三个加了点击事件
    goodsLayout.setOnClickListener(this);
    orderLayout.setOnClickListener(this);
    vipLayout.setOnClickListener(this);

    iconGrid.setAdapter(iconAdapter);
    // The statuses are read once here. onDetailResponse gates the counts on these snapshots, while
    // the follow-up badge requests read the current values from config again.
    storeStatus = config.getStoreStatus();
    orderStatus = config.getOrderStatus();
    // The title is set from the snapshot statuses before any data has loaded.
    updateTitle();
    // 进入后手動刷新一次
    onRefresh();
  }

  /**
   * 加载门店首页数据
   */
  private void loadStoreDetail(boolean showProgress) {
    // Both the merchant id and the staff id are sent. RequestSigner turns the payload into the
    // signed form parameters that are posted below.
    HashMap<String, Object> payload = new HashMap<String, Object>();
    payload.put("merchantId", session.getMerchantId());
    payload.put("merchantStaffId", session.getMerchantStaffId());
    String url = UrlBuilder.buildUrl(activity, "/shop/index.do");
    Map<String, String> params = RequestSigner.sign(activity, payload);
    if (!loadingStarted) {
      loadingStarted = true;
      showProgress(null, null, true);
    }
    Logger.debug("test", RequestSigner.getFullUrl(getActivity(), url, payload));

    RequestCallback callback = new RequestCallback(activity) {

      public void handleResponse(StoreDetailResponse response) {
        onDetailResponse(response);
        // Badge requests are made only when the response carried at least one icon and the
        // fragment is still attached with its view.
        if (iconList != null && 0 != iconList.size()) {
          if (rootView != null && isAdded() && activity != null) {
            int storeState = config.getStoreStatus();
            int orderState = config.getOrderStatus();
            // && binds tighter than ||, so this reads as (version 0 and order status 1) or
            // (version 1 and store status 1). Each badge request additionally needs its own
            // permission code.
            if (session.getVersionType() == 0 && orderState == 1
                || session.getVersionType() == 1 && storeState == 1) {
              if (config.hasPermission("APP-DY-20530")) {
                loadUnhandledOrders();
              }
              if(config.hasPermission("APP-DY-20531")){
                loadUnreadMessages();
              }
            }
          }
        }
      }

      @Override
      public void onCompleted() {
        // Both the end of the call and an error stop the pull-to-refresh spinner and dismiss the
        // progress dialog.
        StoreFragment.this.stopRefreshing();
        StoreFragment.this.dismissProgress();
      }

      @Override
      public void onError(String code, String message) {
        StoreFragment.this.dismissProgress();
        StoreFragment.this.stopRefreshing();
        // The toast is skipped once the fragment is detached, since the response can arrive after
        // the screen is gone.
        if (isAdded() && activity != null) {
          Toast.makeText(StoreFragment.this.getActivity(), message,
              Toast.LENGTH_SHORT).show();
        }

      }

      @Override
      public void onSuccess(Object result) {
        handleResponse((StoreDetailResponse) result);
      }
    };
    ApiRequest request = new ApiRequest(Request.Method.POST,
        url, StoreDetailResponse.class, callback, callback);
    addRequest(request.setParams(params));
  }


  /**
   * 处理门店首页数据
   *
   * @param response 服务端返回的response
   */
  private void onDetailResponse(StoreDetailResponse response) {
    // If the view has not been created yet, the whole response is dropped, including icons and
    // banners.
    StoreDetailsResult result = response.getBody().getResult();
    // 视图尚未创建时不处理
    if (rootView != null) {
      // 保存服务器返回的icon
      updateIcons(result.getIcons());
      // 展示首页的广告显示banner
      bannerList = result.getDateList();
      // 将url添加到轮播器中去
      updateBanner();
      // 保存订单、商品、会员信息
      orderInfo = result.getOrder();
      goodsInfo = result.getGoods();
      vipInfo = result.getVip();
      //获取权限details是否可见
      if (config.hasPermission("APP-DY-20530")) {
        // 判断版本AB版
        if (session.getVersionType() == 0) {// A版
          if (orderStatus == 1) {
            showStoreDetails(result);
          } else {
            showZeroCounts();
          }
        } else if (session.getVersionType() == 1) {// B版
          if (storeStatus == 1) {
            showStoreDetails(result);
          } else {
            showZeroCounts();
          }
        }
      } else {
        showZeroCounts();
      }
    }
  }

  /**
   * 显示订单、商品、会员的数量
   */
  private void showStoreDetails(StoreDetailsResult result) {
    // Nothing is updated unless all three entries are present, so a partial response keeps the
    // previous texts and counts.
    if (orderInfo != null && goodsInfo != null && vipInfo != null) {
      goodsText.setText(goodsInfo.getText());
      orderText.setText(orderInfo.getText());
      vipText.setText(vipInfo.getText());
      int orderNumber = orderInfo.getNumber();
      // Counts above 999 are capped and flagged with a badge: 1500 shows "999" with the badge
      // visible, while 42 shows "42" with it hidden.
      if (orderNumber > 999) {
        orderCountView.setText("999");
        orderBadge.setVisibility(View.VISIBLE);
      } else {
        orderCountView.setText(orderNumber + "");
        orderBadge.setVisibility(View.GONE);
      }
      int goodsNumber = goodsInfo.getNumber();
      if (goodsNumber > 999) {
        goodsCountView.setText("999");
        goodsBadge.setVisibility(View.VISIBLE);
      } else {
        goodsCountView.setText(goodsNumber + "");
        goodsBadge.setVisibility(View.GONE);
      }
      int vipNumber = vipInfo.getNumber();
      if (vipNumber > 999) {
        vipCountView.setText("999");
        vipBadge.setVisibility(View.VISIBLE);
      } else {
        vipCountView.setText(vipNumber + "");
        vipBadge.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 刷新首页gridview
   *
   * @param icons 服务端返回的icons
   */
  private void updateIcons(List<StoreDetailsResult.IconsList> icons) {
    // The list is cleared and refilled in place, keeping the same list object handed to
    // iconAdapter in onCreate; null or empty icons leave the grid empty.
    iconList.clear();
    if (icons != null && 0 != icons.size()) {
      iconList.addAll(icons);
    }
    iconAdapter.notifyDataSetChanged();
  }

  /**
   * 更新首页banner
   */
  private void updateBanner() {
    if (bannerList != null && 0 != bannerList.size()) {
      // A banner hidden by an earlier empty response is shown again once entries return.
      if (bannerPager.getVisibility() == View.GONE) {
        bannerPager.setVisibility(View.VISIBLE);
      }
      // URLs are rebuilt in bannerList order, so a clicked page position maps back to the same
      // banner entry.
      bannerUrls.clear();
      for (int i = 0; i < bannerList.size(); ++i) {
        bannerUrls.add(bannerList.get(i).getUrl());
      }
      bannerPager.setData(bannerUrls);
      // banner轮播
      bannerPager.startScroll();
    } else {
      bannerPager.setVisibility(View.GONE);
    }
  }

  /**
   * page点击事件
   */
  private CirculatoryViewPager.PageClickListener bannerClickListener = new CirculatoryViewPager.PageClickListener() {

    @Override
    public void onPageClick(int position) {
      // 点击banner的位置
      if (bannerList != null && bannerList.size() > position) {
        StoreDetailsResult.StoreBannerList item = bannerList.get(position);
        int adPageCode = item.getAdPageCode();
        String adPageParam = item.getAdPageParam();
        if (adPageCode != 0) {
          navigator.navigate(activity, adPageCode, adPageParam);
        }
      }
    }
  };

  /**
   * 关闭刷新视图
   */
  private void stopRefreshing() {
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }
  }

  /**
   * 获取未处理的订单信息
   */
  private void loadUnhandledOrders() {
    // Only the merchant id is sent. The returned order count is handed to the icon adapter, and
    // the grid is redrawn.
    HashMap<String, Object> payload = new HashMap<String, Object>();
    payload.put("merchantId", session.getMerchantId());
    String url = UrlBuilder.buildUrl(activity, "/shop/unHandleOrder.do");
    Map<String, String> params = RequestSigner.sign(activity, payload);
    Logger.debug("test", RequestSigner.getFullUrl(getActivity(), url, payload));
    RequestCallback callback = new RequestCallback(activity) {

      public void handleResponse(UnHandleOrderResponse response) {
        int count = response.getBody().getResult().getOrder();
        iconAdapter.setOrderCount(count);
        iconAdapter.notifyDataSetChanged();
      }

      // Completion and errors are ignored here, so the badge keeps its previous value after a
      // failure.
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(String code, String message) {

      }

      @Override
      public void onSuccess(Object result) {
        handleResponse((UnHandleOrderResponse) result);
      }
    };
    ApiRequest request = new ApiRequest(
        Request.Method.POST, url, UnHandleOrderResponse.class, callback,
        callback);
    addRequest(request.setParams(params));
  }

  /**
   * 获取未读信息
   */
  private void loadUnreadMessages() {
    // This request is keyed by staff id rather than merchant id. The unread count reaches the icon
    // adapter the same way as the order count.
    HashMap<String, Object> payload = new HashMap<String, Object>();
    payload.put("merchantStaffId", session.getMerchantStaffId());
    String url = UrlBuilder.buildUrl(activity, "/homePage/getUnReadNum.do");
    Map<String, String> params = RequestSigner.sign(activity, payload);
    RequestCallback callback = new RequestCallback(activity) {

      public void handleResponse(MessageUnreadNumResponse response) {
        int count = response.getBody().getResult().getUnReadNum();
        iconAdapter.setUnreadCount(count);
        iconAdapter.notifyDataSetChanged();
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(String code, String message) {
      }

      @Override
      public void onSuccess(Object result) {
        handleResponse((MessageUnreadNumResponse) result);
      }
    };
    ApiRequest request = new ApiRequest(
        Request.Method.POST, url, MessageUnreadNumResponse.class, callback,
        callback);
    addRequest(request.setParams(params));
  }

  /**
   * 根据权限和版本设置标题
   */
  private void updateTitle() {
    // Without the permission the title is the fixed store label. With it, version type 1 sets the
    // title by store status and every other version type by order status.
    if (config.hasPermission("APP-DY-20530")) {
      if (session.getVersionType() == 1) {
        updateTitleByStoreStatus();
      } else {
        updateTitleByOrderStatus();
      }
    } else {
      titleView.setText(getString(R.string.store));
    }

  }

  private void updateTitleByOrderStatus() {
    // Status 1 and any unlisted status show the store name; statuses 5 and 6 replace it with a
    // fixed label.
    switch (orderStatus) {
      case 1 :
        titleView.setText(session.getStoreName());
        break;
      case 5 :
        titleView.setText(getString(R.string.no_authentication));
        break;
      case 6 :
        titleView.setText(getString(R.string.freeze));
        break;
      default :
        titleView.setText(session.getStoreName());
        break;
    }
  }

  /**
   * 根据门店状态来显示门店标题
   */
  private void updateTitleByStoreStatus() {
    // Statuses 2 to 5 show fixed labels; 1 and any other value show the store name.
    switch (storeStatus) {
      case 1 :
        titleView.setText(session.getStoreName());
        break;
      case 2 :
        titleView.setText(getString(R.string.review));
        break;
      case 3 :
        titleView.setText(getString(R.string.freeze));
        break;
      case 4 :
        titleView.setText(getString(R.string.store));
        break;
      case 5 :
        titleView.setText(getString(R.string.no_authentication));
        break;
      default :
        titleView.setText(session.getStoreName());
        break;
    }
  }

  /**
   * 判断是否有广告跳转
   */
  private boolean hasAdTarget(StoreDetailsResult.StoreDetailInfo details) {
    session.getVersionType();
    // A page code of 0 or an empty parameter string means there is no target.
    if (details == null || details.getAdPageCode() == 0) {
      // 服务器没有返回跳转的数据
      return false;
    }
    String adParams = details.getAdPageParam();
    if (TextUtils.isEmpty(adParams)) {
      return false;
    } else {
      String url = "";
      // Examples: {"url":"x"} passes, while {"url":""} or a parameter with no url key fails. Text
      // that is not a JSON object is logged and also fails.
      try {
        JSONObject adParamJson = new JSONObject(adParams);
        if (adParamJson.has("url")) {
          url = adParamJson.getString("url");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return !TextUtils.isEmpty(url);
    }
  }

  /**
   * 展示没有权限或状态不可用时数量显示0的情况
   */
  private void showZeroCounts() {
    // The count texts are reset to zero and the overflow badges are hidden.
    if (orderInfo != null && goodsInfo != null && vipInfo != null) {
      // The labels still come from the response. As in showStoreDetails, nothing changes unless
      // all three entries are present.
      goodsText.setText(goodsInfo.getText());
      orderText.setText(orderInfo.getText());
      vipText.setText(vipInfo.getText());
      orderCountView.setText("0");
      goodsCountView.setText("0");
      vipCountView.setText("0");
      orderBadge.setVisibility(View.GONE);
      goodsBadge.setVisibility(View.GONE);
      vipBadge.setVisibility(View.GONE);
    }
  }
}
