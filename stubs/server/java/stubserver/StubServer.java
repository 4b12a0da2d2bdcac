package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: a small HTTP server answering the app's Retrofit endpoints from an
 * in-memory {@link Store}. Start it with {@link #start(int)} (port 0 picks a free port) from a test,
 * or run {@link #main} which listens on the port of the system property "stub.port" (default
 * 8095) until stopped. The app's base URL is "http://127.0.0.1:PORT/".
 */
public final class StubServer {

    /** Where uploaded files are served: GET stubfiles/{id}. */
    public static final String FILES_PATH = "stubfiles";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;
    private final boolean log;

    private StubServer(HttpServer http, ExecutorService executor, Store store, Router router) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.router = router;
        this.log = Boolean.getBoolean("stub.log");
    }

    /** Starts a server with a fresh store seeded from the class path, on 127.0.0.1. */
    public static StubServer start(int port) {
        return start(port, Store.fromClasspath());
    }

    /** Starts a server on a given store. */
    public static StubServer start(int port, Store store) {
        Router router = new Router();
        registerAll(router, store);
        try {
            String host = System.getProperty("stub.host", "127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 50);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            StubServer server = new StubServer(http, executor, store, router);
            http.createContext("/", server::exchange);
            http.start();
            store.setPort(http.getAddress().getPort());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    /** Every part's routes. */
    static void registerAll(Router r, Store s) {
        r.get(FILES_PATH + "/{id}", req -> {
            Store.StoredFile f = req.store().file(req.pathVar("id"));
            if (f == null) {
                return Resp.json(404, Results.fail("file not found"));
            }
            return Resp.bytes(200, f.contentType, f.bytes);
        });
        StartLoginRoutes.register(r, s);
        MainMineRoutes.register(r, s);
        MineRoutes.register(r, s);
        KpiRoutes.register(r, s);
        CustomerRoutes.register(r, s);
        ClueRoutes.register(r, s);
        OrderRoutes.register(r, s);
        WarehouseRoutes.register(r, s);
        FlowCommonRoutes.register(r, s);
        ClueRoutes.registerShared(r, s);
        MineRoutes.registerFiles(r, s);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the app's base URL for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String path = Router.normalize(uri.getRawPath());
        try {
            byte[] body = readAll(ex.getRequestBody());
            Req req = new Req(store, method, path, uri.getRawQuery(), ex.getRequestHeaders(), body);
            Router.Match m = router.find(method, path);
            if (m == null) {
                System.out.println("[stub-server] no route: " + method + " " + path);
                resp = Resp.json(404, Results.fail("no route: " + method + " " + path));
            } else {
                req.setPathVars(m.vars);
                Object out;
                synchronized (store) {
                    out = m.handler.handle(req);
                }
                resp = out instanceof Resp ? (Resp) out : Resp.json(out);
            }
        } catch (Req.Unauthorized e) {
            resp = Resp.json(401, Results.fail(e.getMessage()));
        } catch (Exception e) {
            System.out.println("[stub-server] error on " + method + " " + path + ": " + e);
            e.printStackTrace(System.out);
            resp = Resp.json(500, Results.fail(String.valueOf(e.getMessage())));
        }
        if (log) {
            System.out.println("[stub-server] " + method + " " + path + " -> " + resp.status());
        }
        try {
            for (Map.Entry<String, List<String>> h : resp.headers().entrySet()) {
                for (String v : h.getValue()) {
                    ex.getResponseHeaders().add(h.getKey(), v);
                }
            }
            ex.getResponseHeaders().set("Content-Type", resp.contentType());
            byte[] bytes = resp.body();
            ex.sendResponseHeaders(resp.status(), bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on the port of -Dstub.port (default 8095) until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("stub.port", 8095);
        final StubServer server = start(port);
        final CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        System.out.println("[stub-server] listening on " + server.baseUrl());
        done.await();
    }
}
