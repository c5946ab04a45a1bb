/*
 * Stand-in for the door-access backend (the real one commands door controllers and can't be had
 * here). A small stateful HTTP server on 127.0.0.1: its data is seeded from seed.json beside this
 * file, what the app posts is kept in memory and what it lists or looks up is read back from there.
 * The app reaches it through the "api.root" setting (IxberoApplication).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import cn.ixbero.lgspmj.crypto.AesEngine;
import cn.ixbero.lgspmj.crypto.AesParams;

public class BackendServer {
    /** The app rewrites "spmjversion" to this version before a request leaves it. */
    static final String PREFIX = "/v1.5/spmj";
    /** The app's picture root (IxberoApplication.getPictureRoot): Glide's requests keep "spmjversion". */
    static final String PICTURE_PREFIX = "/spmjversion/spmj";
    /** The login fields' shared secret, as the app's UserApi sets it. */
    static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    static final String AES_IV = "AES_IV_PLACEHOLDER";

    /** A handler gets the request and answers with a status and a body. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";
        /** The body's bytes, for uploads. */
        public byte[] raw = new byte[0];
        /** The signed-in user of the request's token, or null. */
        public JSONObject user;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public JSONObject json() {
            JSONObject o = JSON.parseObject(body);
            return o == null ? new JSONObject() : o;
        }

        /** The content of the multipart part of that name (the app sends its files as part "file"). */
        public byte[] part(String name) {
            String type = String.valueOf(headers.get("content-type"));
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int header = text.indexOf("name=\"" + name + "\"");
            if (header < 0) {
                return null;
            }
            int start = text.indexOf("\r\n\r\n", header) + 4;
            int end = text.indexOf("\r\n" + boundary, start);
            return java.util.Arrays.copyOfRange(raw, start, end);
        }

        public int intQuery(String name, int fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }
    }

    public static final class Reply {
        final int status;
        final String body;
        final String type;
        final byte[] bytes;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
            this.type = "application/json; charset=utf-8";
            this.bytes = null;
        }

        Reply(byte[] bytes, String type) {
            this.status = 200;
            this.body = null;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static Reply ok(Object value) {
        return new Reply(200, value instanceof String ? (String) value : JSON.toJSONString(value));
    }

    /** An error answer as the app reads it: a JSON body with "message". */
    public static Reply fail(int status, String message) {
        JSONObject o = new JSONObject();
        o.put("message", message);
        return new Reply(status, o.toJSONString());
    }

    private final Map<String, Route> open = new HashMap<>();
    private final Map<String, Route> secured = new HashMap<>();
    /** Secured paths a tenant may call before completing his information. */
    private final java.util.Set<String> beforeInfo = new java.util.HashSet<>();
    /** The data: seeded from seed.json, changed by what the app posts. */
    public final JSONObject store;
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The files the app uploaded, by the path they are served under (/files/...). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The commands sent to doors (open, dynamic password) by id; their results are polled for. */
    public final Map<String, JSONObject> commands = new ConcurrentHashMap<>();
    /** The captcha texts by the key the app asked with (drawn into the image it gets). */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** The SMS codes "sent", by mobile; a real backend texts them. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Random random = new Random();
    private HttpServer server;

    public BackendServer() {
        store = seed();
        AccountRoutes.register(this);
        DoorRoutes.register(this);
        TenantRoutes.register(this);
        PersonRoutes.register(this);
        SelfApplyRoutes.register(this);
        VisitorRoutes.register(this);
    }

    /** A fresh copy of the data in seed.json. */
    public static JSONObject seed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A path anyone may call. */
    public void open(String method, String path, Route route) {
        open.put(method + " " + path, route);
    }

    /** A path that needs the x-auth-token of a signed-in user (401 otherwise). */
    public void secured(String method, String path, Route route) {
        secured.put(method + " " + path, route);
    }

    /** A secured path that a tenant whose information is incomplete may call too. */
    public void securedBeforeInfo(String method, String path, Route route) {
        secured(method, path, route);
        beforeInfo.add(method + " " + path);
    }

    /** Starts on a free port of 127.0.0.1 and returns the API root for the app. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public JSONArray list(String name) {
        return store.getJSONArray(name);
    }

    /** The first record of a list whose field has the value, or null. */
    public JSONObject find(String list, String field, Object value) {
        for (Object o : list(list)) {
            JSONObject record = (JSONObject) o;
            if (value != null && value.toString().equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    /** A random six-digit code (SMS codes, visitors' passwords). */
    public String sixDigits() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** "Texts" a new code to the mobile: the stand-in keeps it, as a real backend sends it by SMS. */
    public void textCode(String mobile) {
        smsCodes.put(mobile, sixDigits());
    }

    /** Whether the code is the one last texted to the mobile. */
    public boolean codeMatches(String mobile, String code) {
        String sent = smsCodes.get(String.valueOf(mobile));
        return sent != null && sent.equals(code);
    }

    /** The list of that name, made empty the first time (lists of what the app posts). */
    public JSONArray records(String name) {
        if (list(name) == null) {
            store.put(name, new JSONArray());
        }
        return list(name);
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    public String keepFile(byte[] content, String kind) {
        String path = "/files/" + kind + "-" + (files.size() + 1) + ".jpg";
        files.put(path, content);
        return path;
    }

    String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("username"));
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getPath();
        String path = rawPath.startsWith(PREFIX) ? rawPath.substring(PREFIX.length()) : rawPath;
        if (path.startsWith(PICTURE_PREFIX + "/files/")) {
            path = path.substring(PICTURE_PREFIX.length());
        }
        Request request = new Request(exchange.getRequestMethod(), path);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                request.query.put(key, value);
            }
        }
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        request.raw = readAll(exchange.getRequestBody());
        request.body = new String(request.raw, StandardCharsets.UTF_8);

        Reply reply;
        try {
            reply = dispatch(request);
        } catch (Exception e) {
            reply = fail(500, String.valueOf(e));
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.status == 304) {
            exchange.sendResponseHeaders(304, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    Reply dispatch(Request request) throws Exception {
        String key = request.method + " " + request.path;
        Route route = open.get(key);
        if (route == null) {
            route = secured.get(key);
            if (route == null) {
                route = openPrefix(request);
                if (route == null) {
                    return fail(404, "no such path: " + key);
                }
            } else {
                String username = tokens.get(String.valueOf(request.headers.get("x-auth-token")));
                request.user = username == null ? null : find("users", "username", username);
                if (request.user == null) {
                    return fail(401, "登录已过期，请重新登录");
                }
                if ("tenement".equals(request.user.getString("identity")) && !request.user.getBooleanValue("infoPerfect")
                        && !beforeInfo.contains(key)) {
                    JSONObject reply = new JSONObject();
                    reply.put("message", "您当前的信息未完善，请先完善信息");
                    reply.put("tenementId", request.user.getString("notPertenementId"));
                    return new Reply(403, reply.toJSONString());
                }
            }
        }
        return route.handle(request);
    }

    /** Paths with a trailing parameter, e.g. login/randomImage/{random} and the image files. */
    private Route openPrefix(Request request) {
        for (Map.Entry<String, Route> e : open.entrySet()) {
            if (e.getKey().endsWith("/*")) {
                String prefix = e.getKey().substring(0, e.getKey().length() - 1);
                if ((request.method + " " + request.path).startsWith(prefix)) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Undoes the app's login-field encryption (AesUtil: the iv string keys the engine, the key string is the IV). */
    static String decrypt(String base64) {
        AesParams params = new AesParams();
        params.enabled = true;
        params.rounds = 0;
        AesEngine engine = new AesEngine();
        engine.init(params, AES_IV.getBytes(StandardCharsets.UTF_8));
        byte[] plain = engine.crypt(params, AES_KEY.getBytes(), Base64.getDecoder().decode(base64));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** A picture drawn here: one solid colour with a word, as PNG or JPEG. */
    static byte[] picture(int width, int height, Color color, String text, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, Math.min(height / 2, width / Math.max(2, text.length()))));
        g.drawString(text, width / 8, height * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Runs the server until the process ends: `java backend.BackendServer`. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.out.println(new BackendServer().start());
    }
}
