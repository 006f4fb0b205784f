/*
 * Backs a single-choice list of VIP durations. The constructor and setItems mark the first item
 * selected and reset selectedIndex to 0. Each bound row gets a pick listener that, when a
 * different row is picked, clears the old item's flag and sets the new one. It then refreshes both
 * rows and notifies the listener set by setSelectListener.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.ItemPickListener;
import com.sollavex.myclinic.databinding.VipDurationItemBinding;
import com.sollavex.myclinic.entity.VipDuration;

import java.util.List;

public class VipDurationAdapter extends BindingRecyclerAdapter<VipDuration, VipDurationItemBinding> {
    /**
     * Index of the item whose isSelected flag is currently true; items.get(selectedIndex) in the
     * pick handler relies on it being within the current list.
     */
    private int selectedIndex = 0;
    private ItemPickListener<VipDuration> selectListener;

    public VipDurationAdapter(Context context, List<VipDuration> items) {
        // 49：条目数据绑定变量的 id
        super(context, items, R.layout.item_vip_duration, 49);

        // 初始化
        if (this.items != null && this.items.size() > 0) {
            this.items.get(0).isSelected = true;
        }
    }

    @Override
    public void setItems(List<VipDuration> items) {
        // 初始化
        if (items != null && items.size() > 0) {
            items.get(0).isSelected = true;
        }
        selectedIndex = 0;
        super.setItems(items);
    }

    @Override
    public void onItemBound(BindingViewHolder<VipDurationItemBinding> holder, int position) {
        super.onItemBound(holder, position);

        // 设置天数占位符
        holder.getBinding().setDurationValue(Integer.valueOf(position));

        // 条目选择
        holder.getBinding().setDurationListener(new ItemPickListener<VipDuration>() {
            @Override
            public void onItemPicked(int index, VipDuration bean) {
                // Picking the row that is already selected does nothing, so the listener fires
                // only on a change. For example, with row 0 selected, picking row 2 clears 0,
                // selects 2, refreshes both rows and reports index 2.
                if (selectedIndex != index) {
                    // 之前选择的索引发生变化，更新
                    items.get(selectedIndex).isSelected = false;
                    notifyItemChanged(selectedIndex);

                    // 当前条目被选中
                    bean.isSelected = true;
                    notifyItemChanged(index);

                    // 记录选中的索引
                    selectedIndex = index;

                    // 回调
                    if (selectListener != null) {
                        selectListener.onItemPicked(index, bean);
                    }
                }
            }
        });
    }

    public void setSelectListener(ItemPickListener<VipDuration> selectListener) {
        this.selectListener = selectListener;
    }
}
