/*
 * Drives an order confirmation screen: it asks the server to price the cart, shows the delivery
 * address, the per-seller carts and a price breakdown through observable fields, and then submits
 * the order. Construction fires two requests, one for whether a pay password exists and one for
 * the first price calculation. Later recalculations come from list-item messages or from results
 * of screens started here. Submitting runs validateCart, which rebuilds submitRequestList.
 * Depending on the chosen pay methods, it then waits for a location fix, a pay-password check,
 * both, or neither before submitOrder sends the list.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.bean.PayMethodType;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.BalancePayLimitsResponse;
import com.velroza.kkmy.merchants.response.ConfirmOrderResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.StatisticsOrderInfoResponse;
import com.velroza.kkmy.merchants.response.SubmitOrderResponse;
import com.velroza.kkmy.merchants.response.result.ConfirmOrderResult;
import com.velroza.kkmy.merchants.ui.adapter.ConfirmOrderAdapter;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.BigDecimalAccumulator;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.LocationHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.AddOrEditReceiveAddressActivity;
import com.velroza.kkmy.merchants.view.activity.BalanceUnOpenActivity;
import com.velroza.kkmy.merchants.view.activity.BindPhoneActivity;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.view.activity.GoodListActivity;
import com.velroza.kkmy.merchants.view.activity.InvoiceFillActivity;
import com.velroza.kkmy.merchants.view.activity.PromptValidateActivity;
import com.velroza.kkmy.merchants.view.activity.ReceiveAddressManagerActivity;
import com.velroza.kkmy.merchants.view.activity.SelectVoucherActivity;
import com.velroza.kkmy.merchants.view.activity.SubmitOrderSuccessActivity;
import com.velroza.kkmy.merchants.view.activity.VerifySmsActivity;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.log.PasswordEncryptor;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.MerchantItemBinding;
import com.sollavex.myclinic.databinding.OrderPayBinding;
import com.sollavex.myclinic.databinding.OrderPriceBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.sollavex.myclinic.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on the ViewModel base for mContext and executeRequest. The activity supplies the
 * OrderPayBinding, calls bindViews before the list can scroll, and forwards onClick and
 * onActivityResult here.
 */
public class ConfirmOrderViewModel extends ViewModel {
    /**
     * An anonymous subclass, built in initComponents, whose saveLocation callback may submit the
     * order directly.
     */
    private LocationHelper locationHelper;
    private MerchantInfoStore userManager;

    /**
     * The address shown on screen, or null when the server returned none; only showAddress sets
     * it, so it keeps its old value whenever isShowAddress is not 1.
     */
    private DeliveryAddressInfo currentAddress;
    private List<DeliveryAddressInfo> addressList;
    private MoneyFormatter priceFormatter;
    /**
     * Per-seller submit entries; each validateCart call clears and rebuilds them, and submitOrder
     * sends them as they stand.
     */
    private JSONArray submitRequestList;
    /**
     * Name of the first seller, in cart order, whose cart has no chosen pay method; null when
     * every cart has one, and a non-empty value blocks submission.
     */
    private String unpaidSellerName;
    private ArrayList<ShopCartInfo> cartList;
    private View rootView;
    private CustomDialog confirmDialog;
    private TextView addressTextView;
    private ListView listView;
    /**
     * Address id used when currentAddress is null and in every recalculation; it comes from the
     * calculate response or from the address picker result.
     */
    private int addressId;

    /**
     * 是否显示地址,1：显示
     */
    private int isShowAddress = 0;
    /**
     * 是否可编辑地址,0：不可编辑，1：可编辑
     */
    private int editAddress = 0;
    /**
     * 是否需要定位信息
     */
    private boolean needLocation = false;
    /**
     * Set by validateCart when any cart uses pay method 7. It sends submission through the
     * pay-password panel and stops the location callbacks from showing progress or submitting.
     */
    private boolean needGpsLocation = false;
    /**
     * Both coordinates stay 0 until a fix arrives; when needLocation is set, submitOrder treats
     * 0,0 as having no fix.
     */
    private double latitude;
    private double longitude;
    /**
     * Filled asynchronously by queryBalancePayLimits, false on error, and set true when request
     * code 8 returns OK; it decides between the password panel and the set-password dialog.
     */
    private boolean hasPayPassword = false;

    /**
     * Built on cartList, which is only cleared and refilled, never reassigned, so the adapter
     * keeps seeing the list this class updates.
     */
    public ConfirmOrderAdapter cartAdapter;
    OrderPayBinding binding;

    public VisibilityState visibility = new VisibilityState();

    /**
     * Observable texts exposed to data binding; every price text is produced by priceFormatter,
     * and a leading minus sign marks a deduction.
     */
    public final ObservableField<String> consigneeName = new ObservableField<>();
    public final ObservableField<String> consigneePhone = new ObservableField<>();
    public final ObservableField<String> addressDetail = new ObservableField<>();
    public final ObservableField<Spanned> totalPriceText = new ObservableField<>();
    public final ObservableField<String> subtotalText = new ObservableField<>();
    public final ObservableField<String> discountText = new ObservableField<>();
    public final ObservableField<String> vipDiscountText = new ObservableField<>();
    public final ObservableField<String> voucherDiscountText = new ObservableField<>();
    public final ObservableField<String> randomDiscountText = new ObservableField<>();
    public final ObservableField<String> expressText = new ObservableField<>();
    public final ObservableField<String> balanceText = new ObservableField<>();
    public final ObservableField<String> payPriceText = new ObservableField<>();
    public final ObservableField<String> amount1Text = new ObservableField<>();
    public final ObservableField<String> amount2Text = new ObservableField<>();
    public final ObservableField<String> amount3Text = new ObservableField<>();

