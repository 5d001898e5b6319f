package unnamed;

/**
 * Process-wide logging settings, built once by MyApplication and kept in MediaUtils.tracker:
 * the tag for a logger that has none, the lowest level logged, and whether records also go to
 * logcat. maxFiles and fileEnabled are kept as set; the log files themselves are configured
 * through LogConfigBuilder.
 */
public final class LogSettings {
    public String tag;
    public int level;
    public boolean consoleEnabled;
    public int maxFiles;
    public boolean fileEnabled;

    public LogSettings build() {
        return this;
    }
}
