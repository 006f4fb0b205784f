/*
 * Shows a product detail screen split into two snap-scroll pages, filled from a
 * ProcureDetailResult passed in the fragment arguments under "result". The constructor only reads
 * the arguments and builds helpers. setBinding then builds both pages through setupSnapScroll,
 * which assigns every view field, and runs loadDetail, which copies the result into observable
 * fields and writes some views directly. A main-thread Handler re-posts countdownTask once a
 * second to tick the activity countdown. The layouts call onClick, which dispatches on view id to
 * handle collecting, tab switching, back-to-top, supplier, VIP and coupon navigation.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.GoodsPromotion;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.bean.NewGoodsWrapper;
import com.velroza.kkmy.merchants.bean.NormRelations;
import com.sollavex.myclinic.entity.PresaleDetail;
import com.velroza.kkmy.merchants.bean.SimilarGoods;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.ui.adapter.HtmlTextAdapter;
import com.velroza.kkmy.merchants.ui.snapscrollview.DrugDetailPage;
import com.velroza.kkmy.merchants.ui.snapscrollview.McoyScrollView;
import com.velroza.kkmy.merchants.ui.snapscrollview.ProductScrollPage;
import com.velroza.kkmy.merchants.ui.snapscrollview.RecommendPage;
import com.velroza.kkmy.merchants.ui.snapscrollview.ScrollCallback;
import com.velroza.kkmy.merchants.ui.snapscrollview.SnapPageLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DrugDetailBinding2;
import com.sollavex.myclinic.databinding.FlipLayoutBinding;
import com.sollavex.myclinic.databinding.TabPagerBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.OpenVipActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layout bindings get this object through setViewModel and read its public observable fields and
 * adapters, so renaming those fields also means changing the layout expressions.
 */
public class ProcureDetailViewModel2 extends ViewModel {

    /**
     * The same list instance is handed to infoAdapter in setupSnapScroll, so updateInfoList clears
     * and refills it in place and then notifies the adapter.
     */
    private List<String> infoList = new ArrayList<>();
    /**
     * Stays null until setupSnapScroll runs, so layouts bound to it see no adapter before
     * setBinding.
     */
    public HtmlTextAdapter infoAdapter;
    private SnapPageLayout snapPageLayout;
    /**
     * Wraps the content page and is passed to every DrugDetailPage and RecommendPage the pager
     * adapters create.
     */
    private ScrollCallback snapContentView;
    private int bannerHeight;

    // 第一页
    private McoyScrollView scrollView;
    /**
     * These views from the first page are assigned only in createDetailView. Any method that
     * touches them, such as updatePriceByType, must run after setupSnapScroll.
     */
    private LinearLayout priceLayout;
    private CirculatoryViewPager bannerPager;
    private LinearLayout infoLayout;
    private View divider;
    private TextView vipActionText;
    private TextView priceSymbolView;
    private View priceDivider;
    private TextView originalPriceView;

    //第二页
    private ViewPager contentPager;
    /**
     * Only one of these two tab layouts is visible, depending on getIsExcellentProduct in
     * loadDetail.
     */
    private LinearLayout excellentPageLayout;
    private LinearLayout normalPageLayout;
    /**
     * Exactly one of the two flags is set true by onPageSelected, updateTabState and the tab
     * clicks, and the layout reads them to highlight a tab.
     */
    public ObservableBoolean firstTabSelected = new ObservableBoolean(false);
    public ObservableBoolean secondTabSelected = new ObservableBoolean(false);
    /**
     * Read from the "gId" argument and sent as "typeId" when toggling the collected state.
     */
    private int goodsId;
    /**
     * Taken from the promotion and appended as the pactId query parameter of the coupon link.
     */
    private int pactId;
    private double buyPrice;
    /**
     * Local collected state. handleCollectResult uses it to choose the new label and then inverts
     * it.
     */
    private boolean collected;
    private String promotionUrl;
    private String promotionTitle;
    /**
     * Remaining durations in milliseconds, going by the divisors in showCountdown. countdownTask
     * lowers them by 1000 on each tick.
     */
    private long activityEndTime;
    private long activityStartTime;
    /**
     * Page index, 0 or 1, restored with setCurrentItem after an adapter is set. It is also updated
     * while the user drags and on tab clicks.
     */
    private int currentPage;

    private MoneyFormatter priceFormatter;

    private ProcureDetailResult.GoodsSaleControl saleControl;
    private ProcureDetailResult detailResult;
    private GoodsWrapper goodsWrapper;
    private NewGoodsWrapper newGoodsWrapper;
    private GoodsWrapper.Supplier supplier;
    private GoodInfo goodInfo;
    private List<SimilarGoods> similarGoods;
    private NormRelations normRelations;
    private ProcureDetailResult.VipUrlAd vipUrlAd;
    private MerchantInfoStore dataManager;
    private IntentRouter supplierNavigator;
    public ObservableInt cornerVisibility = new ObservableInt(View.GONE);

