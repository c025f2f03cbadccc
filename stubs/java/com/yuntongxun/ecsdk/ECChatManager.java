// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): sends messages through the IM server.
package com.yuntongxun.ecsdk;

import java.util.UUID;

public class ECChatManager {
    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int total, int progress);
    }

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int version);
    }

    ECChatManager() {
    }

    /**
     * Gives the message its id and SENDING at once; the server keeps it for the recipient (a user, or
     * every other member of a group "g..."), and the listener then gets it as SUCCESS or FAILED.
     */
    public void sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        message.msgId = UUID.randomUUID().toString();
        message.setMsgStatus(ECMessage.MessageStatus.SENDING);
        ImClient.call("/send", (error, reply) -> {
            if (error.errorCode == ImClient.OK) {
                message.setMsgTime(reply.getLongValue("time"));
                message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
            } else {
                message.setMsgStatus(ECMessage.MessageStatus.FAILED);
            }
            if (listener != null) {
                listener.onSendMessageComplete(error, message);
            }
        }, "msg", message.toJson().toJSONString());
    }
}
