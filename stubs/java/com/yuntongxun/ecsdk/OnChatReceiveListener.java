// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): what the device hands the app: messages (offline ones at login), group notices.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public interface OnChatReceiveListener {
    /** How many of the newest offline messages to take at login: -1 all, 0 none. */
    int onGetOfflineMessage();

    void onReceiveOfflineMessage(List<ECMessage> list);

    void onReceiveOfflineMessageCompletion();

    void OnReceivedMessage(ECMessage message);

    void onReceiveMessageNotify(ECMessageNotify notify);

    void onServicePersonVersion(int version);

    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice);

    void onReceiveDeskMessage(ECMessage message);

    void onSoftVersion(String version, int mode);

    void onOfflineMessageCount(int count);
}
