// Part of the stand-in backend for the app's REST API: the customer document, addresses, cards
// (tokenised and kept masked), order notifications and reward actions.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

import static stub.backend.Http.Req;
import static stub.backend.Http.a;
import static stub.backend.Http.blank;
import static stub.backend.Http.bool;
import static stub.backend.Http.error;
import static stub.backend.Http.has;
import static stub.backend.Http.o;
import static stub.backend.Http.obj;
import static stub.backend.Http.ok;
import static stub.backend.Http.str;
import static stub.backend.StubServer.PUBLIC;
import static stub.backend.StubServer.REQUIRED;

final class Customers {
    static final String DECLINING_PAN = "4000000000000002";
    static final String AUTHENTICATING_PAN = "4000000000003220";   // its orders are paid on the hosted page
    static final String[] ADDRESS_FIELDS = {"address", "line2", "city", "state", "country", "zipcode", "lat", "lng"};

    private Customers() {}

    static void register(StubServer s) {
        Store st = s.store;

        s.route("GET", "customers/addresses", REQUIRED, r -> Http.arr(r.me().addresses));
        s.route("POST", "customers/addresses", REQUIRED, r -> {
            Store.Customer c = r.me();
            JsonObject addr = obj("id", String.valueOf(st.next()), "customer_id", c.uuid);
            copyAddress(r.body, addr);
            if (blank(str(addr, "address"))) throw error(422, "invalid_address", "The street address is required.");
            c.addresses.add(addr);
            setDefault(c, addr, c.addresses.size() == 1 || bool(r.body, "isdefault"));
            return addr;
        });
        s.route("PUT", "customers/addresses/{id}", REQUIRED, r -> {
            Store.Customer c = r.me();
            JsonObject addr = address(c, r.p("id"));
            copyAddress(r.body, addr);
            if (blank(str(addr, "address"))) throw error(422, "invalid_address", "The street address is required.");
            if (has(r.body, "isdefault")) setDefault(c, addr, bool(r.body, "isdefault"));
            return addr;
        });
        s.route("DELETE", "customers/addresses/{id}", REQUIRED, r -> {
            Store.Customer c = r.me();
            JsonObject addr = address(c, r.p("id"));
            c.addresses.remove(addr);
            if (bool(addr, "isdefault") && !c.addresses.isEmpty()) setDefault(c, c.addresses.get(0), true);
            return ok("The address has been deleted.");
        });

        s.route("POST", "customers/tokenize-card", REQUIRED, r -> {
            Store.Customer c = r.me();
            Store.Card card = tokenize(st, r, c.uuid);
            boolean save = bool(r.body, "save_card");
            Store.Card same = null;
            for (Store.Card x : st.cards.values())
                if (x.saved && c.uuid.equals(x.owner) && x.fingerprint.equals(card.fingerprint)) same = x;
            if (save && same != null) {   // the same card again: refresh it instead of keeping two
                same.expMonth = card.expMonth;
                same.expYear = card.expYear;
                same.zip = card.zip;
                return locationCards(st, c, null);
            }
            card.saved = save;
            st.cards.put(card.token, card);
            return locationCards(st, c, save ? null : card);
        });
        s.route("POST", "guests/tokenize-card", PUBLIC, r -> {
            Store.Card card = tokenize(st, r, null);
            st.cards.put(card.token, card);
            return obj("status", "success", "id", card.token, "merchantPubKey", card.merchantPubKey,
                    "card", obj("brand", card.brand, "first6", card.first6, "last4", card.last4, "exp_month", card.expMonth,
                            "exp_year", card.expYear, "address_zip", card.zip));
        });
        s.route("GET", "customers/cards", REQUIRED, r -> locationCards(st, r.me(), null));
        s.route("DELETE", "customers/cards/{id}", REQUIRED, r -> {
            Store.Customer c = r.me();
            Store.Card card = st.cards.values().stream()
                    .filter(x -> x.saved && c.uuid.equals(x.owner) && (x.id.equals(r.p("id")) || x.token.equals(r.p("id"))))
                    .findFirst().orElseThrow(() -> error(404, "card_not_found", "Card not found."));
            st.cards.remove(card.token);
            return ok("The card has been removed.");
        });

        s.route("GET", "customers/ba-notifications", REQUIRED, r -> {
            List<JsonObject> list = new ArrayList<>(r.me().notifications);
            java.util.Collections.reverse(list);
            return Http.page(r, list, 15);
        });
        s.route("GET", "customers/ba-notifications/count-unopened", REQUIRED, r -> {
            int n = 0;
            for (JsonObject x : r.me().notifications) if (!bool(x, "isDisplayed")) n++;
            return obj("status", "success", "total", n);
        });
        s.route("POST", "customers/ba-notifications/{uuid}/mark-as-opened", REQUIRED, r -> {
            for (JsonObject x : r.me().notifications)
                if (str(x, "uuid").equals(r.p("uuid"))) return markOpened(x);
            throw error(404, "notification_not_found", "Notification not found.");
        });
        s.route("POST", "customers/ba-notifications/mark-all-as-opened", REQUIRED, r -> {
            r.me().notifications.forEach(Customers::markOpened);
            return ok("All notifications marked as opened.");
        });

        s.route("GET", "customers/rewards", REQUIRED, r -> {
            Store.Customer c = r.me();
            JsonArray list = new JsonArray();
            for (JsonElement e : st.rewardActions) {
                JsonObject act = e.getAsJsonObject();
                if (!bool(act, "is_active")) continue;
                JsonObject out = act.deepCopy();
                out.remove("free_item_uuid");
                out.addProperty("eligible", eligible(st, c, act));
                list.add(out);
            }
            return list;
        });
        s.route("POST", "customers/rewards", REQUIRED, r -> {
            Store.Customer c = r.me();
            String type = blank(r.s("type")) ? "app_install" : r.s("type");
            JsonObject act = null;
            for (JsonElement e : st.rewardActions)
                if (type.equals(str(e.getAsJsonObject(), "type")) && bool(e.getAsJsonObject(), "is_active")) act = e.getAsJsonObject();
            if (act == null) throw error(404, "reward_not_found", "There is no reward for " + type + ".");
            if (c.claimedRewards.contains(type)) throw error(409, "reward_already_claimed", "This reward was already claimed.");
            if (type.equals("first_order")) throw error(422, "reward_not_claimable", "This reward comes with your first order.");
            if (!eligible(st, c, act)) throw error(422, "reward_not_eligible", "Verify your phone number to get this reward.");
            grant(st, c, act);
            return ok("Reward granted.");
        });
    }

