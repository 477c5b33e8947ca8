// Part of the stand-in backend for the app's REST API: order arithmetic done as the app's checkout
// does it (subtotal, coupon, points, fees, per-rate tax, total, points earned), same rounding.
package stub.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Http.dbl;
import static stub.backend.Http.has;
import static stub.backend.Http.str;

final class Pricing {
    static final BigDecimal HUNDRED = new BigDecimal(100);

    private Pricing() {}

    /** One unit of a cart item: base price plus its modifiers, and the tax rates of the item. */
    record Line(long unitTotal, List<JsonObject> taxRates) {}

    /** Dollars (a Double in the app's models) to cents. */
    static long toCents(Double dollars) {
        if (dollars == null) return 0;
        return new BigDecimal(dollars).multiply(HUNDRED).setScale(2, RoundingMode.HALF_UP).longValue();
    }

    /** a*b/10000, rounded half up. */
    static long multiplyScaled(long a, long b) {
        return Math.round(new BigDecimal(a * b).divide(new BigDecimal(10000), RoundingMode.HALF_UP).doubleValue());
    }

    static long subtotal(List<Line> lines) {
        return lines.stream().mapToLong(Line::unitTotal).sum();
    }

    /** Coupon value: "amount" is cents, "percentage" a percent of the subtotal. */
    static long coupon(JsonObject coupon, long subtotal) {
        if (coupon == null) return 0;
        long value = coupon.get("value").getAsLong();
        return switch (String.valueOf(str(coupon, "type"))) {
            case "amount" -> value;
            case "percentage" -> multiplyScaled(BigDecimal.valueOf(value).multiply(HUNDRED).longValue(), subtotal);
            default -> 0;
        };
    }

    /** Service fee: "amount" in dollars, or "percent" of the subtotal. */
    static long serviceFee(JsonObject fee, boolean applies, long subtotal) {
        if (!applies || fee == null) return 0;
        Double amount = dbl(fee, "amount");
        if ("amount".equals(str(fee, "type"))) return toCents(amount == null ? 0.0 : amount);
        if ("percent".equals(str(fee, "type"))) {
            double percent = amount == null ? 0.0 : amount;
            return Math.round(new BigDecimal(percent * subtotal).divide(HUNDRED, 2, RoundingMode.HALF_UP).doubleValue());
        }
        return 0;
    }

