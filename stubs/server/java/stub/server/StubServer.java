package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, started by run.sh and by the tests that need it. It listens on
 * this machine (HTTPS 443 and the extra ports in stub.ports, HTTP 80); the app reaches it under its
 * own host names through the hosts file and trust store that build/stub-cert.sh makes. Every answer
 * is computed by a route from the request and the data the Store holds (stubs/data).
 */
public final class StubServer {

    private static StubServer running;

    public final Store store;
    public final Routes routes = new Routes();
    /** Every request received, oldest first. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    private final List<HttpServer> servers = new ArrayList<>();

    private StubServer(Store store) {
        this.store = store;
        FrameworkRoutes.register(routes, store);
        HomeRoutes.register(routes, store);
        AccountRoutes.register(routes, store);
        MarketRoutes.register(routes, store);
        StrategyNewsRoutes.register(routes, store);
        LiveRoutes.register(routes, store);
        TradeRoutes.register(routes, store);
    }

    /** Starts the server once for this JVM and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer server = new StubServer(new Store(System.getProperty("stub.data", "stubs/data")));
            try {
                server.listen();
            } catch (Exception e) {
                server.stop();
                throw new IllegalStateException("stand-in server could not start", e);
            }
            running = server;
        }
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    private void listen() throws Exception {
        String dir = System.getProperty("stub.cert", "target/stub");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir + "/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        serve(https);
        serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
        for (String port : System.getProperty("stub.ports", "").split(",")) {
            if (!port.trim().isEmpty()) {
                HttpsServer extra = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(port.trim())), 0);
                extra.setHttpsConfigurator(new HttpsConfigurator(ssl));
                serve(extra);
            }
        }
    }

    private void serve(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            received.add(request);
            reply = routes.dispatch(request);
        } catch (Exception e) {
            reply = Reply.status(500, "text/plain", String.valueOf(e));
        }
        byte[] body = reply.body == null ? new byte[0] : reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The requests received whose path starts with the given prefix. */
    public List<Request> receivedAt(String pathPrefix) {
        List<Request> list = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.startsWith(pathPrefix)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
