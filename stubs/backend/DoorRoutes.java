/*
 * Part of the backend stand-in (see BackendServer): the home screen's buildings and doors, the
 * remote open command and its polled result, the Bluetooth open records and the grid worker's
 * count of unconfirmed tenants. The Bluetooth-capable doors marked "inRange" in seed.json are
 * put in range of the Bluetooth stand-in (com.clj.fastble.BleManager.placeDoor).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BleManager;


final class DoorRoutes {
    /** A command has its result after this many polls of open-door-result. */
    static final int POLLS_BEFORE_RESULT = 2;

    private DoorRoutes() {
    }

    static void register(final BackendServer s) {
        for (Object o : s.list("doors")) {
            JSONObject door = (JSONObject) o;
            if (door.getBooleanValue("inRange")) {
                BleManager.placeDoor(door.getString("bluetoothMac"), door.getString("bluetoothKey"), door.getString("sn"), null);
            }
        }

        // The user's buildings whose name holds the keyword, a page of them with their doors.
        s.secured("GET", "/buildings-doorDevice/page", r -> {
            JSONArray matching = buildings(s, r.user, r.query.get("buildingName"));
            for (Object o : matching) {
                JSONObject entity = (JSONObject) o;
                entity.put("doorDeviceYDtoList", doors(s, r.user, entity));
                entity.put("userCode", r.user.getString("userCode"));
                entity.put("userDesc", r.user.getString("userDesc"));
            }
            return BackendServer.ok(page(matching, r.intQuery("page", 0), r.intQuery("size", 10)));
        });
        s.secured("POST", "/buildings/page", r -> BackendServer.ok(page(buildings(s, r.user, r.json().getString("buildingName")),
                r.intQuery("page", 0), r.intQuery("size", 10))));

        s.secured("POST", "/door/doorDevice-list-by-house", r -> {
            JSONObject building = s.find("buildings", "buildingInfoId", r.json().getString("buildingInfoId"));
            return BackendServer.ok(building == null ? new JSONArray() : doors(s, r.user, building));
        });

        // The command goes to the door controller; its result is polled for.
        s.secured("POST", "/door/open-door", r -> {
            JSONObject door = s.find("doors", "id", r.json().getString("doorDeviceId"));
            if (door == null) {
                JSONObject reply = new JSONObject();
                reply.put("code", "doordevice-delete");
                reply.put("message", "门禁机已删除");
                return new BackendServer.Reply(400, reply.toJSONString());
            }
            JSONObject command = command(s, door);
            JSONObject reply = AccountRoutes.result(true, "开门指令已发送");
            reply.put("id", command.getString("id"));
            return BackendServer.ok(reply);
        });

        // No result (hasResult false) until the door answers; a door that never answers keeps it so.
        s.secured("POST", "/door/open-door-result", r -> {
            JSONObject command = s.commands.get(String.valueOf(r.json().getString("commandId")));
            if (command == null) {
                return BackendServer.fail(400, "指令不存在");
            }
            int polls = command.getIntValue("polls") + 1;
            command.put("polls", polls);
            JSONObject door = command.getJSONObject("door");
            JSONObject reply = new JSONObject();
            boolean answered = polls > POLLS_BEFORE_RESULT && !door.getBooleanValue("silent");
            reply.put("hasResult", answered);
            if (answered) {
                boolean online = door.getBooleanValue("online");
                reply.put("success", online);
                reply.put("message", command.getString("message"));
                // a visitor grant is kept once the door has given its password
                Object grant = command.remove("grant");
                if (grant != null && online) {
                    s.records("guestRecords").add(grant);
                }
            }
            return BackendServer.ok(reply);
        });

        s.secured("POST", "/app-log-report", r -> keep(s, "appLogs", r));
        s.secured("POST", "/door/bluetooth/open-door-record", r -> keep(s, "bluetoothRecords", r));

        // Tenants in the grid worker's buildings that he has not confirmed yet.
        s.secured("GET", "/landlord/wg-unconfirm/count", r -> {
            int count = 0;
            for (Object o : s.list("tenements")) {
                JSONObject tenement = (JSONObject) o;
                if (!tenement.getBooleanValue("hasWgbConfirm") && !tenement.getBooleanValue("movedOut") && r.user.getJSONArray("buildings").contains(buildingOf(s, tenement))) {
                    count++;
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("count", count);
            return BackendServer.ok(reply);
        });
    }

    /** Copies of the user's buildings whose name holds the keyword (all of them without one). */
    static JSONArray buildings(BackendServer s, JSONObject user, String keyword) {
        JSONArray matching = new JSONArray();
        for (Object id : user.getJSONArray("buildings")) {
            JSONObject building = s.find("buildings", "buildingInfoId", id);
            if (keyword == null || building.getString("buildingName").contains(keyword)) {
                matching.add(building.clone());
            }
        }
        return matching;
    }

    /** The building of a tenement, through its house. */
    static String buildingOf(BackendServer s, JSONObject tenement) {
        JSONObject house = s.find("houses", "houseId", tenement.getString("houseId"));
        return house == null ? null : house.getString("buildingInfoId");
    }

    /** The building's doors as the app reads them; a tenant's own tenement there tells whether his info is complete. */
    static JSONArray doors(BackendServer s, JSONObject user, JSONObject building) {
        String notPerfect = "";
        for (Object o : s.list("tenements")) {
            JSONObject tenement = (JSONObject) o;
            if (user.getString("username").equals(tenement.getString("username"))
                    && building.getString("buildingInfoId").equals(buildingOf(s, tenement))
                    && !tenement.getBooleanValue("infoPerfect") && !tenement.getBooleanValue("movedOut")) {
                notPerfect = tenement.getString("id");
            }
        }
        JSONArray doors = new JSONArray();
        for (Object o : s.list("doors")) {
            JSONObject door = (JSONObject) o;
            if (building.getString("buildingInfoId").equals(door.getString("buildingInfoId"))) {
                JSONObject entity = (JSONObject) door.clone();
                entity.putAll(building);
                entity.put("isInfoPerfect", notPerfect.isEmpty() ? "1" : "0");
                entity.put("notPerfectTenementId", notPerfect);
                doors.add(entity);
            }
        }
        return doors;
    }

    /** A new command to the door; open-door-result answers it after a poll or two. */
    static JSONObject command(BackendServer s, JSONObject door) {
        JSONObject command = new JSONObject();
        command.put("id", "C" + (s.commands.size() + 1));
        command.put("door", door);
        command.put("polls", 0);
        s.commands.put(command.getString("id"), command);
        return command;
    }

    /** Page `page` (from 0) of `size` records, as a Spring page: content and totalElements. */
    static JSONObject page(JSONArray records, int page, int size) {
        JSONObject reply = new JSONObject();
        reply.put("totalElements", records.size());
        reply.put("content", new JSONArray(new java.util.ArrayList<>(records.subList(Math.min(records.size(), page * size),
                Math.min(records.size(), (page + 1) * size)))));
        return reply;
    }

    /** Stores the posted record with the user who sent it. */
    private static BackendServer.Reply keep(BackendServer s, String list, BackendServer.Request r) {
        JSONObject record = r.json();
        record.put("username", r.user.getString("username"));
        s.records(list).add(record);
        return BackendServer.ok(AccountRoutes.result(true, "保存成功"));
    }
}
