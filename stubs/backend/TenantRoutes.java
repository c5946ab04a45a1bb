/*
 * Part of the backend stand-in (see BackendServer): the landlord's dictionaries, houses, tenants,
 * access cards and their photos.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Registers the landlord, grid-worker and tenant routes on the server, all reading and changing
 * the shared lists that BackendServer keeps in memory (tenements, houses, buildings, cards,
 * dictionary, users), with registerInfo adding the routes a tenant uses to complete his
 * information. Whether a user may see a room is decided by canSee, and who lives in it by members,
 * which leaves out records marked movedOut. A tenant who moves out is never deleted: moveOut marks
 * him and empties tenementId on his cards. A card belongs to a tenant only through its tenementId,
 * and an empty string there marks it free. OCR and portrait cutting are not performed here: the
 * uploaded bytes are stored as they are for both the card and head URLs, and ID fields are
 * returned only when the picture matches a seed ID card byte for byte.
 */
final class TenantRoutes {
    private TenantRoutes() {
    }

    static void register(final BackendServer s) {
        // Every kind in one list of {kind, code, description}; the app groups them.
        s.securedBeforeInfo("GET", "/dictionary", r -> BackendServer.ok(s.list("dictionary")));
        registerInfo(s);

        // An ID picture: kept and served back. The stand-in reads no text from pictures: it knows
        // the seed's ID cards by their picture (/files/idcard-<cardno>.png) and answers their
        // fields; for any other picture every recognised field is empty and the user types them.
        s.open("POST", "/landlord/ocr-image-new", r -> {
            JSONObject reply = new JSONObject();
            reply.put("cardUrl", s.keepFile(r.part("file"), "card"));
            reply.put("headPortUrl", s.keepFile(r.part("file"), "head"));
            JSONObject card = new JSONObject();
            for (Object o : s.list("idCards")) {
                if (java.util.Arrays.equals(r.part("file"), AccountRoutes.drawn("/files/idcard-" + ((JSONObject) o).getString("cardno") + ".png"))) {
                    card = (JSONObject) o;
                }
            }
            for (String field : new String[]{"name", "sex", "nation", "birthday", "registeraddresspre", "registeraddress", "cardno"}) {
                reply.put(field, card.getOrDefault(field, ""));
            }
            return BackendServer.ok(reply);
        });
        // A photo of a tenant: "url" where it is served, "urlm" the head portrait cut from it.
        s.open("POST", "/landlord/upload-image", r -> {
            JSONObject reply = new JSONObject();
            reply.put("url", s.keepFile(r.part("file"), "photo" + r.query.get("type")));
            reply.put("urlm", s.keepFile(r.part("file"), "head"));
            return BackendServer.ok(reply);
        });

        // The rooms of a building the user may see, with the number of people in each; an empty
        // body when he may see none there.
        s.secured("POST", "/buildings/house-list-by-build", r -> {
            JSONArray rooms = new JSONArray();
            for (Object o : s.list("houses")) {
                JSONObject house = (JSONObject) o;
                if (house.getString("buildingInfoId").equals(r.json().getString("buildingInfoId")) && canSee(s, r.user, house)) {
                    JSONObject room = new JSONObject();
                    room.put("houseId", house.getString("houseId"));
                    room.put("houseName", house.getString("houseName"));
                    room.put("pnum", String.valueOf(members(s, house.getString("houseId")).size()));
                    rooms.add(room);
                }
            }
            return BackendServer.ok(rooms.isEmpty() ? "" : rooms);
        });
        s.secured("GET", "/landlord/wg/tenement-list-by-houseid", r -> {
            JSONObject house = s.find("houses", "houseId", r.query.get("houseId"));
            return BackendServer.ok(house != null && canSee(s, r.user, house) ? members(s, house.getString("houseId")) : new JSONArray());
        });
        s.secured("POST", "/landlord/tenement-list-except-leader", r -> {
            JSONArray others = new JSONArray();
            for (Object o : members(s, r.json().getString("houseId"))) {
                if (!((JSONObject) o).getBooleanValue("isleader")) {
                    others.add(o);
                }
            }
            return BackendServer.ok(others);
        });
        s.secured("GET", "/landlord/wg/tenement-detail-by-id", r -> {
            JSONObject tenement = s.find("tenements", "id", r.query.get("tenementId"));
            if (tenement == null) {
                return BackendServer.fail(400, "租客不存在");
            }
            JSONObject detail = (JSONObject) tenement.clone();
            for (Object o : s.list("cards")) {
                JSONObject card = (JSONObject) o;
                if (tenement.getString("id").equals(card.getString("tenementId"))) {
                    detail.put(card.getIntValue("type") == 1 ? "sztCardno" : "mcardno", card.getString("cardno"));
                }
            }
            detail.put("sexName", describe(s, "SEX", tenement.getString("sex")));
            detail.put("nationName", describe(s, "NATIONID", tenement.getString("nationid")));
            detail.put("cardtypeName", describe(s, "CARDTYPEID", tenement.getString("cardtypeid")));
            return BackendServer.ok(detail);
        });

        // The landlord's access cards that no tenant holds yet.
        s.secured("GET", "/door/cardInfo-list", r -> {
            JSONArray free = new JSONArray();
            for (Object o : s.list("cards")) {
                JSONObject card = (JSONObject) o;
                if (card.getIntValue("type") == 0 && r.user.getString("username").equals(card.getString("landlord"))
                        && card.getString("tenementId").isEmpty()) {
                    free.add(card);
                }
            }
            return BackendServer.ok(free);
        });

        s.secured("POST", "/landlord/add-tenement", r -> {
            JSONObject tenement = r.json();
            if (isEmpty(tenement.getString("name")) || s.find("houses", "houseId", tenement.getString("houseId")) == null) {
                return BackendServer.fail(400, "租客信息不完整");
            }
            tenement.put("id", "T" + (3000 + s.list("tenements").size()));
            tenement.put("username", "");
            tenement.put("phoneType", "未绑定");
            tenement.put("hasWgbConfirm", false);
            tenement.put("hasConfirmDeclare", false);
            // One responsible person per room: the new tenant is it only while the room has none.
            boolean leaderless = true;
            for (Object o : members(s, tenement.getString("houseId"))) {
                leaderless &= !((JSONObject) o).getBooleanValue("isleader");
            }
            tenement.put("isleader", tenement.getBooleanValue("isleader") && leaderless);
            photos(tenement);
            s.list("tenements").add(tenement);
            if (!isEmpty(tenement.getString("mcardno"))) {
                JSONObject card = freeCard(s, r.user, tenement.getString("mcardno"));
                if (card != null) {
                    card.put("tenementId", tenement.getString("id"));
                }
            }
            return BackendServer.ok(AccountRoutes.result(true, "添加成功"));
        });
        s.secured("POST", "/landlord/bind-card", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementid"));
            JSONObject card = freeCard(s, r.user, r.json().getString("cardno"));
            if (tenement == null || card == null) {
                return BackendServer.fail(400, "门禁卡不可用");
            }
            card.put("tenementId", tenement.getString("id"));
            tenement.put("mcardno", card.getString("cardno"));
            return BackendServer.ok(AccountRoutes.result(true, "绑定成功"));
        });

