package unnamed;

/** How a LockOwner's run state is taken and given back. */
public abstract class LockStrategy {
    /** Takes the run state if idle; false when another thread holds it. */
    public abstract boolean tryAcquire(LockOwner owner);

    public abstract void release(LockOwner owner);
}
