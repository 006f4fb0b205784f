/*
 * Shows a supplier storefront. It reads a domain prefix from the launching intent, requests the
 * shop header, and fills the title, ad carousel, notice ticker, goods and activity counts, and
 * share button from the reply. Once a reply has been handled, setupFragments builds three pager
 * pages (home, drugs, activities). The pager, the three tab views and the scrollable layout's
 * scroll target are kept pointing at the same page. A filter fragment can be stacked over the
 * content behind a fading mask, and tapping the mask or pressing back pops it. initListener uses
 * the views from initView and the animations from initData, so both must run before it.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FlagShipNoticeBean;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.bean.FlagShipStoreInfo;
import com.velroza.kkmy.merchants.bean.FlagShopHeader;
import com.velroza.kkmy.merchants.listener.FilterFragmentListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.support.ContextHelper;
import com.velroza.kkmy.merchants.util.PageNavigator;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.FlagShipStoreAdResponse;
import com.velroza.kkmy.merchants.response.result.AppShareConfigResult;
import com.velroza.kkmy.merchants.response.result.FlagShipStoreAdResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.MyFragmentPagerAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreActFragment;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreDrugFragment;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreFilterFragment;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreHomeFragment;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.ScrollableLayout;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.ui.widget.TipTextView;
import com.sollavex.kkmy.log.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click handler for its own views. It also takes filter requests from the fragments
 * through FilterFragmentListener and the drug fragment's listener interface.
 */
public class FlagShipSupplierActivity extends BaseActivity implements View.OnClickListener, FilterFragmentListener, FlagShipStoreDrugFragment.DrugFragmentListener {

    private ScrollableLayout scrollableLayout;//可滚动Layout
    private ViewPager viewPager;//页签Fragment
    private TextView titleText;//店铺名称
    private CirculatoryViewPager adViewPager;//店铺广告
    private ImageView smsSwitchImage;//切换到短信
    private LinearLayout switchLayout;//切换入驻企业
    private Button backButton;//返回按钮
    private Button noticeCenterButton;//消息中心
    private EditText searchEdit;//搜索框
    private TipTextView tipTextView;//滚动文本
    private LinearLayout tipContainer;//滚动条假按钮
    private LinearLayout homeTab;//页签1
    private LinearLayout drugTab;//页签2
    private LinearLayout actTab;//页签3

    private View filterMask;//过滤蒙板
    private Animation showAnimation;//显示动画
    private Animation hideAnimation;//隐藏动画
    private PageNavigator navigator;
    /**
     * Starts as the intent's value and is replaced by the supplier's prefix from the header reply.
     * It is passed to the header request, the home and activity pages, the filter fragment, the
     * enterprise screen and search.
     */
    private String domainPrefix;//编码

    private FragmentManager fragmentManager;
    private ContextHelper contextHelper;
    private String keyword;//输入的词
    /**
     * Stays null until a header reply contains a supplier, so pages built from a reply without one
     * get null.
     */
    private String supplierId;//供应商ID
    private List<AppShareConfigResult.AppShareConfig> shareApps = new ArrayList<>();
    /**
     * Replaced by the reply's ad list; adImagePaths is rebuilt from it in the same order, so a
     * carousel position is also an index into this list.
     */
    private ArrayList<FlagShipStoreAd> ads = new ArrayList<>();
    private ArrayList<String> adImagePaths = new ArrayList<>();
    /**
     * Only the value 1 changes behaviour: the back button then sets RESULT_OK before finishing.
     */
    private int jumpType;

    /**
     * Index order is fixed by setupFragments: 0 home, 1 drugs, 2 activities. Tab clicks, page
     * selection and applyDrugFilter all rely on these indexes.
     */
    private ArrayList<ScrollBaseFragment> fragments;//fragments
    private FlagShopHeader shopHeader;//返回结果
    private TextView goodsCountText, actCountText;
    private Button shareButton;//分享按钮
    private ShareDialog shareDialog;//分享弹窗

