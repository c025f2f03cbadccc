// Stand-in for the app's back end: /api/AppVersion (no token needed): version info, sign-up, password reset
// and SMS verification codes (printed on the console in place of an SMS gateway).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class AppVersionApi {
    private AppVersionApi() {
    }

    static void register(StubServer s) {
        State st = s.state;
        Auth auth = s.auth;
        // The published version's apk, a few bytes standing in for it, served from this server's own address.
        st.data.getJSONObject("appVersion").put("UpdateUrl", Uploads.put("zhanglu.apk", "zhanglu stand-in apk".getBytes()));
        s.method("AppVersion", "GetLatestSysAppVersionInfo", c -> st.data.getJSONObject("appVersion"));

        s.route("/stub/sms", c -> java.util.Collections.singletonMap("code", auth.lastSms(c.form.get("phone"))));

        s.method("AppVersion", "CreateVerificationCode", c -> {
            String phone = c.param("MobileNo", "").trim();
            String type = c.param("VerificationType", "1").trim();
            if (!phone.matches("\\d{11}") || !(type.equals("1") || type.equals("2"))) {
                return Reply.edited(0, "手机号或类型不正确");
            }
            if (type.equals("2") && st.find("users", "MobilePhone", phone) == null) {
                return Reply.edited(0, "该手机号未注册");
            }
            String code = auth.newCode(phone, type);
            System.out.println("SMS to " + phone + ": verification code " + code + " (type " + type + ")");
            return Reply.edited(1, "验证码已发送");
        });

        s.method("AppVersion", "RegisterUser", c -> {
            String phone = c.param("MobileNo", "").trim();
            String password = c.param("Password", "");
            if (st.find("users", "MobilePhone", phone) != null) {
                return Reply.edited(-1, "该手机号已注册");
            }
            if (password.isEmpty() || !auth.useCode(phone, "1", c.param("VerificationCode"))) {
                return Reply.edited(0, "验证码错误或密码为空");
            }
            JSONObject u = new JSONObject(true);
            u.put("UserUID", State.newId());
            u.put("LoginName", phone);
            u.put("Password", password);
            u.put("MobilePhone", phone);
            u.put("UserName", c.param("UserName", phone));
            u.put("PhotoUrl", "");
            u.put("OrgUIDs", new JSONArray());
            u.put("Rights", new JSONArray());
            u.put("Pages", new JSONArray());
            st.list("users").add(u);
            st.touch("users");
            return Reply.edited(1, "注册成功");
        });

        s.method("AppVersion", "ResetPassword", c -> {
            String phone = c.param("MobileNo", "").trim();
            String password = c.param("Password", "");
            JSONObject u = st.find("users", "MobilePhone", phone);
            if (u == null || password.isEmpty() || !auth.useCode(phone, "2", c.param("VerificationCode"))) {
                return Reply.edited(0, "验证码错误或密码为空");
            }
            u.put("Password", password);
            st.touch("users");
            return Reply.edited(1, "密码已重置");
        });
    }
}
