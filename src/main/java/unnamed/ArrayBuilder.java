/*
 * Provides the growable backing array for builders. Elements live in the first size slots of
 * elements, and ensureCapacity grows the array before any write. Subclasses decide what add does
 * with each element. Setting needsCopy makes the next ensureCapacity copy the array even when no
 * growth is needed, so later writes land in a fresh array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ArrayBuilder {
	public int size;
	public Object[] elements;
	public boolean needsCopy;

	public ArrayBuilder(int initialCapacity) {
		Checks.checkNonNegative(initialCapacity, "initialCapacity");
		elements = new Object[initialCapacity];
		size = 0;
	}

	/**
	 * The array grows by half plus one, or to the next power of two when that is still short. For
	 * example, old 10 and min 20 gives 10+5+1=16, which is below 20, so highestOneBit(19)<<1 = 32.
	 * A result that wraps negative is clamped to Integer.MAX_VALUE. A negative minCapacity means
	 * size plus the extra count overflowed, so the call fails.
	 */
	public static int newCapacity(int oldCapacity, int minCapacity) {
		if (minCapacity >= 0) {
			if (minCapacity > oldCapacity) {
				int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
				if (newCapacity < minCapacity) {
					newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
				}
				if (newCapacity < 0) {
					newCapacity = Integer.MAX_VALUE;
				}
				oldCapacity = newCapacity;
			}
			return oldCapacity;
		}
		TaskDispatcher.failIllegalArgument("cannot store more than Integer.MAX_VALUE elements");
		return 0;
	}

	public abstract ArrayBuilder add(Object element);

	public final void append(Object element) {
		Objects.requireNonNull(element);
		ensureCapacity(1);
		elements[size++] = element;
	}

	/**
	 * A Collection reserves room for its whole size up front. An ImmutableCollection then writes
	 * straight into the array, and copyTo returns the new size. Any other input goes through add
	 * one element at a time.
	 */
	public final void addAll(Iterable elements) {
		if (elements instanceof Collection) {
			Collection collection = (Collection) elements;
			ensureCapacity(collection.size());
			if (collection instanceof ImmutableCollection) {
				this.size = ((ImmutableCollection) collection).copyTo(this.size, this.elements);
				return;
			}
		}

		for (Object element : elements) {
			add(element);
		}
	}

	public final void ensureCapacity(int minCapacity) {
		Object[] elements = this.elements;
		// minCapacity is the number of extra elements needed, so it is added to the current size
		// here.
		int newCapacity2 = newCapacity(elements.length, this.size + minCapacity);
		if (newCapacity2 > elements.length || this.needsCopy) {
			this.elements = Arrays.copyOf(this.elements, newCapacity2);
			this.needsCopy = false;
		}
	}
}
