package stubserver;

import static stubserver.StubServer.map;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Stand-in server: the library packages' services, answered from data/library*.json and from what
 * they were sent: the request report (com.zenlenix.report), the tracking sessions and events
 * (com.lanmevel.uamodule), the A/B experiments, metrics and error reports (cn.evrorio.analysis) and
 * the data-service tasks (com.galsanex.sdkservice). What each one receives is kept in
 * StubServer.STORE and, one JSON line a record, in target/server/stored/kind.jsonl.
 */
final class LibraryApi {
    private LibraryApi() {
    }

    private static final String REPORT = "report.zenlenix.example";
    private static final String UA_API = "api.uamodule.example";
    private static final String UA_DATA = "data.uamodule.example";
    private static final String AB = "abtest.evrorio.example";
    private static final String VENDOR = "api.vendor.example";

    /** Tracking sessions: sessionId -> {deviceNo, lastActive}. */
    private static final Map<String, Map<String, Object>> SESSIONS = new ConcurrentHashMap<>();
    /** Data-service tasks: taskId -> task. */
    private static final Map<String, Map<String, Object>> TASKS = new ConcurrentHashMap<>();

    private static Map<String, Object> file(String name) throws Exception {
        return map(StubServer.data(name));
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static void register() {
        // Every request the app's gateway reports: the url and its params or the answer.
        StubServer.route(REPORT, "/report/request", req -> {
            StubServer.keep("report.requests", map(req.json));
            return StubServer.result(true, "", null);
        });
        registerTracking();
        registerUserModule();
        registerExperiments();
        registerDataService();
    }

    /**
     * Tracking: sessions per device (a refresh keeps a live session and opens a new one after the
     * data file's idle minutes) and the click events, whose sign and zxSign are checked against the
     * app's sign key before they are kept.
     */
    private static void registerTracking() {
        StubServer.route(UA_API, "/base-user-gateway/session/create", req -> session(req.param("deviceNo", ""), null));
        StubServer.route(UA_API, "/base-user-gateway/session/refresh",
                req -> session(req.param("deviceNo", ""), req.param("sessionId", "")));

        StubServer.route(UA_DATA, "/kfklog/btnkfk.action", req -> {
            Map<String, Object> ua = map(file("library.json").get("ua"));
            Map<String, String> signed = new TreeMap<>();
            for (String k : new String[]{"userId", "userPhone", "timestamp"}) signed.put(k, req.param(k, ""));
            if (req.params.containsKey("buttonId")) signed.put("buttonId", req.param("buttonId", ""));
            if (!md5(join(signed) + ua.get("clickSalt")).equals(req.param("sign", ""))) {
                return StubServer.result(false, "sign error", null);
            }
            if (req.params.containsKey("zxSign")) {
                Object key = map(ua.get("signKeys")).get(req.param("appName", ""));
                Map<String, String> all = new TreeMap<>(req.params);
                all.remove("sign");
                all.remove("zxSign");
                all.remove("format");
                if (key == null || !md5(join(all) + key).equals(req.param("zxSign", ""))) {
                    return StubServer.result(false, "zxSign error", null);
                }
            }
            Map<String, Object> event = new LinkedHashMap<>(req.params);
            if (req.params.containsKey("u_vs")) event.put("u_vs", Json.parse(req.param("u_vs", "{}")));
            StubServer.keep("ua.events", event);
            return StubServer.result(true, "", null);
        });
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    private static Map<String, Object> session(String deviceNo, String sessionId) throws Exception {
        long idle = ((Number) map(file("library.json").get("ua")).get("sessionMinutes")).longValue() * 60000L;
        long now = System.currentTimeMillis();
        Map<String, Object> s = sessionId == null ? null : SESSIONS.get(sessionId);
        if (s == null || !deviceNo.equals(s.get("deviceNo")) || now - (Long) s.get("lastActive") > idle) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
            s = new LinkedHashMap<>();
            s.put("sessionId", sessionId);
            s.put("deviceNo", deviceNo);
            SESSIONS.put(sessionId, s);
            StubServer.keep("ua.sessions", s);
        }
        s.put("lastActive", now);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sessionId", sessionId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sessionInfo", info);
        return StubServer.result(true, "", data);
    }

