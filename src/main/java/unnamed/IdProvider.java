package unnamed;

/**
 * Gives a fixed int id.
 */
public interface IdProvider {
    int a();
}
