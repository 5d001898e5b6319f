package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the resumed activity (its lifecycleCallbacks are registered once by
 * StartupTask 5) and writes the app's navigation and runtime events to the log: track for runtime
 * and login events, record for an opened movie origin, report for account changes and faults.
 * It also runs the cast receiver of the movie app the app shows (a CastWebSocketClient whose
 * messages DispatchingCallback kind 1 posts on handler as MessageTasks): record, or track of a
 * ready origin, starts it for that origin; track of a "runtime-" state and report close it. One
 * runs at a time; the same origin again keeps the open one, which reconnects by itself.
 */
public final class BrowserTracker {
    public static final BrowserTracker INSTANCE = new BrowserTracker();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    public static boolean registered;
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
    /** The running cast receiver, or null. */
    static CastWebSocketClient receiver;

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private BrowserTracker() {
    }

    public static void track(String event) {
        MediaUtils.createWithUrl("BrowserTracker").info("track " + event + " on " + currentName());
        if (event.startsWith("https://") || event.startsWith("http://")) {
            startReceiver(event);
        } else if (event.startsWith("runtime-")) {
            stopReceiver();
        }
    }

    public static void record(String origin) {
        MediaUtils.createWithUrl("BrowserTracker").info("open " + origin);
        startReceiver(origin);
    }

    public static void report(String event) {
        MediaUtils.createWithUrl("BrowserTracker").warn("report " + event + " on " + currentName());
        stopReceiver();
    }

    static synchronized void startReceiver(String origin) {
        if (receiver != null && receiver.url.equals(origin)) {
            return;
        }
        stopReceiver();
        CastWebSocketClient client = new CastWebSocketClient(origin, new DispatchingCallback(1, INSTANCE,
                BrowserTracker.class, "onCastMessage", "onCastMessage(Ljava/lang/String;)V", 0, 0, 1));
        synchronized (client.lock) {
            client.active = true;
            client.connect();
        }
        receiver = client;
    }

    /** Closes the running cast receiver, if any. */
    public static synchronized void stopReceiver() {
        if (receiver != null) {
            receiver.close();
            receiver = null;
        }
    }

    static String currentName() {
        Activity activity = activityRef.get();
        return activity == null ? "-" : activity.getClass().getSimpleName();
    }
}
