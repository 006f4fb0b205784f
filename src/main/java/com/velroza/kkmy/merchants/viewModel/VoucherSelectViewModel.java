/*
 * Lets the user pick vouchers for one entry of a checkout cart list passed in the starting Intent,
 * then returns the chosen voucher ids. That entry's vouchers are split into unusable and usable
 * ones, and the usable ones into product (mvaCate 1) and shop (mvaCate 2) lists shown in two
 * ListViews. Each tap flips the checked flag on the matching voucher inside shopCartList and posts
 * every entry's choices for recalculation; the response replaces shopCartList and the lists are
 * rebuilt. Confirming returns the checked usable voucher ids and the position with RESULT_OK.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.Model;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.ConfirmOrderResponse;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult.VoucherInfo;
import com.velroza.kkmy.merchants.ui.adapter.VoucherAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.VoucherListBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VoucherSelectViewModel extends ViewModel {

    /**
     * Starting values before any tab is shown: usable lists hidden, shop section hidden, product
     * section shown, usable tab selected, empty view hidden; showUsableTab then sets them from the
     * data.
     */
    public final ObservableInt usableListVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean shopVoucherVisible = new ObservableBoolean(false);
    public final ObservableBoolean productVoucherVisible = new ObservableBoolean(true);
    public final ObservableBoolean usableSelected = new ObservableBoolean(true);
    public final ObservableField<Integer> emptyViewVisibility = new ObservableField<>(View.GONE);

    /**
     * usableVouchers and unusableVouchers are split from the selected entry on getNowCanUse, and
     * productVouchers and shopVouchers from usableVouchers. The adapters hold these list objects,
     * so they are cleared and refilled in place and never reassigned.
     */
    private List<VoucherInfo> usableVouchers = new ArrayList<>();
    private List<VoucherInfo> unusableVouchers = new ArrayList<>();
    /**
     * All cart entries from the Intent, replaced by each calculate response; only the entry at
     * position is edited here, but all are sent for calculation.
     */
    private List<ShopCartInfo> shopCartList = new ArrayList<>();

    private List<VoucherInfo> productVouchers = new ArrayList<>();
    private List<VoucherInfo> shopVouchers = new ArrayList<>();

    private int sellerId;
    /**
     * addressId is sent as daId with each calculation and is 0 when the Intent lacks it.
     */
    private int addressId;
    /**
     * Index of the edited entry in shopCartList, defaulting to 0; it is also returned with the
     * result.
     */
    private int position;
    private int payMethod;

    /**
     * The third constructor argument is 0 for the two usable adapters and 1 for the unusable one.
     */
    public VoucherAdapter productVoucherAdapter;
    public VoucherAdapter shopVoucherAdapter;
    public VoucherAdapter unusableVoucherAdapter;

    private MyListView productListView;
    private MyListView shopListView;

    /**
     * The binding's lists are stored before initViews, because initViews attaches the adapters to
     * them.
     */
    public VoucherSelectViewModel(BaseActivity activity,VoucherListBinding binding) {
        super(activity);
        productListView = binding.firstList;
        shopListView = binding.secondList;
        initViews();
    }

    private void initViews() {
        // Intent data is loaded before showUsableTab(true) so the first tab's visibility flags see
        // the vouchers.
        loadIntentData();

        productVoucherAdapter = new VoucherAdapter(mContext, productVouchers, 0);
        shopVoucherAdapter = new VoucherAdapter(mContext, shopVouchers, 0);
        unusableVoucherAdapter = new VoucherAdapter(mContext, unusableVouchers, 1);

        productListView.setAdapter(productVoucherAdapter);
        shopListView.setAdapter(shopVoucherAdapter);

        showUsableTab(true);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped row and VoucherSelectViewModel.this.position the
                // cart entry. With no product vouchers the toggle is skipped, yet the
                // recalculation below still runs.
                if(productVouchers.isEmpty()){

                }else{
                    // Unchecking clears the flag on every voucher of the entry with the same mvId.
                    if(productVouchers.get(position).getIsChecked()==1){//已选中
                        for (int i = 0; i < shopCartList.get(VoucherSelectViewModel.this.position).getVouList().size(); i++) {
                            if(shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).getMvId()==productVouchers.get(position).getMvId()){
                                shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).setIsChecked(0);
                            }
                        }
                    }else{//未选中
                        // Checking a product voucher unchecks every other mvaCate 1 voucher of the
                        // entry: with A checked and B tapped, B becomes 1 and A becomes 0, while
                        // mvaCate 2 vouchers keep their state.
                        for (int i = 0; i < shopCartList.get(VoucherSelectViewModel.this.position).getVouList().size(); i++) {
                            if(shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).getMvId()==productVouchers.get(position).getMvId()){
                                shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).setIsChecked(1);
                                for (int j = 0; j < shopCartList.get(VoucherSelectViewModel.this.position).getVouList().size(); j++) {
                                    if(shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(j).getMvaCate()==1&&j!=i){
                                        shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(j).setIsChecked(0);
                                    }
                                }
                            }
                        }
                    }
                }
                // The lists redraw only when the calculate response arrives in
                // handleCalculateResponse; the tap itself notifies no adapter.
                requestCalculate();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(shopVouchers.isEmpty()){

                }else{
                    if(shopVouchers.get(position).getIsChecked()==1){//已选中
                        for (int i = 0; i < shopCartList.get(VoucherSelectViewModel.this.position).getVouList().size(); i++) {
                            if(shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).getMvId()==shopVouchers.get(position).getMvId()){
                                shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).setIsChecked(0);
                            }
                        }
                    }else{//未选中
                        // Shop vouchers toggle alone: checking one leaves the others as they are,
                        // so several can be checked together.
                        for (int i = 0; i < shopCartList.get(VoucherSelectViewModel.this.position).getVouList().size(); i++) {
                            if(shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).getMvId()==shopVouchers.get(position).getMvId()){
                                shopCartList.get(VoucherSelectViewModel.this.position).getVouList().get(i).setIsChecked(1);
                            }
                        }
                    }
                }
                requestCalculate();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Returns early, leaving every list empty and every id 0, when there is no Intent or no cart
     * list.
     */
    private void loadIntentData() {
        Intent intent = mContext.getIntent();
        if(intent==null){
            return;
        }
        List<ShopCartInfo> cartInfoList = (List<ShopCartInfo>) intent.getSerializableExtra("cartSortList");
        if(cartInfoList==null||cartInfoList.size()==0){
            return;
        }
        shopCartList.addAll(cartInfoList);
        // position must be a valid index into the cart list; sellerId and payMethod are read from
        // that entry.
        position = intent.getIntExtra("position", 0);
        addressId = intent.getIntExtra("addressId", 0);
        sellerId = shopCartList.get(position).getSellerId();
        payMethod = shopCartList.get(position).getCurrentPayMethod().getMethod();

        loadCartVouchers(shopCartList, sellerId);
    }

    private void loadCartVouchers(List<ShopCartInfo> shopCartList, int sellerId) {
        if(shopCartList==null||shopCartList.size()==0){
            return;
        }
        // The entry is taken from the passed list at the field position.
        splitVouchersByUsable(shopCartList.get(position).getVouList());
    }

    private void splitVouchersByUsable(List<VoucherInfo> cartVouList) {
        // Null or empty input returns before the clear, so the earlier usable and unusable lists
        // stay as they were.
        if (cartVouList==null||cartVouList.size()==0){
            return;
        }
        usableVouchers.clear();
        unusableVouchers.clear();
        Iterator<VoucherInfo> iterator = cartVouList.iterator();
        while(iterator.hasNext()) {
            VoucherInfo voucher = iterator.next();
            // Only getNowCanUse 1 counts as usable; any other value goes to the unusable list.
            if (voucher.getNowCanUse() == 1) {
                usableVouchers.add(voucher);
            } else {
                unusableVouchers.add(voucher);
            }
        }
        classifyVouchersByCategory(usableVouchers);
    }

    private void classifyVouchersByCategory(List<VoucherInfo> vouList) {
        // An empty usable list returns without clearing, so the product and shop lists keep their
        // earlier items.
        if(vouList.isEmpty()){

        }else{
            productVouchers.clear();
            shopVouchers.clear();
            for (int i = 0; i < vouList.size(); i++) {
                // mvaCate 1 goes to product and 2 to shop; any other category appears in neither
                // list.
                if(vouList.get(i).getMvaCate()==1){
                    productVouchers.add(vouList.get(i));
                }else if(vouList.get(i).getMvaCate()==2){
                    shopVouchers.add(vouList.get(i));
                }
            }
        }
    }

    public void onTabClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.rl_unusable:
                showUsableTab(false);
                break;
            case R.id.rl_usable:
                showUsableTab(true);
                break;
        }
    }

    private void showUsableTab(boolean isUsableTab) {
        // The empty view shows when the chosen tab's list is empty; otherwise each section shows
        // if it has items. Example: usable tab with two product vouchers and no shop voucher gives
        // empty view GONE, product shown, shop hidden and usable lists VISIBLE.
        usableSelected.set(isUsableTab);
        //隐藏第一个页面
        if((isUsableTab&&(usableVouchers==null||usableVouchers.size()==0))||
                (!isUsableTab&&(unusableVouchers==null||unusableVouchers.size()==0))){
            emptyViewVisibility.set(View.VISIBLE);
        }else{//有数据
            emptyViewVisibility.set(View.GONE);
            if(shopVouchers.isEmpty()){
                shopVoucherVisible.set(false);
            }else{
                shopVoucherVisible.set(true);
            }
            if(productVouchers.isEmpty()){
                productVoucherVisible.set(false);
            }else{
                productVoucherVisible.set(true);
            }
        }
        // The usable lists show only on the usable tab and only when it has data; the unusable tab
        // always hides them.
        if(isUsableTab){
            if(emptyViewVisibility.get()==View.GONE) {
                usableListVisibility.set(View.VISIBLE);
            }else{
                usableListVisibility.set(View.GONE);
            }
        }else{
            usableListVisibility.set(View.GONE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.confirm_btn:
                Intent intent = new Intent();
                // mvaIds holds only the checked usable vouchers of the edited entry; position lets
                // the caller match the result to its entry.
                intent.putExtra("mvaIds", (Serializable) getSelectedMvaIds());
                intent.putExtra("position",position);
                mContext.setResult(Activity.RESULT_OK,intent);
                mContext.finish();
                break;
        }
        // Tracking still runs after finish on the confirm button, since finish does not end this
        // method.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private List<Integer> getSelectedMvaIds() {
        List<Integer> selectedIds = new ArrayList<>();
        // Checked vouchers in the unusable list are left out.
        for (VoucherInfo voucherInfo : usableVouchers){
            if(voucherInfo.getIsChecked()==1){
                selectedIds.add(voucherInfo.getMvId());
            }
        }
        return selectedIds;
    }

    /**
     * Builds one model for every cart entry, not just the one at position, each with its checked
     * ids and its own pay method. All models use methodChange 0.
     */
    private List<Model> buildBalanceModels() {
        List<Model> balanceModels = new ArrayList<>();
        if(shopCartList==null||shopCartList.size()==0){
            return balanceModels;
        }
        for (int i = 0; i < shopCartList.size(); i++) {
            ShopCartInfo shopCartInfo = shopCartList.get(i);
            List<Integer> mvIds = new ArrayList<>();
            if(shopCartInfo!=null){
                List<VoucherInfo> vouList = shopCartInfo.getVouList();
                if(vouList!=null&&vouList.size()!=0){
                    for (VoucherInfo voucherInfo : vouList){
                        if(voucherInfo.getIsChecked()==1){
                            mvIds.add(voucherInfo.getMvId());
                        }
                    }
                }
            }
            Model model = new Model();
            // A missing pay method is sent as 0.
            model.setMethod(shopCartList.get(i).getCurrentPayMethod() == null ? 0 : shopCartList.get(i).getCurrentPayMethod().getMethod());
            model.setMvIds(mvIds);
            model.setMethodChange(0);
            model.setSuId(shopCartList.get(i).getSellerId());
            balanceModels.add(model);
        }
        return balanceModels;
    }

    private void requestCalculate() {
        // Without a network connection only a toast shows: no progress and no request.
        if (CommonUtils.isNetworkConnected(mContext)) {
            mContext.showProgress();
            Map<String, Object> userParams = new HashMap<>();
            userParams.put("daId",addressId);
            // daId carries the address id read from the Intent.
            userParams.put("balanceCalculateRequest", buildBalanceModels());
            Map<String, String> params = ApiRequests.buildRequestParams(mContext, userParams);
            String url = ServerUrls.buildGatewayUrlNoParams(mContext,"/cart/calculate.json");
            ResponseHandler handler = new ResponseHandler(mContext) {

                @Override
                public void onSuccess(Object response) {
                    onCalculated((ConfirmOrderResponse) response);
                }

                public void onCalculated(ConfirmOrderResponse response) {
                    handleCalculateResponse(response);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // Progress is dismissed here as well as in onFinished.
                    VoucherSelectViewModel.this.mContext.dismissProgress();
                    Toast.makeText(VoucherSelectViewModel.this.mContext, errorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {
                    VoucherSelectViewModel.this.mContext.dismissProgress();
                }
            };
            // 1 = POST; the handler serves as both success and error listener
            ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, ConfirmOrderResponse.class, handler, handler);
            executeRequest(apiRequest.setParams(params));
        } else {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCalculateResponse(ConfirmOrderResponse response) {
        // A response without body, result or cart list keeps the current vouchers and flags.
        if(response==null||response.getBody()==null||response.getBody().getResult()==null){
            return;
        }
        if(response.getBody().getResult().getCartSortList()==null||response.getBody().getResult().getCartSortList().size()==0){
            return;
        }
        shopCartList.clear();
        // The new list replaces the old one in place and is re-read at the same position, so the
        // edited entry must keep its index in the response.
        shopCartList.addAll(response.getBody().getResult().getCartSortList());
        loadCartVouchers(shopCartList, sellerId);
        // The visible tab's flags are refreshed and all three adapters notified.
        if(usableSelected.get()){
            showUsableTab(true);
            productVoucherAdapter.notifyDataSetChanged();
            shopVoucherAdapter.notifyDataSetChanged();
            unusableVoucherAdapter.notifyDataSetChanged();
        }else{
            showUsableTab(false);
            productVoucherAdapter.notifyDataSetChanged();
            shopVoucherAdapter.notifyDataSetChanged();
            unusableVoucherAdapter.notifyDataSetChanged();
        }
    }
}
