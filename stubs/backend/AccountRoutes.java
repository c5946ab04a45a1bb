/*
 * Part of the backend stand-in (see BackendServer): start-up pictures, captcha, sign-in, SMS codes
 * and passwords.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.util.Base64;

final class AccountRoutes {
    private static final String CAPTCHA_LETTERS = "abcdefghjkmnpqrstuvwxyz23456789";

    private AccountRoutes() {
    }

    static void register(final BackendServer s) {
        // Start-up pictures; a client whose "time" is the current one gets 304 (its cache is good).
        s.open("GET", "/preload-images", r -> {
            JSONObject guide = s.store.getJSONObject("guide");
            if (guide.getString("lastUpdateTime").equals(r.query.get("time"))) {
                return new BackendServer.Reply(304, "");
            }
            JSONArray pictures = new JSONArray();
            for (Object name : guide.getJSONArray("pictures")) {
                JSONObject picture = new JSONObject();
                picture.put("imgPath", "http://" + r.headers.get("host") + "/files/" + name + ".png");
                pictures.add(picture);
            }
            JSONObject reply = new JSONObject();
            reply.put("lastUpdateTime", guide.getString("lastUpdateTime"));
            reply.put("showTime", guide.getString("showTime"));
            reply.put("pictureList", pictures);
            return BackendServer.ok(reply);
        });
        // Uploaded files as they came; any other name is a picture drawn with that name.
        s.open("GET", "/files/*", r -> {
            if (s.files.containsKey(r.path)) {
                return new BackendServer.Reply(s.files.get(r.path), "image/jpeg");
            }
            return new BackendServer.Reply(drawn(r.path), "image/png");
        });

        s.open("POST", "/login/randomImage/*", r -> {
            String key = r.path.substring("/login/randomImage/".length());
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CAPTCHA_LETTERS.charAt(s.random.nextInt(CAPTCHA_LETTERS.length())));
            }
            s.captchas.put(key, code.toString());
            byte[] jpeg = BackendServer.picture(120, 40, new Color(0x37474F), code.toString(), "jpg");
            JSONObject reply = new JSONObject();
            reply.put("message", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg));
            return BackendServer.ok(reply);
        });

        s.open("POST", "/secure-login", r -> {
            JSONObject body = r.json();
            String expected = s.captchas.remove(String.valueOf(body.getString("checkKey")));
            if (expected == null || !expected.equalsIgnoreCase(body.getString("captcha"))) {
                return BackendServer.fail(400, "验证码错误");
            }
            String username = withoutTimestamp(BackendServer.decrypt(body.getString("username")));
            String password = withoutTimestamp(BackendServer.decrypt(body.getString("password")));
            JSONObject user = s.find("users", "username", username);
            if (user == null || !password.equals(user.getString("password"))) {
                return BackendServer.fail(400, "用户名或密码错误");
            }
            return BackendServer.ok(userEntity(user, s.newToken(user)));
        });

        s.open("POST", "/user/code", r -> {
            JSONObject body = r.json();
            JSONObject user = s.find("users", "username", body.getString("username"));
            if (user == null || !user.getString("mobile").equals(body.getString("mobile"))) {
                return BackendServer.fail(400, "用户名与手机号不匹配");
            }
            s.textCode(user.getString("mobile"));
            JSONObject reply = new JSONObject();
            reply.put("token", s.newToken(user));
            reply.put("success", true);
            reply.put("message", "验证码已发送");
            return BackendServer.ok(reply);
        });

        s.securedBeforeInfo("POST", "/user/update-password-by-code", r -> {
            JSONObject body = r.json();
            if (!s.codeMatches(r.user.getString("mobile"), body.getString("code"))) {
                return BackendServer.fail(400, "验证码错误");
            }
            s.smsCodes.remove(r.user.getString("mobile"));
            r.user.put("password", body.getString("newPassword"));
            r.user.put("hasUpdPassword", true);
            return BackendServer.ok(result(true, "密码重置成功"));
        });

        registerNotices(s);
        s.securedBeforeInfo("POST", "/user/update-password", r -> {
            JSONObject body = r.json();
            if (!r.user.getString("password").equals(body.getString("oldPassword"))) {
                return BackendServer.ok(result(false, "原密码错误"));
            }
            r.user.put("password", body.getString("newPassword"));
            r.user.put("hasUpdPassword", true);
            return BackendServer.ok(result(true, "修改成功"));
        });
    }

    static void registerNotices(final BackendServer s) {
        // The scrolling notices of the home screen.
        s.secured("GET", "/user/message-show-index", r -> BackendServer.ok(s.list("notices")));
    }

    static JSONObject result(boolean success, String message) {
        JSONObject o = new JSONObject();
        o.put("success", success);
        o.put("message", message);
        return o;
    }

    /** The app appends a 14-digit time stamp (yyyyMMddHHmmss) before it encrypts a field. */
    private static String withoutTimestamp(String value) {
        return value.length() < 14 ? "" : value.substring(0, value.length() - 14);
    }

    private static JSONObject userEntity(JSONObject user, String token) {
        JSONObject entity = result(true, "登录成功");
        entity.put("token", token);
        for (String field : new String[]{"hasUpdPassword", "identity", "infoPerfect", "notPertenementId",
                "userGrade", "landlordType"}) {
            entity.put(field, user.get(field));
        }
        entity.put("tenementIdList", user.getJSONArray("tenementIds").toJSONString());
        JSONObject info = new JSONObject();
        for (String field : new String[]{"mobile", "name", "sex", "photo", "phoneType"}) {
            info.put(field, user.get(field));
        }
        entity.put("userInfo", info);
        JSONObject bluetooth = new JSONObject();
        for (String field : new String[]{"isOpenBluetooth", "userCode", "userDesc"}) {
            bluetooth.put(field, user.get(field));
        }
        entity.put("bluetoothInfo", bluetooth);
        return entity;
    }

    /** The picture of a /files/ path that holds no upload: drawn with its name. */
    static byte[] drawn(String path) throws java.io.IOException {
        String name = path.substring("/files/".length()).replace(".png", "");
        Color color = new Color(0x1E88E5 + (name.hashCode() & 0x7F) * 0x010203);
        return BackendServer.picture(360, 640, color, name, "png");
    }
}
