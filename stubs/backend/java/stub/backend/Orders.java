// Part of the stand-in backend for the app's REST API: coupon checks, courier delivery quotes,
// checkout (validation, pricing, payment, stock, points, notification) and the customer's orders.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.backend.Http.ApiError;
import static stub.backend.Http.Req;
import static stub.backend.Http.a;
import static stub.backend.Http.blank;
import static stub.backend.Http.bool;
import static stub.backend.Http.dbl;
import static stub.backend.Http.error;
import static stub.backend.Http.failed;
import static stub.backend.Http.has;
import static stub.backend.Http.lng;
import static stub.backend.Http.money;
import static stub.backend.Http.o;
import static stub.backend.Http.obj;
import static stub.backend.Http.str;
import static stub.backend.StubServer.OPTIONAL;
import static stub.backend.StubServer.PUBLIC;
import static stub.backend.StubServer.REQUIRED;

/**
 * Registers the coupon, delivery-quote, checkout and order-history routes on the server and
 * implements them against the shared Store. checkout runs its checks in a fixed order: customer,
 * maintenance, menu and location, order type, opening hours or schedule, cart lines and modifiers,
 * stock, amount limits, coupon, points, delivery fee, totals against the app's amount, payment,
 * guest details. Each refusal is thrown as an ApiError, most of them HTTP 200 "failed" answers.
 * The Store changes made in this file (stock, coupon uses, vouchers, quote, card, points, the
 * order record) come only after every check has passed. Quotes made by estimate are kept in the
 * Store until checkout uses one.
 */
final class Orders {
    static final String ON_DEMAND = "onDemandDelivery";
    static final DateTimeFormatter HUMAN = DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a", Locale.US);
    static final String[] DETAIL_ONLY = {"line_items", "address", "payments", "discounts", "doordash_delivery"};

    private Orders() {}

