/*
 * Static money helpers for converting doubles and strings into whole minor units (cents) and
 * formatting those units as currency. Parsing helpers return 0 on null or bad input. formatTotal
 * returns "" if formatting throws.
 */
package app.format;

import kotlin.math.MathKt;
import logging.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MoneyUtils {
    public static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * The BigDecimal keeps the exact binary value of the double; it is scaled by 100, rounded
     * HALF_UP to two decimals, then truncated by longValue. Example: 12.345 is stored as
     * 12.34499…, times 100 gives 1234.4999…, which rounds to 1234.50 and yields 1234. A null
     * amount gives 0.
     */
    public static long toCents(Double amount) {
        if (amount == null) {
            return 0L;
        }
        BigDecimal bigDecimal = new BigDecimal(amount.doubleValue());
        return bigDecimal.multiply(HUNDRED).setScale(2, RoundingMode.HALF_UP).longValue();
    }

    /**
     * Null or unparseable text gives 0.0 without logging, unlike parseLongOrZero.
     */
    public static double parseDoubleOrZero(String text) {
        if (text == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Accepts integers only; "12.5" or null gives 0, and a parse failure is logged.
     */
    public static long parseLongOrZero(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text);
        } catch (Exception ex) {
            Logger.logError(ex);
            return 0L;
        }
    }

    /**
     * A quantity below 1 counts as 1 and a null price as 0. Example: 3 × 250 cents = 750,
     * formatted by formatCurrency.
     */
    public static String formatTotal(int quantity, Long unitPriceCents) {
        String str;
        try {
            str = formatCurrency(Math.max(1, quantity) * (unitPriceCents == null ? 0L : unitPriceCents.longValue()));
        } catch (Exception ex) {
            Logger.logError(ex);
            str = "";
        }
        return str;
    }

    /**
     * The format uses the default language with country "US". The currency comes from the default
     * locale, and USD is used if that lookup throws. The amount is divided by 10 raised to the
     * currency's fraction digits, so 750 with USD (2 digits) becomes 7.50, shown as "$7.50" in an
     * English locale. A null amount formats as zero.
     */
    public static String formatCurrency(Long amount) {
        Object valueOf;
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale(Locale.getDefault().getLanguage(), "US"));
        Intrinsics.checkNotNullExpressionValue(format, "getCurrencyInstance(Loca…efault().language, \"US\"))");
        try {
            Currency defCurrency = Currency.getInstance(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(defCurrency, "{\n            Currency.g…e.getDefault())\n        }");
            valueOf = defCurrency;
        } catch (Exception e) {
            Currency defCurrency2 = Currency.getInstance("USD");
            Intrinsics.checkNotNullExpressionValue(defCurrency2, "{\n            Currency.g…Instance(\"USD\")\n        }");
            valueOf = defCurrency2;
        }
        format.setCurrency((Currency) valueOf);
        String obj = format.format(((Number) Long.valueOf(amount == null ? 0L : amount.longValue())).longValue() / Math.pow(10.0d, format.getCurrency().getDefaultFractionDigits()));
        Intrinsics.checkNotNullExpressionValue(obj, "format.format(currencyAmount)");
        return obj;
    }

    /**
     * Multiplies two scaled values and divides by 10000, rounding HALF_UP. The BigDecimal built
     * from the product has scale 0, so divide rounds straight to a whole number. Example: 150 ×
     * 250 = 37500, and 37500 / 10000 = 3.75, which becomes 4.
     */
    public static long multiplyScaled(long a, long b) {
        BigDecimal numbers = new BigDecimal(a * b);
        BigDecimal scale = new BigDecimal(10000);
        return MathKt.roundToLong(numbers.divide(scale, RoundingMode.HALF_UP).doubleValue());
    }
}
