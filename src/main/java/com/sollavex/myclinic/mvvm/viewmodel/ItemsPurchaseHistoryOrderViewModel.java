/*
 * Prepares one row of a purchase-history order list. It builds formatted, partly colored labels
 * for the order number, amount due, item count, type count, date, seller and pay status, plus a
 * nested list of the order's first drugs. The constructor resolves colors, format strings, a money
 * formatter and the drug adapter, then calls showData, which reads the order and fills the
 * bindable fields. The adapter shares drugList with this class, so showData fills that list in
 * place and notifies the adapter. setBinding gives the nested RecyclerView its layout manager, and
 * OnClick opens the order's detail screen.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.HistoryDrugsBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.activity.ProcureOrderMoreActivity;
import com.sollavex.myclinic.mvvm.view.adapter.HistoryDrugsAdapter;
import com.sollavex.myclinic.mvvm.view.fragment.ProcurementHistoryOrderFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ItemsPurchaseHistoryOrderViewModel extends ViewModel {


    /**
     * 视图显示设置
     */
    public ViewStyle viewStyle = new ViewStyle();


    public final ObservableField<SpannableString> orderNo=new ObservableField<>();
    public final ObservableField<SpannableString> topayMoney=new ObservableField<>();
    public final ObservableField<String> tvOrderStatus=new ObservableField<>();
    public final ObservableField<String> sellerName=new ObservableField<>();
    public final ObservableField<String> payStatusStr =new ObservableField<>();
    public final ObservableField<SpannableString> totalNum=new ObservableField<>();
    public final ObservableField<String> goodsTypeNum=new ObservableField<>();
    public final ObservableField<String> orderTime=new ObservableField<>();
    private HistoryDrugsBinding binding;

    private int orderId;
    private int colorMoney;
    private int colorBlack;
    private String orderNoStr;
    private String payMoneyStr;
    private String totalNumStr;
    private String typeNumStr;
    private SimpleDateFormat sdf;
    private PurchaseOrderResult.PurchaseOrder orderInfos;
    private MoneyFormatter format;
    public HistoryDrugsAdapter adapter;
    private List<PurchaseOrderResult.DrugListInfo> drugList=new ArrayList<>();
    public final ObservableField<Integer> showPreSaleIcon = new ObservableField<>(View.GONE);
    private RecyclerView mHvOrders;
    private MerchantInfoStore perferences;
    private ProcurementHistoryOrderFragment purchaseOrderFragment;
    private List<PurchaseOrderResult.PurchaseOrder.OrderButton> orderButtonList;

    public ItemsPurchaseHistoryOrderViewModel(BaseActivity context,
                                              PurchaseOrderResult.PurchaseOrder bean,
                                              ProcurementHistoryOrderFragment fragment) {
        super(context);
        this.orderInfos=bean;
        // All setup, including showData, runs only when a context exists. Without one, every field
        // keeps its default and adapter stays null.
        if (mContext != null) {
            colorMoney = ContextCompat.getColor(mContext, R.color.color_floor3);
            colorBlack = ContextCompat.getColor(mContext, R.color.black);
            format = MoneyFormatter.create(1);
            payMoneyStr = mContext.getString(R.string.purchase_should_pay_money);
            totalNumStr = mContext.getString(R.string.lb_purchase_drug_total_number);
            typeNumStr = mContext.getString(R.string.lb_purchase_drug_type_number);
            orderNoStr = mContext.getString(R.string.lb_orderno);
            // Order dates are shown as year-month-day using the device locale.
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            adapter = new HistoryDrugsAdapter(mContext, drugList);
            perferences = new MerchantInfoStore(mContext);
            purchaseOrderFragment = fragment;
            showData();
        }
    }

    private void showData() {

        if(orderInfos!=null){
            orderButtonList = orderInfos.getOrderButtonList();
            orderId = orderInfos.getoId();
            // The order serial number is inserted into the label, then black is applied from index
            // 5 to the end. For a 12-character text, characters 5 through 11 turn black and the
            // first five keep their default color.
            String orderNoText = String.format(orderNoStr, orderInfos.getoSn());
            SpannableString orderNoSpan = new SpannableString(orderNoText);
            orderNoSpan.setSpan(new ForegroundColorSpan(colorBlack), 5, orderNoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderNo.set(orderNoSpan);

            // The amount is money-formatted and colored from index 3 to the end. This span is used
            // unless order type 1 replaces it below.
            String payMoneyText = String.format(payMoneyStr, format.format(orderInfos.getPayMoney()));
            SpannableString payMoneySpan = new SpannableString(payMoneyText);
            payMoneySpan.setSpan(new ForegroundColorSpan(colorMoney), 3, payMoneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For order type 1 the text depends on status. Status 0 replaces the amount with
            // lb_tuan_noSure, a negative status uses lb_tuan_noSuccess, and a positive status
            // keeps the formatted amount. For example, status -1 shows the noSuccess text.
            if (orderInfos.getOrderType() == 1) {
                showPreSaleIcon.set(View.GONE);
                if (orderInfos.getoStatus() == 0) {//团购未确认
                    payMoneyText = String.format(payMoneyStr, mContext.getResources().getString(R.string.lb_tuan_noSure));
                    payMoneySpan = new SpannableString(payMoneyText);
                    payMoneySpan.setSpan(new ForegroundColorSpan(colorMoney), 3, payMoneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    topayMoney.set(payMoneySpan);
                } else if (orderInfos.getoStatus() < 0) {
                    payMoneyText = String.format(payMoneyStr, mContext.getResources().getString(R.string.lb_tuan_noSuccess));
                    payMoneySpan = new SpannableString(payMoneyText);
                    payMoneySpan.setSpan(new ForegroundColorSpan(colorMoney), 3, payMoneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    topayMoney.set(payMoneySpan);
                } else if (orderInfos.getoStatus() > 0) {//团购已确认
                    topayMoney.set(payMoneySpan);
                }
            } else if (orderInfos.getOrderType() == 5) {//预售订单
                showPreSaleIcon.set(View.VISIBLE);
                topayMoney.set(payMoneySpan);
            } else {
                showPreSaleIcon.set(View.GONE);
                topayMoney.set(payMoneySpan);
            }
            // A null or empty status text is bound as an empty string.
            if (!TextUtils.isEmpty(orderInfos.getOrderStatusStr())) {
                tvOrderStatus.set(orderInfos.getOrderStatusStr());
            } else {
                tvOrderStatus.set("");
            }
            sellerName.set(orderInfos.getoSellerName());
            // The pay type name is followed by the status text. When there is no status text, only
            // the name is shown.
            if (!TextUtils.isEmpty(orderInfos.getPayStatusStr())) {
                payStatusStr.set(orderInfos.getAppPayTypeName() + orderInfos.getPayStatusStr());
            } else {
                payStatusStr.set("" + orderInfos.getAppPayTypeName());
            }
            // The total count is inserted into the label and colored black from index 4 onward.
            String totalNumText = String.format(totalNumStr, orderInfos.getCount());
            SpannableString totalNumSpan = new SpannableString(totalNumText);
            totalNumSpan.setSpan(new ForegroundColorSpan(colorBlack), 4, totalNumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalNum.set(totalNumSpan);

            // typeNumStr takes two arguments, the type count first and then the total count.
            goodsTypeNum.set(String.format(typeNumStr, orderInfos.getTypeCount(), orderInfos.getCount()));

            // getoAddTime is passed to Date(long), so it is read as milliseconds since the epoch
            // before formatting.
            orderTime.set(sdf.format(new Date(orderInfos.getoAddTime())));

            List<PurchaseOrderResult.DrugListInfo> orderDetailList = orderInfos.getOrderDetailList();
            // Only a non-empty detail list replaces drugList; a null or empty list leaves its
            // earlier contents. The loop stops when j reaches 2, so an order with five drugs
            // yields two rows.
            if(orderDetailList!=null&&!orderDetailList.isEmpty()){
                drugList.clear();
                for(int j=0;j<orderDetailList.size();j++){
                    PurchaseOrderResult.DrugListInfo info = orderDetailList.get(j);
                    if(j==2){
                        break;
                    }
                    drugList.add(info);
                }
                // The adapter was built on drugList itself, so notifying it is enough to show the
                // new rows.
                adapter.notifyDataSetChanged();
            }
        }
    }


    public static class ViewStyle {
        /**
         * showMore starts as true.
         */
        public ObservableField<Boolean> showMore = new ObservableField<>(true);
    }

    public void setBinding(HistoryDrugsBinding binding) {
        this.binding=binding;
        mHvOrders =binding.recyclerView;
        // canScrollVertically returns false, so the nested list never scrolls vertically on its
        // own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHvOrders.setLayoutManager(layoutManager);
    }

    public void OnClick(View view)
    {
        // Without an order the click does nothing; otherwise the order id is passed to the detail
        // screen.
        if(this.orderInfos!=null)
        {
            ProcureOrderMoreActivity.intoProcureOrderMoreActivity(mContext,this.orderInfos.getoId());
        }
    }
}
