package logging;

import java.util.ArrayList;

/**
 * The app's logger: a forest of planted {@link Tree}s. Each static call hands the line to every
 * planted tree; {@link #ROOT} is the forest itself, which can't be planted into itself.
 */
public final class Logger {

  public static final int DEBUG = 3;
  public static final int ERROR = 6;

  /** The planted trees; {@link #treeArray} is their snapshot, rebuilt under the list's lock. */
  public static final ArrayList<Tree> trees = new ArrayList<>();
  public static volatile Tree[] treeArray = new Tree[0];

  /** The forest: logs to each planted tree. */
  public static final Tree ROOT = new Tree() {
    @Override
    public void log(int priority, String tag, String message, Exception exception) {
      for (Tree tree : treeArray) {
        tree.log(priority, tag, message, exception);
      }
    }
  };

  private Logger() {
  }

  /** A destination of log lines. */
  public abstract static class Tree {
    public abstract void log(int priority, String tag, String message, Exception exception);
  }

  public static void debug(String message) {
    ROOT.log(DEBUG, null, message, null);
  }

  public static void log(String message) {
    ROOT.log(DEBUG, null, message, null);
  }

  public static void log(Throwable throwable) {
    report(DEBUG, throwable, null);
  }

  public static void logDebug(String message) {
    ROOT.log(DEBUG, null, message, null);
  }

  public static void logMessage(String message) {
    ROOT.log(DEBUG, null, message, null);
  }

  public static void d(String message) {
    ROOT.log(DEBUG, null, message, null);
  }

  public static void d(Throwable throwable, String message) {
    report(DEBUG, throwable, message);
  }

  public static void logException(Throwable throwable) {
    report(ERROR, throwable, null);
  }

  public static void logError(Throwable throwable) {
    report(ERROR, throwable, null);
  }

  public static void logError(Throwable throwable, String message) {
    report(ERROR, throwable, message);
  }

  public static void error(Throwable throwable, String message) {
    report(ERROR, throwable, message);
  }

  public static void exception(Throwable throwable, String message) {
    report(ERROR, throwable, message);
  }

  public static void logThrowable(Throwable throwable) {
    report(ERROR, throwable, null);
  }

  public static void error(Throwable throwable) {
    report(ERROR, throwable, null);
  }

  public static void error(String message) {
    ROOT.log(ERROR, null, message, null);
  }

  public static void e(Throwable throwable) {
    report(ERROR, throwable, null);
  }

  /** Logs a throwable, with the message given or else its own. */
  private static void report(int priority, Throwable throwable, String message) {
    Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
    String text = message != null ? message : String.valueOf(throwable.getMessage());
    ROOT.log(priority, null, text, exception);
  }
}
