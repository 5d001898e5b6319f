/*
 * Holder pairing an int index with a value; both fields are final.
 */
package unnamed;

public final class IndexedValue {

   public final int index;
   public final Object value;

   public IndexedValue(int index, Object value) {
       this.index = index;
       this.value = value;
   }
}
