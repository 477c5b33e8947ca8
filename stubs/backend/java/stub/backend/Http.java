// Part of the stand-in backend for the app's REST API: request wrapper, error envelope, JSON and
// paging helpers, time formats.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared helpers for the request handlers. Req wraps one request: its decoded query, route params,
 * JSON body and the customer resolved for it; me() throws the 401 error when there is none.
 * ApiError carries a refusal, and body() turns it into the JSON envelope, with status "failed" for
 * HTTP 200 refusals and "error" for the rest. The JSON readers treat a missing or JSON-null field
 * as absent. page and pageV2 slice a complete list by the page query value (unparsable or below 1
 * gives 1) and build links with pageUrl; for example, 25 items at 10 per page on page 3 give items
 * 21 to 25, last_page 3 and no next link.
 */
final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO_MICRO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    static final SecureRandom RANDOM = new SecureRandom();

    private Http() {}

    /** An answer other than a plain success. HTTP 200 ones carry status "failed" (the app reads them from the body). */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final JsonObject extra;

        ApiError(int status, String code, String message, JsonObject extra) {
            super(message);
            this.status = status;
            this.code = code;
            this.extra = extra;
        }

        JsonObject body() {
            JsonObject o = extra != null ? extra.deepCopy() : new JsonObject();
            o.addProperty("status", status == 200 ? "failed" : "error");
            o.addProperty("message", getMessage());
            if (!o.has("error")) o.addProperty("error", getMessage());
            if (code != null) o.addProperty("code", code);
            return o;
        }
    }

    static ApiError error(int status, String code, String message) {
        return new ApiError(status, code, message, null);
    }

    static ApiError failed(String code, String message) {
        return new ApiError(200, code, message, null);
    }

    static ApiError unauthenticated() {
        return error(401, "token_expired", "Unauthenticated.");
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String method;
        final String root;      // "/v2/public/" or "/v2/group-merchants/{id}/"
        final String path;      // route path under the root, no leading/trailing slash
        final Map<String, String> query;
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final JsonObject body;
        final String origin;    // "http://host:port" as the client addressed us
        String token;
        Store.Customer customer;

        Req(String method, String root, String path, String rawQuery, Headers headers, JsonObject body, String origin) {
            this.method = method;
            this.root = root;
            this.path = path;
            this.query = parseQuery(rawQuery);
            this.headers = headers;
            this.body = body;
            this.origin = origin;
        }

        String p(String name) { return params.get(name); }
        String q(String name) { return query.get(name); }
        String s(String name) { return str(body, name); }

        String header(String name) { return headers.getFirst(name); }

        Store.Customer me() {
            if (customer == null) throw unauthenticated();
            return customer;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(q("page")));
            } catch (Exception e) {
                return 1;
            }
        }

        /** Absolute URL of this route with the query replaced by page=N plus the given other query names. */
        String pageUrl(int page, String... keep) {
            StringBuilder b = new StringBuilder(origin).append(root).append(path).append("?page=").append(page);
            for (String k : keep) {
                if (q(k) != null) b.append('&').append(k).append('=').append(URLEncoder.encode(q(k), StandardCharsets.UTF_8));
            }
            return b.toString();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            m.put(k, v);
        }
        return m;
    }

    // ---- JSON helpers ----

    /** Builds an object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonObject ok(String message) {
        return obj("status", "success", "message", message);
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String str(JsonObject o, String k) {
        if (!has(o, k)) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long lng(JsonObject o, String k) {
        if (!has(o, k)) return null;
        try {
            return o.get(k).getAsBigDecimal().longValueExact();
        } catch (Exception e) {
            throw error(422, "invalid_value", "The field " + k + " must be a whole number.");
        }
    }

    static Double dbl(JsonObject o, String k) {
        if (!has(o, k)) return null;
        try {
            return o.get(k).getAsDouble();
        } catch (Exception e) {
            return null;
        }
    }

    static boolean bool(JsonObject o, String k) {
        if (!has(o, k)) return false;
        JsonElement e = o.get(k);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString());
    }

    static JsonObject o(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    static JsonArray a(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    // ---- paging: the two list shapes the app reads ----

    /** Laravel paginator: data, current_page, per_page, from, to, next_page_url. */
    static JsonObject page(Req r, List<? extends JsonElement> all, int perPage, String... keepQuery) {
        int page = r.page();
        int from = (page - 1) * perPage;
        List<? extends JsonElement> slice = all.subList(Math.min(from, all.size()), Math.min(from + perPage, all.size()));
        boolean more = from + perPage < all.size();
        return obj("data", arr(slice), "current_page", page, "per_page", perPage,
                "from", slice.isEmpty() ? null : from + 1, "to", slice.isEmpty() ? null : from + slice.size(),
                "total", all.size(), "next_page_url", more ? r.pageUrl(page + 1, keepQuery) : null);
    }

    /** Laravel resource collection: data, links{first,last,prev,next}, meta{...}. */
    static JsonObject pageV2(Req r, List<? extends JsonElement> all, int perPage, String... keepQuery) {
        int page = r.page();
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        int from = (page - 1) * perPage;
        List<? extends JsonElement> slice = all.subList(Math.min(from, all.size()), Math.min(from + perPage, all.size()));
        JsonObject links = obj("first", r.pageUrl(1, keepQuery), "last", r.pageUrl(last, keepQuery),
                "prev", page > 1 ? r.pageUrl(page - 1, keepQuery) : null, "next", page < last ? r.pageUrl(page + 1, keepQuery) : null);
        JsonObject meta = obj("current_page", page, "from", slice.isEmpty() ? null : from + 1, "last_page", last,
                "path", r.origin + r.root + r.path, "per_page", perPage, "to", slice.isEmpty() ? null : from + slice.size(),
                "total", all.size());
        return obj("data", arr(slice), "links", links, "meta", meta);
    }

    // ---- misc ----

    static String iso(Instant t) {
        return ISO_MICRO.format(t);
    }

    static String randomId(String prefix, int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder(prefix);
        for (int i = 0; i < len; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String money(long cents) {
        return String.format("$%d.%02d", cents / 100, Math.abs(cents % 100));
    }
}
