/*
 * Image chat messages inflate a left or right row by messageSource and load the sender avatar and
 * the image at the URL held in msgContent through the Universal Image Loader singleton. Tapping
 * the image opens a preview activity with that URL. Rows are recycled through a tag-stored holder,
 * and getItemViewType returns 2 or 3 so an adapter keeps sent and received rows apart.
 */
package com.velroza.kkmy.merchants.conversation.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.net.ImageOptionsFactory;
import com.velroza.kkmy.merchants.view.activity.PicturePreviewActivity;
import com.sollavex.kkmy.widget.RoundCornerImageView;

public class ImageMessage extends BaseMessage {
	
	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	private static final class ImageViewHolder {
		ImageView picture;
		RoundCornerImageView content;
	}
	
	/**
	 * Not static, so each listener also keeps a reference to the enclosing message.
	 */
	private class ImageClickListener implements View.OnClickListener {
		private Context context;
		private String url;

		public ImageClickListener(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		public void onClick(View v) {
			// The context must be an Activity, because it is cast before startActivity. The
			// preview receives the image URL under the "url" extra.
			Intent intent = new Intent(context, PicturePreviewActivity.class);
			intent.putExtra("url", url);
			((Activity) context).startActivity(intent);

		}

	}
	
	public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {

		@Override
		public ImageMessage createFromParcel(Parcel source) {
			return new ImageMessage(source);
		}

		@Override
		public ImageMessage[] newArray(int size) {
			return new ImageMessage[size];
		}
	};
	
	/**
	 * Options for the message image itself; the avatar uses separate options with an offline
	 * placeholder drawable.
	 */
	private DisplayImageOptions options;

	public ImageMessage() {
		options = ImageOptionsFactory.create();
	}

	public ImageMessage(int contentType, String msgContent, MessageSource messageSource) {
		super(contentType, msgContent, messageSource);
		options = ImageOptionsFactory.create();
	}

	/**
	 * Restores only the base fields, matching the inherited writeToParcel, which this class does
	 * not override.
	 */
	private ImageMessage(Parcel source) {
		super(source);
	}
	
	@Override
	public View getItemView(Context context, int position, View convertView, ViewGroup parent) {
		View layout;
		ImageViewHolder holder;

		// The tag cast on the else branch only fits if the adapter hands back a row of the same
		// view type, which getItemViewType keeps apart.
		if (convertView == null) {
			if (messageSource == MessageSource.Send) {
				layout = LayoutInflater.from(context).inflate(R.layout.msg_chat_item_right_picture,
						parent, false);
			} else {
				layout = LayoutInflater.from(context).inflate(R.layout.msg_chat_item_left_picture, 
						parent, false);
			}
			holder = new ImageViewHolder();
			holder.picture = (ImageView) layout.findViewById(R.id.iv_avatar);
			holder.content = (RoundCornerImageView) layout.findViewById(R.id.rciv_content);
			holder.content.setRectAdius(10.0F);
			layout.setTag(holder);
		} else {
			layout = convertView;
			holder = (ImageViewHolder) layout.getTag();
		}
		// Both branches show fromUserPic. Received rows fall back to the customer placeholder and
		// sent rows to the merchant's own.
		if (messageSource == MessageSource.Received) {
			ImageLoader.getInstance().displayImage(getFromUserPic(), holder.picture,
					com.velroza.kkmy.merchants.util.ImageLoader.getOptions(true, R.drawable.btn_msg_customer_photo_offline));
		} else {
			ImageLoader.getInstance().displayImage(getFromUserPic(), holder.picture,
					com.velroza.kkmy.merchants.util.ImageLoader.getOptions(true, R.drawable.btn_msg_me_photo_offline));
		}
		ImageLoader.getInstance().displayImage(getMsgContent(), holder.content, options);
		// A new listener is set on every bind, so a recycled row opens this message's image and
		// not the previous one's.
		holder.content.setOnClickListener(new ImageClickListener(context, getMsgContent()));
		return layout;
	}

	@Override
	public int getItemViewType() {
		// 2 and 3 sit between TextMessage's 0/1 and VoiceMessage's 4/5, so the six values stay
		// distinct across the three subclasses.
		return messageSource == MessageSource.Send ? 2 : 3;
	}

}
