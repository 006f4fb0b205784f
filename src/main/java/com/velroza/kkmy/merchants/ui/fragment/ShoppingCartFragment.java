/*
 * Shows the merchant's shopping cart as an expandable list grouped by seller and lets the user
 * change quantities, select items, delete items in edit mode and settle. onCreate starts the first
 * load, and loadCart posts signed parameters to either the full-cart or the selected-items
 * endpoint. handleCartResponse carries the old selection flags onto the new data through
 * syncSelectStatus, then refills cartList in place because the adapter holds that same list. The
 * adapter reports user actions back through messageCallback by message code. Settling runs
 * buildSelectedGoodsIds, which fills validateList and distributionWarning; submitOrder checks
 * them, and validateOrder posts validateList before the order confirmation screen opens.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DeleteGoodBean;
import com.velroza.kkmy.merchants.bean.SelectStatusInfo;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.bean.ShopcartValidateBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.utils.AdNavigator;
import com.velroza.kkmy.merchants.utils.CartFormatter;
import com.velroza.kkmy.merchants.response.ShopCartResponse;
import com.velroza.kkmy.merchants.response.ShopCartValidataResponse;
import com.velroza.kkmy.merchants.ui.ConfirmOrderActivity;
import com.velroza.kkmy.merchants.ui.NoticeCenterActivity;
import com.velroza.kkmy.merchants.ui.ProcureDetailActivity;
import com.velroza.kkmy.merchants.ui.ShoppingCartActivity;
import com.velroza.kkmy.merchants.ui.adapter.CartAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.MySwipeLayout;
import com.velroza.kkmy.merchants.ui.widget.MyExpandableListView;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.sollavex.kkmy.utils.PriceFormatter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.ui.PurchaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that owns the cart list, its bottom bar and every cart request; it reports purchase
 * clicks to a host that implements CartActionListener.
 */
