// Stand-in for the app's back end: tokens (POST :8088/OAuth/Token: login by account and password or by
// phone and SMS code, refresh) and the SMS verification codes.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Auth {
    /** Access tokens live this many seconds (see setTokenSeconds). */
    private volatile int tokenSeconds;

    private final State state;
    private final Map<String, String> owners = new HashMap<>();      // access token -> UserUID
    private final Map<String, Long> issued = new HashMap<>();        // access token -> issue time
    private final Map<String, Long> expires = new HashMap<>();       // access token -> expiry time
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> UserUID, until used
    private final Map<String, String> codes = new HashMap<>();       // phone + "#" + type -> SMS code
    private final Map<String, String> sent = new HashMap<>();        // phone -> the last code texted to it
    private final SecureRandom random = new SecureRandom();
    /** While not empty (/stub/settings tokenError), the token endpoint fails with status 500 and this body. */
    volatile String error = "";

    public Auth(State state, int tokenSeconds) {
        this.state = state;
        this.tokenSeconds = tokenSeconds;
    }

    public int tokenSeconds() {
        return tokenSeconds;
    }

    /** New tokens live this long; a shorter time also cuts the life of tokens already issued. */
    public synchronized void setTokenSeconds(int seconds) {
        tokenSeconds = seconds;
        for (Map.Entry<String, Long> e : expires.entrySet()) {
            e.setValue(Math.min(e.getValue(), issued.get(e.getKey()) + seconds * 1000L));
        }
    }

    /** The user the token was issued to, expired or not (null if unknown). */
    public synchronized String owner(String token) {
        return token == null ? null : owners.get(token);
    }

    /** The user of a token that is known and not expired, else null. */
    public synchronized String user(String token) {
        String uid = owner(token);
        return uid != null && System.currentTimeMillis() < expires.get(token) ? uid : null;
    }

    /** The /OAuth/Token endpoint. */
    synchronized Reply token(Call c) {
        if (!error.isEmpty()) {
            return Reply.raw(500, error);
        }
        String grant = c.form.get("grant_type");
        String uid = null;
        if ("refresh_token".equals(grant)) {
            uid = refreshTokens.remove(String.valueOf(c.form.get("refresh_token")));
        } else if ("client_credentials".equals(grant)) {
            JSONObject u = login(c.param("LoginName", ""), c.param("PassWord", ""), c.param("LoginType", "1"));
            uid = u == null ? null : u.getString("UserUID");
        }
        if (uid == null) {
            JSONObject err = new JSONObject(true);
            err.put("error", "invalid_grant");
            err.put("error_description", "refresh_token".equals(grant) ? "unknown or used refresh token" : "wrong login name, password or code");
            return Reply.json(400, err);
        }
        String access = newToken();
        String refresh = newToken();
        owners.put(access, uid);
        long now = System.currentTimeMillis();
        issued.put(access, now);
        expires.put(access, now + tokenSeconds * 1000L);
        refreshTokens.put(refresh, uid);
        JSONObject o = new JSONObject(true);
        o.put("access_token", access);
        o.put("token_type", "bearer");
        o.put("expires_in", tokenSeconds);
        o.put("refresh_token", refresh);
        return Reply.json(200, o);
    }

    /** LoginType 1: account (or phone) and password; 2: phone and the SMS code of type 1. */
    private JSONObject login(String name, String password, String type) {
        if ("2".equals(type)) {
            JSONObject u = state.find("users", "MobilePhone", name);
            return u != null && useCode(name, "1", password) ? u : null;
        }
        for (Object o : state.list("users")) {
            JSONObject u = (JSONObject) o;
            if ((name.equals(u.getString("LoginName")) || name.equals(u.getString("MobilePhone")))
                    && password.equals(u.getString("Password"))) {
                return u;
            }
        }
        return null;
    }

    /** A new 6-digit code for the phone and type (1 login or sign-up, 2 password reset), replacing the last. */
    public synchronized String newCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        sent.put(phone, code);
        return code;
    }

    /** True (and the code is used up) if it is the phone's last code of that type. */
    public synchronized boolean useCode(String phone, String type, String code) {
        String key = phone + "#" + type;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    /** The last code texted to the phone: the stand-in for the phone's SMS inbox. */
    public synchronized String lastSms(String phone) {
        return sent.get(phone);
    }
}
