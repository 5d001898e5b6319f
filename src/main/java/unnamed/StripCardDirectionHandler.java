package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * D-pad moves on the search screen's cards, as a bound reference to the activity; variant picks
 * the body. Key codes 19-22 are up, down, left and right.
 * 0 (handleStripCardDirection(section, position, count, key)): a card in a row of the "All" list.
 * Left and right step along the row, left from its first card goes back to the keyboard; up goes
 * to the row's heading and down to the next section's heading, if there is one.
 * 1 (handleFilteredGridDirection(index, count, columns, key)): a card of a tab's grid
 * (GridNavigation). Up from the first row goes to the tab, left from the first column back to the
 * keyboard, and down from the last row asks for the tab's next page.
 */
public final class StripCardDirectionHandler extends FunctionReferenceBase {
    public final int variant;

    public StripCardDirectionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int variant) {
        super(arity, receiver, owner, name, signature, flags, mode);
        this.variant = variant;
    }

    public Object invoke(Object first, Object second, Object third, Object fourth) {
        NativeMovieSearchActivity activity = (NativeMovieSearchActivity) this.receiver;
        int keyCode = ((Number) fourth).intValue();
        if (this.variant == 0) {
            int section = ((Number) first).intValue();
            int position = ((Number) second).intValue();
            int count = ((Number) third).intValue();
            switch (keyCode) {
                case 19:
                    activity.scrollToItem(new HeaderTarget(section), 0);
                    break;
                case 20: {
                    HeaderTarget next = new HeaderTarget(section + 1);
                    if (activity.resultsAdapter.indexOfTarget(next) != -1) {
                        activity.scrollToItem(next, 0);
                    }
                    break;
                }
                case 21:
                    if (position > 0) {
                        activity.scrollToItem(new SearchPageRequest(section, position - 1), 0);
                    } else {
                        activity.expandKeyboard();
                    }
                    break;
                case 22:
                    if (position + 1 < count) {
                        activity.scrollToItem(new SearchPageRequest(section, position + 1), 0);
                    }
                    break;
                default:
                    break;
            }
            return Unit2.INSTANCE;
        }
        int index = ((Number) first).intValue();
        int count = ((Number) second).intValue();
        int columns = ((Number) third).intValue();
        Integer target = GridNavigation.computeGridTarget(index, count, columns, keyCode).value;
        if (target != null) {
            activity.scrollToItem(new GridCard(target.intValue()), 0);
        } else if (keyCode == 19) {
            activity.scrollToItem(new NoTarget(activity.selectedTab), 0);
        } else if (keyCode == 21) {
            activity.expandKeyboard();
        } else if (keyCode == 20) {
            activity.loadResults(activity.keyword, activity.selectedTab, false, activity.searchGeneration.get());
        }
        return Unit2.INSTANCE;
    }
}
