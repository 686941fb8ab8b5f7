// The project's stand-in for the app's server (not the real server): start, stop and routing.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's calls from an in-memory {@link Store}.
 * Routes are keyed on the full path; each area registers its own (see {@link LoginRoutes}).
 */
public class StubServer {

    /** The base paths the app's URL fields are pointed at (after the base URL). */
    public static final String SSO_V3 = "/cjn-sso/api/v3";
    public static final String TJ_V3 = "/cjn-tj/api/v3";
    public static final String WEB = "/cjn-web/html";
    public static final String WS_XQB = "/cjn-ws/api/rest/ws/xqb";
    public static final String SSO_REST = "/cjn-sso/api/rest";
    /** Files served by this server (APKs, avatars). */
    public static final String FILES = "/files/";

    /** One route: computes the reply from the store and the request. */
    public interface Route {
        Reply handle(Request req);
    }

    private static class Entry {
        final String method;
        final Route route;

        Entry(String method, Route route) {
            this.method = method;
            this.route = route;
        }
    }

    private static final byte[] PNG_1X1 = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Store store;
    private final Map<String, Entry> routes = new HashMap<String, Entry>();
    private final List<String> prefixes = new ArrayList<String>();
    private final Map<String, Entry> prefixRoutes = new HashMap<String, Entry>();
    /** Paths (web pages) that answer an unknown token themselves instead of with HTTP 401. */
    private final Set<String> pages = new HashSet<String>();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(Store store) {
        this.store = store;
        prefix(null, FILES, this::file);
        new LoginRoutes(this).register();
        new HomeWorkRoutes(this).register();
        new ExamRoutes(this).register();
        new InCorrectRoutes(this).register();
        new ProductRoutes(this).register();
        new UserRoutesA(this).register();
        new AccountRoutesA(this).register();
        new ExamRoutesA(this).register();
        new HomeWorkRoutesA(this).register();
        new ProductRoutesA(this).register();
        new SettingRoutes(this).register();
    }

    /** Starts on a free port with the seed data loaded fresh from /stubserver/data.json. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts on the given port (0 = a free one) with fresh seed data. */
    public static StubServer start(int port) {
        StubServer server = new StubServer(Store.fromResource());
        server.listen(port);
        return server;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println(server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- registration (used by the route classes) ----

    public void get(String path, Route route) {
        routes.put(path, new Entry("GET", route));
    }

    public void post(String path, Route route) {
        routes.put(path, new Entry("POST", route));
    }

    /** Any method. */
    public void any(String path, Route route) {
        routes.put(path, new Entry(null, route));
    }

    /**
     * A GET web page. It is called for an unknown access_token too (req.token set, req.user
     * null), so that it can send the browser to the app's token-invalid URL.
     */
    public void page(String path, Route route) {
        routes.put(path, new Entry("GET", route));
        pages.add(path);
    }

    /** Every path starting with the prefix; method null = any. */
    public void prefix(String method, String pathPrefix, Route route) {
        prefixes.add(pathPrefix);
        prefixRoutes.put(pathPrefix, new Entry(method, route));
    }

    // ---- serving ----

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body = readAll(ex.getRequestBody());
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            synchronized (store) {
                reply = dispatch(req);
            }
            log(req, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.httpError(500, "1");
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply dispatch(Request req) {
        String token = req.param("access_token");
        if (token != null && !token.isEmpty()) {
            Store.Parent user = store.parentByToken(token);
            if (user == null && !pages.contains(req.path)) {
                return Reply.httpError(401, "40003");
            }
            req.user = user;
            req.token = token;
        }
        Entry entry = routes.get(req.path);
        if (entry == null) {
            for (String p : prefixes) {
                if (req.path.startsWith(p)) {
                    entry = prefixRoutes.get(p);
                    break;
                }
            }
        }
        if (entry == null) {
            return Reply.httpError(404, "3");
        }
        if (entry.method != null && !entry.method.equals(req.method)) {
            return Reply.biz("GET".equals(entry.method) ? "42001" : "42002");
        }
        return entry.route.handle(req);
    }

    /** /files/NAME: a small stand-in APK, or a 1x1 PNG for images. */
    private Reply file(Request req) {
        String name = req.path.substring(FILES.length());
        if (name.endsWith(".apk")) {
            byte[] apk = ("stand-in package " + name + "\n").getBytes(StandardCharsets.UTF_8);
            return Reply.bytes("application/vnd.android.package-archive", apk);
        }
        if (name.endsWith(".png")) {
            return Reply.bytes("image/png", PNG_1X1);
        }
        return Reply.httpError(404, Access.NOT_FOUND);
    }

    private static void log(Request req, Reply reply) {
        String text = reply.contentType.startsWith("application/json") ? " " + reply.text() : "";
        if (text.length() > 300) {
            text = text.substring(0, 300) + "...";
        }
        System.out.println("[stub server] " + req.method + " " + req.path + " -> " + reply.httpStatus + text);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
