package unnamed;

/**
 * Single-method supplier of a LogRecord, so a lambda can implement it.
 */
public interface DataSupplier {
    LogRecord getData();
}