        // Moving out: the room's responsible person goes last, or after handing over.
        s.secured("POST", "/landlord/delete-all-tenement", r -> {
            for (Object o : members(s, r.json().getString("houseId"))) {
                moveOut(s, (JSONObject) o);
            }
            return BackendServer.ok(AccountRoutes.result(true, "退租成功"));
        });
        s.secured("POST", "/landlord/delete-tenement", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
            if (tenement == null || tenement.getBooleanValue("movedOut")) {
                return BackendServer.fail(400, "租客不存在");
            }
            if (tenement.getBooleanValue("isleader") && members(s, tenement.getString("houseId")).size() > 1) {
                return BackendServer.fail(400, "该租客为当前房间责任人,需先完成责任人移交后方可退租");
            }
            moveOut(s, tenement);
            return BackendServer.ok(AccountRoutes.result(true, "退租成功"));
        });
        s.secured("POST", "/landlord/delete-tenement-leader", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
            JSONObject leader = s.find("tenements", "id", r.json().getString("leaderId"));
            if (tenement == null || leader == null || !leader.getString("houseId").equals(tenement.getString("houseId"))) {
                return BackendServer.fail(400, "租客不存在");
            }
            leader.put("isleader", true);
            moveOut(s, tenement);
            return BackendServer.ok(AccountRoutes.result(true, "操作成功"));
        });

        s.secured("POST", "/landlord/confirm-declare", r -> mark(s, r, "hasConfirmDeclare", true));
        s.secured("POST", "/landlord/wg-confirm", r -> mark(s, r, "hasWgbConfirm", true));
        // The phone a tenant signs in with is unbound, by his landlord or by himself.
        s.secured("POST", "/landlord/remove-bind-sn", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
            boolean bound = tenement != null && !"未绑定".equals(tenement.getString("phoneType"))
                    && (r.user.getJSONArray("tenementIds").contains(tenement.getString("id"))
                    || canSee(s, r.user, s.find("houses", "houseId", tenement.getString("houseId"))));
            if (bound) {
                tenement.put("phoneType", "未绑定");
                JSONObject user = s.find("users", "username", tenement.getString("username"));
                if (user != null) {
                    user.put("phoneType", "未绑定");
                }
            }
            return BackendServer.ok(AccountRoutes.result(bound, bound ? "解绑成功" : "解绑失败"));
        });

        // Another room for a tenant: the buildings of an estate, then the building's rooms above.
        s.secured("GET", "/buildings/page/by-estateId", r -> {
            JSONArray matching = new JSONArray();
            for (Object o : DoorRoutes.buildings(s, r.user, r.query.get("buildingName"))) {
                if (((JSONObject) o).getString("estateId").equals(r.query.get("estateId"))) {
                    matching.add(o);
                }
            }
            return BackendServer.ok(DoorRoutes.page(matching, r.intQuery("page", 0), r.intQuery("size", 10)));
        });
        s.secured("POST", "/landlord/upd-tenement-house", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
            JSONObject house = s.find("houses", "houseId", r.json().getString("houseId"));
            if (tenement == null || house == null) {
                return BackendServer.fail(400, "房间不存在");
            }
            tenement.put("houseId", house.getString("houseId"));
            tenement.put("isleader", members(s, house.getString("houseId")).size() == 1);
            return BackendServer.ok(AccountRoutes.result(true, "房间号修改成功"));
        });
        s.secured("POST", "/landlord/tenement-image", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
            if (tenement == null) {
                return BackendServer.fail(400, "租客不存在");
            }
            for (String field : new String[]{"photo", "photo2", "headport"}) {
                if (!isEmpty(r.json().getString(field))) {
                    tenement.put(field, r.json().getString(field));
                }
            }
            photos(tenement);
            return BackendServer.ok(AccountRoutes.result(true, "提交成功"));
        });
    }

    /** A tenant completes his information: the SMS code to his mobile, then the form with it. */
    static void registerInfo(final BackendServer s) {
        s.securedBeforeInfo("POST", "/user/wsxx-code", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
            if (tenement == null) {
                return BackendServer.fail(400, "租客不存在");
            }
            s.textCode(r.json().getString("mobile"));
            return BackendServer.ok(AccountRoutes.result(true, "验证码已发送"));
        });
        s.securedBeforeInfo("POST", "/tenement/complete-info", r -> {
            JSONObject info = r.json();
            JSONObject tenement = s.find("tenements", "id", info.getString("tenementId"));
            if (tenement == null) {
                return BackendServer.fail(400, "租客不存在");
            }
            if (!s.codeMatches(info.getString("mobile"), info.getString("code"))) {
                return BackendServer.fail(400, "验证码错误");
            }
            s.smsCodes.remove(info.getString("mobile"));
            info.remove("code");
            tenement.put("detail", info);
            tenement.put("mobile", info.getString("mobile"));
            tenement.put("infoPerfect", true);
            JSONObject user = s.find("users", "username", tenement.getString("username"));
            if (user != null && tenement.getString("id").equals(user.getString("notPertenementId"))) {
                user.put("infoPerfect", true);
                user.put("notPertenementId", "");
            }
            return BackendServer.ok(AccountRoutes.result(true, "保存成功"));
        });
        // The information a tenant gave, for him to edit.
        s.securedBeforeInfo("POST", "/tenement/detail", r -> {
            JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
            if (tenement == null) {
                return BackendServer.fail(400, "租客不存在");
            }
            JSONObject detail = tenement.containsKey("detail") ? (JSONObject) tenement.getJSONObject("detail").clone() : new JSONObject();
            detail.put("tenementId", tenement.getString("id"));
            return BackendServer.ok(detail);
        });

        // The tenants of the grid worker's buildings he has not confirmed, a page at a time.
        s.secured("GET", "/landlord/wg-unconfirm/page", r -> {
            JSONArray waiting = new JSONArray();
            String keyword = r.query.get("buildingName");
            for (Object o : s.list("tenements")) {
                JSONObject tenement = (JSONObject) o;
                JSONObject house = s.find("houses", "houseId", tenement.getString("houseId"));
                JSONObject building = s.find("buildings", "buildingInfoId", house.getString("buildingInfoId"));
                if (!tenement.getBooleanValue("hasWgbConfirm") && !tenement.getBooleanValue("movedOut")
                        && r.user.getJSONArray("buildings").contains(building.getString("buildingInfoId"))
                        && (keyword == null || building.getString("buildingName").contains(keyword))) {
                    JSONObject row = new JSONObject();
                    for (String field : new String[]{"id", "houseId", "name", "mobile", "photo", "checkindate"}) {
                        row.put(field, tenement.get(field));
                    }
                    row.put("address", building.getString("buildingAddr") + house.getString("houseName"));
                    waiting.add(row);
                }
            }
            int page = r.intQuery("page", 0);
            int size = r.intQuery("size", 20);
            JSONObject reply = DoorRoutes.page(waiting, page, size);
            reply.put("number", page);
            reply.put("totalPages", (waiting.size() + size - 1) / size);
            return BackendServer.ok(reply);
        });
    }

    /** A landlord sees his own rooms, a grid worker those of his buildings, a tenant the rooms he lives in. */
    static boolean canSee(BackendServer s, JSONObject user, JSONObject house) {
        if ("tenement".equals(user.getString("identity"))) {
            for (Object o : members(s, house.getString("houseId"))) {
                if (user.getString("username").equals(((JSONObject) o).getString("username"))) {
                    return true;
                }
            }
            return false;
        }
        if ("0".equals(user.getString("userGrade"))) {
            return user.getJSONArray("buildings").contains(house.getString("buildingInfoId"));
        }
        return user.getString("username").equals(house.getString("landlord"));
    }

    /** The people living in the room now. */
    static JSONArray members(BackendServer s, String houseId) {
        JSONArray members = new JSONArray();
        for (Object o : s.list("tenements")) {
            if (((JSONObject) o).getString("houseId").equals(houseId) && !((JSONObject) o).getBooleanValue("movedOut")) {
                members.add(o);
            }
        }
        return members;
    }

    private static JSONObject freeCard(BackendServer s, JSONObject landlord, String cardno) {
        JSONObject card = s.find("cards", "cardno", cardno);
        boolean free = card != null && card.getString("tenementId").isEmpty()
                && landlord.getString("username").equals(card.getString("landlord"));
        return free ? card : null;
    }

    /** The tenant leaves: his record stays, marked, and his cards are free again. */
    private static void moveOut(BackendServer s, JSONObject tenement) {
        tenement.put("movedOut", true);
        tenement.put("isleader", false);
        for (Object o : s.list("cards")) {
            JSONObject card = (JSONObject) o;
            if (tenement.getString("id").equals(card.getString("tenementId"))) {
                card.put("tenementId", "");
            }
        }
    }

    private static BackendServer.Reply mark(BackendServer s, BackendServer.Request r, String flag, boolean value) {
        JSONObject tenement = s.find("tenements", "id", r.json().getString("tenementId"));
        if (tenement == null) {
            return BackendServer.fail(400, "租客不存在");
        }
        tenement.put(flag, value);
        return BackendServer.ok(AccountRoutes.result(true, "操作成功"));
    }

    /** The description of a dictionary code of that kind, or null. */
    static String describe(BackendServer s, String kind, String code) {
        for (Object o : s.list("dictionary")) {
            JSONObject entry = (JSONObject) o;
            if (kind.equals(entry.getString("kind")) && entry.getString("code").equals(code)) {
                return entry.getString("description");
            }
        }
        return null;
    }

    /** The photo flags follow the paths. */
    private static void photos(JSONObject tenement) {
        tenement.put("hasPhoto", !isEmpty(tenement.getString("photo")));
        tenement.put("hasPhoto2", !isEmpty(tenement.getString("photo2")));
        tenement.put("hasHeadport", !isEmpty(tenement.getString("headport")));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