    /**
     * The binding is kept for the password panel views; initComponents starts network requests at
     * once, so the object is live as soon as it is built.
     */
    public ConfirmOrderViewModel(BaseActivity mContext, OrderPayBinding binding) {
        super(mContext);
        this.binding = binding;
        initComponents();
    }

    /**
     * Wires the location callbacks, the preference store, the formatter and the adapter, then
     * starts the initial requests; the adapter must exist before calculateCart's response reaches
     * bindConfirmResponse.
     */
    private void initComponents() {
        // startLocation shows progress only when needGpsLocation is false. In that case the fix
        // itself triggers submission; otherwise the password panel is on screen and nothing waits
        // on the fix.
        locationHelper = new LocationHelper(mContext, true, null) {
            @Override
            public void startLocation() {
                if (!needGpsLocation) {
                    ConfirmOrderViewModel.this.mContext.showProgress(null, null, true);
                }
                super.startLocation();
            }

            @Override
            public void saveLocation(AMapLocation amapLocation) {
                ConfirmOrderViewModel.this.latitude = amapLocation.getLatitude();
                ConfirmOrderViewModel.this.longitude = amapLocation.getLongitude();
                // With needGpsLocation set, the coordinates are only stored; submitOrder later
                // runs from a successful password check and reads them then.
                if (!needGpsLocation) {
                    submitOrder();
                }
            }

            @Override
            public void notifyFailure() {
                super.notifyFailure();
                // Dismisses the progress shown in startLocation; no order is submitted after a
                // failed fix.
                ConfirmOrderViewModel.this.mContext.dismissProgress();
            }
        };
        userManager = new MerchantInfoStore(mContext);
        priceFormatter = MoneyFormatter.create(1);

        submitRequestList = new JSONArray();

        addressList = new ArrayList<>();
        cartList = new ArrayList<>();

        // messageCallback is a field initializer, which runs before the constructor body, so it is
        // already set when the adapter receives it.
        cartAdapter = new ConfirmOrderAdapter(mContext, cartList, messageCallback);

        // The two requests run independently; until the first one answers, hasPayPassword keeps
        // its default of false.
        queryBalancePayLimits();
        // Empty params mean a first calculation, and isAddressChange false makes the response load
        // the whole cart list and all prices.
        calculateCart(false, new HashMap<String, Object>());
    }

