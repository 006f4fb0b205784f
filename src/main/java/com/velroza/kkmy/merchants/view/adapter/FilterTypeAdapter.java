/*
 * Lists filter types in two row kinds, each inflated through data binding. Type 0 is a header; any
 * other type is a grid of filter conditions with its own BindingListAdapter. Each grid row gets a
 * FilterItemClickListener carrying the row position plus the selected-marker and arrow state that
 * the layout reads. A cell click in a grid is reported to OnItemPositionListener with both the row
 * and cell positions.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.velroza.kkmy.merchants.bean.FilterType;
import com.velroza.kkmy.merchants.listener.OnItemPositionListener;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FilterGridBinding;
import com.sollavex.myclinic.databinding.FilterItemBinding;

import java.util.List;

public class FilterTypeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FilterType> types;

    private OnItemPositionListener listener;

    public FilterTypeAdapter(Context context, List<FilterType> types) {
        this.context = context;
        this.types = types;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnItemPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem returns null in the same case.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types == null ? null : types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie below this count, so
        // FilterType.getType must return 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Has no null check on the list, and is only reached when getCount is above zero.
        return types.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterType type = types.get(position);
        int viewType = getItemViewType(position);
        FilterItemBinding filterItemBinding = null;
        FilterGridBinding filterGridBinding = null;
        View itemView = null;
        // view type 0 is the header, any other type is a grid of conditions
        if (convertView == null) {
            if (viewType == 0) {
                filterItemBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_filter_head, parent, false);
                itemView = filterItemBinding.getRoot();
                itemView.setTag(filterItemBinding);
            } else {
                filterGridBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_filter_list_item, parent, false);
                itemView = filterGridBinding.getRoot();
                itemView.setTag(filterGridBinding);
            }
        } else {
            if (viewType == 0) {
                filterItemBinding = (FilterItemBinding) convertView.getTag();
                itemView = convertView;
            } else {
                filterGridBinding = (FilterGridBinding) convertView.getTag();
                itemView = convertView;
            }
        }
        if (viewType == 0) {
            filterItemBinding.setFilterType(type);
        } else {
            // A new listener is made on each bind so that it carries this row's position and this
            // row's marker and arrow state.
            FilterItemClickListener listener = new FilterItemClickListener(position, this.listener);
            filterGridBinding.setFilterType(type);
            filterGridBinding.setItemViewModel(listener);
            BindingListAdapter adapter = (BindingListAdapter) filterGridBinding.filterGrid.getAdapter();
            // The grid adapter is created once per inflated grid; when the grid is reused, the
            // existing adapter is given this row's conditions and refreshed.
            if (adapter == null) {
                adapter = new BindingListAdapter<>(
                        context, R.layout.fragment_search_result_filter_grid_item, type.getFilterConditions(), 23);
                filterGridBinding.filterGrid.setAdapter(adapter);
            } else {
                adapter.setItems(type.getFilterConditions());
                adapter.notifyDataSetChanged();
            }
            // The selected marker follows the FilterType's selected flag on every bind, since the
            // grid row may be reused.
            if (type.isSelected()) {
                listener.selectedVisibility = View.VISIBLE;
            } else {
                listener.selectedVisibility = View.GONE;
            }
            // The arrow shows only when the type asks for it. It points up when the type is
            // expanded and down otherwise. When the arrow is hidden, arrowIcon stays unset.
            if (type.isShowArrow()) {
                listener.arrowVisibility = View.VISIBLE;
                if (type.isExpand()) {
                    listener.arrowIcon = context.getResources().getDrawable(R.drawable.ic_up_arrow_selector);
                } else {
                    listener.arrowIcon = context.getResources().getDrawable(R.drawable.ic_down_arrow_selector);
                }
            } else {
                listener.arrowVisibility = View.GONE;
            }
        }
        return itemView;
    }

    public static class FilterItemClickListener {
        private int position;
        private OnItemPositionListener listener;
        public int arrowVisibility;
        public int selectedVisibility;
        public Drawable arrowIcon;

        public FilterItemClickListener(int position, OnItemPositionListener listener) {
            this.position = position;
            this.listener = listener;
        }

        /**
         * Matches the AdapterView.OnItemClickListener signature. It reports the grid's row
         * position and the clicked cell's position: a click on cell 2 in row 3 calls
         * onItemClick(view, 3, 2).
         */
        public void onFilterItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onItemClick(view, this.position, position);
            }
        }
    }

    // The names the filter view models call.

    public void setItemClickListener(OnItemPositionListener listener) {
        // Both aliases store the same single listener, so the last call wins.
        setListener(listener);
    }

    public void setOnItemPositionListener(OnItemPositionListener listener) {
        setListener(listener);
    }
}
