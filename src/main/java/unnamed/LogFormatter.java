package unnamed;

/**
 * The string joins that callers share: each puts its parts together in order, a null part
 * written as "null", as Java's string concatenation does.
 */
public final class LogFormatter {

  private LogFormatter() {
  }

  public static String concat(String prefix, Object value) {
    return prefix + value;
  }

  public static String concatString(String prefix, String value) {
    return prefix + value;
  }

  public static String concatBoolean(String prefix, boolean value) {
    return prefix + value;
  }

  public static String format(String prefix, Object value) {
    return prefix + value;
  }

  public static String join(String first, String separator, String second) {
    return first + separator + second;
  }

  /** The name of a resource state (see status.ResourceStatus). */
  public static String statusName(int status) {
    switch (status) {
      case 1:
        return "SUCCESS";
      case 2:
        return "ERROR";
      case 3:
        return "LOADING";
      default:
        return "null";
    }
  }
}
