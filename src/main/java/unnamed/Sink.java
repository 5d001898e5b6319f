package unnamed;

/**
 * Names the log file a record goes to. {@link FileLogWriter} asks for a name before each record
 * when isActive is true (the name follows the clock); otherwise only when no file is open.
 */
public interface Sink {
    boolean isActive();

    String fileNameFor(long timeMillis);
}
