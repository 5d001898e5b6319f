/*
 * Holds the shared state for a lazily computed value: a lock, a listener list and two value slots
 * that start at a sentinel.
 */
package unnamed;

public abstract class SynchronizedLazy {
    public volatile Object cachedValue;
    public boolean finalized;
    public boolean initialized;
    public final Object lock;
    public final ListenerList listeners;
    public volatile Object value;

    /**
     * Sentinel marking a slot as unset, so null can still be a real value.
     */
    public static final Object UNINITIALIZED = new Object();

    public SynchronizedLazy() {
        this.lock = new Object();
        ListenerList listenerList = new ListenerList();
        this.listeners = listenerList;
        Object uninitialized = UNINITIALIZED;
        this.cachedValue = uninitialized;
        this.value = uninitialized;
    }
}
