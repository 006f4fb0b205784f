/*
 * Drives a filter panel whose rows loadFilterData builds from the facet results, in one of two
 * layouts chosen by the sf_type argument: with a leading store row, or without it so that every
 * later row sits one position lower. A row click opens a category or condition picker fragment, or
 * expands and collapses the jixing row. Clicks on conditions inside a row arrive through the
 * OnItemPositionListener callback and keep one choice per row. Picker results come back through
 * setSelectedPosition and setFilterNameAt, and the OK button hands the collected names and
 * category positions to the OnOrderSubmitListener set by attachListener.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.bean.FilterType;
import com.velroza.kkmy.merchants.listener.OnItemPositionListener;
import com.velroza.kkmy.merchants.listener.OnOrderSubmitListener;
import com.velroza.kkmy.merchants.view.fragment.FilterConditionFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreAllCategoryFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The chosen names, filterTypes, filterTypeAdapter and selectedCount live in
 * AbstractFilterViewModel; the fields here add the category positions, the layout switch and the
 * submit listener.
 */
public class FlagShipFilterViewModel extends AbstractFilterViewModel implements OnItemPositionListener {

    /**
     * Index of the chosen second-level category, -1 until it is read from the arguments or picked;
     * passed to the category picker and to onSubmit.
     */
    private int childPosition;

    /**
     * Index of the chosen first-level category, -1 when unset; setSelectedPosition updates it
     * together with childPosition.
     */
    private int groupPosition;

    /**
     * A value of 1 selects the layout without the store row (see isStoreFilter); any other value,
     * including the default 0, keeps the store row. In the click handlers a local FilterType named
     * filterType shadows this field.
     */
    private int filterType;

    /**
     * Handed to the category picker fragment each time it is opened.
     */
    private String domainPrefix;

    /**
     * Set only by attachListener, which must have run before the OK button is clicked, because
     * onClick calls it.
     */
    private OnOrderSubmitListener listener;

    public FlagShipFilterViewModel(BaseFragment fragment) {
        super(fragment);
        // Clicks on a row's conditions come back through onItemClick.
        filterTypeAdapter.setOnItemPositionListener(this);
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The base class reads its part of the bundle first; missing keys here fall back to -1 for
        // both positions and 0 for the layout, which means the layout with the store row.
        domainPrefix = arguments.getString("suDomainPrefix");
        groupPosition = arguments.getInt("groupPosition", -1);
        childPosition = arguments.getInt("childPosition", -1);
        filterType = arguments.getInt("sf_type", 0);
    }

