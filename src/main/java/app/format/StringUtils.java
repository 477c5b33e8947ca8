package app.format;

public final class StringUtils {
    /**
     * Null and "" give false. Whitespace-only text counts as not empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
