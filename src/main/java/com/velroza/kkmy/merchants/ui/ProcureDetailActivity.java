/*
 * Shows one goods item to a merchant and lets them buy it. Each onResume posts the goods id, site,
 * session and user id to the detail endpoint. On success, renderDetail fills the header, price and
 * buy button, the info and spec lists, the promotion countdown and the similar-goods grid. The buy
 * click reads the same shared fields again (isCanBuy, stock, unitPrice, supplier) to pick a dialog
 * or screen. Every add to cart posts to the cart endpoint and then reloads the whole detail. Two
 * static slots limit how many of these screens stay open at once.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.RequestManager;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.GoodsPromotion;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.bean.NormRelations;
import com.velroza.kkmy.merchants.bean.SimilarGoods;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.AdNavigator;
import com.velroza.kkmy.merchants.net.CartFormatter;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.ProcureDetailRespone;
import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.ui.adapter.StringListAdapter;
import com.velroza.kkmy.merchants.ui.adapter.SimilarGoodsAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.PurchaseDialog;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.utils.PriceFormatter;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks and tab changes. Both onClick and onCheckedChanged dispatch on view ids
 * from the layout.
 */
public class ProcureDetailActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private ImageButton backButton;
    private ImageButton noticeButton;
    private Button buyButton;
    private ImageView cartIcon;
    private ImageView supplierLogo;
    private RadioGroup tabGroup;
    private RadioButton infoTabButton;
    private LinearLayout infoPanel;
    private LinearLayout normPanel;
    private TextView goodsNameText;
    private TextView statusText;
    private TextView specificationText;
    private TextView goodsPriceText;
    private TextView promotionPriceText;
    private TextView promotionTagText;
    private LinearLayout promotionLayout;
    private TextView promotionLabelText;
    private TextView promotionDescText;
    private MyListView infoList;
    /**
     * setupViews builds infoAdapter over this list, so showGoodsInfo clears and refills the same
     * list object and never replaces it. The adapter must be notified after each refill.
     */
    private List<String> infoItems = new ArrayList<String>();
    private StringListAdapter<String> infoAdapter;
    private MyListView normList;
    /**
     * Same in-place rule as infoItems: showNormRelations clears and refills this list for
     * normAdapter.
     */
    private List<String> normItems = new ArrayList<String>();
    private StringListAdapter<String> normAdapter;
    private MyGridView similarGoodsGrid;
    private View normRelationsContainer;
    private TextView cartCountBadge;
    private TextView countdownText;
    private SimilarGoodsAdapter similarGoodsAdapter;
    private RelativeLayout similarGoodsLayout;
    private View dividerView;
    private TextView supplierNameText;
    private TextView supplierPurviewText;
    private TextView supplierAddressText;
    private Button supplierButton;

    private GoodInfo goodInfo;
    private GoodsWrapper.Supplier supplier;

    private PriceFormatter priceFormatter;
    /**
     * Holds the latest parsed result. It stays null until the first successful load, which is why
     * showGoodsInfo checks it before adding the expiry row.
     */
    private ProcureDetailResult procureDetail;
    private MerchantInfoStore userSession;
    private int siteId;
    private int goodsId;
    private String detailInfo;

    private GoodsWrapper goodsWrapper;
    private List<SimilarGoods> similarGoods;

    /**
     * Taken from each result and handed unchanged to PurchaseDialog when the buy dialog opens.
     */
    private ProcureDetailResult.GoodsSaleControl saleControl;

    private String promotionUrl;
    private int pactId;
    /**
     * True when the URL map's hasTitle is 0. The promotion click passes it as the hideNav extra to
     * WebViewActivity.
     */
    private boolean promotionTitleHidden;
    private String promotionTitle;

    /**
     * Price handed to PurchaseDialog. Only case 1 of updateBuyState assigns it, so on every other
     * path it keeps its last value, starting at 0. A value of 0 makes the buy click show a toast
     * instead of the dialog.
     */
    private float unitPrice;
    /**
     * Reset from activityTime on every load and lowered one second per tick by countdownTask. A
     * value of 0 makes showPromotion hide the whole promotion block.
     */
    private long countdownMillis; // 活动倒计时时间间隔

    private static final int TAB_INFO_PANEL = 1;
    private static final int TAB_NORM_PANEL = 2;
    /**
     * Starts at 0, and only onCheckedChanged changes it. Until a tab is tapped, loadGoodsDetail
     * therefore leaves both panels as they are.
     */
    private int selectedTab;

    private CirculatoryViewPager imagePager;
    private CustomDialog messageDialog;
    private CustomDialog qualificationDialog;
    private PurchaseDialog purchaseDialog;

    /**
     * Static slots filled by registerInstance and emptied by closeActivity. They hold up to two
     * open detail screens, with the older one in primaryInstance.
     */
    public static ProcureDetailActivity primaryInstance = null;
    public static ProcureDetailActivity secondaryInstance = null;

    private ScrollView scrollView;

    /**
     * 第一次启动该界面
     */
    private boolean firstLoad = true;

    /**
     * 是否滚动未完成
     */
    private boolean scrollPending = true;

    /**
     * Only gCanSplit 0 picks the first string; every other value, negatives included, falls to the
     * second.
     */
    private void showStatusText(int gCanSplit) {
        switch (gCanSplit) {
            case 0:
                this.statusText.setText(getString(2131166176));
                break;
            default:
                this.statusText.setText(getString(2131166181));
                break;
        }
    }

    /**
     * 更新购买状态显示
     *
     * @param canBuy
     * @param buyPrice
     */
    private void updateBuyState(int canBuy, float buyPrice) {
        // Reached only when the dealer level is 1. Code 1 is the one purchasable state. With
        // status 1 and a promotion price of 8.5, unitPrice becomes 8.5 whatever buyPrice is. With
        // no usable promotion and a buyPrice of 0, unitPrice becomes 0 and a notice replaces the
        // price.
        switch (canBuy) {
            case 1:
                if (procureDetail.getStatus() == 1 && goodsWrapper.getPromotionPrice() != 0){
                    // 有活动价格
                    this.unitPrice = goodsWrapper.getPromotionPrice();
                    this.promotionPriceText.setText(priceFormatter.format(unitPrice));
                    this.promotionPriceText.setBackgroundResource(0);
                } else {
                    if (buyPrice == 0.0f) {
                        this.unitPrice = 0.0f;
                        showPriceNotice(getString(2131166185));
                    } else {
                        this.unitPrice = buyPrice;
                        this.promotionPriceText.setText(priceFormatter.format(buyPrice));
                        this.promotionPriceText.setBackgroundResource(0);
                    }
                }
                // The button is enabled first, then the stock check below overrides it. An item
                // with a valid price but stock 0 therefore ends up disabled with a different label
                // and background.
                buyButton.setEnabled(true);
                buyButton.setText(getString(2131165833));
                if (goodsWrapper.getStock() == 0) {
                    buyButton.setEnabled(false);
                    buyButton.setBackgroundResource(2130837740);
                    buyButton.setText(getString(2131166169));
                }
                break;
            // Codes 2 to 5 keep the button enabled with a code-specific notice and label. onClick
            // maps these same codes to the relation prompt, the qualification prompt or the
            // exclusive-goods screen.
            case 2:
            case 3:
                showPriceNotice(getString(2131166174));
                buyButton.setEnabled(true);
                buyButton.setText(getString(2131166191));
                break;
            case 4:
                showPriceNotice(getString(2131166170));
                buyButton.setEnabled(true);
                buyButton.setText(getString(2131166190));
                break;
            case 5:
                showPriceNotice(getString(2131166188));
                buyButton.setEnabled(true);
                buyButton.setText(getString(2131166189));
                break;
            // Codes 6, 7 and any unknown code disable the button and swap its background. onClick
            // has no action for them either.
            case 6:
                showPriceNotice(getString(2131166175));
                buyButton.setEnabled(false);
                buyButton.setBackgroundResource(2130837740);
                buyButton.setText(getString(2131166173));
                break;
            case 7:
                showPriceNotice(getString(2131166185));
                buyButton.setEnabled(false);
                buyButton.setBackgroundResource(2130837740);
                buyButton.setText(getString(2131166187));
                break;
            default:
                // 其它状态，视为不可购买
                showPriceNotice(getString(2131166175));
                buyButton.setEnabled(false);
                buyButton.setBackgroundResource(2130837740);
                buyButton.setText(getString(2131166173));
                break;
        }
    }

    /**
     * Posts one cart line of quantity units for gId, with the session and user ids, signed by
     * RequestSigner. The purchase dialog calls it with this screen's goodsId; the similar-goods
     * dialog calls it with that item's own id.
     */
    private void addToCart(int gId, int quantity) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("mphsess_id", userSession.getSessionId());
        paramsMap.put("uId", userSession.getUserId());
        paramsMap.put("gId", gId);
        paramsMap.put("gTrackid", 10);
        paramsMap.put("goodsCount", quantity);

        String url = UrlBuilder.buildUrl(this, "/cms/add_cart.json");
        Map<String, String> postParamsMap = RequestSigner.signParams(this, paramsMap);
        RequestCallback<AddShoppingCartResponse> callback = new RequestCallback<AddShoppingCartResponse>(this) {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(AddShoppingCartResponse response) {
                        // The server's message is toasted with duration 0, which is
                        // Toast.LENGTH_SHORT. The full reload that follows refreshes the cart
                        // badge from the new cartGoodsList.
                        String msg = response.getBody().getResult().getMsg();
                        Toast.makeText(ProcureDetailActivity.this, msg, 0).show();
                        loadGoodsDetail(false);
                    }

                    @Override
                    public void onError(String retCode, String description) {
                        Toast.makeText(ProcureDetailActivity.this, description, 0).show();
                    }
                };
        executeRequest(new ApiRequest<AddShoppingCartResponse>(1, url, AddShoppingCartResponse.class,
                callback, callback).setParams(postParamsMap));
    }

    /**
     * Runs once per second while more than one second remains. For example, 3500 ms steps to 2500,
     * 1500 and 500, showing 2, 1 and 0 seconds. On the next tick 500 is not above 1000, so zero is
     * shown and the countdown and promotion block are hidden.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownMillis > DateUtils.SECOND_IN_MILLIS) {
                countdownMillis -= DateUtils.SECOND_IN_MILLIS;
                updateCountdown(countdownMillis);
                // Reposts itself each tick. showCountdown and onDestroy remove pending copies, so
                // at most one chain is ticking.
                handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            } else {
                updateCountdown(0l);
                countdownText.setVisibility(View.GONE);
                // 活动消失
                promotionLayout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Created while the activity object is built on the main thread, so countdownTask runs on the
     * main looper, where touching views is allowed.
     */
    private Handler handler = new Handler();

    /**
     * Splits the time into whole units by integer division on the remainders. For example,
     * 90061000 ms gives 1 day, 90061000 % 3600000 = 61000 gives 1 minute, and 61000 % 60000 gives
     * 1 second, with 1 hour in between. The unit words come from string resources.
     */
    private void updateCountdown(long timeInMillis) {
        long days = timeInMillis / DateUtils.DAY_IN_MILLIS;
        long hours = timeInMillis % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS;
        long minutes = timeInMillis % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;
        long seconds = timeInMillis % DateUtils.MINUTE_IN_MILLIS / DateUtils.SECOND_IN_MILLIS;

        StringBuilder sb = new StringBuilder();
        sb.append(days).append(getString(2131165783)).append(hours)
                .append(getString(2131165784)).append(minutes)
                .append(getString(2131165785)).append(seconds)
                .append(getString(2131165787));
        // The joined days-hours-minutes-seconds text is placed into a format string resource with
        // String.format.
        countdownText.setText(String.format(getString(2131166184), sb.toString()));
    }

    /**
     * Only the goods id travels in the intent. readIntentParams reads it back with a default of 0
     * and takes siteId from the session instead.
     */
    public static void launch(Context context, int gId) {
        Intent intent = new Intent(context, ProcureDetailActivity.class);
        intent.putExtra("gId", gId);
        context.startActivity(intent);
    }

    /**
     * 展示活动信息
     *
     * @param promotion
     */
    private void showPromotion(GoodsPromotion promotion) {
        // Needs countdownMillis to already hold the new activityTime, which renderDetail assigns
        // before calling here. A zero time hides the tag, the block and the countdown even when a
        // promotion object exists.
        if (promotion == null || countdownMillis == 0) {
            promotionTagText.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);

            return;
        }

        // 展示活动布局
        promotionLayout.setVisibility(View.VISIBLE);

        // 配置描述信息
        String rules = null;
        // The description comes from the first non-empty source: the goods gRemark, then the
        // promotion rules, then its pactTitle. For example, an empty remark with rules "A" shows
        // "A"; empty remark and rules show pactTitle.
        if (TextUtils.isEmpty(goodInfo.getgRemark())) {
            if (TextUtils.isEmpty(promotion.getRules())) {
                rules = promotion.getPactTitle();
            } else {
                rules = promotion.getRules();
            }
        } else {
            rules = goodInfo.getgRemark();
        }
        // Pact types 1 to 5 each choose a label string and label background, make the countdown
        // visible and start ticking through showCountdown.
        switch (promotion.getPactType()) {
            case 1:
                countdownText.setVisibility(View.VISIBLE);
                promotionTagText.setVisibility(View.GONE);
                promotionLabelText.setBackgroundResource(2130837726);
                showCountdown(getString(2131165838), rules, countdownMillis);
                break;
            case 2:
                countdownText.setVisibility(View.VISIBLE);
                promotionTagText.setVisibility(View.GONE);
                promotionLabelText.setBackgroundResource(2130837728);
                showCountdown(getString(2131165839), rules, countdownMillis);
                break;
            case 3:
                countdownText.setVisibility(View.VISIBLE);
                // Types 3 to 5 also show the result's hdTestStr as a tag, but only when it is
                // non-empty. Types 1 and 2 always hide the tag.
                if (TextUtils.isEmpty(procureDetail.getHdTestStr())) {
                    promotionTagText.setVisibility(View.GONE);
                } else {
                    promotionTagText.setVisibility(View.VISIBLE);
                    promotionTagText.setText(procureDetail.getHdTestStr());
                }
                promotionLabelText.setBackgroundResource(2130837727);
                showCountdown(getString(2131165843), rules, countdownMillis);
                break;
            case 4:
                countdownText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(procureDetail.getHdTestStr())) {
                    promotionTagText.setVisibility(View.GONE);
                } else {
                    promotionTagText.setVisibility(View.VISIBLE);
                    promotionTagText.setText(procureDetail.getHdTestStr());
                }
                promotionLabelText.setBackgroundResource(2130837725);
                showCountdown(getString(2131165835), rules, countdownMillis);
                break;
            case 5:
                countdownText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(procureDetail.getHdTestStr())) {
                    promotionTagText.setVisibility(View.GONE);
                } else {
                    promotionTagText.setVisibility(View.VISIBLE);
                    promotionTagText.setText(procureDetail.getHdTestStr());
                }
                promotionLabelText.setBackgroundResource(2130837724);
                showCountdown(getString(2131165844), rules, countdownMillis);
                break;
            // Any other pact type leaves the block visible but sets no label or description and
            // starts no countdown, so earlier label text can remain.
            default:
                break;
        }
    }

    /**
     * Rebuilds the info rows in a fixed order: suName, gManufacture, gLicenseNo and gbBatch. Each
     * row is a label resource followed by the value, or by a placeholder string when the value is
     * empty. An expiry row is added only when gbEndTime is set. It reads the supplier and goodInfo
     * fields, so renderDetail must assign both first.
     */
    private void showGoodsInfo(GoodsWrapper goodsWrapper) {
        infoItems.clear(); // 产品基本信息
        infoItems.add(new StringBuilder().append(getString(2131165846))
                .append(supplier == null || TextUtils.isEmpty(supplier.getSuName()) ? getString(2131166185) : supplier
                        .getSuName()).toString());
        infoItems.add(new StringBuilder().append(getString(2131165840))
                .append(TextUtils.isEmpty(goodInfo.getgManufacture()) ? getString(2131166185)
                        : goodInfo.getgManufacture()).toString());
        infoItems.add(new StringBuilder().append(getString(2131165834))
                .append(TextUtils.isEmpty(goodInfo.getgLicenseNo()) ? getString(2131166185)
                        : goodInfo.getgLicenseNo()).toString());
        infoItems.add(new StringBuilder().append(getString(2131165836))
                .append(TextUtils.isEmpty(goodsWrapper.getGbBatch()) ? getString(2131166185)
                        : goodsWrapper.getGbBatch()).toString());
        if (procureDetail != null && !TextUtils.isEmpty(procureDetail.getGbEndTime())) {
            infoItems.add("有效期至: " + procureDetail.getGbEndTime());
        }
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows both views, then hides them again for a null bean or an empty list. Index 0 is
     * skipped, so three pairs give two rows of the form key：value. "<br />" is removed from
     * values, and empty values get the placeholder. A list with exactly one pair leaves the views
     * visible with no new rows.
     */
    private void showNormRelations(NormRelations normRelations) {
        normItems.clear();
        normRelationsContainer.setVisibility(View.VISIBLE);
        normList.setVisibility(View.VISIBLE);
        if (normRelations == null) {
            normRelationsContainer.setVisibility(View.GONE);
            normList.setVisibility(View.GONE);
        } else {
            List<NormRelations.KeyValueBean> keyValueBeanList = normRelations.getKeyValueBeanList();
            if (keyValueBeanList == null || keyValueBeanList.size() == 0) {
                normRelationsContainer.setVisibility(View.GONE);
                normList.setVisibility(View.GONE);
            } else {
                // 跳过第一项
                for (int i = 1; i < keyValueBeanList.size(); i++) {
                    normItems.add(new StringBuilder().append(keyValueBeanList.get(i).getKey())
                            .append("：")
                            .append(TextUtils.isEmpty(keyValueBeanList.get(i).getValue()) ? getString(2131166185) : keyValueBeanList.get(i).getValue().replaceAll("<br />", ""))
                            .toString());
                }
                normAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * If the response, body or result is null, it does nothing and the screen keeps its earlier
     * content. Otherwise it stores the shared fields first and then renders in an order the
     * helpers rely on: supplier before showGoodsInfo, goodInfo before prices and rows, and
     * countdownMillis before showPromotion.
     */
    private void renderDetail(ProcureDetailRespone response) {
        if (response != null && response.getBody() != null && response.getBody().getResult() != null) {
            ProcureDetailResult result = response.getBody().getResult();
            procureDetail = result;
            detailInfo = result.getaInfo();
            goodsWrapper = result.getGoodsWrapper();

            GoodsPromotion promotion = result.getGoodsPromotion();
            countdownMillis = result.getActivityTime();
            NormRelations normRelations = goodsWrapper.getNormRelations();
            saleControl = result.getGoodsSaleControl();
            List<String> list = result.getCartGoodsList();
            // The badge uses one background above 9 items and another for 1 to 9. The text is
            // capped, so 12 items shows "12" and 150 shows "99+". An empty or null list hides the
            // badge.
            if (null != list && list.size() != 0) {
                cartCountBadge.setVisibility(View.VISIBLE);
                if (list.size() > 9) {
                    cartCountBadge.setBackgroundResource(2130837635);
                } else {
                    cartCountBadge.setBackgroundResource(2130837636);
                }
                if (list.size() > 99) {
                    cartCountBadge.setText("99+");
                } else {
                    cartCountBadge.setText(String.valueOf(list.size()));
                }
            } else {
                cartCountBadge.setVisibility(View.GONE);
            }
            similarGoods = result.getSimilarGoodsList();

            ProcureDetailResult.PromotionUrlMap promotionUrlMap = result.getPromotionUrlMap();
            // pactId and the three URL-map fields are only overwritten when present. A result
            // without a promotion or URL map leaves the values from an earlier load, which the
            // promotion click then uses.
            if (promotion != null) {
                pactId = promotion.getPactId();
            }
            if (promotionUrlMap != null) {
                promotionUrl = promotionUrlMap.getUrl();
                promotionTitleHidden = promotionUrlMap.getHasTitle() == 0;
                promotionTitle = promotionUrlMap.getTitle();
            }

            // 显示供应商信息
            supplier = goodsWrapper.getSupplier();
            showSupplierInfo();

            // 渲染商品信息
            goodInfo = goodsWrapper.getGoods();
            String goodName = goodInfo.getgName();
            if (normRelations != null) {
                normRelations.getNrName();
                normRelations.getNrCommonName();
            }
            goodsNameText.setText(goodName);
            goodsPriceText.setText(goodInfo.getgPrice() == 0.0f ? getString(2131166185) : priceFormatter
                    .format(goodInfo.getgPrice()));
            specificationText.setText(goodInfo.getgSpecifications());
            showStatusText(goodInfo.getgCanSplit());

            // 显示商品图片
            showGoodsImages(goodsWrapper);

            // 显示购买信息
            if (userSession.getDealerLevel() != 1) {
                // Only dealer level 1 goes through updateBuyState and gets a real price. For other
                // levels, an enterprise id that is empty or "0" gets a notice and an enabled
                // button whose label depends on login state 1. Any other enterprise id gets the
                // disabled state.
                if (TextUtils.isEmpty(userSession.getEnterpriseId()) || "0".equals(userSession.getEnterpriseId())) {
                    if (userSession.getLoginState() == 1) {
                        showPriceNotice(getString(2131166179));
                        buyButton.setEnabled(true);
                        buyButton.setText(getString(2131166171));
                    } else {
                        showPriceNotice(getString(2131166180));
                        buyButton.setEnabled(true);
                        buyButton.setText(getString(2131166172));
                    }
                } else {
                    showPriceNotice(getString(2131166175));
                    buyButton.setEnabled(false);
                    buyButton.setBackgroundResource(2130837740);
                    buyButton.setText(getString(2131166173));
                }
            } else {
                updateBuyState(goodsWrapper.getIsCanBuy(), goodsWrapper.getBuyPrice());
            }

            // 显示基本信息和规格信息
            showGoodsInfo(goodsWrapper);
            showNormRelations(normRelations);

            // 展示活动信息
            showPromotion(promotion);

            // 展示相似商品列表
            showSimilarGoods(similarGoods);
        }
    }

    /**
     * Reuses the price view to show a text notice. The left padding is 5 dp converted to pixels,
     * and setTextSize(16) is read as sp.
     */
    private void showPriceNotice(String notice) {
        promotionPriceText.setText(notice);
        promotionPriceText.setPadding(DensityUtils.dpToPx(this, 5f), 0, 0, 0);
        promotionPriceText.setTextSize(16);
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings a WebViewActivity already in this task to the front
     * instead of starting a second copy. The four extras carry the URL, its type, the title and
     * the nav-hiding flag.
     */
    private void openWebView(String url, int urlType, String titleStr, boolean hideNav) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", urlType);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("hideNav", hideNav);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * The dialog is created once and reused, and its content and all three listeners are set again
     * on each call. Positive dismisses it and opens EnterpriseQualificationInfoActivity; negative
     * and close only dismiss it.
     */
    private void showQualificationDialog(String title, String msg) {
        if (qualificationDialog == null) {
            qualificationDialog = new CustomDialog(ProcureDetailActivity.this, true, true);
        }
        qualificationDialog.setContent(title, msg);
        qualificationDialog.setNegativeButton(getString(2131165267), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                qualificationDialog.dismissDialog();
            }
        });
        qualificationDialog.setPositiveButton(getString(2131165289), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                qualificationDialog.dismissDialog();
                EnterpriseQualificationInfoActivity.start(ProcureDetailActivity.this);
            }
        });
        qualificationDialog.setCloseListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                qualificationDialog.dismissDialog();
            }
        });
        qualificationDialog.showDialog();
    }

    /**
     * messageDialog is shared with showPurchaseRelationPrompt, and each call replaces its content
     * and both buttons. The type captured by the latest call therefore decides what the positive
     * button does: type 2 opens EnterpriseQualificationActivity, type 16 opens the info screen,
     * and anything else just dismisses.
     */
    private void showQualificationPrompt(String title, String msg, final int type) {
        if (messageDialog == null) {
            messageDialog = new CustomDialog(this, true);
        }
        messageDialog.setContent(title, msg);
        messageDialog.setPositiveButton(getResources().getString(2131165288), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                messageDialog.dismissDialog();
                switch (type) {
                    case 2:
                        EnterpriseQualificationActivity.launch(ProcureDetailActivity.this);
                        break;
                    case 16:
                        EnterpriseQualificationInfoActivity.start(ProcureDetailActivity.this);
                        break;
                    default:
                        break;
                }
            }

        });
        messageDialog.setNegativeButton(getResources().getString(2131165267), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                messageDialog.dismissDialog();
            }

        });
        messageDialog.showDialog();
    }

    /**
     * Uses the shared messageDialog. Positive with type 1 opens PurchaseRelationReqActivity with
     * the given supplier's suId; type 2 opens EnterpriseQualificationActivity. onClick calls it
     * with type 1 for codes 2 and 3.
     */
    private void showPurchaseRelationPrompt(String title, String msg, final int type,
            final GoodsWrapper.Supplier supplier) {
        if (messageDialog == null) {
            messageDialog = new CustomDialog(this, true);
        }
        messageDialog.setContent(title, msg);
        messageDialog.setPositiveButton(getResources().getString(2131165296), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                messageDialog.dismissDialog();
                switch (type) {
                    case 1:
                        Intent intent = new Intent(ProcureDetailActivity.this, PurchaseRelationReqActivity.class);
                        intent.putExtra("suId", supplier.getSuId());
                        startActivity(intent);
                        break;
                    case 2:
                        EnterpriseQualificationActivity.launch(ProcureDetailActivity.this);
                        break;
                    default:
                        break;
                }
            }

        });
        messageDialog.setNegativeButton(getResources().getString(2131165267), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                messageDialog.dismissDialog();
            }

        });
        messageDialog.showDialog();
    }

    /**
     * Shows the current value at once, then removes any pending countdownTask before scheduling
     * the next tick one second later. Without the removal, each reload from onResume or an add to
     * cart would start another chain and the count would fall faster.
     */
    private void showCountdown(String label, String promotionDesc, long countdownMillis) {
        promotionLabelText.setText(label);
        promotionDescText.setText(promotionDesc);
        updateCountdown(countdownMillis);
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Positions index into the similarGoods field, which renderDetail sets to the same list it
     * hands to the adapter, so both refer to one list.
     */
    private SimilarGoodsAdapter.SimilarGoodsListener similarGoodsListener = new SimilarGoodsAdapter.SimilarGoodsListener() {
        @Override
        public void onAddToCart(int position) {
            if (similarGoods == null || similarGoods.size() == 0) {
                return;
            }
            final SimilarGoods goods = similarGoods.get(position);
            final GoodInfo info = goods.getGoods();
            // The quantity dialog is built from the similar item's minNum, stock and stockStr. Its
            // negative listener does nothing itself.
            final ChangeCountDialog quantityDialog = new ChangeCountDialog(ProcureDetailActivity.this, info.getMinNum(), info, goods.getStock(), goods.getStockStr());
            quantityDialog.setPositiveButton(ProcureDetailActivity.this.getResources().getString(2131165344),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Adds the chosen quantity of the similar item's own gId, not this
                            // screen's goodsId. The success path still reloads this screen's
                            // detail.
                            addToCart(info.getgId(), quantityDialog.getQuantity());
                        }
                    });
            quantityDialog.setNegativeButton(ProcureDetailActivity.this.getResources().getString(2131165267),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            quantityDialog.show();
        }

        @Override
        public void onItemClick(int position) {
            // Opens another detail screen for the tapped item. registerInstance in that new screen
            // keeps the open count at two.
            int gId = similarGoods.get(position).getGoods().getgId();
            ProcureDetailActivity.launch(ProcureDetailActivity.this, gId);
        }
    };

    /**
     * A new adapter is made on every load, even for a null list. The grid section is visible only
     * when the list has items.
     */
    private void showSimilarGoods(List<SimilarGoods> similarGoods) {
        similarGoodsAdapter = new SimilarGoodsAdapter(this, similarGoods, similarGoodsListener);
        similarGoodsGrid.setAdapter(similarGoodsAdapter);
        if (similarGoods == null || similarGoods.size() == 0) {
            similarGoodsLayout.setVisibility(View.GONE);
        } else {
            similarGoodsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onResume and after every successful add to cart. It first reapplies the selected
     * tab's panel, then posts siteId, session id, user id and goodsId, signed by RequestSigner.
     */
    private void loadGoodsDetail(boolean isPull) {
        if (selectedTab == TAB_INFO_PANEL) {
            // 保持当前TAB，不滚动
            showInfoPanel();
        } else if (selectedTab == TAB_NORM_PANEL) {
            showNormPanel();
        }

        // Only the first load shows the progress indicator; later reloads refresh quietly.
        // onCompleted and onError both dismiss it.
        if(firstLoad){
            firstLoad = false;
            showProgress(null, null, true);
        }

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("siteId", siteId);
        paramsMap.put("mphsess_id", userSession.getSessionId());
        paramsMap.put("uId", userSession.getUserId());
        paramsMap.put("gId", goodsId);

        String url = UrlBuilder.buildUrl(this, "/item/goodsDetail.json");
        Map<String, String> postParams = RequestSigner.signParams(this, paramsMap);

        RequestCallback<ProcureDetailRespone> callback = new RequestCallback<ProcureDetailRespone>(this) {

                    @Override
                    public void onSuccess(ProcureDetailRespone response) {
                        // Before rendering, success reveals the scroll view and reattaches this
                        // activity as the buy click listener, undoing disableBuyButton from any
                        // earlier failed load.
                        scrollView.setVisibility(View.VISIBLE);
                        buyButton.setClickable(true);
                        buyButton.setOnClickListener(ProcureDetailActivity.this);
                        renderDetail(response);
                    }

                    @Override
                    public void onError(String retCode, String description) {
                        dismissProgress();
                        Toast.makeText(ProcureDetailActivity.this, description, Toast.LENGTH_LONG).show();
                        // A failed load removes the buy listener. The button stays inactive until
                        // a later load succeeds and attaches the listener again.
                        disableBuyButton();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }
                };
        executeRequest(new ApiRequest<ProcureDetailRespone>(1, url, ProcureDetailRespone.class,
                callback, callback).setParams(postParams));
    }


    /**
     * With no wrapper or no pictures, the pager gets a one-item list holding an empty string and
     * auto-scroll is not started. Otherwise it gets each gPic in list order and starts
     * auto-scroll.
     */
    private void showGoodsImages(GoodsWrapper goodsWrapper) {
        ArrayList<String> pictures = new ArrayList<String>();
        if (goodsWrapper == null) {
            pictures.add("");
            imagePager.setData(pictures);
        } else {
            List<GoodsWrapper.GoodsPicList> list = goodsWrapper.getGoodsPicList();
            if (list == null || list.size() == 0) {
                pictures.add("");
                imagePager.setData(pictures);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    pictures.add(list.get(i).getgPic());
                }
                imagePager.setData(pictures);
                imagePager.startAutoScroll();
            }
        }
    }

    /**
     * siteId comes from the session, not the intent. goodsId defaults to 0 when the gId extra is
     * absent, and both stay 0 if there is no intent.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            siteId = userSession.getSiteId();
            goodsId = intent.getIntExtra("gId", 0);
        }
    }

    /**
     * 注册实例，最多保留两个该界面实例
     */
    private void registerInstance() {
        // Keeps at most two screens. For example, opening A, B and C in turn: A fills primary and
        // B fills secondary. C finishes A, moves B to primary and takes secondary itself.
        if (primaryInstance == null) {
            primaryInstance = this;
        } else if (secondaryInstance == null) {
            secondaryInstance = this;
        } else {
            primaryInstance.finish();
            primaryInstance = null;
            primaryInstance = secondaryInstance;
            secondaryInstance = this;
        }
    }

    /**
     * Called from the detail load's onError. The success path undoes it by restoring clickability
     * and the listener.
     */
    private void disableBuyButton() {
        buyButton.setClickable(false);
        buyButton.setOnClickListener(null);
    }

    /**
     * With a null supplier the three texts keep whatever they showed before.
     */
    private void showSupplierInfo() {
        if (supplier != null) {
            supplierAddressText.setText(supplier.getSuAddress());
            supplierNameText.setText(supplier.getSuName());
            supplierPurviewText.setText(supplier.getSuPurviewOriginal());
        }
    }

    /**
     * userSession has to exist before readIntentParams, which reads siteId from it.
     */
    @Override
    protected void initData() {
        priceFormatter = PriceFormatter.getInstance(1);
        userSession = new MerchantInfoStore(this);
        readIntentParams();
    }

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_procure_detail);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        backButton = (ImageButton) findViewById(R.id.common_nav_no_right_goods_back);
        noticeButton = (ImageButton) findViewById(R.id.common_nav_no_right_goods_top_notice);
        buyButton = (Button) findViewById(R.id.goods_detail_buy);
        cartIcon = (ImageView) findViewById(R.id.goods_detail_cart_icon);
        supplierLogo = (ImageView) findViewById(R.id.goods_detail_supplier_logo);
        tabGroup = (RadioGroup) findViewById(R.id.common_tab_radio_group);
        infoTabButton = (RadioButton) findViewById(R.id.common_tab_radio_button_left);
        infoPanel = (LinearLayout) findViewById(R.id.goods_detail_info_panel);
        normPanel = (LinearLayout) findViewById(R.id.goods_detail_norm_panel);
        imagePager = (CirculatoryViewPager) findViewById(R.id.goods_detail_goods_pic);
        goodsNameText = (TextView) findViewById(R.id.goods_detail_name);
        statusText = (TextView) findViewById(R.id.goods_detail_status);
        specificationText = (TextView) findViewById(R.id.goods_detail_specification);
        promotionPriceText = (TextView) findViewById(R.id.goods_detail_promotion_price);
        goodsPriceText = (TextView) findViewById(R.id.goods_detail_price);
        promotionTagText = (TextView) findViewById(R.id.goods_detail_promotion_tag);
        promotionLayout = (LinearLayout) findViewById(R.id.goods_detail_promotion_layout);
        promotionLabelText = (TextView) findViewById(R.id.goods_detail_promotion_label);
        promotionDescText = (TextView) findViewById(R.id.goods_detail_promotion_desc);
        countdownText = (TextView) findViewById(R.id.goods_detail_countdown);
        moreImage = (ImageView) findViewById(R.id.more_image);
        infoList = (MyListView) findViewById(R.id.goods_detail_info_list);
        normList = (MyListView) findViewById(R.id.goods_detail_norm_list);
        similarGoodsGrid = (MyGridView) findViewById(R.id.goods_detail_other_stores_list);
        normRelationsContainer = findViewById(R.id.goods_detail_norm_relations_container);
        cartCountBadge = (TextView) findViewById(R.id.tv_cart_count_tag);
        dividerView = findViewById(R.id.goods_detail_margin_view);
        supplierNameText = (TextView) findViewById(R.id.goods_detail_supplier_name);
        supplierPurviewText = (TextView) findViewById(R.id.goods_detail_nav_tv_purview);
        supplierAddressText = (TextView) findViewById(R.id.goods_detail_supplier_address);
        supplierButton = (Button) findViewById(R.id.goods_detail_supplier_button);
        similarGoodsLayout = (RelativeLayout) findViewById(R.id.goods_detail_other_stores_layout);

        // Registering at the end of view binding counts this screen toward the two-screen limit
        // before any data is loaded.
        registerInstance();

    }

    /**
     * Sets the picture pager height to 545/750 of the screen width, rounded. A 1080 px screen
     * gives 545 × 1080 / 750 = 784.8, so 785 px.
     */
    @Override
    protected void setupViews() {
        // 商品图片
        imagePager.getLayoutParams().height = Math.round((float) 545 * DensityUtils.getScreenWidth(this) / 750);

        // check runs before setOnCheckedChangeListener, so this first selection does not reach
        // onCheckedChanged and selectedTab stays 0.
        tabGroup.check(infoTabButton.getId());

        // 事件绑定
        noticeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        promotionLayout.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        cartIcon.setOnClickListener(this);
        supplierLogo.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // moreImage has no case in onClick, so its clicks fall to the default branch.
        moreImage.setOnClickListener(this);
        supplierButton.setOnClickListener(this);

        // 产品基本信息列表
        infoAdapter = new StringListAdapter<String>(this, infoItems);
        // Both adapters wrap the field lists that later loads fill in place, so they are built
        // once here.
        normAdapter = new StringListAdapter<String>(this, normItems);
        infoList.setAdapter(infoAdapter);
        normList.setAdapter(normAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.common_tab_radio_button_left:
                selectedTab = TAB_INFO_PANEL;
                showInfoPanel();
                break;
            case R.id.common_tab_radio_button_right:
                selectedTab = TAB_NORM_PANEL;
                showNormPanel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The supplier, promotion and buy cases depend on fields set by renderDetail. Before the
        // first successful load they find null values and do nothing.
        switch (v.getId()) {
            case R.id.common_nav_no_right_goods_back:
                closeActivity();
                break;
            case R.id.common_nav_no_right_goods_top_notice:
                NoticeCenterActivity.start(ProcureDetailActivity.this);
                break;
            case R.id.goods_detail_promotion_layout:
                // 打开活动URL
                if (supplier != null) {
                    openWebView(promotionUrl + "?suId=" + supplier.getSuId() + "&pactId=" + pactId, 4, promotionTitle,
                            promotionTitleHidden);
                }
                break;
            case R.id.goods_detail_cart_icon:
                ShoppingCartActivity.startAndRefresh(this);
                break;
            case R.id.goods_detail_supplier_button:
            case R.id.goods_detail_supplier_logo:
                if (supplier != null) {
                    startActivity(AdNavigator.getSupplierIntent(this, supplier.getSuDomainPrefix(), supplier.getSuType()));
                }
                break;
            case R.id.goods_detail_buy:
                // Enterprise-id checks come first: empty or "0" shows the qualification dialog
                // when login state is 1, otherwise the prompt with type 16. With an id set,
                // isCanBuy picks the action, and codes other than 1 to 5 do nothing.
                if (goodsWrapper != null) {
                    if (TextUtils.isEmpty(userSession.getEnterpriseId()) || "0".equals(userSession.getEnterpriseId())) {
                        if (userSession.getLoginState() == 1) {
                            showQualificationDialog(null, getString(2131165287));
                        } else {
                            showQualificationPrompt(null, getString(2131165286), 16);
                        }
                    } else {
                        switch (goodsWrapper.getIsCanBuy()) {
                            case 1:
                                // 判断购买数量是否超出库存
                                int stock = goodsWrapper.getStock();
                                // Compares the purchase count CartFormatter derives from goodInfo
                                // with stock. For example, a count of 10 against stock 5 shows the
                                // toast; a count of 3 goes on to the unitPrice check.
                                if (CartFormatter.getPurchaseCount(goodInfo) > stock) {
                                    Toast.makeText(this, getString(2131166209), Toast.LENGTH_SHORT).show();
                                } else if (unitPrice == 0) {
                                    Toast.makeText(this, getString(2131166186), Toast.LENGTH_SHORT).show();
                                } else {
                                    showPurchaseDialog();
                                }
                                break;
                            case 2:
                            case 3:
                                showPurchaseRelationPrompt(getResources().getString(2131166191),
                                        getResources().getString(2131166183), 1, supplier);
                                break;
                            case 4:
                                showQualificationPrompt(null,
                                        getResources().getString(2131165286),
                                        2);
                                break;
                            case 5:
                                // Code 5 opens the exclusive-goods application with this screen's
                                // goodsId and the supplier's suId, and needs a supplier.
                                if (supplier != null) {
                                    ApplyGoodExclusiveActivity.start(this, goodsId, supplier.getSuId());
                                }
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown chain so it no longer posts ticks or touches views after the screen
        // is gone.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                break;
            default:
                break;
        }
        // The back key first frees this screen's slot through closeActivity, then default key
        // handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so returning from the cart,
        // qualification or web screens shows fresh stock, price and badge.
        loadGoodsDetail(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels queued requests tagged with RequestSigner's simple class name when the screen
        // stops.
        RequestManager.getInstance().cancelAll((Object) RequestSigner.class.getSimpleName());
    }

    private void closeActivity() {
        // Frees secondaryInstance when it is set, otherwise primaryInstance, then finishes. The
        // slot is chosen by which slots are filled.
        if (secondaryInstance == null) {
            primaryInstance = null;
        } else {
            secondaryInstance = null;
        }
        finish();
    }

    private void showPurchaseDialog() {
        // A new dialog is made on each buy click with the current goodsWrapper, unitPrice and
        // saleControl. Confirming adds the chosen quantity of this screen's goodsId.
        purchaseDialog = new PurchaseDialog(this, R.style.action_sheet_dialog, goodsWrapper, unitPrice, saleControl);
        purchaseDialog.setCallback(new PurchaseDialog.PurchaseDialogCallback() {
            @Override
            public void onConfirm() {
                addToCart(goodsId, purchaseDialog.getQuantity());
            }
        });
        purchaseDialog.show();


    }

    private void showNormPanel() {
        normPanel.setVisibility(View.VISIBLE);
        infoPanel.setVisibility(View.GONE);

        // Only the first time the spec panel is shown is a jump to the top posted, so it runs
        // after the visibility change is laid out. Later switches keep the scroll position.
        if(scrollPending){
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            scrollPending = false;
        }
    }

    /**
     * Bound in bindViews and given this activity as its click listener in setupViews.
     */
    private ImageView moreImage;

    /**
     * Unlike showNormPanel, it never changes the scroll position.
     */
    private void showInfoPanel() {
        infoPanel.setVisibility(View.VISIBLE);
        normPanel.setVisibility(View.GONE);
    }
}
