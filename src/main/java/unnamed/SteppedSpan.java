package unnamed;

import java.util.Iterator;

/**
 * The ints from first towards an end in steps of step (Kotlin's IntProgression). last is the
 * final value actually reached, so (last - first) is a multiple of step; the span is empty when
 * first is already past the end in the step's direction. Iterates with a RangeIterator.
 */
public class SteppedSpan implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public SteppedSpan(int first, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        this.last = RuntimeSupport.progressionLastElement(first, end, step);
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator iterator() {
        return new RangeIterator(first, last, step);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SteppedSpan)) {
            return false;
        }
        SteppedSpan span = (SteppedSpan) other;
        return (isEmpty() && span.isEmpty()) || (first == span.first && last == span.last && step == span.step);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }
}
