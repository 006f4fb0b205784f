/*
 * Text chat messages inflate a left or right row by messageSource, fill the time and content, and
 * load the sender avatar, with rows recycled through a tag-stored holder. A long press opens a
 * one-item menu that copies the shown text to the clipboard. sex and age are added to the base
 * fields and appended to the Parcel after them, and the view types are 0 and 1.
 */
package com.velroza.kkmy.merchants.conversation.message;

import android.content.Context;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.ui.widget.LongClickMenuDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TextMessage extends BaseMessage {
	
	private static final class TextViewHolder {
		ImageView avatar;
		TextView time;
		TextView content;
	}
	
	/**
	 * index and position are ignored because the menu has only the copy entry.
	 */
	private static class CopyMenuListener implements LongClickMenuDialog.OnMenuItemClickListener {
		private Context context;
		private String text;

		public CopyMenuListener(Context context, String text) {
			this.context = context;
			this.text = text;
		}

		@Override
		public void onMenuItemClick(int index, int position) {
			NetworkUtils.copyToClipboard(context, text);
		}
	}
	
	/**
	 * The dialog is built in the constructor, so every bind creates a new dialog carrying that
	 * row's text.
	 */
	private static class TextLongClickListener implements View.OnLongClickListener {
		private LongClickMenuDialog menu;
		private int position;
		
		
		public TextLongClickListener(Context context, String content, int position) {
			this.position = position;
			// The menu holds a single entry, the localized copy label.
			ArrayList<String> list = new ArrayList<String>();
			list.add(context.getString(R.string.copy));
			menu = new LongClickMenuDialog(context, list, null);
			menu.setListener(new CopyMenuListener(context, content));
		}

		@Override
		public boolean onLongClick(View v) {
			// Returning true consumes the long press.
			menu.showWithPosition(position);
			return true;
		}
	}
	
	public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {

		@Override
		public TextMessage createFromParcel(Parcel source) {
			return new TextMessage(source);
		}

		@Override
		public TextMessage[] newArray(int size) {
			return new TextMessage[size];
		}
	};
	
	/**
	 * Customer profile values, shown only in the first row's text.
	 */
	private String sex;
	private int age;

	public TextMessage() {

	}

	public TextMessage(int contentType, String msgContent, MessageSource messageSource) {
		super(contentType, msgContent, messageSource);
	}

	/**
	 * sex then age are read after the base fields, matching writeToParcel.
	 */
	private TextMessage(Parcel source) {
		super(source);
		sex = source.readString();
		age = source.readInt();
	}

	

    public int getAge() {
        return age;
    }
    
    @Override
    public View getItemView(Context context, int position, View convertView, ViewGroup parent) {
        View layout;
        TextViewHolder holder;

        if (convertView == null) {
            if (messageSource == MessageSource.Send) {
                layout = LayoutInflater.from(context).inflate(R.layout.msg_chat_item_right_text,
                        parent, false);
            } else {
                layout = LayoutInflater.from(context).inflate(R.layout.msg_chat_item_left_text, 
                        parent, false);
            }
            holder = new TextViewHolder();
            holder.avatar = (ImageView) layout.findViewById(R.id.iv_avatar);
            holder.time = (TextView) layout.findViewById(R.id.tv_time);
            holder.content = (TextView) layout.findViewById(R.id.tv_chat_content);
            layout.setTag(holder);
        } else {
            layout = convertView;
            holder = (TextViewHolder) layout.getTag();
        }
        // Only the row at position 0 shows the send time and prefixes the content with
        // customer_baseinfo_format filled with sex then age. Copying from that row copies the
        // prefix too.
        if (position == 0) {
            // "a" inserts the am/pm marker before a 24-hour "HH" hour.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd a HH:mm", Locale.getDefault());
            holder.time.setText(format.format(new Date(getSendTime())));
            holder.time.setVisibility(View.VISIBLE);
            String content = String.format(context.getString(R.string.customer_baseinfo_format), sex, age) + getMsgContent();
            holder.content.setText(content);
            holder.content.setOnLongClickListener(new TextLongClickListener(context, content, position));
        } else {
            // Rows are recycled, so the time must be hidden here, or a row reused from position 0
            // would still show it. GONE also frees its space.
            holder.time.setVisibility(View.GONE);
            holder.content.setText(getMsgContent());
            holder.content.setOnLongClickListener(new TextLongClickListener(context, getMsgContent(), position));
        }
        // Same avatar rule as image rows: the customer placeholder for received, the merchant's
        // for sent.
        if (messageSource == MessageSource.Received) {
            ImageLoader.getInstance().displayImage(getFromUserPic(), holder.avatar,
                    com.velroza.kkmy.merchants.util.ImageLoader.getOptions(true, R.drawable.btn_msg_customer_photo_offline));
        } else {
            ImageLoader.getInstance().displayImage(getFromUserPic(), holder.avatar,
                    com.velroza.kkmy.merchants.util.ImageLoader.getOptions(true, R.drawable.btn_msg_me_photo_offline));
        }
        return layout;
    }

	@Override
	public int getItemViewType() {
		return messageSource == MessageSource.Send ? 0 : 1;
	}
	
	public String getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * super runs first so the base fields precede sex and age, the order the Parcel constructor
     * reads.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(sex);
		dest.writeInt(age);
	}
}
