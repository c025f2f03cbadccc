// Stand-in for the app's back end: token server on 127.0.0.1:8088 (/OAuth/Token), API on :8090
// (/api/<Path> by the form field methodName, own endpoints such as /im/..., and /stub/settings), push on :6070.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {
    /** Answers one call: a Reply, or any other result (a "001" envelope's DataValue; on a route, the JSON body). */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    public final State state;
    public final Auth auth;
    public final Push push;
    private final Map<String, Handler> methods = new HashMap<>();
    private final Set<String> rawMethods = new HashSet<>();
    private final Map<String, Handler> routes = new HashMap<>();

    public StubServer(State state, int tokenSeconds) {
        this.state = state;
        this.auth = new Auth(state, tokenSeconds);
        this.push = new Push(auth, 6070);
    }

    /** A methodName on /api/{path}; it needs a valid token (else Code "005") except on AppVersion. */
    public void method(String path, String methodName, Handler h) {
        methods.put(path + "." + methodName, h);
    }

    /** A call the app reads raw: a refused token answers the bare body "401". */
    public void rawMethod(String path, String methodName, Handler h) {
        method(path, methodName, h);
        rawMethods.add(path + "." + methodName);
    }

    /** An endpoint of the server's own on :8090, e.g. "/im/login"; Call.uid is null without a valid token. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The loopback address it listens on (system property stub.host). */
    static final String HOST = System.getProperty("stub.host", "127.0.0.1");

    public static void main(String[] args) throws Exception {
        State state = new State(System.getProperty("stub.seed", "stubs/server/seed.json"));
        StubServer server = new StubServer(state, Integer.getInteger("stub.tokenSeconds", 3600));
        AppVersionApi.register(server);
        SystemDataApi.register(server);
        DeviceDataApi.register(server);
        ImSdkApi.register(server);
        Push.register(server);
        EventDataApi.register(server);
        IMDataApi.register(server);
        VehicleDataApi.register(server);
        FeedApi.register(server);
        BusDangerApi.register(server);
        try {
            server.start();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("StubServer ready: token " + HOST + ":8088, api " + HOST + ":8090, push " + HOST + ":6070");
    }

    public void start() throws Exception {
        HttpServer token = HttpServer.create(new InetSocketAddress(HOST, 8088), 0);
        token.createContext("/OAuth/Token", ex -> serve(ex, auth::token));
        HttpServer api = HttpServer.create(new InetSocketAddress(HOST, 8090), 0);
        api.createContext("/", ex -> serve(ex, this::dispatch));
        api.createContext("/files/", Uploads::serve);
        token.setExecutor(Executors.newCachedThreadPool());
        api.setExecutor(Executors.newCachedThreadPool());
        token.start();
        api.start();
        push.startAndWait();
    }

    private Reply dispatch(Call c) throws Exception {
        if (c.path.equals("/stub/settings")) {
            if (c.form.containsKey("tokenSeconds")) {
                auth.setTokenSeconds(Integer.parseInt(c.form.get("tokenSeconds").trim()));
            }
            if (c.form.containsKey("tokenError")) {
                auth.error = c.form.get("tokenError");
            }
            // Publishing a new app version (GetLatestSysAppVersionInfo answers with it).
            if (c.form.containsKey("appVersion")) {
                state.data.put("appVersion", JSON.parseObject(c.form.get("appVersion")));
            }
            JSONObject settings = new JSONObject(true);
            settings.put("tokenSeconds", auth.tokenSeconds());
            settings.put("appVersion", state.data.get("appVersion"));
            return Reply.json(200, settings);
        }
        Handler route = routes.get(c.path);
        if (route != null) {
            Object r = route.handle(c);
            return r instanceof Reply ? (Reply) r : Reply.json(200, r);
        }
        if (!c.path.startsWith("/api/")) {
            return Reply.raw(404, "not found");
        }
        String key = c.path.substring(5) + "." + c.form.get("methodName");
        Handler h = methods.get(key);
        if (h == null) {
            return Reply.fail("unknown method " + key);
        }
        if (c.uid == null && !c.path.equals("/api/AppVersion")) {
            return rawMethods.contains(key) ? Reply.raw(200, "401") : Reply.envelope("005", "token expired or unknown", "");
        }
        Object r = h.handle(c);
        return r instanceof Reply ? (Reply) r : Reply.ok(r);
    }

    private void serve(HttpExchange ex, Handler h) throws IOException {
        Reply reply;
        String what = ex.getRequestURI().getPath();
        try {
            synchronized (state) {
                Call c = new Call(ex, this);
                what += " " + c.form.getOrDefault("methodName", "") + (c.uid != null ? " [" + c.uid + "]" : "");
                reply = (Reply) h.handle(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(String.valueOf(e));
        }
        System.out.println(what + " -> " + reply.status + " " + (reply.body.length() > 100 ? reply.body.substring(0, 100) + "..." : reply.body));
        byte[] b = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
