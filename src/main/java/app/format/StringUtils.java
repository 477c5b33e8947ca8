package app.format;

import java.util.Collection;

public final class StringUtils {
    /**
     * Null and "" give false. Whitespace-only text counts as not empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> value) {
        return value != null && !value.isEmpty();
    }

    public static boolean hasValue(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean hasValue(Integer value) {
        return value != null;
    }

    public static boolean hasItems(Collection<?> value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** Null and zero are not positive. */
    public static boolean isPositive(Number value) {
        return value != null && value.doubleValue() > 0;
    }

    /**
     * A timestamp counts when it is set and after the epoch.
     */
    public static boolean isValidTimestamp(Long value) {
        return value != null && value > 0;
    }
}
