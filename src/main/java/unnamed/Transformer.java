package unnamed;

/**
 * Maps one Transformable to another; the result may be a new object.
 */
public interface Transformer {
    Transformable transform(Transformable value);
}
