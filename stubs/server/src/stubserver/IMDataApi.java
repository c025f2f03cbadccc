// Stand-in for the app's back end: /api/IMData, each user's contacts and friend requests (by MobilePhone),
// with the pushes to the user a change concerns: 6 a request, 7 a request accepted, 8 a friend removed.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class IMDataApi {
    private IMDataApi() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.method("IMData", "GetContactsList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject k : st.where("contacts", "MobileNo", c.user.getString("MobilePhone"))) {
                out.add(contact(st, k));
            }
            return out;
        });

        // A user by phone or name (not oneself); none: an empty DataValue.
        s.method("IMData", "SearchContactsBy", c -> {
            String q = c.param("SearchContent", "").trim();
            String me = c.user.getString("MobilePhone");
            for (Object o : st.list("users")) {
                JSONObject u = (JSONObject) o;
                if ((q.equals(u.getString("MobilePhone")) || q.equals(u.getString("UserName"))) && !u.getString("MobilePhone").equals(me)) {
                    JSONObject r = new JSONObject(true);
                    r.put("UserName", u.get("UserName"));
                    r.put("MobileNo", u.get("MobilePhone"));
                    r.put("PhotoUrl", u.get("PhotoUrl"));
                    r.put("IsContact", link(st, me, u.getString("MobilePhone")) != null);
                    return r;
                }
            }
            return null;
        });

        s.method("IMData", "GetContactsRequestList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : st.where("contactRequests", "MobileNo", c.user.getString("MobilePhone"))) {
                out.add(request(st, r));
            }
            return out;
        });

        // To a known user not yet a contact; replaces one's earlier request to them.
        s.method("IMData", "SendContactsRequest", c -> {
            String me = c.user.getString("MobilePhone"), to = c.param("ContactMobileNo", "").trim();
            JSONObject target = st.find("users", "MobilePhone", to);
            if (target == null || to.equals(me) || link(st, me, to) != null) {
                return Reply.edited(0, "无法添加该用户");
            }
            st.list("contactRequests").remove(pending(st, to, me));
            JSONObject r = new JSONObject(true);
            r.put("RequestUID", State.newId());
            r.put("MobileNo", to);
            r.put("ContactMobileNo", me);
            r.put("State", 0);
            r.put("Content", c.param("RequestContent", ""));
            r.put("CreateDate", State.time(System.currentTimeMillis()));
            st.list("contactRequests").add(r);
            s.push.toUser(target.getString("UserUID"), 6, request(st, r));
            return Reply.edited(1, "已发送");
        });

        // Accepts the request the contact sent: both become contacts, and the requester is told.
        s.method("IMData", "AddContactsByMobileNo", c -> {
            String me = c.user.getString("MobilePhone"), from = c.param("ContactMobileNo", "").trim();
            JSONObject r = pending(st, me, from);
            if (r == null) {
                return Reply.edited(0, "没有该好友请求");
            }
            st.list("contactRequests").remove(r);
            String now = State.time(System.currentTimeMillis());
            st.list("contacts").add(newLink(me, from, c.param("NickName", ""), now));
            JSONObject back = newLink(from, me, "", now);
            st.list("contacts").add(back);
            s.push.toUser(st.find("users", "MobilePhone", from).getString("UserUID"), 7, contact(st, back));
            return Reply.edited(1, "已添加");
        });

        s.method("IMData", "DeleteContactsByMobileNo", c -> {
            String me = c.user.getString("MobilePhone"), other = c.param("ContactMobileNo", "").trim();
            JSONObject mine = link(st, me, other);
            if (mine == null) {
                return Reply.edited(0, "不是好友");
            }
            JSONObject theirs = link(st, other, me);
            st.list("contacts").remove(mine);
            st.list("contacts").remove(theirs);
            if (theirs != null) {
                s.push.toUser(st.find("users", "MobilePhone", other).getString("UserUID"), 8, contact(st, theirs));
            }
            return Reply.edited(1, "已删除");
        });
    }

    private static JSONObject link(State st, String owner, String contact) {
        for (JSONObject k : st.where("contacts", "MobileNo", owner)) {
            if (contact.equals(k.getString("ContactMobileNo"))) {
                return k;
            }
        }
        return null;
    }

    private static JSONObject pending(State st, String to, String from) {
        for (JSONObject r : st.where("contactRequests", "MobileNo", to)) {
            if (from.equals(r.getString("ContactMobileNo"))) {
                return r;
            }
        }
        return null;
    }

    private static JSONObject newLink(String owner, String contact, String nick, String time) {
        JSONObject k = new JSONObject(true);
        k.put("MobileNo", owner);
        k.put("ContactMobileNo", contact);
        k.put("NickName", nick);
        k.put("Remark", "");
        k.put("BasCreateDate", time);
        return k;
    }

    /** The app's IMContactsInfo: the nickname given, else the contact's user name; their photo. */
    private static JSONObject contact(State st, JSONObject k) {
        JSONObject o = State.copy(k);
        JSONObject u = st.find("users", "MobilePhone", k.getString("ContactMobileNo"));
        if (o.getString("NickName") == null || o.getString("NickName").isEmpty()) {
            o.put("NickName", u.get("UserName"));
        }
        o.put("PhotoUrl", u.get("PhotoUrl"));
        return o;
    }

    /** The app's ContactsRequestInfo: with the requester's name and photo. */
    private static JSONObject request(State st, JSONObject r) {
        JSONObject o = State.copy(r);
        JSONObject u = st.find("users", "MobilePhone", r.getString("ContactMobileNo"));
        o.put("ContactUserName", u.get("UserName"));
        o.put("ContactPhotoUrl", u.get("PhotoUrl"));
        return o;
    }
}
