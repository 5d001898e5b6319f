package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * Two-argument callback by kind. 1: a card took focus in a row of the search screen's "All" list
 * (section, position); the position is remembered per section (tabEntries), so moving back to that
 * row from a heading lands on the same card.
 */
public final class LambdaListener implements BinaryFunction {
    public final int kind;
    public final Object target;

    public LambdaListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object first, Object second) {
        NativeMovieSearchActivity activity = (NativeMovieSearchActivity) this.target;
        activity.tabEntries.put(Integer.valueOf(((Number) first).intValue()), Integer.valueOf(((Number) second).intValue()));
        return Unit2.INSTANCE;
    }
}
