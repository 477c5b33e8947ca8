// Part of the stand-in backend for the app's REST API: merchant document, locations, menus, items,
// stock, opening and custom hours, store and checkout settings, articles and broadcasts.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.backend.Http.Req;
import static stub.backend.Http.a;
import static stub.backend.Http.bool;
import static stub.backend.Http.error;
import static stub.backend.Http.has;
import static stub.backend.Http.o;
import static stub.backend.Http.obj;
import static stub.backend.Http.str;
import static stub.backend.StubServer.PUBLIC;

final class Catalog {
    static final DateTimeFormatter DAY_LABEL = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US);
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mma", Locale.US);
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final int PICKUP_LEAD = 20, DELIVERY_LEAD = 45, SCHEDULE_DAYS = 3;

    private Catalog() {}

    static void register(StubServer s) {
        Store st = s.store;
        s.route("GET", "menus/{m}/categories", PUBLIC, r -> {
            JsonObject menu = st.menu(r.p("m"));
            List<JsonObject> cats = new ArrayList<>();
            for (JsonElement c : a(menu, "categories")) cats.add(category(menu, c.getAsJsonObject()));
            return obj("status", "success", "code", "ok", "categories", Http.arr(cats));
        });
        s.route("GET", "menus/{m}/categories/{c}", PUBLIC, r -> {
            JsonObject menu = st.menu(r.p("m"));
            for (JsonElement c : a(menu, "categories")) {
                JsonObject cat = c.getAsJsonObject();
                if (!str(cat, "uuid").equals(r.p("c"))) continue;
                JsonObject out = category(menu, cat);
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement i : a(cat, "items")) list.add(item(st.items.get(i.getAsString())));
                out.add("items", Http.arr(list));
                return out;
            }
            throw error(404, "category_not_found", "Category not found.");
        });
        s.route("GET", "menus/{m}/items/{i}", PUBLIC, r -> itemDetail(st, menuItem(st, st.menu(r.p("m")), r.p("i"))));
        s.route("GET", "menus/{m}/featured-items", PUBLIC, r -> {
            JsonObject menu = st.menu(r.p("m"));
            List<String> onMenu = st.menuItemIds(menu);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement i : a(menu, "featured")) if (onMenu.contains(i.getAsString())) list.add(item(st.items.get(i.getAsString())));
            return obj("status", "success", "code", "ok", "items", Http.arr(list));
        });
        s.route("GET", "menus/{m}/search", PUBLIC, r -> {
            JsonObject menu = st.menu(r.p("m"));
            String q = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (String id : st.menuItemIds(menu)) {
                JsonObject it = st.items.get(id);
                String text = (str(it, "name") + " " + str(it, "alternateName") + " " + str(it, "description")).toLowerCase(Locale.ROOT);
                if (text.contains(q)) list.add(item(it));
            }
            return obj("uuid", "search", "name", r.q("query"), "menuId", str(menu, "uuid"),
                    "locationId", str(menu, "locationId"), "items", Http.arr(list));
        });
        s.route("GET", "menus/{m}/settings", PUBLIC, r -> storeSettings(st, st.menu(r.p("m"))));
        s.route("GET", "menus/{m}/checkout-settings", PUBLIC, r -> checkoutSettings(st, st.menu(r.p("m"))));

        s.route("GET", "ba/locations", PUBLIC, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : st.locations.values()) list.add(location(s, r, l));
            return obj("status", "success", "code", "ok", "locations", Http.arr(list));
        });
        s.route("GET", "ba/locations/{l}/menus", PUBLIC, r -> {
            JsonObject loc = st.location(r.p("l"));
            return obj("status", "success", "code", "ok", "menus", menusOf(st, str(loc, "uuid")), "displayType", str(loc, "displayType"));
        });
        s.route("GET", "ba/locations/{l}/stock", PUBLIC, r -> {
            String loc = str(st.location(r.p("l")), "uuid");
            List<JsonObject> list = new ArrayList<>();
            for (String id : st.stock.get(loc).keySet()) list.add(stockElement(st, loc, id));
            return obj("status", "success", "elements", Http.arr(list));
        });
        s.route("GET", "ba/locations/{l}/stock/{i}", PUBLIC, r -> {
            String loc = str(st.location(r.p("l")), "uuid");
            if (!st.items.containsKey(r.p("i"))) throw error(404, "item_not_found", "Item not found.");
            return stockElement(st, loc, r.p("i"));
        });
        s.route("GET", "ba/locations/{l}/custom-hours", PUBLIC, r -> {
            JsonObject loc = st.location(r.p("l"));
            ZonedDateTime now = now(loc);
            JsonObject map = new JsonObject();
            JsonObject rules = o(st.seed, "customHours");
            if (rules != null) for (String id : rules.keySet()) map.addProperty(id, customOpen(st, id, now) ? "open" : "close");
            return obj("status", "success", "customHours", map);
        });

        s.route("GET", "articles", PUBLIC, r -> {
            boolean featuredOnly = "true".equalsIgnoreCase(r.q("isFeatured")) || "1".equals(r.q("isFeatured"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.articles)
                if (!featuredOnly || bool(e.getAsJsonObject(), "isFeatured")) list.add(e.getAsJsonObject());
            return Http.pageV2(r, list, 10, "isFeatured");
        });
        s.route("GET", "app-notifications", PUBLIC, r -> {
            long from = -1;
            if (r.q("from") != null) {
                from = Long.parseLong(r.q("from"));
                if (from > 100_000_000_000L) from /= 1000;   // milliseconds given
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.broadcasts)
                if (e.getAsJsonObject().get("timestamp").getAsLong() > from) list.add(e.getAsJsonObject());
            list.sort(Comparator.comparingLong((JsonObject x) -> x.get("timestamp").getAsLong()).reversed());
            return Http.page(r, list, 15, "from");
        });
    }

    /** GET {G}: loyalty settings, rewards, the branded app settings and locations with their menus. */
    static JsonObject merchantDocument(StubServer s, Req r) {
        Store st = s.store;
        List<JsonObject> locs = new ArrayList<>();
        for (JsonObject l : st.locations.values()) locs.add(location(s, r, l));
        return obj("status", "success", "code", "ok", "loyalty_settings", st.loyaltySettings, "rewards", st.rewards,
                "branded_app", obj("locations", Http.arr(locs), "settings", st.appSettings));
    }

    static JsonObject location(StubServer s, Req r, JsonObject l) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"uuid", "name", "link", "description", "address", "lat", "lng", "phone", "merchantUuid",
                "merchantPubKey", "contactEmail", "timezone", "isEnabled", "onDemandDeliveriesEnabled", "onDemandDeliveriesLabel",
                "merchantFraudTools"})
            if (has(l, k)) out.add(k, l.get(k));
        out.addProperty("apiLink", r.origin + "/v2/group-merchants/" + s.merchantId() + "/");
        out.add("menus", menusOf(s.store, str(l, "uuid")));
        return out;
    }

    static JsonArray menusOf(Store st, String locationId) {
        JsonArray list = new JsonArray();
        for (JsonObject m : st.menus.values()) {
            if (!str(m, "locationId").equals(locationId)) continue;
            JsonObject c = new JsonObject();
            for (String k : new String[]{"uuid", "locationId", "title", "subTitle", "sortOrder", "dataSource", "customHours",
                    "minAmount", "maxAmount", "orderTypes", "paymentMethods"})
                if (has(m, k)) c.add(k, m.get(k));
            JsonArray cats = new JsonArray();
            for (JsonElement e : a(m, "categories")) cats.add(category(m, e.getAsJsonObject()));
            c.add("categories", cats);
            list.add(c);
        }
        return list;
    }

    static JsonObject category(JsonObject menu, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("items");
        out.addProperty("locationId", str(menu, "locationId"));
        out.addProperty("menuId", str(menu, "uuid"));
        return out;
    }

    static JsonObject image(JsonObject it) {
        String url = "https://img.elpaisa.example/items/" + str(it, "uuid") + ".jpg";
        return obj("isDefault", "1", "imageUrl", url, "url", url);
    }

    static JsonObject item(JsonObject it) {
        return obj("uuid", str(it, "uuid"), "name", str(it, "name"), "alternateName", str(it, "alternateName"),
                "description", str(it, "description"), "priceType", has(it, "priceType") ? str(it, "priceType") : "FIXED",
                "price", str(it, "price"), "unitName", str(it, "unitName"), "sortOrder", it.get("sortOrder"),
                "hasModifiers", a(it, "modifierGroups").size() > 0, "customHours", str(it, "customHours"), "image", image(it));
    }

    static JsonObject itemDetail(Store st, JsonObject it) {
        JsonObject out = item(it);
        out.addProperty("forcedOutOfStock", bool(it, "forcedOutOfStock"));
        JsonArray images = new JsonArray();
        images.add(image(it));
        out.add("images", images);
        JsonArray groups = new JsonArray();
        for (JsonElement g : a(it, "modifierGroups")) groups.add(st.groups.get(g.getAsString()));
        out.add("modifierGroups", groups);
        JsonArray taxes = new JsonArray();
        for (JsonElement t : a(it, "taxRates")) taxes.add(st.taxRates.get(t.getAsString()));
        out.add("taxRates", taxes);
        return out;
    }

    /** An item that is on the given menu, else 404. */
    static JsonObject menuItem(Store st, JsonObject menu, String itemId) {
        if (itemId == null || !st.menuItemIds(menu).contains(itemId)) throw error(404, "item_not_found", "Item not found.");
        return st.items.get(itemId);
    }

    static JsonObject stockElement(Store st, String loc, String itemId) {
        Long count = st.stock.get(loc).get(itemId);
        Long modified = st.stockModified.get(loc + "/" + itemId);
        return obj("item", obj("id", itemId), "stockCount", count, "modifiedTime", modified);
    }

    static JsonObject storeSettings(Store st, JsonObject menu) {
        JsonObject loc = st.location(str(menu, "locationId"));
        JsonObject store = o(menu, "store");
        ZonedDateTime now = now(loc);
        boolean open = bool(store, "orderingEnabled") && openAt(hours(st, menu), now);
        return obj("uuid", menu.get("id"), "menu_id", str(menu, "uuid"), "storeIsOpen", open,
                "scheduleOrders", bool(store, "scheduleOrders"), "storeTime", hoursLabel(hours(st, menu), now.toLocalDate()),
                "currentTime", LOCAL.format(now), "timeZone", str(loc, "timezone"),
                "acceptOrdersWhenClosed", bool(loc, "acceptOrdersWhenClosed"), "message", open ? null : str(store, "message"),
                "announcement", o(store, "announcement"), "hideMenu", bool(store, "hideMenu"), "trackStock", bool(store, "trackStock"));
    }

    static JsonObject checkoutSettings(Store st, JsonObject menu) {
        JsonObject loc = st.location(str(menu, "locationId"));
        JsonObject store = o(menu, "store");
        ZonedDateTime now = now(loc);
        JsonObject hours = hours(st, menu);
        boolean open = openAt(hours, now);
        boolean schedule = bool(store, "scheduleOrders");
        JsonObject opening = obj("status", open ? "open" : "closed", "storeTime", hoursLabel(hours, now.toLocalDate()),
                "pickupTime", schedule || open ? schedule(hours, now, PICKUP_LEAD, open, schedule) : new JsonObject(),
                "deliveryTime", schedule || open ? schedule(hours, now, DELIVERY_LEAD, open, schedule) : new JsonObject(),
                "timeZone", str(loc, "timezone"), "currentTime", LOCAL.format(now),
                "acceptOrdersWhenClosed", bool(loc, "acceptOrdersWhenClosed"), "message", open ? null : str(store, "message"),
                "scheduleOrders", schedule);
        JsonObject out = o(menu, "checkout").deepCopy();
        out.addProperty("uuid", menu.get("id").getAsInt());
        out.addProperty("storeIsOpen", bool(store, "orderingEnabled"));
        out.addProperty("hideMenu", bool(store, "hideMenu"));
        out.addProperty("scheduleOrders", schedule);
        out.add("openingStatus", opening);
        out.addProperty("locationId", str(loc, "uuid"));
        out.addProperty("menuId", str(menu, "uuid"));
        return out;
    }

    // ---- hours ----

    static ZonedDateTime now(JsonObject loc) {
        return ZonedDateTime.now(ZoneId.of(str(loc, "timezone")));
    }

    /** A menu's opening hours: its custom hours rule if it names one, else its location's hours. */
    static JsonObject hours(Store st, JsonObject menu) {
        JsonObject rules = o(st.seed, "customHours");
        String id = str(menu, "customHours");
        return Http.blank(id) || rules == null || !has(rules, id) ? o(st.location(str(menu, "locationId")), "hours") : rules.getAsJsonObject(id);
    }

    /** Opening intervals of a day as minutes from midnight, from "mon".."sun" or "daily". */
    static List<int[]> intervals(JsonObject hours, DayOfWeek day) {
        String key = day.getDisplayName(TextStyle.SHORT, Locale.US).toLowerCase(Locale.ROOT);
        JsonArray spans = hours == null ? new JsonArray() : has(hours, key) ? hours.getAsJsonArray(key) : a(hours, "daily");
        List<int[]> list = new ArrayList<>();
        for (JsonElement e : spans) {
            JsonArray p = e.getAsJsonArray();
            list.add(new int[]{minutes(p.get(0).getAsString()), minutes(p.get(1).getAsString())});
        }
        return list;
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static boolean openAt(JsonObject hours, ZonedDateTime t) {
        int m = t.getHour() * 60 + t.getMinute();
        for (int[] span : intervals(hours, t.getDayOfWeek())) if (m >= span[0] && m < span[1]) return true;
        return false;
    }

    static boolean customOpen(Store st, String id, ZonedDateTime now) {
        JsonObject rules = o(st.seed, "customHours");
        if (Http.blank(id) || rules == null || !has(rules, id)) return true;
        return openAt(rules.getAsJsonObject(id), now);
    }

    static String hoursLabel(JsonObject hours, LocalDate day) {
        List<String> parts = new ArrayList<>();
        for (int[] span : intervals(hours, day.getDayOfWeek())) {
            if (span[0] == 0 && span[1] >= 1440) return "Open 24 hours";
            parts.add(CLOCK.format(day.atStartOfDay().plusMinutes(span[0])) + " - " + CLOCK.format(day.atStartOfDay().plusMinutes(span[1])));
        }
        return parts.isEmpty() ? "Closed today" : String.join(", ", parts);
    }

    /** Day label ("Today", "Sat, Feb 14") to 15-minute slots ("10:30AM"), ASAP first while open. */
    static JsonObject schedule(JsonObject hours, ZonedDateTime now, int lead, boolean open, boolean ahead) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        ZonedDateTime earliest = now.plusMinutes(lead);
        for (int d = 0; d < (ahead ? SCHEDULE_DAYS : 1); d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            List<String> slots = new ArrayList<>();
            if (d == 0 && open) slots.add("ASAP");
            if (ahead) {
                for (int[] span : intervals(hours, day.getDayOfWeek())) {
                    for (int m = (span[0] + 14) / 15 * 15; m < span[1]; m += 15) {
                        ZonedDateTime slot = day.atStartOfDay(now.getZone()).plusMinutes(m);
                        if (!slot.isBefore(earliest)) slots.add(SLOT.format(slot));
                    }
                }
            }
            if (!slots.isEmpty()) map.put(d == 0 ? "Today" : DAY_LABEL.format(day), slots);
        }
        return Http.GSON.toJsonTree(map).getAsJsonObject();
    }
}
