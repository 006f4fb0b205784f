/*
 * Drives a goods detail screen for procurement. The constructor reads the goods id and caller type
 * from the launching intent and attaches a pager, but loads nothing. refresh() fetches the detail,
 * stores it in shared fields (goodsWrapper, goodInfo, supplier, procureDetail, goodsSaleControl),
 * then updates the cart badge and buy button and builds one or three pager pages. onClick routes
 * taps on the order button by merchant binding and the isCanBuy code: to the buy-count dialog and
 * cart add, to guidance dialogs, or to a sale-control application request. Share, order and
 * supplier taps depend on refresh having completed first.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.bean.NewGoodsWrapper;
import com.velroza.kkmy.merchants.model.SaleControlModel;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.ui.widget.CartCountDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.EnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationReqActivity;
import com.velroza.kkmy.merchants.view.activity.ShoppingCartActivity;
import com.velroza.kkmy.merchants.view.adapter.MyFragmentAdapter;
import com.velroza.kkmy.merchants.view.dialog.SaleControlDialog;
import com.velroza.kkmy.merchants.view.fragment.DetailCommentFragment;
import com.velroza.kkmy.merchants.view.fragment.DetailRecomendFragment;
import com.velroza.kkmy.merchants.view.fragment.DrugDetailFragment;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.HomeBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field below is filled either by the constructor or by a detail response, so most state is
 * empty until the first successful refresh.
 */
public class ProcureGoodsDetailViewModel extends BaseViewModel {

    /**
     * Pager whose pages are the fragments list; it is rebuilt on every detail response.
     */
    private ViewPager viewPager;

    /**
     * Held directly rather than bound, because updateBuyButton and setBuyButton change its
     * background, text and text colour imperatively.
     */
    private Button buyButton;

    /**
     * After selectTab with a position from 0 to 2, exactly one of these three flags is true.
     */
    public ObservableBoolean tabOneSelected = new ObservableBoolean();
    public ObservableBoolean tabTwoSelected = new ObservableBoolean();
    public ObservableBoolean tabThreeSelected = new ObservableBoolean();

    /**
     * Both start GONE; after a non-null detail response exactly one of them is VISIBLE, depending
     * on whether the goods is an excellent product.
     */
    public ObservableInt excellentVisibility = new ObservableInt(View.GONE);
    public ObservableInt normalVisibility = new ObservableInt(View.GONE);
    /**
     * Set to VISIBLE on each detail response, including a null one; nothing in this class hides it
     * again.
     */
    public ObservableInt progressVisibility = new ObservableInt(View.GONE);

    public ObservableField<Integer> cartButtonBackground = new ObservableField<>(R.drawable.btn_shopping_grey_selector);
    public ObservableField<Integer> cartCountBackground = new ObservableField<>(R.drawable.bg_num_oval);
    /**
     * Holds the number of cart entries as text, capped at "99+".
     */
    public ObservableField<String> cartCountText = new ObservableField<>();
    public ObservableInt cartCountVisibility = new ObservableInt();

    /**
     * Read by onClick only indirectly: the order button still checks isCanBuy itself, so this flag
     * governs the button's enabled look and state.
     */
    public ObservableBoolean buyEnabled = new ObservableBoolean(true);

    /**
     * Last page index chosen by tab or swipe; showTabbedDetail reapplies it so a reload keeps the
     * user on the same tab.
     */
    private int currentTab;

    private MyFragmentAdapter pagerAdapter;

    /**
     * The adapter holds this list by reference. It is cleared and refilled in place, followed by
     * notifyDataSetChanged, rather than replaced.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Stays 0 when the intent lacks "gId" or is null; it is sent as the request's gId and matched
     * against the cart list.
     */
    private int goodsId;

    private GoodsWrapper.Supplier supplier;

    private MerchantInfoStore userInfoHelper;

    private GoodsWrapper goodsWrapper;

    private GoodInfo goodInfo;

    private ShareDialog shareDialog;

    private CustomDialog perfectInfoDialog;
    private CustomDialog purchaseDialog;

    private CartCountDialog buyDialog;

    /**
     * Last detail response. It must be assigned before updateBuyButton runs, because case 1 reads
     * the price from it.
     */
    private ProcureDetailResult procureDetail;

