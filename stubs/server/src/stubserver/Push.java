// Stand-in for the app's back end: the push WebSocket on :6070 (Draft_76). A socket is known by the line
// "SystemCode=ZhangLu&Token=<token>" the app sends on open, and remembers "BusDangerous=True|False" and
// "InternalVehicle=True|False". Frames: {"Code":"001","Message":..,"DataValue":"<tag>?<json>"}.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_76;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class Push extends WebSocketServer {
    private final Auth auth;
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    Push(Auth auth, int port) {
        super(new InetSocketAddress(StubServer.HOST, port), Collections.<Draft>singletonList(new Draft_76()));
        this.auth = auth;
        setConnectionLostTimeout(0);
    }

    void startAndWait() throws Exception {
        start();
        started.await();
        if (failure != null) {
            throw failure;
        }
    }

    /** /stub/push: the users (UserUID) whose open sockets sent a known token. */
    static void register(StubServer s) {
        s.route("/stub/push", c -> Collections.singletonMap("users", new HashSet<>(s.push.users.values())));
    }

    /** To every socket that named a known user. */
    public void toAll(int tag, Object content) {
        send(new ArrayList<>(users.keySet()), tag, content);
    }

    /** To the sockets of one user (UserUID). */
    public void toUser(String uid, int tag, Object content) {
        List<WebSocket> to = new ArrayList<>();
        for (Map.Entry<WebSocket, String> e : users.entrySet()) {
            if (e.getValue().equals(uid)) {
                to.add(e.getKey());
            }
        }
        send(to, tag, content);
    }

    /** To the sockets subscribed to topic ("BusDangerous" or "InternalVehicle"). */
    public void toSubscribers(String topic, int tag, Object content) {
        List<WebSocket> to = new ArrayList<>();
        for (Map.Entry<WebSocket, Set<String>> e : subscriptions.entrySet()) {
            if (e.getValue().contains(topic)) {
                to.add(e.getKey());
            }
        }
        send(to, tag, content);
    }

    /** The app reads DataValue as one tag digit, one separator character, then the JSON content. */
    public static String frame(int tag, Object content) {
        JSONObject o = new JSONObject(true);
        o.put("Code", "001");
        o.put("Message", "push " + tag);
        o.put("DataValue", tag + "?" + (content instanceof String ? content : Reply.text(content)));
        return o.toJSONString();
    }

    private void send(List<WebSocket> to, int tag, Object content) {
        String frame = frame(tag, content);
        for (WebSocket ws : to) {
            if (ws.isOpen()) {
                ws.send(frame);
            }
        }
        System.out.println("push tag " + tag + " to " + to.size() + " socket(s)");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        subscriptions.put(conn, ConcurrentHashMap.<String>newKeySet());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
        subscriptions.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Set<String> subs = subscriptions.get(conn);
        for (String pair : message.trim().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            if (kv[0].equals("Token")) {
                String uid = auth.owner(kv[1]);
                if (uid != null) {
                    users.put(conn, uid);
                }
            } else if (subs != null && kv[1].equalsIgnoreCase("True")) {
                subs.add(kv[0]);
            } else if (subs != null && kv[1].equalsIgnoreCase("False")) {
                subs.remove(kv[0]);
            }
        }
        System.out.println("push socket " + users.get(conn) + ": " + message + " subscriptions " + subs);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
            return;
        }
        System.out.println("push socket " + users.get(conn) + ": " + ex);
    }
}
