package unnamed;

/** How an AnimationHandler is given its frames, by kind (2: the Choreographer's frame callbacks). */
public final class FrameCallbackScheduler {
    public final int kind;

    public FrameCallbackScheduler(int kind) {
        this.kind = kind;
    }
}
