// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMMessageListener, 3.1.x form (the only served
// version, 3.9.2, renamed the ack callbacks and loads a native library).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
