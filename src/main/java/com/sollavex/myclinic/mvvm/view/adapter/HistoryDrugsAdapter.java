/*
 * Lists the drugs of a past purchase order, one row per DrugListInfo, showing its name and
 * specification and using BaseQuickAdapter's default view holder. convert hides the separator line
 * on the final row.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * 历史订购商品列表适配器
 */
public class HistoryDrugsAdapter extends BaseQuickAdapter<PurchaseOrderResult.DrugListInfo,BaseViewHolder> {

    public HistoryDrugsAdapter(Context context, List<PurchaseOrderResult.DrugListInfo> data){
        super(R.layout.items_history_drug_list,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PurchaseOrderResult.DrugListInfo item) {
        //商品名
        TextView txName=helper.getView(R.id.tv_drug_name);
        //规格
        TextView txSpecifications=helper.getView(R.id.tv_drug_cations);
        //分割线
        View view=helper.getView(R.id.view_line);
        txName.setText(item.getOdName());
        txSpecifications.setText(item.getOdSpecifications());
        // The separator is hidden at the last index or beyond. For example, with 4 drugs position
        // 3 hides it and positions 0 to 2 show it.
        if((getData().size()-1)<=helper.getLayoutPosition()){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<PurchaseOrderResult.DrugListInfo> getData() {
        return super.getData();
    }
}
