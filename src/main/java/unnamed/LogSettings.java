package unnamed;

import java.util.HashMap;

/**
 * Process-wide logging settings, built once by MyApplication and kept in MediaUtils.tracker:
 * the tag for a logger that has none, the lowest level logged, whether records also go to
 * logcat, and the formatters of logged objects by their class (none are registered: null).
 * maxFiles and fileEnabled are kept as set; the log files themselves are configured through
 * LogConfigBuilder.
 */
public final class LogSettings {
    public String tag;
    public int level;
    public boolean consoleEnabled;
    public int maxFiles;
    public boolean fileEnabled;
    public HashMap<Class<?>, TypedFormatter> formatters;

    public LogSettings build() {
        return this;
    }
}
