package stubserver;

import static stubserver.StubServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: the loan market's endpoints (com.lanmevel.module.loanmarket) on
 * api.loanmarket.example, api.loan-service.example and api.lender.example. Products, banners,
 * entries, filter and sort options, classify lists and orders come from data/loanmarket.json;
 * product pages are filtered, sorted and paged from what the app sends, and browse records,
 * auth pushes and help-loan orders are kept per user while the server runs.
 */
final class LoanMarketApi {
    private static final String MARKET = "api.loanmarket.example";
    private static final String SERVICE = "api.loan-service.example";
    private static final String LENDER = "api.lender.example";

    private LoanMarketApi() {
    }

    /** The loan market's envelope: {result: {success, code, message}, data}. */
    static Map<String, Object> result(boolean success, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("code", success ? "" : "1");
        result.put("message", message);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("data", data);
        return out;
    }

    static Map<String, Object> ok(Object data) {
        return result(true, "", data);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> market() throws Exception {
        return (Map<String, Object>) StubServer.data("loanmarket.json");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
    }

    static List<Map<String, Object>> products() throws Exception {
        return list(market().get("products"));
    }

    static Map<String, Object> product(String id) throws Exception {
        for (Map<String, Object> p : products()) {
            if (p.get("id").equals(id)) return p;
        }
        return null;
    }

    static List<Map<String, Object>> productsById(Object ids) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) ids) {
            Map<String, Object> p = product((String) id);
            if (p != null) out.add(p);
        }
        return out;
    }

    /** An amount and its unit ("元" or "万") in yuan. */
    static double yuan(Map<String, Object> p, String field) {
        double v = Double.parseDouble(String.valueOf(p.get(field)));
        return "万".equals(p.get(field + "Unit")) ? v * 10000 : v;
    }

    static double number(Map<String, Object> p, String field) {
        Object v = p.get(field);
        return v == null ? 0 : Double.parseDouble(String.valueOf(v));
    }

    /** The value a sort field compares: amounts in yuan, rates per day. */
    static double sortValue(Map<String, Object> p, String field) {
        if ("loanMaxAmount".equals(field)) return yuan(p, "loanMaxAmount");
        if ("interestRate".equals(field)) {
            return number(p, "interestRate") / ("月".equals(p.get("interestRateUnit")) ? 30 : 1);
        }
        return number(p, field);
    }

    static Double optNumber(StubServer.Request req, String name) {
        String v = req.param(name, "");
        return v.isEmpty() ? null : Double.valueOf(v);
    }

    /** One page (pageIndex counts from 0) in the market's page shape. */
    static Map<String, Object> page(List<Map<String, Object>> all, StubServer.Request req, int defSize) {
        int index = Math.max(0, req.intParam("pageIndex", 0));
        int size = Math.max(1, req.intParam("pageSize", defSize));
        int from = Math.min(all.size(), index * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageIndex", index);
        page.put("pageSize", size);
        page.put("totalPage", (all.size() + size - 1) / size);
        page.put("totalCount", all.size());
        page.put("resultObj", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return page;
    }

    /** The loan tab's list: filtered by category, term and amount, sorted, paged. */
    static Object queryPage(StubServer.Request req) throws Exception {
        String category = req.param("category", "");
        Set<String> types = new HashSet<>(Arrays.asList(category.split(",")));
        Double termMin = optNumber(req, "loanTermMin"), termMax = optNumber(req, "loanTermMax");
        Double limitMin = optNumber(req, "loanLimitMin"), limitMax = optNumber(req, "loanLimitMax");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products()) {
            if (!category.isEmpty() && !types.contains(p.get("type"))) continue;
            if (termMin != null && number(p, "loanTermMax") < termMin) continue;
            if (termMax != null && number(p, "loanTermMin") > termMax) continue;
            if (limitMin != null && yuan(p, "loanMaxAmount") < limitMin) continue;
            if (limitMax != null && yuan(p, "loanMinAmount") > limitMax) continue;
            out.add(p);
        }
        final String field = req.param("sortField", "");
        if (!field.isEmpty()) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(p -> sortValue(p, field));
            out.sort("DESC".equalsIgnoreCase(req.param("sortType", "")) ? c.reversed() : c);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageBean", page(out, req, 20));
        return ok(data);
    }

    static Object config() throws Exception {
        Map<String, Object> config = map(market().get("config"));
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> p : productsById(config.get("bannerIds"))) {
            // A banner links somewhere: its product's page when it has no url of its own.
            Map<String, Object> b = new LinkedHashMap<>(p);
            if (b.get("url") == null) b.put("url", "https://api.loanmarket.example/h5/product.html?id=" + p.get("id"));
            banners.add(b);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("adveMsgAssembleBOList", banners);
        data.put("lexiconBOList", config.get("lexiconBOList"));
        data.put("bslendBO", config.get("bslendBO"));
        data.put("helpLoanConfigBO", config.get("helpLoanConfigBO"));
        return ok(data);
    }

    static Object bottomBanner(StubServer.Request req) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("adveMsgAssembleBOList", "LOAN_TAB_BOTTOM_ADVE".equals(req.param("sceneCode", ""))
                ? productsById(map(market().get("config")).get("bottomBannerIds")) : new ArrayList<>());
        return ok(data);
    }

    /** An entry's products: those of the entry's loan types, most borrowed first. */
    static Object classify(StubServer.Request req) throws Exception {
        String lexiconId = req.param("lexiconId", "");
        Map<String, Object> lexicon = null;
        for (Map<String, Object> l : list(map(market().get("config")).get("lexiconBOList"))) {
            if (l.get("id").equals(lexiconId)) lexicon = l;
        }
        if (lexicon == null || lexicon.get("types") == null) return result(false, "分类不存在", null);
        List<?> types = (List<?>) lexicon.get("types");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products()) {
            if (types.contains(p.get("type"))) out.add(p);
        }
        out.sort(Comparator.comparingDouble((Map<String, Object> p) -> number(p, "loanNumber")).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productMsgBOList", out);
        data.put("adveMsgAssembleBOList", out.subList(0, Math.min(2, out.size())));
        data.put("bindQueryConfigBO", map(market().get("classifyBind")).get(lexiconId));
        return ok(data);
    }

    static Object recordBrowse(StubServer.Request req) throws Exception {
        String userId = req.param("userId", "");
        String productId = req.param("productId", "");
        if (userId.isEmpty() || product(productId) == null) return result(false, "参数错误", null);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", userId);
        r.put("productId", productId);
        r.put("time", System.currentTimeMillis());
        synchronized (LoanMarketApi.class) {
            StubServer.stored("loanmarket.browse").add(r);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productId", productId);
        return ok(data);
    }

    /** A user's browse history: each product once, at its latest visit, newest first. */
    static Object browsePage(StubServer.Request req) throws Exception {
        String userId = req.param("userId", "");
        Map<String, Long> latest = new LinkedHashMap<>();
        synchronized (LoanMarketApi.class) {
            for (Object o : StubServer.stored("loanmarket.browse")) {
                Map<String, Object> r = map(o);
                if (userId.equals(r.get("userId"))) latest.put((String) r.get("productId"), (Long) r.get("time"));
            }
        }
        List<Map.Entry<String, Long>> visits = new ArrayList<>(latest.entrySet());
        visits.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Long> v : visits) {
            Map<String, Object> p = new LinkedHashMap<>(product(v.getKey()));
            p.put("timestamp", format.format(new Date(v.getValue())));
            out.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageBean", page(out, req, 15));
        return ok(data);
    }

    static Object deleteBrowse(StubServer.Request req, boolean all) {
        String userId = req.param("userId", "");
        String productId = req.param("productId", "");
        if (userId.isEmpty() || (!all && productId.isEmpty())) return result(false, "参数错误", null);
        int removed = 0;
        synchronized (LoanMarketApi.class) {
            for (Iterator<Object> it = StubServer.stored("loanmarket.browse").iterator(); it.hasNext(); ) {
                Map<String, Object> r = map(it.next());
                if (userId.equals(r.get("userId")) && (all || productId.equals(r.get("productId")))) {
                    it.remove();
                    removed++;
                }
            }
        }
        return ok(String.valueOf(removed));
    }

    static Object detail(StubServer.Request req) throws Exception {
        Map<String, Object> p = product(req.param("productId", ""));
        if (p == null) return result(false, "产品不存在", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productMsgDetailBO", p);
        return ok(data);
    }

    static Object authPush(StubServer.Request req) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"userId", "phone", "productId", "auth", "productOriented"}) {
            r.put(k, req.param(k, ""));
        }
        synchronized (LoanMarketApi.class) {
            StubServer.stored("loanmarket.authPush").add(r);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productId", r.get("productId"));
        return ok(data);
    }

    /** Products the user has not authorised (applied to) yet. */
    static Object notApplied(StubServer.Request req) throws Exception {
        String userId = req.param("userId", "");
        Set<Object> applied = new HashSet<>();
        synchronized (LoanMarketApi.class) {
            for (Object o : StubServer.stored("loanmarket.authPush")) {
                Map<String, Object> r = map(o);
                if (userId.equals(r.get("userId")) && "true".equals(r.get("auth"))) applied.add(r.get("productId"));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products()) {
            if (!applied.contains(p.get("id"))) out.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productMsgBOList", page(out, req, 15).get("resultObj"));
        return ok(data);
    }

    static Object orders(StubServer.Request req) throws Exception {
        String code = req.param("orderStatusCode", "ALL");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : list(market().get("orders"))) {
            if (!"ALL".equals(code) && !code.equals(o.get("status"))) continue;
            Map<String, Object> p = product((String) o.get("productId"));
            Map<String, Object> row = new LinkedHashMap<>(o);
            row.put("name", p.get("name"));
            row.put("icon", p.get("logo"));
            out.add(row);
        }
        return ok(page(out, req, 20));
    }

    static Map<String, Object> bslendOrder(String id) throws Exception {
        synchronized (LoanMarketApi.class) {
            for (Object o : StubServer.stored("loanmarket.bslend")) {
                if (id.equals(map(o).get("id"))) return map(o);
            }
        }
        for (Map<String, Object> o : list(market().get("bslendOrders"))) {
            if (id.equals(o.get("id"))) return o;
        }
        return null;
    }

    static Object bslendQuery(StubServer.Request req) throws Exception {
        Map<String, Object> order = bslendOrder(req.param("orderId", ""));
        return ok(order == null ? new LinkedHashMap<>() : order);
    }

    /** Saves a help-loan order under the rules the form checks: whole hundreds, 10,000 to 5,000,000. */
    static Object bslendSave(StubServer.Request req) throws Exception {
        long amount;
        try {
            amount = Long.parseLong(req.param("loanAmount", ""));
        } catch (NumberFormatException e) {
            return result(false, "请输入贷款金额", null);
        }
        if (amount % 100 != 0 || amount < 10000 || amount > 5000000) {
            return result(false, "贷款金额必须在10,000～5,000,000之间且为100的整数倍", null);
        }
        if (!Arrays.asList("3", "6", "9", "12", "24", "25").contains(req.param("loanTerm", ""))) {
            return result(false, "请选择期限", null);
        }
        if (req.param("loanUse", "").isEmpty()) return result(false, "请选择用途", null);
        String id = req.param("id", "");
        Map<String, Object> order;
        synchronized (LoanMarketApi.class) {
            List<Object> saved = StubServer.stored("loanmarket.bslend");
            if (id.isEmpty()) id = "BSL" + (2001 + saved.size());
            order = bslendOrder(id);
            if (order == null || !saved.contains(order)) {
                order = new LinkedHashMap<>();
                saved.add(order);
            }
            order.put("id", id);
            order.put("infoType", req.param("infoType", "LOAN"));
            order.put("appUserId", req.param("appUserId", ""));
            order.put("phoneNumber", req.param("appPhoneNumber", ""));
            order.put("loanAmount", amount);
            order.put("loanTerm", req.param("loanTerm", ""));
            order.put("loanUse", req.param("loanUse", ""));
            order.put("status", req.param("operationType", "SAVE"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        return ok(data);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    static void register() {
        StubServer.route(MARKET, "/mfabric/cspadve/loan_tab/config.json", req -> config());
        StubServer.route(MARKET, "/mfabric/cspadve/product/credit/condition.json", req -> ok(market().get("condition")));
        StubServer.route(MARKET, "/mfabric/cspadve/product/credit/sortCondition.json", req -> ok(market().get("sort")));
        StubServer.route(MARKET, "/mfabric/cspadve/adve/queryList.json", LoanMarketApi::bottomBanner);
        StubServer.route(MARKET, "/mfabric/cspadve/product/queryPage.json", LoanMarketApi::queryPage);
        StubServer.route(MARKET, "/mfabric/cspadve/product/queryClassifyList.json", LoanMarketApi::classify);
        StubServer.route(MARKET, "/mfabric/cspadve/browse_record/insert.json", LoanMarketApi::recordBrowse);
        StubServer.route(SERVICE, "/mfabric/cspadve/browse_record/queryPage.json", LoanMarketApi::browsePage);
        StubServer.route(SERVICE, "/mfabric/cspadve/browse_record/deleteOne.json", req -> deleteBrowse(req, false));
        StubServer.route(SERVICE, "/mfabric/cspadve/browse_record/deleteAll.json", req -> deleteBrowse(req, true));
        StubServer.route(SERVICE, "/mfabric/cspadve/product/detail.json", LoanMarketApi::detail);
        StubServer.route(SERVICE, "/mfabric/cspadve/product/queryUserNotApplyList.json", LoanMarketApi::notApplied);
        StubServer.route(SERVICE, "/mfabric/cspadve/user_product_auth_push/insert.json", LoanMarketApi::authPush);
        StubServer.route(SERVICE, "/mdurian/loanOrder/queryTabConfigList.json", req -> ok(market().get("orderTabs")));
        StubServer.route(SERVICE, "/mdurian/loanOrder/queryPage.json", LoanMarketApi::orders);
        StubServer.route(LENDER, "/mapi/bslend/order/query.json", LoanMarketApi::bslendQuery);
        StubServer.route(LENDER, "/mapi/bslend/order/save.json", LoanMarketApi::bslendSave);
        // The H5 pages the market links to.
        StubServer.route(MARKET, "/h5/product.html", req -> {
            Map<String, Object> p = product(req.param("id", ""));
            return p == null ? page("产品不存在", "") : page((String) p.get("name"), "<p>" + p.get("subtitle") + "</p>");
        });
        StubServer.route(MARKET, "/h5/guide.html", req -> page("贷款攻略", "<p>按需借款，按时还款。</p>"));
        StubServer.route(LENDER, "/h5/bslend.html", req -> page("帮你贷", "<p>填写借款需求，为您匹配产品。</p>"));
        StubServer.route(SERVICE, "/h5/order.html", req -> page("订单 " + req.param("id", ""), ""));
        StubServer.route(SERVICE, "/h5/repay.html", req -> page("还款 " + req.param("id", ""), ""));
        StubServer.route(SERVICE, "/h5/service.html", req -> page("联系客服", ""));
    }
}
