package unnamed;

/** How an AnimationHandler is given its frames, by kind (2: the Choreographer's frame callbacks). */
public final class u8 {
    public final int kind;

    public u8(int kind) {
        this.kind = kind;
    }
}
