package unnamed;

/**
 * A seek map built from an index in the media itself, which may be kept in a CacheSource.
 */
public interface CacheableChunk extends PlaybackClock {
}