    // 预售时间
    public ObservableField<Integer> saleTimeVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> saleTimeText = new ObservableField<>();
    //是否已经收藏
    public ObservableField<Drawable> collectIcon = new ObservableField<>(mContext.getResources().getDrawable(R.drawable.icon_collect_off));
    public ObservableField<String> collectText = new ObservableField<>();
    // 倒计时
    public ObservableField<Integer> countdownVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> promotionTagVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> countdownLabel = new ObservableField<>();
    public ObservableField<String> countdownText = new ObservableField<>();
    // 促销提示
    public ObservableField<Integer> noticeVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> goodsName = new ObservableField<>();
    public ObservableField<String> goodsSpec = new ObservableField<>();
    public ObservableField<String> middlePackage = new ObservableField<>();
    public ObservableField<String> bigPackage = new ObservableField<>();
    public ObservableField<String> splitText = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<CharSequence> priceDisplay = new ObservableField<>();
    public ObservableField<String> supplierName = new ObservableField<>();
    public ObservableField<String> supplierPermit = new ObservableField<>();
    public ObservableField<String> supplierAddress = new ObservableField<>();
    public ObservableField<Integer> priceVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> cornerPicUrl = new ObservableField<>();
    public ObservableField<Integer> vipTagVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> redPriceColor = new ObservableField<>(mContext.getResources().getColor(R.color.red));
    public ObservableField<Integer> blackPriceColor = new ObservableField<>(mContext.getResources().getColor(R.color.black));
    public ObservableField<Integer> priceTagIcon = new ObservableField<>();
    public ObservableField<Integer> couponVisibility = new ObservableField<>(View.GONE);
    // 提示
    public ObservableField<Integer> goodsNoticeVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> promotionNoticeVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> promotionNoticeTextVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> promotionNotice = new ObservableField<>();
    public ObservableField<Integer> goodsNoticeTagVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> goodsNoticeTextVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> goodsNotice = new ObservableField<>();

    /**
     * Created with no Looper argument, so it posts to the thread that constructed this view model.
     */
    private Handler handler = new Handler();
    /**
     * The "#00" pattern pads to at least two digits, so 5 formats as "05" and 12 as "12".
     */
    private DecimalFormat timeFormat;
    private PresaleDetail presaleDetail;
    private DrugDetailPage detailPageView;
    private RecommendPage secondPageView;