    static void register(StubServer s) {
        Store st = s.store;
        s.route("POST", "customers/check-discount", REQUIRED, r -> checkDiscount(st, r, r.me()));
        s.route("POST", "guests/check-discount", PUBLIC, r -> checkDiscount(st, r, null));
        s.route("POST", "ba/locations/{l}/delivery-estimate", PUBLIC, r -> estimate(st, r));
        s.route("POST", "checkout", OPTIONAL, r -> checkout(st, r));
        s.route("GET", "customers/orders", REQUIRED, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Order o : ordersOf(st, r.me(), r.q("merchantUuid"))) {
                JsonObject row = o.full.deepCopy();
                for (String k : DETAIL_ONLY) row.remove(k);
                list.add(row);
            }
            return Http.page(r, list, 10, "merchantUuid");
        });
        s.route("GET", "customers/orders/last", REQUIRED, r -> {
            List<Store.Order> list = ordersOf(st, r.me(), r.q("merchantPubKey"));
            if (list.isEmpty()) throw error(404, "order_not_found", "You have no orders yet.");
            return list.get(0).full;
        });
        s.route("GET", "customers/orders/{uuid}", REQUIRED, r -> {
            Store.Order o = st.orders.get(r.p("uuid"));
            if (o == null || !r.me().uuid.equals(o.customer)) throw error(404, "order_not_found", "Order not found.");
            return o.full;
        });
    }

    /** The customer's orders, newest first, at the location named by merchant uuid, public key or uuid (all when blank). */
    static List<Store.Order> ordersOf(Store st, Store.Customer c, String locationKey) {
        String loc = null;
        if (!blank(locationKey)) {
            JsonObject l = st.locationByMerchant(locationKey, locationKey);
            loc = l != null ? str(l, "uuid") : locationKey;
        }
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : st.orders.values())
            if (c.uuid.equals(o.customer) && (loc == null || loc.equals(o.locationId))) list.add(0, o);
        return list;
    }

    // ---- coupons ----

    static JsonObject checkDiscount(Store st, Req r, Store.Customer c) {
        try {
            JsonObject coupon = coupon(st, c, r.s("code"), r.s("merchant_uuid"));
            return obj("status", "success", "message", "Coupon applied.", "discount", couponJson(coupon));
        } catch (ApiError e) {
            if (e.status != 200) throw e;
            // "failed" reads as "coupon not found" in the app; other refusals carry their message.
            return obj("status", "coupon_not_found".equals(e.code) ? "failed" : "error", "message", e.getMessage(), "code", e.code);
        }
    }

    /** A usable coupon by code: the customer's own reward coupons, then the merchant's. */
    static JsonObject coupon(Store st, Store.Customer c, String code, String merchantUuid) {
        if (blank(code)) throw failed("coupon_not_found", "Coupon not found.");
        String wanted = code.trim();
        JsonObject found = null;
        boolean personal = false;
        if (c != null) for (JsonObject d : c.discounts) if (wanted.equalsIgnoreCase(str(d, "code"))) { found = d; personal = true; }
        if (found == null) for (JsonElement e : st.coupons) if (wanted.equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) found = e.getAsJsonObject();
        if (found == null) throw failed("coupon_not_found", "Coupon not found.");
        if (!bool(found, "isEnabled")) throw failed("coupon_disabled", "This coupon is not active.");
        if (personal && bool(found, "used")) throw failed("coupon_used", "This coupon was already used.");
        if (has(found, "expirationDate") && LocalDate.parse(str(found, "expirationDate")).isBefore(LocalDate.now()))
            throw failed("coupon_expired", "This coupon has expired.");
        JsonArray merchants = a(found, "merchants");
        if (merchants.size() > 0 && (merchantUuid == null || !merchants.toString().contains('"' + merchantUuid + '"')))
            throw failed("coupon_wrong_location", "This coupon is not valid at this location.");
        int limit = has(found, "perCustomerLimit") ? found.get("perCustomerLimit").getAsInt() : 0;
        if (c != null && limit > 0 && st.couponUses.getOrDefault(c.uuid + "|" + str(found, "code"), 0) >= limit)
            throw failed("coupon_used", "You have already used this coupon.");
        return found;
    }

    static JsonObject couponJson(JsonObject c) {
        return obj("code", str(c, "code"), "name", str(c, "name"), "type", str(c, "type"), "value", c.get("value"),
                "minAmount", c.get("minAmount"), "maxAmount", c.get("maxAmount"), "status", "active", "used", false,
                "expirationDate", str(c, "expirationDate"), "isEnabled", true);
    }

    // ---- courier delivery quotes (the request has no coordinates: the location's courier areas list zip codes) ----

    static JsonObject estimate(Store st, Req r) {
        JsonObject loc = st.location(r.p("l"));
        JsonObject od = o(loc, "onDemand");
        if (od == null || !bool(loc, "onDemandDeliveriesEnabled"))
            throw error(422, "delivery_unavailable", "Courier delivery is not available at this location.");
        JsonObject addr = o(r.body, "dropoff_address");
        String street = str(addr, "street"), zip = str(addr, "zip_code");
        if (blank(street) || blank(zip)) throw error(422, "incorrect_address", "The delivery address needs a street and a zip code.");
        String zip5 = zip.trim().length() > 5 ? zip.trim().substring(0, 5) : zip.trim();
        JsonObject zone = null;
        for (JsonElement z : a(od, "deliveryAreas")) if (a(z.getAsJsonObject(), "zips").toString().contains('"' + zip5 + '"')) zone = z.getAsJsonObject();
        if (zone == null) throw error(422, "address_out_of_range", "This address is outside the courier delivery range.");
        int travel = zone.get("travelMinutes").getAsInt();
        Instant now = Instant.now();
        Instant pickup = now.plusSeconds(60L * od.get("prepMinutes").getAsInt()), delivery = pickup.plusSeconds(60L * travel);
        Instant asked = parseTime(str(r.body, "delivery_time"));
        if (asked != null && asked.isAfter(delivery)) {
            delivery = asked;
            pickup = asked.minusSeconds(60L * travel);
        }
        Store.Quote q = new Store.Quote();
        q.uuid = "dq_" + Http.hex(8);
        q.locationId = str(loc, "uuid");
        q.fee = zone.get("fee").getAsLong();
        q.freeAfter = has(od, "freeAfter") ? od.get("freeAfter").getAsLong() : 0;
        q.deliveryTime = Http.iso(delivery);
        q.pickupTime = Http.iso(pickup);
        q.expires = now.plusSeconds(60L * od.get("quoteMinutes").getAsInt());
        st.quotes.put(q.uuid, q);
        return obj("status", "success", "uuid", q.uuid, "fee", q.fee, "freeAfter", q.freeAfter, "minAmount", q.fee,
                "deliveryTime", q.deliveryTime, "pickupTime", q.pickupTime);
    }

    static Instant parseTime(String s) {
        if (blank(s)) return null;
        try {
            return Instant.from(Http.ISO_MICRO.parse(s));
        } catch (Exception e) {
            try {
                return Instant.parse(s);
            } catch (Exception e2) {
                return null;
            }
        }
    }

    // ---- checkout ----

    static String meta(JsonObject body, String name) {
        for (JsonElement e : a(body, "metainfo"))
            if (name.equals(str(e.getAsJsonObject(), "name"))) return str(e.getAsJsonObject(), "value");
        return null;
    }

    /** The order type by uuid, among those the menu allows; the courier type exists when the location offers it. */
    static JsonObject orderType(JsonObject menu, JsonObject loc, String uuid) {
        if (blank(uuid)) return null;
        JsonArray refs = a(menu, "orderTypes");
        if (refs.size() > 0 && !refs.toString().contains("\"" + uuid + "\"")) return null;
        if (uuid.equals(ON_DEMAND)) {
            if (!bool(loc, "onDemandDeliveriesEnabled")) return null;
            return obj("uuid", ON_DEMAND, "name", str(loc, "onDemandDeliveriesLabel"), "taxable", true, "isDelivery", true,
                    "useCoupons", true, "allowScOrder", true, "minAmount", 0.0, "maxAmount", 0.0, "available", true, "allowServiceFee", true);
        }
        for (JsonElement e : a(o(menu, "checkout"), "orderTypes"))
            if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject checkout(Store st, Req r) {
        JsonObject b = r.body;
        Store.Customer c = r.customer;
        if (c == null && !blank(r.s("customer_token"))) {
            c = Auth.resolve(st, r.s("customer_token"));
            if (c == null) throw Http.unauthenticated();
        }
        if (has(st.appSettings, "maintenance") && bool(o(st.appSettings, "maintenance"), "enabled"))
            throw failed("maintenance", "Ordering is paused for maintenance. Please try again later.");

        // Menu and location: from the order's metainfo, else the menu holding the first item.
        JsonArray cartItems = a(o(b, "cart"), "items");
        JsonObject menu = st.menus.get(String.valueOf(meta(b, "menu_id")));
        if (menu == null) {
            String first = cartItems.size() > 0 ? str(o(cartItems.get(0).getAsJsonObject(), "item"), "id") : null;
            for (JsonObject m : st.menus.values())
                if (first != null && st.menuItemIds(m).contains(first) && (menu == null || m.get("locationId").getAsString().equals(meta(b, "location_id"))))
                    menu = m;
        }
        if (menu == null) throw failed("menu_not_found", "The menu of this order could not be found.");
        JsonObject loc = st.location(str(menu, "locationId"));
        String locId = str(loc, "uuid");
        JsonObject settings = o(menu, "checkout"), store = o(menu, "store");

        JsonObject ot = orderType(menu, loc, r.s("order_type"));
        if (ot == null) throw failed("ordertype_not_found", "The selected order type is no longer available.");
        if (!bool(ot, "available")) throw failed("ordertype_unavailable", str(ot, "unavailableMessage"));
        boolean onDemand = ON_DEMAND.equals(str(ot, "uuid")), delivery = bool(ot, "isDelivery");

        // Open now, or scheduled into an offered slot.
        if (!bool(store, "orderingEnabled")) throw failed("store_closed", str(settings, "closingMsg"));
        ZonedDateTime now = Catalog.now(loc);
        JsonObject hours = Catalog.hours(st, menu);
        boolean open = Catalog.openAt(hours, now);
        String day = r.s("pickup_day"), hour = r.s("pickup_hour");
        boolean scheduled = !onDemand && !blank(day) && !blank(hour) && !"ASAP".equalsIgnoreCase(hour);
        if (scheduled) {
            if (!bool(store, "scheduleOrders") || !bool(ot, "allowScOrder"))
                throw failed("schedule_unavailable", "Orders for later are not taken for " + str(ot, "name") + ".");
            if (!open && !bool(loc, "acceptOrdersWhenClosed")) throw failed("store_closed", str(settings, "closingMsg"));
            JsonObject slots = Catalog.schedule(hours, now, delivery ? Catalog.DELIVERY_LEAD : Catalog.PICKUP_LEAD, open, true);
            if (!a(slots, day).toString().contains('"' + hour + '"'))
                throw failed("invalid_schedule", "The selected time is no longer available. Please pick another time.");
        } else if (!onDemand && !open) {
            throw failed("store_closed", "The store is closed now." + (bool(store, "scheduleOrders") ? " Please order for later." : ""));
        } else if (!onDemand && bool(settings, "scheduleOrdersRequired") && bool(ot, "allowScOrder")) {
            throw failed("schedule_required", "Please pick a time for your order.");
        }

        // Cart: one entry per unit, priced from the menu (reward items from the customer's voucher: the
        // entries without an item, in the order of the request's discountedItems, which name the vouchers).
        List<Pricing.Line> lines = new ArrayList<>();
        List<JsonObject> lineItems = new ArrayList<>(), vouchers = new ArrayList<>();
        JsonArray rewards = a(b, "discountedItems");
        Map<String, Integer> units = new LinkedHashMap<>();
        for (JsonElement e : cartItems) {
            JsonObject li = e.getAsJsonObject();
            String itemId = str(o(li, "item"), "id"), note = str(li, "note");
            if (blank(itemId)) {
                JsonObject v = voucher(c, vouchers.size() < rewards.size() ? str(rewards.get(vouchers.size()).getAsJsonObject(), "uuid") : null, vouchers);
                long price = has(v, "price") ? v.get("price").getAsLong() : 0;
                lines.add(new Pricing.Line(price, List.of()));
                vouchers.add(v);
                lineItems.add(obj("uid", Http.randomId("", 13), "name", str(v, "itemName"), "note", note, "price", price,
                        "modifications", obj("elements", new JsonArray()), "quantity", 1));
                continue;
            }
            if (!st.menuItemIds(menu).contains(itemId)) throw failed("item_not_found", "An item in your cart is no longer on the menu.");
            JsonObject item = st.items.get(itemId);
            String name = str(item, "name");
            JsonObject cat = st.categoryOf(menu, itemId);
            if (!Catalog.customOpen(st, str(item, "customHours"), now) || !Catalog.customOpen(st, str(cat, "customHours"), now))
                throw failed("item_unavailable", name + " is not available at this time.");
            if (bool(item, "forcedOutOfStock")) throw failed("low_stock", name + " is out of stock.");
            long unit = Pricing.parseLong(str(item, "price"));
            Map<String, Integer> perGroup = new HashMap<>();
            JsonArray elements = new JsonArray();
            for (JsonElement me : a(li, "modifications")) {
                JsonObject m = me.getAsJsonObject();
                String modId = str(o(m, "modifier"), "id");
                int qty = has(m, "qty") ? m.get("qty").getAsInt() : 1;
                JsonObject mod = null;
                String groupId = null;
                for (JsonElement g : a(item, "modifierGroups"))
                    for (JsonElement x : a(st.groups.get(g.getAsString()), "modifiers"))
                        if (str(x.getAsJsonObject(), "uuid").equals(modId)) { mod = x.getAsJsonObject(); groupId = g.getAsString(); }
                if (mod == null || qty < 1) throw failed("invalid_modifier", "A choice for " + name + " is no longer available.");
                perGroup.merge(groupId, qty, Integer::sum);
                unit += mod.get("price").getAsLong() * qty;
                elements.add(obj("name", str(mod, "name"), "modifier", obj("id", modId), "amount", mod.get("price"), "qty", qty));
            }
            for (JsonElement g : a(item, "modifierGroups")) {
                JsonObject group = st.groups.get(g.getAsString());
                int count = perGroup.getOrDefault(g.getAsString(), 0);
                int min = has(group, "minRequired") ? group.get("minRequired").getAsInt() : -1;
                int max = has(group, "maxAllowd") ? group.get("maxAllowd").getAsInt() : -1;
                if (min > 0 && count < min)
                    throw failed("invalid_modifiers", "Please select at least " + min + " modifier" + (min == 1 ? "" : "s") + " from " + str(group, "name"));
                if (max >= 1 && max < count)
                    throw failed("invalid_modifiers", "Please select at most " + max + " modifier" + (max == 1 ? "" : "s") + " from " + str(group, "name"));
            }
            List<JsonObject> taxes = new ArrayList<>();
            for (JsonElement t : a(item, "taxRates")) taxes.add(st.taxRates.get(t.getAsString()));
            lines.add(new Pricing.Line(unit, taxes));
            units.merge(itemId, 1, Integer::sum);
            lineItems.add(obj("uid", Http.randomId("", 13), "item", obj("id", itemId), "name", name, "note", note,
                    "price", Pricing.parseLong(str(item, "price")), "modifications", obj("elements", elements), "quantity", 1));
        }
        if (lines.isEmpty()) throw failed("cart_empty", "Your cart is empty.");
        for (Map.Entry<String, Integer> u : units.entrySet()) {
            Long left = st.stock.get(locId).get(u.getKey());
            if (left != null && u.getValue() > left)
                throw failed("low_stock", str(st.items.get(u.getKey()), "name") + ": only " + Math.max(0, left) + " left.");
        }

        // Amounts, as the app computes them.
        long subtotal = Pricing.subtotal(lines);
        long min = Math.max(has(menu, "minAmount") ? menu.get("minAmount").getAsLong() : 0, Pricing.toCents(dbl(ot, "minAmount")));
        long menuMax = has(menu, "maxAmount") ? menu.get("maxAmount").getAsLong() : 0, typeMax = Pricing.toCents(dbl(ot, "maxAmount"));
        long max = menuMax <= 0 ? typeMax : typeMax <= 0 ? menuMax : Math.min(menuMax, typeMax);
        if (min > subtotal) throw failed("min_not_met", "The minimum for " + str(ot, "name") + " orders is " + money(min) + ".");
        if (max >= 1 && max < subtotal) throw failed("max_exceeded", "The maximum for " + str(ot, "name") + " orders is " + money(max) + ".");

        JsonObject coupon = null;
        String code = str(o(b, "coupon"), "code");
        if (!blank(code)) {
            try {
                coupon = coupon(st, c, code, str(loc, "merchantUuid"));
            } catch (ApiError e) {
                throw failed("coupon_invalid", e.getMessage());
            }
            boolean hasOwn = c != null && c.discounts.stream().anyMatch(d -> !bool(d, "used"));
            if (!hasOwn && !(bool(settings, "useCoupons") && bool(ot, "useCoupons")))
                throw failed("coupon_invalid", "Coupons can't be used for this order.");
            long cmin = coupon.get("minAmount").getAsLong(), cmax = coupon.get("maxAmount").getAsLong();
            if (cmin > subtotal) throw failed("coupon_invalid", "This coupon needs a subtotal of at least " + money(cmin) + ".");
            if (cmax >= 1 && cmax < subtotal) throw failed("coupon_invalid", "This coupon is for subtotals up to " + money(cmax) + ".");
        }
        long couponValue = Pricing.coupon(coupon, subtotal);
        long afterCoupon = Math.max(0, subtotal - couponValue);

        int points = has(b, "use_points") ? b.get("use_points").getAsInt() : 0;
        long pointsValue = 0;
        JsonObject loyalty = st.loyaltySettings;
        if (points > 0) {
            if (c == null || loyalty == null) throw failed("points_invalid", "Log in to use your points.");
            int minPts = has(loyalty, "min_points_to_order") ? loyalty.get("min_points_to_order").getAsInt() : 0;
            long minAmount = has(loyalty, "min_amount_to_up") ? loyalty.get("min_amount_to_up").getAsLong() : 0;
            if (points > c.points) throw failed("points_invalid", "You have only " + c.points + " points.");
            if (points < minPts) throw failed("points_invalid", "Use at least " + minPts + " points.");
            int maxPts = Pricing.maxPointsToUse(loyalty, afterCoupon, c.points);
            if (points > maxPts) throw failed("points_invalid", "You can use at most " + maxPts + " points on this order.");
            if (afterCoupon <= minAmount) throw failed("points_invalid", "Points can be used on orders over " + money(minAmount) + ".");
            pointsValue = Pricing.pointsAmount(loyalty, points, afterCoupon);
        }

        long deliveryFee = 0;
        JsonObject address = o(o(b, "customer"), "address");
        Store.Quote quote = null;
        if (onDemand) {
            quote = st.quotes.get(str(o(b, "delivery_estimate"), "uuid"));
            if (quote == null || !quote.locationId.equals(locId) || quote.used)
                throw failed("delivery_quote_invalid", "Please request a new delivery quote.");
            if (!quote.expires.isAfter(Instant.now()))
                throw failed("delivery_quote_expired", "The delivery quote has expired. Please request a new one.");
            if (!open && !Catalog.openAt(hours, Instant.from(Http.ISO_MICRO.parse(quote.pickupTime)).atZone(now.getZone())))
                throw failed("store_closed", "The store is closed at the pickup time of this delivery.");
            deliveryFee = quote.freeAfter > 0 && subtotal >= quote.freeAfter ? 0 : quote.fee;
        } else if (delivery) {
            JsonObject areas = o(settings, "deliveryAreas");
            JsonObject area = null;
            if (address == null) throw failed("address_required", "A delivery address is required.");
            if (Pricing.toCents(dbl(areas, "fixedFees")) <= 0) {
                double lat = parseDouble(str(address, "lat")), lon = parseDouble(str(address, "lng"));
                List<JsonObject> inside = new ArrayList<>();
                for (JsonElement e : a(areas, "areas")) if (Pricing.inArea(e.getAsJsonObject(), lat, lon)) inside.add(e.getAsJsonObject());
                inside.sort((x, y) -> Double.compare(dbl(x, "minAmount") == null ? 0 : dbl(x, "minAmount"), dbl(y, "minAmount") == null ? 0 : dbl(y, "minAmount")));
                if (inside.isEmpty() && Pricing.toCents(dbl(areas, "merchantLat")) <= 0)
                    throw failed("address_out_of_zone", "This address is outside our delivery area.");
                if (!inside.isEmpty()) {
                    area = inside.get(0);
                    long areaMin = Pricing.toCents(dbl(area, "minAmount"));
                    if (areaMin > subtotal) throw failed("area_min_not_met", "The minimum for delivery to this address is " + money(areaMin) + ".");
                }
            }
            deliveryFee = Pricing.deliveryFee(areas, area, subtotal);
        }

        JsonObject serviceFees = o(settings, "servicesFees");
        long service = Pricing.serviceFee(serviceFees, bool(ot, "allowServiceFee"), subtotal);
        long tax = bool(ot, "taxable") ? Pricing.tax(lines, couponValue + pointsValue, service, deliveryFee) : 0;
        long total = Pricing.total(afterCoupon, deliveryFee, service, tax, pointsValue);
        long tip = Math.max(0, has(b, "tip_amount") ? lng(b, "tip_amount") : 0);
        Long amount = lng(b, "amount"), taxAmount = lng(b, "tax_amount");
        if (amount == null || Math.abs(amount - total) > 1 || (taxAmount != null && Math.abs(taxAmount - tax) > 1))
            throw new ApiError(200, "amount_mismatch", "The order total is " + money(total) + " (tax " + money(tax) + "). Please review your order.",
                    obj("total", total, "tax_amount", tax, "subtotal", subtotal, "delivery_amount", deliveryFee, "service_fee", service));

        // Payment.
        String method = r.s("payment_method");
        JsonObject pm = o(settings, "paymentMethods"), allowed = o(menu, "paymentMethods");
        Store.Card card = null;
        if ("cash".equals(method)) {
            boolean cash = "on".equals(str(pm, "cashPickup")) || "on".equals(str(pm, "cashDelivery"));
            if (!cash || onDemand || (has(allowed, "cash") && !bool(allowed, "cash")))
                throw failed("payment_method_not_allowed", "Cash is not accepted for this order.");
            if (bool(settings, "useSmsVerification") && c != null && !c.phoneVerified)
                throw failed("phone_not_verified", "Please verify your phone number to pay with cash.");
        } else if ("clover".equals(method) || "card".equals(method)) {
            if (!"on".equals(str(pm, "cloverForm")) || (has(allowed, "creditCard") && !bool(allowed, "creditCard")))
                throw failed("payment_method_not_allowed", "Cards are not accepted for this order.");
            // No card is charged in this stub: the result comes only from the stored card's fields
            // (owner, merchant, saved and used, declines, expiry), and a card that authenticates
            // leaves the payment PENDING until pay() runs from the hosted page.
            card = st.cards.get(String.valueOf(r.s("token")));
            if (card == null || (card.owner != null && (c == null || !card.owner.equals(c.uuid))))
                throw failed("processing_error", "The card could not be charged. Please use another card.");
            if (!card.merchantUuid.equals(str(loc, "merchantUuid")))
                throw failed("processing_error", "This card was added for another location. Please add it again.");
            if (!card.saved && card.used) throw failed("token_already_used", "This card was already used. Please enter it again.");
            if (card.declines) throw failed("card_declined", "Your card was declined.");
            if (YearMonth.of(2000 + Integer.parseInt(card.expYear), Integer.parseInt(card.expMonth)).isBefore(YearMonth.now()))
                throw failed("card_declined", "Your card has expired.");
        } else {
            throw failed("payment_method_not_allowed", "Please choose a payment method.");
        }
        JsonObject cust = o(b, "customer");
        if (c == null && (cust == null || blank(str(cust, "email")) || blank(str(cust, "first_name"))))
            throw failed("customer_invalid", "Your name and email are required.");

        // Accepted: record it.
        Instant created = Instant.now();
        boolean firstOrder = c != null && ordersOf(st, c, null).isEmpty();
        for (Map.Entry<String, Integer> u : units.entrySet()) {
            Map<String, Long> counts = st.stock.get(locId);
            if (counts.containsKey(u.getKey())) {
                counts.put(u.getKey(), counts.get(u.getKey()) - u.getValue());
                st.stockModified.put(locId + "/" + u.getKey(), created.toEpochMilli());
            }
        }
        if (coupon != null) {
            if (c != null && c.discounts.contains(coupon)) coupon.addProperty("used", true);
            else if (c != null) st.couponUses.merge(c.uuid + "|" + str(coupon, "code"), 1, Integer::sum);
        }
        vouchers.forEach(v -> v.addProperty("isUsed", true));
        if (quote != null) quote.used = true;
        if (card != null && !card.saved) card.used = true;
        int earned = 0;
        if (c != null) {
            JsonObject purchase = null;
            for (JsonElement e : st.rewards) if ("purchase".equals(str(e.getAsJsonObject(), "type"))) purchase = e.getAsJsonObject();
            earned = Pricing.earned(loyalty, purchase, points > 0, subtotal, total);
            c.points += earned - points;
        }

        String id = Http.randomId("", 13), number = "#" + st.next(), title = "Order " + number;
        String hf = HUMAN.format(created.atZone(now.getZone()));
        JsonArray payments = new JsonArray(), discounts = new JsonArray();
        boolean hosted = card != null && card.authenticates;
        if (card != null)
            payments.add(obj("payment_uuid", Http.randomId("", 13), "payment_amount", total + tip, "tax_amount", tax, "tip_amount", tip,
                    "last4", card.last4, "result", hosted ? "PENDING" : "APPROVED", "created_at_hf", hf));
        if (coupon != null)
            discounts.add(obj("name", str(coupon, "name"), "amount", couponValue,
                    "percentage", "percentage".equals(str(coupon, "type")) ? coupon.get("value") : null));
        if (pointsValue > 0) discounts.add(obj("name", points + " points", "amount", pointsValue));
        String customerName = c != null ? (c.firstName + " " + c.lastName).trim()
                : ((blank(str(cust, "first_name")) ? "" : str(cust, "first_name")) + " " + (blank(str(cust, "last_name")) ? "" : str(cust, "last_name"))).trim();
        JsonObject full = obj("uuid", id, "amount", total, "channel", blank(r.s("channel")) ? "branded_app_android" : r.s("channel"),
                "created_at", Http.iso(created), "created_at_hf", hf, "customer_name", customerName, "delivery_fee", deliveryFee,
                "delivery_name", delivery ? str(ot, "name") : null, "note", r.s("dropoff_instructions"), "order_type_label", str(ot, "name"),
                "ordertype", str(ot, "uuid"), "original_payment_method", method, "payment_method", method,
                "payment_status", card != null && !hosted ? "paid" : "pending", "points_used", points, "is_printed", "0", "refunded_amount", 0,
                "scheduled_time", scheduled ? day + ", " + hour : quote != null ? quote.deliveryTime : null,
                "service_fee", service, "service_fee_name", str(serviceFees, "name"), "special_instructions", r.s("special_instructions"),
                "tax_amount", tax, "is_tax_removed", !bool(ot, "taxable"), "tip_amount", tip, "title", title, "updated_at", Http.iso(created),
                "line_items", Http.arr(lineItems), "address", delivery && !onDemand ? address : null, "payments", payments,
                "discounts", discounts,
                "doordash_delivery", quote == null ? null : obj("uuid", quote.uuid, "status", "created", "fee", deliveryFee, "tip", tip,
                        "pickup_time", quote.pickupTime, "delivery_time", quote.deliveryTime,
                        "dropoff_instructions", r.s("dropoff_instructions"), "created_at", Http.iso(created),
                        "delivery_tracking_url", "https://track.courier.example/" + quote.uuid));
        Store.Order order = new Store.Order();
        order.id = id;
        order.customer = c != null ? c.uuid : null;
        order.locationId = locId;
        order.created = created;
        order.full = full;
        order.guest = c == null ? cust : null;
        st.orders.put(id, order);
        if (c != null) {
            Customers.notify(c, "Order received", "We received your order " + number + " at " + str(loc, "name") + ". Total "
                    + money(total + tip) + ".", id);
            if (firstOrder)
                for (JsonElement e : st.rewardActions)
                    if ("first_order".equals(str(e.getAsJsonObject(), "type")) && bool(e.getAsJsonObject(), "is_active")
                            && !c.claimedRewards.contains("first_order")) Customers.grant(st, c, e.getAsJsonObject());
        }
        if (hosted)
            return obj("status", "redirect", "message", "Confirm the payment with your bank.", "id", id, "createdTime",
                    created.toEpochMilli(), "total", total + tip, "url", r.origin + "/pay/" + id);
        return obj("status", "success", "message", "Your order has been placed.", "id", id, "createdTime", created.toEpochMilli(),
                "total", total + tip, "points_earned", earned);
    }

    /** The hosted payment page's form was sent: the order's pending card payment is approved. */
    static void pay(Store.Order order) {
        order.full.addProperty("payment_status", "paid");
        for (JsonElement e : a(order.full, "payments")) e.getAsJsonObject().addProperty("result", "APPROVED");
    }

    static JsonObject voucher(Store.Customer c, String uuid, List<JsonObject> taken) {
        if (c == null || blank(uuid)) throw failed("voucher_invalid", "Log in to use your reward items.");
        for (JsonObject v : c.vouchers) {
            if (!uuid.equals(str(v, "uuid")) || bool(v, "isUsed") || taken.contains(v)) continue;
            if (has(v, "validUntil") && LocalDate.parse(str(v, "validUntil")).isBefore(LocalDate.now())) break;
            return v;
        }
        throw failed("voucher_invalid", "This reward item is no longer available.");
    }

    static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0.0;
        }
    }
}
