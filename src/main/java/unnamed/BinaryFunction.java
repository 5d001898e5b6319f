package unnamed;

/**
 * Two-argument function taking and returning untyped values.
 */
public interface BinaryFunction extends FunctionMarker {
    Object invoke(Object first, Object second);
}
