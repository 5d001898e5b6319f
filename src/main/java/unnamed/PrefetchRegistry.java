package unnamed;

/** Collects the positions to lay out ahead of a scroll, each with its distance in pixels. */
public interface PrefetchRegistry {
    void addPosition(int position, int distance);
}
