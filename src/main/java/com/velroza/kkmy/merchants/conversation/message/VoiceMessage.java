/*
 * Voice chat messages inflate a left or right row by messageSource and show voiceTime followed by
 * a double quote, so 12 shows as 12". The bubble widens with voiceTime, and tapping it toggles
 * playback through a VoicePlayer. The clip comes from msgContent when non-empty, otherwise from
 * localUrl, which MessageHandler fills for clips with a local path. localUrl and voiceTime follow
 * the base fields in the Parcel, and the view types are 4 and 5.
 */
package com.velroza.kkmy.merchants.conversation.message;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.voice.VoicePlayer;

public class VoiceMessage extends BaseMessage {
	
	private static final class VoiceViewHolder {
		ImageView avatar;
		LinearLayout bubble;
		ImageView voiceIcon;
		TextView durationText;
	}
	
	/**
	 * Not static. Each instance owns one VoicePlayer bound to one icon and URL, so the same
	 * player's state decides between stop and play.
	 */
	private class VoiceClickListener implements View.OnClickListener {
		
		private VoicePlayer player;

		public VoiceClickListener(Context context, ImageView icon, String url) {
			player = new VoicePlayer(context, icon, url);
		}
		
		@Override
		public void onClick(View v) {
			// A tap while playing stops the clip; otherwise it starts.
			if (player.isPlaying()) {
				player.stop();
			} else {
				player.play();
			}
		}
	}
	
	public  static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
		
		@Override
		public VoiceMessage[] newArray(int size) {
			return new VoiceMessage[size];
		}
		
		@Override
		public VoiceMessage createFromParcel(Parcel source) {
			return new VoiceMessage(source);
		}
	};

	// 语音时长
	private int voiceTime;
	
	// 本地语音地址
	private String localUrl;

	/**
	 * Leaves voiceTime at 0 and localUrl null until they are set.
	 */
	public VoiceMessage() {
		
	}

	/**
	 * voiceTime is stored as given and feeds both the label and the bubble width.
	 */
	public VoiceMessage(int contentType, int voiceTime, String msgContent, MessageSource messageSource) {
		super(contentType, msgContent, messageSource);
		this.voiceTime = voiceTime;
	}

	/**
	 * Unlike the other subclasses this constructor is public. It reads localUrl then voiceTime,
	 * matching writeToParcel.
	 */
	public VoiceMessage(Parcel source) {
		super(source);
		localUrl = source.readString();
		voiceTime = source.readInt();
	}

	@Override
	public View getItemView(Context context, int position, View convertView, ViewGroup parent) {
		View layout;
		VoiceViewHolder holder;

		if (convertView == null) {
			if (messageSource == MessageSource.Send) {
				layout = LayoutInflater.from(context).inflate(R.layout.msg_chat_item_right_voice,
						parent, false);
			} else {
				layout = LayoutInflater.from(context).inflate(R.layout.msg_chat_item_left_voice, 
						parent, false);
			}
			holder = new VoiceViewHolder();
			holder.avatar = (ImageView) layout.findViewById(R.id.iv_avatar);
			holder.bubble = (LinearLayout) layout.findViewById(R.id.layout_bubble);
			holder.voiceIcon = (ImageView) layout.findViewById(R.id.iv_voice);
			holder.durationText = (TextView) layout.findViewById(R.id.tv_time);
			layout.setTag(holder);
		} else {
			layout = convertView;
			holder = (VoiceViewHolder) layout.getTag();
		}
		// Received rows fall back to the customer placeholder and sent rows to the merchant's own;
		// both show fromUserPic.
		if (messageSource == MessageSource.Received) {
			ImageLoader.getInstance().displayImage(getFromUserPic(), holder.avatar,
					com.velroza.kkmy.merchants.util.ImageLoader.getOptions(true, R.drawable.btn_msg_customer_photo_offline));
		} else {
			ImageLoader.getInstance().displayImage(getFromUserPic(), holder.avatar,
					com.velroza.kkmy.merchants.util.ImageLoader.getOptions(true, R.drawable.btn_msg_me_photo_offline));
		}
		// 动态调整bubble的长度
		holder.durationText.setText(String.format("%1$d\"", voiceTime));
		
		// Despite the names, the max-width dimension serves as both the per-60 unit and the cap,
		// and the min-width one is the base added to it.
		int unitWidth = context.getResources().getDimensionPixelSize(R.dimen.msg_item_voice_max_width);
		int baseWidth = context.getResources().getDimensionPixelSize(R.dimen.msg_item_voice_min_width);
		
		// 按语音时长计算气泡宽度
		ViewGroup.LayoutParams lp = holder.bubble.getLayoutParams();
		// Width is unitWidth per 60 of voiceTime plus baseWidth, capped at unitWidth. With
		// unitWidth 180 and baseWidth 60, voiceTime 30 gives 180/60*30+60 = 150 px, and 60 gives
		// 180. 60f avoids integer division: 100/60 in ints would be 1.
		lp.width = Math.min((int) (unitWidth / 60f * voiceTime + baseWidth), unitWidth);
		
		// 开启语音播放监听器 
		if (TextUtils.isEmpty(getMsgContent())) {
			// An empty or null msgContent, as MessageHandler leaves it for a clip with a local
			// path, plays localUrl. A new player is made on every bind, so a recycled row plays
			// this message's clip.
			holder.bubble.setOnClickListener(new VoiceClickListener(context, holder.voiceIcon, getLocalUrl()));
		} else {
			holder.bubble.setOnClickListener(new VoiceClickListener(context, holder.voiceIcon, getMsgContent()));
		}
		
		return layout;
	}

	
	@Override
	public int getItemViewType() {
		// 4 and 5 follow the image types 2 and 3.
		return messageSource == MessageSource.Send ? 4 : 5;
	}
	
	public String getLocalUrl() {
        return localUrl;
    }

	public int getVoiceTime() {
		return voiceTime;
	}
	
    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    /**
     * super runs first, then localUrl and voiceTime, in the order the Parcel constructor reads
     * them.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(localUrl);;
		dest.writeInt(voiceTime);
	}
}
