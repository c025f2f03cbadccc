// Stand-in for the app's back end: /api/VehicleData for the buses and dangerous-goods trucks (positions, details,
// trajectories), held from the seed ("busDanger") and from what the devices in the field send to FeedApi.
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
            JSONObject o = State.pick(v, "OwnerName", "PrincipalName", "PrincipalTelephone", "LicenseCode");
            o.put("VehicleType", v.get("Kind"));
            return o;
        });

        // The vehicle's fed positions from BegineTime to EndTime as trips: a new one where it turns or sent nothing for 30 minutes.
        s.method("VehicleData", "SearchHistoryTrajectory", c -> {
            List<JSONObject> out = new ArrayList<>();
            JSONObject trip = null;
            for (JSONObject p : VehicleDataApi.history(st, "busDangerHistory", "Position_Time", c.param("VehicleNo"), c.param("BegineTime"), c.param("EndTime"))) {
                String t = p.getString("Position_Time");
                if (trip == null || trip.getIntValue("Direction") != p.getIntValue("Direction")
                        || State.parseTime(t) - State.parseTime(trip.getString("EndTime")) > 30 * 60000) {
                    trip = State.pick(p, "Direction");
                    trip.put("BeginTime", t);
                    trip.put("VehicleDynamicData", new JSONArray());
                    out.add(trip);
                }
                trip.put("EndTime", t);
                trip.getJSONArray("VehicleDynamicData").add(p);
            }
            return out;
        });
    }

    /** Feed "busDanger": a position (VehicleNo, Longitude/Latitude or Pile, Direction, OD_Rate, Time; TransType for a new one; State 2: it left). */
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
        v.put("Position_Time", VehicleDataApi.time(p));
        s.state.touch("busDanger");
        if (v.getIntValue("State") == 2) {
            JSONObject gone = new JSONObject();
            gone.put("Vin", v.get("VehicleNo"));
            s.push.toSubscribers("BusDangerous", 2, Collections.singletonList(gone));
        } else {
            s.state.list("busDangerHistory").add(dynamic(v));
            s.push.toSubscribers("BusDangerous", 1, Collections.singletonList(dynamic(v)));
        }
    }

    /** The app's BusDangerousDynamicData. */
    private static JSONObject dynamic(JSONObject v) {
        JSONObject o = State.pick(v, "VehicleNo", "TransType", "Direction", "OD_Rate", "Longitude", "Latitude", "Position_Time");
        o.put("Locator_Rate", v.get("OD_Rate"));
        o.put("Online_flg", 1);
        return o;
    }
}
