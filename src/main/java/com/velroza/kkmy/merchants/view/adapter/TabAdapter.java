/*
 * Shows a RecyclerView of tabs from a list of TabBean. Each tab displays its title and its
 * selected state. Tapping a tab's text sends that tab's status value to the listener. The adapter
 * never changes selection itself; the caller has to update isSelected on the beans and notify the
 * adapter for the highlight to move.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.TabBean;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference, so changes to the caller's list show only after a notify call.
     */
    private List<TabBean> tabs;
    private TabSelectListener listener;
    private Context context;

    public TabAdapter(List<TabBean> tabs){
        this.tabs = tabs;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTabHolder only ever creates TabViewHolder.
        bindTab((TabViewHolder) holder, position);
    }

    public void setOnTabSelectedListener(TabSelectListener listener){
        this.listener = listener;
    }

    public TabViewHolder createTabHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_recyclerview_tab, parent, false);
        TabViewHolder holder = new TabViewHolder(view);
        // Stores the parent's context on every holder creation.
        context = parent.getContext();
        return holder;
    }

    public void bindTab(final TabViewHolder holder, final int position) {
        holder.tabText.setText(tabs.get(position).getTitle());
        // The selected flag is set on the LinearLayout, so that view's state-dependent drawables
        // show the highlight.
        holder.tabLinear.setSelected(tabs.get(position).isSelected());
        // The listener sits on the text view only, so taps elsewhere in the row do nothing.
        holder.tabText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, a tap is only tracked.
                if(listener != null){
                    // Reads the tab at click time, using the position captured when the holder was
                    // bound.
                    listener.onTabSelected(tabs.get(position).getStatus());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
    static class TabViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        LinearLayout tabLinear;
        TextView tabText;

        public TabViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tabLinear = (LinearLayout) itemView.findViewById(R.id.tab_linear);
            tabText = (TextView) itemView.findViewById(R.id.tab_txt);
        }
    }

    public interface TabSelectListener{
        /**
         * Receives the tab's status value, not its list position.
         */
        void onTabSelected(int type);
    }
}
