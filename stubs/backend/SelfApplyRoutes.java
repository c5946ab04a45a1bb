/*
 * Part of the backend stand-in (see BackendServer): self-declaration without sign-in. SMS codes to
 * the applicant's mobile, the street/estate/building/house pickers, earlier registrations by ID
 * number, and the declarations ("selfApplies"), kept, updated and searched by mobile.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class SelfApplyRoutes {
    private SelfApplyRoutes() {
    }

    static void register(final BackendServer s) {
        // A code "texted" to the mobile; the uuid is the app's token for the declaration.
        s.open("POST", "/selfApply/code", r -> BackendServer.ok(sendCode(s, r.json().getString("mobile"))));
        s.open("POST", "/selfApply/forgetCode", r -> {
            sendCode(s, r.json().getString("mobile"));
            return BackendServer.ok(AccountRoutes.result(true, "验证码已发送"));
        });
        // Step 1 of a declaration: the answer says whether the code is right.
        s.open("POST", "/selfApply/validCode", r -> BackendServer.ok(codeMatches(s, r.json())
                ? AccountRoutes.result(true, "验证成功") : AccountRoutes.result(false, "验证码错误")));
        // The progress query: a wrong code is refused.
        s.open("POST", "/selfApply/validSqCode", r -> {
            if (!codeMatches(s, r.json())) {
                return BackendServer.fail(400, "验证码错误");
            }
            JSONObject reply = new JSONObject();
            reply.put("uuid", UUID.randomUUID().toString());
            return BackendServer.ok(reply);
        });

        // The kinds of the dictionary a declaration needs.
        s.open("GET", "/selfApply/dictionary", r -> {
            JSONArray entries = new JSONArray();
            for (Object o : s.list("dictionary")) {
                if (s.list("selfApplyKinds").contains(((JSONObject) o).getString("kind"))) {
                    entries.add(o);
                }
            }
            return BackendServer.ok(entries);
        });

        s.open("GET", "/selfApply/street/list", r -> BackendServer.ok(s.list("streets")));
        s.open("GET", "/selfApply/estate/page", r -> BackendServer.ok(DoorRoutes.page(
                matching(s, "estates", "streetId", r.query.get("streetId"), "estateName", r.query.get("estateName")),
                r.intQuery("page", 0), r.intQuery("size", 10))));
        s.open("GET", "/selfApply/build/page", r -> BackendServer.ok(DoorRoutes.page(
                matching(s, "buildings", "estateId", r.query.get("estateId"), "buildingName", r.query.get("buildingName")),
                r.intQuery("page", 0), r.intQuery("size", 10))));
        s.open("GET", "/selfApply/house/page", r -> {
            JSONArray houses = new JSONArray();
            for (Object o : matching(s, "houses", "buildingInfoId", r.query.get("buildingInfoId"), "houseName", null)) {
                String unitId = r.query.get("unitId");
                if (unitId == null || unitId.isEmpty() || unitId.equals(((JSONObject) o).getString("unitId"))) {
                    houses.add(o);
                }
            }
            return BackendServer.ok(DoorRoutes.page(houses, r.intQuery("page", 0), r.intQuery("size", 10)));
        });

        // Where the holder of the ID number is registered as a tenant.
        s.open("GET", "/selfApply/wgb/houseList", r -> {
            JSONArray records = new JSONArray();
            for (Object o : s.list("tenements")) {
                JSONObject tenement = (JSONObject) o;
                if (tenement.getString("cardno").equals(r.query.get("cardno"))) {
                    records.add(address(s, s.find("houses", "houseId", tenement.getString("houseId"))));
                }
            }
            return BackendServer.ok(records);
        });

        s.open("POST", "/selfApply/landlord/add", r -> add(s, r.json()));
        s.open("POST", "/selfApply/tenement/add", r -> add(s, r.json()));
        s.open("POST", "/selfApply/landlord/update", r -> update(s, r.json()));
        s.open("POST", "/selfApply/tenement/update", r -> update(s, r.json()));

        s.open("GET", "/selfApply/search/page", r -> BackendServer.ok(DoorRoutes.page(
                matching(s, "selfApplies", "mobile", r.query.get("mobile"), "cardno", null),
                r.intQuery("page", 0), r.intQuery("size", 10))));
        // A declaration with its address: the owner's house, or a tenant's buildings.
        s.open("GET", "/selfApply/search/detail", r -> {
            JSONObject record = s.find("selfApplies", "id", r.query.get("id"));
            if (record == null) {
                return BackendServer.fail(400, "申请不存在");
            }
            JSONObject detail = (JSONObject) record.clone();
            if ("0".equals(record.getString("usertype"))) {
                detail.put("houseInfo", address(s, s.find("houses", "houseId", record.getString("houseId"))));
            } else {
                JSONArray buildings = new JSONArray();
                for (Object id : record.getJSONArray("buildIdList")) {
                    buildings.add(address(s, s.find("buildings", "buildingInfoId", id)));
                }
                detail.put("buildInfoList", buildings);
            }
            return BackendServer.ok(detail);
        });
    }

    private static JSONObject sendCode(BackendServer s, String mobile) {
        s.textCode(mobile);
        JSONObject reply = new JSONObject();
        reply.put("uuid", UUID.randomUUID().toString());
        return reply;
    }

    private static boolean codeMatches(BackendServer s, JSONObject body) {
        return s.codeMatches(body.getString("mobile"), body.getString("code"));
    }

    /** Records of the list whose field is the parent id and whose name field holds the keyword. */
    private static JSONArray matching(BackendServer s, String list, String field, String id, String nameField, String keyword) {
        JSONArray records = new JSONArray();
        for (Object o : s.list(list)) {
            JSONObject record = (JSONObject) o;
            if (record.getString(field).equals(id) && (keyword == null || record.getString(nameField).contains(keyword))) {
                records.add(record);
            }
        }
        return records;
    }

    /** Street, estate and building of a building or a house record (with its house). */
    private static JSONObject address(BackendServer s, JSONObject place) {
        JSONObject building = s.find("buildings", "buildingInfoId", place.getString("buildingInfoId"));
        JSONObject address = new JSONObject();
        for (String field : new String[]{"streetId", "estateId", "estateName", "buildingInfoId", "buildingAddr"}) {
            address.put(field, building.get(field));
        }
        address.put("streetName", s.find("streets", "streetId", building.getString("streetId")).getString("streetName"));
        if (place.containsKey("houseId")) {
            address.put("houseId", place.getString("houseId"));
            address.put("houseName", place.getString("houseName"));
            address.put("homeAddress", building.getString("buildingAddr") + place.getString("houseName"));
        }
        return address;
    }

    /** A new declaration, under review; "isFirst" when none before had this ID number. */
    private static BackendServer.Reply add(BackendServer s, JSONObject declaration) {
        boolean first = s.find("selfApplies", "cardno", declaration.getString("cardno")) == null;
        declaration.put("id", "S" + (s.list("selfApplies").size() + 1));
        declaration.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        declaration.put("result", "");
        declaration.put("msg", "");
        s.list("selfApplies").add(declaration);
        JSONObject reply = new JSONObject();
        reply.put("isFirst", first);
        return BackendServer.ok(reply);
    }

    /** The changed declaration goes back under review; a photo not sent again is kept. */
    private static BackendServer.Reply update(BackendServer s, JSONObject declaration) {
        JSONObject record = s.find("selfApplies", "id", declaration.getString("id"));
        if (record == null) {
            return BackendServer.fail(400, "申请不存在");
        }
        for (String photo : new String[]{"photo", "photo2", "photo3", "headport"}) {
            if (declaration.getString(photo) == null || declaration.getString(photo).isEmpty()) {
                declaration.remove(photo);
            }
        }
        record.putAll(declaration);
        record.put("result", "");
        record.put("msg", "");
        JSONObject reply = new JSONObject();
        reply.put("isFirst", false);
        return BackendServer.ok(reply);
    }
}
