/*
 * A ComparisonChain whose outcome is fixed when it is built. Each comparison method ignores its
 * arguments and returns this same object, so no later comparison in a chain changes the outcome,
 * and e() returns the stored result.
 */
package unnamed;

import java.util.Comparator;

public final class ConstantNode extends ComparisonChain
{
    public final int result;

    public ConstantNode(int result)
    {
        this.result = result;
    }

    @Override
    public final ComparisonChain a(int left, int right)
    {
        return this;
    }

    @Override
    public final ComparisonChain b(Object left, Object right, Comparator comparator)
    {
        return this;
    }

    @Override
    public final ComparisonChain c(boolean left, boolean right)
    {
        return this;
    }

    @Override
    public final ComparisonChain d(boolean left, boolean right)
    {
        return this;
    }

    @Override
    public final int e()
    {
        return this.result;
    }
}
