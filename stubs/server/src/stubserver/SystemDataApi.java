// Stand-in for the app's back end: /api/SystemData, the signed-in user's own data: profile and photo,
// password, work modules, message settings, feedback and applications to join.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;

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

        s.method("SystemData", "UpdateUserPassword", c -> {
            String password = c.param("NewPassword", "");
            if (!c.user.getString("Password").equals(c.param("OldPassword")) || password.isEmpty()) {
                return Reply.edited(0, "原密码错误");
            }
            c.user.put("Password", password);
            st.touch("users");
            return Reply.edited(1, "密码已修改");
        });

        // The photo (the first file sent) is kept and served at /files/<name> (Uploads).
        s.method("SystemData", "SetUserNameAndPhoto", c -> {
            String name = c.param("UserName", "").trim();
            if (!name.isEmpty()) {
                c.user.put("UserName", name);
            }
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                c.user.put("PhotoUrl", Uploads.put(c.uid + "_" + State.newId() + "_" + f.getKey(), f.getValue()));
                break;
            }
            st.touch("users");
            return Reply.edited(1, "设置成功");
        });

        // Modules: all of them, the user's own ones ticked; the user's ones in the order chosen.
        s.method("SystemData", "GetSysPageManageInfo", c -> {
            JSONArray out = new JSONArray();
            for (Object o : st.list("modules")) {
                JSONObject m = State.copy((JSONObject) o);
                m.put("IsEnable", true);
                m.put("IsSelected", State.array(c.user, "Pages").contains(m.getString("PageUID")));
                out.add(m);
            }
            return out;
        });
        s.method("SystemData", "GetSelectedPageInfo", c -> {
            JSONArray out = new JSONArray();
            for (Object uid : State.array(c.user, "Pages")) {
                JSONObject m = st.find("modules", "PageUID", String.valueOf(uid));
                if (m != null) {
                    JSONObject p = new JSONObject(true);
                    p.put("UserUID", c.uid);
                    p.put("PageUID", uid);
                    p.put("PageName", m.get("PageName"));
                    p.put("PageCode", m.get("PageCode"));
                    out.add(p);
                }
            }
            return out;
        });
        // PageUserCollection: the chosen modules' UIDs joined by commas ("" for none).
        s.method("SystemData", "SaveSysUserPage", c -> {
            JSONArray pages = new JSONArray();
            String chosen = c.param("PageUserCollection", "");
            for (String uid : chosen.isEmpty() ? new String[0] : chosen.split(",", -1)) {
                if (st.find("modules", "PageUID", uid) == null) {
                    return Reply.edited(0, "没有模块 " + uid);
                }
                pages.add(uid);
            }
            c.user.put("Pages", pages);
            return Reply.edited(1, "保存成功");
        });

        // Message settings: a user who never saved any gets every alarm on.
        s.method("SystemData", "GetSysPersonalSettingInfo", c -> {
            JSONObject o = st.find("personalSettings", "UserUID", c.uid);
            if (o == null) {
                JSONObject alarms = new JSONObject(true);
                for (String k : Arrays.asList("HighwaysVehicleAlarm", "AdministrativeVehicleAlarm", "TrafficAccidentAlarm",
                        "RescueVehicleAlarm", "CuringVehicleAlarm", "BusDangerousAlarm", "ConstructionEventAlarm")) {
                    alarms.put(k, true);
                }
                o = new JSONObject(true);
                o.put("PersonalSettingUID", State.newId());
                o.put("UserUID", c.uid);
                o.put("AlarmContent", alarms.toJSONString());
                o.put("LastUpdateTime", State.time(System.currentTimeMillis()));
                st.list("personalSettings").add(o);
            }
            return o;
        });
        s.method("SystemData", "SaveSysPersonalSettingInfo", c -> {
            JSONObject sent = JSON.parseObject(c.param("SysPersonalSettingInfo", "{}"));
            String alarms = sent.getString("alarmContent");
            JSONObject o = st.find("personalSettings", "UserUID", c.uid);
            if (o == null || alarms == null) {
                return Reply.edited(0, "没有设置内容");
            }
            o.put("AlarmContent", alarms);
            o.put("LastUpdateTime", State.time(System.currentTimeMillis()));
            return Reply.edited(1, "保存成功");
        });

        s.method("SystemData", "SaveSysCommentRecordInfo", c -> {
            JSONObject sent = JSON.parseObject(c.param("SysCommentRecordInfo", "{}"));
            if (sent.getString("Content") == null || sent.getString("Content").trim().isEmpty()) {
                return Reply.edited(0, "反馈内容为空");
            }
            JSONObject o = new JSONObject(true);
            o.put("CommentRecordUID", State.newId());
            o.put("UserUID", c.uid);
            o.put("Content", sent.getString("Content"));
            o.put("Contact", sent.getString("Contact"));
            o.put("BasCreateTime", State.time(System.currentTimeMillis()));
            st.list("comments").add(o);
            return Reply.edited(1, "感谢您的反馈");
        });

        // Applications to join: stored as sent, State 0 (pending) until someone answers them.
        s.method("SystemData", "JoinSystemApply", c -> {
            JSONObject o = new JSONObject(true);
            o.put("ApplyUID", State.newId());
            o.put("SystemName", c.param("SystemName"));
            o.put("UserUID", c.uid);
            o.put("State", 0);
            o.put("ApplyContent", c.param("ApplyContent"));
            o.put("ApplyDate", State.time(System.currentTimeMillis()));
            st.list("joinApplies").add(o);
            return Reply.edited(1, "申请已提交");
        });
        s.method("SystemData", "GetSystemApplyList", c -> st.where("joinApplies", "UserUID", c.uid));
        // Read raw by the app: DataValue is the name of the user on duty at the toll station.
        s.rawMethod("SystemData", "GetCurrentDutyPersonalName", c -> {
            JSONObject duty = DeviceDataApi.dutyUser(st, c.param("TollStationUID"));
            return duty == null ? "" : duty.getString("UserName");
        });
    }

    /** The app's SysUserInfo of a user: no password, organisations resolved. */
    static JSONObject userInfo(State st, JSONObject u) {
        JSONObject o = State.pick(u, "UserUID", "UserName", "MobilePhone", "PhotoUrl");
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
