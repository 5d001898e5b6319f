package unnamed;

/**
 * What a ResponseCallback learns about its result besides the output.
 */
public interface ResultMetadata {
}
