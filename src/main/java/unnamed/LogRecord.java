package unnamed;

/** One log call waiting in the {@link LogWorker} queue until FileLogWriter writes it. */
public final class LogRecord {
    public long timeMillis;
    public int level;
    public String tag;
    public String msg;
}
