/*
 * Drives the advanced filter screen. Five filter rows are built from facet results held by the
 * base class, and their order fixes the indices used below: 0 lb_store, 1 lb_whole_category, 2
 * lb_provider, 3 lb_product, 4 lb_jixing. A row tap either opens a sub-screen (rows 1 to 3) or
 * expands and collapses the condition list (row 4), and chip taps in rows 0 and 4 change a single
 * selection. Sub-screens report back through onCategoryChanged and onConditionChanged, and the OK
 * button sends every stored name to the OnSubmitListener taken from the host in onAttach.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.bean.FilterType;
import com.velroza.kkmy.merchants.listener.OnItemPositionListener;
import com.velroza.kkmy.merchants.listener.OnSubmitListener;
import com.velroza.kkmy.merchants.view.fragment.FilterConditionFragment;
import com.velroza.kkmy.merchants.view.fragment.SearchFilterAllCategoryFragment;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description 高级筛选
 *
 */
public class FilterConditionViewModel extends AbstractFilterViewModel implements OnItemPositionListener {
    private static final String TAG = "eg";
    private OnSubmitListener filterListener;

    public FilterConditionViewModel(BaseFragment fragment) {
        super(fragment);

        filterTypeAdapter.setItemClickListener(this);
    }

    public void onAttach(Context context) {
        try {
            // A host that does not implement OnSubmitListener only produces a log entry, and
            // filterListener stays null.
            filterListener = (OnSubmitListener) context;
        } catch (Exception ex) {
            Logger.error(TAG, String.valueOf(context.getClass()) + " must implements OnFilterListener.");
        }
    }

    @Override
    public void loadFilterData() {
        // The call order sets each row's position, which every switch and index check in this
        // class depends on; reordering these calls means changing those numbers too.
        addFilterType(mContext.getString(R.string.lb_store), 1, 3, false, facetResults.getOther_list());
        addFilterType(mContext.getString(R.string.lb_whole_category), 0, 0, false, facetResults.getSu_name_facets_list());
        addFilterType(mContext.getString(R.string.lb_provider), 0, 0, false, facetResults.getSu_name_facets_list());
        addFilterType(mContext.getString(R.string.lb_product), 0, 0, false, facetResults.getG_manufacture_facets_list());
        addFilterType(mContext.getString(R.string.lb_jixing), 1, 3, true, facetResults.getGdf_name_facets_list());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                dismissFilter();
                String type = null;
                // The row-0 choice becomes the submitted type: "1" when otherName equals
                // hasStoreLabel, "2" when it equals noStoreLabel, and null when nothing or another
                // label is chosen.
                if (hasStoreLabel.equals(otherName)) {
                    type = "1";
                } else if (noStoreLabel.equals(otherName)) {
                    type = "2";
                }
                filterListener.onSubmit(firstCategoryName, secondCategoryName, providerName, productorName, jixingName, type);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int groupPosition, long id) {
        FilterType type = filterTypes.get(groupPosition);

        // Rows without a case here, such as row 0, ignore row taps; their chips go through the
        // other onItemClick.
        switch (groupPosition) {
            case 1:
                // The picker gets the current names to mark the existing choice, plus this row's
                // position, which comes back in onCategoryChanged.
                SearchFilterAllCategoryFragment fragment = SearchFilterAllCategoryFragment.newInstance(type.getName(), firstCategoryName, secondCategoryName, groupPosition);
                showFragment(mContext.getSupportFragmentManager(), fragment,
                        SearchFilterAllCategoryFragment.TAG);
                break;
            case 2:
                String providerHint = mContext.getString(R.string.hint_filter_search_provider);
                FilterConditionFragment providerFragment = FilterConditionFragment.newInstance(type.getName(), providerHint, providerName, type
                        .getFilterConditions(), groupPosition);
                showFragment(mContext.getSupportFragmentManager(), providerFragment,
                        FilterConditionFragment.TAG);
                break;
            case 3:
                String productHint = mContext.getString(R.string.hint_filter_search_product);
                FilterConditionFragment productFragment = FilterConditionFragment.newInstance(type.getName(), productHint, productorName, type
                        .getFilterConditions(), groupPosition);
                showFragment(mContext.getSupportFragmentManager(), productFragment,
                        FilterConditionFragment.TAG);
                break;
            case 4:
                // Without extra conditions a tap flips selected and sets expand to that same new
                // value. With extras the row stays selected and the extras are appended or
                // removed. For example, visible [A,B] with extras [C] becomes [A,B,C] when
                // expanded and [A,B] again when collapsed, and removeAll drops every element equal
                // to an extra.
                if (type.getRemainFilterConditions() == null || type.getRemainFilterConditions().isEmpty()) {
                    boolean selected = type.isSelected();
                    type.setSelected(!selected);
                    type.setExpand(!selected);
                } else {
                    type.setSelected(true);
                    if (type.isExpand()) {
                        type.getFilterConditions().removeAll(type.getRemainFilterConditions());
                        type.setExpand(false);
                    } else {
                        type.getFilterConditions().addAll(type.getRemainFilterConditions());
                        type.setExpand(true);
                    }
                }
                filterTypeAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Both names are kept for submit, but the row displays only the second-level name.
     */
    public void onCategoryChanged(int groupPosition, String firstName, String secondName) {
        firstCategoryName = firstName;
        secondCategoryName = secondName;

        FilterType type = filterTypes.get(groupPosition);
        type.setSingleFilterConditionName(secondCategoryName);

        filterTypeAdapter.notifyDataSetChanged();
    }

    public void onConditionChanged(int groupPosition, String name) {
        // Position 2 stores providerName; any other position stores productorName.
        if (groupPosition == 2) {
            providerName = name;
        } else {
            productorName = name;
        }

        FilterType type = filterTypes.get(groupPosition);
        type.setSingleFilterConditionName(name);

        filterTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int groupPosition, int childPosition) {
        String name = filterTypes.get(groupPosition).getFilterConditions().get(childPosition).getName();
        if (groupPosition == 4) {
            // Rows 4 and 0 are single choice. A chip whose name differs from the stored one is
            // marked, the old name is unmarked through setConditionSelected, and the new name is
            // stored. Tapping the chosen chip changes nothing, so a choice cannot be cleared here.
            // While jixingName or otherName is still null, the first tap always counts as a
            // change.
            if (!name.equals(jixingName)) {
                filterTypes.get(groupPosition).getFilterConditions().get(childPosition).setSelected(true);
                setConditionSelected(4, jixingName, false);
                jixingName = name;
            }
        } else if (groupPosition == 0) {
            if (!name.equals(otherName)) {
                filterTypes.get(groupPosition).getFilterConditions().get(childPosition).setSelected(true);
                setConditionSelected(0, otherName, false);
                otherName = name;
            }
        }

        filterTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        // Restores the display from the stored names: rows 1 to 3 show their single name, and the
        // chips in rows 4 and 0 are marked again.
        filterTypes.get(1).setSingleFilterConditionName(secondCategoryName);
        filterTypes.get(2).setSingleFilterConditionName(providerName);
        filterTypes.get(3).setSingleFilterConditionName(productorName);

        setConditionSelected(4, jixingName, true);
        setConditionSelected(0, otherName, true);
    }

}
