package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Per-key write locks of a disk cache. The caller takes an entry from locks (or createLock) and
 * raises its holdCount while synchronized on the pool; unlock drops it again and keeps up to 10
 * freed entries for reuse.
 */
public final class LockPool {
    public final HashMap<String, LockEntry> locks = new HashMap<>();
    private final ArrayDeque<LockEntry> free = new ArrayDeque<>();

    public LockEntry createLock() {
        LockEntry entry = free.poll();
        return entry != null ? entry : new LockEntry();
    }

    public void unlock(String key) {
        LockEntry entry;
        synchronized (this) {
            entry = locks.get(key);
            if (--entry.holdCount == 0) {
                locks.remove(key);
                if (free.size() < 10) {
                    free.offer(entry);
                }
            }
        }
        entry.lock.unlock();
    }
}
