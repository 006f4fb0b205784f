// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager. There is no chat server on
// this host: listeners are kept, a sent message goes nowhere, conversations are not stored.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        return false;
    }
}
