// Stand-in for the app's back end: one HTTP answer, and the app's reply envelope {"Code","Message","DataValue"}.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class Reply {
    public final int status;
    public final String type;
    public final String body;
    /** The body's bytes when it is not text (a served file); body then only names it for the log. */
    public byte[] bytes;

    public Reply(int status, String type, String body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** DataValue is a string: a String result as it is, anything else as its JSON text. */
    public static Reply envelope(String code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("Code", code);
        o.put("Message", message);
        o.put("DataValue", data == null ? "" : data instanceof String ? data : text(data));
        return json(200, o);
    }

    /** "001": done (the app parses DataValue for any Code but 004 and 005). */
    public static Reply ok(Object data) {
        return envelope("001", "", data);
    }

    public static Reply fail(String message) {
        return envelope("002", message, "");
    }

    /** "004": nothing changed since the UpdatedTime the app sent. */
    public static Reply noChange() {
        return envelope("004", "no change", "");
    }

    public static Reply json(int status, Object o) {
        return new Reply(status, "application/json; charset=utf-8", text(o));
    }

    public static Reply bytes(String type, byte[] b) {
        Reply r = new Reply(200, type, b.length + " bytes");
        r.bytes = b;
        return r;
    }

    public static Reply raw(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body);
    }

    /** JSON text, with a shared object written out in full each time (no "$ref"). */
    public static String text(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** The app's EditedResultInfo: State 1 ok, 0 failed, -1 phone already registered. */
    public static JSONObject edited(int state, String message) {
        JSONObject o = new JSONObject(true);
        o.put("State", state);
        o.put("Message", message);
        return o;
    }
}
