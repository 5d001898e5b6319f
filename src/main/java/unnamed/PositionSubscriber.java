/*
 * Callback that takes an Integer, reads the current number from the source and passes both to a
 * style function of the home adapter: sectionHeaderStyle for mode 0, posterStyle for any other
 * mode. A null source value skips the call, and Unit2.INSTANCE is always returned.
 */
package unnamed;

public final class PositionSubscriber implements Transform {
    public final int mode;
    public final ValueSource source;
    public final NativeMovieHomeAdapter host;

    public PositionSubscriber(ValueSource valueSource, NativeMovieHomeAdapter nativeMovieHomeAdapter, int i) {
        this.mode = i;
        this.source = valueSource;
        this.host = nativeMovieHomeAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit2 unit2 = Unit2.INSTANCE;
        NativeMovieHomeAdapter nativeMovieHomeAdapter = this.host;
        ValueSource valueSource = this.source;
        Integer num = (Integer) obj;
        // Throws NullPointerException for a null argument before the source is read.
        num.getClass();
        switch (i) {
            case 0:
                Number number = valueSource.value();
                if (number != null) {
                    nativeMovieHomeAdapter.sectionHeaderStyle.invoke(Integer.valueOf(number.intValue()), num);
                    break;
                }
                break;
            default:
                Number number2 = valueSource.value();
                if (number2 != null) {
                    nativeMovieHomeAdapter.posterStyle.invoke(Integer.valueOf(number2.intValue()), num);
                    break;
                }
                break;
        }
        return unit2;
    }
}
