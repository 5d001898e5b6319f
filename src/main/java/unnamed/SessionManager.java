/*
 * Keeps the current portal session in a volatile static field. refresh rebuilds the session from
 * core readiness, the default device, box system status and the default box endpoint, stamped with
 * the current time. A failed refresh is logged and replaced by a default session. After each
 * refresh, if any listeners are registered, a task carrying the new session is posted to the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SessionManager {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Initial session used until the first refresh; because the field is volatile, other threads
     * see each replacement.
     */
    public static volatile HportalSession session = new HportalSession(0L, 31);

    public static HportalSession refresh(Context context) {
        Context applicationContext = context.getApplicationContext();
        Object result;
        // Any Throwable from these lookups, including errors, is wrapped in ResultFailure instead
        // of propagating to the caller.
        try {
            boolean isCoreReady = CoreManager.isCoreReady();
            BoxStatus defaultDevice = EmbeddedPortalUtils.getDefaultDevice(applicationContext);
            BoxSystemStatus boxSystemStatus = EmbeddedPortalUtils.getBoxSystemStatus(applicationContext);
            BoxEndpoint defaultBoxEndpoint = HportalBoxManager.getDefaultBoxEndpoint();
            result = new HportalSession(isCoreReady, defaultDevice, boxSystemStatus, defaultBoxEndpoint, System.currentTimeMillis());
        } catch (Throwable th) {
            result = new ResultFailure(th);
        }
        Throwable failureOf = ResultUtils.exceptionOrNull(result);
        if (failureOf != null) {
            MediaUtils.createWithUrl("HportalSessionManager").warn("refresh hportal session failed", failureOf);
        }
        // Fall back to a fresh default session when the refresh failed
        HportalSession hportalSession2 = (HportalSession) (ResultUtils.exceptionOrNull(result) != null ? new HportalSession(System.currentTimeMillis(), 15) : result);
        session = hportalSession2;
        // The task is posted only when someone is listening, and it runs on the main looper rather
        // than on the caller's thread.
        if (!listeners.isEmpty()) {
            mainHandler.post(new ObfuscatedRunnableTask(20, hportalSession2));
        }
        return hportalSession2;
    }
}
