package unnamed;

import java.util.ArrayList;

/**
 * Runs the physics animations of one thread frame by frame (one handler per thread, in i); a
 * finished animation's slot is set to null and dirty asks for the list to be compacted.
 */
public final class AnimationHandler {
    public static final ThreadLocal i = new ThreadLocal();
    public final u8 scheduler;
    public final ArrayList callbacks = new ArrayList();
    /** Animation time runs this much slower than real time (the developer animation scale). */
    public float timeScale = 1.0f;
    public boolean dirty;

    public AnimationHandler(u8 scheduler) {
        this.scheduler = scheduler;
    }
}
