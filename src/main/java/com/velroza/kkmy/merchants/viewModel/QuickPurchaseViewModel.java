/*
 * Drives a quick-purchase screen: once bind is called, it checks the stored merchant session,
 * fetches the merchant's suppliers, puts a "select provider" placeholder in front of them and
 * resolves the supplier passed in the launching Intent. It then requests a paged goods list
 * filtered by that supplier and shows it in a list adapter. Paging state (pageNo, totalCount and
 * the loading guard) is shared by reload, loadMore and the request callbacks. Request code 161
 * replaces the list and 162 appends a page. Item callbacks open detail or search screens, or add a
 * good to the cart through a count dialog followed by a cart request.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.QuickPurchaseResponse;
import com.velroza.kkmy.merchants.response.SupplierListResponse;
import com.velroza.kkmy.merchants.response.result.QuickPurchaseResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.EnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationActivity;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter2;
import com.velroza.kkmy.merchants.view.adapter.SupplierFilterAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityQuickPurchaseBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View model behind ActivityQuickPurchaseBinding. The constructor only prepares data and adapters,
 * so bind must run before anything that touches cartView, filterAnchor, filterPopup or
 * emptyStateView.
 */
public class QuickPurchaseViewModel extends ViewModel implements ShoppingCartListener, EmptyStateView.EmptyStateListener {

    /**
     * Created in bind and registered with this object as its search-click listener; it also
     * reloads the unread count in bind and in onActivityResult.
     */
    public EmptyStateView emptyStateView;

    private ShoppingCartView cartView;
    private LinearLayout filterAnchor;

    private PopupWindow filterPopup;

    private List<SearchResult.PurchaseDrugInfo> drugList;
    private PurchaseDrugAdapter2 drugAdapter;
    private List<GoodsWrapper.Supplier> supplierList;
    private SupplierFilterAdapter supplierAdapter;

    private MerchantInfoStore userSession;

    /**
     * Sentinel supplier id meaning "no supplier filter": requestQuickPurchase omits suId and
     * sellerId whenever they equal it, and the placeholder supplier's id -1 turns into this same
     * string.
     */
    private String defaultId = "-1";
    private String defaultSupplierName;
    private String selectedSuId;
    private String selectedSellerId;
    private String selectedSuShortName;
    /**
     * Total item count reported by the last goods response; loadMore and updateLoadingState
     * compare it against drugList.size() to decide paging.
     */
    private int totalCount = 0;

    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Guard that stops a second goods request from starting while one is in flight; both onError
     * and onFinished clear it.
     */
    private boolean loading = false;

    public final ObservableInt emptyIcon = new ObservableInt();
    public final ObservableField<String> emptyText = new ObservableField<String>();
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean refreshing = new ObservableBoolean();
    public final ObservableBoolean loadingMore = new ObservableBoolean();
    public final ObservableBoolean noMoreData = new ObservableBoolean();
    public final ObservableInt backToTopVisibility = new ObservableInt(View.GONE);
    public final ObservableInt scrollOffset = new ObservableInt();

    public final ObservableInt listVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> selectedSupplierName = new ObservableField<>();
    public final ObservableInt arrowIcon = new ObservableInt(R.drawable.ic_triangle_down);

    public final ObservableInt tipVisibility = new ObservableInt(View.GONE);
    public final ObservableField<Spanned> tipText = new ObservableField<>();
    public final ObservableInt applyVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> applyTipText = new ObservableField<>();
    public final ObservableField<String> applyButtonText = new ObservableField<>();

