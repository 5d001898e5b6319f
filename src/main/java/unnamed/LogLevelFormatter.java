/*
 * In verbose mode formatLog names levels 2 to 6 from VERBOSE to ERROR and writes other levels as
 * offsets from those ends. Tag, message and timestamp are ignored either way.
 */
package unnamed;

/** Replaces the placeholder in a log line with the name of its log level. */
public final class LogLevelFormatter extends LogFormatter {
  public final boolean verbose;

  public LogLevelFormatter(String tag, boolean verbose) {
    super(tag);
    this.verbose = verbose;
  }

  @Override
  public final String formatLog(String log, int logLevel, String tag, String message, long timestamp) {
    if (verbose) {
      String level;
      switch (logLevel) {
        case 2:
          {
            level = "VERBOSE";
            break;
          }
        case 3:
          {
            level = "DEBUG";
            break;
          }
        case 4:
          {
            level = "INFO";
            break;
          }
        case 5:
          {
            level = "WARN";
            break;
          }
        case 6:
          {
            level = "ERROR";
            break;
          }
        default:
          {
            // Out-of-range levels: 0 gives VERBOSE-2, -1 gives VERBOSE-3, 7 gives ERROR+1 and 9
            // gives ERROR+3.
            if (logLevel < 2) {
              level = "VERBOSE-" + (2 - logLevel);
            } else {
              level = "ERROR+" + (logLevel - 6);
            }
            break;
          }
      }
      // String.replace swaps every occurrence of the placeholder, not just the first.
      return log.replace(placeholder, level);
    }
    // When not verbose, the name comes from LogFormatter.nameForLogLevel.
    return log.replace(placeholder, LogFormatter.nameForLogLevel(logLevel));
  }
}
