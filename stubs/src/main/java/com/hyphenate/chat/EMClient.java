// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient (the served 3.9.2 does not match
// the app's listener API and loads a native library).
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
