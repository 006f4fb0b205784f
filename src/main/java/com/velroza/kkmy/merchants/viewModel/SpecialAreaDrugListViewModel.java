/*
 * Loads a paged goods list for one special area by POST and shows it in a ListView, where a row
 * can open a goods detail page or add the goods to the cart. Fragment arguments fix the area id,
 * type and domain prefix; bindDrugList attaches the adapter and fetches page 1, and loadNextPage
 * fetches more while the server total exceeds the rows held. drugList is the one list the adapter
 * reads, so each change is followed by notifyDataSetChanged. isLoading and requestSeq keep one
 * live request and drop responses from superseded ones, and the observable fields drive spinner,
 * empty hint and load-more footer.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.core.SpecialAreaGoodsListResponse;
import com.velroza.kkmy.merchants.response.result.QuickPurchaseResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.FlagShipBusinessActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter2;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreSpecialAreaFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentSpecialAreaDrugListBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's ShoppingCartListener, so a row's add-to-cart action arrives in
 * onAddToShoppingCart with that row's index.
 */
public class SpecialAreaDrugListViewModel extends ViewModel implements ShoppingCartListener {

    /**
     * Shared with drugAdapter by reference: page 1 replaces its contents, later pages append, and
     * the adapter is notified after each change.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> drugList;
    private PurchaseDrugAdapter2 drugAdapter;

    private MerchantInfoStore sessionInfo;

    private String domainPrefix;
    private int specialAreaId;
    private int specialAreaType;
    /**
     * Y of the previous touch event in view pixels, kept from ACTION_DOWN through each ACTION_MOVE
     * to measure the drag step.
     */
    private int lastTouchY;

    /**
     * totalCount is overwritten by every page response; pageNo starts at 1 and each page asks for
     * pageSize rows.
     */
    private int totalCount = 0;
    private int pageNo = 1;
    private int pageSize = 30;
    private boolean isLoading = false;
    /**
     * Raised once per request; each handler keeps its own number and ignores callbacks once a
     * newer request has raised this counter.
     */
    private int requestSeq = 0;

    /**
     * Bound to the view: loadingVisible is set true only for page-1 loads, and all three flags are
     * reset in hideLoading.
     */
    public final ObservableBoolean loadingVisible = new ObservableBoolean();
    public final ObservableBoolean emptyHintVisible = new ObservableBoolean();
    public final ObservableBoolean loadMoreVisible = new ObservableBoolean();
    public final ObservableInt scrollTopVisibility = new ObservableInt();

    public SpecialAreaDrugListViewModel(BaseFragment fragment) {
        super(fragment);
        initArguments();
    }

    private void initArguments() {
        // Without arguments, specialAreaId and specialAreaType stay 0 and domainPrefix null; with
        // arguments, a missing id becomes -1 and a missing type 1.
        if(mFragment.getArguments()!=null){
            Bundle bundle = mFragment.getArguments();
            specialAreaId = bundle.getInt("specialAreaId", -1);
            specialAreaType = bundle.getInt("specialAreaType", 1);
            domainPrefix = bundle.getString("domainPrefix");
        }
        sessionInfo = new MerchantInfoStore(mContext);
        drugList = new ArrayList<>();
        // The adapter holds drugList itself, so later edits to the list show once
        // notifyDataSetChanged is called.
        drugAdapter = new PurchaseDrugAdapter2(mContext,drugList);
        drugAdapter.setListener(this);
    }

    public void bindDrugList(FragmentSpecialAreaDrugListBinding binding){
        binding.listView.setAdapter(drugAdapter);
        // The adapter is set first so the page-1 rows land in a list already attached to the view.
        refreshDrugList();
    }

    public void refreshDrugList(){
        // A refresh is sent even while another request is in flight; the older response is then
        // ignored.
        pageNo=1;
        isLoading = false;
        requestDrugList();
    }

    public void loadNextPage() {
        // Example: a total of 75 with pageSize 30 gives 30, 60 and then 75 rows over pages 1 to 3;
        // at 75 no request is sent and only the footer and hints are refreshed.
        if(totalCount>drugList.size()){
            pageNo++;
            requestDrugList();
        } else {
            hideLoading();
        }
    }

