/*
 * Shows an order's lines in one ListView, with single drugs first and then suits, and each suit
 * row holds a nested list of its own drugs. Positions below the drug count map to drugs, and the
 * rest map to suits shifted back by that count. getItemViewType uses the same split to pick a
 * layout, and getView binds the row and, for a suit, attaches a prebuilt nested adapter. The
 * nested adapters are kept in suitAdapters in the same order as suits, and they are rebuilt in the
 * constructor and on every notifyDataSetChanged.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SuitInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public android.content.Context context;
    private ViewDataBinding binding;
    private SuitInfoBinding suitBinding;

    private List<DrugInfo> drugs;
    private List<SuitInfoBean> suits;
    /**
     * Holds one adapter per suit, in the same order as suits, and getView looks one up by the
     * suit's index.
     */
    private ArrayList<BindingListAdapter> suitAdapters;

    public OrderDetailAdapter(Context context, List<DrugInfo> drugs, List<SuitInfoBean> suits) {
        this.context = context;
        this.drugs = drugs;
        this.suits = suits;
        inflater = LayoutInflater.from(context);
        suitAdapters = new ArrayList<>();
        buildSuitAdapters();
    }

    /**
     * When suits is null or empty the existing adapters are kept as they are. Otherwise they are
     * all replaced, one per suit.
     */
    private void buildSuitAdapters() {
        if (suits == null || suits.size() == 0)
            return;
        suitAdapters.clear();
        for (int i = 0; i < suits.size(); i++) {
            SuitDrugAdapter adapter = new SuitDrugAdapter(context, suits.get(i));
            suitAdapters.add(adapter);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        buildSuitAdapters();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 3 drugs and 2 suits give 5 rows, and a null list counts as 0.
        return (drugs == null ? 0 : drugs.size()) + (suits == null ? 0 : suits.size());
    }

    @Override
    public Object getItem(int position) {
        if (drugs != null && drugs.size() > position) {
            return drugs.get(position);
        } else {
            // For example, with 3 drugs, position 4 returns suits.get(1).
            return suits.get(position - (drugs == null ? 0 : drugs.size()));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two row layouts. The ListView hands a convertView back only to a row of the
        // same type, so the binding stored in its tag matches that row's layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (drugs != null && position < drugs.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = this.getItemViewType(position);
        if (convertView == null) {
            if (type == 0) {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_order_detail_drug, parent, false);
            } else {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_order_detail_suit, parent, false);
            }

            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewDataBinding) convertView.getTag();
        }
        // Only a SuitInfoBinding has the nested listDrugs list. For any other binding, suitBinding
        // is cleared so the binding left from an earlier row is not used.
        if (DataBindingUtil.getBinding(convertView) instanceof SuitInfoBinding) {
            suitBinding = (SuitInfoBinding) DataBindingUtil.getBinding(convertView);
        } else {
            suitBinding = null;
        }
        // A suit row gets its bean and the nested adapter at position minus the drug count. For
        // example, position 3 with 3 drugs uses suitAdapters.get(0).
        if (type == 1) {
            SuitInfoBean bean = (SuitInfoBean) getItem(position);
            binding.setVariable(92, bean);
            if (suitBinding != null)
                suitBinding.listDrugs.setAdapter(suitAdapters.get(position - (drugs == null ? 0 : drugs.size())));
        } else {
            DrugInfo bean = (DrugInfo) getItem(position);
            binding.setVariable(21, bean);
        }
        // Applies the bindings now so the row is filled before the list measures it.
        binding.executePendingBindings();

        return convertView;
    }
}
