/*
 * Holds one shared constant, read from the log platform's line separator.
 */
package unnamed;

public abstract class AppConstants {
  public static final String DEFAULT_TAG = LogPlatform.INSTANCE.getLineSeparator();
}
