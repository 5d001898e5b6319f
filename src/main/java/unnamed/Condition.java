package unnamed;

/**
 * A yes/no test on one value (Guava's Predicate).
 */
public interface Condition {
    boolean apply(Object input);
}
