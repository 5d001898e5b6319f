package unnamed;

/** The shared state of an AnimatedObject: how far its shape animation has gone, 0 to 1. */
public class AnimatedState {
    public float progress;
}
