/*
 * Shows the detail of one goods return. It reads the return id from the launch intent, fetches the
 * detail with a signed POST, and fills in the supplier name, the reason, a fee list, a timeline
 * list and a goods list. The constructor takes the fee and timeline list views from the binding
 * before init, because initAdapters attaches adapters to them; init then builds the title bar
 * before setupTitle sets its text and fires the request. Each list view is backed by a field list
 * that its adapter holds, so bindOrderBack fills those lists and notifies the adapters. Tapping a
 * goods row opens that goods' detail screen.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.StringInfoBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.OrderBackResponse;
import com.velroza.kkmy.merchants.response.result.OrderBackResult;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.adapter.StringInfoAdapter;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PriceTimeListBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 退货明细 */
public class ReturnedGoodsDetailViewModel extends ViewModel {
    private MyListView moneyListView;   //费用明细
    private MyListView timeListView;    //时间点明细
    public TitleBarViewModel titleBar;

    public ObservableField<String> supplierName = new ObservableField<>();
    public ObservableField<String> reason = new ObservableField<>();        //退货原因
    public BindingListAdapter goodsAdapter;
    private MoneyFormatter configHelper;
    private MerchantInfoStore userSession;
    /**
     * Return id from the obId extra: -1 when the extra is missing, 0 when there is no intent.
     */
    private int orderBackId;
    private StringInfoAdapter moneyAdapter;       //费用明细
    private StringInfoAdapter timeAdapter;        //时间点明细
    /**
     * Fee and timeline rows; the adapters hold these same lists, so they are refilled in place.
     */
    private  List<StringInfoBean> moneyItems =  new ArrayList<>();
    private  List<StringInfoBean> timeItems = new ArrayList<>();
    /**
     * Backs goodsAdapter, with one item view model per returned goods entry.
     */
    private  List<ReturnedGoodsItemViewModel> goodsItems;

    /**
     * The binding's list views must be captured before init, since initAdapters sets their
     * adapters.
     */
    public ReturnedGoodsDetailViewModel(BaseActivity context, PriceTimeListBinding binding) {
        super(context);
        moneyListView=binding.secondList;
        timeListView=binding.thirdList;
        init();
    }


    private void init() {
        initAdapters();
        setupTitle();
    }

    /**
     * Creates the session, the adapters over the field lists and the title bar, which setupTitle
     * needs next.
     */
    private void initAdapters() {
        userSession = new MerchantInfoStore(mContext);
        configHelper = MoneyFormatter.create(1);
        if (mContext.getIntent() != null) {
            orderBackId = mContext.getIntent().getIntExtra("obId", -1);
        }
        goodsItems = new ArrayList<>();
        goodsAdapter = new BindingListAdapter(mContext, R.layout.item_returned_good_detail, goodsItems, 55);
        moneyAdapter = new StringInfoAdapter(mContext, moneyItems, 1);
        timeAdapter = new StringInfoAdapter(mContext, timeItems, 0);
        moneyListView.setAdapter(moneyAdapter);
        timeListView.setAdapter(timeAdapter);
        titleBar = new TitleBarViewModel(mContext);
    }

    /**
     * Sets the title and starts the detail request, so the request runs during construction.
     */
    private void setupTitle() {
        titleBar.title.set(mContext.getString(R.string.goods_return_detail));
        requestDetail();
    }

    /**
     * Without a connection only a toast appears and nothing is requested; otherwise it posts the
     * session id, user id and obId.
     */
    private void requestDetail() {
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        mContext.showProgress("", "", true);
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("mphsess_id", userSession.getMphId());
        formMap.put("uId", userSession.getUid());
        formMap.put("obId", orderBackId);
        String url = UrlBuilder.buildGatewayUrlNoParams(mContext, "/purchase/v1/orderBackDetail.json");
        Map<String, String> params = RequestSigner.buildRequestParams(mContext, formMap);
        // onError and onFinished both dismiss the progress dialog shown above.
        ResponseHandler<OrderBackResponse> handler = new ResponseHandler<OrderBackResponse>(mContext) {
            @Override
            public void onSuccess(OrderBackResponse response) {
                handleResponse(response);
            }

            public void handleResponse(OrderBackResponse response) {
                OrderBackResult orderBackResult = response.getBody().getResult();
                bindOrderBack(orderBackResult);
            }

            @Override
            public void onError(String errorCode, String alertMsg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, alertMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest<OrderBackResponse> requestData = new ApiRequest<>(
                Request.Method.POST, url, OrderBackResponse.class, handler, handler);
        executeRequest(requestData.setParams(params));
    }

    /**
     * Copies one response into the bound fields; a null result leaves the screen as it was.
     */
    private void bindOrderBack(OrderBackResult data) {
        if (data == null) {
            return;
        }
        OrderBackResult.OrderBackBean item = data.getOrderBack();

        supplierName.set(item.supplierName);

        //费用明细
        if (item.moneyPart != null && !item.moneyPart.isEmpty()) {
            // The fee list is replaced only when the response has fee rows; an empty or null part
            // keeps the previous rows.
            moneyItems.clear();
            List<StringInfoBean> items = item.moneyPart;
            moneyItems.addAll(items);
            moneyAdapter.notifyDataSetChanged();
        }
        // An empty or null reason shows the placeholder 无 instead.
        if (!TextUtils.isEmpty(item.reason)) {
            reason.set(item.reason);
        } else {
            reason.set("无");
        }
        //时间点明细
        if (item.timePart != null &&!item.timePart.isEmpty()) {
            // Same rule as the fee list: the timeline is replaced only when it is non-empty.
            timeItems.clear();
            List<StringInfoBean> items = item.timePart;
            timeItems.addAll(items);
            timeAdapter.notifyDataSetChanged();
        }

        // Goods entries are appended to goodsItems without clearing it first.
        if (data.getOrderBack().orderGoodsInfoList != null && data.getOrderBack().orderGoodsInfoList.size() != 0) {
            for (OrderBackResult.BackGoodsInfo goodsInfo : data.getOrderBack().orderGoodsInfoList) {
                goodsItems.add(new ReturnedGoodsItemViewModel(mContext, goodsInfo));
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    public AdapterView.OnItemClickListener goodsClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the goods detail for the tapped row by its gId; positions outside goodsItems
            // are only tracked.
            if(!goodsItems.isEmpty()&&position<goodsItems.size()){
               ProcureDetailActivity.startWithGoodId(mContext,goodsItems.get(position).getGoodsInfo().gId) ;
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

}
