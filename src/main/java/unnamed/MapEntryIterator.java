/*
 * Walks an ArrayBackedMap by position and also serves as the Map.Entry for that position. next()
 * advances index and returns this same object, so any entry a caller holds changes as iteration
 * moves on. The valid flag is raised by next() and dropped by remove(). While it is down, getKey,
 * getValue, setValue, equals and hashCode report an illegal state through TaskDispatcher instead
 * of reading a slot. remove() steps both cursors back, so iteration resumes at the same position.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
   public boolean valid;
   public final ArrayBackedMap container;
   /**
    * Highest slot next() may reach. It starts from the container size and drops by one on each
    * remove, so it keeps matching the shrunken container.
    */
   public int lastIndex;
   public int index;

   public MapEntryIterator(ArrayBackedMap container) {
      this.container = container;
      this.lastIndex = container.size - 1;
      // Starting one before slot 0 lets the first next() land on slot 0. For an empty container
      // lastIndex is -1, so hasNext() is false at once.
      this.index = -1;
   }

   @Override
   public boolean equals(Object other) {
      if (!this.valid) {
         TaskDispatcher.failIllegalState("This container does not support retaining Map.Entry objects");
         return false;
      }

      if (other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         if (Intrinsics.areEqual(entry.getKey(), this.container.keyAt(this.index)) && Intrinsics.areEqual(entry.getValue(), this.container.valueAt(this.index))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public Object getKey() {
      if (!this.valid) {
         TaskDispatcher.failIllegalState("This container does not support retaining Map.Entry objects");
         return null;
      }

      return this.container.keyAt(this.index);
   }

   @Override
   public Object getValue() {
      if (!this.valid) {
         TaskDispatcher.failIllegalState("This container does not support retaining Map.Entry objects");
         return null;
      }

      return this.container.valueAt(this.index);
   }

   @Override
   public boolean hasNext() {
      // With three entries lastIndex is 2, so next() succeeds three times (index 0, 1, 2) and
      // hasNext() then returns false.
      return this.index < this.lastIndex;
   }

   @Override
   public int hashCode() {
      int valueHash = 0;
      if (!this.valid) {
         TaskDispatcher.failIllegalState("This container does not support retaining Map.Entry objects");
         return 0;
      }

      ArrayBackedMap map = this.container;
      Object item = map.keyAt(this.index);
      int keyHash = item != null ? item.hashCode() : 0;
      item = map.valueAt(this.index);
      if (item != null) {
         valueHash = item.hashCode();
      }

      // XOR of the key and value hashes, with null counted as 0, follows the Map.Entry hashCode
      // contract, so this entry hashes like any other entry with the same key and value.
      return keyHash ^ valueHash;
   }

   @Override
   public Object next() {
      if (this.hasNext()) {
         ++this.index;
         this.valid = true;
         return this;
      } else {
         AppLogger.noSuchElement();
         return null;
      }
   }

   @Override
   public void remove() {
      if (this.valid) {
         this.container.removeAt(this.index);
         // Removing slot 1 of 3 leaves index 0 and lastIndex 1, so the following next() visits
         // slot 1 again.
         --this.index;
         --this.lastIndex;
         this.valid = false;
      } else {
         IteratorErrors.failRemove();
      }

   }

   @Override
   public Object setValue(Object newValue) {
      if (!this.valid) {
         TaskDispatcher.failIllegalState("This container does not support retaining Map.Entry objects");
         return null;
      }

      return this.container.setValueAt(this.index, newValue);
   }

   @Override
   public String toString() {
      return this.getKey() + "=" + this.getValue();
   }
}
