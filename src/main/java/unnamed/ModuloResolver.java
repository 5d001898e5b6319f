/*
 * Puts every one-span item in span position % count, so position 7 with 3 spans lands in span 1.
 */
package unnamed;

public final class ModuloResolver extends ScrollHelper {
    @Override
    public final int getSpanIndex(final int position, final int count) {
        return position % count;
    }

    @Override
    public final int getSpanSize(final int position) {
        return 1;
    }
}
