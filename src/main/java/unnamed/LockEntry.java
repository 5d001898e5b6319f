package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The write lock of one cache key and how many writers hold or wait for it.
 */
public final class LockEntry {
    public final ReentrantLock lock = new ReentrantLock();
    public int holdCount;
}
