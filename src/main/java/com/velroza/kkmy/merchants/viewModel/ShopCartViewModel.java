/*
 * Backs the shopping cart screen: it loads the cart from the gateway, keeps the rows in a list
 * shared with the adapter, and drives the fragment layout through observable fields. The
 * constructor sets initial text and header state, and bind must run before any cart response
 * arrives, because it creates cartAdapter, which every response handler uses. The adapter reports
 * taps, selection changes and quantity edits back through messageCallback, where they become
 * server calls. Every server call that changes the cart ends in refreshCart on success. Settling
 * first rebuilds validateBeans and lowestPriceWarning from the selected rows, then validates the
 * order before opening ConfirmOrderActivity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.DeleteGoodBean;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.bean.ShopcartValidateBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.ShopCartResponse;
import com.velroza.kkmy.merchants.response.ShopCartValidataResponse;
import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.response.result.ShopCartResult;
import com.velroza.kkmy.merchants.ui.adapter.ShopCartAdapter;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StatusBarUtil;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.ConfirmOrderActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.QuickPurchaseActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.view.fragment.ShoppingCartFragment;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentCartBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopCartViewModel extends ViewModel {

    /**
     * Same list instance given to ShopCartAdapter in bind. handleCartResponse clears and refills
     * it instead of replacing it, so the adapter keeps seeing current rows.
     */
    private ArrayList<ShopCartInfo> cartInfos;
    public ShopCartAdapter cartAdapter;
    /**
     * Rebuilt by collectCheckedGoods on each settle attempt with one gId/number pair per checkout
     * row, then sent as cartList by validateOrder.
     */
    private ArrayList<ShopcartValidateBean> validateBeans;
    /**
     * Read only in initViews, where it decides whether the header is shown.
     */
    private boolean isCompact;
    private MerchantInfoStore userSession;
    private MoneyFormatter priceFormatter;

    /**
     * Amount from the latest cart response; updateSavedText shows it as a savings hint when it is
     * nonzero and edit mode is off.
     */
    private double cheapCount;
    /**
     * One Toast reused by showNoConnectorToast, so repeated offline taps update a single toast
     * instead of stacking new ones.
     */
    private Toast noConnectorToast;
    /**
     * Created on first delete and reused; showDeleteDialog resets its content and both buttons on
     * every call.
     */
    private CustomDialog deleteDialog;
    private ShoppingCartFragment.CartCountListener cartListener;
    private ImageView messageIcon;
    private ExpandableListView listView;
    /**
     * Newline-joined seller names whose selected amount is below their minimum, rebuilt by
     * collectCheckedGoods; while it is non-empty, onSettle shows a dialog instead of validating.
     */
    private String lowestPriceWarning = "";

    /**
     * Observable layout flags for the data binding; the Integer fields hold View.VISIBLE or
     * View.GONE.
     */
    public static class CartState {
        public final ObservableBoolean isLoading = new ObservableBoolean(false);
        public final ObservableField<Integer> headerVisible = new ObservableField<>(View.GONE);

        public final ObservableField<Integer> bottomBarVisible = new ObservableField<>(View.VISIBLE);
        public final ObservableField<Integer> cartVisible = new ObservableField<>(View.VISIBLE);
        public final ObservableBoolean emptyCart = new ObservableBoolean(false);

        public final ObservableField<Integer> contentVisible = new ObservableField<>(View.GONE);
        public final ObservableBoolean allSelected = new ObservableBoolean(false);

        public final ObservableField<Integer> editBarVisible = new ObservableField<>(View.GONE);
        public final ObservableField<Integer> settleBarVisible = new ObservableField<>(View.VISIBLE);
        public final ObservableField<Integer> priceBarVisible = new ObservableField<>(View.VISIBLE);
        public final ObservableField<String> savedText = new ObservableField<>();
        public final ObservableField<Integer> savedHintVisible = new ObservableField<>(View.GONE);

        /**
         * initViews writes the status bar height here in compact mode on KitKat and later; no
         * other line in this class writes it.
         */
        public final ObservableInt unreadCount = new ObservableInt();
    }

    public final CartState state = new CartState();
    /**
     * Checkout button label, formatted with the adapter's selected count; it starts at "0" until
     * the first response.
     */
    public final ObservableField<String> settleText = new ObservableField<>();
    public final ObservableField<Spanned> totalPriceText = new ObservableField<>();
    public final ObservableField<String> editText = new ObservableField<>();

    /**
     * initFields must run before initViews and anything else that reads the session, formatter or
     * lists. The adapter does not exist until bind is called.
     */
    public ShopCartViewModel(BaseFragment fragment, boolean isCompact) {
        super(fragment);
        this.isCompact = isCompact;
        initFields();
        initViews();
    }

    private void initFields() {
        userSession = new MerchantInfoStore(mContext);
        priceFormatter = MoneyFormatter.create(1);

        cartInfos = new ArrayList<>();
        validateBeans = new ArrayList<>();
    }

    /**
     * Builds the adapter over the shared cartInfos list, passing messageCallback so adapter events
     * come back here, and requests the unread message count for the icon.
     */
    public void bind(FragmentCartBinding binding, ShoppingCartFragment.CartCountListener listener) {
        cartAdapter = new ShopCartAdapter(mContext, binding.cartListView, cartInfos, messageCallback);
        messageIcon = binding.messagePointView;
        listView = binding.cartListView;
        mFragment.doGetMsgCountUnreadTask(messageIcon);
        cartListener = listener;
    }

    private void initViews() {
        settleText.set(String.format(mContext.getString(R.string.txt_settle_accounts), "0"));
        editText.set(mContext.getString(R.string.string_edit));
        // 打开购物车需要计算头部高度
        if (isCompact && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            state.headerVisible.set(View.VISIBLE);
            state.unreadCount.set(statusBarHeight);
        } else {
            state.headerVisible.set(View.GONE);
        }
    }

    /**
     * Full refresh with the modal progress dialog instead of the swipe indicator.
     */
    public void refresh() {
        refreshCart(true);
    }

    /**
     * Only the cart-list request carries the CART_REFRESH tag, so checks, deletes, quantity
     * updates and validation already in flight are not cancelled.
     */
    public void cancelLoading() {
        cancelRequest("CART_REFRESH");
        mContext.dismissProgress();
    }

    /**
     * Request code 2 is the one handleClick uses to open NoticeCenterActivity. Returning from it
     * reloads the unread count whatever resultCode is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2://消息中心获取消息数量
                mFragment.doGetMsgCountUnreadTask(messageIcon);
                break;
        }
    }

    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_procure://补货采购
                QuickPurchaseActivity.startDefault(mContext);
                break;
            case R.id.btn_edit://编辑
                toggleEditMode();
                break;

            case R.id.btn_settle://结算
                onSettle();
                break;

            case R.id.btn_shocart_delete://删除
                // buildDeleteBean gives null for an empty cart and a count of 0 when no row is
                // edit-selected; both show the same warning instead of the dialog.
                DeleteGoodBean deleteGoodBean = buildDeleteBean();
                if (deleteGoodBean == null || deleteGoodBean.getCount() == 0) {
                    Toast.makeText(mContext, R.string.txt_settle_warn, Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteDialog(deleteGoodBean);
                break;

            case R.id.chk_select_all://全选
                // Does nothing on an empty cart or before bind. Outside edit mode, message 1 from
                // the adapter pushes selection changes to the server, so only that mode needs the
                // network here.
                if (cartInfos.size() == 0 || cartAdapter == null) {
                    return;
                }
                if (!cartAdapter.isEditMode() && !CommonUtils.isNetworkConnected(mContext)) {
                    showNoConnectorToast();
                    return;
                }
                cartAdapter.setAllSelected(!cartAdapter.isAllSelected());
                break;

            case R.id.img_message:// 消息
                Intent intent = new Intent(mContext, NoticeCenterActivity.class);
                mFragment.startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }


    /**
     * Entering edit mode swaps the checkout and price bars for the edit bar and hides the savings
     * hint. Leaving it recomputes the hint, because entering cleared it. Requires bind, since
     * cartAdapter is used directly.
     */
    private void toggleEditMode() {
        if (!cartAdapter.isEditMode()) {
            state.editBarVisible.set(View.VISIBLE);
            state.settleBarVisible.set(View.GONE);
            state.priceBarVisible.set(View.GONE);
            state.savedHintVisible.set(View.GONE);
            editText.set(mContext.getString(R.string.string_complete));
            cartAdapter.setEditMode(true);
        } else {
            state.editBarVisible.set(View.GONE);
            state.settleBarVisible.set(View.VISIBLE);
            state.priceBarVisible.set(View.VISIBLE);
            editText.set(mContext.getString(R.string.string_edit));
            cartAdapter.setEditMode(false);
            updateSavedText();
        }
    }

    /**
     * collectCheckedGoods must run first: it rebuilds validateBeans and lowestPriceWarning, which
     * the checks below and validateOrder read. An empty result means no row is both selected and
     * buyable.
     */
    private void onSettle() {
        String gids = collectCheckedGoods();
        String presaleGoodIds = getPresaleGoodIds();
        if (TextUtils.isEmpty(gids)) {
            Toast.makeText(mContext, R.string.txt_settle_warn, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(lowestPriceWarning)) {
            showLowestPriceDialog();
            return;
        }
        validateOrder(gids, presaleGoodIds);
    }

    /**
     * Only lists the sellers below their minimum and offers a single confirm button; settling does
     * not continue until the selection changes.
     */
    private void showLowestPriceDialog() {
        CustomDialog dialog = new CustomDialog(mContext, false);
        dialog.setContent(null, String.format(mContext.getString(R.string.txt_shopcart_lowestprice), lowestPriceWarning));
        dialog.setOkButton(mContext.getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.show();
    }

    /**
     * New listeners are set on every call, so the confirm button deletes the cids of the bean from
     * the latest tap, not from an earlier one. The HTML-formatted text is turned back into a plain
     * string before it is shown.
     */
    private void showDeleteDialog(final DeleteGoodBean bean) {
        if (deleteDialog == null) {
            deleteDialog = new CustomDialog(mContext, true);
        }
        deleteDialog.setContent(null, Html.fromHtml(String.format(mContext.getString(R.string.txt_shopcart_delete), bean.getCount())).toString());
        deleteDialog.setOkButton(mContext.getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCartItems(bean.getCids());
                deleteDialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        deleteDialog.setCancelButton(mContext.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteDialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        deleteDialog.show();
    }

    /**
     * Clears isLoading on the offline path itself, because requestCartList returns early without
     * touching the loading flags.
     */
    public void refreshIfOnline() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            showNoConnectorToast();
            state.isLoading.set(false);
            return;
        }
        refreshCart(false);
    }

    /**
     * Runs the cart-list request; showProgress chooses between the modal dialog and the swipe
     * indicator.
     */
    private void refreshCart(boolean showProgress) {
        requestCartList(showProgress, false);
    }

    private void requestCartList(boolean showProgress, boolean refreshNow) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            showNoConnectorToast();
            return;
        }
        // Any earlier cart-list request still in flight is cancelled, so only the latest response
        // fills the list.
        cancelRequest("CART_REFRESH");
        if (showProgress) {
            mContext.showProgress();
        } else {
            state.isLoading.set(true);
        }
        HashMap<String, Object> params = new HashMap<>();
        Map<String, String> apiParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cart/getCartList");
        // The params map is empty here, so the logged URL carries only what buildGatewayUrl adds.
        Logger.debug("com.velroza.kkmy", "购物车列表数据：" + ServerUrls.buildGatewayUrl(mContext, "/cart/getCartList", params));
        ResponseHandler<ShopCartResponse> handler = new ResponseHandler<ShopCartResponse>(mContext) {
            @Override
            public void onSuccess(ShopCartResponse shopCartResponse) {
                handleCartResponse(shopCartResponse);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                state.isLoading.set(false);
                if (mFragment.isAdded() && mContext != null) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
                state.isLoading.set(false);
            }
        };
        com.callevik.lee.androidcommon.http.request.ApiRequest request = new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, ShopCartResponse.class, handler, handler);
        executeRequest(request.setParams(apiParams), "CART_REFRESH");
    }

    /**
     * Ignores responses that arrive after the fragment is detached or that have no body.
     */
    private void handleCartResponse(ShopCartResponse cartResponse) {
        if (mContext == null || !mFragment.isAdded() || cartResponse == null || cartResponse.getBody() == null) {
            return;
        }
        ShopCartResult cartInfo = cartResponse.getBody().getResult();
        cheapCount = cartInfo.getCheapCount();
        ArrayList<ShopCartInfo> dataList = cartInfo.getCartSortList();
        // Clear then addAll keeps the adapter's list reference valid, and a null or empty list
        // from the server shows the empty cart.
        cartInfos.clear();
        if (dataList != null && dataList.size() > 0) {
            cartInfos.addAll(dataList);
        }
        cartAdapter.notifyDataSetChanged();
        if (cartInfos.size() == 0) {
            state.bottomBarVisible.set(View.GONE);
            state.cartVisible.set(View.GONE);
            state.emptyCart.set(true);
            state.contentVisible.set(View.GONE);
        } else {
            state.bottomBarVisible.set(View.VISIBLE);
            state.cartVisible.set(View.VISIBLE);
            state.emptyCart.set(false);
            state.contentVisible.set(View.VISIBLE);
            // Totals, select-all state and the savings hint are refreshed only for a non-empty
            // cart. The listener still receives the adapter's count when the cart is empty.
            updateTotals(cartInfo);
            state.allSelected.set(cartAdapter.isAllSelected());
            updateSavedText();
        }

        if (cartListener != null) {
            cartListener.onCartCountChanged(cartAdapter.getCartCount());
        }
    }

    /**
     * The checkout count comes from the adapter's current selection. The price is the server's
     * subtotal sum, formatted and parsed as HTML, and is not added up from the rows here.
     */
    private void updateTotals(ShopCartResult cartInfo) {
        settleText.set(String.format(mContext.getString(R.string.txt_settle_accounts), cartAdapter.getSelectedCount(true)));
        totalPriceText.set(Html.fromHtml(String.format(mContext.getString(R.string.string_total_price), priceFormatter.format(cartInfo.getSubTotalPriceSum()))));
    }

    /**
     * The hint is visible only outside edit mode with a nonzero cheapCount. For example, 3.5
     * outside edit mode shows the formatted text; the same value in edit mode clears the text and
     * hides the hint.
     */
    private void updateSavedText() {
        if (!cartAdapter.isEditMode()) {
            if (cheapCount != 0) {
                String saveText = String.format(mContext.getString(R.string.string_has_saved), priceFormatter.format(cheapCount));
                state.savedText.set(saveText);
                state.savedHintVisible.set(View.VISIBLE);
            } else {
                state.savedText.set("");
                state.savedHintVisible.set(View.GONE);
            }
        } else {
            state.savedText.set("");
            state.savedHintVisible.set(View.GONE);
        }
    }


    /**
     * Sends the adapter's changed check states as a list of maps under "params". On success
     * refreshCart(true) reloads the list. onFinished is empty, so the progress shown here stays up
     * into the reload, and only onError dismisses it.
     */
    private void updateChecked(ArrayList<Map<String, Integer>> goodsList) {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("params", goodsList);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cart/updateChecked");
        Map<String, String> apiParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse defaultResponse) {
                refreshCart(true);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
            }
        };
        com.callevik.lee.androidcommon.http.request.ApiRequest request = new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, DefaultResponse.class, handler, handler);
        executeRequest(request.setParams(apiParams));
    }


    /**
     * 下单验证接口 /order/validate.json
     * 参数	必需	说明
     * mphsess_id	是	用户登录id
     * uId	是	用户id
     * cartList	是	购物车列表
     * ==gId	商品id
     * ==number	加入购物车的商品数量
     */
    private void validateOrder(final String gids, final String presaleGoodIds) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            showNoConnectorToast();
            return;
        }
        mContext.showProgress();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mphsess_id", userSession.getMphId());
        paramsMap.put("uId", userSession.getUid());
        // The list object filled by collectCheckedGoods just before this call; validating without
        // that step would send stale or empty rows.
        paramsMap.put("cartList", validateBeans);
        Map<String, String> handledRequestParams = ApiRequests.buildRequestParams(mContext, paramsMap);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/validate.json");
        // 日志中不输出会话id
        Map<String, Object> logParams = new HashMap<>(paramsMap);
        logParams.remove("mphsess_id");
        Logger.verbose("com.velroza.kkmy", "购物车下单验证接口params：" + logParams.toString());
        Logger.verbose("com.velroza.kkmy", "购物车下单验证接口：" + ServerUrls.buildGatewayUrl(mContext, "/order/validate.json", logParams));

        ResponseHandler<ShopCartValidataResponse> handler = new ResponseHandler<ShopCartValidataResponse>(mContext) {
            @Override
            public void onSuccess(ShopCartValidataResponse response) {
                handleValidateResponse(response, gids, presaleGoodIds);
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
        com.callevik.lee.androidcommon.http.request.ApiRequest validataRequest = new com.callevik.lee.androidcommon.http.request.ApiRequest(1,
                url, ShopCartValidataResponse.class, handler, handler);

        executeRequest(validataRequest.setParams(handledRequestParams));
    }

    /**
     * Result code 0 opens ConfirmOrderActivity with the comma-joined gIds and presale ids; the
     * delete and quantity handlers treat code 1 as success instead. Any other code reloads the
     * cart and shows the server message.
     */
    private void handleValidateResponse(ShopCartValidataResponse response, String gids, String presaleGoodIds) {
        if (response == null || mFragment == null || mContext == null) {
            return;
        }
        if (response.getBody().getResult().getCode() == 0) {
            Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
            intent.putExtra("gids", gids);
            intent.putExtra("presaleIdList", presaleGoodIds);
            if (mFragment.isAdded()) {
                mFragment.startActivity(intent);
            }

        } else {
            refreshCart(true);
            Toast.makeText(mContext, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除购物车商品
     *
     * @param deleteIds 要删除的购物车id
     */
    private void deleteCartItems(final String deleteIds) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cids", deleteIds);
        paramsMap.put("mphsess_id", userSession.getMphId());
        paramsMap.put("uId", userSession.getUid());
        Map<String, String> handledRequestParams = ApiRequests.buildRequestParams(mContext, paramsMap);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/delCart.json");
        // 日志中不输出会话id
        Map<String, Object> logParams = new HashMap<>(paramsMap);
        logParams.remove("mphsess_id");
        Logger.info("com.velroza.kkmy", "删除购物车药品params：" + logParams.toString());
        Logger.info("com.velroza.kkmy", "删除购物车药品：" + ServerUrls.buildGatewayUrl(mContext, "/order/delCart.json", logParams));

        ResponseHandler<ShopCartValidataResponse> handler = new ResponseHandler<ShopCartValidataResponse>(mContext) {
            @Override
            public void onSuccess(ShopCartValidataResponse response) {
                if (response.getBody().getResult().getCode() == 1) {
                    // 刷新
                    refreshCart(true);
                } else {
                    showToast(response.getBody().getResult().getMsg());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                showToast(errorMsg);
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        com.callevik.lee.androidcommon.http.request.ApiRequest request = new com.callevik.lee.androidcommon.http.request.ApiRequest(1,
                url, ShopCartValidataResponse.class, handler, handler);

        executeRequest(request.setParams(handledRequestParams));
    }

    /**
     * 更新购物车药品的数量
     */
    private void updateNumber(final int number, int groupPosition, int childPosition) {
        if (cartInfos.size() <= groupPosition || cartInfos.get(groupPosition).getCartWrapperList().size() <= childPosition) {
            return;
        }
        ShopCartInfo.CartWrapperInfo goodInfo = cartInfos.get(groupPosition).getCartWrapperList().get(childPosition);
        int adapterNumber = cartAdapter.getNumberOffset(groupPosition, childPosition);
        int goodNumber = goodInfo.getCart().getNumber() + adapterNumber;
        if (number - goodNumber == 0) {
            return;
        }
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mphsess_id", userSession.getMphId());
        paramsMap.put("uId", userSession.getUid());
        paramsMap.put("number", number);
        paramsMap.put("cid", goodInfo.getCart().getCid());
        Map<String, String> handledRequestParams = ApiRequests.buildRequestParams(mContext, paramsMap);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/updateNumber.json");

        ResponseHandler<ShopCartValidataResponse> handler = new ResponseHandler<ShopCartValidataResponse>(mContext) {
            @Override
            public void onSuccess(ShopCartValidataResponse response) {
                if (response.getBody().getResult().getCode() == 1) {
                    // 刷新
                    refreshCart(true);
                } else {
                    // onFinished is empty here, so failures must dismiss the progress themselves,
                    // while success leaves it for the refresh to close.
                    mContext.dismissProgress();
                    showToast(response.getBody().getResult().getMsg());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                showToast(errorMsg);
            }

            @Override
            public void onFinished() {
            }
        };
        com.callevik.lee.androidcommon.http.request.ApiRequest request = new com.callevik.lee.androidcommon.http.request.ApiRequest(1,
                url, ShopCartValidataResponse.class, handler, handler);

        executeRequest(request.setParams(handledRequestParams));
    }

    /**
     * Uses the same row filter as collectCheckedGoods and keeps only rows with isPresale 1. For
     * example, buyable selected rows with gIds 11 (presale), 12 and 13 (presale) give "11,13".
     */
    private String getPresaleGoodIds() {
        StringBuilder presaleGoodIds = new StringBuilder();
        for (int i = 0; i < cartInfos.size(); i++) {
            for (int j = 0; j < cartInfos.get(i).getCartWrapperList().size(); j++) {
                if (cartInfos.get(i).getCartWrapperList().get(j).getSelectInfo().isSelected()
                        && StockCalculator.canBuy(cartInfos.get(i).getCartWrapperList().get(j).getGoods()
                        .getgStatus(), cartInfos.get(i).getCartWrapperList().get(j)
                        .getIsCanBuy(), cartInfos.get(i).getCartWrapperList().get(j)
                        .getStock().getBuyNumber(), cartInfos.get(i).getCartWrapperList().get(j)
                        .getPrice().getBuyPrice())
                        && cartInfos.get(i).getCartWrapperList().get(j).getIsSplit4Promotion() != 1) {
                    int isPresale = cartInfos.get(i).getCartWrapperList().get(j).getIsPresale();
                    if (isPresale == 1) {
                        if (presaleGoodIds.length() != 0) {
                            presaleGoodIds.append(",");
                        }
                        presaleGoodIds.append(cartInfos.get(i).getCartWrapperList().get(j).getGoods().getgId());
                    }
                }
            }
        }
        return presaleGoodIds.toString();
    }

    /**
     * 从数据源获取已选定药品的id和数量
     *
     * @return 结算结果
     */
    private String collectCheckedGoods() {
        StringBuilder goodsId = new StringBuilder();
        validateBeans.clear();
        lowestPriceWarning = "";
        for (int i = 0; i < cartInfos.size(); i++) {
            for (int j = 0; j < cartInfos.get(i).getCartWrapperList().size(); j++) {
                if (cartInfos.get(i).getCartWrapperList().get(j).getSelectInfo().isSelected()
                        && StockCalculator.canBuy(cartInfos.get(i).getCartWrapperList().get(j).getGoods()
                        .getgStatus(), cartInfos.get(i).getCartWrapperList().get(j)
                        .getIsCanBuy(), cartInfos.get(i).getCartWrapperList().get(j)
                        .getStock().getBuyNumber(), cartInfos.get(i).getCartWrapperList().get(j)
                        .getPrice().getBuyPrice())
                        && cartInfos.get(i).getCartWrapperList().get(j).getIsSplit4Promotion() != 1) {
                    if (goodsId.length() != 0) {
                        goodsId.append(",");
                    }
                    goodsId.append(cartInfos.get(i).getCartWrapperList().get(j).getGoods().getgId());
                    ShopcartValidateBean bean = new ShopcartValidateBean(cartInfos.get(i).getCartWrapperList().get(j).getGoods()
                            .getgId(), cartInfos.get(i).getCartWrapperList().get(j).getCart().getNumber());
                    validateBeans.add(bean);
                }
            }
            // A seller is flagged when the adapter reports a selected row in that group, its
            // distribution amount is nonzero, suIsLimit is 1 and the selected amount is below that
            // amount. For example, an amount of 100 with 80 selected adds the seller name; 100
            // selected does not.
            if (cartAdapter.hasSelectedGoods(i) && cartInfos.get(i).getSuDistributionAmount() != 0 && cartInfos.get(i).getSuIsLimit() == 1
                    && cartAdapter.getSelectedAmount(i) < cartInfos.get(i).getSuDistributionAmount()) {
                if (!TextUtils.isEmpty(lowestPriceWarning)) {
                    lowestPriceWarning += "\n";
                }
                lowestPriceWarning += cartInfos.get(i).getSellerName();
            }
        }
        return goodsId.toString();
    }

    /**
     * 组装删除参数
     *
     * @return 删除对象
     */
    private DeleteGoodBean buildDeleteBean() {
        DeleteGoodBean goodBean = new DeleteGoodBean();
        if (cartInfos.size() == 0) {
            return null;
        }
        StringBuilder deleteCartIds = new StringBuilder();
        int totalCount = 0;
        for (int i = 0; i < cartInfos.size(); i++) {
            for (int j = 0; j < cartInfos.get(i).getCartWrapperList().size(); j++) {
                if (cartInfos.get(i).getCartWrapperList().get(j).getSelectInfo().isEditSelected()) {
                    totalCount++;
                    if (deleteCartIds.length() != 0) {
                        deleteCartIds.append(",");
                    }
                    deleteCartIds.append(cartInfos.get(i).getCartWrapperList().get(j).getCart().getCid());
                }
            }
        }
        goodBean.setCount(totalCount);
        goodBean.setCids(deleteCartIds.toString());
        return goodBean;
    }

    /**
     * The text is reset before each show, so the shared toast always carries the no-connection
     * message.
     */
    @SuppressLint("ShowToast")
    private void showNoConnectorToast() {
        if (noConnectorToast == null) {
            noConnectorToast = Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT);
        }
        noConnectorToast.setText(R.string.no_connector);
        noConnectorToast.show();
    }

    /**
     * Handles adapter events by msg.what. Code 1 syncs select-all and, outside edit mode and
     * unless arg1 is 1, sends the checks to the server. Code 2 carries the new quantity in obj and
     * the group and child positions in arg1 and arg2. Code 7 only syncs select-all. Returning
     * false lets the Handler's own handleMessage run too.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    state.allSelected.set(cartAdapter.isAllSelected());
                    if (!cartAdapter.isEditMode() && msg.arg1 != 1) {
                        ArrayList<Map<String, Integer>> goodsList = (ArrayList<Map<String, Integer>>) msg.obj;
                        updateChecked(goodsList);
                    }
                    break;
                case 2:
                    updateNumber((Integer) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 3:
                    showNoConnectorToast();
                    break;
                case 4:
                    String shopId = String.valueOf(msg.obj);
                    // String.valueOf turns a null obj into "null", so that text is rejected along
                    // with an empty id.
                    if (TextUtils.isEmpty(shopId) || "null".equals(shopId)) {
                        Toast.makeText(mContext, R.string.string_sp_null, Toast.LENGTH_SHORT).show();
                    } else {
                        mContext.startActivity(IntentRouter.createFlagShipIntent(mContext, shopId, msg.arg1));
                    }
                    break;
                case 5: {
                    //进入商品详情
                    Intent intent = new Intent(mContext, ProcureDetailActivity.class);
                    intent.putExtra("gId", msg.arg1);
                    intent.putExtra("from", 3);
                    mContext.startActivity(intent);
                }
                break;
                case 6:
                    // Builds the promotion page URL from suId in arg1 and pactId in arg2, and
                    // hides the navigation bar unless hasTitle is 1; a null obj returns early.
                    ProcureDetailResult.PromotionUrlMap promotionUrl = (ProcureDetailResult.PromotionUrlMap) msg.obj;
                    if (promotionUrl == null) {
                        return false;
                    }
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", promotionUrl.getUrl() + "?suId=" + msg.arg1 + "&pactId=" + msg.arg2);
                    intent.putExtra("urlType", 4);
                    intent.putExtra("titleStr", promotionUrl.getTitle());
                    intent.putExtra("hideNav", promotionUrl.getHasTitle() == 1 ? false : true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);
                    break;
                case 7:
                    state.allSelected.set(cartAdapter.isAllSelected());
                    break;
            }
            return false;
        }
    };

    /**
     * Skips the toast when the fragment is detached or the text is empty, which covers messages
     * arriving after the screen closes.
     */
    private void showToast(String text) {
        if (mFragment.isAdded() && !TextUtils.isEmpty(text)) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports that the list can still scroll up when the first visible position is past 0 or the
     * first child's top sits above the top padding, so swipe-to-refresh starts only at the very
     * top. For example, position 0 with top -20 and padding 0 gives true. It returns false before
     * bind sets listView.
     */
    public final SwipeRefreshLayout.OnChildScrollUpCallback scrollUpCallback = new SwipeRefreshLayout.OnChildScrollUpCallback() {
        @Override
        public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
            if (listView != null) {
                return listView.getChildCount() > 0
                        && (listView.getFirstVisiblePosition() > 0
                        || listView.getChildAt(0).getTop()
                        < listView.getPaddingTop());
            }
            return false;
        }
    };
}
