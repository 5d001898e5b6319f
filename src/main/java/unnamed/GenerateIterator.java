package unnamed;

import java.util.Iterator;

/**
 * Lazy iterator that starts from a seed value and derives each next value with a transform function.
 */
public final class GenerateIterator implements Iterator {
   public final DerivedSequence source;
   // -2: seed not read yet, -1: value handed out, 0: finished, 1: value ready
   public int state;
   public Object nextValue;

   public GenerateIterator(DerivedSequence source) {
      this.source = source;
      this.state = -2;
   }

   public final void computeNext() {
      int state = this.state;
      DerivedSequence source = this.source;
      Object next;
      // The first call reads the seed value from source.b. Later calls apply transform c to the
      // previous value.
      if (state == -2) {
         next = ((ValueHolder) source.b).value;
      } else {
         Transform transform = (Transform)source.c;
         Object current = this.nextValue;
         // getClass acts as a null check and throws NullPointerException.
         current.getClass();
         next = transform.invoke(current);
      }

      this.nextValue = next;
      // A null result ends the sequence, so null is never yielded as a value.
      this.state = next == null ? 0 : 1;
   }

   @Override
   public final boolean hasNext() {
      if (this.state < 0) {
         this.computeNext();
      }

      return this.state == 1;
   }

   @Override
   public final Object next() {
      if (this.state < 0) {
         this.computeNext();
      }

      // Once finished, next logs through AppLogger.e and returns null instead of throwing
      // NoSuchElementException.
      if (this.state != 0) {
         Object value = this.nextValue;
         value.getClass();
         // State -1 makes the following hasNext or next compute the next value lazily.
         this.state = -1;
         return value;
      } else {
         AppLogger.e();
         return null;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
