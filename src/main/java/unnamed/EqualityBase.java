package unnamed;

/**
 * Base class whose equality is identity (Object's); TypedEqualityBase narrows it by type.
 */
public class EqualityBase {
}
