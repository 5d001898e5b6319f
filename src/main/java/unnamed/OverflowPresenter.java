package unnamed;

/** Shows the items that do not fit a toolbar in an overflow menu. */
public interface OverflowPresenter {
    boolean isOverflowShowing();
}
