// Stand-in for the app's back end: /api/VehicleData for the internal vehicles (positions, details, trips and
// their tracks, alarms), held from the seed and from what the devices in the field send to FeedApi.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class VehicleDataApi {
    private VehicleDataApi() {
    }

    private static final String[] DYNAMIC = {"VehicleNo", "VehicleType", "Direction", "OD_Rate", "State", "Longitude", "Latitude"};

    static void register(StubServer s) throws IOException {
        State st = s.state;
        for (Object o : st.list("vehicles")) {
            locate(st, (JSONObject) o).put("State", 1);
            // The photos the seed names, served at /files/<name>: placeholder pictures drawn from the name.
            JSONArray photos = new JSONArray();
            for (Object name : State.array((JSONObject) o, "Photos")) {
                photos.add(Uploads.put(String.valueOf(name), DeviceDataApi.picture(String.valueOf(name))));
            }
            ((JSONObject) o).put("Photos", photos);
        }
        for (Object o : st.list("vehicleAlarms")) {
            locate(st, (JSONObject) o).put("VehicleAlarmInfoUID", State.newId());
        }
        for (Object o : st.list("vehicleTrips")) {
            JSONObject t = (JSONObject) o;
            JSONArray users = new JSONArray();
            for (Object name : State.array(t, "Users")) {
                JSONObject u = new JSONObject(true);
                u.put("RecordUID", t.get("RecordUID"));
                u.put("VclUserName", name);
                users.add(u);
            }
            t.remove("Users");
            t.put("IntVclUserInfoList", users);
            track(st, t, State.array(t, "Route"));
            t.remove("Route");
        }

        s.method("VehicleData", "GetAllInternalVehicleDynamicData", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : st.list("vehicles")) {
                if (((JSONObject) o).getIntValue("State") != 2) {
                    out.add(State.pick((JSONObject) o, DYNAMIC));
                }
            }
            return out;
        });

        s.method("VehicleData", "GetIntVclBaseInfo", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : st.list("vehicles")) {
                JSONObject b = State.pick((JSONObject) o, "VehicleNo", "VehicleType", "UseState", "DefaultDriverName", "DefaultDriverTel");
                b.put("SystemCode", "ZhangLu");
                out.add(b);
            }
            return out;
        });

        s.method("VehicleData", "GetIntVclDetailInfo", c -> {
            JSONObject v = st.find("vehicles", "VehicleNo", c.param("VehicleNo"));
            if (v == null) {
                return Reply.fail("无此车辆");
            }
            JSONObject o = State.pick(v, "OD_Rate", "Longitude", "Latitude");
            o.put("PicturePath", State.array(v, "Photos"));
            // The current trip: the latest one that has set off.
            List<JSONObject> trips = started(st, v.getString("VehicleNo"));
            o.put("DrivedRecordInfo", trips.isEmpty() ? null : trips.get(0));
            return o;
        });

        // The trip plans, newest departure first.
        s.method("VehicleData", "GetIntVclDrivedRecordInfo", c -> newestFirst(st.list("vehicleTrips"), "PlanDepartureTime"));

        // One vehicle's trips that have set off, newest first, the PageSize after RecordUID (none: from the newest).
        s.method("VehicleData", "SearchIntVclDrivedRecordInfoList", c ->
                State.page(started(st, c.param("VehicleNo")), "RecordUID", c.param("RecordUID"), c.intParam("PageSize", 10), 0));

        s.method("VehicleData", "GetIntVclDynamicHistoryList", c ->
                history(st, "vehicleHistory", "Time", c.param("VehicleNo"), c.param("StartDate"), c.param("EndDate")));

        s.method("VehicleData", "InputIntVclDrivedRecordInfo", c -> {
            JSONObject t = (JSONObject) State.pascal(JSON.parseObject(c.param("IntVclDrivedRecordInfo", "{}")));
            if (st.find("vehicles", "VehicleNo", t.getString("VehicleNo")) == null) {
                return Reply.edited(0, "无此车辆");
            }
            if (State.parseTime(t.getString("PlanDepartureTime")) == 0) {
                return Reply.edited(0, "出发时间不正确");
            }
            t.put("RecordUID", State.newId());
            t.put("RecordCreator", c.uid);
            t.put("RecordCreatorName", c.user.get("UserName"));
            t.put("CreationTime", State.time(System.currentTimeMillis()));
            for (Object u : State.array(t, "IntVclUserInfoList")) {
                ((JSONObject) u).put("RecordUID", t.get("RecordUID"));
            }
            st.list("vehicleTrips").add(t);
            st.touch("vehicleTrips");
            return Reply.edited(1, "录入成功");
        });

        // VehicleType 1 buses and dangerous goods, 2 internal vehicles; newest first, the PageSize after the cursor.
        s.method("VehicleData", "GetAMAlarmInfo", c -> State.page(newestFirst(st.where("vehicleAlarms", "VehicleType", c.param("VehicleType")), "AlarmTime"),
                "VehicleAlarmInfoUID", c.param("VehicleAlarmInfoUID"), c.intParam("PageSize", 20), 0));
    }

    /** Feed "vehicle": an internal vehicle's position (Longitude/Latitude or Pile, OD_Rate, Direction; State 2: it left). */
    static void position(StubServer s, JSONObject p) {
        JSONObject v = s.state.find("vehicles", "VehicleNo", p.getString("VehicleNo"));
        if (v == null) {
            throw new IllegalArgumentException("unknown vehicle " + p.getString("VehicleNo"));
        }
        locate(s.state, p);
        p.remove("VehicleType");
        v.putAll(p);
        v.put("State", p.getIntValue("State") == 2 ? 2 : 1);
        if (v.getIntValue("State") == 1) {
            JSONObject h = State.pick(v, DYNAMIC);
            h.put("Time", time(p));
            s.state.list("vehicleHistory").add(h);
        }
        s.state.touch("vehicles");
        s.push.toSubscribers("InternalVehicle", 3, Collections.singletonList(State.pick(v, DYNAMIC)));
    }

    /** Feed "alarm": a vehicle's alarm (VehicleNo, VehicleType 1 or 2, AlarmName, AlarmType, Speed, RoadDerection, position). */
    static void alarm(StubServer s, JSONObject a) {
        locate(s.state, a);
        a.put("VehicleAlarmInfoUID", State.newId());
        if (a.getString("AlarmTime") == null) {
            a.put("AlarmTime", State.time(System.currentTimeMillis()));
        }
        s.state.list("vehicleAlarms").add(a);
        s.state.touch("vehicleAlarms");
        s.push.toAll(5, Collections.singletonList(a));
    }

    /** A fed position's Time, or now. */
    static String time(JSONObject p) {
        return p.getString("Time") != null ? p.getString("Time") : State.time(System.currentTimeMillis());
    }

    /** One vehicle's track: its positions kept under key whose timeKey is from..to, oldest first (internal vehicles and BusDangerApi). */
    static List<JSONObject> history(State st, String key, String timeKey, String vehicleNo, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.where(key, "VehicleNo", vehicleNo)) {
            long t = State.parseTime(p.getString(timeKey));
            if (t >= State.parseTime(from) && t <= State.parseTime(to)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparing(p -> p.getString(timeKey)));
        return out;
    }

    /** Replaces a "Pile" field with that pile's Longitude and Latitude. */
    static JSONObject locate(State st, JSONObject o) {
        JSONObject pile = st.find("piles", "PileUID", (String) o.remove("Pile"));
        if (pile != null) {
            o.put("Longitude", pile.get("Longitude"));
            o.put("Latitude", pile.get("Latitude"));
        }
        return o;
    }

    /** A seeded trip's track: the piles of one road from Route[0] to Route[1], evenly spaced from departure to arrival. */
    private static void track(State st, JSONObject trip, JSONArray route) {
        JSONObject v = st.find("vehicles", "VehicleNo", trip.getString("VehicleNo"));
        JSONObject first = st.find("piles", "PileUID", route.getString(0));
        List<JSONObject> piles = st.where("piles", "RoadUID", first.getString("RoadUID"));
        int a = piles.indexOf(first), b = piles.indexOf(st.find("piles", "PileUID", route.getString(1)));
        List<JSONObject> path = new ArrayList<>(piles.subList(Math.min(a, b), Math.max(a, b) + 1));
        if (a > b) {
            Collections.reverse(path);
        }
        long dep = State.parseTime(trip.getString("PlanDepartureTime"));
        long step = (State.parseTime(trip.getString("PlanArrivalTime")) - dep) / (path.size() - 1);
        for (int i = 0; i < path.size(); i++) {
            JSONObject p = path.get(i), prev = path.get(Math.max(i - 1, 0));
            double dx = (p.getDoubleValue("Longitude") - prev.getDoubleValue("Longitude")) * 111.32 * Math.cos(Math.toRadians(p.getDoubleValue("Latitude")));
            double dy = (p.getDoubleValue("Latitude") - prev.getDoubleValue("Latitude")) * 110.57;
            JSONObject h = State.pick(v, "VehicleNo", "VehicleType");
            h.put("Direction", a < b ? 1 : 2);
            h.put("OD_Rate", Math.round(Math.sqrt(dx * dx + dy * dy) * 3600000.0 / step));
            h.put("State", 1);
            h.put("Longitude", p.get("Longitude"));
            h.put("Latitude", p.get("Latitude"));
            h.put("Time", State.time(dep + i * step));
            st.list("vehicleHistory").add(h);
        }
    }

    /** A vehicle's trips that have set off, newest first. */
    private static List<JSONObject> started(State st, String vehicleNo) {
        String now = State.time(System.currentTimeMillis());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : newestFirst(st.where("vehicleTrips", "VehicleNo", vehicleNo), "PlanDepartureTime")) {
            if (t.getString("PlanDepartureTime").compareTo(now) <= 0) {
                out.add(t);
            }
        }
        return out;
    }

    /** By the time field, newest first; of equal times, the one added last first. */
    private static List<JSONObject> newestFirst(List<?> l, String timeKey) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : l) {
            out.add(0, (JSONObject) o);
        }
        out.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.get(timeKey))).reversed());
        return out;
    }
}
