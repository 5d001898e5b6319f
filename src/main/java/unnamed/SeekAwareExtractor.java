package unnamed;

/**
 * Marks an extractor whose seek maps come from an index in the media (CacheableChunk), which the
 * player looks up in its seek map store before using them.
 */
public interface SeekAwareExtractor {
}