    public ProcureDetailViewModel2(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    /**
     * When the fragment has no arguments, detailResult stays null and loadDetail later returns
     * without building any page.
     */
    private void initData() {

        if (mFragment.getArguments() != null) {
            Bundle arguments = mFragment.getArguments();
            detailResult = (ProcureDetailResult) arguments.get("result");
            goodsId = arguments.getInt("gId");
        }
        timeFormat = new DecimalFormat("#00");
        priceFormatter = MoneyFormatter.create(1);
        dataManager = new MerchantInfoStore(mContext);
        supplierNavigator = new IntentRouter(mContext);
    }

    /**
     * Must be called for the screen to fill in, because loadDetail needs snapPageLayout before it
     * can create the pages and their views.
     */
    public void setBinding(FlipLayoutBinding binding) {
        snapPageLayout = binding.flipLayout;
        loadDetail();
    }

    /**
     * The order matters here. setupSnapScroll runs first because later steps write to views it
     * assigns. supplier is set before updateInfoList reads it. updatePriceTags runs after
     * startCountdown and may hide the promotion tag that startCountdown showed.
     */
    private void loadDetail() {
        if (detailResult == null) {
            return;
        }
        setupSnapScroll();
        newGoodsWrapper = detailResult.getGoodsWrapper();
        // The rest of the method works on the converted GoodsWrapper, keeping newGoodsWrapper only
        // as the source of the conversion.
        goodsWrapper = CommonUtils.toGoodsWrapper(newGoodsWrapper);
        goodInfo = goodsWrapper.getGoods();
        GoodsPromotion promotion = detailResult.getGoodsPromotion();
        activityEndTime = detailResult.getActivityTime();
        activityStartTime = detailResult.getActivityStartTime();
        presaleDetail = goodsWrapper.getPresaleDetail();
        updateSaleTime();
        // Only a status of exactly 1 counts as collected, and any other value shows the
        // uncollected label and icon.
        if (detailResult.getCollectStatus() == 1) {
            collected = true;
            collectText.set("已收藏");
            collectIcon.set(mContext.getResources().getDrawable(R.drawable.icon_collect_on));
        } else {
            collected = false;
            collectText.set("未收藏");
            collectIcon.set(mContext.getResources().getDrawable(R.drawable.icon_collect_off));
        }
        startCountdown();
        normRelations = goodsWrapper.getNormRelations();
        saleControl = detailResult.getGoodsSaleControl();
        ProcureDetailResult.PromotionUrlMap promotionUrlMap = detailResult.getPromotionUrlMap();
        if (promotion != null) {
            pactId = promotion.getPactId();
        }
        if (promotionUrlMap != null) {
            promotionUrl = promotionUrlMap.getUrl();
            promotionTitle = promotionUrlMap.getTitle();
        }
        similarGoods = detailResult.getSimilarGoodsList();
        if (promotion != null) {
            pactId = promotion.getPactId();
        }

        // Package sizes are built by joining the number with its unit string. For example, 10 and
        // a unit "盒" give "10盒".
        if (goodInfo != null) {
            middlePackage.set(goodInfo.getgMiddlePackage() + goodInfo.getgUnit());
            bigPackage.set(goodInfo.getgBigPackage() + goodInfo.getgUnit());

            supplier = goodsWrapper.getSupplier();
            updateSupplier();

            goodsName.set(goodInfo.getgName());
            // A price of exactly 0 hides the price row instead of showing a formatted zero.
            if (goodInfo.getgPrice() == 0) {
                priceVisibility.set(View.GONE);
            } else {
                priceVisibility.set(View.VISIBLE);
                priceText.set(priceFormatter.format(goodInfo.getgPrice()));
            }
            goodsSpec.set(goodInfo.getgSpecifications());
            updateSplitState(goodInfo.getgCanSplit());
        }
        loadBanner(goodsWrapper);
        // The corner badge appears only when its URL is non-empty. Otherwise it is explicitly
        // hidden so a reload cannot leave a stale badge.
        if (!TextUtils.isEmpty(goodsWrapper.getGoodsCornerPic())) {
            cornerVisibility.set(View.VISIBLE);
            cornerPicUrl.set(goodsWrapper.getGoodsCornerPic());
        } else {
            cornerVisibility.set(View.GONE);
        }
        updatePriceTags(promotion);
        updatePriceByType(goodsWrapper.getIsCanBuy());
        updateInfoList(goodsWrapper);


        // An excellent product shows only the detail page through singlePageAdapter. Any other
        // product gets the detail and recommendation pages. ViewPager clamps setCurrentItem to the
        // adapter count, so a saved page of 1 lands on 0 with the single-page adapter.
        if (detailResult.getIsExcellentProduct() == 1) {
            excellentPageLayout.setVisibility(View.VISIBLE);
            normalPageLayout.setVisibility(View.GONE);
            contentPager.setAdapter(singlePageAdapter);
            contentPager.setCurrentItem(currentPage);
        } else {
            excellentPageLayout.setVisibility(View.GONE);
            normalPageLayout.setVisibility(View.VISIBLE);
            contentPager.setAdapter(twoPageAdapter);
            contentPager.setCurrentItem(currentPage);
        }

        vipUrlAd = detailResult.getVipUrlAd();
    }

    /**
     * Builds a fresh page object on each instantiateItem and stores it in detailPageView or
     * secondPageView, so back-to-top acts on the most recently created instance.
     */
    public PagerAdapter twoPageAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView;
            // getCount is 2, so the pager only asks for positions 0 and 1, and the default branch
            // mirrors position 0.
            switch (position) {
                case 0:
                    detailPageView = new DrugDetailPage(mContext, snapContentView, normRelations);
                    pageView = detailPageView.getRootView();
                    container.addView(pageView);
                    break;
                case 1:
                    secondPageView = new RecommendPage(mContext, snapContentView, similarGoods);
                    pageView = secondPageView.getRootView();
                    container.addView(pageView);
                    break;
                default:
                    detailPageView = new DrugDetailPage(mContext, snapContentView, normRelations);
                    pageView = detailPageView.getRootView();
                    container.addView(pageView);
                    break;
            }
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Falls back to the PagerAdapter default, which keeps existing pages when
        // notifyDataSetChanged is called.
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * A single page holding only the drug detail view, used for excellent products.
     */
    public PagerAdapter singlePageAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            detailPageView = new DrugDetailPage(mContext, snapContentView, normRelations);
            View pageView = detailPageView.getRootView();
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * Keeps currentPage and the two tab flags in step with the user swiping the content pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the page on the left edge, so currentPage follows the
            // drag before onPageSelected settles it.
            currentPage = position;
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 leave the flags and currentPage unchanged.
            switch (position) {
                case 0:
                    firstTabSelected.set(true);
                    secondTabSelected.set(false);
                    currentPage = 0;
                    break;
                case 1:
                    firstTabSelected.set(false);
                    secondTabSelected.set(true);
                    currentPage = 1;
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Inflated with a null parent and no attach, so the returned root is placed by
     * ProductScrollPage. It also assigns the first-page view fields that loadDetail and the price
     * methods use.
     */
    private View createDetailView() {
        DrugDetailBinding2 binding = (DrugDetailBinding2) DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.page_procure_detail, null, false);
        binding.setViewModel(this);
        scrollView = binding.scrollView;
        bannerPager = binding.viewPager;
        priceLayout = binding.priceLayout;
        priceSymbolView = binding.tagText;
        originalPriceView = binding.oldPriceText;
        infoLayout = binding.detailLayout;
        vipActionText = binding.buyText;
        priceDivider = binding.vipDivider;
        divider = binding.divider;
        return binding.getRoot();
    }

    /**
     * Assigns the content pager and the two tab layouts that loadDetail configures after this
     * returns.
     */
    private View createContentView() {
        TabPagerBinding contentBinding = (TabPagerBinding) DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.page_procure_content, null, false);
        contentBinding.setViewModel(this);
        contentPager = contentBinding.viewPager;
        excellentPageLayout = contentBinding.firstTab;
        normalPageLayout = contentBinding.secondTab;
        contentPager.setCurrentItem(currentPage);
        return contentBinding.getRoot();
    }

