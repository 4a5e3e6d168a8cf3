package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had here: one small program on 127.0.0.1 that
 * answers every host the app names (the hosts file and the certificate point them here). Each
 * group of endpoints lives in its own class and registers its routes in {@link #main}; answers
 * are computed from the data files under stubs/server/data and from what the server has been sent.
 *
 * Usage: java stubserver.StubServer [dataDir] [keystore.p12] [address]; it prints READY once it
 * listens (on 127.0.0.1 unless an address is given).
 */
public final class StubServer {

    /** Answers one request; a Map or List is sent as JSON, a String as it is. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** A handler's answer with its own status and content type. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request as the handlers see it. */
    public static final class Request {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        /** Form fields, multipart text parts, or the top-level values of a JSON object body. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public Object json;
        public byte[] body;

        /** A value from the query or the body, or def. */
        public String param(String name, String def) {
            String v = params.containsKey(name) ? params.get(name) : query.get(name);
            return v == null ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static Path dataDir = Paths.get("stubs/server/data");
    /** Everything the app has sent that an endpoint keeps, by kind (browse records, events ...). */
    public static final Map<String, List<Object>> STORE = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /** Registers a handler for a path on any host. */
    public static void route(String path, Handler h) {
        ROUTES.put(normalize(path), h);
    }

    /** Registers a handler for a path on one host, ahead of the any-host route. */
    public static void route(String host, String path, Handler h) {
        ROUTES.put(host + normalize(path), h);
    }

    /** A parsed JSON object. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    /** The parsed data file stubs/server/data/name. */
    public static Object data(String name) throws IOException {
        return Json.parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    public static List<Object> stored(String kind) {
        return STORE.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Keeps what the app sent: in STORE, and one JSON line a record in target/server/stored/kind.jsonl. */
    public static synchronized void keep(String kind, Object record) throws IOException {
        stored(kind).add(record);
        Path dir = Paths.get("target/server/stored");
        Files.createDirectories(dir);
        Files.write(dir.resolve(kind + ".jsonl"), (Json.write(record) + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** The envelope most services answer in: {result: {success, message}, data}. */
    public static Map<String, Object> result(boolean success, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("message", message);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("data", data);
        return out;
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) dataDir = Paths.get(args[0]);
        String keystore = args.length > 1 ? args[1] : "target/server/keystore.p12";
        String address = args.length > 2 ? args[2] : "127.0.0.1";

        ShellApi.register();
        LoanMarketApi.register();
        LibraryApi.register();
        ProductApi.register();
        ProductApi2.register();

        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        start(https);
        for (int port : new int[]{80, 8280, 8480}) {
            start(HttpServer.create(new InetSocketAddress(address, port), 50));
        }
        System.out.println("READY");
        System.out.flush();
    }

    private static void start(HttpServer server) {
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static void serve(HttpExchange ex) throws IOException {
        Request req = new Request();
        try {
            req.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            req.host = host == null ? "" : host.replaceAll(":\\d+$", "");
            // The raw request target: a path such as //a/b would otherwise be read as an authority.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            req.path = normalize(q < 0 ? target : target.substring(0, q));
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(q < 0 ? null : target.substring(q + 1), req.query);
            req.body = readAll(ex.getRequestBody());
            parseBody(req, ex.getRequestHeaders().getFirst("Content-Type"));
            Handler h = ROUTES.get(req.host + req.path);
            if (h == null) h = ROUTES.get(req.path);
            if (h == null) {
                System.out.println("404 " + req.method + " " + req.host + req.path);
                send(ex, new Reply(404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8)));
                return;
            }
            Object out = h.handle(req);
            if (out instanceof Reply) {
                send(ex, (Reply) out);
            } else if (out instanceof String) {
                send(ex, new Reply(200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8)));
            } else {
                send(ex, new Reply(200, "application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            send(ex, new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static void parseBody(Request req, String type) {
        if (req.body.length == 0) return;
        String text = new String(req.body, StandardCharsets.UTF_8);
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("multipart/")) {
            parseMultipart(req, type);
        } else if (t.contains("json") || text.trim().startsWith("{")) {
            try {
                req.json = Json.parse(text);
                if (req.json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) req.json).entrySet()) {
                        Object v = e.getValue();
                        req.params.put(String.valueOf(e.getKey()),
                                v == null ? null : v instanceof String ? (String) v : Json.write(v));
                    }
                }
            } catch (RuntimeException notJson) {
                parseQuery(text, req.params);
            }
        } else {
            parseQuery(text, req.params);
        }
    }

    private static void parseMultipart(Request req, String type) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceAll("(?s)^.*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                req.files.put(name, bytes);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
