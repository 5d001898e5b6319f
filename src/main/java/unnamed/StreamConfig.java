package unnamed;

/**
 * Identifies the player a media source is prepared for.
 */
public final class StreamConfig {
}
