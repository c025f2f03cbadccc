// Stand-in for the app's back end: /api/EventData, the road events: current, history and construction
// lists paged by LastEventUID, search, details with their deal records, reports and deals with their
// files (kept by Uploads), ending or cancelling a construction; every new event is pushed (tag 4).
// /stub/events gives the events held (the form field events, a JSON array, replaces them).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class EventDataApi {
    private EventDataApi() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.route("/stub/events", c -> {
            if (c.form.containsKey("events")) {
                st.data.put("events", JSON.parseArray(c.form.get("events")));
                st.touch("events");
            }
            return st.list("events");
        });
        s.method("EventData", "GetAllCurrentEvent", c -> rows(st, 1));
        s.method("EventData", "GetAllCurrentEventByPage", c -> page(c, rows(st, 1)));
        s.method("EventData", "GetAllHistoryEventByPage", c -> page(c, rows(st, 2)));
        s.method("EventData", "GetAllConstructEventByPage", c -> page(c, rows(st, 4)));

        // SearchWay 1: any value contains the keyword; 2: occurred or recorded on the day (yyyy-MM-dd).
        s.method("EventData", "SearchEvent", c -> {
            String text = c.param("SearchContent", "").trim();
            boolean byDate = "2".equals(c.param("SearchWay"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject r : rows(st, c.intParam("EventClass", 1))) {
                boolean match = byDate ? String.valueOf(r.get("OccurTime")).startsWith(text) || String.valueOf(r.get("RecordTime")).startsWith(text)
                        : r.values().toString().contains(text);
                if (!text.isEmpty() && match) {
                    found.add(r);
                }
            }
            return page(c, found);
        });

        s.method("EventData", "GetConstructionEventDetailInfo", c -> detail(st, c, true));
        s.method("EventData", "GetAccidentEventDetailInfo", c -> detail(st, c, false));

        s.method("EventData", "ReportConstructionEventDetailInfo", c -> {
            JSONObject in = (JSONObject) State.pascal(JSON.parseObject(c.param("ConstructionEventDetailInfo", "{}")));
            JSONObject e = in.getJSONObject("EventBaseInfo");
            if (e != null) {
                for (String k : new String[]{"Content", "Department", "Header", "Telephone"}) {
                    e.put(k, in.get(k));
                }
            }
            return report(s, c, e);
        });
        s.method("EventData", "ReportOtherEventBaseDetailInfo", c -> report(s, c, (JSONObject) State.pascal(JSON.parseObject(c.param("EventBaseInfo", "{}")))));
        s.method("EventData", "AddConstructionEventDeal", c -> addDeal(st, c, false));
        s.method("EventData", "StopOrCancelConstructionEvent", c -> addDeal(st, c, true));
    }

    /** EventClass 1 current, 2 history (ended), 4 current construction; newest first. */
    static List<JSONObject> rows(State st, int eventClass) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("events")) {
            JSONObject e = (JSONObject) o;
            boolean ended = e.getString("ActualEndTime") != null;
            if (eventClass == 2 ? ended : !ended && (eventClass != 4 || e.getIntValue("IncidentParentType") == 3)) {
                out.add(row(st, e));
            }
        }
        out.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.get("RecordTime"))).reversed());
        return out;
    }

    /** The PageSize events after LastEventUID ("" = from the first). */
    static List<JSONObject> page(Call c, List<JSONObject> l) {
        return State.page(l, "IncidentUID", c.param("LastEventUID", ""), c.intParam("PageSize", 10), l.size());
    }

    /** The app's EventInfoModel: the event with its road, direction, type, recorder and position resolved. */
    static JSONObject row(State st, JSONObject e) {
        JSONObject r = State.copy(e);
        r.remove("Deals");
        JSONObject road = st.find("roads", "RoadUID", e.getString("RoadUID"));
        if (road != null) {
            r.put("RoadCode", road.get("RoadCode"));
            r.put("RoadName", road.get("RoadName"));
            for (Object o : State.array(road, "Directions")) {
                if (((JSONObject) o).getIntValue("RoadDirection") == e.getIntValue("RoadDerection")) {
                    r.put("RoadDerectionName", ((JSONObject) o).get("DirectionDescription"));
                }
            }
            // Without a position of its own the event stands at the pile nearest to its beginning.
            int at = DeviceDataApi.position(e, "BeginPile", "BeginPileDistance");
            JSONObject near = null;
            for (JSONObject p : st.where("piles", "RoadUID", road.getString("RoadUID"))) {
                if (near == null || Math.abs(DeviceDataApi.position(p, "PileNo", "") - at) < Math.abs(DeviceDataApi.position(near, "PileNo", "") - at)) {
                    near = p;
                }
            }
            if (near != null && e.getDoubleValue("Longitude") == 0) {
                r.put("Longitude", near.get("Longitude"));
                r.put("Latitude", near.get("Latitude"));
            }
        }
        r.put("IncidentTypeName", st.data.getJSONObject("incidentTypes").getString(String.valueOf(e.getIntValue("IncidentType"))));
        JSONObject u = st.find("users", "UserUID", e.getString("RecordUserUID"));
        if (u != null) {
            r.put("RecordUserName", u.get("UserName"));
            JSONObject org = st.find("organizations", "OrgUID", String.valueOf(State.array(u, "OrgUIDs").get(0)));
            r.put("RecordUserOrgUID", org == null ? "" : org.get("OrgUID"));
            r.put("RecordUserOrgName", org == null ? "" : org.get("OrgName"));
        }
        // A construction still open is not begun (1) before its occur time, then in progress (2).
        if (e.getIntValue("IncidentParentType") == 3 && e.getString("ActualEndTime") == null) {
            r.put("State", System.currentTimeMillis() < State.parseTime(e.getString("OccurTime")) ? 1 : 2);
        }
        return r;
    }

    static Object detail(State st, Call c, boolean construction) {
        JSONObject e = st.find("events", "IncidentUID", c.param("EventUID"));
        if (e == null) {
            return Reply.fail("no event " + c.param("EventUID"));
        }
        JSONObject o = new JSONObject(true);
        o.put("EventBaseInfo", row(st, e));
        if (construction) {
            for (String k : new String[]{"Content", "Department", "Header", "Telephone"}) {
                o.put(k, e.get(k));
            }
        }
        o.put("EventDealList", State.array(e, "Deals"));
        return o;
    }

    /** Keeps a reported event (its first deal holds the files) and pushes it to every socket. */
    static Object report(StubServer s, Call c, JSONObject e) {
        State st = s.state;
        if (e == null || st.find("roads", "RoadUID", e.getString("RoadUID")) == null) {
            return Reply.edited(0, "请选择道路");
        }
        String now = State.time(System.currentTimeMillis());
        e.put("IncidentUID", State.newId());
        e.put("RecordUserUID", c.uid);
        e.put("RecordTime", now);
        e.remove("ActualEndTime");
        e.putIfAbsent("OccurTime", now);
        e.putIfAbsent("DealDetail", e.get("Content"));
        JSONArray deals = new JSONArray();
        deals.add(deal(c, e.getString("DealDetail"), now));
        e.put("Deals", deals);
        st.list("events").add(e);
        st.touch("events");
        s.push.toAll(4, Collections.singletonList(row(st, e)));
        return Reply.edited(1, "上报成功");
    }

    /** A deal on the recorder's own open event; end: the event ends (or is cancelled) with it. */
    static Object addDeal(State st, Call c, boolean end) {
        JSONObject e = st.find("events", "IncidentUID", c.param("IncidentUID"));
        if (e == null || e.getString("ActualEndTime") != null) {
            return Reply.edited(0, "事件不存在或已结束");
        }
        if (!c.uid.equals(e.getString("RecordUserUID"))) {
            return Reply.edited(0, "不能编辑他人的事件");
        }
        String now = State.time(System.currentTimeMillis());
        JSONArray deals = State.array(e, "Deals");
        deals.add(deal(c, c.param("DealDetail", ""), now));
        e.put("Deals", deals);
        e.put("DealDetail", c.param("DealDetail", ""));
        if (end) {
            e.put("ActualEndTime", now);
        }
        st.touch("events");
        return Reply.edited(1, "已提交");
    }

    /** The app's EventDeal; pictures and other files (videos) are kept and given by address. */
    static JSONObject deal(Call c, String detail, String time) {
        JSONObject d = new JSONObject(true);
        d.put("DealDetail", detail);
        d.put("DealTime", time);
        JSONArray pictures = new JSONArray();
        JSONArray videos = new JSONArray();
        for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
            String type = URLConnection.guessContentTypeFromName(f.getKey());
            (type != null && type.startsWith("image/") ? pictures : videos).add(Uploads.put(State.newId().substring(0, 8) + "-" + f.getKey(), f.getValue()));
        }
        d.put("PicturePath", pictures);
        d.put("VideoPath", videos);
        return d;
    }
}
