/*
 * Replacement for the app's backend, which can't be had: an HTTPS server on 127.0.0.1:443 that
 * answers every host the app names (stubs/hosts points them here). It runs inside the JVM that
 * runs the app (the tests and the start command). Each module registers its endpoints by path;
 * answers are computed from the in-memory State and the request (JSON, or the bytes of a file).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementServer {

    /** One endpoint: computes the answer (usually a JsonObject) from the request and the state. */
    public interface Handler {
        Object handle(Request request, State state) throws Exception;
    }

    private static ReplacementServer instance;

    public final State state = new State();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private HttpsServer server;

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized ReplacementServer start() {
        if (instance == null) {
            ReplacementServer s = new ReplacementServer();
            Modules.registerAll(s);
            s.listen();
            instance = s;
        }
        return instance;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void listen() {
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server = bind();
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException("replacement server could not start", e);
        }
    }

    /**
     * Binds 127.0.0.1:443. Another JVM on this machine (a second test run, the start command)
     * may hold it: then this waits for it, up to ten minutes.
     */
    private static HttpsServer bind() throws Exception {
        long end = System.currentTimeMillis() + 600000;
        while (true) {
            try {
                return HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                Thread.sleep(1000);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (state) {
            // The setting "drop" names a path whose calls are cut off unanswered, as a lost network does.
            if (path.equals(state.settings.get("drop"))) {
                exchange.close();
                return;
            }
        }
        Handler handler = routes.get(path);
        int code = 200;
        String body;
        byte[] raw = null;
        if (handler == null) {
            code = 404;
            body = "{\"status\":\"0\",\"msg\":\"no such endpoint: " + path + "\"}";
        } else {
            try {
                Request request = Request.read(exchange);
                Object answer;
                synchronized (state) {
                    answer = handler.handle(request, state);
                }
                raw = answer instanceof byte[] ? (byte[]) answer : null;
                body = answer instanceof String ? (String) answer : raw != null ? "" : gson.toJson(answer);
            } catch (ApiError e) {
                body = gson.toJson(e.toJson());
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                body = "{\"status\":\"0\",\"msg\":\"server error\"}";
            }
        }
        byte[] bytes = raw != null ? raw : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