    /**
     * 计算购物车金额，地址改变时只刷新地址信息
     *
     * @param isAddressChange true表示地址改变
     * @param params          请求参数
     */
    private void calculateCart(final boolean isAddressChange, HashMap<String, Object> params) {
        // Progress is shown here and dismissed in onError, in onFinished, or in
        // bindConfirmResponse on the address-only path.
        mContext.showProgress(null, null, true);
        Map<String, String> maps = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cart/calculate.json");
        ResponseHandler<ConfirmOrderResponse> calculateHandler = new ResponseHandler<ConfirmOrderResponse>(mContext) {
            @Override
            public void onSuccess(ConfirmOrderResponse response) {
                bindConfirmResponse(response, isAddressChange);
            }

            @Override
            public void onError(String code, String message) {
                ConfirmOrderViewModel.this.mContext.dismissProgress();
                Toast.makeText(ConfirmOrderViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ConfirmOrderViewModel.this.mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, ConfirmOrderResponse.class, calculateHandler, calculateHandler).setParams(maps));
    }

    /**
     * Builds recalculation params: one entry per cart with its current pay method (0 if none), its
     * chosen voucher ids and its seller id, plus the held addressId. methodChange is 1 only for
     * carts whose seller id equals sellerId, and callers pass -1 when no method changed. For
     * example, carts for sellers 10 and 20 with sellerId 20 give methodChange 0, then 1.
     */
    private HashMap<String, Object> buildCalculateParams(ArrayList<ShopCartInfo> cartList, int sellerId) {
        HashMap<String, Object> params = new HashMap<>();
        JSONArray balanceCalculateRequest = new JSONArray();
        for (int i = 0; i < cartList.size(); i++) {
            ShopCartInfo cartInfo = cartList.get(i);
            int payMethod = cartInfo.getCurrentPayMethod() == null ? 0 : cartInfo.getCurrentPayMethod().getMethod();
            ArrayList<Integer> voucherList = cartInfo.getCurrentVoucherList();
            int cartSellerId = cartInfo.getSellerId();
            JSONObject object = new JSONObject();
            object.put("method", payMethod);
            object.put("mvIds", voucherList);
            object.put("suId", cartSellerId);
            object.put("methodChange", sellerId == cartSellerId ? 1 : 0);//-1表示非支付方式改变
            balanceCalculateRequest.add(object);
        }
        params.put("daId", addressId);
        params.put("balanceCalculateRequest", balanceCalculateRequest);
        return params;
    }

    /**
     * Applies a calculate response. The address data is always refreshed; on an address change the
     * method stops there and leaves carts and prices as they were. Otherwise it reloads cartList,
     * resets the adapter's saved infos and fills every price field. A null response or body
     * returns with nothing changed.
     */
    private void bindConfirmResponse(ConfirmOrderResponse response, boolean isAddressChange) {
        if (response == null || response.getBody() == null) {
            return;
        }
        addressList.clear();
        // The list is emptied first, so addresses from an earlier response disappear when the
        // server now returns none.
        if (response.getBody().getResult().getAddressList() != null && response.getBody().getResult().getAddressList().size() != 0) {
            addressList.addAll(response.getBody().getResult().getAddressList());
        }
        isShowAddress = response.getBody().getResult().getIsShowAddress();
        editAddress = response.getBody().getResult().getEditAddress();
        DeliveryAddressInfo addressInfo = response.getBody().getResult().getDeliveryAddress();
        // addressId is kept when the response carries no delivery address, so an id picked earlier
        // survives the refresh.
        if (addressInfo != null) {
            addressId = addressInfo.getDaId();
        }
        // Only the value 1 lets showAddress decide what to show; any other value hides the address
        // block, the add-address row and the image tag.
        if (isShowAddress == 1) {
            showAddress(addressInfo);
        } else {
            visibility.addressContainerVisibility.set(View.GONE);
            visibility.addAddressVisibility.set(View.GONE);
            visibility.addressTagVisibility.set(View.GONE);
        }

        // Carts, voucher choices and price texts stay as computed before, so an address change
        // does not discard the user's per-cart selections.
        if (isAddressChange) {
            mContext.dismissProgress();
            return;
        }
        cartList.clear();
        ArrayList<ShopCartInfo> cartInfoArrayList = response.getBody().getResult().getCartSortList();
        // The adapter's saved infos are re-initialised only when carts arrived; with an empty list
        // the old ones are left as they are.
        if (cartInfoArrayList != null && cartInfoArrayList.size() > 0) {
            cartList.addAll(cartInfoArrayList);
            cartAdapter.initSaveInfos();
        }
        cartAdapter.setPayHint(response.getBody().getResult().getBnfURL());
        cartAdapter.notifyDataSetChanged();

        // The item count comes from cartAdapter.getCount() after the refresh; it is formatted into
        // the string resource and parsed as HTML.
        String totalPriceHint = String.format(mContext.getString(R.string.string_good_total_price), cartAdapter.getCount());
        totalPriceText.set(Html.fromHtml(totalPriceHint));
        subtotalText.set(priceFormatter.format(response.getBody().getResult().getPreSubTotalPrice()));

        double discountPrice = response.getBody().getResult().getCheapCount();
        discountText.set(String.format("-%s", priceFormatter.format(discountPrice)));
        // The discount row is hidden only when the cheap count is exactly 0; the text is always
        // prefixed with a minus sign.
        if (discountPrice == 0) {
            visibility.discountVisibility.set(View.GONE);
        } else {
            visibility.discountVisibility.set(View.VISIBLE);
        }
        double express = response.getBody().getResult().getExpress();
        // A negative express fee is shown as zero; the row is visible in both branches.
        if (express < 0) {
            expressText.set(priceFormatter.format(0.0));
            visibility.expressVisibility.set(View.VISIBLE);
        } else {
            expressText.set(priceFormatter.format(express));
            visibility.expressVisibility.set(View.VISIBLE);
        }
        visibility.totalPriceVisibility.set(View.VISIBLE);
        showPriceDetail(response.getBody().getResult());
    }

    /**
     * Sets currentAddress and the address visibilities. With no address: a non-empty list shows
     * the choose row; an empty list shows the add row only when editAddress is nonzero. In both of
     * those cases the container and the tag are hidden.
     */
    private void showAddress(DeliveryAddressInfo addressInfo) {
        currentAddress = addressInfo;
        //后台没有返回默认地址且用户地址列表返回了
        if (addressInfo == null) {
            if (addressList != null && addressList.size() != 0) {
                visibility.addAddressVisibility.set(View.GONE);
                visibility.chooseAddressVisibility.set(View.VISIBLE);
            } else {
                if (editAddress == 0) {
                    visibility.addAddressVisibility.set(View.GONE);
                } else {
                    visibility.addressContainerVisibility.set(View.GONE);
                    visibility.addAddressVisibility.set(View.VISIBLE);
                }
                visibility.chooseAddressVisibility.set(View.GONE);
            }
            visibility.addressContainerVisibility.set(View.GONE);
            visibility.addressTagVisibility.set(View.GONE);
            return;
        }
        visibility.addAddressVisibility.set(View.GONE);
        visibility.chooseAddressVisibility.set(View.GONE);
        visibility.addressContainerVisibility.set(View.VISIBLE);
        consigneeName.set(addressInfo.getDaPeople());
        // A masked daTel is preferred, then daPhone shown unmasked, then an empty string, so an
        // old number never lingers.
        if (!TextUtils.isEmpty(addressInfo.getDaTel())) {
            consigneePhone.set(CommonUtils.maskPhone(addressInfo.getDaTel()));
        } else if (!TextUtils.isEmpty(addressInfo.getDaPhone())) {
            consigneePhone.set(addressInfo.getDaPhone());
        } else {
            consigneePhone.set("");
        }
        addressDetail.set(addressInfo.getDaAddressTmp());

        // The default tag appears only when daDefault is exactly 1.
        if (addressInfo.getDaDefault() == 1) {
            visibility.defaultTagVisibility.set(View.VISIBLE);
        } else {
            visibility.defaultTagVisibility.set(View.GONE);
        }

        // 默认地址新增地址图片地址，判断是否展示
        if (TextUtils.isEmpty(addressInfo.getPicUrl())) {
            visibility.addressTagVisibility.set(View.GONE);
        } else {
            visibility.addressTagVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Fills the breakdown texts from a calculate result and applies each cart's default pay
     * method. Zero amounts are shown without a minus sign, except the vip discount and amount2,
     * which always get one.
     */
    private void showPriceDetail(ConfirmOrderResult result) {
        // Adds both voucher totals through BigDecimalAccumulator before converting to double; for
        // example 3.10 and 2.20 give 5.30, shown as a deduction.
        BigDecimalAccumulator voucherTotal = new BigDecimalAccumulator(result.getVouchersPriceTotal());
        voucherTotal.add(result.getSuperVouchersPriceTotal());
        double vouchers = voucherTotal.toDouble();
        if (vouchers == 0) {
            voucherDiscountText.set(String.format("%s", priceFormatter.format(0.0)));
        } else {
            voucherDiscountText.set(String.format("-%s", priceFormatter.format(vouchers)));
        }

        vipDiscountText.set(String.format("-%s", priceFormatter.format(result.getVipOptimizingPrices())));
        double random = result.getRandomPriceTotal();
        if (random == 0) {
            randomDiscountText.set(String.format("%s", priceFormatter.format(0.0)));
        } else {
            randomDiscountText.set(String.format("-%s", priceFormatter.format(random)));
        }
        // For each cart, every method with defaultMethod 1 is set as current, so the last such
        // method wins. Carts with no default keep whatever current method they already had, and
        // carts without methods are skipped.
        for (ShopCartInfo cartInfo : cartList) {
            ArrayList<PayMethodType> payMethods = cartInfo.getPayMethodList();
            if (payMethods == null || payMethods.isEmpty()) {
                continue;
            }
            for (PayMethodType type : payMethods) {
                if (type.getDefaultMethod() == 1) {
                    cartInfo.setCurrentPayMethod(type);
                }
            }
        }

        // A zero or negative balance is shown as zero without a minus sign.
        double balance = result.getBalancePrice();
        if (balance <= 0) {
            balanceText.set(String.format("%s", priceFormatter.format(0.0)));
        } else {
            balanceText.set(String.format("-%s", priceFormatter.format(balance)));
        }

        // The amount3 row is visible only for a strictly positive value, while its text is set
        // either way.
        double amount3 = result.getAmount3();
        payPriceText.set(priceFormatter.format(result.getPayPrice()));
        if (amount3 > 0) {
            visibility.amount3Visibility.set(View.VISIBLE);
        } else {
            visibility.amount3Visibility.set(View.GONE);
        }
        amount1Text.set(String.format("%s", priceFormatter.format(result.getAmount1())));
        amount2Text.set(String.format("-%s", priceFormatter.format(result.getAmount2())));
        amount3Text.set(String.format("%s", priceFormatter.format(amount3)));
    }

    /**
     * Stores the views that getScrollOffset and scrollListener use, so it must run before
     * scrolling starts. It also inflates the header and footer with this object as their view
     * model and attaches them to the list.
     */
    public void bindViews(View rootView, ListView listView, TextView addressHintText) {
        this.rootView = rootView;
        this.listView = listView;
        this.addressTextView = addressHintText;

        // Requests the unread message count for the given root view; case 4 of onActivityResult
        // repeats it after the notice screen.
        mContext.doGetMsgCountUnreadTask(rootView);

        MerchantItemBinding headerBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.headview_confirm_order, null, false);
        headerBinding.setViewModel(this);
        OrderPriceBinding footerBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.footerview_confirm_order, null, false);
        footerBinding.setViewModel(this);
        listView.addHeaderView(headerBinding.getRoot());
        listView.addFooterView(footerBinding.getRoot());
    }

    /**
     * Routes clicks by view id; the submit button performs the full pre-submit checks before any
     * request is sent.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                showCancelDialog();
                break;
            case R.id.btn_submit:
                // An address is required only when addresses are shown, none is selected, and
                // editing is allowed; with editAddress 0 the order goes on without one.
                if (isShowAddress == 1 && currentAddress == null && editAddress != 0) {
                    Toast.makeText(mContext, R.string.string_address_toast, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!validateCart()) {
                    return;
                }
                // validateCart returns true in this case, so this check is what stops submission
                // and names the seller in a dialog.
                if (!TextUtils.isEmpty(unpaidSellerName)) {
                    showNoPayMethodDialog();
                    return;
                }
                // Four routes. Location plus GPS restarts the fix and opens the password panel.
                // Location only restarts the fix, whose callback submits. GPS only opens the
                // panel. Neither submits at once. A disabled GPS in the first two routes shows the
                // settings dialog and submits nothing.
                if (needLocation && needGpsLocation) {
                    if (CommonUtils.isGpsEnabled(mContext)) {
                        // Stopping before starting makes each press request a fresh fix rather
                        // than relying on one already running.
                        locationHelper.stopLocation();
                        locationHelper.startLocation();
                        showPayPasswordInput();
                    } else {
                        showGpsDialog();
                    }
                } else if (needLocation && !needGpsLocation) {
                    if (CommonUtils.isGpsEnabled(mContext)) {
                        locationHelper.stopLocation();
                        locationHelper.startLocation();
                    } else {
                        showGpsDialog();
                    }
                } else if (!needLocation && needGpsLocation) {
                    showPayPasswordInput();
                } else {
                    // Progress is shown here because submitOrder dismisses it on every outcome.
                    mContext.showProgress(null, null, true);
                    submitOrder();
                }
                break;
            case R.id.rlayout_add_address:
                // The 5 matches the onActivityResult case that recalculates after an address is
                // added.
                AddOrEditReceiveAddressActivity.start(mContext, 5, null, 0, 0);
                break;
            case R.id.rlayout_choose_address:
                // -1 marks no selected address; the 2 matches the onActivityResult case that reads
                // the picked address.
                ReceiveAddressManagerActivity.startWithAddressType(mContext, 1, 2, -1, editAddress == 1);
                break;
            case R.id.rlayout_address:
                int currentId = currentAddress != null ? currentAddress.getDaId() : -1;
                ReceiveAddressManagerActivity.startWithAddressType(mContext, 1, 2, currentId, editAddress == 1);
                break;
            // Tapping the backdrop or the close icon hides the password panel and the keyboard
            // without verifying anything.
            case R.id.v_bg:
                visibility.payPasswordVisibility.set(View.GONE);
                mContext.hideKeyboard(binding.llOrderPayAccount);
                break;
            case R.id.iv_pay_pass_close:
                visibility.payPasswordVisibility.set(View.GONE);
                mContext.hideKeyboard(binding.ivHelp);
                break;
            case R.id.btn_ok:
                // The input is trimmed, so whitespace alone counts as empty in verifyPayPassword.
                String input_password = binding.etInputPassword.getText().toString().trim();
                verifyPayPassword(input_password);
                break;
            case R.id.tv_modify_password:
                // Users with a stored phone whose verify flag is 1 go to SMS verification;
                // everyone else is sent to bind a phone first.
                if (!TextUtils.isEmpty(userManager.getTel()) && userManager.getVerifyPhone() == 1) {
                    VerifySmsActivity.start(mContext, "type", 5);
                } else {
                    BindPhoneActivity.start(mContext, 5);
                }
                break;
            case R.id.img_message:
                // The 4 matches the onActivityResult case that refreshes the unread count.
                NoticeCenterActivity.startForResult(mContext, 4);
                break;
            default:
                break;
        }
    }

    /**
     * A visible password panel is closed first, so back dismisses the panel before asking to
     * cancel the order. The dialog is created once and reused, with its content and buttons reset
     * on each call.
     */
    public void showCancelDialog() {
        if (visibility.payPasswordVisibility.get() == View.VISIBLE) {
            visibility.payPasswordVisibility.set(View.GONE);
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(mContext, true);
        }
        confirmDialog.setContent(mContext.getString(R.string.title_order_cancel),
                mContext.getString(R.string.string_confirmorder_cancel));
        confirmDialog.setOkButton(mContext.getString(R.string.confirm_string),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                        // Confirming the cancel finishes with RESULT_OK, the same result used when
                        // the order fails and on request code 1.
                        mContext.setResult(BaseActivity.RESULT_OK);
                        mContext.finish();
                    }
                });
        confirmDialog.setCancelButton(mContext.getString(R.string.cancel_string),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.show();
    }

