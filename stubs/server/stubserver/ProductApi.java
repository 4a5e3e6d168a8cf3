package stubserver;

import static stubserver.StubServer.map;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in server: the product application flow's endpoints (com.sybetro.pubmodle, its ApiEndpoints)
 * on api.loanmarket.example/creditloan, the loan host (beta.example), the social-security host
 * (alpha.example) and their staging names, and a stand-in of the operator (mobile carrier)
 * authorisation service on api.operator.example. Products, steps, banks, forms, cities and
 * accounts come from data/product.json; what the app saves (bank card, forms, contacts, web step
 * results, operator reports, orders, removed accounts) is kept per user while the server runs and
 * decides the steps' states; the user is the uid the binding gave the device. The operator stand-in
 * runs token, password, image captcha, SMS code and report steps, issuing random codes and checking
 * them; the codes it sends to a mobile are listed at /outbox.ashx?mobile= (standing in for the
 * user's phone and eyes).
 */
final class ProductApi {
    private static final String MARKET = "api.loanmarket.example";
    private static final String[] LOAN = {"beta.example", "beta-staging.example"};
    private static final String[] SHEBAO = {"alpha.example", "alpha-staging.example"};
    private static final String OPERATOR = "api.operator.example";
    private static final String CREDIT = "/creditloan/mobile/";

    private static final Map<String, Map<String, Object>> CARDS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> FORMS = new ConcurrentHashMap<>();
    private static final Map<String, List<Object>> RELATIONS = new ConcurrentHashMap<>();
    private static final Map<String, Set<Integer>> WEB_STEPS = new ConcurrentHashMap<>();
    private static final Map<String, Set<Object>> REMOVED_ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> REPORTS = new ConcurrentHashMap<>();
    private static final Map<String, String> CAPTCHA_IMAGES = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(5000);
    private static final Random RANDOM = new Random();

    private ProductApi() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> data() throws Exception {
        return (Map<String, Object>) StubServer.data("product.json");
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    /** The product module's envelope: {flag, msg, ...}. */
    static Map<String, Object> out(boolean flag, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("flag", flag);
        out.put("msg", msg);
        return out;
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> out = out(true, "");
        out.put(key, value);
        return out;
    }

    /** The product asked for; the loan tab's other products take the flow of the one they are the same as. */
    static Map<String, Object> product(StubServer.Request req) throws Exception {
        String id = req.param("productID", "");
        Object same = map(data().get("sameAs")).get(id);
        Object p = map(data().get("products")).get(same == null ? id : same);
        return p == null ? null : map(p);
    }

    static String uid(StubServer.Request req) {
        return req.param("uid", "");
    }

    static String key(StubServer.Request req) {
        return uid(req) + "|" + req.param("productID", "");
    }

    /**
     * The flow's user binding: the device it is sent (IMEI, model, brand, system, phone) is one
     * user, with the same uid at every binding; a device the data file lists keeps its user. With
     * an order of that user for the product, hasOrder and the order's page.
     */
    static Object bind(StubServer.Request req) throws Exception {
        Map<String, Object> p = product(req);
        if (p == null) return out(false, "产品不存在");
        String device = String.join("|", req.param("IMEI", ""), req.param("modelNO", ""), req.param("brand", ""),
                req.param("phoneSystem", ""), req.param("phone", ""));
        Object known = map(data().get("boundDevices")).get(req.param("IMEI", ""));
        String uid = known != null ? (String) known : "u" + LibraryApi.md5(device).substring(0, 12);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", uid);
        data.put("hasOrder", false);
        for (Object o : StubServer.stored("productOrders")) {
            Map<String, Object> order = map(o);
            if (uid.equals(order.get("uid")) && req.param("productID", "").equals(order.get("productID"))) {
                data.put("hasOrder", true);
                data.put("loanDetailTitle", p.get("name") + "申请结果");
                data.put("loanDetailURL", "http://beta.example/h5/sbd/loanDetail.html?orderId=" + order.get("orderId"));
            }
        }
        return ok("data", data);
    }

    static Object detail(StubServer.Request req) throws Exception {
        Map<String, Object> p = product(req);
        return p == null ? out(false, "产品不存在") : ok("data", p.get("detail"));
    }

    /** A step is done when what it asks for has been saved (or the web step reported back). */
    static boolean stepDone(StubServer.Request req, int infoNO) {
        String key = key(req);
        switch (infoNO) {
            case 1:
                return !req.param("shebaoAccountID", "").isEmpty() && !"null".equals(req.param("shebaoAccountID", ""));
            case 3:
                return FORMS.containsKey(key + "|basic");
            case 4:
                return CARDS.containsKey(uid(req));
            case 5:
                return REPORTS.containsKey(req.param("operatorDetailID", ""));
            case 9:
                return RELATIONS.containsKey(key);
            case 10:
                return FORMS.containsKey(key + "|work");
            case 2:
                return saved("product2.idCard", uid(req));
            case 12:
                return saved("product2.ocr", uid(req));
            case 13:
                return saved("product2.creditCard", uid(req));
            default:
                return WEB_STEPS.getOrDefault(key, new HashSet<>()).contains(infoNO);
        }
    }

    /** Whether the photo, OCR and credit card screens (ProductApi2) kept a record for the user. */
    static boolean saved(String kind, String uid) {
        for (Object o : StubServer.stored(kind)) {
            if (uid.equals(map(o).get("uid"))) return true;
        }
        return false;
    }

    /** The required steps with their states; a web step's result (info_N) is recorded first. */
    static Object quota(StubServer.Request req) throws Exception {
        Map<String, Object> p = product(req);
        if (p == null) return out(false, "产品不存在");
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().matches("info_\\d+") && !e.getValue().isEmpty() && !"null".equals(e.getValue())) {
                WEB_STEPS.computeIfAbsent(key(req), k -> new HashSet<>()).add(Integer.parseInt(e.getKey().substring(5)));
            }
        }
        List<Object> steps = new ArrayList<>();
        boolean all = true;
        for (Object o : list(p.get("steps"))) {
            Map<String, Object> step = new LinkedHashMap<>(map(o));
            int no = ((Number) step.get("infoNO")).intValue();
            boolean done = stepDone(req, no);
            all &= done;
            step.put("infoID", String.valueOf(no));
            step.put("state", done ? "<font color='#34B36B'>已完成</font>" : "<font color='#FF8A3D'>未完成</font>");
            steps.add(step);
        }
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("text", p.get("applyText"));
        apply.put("click", all);
        apply.put("link", "");
        apply.put("linkTitle", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", uid(req));
        data.put("isShowPreCal", p.get("isShowPreCal"));
        data.put("applyBtn", apply);
        data.put("requiredInfo", steps);
        return ok("data", data);
    }

    static Map<String, Object> row(String title, String content) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", title);
        r.put("content", content);
        return r;
    }

    /** The amount and term calculation: equal monthly instalments at the product's monthly rate. */
    static Object calculate(StubServer.Request req) throws Exception {
        Map<String, Object> p = product(req);
        if (p == null) return out(false, "产品不存在");
        Map<String, Object> loan = map(p.get("loan"));
        int min = ((Number) loan.get("minAmount")).intValue(), max = ((Number) loan.get("maxAmount")).intValue();
        int amount = req.intParam("amount", 0), term = req.intParam("term", 0);
        if (amount != 0 && (amount < min || amount > max)) return out(false, "借款金额须在" + min + "-" + max + "之间");
        boolean known = term == 0;
        for (Object t : list(loan.get("terms"))) known |= ((Number) map(t).get("value")).intValue() == term;
        if (!known) return out(false, "没有这个借款期限");
        double rate = ((Number) loan.get("monthlyRate")).doubleValue();
        double fee = ((Number) loan.get("feeRate")).doubleValue();
        List<Object> items = new ArrayList<>();
        items.add(row("贷款费率", String.format("%.2f%%/月", rate * 100)));
        if (amount > 0 && term > 0) {
            double pow = Math.pow(1 + rate, term);
            items.add(row("每期应还", String.format("%.2f元", amount * rate * pow / (pow - 1))));
            items.add(row("到账金额", String.format("%.2f元", amount * (1 - fee))));
        } else {
            items.add(row("每期应还", "--"));
            items.add(row("到账金额", "--"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("termList", loan.get("terms"));
        data.put("item", items);
        data.put("term", term);
        data.put("amount", amount);
        data.put("minAmount", String.valueOf(min));
        data.put("maxAmount", String.valueOf(max));
        data.put("tip", "借款金额范围" + min + "-" + max + "元，以审核结果为准");
        return ok("data", data);
    }

    /** Submits the application: the amount and term, when sent, are checked against the product. */
    static Object submitLoan(StubServer.Request req) throws Exception {
        Map<String, Object> p = product(req);
        if (p == null) return out(false, "产品不存在");
        if (!req.param("amount", "").isEmpty()) {
            Object checked = calculate(req);
            if (!Boolean.TRUE.equals(map(checked).get("flag"))) return checked;
        }
        String id = String.valueOf(IDS.incrementAndGet());
        Map<String, Object> order = new LinkedHashMap<>(req.params);
        order.putAll(req.query);
        order.put("orderId", id);
        StubServer.stored("productOrders").add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", p.get("name") + "申请结果");
        data.put("loanDetailUrl", "http://beta.example/h5/sbd/loanDetail.html?orderId=" + id);
        return ok("data", data);
    }

    static Object bankList() throws Exception {
        return ok("datas", data().get("banks"));
    }

    static Object bankCardGet(StubServer.Request req) {
        return ok("data", CARDS.get(uid(req)));
    }

    /** The bank card form, opened in the web view: checked, kept, and answered with a page. */
    static Object bankCardSave(StubServer.Request req) throws Exception {
        String phone = req.param("reservationMob", ""), card = req.param("bankCardNO", "");
        String error = null;
        if (!phone.matches("1\\d{10}")) error = "预留手机号格式不正确";
        else if (!card.matches("\\d{12,19}")) error = "银行卡号格式不正确";
        else if (req.param("idCardNO", "").length() != 18) error = "身份证号格式不正确";
        else if (req.param("realName", "").isEmpty()) error = "请输入姓名";
        if (error != null) return LoanMarketApi.page("绑卡失败", "<p>" + error + "</p>");
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("id", String.valueOf(IDS.incrementAndGet()));
        for (String f : new String[]{"bank", "bankCardNO", "depositBankAddr", "realName", "idCardNO", "reservationMob"}) {
            saved.put(f, req.param(f, ""));
        }
        saved.put("bankID", req.intParam("bankID", 0));
        saved.put("depositBankAddrCode", req.intParam("depositBankAddrCode", 0));
        CARDS.put(uid(req), saved);
        return LoanMarketApi.page("绑卡成功", "<p>" + req.param("bank", "") + " 尾号" + card.substring(card.length() - 4) + "</p>");
    }

    /** The basic (or work) form: the product's rows with the values saved for the user. */
    static Object formGet(StubServer.Request req, String form) throws Exception {
        Map<String, Object> saved = FORMS.getOrDefault(key(req) + "|" + form, new LinkedHashMap<>());
        List<Object> rows = new ArrayList<>();
        for (Object o : list(data().get(form + "Form"))) {
            Map<String, Object> r = new LinkedHashMap<>(map(o));
            Object mark = r.get("viewMark");
            if ("VIEW_WORK_INFO".equals(mark) && FORMS.containsKey(key(req) + "|work")
                    || "VIEW_RELATION".equals(mark) && RELATIONS.containsKey(key(req))) {
                r.put("value", "已填写");
            }
            if (r.get("column") != null && saved.containsKey(r.get("column"))) r.put("value", saved.get(r.get("column")));
            if (r.get("textColumn") != null && saved.containsKey(r.get("textColumn"))) r.put("textValue", saved.get(r.get("textColumn")));
            rows.add(r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("flag", "true");
        out.put("msg", "");
        out.put("datas", rows);
        return out;
    }

    static Object formSave(StubServer.Request req, String form, String field) throws Exception {
        Map<String, Object> values = map(Json.parse(req.param(field, "{}")));
        for (Object o : list(data().get(form + "Form"))) {
            Map<String, Object> r = map(o);
            Object v = r.get("column") == null ? null : values.get(r.get("column"));
            if (Boolean.TRUE.equals(r.get("required")) && (v == null || String.valueOf(v).isEmpty())) {
                return out(false, "请填写" + r.get("title"));
            }
        }
        FORMS.put(key(req) + "|" + form, values);
        return out(true, "保存成功");
    }

    static Object relationGet(StubServer.Request req) throws Exception {
        List<Object> saved = RELATIONS.get(key(req));
        if (saved != null) return ok("data", saved);
        List<Object> rows = new ArrayList<>();
        for (Object r : list(data().get("relations"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("relation", r);
            row.put("name", "");
            row.put("phone", "");
            rows.add(row);
        }
        return ok("data", rows);
    }

    static Object relationSave(StubServer.Request req) {
        List<Object> rows = list(Json.parse(req.param("relation", "[]")));
        for (Object o : rows) {
            String phone = String.valueOf(map(o).get("phone")).replaceAll("^\\+?86", "");
            if (!phone.matches("1\\d{10}")) return out(false, map(o).get("relation") + "的电话号码不正确");
        }
        RELATIONS.put(key(req), rows);
        return out(true, "保存成功");
    }

    /** The social-security cities, by province. */
    static Object shebaoCities() throws Exception {
        return ok("dataRows", data().get("shebaoCities"));
    }

    static List<Object> accounts(StubServer.Request req) throws Exception {
        Set<Object> removed = REMOVED_ACCOUNTS.getOrDefault(uid(req), new HashSet<>());
        List<Object> out = new ArrayList<>();
        for (Object a : list(data().get("shebaoAccounts"))) {
            if (!removed.contains(String.valueOf(map(a).get("accountID")))) out.add(a);
        }
        return out;
    }

    static Object shebaoAccounts(StubServer.Request req) throws Exception {
        Map<String, Object> out = ok("datas", accounts(req));
        out.put("loginUrl", "https://alpha.example/h5/sbd/login_app.html");
        return out;
    }

    static Object removeAccount(StubServer.Request req) throws Exception {
        String id = req.param("accountId", "");
        for (Object a : accounts(req)) {
            if (String.valueOf(map(a).get("accountID")).equals(id)) {
                REMOVED_ACCOUNTS.computeIfAbsent(uid(req), k -> ConcurrentHashMap.newKeySet()).add(id);
                return out(true, "删除成功");
            }
        }
        return out(false, "账户不存在");
    }

    /** A social-security city's refresh captcha: an image of a fresh code and its session token. */
    static Object shebaoImageCode(StubServer.Request req) throws Exception {
        String city = req.param("cityCode", "");
        boolean known = false;
        for (Object prov : list(data().get("shebaoCities"))) {
            for (Object c : list(map(prov).get("cityList"))) known |= city.equals(map(c).get("code"));
        }
        if (!known) return out(false, "该城市暂不支持");
        String token = UUID.randomUUID().toString();
        CAPTCHA_IMAGES.put(token, code(4));
        Map<String, Object> out = out(true, "");
        out.put("imageCode", "https://alpha.example/mobile/shebaocity/captcha.png?t=" + token);
        out.put("session_token", token);
        return out;
    }

    static String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** A captcha picture showing the code issued under token t. */
    static Object captchaImage(StubServer.Request req) throws Exception {
        String text = CAPTCHA_IMAGES.getOrDefault(req.param("t", ""), "");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F4F6));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x287DFF));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 16, 29);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return new StubServer.Reply(200, "image/png", png.toByteArray());
    }

    // ---- the operator (mobile carrier) authorisation stand-in ----

    static Map<String, Object> step(String code, int state, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("state", state);
        out.put("message", message);
        return out;
    }

    static Map<String, Object> session(StubServer.Request req) {
        return TOKENS.get(req.param("token", ""));
    }

    /** Issues a code into the session's outbox (an SMS to the phone, or a captcha picture). */
    static String issue(Map<String, Object> s, String kind, int digits) {
        String code = code(digits);
        s.put(kind, code);
        list(s.get("outbox")).add(kind + ":" + code);
        return code;
    }

    static Object phoneToken(StubServer.Request req) throws Exception {
        String mobile = req.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) return step("1", 0, "手机号码格式不正确");
        Map<String, Object> s = new ConcurrentHashMap<>();
        s.put("mobile", mobile);
        s.put("outbox", new ArrayList<>());
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, s);
        Map<String, Object> out = step("0", 1, "");
        out.put("token", token);
        return out;
    }

    static Map<String, Object> account(String mobile) throws Exception {
        for (Object a : list(data().get("operatorAccounts"))) {
            if (mobile.equals(map(a).get("mobile"))) return map(a);
        }
        return null;
    }

    /** The service password, then the image captcha the carrier asks for, then an SMS code. */
    static Object submitAuthentication(StubServer.Request req) throws Exception {
        Map<String, Object> s = session(req);
        if (s == null) return step("1", 0, "会话已过期，请重新获取");
        Map<String, Object> account = account((String) s.get("mobile"));
        if (account == null || !account.get("password").equals(req.param("password", ""))) {
            Map<String, Object> out = step("0", 0, "");
            out.put("reason", "服务密码错误");
            return out;
        }
        String captcha = req.param("captcha", "false");
        if (!s.containsKey("captcha") || "false".equals(captcha)) return step("0", 2, "请输入图片验证码");
        if (!captcha.equals(s.get("captcha"))) return step("0", 2, "图片验证码错误");
        s.put("passed", "captcha");
        issue(s, "sms", 6);
        return step("0", 4, "短信验证码已发送");
    }

    static Object captchaCode(StubServer.Request req) {
        Map<String, Object> s = session(req);
        if (s == null) return step("1", 0, "会话已过期，请重新获取");
        String t = req.param("token", "") + "-" + System.nanoTime();
        CAPTCHA_IMAGES.put(t, issue(s, "captcha", 4));
        Map<String, Object> out = step("0", 8, "");
        out.put("captchaImg", "https://api.operator.example/captcha.png?t=" + t);
        return out;
    }

    static Object phoneNoteCode(StubServer.Request req) {
        Map<String, Object> s = session(req);
        if (s == null || !"captcha".equals(s.get("passed"))) return step("1", 0, "请先完成服务密码验证");
        issue(s, "sms", 6);
        return step("0", 4, "短信验证码已重新发送");
    }

    static Object checkSmsCode(StubServer.Request req) {
        Map<String, Object> s = session(req);
        if (s == null || !"captcha".equals(s.get("passed"))) return step("1", 0, "请先完成服务密码验证");
        if (!req.param("sms_code", "").equals(s.get("sms"))) return step("40316", 10, "短信验证码错误，已重新发送");
        s.put("passed", "sms");
        return step("0", 3, "");
    }

    /** The report, once every step passed: kept under a source id for the product's steps page. */
    static Object baseDataReport(StubServer.Request req) {
        Map<String, Object> s = session(req);
        if (s == null || !"sms".equals(s.get("passed"))) return step("1", 0, "授权未完成");
        String id = String.valueOf(IDS.incrementAndGet());
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("mobile", s.get("mobile"));
        report.put("password", req.param("password", ""));
        report.put("userId", req.param("userId", ""));
        REPORTS.put(id, report);
        TOKENS.remove(req.param("token", ""));
        Map<String, Object> out = step("200", 0, "授权成功");
        out.put("source_id", id);
        return out;
    }

    /** What was sent to a mobile (its SMS codes) or shown to its user (captcha pictures), in order. */
    static Object outbox(StubServer.Request req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : TOKENS.values()) {
            if (s.get("mobile").equals(req.param("mobile", ""))) out.addAll(list(s.get("outbox")));
        }
        return out;
    }

    /** The account last authorised for the user (appId), to fill the form again. */
    static Object operatorGet(StubServer.Request req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", "");
        data.put("password", "");
        for (Map<String, Object> r : REPORTS.values()) {
            if (r.get("userId").equals(req.param("appId", ""))) {
                data.put("mobile", r.get("mobile"));
                data.put("password", r.get("password"));
            }
        }
        return ok("data", data);
    }

    static void register() {
        StubServer.route(MARKET, CREDIT + "product/detail", ProductApi::detail);
        StubServer.route(MARKET, CREDIT + "loan/quota", ProductApi::quota);
        StubServer.route(MARKET, CREDIT + "loan/cal", ProductApi::calculate);
        StubServer.route(MARKET, CREDIT + "user/binding", ProductApi::bind);
        StubServer.route(MARKET, CREDIT + "loan/saveBankReason", req -> {
            Map<String, Object> reason = new LinkedHashMap<>(req.params);
            reason.putAll(req.query);
            StubServer.keep("product.bankReasons", reason);
            return out(true, "");
        });
        StubServer.route(MARKET, CREDIT + "info/bankCard/get", ProductApi::bankCardGet);
        StubServer.route(MARKET, CREDIT + "info/bankCard/save", ProductApi::bankCardSave);
        StubServer.route(MARKET, CREDIT + "info/basic/get", req -> formGet(req, "basic"));
        StubServer.route(MARKET, CREDIT + "info/basic/save", req -> formSave(req, "basic", "basicInfo"));
        StubServer.route(MARKET, CREDIT + "info/workInfo/get", req -> formGet(req, "work"));
        StubServer.route(MARKET, CREDIT + "info/workInfo/save", req -> formSave(req, "work", "workInfo"));
        StubServer.route(MARKET, CREDIT + "info/relation/get", ProductApi::relationGet);
        StubServer.route(MARKET, CREDIT + "info/relation/save", ProductApi::relationSave);
        StubServer.route(MARKET, CREDIT + "shebao/getAllAccountInfo", ProductApi::shebaoAccounts);
        StubServer.route(MARKET, "/creditloan/h5/creditProduct/agreement/agreement_user.html", req -> LoanMarketApi.page("用户服务协议", ""));
        StubServer.route(MARKET, "/creditloan/h5/creditProduct/agreement/agreement_bindcard.html", req -> LoanMarketApi.page("绑卡协议", ""));
        for (String host : LOAN) {
            StubServer.route(host, "/mobile/bankList", req -> bankList());
            StubServer.route(host, "/mobile/sbd/loan/submitLoan", ProductApi::submitLoan);
            StubServer.route(host, "/mobile/operator/get", ProductApi::operatorGet);
            StubServer.route(host, "/h5/sbd/agreement.html", req -> LoanMarketApi.page("借款协议", ""));
            StubServer.route(host, "/h5/sbd/agreement_operator.html", req -> LoanMarketApi.page("用户数据解析服务协议", ""));
            StubServer.route(host, "/h5/sbd/operator.html", req -> LoanMarketApi.page("服务密码找回", "<p>请拨打运营商客服电话重置服务密码。</p>"));
            StubServer.route(host, "/h5/sbd/commonProblem.html", req -> LoanMarketApi.page("常见问题", ""));
            StubServer.route(host, "/h5/sbd/productDetail.html", req -> LoanMarketApi.page("产品详情 " + req.param("productID", ""), ""));
            StubServer.route(host, "/h5/sbd/zhima.html", req -> LoanMarketApi.page("芝麻信用", ""));
            StubServer.route(host, "/h5/sbd/loanDetail.html", req -> LoanMarketApi.page("申请结果", "<p>订单 " + req.param("orderId", "") + " 审核中</p>"));
        }
        for (String host : SHEBAO) {
            StubServer.route(host, "/mobile/shebaocity/getCityList", req -> shebaoCities());
            StubServer.route(host, "/mobile/shebaocity/removeSheBaoAccount", ProductApi::removeAccount);
            StubServer.route(host, "/mobile/shebaocity/getImageCodeByCityCode", ProductApi::shebaoImageCode);
            StubServer.route(host, "/mobile/shebaocity/captcha.png", ProductApi::captchaImage);
            StubServer.route(host, "/h5/sbd/login_app.html", req -> LoanMarketApi.page("社保登录", ""));
        }
        StubServer.route(OPERATOR, "/getPhoneToken3.ashx", ProductApi::phoneToken);
        StubServer.route(OPERATOR, "/submitAuthentication3.ashx", ProductApi::submitAuthentication);
        StubServer.route(OPERATOR, "/getCaptchaCode3.ashx", ProductApi::captchaCode);
        StubServer.route(OPERATOR, "/getPhoneNoteCode3.ashx", ProductApi::phoneNoteCode);
        StubServer.route(OPERATOR, "/checkSmsNoteCode3.ashx", ProductApi::checkSmsCode);
        StubServer.route(OPERATOR, "/getBaseDataReport3.ashx", ProductApi::baseDataReport);
        StubServer.route(OPERATOR, "/captcha.png", ProductApi::captchaImage);
        StubServer.route(OPERATOR, "/outbox.ashx", ProductApi::outbox);
    }
}
