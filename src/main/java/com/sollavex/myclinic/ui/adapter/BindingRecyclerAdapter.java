/*
 * Generic RecyclerView adapter that inflates one data-binding layout per row and pushes each list
 * item into that binding instead of setting views by hand. onCreateViewHolder goes through
 * createBindingViewHolder, which inflates the layout, wraps it in a BindingViewHolder and calls
 * the onViewHolderCreated hook. onBindViewHolder goes through bindItem, which sets the item,
 * optional extra and position variables, calls onItemBound, then runs the bindings at once. The
 * item list is shared state that setItems updates in place when one already exists.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * D is the row item type; B is the binding class generated for layoutId.
 */
public class BindingRecyclerAdapter<D extends Object, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<B>> {

    protected Context context;

    protected int layoutId;

    /**
     * -1 means not given; bindItem treats any value not above zero as absent and binds the item to
     * variable id 49 instead.
     */
    protected int variableId = -1;

    protected Object extra;

    /**
     * Extra is bound only when this is above zero, so the default -1 keeps it out of the binding.
     */
    protected int extraVariableId = -1;

    protected List<D> items;

    protected LayoutInflater inflater;

    public BindingRecyclerAdapter(Context context, List<D> items, int layoutId, int variableId) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.variableId = variableId;
    }


    public BindingViewHolder<B> createBindingViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        B binding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false);
        BindingViewHolder<B> viewHolder = new BindingViewHolder<B>(binding);
        onViewHolderCreated(viewHolder);
        return viewHolder;
    }

    /**
     * 通知绑定数据
     *
     * @param holder
     * @param position
     */
    public void bindItem(BindingViewHolder<B> holder, int position) {
        if (variableId > 0) {
            holder.getBinding().setVariable(variableId, items.get(position));
        } else {
            holder.getBinding().setVariable(49, items.get(position));
        }
        if (extraVariableId > 0) {
            holder.getBinding().setVariable(extraVariableId, extra);
        }
        // The adapter position is bound on every bind, so a recycled row gets its new index.
        holder.getBinding().setVariable(77, position);
        onItemBound(holder, position);
        // Runs after onItemBound so changes a subclass makes there are applied in this same pass,
        // before the row is drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    /**
     * 在新建Holder后回调
     *
     * @param holder
     */
    public void onViewHolderCreated(BindingViewHolder<B> holder) {
    }

    /**
     * 在item绑定后回调
     *
     * @param holder
     * @param position
     */
    public void onItemBound(BindingViewHolder<B> holder, int position) {
    }

    public void setItems(List<D> items) {
        if (this.items != null) {
            if (null != items) {
                // Copying first matters when the caller passes this adapter's own list: clearing
                // would otherwise empty the source before addAll, so a 3-item list would end with
                // 0 items.
                List<D> tempList = new ArrayList<D>();
                tempList.addAll(items);
                this.items.clear();
                this.items.addAll(tempList);
            } else {
                this.items.clear();
            }
        } else {
            // With no list yet, the given one, possibly null, is adopted as is, so later updates
            // change the caller's list object.
            this.items = items;
        }
        notifyDataSetChanged();
    }
}
