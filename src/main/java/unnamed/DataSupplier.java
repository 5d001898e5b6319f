package unnamed;

/**
 * Single-method supplier of a DataHolder, so a lambda can implement it.
 */
public interface DataSupplier {
    DataHolder getData();
}
