package unnamed;

/** Hears a renderer error that comes with the format being played when it happened. */
public interface Listeners {
    void onTrackSelected(ErrorWithDetails info);
}
