package unnamed;

import java.util.Comparator;

/**
 * Every a to d call returns this unchanged, so e always yields the value given at construction.
 */
public final class ConstantNode extends uq
{
    public final int result;

    public ConstantNode(int result)
    {
        this.result = result;
    }

    @Override
    public final uq a(int left, int right)
    {
        return this;
    }

    @Override
    public final uq b(Object left, Object right, Comparator comparator)
    {
        return this;
    }

    @Override
    public final uq c(boolean left, boolean right)
    {
        return this;
    }

    @Override
    public final uq d(boolean left, boolean right)
    {
        return this;
    }

    @Override
    public final int e()
    {
        return this.result;
    }
}
