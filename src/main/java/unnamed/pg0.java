package unnamed;

/**
 * The output a ResponseCallback receives on success.
 */
public interface pg0 {
}