    /**
     * Derived from the cart id list in the latest response; it chooses between the "add" and "add
     * again" labels.
     */
    private boolean inCart;
    /**
     * Set only when isCanBuy is 1 and a price object is present, so otherwise it keeps its earlier
     * value (initially 0). The order button refuses to open the buy dialog while it is 0.
     */
    private double buyPrice;

    /**
     * Taken from the "from" extra; the value 3 makes the cart icon adjust a static counter and
     * close the screen instead of opening the cart.
     */
    private int fromType;
    private CustomDialog saleControlDialog;

    private ProcureDetailResult.GoodsSaleControl goodsSaleControl;

    /**
     * Share link prefix; the goods id is appended once, when the share dialog is first created.
     */
    private String shareUrl = HttpCall.baseUrl + "v2/share-product.html?gid=";

    private NewGoodsWrapper newGoodsWrapper;

    /**
     * Only wires views, reads extras and builds the pager. The caller must invoke refresh() to
     * load data.
     */
    public ProcureGoodsDetailViewModel(BaseActivity context, HomeBinding binding) {
        super(context);
        viewPager = binding.viewPager;
        buyButton = binding.btnNext;
        Intent intent = mContext.getIntent();
        // With no intent, goodsId and fromType keep their default 0.
        if (intent != null) {
            goodsId = intent.getIntExtra("gId", 0);
            fromType = intent.getIntExtra("from", 0);
        }
        initViewPager();
    }