    public void attachListener(Context context) {
        try {
            // A context that does not implement OnOrderSubmitListener fails here with a
            // ClassCastException naming its class, instead of failing later on OK.
            listener = (OnOrderSubmitListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.getClass() + " must implements OnFlagShipStoreFilterListener.");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                dismissFilter();
                // Turns the store row's choice into the submitted code: hasStoreLabel gives "1",
                // noStoreLabel gives "2", and anything else, including no choice (otherName null),
                // gives null.
                String storeFilter = null;
                if (hasStoreLabel.equals(otherName)) {
                    storeFilter = "1";
                } else if (noStoreLabel.equals(otherName)) {
                    storeFilter = "2";
                }
                // Category names and positions come from the arguments or setSelectedPosition, the
                // product name from setFilterNameAt, and the jixing and store choices from
                // condition clicks.
                listener.onSubmit(firstCategoryName, secondCategoryName, groupPosition, childPosition, providerName, productorName, jixingName, storeFilter);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The same row index means different rows in the two layouts, hence two handlers.
        if (isStoreFilter()) {
            handleMultiSelect(parent, view, position, id);
        } else {
            handleSingleSelect(parent, view, position, id);
        }
    }

    public void setSelectedPosition(int firstCategoryPosition, int secondCategoryPosition, String firstCategory, String secondCategory) {
        // selectedCount was set to the category row's index (1, or 0 without the store row) when
        // the picker opened, so the name lands on that row; the positions are kept so the picker
        // reopens on the same entry and onSubmit can report them.
        filterTypes.get(selectedCount).setSingleFilterConditionName(secondCategory);
        filterTypeAdapter.notifyDataSetChanged();
        firstCategoryName = firstCategory;
        secondCategoryName = secondCategory;
        groupPosition = firstCategoryPosition;
        childPosition = secondCategoryPosition;
    }

    public void setFilterNameAt(int index, String filterName) {
        // Always stored as productorName, whatever index is given, before the name is shown on
        // that row.
        productorName = filterName;
        filterTypes.get(index).setSingleFilterConditionName(filterName);
        filterTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View parent, int groupPosition, int childPosition) {
        if (!mFragment.isAdded()) {
            return;
        }
        if (isStoreFilter()) {
            handleFlagChildClick(parent, groupPosition, childPosition);
        } else {
            handleGroupChildClick(parent, groupPosition, childPosition);
        }
    }

    @Override
    public void loadFilterData() {
        // Adding order fixes the row indices used throughout: with the store row it is store 0,
        // category 1, product 2, jixing 3; without it, category 0, product 1, jixing 2.
        if (!isStoreFilter()) {
            addFilterType(mContext.getString(R.string.lb_store), 1, 3, false, facetResults.getOther_list());
        }
        addFilterType(mContext.getString(R.string.lb_whole_category), 0, 0, false, facetResults.getSu_name_facets_list());
        addFilterType(mContext.getString(R.string.lb_product), 0, 0, false, facetResults.getG_manufacture_facets_list());
        addFilterType(mContext.getString(R.string.lb_jixing), 1, 3, true, facetResults.getGdf_name_facets_list());
    }

    @Override
    public void initViews() {
        // Needs filterTypes already filled, as loadFilterData does, since it labels rows by fixed
        // index.
        if (isStoreFilter()) {
            filterTypes.get(0).setSingleFilterConditionName(secondCategoryName);
            filterTypes.get(1).setSingleFilterConditionName(productorName);
            if (jixingName != null) {
                setConditionSelected(2, jixingName, true);
            }
        } else {
            filterTypes.get(1).setSingleFilterConditionName(secondCategoryName);
            filterTypes.get(2).setSingleFilterConditionName(productorName);
            if (jixingName != null) {
                setConditionSelected(3, jixingName, true);
            }
            if (otherName != null) {
                setConditionSelected(0, otherName, true);
            }
        }
    }

    // In the store filter the "store" group is not shown, so group positions shift by one
    private boolean isStoreFilter() {
        return filterType == 1;
    }

    private void handleSingleSelect(AdapterView<?> parent, View view, int position, long id) {
        FilterType filterType = filterTypes.get(position);
        // Position 0, the store row, opens nothing; its choices arrive through onItemClick.
        switch (position) {
            // selectedCount tells setSelectedPosition which row to label when the picker returns.
            case 1:
                selectedCount = position;
                FlagShipStoreAllCategoryFragment categoryFragment = FlagShipStoreAllCategoryFragment.newInstance(filterType.getName(), secondCategoryName, domainPrefix, groupPosition, childPosition);
                showFragment(mContext.getSupportFragmentManager(), categoryFragment, FlagShipStoreAllCategoryFragment.TAG);
                break;
            case 2:
                FilterConditionFragment fragment = FilterConditionFragment.newInstance(filterType.getName(),
                        mContext.getString(R.string.hint_filter_search_product), productorName,
                        filterType.getFilterConditions(),
                        position);
                showFragment(mContext.getSupportFragmentManager(), fragment, FilterConditionFragment.TAG);
                break;
            case 3:
                // With extra conditions in the remain list, the row stays selected and the extras
                // are appended or removed in turn: for example, 4 shown plus 6 remaining gives 10
                // after one click and 4 after the next. Without extras, the selected and expanded
                // flags flip together.
                if (filterType.getRemainFilterConditions() != null && !filterType.getRemainFilterConditions().isEmpty()) {
                    filterType.setSelected(true);
                    if (filterType.isExpand()) {
                        filterType.getFilterConditions().removeAll(filterType.getRemainFilterConditions());
                        filterType.setExpand(false);
                    } else {
                        filterType.getFilterConditions().addAll(filterType.getRemainFilterConditions());
                        filterType.setExpand(true);
                    }
                } else {
                    boolean selected = filterType.isSelected();
                    filterType.setSelected(!selected);
                    filterType.setExpand(!selected);
                }
                filterTypeAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void handleMultiSelect(AdapterView<?> parent, View view, int position, long id) {
        // Performs the same three actions as handleSingleSelect for the layout without the store
        // row, each one position lower; changes to either method must be mirrored in the other.
        FilterType filterType = filterTypes.get(position);
        switch (position) {
            case 0:
                selectedCount = position;
                FlagShipStoreAllCategoryFragment categoryFragment = FlagShipStoreAllCategoryFragment.newInstance(filterType.getName(), secondCategoryName, domainPrefix, groupPosition, childPosition);
                showFragment(mContext.getSupportFragmentManager(), categoryFragment, FlagShipStoreAllCategoryFragment.TAG);
                break;
            case 1:
                FilterConditionFragment filterConditionFragment = FilterConditionFragment.newInstance(filterType.getName(),
                        mContext.getString(R.string.hint_filter_search_product), productorName,
                        filterType.getFilterConditions(),
                        position);
                showFragment(mContext.getSupportFragmentManager(), filterConditionFragment, FilterConditionFragment.TAG);
                break;
            case 2:
                if (filterType.getRemainFilterConditions() != null && !filterType.getRemainFilterConditions().isEmpty()) {
                    filterType.setSelected(true);
                    if (filterType.isExpand()) {
                        filterType.getFilterConditions().removeAll(filterType.getRemainFilterConditions());
                        filterType.setExpand(false);
                    } else {
                        filterType.getFilterConditions().addAll(filterType.getRemainFilterConditions());
                        filterType.setExpand(true);
                    }
                } else {
                    boolean selected = filterType.isSelected();
                    filterType.setSelected(!selected);
                    filterType.setExpand(!selected);
                }
                filterTypeAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void handleGroupChildClick(View parent, int groupPosition, int childPosition) {
        // Only the jixing row (3) and the store row (0) hold a choice; clicks in other rows just
        // refresh the list. Clicking the condition that is already chosen changes nothing, so a
        // choice can be replaced here but not cleared. The new condition is marked first, and the
        // name is stored last so that setConditionSelected still receives the old one.
        String filterName = filterTypes.get(groupPosition).getFilterConditions().get(childPosition).getName();
        if (groupPosition == 3) {
            if (!filterName.equals(jixingName)) {
                filterTypes.get(groupPosition).getFilterConditions().get(childPosition).setSelected(true);
                setConditionSelected(3, jixingName, false);
                jixingName = filterName;
            }
        } else if (groupPosition == 0) {
            if (!filterName.equals(otherName)) {
                filterTypes.get(groupPosition).getFilterConditions().get(childPosition).setSelected(true);
                setConditionSelected(0, otherName, false);
                otherName = filterName;
            }
        }
        filterTypeAdapter.notifyDataSetChanged();

    }

    private void handleFlagChildClick(View parent, int groupPosition, int childPosition) {
        // In the layout without the store row only the jixing row, here at index 2, holds a
        // choice, with the same replace-only rule as handleGroupChildClick.
        String filterName = filterTypes.get(groupPosition).getFilterConditions().get(childPosition).getName();
        if (groupPosition == 2) {
            if (!filterName.equals(jixingName)) {
                filterTypes.get(groupPosition).getFilterConditions().get(childPosition).setSelected(true);
                setConditionSelected(2, jixingName, false);
                jixingName = filterName;
            }
        }
        filterTypeAdapter.notifyDataSetChanged();
    }
}
