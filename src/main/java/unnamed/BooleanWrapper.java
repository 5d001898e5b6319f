/*
 * Holds one nullable Boolean in a final field set at construction.
 */
package unnamed;

public final class BooleanWrapper {
   public final Boolean value;

   public BooleanWrapper(Boolean value) {
      this.value = value;
   }
}
