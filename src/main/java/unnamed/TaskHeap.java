/*
 * Array-backed binary min-heap of ScheduledEntry ordered by compareTo. Each entry records its slot
 * index and its owning heap, so it can be removed in O(log n). push appends and sifts up, removeAt
 * fills the gap with the last entry and sifts it up or down, and peek reads the root. The size
 * lives in a volatile field changed through an AtomicIntegerFieldUpdater. peek and remove lock on
 * the heap, while push, removeAt and siftUp take no lock of their own.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class TaskHeap {

  /**
   * newUpdater needs the name _size to match the volatile int field below, or class initialization
   * fails.
   */
  public static final AtomicIntegerFieldUpdater SIZE_UPDATER =
      AtomicIntegerFieldUpdater.newUpdater(TaskHeap.class, "_size");

  private volatile int _size;
  /**
   * Invariant: slots 0 to size - 1 hold entries with heap[e.index] == e, each parent compares <=
   * its children, and vacated slots are set to null.
   */
  public ScheduledEntry[] heap;

  /**
   * Also updates both entries' index fields, which keeps each entry's index equal to its slot.
   */
  public final void swap(int i, int j) {
    ScheduledEntry[] h = this.heap;
    ScheduledEntry node = h[j];
    ScheduledEntry node2 = h[i];
    h[i] = node;
    h[j] = node2;
    node.index = i;
    node2.index = j;
  }

  public final void push(ScheduledEntry node) {
    // The cast lets only ScheduledEntryHeap instances accept entries; any other TaskHeap throws
    // ClassCastException.
    node.setHeap((ScheduledEntryHeap) this);
    ScheduledEntry[] h = this.heap;
    AtomicIntegerFieldUpdater updater = SIZE_UPDATER;
    // Starts at 4 slots and doubles when full, so a fifth push grows the array to 8.
    if (h == null) {
      h = new ScheduledEntry[4];
      this.heap = h;
    } else if (updater.get(this) >= h.length) {
      h = Arrays.copyOf(h, updater.get(this) * 2);
      this.heap = h;
    }
    int index = updater.get(this);
    updater.set(this, index + 1);
    h[index] = node;
    node.index = index;
    siftUp(index);
  }

  public final ScheduledEntry peek() {
    ScheduledEntry first;
    synchronized (this) {
      ScheduledEntry[] h = this.heap;
      // Relies on removeAt clearing the vacated last slot, so an emptied heap yields null here.
      first = h != null ? h[0] : null;
    }
    return first;
  }

  public final void remove(ScheduledEntry node) {
    synchronized (this) {
      // A removed entry has a null heap, so removing it a second time does nothing.
      if (node.getHeap() != null) {
        removeAt(node.index);
      }
    }
  }

  public final ScheduledEntry removeAt(int index) {
    AtomicIntegerFieldUpdater updater = SIZE_UPDATER;
    ScheduledEntry[] array = this.heap;
    updater.set(this, updater.get(this) - 1);
    // When the target is the last entry nothing moves; otherwise the last entry fills its slot.
    // For example, with 5 entries, removeAt(1) drops the size to 4, swaps slots 1 and 4, and then
    // restores order at slot 1.
    if (index < updater.get(this)) {
      swap(index, updater.get(this));
      int parent = (index - 1) / 2;
      if (index > 0) {
        ScheduledEntry moved = array[index];
        ScheduledEntry parentNode = array[parent];
        // A moved entry smaller than its parent can only need to rise, so the downward pass is
        // skipped.
        if (moved.compareTo(parentNode) < 0) {
          swap(index, parent);
          siftUp(parent);
          ScheduledEntry removed = array[updater.get(this)];
          removed.setHeap(null);
          removed.index = -1;
          array[updater.get(this)] = null;
          return removed;
        }
      }
      while (true) {
        int child = (index * 2) + 1;
        if (child >= updater.get(this)) {
          break;
        }
        ScheduledEntry[] current = this.heap;
        int right = child + 1;
        if (right < updater.get(this)) {
          ScheduledEntry rightNode = current[right];
          ScheduledEntry leftNode = current[child];
          // Picks the smaller child, so the entry that moves up is <= both children after the
          // swap.
          if (rightNode.compareTo(leftNode) < 0) {
            child = right;
          }
        }
        ScheduledEntry node = current[index];
        ScheduledEntry childNode = current[child];
        if (node.compareTo(childNode) <= 0) {
          break;
        }
        swap(index, child);
        index = child;
      }
    }
    // The removed entry now sits in the old last slot; it is detached and its slot cleared.
    ScheduledEntry removed = array[updater.get(this)];
    removed.setHeap(null);
    removed.index = -1;
    array[updater.get(this)] = null;
    return removed;
  }

  public final void siftUp(int i) {
    while (i > 0) {
      ScheduledEntry[] h = this.heap;
      int parent = (i - 1) / 2;
      ScheduledEntry parentNode = h[parent];
      ScheduledEntry node = h[i];
      // Stops on equal keys too, so an entry never rises above an equal one.
      if (parentNode.compareTo(node) <= 0) {
        return;
      }
      swap(i, parent);
      i = parent;
    }
  }
}
