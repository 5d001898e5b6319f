/*
 * Lays out items one per position along a single line for a Leanback grid, passing 1 to n in the
 * constructor. b fills forward from the position after field g. m fills backward from the one
 * before field f. Each asks b.u for an item's size and hands it with a computed edge to b.t. Field
 * c flips the sign of the edge arithmetic. Fields f and g track the first and last positions
 * placed here, and field i gives a fallback start while nothing is placed. e registers one
 * prefetch position. The methods f and h return an edge of a given position.
 */
package unnamed;

import androidx.leanback.widget.GridLayoutManager;

public final class GridLayoutStrategy extends Grid
{
    public final GridLocation location = new GridLocation(0);

    public GridLayoutStrategy()
    {
        n(1);
    }

    // Appends items after the last laid out one.
    @Override
    public final boolean b(int count, boolean isInitialFill)
    {
        // b.A() bounds every position below, so at 0 nothing can be placed and false is returned.
        if (this.b.A() == 0)
        {
            return false;
        }
        // Outside an initial fill, a c(count) that already holds stops the method before it places
        // anything.
        if (!isInitialFill && c(count))
        {
            return false;
        }
        // Start one past g once something is placed. Otherwise start at i clamped to b.A() - 1, or
        // at 0 when i is -1. Example: g = 4 starts at 5; g = -1, i = 9, b.A() = 6 starts at 5.
        int nextPos = 0;
        if (this.g >= 0)
        {
            nextPos = this.g + 1;
        }
        else if (this.i != -1)
        {
            nextPos = Math.min(this.i, this.b.A() - 1);
        }
        boolean filledAny = false;
        for (;;)
        {
            if (nextPos >= this.b.A())
            {
                return filledAny;
            }
            int size = this.b.u(nextPos, true, this.a, false);
            int nextStart;
            // The first item placed gets an open-ended start, MAX_VALUE with c and MIN_VALUE
            // without, and records its position in f.
            if (this.f < 0 || this.g < 0)
            {
                nextStart = this.c ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                this.f = nextPos;
            }
            else if (this.c)
            {
                // Otherwise the start abuts the previous item: its D value minus its G size and
                // spacing d when c is set, plus both when not. Example: D = 100, G = 40, d = 8
                // gives 148, or 52 with c.
                nextStart = this.b.D(nextPos - 1) - this.b.G(nextPos - 1) - this.d;
            }
            else
            {
                nextStart = this.b.D(nextPos - 1) + this.b.G(nextPos - 1) + this.d;
            }
            this.g = nextPos;
            this.b.t(this.a[0], nextPos, size, 0, nextStart);
            filledAny = true;
            // An initial fill places exactly one item. Other fills continue until c(count) holds
            // or the positions run out.
            if (isInitialFill || this.c(count))
            {
                return filledAny;
            }
            ++nextPos;
        }
    }

    // Registers the next position to prefetch in the scroll direction.
    @Override
    public final void e(int fromLimit, int direction, PrefetchRegistry holder)
    {
        int posStart;
        int posEnd;
        // Backward means direction > 0 when c is set and < 0 otherwise. That side prefetches the
        // position before f, which is nothing once f is 0. Its end is f's D value shifted by d.
        if (this.c ? direction > 0 : direction < 0) {
            if (f == 0) {
                return;
            }
            posStart = this.findPrevPosition();
            int i = this.b.D(f);
            if (this.c) {
                i += this.d;
            } else {
                i -= this.d;
            }
            posEnd = i;
        } else {
            // Forward prefetch stops at the last position. Otherwise it takes the same start as b,
            // and an end one G size plus d past g's D value, subtracted when c is set.
            if (g == this.b.A() - 1) {
                return;
            }
            posStart = this.g;
            if (posStart >= 0) {
                posStart = posStart + 1;
            } else {
                posStart = this.i;
                if (posStart != -1) {
                    posStart = Math.min(posStart, this.b.A() - 1);
                } else {
                    posStart = 0;
                }
            }
            int i = this.b.G(this.g) + d;
            i = this.b.D(this.g) + (this.c ? -i : i);
            posEnd = i;
        }
        // The distance is the absolute gap from fromLimit to that end. Example: end 300 and
        // fromLimit 250 register a distance of 50.
        holder.addPosition(posStart, Math.abs(posEnd - fromLimit));
    }

