// Stand-in for the app's back end: /api/SystemData, the signed-in user's own data.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SystemDataApi {
    private SystemDataApi() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.method("SystemData", "GetUserInfo", c -> userInfo(st, c.user));

        // Read raw by the app: DataValue is the permission codes, each followed by a comma.
        s.rawMethod("SystemData", "GetSysRightGroupCode", c -> {
            StringBuilder sb = new StringBuilder();
            for (Object code : State.array(c.user, "Rights")) {
                sb.append(code).append(',');
            }
            return sb.toString();
        });

        // Read raw by the app: DataValue is the name of the user on duty at the toll station.
        s.rawMethod("SystemData", "GetCurrentDutyPersonalName", c -> {
            JSONObject duty = DeviceDataApi.dutyUser(st, c.param("TollStationUID"));
            return duty == null ? "" : duty.getString("UserName");
        });
    }

    /** The app's SysUserInfo of a user: no password, organisations resolved. */
    static JSONObject userInfo(State st, JSONObject u) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"UserUID", "UserName", "MobilePhone", "PhotoUrl"}) {
            o.put(key, u.get(key));
        }
        JSONArray orgs = new JSONArray();
        for (Object orgUID : State.array(u, "OrgUIDs")) {
            JSONObject org = st.find("organizations", "OrgUID", String.valueOf(orgUID));
            if (org != null) {
                orgs.add(org);
            }
        }
        o.put("OrganizationInfoList", orgs);
        return o;
    }
}
