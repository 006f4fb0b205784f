package com.sollavex.kkmy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A list row's view holder: inflates the row layout once, keeps itself in the row's tag, and caches the row's
 * child views by id.
 */
public class ItemViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	public ItemViewHolder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	/** The holder kept in convertView, or a new row inflated from layoutId when convertView is null. */
	public static ItemViewHolder get(View convertView, Context context, int layoutId) {
		if (convertView == null || !(convertView.getTag() instanceof ItemViewHolder)) {
			View row = LayoutInflater.from(context).inflate(layoutId, null);
			return new ItemViewHolder(row);
		}
		return (ItemViewHolder) convertView.getTag();
	}

	public static ItemViewHolder obtain(View convertView, Context context, int layoutId) {
		return get(convertView, context, layoutId);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}

	public <T extends View> T findView(int id) {
		return getView(id);
	}

	public <T extends View> T findView(int id, Class<T> type) {
		return type.cast(getView(id));
	}

	public <T extends View> T findViewById(int id) {
		return getView(id);
	}

	public <T extends View> T getView(int id, Class<T> type) {
		return type.cast(getView(id));
	}

	public <T extends View> T getViewAs(int id, Class<T> type) {
		return type.cast(getView(id));
	}

	public View getConvertView() {
		return convertView;
	}

	public View getRootView() {
		return convertView;
	}

	public ItemViewHolder setText(int id, CharSequence text) {
		TextView view = getView(id);
		view.setText(text);
		return this;
	}

	public ItemViewHolder setBackgroundRes(int id, int resId) {
		getView(id).setBackgroundResource(resId);
		return this;
	}
}
