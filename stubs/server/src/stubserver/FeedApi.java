// Stand-in for the devices in the field: POST :8090/feed with the form fields kind and data (a JSON object or a
// list of them). The kinds store what they take for the vehicle calls and push it to the app's sockets.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class FeedApi {
    private FeedApi() {
    }

    interface Kind {
        void take(StubServer s, JSONObject item);
    }

    private static final Map<String, Kind> KINDS = new HashMap<>();

    /** A kind of data the feed takes; it throws IllegalArgumentException for an item it refuses. */
    static void kind(String name, Kind k) {
        KINDS.put(name, k);
    }

    static void register(StubServer s) {
        kind("vehicle", VehicleDataApi::position); // an internal vehicle's position (tag 3)
        kind("alarm", VehicleDataApi::alarm);      // a vehicle alarm (tag 5)
        kind("busDanger", BusDangerApi::position); // a bus's or dangerous-goods truck's position (tags 1, 2)
        s.route("/feed", c -> {
            Kind k = KINDS.get(c.form.get("kind"));
            JSONObject o = new JSONObject(true);
            try {
                if (k == null) {
                    throw new IllegalArgumentException("unknown kind " + c.form.get("kind") + ", known: " + KINDS.keySet());
                }
                Object data = JSON.parse(c.form.get("data"));
                JSONArray items = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
                if (data instanceof JSONObject) {
                    items.add(data);
                }
                for (Object item : items) {
                    k.take(s, (JSONObject) item);
                }
                o.put("taken", items.size());
                return o;
            } catch (RuntimeException e) {
                o.put("error", e.getMessage());
                return Reply.json(400, o);
            }
        });
    }
}
