/*
 * List adapter for top-level clinic categories that marks one row as selected. The caller picks
 * the row with setChoicePosition, which redraws the list. getView then sets each row binding's
 * selected state by comparing the row's position with the chosen one.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CategoryNameBinding;
import com.sollavex.myclinic.entity.ClinicCategoryInfo;

public class WdszFirstLevelCategoryAdapter extends BindingListAdapter<ClinicCategoryInfo> {

    /**
     * -1 matches no row, so nothing is selected until a position is set.
     */
    private int choicePosition = -1;

    public WdszFirstLevelCategoryAdapter(Context context, ObservableList<ClinicCategoryInfo> listArray) {
        super(context, R.layout.whole_category_first_level_item_clinic, listArray, 25);

    }


    public void setChoicePosition(int choicePosition) {
        this.choicePosition = choicePosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CategoryNameBinding binding = (CategoryNameBinding) DataBindingUtil.getBinding(view);
        // Both branches are needed because a recycled row keeps the state of its previous
        // position; with choicePosition 2, only row 2 gets true.
        if (choicePosition == position) {
            binding.setSelectedState(true);
        } else {
            binding.setSelectedState(false);
        }

        return view;
    }
}
