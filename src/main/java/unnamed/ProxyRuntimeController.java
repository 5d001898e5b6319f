package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorrevex.app.MyApplication;
import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.MovieRuntimeStatusActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide controller held in static fields. It counts started activities through lifecycle
 * callbacks to decide when runtime polling may run and where to show the runtime status screen.
 */
public final class ProxyRuntimeController implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so other threads see the latest state; it is written only through setState.
     */
    public static volatile RuntimeState state;

    public static final CopyOnWriteArraySet<Transform> listeners;
    public static ErrorHandlingCoroutine pollJob;
    public static ErrorHandlingCoroutine timeoutJob;
    public static String fallbackHost;
    public static String fallbackAddress;
    public static RuntimeProbe probe;
    public static boolean enabled;
    public static boolean hportalActive;
    public static boolean foregroundSeen;
    public static int startedActivityCount;
    public static boolean runtimeLogged;
    public static boolean proxyInvalidated;
    public static boolean redirected;
    public static MyApplication application;

    public static final ProxyRuntimeController instance;
    public static final AppCoroutineScope scope;
    public static final Handler mainHandler;

    static {
        listeners = new CopyOnWriteArraySet<>();
        fallbackHost = "";
        fallbackAddress = "";
        state = new RuntimeState(RuntimeStatus.READY, null, 6);

        instance = new ProxyRuntimeController();

        // Scope context: a fresh holder combined with the main dispatcher context
        ContextHolder holder = new ContextHolder();
        TaskDispatcher defaultDispatcher = DispatchersHolder.DEFAULT;
        ElementContext scopeContext = MainDispatcherHolder.INSTANCE.mainContext;
        ElementContext finalContext = holder;
        // Folding is skipped for the empty context, so the holder alone becomes the scope context.
        if (scopeContext != EmptyContext.EMPTY) {
            finalContext = (ElementContext) scopeContext.fold(holder, new ContextFoldFunction(1));
        }
        // A job element is added only when the combined context has none, so the scope always
        // carries one.
        scope = new AppCoroutineScope(
          finalContext.get(JobKeyHolder.KEY) == null ? finalContext.plus(new ScopeJob()) : finalContext);

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns all flags, jobs and fallbacks to their initial values and publishes READY. Listeners
     * fire only if the previous state differed.
     */
    public static void reset() {
        hportalActive = false;
        foregroundSeen = false;
        runtimeLogged = false;
        proxyInvalidated = false;
        redirected = false;

        // Jobs are marked completed before their references are dropped; startPollingIfNeeded
        // launches a fresh one later.
        ErrorHandlingCoroutine job = pollJob;
        if (job != null) {
            CoreHelpers.markCompleted(job);
        }
        pollJob = null;

        job = timeoutJob;
        if (job != null) {
            CoreHelpers.markCompleted(job);
        }
        timeoutJob = null;
        fallbackHost = "";
        fallbackAddress = "";
        setState(new RuntimeState(RuntimeStatus.READY, null, 6));
    }

    /**
     * Polling starts only when hportal is active, no redirect has happened, a non-status activity
     * has been seen, and at least one activity is started. A live poll job is kept, so repeated
     * calls launch at most one.
     */
    public static void startPollingIfNeeded() {
        if (hportalActive) {
            if (redirected) {
                return;
            }
            if (foregroundSeen) {
                if (startedActivityCount > 0) {
                    JobHandle job = pollJob;
                    if (job == null || !job.isActive()) {
                        MovieStartupCoroutine block = new MovieStartupCoroutine(null);
                        int flags = 3;
                        pollJob = CoroutineLauncher.launch(scope, null, block, flags);
                    }
                }
            }
        }
    }

    /**
     * Statuses without a description are ignored. The first described status after a reset
     * dismisses launched activities and is tracked once as "runtime-" plus the lowered name, e.g.
     * NO_NETWORK gives "runtime-no_network".
     */
    public static void onStateChanged(final RuntimeState newState) {
        if (newState.status.description != null) {
            if (runtimeLogged != true) {
                runtimeLogged = true;
                ActivityLauncher.INSTANCE.dismissAll();
                BrowserTracker browserTracker = BrowserTracker.INSTANCE;
                String statusName = newState.status.name();
                // Locale.ROOT keeps the lowering independent of the device locale.
                Locale locale = Locale.ROOT;
                String lowered = statusName.toLowerCase(locale);
                BrowserTracker.track("runtime-".concat(lowered));
            }

            RuntimeStatus newStatus = newState.status;
            final boolean invalidatesProxy;
            switch (newStatus) {
                case NO_NETWORK:
                case MICROSERVICE_STARTING:
                case MICROSERVICE_CONNECTION_FAILED:
                case DISK_DECRYPTION:
                case MICROSERVICE_ERROR:
                    invalidatesProxy = true;
                    break;
                default:
                    invalidatesProxy = false;
            }
            // Cached proxy addresses are cleared and the probe client reset only once, until
            // reset() clears proxyInvalidated.
            if (invalidatesProxy && proxyInvalidated != true) {
                proxyInvalidated = true;
                synchronized (HportalBoxManager.INSTANCE) {
                    HportalBoxManager.localProxyAddress = "";
                    HportalBoxManager.defaultProxyAddress = "";
                    MediaUtils.createWithUrl("EmbeddedHportal")
                      .info("invalidated cached local proxy addresses");
                }
                RuntimeProbe currentProbe = probe;
                if (currentProbe == null) {
                    RuntimeChecks.throwUninitialized("probe");
                    throw null;
                }
                currentProbe.resetClient();
            }
            // A blank address falls back to fallbackHost, which is empty after a reset.
            boolean blankAddress = StringUtils.isBlank(newState.address);
            String address = newState.address;
            setState(RuntimeState.copyWith(newState, blankAddress ? fallbackHost : address));

            // If a live status screen is already current, the state update is enough and no new
            // intent is sent.
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity instanceof MovieRuntimeStatusActivity) {
                Activity statusActivity = activity;
                if (!statusActivity.isFinishing() && !statusActivity.isDestroyed()) {
                    return;
                }
            }

            // The host is the current activity if it is live. Otherwise it is the newest tracked
            // live activity other than the status screen, or null when none qualifies.
            findHost: {
                if (activity != null) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        activity = null;
                    }
                    if (activity != null) {
                        break findHost;
                    }
                }
                // Walk back from the newest tracked activity to a live one that is not the status screen
                LinkedList list = ActivityTracker.callbacks.activities;
                Iterator iterator = new ReverseIterable(list).iterator();
                ReverseIterator reverse = (ReverseIterator) iterator;

                Object nextItem = null;
                while (reverse.delegate.hasPrevious()) {
                    Object item = reverse.delegate.previous();
                    Activity it = (Activity) item;
                    if (!(it instanceof MovieRuntimeStatusActivity) && !it.isFinishing() && !it.isDestroyed()) {
                        nextItem = item;
                        break;
                    }
                }
                activity = (Activity) nextItem;
            }

            int initialValue = MovieRuntimeStatusActivity.INITIAL_VALUE;
            Context context = activity;
            // With no host activity, the application context launches the screen instead.
            if (activity == null) {
                context = application;
                if (context == null) {
                    RuntimeChecks.throwUninitialized("application");
                    throw null;
                }
            }

            Intent intent = new Intent(context, MovieRuntimeStatusActivity.class);
            intent.addFlags(536936448);
            if (activity != null) {
                activity.startActivity(intent);
                // Zero animations swap in the status screen without a visible transition.
                activity.overridePendingTransition(0, 0);
            } else {
                intent.addFlags(268435456);
                Context appContext = application;
                if (appContext == null) {
                    RuntimeChecks.throwUninitialized("application");
                    throw null;
                }
                appContext.startActivity(intent);
            }
        } else {
            return;
        }
    }

    /**
     * The copy-on-write set lets listeners be added or removed during dispatch without disturbing
     * the loop. A throwing listener is ignored and the rest still run.
     */
    public static void setState(RuntimeState newState) {
        if (!RuntimeChecks.areEqual(state, newState)) {
            state = newState;
            Iterator<Transform> it = listeners.iterator();
            while (it.hasNext()) {
                Transform listener = it.next();
                try {
                    listener.invoke(newState);
                } catch (Throwable th) { }
            }
        }
    }

    /**
     * reset() runs before the login screen starts, so no flags or jobs carry over. Both checks
     * fail fast if application was never assigned.
     */
    public static void redirectToLogin() {
        ActivityLauncher.INSTANCE.dismissAll();
        BrowserTracker browserTracker = BrowserTracker.INSTANCE;
        BrowserTracker.track("runtime-auth-required");
        reset();
        Context cx = application;
        if (cx == null) {
            RuntimeChecks.throwUninitialized("application");
            throw null;
        }
        MyApplication app2 = application;
        if (app2 == null) {
            RuntimeChecks.throwUninitialized("application");
            throw null;
        }
        Intent intent = new Intent(app2, HportalLoginActivity.class);
        intent.setFlags(268468224);
        cx.startActivity(intent);
    }

    /**
     * Runs inline on the main thread; from any other thread it is posted and runs later, so the
     * task always executes on the main thread.
     */
    public static void runOnMainThread(Task task) {
        if (RuntimeChecks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            task.invoke();
        } else {
            Handler handler = mainHandler;
            InvokeRunnable runnable = new InvokeRunnable(task, 0);
            handler.post(runnable);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // These getClass() calls only act as null checks on the parameters.
        activity.getClass();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getClass();
        // Paired with the clamped decrement in onActivityStopped.
        ++startedActivityCount;

        // Reaching the launch activity while hportal is active clears all runtime state.
        if (activity instanceof MovieLaunchActivity) {
            if (hportalActive) {
                reset();
            }
        } else if (hportalActive != false && !(activity instanceof MovieRuntimeStatusActivity)) {
            foregroundSeen = true;
        }

        startPollingIfNeeded();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        // Clamped so an unmatched stop can never push the count below zero.
        startedActivityCount = Math.max(0, startedActivityCount + -1);

        // Polling stops once no activity is started; the next onActivityStarted can restart it.
        if (startedActivityCount == 0) {
            ErrorHandlingCoroutine job = pollJob;
            if (job != null) {
                CoreHelpers.markCompleted(job);
            }
            pollJob = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getClass();
    }
}
