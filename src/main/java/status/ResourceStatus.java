package status;

/**
 * The state of a {@code Resource2}, held as an int: 1 success, 2 error, 3 loading (0 is no state).
 */
public final class ResourceStatus {
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;

    private ResourceStatus() {
    }

    /** The state's position, from 0: success, error, loading. */
    public static int ordinal(int status) {
        return status - 1;
    }

    public static int indexOf(int status) {
        return status - 1;
    }
}