    /**
     * Any page value other than 1 selects the first tab, so an unexpected index falls back to the
     * detail tab.
     */
    private void updateTabState() {
        switch (currentPage) {
            case 0:
                firstTabSelected.set(true);
                secondTabSelected.set(false);
                break;
            case 1:
                firstTabSelected.set(false);
                secondTabSelected.set(true);
                break;
            default:
                firstTabSelected.set(true);
                secondTabSelected.set(false);
                break;
        }
    }

    /**
     * Clears earlier pages first so that calling setBinding again replaces both snap pages instead
     * of adding more. bannerPager is read only after createDetailView has assigned it.
     */
    private void setupSnapScroll() {
        if (snapPageLayout.getChildCount() != 0) {
            snapPageLayout.removeAllViews();
        }
        ProductScrollPage productScrollPage = new ProductScrollPage(mContext, createDetailView());
        snapContentView = new ScrollCallback(mContext, createContentView());
        snapPageLayout.setSnapPages(productScrollPage, snapContentView);
        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        // 轮播图按 750:750 的比例铺满屏幕宽度
        bannerHeight = Math.round(DensityUtils.getScreenWidth(mContext) * 750.0F / 750.0F);
        params.height = bannerHeight;
        // The adapter is created here, before updateInfoList, which calls notifyDataSetChanged on
        // it.
        infoAdapter = new HtmlTextAdapter(mContext, infoList);
        updateTabState();
    }

    /**
     * The presale row appears only when the goods carry a PresaleDetail, and it shows that
     * object's preformatted sale time string.
     */
    private void updateSaleTime() {
        if (presaleDetail == null) {
            saleTimeVisibility.set(View.GONE);
        } else {
            saleTimeVisibility.set(View.VISIBLE);
            saleTimeText.set(presaleDetail.getPdSaleTimeStr());
        }
    }

