/*
 * Lists filter conditions grouped by the first character of each item's sort letters, marking the
 * first row of each group as a header and one row as selected. getView lets the base class inflate
 * and bind the row, then builds a fresh FilterItemHandler, attaches it to the row binding and
 * fills its visibility and selection fields. The handler's onClick passes the row position to the
 * listener set by setOnItemClickListener.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FilterItemBinding2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FilterConditionAdapter extends BindingListAdapter<FilterCondition> implements
	SectionIndexer {

    /**
     * -1 matches no row, so nothing shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public FilterConditionAdapter(Context context, List<FilterCondition> items) {
	super(context, R.layout.fragment_filter_condition_list_item, items, 23);
    }

    public void setSelectedPosition(int selectedPosition) {
	this.selectedPosition = selectedPosition;
	// Redraws every visible row so the old selection loses its indicator and the new one gains it.
	notifyDataSetChanged();
    }

    private OnFilterItemClickListener itemClickListener;

    public void setOnItemClickListener(OnFilterItemClickListener itemClickListener) {
	this.itemClickListener = itemClickListener;
    }

    public void updateItems(List<FilterCondition> items) {
	this.setItems(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	View view = super.getView(position, convertView, parent);
	FilterItemBinding2 binding = android.databinding.DataBindingUtil.getBinding(view);

	FilterItemHandler handler = new FilterItemHandler(position, itemClickListener);
	binding.setItemListener(handler);

	// A row is a header when it is the first row of its section; for sort letters A, A, B the
	// sections are 65, 65, 66, and rows 0 and 2 get headers.
	int section = getSectionForPosition(position);
	if (position == getPositionForSection(section)) {
	    handler.headerVisibility = View.VISIBLE;
	    handler.letterVisibility = View.VISIBLE;
	} else {
	    handler.headerVisibility = View.GONE;
	    handler.letterVisibility = View.GONE;
	}

	if (selectedPosition == position) {
	    handler.selected = true;
	    handler.indicatorVisibility = View.VISIBLE;
	} else {
	    handler.selected = false;
	    handler.indicatorVisibility = View.INVISIBLE;
	}

	return view;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
	// Scans from the top on every call, so drawing all rows costs time proportional to the square
	// of the item count.
	for (int i = 0; i < getCount(); i++) {
	    String sortStr = getItem(i).getSortLetters();
	    char firstChar = sortStr.toUpperCase().charAt(0);
	    if (firstChar == sectionIndex) {
		return i;
	    }
	}

	return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
	// The section is the character code of the first sort letter, so every item needs a non-empty
	// sort string or charAt(0) throws.
	return getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
	return null;
    }

    public static final class FilterItemHandler {

	private int position;
	private OnFilterItemClickListener clickListener;

	public FilterItemHandler(int position, OnFilterItemClickListener clickListener) {
	    this.position = position;
	    this.clickListener = clickListener;
	}

	public int headerVisibility;
	public int letterVisibility;
	public boolean selected;
	public int indicatorVisibility;

	@SensorsDataInstrumented
	public void onClick(View view) {
	    if (clickListener != null) {
		clickListener.onItemClick(view, position);
	    }
	    SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

    }

    public interface OnFilterItemClickListener {

	public void onItemClick(View view, int position);

    }

}
