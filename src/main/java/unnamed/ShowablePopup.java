package unnamed;

/** A popup that shows a list: show, dismiss, whether it is showing, and its list while it is. */
public interface ShowablePopup {
    void show();

    void dismiss();

    boolean isShowing();

    PopupView getListView();
}
