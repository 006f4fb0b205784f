/*
 * The constructor inflates the layout, fills the title, hooks the close button and the list, then
 * pins the window to the bottom of the screen at full width. checkedPosition is the one state
 * shared by the list click handler and the adapter: a tap stores it and refreshes the list, and
 * each row is drawn checked when its 0-based index plus one equals it.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.listener.ItemSelectListener;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * A bottom dialog with a title and a list of texts, one of them checked. Positions are counted
 * from 1, both the checked one given to the constructor and the one given to onItemSelected; the
 * close button answers onCancel. The listener decides whether the dialog closes.
 */
public class SingleChoiceDialog extends Dialog {

	/**
	 * 1-based; 0 or any value outside the list leaves every row unchecked.
	 */
	private int checkedPosition;
	private String title;
	private List<String> items;
	private ItemSelectListener itemSelectListener;

	public SingleChoiceDialog(Context context, int theme, int checkedPosition, String title, List<String> items) {
		super(context, theme);
		this.checkedPosition = checkedPosition;
		this.title = title;
		this.items = items;

		View contentView = getLayoutInflater().inflate(R.layout.single_check_popupwindow, null);
		setContentView(contentView);
		ImageButton closeButton = (ImageButton) contentView.findViewById(R.id.cancel_btn);
		ListView listView = (ListView) contentView.findViewById(R.id.dialog_list);
		TextView titleView = (TextView) contentView.findViewById(R.id.title_tv);
		titleView.setText(title);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button only reports; it neither dismisses the dialog nor changes
				// checkedPosition.
				if (itemSelectListener != null) {
					itemSelectListener.onCancel();
				}
			}
		});
		final ChoiceAdapter adapter = new ChoiceAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: tapping the third row gives position 2 and stores 3, and getView then
				// checks row 2 since 2 + 1 == 3. The list is refreshed before the listener runs,
				// so the new check shows even if the listener keeps the dialog open.
				SingleChoiceDialog.this.checkedPosition = position + 1;
				adapter.notifyDataSetChanged();
				if (itemSelectListener != null) {
					itemSelectListener.onItemSelected(position + 1);
				}
			}
		});

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// Width is set through the window attributes after setContentView, so the sheet spans the
		// screen instead of the dialog's default width.
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}

	public void setItemSelectListener(ItemSelectListener listener) {
		this.itemSelectListener = listener;
	}

	private class ChoiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list gives an empty adapter rather than failing.
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.enterprise_type_item);
			CheckedTextView text = (CheckedTextView) holder.getView(R.id.ctv_enterprise_type);
			// The divider under each row is hidden on the last row only.
			holder.getView(R.id.line).setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
			text.setText(items.get(position));
			text.setChecked(position + 1 == checkedPosition);
			return holder.getConvertView();
		}
	}
}
