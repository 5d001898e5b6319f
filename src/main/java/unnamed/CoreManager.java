/*
 * Holds process-wide core state in static fields and builds the portal core. start launches
 * CoreStartCoroutine on the IO dispatcher at most once per process, after turning off the OS tun
 * through Hentry. createCore starts Hentry with one shared VpnCoreImpl and wraps the resulting
 * PortalCore in a TypedDelegate. getCore and getContext fail through Intrinsics when core or
 * context has not been assigned, so callers can check isCoreReady first.
 */
package unnamed;

import android.content.Context;

import hentry.Hentry;
import hentry.PortalCore;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class CoreManager {
    public static boolean active;
    public static TypedDelegate core;
    public static Context context;
    public static VpnCoreImpl androidHelper;
    public static final CoreManager INSTANCE;
    public static final AtomicBoolean started;
    public static final boolean enabled;

    static {
        INSTANCE = new CoreManager();
        started = new AtomicBoolean(false);
        enabled = true;
    }

    public static boolean isCoreReady() {
        return core != null;
    }

    public static TypedDelegate getCore() {
        TypedDelegate typedDelegate = core;
        if (typedDelegate == null) {
            // The following throw null is never reached; it only tells the compiler the method
            // cannot fall through with a null.
            Intrinsics.throwUninitializedPropertyAccessException("core");
            throw null;
        }
        return typedDelegate;
    }

    public static Context getContext() {
        Context mcontext = context;
        if (mcontext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mcontext");
            throw null;
        }
        return mcontext;
    }

    public final void start(LazyInitializer initializer, StartupTask task) {
        synchronized (this) {
            // The check and the set happen inside synchronized(this), so two concurrent callers
            // cannot both launch the coroutine; later calls do nothing.
            if (!started.get()) {
                started.set(true);
                int mode = VpnCoreImpl.INIT_STATE;
                Hentry.disableOsTun(ContextProvider.getApplicationContext(), false);
                BuildersKt.launch(GlobalScope.INSTANCE,
                  Dispatchers.getIO(),
                  CoroutineStart.DEFAULT,
                  new CoreStartCoroutine(initializer, task));
            }
        }
    }

    public final TypedDelegate createCore() {
        synchronized (this) {
            // The helper is created once and reused by every later createCore call, though each
            // call starts Hentry again.
            if (androidHelper == null) {
                androidHelper = new VpnCoreImpl();
            }
            VpnCoreImpl helper = androidHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("androidHelper");
                throw null;
            }
            PortalCore core = Hentry.start(helper);
            // A failed start is reported and logged, but execution goes on, so the returned
            // TypedDelegate then carries a null delegate.
            if (core == null) {
                BrowserTracker.report("hportal core create failed");
                MediaUtils.createWithUrl("EmbeddedHportal")
                  .error("showExitDialog: " + "acme core 无法创建,这是bug.");
            }
            TypedDelegate d = new TypedDelegate(12, false);
            d.delegate = (core);
            return d;
        }
    }
}
