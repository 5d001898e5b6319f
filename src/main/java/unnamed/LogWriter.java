package unnamed;

/**
 * A destination for log records, such as {@link FileLogWriter}. LogEntry hands each record that
 * passes the level check to every writer MyApplication registered.
 */
public interface LogWriter {
    void log(int level, String tag, String msg);
}
