package unnamed;

/**
 * Settings of one {@link FileLogWriter}, filled in by MyApplication: the log folder, how files are
 * named (nameGenerator), when a file rolls over into backups (options), which old files are
 * deleted (retention) and how a record becomes a line (formatter; level-name lines when unset).
 */
public final class LogConfigBuilder {
    public final String logDir;
    public Sink nameGenerator;
    public RolloverPolicy options;
    public CleanupPolicy retention;
    public LogFormatter formatter;
    public PermissionResultCallback writer;

    public LogConfigBuilder(String logDir) {
        this.logDir = logDir;
    }

    public FileLogWriter build() {
        if (formatter == null) {
            formatter = new LogLevelFormatter("{l}", false);
        }
        // Each writer gets its own open-file state.
        writer = new PermissionResultCallback();
        return new FileLogWriter(this);
    }
}
