package app.exception;

/**
 * Uses {@link Throwable#addSuppressed(Throwable) addSuppressed} unless the SDK version is known to be below 19.
 */
public class SuppressingExceptionHandler extends kotlin.internal.PlatformImplementations {

    /**
     * SDK_INT is read by reflection, so loading this class does not require android.os.Build. Any
     * failure, a non-Integer value or a value of 0 or below leaves sdkInt null.
     */
    public static final class SdkVersion {

        public static final Integer sdkInt;

        static {
            Integer fallback = null;
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                } else {
                    version = null;
                }
            } catch (Throwable unused) {
                version = null;
            }
            if (version != null) {
                if (version.intValue() > 0) {
                    fallback = version;
                }
            }
            sdkInt = fallback;
        }

    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Integer sdkInt = SdkVersion.sdkInt;
        boolean result;
        // An unknown (null) SDK counts as new enough. Only a known level below 19, where
        // Throwable.addSuppressed is unavailable, falls back to super.addSuppressed.
        if (sdkInt != null && sdkInt.intValue() < 19) {
            result = false;
        } else {
            result = true;
        }

        if (result) {
            cause.addSuppressed(exception);
        } else { // PRE-API Level 19 (PRE-KitKat)
            super.addSuppressed(cause, exception);
        }
    }
}
