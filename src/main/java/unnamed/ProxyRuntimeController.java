/*
 * Watches the embedded movie runtime through activity lifecycle callbacks and static state shared
 * by all callers. onActivityStarted and onActivityStopped keep a count of started activities; once
 * the portal is active and a normal activity has been seen, startPollingIfNeeded launches the
 * watch coroutine, which is cancelled when the count falls to zero. setState publishes each
 * changed RuntimeState to listeners, while onStateChanged handles states that carry a message by
 * tracking them, dropping cached proxy addresses for some statuses and bringing up
 * MovieRuntimeStatusActivity. reset and redirectToLogin return everything to the initial READY
 * state.
 */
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
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class ProxyRuntimeController implements Application.ActivityLifecycleCallbacks {
    /**
     * Replaced only through setState once the class is initialised; volatile so a read from any
     * thread sees the latest state.
     */
    public static volatile RuntimeState state;

    /**
     * A copy-on-write set, so setState iterates a snapshot and listeners added or removed during a
     * notification do not disturb it.
     */
    public static final CopyOnWriteArraySet<Transform> listeners;
    /**
     * At most one active watch: startPollingIfNeeded launches a new one only when this is null or
     * inactive.
     */
    public static Job pollJob;
    public static Job timeoutJob;
    /** The movie app's origin, handed over by update() and followed by the watch. */
    public static String proxyBase;
    /** The app's deploy time when it was last seen ready (the watch's baseline). */
    public static String proxyToken;
    /** Cleared by update() (DispatchLambda 4) together with the readiness wait (timeoutJob). */
    public static boolean probeRunning;
    /** Written by update(): no hand-over is pending any more. */
    public static boolean hportalPending;
    public static boolean initialized;
    /**
     * Must be assigned before queryOnce, awaitReady or an invalidating status reaches
     * onStateChanged, otherwise they fail.
     */
    public static RuntimeProbe probe;
    public static boolean enabled;
    /**
     * Gates the whole watch; while false startPollingIfNeeded does nothing and starting the launch
     * screen does not reset.
     */
    public static boolean hportalActive;
    /**
     * Set once a started activity is neither the launch screen nor the status screen; the status
     * screen alone never starts the watch.
     */
    public static boolean foregroundSeen;
    /**
     * Never goes below zero, because onActivityStopped clamps it.
     */
    public static int startedActivityCount;
    /**
     * Makes the interrupt and tracking in onStateChanged happen once per reset.
     */
    public static boolean runtimeLogged;
    /**
     * Makes the proxy invalidation in onStateChanged happen once per reset.
     */
    public static boolean proxyInvalidated;
    /**
     * While true startPollingIfNeeded returns at once; reset clears it and the watch reads it
     * through getStopped.
     */
    public static boolean redirected;
    /**
     * Needed as the fallback context for the status screen and as the context for the login
     * redirect and awaitReady.
     */
    public static MyApplication application;

    /** Pause between two polls of the runtime watch (MovieStartupCoroutine.kt). */
    public static final long POLL_INTERVAL_MS = 3000L;

    public static final ProxyRuntimeController instance;
    public static final CoroutineScope scope;
    public static final Handler mainHandler;

    static {
        listeners = new CopyOnWriteArraySet<>();
        proxyBase = "";
        proxyToken = "";
        state = new RuntimeState(RuntimeStatus.READY, null, 6);

        instance = new ProxyRuntimeController();

        // Bound to the main looper; runOnMainThread posts to it and the coroutine scope below
        // dispatches through it.
        mainHandler = new Handler(Looper.getMainLooper());

        // The watch runs on the main thread (its probes on IO) under one supervisor job.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(mainHandler::post)));
    }

    /**
     * Clears the per-session flags and both jobs and restores the initial state; it leaves
     * startedActivityCount, hportalPending and probeRunning untouched.
     */
    public static void reset() {
        hportalActive = false;
        foregroundSeen = false;
        runtimeLogged = false;
        proxyInvalidated = false;
        redirected = false;

        Job job = pollJob;
        if (job != null) {
            job.cancel(null);
        }
        pollJob = null;

        job = timeoutJob;
        if (job != null) {
            job.cancel(null);
        }
        timeoutJob = null;
        proxyBase = "";
        proxyToken = "";
        setState(new RuntimeState(RuntimeStatus.READY, null, 6));
    }

    /**
     * All conditions must hold: active, not redirected, a normal activity seen and at least one
     * activity started. With count 1 and no live pollJob the watch launches; with a live one
     * nothing happens.
     */
    public static void startPollingIfNeeded() {
        if (hportalActive) {
            if (redirected) {
                return;
            }
            if (foregroundSeen) {
                if (startedActivityCount > 0) {
                    Job job = pollJob;
                    if (job == null || !job.isActive()) {
                        pollJob = MovieStartupCoroutineKt.watchRuntimeState(instance);
                    }
                }
            }
        }
    }

    public static void onStateChanged(final RuntimeState newState) {
        // States whose status has no message resource are ignored entirely.
        if (newState.status.messageRes != null) {
            if (runtimeLogged != true) {
                runtimeLogged = true;
                ActivityLauncher.INSTANCE.interrupt();
                BrowserTracker browserTracker = BrowserTracker.INSTANCE;
                String statusName = newState.status.name();
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the tracked name the same on every device locale; NO_NETWORK,
                // for example, is tracked as runtime-no_network.
                String lowered = statusName.toLowerCase(locale);
                BrowserTracker.track("runtime-".concat(lowered));
            }

            RuntimeStatus newStatus = newState.status;
            final boolean invalidatesProxy;
            // Five statuses drop the cached proxy addresses; any other status that has a message
            // leaves them alone.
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
            if (invalidatesProxy && proxyInvalidated != true) {
                proxyInvalidated = true;
                // Both addresses are cleared under the HportalBoxManager lock, then the probe's
                // client is reset so later probes do not reuse the old connection setup.
                synchronized (HportalBoxManager.INSTANCE) {
                    HportalBoxManager.localProxyAddress = "";
                    HportalBoxManager.defaultProxyAddress = "";
                    MediaUtils.createWithUrl("EmbeddedHportal")
                      .info("invalidated cached local proxy addresses");
                }
                RuntimeProbe currentProbe = probe;
                if (currentProbe == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("probe");
                    throw null;
                }
                currentProbe.resetClient();
            }
            // A blank origin is replaced by proxyBase before publishing, so listeners always get
            // an origin when one was handed over.
            boolean blankAddress = StringUtils.isBlank(newState.origin);
            String address = newState.origin;
            setState(RuntimeState.withOrigin(newState, blankAddress ? proxyBase : address));

            Activity activity = ActivityTracker.getCurrentActivity();
            // A live status screen already in front means the new state is published but no second
            // screen is started.
            if (activity instanceof MovieRuntimeStatusActivity) {
                Activity statusActivity = activity;
                if (!statusActivity.isFinishing() && !statusActivity.isDestroyed()) {
                    return;
                }
            }

            // Picks the host: the current activity if it is alive, else the newest tracked
            // activity that is alive and not the status screen.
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
                LinkedList list = ActivityTracker.activityCallbacks.activities;
                // listIterator(size) starts past the last element, so previous() walks from the
                // newest activity to the oldest.
                ListIterator reverse = list.listIterator(list.size());

                Object nextItem = null;
                while (reverse.hasPrevious()) {
                    Object item = reverse.previous();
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
            // With no host activity the application context is used, so application must be set by
            // then.
            if (activity == null) {
                context = application;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
            }

            Intent intent = new Intent(context, MovieRuntimeStatusActivity.class);
            intent.addFlags(536936448);
            if (activity != null) {
                activity.startActivity(intent);
                // Passing zero for both animations makes the status screen appear without a
                // transition.
                activity.overridePendingTransition(0, 0);
            } else {
                // Without a host activity the intent is started from the application context with
                // an extra flag added.
                intent.addFlags(268435456);
                Context appContext = application;
                if (appContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                appContext.startActivity(intent);
            }
        } else {
            return;
        }
    }

    public static void setState(RuntimeState newState) {
        // Only a changed state is stored and announced; the field is written before any listener
        // runs, so listeners reading state see the new value.
        if (!Intrinsics.areEqual(state, newState)) {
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

    public static void redirectToLogin() {
        ActivityLauncher.INSTANCE.interrupt();
        BrowserTracker browserTracker = BrowserTracker.INSTANCE;
        BrowserTracker.track("runtime-auth-required");
        // Resetting before the redirect cancels the watch and timeout so no further status screen
        // follows the login screen.
        reset();
        Context cx = application;
        if (cx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        MyApplication app2 = application;
        if (app2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        Intent intent = new Intent(app2, HportalLoginActivity.class);
        intent.setFlags(268468224);
        cx.startActivity(intent);
    }

    /**
     * Hands the movie app's origin and deploy time over from the launch screen (DispatchLambda 4,
     * on the main thread): the portal becomes active and the watch starts with the next activity.
     */
    public static void update(OriginRecord record) {
        // Called on the main thread the hand-over runs before update returns; from any other
        // thread it is only posted, so the fields change later.
        runOnMainThread(new DispatchLambda(record.deployTime, 4, record.origin));
    }

    /** The watch's names for proxyBase, proxyToken (its baseline) and redirected. */
    public String getOrigin() {
        return proxyBase;
    }

    public void setOrigin(String origin) {
        proxyBase = origin;
    }

    public String getBaseline() {
        return proxyToken;
    }

    public void setBaseline(String baseline) {
        proxyToken = baseline;
    }

    public boolean getStopped() {
        return redirected;
    }

    /** One probe of origin, as the watch makes it each poll. */
    public static RuntimeState queryOnce(String origin) {
        RuntimeProbe currentProbe = probe;
        if (currentProbe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("probe");
            throw null;
        }
        // Passes false where awaitReady passes true for the same probe.
        return currentProbe.probeState(origin, false);
    }

    /**
     * The full probe that decides whether the app is back after an interruption: the session and
     * proxy are refreshed first, and the app's domain is asked of the box again. Without a proxy
     * the app counts as starting.
     */
    public static RuntimeState awaitReady(RuntimeState readyState) {
        MyApplication app = application;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        // The session and proxy selector are refreshed first because the proxy address checked
        // next is read after them; a blank one returns without probing.
        SessionManager.refresh(app);
        ProxySelectorManager.INSTANCE.getProxySelector();
        if (StringUtils.isBlank(EmbeddedPortalUtils.getHttpProxyAddress(app))) {
            return new RuntimeState(RuntimeStatus.MICROSERVICE_STARTING, null, 6);
        }
        String origin = readyState.origin;
        // As in onStateChanged, a blank origin in readyState falls back to proxyBase.
        return probe.probeState(StringUtils.isBlank(origin) ? proxyBase : origin, true);
    }

    public static void runOnMainThread(Task task) {
        // Runs inline when already on the main looper, otherwise posts to mainHandler.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            task.invoke();
        } else {
            Handler handler = mainHandler;
            Runnable runnable = task::invoke;
            handler.post(runnable);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // getClass() here only forces a NullPointerException for a null activity; the callback
        // does nothing else.
        activity.getClass();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getClass();
        // Every start is counted, including the launch and status screens, so the count matches
        // the stops in onActivityStopped.
        ++startedActivityCount;

        if (activity instanceof MovieLaunchActivity) {
            if (hportalActive) {
                // Starting the launch screen while active resets state, which also clears
                // foregroundSeen and stops the watch until a normal activity is seen again.
                reset();
            }
        } else if (hportalActive != false && !(activity instanceof MovieRuntimeStatusActivity)) {
            foregroundSeen = true;
        }

        // Runs on every start, so a watch cancelled when all activities stopped is relaunched when
        // one comes back.
        startPollingIfNeeded();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        startedActivityCount = Math.max(0, startedActivityCount + -1);

        // With nothing started the watch is cancelled; timeoutJob keeps running.
        if (startedActivityCount == 0) {
            Job job = pollJob;
            if (job != null) {
                job.cancel(null);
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
