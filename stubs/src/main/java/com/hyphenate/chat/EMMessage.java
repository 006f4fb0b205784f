// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMMessage: a text message with string
// attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String text;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, username);
    }

    /**
     * Always Chat here, as this stub has no setChatType, unlike the real SDK.
     */
    public ChatType getChatType() {
        return chatType;
    }

    public String getTo() {
        return to;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }
}
