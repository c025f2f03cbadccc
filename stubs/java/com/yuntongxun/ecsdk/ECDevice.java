// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): the device's IM connection. Login opens a
// session on the IM server; while it lasts a background thread polls the server for new messages and
// group notices. Every callback is posted to the main thread.
package com.yuntongxun.ecsdk;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;
import java.util.List;

public class ECDevice {
    public enum ECConnectState {
        CONNECTING, CONNECT_SUCCESS, CONNECT_FAILED
    }

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    static final long POLL_MILLIS = 500;

    /** The server session in use, null while logged out; a poll thread runs for as long as its session is this one. */
    static volatile String session;
    private static String user;
    private static boolean initialized;
    /** Counts the logins sent: a session that a later login ends is not reported as lost. */
    private static int logins;
    private static OnChatReceiveListener chatListener;
    private static OnECDeviceConnectListener connectListener;
    private static ECChatManager chatManager;
    private static ECGroupManager groupManager;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initial(Context context, final InitListener listener) {
        initialized = true;
        ImClient.main(listener::onInitialized);
    }

    /** Logs out and forgets the listeners; initial must be called again before the next login. */
    public static void unInitial() {
        if (session != null) {
            ImClient.call("/logout", (error, reply) -> {
            });
        }
        session = null;
        user = null;
        initialized = false;
        chatListener = null;
        connectListener = null;
        chatManager = null;
        groupManager = null;
    }

    public static void setNotifyOptions(ECNotifyOptions options) {
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        chatListener = listener;
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    public static ECChatManager getECChatManager() {
        if (initialized && chatManager == null) {
            chatManager = new ECChatManager();
        }
        return initialized ? chatManager : null;
    }

    public static ECGroupManager getECGroupManager() {
        if (initialized && groupManager == null) {
            groupManager = new ECGroupManager();
        }
        return initialized ? groupManager : null;
    }

    /**
     * Opens a session for params' user (ending this device's earlier one, and any session of the same
     * user elsewhere), reports CONNECT_SUCCESS and the offline messages, then polls.
     */
    public static void login(ECInitParams params) {
        session = null;
        if (!params.validate()) {
            ImClient.main(() -> state(ECConnectState.CONNECT_FAILED, new ECError(ImClient.BAD_PARAMS, "invalid login params"), false));
            return;
        }
        final String userid = params.userid;
        final int login = ++logins;
        ImClient.call("/login", (error, reply) -> {
            if (!initialized) {
                return;
            }
            if (error.errorCode != ImClient.OK) {
                if (login == logins) {
                    state(ECConnectState.CONNECT_FAILED, error, false);
                }
                return;
            }
            final String mine = reply.getString("session");
            session = mine;
            user = userid;
            state(ECConnectState.CONNECT_SUCCESS, error, false);
            OnChatReceiveListener l = chatListener;
            if (l != null) {
                l.onServicePersonVersion(reply.getIntValue("version"));
                List<ECMessage> offline = messages(reply);
                if (!offline.isEmpty()) {
                    l.onOfflineMessageCount(offline.size());
                    // How many of the newest to take: -1 all, 0 none.
                    int n = l.onGetOfflineMessage();
                    if (n >= 0 && n < offline.size()) {
                        offline = offline.subList(offline.size() - n, offline.size());
                    }
                    if (n != 0) {
                        l.onReceiveOfflineMessage(offline);
                    }
                    l.onReceiveOfflineMessageCompletion();
                }
                notices(l, reply);
            }
            Thread poller = new Thread(() -> poll(mine, userid, login), "ecsdk-poll");
            poller.setDaemon(true);
            poller.start();
        }, "userid", userid);
    }

    public static void setPersonInfo(PersonInfo info, final ECChatManager.OnSetPersonInfoListener listener) {
        ImClient.call("/person", (error, reply) -> {
            if (listener != null) {
                listener.onSetPersonInfoComplete(error, reply == null ? 0 : reply.getIntValue("version"));
            }
        }, "userId", info.userId, "nickName", info.nickName);
    }

    private static void state(ECConnectState state, ECError error, boolean lost) {
        OnECDeviceConnectListener l = connectListener;
        if (l == null) {
            return;
        }
        l.onConnectState(state, error);
        if (state == ECConnectState.CONNECT_SUCCESS) {
            l.onConnect();
        } else if (lost) {
            l.onDisconnect(error);
        }
    }

    /** Runs on the poll thread while mine is the session: delivers what the server kept for the user. */
    private static void poll(final String mine, final String userid, final int login) {
        boolean up = true;
        while (mine.equals(session)) {
            try {
                final JSONObject reply = ImClient.post("/poll", mine);
                final int code = reply.getIntValue("code");
                if (code != ImClient.OK) {
                    // Kicked off (175004) or the session is gone: the connection ends here.
                    final ECError error = new ECError(code, reply.getString("msg"));
                    ImClient.main(() -> {
                        if (mine.equals(session) && login == logins) {
                            session = null;
                            state(ECConnectState.CONNECT_FAILED, error, true);
                        }
                    });
                    return;
                }
                final boolean back = !up;
                up = true;
                ImClient.main(() -> {
                    if (back && mine.equals(session)) {
                        state(ECConnectState.CONNECT_SUCCESS, new ECError(ImClient.OK, ""), false);
                    }
                    deliver(reply, userid);
                });
            } catch (Exception e) {
                if (up) {
                    up = false;
                    final ECError error = new ECError(ImClient.UNREACHABLE, String.valueOf(e));
                    ImClient.main(() -> {
                        if (mine.equals(session)) {
                            state(ECConnectState.CONNECT_FAILED, error, true);
                        }
                    });
                }
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Hands new messages and notices to the chat listener if it still serves that user. */
    private static void deliver(JSONObject reply, String userid) {
        OnChatReceiveListener l = chatListener;
        if (l == null || !userid.equals(user)) {
            return;
        }
        for (ECMessage m : messages(reply)) {
            l.OnReceivedMessage(m);
        }
        notices(l, reply);
    }

    private static void notices(OnChatReceiveListener l, JSONObject reply) {
        for (ECGroupNoticeMessage n : ImClient.list(reply, "notices", ECGroupNoticeMessage.class)) {
            l.OnReceiveGroupNoticeMessage(n);
        }
    }

    private static List<ECMessage> messages(JSONObject reply) {
        List<ECMessage> out = new ArrayList<>();
        JSONArray a = reply.getJSONArray("messages");
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(ECMessage.fromJson(a.getJSONObject(i)));
        }
        return out;
    }
}
