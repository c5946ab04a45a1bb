/*
 * Part of the backend stand-in (see BackendServer): the landlord's dictionaries, houses, tenants,
 * access cards and their photos.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

final class TenantRoutes {
    private TenantRoutes() {
    }

    static void register(final BackendServer s) {
        // Every kind in one list of {kind, code, description}; the app groups them.
        s.securedBeforeInfo("GET", "/dictionary", r -> BackendServer.ok(s.list("dictionary")));

        // An ID picture: kept and served back; the stand-in reads no text from it, so every
        // recognised field is empty and the user types them.
        s.open("POST", "/landlord/ocr-image-new", r -> {
            JSONObject reply = new JSONObject();
            reply.put("cardUrl", s.keepFile(r.part("file"), "card"));
            reply.put("headPortUrl", s.keepFile(r.part("file"), "head"));
            for (String field : new String[]{"name", "sex", "nation", "birthday", "registeraddresspre", "registeraddress", "cardno"}) {
                reply.put(field, "");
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
    }
}
