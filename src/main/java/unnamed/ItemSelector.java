/*
 * Callbacks on an arbitrary item: a boolean test and an int ranking.
 */
package unnamed;

public interface ItemSelector {
    boolean matches(Object obj);

    int priority(Object obj);
}
