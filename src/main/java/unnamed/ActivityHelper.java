/*
 * Mirrors an activity's lifecycle into its lifecycleRegistry. install sets CREATED at once; the
 * callbacks registered on that activity then move the registry up on start and resume, and back
 * down on pause, stop and destroy.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps a BaseActivity's lifecycle tracker in step with the activity's own lifecycle. */
public final class ActivityHelper {
    public static void install(BaseActivity activity) {
        // Called from onCreate, so the activity is created already.
        activity.lifecycleRegistry.setCurrentState(LifecycleState.CREATED);
        // Registered on the activity itself, so only this activity's own events arrive; the
        // parameter a is that same activity and goes unused.
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle state) {
                activity.lifecycleRegistry.setCurrentState(LifecycleState.CREATED);
            }

            @Override
            public void onActivityStarted(Activity a) {
                activity.lifecycleRegistry.setCurrentState(LifecycleState.STARTED);
            }

            @Override
            public void onActivityResumed(Activity a) {
                activity.lifecycleRegistry.setCurrentState(LifecycleState.RESUMED);
            }

            // Pause and stop each walk the state back one step: a resumed activity reads STARTED
            // after pause and CREATED after stop.
            @Override
            public void onActivityPaused(Activity a) {
                activity.lifecycleRegistry.setCurrentState(LifecycleState.STARTED);
            }

            @Override
            public void onActivityStopped(Activity a) {
                activity.lifecycleRegistry.setCurrentState(LifecycleState.CREATED);
            }

            // Saving instance state leaves the state as it is.
            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                activity.lifecycleRegistry.setCurrentState(LifecycleState.DESTROYED);
            }
        });
    }
}