    // ---- customer document ----

    static JsonObject apiUser(Store st, Store.Customer c) {
        JsonArray discounts = new JsonArray(), vouchers = new JsonArray();
        c.discounts.stream().filter(d -> !bool(d, "used")).forEach(discounts::add);
        c.vouchers.stream().filter(v -> !bool(v, "isUsed")).forEach(vouchers::add);
        return obj("uuid", c.uuid, "email", c.email, "phone", c.phone, "full_name", (c.firstName + " " + c.lastName).trim(),
                "first_name", c.firstName, "last_name", c.lastName, "clUuid", c.clUuid,
                "group_merchant", st.merchant.get("identifier").getAsString(), "birthday", c.birthday, "point_count", c.points,
                "is_email_verified", c.emailVerified, "is_phone_verified", c.phoneVerified, "is_blocked", 0,
                "request_deletion", c.requestDeletion, "addresses", Http.arr(c.addresses),
                "saved_cards", locationCards(st, c, null), "discounts", discounts, "discountedItems", vouchers);
    }

    // ---- addresses ----

    static JsonObject address(Store.Customer c, String id) {
        for (JsonObject x : c.addresses) if (str(x, "id").equals(id)) return x;
        throw error(404, "address_not_found", "Address not found.");
    }

    static void copyAddress(JsonObject from, JsonObject to) {
        for (String k : ADDRESS_FIELDS) if (from.has(k)) to.addProperty(k, str(from, k));
    }

    static void setDefault(Store.Customer c, JsonObject addr, boolean isDefault) {
        if (isDefault) c.addresses.forEach(x -> x.addProperty("isdefault", x == addr));
        else addr.addProperty("isdefault", false);
    }

    // ---- cards ----

    static Store.Card tokenize(Store st, Req r, String owner) {
        JsonObject in = o(r.body, "card");
        if (in == null) throw cardError("Card details are missing.");
        String number = str(in, "number") == null ? "" : str(in, "number").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw cardError("The card number is not valid.");
        String brand = brand(number);
        if (brand == null) throw cardError("This card type is not accepted.");
        int month, year;
        try {
            month = Integer.parseInt(str(in, "exp_month").trim());
            year = Integer.parseInt(str(in, "exp_year").trim());
        } catch (Exception e) {
            throw cardError("The expiration date is not valid.");
        }
        if (year < 100) year += 2000;
        if (month < 1 || month > 12) throw cardError("The expiration date is not valid.");
        if (YearMonth.of(year, month).isBefore(YearMonth.now())) throw cardError("The card has expired.");
        String cvv = str(in, "cvv") == null ? "" : str(in, "cvv").trim();
        if (!cvv.matches(brand.equals("AMEX") ? "\\d{4}" : "\\d{3}")) throw cardError("The security code is not valid.");
        // The card form asks for the billing address when the card is refused for it.
        if (blank(str(in, "address_zip")))
            throw new Http.ApiError(422, "incorrect_address", "The billing address is required.", obj("error", obj("message", "The billing address is required.")));
        String key = r.s("merchantPubKey");
        JsonObject loc = blank(key) ? st.locations.values().iterator().next() : st.locationByMerchant(null, key);
        if (loc == null) throw cardError("Unknown merchant for this card.");

        Store.Card card = new Store.Card();
        card.id = String.valueOf(st.next());
        card.token = "tok_" + Http.hex(12);
        card.first6 = number.substring(0, 6);
        card.last4 = number.substring(number.length() - 4);
        card.expMonth = String.format("%02d", month);
        card.expYear = String.format("%02d", year % 100);
        card.brand = brand;
        card.zip = str(in, "address_zip");
        card.merchantUuid = str(loc, "merchantUuid");
        card.merchantPubKey = str(loc, "merchantPubKey");
        card.owner = owner;
        card.declines = number.equals(DECLINING_PAN);
        card.authenticates = number.equals(AUTHENTICATING_PAN);
        card.fingerprint = sha256(number + "|" + card.merchantUuid);
        return card;
    }

