// Stand-in for the app's back end: /api/DeviceData, the road network's base data (piles, toll stations,
// devices, service areas, roads with their nodes) and when each set last changed; details, readings and
// the pictures they name (GET /device/picture).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeviceDataApi {
    private DeviceDataApi() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.method("DeviceData", "GetBasicDataChangeState", c -> {
            String since = c.form.get("UpdatedTime");
            JSONObject o = new JSONObject(true);
            o.put("highWayRoadChange", st.changedSince(since, "roads", "roadRelations"));
            o.put("tollStationChange", st.changedSince(since, "tollStations"));
            o.put("serviceAreaChange", st.changedSince(since, "serviceAreas"));
            o.put("deviceDataChange", st.changedSince(since, "devices"));
            o.put("pileChange", st.changedSince(since, "piles"));
            return o;
        });

        s.method("DeviceData", "GetAllPileInfo", c -> {
            if (!st.changedSince(c.form.get("UpdatedTime"), "piles", "roads")) {
                return Reply.noChange();
            }
            JSONArray out = new JSONArray();
            for (Object o : st.list("piles")) {
                JSONObject p = State.copy((JSONObject) o);
                JSONObject road = st.find("roads", "RoadUID", p.getString("RoadUID"));
                if (road != null) {
                    p.put("RoadCode", road.get("RoadCode"));
                    p.put("RoadName", road.get("RoadName"));
                    p.put("RoadType", road.get("RoadType"));
                }
                // The road's edges, for the outline the app draws: 30 m either side of the line, square to the
                // road's heading at the pile (from the piles before and after it; a degree of longitude is cos(lat) shorter).
                List<JSONObject> line = st.where("piles", "RoadUID", p.getString("RoadUID"));
                int i = line.indexOf(o);
                JSONObject prev = line.get(Math.max(i - 1, 0)), next = line.get(Math.min(i + 1, line.size() - 1));
                double lat = p.getDoubleValue("Latitude"), lng = p.getDoubleValue("Longitude"), cos = Math.cos(Math.toRadians(lat));
                double east = (next.getDoubleValue("Longitude") - prev.getDoubleValue("Longitude")) * cos;
                double north = next.getDoubleValue("Latitude") - prev.getDoubleValue("Latitude");
                double k = 30 / 111320.0 / Math.hypot(east, north);
                p.put("LeftLongitude", round(lng + north * k / cos));
                p.put("LeftLatitude", round(lat - east * k));
                p.put("RightLongitude", round(lng - north * k / cos));
                p.put("RightLatitude", round(lat + east * k));
                p.put("UpdateTime", State.time(st.changed("piles")));
                out.add(p);
            }
            return out;
        });

        s.method("DeviceData", "GetAllTollStationInfo", c -> {
            if (!st.changedSince(c.form.get("UpdatedTime"), "tollStations", "roads")) {
                return Reply.noChange();
            }
            List<JSONObject> out = new ArrayList<>();
            for (Object road : st.list("roads")) {
                out.addAll(onRoad(st, "tollStations", (JSONObject) road, "PileNo", "PileDistance"));
            }
            return out;
        });

        s.method("DeviceData", "GetAllDeviceBaseInfo", c -> {
            if (!st.changedSince(c.form.get("UpdatedTime"), "devices")) {
                return Reply.noChange();
            }
            String type = c.param("DeviceType", "").trim();
            List<JSONObject> out = new ArrayList<>();
            for (Object o : st.list("devices")) {
                JSONObject d = (JSONObject) o;
                if (type.isEmpty() || type.equals(d.getString("DeviceType"))) {
                    out.add(device(st, d));
                }
            }
            return out;
        });

        s.method("DeviceData", "GetAllServerAreaInfo", c ->
                st.changedSince(c.form.get("UpdatedTime"), "serviceAreas") ? st.list("serviceAreas") : Reply.noChange());

        s.method("DeviceData", "GetAllHighWayRoadInfo", c ->
                st.changedSince(c.form.get("UpdatedTime"), "roads") ? st.list("roads") : Reply.noChange());

        s.method("DeviceData", "GetNewAllHighWayRoadInfo", c -> {
            if (!st.changedSince(c.form.get("UpdatedTime"), "roads", "roadRelations", "tollStations", "devices", "serviceAreas")) {
                return Reply.noChange();
            }
            JSONArray out = new JSONArray();
            for (Object road : st.list("roads")) {
                out.add(mergeRoad(st, (JSONObject) road));
            }
            return out;
        });

        s.method("DeviceData", "GetTollStationDetailInfo", c -> {
            JSONObject t = st.find("tollStations", "TollStationUID", c.param("TollStationUID"));
            if (t == null) {
                return null;
            }
            JSONObject o = State.pick(t, "TollStationUID", "TollStationName", "PileNo", "PileDistance");
            // Lanes: automatic card, manual entrance, ETC entrance, ETC exit, weighing, manual exit.
            String[] lanes = {"AutoLaneCount", "EntranceLaneCount", "ETCEntranceCount", "ETCExitCount", "WeightLaneCount", "ExitLaneCount"};
            for (int i = 0; i < lanes.length; i++) {
                o.put(lanes[i], State.array(t, "Lanes").getIntValue(i));
            }
            JSONObject duty = dutyUser(st, t.getString("TollStationUID"));
            o.put("DutyPersonName", duty == null ? "" : duty.get("UserName"));
            o.put("MobilePhone", duty == null ? "" : duty.get("MobilePhone"));
            o.put("TollStationPictures", pictures(t.getString("TollStationUID"), t.getIntValue("Pictures")));
            return o;
        });

        s.method("DeviceData", "GetTollStationCameraInfo", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : st.where("devices", "RegionUID", c.param("TollStationUID"))) {
                if (d.getIntValue("DeviceType") == 4) {
                    out.add(device(st, d));
                }
            }
            return out;
        });

        s.method("DeviceData", "GetServerAreaDetailInfo", c -> {
            JSONObject a = st.find("serviceAreas", "ServiceAreaUID", c.param("ServiceAreaUID"));
            if (a == null) {
                return null;
            }
            JSONObject o = State.copy(a);
            o.put("ServiceAreaPictures", pictures(a.getString("ServiceAreaUID"), a.getIntValue("Pictures")));
            return o;
        });

        // The app's DeviceSettingInfo: DeviceData is the JSON text of the device's current readings.
        s.method("DeviceData", "GetDeviceSettingInfo", c -> {
            JSONObject d = st.find("devices", "DeviceUID", c.param("DeviceUID"));
            if (d == null) {
                return null;
            }
            JSONObject o = new JSONObject(true);
            o.put("DeviceUID", d.get("DeviceUID"));
            o.put("DeviceType", d.get("DeviceType"));
            Object data = readings(st, d, c.intParam("Minutes", 0), c.param("selectPicIndex", ""));
            o.put("DeviceData", data == null ? "" : Reply.text(data));
            return o;
        });

        // The pictures the answers name (photos, camera snapshots), drawn from their name.
        s.route("/device/picture", c -> Reply.bytes("image/png", picture(c.form.get("name"))));
    }

    /** The user on duty at a toll station, or null. */
    static JSONObject dutyUser(State st, String tollStationUID) {
        JSONObject t = st.find("tollStations", "TollStationUID", tollStationUID);
        return t == null ? null : st.find("users", "UserUID", t.getString("DutyUserUID"));
    }

    /**
     * A device's readings by type: 4 camera {videoPictures} (the snapshot of each minute ago listed in
     * selectPicIndex, within the last minutes), else its deviceReadings (1 VD lanes, 2 CMS lines, 8 CO/VI)
     * stamped with the device and the time; null when it has none.
     */
    static Object readings(State st, JSONObject d, int minutes, String selectPicIndex) {
        long now = System.currentTimeMillis();
        if (d.getIntValue("DeviceType") == 4) {
            JSONArray pics = new JSONArray();
            for (String n : selectPicIndex.split(",")) {
                int ago = n.trim().isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(n.trim());
                if (ago <= minutes) {
                    pics.add(pictureUrl(d.getString("DeviceUID") + "-" + (now / 60000 - ago)));
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("videoPictures", pics);
            return o;
        }
        JSONObject all = st.data.getJSONObject("deviceReadings");
        Object r = all == null ? null : all.get(d.getString("DeviceUID"));
        if (r == null) {
            return null;
        }
        r = JSON.parse(Reply.text(r));
        for (Object o : r instanceof JSONArray ? (JSONArray) r : Collections.singletonList(r)) {
            ((JSONObject) o).put("DeviceUID", d.get("DeviceUID"));
            ((JSONObject) o).put("LAST_UPDATE", State.time(now));
        }
        return r;
    }

    private static JSONArray pictures(String owner, int count) {
        JSONArray a = new JSONArray();
        for (int i = 1; i <= count; i++) {
            a.add(pictureUrl(owner + "-" + i));
        }
        return a;
    }

    private static String pictureUrl(String name) {
        return "http://" + StubServer.HOST + ":8090/device/picture?name=" + name;
    }

    /** A 160x90 PNG: a road of a colour taken from the name, with its lane marks. */
    static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(String.valueOf(name).hashCode() & 0x7f7f7f));
        g.fillRect(0, 0, 160, 90);
        g.setColor(Color.WHITE);
        for (int x = 10; x < 160; x += 40) {
            g.fillRect(x, 43, 20, 4);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Position along the road in metres: pile "K12" and distance 300 -> 12300. */
    static int position(JSONObject o, String pileKey, String distanceKey) {
        String km = String.valueOf(o.get(pileKey)).replaceAll("\\D", "");
        return (km.isEmpty() ? 0 : Integer.parseInt(km)) * 1000 + o.getIntValue(distanceKey);
    }

    /** The items of a data set on one road, in road order. */
    static List<JSONObject> onRoad(State st, String key, JSONObject road, String pileKey, String distanceKey) {
        List<JSONObject> l = st.where(key, "RoadUID", road.getString("RoadUID"));
        l.sort(Comparator.comparingInt(o -> position(o, pileKey, distanceKey)));
        return l;
    }

    /** The app's DeviceBaseModel: the device with the name of its toll station (region) and of its direction. */
    static JSONObject device(State st, JSONObject d) {
        JSONObject o = State.copy(d);
        JSONObject region = st.find("tollStations", "TollStationUID", d.getString("RegionUID"));
        o.put("RegionName", region == null ? "" : region.get("TollStationName"));
        JSONObject road = st.find("roads", "RoadUID", d.getString("RoadUID"));
        o.put("DirectionName", "双向"); // direction 3
        for (Object dir : road == null ? new JSONArray() : State.array(road, "Directions")) {
            if (((JSONObject) dir).getIntValue("RoadDirection") == d.getIntValue("Direction")) {
                o.put("DirectionName", ((JSONObject) dir).get("DirectionDescription"));
            }
        }
        return o;
    }

    /** The app's HighwayMergeRoadRecord: a road with its nodes (start/end 0, toll station 1, hub 2) in road order. */
    static JSONObject mergeRoad(State st, JSONObject road) {
        String roadUID = road.getString("RoadUID");
        JSONObject r = State.pick(road, "RoadUID", "RoadCode", "RoadName", "RoadType", "BeginPileNo", "BeginPileDistance", "EndPileNo", "EndPileDistance");
        JSONArray directions = new JSONArray();
        for (Object o : State.array(road, "Directions")) {
            JSONObject d = State.copy((JSONObject) o);
            d.put("DirectionUID", roadUID + "-" + d.get("RoadDirection"));
            d.put("RoadUID", roadUID);
            directions.add(d);
        }
        r.put("HighWayRoadDirectionList", directions);

        List<JSONObject> nodes = new ArrayList<>();
        nodes.add(node(0, road.getString("BeginName"), position(road, "BeginPileNo", "BeginPileDistance"), ""));
        for (JSONObject t : onRoad(st, "tollStations", road, "PileNo", "PileDistance")) {
            nodes.add(node(1, t.getString("TollStationName"), position(t, "PileNo", "PileDistance"), Reply.text(t)));
        }
        Map<Integer, JSONArray> hubs = new LinkedHashMap<>();
        for (JSONObject rel : onRoad(st, "roadRelations", road, "CrossPileNo", "CrossPileDistance")) {
            JSONObject o = State.copy(rel);
            JSONObject cross = st.find("roads", "RoadUID", rel.getString("CrossRoadUID"));
            if (cross != null) { // a road the network lacks (IsUse 0) keeps the code and name the seed gives it
                o.put("CrossRoadCode", cross.get("RoadCode"));
                o.put("CrossRoadName", cross.get("RoadName"));
            }
            o.put("IsUse", cross == null ? 0 : 1);
            hubs.computeIfAbsent(position(rel, "CrossPileNo", "CrossPileDistance"), k -> new JSONArray()).add(o);
        }
        for (Map.Entry<Integer, JSONArray> hub : hubs.entrySet()) {
            nodes.add(node(2, hub.getValue().getJSONObject(0).getString("CrossName"), hub.getKey(), Reply.text(hub.getValue())));
        }
        nodes.add(node(0, road.getString("EndName"), position(road, "EndPileNo", "EndPileDistance"), ""));
        nodes.sort(Comparator.comparingInt(n -> n.getIntValue("distance")));

        // Each node holds the devices and service areas from it up to the next node, split by direction.
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject n = nodes.get(i);
            int from = n.getIntValue("distance");
            int to = i + 1 < nodes.size() ? nodes.get(i + 1).getIntValue("distance") : Integer.MAX_VALUE;
            for (JSONObject d : onRoad(st, "devices", road, "PileNo", "PileDistance")) {
                int p = position(d, "PileNo", "PileDistance");
                if (p >= from && p < to) {
                    addByDirection(n, "upWayDevices", "downWayDevices", d.getIntValue("Direction"), device(st, d));
                }
            }
            for (JSONObject a : onRoad(st, "serviceAreas", road, "PileNo", "PileDistance")) {
                int p = position(a, "PileNo", "PileDistance");
                if (p >= from && p < to) {
                    addByDirection(n, "upWayServices", "downWaySevrices", a.getIntValue("IsUpDown"), a);
                }
            }
        }
        r.put("MergeInfoList", nodes);
        return r;
    }

    private static JSONObject node(int type, String name, int distance, String json) {
        JSONObject n = new JSONObject(true);
        n.put("mergeType", type);
        n.put("mergeName", name);
        n.put("distance", distance);
        n.put("mergeJson", json);
        for (String key : new String[]{"upWayDevices", "downWayDevices", "upWayServices", "downWaySevrices"}) {
            n.put(key, new JSONArray());
        }
        return n;
    }

    /** Direction 1 up, 2 down, 3 both. */
    private static void addByDirection(JSONObject node, String upKey, String downKey, int direction, JSONObject item) {
        if (direction == 1 || direction == 3) {
            node.getJSONArray(upKey).add(item);
        }
        if (direction == 2 || direction == 3) {
            node.getJSONArray(downKey).add(item);
        }
    }

    private static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }
}
