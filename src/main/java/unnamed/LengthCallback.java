package unnamed;

/**
 * Told the total byte length of a resource once a data source has worked it out.
 */
public interface LengthCallback {
    void invoke(Long length);
}
