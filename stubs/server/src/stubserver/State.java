// Stand-in for the app's back end: the data held in memory, loaded from seed.json (one top-level key per
// data set), with the time each data set last changed.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    public static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public final JSONObject data;
    private final Map<String, Long> changed = new HashMap<>();

    public State(String seedPath) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), Feature.OrderedField);
        long now = System.currentTimeMillis();
        for (String key : data.keySet()) {
            changed.put(key, now);
        }
    }

    /** The data set under key (made empty if the seed has none). */
    public JSONArray list(String key) {
        JSONArray a = data.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            data.put(key, a);
        }
        return a;
    }

    public List<JSONObject> where(String key, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(key)) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    public JSONObject find(String key, String field, String value) {
        List<JSONObject> l = where(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Marks a data set as changed now. */
    public void touch(String key) {
        changed.put(key, System.currentTimeMillis());
    }

    public long changed(String key) {
        Long t = changed.get(key);
        return t == null ? 0 : t;
    }

    /** Whether any of the data sets changed after the given time (an empty or unreadable time: yes). */
    public boolean changedSince(String since, String... keys) {
        long t = parseTime(since);
        for (String key : keys) {
            if (changed(key) / 1000 > t / 1000) {
                return true;
            }
        }
        return false;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    public static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    public static long parseTime(String s) {
        try {
            return s == null ? 0 : new SimpleDateFormat(TIME).parse(s.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A JSON array field of o, empty when missing. */
    public static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        return c;
    }

    /** The named fields of o, in that order. */
    public static JSONObject pick(JSONObject o, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            out.put(key, o.get(key));
        }
        return out;
    }

    /** The size items after the one whose idKey is cursor: from the first for an empty cursor, from index unknown for one not in l. */
    public static List<JSONObject> page(List<JSONObject> l, String idKey, String cursor, int size, int unknown) {
        int from = cursor == null || cursor.isEmpty() ? 0 : unknown;
        for (int i = 0; i < l.size(); i++) {
            if (cursor != null && !cursor.isEmpty() && cursor.equals(l.get(i).getString(idKey))) {
                from = i + 1;
            }
        }
        return l.subList(from, Math.min(from + Math.max(size, 0), l.size()));
    }

    /** The app's model as fastjson writes it (vehicleNo) with the server's field names (VehicleNo), nested ones too. */
    public static Object pascal(Object o) {
        if (o instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object e : (JSONArray) o) {
                a.add(pascal(e));
            }
            return a;
        }
        if (!(o instanceof JSONObject)) {
            return o;
        }
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
            out.put(Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), pascal(e.getValue()));
        }
        return out;
    }
}
