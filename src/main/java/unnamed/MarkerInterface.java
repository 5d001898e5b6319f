package unnamed;

/**
 * A marker with no members; MarkerImplementation implements it.
 */
public interface MarkerInterface {
}
