package stubserver;

import static stubserver.StubServer.map;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the product flow's second part (com.sybetro.pubmodle), answered from
 * data/product2.json and from what it was sent: the ID photos (get, multipart save), the real-name
 * OCR record (get, multipart save), the credit card (get, multipart save), and the new product
 * detail's agreements, required items and application. Uploaded files are kept under
 * target/server/stored/product2-files and served back at /creditloan/mobile/file/{id}.jpg; each save
 * is kept in StubServer.STORE and in target/server/stored/product2.kind.jsonl. The OCR cloud
 * (cloudapi.welvarex.cn) is licence-bound: it refuses every call.
 */
final class ProductApi2 {
    private ProductApi2() {
    }

    private static final String HOST = "api.loanmarket.example";
    private static final String CLOUD = "cloudapi.welvarex.cn";
    private static final Path DIR = Paths.get("target/server/stored");

    /** Saved records by kind and key (uid, or uid/cardId): they replace the data file's. */
    private static final Map<String, Map<String, Object>> SAVED = new ConcurrentHashMap<>();

    static void register() {
        StubServer.route(HOST, "/creditloan/mobile/info/idCard/get", req -> get("idCards", req.param("uid", "")));
        StubServer.route(HOST, "/creditloan/mobile/info/idCard/save", ProductApi2::saveIdCard);
        StubServer.route(HOST, "/creditloan/mobile/info/ocr/get", req -> get("ocr", req.param("uid", "")));
        StubServer.route(HOST, "/creditloan/mobile/info/ocr/save", ProductApi2::saveOcr);
        StubServer.route(HOST, "/creditloan/mobile/info/creditcard/get", ProductApi2::creditCard);
        StubServer.route(HOST, "/creditloan/mobile/info/creditcard/save", ProductApi2::saveCreditCard);
        StubServer.route(HOST, "/mcustom/mobile/data/query.json", req -> libData(req, false));
        StubServer.route(HOST, "/mcustom/mobile/data/verify.json", req -> libData(req, true));
        StubServer.route(HOST, "/mcustom/mobile/product/apply.json", ProductApi2::apply);
        StubServer.route(HOST, "/mcustom/h5/apply.html", req -> "<html><body><h3>申请已提交</h3><p>订单 "
                + req.param("orderId", "") + "</p></body></html>");
        for (String path : new String[]{"/resources/upload_liveness_data", "/ocr/idcard", "/ocr/bankcard"}) {
            StubServer.route(CLOUD, path, req -> licenceRefused());
        }
    }

    /**
     * Whether a step of the steps page (ProductApi) is done for uid: 2 the ID photos, 12 real name,
     * 13 the credit card.
     */
    static boolean stepDone(int infoNO, String uid) throws Exception {
        switch (infoNO) {
            case 2:
                return SAVED.containsKey("idCards/" + uid);
            case 12:
                return Boolean.TRUE.equals(previous("ocr", uid).get("isVerified"));
            case 13:
                return !String.valueOf(previous("creditCards", uid).getOrDefault("creditCardFullNo", "")).isEmpty();
            default:
                return false;
        }
    }

    private static Map<String, Object> data(String section) throws Exception {
        Object s = map(StubServer.data("product2.json")).get(section);
        return s == null ? new LinkedHashMap<>() : map(s);
    }

    /** The product server's envelope: {flag, msg, data}. */
    private static Map<String, Object> out(boolean flag, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("flag", flag);
        out.put("msg", msg);
        out.put("data", data);
        return out;
    }

