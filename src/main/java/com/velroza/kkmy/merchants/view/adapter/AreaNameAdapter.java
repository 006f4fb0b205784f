/*
 * Shows a RecyclerView list of special-area names in which at most one row is marked selected.
 * selectedPosition is the only shared state. setSelectedPosition stores it and rebinds every row,
 * and onBindViewHolder compares each row's position with it to build a fresh AreaItemState holding
 * the name, the selected flag and the divider visibility. Row taps are passed to the
 * OnItemClickListener with the tapped position.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.bean.SpecialAreaName;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CategoryItemBinding3;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AreaNameAdapter extends RecyclerView.Adapter<AreaNameAdapter.AreaViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<SpecialAreaName> areaNames;

    /**
     * A value of -1 means no row is selected, since no bound position ever equals it.
     */
    private int selectedPosition = -1;

    private OnItemClickListener listener;

    public AreaNameAdapter(Context context, ArrayList<SpecialAreaName> names) {
        areaNames = names;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so both the old and the new selected row redraw. A tap does not change the
     * selection by itself, so the click listener's owner must call this.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBinding3 binding = (CategoryItemBinding3) DataBindingUtil.inflate(inflater, R.layout.special_area_name_list_item, parent, false);
        return new AreaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AreaViewHolder holder, final int position) {
        // The listener captures the position at bind time. Every row is rebound on
        // notifyDataSetChanged, so the captured value is refreshed whenever the selection changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        SpecialAreaName name = areaNames.get(position);
        AreaItemState state = new AreaItemState();
        state.name = name.getScgName();
        state.selected = selectedPosition == position;
        // For example, with row 2 selected, row 2 gets VISIBLE and every other row gets INVISIBLE,
        // which hides their divider but keeps its space.
        state.dividerVisibility = (selectedPosition != position) ? View.INVISIBLE : View.VISIBLE;

        holder.getBinding().setItem(state);
        // Applies the bound values immediately, so the row shows its name and state before it is
        // laid out rather than on the next frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return areaNames == null ? 0 : areaNames.size();
    }


    class AreaViewHolder extends RecyclerView.ViewHolder {


        private CategoryItemBinding3 binding;

        public AreaViewHolder(CategoryItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public CategoryItemBinding3 getBinding(){
            return binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A new instance is made per bind and handed to the row layout through setItem.
     */
    public class AreaItemState {
        public String name;
        public boolean selected;
        public int dividerVisibility;
    }
}
