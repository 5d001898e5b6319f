package unnamed;

/**
 * The log writers every LogEntry record goes to; MyApplication keeps the one instance in
 * MediaUtils.sink.
 */
public class InsetsHider {
    public LogWriter[] printers;
}
