/*
 * Wraps a value in a holder taken from a static, shared pool when one is available, and compares
 * holders by their wrapped values.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledHolder {
    public static final ArrayDeque<PooledHolder> pool = new ArrayDeque<PooledHolder>(0);
    public Object value;

    public PooledHolder() {
    }

    public static PooledHolder obtain(Object value) {
        PooledHolder holder;
        ArrayDeque<PooledHolder> q = PooledHolder.pool;
        synchronized (q) {
            // Only the poll is synchronized on the pool; a new holder is made when the pool is
            // empty, and the holder then belongs to the caller.
            holder = PooledHolder.pool.poll();
        }
        if (holder == null) {
            holder = new PooledHolder();
        }
        holder.value = value;
        return holder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PooledHolder) {
            PooledHolder holder = (PooledHolder) obj;
            return this.value.equals(holder.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
