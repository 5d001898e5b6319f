package unnamed;

/**
 * Maps one value to another; the result may be a new object (TaskDispatcher turns a caption
 * into a Bundle).
 */
public interface Transformer {
    Object apply(Object value);
}