    /** Image captchas: imgId -> code; SMS codes: serial -> {mobile, purpose, code, verified}. */
    private static final Map<String, String> IMAGE_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> SMS = new ConcurrentHashMap<>();
    /** Users registered here: mobile -> password; their tokens: token -> mobile. */
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    /**
     * The user module's calls that the shell's sign-in stand-in leaves out: an image captcha,
     * registration and password reset by SMS code (the code this stand-in "sends" is the data
     * file's), and a token refresh for the tokens issued here.
     */
    private static void registerUserModule() {
        StubServer.route("/base-user-gateway/auth/getImageCode.do", req -> {
            String code = String.format("%04d", new java.util.Random().nextInt(10000));
            String imgId = UUID.randomUUID().toString();
            IMAGE_CODES.put(imgId, code);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(100, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 100, 40);
            g.setColor(java.awt.Color.DARK_GRAY);
            g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 26));
            g.drawString(code, 18, 29);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgId", imgId);
            data.put("image", Base64.getEncoder().encodeToString(png.toByteArray()));
            return ShellApi.flat(true, "200", "", data);
        });
        StubServer.route("/base-user-gateway/register/sms", req -> sendSms(req, "register"));
        StubServer.route("/base-user-gateway/password/reset/sms", req -> sendSms(req, "reset"));
        StubServer.route("/base-user-gateway/register", req -> {
            Map<String, Object> sms = checkSms(req, "register");
            if (sms == null) return ShellApi.flat(false, "402", "短信验证码错误", null);
            if (USERS.containsKey(req.param("mobile", ""))) return ShellApi.flat(false, "400", "手机号已注册", null);
            USERS.put(req.param("mobile", ""), req.param("password", ""));
            return ShellApi.flat(true, "200", "注册成功", token(req.param("mobile", "")));
        });
        StubServer.route("/base-user-gateway/password/reset/sms/verify", req -> {
            Map<String, Object> sms = checkSms(req, "reset");
            if (sms == null) return ShellApi.flat(false, "402", "短信验证码错误", null);
            sms.put("verified", true);
            return ShellApi.flat(true, "201", "验证成功", null);
        });
        StubServer.route("/base-user-gateway/password/reset", req -> {
            Map<String, Object> sms = SMS.get(req.param("smsSerialNo", ""));
            if (sms == null || !Boolean.TRUE.equals(sms.get("verified")) || !sms.get("mobile").equals(req.param("mobile", ""))) {
                return ShellApi.flat(false, "400", "请先验证短信验证码", null);
            }
            if (!req.param("password", "").equals(req.param("confirmPassword", null))) {
                return ShellApi.flat(false, "400", "两次输入的密码不一致", null);
            }
            if (!USERS.containsKey(req.param("mobile", ""))) return ShellApi.flat(false, "404", "用户不存在", null);
            USERS.put(req.param("mobile", ""), req.param("password", ""));
            SMS.remove(req.param("smsSerialNo", ""));
            return ShellApi.flat(true, "201", "密码已重置", null);
        });
        StubServer.route("/base-user-gateway/refresh", req -> {
            String mobile = TOKENS.remove(req.param("token", String.valueOf(req.header("token"))));
            if (mobile == null) return ShellApi.flat(false, "402", "Token不存在 或者Token 失效", null);
            return ShellApi.flat(true, "200", "", token(mobile));
        });
    }

    private static Map<String, Object> sendSms(StubServer.Request req, String purpose) throws Exception {
        String code = IMAGE_CODES.remove(req.param("imgId", ""));
        if (code == null || !code.equals(req.param("imgCode", ""))) return ShellApi.flat(false, "415", "图形验证码错误", null);
        if (req.param("mobile", "").isEmpty()) return ShellApi.flat(false, "415", "手机号不能为空", null);
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("mobile", req.param("mobile", ""));
        sms.put("purpose", purpose);
        sms.put("code", String.valueOf(map(file("library.json").get("user")).get("smsCode")));
        String serial = UUID.randomUUID().toString();
        SMS.put(serial, sms);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("smsSerialNo", serial);
        return ShellApi.flat(true, "200", "发送成功", data);
    }

    /** The SMS record the request's serial, mobile and code match, or null. */
    private static Map<String, Object> checkSms(StubServer.Request req, String purpose) {
        Map<String, Object> sms = SMS.get(req.param("smsSerialNo", ""));
        if (sms == null || !purpose.equals(sms.get("purpose")) || !sms.get("mobile").equals(req.param("mobile", ""))
                || !sms.get("code").equals(req.param("smsCode", ""))) {
            return null;
        }
        return sms;
    }

    private static Map<String, Object> token(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    /**
     * A/B testing: the experiment config of the app key (1501 when the client's md5 is current,
     * 1404 for an unknown key; each fetch is kept), the metric batches (checked against their signature) and the
     * error reports.
     */
    private static void registerExperiments() {
        StubServer.route(AB, "/v1/experiments", req -> {
            Map<String, Object> app = map(map(file("library-ab.json").get("apps")).get(req.param("appKey", "")));
            Map<String, Object> out = new LinkedHashMap<>();
            String md5 = app == null ? "" : md5(Json.write(app));
            out.put("code", app == null ? 1404 : md5.equals(req.param("md5", "")) ? 1501 : 0);
            Map<String, Object> fetch = new LinkedHashMap<>(out);
            fetch.put("appKey", req.param("appKey", ""));
            fetch.put("deviceinfo", map(req.json).get("deviceinfo"));
            StubServer.keep("ab.fetches", fetch);
            if (!out.get("code").equals(0)) {
                return out;
            }
            Map<String, Object> data = new LinkedHashMap<>(app);
            data.put("expVersionId", data.remove("version"));
            data.put("md5", md5);
            out.put("code", 0);
            out.put("data", data);
            return out;
        });

        StubServer.route(AB, "/v1/track", req -> {
            String appKey = req.param("appKey", "");
            Map<String, Object> out = new LinkedHashMap<>();
            if (map(file("library-ab.json").get("apps")).get(appKey) == null
                    || !md5(appKey + req.param("stime", "")).substring(0, 6).equals(req.param("sign", ""))) {
                out.put("code", 1403);
                return out;
            }
            for (Object group : (List<?>) map(req.json).get("records")) {
                for (Object metric : (List<?>) map(group).get("metrics")) {
                    Map<String, Object> record = new LinkedHashMap<>(map(metric));
                    record.put("appKey", appKey);
                    record.put("expId", map(group).get("expId"));
                    record.put("componentsKey", map(group).get("componentsKey"));
                    StubServer.keep("ab.metrics", record);
                }
            }
            out.put("code", 0);
            return out;
        });

        StubServer.route(AB, "/v1/errors", req -> {
            Map<String, Object> body = map(req.json);
            for (Object error : (List<?>) body.get("records")) {
                Map<String, Object> record = new LinkedHashMap<>(map(error));
                record.put("appKey", body.get("appKey"));
                record.put("model", body.get("model"));
                StubServer.keep("ab.errors", record);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", 0);
            return out;
        });
    }

    /**
     * The data service: a task is started for a service (its params arrive RSA-encrypted with the
     * public key of the data file) and can be cancelled by its id.
     */
    private static void registerDataService() {
        Map<String, Object> gfd = map(file0().get("gfd"));
        for (Object name : map(gfd.get("services")).keySet()) {
            StubServer.route(VENDOR, "/gateway/" + name + "/start", req -> {
                Map<String, Object> params = decrypt(req);
                if (params == null || String.valueOf(params.getOrDefault("uniqueId", "")).isEmpty()) {
                    return gateway(false, "参数错误", null);
                }
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("taskId", UUID.randomUUID().toString().replace("-", ""));
                task.put("service", name);
                task.put("appid", req.param("appid", ""));
                task.put("uniqueId", params.get("uniqueId"));
                task.put("deviceInfo", Json.parse(String.valueOf(params.getOrDefault("deviceInfo", "{}"))));
                task.put("extra", Json.parse(String.valueOf(params.getOrDefault("extra", "{}"))));
                task.put("status", "started");
                TASKS.put((String) task.get("taskId"), task);
                StubServer.keep("gfd.tasks", task);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("taskId", task.get("taskId"));
                data.put("url", "https://" + VENDOR + gfd.get("h5Path") + "?taskId=" + task.get("taskId"));
                data.put("title", map(gfd.get("services")).get(name) + "授权");
                data.putAll(map(gfd.get("theme")));
                return gateway(true, "", data);
            });
        }
        StubServer.route(VENDOR, "/gateway/task/cancel", req -> {
            Map<String, Object> params = decrypt(req);
            Map<String, Object> task = params == null ? null : TASKS.get(String.valueOf(params.get("taskid")));
            if (task == null) return gateway(false, "任务不存在", null);
            task.put("status", "cancelled");
            StubServer.keep("gfd.tasks", task);
            return gateway(true, "", null);
        });
        StubServer.route(VENDOR, "/h5/task.html", req -> {
            Map<String, Object> task = TASKS.get(req.param("taskId", ""));
            String service = task == null ? "" : String.valueOf(map(gfd.get("services")).get(task.get("service")));
            return "<html><head><meta charset=\"utf-8\"><title>" + service + "</title></head><body><h3>"
                    + (task == null ? "任务不存在" : service + "授权") + "</h3></body></html>";
        });
    }

    private static Map<String, Object> file0() {
        try {
            return file("library.json");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> gateway(boolean success, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", success ? 0 : 1);
        out.put("message", message);
        out.put("data", data);
        return out;
    }

    /** The "params" field: RSA blocks of 128 bytes (PKCS#1) in Base64, holding a JSON object. */
    private static Map<String, Object> decrypt(StubServer.Request req) {
        try {
            byte[] key = Base64.getDecoder().decode((String) map(file("library.json").get("gfd")).get("privateKey"));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] data = Base64.getMimeDecoder().decode(req.param("params", ""));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += 128) {
                out.write(cipher.doFinal(data, off, Math.min(128, data.length - off)));
            }
            return map(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }
}
