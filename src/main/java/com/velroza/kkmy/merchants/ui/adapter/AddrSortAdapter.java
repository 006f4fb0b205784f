/*
 * Lists AddrItem rows for a ListView and implements SectionIndexer for jumping by letter. getView
 * builds each row in code as a vertical LinearLayout with a letter header above a name, and reuses
 * a recycled row through its two children. The header is shown only on the row that
 * getPositionForSection returns for that row's upper-cased first letter, so drawing each row costs
 * a linear scan of the list.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sollavex.kkmy.model.AddrItem;

import java.util.List;

/**
 * Regions sorted by their index letter: each row shows the name, and the first row of a letter shows the letter
 * above it. getPositionForSection finds the first row of a letter (-1 when there is none).
 */
public class AddrSortAdapter extends BaseAdapter implements SectionIndexer {
	private final List<AddrItem> items;
	private final Context context;

	public AddrSortAdapter(List<AddrItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. The other methods index into items directly, so they rely
		// on getCount returning 0 before they are called.
		return items == null ? 0 : items.size();
	}

	@Override
	public AddrItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		TextView letter;
		TextView name;
		if (convertView == null) {
			// Converts 12 dp to pixels: at density 2.0, pad is 24, so the header gets 24 px left
			// and right and 8 px top and bottom.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			letter = new TextView(context);
			letter.setPadding(pad, pad / 3, pad, pad / 3);
			letter.setBackgroundColor(0xFFF2F2F2);
			letter.setTextColor(0xFF999999);
			row.addView(letter);
			name = new TextView(context);
			name.setPadding(pad, pad, pad, pad);
			name.setTextColor(0xFF333333);
			row.addView(name);
		} else {
			// A recycled row must be one built here, with child 0 the letter and child 1 the name,
			// or these casts fail.
			row = (LinearLayout) convertView;
			letter = (TextView) row.getChildAt(0);
			name = (TextView) row.getChildAt(1);
		}
		AddrItem item = items.get(position);
		String section = item.getSortLetters();
		// Example with letters "A", "a", "B": row 1 upper-cases to 'A', whose first row is 0, so
		// its header is hidden. A row with null or empty letters looks up '#', which never matches
		// that row itself, so its header stays hidden.
		if (position == getPositionForSection(section == null || section.isEmpty() ? '#' : Character.toUpperCase(section.charAt(0)))) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(section);
		} else {
			// Set on every call because a recycled row may still show the previous item's header.
			letter.setVisibility(View.GONE);
		}
		name.setText(item.getAddrName());
		return row;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/** The first row whose index letter is the given one, or -1. */
	@Override
	public int getPositionForSection(int section) {
		// Scans from the top and returns the first match, so with letters "B", "A", "B" a lookup
		// of 'B' gives 0. A jump lands on the first row of a letter only if the list is sorted.
		for (int i = 0; i < getCount(); i++) {
			String letters = items.get(i).getSortLetters();
			if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		String letters = items.get(position).getSortLetters();
		// Returns the first character as stored, without upper-casing, while getPositionForSection
		// compares upper-cased letters; letters "a" give 'a' here.
		return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
	}
}
