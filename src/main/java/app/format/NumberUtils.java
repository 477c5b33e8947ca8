package app.format;

/**
 * Checks on amounts given as numbers.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * A number is valid when it is given and not negative.
     */
    public static boolean isValid(Long number) {
        return number != null && number >= 0L;
    }
}