    /**
     * Message 0 scrolls the bound list back to the top and hides the back-to-top button;
     * showQuickPurchaseData and scheduleScrollToTop post it after a 100 ms delay.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                scrollOffset.set(0);
                // ObservableInt.set notifies only when the value changes, so notifyChange forces
                // the binding to scroll again even when the offset is already 0.
                scrollOffset.notifyChange();
                backToTopVisibility.set(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    public QuickPurchaseViewModel(BaseActivity activity) {
        super(activity);
        initData();
    }

    /**
     * Reads the preselected supplier from the launching Intent and builds the empty lists and
     * their adapters; the adapters keep these same list instances, so later code must clear and
     * refill them, never replace them.
     */
    private void initData() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            selectedSuId = intent.getStringExtra("suId");
            selectedSellerId = intent.getStringExtra("sellerId");
            selectedSuShortName = intent.getStringExtra("suShortName");
            // Missing or empty extras fall back to "-1", which means no supplier filter for the
            // first goods request.
            selectedSuId = TextUtils.isEmpty(selectedSuId) ? defaultId : selectedSuId;
            selectedSellerId = TextUtils.isEmpty(selectedSellerId) ? defaultId : selectedSellerId;
        }

        defaultSupplierName = mContext.getString(R.string.lb_select_provider);
        userSession = new MerchantInfoStore(mContext);

        drugList = new ArrayList<>();
        drugAdapter = new PurchaseDrugAdapter2(mContext, drugList);
        drugAdapter.setListener(this);

        supplierList = new ArrayList<>();
        supplierAdapter = new SupplierFilterAdapter(mContext, supplierList);
    }

    /**
     * Wires the views from the binding, then starts loading: showProgress comes before
     * requestSuppliers, and every branch of that flow later dismisses the progress.
     */
    public void bind(ActivityQuickPurchaseBinding binding) {
        emptyStateView = new EmptyStateView(mContext);
        emptyStateView.setFilterMode(false);
        emptyStateView.setLeftIcon(R.drawable.btn_msg_noraml);
        emptyStateView.setOnSearchClickListener(this);
        binding.listView.setAdapter(drugAdapter);
        cartView = binding.shoppingCartView;
        filterAnchor = binding.layoutBottom;
        initFilterPopup();

        emptyStateView.loadUnreadCount();
        mContext.showProgress();
        requestSuppliers();
    }

    /**
     * Builds the supplier filter popup around a grid backed by supplierAdapter. Tapping the
     * backdrop dismisses it, and any dismissal flips the arrow icon back to pointing down.
     */
    private void initFilterPopup() {
        View content = LayoutInflater.from(mContext).inflate(R.layout.quick_purchase_filter, null);
        GridView gridView = (GridView) content.findViewById(R.id.gv_supplier);
        gridView.setAdapter(supplierAdapter);
        filterPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        // Gives the popup a background drawable, which PopupWindow needs before outside touches
        // can dismiss it.
        filterPopup.setBackgroundDrawable(new ColorDrawable());
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIcon.set(R.drawable.ic_triangle_down);
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilter();
            }
        });
        gridView.setOnItemClickListener(supplierClickListener);
    }

    /**
     * Shows the filter only when it is not already open, and turns the arrow up first so the icon
     * matches the open state.
     */
    private void showFilter() {
        if (filterPopup != null && !filterPopup.isShowing()) {
            arrowIcon.set(R.drawable.ic_triangle_up);
            filterPopup.showAsDropDown(filterAnchor, 0, 5);
        }
    }

    private void dismissFilter() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    /**
     * Only refreshes the cart badge count from cartView; it needs bind to have run first.
     */
    public void clearCart() {
        cartView.loadCartNum();
    }

    @Override
    public void onSearchClicked(View v) {
        // Position 0 is the placeholder added in setSupplierList and -1 means nothing is selected,
        // so both open search without a supplier; any other position passes that supplier's name
        // to the search screen.
        int selectedPosition = supplierAdapter.getSelectedPosition();
        if (selectedPosition == -1 || selectedPosition == 0) {
            SearchActivity.start(mContext, null, 3);
        } else {
            GoodsWrapper.Supplier supplier = supplierList.get(selectedPosition);
            SearchActivity.startWithSupplier(mContext, null, supplier.getSuName(), 3);
        }

    }

    /**
     * The filter only opens once suppliers have loaded. The close icon hides the relationship tip.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter:
                if (supplierList != null && !supplierList.isEmpty()) {
                    showFilter();
                }
                break;
            case R.id.iv_close:
                tipVisibility.set(View.GONE);
                break;
            case R.id.btn_apply:
                // applyButtonText decides what the button does. requestSuppliers sets it to the
                // authentication label when the merchant state is not 2, and to the apply label
                // when the supplier list comes back empty.
                if (mContext.getString(R.string.btn_authentication).equals(applyButtonText.get())) {
                    // For user types 2 and 3 whose merchant state is not 2, only a toast is shown;
                    // every other user is sent to EnterpriseActivity.
                    if ((userSession.getUserType() == 2 || userSession.getUserType() == 3) && userSession.getMerchantState() != 2) {
                        Toast.makeText(mContext, mContext.getString(R.string.store_user_business_toast), Toast.LENGTH_SHORT).show();
                    } else {
                        EnterpriseActivity.start(mContext);
                    }
                } else {
                    PurchaseRelationActivity.startWithType(mContext, 2);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Positions at or past the end of drugList are ignored so that get cannot throw.
     */
    public void onDrugItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= drugList.size()) return;
        SearchResult.PurchaseDrugInfo drugInfo = drugList.get(position);
        int drugId = drugInfo.getG_id();
        ProcureDetailActivity.startWithGoodId(mContext, drugId);
    }

    @Override
    public void onAddToShoppingCart(int position) {
        // Converts the row into a GoodInfo so StockCalculator can work out the available stock,
        // which is passed to the count dialog together with gcn and the stock text.
        SearchResult.PurchaseDrugInfo drugInfo = drugList.get(position);
        final int goodsId = drugInfo.getG_id();
        GoodInfo goodInfo = CommonUtils.toGoodInfo(drugInfo);
        int availableStock = StockCalculator.calculateStock(goodInfo);
        int gcn = drugInfo.getGcn();
        // When the calculated stock is greater than gcn, the method only shows the stock toast and
        // returns without opening the dialog.
        if (availableStock > gcn) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }
        // goodsId and dialog are final so the positive-button callback can read them; the count is
        // taken when the button is pressed, not when the dialog is built.
        final ChangeCountDialog dialog = new ChangeCountDialog(mContext, availableStock, goodInfo, gcn, drugInfo.getStockStr());
        dialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                addToCart(goodsId, dialog.getCount());
            }
        });
        dialog.setNegativeButton(mContext.getString(R.string.cancel_string), null);
        dialog.show();
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scrolling past the first row hides the relationship tip for good (nothing here shows
            // it again) and shows the back-to-top button; returning to row 0 hides the button.
            if (firstVisibleItem > 0 && tipVisibility.get() == View.VISIBLE) {
                tipVisibility.set(View.GONE);
            }
            if (firstVisibleItem > 0) {
                backToTopVisibility.set(View.VISIBLE);
            } else {
                backToTopVisibility.set(View.GONE);
            }
        }
    };

    /**
     * Uses the same delayed message 0 as a fresh list load, so the offset is reset and the button
     * hidden about 100 ms after the tap.
     */
    public void scheduleScrollToTop(View view) {
        uiHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Pull-to-refresh entry point. It resets to page 1, and when no suppliers are loaded yet it
     * restarts from the supplier request, because the goods request depends on the supplier
     * selection that request resolves.
     */
    public void reload() {
        pageNo = 1;
        refreshing.set(true);
        if (supplierList == null || supplierList.isEmpty()) {
            requestSuppliers();
        } else {
            requestQuickPurchase(161);
        }
    }

    /**
     * Requests the next page only while the server total exceeds the rows held, for example 25
     * total with 20 loaded asks for page 3 at pageSize 10. Otherwise it only resets the loading
     * indicators.
     */
    public void loadMore() {
        if (totalCount > drugList.size()) {
            pageNo++;
            requestQuickPurchase(162);
        } else {
            updateLoadingState();
        }
    }

    /**
     * Shared end-of-load step: stops the refresh indicator, sets loadingMore true and then false,
     * and derives noMoreData from totalCount versus drugList.size().
     */
    private void updateLoadingState() {
        refreshing.set(false);
        loadingMore.set(true);
        loadingMore.set(false);
        if (totalCount > drugList.size()) {
            noMoreData.set(true);
        } else {
            noMoreData.set(false);
        }
    }

    /**
     * Ignores results that are not RESULT_OK; for request code 161 it reloads the unread count
     * shown by emptyStateView.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 161) {
            emptyStateView.loadUnreadCount();
        }
    }

    /**
     * Handles a tap in the supplier grid. Positions match supplierList, including placeholder 0,
     * whose id -1 becomes "-1" and so clears the filter.
     */
    private AdapterView.OnItemClickListener supplierClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GoodsWrapper.Supplier supplier = supplierList.get(position);
            String suId = String.valueOf(supplier.getSuId());
            // Tapping the supplier that is already selected only closes the popup and sends no
            // request.
            if (suId.equals(selectedSuId)) {
                dismissFilter();
                return;
            }
            // The seller id is set to the supplier id as well, so both filters sent by
            // requestQuickPurchase follow the new choice.
            selectedSuId = suId;
            selectedSellerId = suId;
            String suShortName = supplier.getSuShortName();
            selectedSupplierName.set(suShortName);
            supplierAdapter.setSelectedPosition(position);
            dismissFilter();
            // A new supplier starts again from page 1 with request code 161, which replaces the
            // list rather than appending to it.
            pageNo = 1;
            mContext.showProgress();
            requestQuickPurchase(161);
        }
    };

    /**
     * Posts one page of the goods search with session fields, the optional supplier filters,
     * pageNo and pageSize. requestCode travels into the callbacks to choose between replacing and
     * appending.
     */
    private void requestQuickPurchase(final int requestCode) {
        // A call made while a request is in flight is dropped, not queued, so a dropped loadMore
        // leaves pageNo already incremented.
        if (loading) return;
        loading = true;
        String apiPath = "/goodsSearch/quickPurchase_5_3_10.json";

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());
        params.put("siteProvince", userSession.getSiteProvince());
        params.put("siteId", userSession.getSiteId());

        // suId and sellerId are left out of the request when they hold the "-1" sentinel, which
        // asks for goods without a supplier filter.
        if (!defaultId.equals(selectedSuId)) {
            params.put("suId", selectedSuId);
        }
        if (!defaultId.equals(selectedSellerId)) {
            params.put("sellerId", selectedSellerId);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, apiPath);
        Map<String, String> actualParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((QuickPurchaseResponse) response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // loading is cleared here too, so an error does not leave the guard set and block
                // every later request.
                loading = false;
                updateLoadingState();
                mContext.dismissProgress();
                // Undoes the pageNo++ made by loadMore, so the next attempt asks for the same page
                // again.
                if (requestCode == 162) pageNo--;
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                loading = false;
                updateLoadingState();
                mContext.dismissProgress();
            }

            // Stores the server total before the list changes; updateLoadingState, run in
            // onFinished, compares it with the new list size.
            void handleResponse(QuickPurchaseResponse response) {
                List<QuickPurchaseResult.MemberGoodsPrice> memberGoodsPriceWrapper = response.getBody().getResult().getMemberGoodsPriceWrapper();
                totalCount = response.getBody().getResult().getTotalCount();
                // Code 161 replaces the list (first page, reload or supplier change); any other
                // code, in practice 162 from loadMore, appends.
                if (requestCode == 161) {
                    showQuickPurchaseData(memberGoodsPriceWrapper);
                } else {
                    appendQuickPurchaseData(memberGoodsPriceWrapper);
                }
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, QuickPurchaseResponse.class, handler, handler).setParams(actualParams));
    }

    /**
     * Posts the chosen count for one good to the cart endpoint; showProgress here is paired with
     * dismissProgress in onFinished.
     */
    private void addToCart(int goodsId, final int orderCount) {
        mContext.showProgress();
        String apiPath = "/cms/add_cart.json";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());
        params.put("gId", goodsId);
        params.put("gTrackid", 10);
        params.put("goodsCount", orderCount);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, apiPath);
        Map<String, String> actualParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((AddShoppingCartResponse) response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }

            void handleResponse(AddShoppingCartResponse response) {
                int status = response.getBody().getResult().getCode();
                // The badge count is reloaded only when the result code is 1, but the server
                // message is shown as a toast in every case.
                if (status == 1) {
                    cartView.loadCartNum();
                }
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

        };
        executeRequest(new ApiRequest(Request.Method.POST, url, AddShoppingCartResponse.class, handler, handler).setParams(actualParams));
    }

    /**
     * An empty or null page clears the list and shows the no-data state. Otherwise it hides that
     * state, schedules a scroll to the top and swaps in the converted rows.
     */
    private void showQuickPurchaseData(List<QuickPurchaseResult.MemberGoodsPrice> data) {
        if (data == null || data.isEmpty()) {
            drugList.clear();
            drugAdapter.notifyDataSetChanged();

            emptyIcon.set(R.drawable.ic_no_quick_purchase_data);
            emptyText.set(mContext.getString(R.string.tip_no_quick_purchase_data));
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
            uiHandler.sendEmptyMessageDelayed(0, 100);

            ArrayList<SearchResult.PurchaseDrugInfo> drugInfoList = convertToDrugInfos(data);
            drugList.clear();
            drugList.addAll(drugInfoList);
            drugAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Maps each server price record to a list row in order, so positions in drugList follow the
     * server order.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> convertToDrugInfos(List<QuickPurchaseResult.MemberGoodsPrice> data) {
        ArrayList<SearchResult.PurchaseDrugInfo> drugInfoList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            drugInfoList.add(CommonUtils.toPurchaseDrugInfo(data.get(i)));
        }
        return drugInfoList;
    }

    /**
     * An empty page leaves the list unchanged; how many rows remain is shown through totalCount
     * and updateLoadingState.
     */
    private void appendQuickPurchaseData(List<QuickPurchaseResult.MemberGoodsPrice> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ArrayList<SearchResult.PurchaseDrugInfo> drugInfoList = convertToDrugInfos(data);
        drugList.addAll(drugInfoList);
        drugAdapter.notifyDataSetChanged();
    }

    /**
     * Adds nothing beyond the base destroy; uiHandler messages are not removed here.
     */
    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Compares ids as strings, because selectedSuId is a String taken from the Intent. Returns the
     * first match or -1 when none.
     */
    private int indexOfSupplier(List<GoodsWrapper.Supplier> filterList, String selectedSuId) {
        for (int i = 0; i < filterList.size(); i++) {
            String suId = String.valueOf(filterList.get(i).getSuId());
            if (suId.equals(selectedSuId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Supplier loading has three outcomes: an account that is not bound shows the no-result state,
     * a merchant state other than 2 shows the authentication prompt, and otherwise the supplier
     * list is fetched.
     */
    private void requestSuppliers() {
        // Only the exact string "1" from getIsBind counts as bound; null or any other value takes
        // this branch.
        if (!"1".equals(userSession.getIsBind())) {
            applyVisibility.set(View.GONE);
            emptyIcon.set(R.drawable.ic_no_search_result);
            emptyText.set(mContext.getString(R.string.tip_no_search_data));
            emptyVisibility.set(View.VISIBLE);
            mContext.dismissProgress();
            updateLoadingState();
            return;
        }
        // These early returns still call dismissProgress and updateLoadingState, so a reload
        // started from reload() stops its refresh indicator.
        if (userSession.getMerchantState() != 2) {
            applyTipText.set(mContext.getString(R.string.lb_no_authentication));
            applyButtonText.set(mContext.getString(R.string.btn_authentication));
            mContext.dismissProgress();
            applyVisibility.set(View.VISIBLE);
            emptyVisibility.set(View.GONE);
            updateLoadingState();
            return;
        }
        String apiPath = "/getSupplierMemberByEId_5_3_10.html";

        HashMap<String, Object> params = new HashMap<>();
        params.put("uId", userSession.getUid());
        params.put("mphsess_id", userSession.getMphId());

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, apiPath);
        Map<String, String> actualParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((SupplierListResponse) response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                updateLoadingState();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                updateLoadingState();
            }

            // An empty supplier list shows the apply prompt and sends no goods request; a
            // non-empty list resolves the selection and then loads page 1.
            void handleResponse(SupplierListResponse response) {
                ArrayList<GoodsWrapper.Supplier> result = response.getBody().getResult().getDataList();
                if (result == null || result.isEmpty()) {
                    applyTipText.set(mContext.getString(R.string.lb_no_apply));
                    applyButtonText.set(mContext.getString(R.string.btn_apply));
                    mContext.dismissProgress();
                    applyVisibility.set(View.VISIBLE);
                } else {
                    applyVisibility.set(View.GONE);
                    setSupplierList(result);
                    // With no preselected supplier, the placeholder at position 0 is selected and
                    // labelled with the default name.
                    if (defaultId.equals(selectedSuId)) {
                        selectedSupplierName.set(defaultSupplierName);
                        supplierAdapter.setSelectedPosition(0);
                    } else {
                        // The index is taken from supplierList, which already holds the
                        // placeholder, so it lines up with adapter positions: the first real
                        // supplier is at 1.
                        int index = indexOfSupplier(supplierList, selectedSuId);
                        if (index == -1) { //关系表中没有此选中的供应商
                            String tip = String.format(mContext.getString(R.string.lb_no_relationship_tip), selectedSuShortName);
                            tipText.set(Html.fromHtml(tip));
                            tipVisibility.set(View.VISIBLE);
                            selectedSuId = defaultId;
                            selectedSellerId = defaultId;
                            selectedSupplierName.set(defaultSupplierName);
                            supplierAdapter.setSelectedPosition(0);
                        } else {
                            tipVisibility.set(View.GONE);
                            selectedSupplierName.set(selectedSuShortName);
                            supplierAdapter.setSelectedPosition(index);
                        }
                    }
                    // The goods request is sent only after the selection is settled, so its suId
                    // and sellerId reflect any fallback to the sentinel.
                    listVisibility.set(View.VISIBLE);
                    requestQuickPurchase(161);
                }
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, SupplierListResponse.class, handler, handler).setParams(actualParams));
    }

    /**
     * Refills the existing list in place, which the adapter still holds, with the placeholder
     * first and then the server suppliers in order.
     */
    private void setSupplierList(ArrayList<GoodsWrapper.Supplier> result) {
        supplierList.clear();
        // The placeholder's id -1 turns into the "-1" sentinel, so choosing it in the grid clears
        // the supplier filter.
        GoodsWrapper.Supplier supplier = new GoodsWrapper.Supplier();
        supplier.setSuId(-1);
        supplier.setSuShortName(defaultSupplierName);
        supplierList.add(supplier);
        supplierList.addAll(result);
    }

}
