package unnamed;

/**
 * Builds the Rewinder for one data class.
 */
public interface RewinderFactory {
    Rewinder build(Object data);

    Class getDataClass();
}
