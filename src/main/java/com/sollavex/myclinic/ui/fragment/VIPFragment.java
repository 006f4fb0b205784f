/*
 * Builds the VIP page: one list whose header holds an auto-playing top banner pager and an
 * activity grid, followed by a paged product list with pull-to-refresh, load-more, tap-to-open and
 * add-to-cart. onCreateView runs initViews, initData and bindListeners in that order, because
 * binding needs both the views and the adapters, and binding starts the first banner and product
 * requests. The product requests share pageNo and totalPages: each non-empty page moves pageNo
 * forward, and finishRefresh compares the two to decide whether load-more stays enabled. Banner
 * and grid taps either route through IntentRouter by code or open a web page.
 */
package com.sollavex.myclinic.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.ComplexBannerData;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.BannerAdapter;
import com.sollavex.myclinic.ui.adapter.PurchaseDrugAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VIPFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, ShoppingCartListener, RefreshLayout.OnLoadListener {

    private final static String TAG = "VIPFragment";

    /**
     * Next product page to request. It starts at 1, returns to 1 on pull-to-refresh, and grows by
     * one only after a page that returns items.
     */
    private int pageNo;
    /**
     * 总页数
     */
    private int totalPages;

    /**
     * Header view added above the product list; the banner pager, activity grid and both titles
     * are looked up inside it.
     */
    private View headView;
    /**
     * 下拉刷新控件
     */
    private RefreshLayout refreshLayout;
    /**
     * 商品列表
     */
    private ListView recommendList;
    /**
     * 返回到顶部按钮
     */
    private Button backTopButton;
    private ShoppingCartView shoppingCartView;

    private TextView hotTitle;

    private TextView recommendTitle;

    /**
     * 顶部广告条
     */
    private CirculatoryViewPager bannerPager;
    /**
     * 活动专区
     */
    private GridView hotGrid;
    /**
     * Backing list for hotAdapter; it is cleared and refilled in place so the adapter keeps the
     * same list.
     */
    private ArrayList<Banner> hotBanners;
    private BannerAdapter hotAdapter;

    /**
     * 用户信息本地存储
     */
    private MerchantInfoStore siteInfo;

    /**
     * Backing list for productAdapter; page 1 replaces its contents and later pages append to it.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> products;
    private PurchaseDrugAdapter productAdapter;

    private IntentRouter bannerJumper;
    /**
     * 放置banner图片地址
     */
    private ArrayList<String> bannerImageUrls;
    /**
     * Banners behind the top pager, kept in the same order as bannerImageUrls so a page index maps
     * to its Banner.
     */
    private ArrayList<Banner> bannerList;

    private CirculatoryViewPager.OnBannerClickListener bannerClickListener = new CirculatoryViewPager.OnBannerClickListener() {
        @Override
        public void onPageClick(int pos) {
            // Ignores a click whose index lies beyond the stored banners.
            if (bannerList == null || bannerList.size() <= pos) {
                return;
            }
            Banner banner = bannerList.get(pos);
            // 存在跳转控制码，使用跳转控制码进行跳转
            if (banner.code != 0) {
                bannerJumper.jumpByCode(mContext, banner.code, banner.parameters);
            } else {
                // With no code and no URL there is nowhere to go, so the click does nothing.
                if (banner.url == null || banner.url.length() == 0) {
                    return;
                }

                // hasNaviBar of 1 becomes true here, and openWebView inverts it into
                // hideNav=false, so the navigation bar is shown.
                openWebView(banner.url, 4, banner.name, banner.hasNaviBar == 1 ? true : false);
            }
        }
    };

    public static Fragment newInstance() {
        return new VIPFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        // The header must be inflated before initViews, which looks up the banner pager, grid and
        // titles inside it.
        headView = inflater.inflate(R.layout.fragment_vip_head, recommendList, false);
        initViews(view);
        initData();
        bindListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner carousel plays only while the fragment is resumed; onPause stops it. The cart
        // count is reloaded on every resume.
        bannerPager.startPlay();
        shoppingCartView.loadCartNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerPager.stopPlay();
    }

    private void initViews(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        recommendList = (ListView) view.findViewById(R.id.lv_recommend);
        backTopButton = (Button) view.findViewById(R.id.btn_back_top);
        shoppingCartView = (ShoppingCartView) view.findViewById(R.id.shoppingcartview);
        hotTitle = (TextView) headView.findViewById(R.id.tv_hot_title);
        recommendTitle = (TextView) headView.findViewById(R.id.tv_recommend_title);
        bannerPager = (CirculatoryViewPager) headView.findViewById(R.id.cvp_banner);
        hotGrid = (GridView) headView.findViewById(R.id.gv_hot);

        // The banner keeps a 750:280 shape at full screen width; for example, a width of 1080
        // gives (280*1080)/750 = 403.2, stored as 403.
        int barnnerW = DensityUtils.getScreenWidth(mContext);
        int barnnerH = (int) ((280 * barnnerW) / 750f);
        bannerPager.getLayoutParams().height = barnnerH;

        // Adding the header makes it list position 0, which onItemClick and the scroll listener
        // take into account.
        recommendList.addHeaderView(headView);
    }

    private void initData() {
        pageNo = 1;
        bannerJumper = new IntentRouter(mContext);
        siteInfo = new MerchantInfoStore(mContext);
        hotBanners = new ArrayList<>();
        bannerImageUrls = new ArrayList<>();
        bannerList = new ArrayList<>();
        products = new ArrayList<>();
        hotAdapter = new BannerAdapter(mContext, hotBanners);
        // Both adapters hold the same list objects that the loaders later clear and fill, so
        // calling notifyDataSetChanged is enough to refresh them.
        productAdapter = new PurchaseDrugAdapter(mContext, products, false);
    }

    private void bindListeners() {
        bannerPager.setPageOnClick(bannerClickListener);

        hotGrid.setAdapter(hotAdapter);
        hotGrid.setOnItemClickListener(this);

        // Hands the list to the refresh layout for pull-to-refresh and load-more. The scroll
        // listener is also set through the layout rather than directly on the list.
        refreshLayout.attachListView(recommendList, true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        refreshLayout.setOnScrollListener(scrollListener);

        recommendList.setAdapter(productAdapter);
        recommendList.setOnItemClickListener(this);
        productAdapter.setCartListener(this);

        backTopButton.setOnClickListener(this);

        shoppingCartView.setRequestTag(TAG);

        // The first load runs from here, so it happens once per view creation, with banners and
        // products requested in parallel.
        showLoading();
        loadBanners();
        loadProducts();
    }

    @Override
    public void onRefresh() {
        // A refresh starts over at page 1, so the next product response replaces the list instead
        // of appending to it.
        pageNo = 1;
        loadBanners();
        loadProducts();
    }

    @Override
    public void onLoad() {
        // Load-more keeps the current pageNo, which already points past the last page that
        // returned items.
        loadProducts();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_top) {
            // After 100 ms the list jumps to the top, smooth-scrolls there, and hides the button.
            recommendList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recommendList.setSelection(0);
                    recommendList.smoothScrollToPosition(0);
                    backTopButton.setVisibility(View.GONE);
                }
            }, 100);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the activity grid and the product list send clicks here, so the parent id tells
        // them apart.
        switch (parent.getId()) {
            case R.id.gv_hot:
                Banner banner = hotBanners.get(position);
                // 存在跳转控制码，使用跳转控制码进行跳转
                if (banner.code != 0) {
                    // An activity tile with no code does nothing when tapped; unlike the top
                    // banner, it does not fall back to a URL.
                    bannerJumper.jumpByCode(mContext, banner.code, banner.parameters);
                }
                break;
            case R.id.lv_recommend:
                // List positions count the header row; with one header, a tap on position 1 maps
                // to products[0].
                position = position - recommendList.getHeaderViewsCount();
                if (position < 0 || position >= products.size()) {
                    return;
                }
                SearchResult.PurchaseDrugInfo info = products.get(position);
                ProcureDetailActivity.startWithGoodId(mContext, info.getG_id());
                break;
            default:
                return;
        }
    }

    @Override
    public void onAddToShoppingCart(int pos) {
        // pos is an index into products, supplied by the adapter's cart callback.
        SearchResult.PurchaseDrugInfo info = products.get(pos);
        // StockCalculator decides how many units one add uses. If that number is larger than the
        // item's getGcn value, a not-enough-stock tip is shown and nothing is sent.
        int goodNum = StockCalculator.calculateAddCount(CommonUtils.toGoodInfo(info));
        if (goodNum > info.getGcn()) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }
        addToCart(info.getG_id(), goodNum);
    }

    private void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        // 站点
        params.put("siteId", String.valueOf(siteInfo.getSiteId()));
        // banner显示的位置
        params.put("position", "vip_top,vip_activity");
        HttpCall.getApiService(mContext).complexBanByPosition(params).enqueue(new HttpCallBack2<List<ComplexBannerData>>(mContext) {
            @Override
            public void onSuccess(List<ComplexBannerData> result) {
                List<ComplexBannerData> body = (List<ComplexBannerData>) result;
                // Reads the first returned group as the top banners and the second as the activity
                // grid, in the same order as the position parameter above.
                showTopBanners(body.get(0).banner);
                showHotBanners(body.get(1).banner);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Only a failed banner request dismisses the progress here; the product request
                // ends its loading state in finishRefresh.
                dismissProgress();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 加载banner
     */
    private void showTopBanners(BannerData data) {
        if (data == null) {
            bannerPager.setVisibility(View.GONE);
        } else {
            ArrayList<Banner> banners = data.bannerList;
            if (banners != null && !banners.isEmpty()) {
                // Old banners are replaced only when the new list has items. A null or empty
                // response just hides the pager and keeps the previous list.
                bannerList.clear();
                bannerList.addAll(banners);
                // 清空上一次的缓存
                bannerImageUrls.clear();
                for (int i = 0; i < banners.size(); i++) {
                    // Each image URL is scaled to the pager's current width and height, in the
                    // same order as bannerList.
                    bannerImageUrls.add(QiniuUploader.buildFitScaledUrl(banners.get(i).imageUrl, bannerPager.getWidth(), bannerPager.getHeight()));
                }
                bannerPager.setVisibility(View.VISIBLE);
                //给PagerView设置数据集, 并开始播放图片
                bannerPager.setData(bannerImageUrls);
                bannerPager.startPlay();
            } else {
                bannerPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 活动专区
     */
    private void showHotBanners(BannerData data) {
        // The title and grid are hidden together, whether the group is missing or has no banners.
        if (data == null) {
            hotTitle.setText("");
            hotTitle.setVisibility(View.GONE);
            hotGrid.setVisibility(View.GONE);
        } else {
            ArrayList<Banner> banners = data.bannerList;
            if (banners == null || banners.isEmpty()) {
                hotTitle.setText("");
                hotTitle.setVisibility(View.GONE);
                hotGrid.setVisibility(View.GONE);
            } else {
                hotTitle.setText(data.title);
                hotBanners.clear();
                hotBanners.addAll(banners);
                hotAdapter.notifyDataSetChanged();

                hotTitle.setVisibility(View.VISIBLE);
                hotGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadProducts() {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("siteId", siteInfo.getSiteId());
        params.put("pageNo", pageNo);
        // Pages are 20 items each; pageNo decides which page the server returns.
        params.put("pageSize", 20);

        HttpCall.getApiService(mContext).getVipProduct(params).enqueue(new HttpCallBack2<Pager<SearchResult.PurchaseDrugInfo>>(mContext) {
            @Override
            public void onSuccess(Pager<SearchResult.PurchaseDrugInfo> result) {
                Pager body = (Pager<SearchResult.PurchaseDrugInfo>) result;
                // totalPages is updated on every successful response, and finishRefresh uses it
                // afterwards.
                totalPages = body.getTotalPage();
                // Page 1 replaces the list, as on the first load or after a refresh; any later
                // page is appended.
                if (pageNo == 1) {
                    showProducts(body.getList());
                } else {
                    appendProducts(body.getList());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // onFinish runs whether or not the request succeeded, so both the refresh and
                // load-more spinners always stop.
                finishRefresh();
            }
        });
    }

    private void showProducts(List<SearchResult.PurchaseDrugInfo> data) {
        // An empty first page hides the recommend title but leaves the list contents and pageNo as
        // they were.
        if (data == null || data.isEmpty()) {
            recommendTitle.setVisibility(View.GONE);
        } else {
            recommendTitle.setVisibility(View.VISIBLE);
            products.clear();
            products.addAll(data);
            productAdapter.notifyDataSetChanged();
            // Moves the cursor on only after items arrive, so an empty page is requested again on
            // the next load.
            pageNo++;
        }
    }

    private void appendProducts(List<SearchResult.PurchaseDrugInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        products.addAll(data);
        productAdapter.notifyDataSetChanged();
        pageNo++;
    }

    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        // pageNo already points to the next page. For example, with totalPages=3, after page 2
        // pageNo is 3, so load-more stays on; after page 3 it is 4, so load-more turns off. If
        // nothing has loaded and totalPages is 0, 1 <= 0 is false and load-more turns off.
        if (pageNo <= totalPages) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    /**
     * 加入购物车
     *
     * @param proId 添加的商品id
     * @param num   添加的商品数量
     */
    private void addToCart(int proId, int num) {
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object aVoid) {
                AddShoppingCartResponse body = (AddShoppingCartResponse) aVoid;

                // A result code of 1 reloads the cart badge count; the server message is shown as
                // a toast either way.
                if (body.getBody().getResult().getCode() == 1) {
                    shoppingCartView.loadCartNum();
                }
                String message = body.getBody().getResult().getMsg();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        };

        // mContext must be a BaseActivity for this cast to succeed.
        CartHelper.addToCart((BaseActivity) mContext, proId, num, handler);
    }

    /**
     * 打开内嵌页面
     */
    private void openWebView(String url, int jumpId, String titleId, boolean isRegister) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", jumpId);
        intent.putExtra("titleStr", titleId);
        // hideNav is the inverse of the flag passed in, so passing true shows the navigation bar.
        intent.putExtra("hideNav", !isRegister);
        mContext.startActivity(intent);
    }

    final private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    // When scrolling stops, the back-to-top button is shown only if the first
                    // visible row is past position 0, the header.
                    if (view.getFirstVisiblePosition() == 0) {
                        backTopButton.setVisibility(View.GONE);
                    } else {
                        backTopButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // While scrolling, the button is only ever shown here; hiding it is left to the idle
            // state and to the button's own click.
            if (firstVisibleItem > 0) {
                backTopButton.setVisibility(View.VISIBLE);
            }
        }
    };

}
