/*
 * Picks the StorageBackend once, at class load. If the override class exists, it is created
 * through its public no-arg constructor; if not, FallbackStorage is used. A missing class is
 * logged at FINE after the field is set, and any other construction failure goes to
 * TaskDispatcher.failWithCause.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class ContextStorage {
    public static final StorageBackend storage;

    static {
        AtomicReference<Throwable> deferredError = new AtomicReference<>();
        StorageBackend backend = null;
        try {
            backend = Class.forName("io.grpc.override.ContextStorageOverride").asSubclass(StorageBackend.class)
                    .getConstructor().newInstance();
        }
        catch(ClassNotFoundException e) {
            // The cause is held and logged after the field assignment, not inside the catch.
            deferredError.set(e);
            backend = new FallbackStorage();
        }
        catch(Exception e) {
            TaskDispatcher.failWithCause("Storage override failed to initialize", e);
        }

        storage = backend;
        Throwable error = deferredError.get();
        if(error != null) {
            ContextLogs.logger.log(Level.FINE, "Storage override doesn't exist. Using default", error);
        }
    }
}
