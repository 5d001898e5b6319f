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
 */
public final class BrowserTracker {
    public static final BrowserTracker INSTANCE = new BrowserTracker();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    public static boolean registered;
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);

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
    }

    public static void record(String origin) {
        MediaUtils.createWithUrl("BrowserTracker").info("open " + origin);
    }

    public static void report(String event) {
        MediaUtils.createWithUrl("BrowserTracker").warn("report " + event + " on " + currentName());
    }

    static String currentName() {
        Activity activity = activityRef.get();
        return activity == null ? "-" : activity.getClass().getSimpleName();
    }
}