    private static synchronized void keep(String kind, Map<String, Object> record) throws Exception {
        StubServer.keep("product2." + kind, record);
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    private static String store(byte[] bytes) throws Exception {
        String id = UUID.randomUUID().toString().replace("-", "");
        Path files = DIR.resolve("product2-files");
        Files.createDirectories(files);
        Path file = files.resolve(id + ".jpg");
        Files.write(file, bytes);
        String path = "/creditloan/mobile/file/" + id + ".jpg";
        StubServer.route(HOST, path, req -> new StubServer.Reply(200, "image/jpeg", Files.readAllBytes(file)));
        return "https://" + HOST + path;
    }

    /** The record saved for key, else the data file's, else an empty one (blank ID photos). */
    private static Object get(String kind, String key) throws Exception {
        Map<String, Object> rec = previous(kind, key);
        if (rec.isEmpty() && kind.equals("idCards")) {
            for (String k : new String[]{"realName", "idCardNO", "frontPic", "backPic", "headPic"}) {
                rec.put(k, "");
            }
        }
        return out(true, "查询成功", rec);
    }

    private static Map<String, Object> previous(String kind, String key) throws Exception {
        Map<String, Object> saved = SAVED.get(kind + "/" + key);
        if (saved != null) return saved;
        Object given = data(kind).get(key);
        return given == null ? new LinkedHashMap<>() : map(given);
    }

    /** An 18-character ID number: 17 digits and a digit or X. */
    private static boolean idNumber(String no) {
        return no.matches("\\d{17}[\\dXx]");
    }

    /**
     * The three ID photos with name and number: each photo is a new file part (file1 front, file2
     * back, file3 selfie) or the URL saved before.
     */
    private static Object saveIdCard(StubServer.Request req) throws Exception {
        String uid = req.param("uid", "");
        String name = req.param("realName", "").trim();
        String no = req.param("idCardNO", "").trim();
        if (uid.isEmpty()) return out(false, "用户未登录", null);
        if (name.isEmpty() || !idNumber(no)) return out(false, "请填写正确的姓名和身份证号", null);
        Map<String, Object> before = previous("idCards", uid);
        Map<String, byte[]> files = req.files;
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("realName", name);
        rec.put("idCardNO", no.toUpperCase());
        String[][] pics = {{"frontPic", "file1"}, {"backPic", "file2"}, {"headPic", "file3"}};
        for (String[] pic : pics) {
            byte[] part = files.get(pic[1]);
            String url = part != null ? store(part) : req.param(pic[0], "");
            // Without a new file, only the picture saved before may be kept.
            if (part == null && (url.isEmpty() || !url.equals(before.get(pic[0])))) {
                return out(false, "请上传身份证照片", null);
            }
            rec.put(pic[0], url);
        }
        SAVED.put("idCards/" + uid, rec);
        Map<String, Object> kept = new LinkedHashMap<>(rec);
        kept.put("uid", uid);
        kept.put("idCardInfoID", req.param("idCardInfoID", ""));
        keep("idCard", kept);
        return out(true, "保存成功", null);
    }

    /**
     * The real-name record: the card's fields and liveness actions, with the card images
     * (file1, file2) and liveness images when the user had no record yet.
     */
    private static Object saveOcr(StubServer.Request req) throws Exception {
        String uid = req.param("uid", "");
        if (uid.isEmpty()) return out(false, "用户未登录", null);
        Map<String, Object> before = previous("ocr", uid);
        if (Boolean.TRUE.equals(before.get("isVerified"))) return out(false, "已实名认证，不能修改", null);
        String name = req.param("realName", "").trim();
        String no = req.param("idCardNO", "").trim();
        if (name.isEmpty() || !idNumber(no)) return out(false, "请填写正确的姓名和身份证号", null);
        Map<String, byte[]> files = req.files;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("realName", name);
        info.put("idCardNO", no.toUpperCase());
        info.put("frontPic", files.containsKey("file1") ? store(files.get("file1")) : req.param("frontPic", ""));
        info.put("backPic", files.containsKey("file2") ? store(files.get("file2")) : req.param("backPic", ""));
        for (String k : new String[]{"gender", "nation", "birthDay", "address", "signDepartment", "expirationDate",
                "livenessDataId"}) {
            info.put(k, req.param(k, ""));
        }
        Map<String, Object> actions = new LinkedHashMap<>();
        for (String k : new String[]{"livenessBlink", "livenessMouth", "livenessNod", "livenessYaw"}) {
            actions.put(k, req.param(k, ""));
        }
        info.put("livenessAction", Json.write(actions));
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("isVerified", true);
        rec.put("ocrInfo", info);
        SAVED.put("ocr/" + uid, rec);
        Map<String, Object> kept = new LinkedHashMap<>(info);
        kept.put("uid", uid);
        kept.put("files", new ArrayList<>(files.keySet()));
        keep("ocr", kept);
        return out(true, "认证成功", null);
    }

    private static Object creditCard(StubServer.Request req) throws Exception {
        String uid = req.param("uid", "");
        Map<String, Object> card = previous("creditCards", uid);
        String id = req.param("creditCardID", "");
        if (!id.isEmpty() && !"null".equals(id) && card.containsKey("creditCardID") && !id.equals(card.get("creditCardID"))) {
            return out(false, "信用卡不存在", null);
        }
        if (card.isEmpty()) {
            card = new LinkedHashMap<>();
            card.put("photoType", 1);
            for (String k : new String[]{"creditCardID", "creditCardFullNo", "creditCardShortNo", "imgAdd"}) {
                card.put(k, "");
            }
        }
        return out(true, "查询成功", card);
    }

    /** The card number with its photo (creditCardPhoto) or the photo's URL saved before. */
    private static Object saveCreditCard(StubServer.Request req) throws Exception {
        String uid = req.param("uid", "");
        String no = req.param("creditCardNo", "").replace(" ", "");
        if (uid.isEmpty()) return out(false, "用户未登录", null);
        if (!no.matches("\\d{13,19}")) return out(false, "请输入正确的信用卡号", null);
        Map<String, Object> before = previous("creditCards", uid);
        byte[] photo = req.files.get("creditCardPhoto");
        String url = photo != null ? store(photo) : req.param("creditCardAddr", "");
        if (url.isEmpty()) return out(false, "请拍摄信用卡照片", null);
        Map<String, Object> card = new LinkedHashMap<>(before);
        card.putIfAbsent("photoType", 1);
        String id = String.valueOf(before.getOrDefault("creditCardID", ""));
        card.put("creditCardID", id.isEmpty() ? "cc" + UUID.randomUUID().toString().substring(0, 8) : id);
        card.put("creditCardFullNo", no);
        card.put("creditCardShortNo", no.substring(no.length() - 4));
        card.put("imgAdd", url);
        SAVED.put("creditCards/" + uid, card);
        Map<String, Object> kept = new LinkedHashMap<>(card);
        kept.put("uid", uid);
        keep("creditCard", kept);
        return out(true, "保存成功", null);
    }

    /**
     * A library product's data: its agreements (query) or its required items with their state
     * (verify); an order may be submitted once every necessary item is done.
     */
    private static Object libData(StubServer.Request req, boolean verify) throws Exception {
        Object p = data("libProducts").get(req.param("productId", ""));
        if (p == null) return StubServer.result(false, "产品不存在", null);
        Map<String, Object> product = map(p);
        Map<String, Object> out = new LinkedHashMap<>();
        if (!verify) {
            out.put("agreement", product.get("agreement"));
            return StubServer.result(true, "", out);
        }
        List<Object> items = new ArrayList<>();
        boolean all = true;
        boolean auth = false;
        for (Object o : (List<?>) product.get("requiredInfos")) {
            Map<String, Object> item = new LinkedHashMap<>(map(o));
            boolean done = Boolean.TRUE.equals(item.remove("done"));
            item.put("state", done ? "<font color='#3BB26B'>已完成</font>" : "<font color='#FF8A3D'>去认证</font>");
            if (Boolean.TRUE.equals(item.get("necessary")) && !done) all = false;
            if ("authentication".equals(item.get("infoKey")) && done) auth = true;
            items.add(item);
        }
        out.put("requiredInfos", items);
        out.put("canSubmitOrder", all);
        out.put("hasAuth", auth);
        out.put("filterStatus", product.get("filterStatus"));
        out.put("filterMessage", product.get("filterMessage"));
        return StubServer.result(true, "", out);
    }

    private static Object apply(StubServer.Request req) throws Exception {
        String id = req.param("productId", "");
        Map<?, ?> verified = (Map<?, ?>) map(libData(req, true)).get("data");
        if (verified == null) return StubServer.result(false, "产品不存在", null);
        if (!Boolean.TRUE.equals(verified.get("canSubmitOrder"))) return StubServer.result(false, "请先完成认证", null);
        String orderId = "LO" + UUID.randomUUID().toString().substring(0, 8);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("productId", id);
        rec.put("orderId", orderId);
        keep("apply", rec);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "https://" + HOST + "/mcustom/h5/apply.html?orderId=" + orderId);
        return StubServer.result(true, "", data);
    }

    /** The licence-bound OCR cloud: no valid licence stands behind the app's keys. */
    private static Object licenceRefused() {
        String body = "{\"status\":\"LICENSE_INVALID\",\"message\":\"license invalid or expired\"}";
        return new StubServer.Reply(401, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
