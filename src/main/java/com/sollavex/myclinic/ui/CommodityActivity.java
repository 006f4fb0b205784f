/*
 * Shows a product detail screen. It fetches one product by the id passed in the intent, then fills
 * a square image banner, the text fields and up to three tabs whose fragments share one container.
 * The fetch starts from initData at the end of onCreate. Its callback runs showProduct, which
 * calls bindProduct to build the fragment arguments and open the explain tab. Scrolling drives a
 * pinned copy of the tab row, the title bar fade and the explain page's small video window, using
 * the tab row offset measured when the window gains focus. Each tab exists twice, in the page and
 * in the pinned row, and both copies share click handling and selection state.
 */
package com.sollavex.myclinic.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.view.activity.SearchResultActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Product;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.fragment.CaseFragment;
import com.sollavex.myclinic.mvvm.view.fragment.ExplainFragment;
import com.sollavex.myclinic.mvvm.view.fragment.RecommendFragment;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import retrofit2.Call;

public class CommodityActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {

    /**
     * Supplies the site id sent with the product request.
     */
    private MerchantInfoStore userSession;
    private TextView titleText;
    private TextView nameText;
    //规格
    private TextView specificationText;
    //厂家
    private TextView manufactoryText;
    //批准文号
    private TextView approvalText;
    private Button buyButton;
    private CirculatoryViewPager bannerPager;
    private RelativeLayout titleBar;
    private ImageView titleLine;
    private int titleBarAlpha = 0; //标题栏背景的透明值

    private String productId;
    private Product product;
    private ObservableScrollView scrollView;
    /**
     * Height of the 48dp title bar in pixels. Scroll thresholds subtract it so the pinned tab row
     * appears just as the in-page row slides under the bar.
     */
    private int titleBarHeight;
    private LinearLayout tabContainer;
    /**
     * Pinned copy of the tab row, shown only once the in-page row has scrolled under the title
     * bar.
     */
    private LinearLayout tabContainerTop;
    /**
     * Top of the in-page tab row, read in onWindowFocusChanged; it is 0 until the window first
     * gains focus.
     */
    private int tabOffsetTop;
    private View recommendTab;
    private View explainTab;
    private View caseTab;
    private View recommendTabTop;
    private View explainTabTop;
    private View caseTabTop;

    /**
     * Fragment now shown in fl_container. showFragment hides it before showing the next one, and
     * back handling and scroll callbacks compare against it.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private RecommendFragment recommendFragment;
    private ExplainFragment explainFragment;
    private CaseFragment caseFragment;
    private LinearLayout explainChildTabs;
    /**
     * Selected tab: 0 explain, 1 recommend, 2 case. It starts at 0 by default, and bindProduct
     * sets it to 0 again.
     */
    int tabIndex;
    /**
     * Set true when the product has neither an introduction nor a use case, so only the explain
     * tab is shown.
     */
    private boolean noDetailContent;
    /**
     * Extra scroll distance past the pinned point before the explain video switches to its small
     * window; computed in initData.
     */
    private int tinyWindowOffset;
    /**
     * Arguments shared by all three fragments, built in bindProduct with the product and its id;
     * null until a product has been bound.
     */
    private Bundle fragmentArgs;
    private MerchantInfoStore sessionManager;
    int screenWidth;

