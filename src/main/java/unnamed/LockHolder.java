/*
 * Holds an object used as a monitor. The constructors take a fresh Object, a ManagedObject that
 * must not be null, or any given object, and get() returns it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LockHolder {
    public static LockHolder instance;
    public final Object lock;

    public LockHolder() {
        this.lock = new Object();
        // The Handler is tied to the main looper with a callback bound to this holder and is not
        // stored in any field.
        new Handler(Looper.getMainLooper(), new LockHandlerCallback(1, this));
    }

    public void onRelease(Object obj) {
    }

    // Waits until no other thread holds the lock.
    public void barrier() {
        synchronized (this.lock) {
        }
    }

    public Object get() {
        return this.lock;
    }

    public LockHolder(ManagedObject managedObject) {
        // Passing null throws, with the message naming the parameter "object".
        CoreHelpers.requireNonNullNamed(managedObject, "object");
        this.lock = managedObject;
    }

    public LockHolder(Object obj) {
        this.lock = obj;
    }
}