    /**
     * Writes 0 and the position into outPos when one is given. Returns D alone with c set, or D
     * plus G without.
     */
    @Override
    public final int f(int limit, boolean outMeta, int[] outPos)
    {
        if (outPos != null)
        {
            outPos[0] = 0;
            outPos[1] = limit;
        }
        if (this.c)
        {
            return this.b.D(limit);
        }
        return this.b.D(limit) + this.b.G(limit);
    }

    /**
     * Same outPtr handling as f, but the edge choice is reversed: D minus G with c set, D alone
     * otherwise.
     */
    @Override
    public final int h(int limit, boolean outPos, int[] outPtr)
    {
        if (outPtr != null)
        {
            outPtr[0] = 0;
            outPtr[1] = limit;
        }
        if (this.c)
        {
            return this.b.D(limit) - this.b.G(limit);
        }
        return this.b.D(limit);
    }

    @Override
    public final CircularIntArray[] j(int count, int allowSelf)
    {
        // Resets the first CircularIntArray in h by copying its a into its b, then passes count
        // and then allowSelf to its a method. The shared array h itself is returned.
        CircularIntArray parent = h[0];
        parent.b = parent.a;
        parent.a(count);
        h[0].a(allowSelf);
        return this.h;
    }

    /**
     * Every position gets the one GridLocation built with 0, so callers share that object.
     */
    @Override
    public final GridLocation k(int pos)
    {
        return this.location;
    }

    // Prepends items before the first laid out one.
    @Override
    public final boolean m(int count, boolean isInitialFill)
    {
        if (this.b.A() == 0)
        {
            return false;
        }
        if (!isInitialFill && d(count))
        {
            return false;
        }
        // Backward filling stops at the v field of b.j read as a GridLayoutManager. Any other
        // class there throws ClassCastException.
        final int lowIndex = ((GridLayoutManager)this.b.j).v;
        boolean filledAny = false;
        int pos = this.findPrevPosition();
        while (pos >= lowIndex)
        {
            final int size = this.b.u(pos, false, this.a, false);
            int nextEnd;
            // The first item placed gets an open-ended end and sets both f and g to pos. Later
            // items end d plus their own size past the D of the item after them, added with c and
            // subtracted without, and move f down to pos.
            if (this.f < 0 || this.g < 0)
            {
                nextEnd = this.c ? Integer.MIN_VALUE : Integer.MAX_VALUE;
                this.f = pos;
                this.g = pos;
            }
            else if (this.c)
            {
                nextEnd = this.b.D(pos + 1) + this.d + size;
                this.f = pos;
            }
            else
            {
                nextEnd = this.b.D(pos + 1) - this.d - size;
                this.f = pos;
            }
            this.b.t(this.a[0], pos, size, 0, nextEnd);
            filledAny = true;
            // As in b, an initial fill places one item, and other fills stop once d(count) holds.
            if (isInitialFill || this.d(count))
            {
                return filledAny;
            }
            --pos;
        }
        return filledAny;
    }

    /**
     * Returns the position before f. While f is negative it returns i clamped to b.A() - 1, or the
     * last position when i is -1. Example: f = 3 gives 2. Both m and e start from this value.
     */
    public final int findPrevPosition()
    {
        if (this.f >= 0)
        {
            return this.f - 1;
        }
        if (this.i != -1)
        {
            return Math.min(this.i, this.b.A() - 1);
        }
        return this.b.A() - 1;
    }
}
