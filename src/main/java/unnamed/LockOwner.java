package unnamed;

/** An executor whose run state (0 idle, -1 running) is switched atomically by a LockStrategy. */
public class LockOwner {
    public volatile int runState;
}
