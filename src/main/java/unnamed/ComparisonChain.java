package unnamed;

import java.util.Comparator;

/**
 * A chain of comparisons that settles on the first one that differs (Guava's ComparisonChain): a
 * compares ints, b objects with a comparator, c booleans with false first, d booleans with true
 * first, and e gives the result: negative, zero or positive.
 */
public abstract class ComparisonChain {
    public abstract ComparisonChain a(int left, int right);

    public abstract ComparisonChain b(Object left, Object right, Comparator comparator);

    public abstract ComparisonChain c(boolean left, boolean right);

    public abstract ComparisonChain d(boolean left, boolean right);

    public abstract int e();
}