    /**
     * 下单失败，调起提示框
     *
     * @param message 提示内容
     */
    private void showBackCartDialog(String message) {
        if (mContext == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog(mContext, false);
        dialog.setContent(null, message);
        dialog.setOkButton(mContext.getString(R.string.dlg_btn_back_shopcart),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.setResult(BaseActivity.RESULT_OK);
                        mContext.finish();
                    }
                });
        dialog.show();
    }

    /**
     * The seller name is formatted into an HTML resource and then reduced to plain text by
     * toString before it is shown.
     */
    private void showNoPayMethodDialog() {
        CustomDialog dialog = new CustomDialog(mContext, false);
        dialog.setContent(null, Html.fromHtml(String.format(
                mContext.getString(R.string.txt_submit_nopaymethod), unpaidSellerName)).toString());
        dialog.setOkButton(mContext.getString(R.string.confirm_string),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * The OK button opens the system location settings; nothing is submitted, so the user has to
     * press submit again afterwards.
     */
    private void showGpsDialog() {
        CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setContent(mContext.getString(R.string.dlg_title_disabled_gps),
                mContext.getString(R.string.dlg_message_disabled_gps));
        dialog.setCancelButton(mContext.getString(R.string.cancel_string),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.setOkButton(mContext.getString(R.string.dlg_btn_ok_gps),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        dialog.show();
    }

    /**显示设置支付密码对话框*/
    private void showSetPayPasswordDialog() {
        CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setContent("", mContext.getString(R.string.dlg_not_set_pay_password));
        dialog.setCancelButton(mContext.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(mContext.getString(R.string.dlg_btn_set_pay_password),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (CommonUtils.isAccountBound(userManager)) {
                            BalanceUnOpenActivity.start(mContext, 1, 1, 8);
                        } else {
                            PromptValidateActivity.startForResultWithFrom(mContext, 1, 8);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Without a pay password the set-password dialog replaces the panel, and submission stops
     * there.
     */
    private void showPayPasswordInput() {
        if (!hasPayPassword) {
            showSetPayPasswordDialog();
            return;
        }
        visibility.payPasswordVisibility.set(View.VISIBLE);
    }

    /**
     * 验证提交的购物车是否有效
     *
     * @return true表示有效
     */
    private boolean validateCart() {
        unpaidSellerName = null;
        needLocation = false;
        needGpsLocation = false;
        submitRequestList.clear();
        for (int i = 0; i < cartList.size(); i++) {
            ShopCartInfo cartInfo = cartList.get(i);
            if (cartInfo.getPayMethodList() == null || cartInfo.getPayMethodList().isEmpty()) {
                ToastUtil.show(mContext, "供应商未开通在线支付，请联系市场人员开通");
                return false;
            } else if (cartInfo.getPayMethodList().size() == 1 && (cartInfo.getPayMethodList().get(0).getMethod() == 3)) {
                ToastUtil.show(mContext, "供应商未开通在线支付，请联系市场人员开通");
                return false;
            }

            int currentPayMethod = cartInfo.getCurrentPayMethod() == null ? 0 : cartInfo.getCurrentPayMethod().getMethod();
            // Method 0 records the seller name and stops the scan with the request list only
            // partly built. This still returns true; onClick then checks unpaidSellerName and
            // does not submit.
            if (currentPayMethod == 0) {
                unpaidSellerName = cartInfo.getSellerName();
                break;
            }
            // The flags accumulate across carts, so one cart with method 6 or 7 is enough to
            // change the whole submit route.
            if (currentPayMethod == 6) {
                needLocation = true;
            }
            if (currentPayMethod == 7) {
                needGpsLocation = true;
            }

            int invoiceType = cartInfo.getInvoiceType();
            String sellerId = String.valueOf(cartInfo.getSellerId());

            // Only adjacent duplicates collapse: goods ids 5, 5, 7, 5 produce entries 5, 7, 5,
            // each carrying the number and price of the first wrapper in its run.
            JSONArray goodLists = new JSONArray();
            ArrayList<ShopCartInfo.CartWrapperInfo> cartWrapperList = cartInfo.getCartWrapperList();
            int currentGoodId = -1;
            for (int j = 0; j < cartWrapperList.size(); j++) {
                ShopCartInfo.CartWrapperInfo cartWrapper = cartWrapperList.get(j);
                int goodsId = cartWrapper.getGoods().getgId();
                if (currentGoodId != goodsId) {//相邻的同一商品只提交一次
                    currentGoodId = goodsId;
                    int isPresale = cartWrapper.getIsPresale();
                    int number = cartWrapper.getCart().getRealnumber();
                    double price = cartWrapper.getProPrice();

                    JSONObject goodObject = new JSONObject();
                    goodObject.put("gid", goodsId);
                    goodObject.put("isPresale", isPresale);
                    goodObject.put("number", number);
                    goodObject.put("price", price);
                    goodLists.add(goodObject);
                }
            }

            JSONObject object = new JSONObject();
            object.put("goodsList", goodLists);
            object.put("invoiceType", invoiceType);
            // The current method is non-null here, because a null method gives 0 above and breaks
            // out of the loop.
            object.put("method", cartInfo.getCurrentPayMethod().getMethod());
            object.put("mvIdList", cartInfo.getCurrentVoucherList());
            object.put("note", cartInfo.getRemark().getText());
            object.put("randomId", cartInfo.getRandomId());
            // The seller id is turned into a string and parsed back, so the submitted suId is the
            // same int.
            object.put("suId", Integer.parseInt(sellerId));
            submitRequestList.add(object);
        }
        return true;
    }

    /**
     * 查询余额支付限额
     */
    private void queryBalancePayLimits() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uId", userManager.getUid());

        Map<String, String> maps = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/queryUserBlanacePay.html");
        ResponseHandler<BalancePayLimitsResponse> pickupHandler =
                new ResponseHandler<BalancePayLimitsResponse>(mContext) {
                    @Override
                    public void onSuccess(BalancePayLimitsResponse response) {
                        // An error leaves the flag false, so the user is offered the set-password
                        // dialog instead of the panel.
                        hasPayPassword = response.getBody().getResult().isHas_pay_password();
                    }

                    @Override
                    public void onError(String code, String message) {
                        hasPayPassword = false;
                    }

                    @Override
                    public void onFinished() {
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, url, BalancePayLimitsResponse.class, pickupHandler, pickupHandler).setParams(maps));
    }

    /**
     * 校验支付密码
     *
     * @param pay_password 支付密码
     */
    private void verifyPayPassword(String pay_password) {
        // An empty password shows the error text locally and sends no request.
        if (TextUtils.isEmpty(pay_password)) {
            binding.tvErrorMsg.setText(mContext.getString(R.string.tip_pay_password_error));
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            return;
        }

        // On success this progress is left for submitOrder to dismiss; on error it is dismissed in
        // onError.
        mContext.showProgress(null, null, true);

        HashMap<String, Object> params = new HashMap<>();
        params.put("uId", userManager.getUid());
        // Only the output of PasswordEncryptor is sent, never the typed text.
        params.put("payPassword", PasswordEncryptor.encrypt(pay_password));
        Map<String, String> maps = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/validataPayPassword.html");
        ResponseHandler<DefaultResponse> handler =
                new ResponseHandler<DefaultResponse>(mContext) {
                    @Override
                    public void onSuccess(DefaultResponse response) {
                        // The panel closes before submitting; submitOrder then reads the
                        // coordinates stored by any fix.
                        ConfirmOrderViewModel.this.mContext.hideKeyboard(binding.llOrderPayAccount);
                        visibility.payPasswordVisibility.set(View.GONE);
                        submitOrder();
                    }

                    @Override
                    public void onError(String code, String message) {
                        ConfirmOrderViewModel.this.mContext.dismissProgress();
                        // The server message replaces the local error text, and the panel stays
                        // open for another try.
                        binding.tvErrorMsg.setText(message);
                        binding.tvErrorMsg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinished() {
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(maps));
    }

    /**
     * 提交购物车并支付
     */
    private void submitOrder() {
        // Each early return dismisses the progress the caller showed.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            mContext.dismissProgress();
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        // With needLocation set, 0,0 means no fix has arrived yet, so the order is refused with a
        // location error.
        if (needLocation && latitude == 0 && longitude == 0) {
            mContext.dismissProgress();
            Toast.makeText(mContext, R.string.tip_location_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // The shown address id takes precedence over addressId; addressId covers the case where
        // none is displayed.
        if (currentAddress != null) {
            params.put("daId", currentAddress.getDaId());
        } else {
            params.put("daId", addressId);
        }
        // A live fix is sent only for location-requiring methods; otherwise the coordinates saved
        // in the store are sent.
        if (needLocation) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } else {
            params.put("longitude", userManager.getLongitude());
            params.put("latitude", userManager.getLatitude());
        }
        params.put("submitRequest", submitRequestList);
        Map<String, String> maps = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/submit5_4_2.json");
        ResponseHandler<SubmitOrderResponse> submitOrderHandler =
                new ResponseHandler<SubmitOrderResponse>(mContext) {
                    @Override
                    public void onSuccess(SubmitOrderResponse response) {
                        // Code 1 means the order was accepted and sn holds the order numbers. isSy
                        // 1 opens the cashier desk and any other value opens the success page; any
                        // code other than 1 shows the server message in the back-to-cart dialog.
                        if (response.getBody().getResult().getCode() == 1) {
                            String sn = response.getBody().getResult().getSn();
                            if (response.getBody().getResult().getIsSy() == 1) {
                                CashierDeskActivity.start(ConfirmOrderViewModel.this.mContext, sn, 1, 1, 1);
                            } else {
                                SubmitOrderSuccessActivity.start(ConfirmOrderViewModel.this.mContext, sn, 1);
                            }
                            queryOrderList(sn);
                        } else {
                            showBackCartDialog(response.getBody().getResult().getMsg());
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        ConfirmOrderViewModel.this.mContext.dismissProgress();
                        Toast.makeText(ConfirmOrderViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        ConfirmOrderViewModel.this.mContext.dismissProgress();
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, url, SubmitOrderResponse.class, submitOrderHandler, submitOrderHandler).setParams(maps));
    }


    private void queryOrderList(String sns) {
        // Splits comma-separated order numbers into ints: "12,34" gives [12, 34]; each part must
        // parse as an int or parseInt throws NumberFormatException.
        String[] snArr = sns.split(",");
        int[] ids = new int[snArr.length];
        for (int i = 0; i < snArr.length; i++) {
            ids[i] = Integer.parseInt(snArr[i]);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("oidList", ids);
        Map<String, String> maps = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/listOrder.json");
        ResponseHandler<StatisticsOrderInfoResponse> handler =
                new ResponseHandler<StatisticsOrderInfoResponse>(mContext) {
                    @Override
                    public void onSuccess(StatisticsOrderInfoResponse response) {
                        response.getBody().getResult().getOrderList();
                    }

                    @Override
                    public void onError(String code, String message) {
                    }

                    @Override
                    public void onFinished() {
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, url, StatisticsOrderInfoResponse.class, handler, handler).setParams(maps));
    }

    /**
     * Clears both flags and destroys the helper, so a later submit starts from validateCart's
     * fresh flags.
     */
    public void releaseLocation() {
        needLocation = false;
        needGpsLocation = false;
        locationHelper.destroyLocation();
    }

    /**
     * Handles results for the request codes used by this class; codes 2, 4 and 5 act regardless of
     * resultCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only an OK result closes this screen, and it passes RESULT_OK on to the caller.
                if (resultCode == BaseActivity.RESULT_OK) {
                    mContext.setResult(BaseActivity.RESULT_OK);
                    mContext.finish();
                }
                break;
            case 2://选择收货地址返回
                // No resultCode check is made here; any returned data triggers an address-only
                // recalculation with the picked id, or the old one if the extra is missing.
                if (data == null) {
                    return;
                }
                DeliveryAddressInfo daInfo = (DeliveryAddressInfo) data
                        .getSerializableExtra("addressInfo");
                if (daInfo != null) {
                    addressId = daInfo.getDaId();
                }
                HashMap<String, Object> calcParams = buildCalculateParams(cartList, -1);
                calculateCart(true, calcParams);
                break;
            case 3://选择优惠券返回
                // The cart at the returned position gets exactly the returned voucher ids, or none
                // if the extra is null, and then a full recalculation refreshes prices.
                if (resultCode == BaseActivity.RESULT_OK && data != null) {
                    int position = data.getIntExtra("position", -1);
                    ArrayList<Integer> mvIds = (ArrayList<Integer>) data.getSerializableExtra("mvaIds");
                    ShopCartInfo cartInfo = cartList.get(position);
                    cartInfo.getCurrentVoucherList().clear();
                    if (mvIds != null) {
                        cartInfo.getCurrentVoucherList().addAll(mvIds);
                    }
                    HashMap<String, Object> params = buildCalculateParams(cartList, -1);
                    calculateCart(false, params);
                }
                break;
            case 4://消息活动返回
                mContext.doGetMsgCountUnreadTask(rootView);
                break;
            case 5://添加地址返回
                // Recalculates with the addressId already held; only the address part of the
                // response is applied.
                HashMap<String, Object> params = buildCalculateParams(cartList, -1);
                calculateCart(true, params);
                break;
            case 8://设置支付密码
                // Marks the password as set so the next submit shows the password panel.
                if (resultCode == BaseActivity.RESULT_OK) {
                    hasPayPassword = true;
                }
                break;
            case 9://选择发票类型
                // The invoice type is written to both the cart and the adapter's saved info, so
                // the row and the later submit entry agree.
                if (resultCode == BaseActivity.RESULT_OK && data != null) {
                    int position = data.getIntExtra("position", -1);
                    int invoiceType = data.getIntExtra("invoiceType", 0);
                    if (cartList == null || cartList.isEmpty()) {
                        return;
                    }
                    cartList.get(position).setInvoiceType(invoiceType);
                    cartAdapter.getSaveInfos().get(position).setInvoiceType(invoiceType);
                    cartAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * 处理列表项发出的跳转与重新计算消息
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //进入商品列表页面
                    int detailIndex = msg.arg1;
                    GoodListActivity.start(mContext, cartList.get(detailIndex));
                    break;
                case 2:
                    // This local addressId shadows the field; it prefers the shown address and
                    // falls back to the field's value.
                    int addressId = currentAddress != null ? currentAddress.getDaId() : ConfirmOrderViewModel.this.addressId;
                    int index = msg.arg1;
                    //进入优惠券选择页面
                    SelectVoucherActivity.start(mContext, addressId, cartList, index, 3);
                    break;
                case 3:
                    int changeIndex = msg.arg1;
                    // Passing this cart's seller id sets methodChange to 1 for that cart only.
                    HashMap<String, Object> params = buildCalculateParams(cartList, cartList.get(changeIndex).getSellerId());
                    calculateCart(false, params);
                    break;
                case 4:
                    int invoicePosition = msg.arg1;
                    ShopCartInfo shopCartInfo = cartList.get(invoicePosition);
                    int sellerId = shopCartInfo.getSellerId();
                    int addType = shopCartInfo.getInvoiceType();
                    InvoiceFillActivity.start(mContext, invoicePosition, sellerId, addType, 9);
                    break;
            }
            // Returning false means the message is not marked as handled by this callback.
            return false;
        }
    };

    /**
     * Estimates the list's scroll distance in pixels, adding the list height once past position 0.
     * Example: position 0 with top -40 gives 40; position 2, top -30, row height 100 and list
     * height 800 give 30 + 200 + 800 = 1030. An empty list gives 0.
     */
    public int getScrollOffset() {
        View firstChild = listView.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = firstChild.getTop();
        int maxScroll;
        if (firstVisiblePosition >= 1) {
            maxScroll = listView.getHeight();
        } else {
            maxScroll = 0;
        }
        return -top + firstVisiblePosition * firstChild.getHeight() + maxScroll;
    }

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scroll events with no visible items are ignored.
            if (visibleItemCount == 0) {
                return;
            }
            // Only with an address shown is the hint text refreshed and the scroll-top view
            // toggled, which appears once the offset exceeds 120 pixels.
            if (currentAddress != null) {
                addressTextView.setText("收货地址: " + currentAddress.getDaAddressTmp());
                if (getScrollOffset() > 120) {
                    visibility.scrollTopVisibility.set(View.VISIBLE);
                } else {
                    visibility.scrollTopVisibility.set(View.GONE);
                }
            }
        }
    };


    /**
     * Visibility flags holding View constants; every flag starts as GONE until a response or click
     * sets it.
     */
    public static class VisibilityState {
        /**
         * 收货地址信息的可见性
         */
        public final ObservableField<Integer> addressContainerVisibility = new ObservableField<>(View.GONE);
        /**
         * 地址图片标签的可见性
         */
        public final ObservableField<Integer> addressTagVisibility = new ObservableField<>(View.GONE);
        /**
         * 新增收货地址的可见性
         */
        public final ObservableField<Integer> addAddressVisibility = new ObservableField<>(View.GONE);
        /**
         * 选择收货地址的可见性
         */
        public final ObservableField<Integer> chooseAddressVisibility = new ObservableField<>(View.GONE);
        /**
         * 默认地址标签的可见性
         */
        public final ObservableField<Integer> defaultTagVisibility = new ObservableField<>(View.GONE);
        /**
         * 购物车的总共商品的价格可见性
         */
        public final ObservableField<Integer> totalPriceVisibility = new ObservableField<>(View.GONE);
        /**
         * 优惠金额的可见性
         */
        public final ObservableField<Integer> discountVisibility = new ObservableField<>(View.GONE);
        public final ObservableField<Integer> voucherVisibility = new ObservableField<>(View.GONE);
        public final ObservableField<Integer> randomVisibility = new ObservableField<>(View.GONE);
        /**
         * 快递费用的可见性
         */
        public final ObservableField<Integer> expressVisibility = new ObservableField<>(View.GONE);
        public final ObservableField<Integer> vipVisibility = new ObservableField<>(View.GONE);
        /**
         * 列表滚动超过阈值后显示的视图的可见性
         */
        public final ObservableField<Integer> scrollTopVisibility = new ObservableField<>(View.GONE);
        /**
         * 支付密码的可见性
         */
        public final ObservableField<Integer> payPasswordVisibility = new ObservableField<>(View.GONE);
        /**
         * amount3 金额的可见性
         */
        public final ObservableField<Integer> amount3Visibility = new ObservableField<>(View.GONE);
    }


}