public class ShoppingCartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    //************************** VIEWS *********************//
    /**
     * 根布局
     */
    private View rootView;
    /**
     * 通知中心按钮
     */
    private ImageView noticeImage;
    /**
     * 标题图标
     */
    private ImageView titleImage;
    /**
     * 购物车列表
     */
    private MyExpandableListView cartListView;
    /**
     * 刷新布局
     */
    private MySwipeLayout swipeLayout;
    /**
     * 购物车空布局
     */
    private RelativeLayout emptyLayout;
    /**
     * 逛一逛超市按钮
     */
    private Button shopButton;
    /**
     * 推荐表格
     */
    private MyGridView gridView;
    /**
     * 编辑按钮
     */
    private Button editButton;
    /**
     * 全选按钮
     */
    private Button selectAllButton;
    /**
     * 结算价格文字显示
     */
    private TextView priceText;
    /**
     * 结算按钮
     */
    private Button settleButton;
    /**
     * 删除按钮
     */
    private Button deleteButton;
    /**
     * 底部价格和按钮布局
     */
    private RelativeLayout bottomLayout;

    //************************ END VIEWS *******************//

    //*********************** DATA MEMBERS *****************//
    /**
     * 购物车适配器
     */
    private CartAdapter adapter;
    /**
     * 购物车信息数据集合
     */
    private ArrayList<ShopCartInfo> cartList;
    /**
     * 订单提交数据集合
     */
    private ArrayList<ShopcartValidateBean> validateList;
    /**
     * 最低起购价
     */
    private float lowestPrice;
    /**
     * 用户信息管理类
     */
    private MerchantInfoStore userManager;
    /**
     * 价格格式化器
     */
    private PriceFormatter priceFormatter;
    /**
     * 确认对话框
     */
    private CustomDialog dialog;
    /**
     * 活动界面
     */
    private Activity activity;
    /**
     * 不配送提示字符串
     */
    private String distributionWarning = "";
    //*********************** END DATA MEMBERS *****************//

    /**
     * 购物车动作监听器
     */
    private CartActionListener listener;

    /**
     * 网络不可用提示
     */
    private Toast toast;

    /**
     * 界面反馈消息回调接口
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        // Receives messages from CartAdapter: 1 means selection changed, 2 means a new quantity, 3
        // means no network, 4 means an ad was tapped and 5 means a goods item was tapped.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Selection changed: the price text and the select-all button are brought in line
                // with the adapter, and the list may be reloaded.
                case 1://刷新获取购物车信息
                    //1.更新合计金额
                    refreshPriceSummary();
                    //2.检查并更新是否全选状态
                    boolean checked = adapter.isAllChecked();
                    if (checked != selectAllButton.isSelected()) {
                        selectAllButton.setSelected(checked);
                    }
                    //不是编辑模式时才刷新购物车
                    if (!adapter.isEditMode() && msg.arg1 != 1) {
                        // Outside edit mode, each selection change reloads only the selected items
                        // unless the sender set arg1 to 1. For example, a message with arg1 0
                        // while not editing triggers a request, but the same message sent in edit
                        // mode does not.
                        refreshCart(true);
                    }
                    break;
                case 2://更新商品购买数量
                    // obj carries the new absolute quantity, arg1 the group (seller) index and
                    // arg2 the child (item) index inside that group.
                    updateGoodsNumber((int) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 3://网络不可用提示
                    showNetworkError();
                    break;
                case 4://点击广告
                    // String.valueOf turns a null obj into the text "null", so the next check
                    // rejects that text as well as an empty URL.
                    String url =  String.valueOf(msg.obj );
                    if(!TextUtils.isEmpty(url)&& !"null".equals(url)){
                        // Request code 3 makes onActivityResult reload the whole cart when the ad
                        // screen returns.
                        Intent intent = AdNavigator.createIntent(activity,url,msg.arg1);
                        startActivityForResult(intent, 3);
                    }else {
                        Toast.makeText(activity, R.string.network_request_failed_message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5://点击商品
                    Intent intent = new Intent(activity, ProcureDetailActivity.class);
                    intent.putExtra("gId", msg.arg1);
                    // Request code 4 makes onActivityResult reload the whole cart when the goods
                    // detail screen returns.
                    startActivityForResult(intent, 4);
                    break;
            }
            return false;
        }
    };

    /**
     * 获取购物项选择状态数据
     * @param sellerId
     * @param goods
     * @return
     */
    private SelectStatusInfo getSelectStatus(int sellerId, int goods) {
        // Looks up the selection flags of one goods item in the current cartList. It first matches
        // the seller, then the goods id. The search stops at the first matching seller even if the
        // item is not under it. When nothing matches, a fresh SelectStatusInfo is returned, so
        // callers never receive null.
        SelectStatusInfo info = null;
        if (cartList.size() != 0) {
            for (int i = 0; i < cartList.size(); i++) {
                if (sellerId == cartList.get(i).getSellerId()) {
                    for (int j = 0; j < cartList.get(i).getCartWrapperList().size(); j++) {
                        if (goods == cartList.get(i).getCartWrapperList().get(j).getGoods().getgId()) {
                            info = cartList.get(i).getCartWrapperList().get(j).getSelectInfo();
                            break;
                        }
                    }
                    // Leaves the seller loop after the first seller with this id, whether or not
                    // the goods item was found.
                    break;
                }
            }
            if (info == null) {
                info = new SelectStatusInfo();
            }

        } else {
            info = new SelectStatusInfo();
        }
        return info;
    }

    /**
     * 将当前的选择状态同步到新的购物车数据
     */
    private ArrayList<ShopCartInfo> syncSelectStatus(ArrayList<ShopCartInfo> data) {
        // Copies each item's flags from the old cartList onto the new server data, then sets each
        // seller's group flags. This must run before cartList is cleared, because getSelectStatus
        // reads the old list.
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {

                int selectedCount = 0;
                int editCount = 0;
                for (int j = 0; j < data.get(i).getCartWrapperList().size(); j++) {

                    SelectStatusInfo info = getSelectStatus(data.get(i).getSellerId(), data.get(i)
                            .getCartWrapperList().get(j).getGoods().getgId());

                    data.get(i).getCartWrapperList().get(j).setSelectInfo(info);
                    if (info != null && info.isSelected()) {
                        selectedCount++;
                    }
                    if (info != null && info.isEditSelected()) {
                        editCount++;
                    }

                }

                // A seller counts as selected only when every one of its items is selected. Three
                // items with two selected gives 2 != 3, so the group is unselected. A seller with
                // no items gives 0 == 0 and is marked selected.
                if (selectedCount == data.get(i).getCartWrapperList().size()) {
                    data.get(i).getSelectInfo().setSelected(true);
                } else {
                    data.get(i).getSelectInfo().setSelected(false);
                }
                // The edit-mode flag of a seller follows the same all-items rule, but uses the
                // separate edit selection used for deletion.
                if (editCount == data.get(i).getCartWrapperList().size()) {
                    data.get(i).getSelectInfo().setEditSelected(true);
                } else {
                    data.get(i).getSelectInfo().setEditSelected(false);
                }
            }
        }

        return data;
    }

    /**
     * 更新商品购买数量
     * @param count
     * @param group
     * @param child
     */
    private void updateGoodsNumber(final int count, final int group, final int child) {
        // Looks up the item by the group and child indexes taken from the adapter message, so
        // cartList must still have the shape the adapter had when it sent it.
        ShopCartInfo.CartWrapperInfo item = cartList.get(group).getCartWrapperList().get(child);
        // Compares the requested count with the stored number plus the adapter's pending change.
        // Stored 3, pending 1 and requested 4 gives a difference of 0, so no request is sent.
        int diff = count - (item.getCart().getNumber() + adapter.getPendingNumber(group, child));
        if (diff == 0) {
            return;
        }

        // 检查网络是否可用
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.network_generic_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示加载等待动效
        showLoading(null, null, true);

        // 准备请求参数数据
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userManager.getSessionId());
        params.put("uId", userManager.getUserId());
        // The server receives the absolute new quantity, not the difference.
        params.put("number", count);
        params.put("cid", item.getCart().getCid());
        // Parameters are signed as a whole, so every field has to be in params before this call.
        Map<String, String> urlParams = RequestSigner.sign(activity, params);

        // 构造请求地址
        String url = UrlBuilder.build(activity, "/order/updateNumber.json");

        // When the server returns code 1, the cart is reloaded with a progress indicator, and that
        // reload's own completion hides the loading animation. Any other code shows the server
        // message.
        RequestCallback callback = new RequestCallback(activity) {
            public void handleResponse(ShopCartValidataResponse response) {
                if (response.getBody().getResult().getCode() == 1) {
                    //刷新购物车
                    refreshCart(true);
                } else {
                    showToast(response.getBody().getResult().getMsg());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String result) {
                hideLoading();
                showToast(result);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ShopCartValidataResponse) o);
            }
        };

        // 创建网络请求并放入请求队列
        sendRequest(new ApiRequest(1, url, ShopCartValidataResponse.class, callback, callback).build(urlParams));

    }

    /**
     * 显示删除商品确认对话框
     * @param bean
     */
    private void showDeleteConfirm(final DeleteGoodBean bean) {
        // One confirm dialog is created lazily and reused. Its buttons are re-bound on every call
        // so that they act on the current bean.
        if (dialog == null) {
            dialog = new CustomDialog(activity, true);
        }
        // The formatted message goes through Html.fromHtml and toString, so any markup in the
        // string resource is dropped and only plain text is shown.
        dialog.setContent(null,
                Html.fromHtml(String.format(getResources().getString(R.string.cart_delete_message), bean.getCount())).toString());
        dialog.setPositiveButton(getResources().getString(R.string.dialog_positive_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The click parameter named dialog hides the field, so the field is reached
                // through ShoppingCartFragment.this.
                deleteCartItems(bean.getCids());
                ShoppingCartFragment.this.dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.dialog_negative_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShoppingCartFragment.this.dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 处理购物车信息响应
     * @param response
     */
    private void handleCartResponse(ShopCartResponse response) {
        // Drops responses that arrive after the fragment is detached or before its view exists.
        // The first load, started in onCreate, can be ignored this way.
        if (!isAdded()) {
            return;
        }
        if (response == null || response.getBody() == null || rootView == null) {
            return;
        }
        // Stores the lowest purchase amount reported by the server for this cart.
        lowestPrice = response.getBody().getResult().getLowestPrice();

        ArrayList<ShopCartInfo> data;
        // If carrying the selections over throws, the raw server list is used, and every item
        // falls back to the flags it came with.
        try {
            data = syncSelectStatus(response.getBody().getResult().getCartSortList());
        } catch (Exception e) {
            data = response.getBody().getResult().getCartSortList();
        }
        // The list is cleared and refilled rather than replaced, because the adapter was built on
        // this same ArrayList instance.
        cartList.clear();
        if (data != null && data.size() > 0) {
            cartList.addAll(data);
        }

        adapter.notifyDataSetChanged();

        // An empty cart hides the edit button, the bottom bar and the list, and shows the empty
        // layout.
        if (cartList.size() == 0) {
            editButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            cartListView.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            cartListView.setVisibility(View.VISIBLE);

            // Totals and the select-all state are recomputed only when there are items to show.
            refreshPriceSummary();

            boolean checked = adapter.isAllChecked();
            if (checked != selectAllButton.isSelected()) {
                selectAllButton.setSelected(checked);
            }
        }


    }

    /**
     * 处理购物车订单验证响应
     * @param response
     * @param gids
     */
    private void handleValidateResponse(ShopCartValidataResponse response, String gids) {
        // Validation treats result code 0 as success, whereas the update and delete calls treat
        // code 1 as success.
        if (response != null) {
            if (response.getBody().getResult().getCode() == 0) {
                Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                intent.putExtra("gids", gids);
                // Request code 1 makes onActivityResult reload the cart only when the confirm
                // screen returns RESULT_OK.
                startActivityForResult(intent, 1);

            } else {
                // A failed validation reloads the cart so it shows the server's current state,
                // then shows the server message.
                refreshCart(true);
                Toast.makeText(activity, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 显示反馈信息
     * @param message
     */
    private void showToast(String message) {
        // Skips the toast when the fragment is detached or the message is empty.
        if (isAdded() && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 刷新购物车
     * @param showProgress
     */
    private void refreshCart(boolean showProgress){
        // A partial reload: once the cart has items, only the currently selected goods are
        // requested.
        loadCart(showProgress, false);
    }

    /**
     * 加载购物车数据
     * @param showProgress 是否显示进度条
     * @param relfreshAll 是否刷新整个购物车
     */
    private void loadCart(boolean showProgress, boolean relfreshAll) {
        // 检查网络是否可用
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNetworkError();
            return;
        }

        // Cancels any cart request still running under the same tag, so only the newest cart
        // response reaches handleCartResponse.
        cancelRequest("CART_REFLESH");
        if (showProgress) {
            showLoading(null, null, true);
        }

        // 准备请求参数数据
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userManager.getSessionId());
        params.put("uId", userManager.getUserId());

        // 构造请求地址
        String api;
        // The full-cart endpoint is used when nothing is loaded yet or a full reload is forced.
        // Otherwise the list endpoint is sent the selected goods ids. Because cartList is empty in
        // onCreate, the first load never calls into the adapter, which does not exist yet.
        if (cartList.size() == 0 || relfreshAll) {
            api = "/order/cart.json";
        } else {
            api = "/order/cartList.json";
            // buildSelectedGoodsIds also rebuilds validateList and distributionWarning as a side
            // effect of this call.
            String gids = buildSelectedGoodsIds();
            // When nothing is selected, gidList is left out of the request.
            if (!TextUtils.isEmpty(gids)) {
                params.put("gidList", gids);
            }
        }

        Map<String, String> urlParams = RequestSigner.sign(activity, params);
        String url = UrlBuilder.build(activity, api);

        Logger.debug("com.velroza.kkmy", "购物车列表数据：" + url);
        // Both completion and error hide the loading animation and stop the pull-to-refresh
        // spinner.
        RequestCallback callback = new RequestCallback(activity) {
            public void handleResponse(ShopCartResponse response) {
                handleCartResponse(response);
            }

            @Override
            public void onCompleted() {
                // 隐藏加载等待动效
                hideLoading();
                stopRefresh();
            }

            @Override
            public void onError(String code, String result) {
                hideLoading();
                stopRefresh();
                if (isAdded()) {
                    Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ShopCartResponse) o);
            }
        };

        // 创建网络请求并放入请求队列
        sendRequestWithTag(new ApiRequest(1, url, ShopCartResponse.class, callback, callback).build(urlParams),
                "CART_REFLESH");

    }

    /**
     * 初始化视图
     * @param view
     */
    private void bindViews(View view) {
        // Looks up every view from the root layout once, the first time it is inflated.
        noticeImage = (ImageView) view.findViewById(R.id.cart_title_notice_image);
        titleImage = (ImageView) view.findViewById(R.id.cart_title_bar_image);
        cartListView = (MyExpandableListView) view.findViewById(R.id.cart_list_view);
        swipeLayout = (MySwipeLayout) view.findViewById(R.id.cart_list_swipe_layout);
        shopButton = (Button) view.findViewById(R.id.cart_empty_shop_button);
        gridView = (MyGridView) view.findViewById(R.id.cart_empty_recommend_grid_view);
        editButton = (Button) view.findViewById(R.id.cart_edit_button);
        selectAllButton = (Button) view.findViewById(R.id.cart_select_all_button);
        priceText = (TextView) view.findViewById(R.id.cart_price_text);
        settleButton = (Button) view.findViewById(R.id.cart_settle_button);
        deleteButton = (Button) view.findViewById(R.id.cart_delete_button);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.cart_bottom_layout);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.cart_empty_layout);
    }

    /**
     *删除购物车中的商品
     * @param cids
     */
    private void deleteCartItems(String cids){
        // cids is a comma-separated list of cart ids built by buildDeleteInfo.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.network_generic_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示加载等待动效
        showLoading(null, null, true);

        // 准备请求参数数据
        Map<String, Object> params = new HashMap<>();
        params.put("cids", cids);
        params.put("mphsess_id", userManager.getSessionId());
        params.put("uId", userManager.getUserId());
        Map<String, String> urlParams = RequestSigner.sign(activity, params);

        // 构造请求地址
        String url = UrlBuilder.build(activity, "/order/delCart.json");

        Logger.info("com.velroza.kkmy", "删除购物车药品params：" + cids);
        Logger.info("com.velroza.kkmy", "删除购物车药品：" + url);

        // Code 1 means the delete succeeded and the cart is reloaded; any other code shows the
        // server message.
        RequestCallback callback = new RequestCallback(activity) {
            public void handleResponse(ShopCartValidataResponse response) {
                if (response.getBody().getResult().getCode() == 1) {
                    //刷新购物车
                    refreshCart(true);
                } else {
                    showToast(response.getBody().getResult().getMsg());
                }
            }

            @Override
            public void onCompleted() {
                // 隐藏加载等待动效
                hideLoading();
            }

            @Override
            public void onError(String code, String result) {
                hideLoading();
                showToast(result);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ShopCartValidataResponse) o);
            }
        };

        // 创建网络请求并放入请求队列
        sendRequest(new ApiRequest(1, url, ShopCartValidataResponse.class, callback, callback).build(urlParams));
    }

    /**
     * 提交订单前校验订单数据
     * @param gids
     */
    private void validateOrder(final String gids) {
        // Sends validateList, which must have been filled by the buildSelectedGoodsIds call made
        // just before in submitOrder.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNetworkError();
            return;
        }

        showLoading(null, null, true);

        // 准备请求参数数据
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userManager.getSessionId());
        params.put("uId", userManager.getUserId());
        // The list of goods id and quantity pairs is converted to a JSON structure and sent as one
        // parameter.
        params.put("cartList", JSON.toJSON(validateList));
        Map<String, String> urlParams = RequestSigner.sign(activity, params);

        // 构造请求地址
        String url = UrlBuilder.build(activity, "/order/validate.json");

        Logger.error("com.velroza.kkmy", "购物车下单验证接口params：" + params.get("cartList"));
        Logger.error("com.velroza.kkmy", "购物车下单验证接口：" + url);
        RequestCallback callback = new RequestCallback(activity) {
            public void handleResponse(ShopCartValidataResponse response) {
                // The goods id string is passed along so the confirm order screen receives the
                // same selection that was validated.
                handleValidateResponse(response, gids);
            }

            @Override
            public void onCompleted() {
                // 隐藏加载等待动效
                hideLoading();
            }

            @Override
            public void onError(String code, String result) {
                hideLoading();
                if (isAdded()) {
                    Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ShopCartValidataResponse) o);
            }
        };

        // 创建网络请求并放入请求队列
        sendRequest(new ApiRequest(1, url, ShopCartValidataResponse.class, callback, callback).build(urlParams));
    }

    /**
     * 绑定视图事件监听器
     */
    private void bindListeners(){
        // Every button routes to onClick. The swipe layout routes to onRefresh.
        noticeImage.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        // A new adapter is built each time the view is created, always on the same cartList and
        // messageCallback.
        adapter = new CartAdapter(activity, cartListView, cartList, messageCallback);
        cartListView.setAdapter(adapter);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The checks run in a fixed order: first that something is selected, then the
        // delivery-minimum warning that this same call computed, and only then the server
        // validation.
        String gids = buildSelectedGoodsIds();

        if (TextUtils.isEmpty(gids)) {
            Toast.makeText(activity, R.string.cart_no_selected_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // A non-empty warning blocks settling. The user only sees the seller names that fall
        // short.
        if (!TextUtils.isEmpty(distributionWarning)) {
            showDistributionWarning();
            return;
        }
        // 进行校验订单
        validateOrder(gids);
    }

    /**
     * 显示最低配送限额提示
     */
    private void showDistributionWarning() {
        // Builds a new single-button dialog each time. It lists the sellers below their delivery
        // minimum, one per line.
        CustomDialog warningDialog = new CustomDialog(activity, false);
        warningDialog.setContent(null, String.format(getResources().getString(R.string.cart_distribution_message), distributionWarning));
        warningDialog.setPositiveButton(getResources().getString(R.string.dialog_positive_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        warningDialog.show();
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode(){
        // In edit mode the delete button replaces the settle button and the price text. Leaving
        // edit mode restores them.
        if (!adapter.isEditMode()) {
            deleteButton.setVisibility(View.VISIBLE);
            settleButton.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            editButton.setText(R.string.complete_button);
            adapter.setEditMode(true);
        } else {
            deleteButton.setVisibility(View.GONE);
            settleButton.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            editButton.setText(R.string.text_edit_button);
            adapter.setEditMode(false);
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // swipeLayout is null until the view is bound, and the first load can complete before that
        // happens.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 刷新价格总结文字
     */
    private void refreshPriceSummary(){
        // The count and the total both come from the adapter's current selection.
        String checkedAmount = adapter.getSelectedCountText(true);
        settleButton.setText(String.format(getResources().getString(R.string.cart_settle_format_message), checkedAmount));
        float checkedPrice = adapter.getSelectedTotal();
        priceText.setText(Html.fromHtml(String.format(getResources().getString(R.string.cart_bottom_price), priceFormatter.format(checkedPrice))));
    }

    /**
     * 构建选择的商品id列表
     * @return
     */
    private String buildSelectedGoodsIds() {
        // Resets validateList and distributionWarning, then walks every seller and item. Items
        // that are selected, purchasable and not flagged isSplit4Promotion == 1 add their goods id
        // to the result and a (goods id, cart quantity) bean to validateList. Selected items 11
        // and 12 give "11,12".
        StringBuffer buffer = new StringBuffer();
        validateList.clear();
        distributionWarning = "";
        for (int i = 0; i < cartList.size(); i++) {
            for (int j = 0; j < cartList.get(i).getCartWrapperList().size(); j++) {
                if (cartList.get(i).getCartWrapperList().get(j).getSelectInfo().isSelected()
                        && CartFormatter.isPurchasable(
                        cartList.get(i).getCartWrapperList().get(j).getGoods().getgStatus(),
                        cartList.get(i).getCartWrapperList().get(j).getIsCanBuy(),
                        cartList.get(i).getCartWrapperList().get(j).getStock().getBuyNumber(),
                        cartList.get(i).getCartWrapperList().get(j).getPrice().getBuyPrice())) {
                    // Items flagged 1 are left out of both the id list and the validation data.
                    if (cartList.get(i).getCartWrapperList().get(j).getIsSplit4Promotion()!=1) {//不计算拆单购物项
                        if (buffer.length() != 0) {
                            buffer.append(",");
                        }
                        buffer.append(cartList.get(i).getCartWrapperList().get(j).getGoods().getgId());
                        //添加订单提交数据
                        ShopcartValidateBean bean = new ShopcartValidateBean(cartList.get(i).getCartWrapperList().get(j)
                                .getGoods().getgId(), cartList.get(i).getCartWrapperList().get(j).getCart().getNumber());
                        validateList.add(bean);
                    }
                }
            }
            //检查供应商配送设置
            if (adapter.isSellerChecked(i) && cartList.get(i).getSuDistributionAmount() != 0 && cartList.get(i).getSuIsLimit() == 1
                    && adapter.getSellerSubtotal(i) < cartList.get(i).getSuDistributionAmount()) {
                if (!TextUtils.isEmpty(distributionWarning)) {
                    distributionWarning = distributionWarning + "\n";
                }
                distributionWarning = distributionWarning + cartList.get(i).getSellerName();
            }

        }

        return buffer.toString();
    }

    /**
     * 构建删除参数信息
     * @return
     */
    private DeleteGoodBean buildDeleteInfo() {
        // Collects the items marked in edit mode: how many there are and their cart ids, not goods
        // ids, joined by commas. It returns null when the cart is empty.
        DeleteGoodBean bean = new DeleteGoodBean();
        if (cartList.size() == 0) {
            bean = null;
        } else {
            int count = 0;
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < cartList.size(); i++) {
                for (int j = 0; j < cartList.get(i).getCartWrapperList().size(); j++) {
                    if (cartList.get(i).getCartWrapperList().get(j).getSelectInfo().isEditSelected()) {
                        count++;
                        if (buffer.length() != 0) {
                            buffer.append(",");
                        }
                        buffer.append(cartList.get(i).getCartWrapperList().get(j).getCart().getCid());
                    }
                }
            }

            bean.setCount(count);
            bean.setCids(buffer.toString());
        }

        return bean;
    }

    @SuppressLint("ShowToast")
    private void showNetworkError() {
        // Reuses one Toast instance for every network error message.
        if (toast == null) {
            toast = Toast.makeText(activity, R.string.network_generic_message, Toast.LENGTH_SHORT);
        }
        toast.setText(R.string.network_generic_message);
        toast.show();
    }

    /**
     * Entry point for the host. It does nothing until the fragment is added and its view exists.
     */
    public void refreshData() {
        if (!isAdded() || rootView == null) {
            return;
        }
        refreshCart(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 (order) reloads only on RESULT_OK. Codes 3 and 4 (ad and goods screens) always
        // force a full reload from the cart endpoint. Code 2 (notice center) is not handled.
        switch (requestCode) {
            case 1://下单
                if (resultCode == Activity.RESULT_OK) {
                    refreshCart(true);
                }
                break;
            case 3://点击广告请求码
            case 4://点击商品请求码
                loadCart(true,true);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity for later calls. The listener is set only when the host is
        // ShoppingCartActivity; with any other host it stays null.
        this.activity = activity;
        if (activity instanceof ShoppingCartActivity) {
            try {
                listener = (CartActionListener) activity;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        super.onAttach(activity);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks the child click as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks on the title bar, the empty layout and the bottom bar buttons by view
        // id.
        switch (v.getId()) {
            case R.id.cart_title_notice_image://消息中心
                startActivityForResult(new Intent(activity, NoticeCenterActivity.class), 2);
                break;

            case R.id.cart_empty_shop_button://逛一逛超市
                PurchaseActivity.start(activity);
                listener.onPurchase();
                break;

            case R.id.cart_edit_button://编辑按钮
                toggleEditMode();
                break;

            case R.id.cart_select_all_button://全选状态切换
                // Select-all does nothing on an empty cart or before the adapter exists.
                if (cartList.size() == 0) {
                    break;
                }
                if (adapter == null) {
                    break;
                }
                // Outside edit mode, a missing network cancels the toggle and shows the shared
                // error toast.
                if (!adapter.isEditMode()) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        showNetworkError();
                        return;
                    }
                }
                // Flips between all selected and none selected, based on the adapter's current
                // state.
                boolean selected = !adapter.isAllChecked();
                adapter.setAllChecked(selected);

                break;

            case R.id.cart_settle_button://结算
                submitOrder();
                break;

            case R.id.cart_delete_button://删除
                DeleteGoodBean bean = buildDeleteInfo();
                // An edit selection of zero items shows the nothing-selected message instead of
                // the confirm dialog.
                if (bean.getCount() == 0) {
                    Toast.makeText(activity, R.string.cart_no_selected_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteConfirm(bean);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is set up before the first load, because loadCart reads userManager and cartList.
        userManager = new MerchantInfoStore(activity);
        priceFormatter = PriceFormatter.getInstance(1);
        cartList = new ArrayList<>();
        validateList = new ArrayList<>();
        // Starts loading before any view exists. handleCartResponse drops the result if the view
        // is still missing when it arrives.
        refreshCart(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. When reused, it is first detached from its
        // old parent, since Android does not allow a view to be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_cart, container, false);
            bindViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Runs on every view creation, so a new adapter replaces the previous one.
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tied to this fragment when its view goes away.
        cancelRequest(this);
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the default expand and collapse behaviour in place.
        return false;
    }

    @Override
    public void onRefresh() {
        //先判断有无网络
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // No request will be sent, so the spinner has to be stopped here.
            showNetworkError();
            //取消刷新动画
            stopRefresh();
            return;
        }

        // No loading dialog is shown here, because the swipe layout already shows its own progress
        // spinner.
        refreshCart(false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels this fragment's requests and hides any loading animation left showing.
        cancelRequest(this);
        hideLoading();
    }

    /**
     * 购物车动作监听器
     */
    public interface CartActionListener {
        /**
         * Called after the purchase screen has been opened from the empty cart's shop button.
         */
        void onPurchase();
    }
}
