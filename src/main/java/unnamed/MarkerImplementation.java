/*
 * A stateless MarkerInterface implementation with only an empty public constructor.
 */
package unnamed;

public final class MarkerImplementation implements MarkerInterface {
   public MarkerImplementation() {
   }
}
