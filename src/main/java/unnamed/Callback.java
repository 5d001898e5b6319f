/*
 * Single-method hook that hands one object to its implementer and returns nothing.
 */
package unnamed;

public interface Callback {
    void invoke(Object o);
}
