/*
 * Shows a list of first-level categories, each row holding a grid of that category's child
 * entries, where tapping a row toggles its selected state. getView gives each row a new
 * CategoryClickHandler, which the row's binding uses for clicks and which carries the arrow icon
 * and visibility chosen from the item's selected flag. Row taps go through clearSelection,
 * selectItem or deselectItem and then redraw the whole list. Taps inside a child grid are passed
 * to the listener from setSelectionListener, along with both the row position and the child
 * position.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.listener.OnItemPositionListener;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CategoryGridBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 两级分类Adapter的第一级分类
 */
public class FirstLevelCategoryAdapter extends BindingListAdapter<FirstLevelCategoryInfo> {

    private Context context;
    /**
     * Receives child grid clicks and may stay null, in which case those clicks are dropped; each
     * getView hands over the current value, so a new listener reaches only rows bound after it is
     * set.
     */
    private OnItemPositionListener selectionListener;

    public FirstLevelCategoryAdapter(Context context, List<FirstLevelCategoryInfo> list) {
        super(context, R.layout.search_result_filter_all_category_list_item, list, 13);
        this.context = context;
    }

    public void setSelectionListener(OnItemPositionListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    /**
     * Click target and arrow state for one bind of one row; its position and listener are fixed
     * when it is created.
     */
    public class CategoryClickHandler {
        private int position;
        public Drawable arrowIcon;
        public int arrowVisibility;
        private OnItemPositionListener listener;

        public CategoryClickHandler(int position, OnItemPositionListener listener) {
            this.position = position;
            this.listener = listener;
        }

        @SensorsDataInstrumented
        public void onClick(View view) {
            FirstLevelCategoryInfo data = getItem(position);
            // Tapping a selected row deselects it. Tapping any other row first clears every row,
            // so clicks leave at most one row selected.
            if (data.isSelected()) {
                deselectItem(position);
            } else {
                clearSelection();
                selectItem(position);
            }
            // Only the data flags changed above; this redraw rebinds every row so the arrows and
            // visibility follow the new state.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void onChildItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
            if (listener != null) {
                // Reports the row and the child together, e.g. the third child in the second row
                // arrives as position 1, childPosition 2.
                listener.onItemClick(view, position, childPosition);
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The handler is given to the binding before its arrow fields are filled in further down.
        CategoryClickHandler clickHandler = new CategoryClickHandler(position, selectionListener);
        FirstLevelCategoryInfo item = getItem(position);
        CategoryGridBinding binding = (CategoryGridBinding) android.databinding.DataBindingUtil.getBinding(view);
        binding.setAdapterListener(clickHandler);
        // A row view builds its grid adapter when first bound to a category's children. Later binds
        // of the same view to the same children only refresh that adapter.
        BindingListAdapter gridAdapter = (BindingListAdapter) binding.gridView.getAdapter();
        if (gridAdapter == null || binding.gridView.getTag() != item.getChildGoodsCateList()) {
            gridAdapter = new BindingListAdapter<>(context, R.layout.fragment_search_filter_all_category_grid_item, item.getChildGoodsCateList(), 13);
            binding.gridView.setAdapter(gridAdapter);
            binding.gridView.setTag(item.getChildGoodsCateList());
        } else {
            gridAdapter.notifyDataSetChanged();
        }
        // Selected rows get the up arrow with VISIBLE; all others get the down arrow with GONE.
        if (item.isSelected()) {
            clickHandler.arrowIcon = context.getResources().getDrawable(R.drawable.ic_up_arrow_selector);
            clickHandler.arrowVisibility = View.VISIBLE;
        } else {
            clickHandler.arrowIcon = context.getResources().getDrawable(R.drawable.ic_down_arrow_selector);
            clickHandler.arrowVisibility = View.GONE;
        }

        return view;
    }

    /**
     * Marks only this item and leaves other rows as they are, unlike the click path, which clears
     * them first.
     */
    public void selectItem(int position) {
        FirstLevelCategoryInfo data = getItem(position);
        if (!data.isSelected()) {
            data.setSelected(true);
        }
    }

    public void deselectItem(int position) {
        FirstLevelCategoryInfo data = getItem(position);
        if (data.isSelected()) {
            data.setSelected(false);
        }
    }

    /**
     * Walks every item by index up to getCount.
     */
    public void clearSelection() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setSelected(false);
        }
    }
}
