/*
 * Exposes a source list as a sequential list view. Iteration is served by a
 * TransformingListIterator that wraps the source's iterator at the requested index, while size,
 * emptiness and range removal go straight to the source.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Function;

public final class TransformedSequentialList extends AbstractSequentialList implements Serializable {
   public final List source;
   public final Function function;

   public TransformedSequentialList(List source, Function function) {
      // A null source fails here with NullPointerException, at construction time.
      source.getClass();
      this.source = source;
      this.function = function;
   }

   @Override
   public final ListIterator listIterator(int index) {
      return new TransformingListIterator(this, this.source.listIterator(index), 1);
   }

   @Override
   public final boolean isEmpty() {
      return this.source.isEmpty();
   }

   @Override
   public final void removeRange(int fromIndex, int toIndex) {
      // Clearing the source's sub-list removes those elements from the source itself.
      this.source.subList(fromIndex, toIndex).clear();
   }

   @Override
   public final int size() {
      return this.source.size();
   }

   private static final long serialVersionUID = 0L;
}
