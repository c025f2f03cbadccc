// Stand-in for the app's back end: one request as a handler sees it (form fields, the dataValue
// parameters, uploaded files, and the user of its bearer token).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Call {
    public final String path;
    public final Map<String, String> form = new HashMap<>();
    /** The name/value pairs of the form field dataValue (or the fields of a JSON object sent there). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files by file name (the app's map key). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The bearer token sent, or null. */
    public final String token;
    /** The token's user if the token is known and not expired, else null. */
    public final String uid;
    public final JSONObject user;

    Call(HttpExchange ex, StubServer server) throws IOException {
        path = ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        uid = server.auth.user(token);
        user = uid == null ? null : server.state.find("users", "UserUID", uid);
        urlencoded(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1));
        } else {
            urlencoded(new String(body, StandardCharsets.UTF_8));
        }
        readParams(form.get("dataValue"));
    }

    public String param(String name) {
        String v = params.get(name);
        return v != null ? v : form.get(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v != null ? v : def;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void readParams(String dataValue) {
        Object v;
        try {
            v = dataValue == null || dataValue.trim().isEmpty() ? null : JSON.parse(dataValue);
        } catch (RuntimeException e) {
            return;
        }
        if (v instanceof JSONArray) {
            for (Object o : (JSONArray) v) {
                if (!(o instanceof JSONObject)) {
                    continue;
                }
                String name = null, value = null;
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    String s = e.getValue() == null ? null : e.getValue().toString();
                    if (e.getKey().toLowerCase().contains("value")) {
                        value = s;
                    } else {
                        name = s;
                    }
                }
                if (name != null) {
                    params.put(name, value);
                }
            }
        } else if (v instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                params.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
            }
        }
    }

    private void urlencoded(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the CRLF (or the closing "--")
            int next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                files.put(file.group(1), content);
            } else if (name.find()) {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