    /**
     * The size check skips clicks whose position is past the end of the current ads list, since
     * the list can be replaced after the carousel was filled.
     */
    private CirculatoryViewPager.PageClickListener adClickListener = new CirculatoryViewPager.PageClickListener() {
        @Override
        public void onPageClick(int position) {
            if (ads != null && ads.size() > position) {
                navigator.navigate(FlagShipSupplierActivity.this, ads.get(position).getAdPgCode(), ads.get(position).getAdPageParam());
            }
        }
    };

    /**
     * 通告栏
     */
    private void showNotices(List<FlagShipNoticeBean> list) {
        // A null or empty list hides the whole ticker row instead of showing an empty ticker.
        if (list == null || list.isEmpty()) {
            tipContainer.setVisibility(View.GONE);
            return;
        }
        if (tipContainer.getVisibility() == View.GONE) {
            tipContainer.setVisibility(View.VISIBLE);
        }
        //设置消息提示
        tipTextView.setTipList(list);
    }

    /**
     * 显示分享到
     */
    private void showShareDialog(List<AppShareConfigResult.AppShareConfig> list) {
        // The dialog is built once with the first list it gets; later calls show that same dialog
        // and ignore the list passed in.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, 2, list);
        }

        shareDialog.show();
    }

    /**
     * 获取供应商头部信息
     */
    private void loadShopHeader() {
        // The progress indicator is removed in onCompleted or onError of the callback below.
        showProgress("", "", true);

        Map<String, Object> params = new HashMap<>();
        params.put("suDomainPrefix", domainPrefix);
        String url = UrlBuilder.buildUrl(this, "/shop/shop_header.json");
        // The signed header map is built from the same params map, so every body parameter must be
        // added before this call.
        Map<String, String> headParams = RequestSigner.sign(this, params);
        RequestCallback<FlagShipStoreAdResponse> adListener = new RequestCallback<FlagShipStoreAdResponse>(this) {

            public void handleResponse(FlagShipStoreAdResponse response) {
                // Each level may be null; any missing level leaves result null, and then only
                // setupFragments runs.
                FlagShipStoreAdResult result = response != null && response.getBody() != null
                        ? response.getBody().getResult() : null;
                shopHeader = result != null ? result.getShopHeader() : null;
                // Every UI update below is skipped when the header is missing, but the pages are
                // still built afterwards.
                if (result != null && shopHeader != null) {
                    //获取轮播图列表
                    if (shopHeader.getShopAdList() != null) {
                        ads = shopHeader.getShopAdList();
                        refreshAds();
                    }
                    //获取供应商信息
                    if (shopHeader.getSupplier() != null) {
                        FlagShipStoreInfo supplier = shopHeader.getSupplier();
                        supplierId = supplier.getSuId();
                        if (supplier.getSuName() != null) {
                            titleText.setText(supplier.getSuName());
                        }
                        // Adding an empty string turns the value into a String. From here on, the
                        // server's prefix replaces the one from the intent for every later use.
                        domainPrefix = supplier.getSuDomainPrefix() + "";
                    }
                    //设置显示消息
                    if (shopHeader.getShopNoticeList() != null) {
                        List<FlagShipNoticeBean> shopNoticeList = shopHeader.getShopNoticeList();
                        String smTitle = shopHeader.getSmTitle();
                        String smNotice = shopHeader.getSmNotice();

                        // Both extra entries go in at index 0, notice first and title second, so
                        // the title ends up first. Example: shop notices [A, B] become [title
                        // (type 1), notice (type 2), A, B]. This changes the list object taken
                        // from shopHeader.
                        if (!TextUtils.isEmpty(smNotice)) {
                            FlagShipNoticeBean bean = new FlagShipNoticeBean();
                            bean.setSnTitle(smNotice);
                            bean.setType(2);
                            if (shopNoticeList == null) {
                                shopNoticeList = new ArrayList<>();
                            }
                            shopNoticeList.add(0, bean);
                        }

                        if (!TextUtils.isEmpty(smTitle)) {
                            FlagShipNoticeBean bean = new FlagShipNoticeBean();
                            bean.setSnTitle(smTitle);
                            bean.setType(1);
                            if (shopNoticeList == null) {
                                shopNoticeList = new ArrayList<>();
                            }
                            shopNoticeList.add(0, bean);
                        }
                        // Calling this with a list that ends up empty hides the ticker.
                        showNotices(shopNoticeList);
                    }

                    //显示商品，活动数量
                    goodsCountText.setText(shopHeader.getGoodsCount() + "");
                    actCountText.setText(shopHeader.getActCount() + "");


                    //分享
                    shareApps = shopHeader.getShareAppList();
                    // Only an isShare of 1 shows the button and attaches the click handler.
                    // Otherwise the button is INVISIBLE, so it keeps its space in the layout but
                    // cannot be tapped.
                    if (shopHeader.getIsShare() == 1) {
                        shareButton.setVisibility(View.VISIBLE);
                        shareButton.setPadding(0, 0, DensityUtils.dpToPx(FlagShipSupplierActivity.this, 12), 0);
                        shareButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.share_icon), null, null, null);
                        shareButton.setOnClickListener(FlagShipSupplierActivity.this);
                    } else {
                        shareButton.setVisibility(View.INVISIBLE);
                        shareButton.setPadding(0, 0, 0, 0);
                    }
                }


                // Runs for every reply that reaches handleResponse, even one without a header. The
                // pages then get whatever supplierId and domainPrefix hold at that moment.
                setupFragments();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failed header request shows the server message and closes the screen, because
                // the pages cannot be built without it.
                dismissProgress();
                Toast.makeText(FlagShipSupplierActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess(FlagShipStoreAdResponse response) {
                // All reply handling goes through handleResponse, so it also runs when the reply
                // is null.
                handleResponse(response);
            }

        };

        // The same callback object is passed in both listener slots, so it handles both success
        // and error for this request.
        ApiRequest<?> request = new ApiRequest<>(1, url, FlagShipStoreAdResponse.class, adListener,
                adListener).withParams(headParams);

        executeRequest(request);
    }

    /**
     * 刷新广告轮播图
     */
    private void refreshAds() {
        // An empty list hides the carousel. Otherwise the path list is cleared and refilled in ads
        // order before being handed over and scrolling starts.
        if (ads.size() == 0) {
            adViewPager.setVisibility(View.GONE);
        } else {
            if (adViewPager.getVisibility() == View.GONE) {
                adViewPager.setVisibility(View.VISIBLE);
            }
            adImagePaths.clear();
            for (int i = 0; i < ads.size(); i++) {
                adImagePaths.add(ads.get(i).getSaImgPath());
            }

            adViewPager.setData(adImagePaths);
            adViewPager.startScroll();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        navigator = new PageNavigator(this);

        //加载动画
        showAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        hideAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        //获取参数
        if (getIntent().getStringExtra("suDomainPrefix") != null) {
            domainPrefix = getIntent().getStringExtra("suDomainPrefix");
        } else {
            Toast.makeText(FlagShipSupplierActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
        }

        fragmentManager = getSupportFragmentManager();
        // keyword is set to an empty string and is passed unchanged to the search screen.
        contextHelper = new ContextHelper(this);
        keyword = "";

    }

    @Override
    public void applyFacetFilter(SearchResult.FacetResults facetResults, String firstKey, String secondKey, int sortItem, int way, String providerKey, String categoryKey, String chinaMedicineKey, String selfKey) {
        // The mask's show listener makes it visible as the fade-in starts. The filter fragment
        // slides into the container and is put on the back stack, so popFragment or the back key
        // can remove it.
        filterMask.startAnimation(showAnimation);

        FlagShipStoreFilterFragment f = FlagShipStoreFilterFragment.newInstance(facetResults, domainPrefix, firstKey, secondKey, sortItem, way, providerKey, categoryKey, chinaMedicineKey, selfKey);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Enter uses the slide-in animation and pop-exit uses the slide-out; the other two
        // transitions use 0, meaning none.
        transaction.setCustomAnimations(R.anim.filter_slide_in, 0, 0, R.anim.filter_slide_out);
        transaction.add(R.id.flag_ship_supplier_fragment_container, f, FlagShipStoreFilterFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Forwards the filter to the page at index 1, which setupFragments makes the drug fragment, so
     * this depends on the pages already existing.
     */
    @Override
    public void applyDrugFilter(String firstKey, String secondKey, int sortItem, int way, String providerKey, String categoryKey, String chinaMedicineKey, String selfKey) {
        ((FlagShipStoreDrugFragment) fragments.get(1)).updateFilter(firstKey, secondKey, sortItem, way, providerKey, categoryKey, chinaMedicineKey, selfKey);
    }

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.activity_flagshiptore_supplier);
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scroll_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        titleText = (TextView) findViewById(R.id.tv_title);
        adViewPager = (CirculatoryViewPager) findViewById(R.id.cvp_ads);
        switchLayout = (LinearLayout) findViewById(R.id.ll_switch);
        tipContainer = (LinearLayout) findViewById(R.id.ll_tip_container);
        tipTextView = (TipTextView) findViewById(R.id.ttv_text_scroll);
        goodsCountText = (TextView) findViewById(R.id.tv_drug_count);
        actCountText = (TextView) findViewById(R.id.tv_active_count);
        smsSwitchImage = (ImageView) findViewById(R.id.iv_sw_sms);
        backButton = (Button) findViewById(R.id.btn_back);
        searchEdit = (EditText) findViewById(R.id.et_search_content);
        noticeCenterButton = (Button) findViewById(R.id.btn_notice_center);
        homeTab = (LinearLayout) findViewById(R.id.rb_store_home);
        drugTab = (LinearLayout) findViewById(R.id.rb_store_drug);
        actTab = (LinearLayout) findViewById(R.id.rb_store_act);
        filterMask = findViewById(R.id.v_filter_mask);
        noticeCenterButton = (Button) findViewById(R.id.btn_notice_center);
        shareButton = (Button) findViewById(R.id.btn_share);
    }

    @Override
    protected void initListener() {
        this.searchEdit.setHint(getString(R.string.all_drug_store_hint));
        // TYPE_NULL keeps the soft keyboard from opening, so the search box works as a button that
        // opens the search screen in onClick.
        this.searchEdit.setInputType(InputType.TYPE_NULL);
        // The carousel height keeps a 267:100 ratio to the screen width. For example, a width of
        // 1080 px gives 1080 * 100 / 267 = 404 px after truncation.
        int height = (int) (DensityUtils.getScreenWidth(this) * 100f / 267f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        adViewPager.setLayoutParams(params);

        adViewPager.setPageOnClick(adClickListener);

        this.searchEdit.setOnClickListener(this);
        noticeCenterButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeTab.setOnClickListener(this);
        drugTab.setOnClickListener(this);
        actTab.setOnClickListener(this);
        tipContainer.setOnClickListener(this);

        //动画监听，用于在动画开始前显示，结束后隐藏
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //开始显示
                filterMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterMask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        filterMask.setOnClickListener(this);
        switchLayout.setOnClickListener(this);

        // The header request starts last, after every listener is attached, because its reply
        // updates these views and builds the pages.
        loadShopHeader();

    }

    /**
     * 加载Fragments
     */
    public void setupFragments() {
        // A new list and adapter are made on every call, so any filter already applied to the old
        // drug page is not carried over.
        fragments = new ArrayList<>();
        fragments.add(FlagShipStoreHomeFragment.newInstance(domainPrefix));
        fragments.add(FlagShipStoreDrugFragment.newInstance(supplierId));
        fragments.add(FlagShipStoreActFragment.newInstance(supplierId, domainPrefix));

        List<String> titles = new ArrayList<>();
        // These class names are the adapter's page titles; the list is matched to the pages by
        // index.
        titles.add("FlagShipStoreHomeFragment");
        titles.add("FlagShipStoreDrugFragment");
        titles.add("FlagShipStoreActFragment");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        // The scrollable layout sends scrolling to its target, so the target must follow the
        // visible page. Here it starts on the home page.
        scrollableLayout.getHelper().setTarget(fragments.get(0));
        viewPager.setCurrentItem(0);
        homeTab.setSelected(true);
        drugTab.setSelected(false);
        actTab.setSelected(false);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs and scroll target in step when the user swipes between pages
                // instead of tapping a tab.
                scrollableLayout.getHelper().setTarget(fragments.get(position));
                switch (position) {
                    case 0:
                        homeTab.setSelected(true);
                        drugTab.setSelected(false);
                        actTab.setSelected(false);
                        break;
                    case 1:
                        homeTab.setSelected(false);
                        drugTab.setSelected(true);
                        actTab.setSelected(false);
                        break;
                    case 2:
                        homeTab.setSelected(false);
                        drugTab.setSelected(false);
                        actTab.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 回退Fragment
     */
    @Override
    public void popFragment() {
        // The mask fades out only when the last stacked entry is about to be popped. For example,
        // with two filter entries stacked, the first pop leaves the mask showing.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            filterMask.startAnimation(hideAnimation);
        }

        // popBackStack is queued rather than run at once, which is why the count is checked before
        // this call.
        fragmentManager.popBackStack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // When jumpType is 1, RESULT_OK is set so the caller can tell that the user left
                // through the back button.
                if (jumpType == 1) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.btn_notice_center:
                NoticeCenterActivity.start(this);
                break;
            case R.id.ll_switch:
                FlagStoreEnterpriseActivity.start(this, domainPrefix);
                break;
            // Opens search with the supplier ID, the empty keyword, the current prefix and a fixed
            // mode value of 1.
            case R.id.et_search_content:
                //启动搜索页
                SearchActivity.startWithMidAndDomain(this, supplierId, keyword, domainPrefix, 1);
                break;
            // Tapping the mask behaves the same as the back key while a filter is shown.
            case R.id.v_filter_mask:
                popFragment();
                break;
            // Each tab sets its selection and scroll target before switching pages; onPageSelected
            // then sets the same state again, which does no harm.
            case R.id.rb_store_home:
                //首页
                homeTab.setSelected(true);
                drugTab.setSelected(false);
                actTab.setSelected(false);
                scrollableLayout.getHelper().setTarget(fragments.get(0));
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_store_drug:
                //全部药品
                homeTab.setSelected(false);
                drugTab.setSelected(true);
                actTab.setSelected(false);
                scrollableLayout.getHelper().setTarget(fragments.get(1));
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_store_act:
                //活动专区
                homeTab.setSelected(false);
                drugTab.setSelected(false);
                actTab.setSelected(true);
                scrollableLayout.getHelper().setTarget(fragments.get(2));
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_tip_container:
                // The ticker row navigates using the header's ad code and parameters, not the
                // tapped notice. It relies on shopHeader having been loaded.
                navigator.navigate(this, shopHeader.getAdCode(), shopHeader.getAdParam());
                break;
            case R.id.btn_share:
                // A null or empty share list from the header shows a toast instead of opening the
                // dialog.
                if (shareApps == null || shareApps.isEmpty()) {
                    Toast.makeText(this, getString(R.string.share_exception), Toast.LENGTH_SHORT).show();
                } else {
                    showShareDialog(shareApps);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) pops a stacked filter fragment instead of leaving
        // the screen. Held-down repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && fragmentManager.getBackStackEntryCount() > 0) {
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