    /**
     * Pending product request, kept so onDestroy can cancel it.
     */
    Call<Product> productCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_commodity);
        setTitle("商品详情");
        // Id of the product to show; it is sent unchanged in the product request and passed on to
        // the fragments.
        productId = getIntent().getStringExtra("product_id");
        screenWidth = DensityUtils.getScreenWidth(mContext);
        userSession = new MerchantInfoStore(mContext);
        //初始化View
        initViews();
        //初始化数据
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initViews() {
        titleLine = (ImageView) findViewById(R.id.title_line);
        titleText = (TextView) findViewById(R.id.title_tv);
        recommendTab = findViewById(R.id.ll_home_tab_recommend);
        recommendTabTop = findViewById(R.id.ll_home_tab_recommend_top);
        explainTab = findViewById(R.id.ll_home_tab_explain);
        explainTabTop = findViewById(R.id.ll_home_tab_explain_top);
        caseTab = findViewById(R.id.ll_home_tab_case);
        caseTabTop = findViewById(R.id.ll_home_tab_case_top);
        bannerPager = (CirculatoryViewPager) findViewById(R.id.cvp_drug_detail);

        scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        tabContainer = (LinearLayout) findViewById(R.id.rl_tab);
        tabContainerTop = (LinearLayout) findViewById(R.id.ll_tab_top);
        titleBar = (RelativeLayout) findViewById(R.id.rl_bar);

        nameText = (TextView) findViewById(R.id.tv_drug_name);
        specificationText = (TextView) findViewById(R.id.txt_size);
        manufactoryText = (TextView) findViewById(R.id.txt_company);
        approvalText = (TextView) findViewById(R.id.txt_wenhao);
        buyButton = (Button) findViewById(R.id.btn_buy);

        explainChildTabs = (LinearLayout) findViewById(R.id.ll_child_tab_explain);

        // Sets the banner height to the screen width so the banner is square, matching the square
        // image URLs built in showProduct.
        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        layoutParams.height = screenWidth;
        bannerPager.setLayoutParams(layoutParams);
        bannerPager.setBannerDefultResource(R.drawable.mph_default_pic);
        // The title bar background starts fully transparent and onScrollChanged raises its alpha.
        // mutate keeps the alpha change from reaching other users of the same drawable.
        titleBar.getBackground().mutate().setAlpha(0);

        // Title text and divider stay hidden until the fade finishes.
        titleText.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
    }


    public void initData() {
        titleBarHeight = DensityUtils.dip2px(this, 48);
        sessionManager = new MerchantInfoStore(mContext);
        fragmentManager = mContext.getSupportFragmentManager();
        int video_margin = mContext.getResources().getDimensionPixelOffset(R.dimen.video_margin);
        // Height of a 16:9 video spanning the screen width minus its margin, plus half the margin.
        // Example: a width of 1080 px and a margin of 40 px give 1040 * 9 / 16 = 585, plus 20, so
        // 605 px.
        tinyWindowOffset = (DensityUtils.getScreenWidth(mContext) - video_margin) * 9 / 16 + video_margin / 2;

        // Both copies of each tab share this activity's onClick.
        recommendTab.setOnClickListener(this);
        recommendTabTop.setOnClickListener(this);
        explainTab.setOnClickListener(this);
        explainTabTop.setOnClickListener(this);
        caseTab.setOnClickListener(this);
        caseTabTop.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        buyButton.setOnClickListener(this);
        // Starts the fetch last, after listeners and the fragment manager are set, since its
        // callback ends in showFragment.
        loadProduct();
    }

    /**
     * Clears all six tab views, then selects both copies of the tab at tabIndex, so the page row
     * and the pinned row match. Any other index leaves none selected.
     */
    private void updateTabSelection() {
        recommendTab.setSelected(false);
        recommendTabTop.setSelected(false);
        explainTab.setSelected(false);
        explainTabTop.setSelected(false);
        caseTab.setSelected(false);
        caseTabTop.setSelected(false);

        switch (tabIndex) {
            case 0:
                explainTab.setSelected(true);
                explainTabTop.setSelected(true);
                break;
            case 1:
                recommendTab.setSelected(true);
                recommendTabTop.setSelected(true);
                break;
            case 2:
                caseTab.setSelected(true);
                caseTabTop.setSelected(true);
                break;
            default:
                break;

        }

    }


    /**
     * Switches the container to the given fragment. It hides the current one, then adds the new
     * one on first use, tagged with its class name, or shows it if it was added before. Each
     * fragment is therefore created once and keeps its state while hidden.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_container, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the change possibly not being restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // 离开讲解页时暂停视频播放
        if (fragment != explainFragment && explainFragment != null) {
            explainFragment.pauseVideoPlay();
        }
    }

    /**
     * A null product leaves everything untouched. Explain is always shown, recommend appears when
     * the introduction is non-empty, and case appears when the use case is non-empty. It then
     * selects and opens the explain tab.
     */
    public void bindProduct(Product product) {
        if (product != null) {
            fragmentArgs = new Bundle();
            fragmentArgs.putParcelable("product", product);
            fragmentArgs.putString("product_id", productId);

            showViews(explainTab, explainTabTop);

            if (!TextUtils.isEmpty(product.getIntroduction()) && !TextUtils.isEmpty(product.getUsecase())) {
                noDetailContent = false;
                showViews(recommendTab, recommendTabTop);
                showViews(caseTab, caseTabTop);
            } else if (!TextUtils.isEmpty(product.getIntroduction())) {
                noDetailContent = false;
                showViews(recommendTab, recommendTabTop);
            } else if (!TextUtils.isEmpty(product.getUsecase())) {
                noDetailContent = false;
                showViews(caseTab, caseTabTop);
            } else {
                // With only the explain tab left, both copies are left-aligned with 20dp of left
                // padding.
                noDetailContent = true;
                ((LinearLayout) explainTab).setGravity(Gravity.LEFT);
                ((LinearLayout) explainTab).setPadding(DensityUtils.dip2px(mContext, 20), 0, 0, 0);
                ((LinearLayout) explainTabTop).setGravity(Gravity.LEFT);
                ((LinearLayout) explainTabTop).setPadding(DensityUtils.dip2px(mContext, 20), 0, 0, 0);
            }
            // An explain fragment made earlier by a tab click is reused, so arguments are set here
            // only on a new one.
            if (explainFragment == null) {
                explainFragment = new ExplainFragment();
                explainFragment.setArguments(fragmentArgs);
            }
            tabIndex = 0;
            showFragment(explainFragment);
            updateTabSelection();
        }

    }

    /**
     * Requests the product, turning the site id into a string by joining it to an empty string.
     * showProgress is called before the request. Only the success path is handled here; anything
     * else is left to HttpCallBack.
     */
    private void loadProduct() {
        showProgress();
        productCall = HttpCall.getApiService(mContext).getProduct(productId, ""+userSession.getSiteId()
        );
        productCall.enqueue(new HttpCallBack<Product>(mContext) {
            @Override
            public void onSuccess(Product data) {
                onProductLoaded(data);
            }

            public void onProductLoaded(Product product) {
                showProduct(product);
            }
        });
    }

    private void showProduct(Product product) {
        this.product = product;
        ArrayList<String> imgList = new ArrayList<>();
        // With no image list, the banner gets an empty list; text and tabs are still set.
        if (this.product.getImageUrls() != null)
        for (String imgUrl : this.product.getImageUrls()) {
            // Each image URL is rewritten to a scaled URL fit to a square of the screen width.
            imgList.add(QiniuUploader.buildFitScaledUrl(imgUrl, screenWidth, screenWidth));
        }
        setBannerImages(imgList);
        nameText.setText(this.product.getName());
        specificationText.setText(this.product.getSpecification());
        manufactoryText.setText(this.product.getManufactory());
        approvalText.setText(this.product.getApprovalNumber());
        bindProduct(this.product);
    }

    private void setBannerImages(ArrayList<String> list) {
        bannerPager.setData(list);
        // Auto play is stopped right after the data is set, so the banner does not advance by
        // itself.
        bannerPager.stopAutoPlay();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Reads the position from the view itself instead of the y argument; negative positions
        // are ignored.
        y = scrollView.getScrollY();
        if (y < 0)
            return;
        // Shows the pinned tab row once the in-page row reaches the bottom of the title bar. Above
        // that point, the explain page's tiny-window close state is reset.
        if (y >= tabOffsetTop - titleBarHeight) {
            tabContainerTop.setVisibility(View.VISIBLE);
        } else {
            tabContainerTop.setVisibility(View.GONE);
            if (explainFragment != null && currentFragment == explainFragment) {
                explainFragment.resetIsClickTinyClose();
            }
        }
        // Past that point by tinyWindowOffset, the explain video opens its small window, and it
        // closes when the user scrolls back above. Both happen only while the explain tab is
        // showing.
        if (y >= tabOffsetTop - titleBarHeight + tinyWindowOffset) {
            if (explainFragment != null && currentFragment == explainFragment) {
                explainFragment.openTinyWindow();
            }
        } else {
            if (explainFragment != null && currentFragment == explainFragment) {
                explainFragment.closeTinyWindow();
            }
        }
        // Fades the bar over twice its height: alpha = y / (2 * height) * 255. With a 144 px bar,
        // y = 144 gives 127. Past y = 288 the bar is opaque and the title and divider appear.
        if (y <= titleBarHeight * 2) {
            titleBarAlpha = (int) (((float) y / (float) (titleBarHeight * 2)) * 255f);
            titleBar.getBackground().mutate().setAlpha(titleBarAlpha);
            titleText.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        } else {
            titleBarAlpha = 255;
            titleBar.getBackground().mutate().setAlpha(255);
            titleText.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The tab row's top is known only after layout, so it is measured when the window
            // gains focus, and again on each later gain.
            tabOffsetTop = tabContainer.getTop();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click on the current tab only records the click and returns. Otherwise it sets
        // tabIndex, updates both rows, creates the fragment on first use with the shared arguments
        // and shows it.
        switch (v.getId()) {
            case R.id.ll_home_tab_recommend:
            case R.id.ll_home_tab_recommend_top:
                if (tabIndex == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    tabIndex = 1;
                    updateTabSelection();
                }
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment();
                    recommendFragment.setArguments(fragmentArgs);
                }
                showFragment(recommendFragment);
                break;
            case R.id.ll_home_tab_explain:
            case R.id.ll_home_tab_explain_top:
                if (tabIndex == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    tabIndex = 0;
                    updateTabSelection();
                }
                if (explainFragment == null) {
                    explainFragment = new ExplainFragment();
                    explainFragment.setArguments(fragmentArgs);
                }
                showFragment(explainFragment);
                break;
            case R.id.ll_home_tab_case:
            case R.id.ll_home_tab_case_top:
                if (tabIndex == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    tabIndex = 2;
                    updateTabSelection();
                }
                if (caseFragment == null) {
                    caseFragment = new CaseFragment();
                    caseFragment.setArguments(fragmentArgs);
                }
                showFragment(caseFragment);
                break;
            case R.id.btn_buy:
                // Opens a search for the product name joined to its specification; does nothing
                // until the product has loaded.
                if (product != null) {
                    SearchResultActivity.start(this, product.getName()+product.getSpecification(), "",
                            4);
                }
                break;
            default:
                break;
        }
        // The buy button, the tab switches and unknown ids all record the click for analytics
        // here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Makes each given view visible; used to reveal a tab in both rows at once.
     */
    private void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands the paused state to the video player library while the activity is paused.
        JZVideoPlayer.goOnPlayOnPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all video players and cancels the pending product request.
        JZVideoPlayer.releaseAllVideos();
        productCall.cancel();
    }

    @Override
    public void onBackPressed() {
        // The extra handling applies only when the explain page plays full screen. There, a true
        // result from JZVideoPlayer.backPress() consumes the back press. Otherwise the activity handles it
        // as usual.
        if (currentFragment == explainFragment) {
            if (explainFragment != null && explainFragment.isFullScreenPlay()) {
                if (JZVideoPlayer.backPress()) {
                    return;
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
