/*
 * Holds one page of messages and the total message count. Each MessageList row has a title and
 * content, a type, read and invite status codes, the other merchant's id and logo, and two
 * timestamps. dataList stays null until setDataList runs, and total starts at an explicit 0.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class MessageListResult extends Result {
	/** 每页数据结果 */
	private ArrayList<MessageList> dataList;
	/** 列表总数 */
	private int total = 0;

	public ArrayList<MessageList> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}

	public void setDataList(ArrayList<MessageList> dataList) {
		this.dataList = dataList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * One message row. merchantId and msgId start at an explicit 0, and the other int fields also
	 * read 0 when absent, so 0 cannot be told apart from a value the reply left out.
	 */
	public static class MessageList {
		/** 邀请状态 */
		private int inviteStatus;
		/** 商家id */
		private int merchantId = 0;
		/** 对方商家logo */
		private String merchantPic;
		/** 消息内容 */
		private String msgContent;
		/** 消息id */
		private int msgId = 0;
		/** 消息已读状态 */
		private int msgReadStatus;
		/** 消息时间 */
		private long msgTime;
		/** 消息标题 */
		private String msgTitle;
		/** 消息类型 */
		private int msgType;
		/** 服务器当前时间 */
		private long serverTime;

		/**
		 * inviteStatus, msgReadStatus and msgType are bare int codes with no constants in this
		 * class. Callers compare them against values they know.
		 */
		public int getInviteStatus() {
			return inviteStatus;
		}

		public int getMerchantId() {
			return merchantId;
		}

		public String getMerchantPic() {
			return merchantPic;
		}

		public String getMsgContent() {
			return msgContent;
		}

		public int getMsgId() {
			return msgId;
		}

		public int getMsgReadStatus() {
			return msgReadStatus;
		}

		public long getMsgTime() {
			return msgTime;
		}

		public String getMsgTitle() {
			return msgTitle;
		}

		public int getMsgType() {
			return msgType;
		}

		/**
		 * serverTime and msgTime come in the same reply, so serverTime minus msgTime gives a
		 * message's age on the server's clock. For example, 5000 minus 2000 gives 3000 units.
		 */
		public long getServerTime() {
			return serverTime;
		}

		public void setInviteStatus(int inviteStatus) {
			this.inviteStatus = inviteStatus;
		}

		public void setMerchantId(int merchantId) {
			this.merchantId = merchantId;
		}

		public void setMerchantPic(String merchantPic) {
			this.merchantPic = merchantPic;
		}

		public void setMsgContent(String msgContent) {
			this.msgContent = msgContent;
		}

		public void setMsgId(int msgId) {
			this.msgId = msgId;
		}

		public void setMsgReadStatus(int msgReadStatus) {
			this.msgReadStatus = msgReadStatus;
		}

		public void setMsgTime(long msgTime) {
			this.msgTime = msgTime;
		}

		public void setMsgTitle(String msgTitle) {
			this.msgTitle = msgTitle;
		}

		public void setMsgType(int msgType) {
			this.msgType = msgType;
		}

		public void setServerTime(long serverTime) {
			this.serverTime = serverTime;
		}

	}

}
