/*
 * Chat messages shown as list rows share the fields held here, and this class flattens them into a
 * Parcel in a fixed order, leaving row rendering and view-type choice to subclasses. Subclasses
 * append their own fields after these, both in writeToParcel and in their Parcel constructor, so
 * the read order below must keep matching the write order. messageSource decides whether a row is
 * drawn as sent or received.
 */
package com.velroza.kkmy.merchants.conversation.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseMessage implements Parcelable {

	/**
	 * In every subclass, Send rows use the right-hand layouts and Received rows the left-hand
	 * ones; MessageHandler picks the value from fromType.
	 */
	public enum MessageSource {
		Send, Received
	}

	int _ID;
	int msgId;// ID
	int msgType;
	int contentType;// 内容类型
	String msgContent;// 消息内容
	String fromType;// 消息来源类型，商家为 Merchant
	int fromUserId;// 消息来源ID
	String fromUserPic;// 消息用户头像
	int toUserId;// 接收方用户ID
	String toUserPic;// 接收方用户头像 Url
	long sendTime;// 发送时间
	String isRead;// 消息是否已读
	String isSendSuccess;// 消息是否发送成功
	String isKkhelp;
	public MessageSource messageSource;

	public BaseMessage() {

	}

	/**
	 * Used for messages created on the device: sendTime is stamped with the current wall-clock
	 * time in milliseconds, not taken from the server.
	 */
	BaseMessage(int contentType, String msgContent, MessageSource messageSource) {
		this.contentType = contentType;
		this.msgContent = msgContent;
		this.messageSource = messageSource;
		this.sendTime = System.currentTimeMillis();// 获取系统时间
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them. The enum is rebuilt from its
	 * name, and valueOf throws IllegalArgumentException if the stored name matches no constant.
	 */
	BaseMessage(Parcel parcel) {
		_ID = parcel.readInt();
		msgId = parcel.readInt();
		msgType = parcel.readInt();
		contentType = parcel.readInt();
		msgContent = parcel.readString();
		fromType = parcel.readString();
		fromUserId = parcel.readInt();
		fromUserPic = parcel.readString();
		toUserId = parcel.readInt();
		toUserPic = parcel.readString();
		sendTime = parcel.readLong();
		isRead = parcel.readString();
		isSendSuccess = parcel.readString();
		isKkhelp = parcel.readString();
		messageSource = MessageSource.valueOf(parcel.readString());
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags apply.
		return 0;
	}

	/**
	 * Called for each list row. A non-null convertView is a row inflated earlier, and subclasses
	 * reuse it through the holder in its tag instead of inflating again.
	 */
	public abstract View getItemView(Context context, int position, View convertView, ViewGroup parent);

	/**
	 * 获得列表项的视图类型
	 */
	public abstract int getItemViewType();

	public int getContentType() {
		return contentType;
	}

	public String getFromType() {
		return fromType;
	}

	public int getFromUserId() {
		return fromUserId;
	}

	public String getFromUserPic() {
		return fromUserPic;
	}

	public String getIsKkhelp() {
		return isKkhelp;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getIsSendSuccess() {
		return isSendSuccess;
	}

	public MessageSource getMessageSource() {
		return messageSource;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public int getMsgId() {
		return msgId;
	}

	public int getMsgType() {
		return msgType;
	}

	public long getSendTime() {
		return sendTime;
	}

	public int getToUserId() {
		return toUserId;
	}

	public String getToUserPic() {
		return toUserPic;
	}

	public int get_ID() {
		return _ID;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setFromUserId(int fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setFromUserPic(String fromUserPic) {
		this.fromUserPic = fromUserPic;
	}

	public void setIsKkhelp(String isKkhelp) {
		this.isKkhelp = isKkhelp;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setIsSendSuccess(String isSendSuccess) {
		this.isSendSuccess = isSendSuccess;
	}

	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setToUserId(int toUserId) {
		this.toUserId = toUserId;
	}

	public void setToUserPic(String toUserPic) {
		this.toUserPic = toUserPic;
	}

	public void set_ID(int _ID) {
		this._ID = _ID;
	}

	/**
	 * messageSource must be non-null here, because name() is called on it for the last base field.
	 * Subclasses call this first and then append their own fields.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(_ID);
		parcel.writeInt(msgId);
		parcel.writeInt(msgType);
		parcel.writeInt(contentType);
		parcel.writeString(msgContent);
		parcel.writeString(fromType);
		parcel.writeInt(fromUserId);
		parcel.writeString(fromUserPic);
		parcel.writeInt(toUserId);
		parcel.writeString(toUserPic);
		parcel.writeLong(sendTime);
		parcel.writeString(isRead);
		parcel.writeString(isSendSuccess);
		parcel.writeString(isKkhelp);
		parcel.writeString(messageSource.name());
	}
}
