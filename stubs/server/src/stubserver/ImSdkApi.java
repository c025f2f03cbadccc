// Stand-in for the IM cloud behind the Yuntongxun IM SDK: the endpoints /im/... on :8090 that the SDK
// stand-in (stubs/java/com/yuntongxun/ecsdk) calls. Form fields in, JSON out: {"code": 200 or an error
// code, "msg", ...}. The IM account is a seed user's MobilePhone. All state is in memory: sessions,
// the messages and group notices kept for each user until a poll (or login) takes them, groups.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImSdkApi {
    static final int OK = 200, NO_SESSION = 171001, BAD_REQUEST = 171003, KICKED = 175004;
    static final int NO_GROUP = 590010, NO_RIGHT = 590011, CLOSED = 590012, OWNER_STAYS = 590013, ALREADY_MEMBER = 590017;

    interface UserHandler {
        JSONObject handle(Call c, String me);
    }

    private final State state;
    private final Map<String, String> sessions = new HashMap<>();   // session -> account
    private final Map<String, String> online = new HashMap<>();     // account -> its session
    private final Set<String> kicked = new HashSet<>();             // sessions ended by a later login
    private final Map<String, JSONArray> messages = new HashMap<>(); // account -> messages kept for it
    private final Map<String, JSONArray> notices = new HashMap<>();  // account -> group notices kept for it
    private final Map<String, String> nicks = new HashMap<>();
    private final Map<String, Integer> versions = new HashMap<>();  // account -> person info version
    private final Map<String, JSONObject> groups = new LinkedHashMap<>();
    private final Map<String, Map<String, JSONObject>> members = new HashMap<>(); // group id -> account -> member
    private int lastGroup;

    ImSdkApi(State state) {
        this.state = state;
    }

    public static void register(StubServer server) {
        ImSdkApi im = new ImSdkApi(server.state);
        server.route("/im/login", im::login);
        im.on(server, "logout", im::logout);
        im.on(server, "poll", (c, me) -> im.take(me));
        im.on(server, "person", im::person);
        im.on(server, "send", im::send);
        im.on(server, "group/create", im::create);
        im.on(server, "group/own", im::own);
        im.on(server, "group/members", im::members);
        im.on(server, "group/card", im::card);
        im.on(server, "group/card/set", im::setCard);
        im.on(server, "group/join", im::join);
        im.on(server, "group/search", im::search);
        im.on(server, "group/quit", im::quit);
        im.on(server, "group/delete", im::delete);
        im.on(server, "group/invite", im::invite);
    }

    /** An endpoint for a logged-in session (its account is "me"); a session ended by a later login answers 175004. */
    private void on(StubServer server, String path, UserHandler h) {
        server.route("/im/" + path, c -> {
            String session = c.form.get("session");
            String me = session == null ? null : sessions.get(session);
            if (me == null) {
                return kicked.contains(session) ? err(KICKED, "账号已在其他设备登录") : err(NO_SESSION, "not logged in");
            }
            return h.handle(c, me);
        });
    }

    /** userid: a new session; the user's earlier one ends. The reply carries what was kept while offline. */
    private JSONObject login(Call c) {
        String me = c.form.get("userid");
        if (state.find("users", "MobilePhone", me) == null) {
            return err(BAD_REQUEST, "unknown account " + me);
        }
        String session = State.newId();
        String old = online.put(me, session);
        if (old != null && sessions.remove(old) != null) {
            kicked.add(old);
        }
        sessions.put(session, me);
        JSONObject o = take(me);
        o.put("session", session);
        o.put("version", versions.getOrDefault(me, 0));
        return o;
    }

    private JSONObject logout(Call c, String me) {
        sessions.remove(c.form.get("session"));
        online.remove(me, c.form.get("session"));
        return ok();
    }

    /** Hands over (and forgets) the messages and notices kept for the user. */
    private JSONObject take(String me) {
        JSONObject o = ok();
        o.put("messages", box(messages, me));
        o.put("notices", box(notices, me));
        messages.remove(me);
        notices.remove(me);
        return o;
    }

    private JSONObject person(Call c, String me) {
        String userId = c.form.get("userId");
        if (userId != null && !userId.equals(me)) {
            return err(BAD_REQUEST, "not your account");
        }
        nicks.put(me, c.form.get("nickName"));
        versions.merge(me, 1, Integer::sum);
        JSONObject o = ok();
        o.put("version", versions.get(me));
        return o;
    }

    /** msg: the message JSON; kept for its "to": a user, or every other member of a group. */
    private JSONObject send(Call c, String me) {
        JSONObject m = JSON.parseObject(c.form.get("msg"));
        String to = m == null ? null : m.getString("to");
        if (to == null) {
            return err(BAD_REQUEST, "no recipient");
        }
        List<String> targets = new ArrayList<>();
        if (to.startsWith("g")) {
            Map<String, JSONObject> mem = members.get(to);
            if (mem == null) {
                return err(NO_GROUP, "no group " + to);
            }
            if (!mem.containsKey(me)) {
                return err(NO_RIGHT, "not a member of " + to);
            }
            targets.addAll(mem.keySet());
            targets.remove(me);
            m.put("sessionId", to);
        } else {
            if (state.find("users", "MobilePhone", to) == null) {
                return err(BAD_REQUEST, "unknown account " + to);
            }
            targets.add(to);
            m.put("sessionId", me);
        }
        long now = System.currentTimeMillis();
        m.put("from", me);
        m.put("nickName", nick(me));
        m.put("time", now);
        for (String t : targets) {
            box(messages, t).add(m);
        }
        JSONObject o = ok();
        o.put("time", now);
        return o;
    }

    private JSONObject create(Call c, String me) {
        JSONObject g = JSON.parseObject(c.form.get("group"));
        if (g == null || g.getString("name") == null || g.getString("name").trim().isEmpty()) {
            return err(BAD_REQUEST, "a group needs a name");
        }
        String id = String.format("g%05d", ++lastGroup);
        g.put("groupId", id);
        g.put("owner", me);
        g.putIfAbsent("scope", "TEMP");
        g.putIfAbsent("permission", "AUTO_JOIN");
        groups.put(id, g);
        members.put(id, new LinkedHashMap<>());
        addMember(id, me, "OWNER", "");
        JSONObject o = ok();
        o.put("group", group(id));
        return o;
    }

    private JSONObject own(Call c, String me) {
        JSONArray a = new JSONArray();
        for (String id : groups.keySet()) {
            if (members.get(id).containsKey(me)) {
                a.add(group(id));
            }
        }
        JSONObject o = ok();
        o.put("groups", a);
        return o;
    }

    private JSONObject members(Call c, String me) {
        Map<String, JSONObject> mem = members.get(c.form.get("groupId"));
        if (mem == null) {
            return err(NO_GROUP, "no group " + c.form.get("groupId"));
        }
        JSONObject o = ok();
        o.put("members", new JSONArray(new ArrayList<>(mem.values())));
        return o;
    }

    private JSONObject card(Call c, String me) {
        Map<String, JSONObject> mem = members.get(c.form.get("groupId"));
        JSONObject m = mem == null ? null : mem.get(c.form.get("member"));
        if (m == null) {
            return err(mem == null ? NO_GROUP : BAD_REQUEST, "no such member");
        }
        JSONObject o = ok();
        o.put("member", m);
        return o;
    }

    /** The user may change their own card, the owner anyone's. */
    private JSONObject setCard(Call c, String me) {
        JSONObject o = card(c, me);
        JSONObject g = groups.get(c.form.get("groupId"));
        if (o.getIntValue("code") != OK) {
            return o;
        }
        if (!me.equals(c.form.get("member")) && !me.equals(g.getString("owner"))) {
            return err(NO_RIGHT, "not your card");
        }
        o.getJSONObject("member").put("displayName", c.form.get("displayName"));
        return o;
    }

    /** AUTO_JOIN: joins now (the other members get JOIN); NEED_AUTH: the owner gets a PROPOSE; PRIVATE: refused. */
    private JSONObject join(Call c, String me) {
        String id = c.form.get("groupId");
        JSONObject g = groups.get(id);
        if (g == null) {
            return err(NO_GROUP, "no group " + id);
        }
        if (members.get(id).containsKey(me)) {
            return err(ALREADY_MEMBER, "already a member");
        }
        String declare = c.form.getOrDefault("declare", "");
        String permission = g.getString("permission");
        if ("PRIVATE".equals(permission)) {
            return err(CLOSED, "the group takes members by invitation only");
        }
        if ("NEED_AUTH".equals(permission)) {
            notice(g.getString("owner"), "PROPOSE", g, me, declare);
            return ok();
        }
        for (String m : members.get(id).keySet()) {
            notice(m, "JOIN", g, me, declare);
        }
        addMember(id, me, "MEMBER", declare);
        return ok();
    }

    /** match: {searchType GROUPID (exact, any group) or GROUPNAME (part of the name, groups not PRIVATE), keywords}. */
    private JSONObject search(Call c, String me) {
        JSONObject match = JSON.parseObject(c.form.get("match"));
        String words = match == null ? null : match.getString("keywords");
        boolean byId = match != null && "GROUPID".equals(match.getString("searchType"));
        JSONArray a = new JSONArray();
        for (JSONObject g : groups.values()) {
            if (words != null && (byId ? g.getString("groupId").equals(words.trim())
                    : g.getString("name").contains(words) && !"PRIVATE".equals(g.getString("permission")))) {
                a.add(group(g.getString("groupId")));
            }
        }
        JSONObject o = ok();
        o.put("groups", a);
        return o;
    }

    /** A member leaves (the others get QUIT); the owner cannot. */
    private JSONObject quit(Call c, String me) {
        String id = c.form.get("groupId");
        JSONObject g = groups.get(id);
        if (g == null || !members.get(id).containsKey(me)) {
            return err(g == null ? NO_GROUP : NO_RIGHT, "not a member");
        }
        if (me.equals(g.getString("owner"))) {
            return err(OWNER_STAYS, "the owner dismisses the group instead");
        }
        members.get(id).remove(me);
        for (String m : members.get(id).keySet()) {
            notice(m, "QUIT", g, me, "");
        }
        return ok();
    }

    /** The owner dismisses the group; the other members get DISMISS. */
    private JSONObject delete(Call c, String me) {
        String id = c.form.get("groupId");
        JSONObject g = groups.get(id);
        if (g == null || !me.equals(g.getString("owner"))) {
            return err(g == null ? NO_GROUP : NO_RIGHT, "only the owner dismisses a group");
        }
        for (String m : members.remove(id).keySet()) {
            if (!m.equals(me)) {
                notice(m, "DISMISS", g, me, "");
            }
        }
        groups.remove(id);
        return ok();
    }

    /** members: accounts, comma-separated; those known and not yet in become members and get INVITE. */
    private JSONObject invite(Call c, String me) {
        String id = c.form.get("groupId");
        JSONObject g = groups.get(id);
        if (g == null || !members.get(id).containsKey(me)) {
            return err(g == null ? NO_GROUP : NO_RIGHT, "not a member");
        }
        JSONArray added = new JSONArray();
        for (String m : c.form.getOrDefault("members", "").split(",")) {
            m = m.trim();
            if (state.find("users", "MobilePhone", m) != null && !members.get(id).containsKey(m)) {
                addMember(id, m, "MEMBER", c.form.getOrDefault("reason", ""));
                notice(m, "INVITE", g, me, c.form.getOrDefault("reason", ""));
                added.add(m);
            }
        }
        JSONObject o = ok();
        o.put("members", added);
        return o;
    }

    private void addMember(String groupId, String account, String role, String remark) {
        JSONObject m = new JSONObject(true);
        m.put("belong", groupId);
        m.put("voipAccount", account);
        m.put("displayName", nick(account));
        m.put("remark", remark);
        m.put("role", role);
        members.get(groupId).put(account, m);
    }

    private void notice(String to, String type, JSONObject g, String member, String declare) {
        JSONObject n = new JSONObject(true);
        n.put("id", State.newId());
        n.put("type", type);
        n.put("groupId", g.getString("groupId"));
        n.put("groupName", g.getString("name"));
        n.put("member", member);
        n.put("nickName", nick(member));
        n.put("declare", declare);
        n.put("dateCreated", System.currentTimeMillis());
        box(notices, to).add(n);
    }

    /** The group as the SDK reads it, with its member count. */
    private JSONObject group(String id) {
        JSONObject g = State.copy(groups.get(id));
        g.put("count", members.get(id).size());
        return g;
    }

    /** The name set with the person info, else the seed user's name. */
    private String nick(String account) {
        String nick = nicks.get(account);
        JSONObject u = state.find("users", "MobilePhone", account);
        return nick != null && !nick.isEmpty() ? nick : u != null ? u.getString("UserName") : account;
    }

    private static JSONArray box(Map<String, JSONArray> boxes, String account) {
        return boxes.computeIfAbsent(account, k -> new JSONArray());
    }

    private static JSONObject ok() {
        return err(OK, "");
    }

    private static JSONObject err(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }
}
