// Part of the stand-in backend for the app's REST API: the server, its routes under both URL roots
// (/v2/group-merchants/{merchantId}/ and /v2/public/), and the /__stub/ test endpoints.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stub.backend.Http.ApiError;
import static stub.backend.Http.Req;
import static stub.backend.Http.error;
import static stub.backend.Http.obj;

public final class StubServer {
    static final int PUBLIC = 0, OPTIONAL = 1, REQUIRED = 2;

    interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, String[] parts, int auth, Handler handler) {}

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private volatile int failStatus;   // set by /__stub/fail: every API request answers with it

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        Catalog.register(this);
        Auth.register(this);
        Customers.register(this);
        Orders.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on 127.0.0.1 with the seed from the classpath; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts with the seed read from a file (null: the classpath resource stub-backend/seed.json). */
    public static StubServer start(int port, String seedFile) throws IOException {
        String seed;
        if (seedFile != null) {
            seed = Files.readString(Path.of(seedFile));
        } else {
            try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub-backend/seed.json")) {
                if (in == null) throw new IOException("stub-backend/seed.json is not on the classpath");
                seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new StubServer(new Store(seed), port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String seed = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--seed") && i + 1 < args.length) seed = args[++i];
            else {
                System.err.println("usage: StubServer [--port N] [--seed FILE]");
                System.exit(2);
            }
        }
        StubServer s = start(port, seed);
        System.out.println("listening on " + s.baseUrl());
    }

    void route(String method, String pattern, int auth, Handler h) {
        routes.add(new Route(method, pattern.split("/"), auth, h));
    }

    String merchantId() {
        return store.merchant.get("identifier").getAsString();
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/pay/")) {
            payPage(ex);
            return;
        }
        int status = 200;
        JsonElement out;
        try {
            out = dispatch(ex);
            if (out == null) out = obj("status", "success");
        } catch (ApiError e) {
            status = e.status;
            out = e.body();
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 400;
            out = error(400, "bad_request", "The request body is not valid JSON for this endpoint.").body();
        } catch (RuntimeException e) {
            status = 500;
            out = error(500, "server_error", "Server error: " + e).body();
        }
        byte[] bytes = Http.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * The hosted payment page of an order answered with status "redirect": /pay/{id} shows the order's amount and a
     * form whose POST pays it and sends the browser on to /pay/{id}/thanks.
     */
    private void payPage(HttpExchange ex) throws IOException {
        String[] segs = ex.getRequestURI().getPath().split("/");   // "", "pay", id [, "thanks"]
        int status = 200;
        String html;
        synchronized (store) {
            Store.Order order = segs.length >= 3 ? store.orders.get(segs[2]) : null;
            String title = order == null ? null : Http.str(order.full, "title");
            if (order == null) {
                status = 404;
                html = "<p>There is no such order.</p>";
            } else if (segs.length == 4 && segs[3].equals("thanks")) {
                html = "<p>Thank you. " + title + " is paid.</p>";
            } else if (ex.getRequestMethod().equalsIgnoreCase("POST")) {
                Orders.pay(order);
                ex.getResponseHeaders().set("Location", "/pay/" + order.id + "/thanks");
                status = 303;
                html = "";
            } else {
                html = "<form method=\"post\"><p>" + title + ": " + Http.money(Http.lng(order.full, "amount") + Http.lng(order.full, "tip_amount"))
                        + "</p><button>Pay</button></form>";
            }
        }
        byte[] bytes = ("<!doctype html><html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Two roots lead to the same route table: /v2/public/ and /v2/group-merchants/{id}/, where id
     * must equal the seed merchant's identifier or the reply is 404. A GET on the bare merchant
     * root returns the merchant document. A route matches when its pattern has as many segments as
     * the rest of the path, its literal segments are equal, and each {name} segment is stored in
     * req.params. When only the method differs, the reply is 405. The body must be empty or a JSON
     * object. Authentication and the handler run while holding the store's monitor.
     */
    private JsonElement dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/"))
            if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (!segs.isEmpty() && segs.get(0).equals("__stub")) {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return devEndpoint(method, segs, Http.parseQuery(rawQuery), text);
        }
        if (failStatus != 0) throw error(failStatus, "server_error", "The service is unavailable.");

        String root;
        int skip;
        if (segs.size() >= 2 && segs.get(0).equals("v2") && segs.get(1).equals("public")) {
            root = "/v2/public/";
            skip = 2;
        } else if (segs.size() >= 3 && segs.get(0).equals("v2") && segs.get(1).equals("group-merchants")) {
            if (!segs.get(2).equals(merchantId())) throw error(404, "merchant_not_found", "Merchant not found.");
            root = "/v2/group-merchants/" + segs.get(2) + "/";
            skip = 3;
        } else {
            throw error(404, "not_found", "Not found.");
        }
        List<String> rest = segs.subList(skip, segs.size());
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        Req req = new Req(method, root, String.join("/", rest), rawQuery, ex.getRequestHeaders(), body, origin);

        if (rest.isEmpty()) {
            if (skip == 3 && method.equals("GET")) {
                synchronized (store) {
                    return Catalog.merchantDocument(this, req);
                }
            }
            throw error(404, "not_found", "Not found.");
        }
        boolean pathMatched = false;
        for (Route route : routes) {
            if (!matches(route.parts, rest, req)) continue;
            pathMatched = true;
            if (!route.method.equals(method)) continue;
            synchronized (store) {
                authenticate(req, route.auth);
                Object result = route.handler.handle(req);
                return result instanceof JsonElement ? (JsonElement) result : Http.GSON.toJsonTree(result);
            }
        }
        if (pathMatched) throw error(405, "method_not_allowed", "Method not allowed.");
        throw error(404, "not_found", "Not found.");
    }

    private static boolean matches(String[] parts, List<String> segs, Req req) {
        if (parts.length != segs.size()) return false;
        req.params.clear();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith("{")) req.params.put(parts[i].substring(1, parts[i].length() - 1), segs.get(i));
            else if (!parts[i].equals(segs.get(i))) return false;
        }
        return true;
    }

    /** REQUIRED: a valid bearer token or 401. OPTIONAL: no token is a guest, a bad one is 401. */
    private void authenticate(Req req, int level) {
        if (level == PUBLIC) return;
        String h = req.header("Authorization");
        String token = h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
        if (Http.blank(token)) {
            if (level == REQUIRED) throw Http.unauthenticated();
            return;
        }
        req.token = token;
        req.customer = Auth.resolve(store, token);
        if (req.customer == null) throw Http.unauthenticated();
    }

    private JsonElement devEndpoint(String method, List<String> segs, java.util.Map<String, String> query, String text) {
        String name = segs.size() == 2 ? segs.get(1) : "";
        synchronized (store) {
            if (method.equals("GET") && name.equals("otp")) return Auth.lastCode(store, query.get("target"));
            if (method.equals("POST") && name.equals("reset")) {
                store.reset();
                failStatus = 0;
                return Http.ok("State reset to the seed.");
            }
            if (method.equals("POST") && name.equals("token-expire")) return Auth.expireAll(store);
            if (method.equals("GET") && name.equals("order")) return Http.obj("order", store.orders.get(query.get("id")).full, "guest", store.orders.get(query.get("id")).guest);
            if (method.equals("GET") && name.equals("customer")) return Http.obj("registration_id", store.byEmail(query.get("email")).fcmToken);
            if (method.equals("POST") && name.equals("settings")) {
                // Each top-level key of the body replaces that key of the app settings (with ?menu=ID: of that
                // menu's checkout settings; with ?loyalty: of the loyalty settings).
                JsonObject target = query.containsKey("menu") ? store.menus.get(query.get("menu")).getAsJsonObject("checkout")
                        : query.containsKey("loyalty") ? store.loyaltySettings : store.appSettings;
                for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    target.add(e.getKey(), e.getValue());
                return Http.ok("App settings patched.");
            }
            if (method.equals("POST") && name.equals("hours")) {
                // The body replaces the opening hours of the location ?location= (till the next reset).
                store.location(query.get("location")).add("hours", JsonParser.parseString(text));
                return Http.ok("Hours replaced.");
            }
            if (method.equals("POST") && name.equals("fail")) {
                failStatus = query.containsKey("status") ? Integer.parseInt(query.get("status")) : 0;
                return Http.ok(failStatus == 0 ? "Requests are served again." : "Requests fail with " + failStatus + ".");
            }
        }
        throw error(404, "not_found", "Not found.");
    }
}