    /**
     * Besides attaching the adapter, this creates userInfoHelper, so merchant data is available
     * from construction on.
     */
    private void initViewPager() {
        pagerAdapter = new MyFragmentAdapter(mContext.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        userInfoHelper = new MerchantInfoStore(mContext);
    }

    /**
     * Public entry point; it is also how the screen reloads after a cart add, through
     * requestGoodsDetail.
     */
    public void refresh() {
        requestGoodsDetail();
    }

    /**
     * Shows progress, builds the detail URL with gId as its parameter and enqueues the call; all
     * state changes happen in the callback.
     */
    private void requestGoodsDetail() {
        mContext.showProgress();
        Map<String, Object> reqBody = new HashMap<>();
        reqBody.put("gId", goodsId);
        String requestURL = ApiRequests.buildUrl(mContext,HttpCall.getUpdateUrl(mContext, "v2/goods/goodsDetail"), reqBody);
        HttpCall.getApiService(mContext).getGoodsDetail(requestURL).enqueue(new HttpCallBack2<ProcureDetailResult>(mContext){
            @Override
            public void onSuccess(ProcureDetailResult data) {
                handleResult(data);
            }

            // Order matters here. procureDetail is stored before updateBuyButton reads its price,
            // and updateCartState runs first so inCart picks the right button label.
            public void handleResult(ProcureDetailResult subResult) {
                progressVisibility.set(View.VISIBLE);
                if (subResult != null) {
                    newGoodsWrapper = subResult.getGoodsWrapper();
                    // Converts the newer wrapper into the GoodsWrapper type that the rest of this
                    // class reads stock, supplier and buy code from.
                    goodsWrapper = CommonUtils.toGoodsWrapper(newGoodsWrapper);
                    goodInfo = goodsWrapper.getGoods();
                    goodsSaleControl = subResult.getGoodsSaleControl();
                    supplier = goodsWrapper.getSupplier();
                    ProcureGoodsDetailViewModel.this.procureDetail = subResult;
                    List<String> inCartList = subResult.getCartGoodsList();
                    updateCartState(inCartList);
                    updateBuyButton(goodsWrapper.getIsCanBuy());
                    // Excellent products get the three-page tabbed layout; all others get a single
                    // detail page.
                    if (subResult.getIsExcellentProduct() == 1) {//精选商品显示精选样式
                        normalVisibility.set(View.GONE);
                        excellentVisibility.set(View.VISIBLE);
                        showTabbedDetail(subResult);
                    } else {
                        normalVisibility.set(View.VISIBLE);
                        excellentVisibility.set(View.GONE);
                        showSingleDetail(subResult);
                    }
                }
            }
        });
    }

    /**
     * The cart list holds goods ids as strings, so goodsId is compared as a string. The badge
     * shows the number of entries. For example, 5 entries gives the round-dot background and "5";
     * 12 gives the oval background and "12"; 150 gives the oval and "99+".
     */
    private void updateCartState(List<String> inCartList) {
        if (inCartList != null && inCartList.size() != 0) {
            inCart = inCartList.contains(goodsId + "");
            cartCountVisibility.set(View.VISIBLE);
            if (inCartList.size() > 9) {
                cartCountBackground.set(R.drawable.bg_num_oval);
            } else {
                cartCountBackground.set(R.drawable.bg_num_rounds);
            }
            //数字大于99 则显示 99+
            if (inCartList.size() > 99) {
                cartCountText.set("99+");
            } else {
                cartCountText.set(String.valueOf(inCartList.size()));
            }
        } else {
            // A null or empty list hides the badge and treats the goods as not in the cart.
            inCart = false;
            cartCountVisibility.set(View.GONE);
        }
    }

    /**
     * 更新商品可购状态
     */
    private void updateBuyButton(int canBuy) {

        switch (canBuy) {
            case 1:
                // A missing price object leaves buyPrice unchanged from any earlier response.
                if (procureDetail.getGoodsDetailPrice() != null) {
                    buyPrice = procureDetail.getGoodsDetailPrice().getBuyPrice();
                }
                buyEnabled.set(true);
                if (inCart) {
                    buyButton.setBackgroundResource(R.drawable.btn_procure_again_selector);
                    buyButton.setText(mContext.getString(R.string.procure_again_add_cart));
                } else {
                    buyButton.setBackgroundResource(R.drawable.btn_procure_selector);
                    buyButton.setText(mContext.getString(R.string.procure_add_cart));
                }

                // Splittable goods only need stock above zero. Other goods need stock of at least
                // one middle package: with a middle package of 10, a stock of 6 shows sold out,
                // while a stock of 10 stays enabled.
                if (goodInfo != null) {
                    if (goodInfo.getgCanSplit() != 0) {//零散拆零
                        if (goodsWrapper.getStock() == 0) {
                            buyEnabled.set(false);
                            buyButton.setBackgroundResource(R.drawable.btn_grey_normal);
                            buyButton.setTextColor(mContext.getResources().getColor(R.color.color_4));
                            buyButton.setText(mContext.getString(R.string.text_all_out));
                        }
                    } else {
                        if (goodInfo.getgMiddlePackage() > goodsWrapper.getStock() ||
                                goodsWrapper.getStock() == 0) {
                            buyEnabled.set(false);
                            buyButton.setBackgroundResource(R.drawable.btn_grey_normal);
                            buyButton.setTextColor(mContext.getResources().getColor(R.color.color_4));
                            buyButton.setText(mContext.getString(R.string.text_all_out));
                        }
                    }
                }
                break;
            // Codes 2 and 3 show identical text; onClick also sends both to the same
            // purchase-permission dialog.
            case 2://需要购货证明
                setBuyButton(mContext.getString(R.string.text_cancel_permissions), mContext.getString(R.string.text_title_purchase), true);
                break;
            case 3://暂无权限购买
                setBuyButton(mContext.getString(R.string.text_cancel_permissions), mContext.getString(R.string.text_title_purchase), true);
                break;
            case 4://需要资质认证
                setBuyButton(mContext.getString(R.string.text_approve_visible), mContext.getString(R.string.text_title_certification), true);
                break;
            case 5://独家专销设置
                setBuyButton(mContext.getString(R.string.text_sole_goods), mContext.getString(R.string.text_title_application), true);
                break;
            case 6:
                setBuyButton(mContext.getString(R.string.text_cancel_procure), mContext.getString(R.string.text_cancel_buy), false);
                break;
            case 7:
                setBuyButton(mContext.getString(R.string.text_not_available_two), mContext.getString(R.string.text_sold_out), false);
                break;
            case 8:
                setBuyButton(mContext.getString(R.string.text_cancel_procure), mContext.getString(R.string.text_cancel_buy), false);
                break;
            case 9:
                setBuyButton(mContext.getString(R.string.text_not_procure), mContext.getString(R.string.text_sold_out_two), false);
                break;
            default:
                setBuyButton(mContext.getString(R.string.text_cancel_procure), mContext.getString(R.string.text_cancel_buy), false);
                break;
        }
    }

    /**
     * Only the buyText argument reaches the button. When status is true, background and text
     * colour are left as they are.
     */
    private void setBuyButton(String buyTitle, String buyText, boolean status) {
        buyEnabled.set(status);
        if (!status) {
            buyButton.setBackgroundResource(R.drawable.btn_grey_normal);
            buyButton.setTextColor(mContext.getResources().getColor(R.color.color_4));
        }
        buyButton.setText(buyText);
    }

    /**
     * Replaces any previous pages with a single detail fragment.
     */
    private void showSingleDetail(ProcureDetailResult detailResult) {
        fragments.clear();
        fragments.add(DrugDetailFragment.newInstance(detailResult, goodsId));
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Page order (detail, recommendations, comments) must match tab indices 0, 1 and 2 used by
     * selectTab and the tab clicks.
     */
    private void showTabbedDetail(ProcureDetailResult detailResult) {
        fragments.clear();
        fragments.add(DrugDetailFragment.newInstance(detailResult, goodsId));
        fragments.add(DetailRecomendFragment.newInstance(goodsId, detailResult.getRecommendPapersList()));
        fragments.add(DetailCommentFragment.newInstance(goodsId, detailResult.getCommentNum(), detailResult.getCommentList()));
        pagerAdapter.notifyDataSetChanged();
        selectTab(currentTab);
        // Registered on each tabbed load; setOnPageChangeListener replaces the earlier listener
        // rather than adding another.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab in step with swipes so the next reload restores this page.
                currentTab = position;
                selectTab(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A position outside 0 to 2 leaves the flags untouched but is still passed to setCurrentItem.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                tabOneSelected.set(true);
                tabTwoSelected.set(false);
                tabThreeSelected.set(false);
                break;

            case 1:
                tabOneSelected.set(false);
                tabTwoSelected.set(true);
                tabThreeSelected.set(false);
                break;

            case 2:
                tabOneSelected.set(false);
                tabTwoSelected.set(false);
                tabThreeSelected.set(true);
                break;

            default:
                break;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Every branch ends in break rather than return, so the analytics call at the end runs for
     * every click.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_btn:
                mContext.finish();
                break;

            case R.id.btn_share:
                // The dialog is built once, which is why the id is appended to shareUrl only once.
                // If goodInfo is still null at that point, no share content is set on it.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext, 8888);
                    shareUrl += goodsId;
                    if (goodInfo != null) {
                        String title = goodInfo.getgName();
                        // Share text is the specification, a space, then the supplier name.
                        String content = goodInfo.getgSpecifications() + " " + supplier.getSuName();
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                            shareDialog.setShareContent(title, content, shareUrl, "");
                        } else {
                            shareDialog.setShareContent("", "", shareUrl, "");
                        }
                    }
                }
                shareDialog.show();
                break;

            //btn_supplier供应商
            case R.id.btn_supplier:
            case R.id.iv_shop:
                //旗舰店
                if (supplier == null) {
                    break;
                }
                mContext.startActivity(IntentRouter.createFlagShipIntent(mContext, supplier.getSuDomainPrefix(), supplier.getSuType()));
                break;

            case R.id.bt_order:
                // Ignored until a detail response has supplied goodsWrapper.
                if (goodsWrapper == null) {
                    break;
                }

                String id = userInfoHelper.getMerchantId();
                // An empty or "0" merchant id means no merchant is bound. User info type 1 gets
                // the perfect-info dialog and every other type gets the certification dialog.
                if (TextUtils.isEmpty(id) || "0".equals(id)) {
                    //企业信息验证
                    if (userInfoHelper.getUserInfoType() == 1) {
                        showPerfectInfoDialog(mContext.getString(R.string.mine_perfect_approve), mContext.getString(R.string.mine_perfect_approve_detail));
                    } else {
                        showCertificationDialog(mContext.getString(R.string.text_title_certification), mContext.getString(R.string.text_content_certification));
                    }
                } else {
                    switch (goodsWrapper.getIsCanBuy()) {
                        case 1:
                            int stock = goodsWrapper.getStock();
                            // Purchase is blocked when the amount StockCalculator computes for
                            // this goods exceeds current stock.
                            int amount = StockCalculator.calculate(goodInfo);
                            if (amount > stock) {
                                Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
                                break;
                            }

                            // A zero price means no usable price arrived, so the buy dialog is not
                            // opened.
                            if (buyPrice == 0) {
                                Toast.makeText(mContext, mContext.getString(R.string.text_not_available_detail), Toast.LENGTH_SHORT).show();
                                break;
                            }
                            //可购买  加入购物车

                            showBuyDialog();
                            break;
                        // Both codes lead to dialog type 1, which opens a purchase-relation
                        // request to this supplier.
                        case 2://需要购货证明
                        case 3://暂无权限购买
                            showPurchaseDialog(mContext.getResources().getString(R.string.text_title_purchase), mContext.getResources().getString(R.string.text_content_purchase), 1, supplier);
                            break;
                        case 4://需要资质认证
                            showPurchaseDialog(mContext.getString(R.string.text_title_certification), mContext.getResources().getString(R.string.text_content_certification), 2, supplier);
                            break;
                        // Unlike the other codes, this sends a network request immediately, with
                        // no confirmation dialog.
                        case 5://独家专销申请
                            applySaleControl();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.iv_order:
                // When opened from caller type 3, the static counter steps 2 to 1, 1 to 0, and any
                // other value to 2 before the screen closes; other callers open the cart screen
                // instead.
                if (fromType == 3) {
                    if (ProcureDetailResult.allActCount == 1) {
                        ProcureDetailResult.allActCount = 0;
                    } else if (ProcureDetailResult.allActCount == 2) {
                        ProcureDetailResult.allActCount = 1;
                    } else {
                        ProcureDetailResult.allActCount = 2;
                    }
                    mContext.finish();
                } else {
                    ShoppingCartActivity.start(mContext);
                }
                break;

            // Tab taps move the pager as well; the resulting onPageSelected applies the same
            // selection again and records currentTab.
            case R.id.tab_one:
                selectTab(0);
                break;

            case R.id.tab_two:
                selectTab(1);
                break;

            case R.id.tab_three:
                selectTab(2);
                break;

            default:
                break;
        }
        // Runs after every branch, including the ones that finished the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The dialog is created once and reused, but content and all three listeners are set again
     * before each show.
     */
    private void showPerfectInfoDialog(String title, String content) {
        if (perfectInfoDialog == null) {
            perfectInfoDialog = new CustomDialog(mContext, true);
        }
        perfectInfoDialog.setContent(title, content);
        perfectInfoDialog.setCancelButton(mContext.getString(R.string.mine_perfect_new_enterprise), new OwnerLogoutClickListener(this));
        perfectInfoDialog.setOkButton(mContext.getString(R.string.mine_perfect_bind_store), new OwnerCancelClickListener(this));
        perfectInfoDialog.setRightCancelListener(new OwnerConfirmClickListener(this));
        perfectInfoDialog.show();
    }

    /**
     * Closes the dialog, then starts enterprise registration through the permission-check entry.
     */
    void onNewEnterpriseClick(DialogInterface dialog, int id) {
        perfectInfoDialog.dismiss();
        EnterpriseWriteActivity.startFromPermissionCheck(mContext);
    }

    /**
     * Passes activityType 1, the staff id and showSkip false to the store-binding screen.
     */
    void onBindStoreClick(DialogInterface dialog, int id) {
        perfectInfoDialog.dismiss();
        //跳转绑定门店
        Intent intent = new Intent(mContext, PerfectInformActivity.class);
        intent.putExtra("activityType", 1);
        intent.putExtra("merchantStaffId", userInfoHelper.getMerchantStaffId());
        intent.putExtra("showSkip", false);
        mContext.startActivity(intent);
    }

    /**
     * Only closes the dialog.
     */
    void onPerfectCancelClick(DialogInterface dialog, int which) {
        perfectInfoDialog.dismiss();
    }

    /**
     * purchaseDialog is shared with showCertificationDialog, and buttons are rebound on every
     * show, so the most recent show decides which confirm handler runs.
     */
    private void showPurchaseDialog(String title, String content, int type, GoodsWrapper.Supplier supplier) {
        if (purchaseDialog == null) {
            purchaseDialog = new CustomDialog(mContext, true);
        }

        purchaseDialog.setContent(title, content);
        purchaseDialog.setOkButton(mContext.getResources().getString(R.string.confirm_string), new OwnerSupplierClickListener(this, type, supplier));
        purchaseDialog.setCancelButton(mContext.getResources().getString(R.string.cancel_string), new OwnerDismissClickListener(this));
        purchaseDialog.show();
    }

    /**
     * Type 1 requests a purchase relation with the given supplier. For type 2, user types 2 and 3
     * reach the enterprise screen only when merchant state is 2, otherwise they see a toast; all
     * other user types go straight there.
     */
    void onPurchaseConfirmed(int type, GoodsWrapper.Supplier supplier, DialogInterface dialog, int which) {
        purchaseDialog.dismiss();
        switch (type) {
            case 1://申请购货权限
                Intent intent = new Intent(mContext, PurchaseRelationReqActivity.class);
                intent.putExtra("suId", supplier.getSuId());
                mContext.startActivity(intent);
                break;
            case 2:
                //补充商户信息
                if (userInfoHelper.getUserType() == 2 ||
                        userInfoHelper.getUserType() == 3) {
                    if (userInfoHelper.getMerchantState() == 2) {
                        EnterpriseActivity.start(mContext);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.store_user_business_toast), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    EnterpriseActivity.start(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only closes the shared dialog.
     */
    void onPurchaseCancelClick(DialogInterface dialog, int which) {
        purchaseDialog.dismiss();
    }

    /**
     * Reuses the same dialog instance as the purchase flow, rebinding its confirm and cancel
     * actions.
     */
    private void showCertificationDialog(String title, String content) {
        if (purchaseDialog == null) {
            purchaseDialog = new CustomDialog(mContext, true);
        }
        purchaseDialog.setContent(title, content);
        purchaseDialog.setOkButton(mContext.getResources().getString(R.string.confirm_string), new OwnerNeutralClickListener(this));
        purchaseDialog.setCancelButton(mContext.getResources().getString(R.string.cancel_string), new OwnerRetryClickListener(this));
        purchaseDialog.show();
    }

    /**
     * Sends the user to enterprise registration through the permission-check entry.
     */
    void onCertificationConfirmClick(DialogInterface dialog, int which) {
        purchaseDialog.dismiss();
        EnterpriseWriteActivity.startFromPermissionCheck(mContext);
    }

    void onCertificationCancelClick(DialogInterface dialog, int which) {
        purchaseDialog.dismiss();
    }

    /**
     * A new dialog is created on each tap, with the current stock wrapper, price and sale-control
     * rules. Its confirm action reads the chosen count from that dialog.
     */
    private void showBuyDialog() {
        buyDialog = new CartCountDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog, goodsWrapper, buyPrice, goodsSaleControl);
        buyDialog.setListener(() -> {
            addToCart(goodsId, buyDialog.getCount());
        });
        buyDialog.show();
    }

    /**
     * On success the server message is toasted and the detail is requested again, so the cart
     * badge and the "add again" label reflect the new cart. Errors only toast the message.
     */
    private void addToCart(int goodsId, int count) {
        ResponseHandler<AddShoppingCartResponse> handler = new ResponseHandler<AddShoppingCartResponse>(mContext) {
            @Override
            public void onSuccess(AddShoppingCartResponse data) {
                onAddCartResponse(data);
            }

            @Override
            public void onError(String code, String msg) {
                Toast.makeText(ProcureGoodsDetailViewModel.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            public void onAddCartResponse(AddShoppingCartResponse response) {
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(ProcureGoodsDetailViewModel.this.mContext, msg, Toast.LENGTH_SHORT).show();
                requestGoodsDetail();
            }

            @Override
            public void onFinished() {
            }
        };
        CartHelper.addToCart(mContext, goodsId, count, handler);
    }

    /**
     * Checks connectivity before showing progress. Progress is dismissed in both onFinished and
     * onError. The form carries session id, gId, uId and supplier id, so it needs supplier from a
     * loaded detail.
     */
    private void applySaleControl() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        HashMap<String, Object> reqBody = new HashMap<>();
        reqBody.put("mphsess_id", userInfoHelper.getMphId());
        reqBody.put("gId", goodsId);
        reqBody.put("uId", userInfoHelper.getUid());
        reqBody.put("suId", supplier.getSuId());
        String url = ApiRequests.buildGatewayUrlNoParams(mContext, "/item/addSaleControlApply.json");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, reqBody);
        ResponseHandler<String> handler = new ResponseHandler<String>(mContext) {
            @Override
            public void onSuccess(String data) {
                handleSaleControlResponse(data);
            }

            @Override
            public void onError(String code, String msg) {
                ProcureGoodsDetailViewModel.this.mContext.dismissProgress();
                Toast.makeText(ProcureGoodsDetailViewModel.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            public void handleSaleControlResponse(String response) {
                // Reads code, msg and dataCode from body.result of the raw response string.
                com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("body").getJSONObject("result");
                String code = result.getString("code");
                String msg = result.getString("msg");
                Logger.debug("test", "doAddSaleControlApplyTask__response  :  " + response);
                String dataCode = result.getString("dataCode");
                // A code of "1" with dataCode 1 or 2 shows a plain tip. dataCode 3 opens a richer
                // dialog, and any other dataCode shows nothing.
                if ("1".equals(code)) {
                    com.alibaba.fastjson.JSONObject message = result.getJSONObject("strMessage");
                    String saleText;
                    if ("1".equals(dataCode)) {
                        saleText = message.getString("str");
                        showSaleControlTip(saleText);
                    } else if ("2".equals(dataCode)) {
                        saleText = message.getString("str");
                        showSaleControlTip(saleText);
                    } else if ("3".equals(dataCode)) {
                        // str 以 # 分隔为三段，第二段高亮显示
                        saleText = message.getString("str");
                        // Expects the text in three '#'-separated parts and colours the middle
                        // one. For example, "a#b#c" becomes "a" + "<font
                        // color=\"#4390EA\">b</font>" + "c".
                        String[] sourceStrArray = saleText.split("#");
                        sourceStrArray[1] = "<font color=\"#4390EA\">" + sourceStrArray[1] + "</font>";
                        saleText = sourceStrArray[0] + sourceStrArray[1] + sourceStrArray[2];
                        String title = message.getString("strTitle");
                        // The contact array is re-serialised and parsed into SaleControlModel
                        // items for the result dialog.
                        List<SaleControlModel> linkList = com.alibaba.fastjson.JSONArray.parseArray(message.getJSONArray("strContact").toJSONString(), SaleControlModel.class);
                        showSaleControlResult(saleText, title, linkList);
                    }
                } else {
                    Toast.makeText(ProcureGoodsDetailViewModel.this.mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                ProcureGoodsDetailViewModel.this.mContext.dismissProgress();
            }
        };
        executeRequest(new com.callevik.lee.androidcommon.http.request.FormRequest(1, url, handler, handler).setParams(params));
    }

    /**
     * Created once and reused; each call replaces only the message text and the acknowledge
     * button's listener.
     */
    private void showSaleControlTip(String tip) {
        if (saleControlDialog == null) {
            saleControlDialog = new CustomDialog(mContext, false);
        }
        saleControlDialog.setContent("申请专销提示", tip);
        saleControlDialog.setOkButton("知道了", new OwnerSelectClickListener(this));
        saleControlDialog.show();
    }

    /**
     * Only closes the tip dialog.
     */
    void onSaleTipConfirmClick(DialogInterface dialog, int which) {
        saleControlDialog.dismiss();
    }

    /**
     * A fresh dialog is built for each result. Its listener receives the dialog itself so the
     * static callback below can close it.
     */
    private void showSaleControlResult(String result, String title, List<SaleControlModel> linkList) {
        SaleControlDialog saleControlResultDialog = new SaleControlDialog(mContext);
        saleControlResultDialog.update("申请专销提示", result, title, linkList);
        saleControlResultDialog.setOnClickListener(new OwnerSubmitClickListener(saleControlResultDialog));
        saleControlResultDialog.show();
    }

    /**
     * Static because closing needs only the dialog that was handed in, with no view-model state.
     */
    static void onSaleResultConfirmClick(SaleControlDialog saleControlResultDialog, DialogInterface dialog, int which) {
        saleControlResultDialog.dismiss();
    }
}
