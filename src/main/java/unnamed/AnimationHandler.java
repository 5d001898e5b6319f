package unnamed;

import java.util.ArrayList;

/**
 * Runs the physics animations of one thread frame by frame (one handler per thread, in i); a
 * finished animation's slot is set to null and dirty asks for the list to be compacted.
 */
public final class AnimationHandler {
    public static final ThreadLocal i = new ThreadLocal();
    public final FrameCallbackScheduler scheduler;
    public final ArrayList callbacks = new ArrayList();
    /** Animation time runs this much slower than real time (the developer animation scale). */
    public float timeScale = 1.0f;
    public boolean dirty;
    /** Start times (uptime ms) of animations that wait before their first frame. */
    public final TimeMap pendingTimes = new TimeMap();
    /** The frame clock: its choreographer runs frameCallback on the next frame. */
    public final ConnectionConfig frameClock = new ConnectionConfig(0);
    /** Steps every animation one frame (ObfuscatedRunnableTask kind 1). */
    public final ObfuscatedRunnableTask frameCallback = new ObfuscatedRunnableTask(1, this);
    /** Told when no animations remain; nothing here waits on that. */
    public final IdleListener frameListener = () -> { };

    /** Hears that a handler has no more animations to run. */
    public interface IdleListener {
        void onIdle();
    }

    public AnimationHandler(FrameCallbackScheduler scheduler) {
        this.scheduler = scheduler;
        this.frameClock.choreographer = android.view.Choreographer.getInstance();
    }
}
