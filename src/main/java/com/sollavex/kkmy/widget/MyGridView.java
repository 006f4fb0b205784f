package com.sollavex.kkmy.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView for use inside a ScrollView: it measures all its cells, so it is as tall as its whole content. It also
 * takes header and footer views, each shown across a whole row (the row's other cells stay empty): with n columns,
 * the adapter's first item is at position (header count) * n.
 */
public class MyGridView extends GridView {
	private final List<View> headers = new ArrayList<View>();
	private final List<View> footers = new ArrayList<View>();
	private ListAdapter innerAdapter;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public void addHeaderView(View view) {
		headers.add(view);
		rewrap();
	}

	public void addFooterView(View view) {
		footers.add(view);
		rewrap();
	}

	public boolean removeFooterView(View view) {
		boolean removed = footers.remove(view);
		rewrap();
		return removed;
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	public int getFooterViewCount() {
		return footers.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		innerAdapter = adapter;
		if (headers.isEmpty() && footers.isEmpty()) {
			super.setAdapter(adapter);
		} else {
			super.setAdapter(new HeaderFooterAdapter(adapter));
		}
	}

	/** The adapter given to setAdapter (without the header and footer rows). */
	public ListAdapter getInnerAdapter() {
		return innerAdapter;
	}

	private void rewrap() {
		if (innerAdapter != null) {
			setAdapter(innerAdapter);
		}
	}

	// No initializer: the super constructor sets it from the layout before field initializers would run.
	private int requestedColumns;

	@Override
	public void setNumColumns(int numColumns) {
		requestedColumns = numColumns;
		super.setNumColumns(numColumns);
	}

	/** The columns of the last layout, or the requested number before the first one. */
	private int columns() {
		int n = getNumColumns();
		if (n <= 0) {
			n = requestedColumns;
		}
		return n > 0 ? n : 1;
	}

	/** Holds a header/footer view, measured as wide as the grid. */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MyGridView.this.getMeasuredWidth() - MyGridView.this.getPaddingLeft()
					- MyGridView.this.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private class HeaderFooterAdapter extends BaseAdapter {
		private final ListAdapter inner;

		private final DataSetObserver innerObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		};
		private int observers;

		HeaderFooterAdapter(ListAdapter inner) {
			this.inner = inner;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			super.registerDataSetObserver(observer);
			if (observers++ == 0 && inner != null) {
				inner.registerDataSetObserver(innerObserver);
			}
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			super.unregisterDataSetObserver(observer);
			if (--observers == 0 && inner != null) {
				inner.unregisterDataSetObserver(innerObserver);
			}
		}

		private int innerCount() {
			return inner == null ? 0 : inner.getCount();
		}

		/** Inner items padded to whole rows, so footers start on a row of their own. */
		private int paddedInnerCount() {
			int n = columns();
			return (innerCount() + n - 1) / n * n;
		}

		@Override
		public int getCount() {
			return (headers.size() + footers.size()) * columns() + paddedInnerCount();
		}

		@Override
		public Object getItem(int position) {
			int inner = position - headers.size() * columns();
			if (inner >= 0 && inner < innerCount()) {
				return this.inner.getItem(inner);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			int inner = position - headers.size() * columns();
			if (inner >= 0 && inner < innerCount()) {
				return this.inner.getItemId(inner);
			}
			return -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int inner = position - headers.size() * columns();
			return inner >= 0 && inner < innerCount() && this.inner.isEnabled(inner);
		}

		@Override
		public int getViewTypeCount() {
			return (inner == null ? 1 : inner.getViewTypeCount()) + 2;
		}

		@Override
		public int getItemViewType(int position) {
			int n = columns();
			int headerCells = headers.size() * n;
			int inner = position - headerCells;
			if (inner >= 0 && inner < innerCount()) {
				return this.inner.getItemViewType(inner);
			}
			// Whole-row holders and empty cells are not recycled.
			return IGNORE_ITEM_VIEW_TYPE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int n = columns();
			int headerCells = headers.size() * n;
			if (position < headerCells) {
				return rowView(headers.get(position / n), position % n, parent);
			}
			int inner = position - headerCells;
			if (inner < innerCount()) {
				return this.inner.getView(inner, convertView, parent);
			}
			int footerPos = position - headerCells - paddedInnerCount();
			if (footerPos < 0) {
				View empty = new View(parent.getContext());
				empty.setVisibility(INVISIBLE);
				return empty;
			}
			return rowView(footers.get(footerPos / n), footerPos % n, parent);
		}

		private View rowView(View view, int column, ViewGroup parent) {
			if (column == 0) {
				ViewGroup old = (ViewGroup) view.getParent();
				if (old instanceof FullWidthLayout) {
					return old;
				}
				if (old != null) {
					old.removeView(view);
				}
				FullWidthLayout holder = new FullWidthLayout(parent.getContext());
				holder.addView(view);
				return holder;
			}
			// The row's other cells are empty, as tall as the header or footer.
			View filler = new View(parent.getContext());
			filler.setVisibility(INVISIBLE);
			filler.setMinimumHeight(view.getMeasuredHeight());
			return filler;
		}
	}
}
