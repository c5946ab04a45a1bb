/*
 * Part of the backend stand-in (see BackendServer): the personal page's settings, unbinding a
 * phone, the download link, access-card applications, the tenants' cards and their loss reports,
 * the grid workers' ads with their uploaded files, the messages and the anti-fraud pictures.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;

final class PersonRoutes {
    private PersonRoutes() {
    }

    static void register(final BackendServer s) {
        s.secured("POST", "/user/bluetooth", r -> {
            r.user.put("isOpenBluetooth", r.json().getString("type"));
            JSONObject reply = new JSONObject();
            reply.put("isOpenBluetooth", r.user.getString("isOpenBluetooth"));
            return BackendServer.ok(reply);
        });
        // A tenant unbinds the phone he signed in with from his tenement.
        // The app's download link and its QR picture, served by /files.
        s.open("GET", "/download-url", r -> {
            JSONObject download = s.store.getJSONObject("download");
            JSONObject reply = new JSONObject();
            reply.put("url", download.getString("url"));
            // no picture kept: the image comes back empty
            reply.put("image", download.getString("image").isEmpty() ? ""
                    : "http://" + r.headers.get("host") + "/files/" + download.getString("image") + ".png");
            return BackendServer.ok(reply);
        });

        // Access-card applications of a landlord, numbered by the stand-in.
        s.secured("POST", "/landlord/apply-card", r -> {
            JSONObject apply = r.json();
            apply.put("applyId", "A" + (s.records("cardApplies").size() + 1));
            apply.put("landlord", r.user.getString("username"));
            s.records("cardApplies").add(apply);
            JSONObject reply = new JSONObject();
            reply.put("applyId", apply.getString("applyId"));
            return BackendServer.ok(reply);
        });
        s.secured("POST", "/landlord/apply-card-record", r -> BackendServer.ok(DoorRoutes.page(
                mine(s, "cardApplies", "landlord", r.user), r.intQuery("page", 0), r.intQuery("size", 10))));
        s.secured("POST", "/landlord/apply-card-detail", r -> {
            s.records("cardApplies");
            JSONObject apply = s.find("cardApplies", "applyId", r.json().getString("applyId"));
            if (apply == null || !r.user.getString("username").equals(apply.getString("landlord"))) {
                return BackendServer.fail(400, "申请不存在");
            }
            return BackendServer.ok(apply);
        });

        // A tenant's cards of the type (0 access card, 1 深圳通): those bound to his tenements.
        s.secured("GET", "/door/tenement-card-list", r -> {
            JSONArray cards = new JSONArray();
            for (Object o : s.list("cards")) {
                JSONObject card = (JSONObject) o;
                if (r.user.getJSONArray("tenementIds").contains(card.getString("tenementId"))
                        && card.getString("type").equals(r.query.get("type"))) {
                    cards.add(card);
                }
            }
            return BackendServer.ok(cards.toJSONString());
        });
        s.secured("POST", "/tenement/reportloss-card", r -> {
            JSONObject body = r.json();
            JSONObject card = s.find("cards", "cardno", body.getString("cardno"));
            if (card == null || !r.user.getJSONArray("tenementIds").contains(card.getString("tenementId"))) {
                return BackendServer.fail(400, "卡不存在");
            }
            JSONObject report = new JSONObject();
            report.put("cardno", card.getString("cardno"));
            report.put("type", card.getString("type"));
            report.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            report.put("username", r.user.getString("username"));
            card.put("lost", true);
            s.records("lossReports").add(report);
            return BackendServer.ok(AccountRoutes.result(true, "挂失成功"));
        });
        s.secured("GET", "/tenement/card-record", r -> BackendServer.ok(DoorRoutes.page(
                mine(s, "lossReports", "username", r.user), r.intQuery("page", 0), r.intQuery("size", 10))));

        // The estates of the grid worker's buildings, named by "id" as the ad form reads them.
        s.secured("POST", "/ad/wgy-mgr/estate", r -> {
            JSONArray estates = new JSONArray();
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (Object building : DoorRoutes.buildings(s, r.user, null)) {
                ids.add(((JSONObject) building).getString("estateId"));
            }
            for (Object o : s.list("estates")) {
                JSONObject estate = (JSONObject) ((JSONObject) o).clone();
                if (ids.contains(estate.getString("estateId"))) {
                    estate.put("id", estate.getString("estateId"));
                    estates.add(estate);
                }
            }
            return BackendServer.ok(estates);
        });
        s.secured("POST", "/ad/upload-file", r -> {
            byte[] file = r.part("file");
            JSONObject reply = new JSONObject();
            reply.put("url", s.keepFile(file, "ad"));
            reply.put("fileSize", file.length);
            return BackendServer.ok(reply);
        });
        // An ad with its files and estates (named from the seed's estates).
        s.secured("POST", "/ad/save", r -> {
            JSONObject ad = r.json();
            for (Object o : ad.getJSONArray("estateList")) {
                JSONObject estate = (JSONObject) o;
                JSONObject known = s.find("estates", "estateId", estate.getString("estateId"));
                if (known == null) {
                    return BackendServer.fail(400, "小区不存在");
                }
                estate.put("estateName", known.getString("estateName"));
            }
            ad.put("username", r.user.getString("username"));
            s.records("ads").add(0, ad);
            return BackendServer.ok(AccountRoutes.result(true, "保存成功"));
        });
        s.secured("POST", "/ad/wgy-adtitle/page", r -> BackendServer.ok(DoorRoutes.page(
                mine(s, "ads", "username", r.user), r.intQuery("page", 0), r.intQuery("size", 10))));

        s.secured("POST", "/user/message-record", r -> BackendServer.ok(DoorRoutes.page(
                s.list("messages"), r.intQuery("page", 0), r.intQuery("size", 10))));

        // The anti-fraud QR pictures (the app's "cdn.root" setting points here).
        s.open("GET", "/app/images/fzwz/*", r -> new BackendServer.Reply(BackendServer.picture(300, 300, new Color(0x2E7D32),
                r.path.substring(r.path.lastIndexOf('/') + 1).replace(".jpg", ""), "jpg"), "image/jpeg"));
    }

    /** The records of the list whose field names the user. */
    private static JSONArray mine(BackendServer s, String name, String field, JSONObject user) {
        JSONArray mine = new JSONArray();
        for (Object o : s.records(name)) {
            if (user.getString("username").equals(((JSONObject) o).getString(field))) {
                mine.add(o);
            }
        }
        return mine;
    }
}