    static Http.ApiError cardError(String message) {
        return new Http.ApiError(422, "invalid_card", message, obj("error", obj("message", message)));
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String brand(String n) {
        int p2 = Integer.parseInt(n.substring(0, 2)), p3 = Integer.parseInt(n.substring(0, 3)), p4 = Integer.parseInt(n.substring(0, 4));
        if (n.startsWith("4")) return "VISA";
        if ((p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720)) return "MASTERCARD";
        if (p2 == 34 || p2 == 37) return "AMEX";
        if (p4 == 6011 || p2 == 65 || (p3 >= 644 && p3 <= 649)) return "DISCOVER";
        if (p2 == 36 || p2 == 38 || p2 == 39 || (p3 >= 300 && p3 <= 305)) return "DINERS_CLUB";
        if (p4 >= 3528 && p4 <= 3589) return "JCB";
        return null;
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject savedCard(Store.Card c) {
        return obj("id", c.id, "token", c.token, "first6", c.first6, "last4", c.last4, "expirationDate", c.expMonth + c.expYear,
                "address_zip", c.zip, "cardType", c.brand, "merchant_uuid", c.merchantUuid, "merchant_pub_key", c.merchantPubKey,
                "additionalInfo", obj("isPurchaseCard", false, "zip", c.zip));
    }

    /** The customer's saved cards grouped per location merchant (plus one single-use card when given). */
    static JsonArray locationCards(Store st, Store.Customer c, Store.Card extra) {
        JsonArray out = new JsonArray();
        for (JsonObject loc : st.locations.values()) {
            JsonArray list = new JsonArray();
            for (Store.Card x : st.cards.values())
                if ((x == extra || (x.saved && c.uuid.equals(x.owner))) && x.merchantUuid.equals(str(loc, "merchantUuid")))
                    list.add(savedCard(x));
            out.add(obj("merchant_uuid", str(loc, "merchantUuid"), "merchantPubKey", str(loc, "merchantPubKey"), "cards", list));
        }
        return out;
    }

    // ---- notifications ----

    static void notify(Store.Customer c, String title, String body, String orderId) {
        Instant now = Instant.now();
        c.notifications.add(obj("uuid", UUID.randomUUID().toString(), "title", title, "body", body, "action", "order",
                "actionData", orderId, "status", "unread", "createdAt", Http.iso(now), "timestamp", now.getEpochSecond(),
                "isDisplayed", false, "read", false, "order_uuid", orderId));
    }

    static JsonObject markOpened(JsonObject n) {
        n.addProperty("isDisplayed", true);
        n.addProperty("read", true);
        n.addProperty("status", "opened");
        return n;
    }

    // ---- rewards ----

    static boolean eligible(Store st, Store.Customer c, JsonObject act) {
        String type = str(act, "type");
        if (c.claimedRewards.contains(type)) return false;
        if ("confirm_phone".equals(type)) return c.phoneVerified;
        if ("first_order".equals(type)) return st.orders.values().stream().noneMatch(o -> c.uuid.equals(o.customer));
        return true;
    }

    /** get "1": points, "2": a personal coupon, "3": a free-item voucher. */
    static void grant(Store st, Store.Customer c, JsonObject act) {
        String until = LocalDate.now().plusDays(90).toString();
        switch (String.valueOf(str(act, "get"))) {
            case "1" -> c.points += act.get("nb_points").getAsInt();
            case "2" -> {
                boolean percent = "1".equals(str(act, "discount_type"));
                long value = act.get("discount_amount").getAsLong();
                c.discounts.add(obj("code", Http.randomId("RW-", 6),
                        "name", percent ? value + "% off" : Http.money(value) + " off", "type", percent ? "percentage" : "amount",
                        "value", value, "minAmount", 0, "maxAmount", has(act, "discount_max_amount") ? act.get("discount_max_amount") : 0,
                        "status", "active", "used", false, "expirationDate", until, "isEnabled", true));
            }
            case "3" -> {
                JsonObject item = st.items.get(str(act, "free_item_uuid"));
                c.vouchers.add(obj("uuid", UUID.randomUUID().toString(), "itemName", str(act, "free_item"),
                        "customLine1", "Free " + str(act, "free_item"), "customLine2", "Valid until " + until, "price", 0,
                        "validUntil", until, "isUsed", false, "image", item != null ? Catalog.image(item) : null));
            }
            default -> { }
        }
        c.claimedRewards.add(str(act, "type"));
    }
}
