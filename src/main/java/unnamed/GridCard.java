/*
 * Identifies a grid card only by its item index, so two cards with the same index are equal and
 * share a hash code.
 */
package unnamed;

public final class GridCard implements FocusTarget {
   public final int itemIndex;

   public GridCard(int itemIndex) {
      super();
      this.itemIndex = itemIndex;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof GridCard)) {
         return false;
      }
      GridCard card = (GridCard) other;
      return this.itemIndex == card.itemIndex;
   }

   @Override
   public final int hashCode() {
      // The index itself is the hash, which matches equals comparing only itemIndex.
      return this.itemIndex;
   }

   @Override
   public final String toString() {
      return MessageFormatter.format(this.itemIndex, "GridCard(itemIndex=", ")");
   }
}
