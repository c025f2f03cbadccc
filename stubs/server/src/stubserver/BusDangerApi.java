// Stand-in for the app's back end: /api/VehicleData for the buses and dangerous-goods trucks (positions, details,
// trajectories), held from the seed ("busDanger", "busDangerTrips") and from what the devices in the field send to FeedApi.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BusDangerApi {
    private BusDangerApi() {
    }

    static void register(StubServer s) {
        State st = s.state;
        String now = State.time(System.currentTimeMillis());
        for (Object o : st.list("busDanger")) {
            VehicleDataApi.locate(st, (JSONObject) o).put("Position_Time", now);
        }

        // Every vehicle on the road, or "004" when none moved, came or left since the UpdatedTime sent.
        s.method("VehicleData", "GetAllLastestVehicleDynamic", c -> {
            if (!st.changedSince(c.form.get("UpdatedTime"), "busDanger")) {
                return Reply.noChange();
            }
            List<JSONObject> out = new ArrayList<>();
            for (Object o : st.list("busDanger")) {
                if (((JSONObject) o).getIntValue("State") != 2) {
                    out.add(dynamic((JSONObject) o));
                }
            }
            return out;
        });

        s.method("VehicleData", "GetBDVehicleDetailInfo", c -> {
            JSONObject v = st.find("busDanger", "VehicleNo", c.param("VehicleNo"));
            if (v == null) {
                return Reply.fail("无此车辆");
            }
            JSONObject o = new JSONObject(true);
            o.put("VehicleType", v.get("Kind"));
            for (String key : new String[]{"OwnerName", "PrincipalName", "PrincipalTelephone", "LicenseCode"}) {
                o.put(key, v.get(key));
            }
            return o;
        });

        // The vehicle's trips that overlap BegineTime..EndTime, each with its positions pile by pile.
        s.method("VehicleData", "SearchHistoryTrajectory", c -> {
            String from = c.param("BegineTime", ""), to = c.param("EndTime", "");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : st.where("busDangerTrips", "VehicleNo", c.param("VehicleNo"))) {
                if (t.getString("BeginTime").compareTo(to) <= 0 && t.getString("EndTime").compareTo(from) >= 0) {
                    out.add(trajectory(st, t));
                }
            }
            out.sort((a, b) -> a.getString("BeginTime").compareTo(b.getString("BeginTime")));
            return out;
        });
    }

    /** Feed "busDanger": a position (VehicleNo, Longitude/Latitude or Pile, Direction, OD_Rate; TransType for a new one; State 2: it left). */
    static void position(StubServer s, JSONObject p) {
        JSONObject v = s.state.find("busDanger", "VehicleNo", p.getString("VehicleNo"));
        if (v == null) {
            if (p.getString("TransType") == null) {
                throw new IllegalArgumentException("new vehicle " + p.getString("VehicleNo") + " without TransType");
            }
            v = new JSONObject(true);
            s.state.list("busDanger").add(v);
        }
        v.putAll(VehicleDataApi.locate(s.state, p));
        v.put("State", p.getIntValue("State") == 2 ? 2 : 1);
        v.put("Position_Time", State.time(System.currentTimeMillis()));
        s.state.touch("busDanger");
        if (v.getIntValue("State") == 2) {
            JSONObject gone = new JSONObject();
            gone.put("Vin", v.get("VehicleNo"));
            s.push.toSubscribers("BusDangerous", 2, Collections.singletonList(gone));
        } else {
            s.push.toSubscribers("BusDangerous", 1, Collections.singletonList(dynamic(v)));
        }
    }

    /** The app's BusDangerousDynamicData. */
    private static JSONObject dynamic(JSONObject v) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"VehicleNo", "TransType", "Direction", "OD_Rate", "Longitude", "Latitude", "Position_Time"}) {
            o.put(key, v.get(key));
        }
        o.put("Locator_Rate", v.get("OD_Rate"));
        o.put("Online_flg", 1);
        return o;
    }

    /** A seeded trip as the app's BDHistoryTrajectory: the piles of one road from Route[0] to Route[1], evenly timed. */
    private static JSONObject trajectory(State st, JSONObject trip) {
        JSONArray route = State.array(trip, "Route");
        JSONObject first = st.find("piles", "PileUID", route.getString(0)), last = st.find("piles", "PileUID", route.getString(1));
        List<JSONObject> piles = st.where("piles", "RoadUID", first.getString("RoadUID"));
        int a = piles.indexOf(first), b = piles.indexOf(last);
        List<JSONObject> path = new ArrayList<>(piles.subList(Math.min(a, b), Math.max(a, b) + 1));
        if (a > b) {
            Collections.reverse(path);
        }
        JSONObject v = st.find("busDanger", "VehicleNo", trip.getString("VehicleNo"));
        long begin = State.parseTime(trip.getString("BeginTime"));
        long step = (State.parseTime(trip.getString("EndTime")) - begin) / (path.size() - 1);
        JSONArray points = new JSONArray();
        for (int i = 0; i < path.size(); i++) {
            JSONObject p = State.copy(v);
            p.put("Direction", a < b ? 1 : 2);
            p.put("Longitude", path.get(i).get("Longitude"));
            p.put("Latitude", path.get(i).get("Latitude"));
            p.put("Position_Time", State.time(begin + i * step));
            points.add(dynamic(p));
        }
        JSONObject o = new JSONObject(true);
        o.put("Direction", a < b ? 1 : 2);
        o.put("TrajectoryName", first.getString("PileNo") + "→" + last.getString("PileNo"));
        o.put("BeginTime", trip.get("BeginTime"));
        o.put("EndTime", trip.get("EndTime"));
        o.put("VehicleDynamicData", points);
        return o;
    }
}