    public void onDrugItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to size-1 return early instead of reaching drugList.get.
        if(position<0||position>drugList.size()-1){
            return;
        }
        int goodId = drugList.get(position).getG_id();
        ProcureDetailActivity.startWithGoodId(mContext,goodId);
    }

    @Override
    public void onAddToShoppingCart(final int position) {
        // The row index given by the adapter indexes drugList directly.
        SearchResult.PurchaseDrugInfo drug = drugList.get(position);

        GoodInfo goodsInfo = CommonUtils.toGoodInfo(drug);
        // The add is refused when the minimum purchase quantity exceeds the stock gcn: a minimum
        // of 10 against a stock of 6 shows the not-enough-stock toast and opens no dialog.
        int minCount = StockCalculator.getMinBuyCount(goodsInfo);
        int gcn = drug.getGcn();
        if(minCount > gcn ){
            //起购量大于库存
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }

        // The id is captured now, so the dialog's button posts for this goods even if drugList
        // changes while the dialog is open.
        final int goodsId = drug.getG_id();
        // The dialog receives the minimum count, the goods info, the stock and the stock text; the
        // count it holds on confirm is what addToCart sends.
        final ChangeCountDialog countDialog = new ChangeCountDialog(
                mContext,minCount,goodsInfo,gcn,drug.getStockStr());

        countDialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                addToCart(goodsId,countDialog.getCount());
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        // Cancel passes no listener, so no cart request is sent from it.
        countDialog.setNegativeButton(mContext.getString(R.string.cancel_string),null);
        countDialog.show();
    }

    private void requestDrugList() {
        // Stops when the fragment is detached or has no context, leaving isLoading and pageNo as
        // they were.
        if(!mFragment.isAdded()||mContext==null){
            return;
        }
        // Allows only one request at a time, except after a refresh; the flag clears in onError or
        // onFinished of the latest request.
        if(isLoading){
            return;
        }
        isLoading = true;
        // seq is this request's own number; every callback below compares it with the latest
        // requestSeq.
        final int seq = ++requestSeq;
        // Only a first-page load sets the loading indicator; later pages don't set it.
        if(pageNo==1){
            loadingVisible.set(true);
        }
        HashMap<String,Object> valueMap = new HashMap<>();
        valueMap.put("mphsess_id",sessionInfo.getMphId());
        valueMap.put("uId",sessionInfo.getUid());
        valueMap.put("suDomainPrefix",domainPrefix);
        valueMap.put("scgId",specialAreaId);//专区id
        valueMap.put("scgType",specialAreaType);//专区类型
        valueMap.put("siteId",sessionInfo.getSiteId());//站点id
        valueMap.put("pageNo",pageNo);
        valueMap.put("pageSize",pageSize);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext,"/wdzs/shopSaleControlApply/saleControlGoodsList_1_4_2.json");
        // The mixed-type values are turned into a String map by buildRequestParams before being
        // posted.
        Map<String,String> params = ApiRequests.buildRequestParams(mContext, valueMap);
        ResponseHandler handler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object response) {
                // A callback from a request overtaken by a refresh is dropped without touching the
                // list.
                if(seq != requestSeq){
                    return;
                }
                handleGoodsList((SpecialAreaGoodsListResponse)response);
            }

            public void handleGoodsList(SpecialAreaGoodsListResponse response) {
                // The total is replaced on every page, so hideLoading compares the latest server
                // total with the rows held.
                totalCount = response.getBody().getResult().getTotalCount();
                ArrayList<QuickPurchaseResult.MemberGoodsPrice> memberGoodsPrices = response.getBody().getResult().getSaleControlGoodsList();
                if(memberGoodsPrices!=null && ! memberGoodsPrices.isEmpty()){
                   ArrayList<SearchResult.PurchaseDrugInfo> drugs = toPurchaseDrugInfos(memberGoodsPrices);
                    // Page 1 replaces the list; later pages append to it.
                    if(pageNo==1){
                        setDrugs(drugs);
                    } else {
                        appendDrugs(drugs);
                    }
                } else {
                    // An empty first page clears the list so the empty hint can show; an empty
                    // later page leaves the rows as they are.
                    if(pageNo==1){
                        setDrugs(null);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if(seq != requestSeq){
                    return;
                }
                isLoading = false;
                hideLoading();
                // Rolls pageNo back after a failed later page so the next loadNextPage asks for
                // the same page: a failure on page 3 leaves pageNo 2, and the retry raises it to 3
                // again.
                if(pageNo != 1){
                    pageNo--;
                }
                Toast.makeText(SpecialAreaDrugListViewModel.this.mContext,errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                if(seq != requestSeq){
                    return;
                }
                isLoading = false;
                hideLoading();
            }

        };
        // 1 = POST; the handler serves as both success and error listener
        ApiRequest request = new ApiRequest(Request.Method.POST, url, SpecialAreaGoodsListResponse.class, handler, handler);
        executeRequest(request.setParams(params));
    }

    private void addToCart(int goodId, int count) {
        // The progress shown here is dismissed in onFinished.
        mContext.showProgress();
        HashMap<String,Object> valueMap = new HashMap<>();
        valueMap.put("mphsess_id",sessionInfo.getMphId());
        valueMap.put("uId",sessionInfo.getUid());
        valueMap.put("gId",goodId);
        valueMap.put("gTrackid", 10);
        valueMap.put("goodsCount",count);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext,"/cms/add_cart.json");
        Map<String,String> params = ApiRequests.buildRequestParams(mContext,valueMap);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleAddResponse((AddShoppingCartResponse) response);
            }

            public void handleAddResponse(AddShoppingCartResponse response) {
                int code = response.getBody().getResult().getCode();
                // Result code 1 also refreshes the host activity's cart, which needs mContext to
                // be a FlagShipBusinessActivity; the server's message is toasted whatever the
                // code.
                if(code == 1){
                    ((FlagShipBusinessActivity)SpecialAreaDrugListViewModel.this.mContext).refleshHomeShopCart();
                }
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(SpecialAreaDrugListViewModel.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Toast.makeText(SpecialAreaDrugListViewModel.this.mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                SpecialAreaDrugListViewModel.this.mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, AddShoppingCartResponse.class, handler, handler);
        executeRequest(request.setParams(params));
    }

    /**
     * Converts each item in turn, so the result keeps the input's size and order.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> toPurchaseDrugInfos(ArrayList<QuickPurchaseResult.MemberGoodsPrice> memberGoodsPrices) {
        ArrayList<SearchResult.PurchaseDrugInfo> drugs = new ArrayList<>();
        for(QuickPurchaseResult.MemberGoodsPrice element:memberGoodsPrices){
            SearchResult.PurchaseDrugInfo drug = CommonUtils.toPurchaseDrugInfo(element);
            drugs.add(drug);
        }
        return drugs;
    }

    /**
     * Null and empty input both just clear the list, leaving the adapter with no rows.
     */
    private void setDrugs(List<SearchResult.PurchaseDrugInfo> drugs) {
        if(drugs==null || drugs.isEmpty()){
            drugList.clear();
            drugAdapter.notifyDataSetChanged();
        } else {
            drugList.clear();
            drugList.addAll(drugs);
            drugAdapter.notifyDataSetChanged();
        }
    }

    private void appendDrugs(List<SearchResult.PurchaseDrugInfo> drugs) {
        // A null or empty page changes nothing and skips the notify.
        if(drugs!=null && ! drugs.isEmpty()){
            drugList.addAll(drugs);
            drugAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the scroll-to-top control both through scrollTopVisibility and on the parent fragment.
     */
    public void resetScrollState() {
        scrollTopVisibility.set(View.VISIBLE);
        scrollTopVisibility.notifyChange();
        //ListView悬浮栏应显示
        getParentFragment().setTopButtonVisible(true);
    }

    private void hideLoading() {
        loadingVisible.set(false);
        // The empty hint follows the rows actually held, whatever total the server gave.
        emptyHintVisible.set(drugList.isEmpty());
        emptyHintVisible.notifyChange();

        // The load-more footer stays while the server total exceeds the rows held.
        if(totalCount>drugList.size()){
            loadMoreVisible.set(true);
        }else{
            loadMoreVisible.set(false);
            loadMoreVisible.notifyChange();
        }
    }

    private FlagShipStoreSpecialAreaFragment getParentFragment() {
        // Needs the fragment to sit inside a FlagShipStoreSpecialAreaFragment; a parent of another
        // type makes the cast throw.
        return (FlagShipStoreSpecialAreaFragment) mFragment.getParentFragment();
    }

    public boolean onListTouch(View v, MotionEvent event) {
        int action = event.getAction();
        AbsListView absListView = (AbsListView) v;
        // getChildAt indexes the laid-out child views, so this is null unless the adapter's last
        // index falls within the current child count.
        View lastVisibleItemView = absListView.getChildAt(absListView.getCount() - 1);
        switch(action){
            case MotionEvent.ACTION_DOWN://ListView的触摸事件
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // delta is positive when the finger moves up the screen; lastTouchY is updated on
                // every move, so each step compares with the previous event, not with the
                // touch-down.
                int delta = lastTouchY - (int) event.getY();
                lastTouchY = (int) event.getY();
                // Steps of 10 pixels or less either way leave the top button as it is.
                if(delta>10){
                    //说明用户是向下滚动ListView
                    if (lastVisibleItemView == null && absListView.getFirstVisiblePosition() > 0) {
                        //说明ListView没有滚到最底部，且当前没有显示第一个选项，ListView悬浮栏应隐藏
                        getParentFragment().setTopButtonVisible(false);
                    }
                }else if(delta<-10){
                    //ListView悬浮栏应显示
                    getParentFragment().setTopButtonVisible(true);
                }
                break;
        }
        // Returning false leaves the event to the ListView, so its own scrolling still runs.
        return false;
    }
}
