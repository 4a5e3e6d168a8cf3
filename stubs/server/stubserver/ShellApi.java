package stubserver;

import static stubserver.StubServer.map;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Stand-in server: the app shell's endpoints (com.xn.ppcredit), answered from data/shell*.json:
 * the tab switch, the home tab (cards and banners by scene code), the float banner, the services
 * grid, the news list (by classify, paged), the medical insurance list, and a plain sign-in
 * stand-in (slide captcha, SMS code, login token, user info, logout).
 */
final class ShellApi {
    private ShellApi() {
    }

    /** Slide captchas issued and not yet tried: imgId -> the hole's left edge in percent. */
    private static final Map<String, Double> CAPTCHAS = new ConcurrentHashMap<>();
    /** SMS codes sent: smsSerialNo -> code. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** Signed-in sessions: token -> userId. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicLong USERS = new AtomicLong();

    /** The shell's envelope: {result: {success, message, errorCode}, data}. */
    static Map<String, Object> result(boolean success, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("message", message);
        result.put("errorCode", success ? "" : "1");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("data", data);
        return out;
    }

    /** The sign-in gateway's flat envelope: {success, code, message, data}. */
    static Map<String, Object> flat(boolean success, String code, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", success);
        out.put("code", code);
        out.put("message", message);
        out.put("data", data);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> file(String name) throws Exception {
        return (Map<String, Object>) StubServer.data(name);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(String name, String key) throws Exception {
        return (List<Map<String, Object>>) (List<?>) file(name).get(key);
    }

    /** The entries of the list whose field equals value, ordered by their "sort". */
    static List<Map<String, Object>> byScene(List<Map<String, Object>> all, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : all) {
            if (value != null && value.equals(e.get(field))) out.add(e);
        }
        out.sort(Comparator.comparingDouble(e -> ((Number) e.getOrDefault("sort", 0)).doubleValue()));
        return out;
    }

    static void register() throws Exception {
        // The tab switch: whether the loan market tab shows (CheatSwitchLoader). Versions under
        // store review get the news tab instead.
        StubServer.route("/card-business/assessment/isOPenCheater", req -> {
            Map<String, Object> sw = new LinkedHashMap<>(map(file("shell.json").get("cheatSwitch")));
            Collection<?> review = (Collection<?>) sw.remove("reviewVersions");
            String version = req.param("appVersion", req.param("version", ""));
            if (review != null && review.contains(version)) sw.put("showMarket", false);
            return result(true, "", sw);
        });

        // The home tab: each list holds the cards or banners of the scene code it was asked for.
        StubServer.route("/mfabric/cspadve/h5/fast_supermarket/new_index.json", req -> {
            List<Map<String, Object>> cards = list("shell-home.json", "cards");
            List<Map<String, Object>> banners = list("shell-home.json", "banners");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("superCardBOList", byScene(cards, "sceneCode", req.param("superCardSceneCode", null)));
            data.put("hotCardBOList", byScene(cards, "sceneCode", req.param("hotCardSceneCode", null)));
            data.put("bannerAdveBOList", byScene(banners, "sceneCode", req.param("bannerAdveSceneCode", null)));
            data.put("toolAdveBOList", byScene(banners, "sceneCode", req.param("topToolAdveSceneCode", null)));
            data.put("cardStrategyAdveBOList", byScene(banners, "sceneCode", req.param("cardStrategyAdveSceneCode", null)));
            data.put("hotBankLexiconBOList", new ArrayList<>());
            data.put("themeLexiconBOList", new ArrayList<>());
            return result(true, "", data);
        });

        // Banners of several scenes at once: {sceneCode: [banners]} for each code of the list.
        StubServer.route("/mfabric/cspadve/adve/h5/queryMultipleBannerList.json", req -> {
            List<Map<String, Object>> banners = list("shell-home.json", "banners");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String code : req.param("multipleBannerSceneCodeList", "").split(",")) {
                if (!code.trim().isEmpty()) data.put(code.trim(), byScene(banners, "sceneCode", code.trim()));
            }
            return result(true, "", data);
        });

        // The services grid: the services of the group the page names (ONE: credit tab, TWO: news).
        StubServer.route("/svc/app/home/auditingIndex.do", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : list("shell-news.json", "services")) {
                for (Object group : (List<?>) s.get("groups")) {
                    if (req.param(String.valueOf(group), null) != null) {
                        Map<String, Object> item = new LinkedHashMap<>(s);
                        item.remove("groups");
                        out.add(item);
                        break;
                    }
                }
            }
            return result(true, "", out);
        });

        // The news list: the articles of one classify, newest first, one page of them.
        StubServer.route("/minfo/csinfo/article/queryPage.json", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> a : list("shell-news.json", "articles")) {
                if (a.get("classify").equals(req.param("classify", ""))) all.add(a);
            }
            all.sort((a, b) -> String.valueOf(b.get("gmtModify")).compareTo(String.valueOf(a.get("gmtModify"))));
            int index = Math.max(0, req.intParam("pageIndex", 0));
            int size = Math.max(1, req.intParam("pageSize", 10));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageIndex", index);
            page.put("pageSize", size);
            page.put("totalCount", all.size());
            page.put("resultObj", all.subList(Math.min(all.size(), index * size), Math.min(all.size(), (index + 1) * size)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pageBean", page);
            return result(true, "", data);
        });

        // The medical insurance articles, newest first.
        StubServer.route("/svc/app/home/infoList.do", req -> {
            List<Map<String, Object>> all = new ArrayList<>(list("shell-news.json", "insurance"));
            all.sort((a, b) -> String.valueOf(b.get("releaseTime")).compareTo(String.valueOf(a.get("releaseTime"))));
            return result(true, "", all);
        });

        registerSignIn();
        registerImages();
    }

    /**
     * The pictures the data files point at (logos, banners, icons, covers) under /img/: each a
     * plain placeholder of one colour, told apart by its name.
     */
    private static void registerImages() throws Exception {
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"shell-home.json", "shell-news.json"}) {
            collectImages(file(name), paths);
        }
        for (String path : paths) {
            StubServer.route(path, req -> {
                BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.9f));
                g.fillRect(0, 0, 320, 200);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return new StubServer.Reply(200, "image/png", out.toByteArray());
            });
        }
    }

    private static void collectImages(Object node, List<String> paths) {
        if (node instanceof Map) {
            for (Object v : ((Map<?, ?>) node).values()) collectImages(v, paths);
        } else if (node instanceof List) {
            for (Object v : (List<?>) node) collectImages(v, paths);
        } else if (node instanceof String && ((String) node).matches("https://[^/]+/img/.+")) {
            paths.add(((String) node).replaceFirst("https://[^/]+", ""));
        }
    }

    /**
     * Sign-in stand-in: a slide captcha (a picture with a hole and the piece that fills it), an SMS
     * code for a solved captcha (the code this stand-in "sends" is the data file's), a login that
     * checks it and issues a token, the user behind a token, and logout.
     */
    private static void registerSignIn() {
        StubServer.route("/base-user-gateway/auth/getSlideCode.do", req -> {
            Random random = new Random();
            int w = 300, h = 150, piece = 50;
            int x = piece + random.nextInt(w - 2 * piece), y = 10 + random.nextInt(h - piece - 20);
            BufferedImage original = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = original.createGraphics();
            for (int i = 0; i < w; i++) {
                g.setColor(new Color(40 + i * 100 / w, 110 + (i * 7) % 60, 200 - i * 80 / w));
                g.drawLine(i, 0, i, h);
            }
            BufferedImage slide = new BufferedImage(piece, h, BufferedImage.TYPE_INT_ARGB);
            slide.createGraphics().drawImage(original.getSubimage(x, y, piece, piece), 0, y, null);
            g.setColor(Color.WHITE);
            g.fillRect(x, y, piece, piece);
            g.dispose();
            String imgId = UUID.randomUUID().toString();
            CAPTCHAS.put(imgId, x * 100.0 / w);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgId", imgId);
            data.put("original", png(original));
            data.put("slide", png(slide));
            data.put("token", "");
            return result(true, "", data);
        });

        // One try per picture: a wrong position asks for a new one, an unknown picture ends (415).
        StubServer.route("/base-user-gateway/v2/login/sms", req -> {
            Double answer = CAPTCHAS.remove(req.param("imgId", ""));
            if (answer == null) return flat(false, "415", "验证码已失效，请重新获取", null);
            double given;
            try {
                given = Double.parseDouble(req.param("imgCode", ""));
            } catch (NumberFormatException e) {
                given = -100;
            }
            double tolerance = ((Number) map(file("shell.json").get("login")).get("slideTolerance")).doubleValue();
            if (Math.abs(given - answer) > tolerance) return flat(false, "400", "验证失败，请重试", null);
            if (req.param("mobile", "").isEmpty()) return flat(false, "415", "手机号不能为空", null);
            String serial = UUID.randomUUID().toString();
            SMS.put(serial, String.valueOf(map(file("shell.json").get("login")).get("smsCode")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("smsSerialNo", serial);
            return flat(true, "200", "发送成功", data);
        });

        StubServer.route("/base-user-gateway/v2/login", req -> {
            String code = SMS.get(req.param("smsSerialNo", ""));
            if (code == null) return flat(false, "401", "请重新获取短信验证码", null);
            if (!code.equals(req.param("smsCode", ""))) return flat(false, "402", "短信验证码错误", null);
            SMS.remove(req.param("smsSerialNo", ""));
            long first = ((Number) map(file("shell.json").get("login")).get("firstUserId")).longValue();
            String token = UUID.randomUUID().toString().replace("-", "");
            SESSIONS.put(token, String.valueOf(first + USERS.getAndIncrement()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return flat(true, "200", "登录成功", data);
        });

        StubServer.route("/card-business/assessment/getUserInfo", req -> {
            String userId = SESSIONS.get(token(req));
            if (userId == null) return result(false, "登录已失效", null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", userId);
            return result(true, "", data);
        });

        // Logout forgets the session of the token sent, if it still has one.
        StubServer.route("/base-user-gateway/logout", req -> {
            SESSIONS.remove(token(req));
            return result(true, "", null);
        });
    }

    /** The session token: a "token" parameter or header. */
    private static String token(StubServer.Request req) {
        String token = req.param("token", req.header("token"));
        return token == null ? "" : token;
    }

    private static String png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
