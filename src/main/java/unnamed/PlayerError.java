package unnamed;

/**
 * Timed metadata the player found in the media (such as ID3 or event message entries), as its
 * listeners receive it. The app reads none of it.
 */
public final class PlayerError {
}
