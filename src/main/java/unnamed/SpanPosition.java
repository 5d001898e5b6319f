/*
 * SpanCache with a span size from the constructor and a span index starting at 0.
 */
package unnamed;

public final class SpanPosition extends SpanCache {
    public int spanIndex;
    public int spanSize;

    public SpanPosition(int i, int i2) {
        super(i);
        this.spanSize = i2;
        this.spanIndex = 0;
    }
}
