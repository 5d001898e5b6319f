package unnamed;

/** Something NativeMovieAction kind 9 (and any unlisted kind) tells to act. */
public interface ActionReceiver {
    void perform();
}
