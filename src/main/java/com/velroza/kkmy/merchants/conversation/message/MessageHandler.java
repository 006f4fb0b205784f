/*
 * Builds the matching BaseMessage subclass from a server JSON message by contentType: 2 gives an
 * image, 3 a voice message, and any other value text. It then sets messageSource from fromType.
 */
package com.velroza.kkmy.merchants.conversation.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MessageHandler {
	
	private MessageHandler() {
		
	}

	public static BaseMessage parseMessageFromJson(JSONObject jsonObject, String localUrl, int voiceTime) {
		BaseMessage message = null;
		int contentType = jsonObject.getIntValue("contentType");
		 
		if (contentType == 2) {
			message = JSON.parseObject(jsonObject.toJSONString(), 
					ImageMessage.class);
		} else if (contentType == 3) {
			message = JSON.parseObject(jsonObject.toJSONString(),
					VoiceMessage.class);
			// A non-empty local path replaces the remote clip: msgContent is set to null, so
			// VoiceMessage.getItemView plays localUrl instead.
			if (localUrl != null && !"".equals(localUrl)) {
				((VoiceMessage) message).setLocalUrl(localUrl);
				message.setMsgContent(null);
			}
			// Zero means no duration was passed, so the parsed value is kept.
			if (voiceTime != 0) {
				((VoiceMessage) message).setVoiceTime(voiceTime);
			}
		} else {
			message = JSON.parseObject(jsonObject.toJSONString(),
					TextMessage.class);
		}
		// Only fromType "Merchant" counts as sent; a missing or other value becomes Received.
		if ("Merchant".equals(jsonObject.getString("fromType"))) {
			message.setMessageSource(BaseMessage.MessageSource.Send);
		} else {
			message.setMessageSource(BaseMessage.MessageSource.Received);
		}
		return message;
	}
}
