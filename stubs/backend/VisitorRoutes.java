/*
 * Part of the backend stand-in (see BackendServer): visitor authorization (a dynamic password the
 * door issues for a visitor, polled for on open-door-result like an open command), the user's guest
 * records and visitor mobiles, and fault reports with their history.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VisitorRoutes {
    private VisitorRoutes() {
    }

    static void register(final BackendServer s) {
        // The door gets a dynamic password for the visitor; the command's result carries the text
        // the app sends the visitor. The grant is kept as a guest record (status "0" while valid) once
        // the door has given the password (DoorRoutes' open-door-result).
        s.secured("POST", "/tenement/add-guest-new", r -> {
            JSONObject body = r.json();
            JSONObject door = s.find("doors", "id", body.getString("doorDeviceId"));
            if (door == null) {
                return BackendServer.fail(400, "门禁机不存在");
            }
            JSONObject building = s.find("buildings", "buildingInfoId", door.getString("buildingInfoId"));
            String password = s.sixDigits();
            JSONObject record = new JSONObject();
            record.put("username", r.user.getString("username"));
            record.put("createtime", now());
            record.put("status", "0");
            record.put("sn", door.getString("sn"));
            for (String field : new String[]{"estateName", "buildingName", "unitName", "buildingAddr"}) {
                record.put(field, building.getString(field));
            }
            record.put("guestMobile", body.getString("mobile"));
            record.put("remark", body.getString("remark"));
            record.put("password", password);

            JSONObject command = DoorRoutes.command(s, door);
            command.put("grant", record);
            command.put("message", "您的访客动态密码为" + password + "，请在当天于" + building.getString("buildingName")
                    + door.getString("facilityname") + "使用。");
            JSONObject reply = new JSONObject();
            reply.put("id", command.getString("id"));
            return BackendServer.ok(reply);
        });
        s.secured("POST", "/tenement/guestRecords-list-by-user", r -> BackendServer.ok(DoorRoutes.page(
                mine(s, "guestRecords", r.user), r.intQuery("page", 0), r.intQuery("size", 10))));
        // The mobiles the user gave passes to, each once, the latest first.
        s.secured("POST", "/user/guest-mobile-record", r -> {
            JSONArray mobiles = new JSONArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Object o : mine(s, "guestRecords", r.user)) {
                String mobile = ((JSONObject) o).getString("guestMobile");
                if (seen.add(mobile)) {
                    JSONObject item = new JSONObject();
                    item.put("mobile", mobile);
                    mobiles.add(item);
                }
            }
            return BackendServer.ok(mobiles);
        });

        // A fault report for one of the user's buildings (another is refused), kept unanswered.
        s.secured("POST", "/user/fault-apply", r -> {
            JSONObject apply = r.json();
            if (!r.user.getJSONArray("buildings").contains(apply.getString("buildid"))) {
                return BackendServer.ok(AccountRoutes.result(false, "楼栋不存在"));
            }
            apply.put("username", r.user.getString("username"));
            apply.put("applyTime", now());
            apply.put("hasReply", false);
            s.records("faultApplies").add(apply);
            return BackendServer.ok(AccountRoutes.result(true, "提交成功"));
        });
        // The user's reports, the fault type by its FAULTAPPLY description.
        s.secured("POST", "/user/fault-apply-record", r -> {
            JSONArray applies = new JSONArray();
            for (Object o : mine(s, "faultApplies", r.user)) {
                JSONObject apply = (JSONObject) ((JSONObject) o).clone();
                String subject = TenantRoutes.describe(s, "FAULTAPPLY", apply.getString("subject"));
                if (subject != null) {
                    apply.put("subject", subject);
                }
                applies.add(apply);
            }
            return BackendServer.ok(DoorRoutes.page(applies, r.intQuery("page", 0), r.intQuery("size", 10)));
        });
    }

    /** The user's records of the list, the newest first. */
    private static JSONArray mine(BackendServer s, String list, JSONObject user) {
        JSONArray mine = new JSONArray();
        for (Object o : s.records(list)) {
            if (user.getString("username").equals(((JSONObject) o).getString("username"))) {
                mine.add(0, o);
            }
        }
        return mine;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