    /**
     * Hides the countdown when both times are 0 or when getIsCanBuy is 9. A 0 start time labels
     * the countdown with the end text, and a 0 end time labels it with the start text. When both
     * are non-zero, neither label branch runs and the first tick counts down the end time.
     * removeCallbacks comes before postDelayed so that a reload leaves only one pending tick.
     */
    private void startCountdown() {
        if ((activityStartTime == 0 && activityEndTime == 0) || goodsWrapper.getIsCanBuy() == 9) {
            countdownVisibility.set(View.GONE);
            promotionTagVisibility.set(View.GONE);
            return;
        }
        countdownVisibility.set(View.VISIBLE);
        promotionTagVisibility.set(View.VISIBLE);
        if (activityStartTime == 0) {
            countdownLabel.set(mContext.getResources().getString(R.string.str_activity_end));
            showCountdown(activityEndTime, 2);
        }
        if (activityEndTime == 0) {
            countdownLabel.set(mContext.getResources().getString(R.string.str_activity_start));
            showCountdown(activityStartTime, 1);
        }
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * The end time takes priority. The start time counts down only once the end time is at or
     * below 1000 ms. For example, with an end time of 2500, the first tick shows 1500 as "01秒" and
     * the second shows 500 as "00秒". The third tick finds both times too small, so it shows zero,
     * hides the countdown, tag and notice, and stops re-posting.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (activityEndTime > 1000L) {
                activityEndTime -= 1000L;
                showCountdown(activityEndTime, 2);
                handler.postDelayed(this, 1000L);
            } else if (activityStartTime > 1000L) {
                activityStartTime -= 1000L;
                showCountdown(activityStartTime, 1);
                handler.postDelayed(this, 1000L);
            } else {
                showCountdown(0, 2);
                countdownVisibility.set(View.GONE);
                promotionTagVisibility.set(View.GONE);
                noticeVisibility.set(View.GONE);
            }
        }
    };

    /**
     * Only the largest non-zero unit decides the format. For example, 90061000 ms is 1 day 1 h 1
     * min 1 s and shows "1天", 3723000 ms shows "01小时02分钟", 125000 ms shows "02分钟05秒", and 9000 ms
     * shows "09秒".
     */
    private void showCountdown(long countdown, int timeStatus) {
        long day = countdown / 86400000L;
        long hour = countdown % 86400000L / 3600000L;
        long minute = countdown % 3600000L / 60000L;
        long seconds = countdown % 60000L / 1000L;
        String hourStr = timeFormat.format(hour);
        String minuteStr = timeFormat.format(minute);
        String secondStr = timeFormat.format(seconds);
        String remaining;
        if (day >= 1L) {
            remaining = day + "天";
        } else if (hour >= 1L) {
            remaining = hourStr + "小时" + minuteStr + "分钟";
        } else if (minute >= 1L) {
            remaining = minuteStr + "分钟" + secondStr + "秒";
        } else {
            remaining = secondStr + "秒";
        }
        countdownText.set(remaining);
    }

    /**
     * Uses the not-available string for an empty address or permit. The name is set as given, even
     * when empty.
     */
    private void updateSupplier() {
        if (supplier == null) {
            return;
        }
        supplierAddress.set(TextUtils.isEmpty(supplier.getSuAddress()) ? mContext.getString(R.string.text_not_available) : supplier.getSuAddress());
        supplierName.set(supplier.getSuName());
        supplierPermit.set(TextUtils.isEmpty(supplier.getSuPurviewOriginal()) ? mContext.getString(R.string.text_not_available) : supplier.getSuPurviewOriginal());
    }

    /**
     * Any non-zero split flag selects the confirm-split string, and only 0 selects the
     * cancel-split one.
     */
    private void updateSplitState(int split) {
        if (split != 0) {
            splitText.set(mContext.getString(R.string.text_confirm_split));
        } else {
            splitText.set(mContext.getString(R.string.text_cancel_split));
        }
    }

    /**
     * When there is no wrapper or the picture list is null or empty, the banner gets one
     * empty-string entry so the pager still has an item. Auto play is switched off only when real
     * pictures are loaded.
     */
    private void loadBanner(GoodsWrapper goodsResult) {
        ArrayList<String> imageList = new ArrayList<>();
        if (goodsResult == null) {
            imageList.add("");
            bannerPager.setData(imageList);
            return;
        }
        List<GoodsWrapper.GoodsPicList> picList = goodsResult.getGoodsPicList();
        if (picList == null || picList.size() == 0) {
            imageList.add("");
            bannerPager.setData(imageList);
            return;
        }
        for (int i = 0; i < picList.size(); i++) {
            imageList.add(picList.get(i).getGpic());
        }
        bannerPager.setData(imageList);
        bannerPager.setAutoPlay(false);
    }

    /**
     * Returning early when there is no detail price also skips the notice section at the bottom.
     * VIP type 2 takes precedence over any promotion. Otherwise the pact type picks the price
     * icon, and member status 3 selects the VIP variant of each icon. Types 4 and 5 use the
     * highlighted price background with white text and show the promotion tag. Types 1 to 3 keep a
     * transparent background and hide the tag.
     */
    private void updatePriceTags(GoodsPromotion promotion) {
        if (detailResult.getGoodsDetailPrice() == null) {
            return;
        }
        if (detailResult.getGoodsDetailPrice().getVipType() == 2) {
            vipTagVisibility.set(View.VISIBLE);
            priceLayout.setBackgroundResource(R.color.transparent);
            redPriceColor.set(mContext.getResources().getColor(R.color.red));
            blackPriceColor.set(mContext.getResources().getColor(R.color.color_2));
            promotionTagVisibility.set(View.GONE);
            priceTagIcon.set(R.drawable.procure_vip_price);
        } else if (promotion != null) {
            vipTagVisibility.set(View.VISIBLE);
            switch (promotion.getPactType()) {
                case 1:
                    couponVisibility.set(View.VISIBLE);
                    priceLayout.setBackgroundResource(R.color.transparent);
                    redPriceColor.set(mContext.getResources().getColor(R.color.red));
                    blackPriceColor.set(mContext.getResources().getColor(R.color.color_2));
                    promotionTagVisibility.set(View.GONE);
                    if (promotion.getPactMemberStatus() == 3) {
                        priceTagIcon.set(R.drawable.procure_vip_reduce);
                    } else {
                        priceTagIcon.set(R.drawable.procure_label_reduce);
                    }
                    break;
                case 2:
                    couponVisibility.set(View.VISIBLE);
                    priceLayout.setBackgroundResource(R.color.transparent);
                    redPriceColor.set(mContext.getResources().getColor(R.color.red));
                    blackPriceColor.set(mContext.getResources().getColor(R.color.color_2));
                    promotionTagVisibility.set(View.GONE);
                    if (promotion.getPactMemberStatus() == 3) {
                        priceTagIcon.set(R.drawable.procure_vip_shaogive);
                    } else {
                        priceTagIcon.set(R.drawable.procure_label_shaopgive);
                    }
                    break;
                case 3:
                    couponVisibility.set(View.VISIBLE);
                    priceLayout.setBackgroundResource(R.color.transparent);
                    redPriceColor.set(mContext.getResources().getColor(R.color.red));
                    blackPriceColor.set(mContext.getResources().getColor(R.color.color_2));
                    promotionTagVisibility.set(View.GONE);
                    if (promotion.getPactMemberStatus() == 3) {
                        priceTagIcon.set(R.drawable.procure_vip_satisfygive);
                    } else {
                        priceTagIcon.set(R.drawable.procure_label_satisfygive);
                    }
                    break;
                case 4:
                    couponVisibility.set(View.VISIBLE);
                    priceLayout.setBackgroundResource(R.drawable.bg_vip_price);
                    redPriceColor.set(mContext.getResources().getColor(R.color.white));
                    blackPriceColor.set(mContext.getResources().getColor(R.color.white));
                    promotionTagVisibility.set(View.VISIBLE);
                    if (promotion.getPactMemberStatus() == 3) {
                        priceTagIcon.set(R.drawable.procure_vip_asale);
                    } else {
                        priceTagIcon.set(R.drawable.procure_new_asale);
                    }
                    break;
                case 5:
                    couponVisibility.set(View.VISIBLE);
                    priceLayout.setBackgroundResource(R.drawable.bg_vip_price);
                    redPriceColor.set(mContext.getResources().getColor(R.color.white));
                    blackPriceColor.set(mContext.getResources().getColor(R.color.white));
                    promotionTagVisibility.set(View.VISIBLE);
                    if (promotion.getPactMemberStatus() == 3) {
                        priceTagIcon.set(R.drawable.procure_vip_seckill);
                    } else {
                        priceTagIcon.set(R.drawable.procure_new_seckill);
                    }
                    break;
                // An unknown pact type hides the coupon row but leaves the VIP tag visible as set
                // above.
                default:
                    couponVisibility.set(View.GONE);
                    break;
            }
        } else {
            vipTagVisibility.set(View.GONE);
            couponVisibility.set(View.GONE);
        }

        String goodsNoticeText = detailResult.getGoodsNotic();
        String promotionNoticeText = detailResult.getPromotionNotic();
        // The whole notice block is hidden when both notices are empty or when getIsCanBuy is 9.
        // Otherwise each notice line shows or hides on its own text.
        if ((TextUtils.isEmpty(goodsNoticeText) && TextUtils.isEmpty(promotionNoticeText)) ||
                goodsWrapper.getIsCanBuy() == 9) {
            noticeVisibility.set(View.GONE);
            goodsNoticeVisibility.set(View.GONE);
        } else {
            noticeVisibility.set(View.VISIBLE);
            goodsNoticeVisibility.set(View.VISIBLE);

            if (TextUtils.isEmpty(promotionNoticeText)) {
                promotionNoticeVisibility.set(View.GONE);
                promotionNoticeTextVisibility.set(View.GONE);
            } else {
                promotionNoticeVisibility.set(View.VISIBLE);
                promotionNoticeTextVisibility.set(View.VISIBLE);
                promotionNotice.set(promotionNoticeText);
            }

            if (TextUtils.isEmpty(goodsNoticeText)) {
                goodsNoticeTagVisibility.set(View.GONE);
                goodsNoticeTextVisibility.set(View.GONE);
            } else {
                goodsNoticeTagVisibility.set(View.VISIBLE);
                goodsNoticeTextVisibility.set(View.VISIBLE);
                goodsNotice.set(goodsNoticeText);
            }
        }
    }

    /**
     * The VIP button reads differently for members and non-members. Status 1 works out a real
     * price. Every other status sends a fixed label pair to updateVipPrice, and unknown values get
     * the same pair as statuses 6 and 8.
     */
    private void updatePriceByType(int status) {
        if (detailResult.getIsVip() != 1) {
            vipActionText.setText("马上开通");
        } else {
            vipActionText.setText("立即续费");
        }

        switch (status) {
            case 1:
                buyPrice = detailResult.getGoodsDetailPrice().getBuyPrice();
                double originPrice = detailResult.getGoodsDetailPrice().getOriginaPrice();

                // For a VIP-priced item, members see their buy price with the original price
                // struck through when it is above 0, and a buy price of 0 is replaced by the
                // not-procure string. Non-members see the VIP price only when 0 < vipPrice <
                // buyPrice. For example, with buy 12.0 and VIP 10.0, the main price shows 10.0 and
                // the side view shows 12.0.
                if (detailResult.getGoodsDetailPrice() != null && detailResult.getGoodsDetailPrice().getVipType() > 0) {
                    if (detailResult.getIsVip() == 1) {
                        setPriceText(priceFormatter.format(buyPrice));
                        if (originPrice > 0) {
                            priceSymbolView.setVisibility(View.VISIBLE);
                            priceDivider.setVisibility(View.VISIBLE);
                            originalPriceView.setVisibility(View.VISIBLE);
                            originalPriceView.setText(priceFormatter.format(originPrice));
                            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            priceSymbolView.setVisibility(View.GONE);
                            originalPriceView.setVisibility(View.GONE);
                            priceDivider.setVisibility(View.GONE);
                        }
                        if (buyPrice == 0) {
                            setPriceText(mContext.getString(R.string.text_not_procure));
                        } else {
                            setPriceText(priceFormatter.format(buyPrice));
                        }
                    } else {
                        double vipPrice = detailResult.getGoodsDetailPrice().getVipPrice();
                        if (vipPrice > 0) {
                            if (buyPrice > 0 && buyPrice > vipPrice) {
                                setPriceText(priceFormatter.format(vipPrice));
                                priceSymbolView.setVisibility(View.VISIBLE);
                                priceDivider.setVisibility(View.VISIBLE);
                                originalPriceView.setVisibility(View.VISIBLE);
                                originalPriceView.setText(priceFormatter.format(buyPrice));
                            } else {
                                setPriceText(priceFormatter.format(buyPrice));
                                priceSymbolView.setVisibility(View.GONE);
                                priceDivider.setVisibility(View.GONE);
                                originalPriceView.setVisibility(View.GONE);
                            }
                        } else {
                            setPriceText(priceFormatter.format(buyPrice));
                            priceSymbolView.setVisibility(View.GONE);
                            priceDivider.setVisibility(View.GONE);
                            originalPriceView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without a VIP price type, the buy price is shown, or the not-procure string
                    // when it is 0. The original price is struck through only when it is above 0.
                    setPriceText(priceFormatter.format(buyPrice));
                    if (buyPrice == 0) {
                        setPriceText(mContext.getString(R.string.text_not_procure));
                    } else {
                        setPriceText(priceFormatter.format(buyPrice));
                    }
                    if (originPrice > 0) {
                        priceSymbolView.setVisibility(View.VISIBLE);
                        priceDivider.setVisibility(View.VISIBLE);
                        originalPriceView.setVisibility(View.VISIBLE);
                        originalPriceView.setText(priceFormatter.format(originPrice));
                        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        priceSymbolView.setVisibility(View.GONE);
                        originalPriceView.setVisibility(View.GONE);
                        priceDivider.setVisibility(View.GONE);
                    }
                }

                goodInfo.getgCanSplit();
                break;
            case 2:
                updateVipPrice(mContext.getString(R.string.text_cancel_permissions),
                        mContext.getString(R.string.text_title_purchase), true);
                break;
            case 3:
                updateVipPrice(mContext.getString(R.string.text_cancel_permissions),
                        mContext.getString(R.string.text_title_purchase), true);
                break;
            case 4:
                updateVipPrice(mContext.getString(R.string.text_approve_visible),
                        mContext.getString(R.string.text_title_certification), true);
                break;
            case 5:
                updateVipPrice(mContext.getString(R.string.text_sole_goods),
                        mContext.getString(R.string.text_title_application), true);
                break;
            case 6:
                updateVipPrice(mContext.getString(R.string.text_cancel_procure),
                        mContext.getString(R.string.text_cancel_buy), false);
                break;
            case 7:
                updateVipPrice(mContext.getString(R.string.text_not_available_two),
                        mContext.getString(R.string.text_sold_out), false);
                break;
            case 8:
                updateVipPrice(mContext.getString(R.string.text_cancel_procure),
                        mContext.getString(R.string.text_cancel_buy), false);
                break;
            case 9:
                updateVipPrice(mContext.getString(R.string.text_not_procure),
                        mContext.getString(R.string.text_sold_out_two), false);
                break;
            default:
                updateVipPrice(mContext.getString(R.string.text_cancel_procure),
                        mContext.getString(R.string.text_cancel_buy), false);
                break;
        }
    }

    /**
     * Shrinks only the first character to 14 dip when the text starts with "¥". For example, in
     * "¥12.50" the symbol is drawn small and "12.50" keeps the view's own size. Any other text is
     * set unchanged.
     */
    private void setPriceText(String priceText) {
        if (priceText.startsWith("¥")) {
            SpannableString spannableString = new SpannableString(priceText);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceDisplay.set(spannableString);
        } else {
            priceDisplay.set(priceText);
        }
    }

    /**
     * For a VIP-priced item with a VIP price above 0, the VIP price becomes the main text and the
     * status label moves to the side view. With no VIP price, pact type 4 shows the not-procure
     * string beside the label, and other types show the label alone with the side views hidden.
     * Items without a VIP price type just show the label.
     */
    private void updateVipPrice(String priceText, String btnText, boolean clickable) {
        if (detailResult.getGoodsDetailPrice() != null && detailResult.getGoodsDetailPrice().getVipType() > 0) {
            double vipPrice = detailResult.getGoodsDetailPrice().getVipPrice();
            if (vipPrice > 0) {
                priceSymbolView.setVisibility(View.VISIBLE);
                priceDivider.setVisibility(View.VISIBLE);
                originalPriceView.setVisibility(View.VISIBLE);
                originalPriceView.setText(priceText);
                setPriceText(priceFormatter.format(vipPrice));
            } else {
                if (detailResult.getGoodsPromotion().getPactType() == 4) {
                    priceSymbolView.setVisibility(View.VISIBLE);
                    priceDivider.setVisibility(View.VISIBLE);
                    originalPriceView.setVisibility(View.VISIBLE);
                    originalPriceView.setText(priceText);
                    setPriceText(mContext.getString(R.string.text_not_procure));
                } else {
                    priceSymbolView.setVisibility(View.GONE);
                    priceDivider.setVisibility(View.GONE);
                    originalPriceView.setVisibility(View.GONE);
                    setPriceText(priceText);
                }
            }
        } else {
            setPriceText(priceText);
        }
    }

    /**
     * Rebuilds the rows in a fixed order: supplier, manufacturer, approval number, then a batch
     * row for non-presale goods only. A batch-time row comes last. Presale goods take it from a
     * non-empty presale remark, and other goods take it from a non-empty getGbEndTime. Empty
     * values read as the not-available string, except in the batch-time row, which is left out
     * instead.
     */
    private void updateInfoList(GoodsWrapper goodsWrapper) {
        infoList.clear();
        infoList.add(mContext.getString(R.string.procure_drug_supplier) +
                (TextUtils.isEmpty(supplier.getSuName()) ? mContext.getString(R.string.text_not_available) : supplier.getSuName()));
        infoList.add(mContext.getString(R.string.procure_drug_manufacturer) +
                (TextUtils.isEmpty(goodInfo.getgManufacture()) ? mContext.getString(R.string.text_not_available) : goodInfo.getgManufacture()));
        infoList.add(mContext.getString(R.string.procure_drug_approve) +
                (TextUtils.isEmpty(goodInfo.getgLicenseNo()) ? mContext.getString(R.string.text_not_available) : goodInfo.getgLicenseNo()));

        if (presaleDetail == null) {
            infoList.add(mContext.getString(R.string.procure_drug_batch) +
                    (TextUtils.isEmpty(goodsWrapper.getGbBatch()) ? mContext.getString(R.string.text_not_available) : goodsWrapper.getGbBatch()));
        }

        if (presaleDetail != null && !TextUtils.isEmpty(presaleDetail.getPdRemark())) {
            infoList.add(mContext.getString(R.string.procure_drug_batch_time) + presaleDetail.getPdRemark());
        } else if (presaleDetail == null && detailResult != null && !TextUtils.isEmpty(detailResult.getGbEndTime())) {
            infoList.add(mContext.getString(R.string.procure_drug_batch_time) + detailResult.getGbEndTime());
        }
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * The analytics call at the end runs for every click, including ids that match no case.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
                toggleCollect();
                break;
            case R.id.ll_one:
                firstTabSelected.set(true);
                secondTabSelected.set(false);
                currentPage = 0;
                contentPager.setCurrentItem(0);
                break;
            case R.id.ll_two:
                firstTabSelected.set(false);
                secondTabSelected.set(true);
                currentPage = 1;
                contentPager.setCurrentItem(1);
                break;
            case R.id.btn_back_top:
                // Resets both page lists to their first item before scrolling the snap layout and
                // the first page's scroll view back to the top, so returning to the top shows each
                // list from its start.
                if (detailPageView != null && detailPageView.detailListView != null) {
                    detailPageView.detailListView.setSelection(0);
                }
                if (secondPageView != null && secondPageView.gridView != null) {
                    secondPageView.gridView.setSelection(0);
                }
                snapPageLayout.scrollToTop();
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;

            case R.id.txt_show_more:
                snapPageLayout.scrollToBottom();
                break;

            case R.id.btn_supplier:
                if (supplier == null) {
                    break;
                }
                mContext.startActivity(IntentRouter.createFlagShipIntent(mContext,
                        supplier.getSuDomainPrefix(), supplier.getSuType()));
                break;

            case R.id.tv_put_vip:
                OpenVipActivity.start(mContext);
                break;

            // Opens only while the coupon row is visible. The link is built by appending query
            // parameters. For example, a base URL "base", supplier id 7 and pact 3 give
            // "base?suId=7&pactId=3". It opens with URL type 4 and the navigation bar shown.
            case R.id.ll_coupon_type:
                if (couponVisibility.get() == View.VISIBLE) {
                    openWebView(promotionUrl + "?suId=" + supplier.getSuId() + "&pactId=" + pactId,
                            4, promotionTitle, false);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the goods id with collect type 0. The label and icon change only in onSuccess, and the
     * new state is chosen from the local collected flag rather than from the returned integer.
     */
    private void toggleCollect() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", goodsId);
        int collectType = 0;
        params.put("collectType", collectType);
        HttpCall.getApiService(mContext).commentCollectAddOrCancel(params).enqueue(new HttpCallBack2<Integer>(mContext) {
            @Override
            public void onSuccess(Integer data) {
                handleCollectResult(data);
            }

            public void handleCollectResult(Integer result) {
                if (collected) {
                    collectText.set("收藏");
                    collectIcon.set(mContext.getResources().getDrawable(R.drawable.icon_collect_off));
                } else {
                    collectText.set("已收藏");
                    collectIcon.set(mContext.getResources().getDrawable(R.drawable.icon_collect_on));
                }
                collected = !collected;
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Passes the URL, type, title and nav flag under the extra keys "url", "urlType", "titleStr"
     * and "hideNav", so WebViewActivity must read the same keys.
     */
    private void openWebView(String url, int type, String title, boolean hideNav) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", type);
        intent.putExtra("titleStr", title);
        intent.putExtra("hideNav", hideNav);
        mContext.startActivity(intent);
    }

}
