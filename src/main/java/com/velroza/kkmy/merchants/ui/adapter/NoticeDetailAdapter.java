/*
 * Shows message-center entries as rows with an unread tag, an icon, the message text, a relative
 * time and a delete button. Rows come in two layouts chosen by message length, and each inflated
 * row keeps its views in a NoticeDetailViewHolder tag. setShowDelete turns the delete buttons on
 * or off for all rows and redraws. A delete tap reports the row's position to the Handler.Callback
 * given at construction.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.MessageCenterListResult;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;

import java.util.List;

public class NoticeDetailAdapter extends BaseAdapter {
	private Context context;
	private List<MessageCenterListResult.MessageList> messages;
	private boolean showDelete = false;
	private Handler.Callback callback;
	private int iconBackgroundRes;
	private MerchantInfoStore appHelper;

	public NoticeDetailAdapter(Context context,List<MessageCenterListResult.MessageList> messages,Handler.Callback callback,int iconBackgroundRes) {
		this.context = context;
		this.messages = messages;
		this.callback = callback;
		this.iconBackgroundRes = iconBackgroundRes;
		appHelper = new MerchantInfoStore(context);
	}
	
	@Override
	public int getItemViewType(int position) {
		// Newlines are removed and the remaining length is divided by 20 with integer division: 59
		// characters give 2 and type 0, while 60 characters give 3 and type 1.
		String content = messages.get(position).getMsgContent();
		String contentWithoutNewlines = content.replace("\n", "");
		int lineCount = contentWithoutNewlines.length() / 20;
		return lineCount > 2 ? 1 : 0;
	}
	
	@Override
	public int getViewTypeCount() {
		// Declaring two types lets the list recycle a row only into a position of the same type,
		// so the layout picked at inflation stays right.
		return 2;
	}
	
	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoticeDetailViewHolder holder;
		if(convertView == null){
			// Type 0 uses the _l layout and type 1 the _r layout.
			if (getItemViewType(position) == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.notice_center_detail_item_l, parent, false);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.notice_center_detail_item_r, parent, false);
			}
			holder = new NoticeDetailViewHolder();
			holder.redTagView = (ImageView) convertView.findViewById(R.id.iv_red_tag);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_del);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else{
			holder = (NoticeDetailViewHolder) convertView.getTag();
		}
		
		if (!showDelete) {
			holder.deleteView.setVisibility(View.GONE);
		} else {
			holder.deleteView.setVisibility(View.VISIBLE);
		}
		
		holder.iconView.setBackgroundResource(iconBackgroundRes);
		// The listener is replaced on every bind because a recycled row now stands for a different
		// position.
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is invoked directly on the calling thread rather than posted
				// through a Handler, with what set to 0 and arg1 holding the row position.
				Message message = new Message();
				message.what = 0;
				message.arg1 = position;
				callback.handleMessage(message);
			}
		});
		
		MessageCenterListResult.MessageList info = messages.get(position);
		//0为未读
		if (info.getMsgReadStatus() == 0) {
			holder.redTagView.setVisibility(View.VISIBLE);
		} else {
			holder.redTagView.setVisibility(View.GONE);
		}
		
		Logger.log("com.velroza.kkmy", "msgContent:" + info.getMsgContent());
		holder.titleView.setText(info.getMsgContent());
		// Formats the message time relative to the server time sent with the same entry.
		holder.timeView.setText(CommonUtils.formatRelativeTime(info.getMsgTime(),info.getServerTime()));
		return convertView;
	}
	
	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
		notifyDataSetChanged();
	}

	private static final class NoticeDetailViewHolder {
		ImageView redTagView;
		ImageView iconView;
		ImageView deleteView;
		TextView titleView;
		TextView timeView;
	}
}
