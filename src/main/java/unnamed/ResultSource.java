package unnamed;

/**
 * Where a ResponseCallback's result came from.
 */
public interface ResultSource {
}
