package unnamed;

/**
 * Walks the media chunks available ahead for one track, for a track selection to judge.
 */
public interface ChunkIterator {
}
