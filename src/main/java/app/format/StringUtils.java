package app.format;

public final class StringUtils {
    /**
     * Null and "" give false. Whitespace-only text counts as not empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean hasValue(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * A timestamp counts when it is set and after the epoch.
     */
    public static boolean isValidTimestamp(Long value) {
        return value != null && value > 0;
    }
}
