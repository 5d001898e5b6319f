package unnamed;

/**
 * A part of the image loader's settings, held in RenderConfig.capacity and pendingUpdates and built with a fixed kind; nothing reads
 * it.
 */
public final class uw {
    public final int kind;

    public uw(int kind) {
        this.kind = kind;
    }
}
