// Part of the stand-in backend for the app's REST API: the in-memory state, loaded from the seed
// and changed by the requests (customers, tokens, codes, cards, orders, stock, quotes).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.backend.Http.a;
import static stub.backend.Http.str;

final class Store {
    final String seedText;

    // Catalog from the seed (read-only apart from stock).
    JsonObject seed, merchant, appSettings, loyaltySettings;
    JsonArray rewards, rewardActions, coupons, articles, broadcasts;
    final Map<String, JsonObject> locations = new LinkedHashMap<>();
    final Map<String, JsonObject> menus = new LinkedHashMap<>();
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new HashMap<>();
    final Map<String, JsonObject> taxRates = new HashMap<>();
    final Map<String, Map<String, Long>> stock = new HashMap<>();      // location -> item -> count
    final Map<String, Long> stockModified = new HashMap<>();          // location/item -> epoch ms

    // State.
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();                    // target -> last code
    final Map<String, Card> cards = new LinkedHashMap<>();            // token -> card
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Quote> quotes = new HashMap<>();
    final Map<String, Integer> couponUses = new HashMap<>();          // customer|CODE -> uses
    int seq;

    static final class Customer {
        String uuid, clUuid, email, phone, firstName, lastName, birthday, passwordHash, fcmToken, deletionReason;
        int points;
        boolean emailVerified, phoneVerified, requestDeletion;
        String otc;
        Instant otcExpires;
        final Set<String> verifiedPhones = new HashSet<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> discounts = new ArrayList<>();        // personal coupons (app Coupon shape + used)
        final List<JsonObject> vouchers = new ArrayList<>();         // free items (app Voucher shape)
        final Set<String> claimedRewards = new HashSet<>();
        final List<JsonObject> notifications = new ArrayList<>();    // OrderNotification shape, oldest first
    }

    static final class Token {
        final String customer;
        Instant expires;

        Token(String customer, Instant expires) {
            this.customer = customer;
            this.expires = expires;
        }
    }

    static final class Otp {
        final String code, purpose;
        final Instant expires;
        int attempts;
        boolean used;

        Otp(String code, String purpose, Instant expires) {
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    static final class Card {
        String id, token, first6, last4, expMonth, expYear, brand, zip, merchantUuid, merchantPubKey, owner, fingerprint;
        boolean saved, used, declines, authenticates;   // authenticates: paid on the hosted payment page
    }

    static final class Order {
        String id, customer, locationId;
        Instant created;
        JsonObject full;   // FullOrder shape
        JsonObject guest;  // a guest's order: the customer object it came with
    }

    static final class Quote {
        String uuid, locationId, deliveryTime, pickupTime;
        long fee, freeAfter;
        Instant expires;
        boolean used;
    }

    Store(String seedText) {
        this.seedText = seedText;
        reset();
    }

    /** Back to the seed: catalog reloaded, every customer, token, card, order and quote dropped. */
    synchronized void reset() {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        merchant = seed.getAsJsonObject("merchant");
        appSettings = seed.getAsJsonObject("appSettings");
        loyaltySettings = seed.getAsJsonObject("loyaltySettings");
        rewards = a(seed, "rewards");
        rewardActions = a(seed, "rewardActions");
        coupons = a(seed, "coupons");
        articles = a(seed, "articles");
        broadcasts = a(seed, "broadcasts");
        locations.clear();
        menus.clear();
        items.clear();
        groups.clear();
        taxRates.clear();
        stock.clear();
        stockModified.clear();
        for (JsonElement e : a(seed, "locations")) {
            JsonObject l = e.getAsJsonObject();
            locations.put(str(l, "uuid"), l);
            Map<String, Long> counts = new HashMap<>();
            JsonObject s = Http.o(l, "stock");
            if (s != null) s.entrySet().forEach(en -> {
                counts.put(en.getKey(), en.getValue().getAsLong());
                stockModified.put(str(l, "uuid") + "/" + en.getKey(), System.currentTimeMillis());
            });
            stock.put(str(l, "uuid"), counts);
        }
        for (JsonElement e : a(seed, "menus")) menus.put(str(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
        for (JsonElement e : a(seed, "items")) items.put(str(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
        for (JsonElement e : a(seed, "modifierGroups")) groups.put(str(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
        for (JsonElement e : a(seed, "taxRates")) taxRates.put(str(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
        customers.clear();
        tokens.clear();
        otps.clear();
        cards.clear();
        orders.clear();
        quotes.clear();
        couponUses.clear();
        seq = 1000;
    }

    int next() {
        return ++seq;
    }

    Customer byEmail(String email) {
        if (email == null) return null;
        for (Customer c : customers.values()) if (c.email.equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    /** The menu a request names, by menu uuid or (as a fallback) by its location uuid. */
    JsonObject menu(String id) {
        JsonObject m = menus.get(id);
        if (m == null) {
            for (JsonObject x : menus.values()) if (x.get("locationId").getAsString().equals(id)) return x;
            throw Http.error(404, "menu_not_found", "Menu not found.");
        }
        return m;
    }

    JsonObject location(String id) {
        JsonObject l = locations.get(id);
        if (l == null) throw Http.error(404, "location_not_found", "Location not found.");
        return l;
    }

    JsonObject locationByMerchant(String merchantUuid, String pubKey) {
        for (JsonObject l : locations.values()) {
            if (merchantUuid != null && merchantUuid.equals(str(l, "merchantUuid"))) return l;
            if (pubKey != null && pubKey.equals(str(l, "merchantPubKey"))) return l;
        }
        return null;
    }

    /** Item uuids on a menu, in category order. */
    List<String> menuItemIds(JsonObject menu) {
        List<String> ids = new ArrayList<>();
        for (JsonElement c : a(menu, "categories"))
            for (JsonElement i : a(c.getAsJsonObject(), "items")) if (!ids.contains(i.getAsString())) ids.add(i.getAsString());
        return ids;
    }

    /** The category of a menu that lists the item (first one). */
    JsonObject categoryOf(JsonObject menu, String itemId) {
        for (JsonElement c : a(menu, "categories"))
            for (JsonElement i : a(c.getAsJsonObject(), "items"))
                if (i.getAsString().equals(itemId)) return c.getAsJsonObject();
        return null;
    }
}