    /**
     * Tax per rate uuid on the item totals, scaled down by the share of the discounts (coupon and
     * points) in subtotal + service fee + delivery fee; rates are in units of 1e-7.
     */
    static long tax(List<Line> lines, long discount, long serviceFee, long deliveryFee) {
        long charged = subtotal(lines) + serviceFee + deliveryFee;
        if (charged == 0) return 0;
        double multiplier = BigDecimal.valueOf(Math.max(0, charged - discount))
                .divide(BigDecimal.valueOf(charged), 9, RoundingMode.HALF_UP).doubleValue();
        Map<String, long[]> perRate = new LinkedHashMap<>();   // uuid -> {rate, item total}
        for (Line line : lines) {
            for (JsonObject rate : line.taxRates()) {
                long[] acc = perRate.computeIfAbsent(str(rate, "uuid"), k -> new long[]{parseLong(str(rate, "rate")), 0});
                acc[1] += line.unitTotal();
            }
        }
        long total = 0;
        for (long[] acc : perRate.values()) {
            long taxable = Math.round(BigDecimal.valueOf(acc[1]).multiply(new BigDecimal(multiplier)).doubleValue());
            double ratePercent = BigDecimal.valueOf(acc[0]).divide(new BigDecimal(10000000)).doubleValue();
            total += Math.round(BigDecimal.valueOf(taxable).multiply(new BigDecimal(ratePercent))
                    .setScale(2, RoundingMode.HALF_UP).doubleValue());
        }
        return total;
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static long total(long subtotalAfterCoupon, long delivery, long service, long tax, long points) {
        return Math.max(0, subtotalAfterCoupon + delivery + service + tax - points);
    }

    // ---- loyalty ----

    /** Value in cents of N points: per_x_usd * N / nb_points, half up, capped when a cap is given. */
    static long pointsAmount(JsonObject loyalty, int points, Long cap) {
        int nb = loyalty == null ? 0 : loyalty.get("nb_points").getAsInt();
        int perXUsd = loyalty == null ? 0 : loyalty.get("per_x_usd").getAsInt();
        long usd = Math.round(new BigDecimal(perXUsd).multiply(new BigDecimal(points))
                .divide(new BigDecimal(nb > 0 ? nb : 1), RoundingMode.HALF_UP).doubleValue());
        return cap != null && usd > cap ? cap : usd;
    }

    /** Points usable so their value covers at most percent_to_cover of the subtotal. */
    static int maxPointsToUse(JsonObject loyalty, long subtotal, int available) {
        int percent = has(loyalty, "percent_to_cover") ? loyalty.get("percent_to_cover").getAsInt() : 100;
        long toCover = Math.round(new BigDecimal(percent).multiply(new BigDecimal(subtotal))
                .divide(HUNDRED, RoundingMode.HALF_UP).doubleValue());
        long value = pointsAmount(loyalty, available, null);
        if (toCover < value && value != 0) {
            return (int) Math.round(new BigDecimal(toCover).multiply(new BigDecimal(available))
                    .divide(new BigDecimal(value), RoundingMode.UP).doubleValue());
        }
        return available;
    }

    /**
     * Points earned by an order: none when the purchase reward is off for the app or (unless
     * earn_on_all_orders) when points paid for the order; else the fixed amount, or the rate on the
     * subtotal ("subtotal") or the total, capped by max_points_per_order.
     */
    static int earned(JsonObject loyalty, JsonObject purchase, boolean pointsUsed, long subtotal, long total) {
        if (purchase == null || !Http.bool(purchase, "is_active") || !Http.bool(Http.o(purchase, "order_source"), "branded_app")) return 0;
        if (loyalty != null && !Http.bool(loyalty, "earn_on_all_orders") && pointsUsed) return 0;
        if (has(purchase, "purchase_fixed_points")) return purchase.get("purchase_fixed_points").getAsInt();
        if (!has(purchase, "purchase_usd_value")) return 0;
        long base = "subtotal".equals(str(purchase, "calc_method")) ? subtotal : total;
        int points = (int) Math.round(new BigDecimal(base).multiply(new BigDecimal(purchase.get("purchase_usd_value").getAsInt()))
                .divide(HUNDRED, 2, RoundingMode.HALF_UP).doubleValue());
        int max = loyalty != null && has(loyalty, "max_points_per_order") ? loyalty.get("max_points_per_order").getAsInt() : points;
        return Math.min(points, max);
    }

    // ---- delivery ----

    /** Fee of a delivery order as the app charges it: fixed fee, fallback fee, or the area's fee capped by free-after. */
    static long deliveryFee(JsonObject areas, JsonObject area, long subtotal) {
        long fixed = toCents(dbl(areas, "fixedFees"));
        if (fixed > 0) return fixed;
        if (area == null) return toCents(dbl(areas, "merchantLat"));   // the app's fallback fee when no area matched
        long fee = switch (String.valueOf(str(area, "feeType"))) {
            case "value" -> toCents(dbl(area, "fee"));
            case "percent" -> multiplyScaled(toCents(dbl(area, "fee")), subtotal);
            default -> 0;
        };
        long freeAfter = toCents(dbl(areas, "freeAfter"));
        if (freeAfter > 0) return subtotal >= freeAfter ? 0 : Math.min(fee, freeAfter - subtotal);
        return fee;
    }

    /** Whether a point lies in a "circle" (metres from the centre) or "polygon" area. */
    static boolean inArea(JsonObject area, double lat, double lng) {
        if ("circle".equals(str(area, "type"))) {
            JsonObject c = Http.o(area, "center");
            double clat = c == null ? 0 : c.get("lat").getAsDouble(), clng = c == null ? 0 : c.get("lng").getAsDouble();
            Double radius = dbl(area, "radius");
            return distanceMetres(lat, lng, clat, clng) <= (radius == null ? 0 : radius);
        }
        if ("polygon".equals(str(area, "type"))) {
            var path = Http.a(area, "path");
            boolean inside = false;
            for (int i = 0, j = path.size() - 1; i < path.size(); j = i++) {
                double yi = path.get(i).getAsJsonObject().get("lat").getAsDouble(), xi = path.get(i).getAsJsonObject().get("lng").getAsDouble();
                double yj = path.get(j).getAsJsonObject().get("lat").getAsDouble(), xj = path.get(j).getAsJsonObject().get("lng").getAsDouble();
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
            }
            return inside;
        }
        return false;
    }

    static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
