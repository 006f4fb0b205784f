/*
 * Shows the packages of an order being confirmed as received: each package is a group row with a
 * checkbox and status, and its goods are child rows showing price, counts and an editor for the
 * accepted quantity. loadPackages has to run before the list draws any group, because it creates
 * checkedStates, which getGroupView reads. setSelectAll has to come before it for the initial
 * checks to follow. A checkbox click goes through GroupCheckClickListener to onPackageChecked,
 * which records it in checkedStates for callers to read through getCheckedStates. Quantity edits
 * reach each goods item's accept number through a text watcher on its ChangeCountLayout, or
 * through a CountInputDialog limited by the item's max count.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.response.result.ConfirmReceiveOrderInfoResult;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountLayout;
import com.velroza.kkmy.merchants.ui.widget.CountInputDialog;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ConfirmGoodsAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ExpandableListView listView;
    private List<ConfirmReceiveOrderInfoResult.OrderPackageInfo> packages;
    /**
     * When true, child rows hide the count editor and show the accepted number as plain text, even
     * for goods that are editable.
     */
    private boolean readOnly;

    /**
     * Read in two places: loadPackages uses it to pre-check every package, and getGroupView uses
     * it to disable every package checkbox.
     */
    private boolean selectAll;
    private MoneyFormatter priceFormatter;
    /**
     * Check state per group position. It is null until loadPackages runs, so getGroupView must not
     * be reached before that call.
     */
    private SparseBooleanArray checkedStates;

    private ImageLoaderHelper imageLoader;

    public ConfirmGoodsAdapter(Context context, ExpandableListView listView,
                               List<ConfirmReceiveOrderInfoResult.OrderPackageInfo> packages) {
        this.context = context;
        this.listView = listView;
        this.packages = packages;
        this.priceFormatter = MoneyFormatter.create(1);
        this.imageLoader = new ImageLoaderHelper(context);
    }

    /**
     * Works on the list passed in. Each index gets an initial check state from selectAll. Every
     * goods item then has its edit number copied into both its accept number and its max count, so
     * the editor starts at the full quantity and cannot go above it. For example, an edit number
     * of 5 gives accept 5 and max 5.
     */
    public void loadPackages(List<ConfirmReceiveOrderInfoResult.OrderPackageInfo> packages) {
        int size = packages.size();
        checkedStates = new SparseBooleanArray(size);
        for (int i = 0; i < size; i++) {
            if (selectAll) {
                checkedStates.put(i, true);
            } else {
                checkedStates.put(i, false);
            }
            List<ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo> goods = packages.get(i).getOrderGoodsInfoList();
            // A package with a null or empty goods list gets only its check state.
            if (goods != null && !goods.isEmpty()) {
                int goodsSize = goods.size();
                for (int j = 0; j < goodsSize; j++) {
                    ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo goodsInfo = goods.get(j);
                    int number = goodsInfo.getEditNumber();
                    goodsInfo.setAcceptNumber(number);
                    goodsInfo.setMaxCount(number);
                }
            }
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getGroupCount() {
        return packages != null ? packages.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null goods list counts as zero children, so that package shows its header row alone.
        return packages.get(groupPosition).getOrderGoodsInfoList() != null ? packages.get(groupPosition).getOrderGoodsInfoList().size() : 0;
    }

    public ConfirmReceiveOrderInfoResult.OrderPackageInfo getPackage(int groupPosition) {
        return packages.get(groupPosition);
    }

    /**
     * Has no null check, so it must only be called for child positions below getChildrenCount of
     * that group.
     */
    public ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo getGoodsInfo(int groupPosition, int childPosition) {
        return packages.get(groupPosition).getOrderGoodsInfoList().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getPackage(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGoodsInfo(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and can change when the list changes, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Every group is expanded as soon as its header is drawn, so the goods are always visible
        // under their package.
        listView.expandGroup(groupPosition);
        GroupPackageHolder holder;
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(this.context).inflate(R.layout.activity_confirm_goods_number_group_item, parent, false);
            holder = new GroupPackageHolder(v);
            v.setTag(holder);
        } else {
            holder = (GroupPackageHolder) v.getTag();
        }
        final ConfirmReceiveOrderInfoResult.OrderPackageInfo packageInfo = getPackage(groupPosition);
        holder.checkBox.setText(packageInfo.getPackageName());
        if (selectAll) {
            // 全选
            holder.checkBox.setEnabled(false);
        } else {
            // Outside select-all mode, the checkbox is enabled only for packages that can be
            // accepted.
            if (!packageInfo.isCanAccept()) {
                // 不可收货
                holder.checkBox.setEnabled(false);
            } else {
                holder.checkBox.setEnabled(true);
            }
        }

        holder.statusView.setText(packageInfo.getPackageStatusCName());
        // Check state is reapplied from checkedStates on every bind, because a reused header view
        // still carries the previous group's state.
        holder.checkBox.setChecked(checkedStates.get(groupPosition));
        // A new listener is attached on each bind so that the click reports this bind's group
        // position and holder.
        holder.checkBox.setOnClickListener(new GroupCheckClickListener(this, holder, groupPosition));
        return v;
    }

    /**
     * By the time this runs, the click has already toggled the box, so isChecked gives the new
     * state. That state is stored under the group position.
     */
    final void onPackageChecked(GroupPackageHolder holder, int position, View v) {
        boolean checked = holder.checkBox.isChecked();
        checkedStates.put(position, checked);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        ChildGoodsHolder holder;
        if (convertView == null) {
            v = LayoutInflater.from(this.context).inflate(R.layout.activity_confirm_goods_number_child_item, parent, false);
            holder = new ChildGoodsHolder(v);
            v.setTag(holder);
        } else {
            holder = (ChildGoodsHolder) convertView.getTag();
        }
        final ConfirmReceiveOrderInfoResult.OrderPackageInfo.OrderGoodsInfo info = getGoodsInfo(groupPosition, childPosition);
        imageLoader.displayImage(info.getGoodsDefaultPic(), holder.pictureView, R.drawable.mph_default_pic);
        holder.nameView.setText(info.getGoodsName());
        holder.promotionPriceView.setText(priceFormatter.format(info.getPrice()));
        // The struck-through original price appears only when it is higher than the current price.
        // Otherwise the view is emptied and made INVISIBLE, which keeps its space in the layout.
        if (info.getOriginalPrice() > info.getPrice()) {
            String originalPrice = priceFormatter.format(info.getOriginalPrice());
            SpannableString spannableString = new SpannableString(originalPrice);
            StrikethroughSpan span = new StrikethroughSpan();
            spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.originalPriceView.setText(spannableString);
            holder.originalPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.originalPriceView.setText("");
            holder.originalPriceView.setVisibility(View.INVISIBLE);
        }
        holder.companyView.setText(info.getManufacture());
        holder.countView.setText("x" + info.getBuyNumber());
        holder.ruleView.setText(info.getSpecifications());
        holder.returnNumberView.setText(context.getString(R.string.lb_return_goods_number, info.getBackNumber()));
        holder.sendNumberView.setText(String.format(context.getString(R.string.lb_send_number), String.valueOf(info.getSendNumber())));

        // The editor appears only for editable goods while the adapter is not read-only. In that
        // case the received label gets an empty value, because the count is shown in the editor
        // instead.
        if (info.isEdit() && !readOnly) {
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.receivedNumberView.setText(String.format(context.getString(R.string.lb_received_number), ""));
        } else {
            holder.countLayout.setVisibility(View.GONE);
            holder.receivedNumberView.setText(String.format(context.getString(R.string.lb_received_number), String.valueOf(info.getAcceptNumber())));
        }
        holder.countLayout.setEdit(false);
        // On every text change, the watcher writes the layout's current count back into the goods
        // item's accept number. This keeps the value in the model once the row view is reused.
        holder.countLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                info.setAcceptNumber(holder.countLayout.getDrugCount());
            }
        });
        int maxCount = info.getMaxCount();
        // Feeds the editor 0, the max count set by loadPackages, and the stored accept number, so
        // a reused row shows this item's value rather than the previous row's.
        holder.countLayout.setChangeInfo(0, maxCount, info.getAcceptNumber(), 1);
        // The edit click opens a dialog bounded by this item's max count. Its confirmation is
        // handed to a DrugCountChangeListener bound to this row's count layout.
        holder.countLayout.setOnEditClick(new EditCountClickListener(this.context, holder.countLayout, maxCount, childPosition,
                new DrugCountChangeListener(holder.countLayout)));
        // divider after the last goods of every package except the last one
        if (childPosition == getChildrenCount(groupPosition) - 1
                && groupPosition != getGroupCount() - 1) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Package-private, so GroupCheckClickListener in the same package can hold a reference to it.
     */
    static class GroupPackageHolder {
        CheckBox checkBox;
        TextView statusView;

        GroupPackageHolder(View v) {
            checkBox = (CheckBox) v.findViewById(R.id.cb_package);
            statusView = (TextView) v.findViewById(R.id.tv_package_status_name);
        }
    }


    /**
     * Caches each child row's views once per inflated layout, so a rebind does not look them up
     * again.
     */
    private static class ChildGoodsHolder {
        ImageView pictureView;
        TextView promotionPriceView;
        TextView originalPriceView;
        TextView nameView;
        TextView companyView;
        TextView ruleView;
        TextView countView;
        TextView sendNumberView;
        TextView returnNumberView;
        TextView receivedNumberView;
        ChangeCountLayout countLayout;
        View dividerView;

        ChildGoodsHolder(View v) {
            pictureView = (ImageView) v.findViewById(R.id.iv_drug_pic);
            promotionPriceView = (TextView) v.findViewById(R.id.tv_promotion_price);
            originalPriceView = (TextView) v.findViewById(R.id.tv_original_price);
            nameView = (TextView) v.findViewById(R.id.tv_drug_name);
            companyView = (TextView) v.findViewById(R.id.tv_drug_company);
            countView = (TextView) v.findViewById(R.id.tv_goods_count);
            ruleView = (TextView) v.findViewById(R.id.tv_drug_rule);
            sendNumberView = (TextView) v.findViewById(R.id.tv_send_number);
            returnNumberView = (TextView) v.findViewById(R.id.tv_return_goods_number);
            receivedNumberView = (TextView) v.findViewById(R.id.tv_received_number);
            countLayout = (ChangeCountLayout) v.findViewById(R.id.change_count);
            dividerView = v.findViewById(R.id.v_split_bottom);
        }
    }

    /**
     * Forwards a confirmed dialog value into the count layout it was created for.
     */
    private static class DrugCountChangeListener implements CountInputDialog.CountConfirmListener {
        private ChangeCountLayout countLayout;

        DrugCountChangeListener(ChangeCountLayout countLayout) {
            this.countLayout = countLayout;
        }

        @Override
        public void onConfirm(int position, int count) {
            // Passes the first callback argument to setDrugCount.
            countLayout.setDrugCount(position);
        }
    }

    /**
     * Captures the max count and the child position at bind time, so the dialog uses the values of
     * the row that was last bound to this view.
     */
    private static class EditCountClickListener implements View.OnClickListener {
        private int maxCount;
        private int position;
        private ChangeCountLayout countLayout;
        private Context context;
        private CountInputDialog.CountConfirmListener listener;

        EditCountClickListener(Context context, ChangeCountLayout countLayout, int maxCount, int position,
                               CountInputDialog.CountConfirmListener listener) {
            this.context = context;
            this.countLayout = countLayout;
            this.maxCount = maxCount;
            this.position = position;
            this.listener = listener;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The dialog starts from the count the layout currently shows.
            CountInputDialog dialog = new CountInputDialog(context, countLayout.getDrugCount(), maxCount, position);
            dialog.setCountConfirmListener(listener);
            dialog.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
